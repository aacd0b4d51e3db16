/*
 * Builds java.util.logging records from the inherited message builder and either publishes them at
 * once or places them on one static queue shared by every instance. The first construction creates
 * that queue and schedules a FlushTask with TaskScheduler to drain it. Switching an instance back
 * to synchronous mode drains the queue on the calling thread, so earlier queued records are
 * published before later direct ones.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.phoenix.logging.ThreadNameMapper;
import com.ellefen.sforce.phoenix.sql.TaskScheduler;
import com.ellefen.sforce.portal.impl.util.LogMessageBuilder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** A QueuedLogger turns logging messages into PendingLogRecords
 * and optionally queues them up until they can be processed asynchronously.
 */
public final class QueuedLogger extends LogMessageBuilder {
	
	private final static int FLUSH_PERIOD = 50;
		
	/**
	 * Static, so one queue and one drain task serve all loggers; initialize sets them up once.
	 */
	private static FlushTask flushTask = null;
	protected boolean synchronous = true;
	
	private static class FlushTask implements Runnable {
		@Override
		public void run() {
			// poll can return null if another thread drained the last record after the isEmpty
			// check, hence the null test.
			while(!pendingRecords.isEmpty()) {
				PendingLogRecord rec = pendingRecords.poll();
				if (rec != null) rec.publish();
			}
		}
	}

	/** A pending log record awaiting publication */
	protected static class PendingLogRecord {
		private Logger logger;
		private LogRecord logRecord;
		
		public PendingLogRecord(Logger logger, Level level, String msg, CharSequence params, Throwable thrown) {
			this.logger = logger;
			// params is copied to a String here, so the caller may reuse its builder right after
			// enqueueing.
			this.logRecord = new LogRecord(level, params.toString());
			logRecord.setSourceClassName(logger.getName());
			logRecord.setSourceMethodName(msg);
			logRecord.setThrown(thrown);
			// Records the creating thread's name under the record's thread id, so a record
			// published later on the flush thread can still be tied to its origin.
			ThreadNameMapper.put(logRecord.getThreadID(), Thread.currentThread().getName());
		}
		
		private void publish() { this.logger.log(logRecord); }
	}
	
	private static LinkedBlockingQueue<PendingLogRecord> pendingRecords = null;
	
	/**
	 * Synchronized so concurrent first constructions create only one queue and schedule only one
	 * flush task.
	 */
	private static synchronized void initialize() {
		if (pendingRecords == null) {
			pendingRecords = new LinkedBlockingQueue<PendingLogRecord>();
			flushTask = new FlushTask();
			TaskScheduler.getInstance().schedule(0, FLUSH_PERIOD, flushTask, true);
		}
	}

	public QueuedLogger(Logger logger) {
		super(logger);
		initialize();
	}
	
	public void setSynchronous(boolean synchronous) {
		if (this.synchronous == synchronous)
			return;
		// When going back to synchronous mode, ensure pending messages are flushed
		this.synchronous = synchronous;
		// Publishes every queued record on this thread before direct publishing resumes.
		if (this.synchronous) flushTask.run();
	}

	public boolean isSynchronous() {
		return synchronous;
	}

	@Override
	public void log(Level level, String msg) {
		enqueue(level, msg, builder, null);
		// Clearing is safe because PendingLogRecord has already copied the builder's text.
		builder.setLength(0);
	}
	
	@Override
	public void log(Level level, String msg, Throwable thrown) {
		enqueue(level, msg, builder, thrown);
		builder.setLength(0);
	}

	@Override @Deprecated
	public void log(Level level, String msg, CharSequence params) {
		// The caller's params are not cleared here, unlike the other overloads.
		enqueue(level, msg, params, null);
	}

	private void enqueue(Level level, String msg, CharSequence params, Throwable thrown) {
		PendingLogRecord rec = new PendingLogRecord(logger, level, msg, params, thrown);
		if (synchronous) rec.publish();
		else pendingRecords.add(rec);
	}
	
}
