/*
 * Shares a limited set of web-service sessions among REST sessions. attach picks or opens a
 * session for a caller and raises its use count; detach lowers the count and calls closeRequest
 * for any caller that holds a session. The first attach fixes the pool size from WSPoolSize and
 * opens a bootstrap session, which joins the map on the next attach. Both methods are synchronized
 * on the pool, which guards the map, the counts and the initialization state; subclasses supply
 * openRequest and closeRequest.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 *
 * A pool of WebServiceSession instances.
 */
public abstract class PhoenixRequestPool {

    /**
     * Keyed by the session itself; null until the first attach creates it.
     */
    private Map<AbstractWebServiceSession, PooledRequest> requestMap;
    private int poolSize = 1;
    private boolean initialized = false;
    /**
     * Returned to the first caller without being put in the map or counted.
     */
    private AbstractWebServiceSession bootstrapRequest = null;

    protected AbstractWebServiceSession getBootstrapRequest() {
	return bootstrapRequest;
    }

    /**
     * Container for request-usage information.
     */
    public class PooledRequest {
	/**
	 * Number of attached callers; detach clamps it at 0.
	 */
	private int useCount = 0;
	private AbstractWebServiceSession request = null;

	protected PooledRequest() {}

	/**
	 * Returns the request contained in this reservation.
	 *
	 * @return the pooled request
	 */
	public AbstractWebServiceSession getRequest() {
	    return request;
	}
    }

    /**
     * Returns the pooled requests.
     */
    public Collection<PooledRequest> getRequests() {
	return requestMap.values();
    }

    /**
     * Turns an option string into an HashMap
     */
    static HashMap<String, String> getOptions(String optionStr) {
	// Splits on ';' and then at the first '='. A segment with no '=', or one starting with '=',
	// maps its whole text to an empty value: a=1;b;=c gives a->1, b->"", =c->"".
	HashMap<String, String> options  = new HashMap<String, String>();
	String[] pairs = optionStr.split(";");
	for (int i = 0; i < pairs.length; i++) {
	    String pair = pairs[i];
	    int cutLoc = pair.indexOf('=');
	    if (cutLoc > 0) {
		options.put(pair.substring(0, cutLoc), pair.substring(cutLoc+1));
	    } else {
		options.put(pair, "");
	    }
	}
	return options;
    }

    /**
     * Compares two option strings and returns a diff string denoting the
     * difference between them.
     */
    static String getDiffs(String original, String newOption) {
	// Old-only keys are written as -key=old;, changed keys as key=old -> new;, new-only keys as
	// +key=new;. Matched and changed keys are removed from newHash so the second loop sees only
	// additions: old a=1;b=2 against new a=1;b=3;c=4 gives b=2 -> 3;+c=4;.
	HashMap<String, String> oldHash = getOptions(original);
	HashMap<String, String> newHash = getOptions(newOption);
	StringBuilder sb = new StringBuilder(512);
	for (String key : oldHash.keySet()) {
	    String oldVal = oldHash.get(key);
	    String newVal = newHash.get(key);
	    if (newVal == null) {
		// no key in new configuration
		sb.append('-'+key+'='+oldVal+';');
	    } else if (!newVal.equals(oldVal)) {
		// key is different in new configuration
		newHash.remove(key);
		sb.append(key+'='+oldVal+" -> "+newVal+';');
	    } else {
		// with a match remove from new pool
		newHash.remove(key);
	    }
	}
	for (String key : newHash.keySet()) {
	    // all the new entries
	    String newVal = newHash.get(key);
	    sb.append('+'+key+'='+newVal+';');
	}
	return sb.toString();
    }

