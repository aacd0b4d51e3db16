/*
 * Supplies the base behaviour shared by service handlers: unique handler ids, base uri resolution,
 * a lazily created DriverVersion and request-body builders. Most hooks do nothing, and the query
 * defaults decline: countRows returns -1, canExecute and canExecuteBatch return false, buildSelect
 * returns null and fetchRows throws a no-such-table error, so subclasses override what they
 * support. When the profile has no base uri, getBaseUri returns null until initialize or
 * ensureBaseUri has run with a session. Errors are built through the ZephyrErrors factory given at
 * construction.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.Cursor;
import com.ellefen.sforce.phoenix.api.ExecutionContext;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.PagedResultSet;
import com.ellefen.sforce.phoenix.api.UriBuilder;
import com.ellefen.sforce.phoenix.api.core.ActionRule;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.HttpResponseData;
import com.ellefen.sforce.phoenix.api.core.IdGenerator;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Provides common behaviors for handlers.
 */
public abstract class ServiceHandler {
    protected final ZephyrErrors errorFactory;
    protected final ZephyrDriver profile;
    protected final ConfigOptions options;

    /**
     * Shared by every handler. Ids start from an IdGenerator value and grow by one per new handler.
     */
    private static long instanceCounter = IdGenerator.nextLong();
    private final long instance;

    /**
     * Created on the first getConnection call and reused afterwards.
     */
    protected DriverVersion connection = null;

    /**
     * Starts from the profile; filled in by ensureBaseUri when the profile gives none.
     */
    protected String baseUri = null;
    /**
     * Set before the lookup so the session is asked only once, even when the lookup fails.
     */
    private boolean baseUriResolved = false;

    public ServiceHandler(ZephyrDriver profile, ZephyrErrors errorFactory, ConfigOptions options) {
        this.errorFactory = errorFactory;
        this.profile = profile;
        this.options = options;

        // ensure no two handlers use the same instance id
        synchronized (ServiceHandler.class) {
            this.instance = ++instanceCounter;
        }

        this.baseUri = this.profile.getBaseUri();
    }

    public ZephyrDriver getInfo() {
        return this.profile;
    }

    public long getInstance() {
        return this.instance;
    }

    public void ensureBaseUri(AbstractRestSession session) throws ApiException {
        // without a base uri from the profile, ask the session once for its root
        if (this.baseUri == null && !this.baseUriResolved) {
            this.baseUriResolved = true;

            // A URISyntaxException is swallowed, which leaves baseUri null for good because the
            // flag is already set.
            try {
                this.baseUri = session.getAugmentedServiceName("", null).toASCIIString();
            } catch (URISyntaxException ignored) { }
        }

    }

    public void initialize(AbstractRestSession session) throws ApiException {
        ensureBaseUri(session);
    }

    public void onStart(AbstractRestSession session) throws ApiException { }

    /**
     * Creation happens under this handler's lock, so concurrent first callers all get the same
     * DriverVersion.
     */
    public DriverVersion getConnection(AbstractRestSession session) throws ApiException {
        synchronized (this) {
            if (connection == null) {
                connection = new DriverVersion(this.profile);
            }
        }
        return connection;
    }

    /**
     * Rejects a package with no objects by throwing an unchecked RuntimeException, not an
     * ApiException, naming the profile's driver.
     */
    public void checkProfile(AbstractRestSession session, NativeMetaPackage pkg) throws ApiException {
        if (pkg.getObjectCount() == 0) {
            throw new RuntimeException("Missing table definitions in profile for driver " + profile.getDriver());
        }
    }

    public void onRequest(HttpRequestBase request, OperationType op) throws ApiException { }

    public void examineHttpResponse(CloseableHttpResponse response, OperationType op) { }

    public void onResult(UriBuilder ub, Cursor cursor, PagedQuery query) throws ApiException { }

    public String getBaseUri() {
        return this.baseUri;
    }

    public long countRows(AbstractRestSession session, MetaTable table) {
        return -1;
    }

    public boolean canExecute(AbstractRestSession sesson, QueryScope scope, QueryNode statement) {
        return false;
    }

    public boolean canExecuteBatch(AbstractRestSession sesson, QueryScope scope, QueryNode[] statement) {
        return false;
    }

    public void onError(String method, Exception exception, long start) throws ApiException { }

    /**
     * Default for handlers that cannot fetch rows: fails with the no-such-table error for the
     * query's table name, built by the errorFactory argument rather than the field.
     */
    public ArrayList<String[]> fetchRows(AbstractRestSession session, PagedQuery query,
            ZephyrErrors errorFactory, Cursor cursor) throws ApiException {

        throw errorFactory.noSuchTable(query.getQueryMeta().getName());
    }

    public void onQuery(AbstractRestSession session, ExecutionContext ctx) throws ApiException { }

    public void onQueryError(AbstractRestSession session, ExecutionContext context, Throwable e) throws ApiException { }

    public final ConfigOptions getConfigOptions() {
        return this.options;
    }

    /**
     * Each call returns a new PagedReader over the given session, scope and query.
     */
    public PagedResultSet newCursor(ZephyrSession qc, QueryScope sub, PagedQuery pq) {
        return new PagedReader(qc, sub, pq);
    }

    /**
     * Insert and update share buildRequest and differ only in the OperationType; the table
     * argument is not passed on.
     */
    protected HttpResponseData buildInsert(ZephyrSession qc, MetaObject table,
            ColumnMetadata[] meta, int offset, Object[] columns) {
        return buildRequest(qc, meta, offset, columns, OperationType.INSERT);
    }

    protected HttpResponseData buildUpdate(ZephyrSession qc, MetaObject table,
            ColumnMetadata[] meta, int offset, Object[] columns) {
        return buildRequest(qc, meta, offset, columns, OperationType.UPDATE);
    }

    // default is no select
    protected HttpResponseData buildSelect(ZephyrSession qc, MetaObject table,
            ColumnMetadata[] meta, int offset, Object[] columns) {
        return null;
    }

    /**
     * Fills a fresh JSON object from the columns starting at offset; putFields' boolean becomes
     * the success flag, and the JSON text becomes the content even when putFields reports failure.
     */
    protected HttpResponseData buildRequest(ZephyrSession qc, ColumnMetadata[] meta, int offset, Object[] columns,
            OperationType op) {
        ObjectNode node = CoreUtils.JSON_MAPPER.createObjectNode();
        HttpResponseData response = new HttpResponseData();

        response.setSuccessful(PageParser.putFields(node, qc, meta, offset, columns, op));
        response.setContent(node.toString());

        return response;
    }

    /**
     * Carries a multipart entity in place of JSON content; successful is always false here,
     * whatever the entity holds.
     */
    protected HttpResponseData buildEntityRequest(ZephyrSession qc, ColumnMetadata[] meta, int offset, Object[] columns,
            OperationType op) {
        HttpResponseData response = new HttpResponseData();

        response.setSuccessful(false);
        response.setEntity(PageParser.buildMultipartEntity(qc, meta, offset, columns, op));

        return response;
    }

    /**
     * The message comes from the rule's formatting of the response; the last two arguments are not
     * read.
     */
    public ApiException buildHttpError(OperationType op, ActionRule rule,
            RestResponse response, HttpRequestBase request, String ignored, boolean ignored2) {

        String message = rule.formatMessage(response);
        return errorFactory.restHttpError(request, response, message);
    }

}
