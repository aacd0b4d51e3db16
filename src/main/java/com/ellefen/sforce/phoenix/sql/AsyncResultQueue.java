/*
 * Bounded hand-off of query results between a producer thread and a consumer. prepare sizes the
 * queue and resets the per-stream state, and run or enqueue put ResultMeta, RowBuffer and Result
 * items. nextResult, nextResultBlocking, drainResults and cancelAndWait take them. A RowBuffer
 * carries one block of rows, while an item that is a Result ends the stream and sets hasMore to
 * false. Because ArrayBlockingQueue.put blocks when the queue is full, a producer cannot run more
 * than the queue capacity ahead of the reader. rowCount is the running row total passed to each
 * navigator through setCursorType.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.navigator.RowBuffer;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;

public class AsyncResultQueue implements Runnable {
	
    final Session session;
    Result pendingResult;

    /**
     * The queue holds ResultMeta, RowBuffer or Result objects. It is recreated only when the
     * computed capacity changes.
     */
    private ArrayBlockingQueue<Object> resultQueue;
    int       queueCapacity;
    /**
     * This value is stamped as the id on every result the consumer methods build. It is volatile
     * so a value set from another thread is seen.
     */
    volatile long startTime;
	int       blockSize;
	int       rowCount;
    private ResultMeta pendingMetadata;
    boolean          hasMore;
    /**
     * This flag is set by cancelAndWait and read through isCanceled. Being volatile, it is visible
     * across threads without locking.
     */
    volatile boolean cancelled;
    private boolean returnedFiltered;
    
	static final int MODE_NORMAL = 0;
	static final int MODE_ASYNC = 1;
	
	/**
	 * Upper limit on a queue capacity derived from the temp-file threshold. A nonzero
	 * defaultFetchSize is used as given and is not capped.
	 */
	static final int maxQueueSize = 20;
	
    public static final ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
	
    AsyncResultQueue(Session session) {
        this.session = session;
    }

	void prepare(Result result) {
        pendingResult = result;
        
        // This first value is only compared with the threshold and is then overwritten by
        // defaultFetchSize.
        int queueSize = result.getFetchSize();
        
        // The fetch size is clamped to a nonzero tempFileThreshold. For example, a threshold of
        // 10000 turns a fetch size of 20000 into 10000.
        if (session.tempFileThreshold != 0 && queueSize > session.tempFileThreshold) {
       		result.setFetchSize(session.tempFileThreshold);
        }
       	blockSize = result.getFetchSize();
        
        queueSize = session.defaultFetchSize;
       	
        if (queueSize == 0) {
        	if (session.tempFileThreshold != 0) {
        	        		
        		// Worked example: a threshold of 10000 and a fetch size of 500 give 10000/500/4 =
        		// 5 slots. A fetch size clamped to 10000 gives 0, which is then raised to 1.
        		queueSize = session.tempFileThreshold / result.getFetchSize() / 4;
        		
        		if (queueSize > maxQueueSize) {
        			queueSize = maxQueueSize;
        		}
        	} else {
        		queueSize = maxQueueSize;
        	}
        }
        
        if (queueSize < 1) queueSize = 1;
        
        // Reusing the queue keeps its allocation. Replacing it discards any items still held in
        // the old queue.
        if (resultQueue == null || queueCapacity != queueSize) {
	        resultQueue   = new ArrayBlockingQueue<Object>(queueSize);
	        queueCapacity = queueSize;
        }
    	
        result.asyncQueue = this;
        
        // The stream state is reset so a new result starts with no rows counted and not cancelled.
        hasMore    = true;
        cancelled  = false;
        rowCount   = 0;
	}
    
	
	@Override
	public void run() {
		// CPU time of this thread is measured around the work and added to stat slot 0 in the
		// finally block.
		long nanos = threadBean.getCurrentThreadCpuTime();
		
		Thread t     = Thread.currentThread();
		String name = t.getName();
    	
    	ConnectionContext factory = (ConnectionContext) session.getIoManager().getTable(0).getFactory();

    	// The thread is renamed with a parse suffix and the driver name while it works. The
    	// finally block restores the original name even on failure.
    	t.setName(name + "-parse-" + factory.getDriver().toLowerCase());
    	
		try {
			// The Result returned by dispatchResult is queued as a single item, so consumers treat
			// it as the end of the stream.
			Result result = session.dispatchResult(pendingResult);
			
			try {
				if (session.logBuilder.isLoggable(Level.FINE)) {
					session.logBuilder.startLogMessage();
					result.appendLog(session.logBuilder, false);
					session.logBuilder.log(Level.FINE, "AsyncContext.addObject");
				}
		            
			    RowSetNavigator navigator = result.getNavigator();
			    
			    if (navigator != null) {
			    	// The navigator gets the rows counted so far before its own size is added. For
			    	// example, blocks of 100 and then 50 rows are handed 0 and then 100.
			    	navigator.setCursorType(rowCount);
			    	rowCount += navigator.getSize();
			    }
						    
	        	// This call blocks until the consumer frees a slot.
	        	resultQueue.put(result);
			} catch (InterruptedException e) {
				if (session.logBuilder.isLoggable(Level.CONFIG)) {
		            session.logBuilder.startLogMessage("Result Put Interrupted");
		            session.logBuilder.log(Level.FINE, "AsyncContext.run", e);
				}
				
		        // On interruption the result is not queued. The thread's interrupt flag is set
		        // again so callers up the stack can still see it.
		        t.interrupt();
			}
		} finally {
			t.setName(name);		
			
			nanos = threadBean.getCurrentThreadCpuTime() - nanos;
	        session.addStat(0, nanos);
		}
	}
	
	/**
	 * Producer entry for metadata, row blocks or a final Result. Unlike run, an interruption here
	 * is turned into error 458 and thrown.
	 */
	public void enqueue(Object result) {
		try {
		    RowSetNavigator navigator = null;
		    
		    if (result instanceof RowSetNavigator) {
		    	navigator = (RowSetNavigator) result;
		    } else if (result instanceof Result) {
		    	navigator = ((Result) result).getNavigator();
		    }
		    
		    if (navigator != null) {
		    	navigator.setCursorType(rowCount);
		    	rowCount += navigator.getSize();
		    }
		    
			if (session.logBuilder.isLoggable(Level.FINE)) {
			    session.logBuilder.startLogMessage();
			    
				if (result instanceof ResultMeta) {
				    session.logBuilder.addLogPair("queueCapacity", queueCapacity);				    
					((ResultMeta) result).appendLog(session.logBuilder);
				} else if (result instanceof RowSetNavigator) {
				    ((RowSetNavigator) result).appendLog(session.logBuilder, null);
				} else if (result instanceof Result) {
					((Result) result).appendLog(session.logBuilder, false);
				}
				
			    session.logBuilder.log(Level.FINE, "AsyncContext.addObject");
			}
			
			resultQueue.put(result);
		} catch (InterruptedException e) {
			throw ErrorFactory.error(458, e);
		}
	}

	/**
	 * A ResultMeta is remembered as the metadata for later blocks and does not count as an answer.
	 * A RowBuffer is wrapped as an async data result and sets returnedFiltered. A Result ends the
	 * stream. Any other item, and any thrown exception including interruption, is returned as an
	 * error Result instead of being thrown.
	 */
	public Result nextResult() {
		returnedFiltered = false;
		
		try {
			Object result = resultQueue.take();
			
			if (result instanceof ResultMeta) {
				pendingMetadata = (ResultMeta) result;
				// Only one metadata item is skipped here, so it is expected to be followed by a
				// data or final item.
				result          = resultQueue.take();
			}
			
			if (result instanceof RowBuffer) {
		        Result r = Result.newDataResult((RowBuffer) result);
		        r.metaData = pendingMetadata;
		        
		        r.setId(startTime);
		        
		        r.useAsync = MODE_ASYNC;
	
		        returnedFiltered = true;
		    		
		        return r;
			} else if(result instanceof Result) {
		        Result r = (Result) result;
		        
		        hasMore = false;
		        
		        return r;
		    } else {
		        throw ErrorFactory.error(458);
		    }
		} catch (Throwable t) {
			return Result.newErrorResult(t);
		}
	}

	/**
	 * Unlike nextResult, this method does not look for metadata items. A final data Result is
	 * rewrapped with the stored metadata and the normal mode, so the caller gets the last rows
	 * like any other block.
	 */
	public Result nextResultBlocking() {
		try {
	        Object result = resultQueue.take();
	
			if (result instanceof RowBuffer) {
		        Result r = Result.newDataResult((RowBuffer) result);
	
		        r.metaData = pendingMetadata;
		        
		        r.setId(startTime);
		
		        r.useAsync = MODE_ASYNC;
	    		        
		        return r;
			} else if (result instanceof Result) {
		        Result r = (Result) result;
		
		        hasMore = false;
	
		        if (r.isData()) {
			        Result first = Result.newDataResult((r).getNavigator());
			        
			        first.metaData = pendingMetadata;
			        first.setId(startTime);
			        first.useAsync = MODE_NORMAL;
	
			        return first;
		        } else {
		        	return(r);
		        } 
			} else {
				throw ErrorFactory.error(458);
			}
		} catch (Throwable t) {
			return Result.newErrorResult(t);
		}
	}

	/**
	 * Takes items until the final Result arrives, appending every RowBuffer into the first one. An
	 * error Result is returned at once. Items that are neither RowBuffer nor Result are ignored.
	 * On success the merged result is registered with the cursor manager and null is returned.
	 */
	public Result drainResults() {
		RowBuffer fetchBuffer = null;

		try {
			do {
		        Object result = resultQueue.take();
		        
				if (result instanceof RowBuffer) {
					fetchBuffer = mergeFetch(fetchBuffer, (RowBuffer) result);
		        } else if (result instanceof Result) {
		            Result r = (Result) result;
	
			        hasMore = false;
	
			        if (r.isData()) {
				        // This cast assumes the navigator of a final data result is a RowBuffer.
				        RowBuffer rowBuffer = (RowBuffer) (r).getNavigator();
	
				        fetchBuffer = mergeFetch(fetchBuffer, rowBuffer);
			        } else if (r.isError()) {
						return r;
					} else {
						if (session.logger.isLoggable(Level.CONFIG)) {
							QueuedLogger logBuilder = new QueuedLogger(session.logger);
							logBuilder.startLogMessage("Unexepected async result");
							r.appendLog(logBuilder, false);
							logBuilder.log(Level.CONFIG, "AsyncContext.clearResult");
						}
					}
				}
			
			} while(hasMore);
			
			// fetchBuffer is still null here when no row data arrived before the final Result.
			Result fetchResult = Result.newDataResult(fetchBuffer);

			fetchResult.metaData = pendingMetadata;
			fetchResult.setId(startTime);
			
			session.cursorManager.addResult(fetchResult);
		} catch (Throwable t) {
			return Result.newErrorResult(t);
		}
		
		return null;
	}
	
	/**
	 * Merges fetch into bufferRes
	 * @param bufferRes
	 * @param fetch
	 * @return buffer
	 */
    private RowBuffer mergeFetch(RowBuffer bufferRes, RowBuffer fetch) {
        // The first buffer becomes the accumulator. The rows of each later buffer are appended in
        // order, which uses up that buffer's iterator.
        if (bufferRes == null) {
            return fetch;
        }

        while (fetch.hasNext()) {
            bufferRes.addRow(fetch.nextRow());
        }

        return bufferRes;
    }

    /**
     * Cancels async Result.  Flushes resultQueue and
     * returns error Result if an exception was thrown.
     */
	public Result cancelAndWait() {
		// The flag is set before draining so a producer that checks isCanceled can stop early. The
		// loop then discards items until the final Result arrives, freeing any producer blocked on
		// put, and blocks for as long as none comes.
		cancelled = true;
		
		try {
	        while (!(resultQueue.take() instanceof Result));

			hasMore = false;
	
	        return Result.emptyResult;
		} catch (Throwable t) {
			return Result.newErrorResult(t);
		}
	}
	
    /**
     * This is the fetch size after prepare clamped it to the temp-file threshold.
     */
    public int getBlockSize() {
    	return blockSize;
	}


	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}


	public boolean isCanceled() {
		return cancelled;
	}
}
