/*
 * Records one HTTP request for a trace table: what was sent, how it was answered and when the body
 * was read. The constructor takes the request, the optional response and the timing and paging
 * figures. While the body is consumed, callers add the format, rows, bytes, entity, read times and
 * any retry or error text. toRow then flattens everything into a 22-slot row. Strings go through a
 * per-trace map so equal values share one instance within the trace.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.StatusLine;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;

import java.util.HashMap;
import java.util.Map;

public class RequestTrace {
	private final String operation, method, uri, threadName;
	private final int pageSize, pageIndex, columns, attempt;
	private final long queuedTime, sentTime;
	/**
	 * Long.MIN_VALUE marks that no read has been recorded yet; toRow shows that as 0.
	 */
	private long firstReadTime = Long.MIN_VALUE, lastReadTime = Long.MIN_VALUE, requestLength;
	private int status;
	private int rows;
	private long bytesRead;
	private String format, contentType, error, entity;
	private boolean fromCache;
	private final Map<String, String> internCache = new HashMap<String, String>();

	public RequestTrace(String operation, HttpRequestBase request, HttpResponse response, int attempt, long queuedTime, long sentTime,
			int pageSize, int pageIndex, int columns, boolean fromCache) {
		// A missing response gives status 0 and no content type.
		StatusLine statusLine = response == null ? null : response.getStatusLine();
		this.operation = intern(operation);
		this.method = intern(request.getMethod());
		this.uri = intern(request.getURI().toString());
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.columns = columns;
		this.requestLength = entityLength(request);
		this.attempt = attempt;
		this.queuedTime = queuedTime;
		this.sentTime = sentTime;
		this.status = statusLine == null ? 0 : statusLine.getStatusCode();
		this.contentType = response == null ? null : intern(contentTypeOf(response));
		this.error = null;
		this.threadName = intern(Thread.currentThread().getName());
		this.fromCache = fromCache;
		this.entity = null;
	}

	private static String contentTypeOf(HttpResponse response) {
		Header ct = response.getFirstHeader("Content-Type");
		return ct == null ? null : ct.getValue();
	}

	public String getOperation() {
		return operation;
	}

	private long entityLength(HttpRequestBase request) {
		// Only requests that carry an entity have a length; the others count as 0, which toRow
		// shows as null.
		if (!(request instanceof HttpEntityEnclosingRequestBase))
			return 0;
		HttpEntity entity = ((HttpEntityEnclosingRequestBase)request).getEntity();
		return entity == null ? 0 : entity.getContentLength();
	}

	private String intern(String in) {
		// The first string seen for a value is kept and reused for later equal strings; the map
		// lives only as long as this trace.
		return internCache.computeIfAbsent(in, key -> in);
	}

	public void setFormat(OutputFormat format) {
		this.format = format == null ? null : intern(format.toString());
	}

	public void setBytesRead(long bytesRead) {
		this.bytesRead = bytesRead;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public void markRead() {
		Long now = System.currentTimeMillis();
		if (firstReadTime == Long.MIN_VALUE)
			firstReadTime = now;
		lastReadTime = Math.max(lastReadTime, now);
	}

	/**
	 * The request of this trace is sent again as attempt nextAttempt; the trace keeps that as its
	 * error text unless it already holds an error.
	 */
	public void onRetry(int nextAttempt) {
		if (error == null)
			error = intern("retried as attempt " + nextAttempt);
	}

	public void setError(Throwable thr) {
		// This replaces any earlier error, including retry text from onRetry; a Throwable without
		// a message leaves the error null.
		this.error = intern(thr.getMessage());
	}

	/**
	 * row must have at least 22 slots; key is zero-based and is stored one-based in slot 0.
	 */
	public void toRow(int key, Object[] row) {
		row[0] = key + 1;
		row[1] = operation;
		row[2] = method;
		row[3] = uri;
		// Negative page size, page index, columns and rows mean "not applicable" and become null.
		row[4] = pageSize < 0 ? null : pageSize;
		row[5] = pageIndex < 0 ? null : pageIndex;
		row[6] = columns < 0 ? null : columns;
		row[7] = rows < 0 ? null : rows;
		row[8] = bytesRead;
		row[9] = attempt;
		row[10] = status;
		row[11] = format;
		row[12] = contentType;
		row[13] = error;
		row[14] = requestLength == 0 ? null : requestLength;
		row[15] = queuedTime;
		row[16] = sentTime;
		row[17] = threadName;
		row[18] = fromCache;
		row[19] = firstReadTime == Long.MIN_VALUE ? 0 : firstReadTime;
		row[20] = lastReadTime == Long.MIN_VALUE ? 0 : lastReadTime;
		row[21] = entity;
	}
}
