package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.BaseRestSession;
import com.ellefen.sforce.phoenix.api.FetchContext;
import com.ellefen.sforce.phoenix.api.ParseContext;
import com.ellefen.sforce.phoenix.api.PhoenixException;
import com.ellefen.sforce.phoenix.api.Profile;
import com.ellefen.sforce.phoenix.api.ResultSet;
import com.ellefen.sforce.phoenix.api.ResponseParser;
import com.ellefen.sforce.phoenix.api.core.IdSource;
import com.ellefen.sforce.phoenix.api.core.RequestOperation;
import com.ellefen.sforce.phoenix.api.core.RestAction;
import com.ellefen.sforce.phoenix.api.core.RestRequest;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.StringUtil;
import com.ellefen.sforce.phoenix.api.metadata.ColumnInfo;
import com.ellefen.sforce.phoenix.api.metadata.RowMetadata;
import com.ellefen.sforce.phoenix.api.metadata.TableInfo;
import com.ellefen.sforce.phoenix.api.query.CacheQuery;
import com.ellefen.sforce.phoenix.api.query.Query;
import com.ellefen.sforce.portal.impl.props.PropertyStore;

import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Base class for REST-based data sources.  It provides several hooks that
 * allow the subclass to customize behavior with respect to various REST
 * interactions.
 */
public abstract class ZephyrBase {
        protected final ZephyrErrors errors;
    protected final BaseUriProvider info;
    protected final PropertyStore configOptions; 

    /**
     * Static counter seeded from IdSource. Each new instance takes the next value as its id.
     */
    private static long instanceCounter = IdSource.nextLong();
    
    private final long instance;
    protected ZephyrState cache = null;
    protected String baseUri = null;
    private boolean augmentTried = false;
    
        
    public ZephyrBase(BaseUriProvider info, ZephyrErrors errors, PropertyStore configOptions) {
        this.errors = errors;
        this.info = info;
        this.configOptions = configOptions;
        
        // The increment is locked on the class, so every instance gets a distinct id.
        synchronized (ZephyrBase.class) {
            this.instance = ++instanceCounter;
        }
        // May be null; resolveBaseUri then derives it from the session.
        baseUri = this.info.getBaseUri();
    }
    
    public BaseUriProvider getInfo() {
        return this.info;
    }
    
    public long getInstance() {
        return this.instance;
    }

    /**
     * augmentTried is set before the attempt. After a URISyntaxException, baseUri stays null and
     * later calls do not retry.
     */
    public void resolveBaseUri(BaseRestSession sess) throws PhoenixException {
        if (baseUri == null && !augmentTried) {
            // Derive the base URI from the session's service name; this is
            // attempted only once
            augmentTried = true;
            try {
                baseUri = sess.getAugmentedServiceName("", null).toASCIIString();
            } catch (URISyntaxException ex) {
            }
        }        
    }
    
    /**
     * Override this to perform any special initialization required
     * immediately after this session object has been created.
     * 
     * @param sess  The active session
     */
    public void initialize(BaseRestSession sess) throws PhoenixException {
        // An override that skips this call leaves baseUri as the provider supplied it.
        this.resolveBaseUri(sess);
    }

    /**
     * Override this to perform any special processing after a disconnect request.
     */
    public void onDisconnect(BaseRestSession sess) throws PhoenixException {
    }

    /**
     * Override this to provide implementation-specific behavior.  Intended to 
     * allow the subclass to perform whatever steps are necessary to establish
     * operational context.
     * 
     * @param sess  The active session
     */
    public ZephyrState getState(BaseRestSession sess) 
        throws PhoenixException {
        // Creates one state per instance, lazily and under a lock on this, so concurrent callers
        // share the same object.
        synchronized (this) {
            if (cache == null)
                cache = new ZephyrState(info);
        }
        return cache;
    }

    /**
     * Override this to provide implementation-specific behavior.  Intended to
     * allow the subclass to perform any special steps related to 
     * using or creating the specified profile.
     * 
     * @param sess  The active session
     * @param profile   The profile to validate
     */
    public void validateProfile(BaseRestSession sess, Profile profile) 
        throws PhoenixException {
        // ensure that there is at least one defined object in the
        // profile
        if (profile.getObjectCount() == 0)
            throw new RuntimeException("Missing table definitions in profile"
                    + " for driver " + info.getDriver());
    }
    
    /**
     * Override this to provide implementation-specific behavior.  This method
     * is called before the HTTP request is executed.
     * 
     * @param req	The current HTTP request object, which may be modified
     * 				as necessary.
     * @param reqType	The type of request the backend is handling.
     */
    public void onRequest(HttpRequestBase req, RequestOperation reqType)
        throws PhoenixException {
    }

    /**
     * Override this to examine an HTTP response after it has been received.
     */
    public void examineHttpResponse(CloseableHttpResponse resp, RequestOperation rs) {
        // no cleanup done by default
    }