    synchronized AbstractWebServiceSession attach(AbstractRestSession caller) {
	ConfigOptions options = caller.getOptions();
	QueuedLogger logBuilder = caller.getLogBuilder();
	int requestedPoolSize = options.getIntOption("WSPoolSize");

	// The first call adopts the requested size. Later calls with a different WSPoolSize only add a
	// warning and keep the first size.
	if (!initialized) {
	   this.poolSize = requestedPoolSize;
	   requestMap = new HashMap<AbstractWebServiceSession, PooledRequest>(poolSize);
	   bootstrapRequest = openRequest(caller);
	   initialized = true;
	   if (logBuilder.isLoggable(Level.FINE)) {
		   logBuilder.startLogMessage().addLogPair("wsPoolSize", poolSize).addLogPair("bootstrapping", true).addLogPair("session", bootstrapRequest.getInstance()).log(Level.FINE, "PhoenixRequestPool.attach");
		}
	   return bootstrapRequest;
	} else {
	    // already initialize
	    if (this.poolSize != requestedPoolSize) {
		caller.addWarning(ErrorFactory.optionIgnored("WSPoolSize", requestedPoolSize, this.poolSize));
		if (logBuilder.isLoggable(Level.CONFIG)) {
		    logBuilder.startLogMessage().addText("Web Service Session pool already initialized. Ignoring wsPoolSize option.").addLogPair("current-wsPoolSize", poolSize).addLogPair("ignored-wsPoolSize", requestedPoolSize).log(Level.CONFIG, "PhoenixRequestPool.attach");
		}
	    }
	}

	// pick the request to use.
	PooledRequest leastFilled = null;
	// On the second attach the bootstrap session enters the map with count 1 for the first caller
	// and goes to this caller, reaching 2 below. Otherwise a full pool hands out the entry with
	// the lowest count, the first one found winning ties, and a pool with room opens a new
	// session.
	boolean reusingBootstrap = bootstrapRequest != null && !requestMap.containsKey(bootstrapRequest);
	if (reusingBootstrap) {
	    leastFilled = new PooledRequest();
	    leastFilled.request=bootstrapRequest;
	    leastFilled.useCount = 1;
	    requestMap.put(leastFilled.request, leastFilled);
	} else if (requestMap.size() == poolSize) {
	    // full, so we're going to have to find one with the lowest count
	    for (PooledRequest pooledRequest : requestMap.values()) {
		if (leastFilled == null ||
		    pooledRequest.useCount < leastFilled.useCount) {
		    leastFilled = pooledRequest;
		}
	    }
	} // if we're still not full we'll create a new one below

	if (leastFilled == null) {
	    leastFilled = new PooledRequest();
	    leastFilled.request=openRequest(caller);
	    requestMap.put(leastFilled.request, leastFilled);
	}
	// The chosen session's identifier must equal the caller's session options exactly. Otherwise
	// error 9090 is thrown with the diff and the count is not raised, so a newly opened entry
	// stays in the map at 0.
	if (!leastFilled.request.getWSIdentifier().equals(options.getSessionOptions())) {
	    // configurations do not match
	    String diffs = getDiffs(leastFilled.request.getWSIdentifier(), options.getSessionOptions());
	    if (logBuilder.isLoggable(Level.FINE)) {
		logBuilder.startLogMessage().addLogPair("leastFilled.request", leastFilled.request.getWSIdentifier()).addLogPair("sessionOptions",options.getSessionOptions()).addLogPair("diffs", diffs).log(Level.FINE, "PhoenixRequestPool.attach");
	    }
	    throw ExceptionFactory.newException(9090,new Object[] {"configuration", diffs});
	}
	leastFilled.useCount += 1;
	if (logBuilder.isLoggable(Level.FINE)) {
	    logBuilder.startLogMessage().addLogPair("reusingBootstrapSession", reusingBootstrap).addLogPair("useCount", leastFilled.useCount).addLogPair("request", leastFilled.request.getInstance()).log(Level.FINE, "PhoenixRequestPool.attach");
	}
	return leastFilled.request;
    }

    synchronized void detach(AbstractRestSession caller) {
	AbstractWebServiceSession request = caller.getRequest();
	QueuedLogger logBuilder = caller.getLogBuilder();
	// A caller with no session is only logged.
	if (request == null) {
	    // nothing
	    if (logBuilder.isLoggable(Level.FINE)) {
		logBuilder.startLogMessage().addLogPair("session", (String)null).log(Level.FINE, "PhoenixRequestPool.detach");
	    }
	    return;
	}
	// A pooled session is closed for the caller and its count lowered. A session not in the map,
	// such as the bootstrap before a second attach, is closed with no count kept.
	if (requestMap.containsKey(request)) {
	    PooledRequest pooledRequest = requestMap.get(request);
	    closeRequest(caller);
	    pooledRequest.useCount--;
	    if (logBuilder.isLoggable(Level.FINE)) {
		logBuilder.startLogMessage().addLogPair("newUseCount", pooledRequest.useCount).addLogPair("session", request.getInstance()).log(Level.FINE, "PhoenixRequestPool.detach");
	    }
	    if (pooledRequest.useCount < 0) {
		// shouldn't be less than 0, but just in case....
		pooledRequest.useCount = 0;
	    }
	} else {
	    if (logBuilder.isLoggable(Level.FINE)) {
		logBuilder.startLogMessage().addLogPair("session", request.getInstance()).log(Level.FINE, "PhoenixRequestPool.detach");
	    }
	    closeRequest(caller);
	}
    }

    /**
     * Create the WebServiceSession object taking options from the caller.
     */
    protected abstract AbstractWebServiceSession openRequest(AbstractRestSession caller);

    /**
     * Close the WebServiceSession object using options from the caller.
     */
    protected abstract void closeRequest(AbstractRestSession caller);
}
