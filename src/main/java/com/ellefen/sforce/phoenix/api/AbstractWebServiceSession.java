/*
 * Holds the state of one web service request. The constructor copies the logger, connection
 * context, identifier and authenticator from an AbstractRestSession, links itself back into that
 * session's request field and takes a unique instance number. Subclasses supply openRequest and
 * closeRequest and may override the select, delete, update and insert hooks, which return null
 * here. The class also keeps per-request counters for calls, fetched rows and order-by, skip and
 * limit clauses. The two session-wide "Total" queries are refused with
 * UnsupportedOperationException.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.org.apache.http.protocol.HttpContext;
import com.ellefen.sforce.phoenix.api.auth.Authenticator;
import com.ellefen.sforce.phoenix.api.core.IdGenerator;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.WebServiceCallCounter;

public abstract class AbstractWebServiceSession implements WebServiceCallCounter {
	private final ConnectionContext factory;
	protected final QueuedLogger logBuilder;
	private final Authenticator authenticationModel;
	private final String identifier;
	private long openedOrReopenedTimestamp;
	/**
	 * Shared by every instance and seeded from IdGenerator rather than zero; each constructor
	 * pre-increments it, so the first instance gets the seed plus one.
	 */
	private static long instanceCounter = IdGenerator.nextLong();
	private final long instance;
	
	/**
	 * Counters start at zero and change only through the WebServiceCallCounter methods below; the
	 * decrement methods apply no lower bound.
	 */
	private int webServiceCallCount = 0;
	private long webServiceFetchCount = 0;
	private int webServiceOrderByCount = 0;
	private int webServiceSkipCount = 0;
	private int webServiceLimitCount = 0;
	public AbstractWebServiceSession(AbstractRestSession request) {
		this.logBuilder = request.getLogBuilder();
		this.factory = request.getFactory();
		this.identifier = request.getOptions().getIdentifier();
		this.authenticationModel = request.getAuthenticationModel();
		// Back-link: after this line the passed session refers to this object, so building a
		// second request on the same session replaces the earlier link.
		request.request = this;
		// The increment on the static counter runs under the class monitor.
		synchronized(AbstractWebServiceSession.class) {
			instance = ++instanceCounter;
		}
	}
	public abstract void openRequest(AbstractRestSession request);
	public abstract void closeRequest(AbstractRestSession request);
	public ConnectionContext getFactory() {
		return factory;
	}
	public QueuedLogger getLogBuilder() {
		return logBuilder;
	}
	public String getWSIdentifier() {
		return identifier;
	}
	/**
	 * Stamps the current wall-clock time in milliseconds and returns that same value, so callers
	 * can record it without a second read; before the first call the getter returns 0.
	 */
	final long resetOpenedOrReopenedTimestamp() {
		openedOrReopenedTimestamp = System.currentTimeMillis();
		return openedOrReopenedTimestamp;
	}
	final long getOpenedOrReopenedTimestamp() {
		return openedOrReopenedTimestamp;
	}
	public long getInstance() {
		return instance;
	}
	// start of methods to implement external authentication
	public Authenticator getAuthenticationModel () {
		return authenticationModel;
	}
	// end of methods to implement external authentication
	public HttpContext getHttpContext() { 
		return null;
	}
	/**
	 * These default data hooks do nothing and return null; a caller gets a PoolMarker only from a
	 * subclass that overrides them.
	 */
	public PoolMarker select(AbstractRestSession restRequest, Marker localPool) { return null; }
	public PoolMarker delete(AbstractRestSession restRequest, Marker localPool) { return null; }
	public PoolMarker update(AbstractRestSession restRequest, Marker localPool) { return null; }
	public PoolMarker insert(AbstractRestSession restRequest, Marker localPool) { return null; }
	@Override
	public int getWebServiceCallCount() { return webServiceCallCount; }
	@Override
	public void incrementWebServiceCallCount(boolean isWrite) { webServiceCallCount += 1; }
	@Override
	public void setWebServiceCallCount(int webServiceCallCount) { this.webServiceCallCount = webServiceCallCount; }
	@Override
	public int getTotalWebServiceCallCount() { throw new UnsupportedOperationException("\"Total\" methods only applicable at Session level"); }
	@Override
	public int getTotalRestCallCount() { throw new UnsupportedOperationException("\"Total\" methods only applicable at Session level"); }
	@Override
	public long getWebServiceFetchCount() { return webServiceFetchCount; }
	@Override
	public void addWebServiceFetchCount(int webServiceSuccessCount) { this.webServiceFetchCount += webServiceSuccessCount; }
	@Override
	public void setWebServiceFetchCount(long webServiceSuccessCount) {this.webServiceFetchCount = webServiceSuccessCount; }
	@Override
	public int getWebServiceOrderByCount() { return webServiceOrderByCount; }
	@Override
	public void incrementWebServiceOrderByCount() { this.webServiceOrderByCount += 1; }
	@Override
	public void decrementWebServiceOrderByCount() { this.webServiceOrderByCount -= 1; }
	@Override
	public void setWebServiceOrderByCount(int webServiceOrderByCount) { this.webServiceOrderByCount = webServiceOrderByCount; }
	@Override
	public int getWebServiceSkipCount() { return webServiceSkipCount; }
	@Override
	public void incrementWebServiceSkipCount() { this.webServiceSkipCount += 1; }
	@Override
	public void decrementWebServiceSkipCount() { this.webServiceSkipCount -= 1; }
	@Override
	public void setWebServiceSkipCount(int webServiceSkipCount) {this.webServiceSkipCount = webServiceSkipCount; }
	@Override
	public int getWebServiceLimitCount() { return webServiceLimitCount; }
	@Override
	public void incrementWebServiceLimitCount() { this.webServiceLimitCount += 1; }
	@Override
	public void decrementWebServiceLimitCount() { this.webServiceLimitCount -= 1; }
	@Override
	public void setWebServiceLimitCount(int webServiceLimitCount) {this.webServiceLimitCount = webServiceLimitCount; }
	
}