    /*
     * Override this method to examine the structure of a successful response
     * before the rows have been fetched.
     */
    public void onFetch(ParseContext prs, FetchContext fc, ResultContext rc)
        throws PhoenixException {
    }

    public String getBaseUri() {
        return this.baseUri;
    }
    

    /**
     * Override this method to calculate or guess the number of 
     * rows expected from the table with the specified metadata
     * objects.
     * 
     * @param object            The TableInfo object for the table
     *                          
     * @return                  An estimate of the number of rows to be
     *                          returned for the specified object, or -1
     */
    public long getRowCount(BaseRestSession sess, TableInfo object) {
        // -1 means no estimate is available.
        return -1;
    }

    /**
     * Override this method to provide back-end capabilities that allow
     * query processing to occur on the server side.
     * 
     * @param   query       The query object to be executed
     * @param   cacheQuery  A {@link CacheQuery} object that allows the data
     *                      source subclass to indicate what capabilities are 
     *                      available for the query and associated objects.
     */
    public boolean supportsQuery(BaseRestSession sess, Query query, CacheQuery cacheQuery) {
        // false means none of the query is handed to the server.
        return false;
    }

    /**
     * Override this method to provide back-end capabilities that allow
     * query processing to occur on the server side.
     * 
     * @param   query       The query object to be executed
     * @param   cacheQuery  An array containing one {@link CacheQuery} object for
     *                      each object being queried in the query.
     */
    public boolean supportsQueries(BaseRestSession sess, Query query, CacheQuery[] cacheQuery) {
        // Same as supportsQuery, for a query over several objects; false by default.
        return false;
    }

    /**
     * Override this method to capture and report failed requests.
     * 
     * @param uri
     * @param cause
     */
    public void onError(String uri, Exception cause, long startTime)
        throws PhoenixException {
    }

    /**
     * The default treats every table as absent, so a subclass that returns rows must override
     * this.
     */
    public ArrayList<String[]> fetchRows(BaseRestSession sess, ResultContext results,
            ZephyrErrors errors, FetchContext request)
            throws PhoenixException {
        throw errors.noSuchTable(results.getTable().getName());
    }
    
    /**
     * Override this method to examine the ResponseParser object before
     * the response content is processed.
     */
    public void onBegin(BaseRestSession sess, ResponseParser parser) throws PhoenixException {
        // default behavior is a no-op
    }
    
    /**
     * Override this method to take additional actions if a request fails.
     */
    public void onFailure(BaseRestSession sess, ResponseParser parser, Throwable cause) 
            throws PhoenixException 
    {
        // default behavior is a no-op
    }
    
    /**
     * Access the PropertyStore object containing configuration properties
     * (as opposed to session properties).
     */
    public final PropertyStore getConfigOptions() {
        return this.configOptions;
    }
    
    /**
     * The message text comes from the RestAction's reading of the response. The request and
     * response are passed on with it.
     */
    public PhoenixException buildHttpError(RequestOperation request,
            RestAction restRS, RestResponse httpResponse,
            HttpRequestBase req, String charset, boolean col) {
        String mesg = restRS.errorMessage(httpResponse);

        return this.errors.restHttpError(req, httpResponse, mesg);		
    }
    
    /**
     * Insert and update differ only in the operation passed to buildRequest.
     */
    protected RestRequest buildInsert(final ZephyrConnection conn, final RowMetadata row, ColumnInfo cols[], int target, Object vals[]) {
        return buildRequest(conn, cols, target, vals, RequestOperation.INSERT);
    }
    
    protected RestRequest buildUpdate(final ZephyrConnection conn, final RowMetadata row, ColumnInfo cols[], int target, Object vals[]) {
        return buildRequest(conn, cols, target, vals, RequestOperation.UPDATE);
    }
    
    /**
     * null means no select request is built by default.
     */
    protected RestRequest buildSelect(final ZephyrConnection conn, final SelectContext res, ColumnInfo cols[], int target, Object vals[]) {
        return null;
    }

    /**
     * The JSON body is always set. The builder's return value decides whether the request is
     * enabled.
     */
    protected RestRequest buildRequest(final ZephyrConnection conn, ColumnInfo[] cols, int target, Object[] vals, RequestOperation op) {
        ObjectNode json = StringUtil.mapper.createObjectNode();
        
        boolean serialize = RequestBuilder.build(json, conn, cols, target, vals, op);
        
        RestRequest req = new RestRequest();
        req.setEnabled(serialize);
        req.setContent(json.toString());
        return req;
    }

    /**
     * Unlike buildRequest, the body is an entity and the request is always left disabled.
     */
    protected RestRequest buildEntity(final ZephyrConnection conn, ColumnInfo[] cols, int target, Object[] vals, RequestOperation op) {
    	RestRequest req = new RestRequest();
        req.setEnabled(false);
        req.setEntity(RequestBuilder.build(conn, cols, target, vals, op));
        return req;
    }
    
    public ResultSet newResultSet(ZephyrConnection connection, Query query,
            ResultContext results) {
        return new ZephyrResultSet(connection, query, results);
    }

}
