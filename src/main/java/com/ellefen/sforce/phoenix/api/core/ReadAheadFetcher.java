/*
 * Runs one REST page request and holds its response or exception until the owner reads them. run
 * is the worker-thread entry point: it renames the thread, calls fetch, then restores the name and
 * records CPU time on the owner session. fetch is synchronized and guarded by done, so the request
 * executes at most once whether it is started by a read-ahead worker or called directly. A closed
 * cursor skips the request but still marks the fetch done.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.PhoenixDriver;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.sql.AsyncResultQueue;

import java.net.URI;

/**
 * Fetches a result page over REST, either directly or as a read-ahead task
 * on a worker thread.
 */
public class ReadAheadFetcher implements Runnable {
	final protected AbstractRestSession connection;
	final protected RecordCursor session; 
	protected HttpRequestBase request;
	protected final OutputFormat resultKind;
	protected RestResponse response;
	protected Exception failure;
	/**
	 * Volatile so other threads see completion. It is set after every fetch, even when nothing was
	 * fetched or the call failed.
	 */
	protected volatile boolean done;
	private final int debugLatency; // how much latency to simulate
	private boolean renameThread = true;
	
	public ReadAheadFetcher(AbstractRestSession connection, RecordCursor session, HttpGet request, OutputFormat resultKind) {
		this.connection = connection;
		this.session = session;
		this.request = request;
		this.resultKind = resultKind;
		this.done = false;
		this.response = null;
		this.failure = null;
		// Option value in milliseconds passed to sleepUninterruptibly before each fetch; zero or
		// less means no delay.
		debugLatency = connection.getOptions().getIntOption("DebugPageLatency");
	}
	
	/**
	 * Leaves the request and result kind null; subclasses supply the request through setRequest
	 * before fetching.
	 */
	protected ReadAheadFetcher(AbstractRestSession connection, RecordCursor session) {
		this(connection, session, null, null);
	}
	
	public RecordCursor getSession() {
		return session;
	}

	public void disableThreadRename() {
		renameThread = false;
	}
	
	@Override
	public final void run() {
		// A second run after completion does nothing, and the thread name is left alone.
		if (done) return;
		long startCPU = AsyncResultQueue.threadBean.getCurrentThreadCpuTime();
		String oldName = null;
		
		if (renameThread) {
			oldName = Thread.currentThread().getName();
			String newName = oldName + "-readahead-"
					+ connection.getFactory().getDriver().toLowerCase();
			Thread.currentThread().setName(newName);
		}
		try {
			fetch();
		} finally {
			// CPU time is counted only when the thread was renamed; after disableThreadRename no
			// stat is added.
			if (oldName != null) {
				Thread.currentThread().setName(oldName);
				long deltaCPU = AsyncResultQueue.threadBean.getCurrentThreadCpuTime() - startCPU;
				connection.getOwnerSession().addStat(1, deltaCPU);
			}
		}
	}
	
	protected synchronized void fetch() {
		if (done) return;
		
		if (debugLatency > 0) PhoenixDriver.sleepUninterruptibly(debugLatency);
		
		try {
			// A closed cursor gets no request, so response stays null and failure stays null.
			if (!session.isClosed()) {
				response = connection.doREST((HttpGet) this.request, this.resultKind, "");
			}
		} catch (Exception e) {
			failure = e;
		}
		// Reached on success, on failure and on a closed cursor alike, so waiters are never left
		// pending.
		done = true;
	}

	public void onRetry(int attemptNumber) { }
	public void onComplete() { } 

	public URI getURI() {
		return request.getURI();
	}

	public RestResponse getResponse() {
		return response;
	}

	public Exception getException() {
		return failure;
	}

	public void setRequest(HttpRequestBase request) {
		this.request = request;
	}


}
