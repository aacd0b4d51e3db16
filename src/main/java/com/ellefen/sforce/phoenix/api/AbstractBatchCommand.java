/*
 * Wraps one batched REST request so it runs at most once through ReadAheadFetcher. The
 * synchronized fetch() calls dispatch(), which passes the command to the connection's request.
 * Results are stored through setResponseData, setRows or setRowsAndProgress. The nullable
 * streaming flag keeps the row accessors and getStream from being mixed: each side throws only
 * once the flag has been set to the opposite mode. Headers, attributes, a high-water mark and a
 * RequestTrace listener ride along, and the listener is told about retries and completion.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.phoenix.api.core.ReadAheadFetcher;
import com.ellefen.sforce.phoenix.api.core.PagingCursor;
import com.ellefen.sforce.phoenix.api.core.RequestTrace;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public abstract class AbstractBatchCommand extends ReadAheadFetcher implements Cursor, Marker {

	public abstract int getStatus();
	public abstract int getState();
	
	private final boolean first;
	protected final int count;
	/**
	 * Position used as the sort index when the result set runs commands in parallel, otherwise -1.
	 */
	private final int parallelCount;
	/**
	 * Three states: null means no mode is chosen yet, so every accessor is allowed. The row
	 * setters set it to false.
	 */
	private Boolean		streaming = null;

	private final QueryCursor 		parallelConfig;
	/**
	 * Set from rows.size() by setRows, but taken from the caller by setRowsAndProgress, so it can
	 * differ from getReturnedCount().
	 */
	private int					 	iteratedCount;
	private Map<String, Object> 	attributes = null;
	private final PagingCursor				rowSink;
	protected ArrayList<String[]>	rows = null;
	private InputStream 			stream = null;
	/**
	 * Null when the response had no headers, so getHeader needs only a null check.
	 */
	private Header[]			responseHeaders = null;

	public static final int STATE_ERROR_OFFSET_MIN = -3;
	public static final int STATE_ERROR_OFFSET_MID = -2;
	public static final int STATE_ERROR_OFFSET_MAX = -1;
	
	/**
	 * Only ever grows; see updateHighWaterMark.
	 */
	private int highWaterMark = 0;

	private RequestTrace listener = null;

	protected AbstractBatchCommand(
			AbstractRestSession session,
			PagedResultSet resultSet,
			QueryCursor parallelConfig,
			PagingCursor rowSink,
			boolean first, 
			int count) {
		super(session, resultSet);
		this.parallelConfig = parallelConfig;
		this.rowSink = rowSink;
		this.first = first;
		this.count = count;
		// Example: parallel processing is on and getPosition() is 3, so getSortIndex() returns 3.
		// A null result set or config, or parallel processing off, gives -1.
		this.parallelCount = (resultSet != null && parallelConfig != null && resultSet.shouldProcessMultipleCommandsInParallel()) ? parallelConfig.getPosition() : -1;
	}

	@Override
	public final boolean first() { return this.first; }
	@Override
	public final int count() { return this.count; }
	@Override
	public final int getSortIndex() { return parallelCount; }

	public void onStart()
	{
		
	}	
	
	@Override
	protected synchronized void	fetch() {
		if (done) {
			return;
		}
		
		try {
			if (! session.isClosed()) {
				dispatch();
			}
		} catch (Exception e) {
			failure = e;
		}
		
		done = true;
	}
	
	protected void dispatch() {
		/** Sending the request and wait for the response */
		connection.getRequest().select(connection, this);
	}
	
	public QueryCursor getParallelConfig() { 
		return parallelConfig; 
	}
	
	public void setResponseData(InputStream stream, Header[] headers) {
		this.stream = stream;
		// An empty array is turned into null, the same as no headers.
		this.responseHeaders = (headers != null && headers.length > 0) ? headers : null;
	}

	public void setRows(ArrayList<String[]> rows) {
		this.streaming = false;
		this.iteratedCount = (rows == null) ? 0 : rows.size();
		this.rows = rows;
		// Switching to row mode drops any stream set earlier.
		this.stream = null;
	}
	
	public void setRowsAndProgress(ArrayList<String[]> rows, int remaining, int iteratedCount) {
		this.streaming = false;
		this.iteratedCount = iteratedCount;
		this.rows = rows;
		this.stream = null;
		// Update the reader's remaining limit when it was reported.
		if (remaining == -1) {
			rowSink.capRemaining(0);
		} else if (remaining >= 0) {
			rowSink.capRemaining(remaining);
		}
	}
	
	public final int getReturnedCount() {
		if (streaming != null && streaming) {
			throw new IllegalArgumentException("Cannot use returned() when using streaming mode");
		}
		return (rows == null) ? 0 : rows.size();
	}
	
	public final int getIteratedCount() {
		if (streaming != null && streaming) {
			throw new IllegalArgumentException("Cannot use iterated() when using streaming mode");
		}
		return iteratedCount;
	}
	
	public final String[] getRow(int index) {
		if (streaming != null && streaming) {
			throw new IllegalArgumentException("Cannot use get(int) when using streaming mode");
		}
		// Throws NullPointerException if no rows were set, and IndexOutOfBoundsException for a bad
		// index.
		return rows.get(index);
	}
	
	public final InputStream getStream() {
		if (streaming != null && !streaming) {
			throw new IllegalArgumentException("Cannot use stream() when not in streaming mode");
		}
		return stream;
	}
	
	public void setAttributes(Map<String, Object> attribute) {
		this.attributes = attribute;
	}
	
	public Map<String, Object> getAttributes() {
		return attributes;
	}
	
	public void updateHighWaterMark(int value) {
		// Keeps the maximum: updating with 5 and then 3 leaves 5.
		if (value > this.highWaterMark) {
			this.highWaterMark = value; 
		}
	}
	
	public int getHighWaterMark() {
		return highWaterMark;
	}
	
	public Header getHeader(String name) {
		if (this.responseHeaders == null) {
			return null;
		}
		
		for (int i = 0; i < this.responseHeaders.length; i++) {
			Header header = this.responseHeaders[i];
			// Matching ignores case and returns the first header found. A null name matches
			// nothing, so the method returns null.
			if (header.getName().equalsIgnoreCase(name)) {
				return header;
			}
		}
		return null;
	}

	public void setListener(RequestTrace listener) {
		this.listener = listener;
	}
	
	@Override
	public void onRetry(int nextAttempt) {
		if (listener != null) {
			listener.onRetry(nextAttempt);
			listener.markRead();
		}
	}
	
	@Override
	public void onComplete() {
		if (listener != null) {
			listener.markRead();
		}
	}


	
}
