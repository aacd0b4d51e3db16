/*
 * Keeps a bounded stock of idle StreamBuffer objects for reuse. acquire takes one from the queue
 * or makes a new one of bufferSize bytes when none is waiting, and release returns a buffer to the
 * queue. Hit, creation and discard counts are written to the log at FINE.
 */
package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BufferPool
{
	final static int DEFAULT_MAX_QUEUE_SIZE = 10;
	final static int DEFAULT_BUFFER_SIZE = 32*1024;
	
	static Logger log = Logger.getLogger("datadirect.cloud.common");
	
	// Instance vars
	final ArrayBlockingQueue<StreamBuffer> buffers;
	final int bufferSize;
	private int poolHits;
	private int buffersCreated;
	private int buffersDiscarded;
	
	public BufferPool(int queueSize, int bufferSize) {
		// The queue capacity caps how many idle buffers are kept; a queueSize below one makes
		// ArrayBlockingQueue throw IllegalArgumentException.
		buffers = new ArrayBlockingQueue<StreamBuffer>(queueSize);
		this.bufferSize = bufferSize;
	}
	
	public StreamBuffer acquire() {
		// poll returns null at once on an empty queue instead of waiting, so acquire never blocks.
		StreamBuffer sb = buffers.poll();
		if(sb == null) {
			sb = new StreamBuffer(bufferSize);
			buffersCreated++;
			
			// Log buffer creations.
			if(log.isLoggable(Level.FINE)) {
				QueuedLogger q = new QueuedLogger(log);
				q.startLogMessage("buffer created");
				addStats(q);
				q.log(Level.FINE, "StreamBuffer.getBigBuffer");
			}
		}
		else {
			poolHits++;
		}
		return sb;
	}
	
	public void release(StreamBuffer sb) { 
		// offer returns false once the queue already holds queueSize buffers; the buffer is then
		// only counted and left for garbage collection.
		if(!buffers.offer(sb)) {
			buffersDiscarded++;
			
			// Log buffer that could not be added to the pool.
			if(log.isLoggable(Level.FINE)) {
				QueuedLogger q = new QueuedLogger(log);
				q.startLogMessage("buffer discarded");
				addStats(q);
				q.addLogPair("bytes", sb.getBuffer().length);
				q.log(Level.FINE, "StreamBuffer.putBigBuffer");
			}
		}
	}
	
	private void addStats(QueuedLogger q) {
		q.addLogPair("poolHits", poolHits);
		q.addLogPair("buffersCreated", buffersCreated);
		q.addLogPair("buffersDiscarded", buffersDiscarded);
	}

}
