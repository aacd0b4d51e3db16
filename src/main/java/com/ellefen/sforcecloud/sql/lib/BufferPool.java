/*
 * Keeps up to a fixed number of spare GrowableBuffers of one starting size, so callers can reuse
 * buffers instead of allocating new ones. acquire takes a spare without waiting or makes a new
 * one, and release offers it back without waiting. It counts hits, creations and discards, and
 * logs them only when the buffer logger is at FINE.
 */
package com.ellefen.sforcecloud.sql.lib;

import com.ellefen.sforcecloud.error.Errors;
import com.ellefen.sforceutil.LogHelper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;

public class BufferPool {

  static final int MAX_SPARE = 10;

  static final int LARGE_BUFFER_SIZE = 32768;

  final ArrayBlockingQueue<GrowableBuffer> pool;

  final int bufferSize;

  // stats
  private int poolHits = 0;

  private int buffersCreated = 0;

  private int buffersDiscarded = 0;

  BufferPool(int maxSpare, int bufferSize) {
    pool = new ArrayBlockingQueue<GrowableBuffer>(maxSpare);
    this.bufferSize = bufferSize;
  }

  final GrowableBuffer acquire() {
    // poll never blocks; an empty pool returns null, and that leads to a new buffer.
    GrowableBuffer res = pool.poll();
    if (res == null) {
      res = new GrowableBuffer(bufferSize);
      buffersCreated++;
      if (Errors.bufferLogger.isLoggable(Level.FINE)) {
        StatsBuilder stats = new StatsBuilder();
        stats.addMessage("buffer created");
        addStats(stats);
        LogHelper.log(Level.FINE, Errors.bufferLogger, "StreamBuffer.getBigBuffer", stats.toString());
      }
    } else {
      poolHits++;
    }
    return res;
  }

  final void release(GrowableBuffer buffer) {
    // offer fails at once when maxSpare buffers are already held; the buffer is then dropped for
    // the garbage collector.
    boolean succeeded = pool.offer(buffer);
    if (!succeeded) {
      buffersDiscarded++;
      if (Errors.bufferLogger.isLoggable(Level.FINE)) {
        StatsBuilder stats = new StatsBuilder();
        stats.addMessage("buffer discarded");
        addStats(stats);
        stats.add("bytes", buffer.getBuffer().length);
        LogHelper.log(Level.FINE, Errors.bufferLogger, "StreamBuffer.putBigBuffer", stats.toString());
      }
    }
  }

  private final void addStats(StatsBuilder s) {
    s.add("poolHits", poolHits);
    s.add("buffersCreated", buffersCreated);
    s.add("buffersDiscarded", buffersDiscarded);
  }

}
