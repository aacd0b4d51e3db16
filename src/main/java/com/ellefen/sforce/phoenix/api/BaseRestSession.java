package com.ellefen.sforce.phoenix.api;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.sforce.externals.com.fasterxml.jackson.core.JsonParseException;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonMappingException;
import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.NameValuePair;
import com.ellefen.sforce.externals.org.apache.http.NoHttpResponseException;
import com.ellefen.sforce.externals.org.apache.http.StatusLine;
import com.ellefen.sforce.externals.org.apache.http.client.config.RequestConfig;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.utils.URIBuilder;
import com.ellefen.sforce.externals.org.apache.http.impl.client.CloseableHttpClient;
import com.ellefen.sforce.externals.org.apache.http.impl.client.HttpClientBuilder;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.externals.org.apache.http.protocol.HttpContext;
import com.ellefen.sforce.phoenix.api.auth.AuthenticationAware;
import com.ellefen.sforce.phoenix.api.auth.AuthenticationModel;
import com.ellefen.sforce.phoenix.api.auth.DefaultAuthenticationModel;
import com.ellefen.sforce.phoenix.api.core.DebugRecord;
import com.ellefen.sforce.phoenix.api.core.HttpCacheManager;
import com.ellefen.sforce.phoenix.api.core.HttpClientSettings;
import com.ellefen.sforce.phoenix.api.core.LocalHttpResponse;
import com.ellefen.sforce.phoenix.api.core.LogBuilder;
import com.ellefen.sforce.phoenix.api.core.RequestMode;
import com.ellefen.sforce.phoenix.api.core.RequestOperation;
import com.ellefen.sforce.phoenix.api.core.ResponseAction;
import com.ellefen.sforce.phoenix.api.core.ResponseCapture;
import com.ellefen.sforce.phoenix.api.core.RestAction;
import com.ellefen.sforce.phoenix.api.core.RestEvent;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.StringUtil;
import com.ellefen.sforce.phoenix.api.data.DataPage;
import com.ellefen.sforce.phoenix.api.data.RecordFormatter;
import com.ellefen.sforce.phoenix.api.io.BaseSession;
import com.ellefen.sforce.phoenix.api.io.BulkJob;
import com.ellefen.sforce.phoenix.api.io.ChangeSet;
import com.ellefen.sforce.phoenix.api.io.ColumnDefinition;
import com.ellefen.sforce.phoenix.api.io.ConnectionConfig;
import com.ellefen.sforce.phoenix.api.io.DeletedRowsResult;
import com.ellefen.sforce.phoenix.api.io.ReportResult;
import com.ellefen.sforce.phoenix.api.io.TableSpec;
import com.ellefen.sforce.phoenix.api.io.UnsupportedCommands;
import com.ellefen.sforce.phoenix.api.metadata.ColumnInfo;
import com.ellefen.sforce.phoenix.api.metadata.ForeignKeyInfo;
import com.ellefen.sforce.phoenix.api.metadata.MetadataItem;
import com.ellefen.sforce.phoenix.api.metadata.MetadataRegistry;
import com.ellefen.sforce.phoenix.api.metadata.ReportDefinition;
import com.ellefen.sforce.phoenix.api.metadata.ReportParameter;
import com.ellefen.sforce.phoenix.api.metadata.TableInfo;
import com.ellefen.sforce.phoenix.api.metadata.TypeOverride;
import com.ellefen.sforce.phoenix.api.props.AuthenticationProvider;
import com.ellefen.sforce.phoenix.api.query.CacheQuery;
import com.ellefen.sforce.phoenix.api.query.Query;
import com.ellefen.sforce.phoenix.api.zephyr.BaseUriProvider;
import com.ellefen.sforce.phoenix.sql.OwnerContext;
import com.ellefen.sforce.phoenix.sql.PersistenceConfig;
import com.ellefen.sforce.phoenix.sql.PersistenceMode;
import com.ellefen.sforce.phoenix.sql.error.SqlErrors;
import com.ellefen.sforce.phoenix.sql.lib.FilePersistence;
import com.ellefen.sforce.portal.impl.props.PropertyStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.regex.Pattern;

/**
 * Abstract implementation of the boilerplate code for web clients e.g., REST.
 *
 * <p>It manages a {@link org.apache.http.client.HttpClient}
 * within the instance for simple thread safety.  It implements {@code doREST}
 * to issue web requests and manages error handling logic and retry/recovery
 * contexts.
 *
 */
public abstract class BaseRestSession extends BaseSession implements AuthenticationAware {
	/** session options */
	private final PropertyStore options;

	private AuthenticationModel authModel;

	/** cached web service client */
	private CloseableHttpClient httpClient = null;

	protected SessionRequest request;

	/** REST proxy support -- for non-https */
	private RequestConfig defaultRequestConfig;

	/** REST proxy support -- for https */
	private RequestConfig sslRequestConfig;

	/** list of Phoenix REST events */
	private final ArrayList<RestEvent> restEvents;

	/** name of the debug output file for recording debug entries */
	private final File debugRecordFile;

	/** name of the playback input file or directory */
	private final File debugPlaybackFile;

	private String connectionId;

	/** indicates which data channel should be used for data driver data pages */
	private boolean useDataPage;

	/** optional data page container */
	private DataPage dataPage = null;

	private String jitLoggerName = null;

	/** the HTTP Cache Manager */
	private final HttpCacheManager httpCacheManager;

	/** Empty list for no reports */
	private static final ReportDefinition[] EMPTY_REPORT_LIST = new ReportDefinition[0];

	public static final int TYPE_SYNTAX_ODBC = 2;

	public static final int TYPE_SYNTAX_JDBC = 4;

	/** default constructor */
	protected BaseRestSession(DriverFactory factory, ConnectionConfig connConfig, PropertyStore sOpts, PropertyStore cOpts, MetadataRegistry mdMap) {
		super(factory, connConfig, mdMap);
		options = sOpts;
		configOptions = cOpts;
		// A null event list turns off event recording throughout doRESTImpl.
		restEvents = sOpts.isEnabled("RecordRESTEvents") ? new ArrayList<RestEvent>() : null;

		httpCacheManager = HttpCacheManager.getInstance(this);

		String s = sOpts.getString("DebugRecord");
		debugRecordFile = StringUtil.isEmpty(s) ? null : new File(s);

		s = sOpts.getString("DebugPlayback");
		debugPlaybackFile = StringUtil.isEmpty(s) ? null : new File(s);

		s = sOpts.getString("RecordRESTEntities");
		if (StringUtil.isEmpty(s)) {
			recordEntityPattern = null;
		} else {
			recordEntityPattern = Pattern.compile(s, Pattern.CASE_INSENSITIVE);
		}

		AuthenticationProvider ap = MetadataRegistry.getAuthenticationProvider(factory.getDriver());

		String id = null;
		if (sOpts.getTemplate().findOption("authenticationMethod") != null) // avoid trying to default an 'invalid' option
			id = sOpts.getString("authenticationMethod");
		// Without a provider, the default model is used. Attaching to a session request may
		// replace it later.
		authModel = (ap == null) ? new DefaultAuthenticationModel() : ap.getAuthenticationModel(id);
	}

	/**
	 * Attaches this session to the request supplied by the session host.
	 */
	private void openByAttaching() {
		if (request != null)
			// can only attach a session to an empty connection
			throw getError().newError(9505);
		if (logBuilder.isLoggable(Level.FINE))
			logBuilder.startLogMessage().addLogPair("ServerName", options.getString("servername")).addLogPair("SessionOptionsString", options.toOptionString())
					.addLogPair("ConfigOptionsString", configOptions.toOptionString()).log(Level.FINE, getClass().getName() + ".open");
		try {
			// A model supplied by the session request replaces the session's own.
			this.request = sessionContext.getRequestHost().attach(this);
			AuthenticationModel alt = request.getAuthenticationModel();
			if (alt != null) {
				authModel = alt;
			}
			webServiceCallCount++;
		} catch (PhoenixException pe) {
			// Error 9900 from attaching is reported as 9957, with the original message.
			if (pe.getErrorCode() == 9900) {
				throw PhoenixError.newException(null, pe, 9957, new Object[]{pe.getMessage()});
			} else {
				throw pe;
			}
		}

	}

	/**
	 * internal version of open() method, to deal with reauth and reopen operations --
	 * should be compatible with closeInternal
	 *
	 * @throws com.ellefen.sforce.phoenix.api.PhoenixException
	 */
	public final void openInternal() {
		// Unless deferred, authentication and the health check run before attaching and before the
		// request is opened.
		if (!deferAuthentication()) {
			authModel.authenticate(this);
			doHealthCheck();
		}

		if (sessionContext.getRequestHost() != null) {
			openByAttaching();
		}

		// mirror closeInternal() structure
		open();
	}

	/**
	 * Re-authenticates and re-opens the session.
	 */
	private final void reopenInternal() {
		authModel.reauthenticate(this);
		// mirror openInternal() structure
		open();
	}

	/**
	 * Internal close: detaches from the session host, closes the session and releases the HTTP resources.
	 * @throws com.ellefen.sforce.phoenix.api.PhoenixException
	 */
	public final void closeInternal() {
		// Order: detach from the host, close the request, release the cache, then close the
		// client.
		if (sessionContext.getRequestHost() != null)
			sessionContext.getRequestHost().detach(this);
		close();
		httpCacheManager.release();
		// release any resources used by the HttpClient object
		if ( httpClient != null ) {
			try {
				httpClient.close();
			} catch (IOException e) {
				throw PhoenixError.newException(9978, new Object[]{e.getMessage()});
			}
		}
	}

	/**
	 * Opens the attached session request, if any.
	 * @throws PhoenixException
	 */
	@Override
	public void open() {
		if (request != null)
			request.openRequest(this);
	}

	/**
	 * Closes the attached session request, if any.
	 */
	@Override
	public void close() {
		if (request != null)
			request.closeRequest(this);
	}

	/**
	 * Whether authentication is deferred rather than done on open. Defaults to authenticating on open.
	 */
	public boolean deferAuthentication() {
		return false;
	}

	/**
	 * Do a heartbeat check on a freshly authenticated session if needed.
	 */
	public void doHealthCheck() {
		String serviceName = null;
		HttpGet getR = null;

		serviceName = getOptions().getString("HealthURI");
		// With no HealthURI, there is no health check.
		if (serviceName == null)
			return;

		// An absolute http(s) URI is used as is. Anything else is resolved against the server
		// settings and is only checked if that gives http or https.
		if (serviceName.matches("^https?:.*")) {
			getR = new HttpGet(serviceName);
		} else {
			try {
				URI uri = getAugmentedServiceName(serviceName, null);
				if (uri.getScheme().matches("^https?$")) {
					getR = new HttpGet(uri);
				}
			} catch (URISyntaxException e) {
				throw PhoenixError.uriSyntaxException(e);
			}
		}

		// The body is ignored, but a failing action from the action map still throws.
		if (getR != null)
			// ignore response
			doREST(getR, RequestOperation.HEALTH, null, RequestMode.AUTO, "healthuri");

	}

	/**
	 * Create (if necessary) web service client.
	 *
	 * @return  web service (HTTP) client object
	 */
	public synchronized CloseableHttpClient getClient() {
		// Created once per session, with its proxy request configs set at the same time.
		// Synchronized so concurrent calls do not build two clients.
		if (httpClient == null) {

			HttpClientBuilder builder = HttpClientBuilder.create();
			HttpClientSettings settings = new HttpClientSettings(factory, options);
			settings.configure(builder);
			httpClient = builder.build();
			defaultRequestConfig = settings.getHttpRequestConfig();
			sslRequestConfig = settings.getHttpsRequestConfig();
		}

		return httpClient;
	}

	/**
	 * Returns a parser for the response of the given request. None by default.
	 *
	 * @param pReq the request to parse
	 * @param context the parse context
	 * @return parser specific to the entity type of the request passed in, or null
	 */
	public ResponseParser createParseResponse(ParseRequest pReq, ParseContext context) {
		return null;
	}

	/**
	 * Returns the proxy configuration for the request, or null if the host is excluded by
	 * the {@code http.nonProxyHosts} system property or no proxy is configured.
	 *
	 * @return the proxy
	 */
	private RequestConfig getProxy(HttpRequestBase httpRequest) {
		RequestConfig proxy;
		if (httpClient == null)
			getClient();

		// The proxy settings are created together with the client, which is why getClient is
		// called first. The https config is used only for https URIs.
		proxy = "https".equals(httpRequest.getURI().getScheme()) ? sslRequestConfig : defaultRequestConfig;
		if (proxy == null)
			return null;

		String nonProxyHosts = System.getProperty("http.nonProxyHosts");
		if (StringUtil.isEmpty(nonProxyHosts))
			return proxy;

		String host = httpRequest.getURI().getHost();

		// Entries are separated by '|'. A leading '*' matches a suffix ("*.local"). A trailing '*'
		// matches a prefix ("intranet*"). Stars at both ends match a substring ("*corp*"). No star
		// means the whole host must match. A matching host gets no proxy.
		for (String s : StringUtil.split((CharSequence) nonProxyHosts, '|')) {
			int flag = 0;
			if (s.startsWith("*"))
				flag += 1; // wildcard at the beginning
			if (s.endsWith("*"))
				flag += 2; // or at the end
			switch (flag) {
				// 3 -> wildcards at both ends
				default:
					if (s.length() == 1 || host.contains(s.substring(1, s.length() - 1)))
						return null;
					break;
				case 0:
					// bare host names must be matched in entirety
					if (host.equals(s))
						return null;
					break;
				case 1:
					if (host.endsWith(s.substring(1)))
						return null;
					break;
				case 2:
					if (host.startsWith(s.substring(0, s.length() - 1)))
						return null;
			}
		}

		return proxy;
	}

	/**
	 * Generate the appropriate exception.  Needs to be overriden for non-SQL errors.
	 *
	 * @return new instance of a SQL error object
	 */
	@Override
	public PhoenixError createError() {
		return new PhoenixError(factory.getDriver(), getLogBuilder());
	}

	/** Accessor for factory object */
	@Override
	public final DriverFactory getFactory() {
		return factory;
	}

	/**
	 * Access options wrapper
	 *
	 * @return the property set wrapper
	 */
	@Override
	public final PropertyStore getOptions() {
		return options;
	}

	/**
	 * Access top-level config options wrapper
	 *
	 * @return the property set wrapper
	 */
	@Override
	public final PropertyStore getConfigOptions() {
		return configOptions;
	}

	public boolean useUpperCaseIdentifiers() {
		return configOptions.getBoolean("UppercaseIdentifiers");
	}

	/**
	 * Access the HTTP Cache Manager instance.
	 *
	 * @return  the HTTP caching engine
	 */
	public final HttpCacheManager getHttpCacheManager() {
		return httpCacheManager;
	}

	/**
	 * Returns the native command text for the query.
	 *
	 * @param query
	 */
	@Override
	public abstract String getNativeCommandText(Query query);

	/**
	 * Get the row count for a table. Stub: return -1.
	 *
	 * @param tableInfo
	 */
	@Override
	public long getTableRowCount(TableInfo tableInfo) {
		return -1; // invalid value
	}

	@Override
	public ReportResult executeReport(ReportDefinition reportDef, ReportParameter[] params, Object[] values) {
		return null;
	}

	/**
	 * Sets the Skip and Limit values for the query by adding a new SkipAndLimit object to the query.
	 *
	 * @param queryMeta the Query object
	 * @param skipValue the skip value to set
	 * @param limitValue the limit value to set
	 */
	@Override
	public void pushSkipAndLimit(Query queryMeta, int skipValue, int limitValue) {
		queryMeta.addMetaOption(new SkipAndLimit(skipValue, limitValue));
	}

	/**
	 * Returns the DefaultQueryOptions of the connection, with "/*" appended to each key.
	 *
	 * @return default query options
	 */
	public Map<String, String> getDefaultQueryOptions() {
		Map<String, String> localDefaultOptions = new HashMap<String, String>();
		Map<String, String> driverOptions = getOptions().getMap("DefaultQueryOptions");
		if (null != driverOptions)
			for (Map.Entry<String, String> entry : driverOptions.entrySet())
				localDefaultOptions.put(entry.getKey() + "/*", entry.getValue());
		return localDefaultOptions;
	}

	/**
	 * Returns the list of reports. Empty by default.
	 *
	 * @return the report definitions
	 */
	@Override
	public ReportDefinition[] buildReportList() {
		return EMPTY_REPORT_LIST;
	}

	/**
	 * Loads the parameter information of a report. No-op by default.
	 *
	 * @param def
	 */
	@Override
	public void loadReportParameterInfo(ReportDefinition def) {

	}

	/**
	 * Perform the given changes. Not supported by default.
	 */
	@Override
	public int changeRows(ChangeSet cs) {
		throw SqlErrors.error(9073);
	}

	private int typeSyntax = 0;
	private int webServiceCallCount = 0;
	private long webServiceFetchCount = 0;
	private int webServiceOrderByCount = 0;
	private int webServiceSkipCount = 0;
	private int webServiceLimitCount = 0;
	private int totalWebServiceCallCount = 0;

	private int totalRestCallCount = 0;

	/**
	 * Timestamp of last open or reopen call.
	 */
	private long openTimestamp = 0;

	public void setTypeSyntax(int typeSyntax) {
		this.typeSyntax = typeSyntax;
	}

	public int getTypeSyntax() {
		return typeSyntax;
	}

	/**
	 * While attached, the per-request counters live in the session request, so every session
	 * sharing it updates the same figures. The totals below always stay per session.
	 */
	@Override
	public void incrementWebServiceCallCount(boolean isWebServiceCall) {
		if (request == null)
			++webServiceCallCount;
		else
			request.incrementWebServiceCallCount(isWebServiceCall);
		if (isWebServiceCall)
			++totalWebServiceCallCount;
		else
			++totalRestCallCount;
	}

	@Override
	public int getWebServiceCallCount() {
		if (request == null)
			return webServiceCallCount;
		return request.getWebServiceCallCount();
	}

	@Override
	public void setWebServiceCallCount(int webServiceCallCount) {
		if (request == null)
			this.webServiceCallCount = webServiceCallCount;
		else
			request.setWebServiceCallCount(webServiceCallCount);
	}

	@Override
	public int getTotalWebServiceCallCount() {
		return totalWebServiceCallCount;
	}

	@Override
	public int getTotalRestCallCount() {
		return totalRestCallCount;
	}

	@Override
	public long getWebServiceFetchCount() {
		if (request == null)
			return webServiceFetchCount;
		else
			return request.getWebServiceFetchCount();
	}

	@Override
	public void addWebServiceFetchCount(int rowsReturned) {
		if (request == null)
			webServiceFetchCount += rowsReturned;
		else
			request.addWebServiceFetchCount(rowsReturned);

	}

	@Override
	public void setWebServiceFetchCount(long webServiceFetchCount) {
		if (request == null)
			this.webServiceFetchCount = webServiceFetchCount;
		else
			request.setWebServiceFetchCount(webServiceFetchCount);
	}

	@Override
	public int getWebServiceOrderByCount() {
		if (request == null)
			return webServiceOrderByCount;
		return request.getWebServiceOrderByCount();
	}

	@Override
	public void incrementWebServiceOrderByCount() {
		if (request == null)
			++webServiceOrderByCount;
		else
			request.incrementWebServiceOrderByCount();
	}

	@Override
	public void decrementWebServiceOrderByCount() {
		if (request == null)
			--webServiceOrderByCount;
		else
			request.decrementWebServiceOrderByCount();

	}

	@Override
	public void setWebServiceOrderByCount(int webServiceOrderByCount) {
		if (request == null)
			this.webServiceOrderByCount = webServiceOrderByCount;
		else
			request.setWebServiceOrderByCount(webServiceOrderByCount);
	}

	@Override
	public int getWebServiceSkipCount() {
		if (request == null)
			return webServiceSkipCount;
		return request.getWebServiceSkipCount();
	}

	@Override
	public void incrementWebServiceSkipCount() {
		if (request == null)
			++webServiceSkipCount;
		else
			request.incrementWebServiceSkipCount();
	}

	@Override
	public void decrementWebServiceSkipCount() {
		if (request == null)
			--webServiceSkipCount;
		else
			request.decrementWebServiceSkipCount();
	}

	@Override
	public void setWebServiceSkipCount(int webServiceSkipCount) {
		if (request == null)
			this.webServiceSkipCount = webServiceSkipCount;
		else
			request.setWebServiceSkipCount(webServiceSkipCount);
	}

	@Override
	public int getWebServiceLimitCount() {
		if (request == null)
			return webServiceLimitCount;
		return request.getWebServiceLimitCount();
	}

	@Override
	public void incrementWebServiceLimitCount() {
		if (request == null)
			++webServiceLimitCount;
		else
			request.incrementWebServiceLimitCount();
	}

	@Override
	public void decrementWebServiceLimitCount() {
		if (request == null)
			--webServiceLimitCount;
		else
			request.decrementWebServiceLimitCount();
	}

	@Override
	public void setWebServiceLimitCount(int webServiceLimitCount) {
		if (request == null)
			this.webServiceLimitCount = webServiceLimitCount;
		else
			request.setWebServiceLimitCount(webServiceLimitCount);
	}

	/*
	 * Start of Bulk Transfer session specific methods
	 */

	/**
	 * Bulk data transfer operations are enabled if the maximum batch size is positive.
	 *
	 * @param dmlStmtCount
	 * @return max rows
	 */
	@Override
	public int getBulkMaxBatchSize(int dmlStmtCount) {
		return 0; // disabled by default
	}

	/**
	 * Create a bulk table data transfer request context.
	 *
	 * @param type the type of the job
	 * @return bulk data transfer job descriptor
	 */
	@Override
	public BulkJob createBulkJob(BulkJob.BulkJobType type) {
		return null;
	}

	/*
	 * End of Bulk Transfer session specific methods
	 */

	/** create a table. */
	@Override
	public HashMap<String, Integer> createTable(TableSpec pNewTableSpec) {
		throw UnsupportedCommands.unsupportedCommand("CREATE TABLE");
	}

	/** drop a table. */
	@Override
	public HashMap<String, Integer> dropTable(TableInfo pTableInfo, boolean pCascade) {
		throw UnsupportedCommands.unsupportedCommand("DROP TABLE");
	}

	/** modify a table. */
	@Override
	public HashMap<String, Integer> alterAddColumn(TableInfo pTableInfo, ColumnDefinition pCd, int pPosition) {
		throw UnsupportedCommands.unsupportedCommand("ALTER TABLE ADD COLUMN");
	}

	/** modify a table. */
	@Override
	public HashMap<String, Integer> alterDropColumn(ColumnInfo pCi) {
		throw UnsupportedCommands.unsupportedCommand("ALTER TABLE DROP COLUMN");
	}

	@Override
	public HashMap<String, Integer> alterAddForeignKey(TableInfo pTableInfo, ColumnInfo pForeignKeyColumn, ForeignKeyInfo pParentKey) {
		throw UnsupportedCommands.unsupportedCommand("ALTER TABLE ADD FOREIGN KEY");
	}

	/**
	 * Return the server time. The base implementation returns system time.
	 */
	@Override
	public long getServerTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Returns a list of the cache's deleted rows.
	 *
	 * @param tableInfo the table for which to retrieve deleted rows
	 * @param query     the logical query to be processed (contains filter)
	 * @param mark      grow time marker
	 * @return the deleted rows
	 */
	@Override
	public DeletedRowsResult getCacheDeletedRows(TableInfo tableInfo, CacheQuery query, long mark) {
		// No-op
		return null;
	}

	/**
	 * Base stub to get session version.
	 */
	@Override
	public String getVersion() {
		return factory.getVersion();
	}

	@Override
	public String getInstanceName() {
		return null;
	}

	/**
	 * @return the list of recorded Phoenix REST events
	 */
	public final List<RestEvent> getRestEvents() {
		return restEvents;
	}

	/**
	 * Builds a URI from a service name. A query string in the service name is split on "&amp;" into
	 * name-value pairs that are added to the parameter list.
	 *
	 * @param serviceName   - the service name, possibly with a query string
	 * @param params        - additional parameters, may be null
	 *
	 * @return uri generated merging serviceName and parameters
	 *
	 * @throws URISyntaxException
	 */
	public final URI getAugmentedServiceName(String serviceName, List<NameValuePair> params) throws URISyntaxException {
		// A query string in the service name is moved into parameters. For example,
		// "accounts?limit=10&offset=0" becomes the path "accounts" with limit=10 and offset=0.
		// A piece without '=' is a name with no value. Values are taken as written, not decoded.
		int ix = serviceName.indexOf('?');
		if (ix != -1) {
			String[] pA = StringUtil.split((CharSequence) serviceName.substring(ix + 1), '&');
			// The caller's list is copied before pairs are added, so it is not changed.
			params = params == null ? new ArrayList<NameValuePair>(pA.length) : new ArrayList<NameValuePair>(params);
			serviceName = serviceName.substring(0, ix);
			for (String pv: pA) {
				int eix = pv.indexOf('=');
				if (eix == -1)
					params.add(new BasicNameValuePair(pv, null));
				else
					params.add(new BasicNameValuePair(pv.substring(0, eix), pv.substring(eix + 1)));
			}
		}

		return getAugmentedServiceNameBuilder(serviceName, params, null).build();
	}

	public final URIBuilder getAugmentedServiceNameBuilder(CharSequence opathPre, List<NameValuePair> params, RestConfig metaMapConfig) {
		String emeth = this.options.getString("encryptionMethod");
		Integer portnum = this.options.getInteger("portnumber");

		boolean globalFlag = true;

		// Without an explicit config, the session's metadata map config is used, when there is
		// one.
		if (metaMapConfig == null && getMetaMap() != null)
			metaMapConfig = (RestConfig) getMetaMap().getConfig();

		String ourServerName = null;
		String ourServerPath = options.getString("ServerPath");

		// The server location comes from the first available of these: the factory's base URI, the
		// servername option, the metadata config's base URI, or the path itself.
		if (factory instanceof BaseUriProvider) {
			// the driver's base URI takes precedence
			ourServerName = ((BaseUriProvider) factory).getBaseUri();
			// When the factory provides no base URI, globalFlag is false. The scheme check below
			// is then skipped, so an "https:" or "http:" prefix on the server name does not change
			// encryptionMethod.
			globalFlag = ourServerName != null;
		}

		if (ourServerName == null) {
			ourServerName = this.options.getString("servername");
			if (metaMapConfig != null && ourServerName == null)
				ourServerName = metaMapConfig.getBaseUri();
			// With no server name at all, the path becomes the location. The empty encryption
			// method selects the file scheme, unless a "file:" or "res:" prefix applies.
			if (ourServerName == null) {
				// no server name: use the path as the full location
				emeth = "";
				ourServerName = opathPre.toString();
				ourServerPath = null;
				opathPre = null;
			} else if (opathPre != null) {
				try {
					// An absolute URL is reduced to its path, query and fragment, so the
					// configured server supplies the host.
					opathPre = removeHostname(opathPre);
				} catch (MalformedURLException exc) {
					// not an absolute URL, keep the path as is
				}
			}
		}

		// an explicit scheme in the server name overrides the encryption method
		if (globalFlag) {
			if (ourServerName.startsWith("https:"))
				emeth = "SSL";
			if (ourServerName.startsWith("http:"))
				emeth = "NoEncryption";
		}

		return BaseRestSession.getAugmentedServiceNameBuilder(emeth, ourServerName, portnum, ourServerPath, opathPre, params);
	}

	protected String removeHostname(CharSequence opathPre) throws MalformedURLException {
		URL ourl = new URL(opathPre.toString());
		StringBuilder pathsb = new StringBuilder(ourl.getPath());
		if (ourl.getQuery() != null)
			pathsb.append('?').append(ourl.getQuery());
		if (ourl.getRef() != null)
			pathsb.append('#').append(ourl.getRef());
		return pathsb.toString();
	}

	/**
	 * Method to construct a {@link URIBuilder} object from the supplied parameters.
	 * @param encryptMethod "SSL" selects https, "NoEncryption" selects http, anything else selects file.
	 *   A "file:" or "res:" prefix on serverName overrides the scheme.
	 * @param serverName
	 * @param portNumber
	 * @param serverPath
	 * @param serviceName
	 * @param paramList
	 * @return an easy-to-use URIBuilder object
	 */
	public static final URIBuilder getAugmentedServiceNameBuilder(String encryptMethod, String serverName, Integer portNumber, String serverPath, CharSequence serviceName, List<NameValuePair> paramList) {
		String protocol;

		// Port 0 means no port in the URI. The default port for the chosen scheme is also cleared.
		if (portNumber == null)
			portNumber = 0;
		// default ports are left out of the URI
		if ("SSL".equalsIgnoreCase(encryptMethod)) {
			protocol = "https";
			if (portNumber == 443) {
				portNumber = 0;
			}
		} else if ("NoEncryption".equalsIgnoreCase(encryptMethod)) {
			protocol = "http";
			if (portNumber == 80) {
				portNumber = 0;
			}
		} else {
			// protocol defaults to file
			protocol = "file";
		}

		if (serverName == null) {
			serverName = "";
		}

		// Any scheme prefix is cut from the server name. "file:" and "res:" also set the scheme;
		// "http:" and "https:" leave it to encryptMethod.
		if (serverName.length() > 0) {
			if (serverName.startsWith("https:"))
				serverName = serverName.substring(6);
			else if (serverName.startsWith("http:"))
				serverName = serverName.substring(5);
			else if (serverName.startsWith("file:")) {
				serverName = serverName.substring(5);
				protocol = "file";
			} else if (serverName.startsWith("res:")) {
				serverName = serverName.substring(4);
				protocol = "res";
			}
		}

		serverName = StringUtil.trim(serverName, '/');
		// a slash in the server name separates the host from a path that replaces the server path
		int sx = serverName.indexOf('/');
		// For example, "host/v2" gives the host "host" and the server path "/v2". Any serverPath
		// argument is then ignored.
		boolean serverNameCheck = sx > -1;
		if (serverNameCheck) {
			serverPath = serverName.substring(sx);
			serverName = serverName.substring(0, sx);
		}

		String spath;
		if (serverPath == null)
			spath = "/";
		else spath = serverPath.startsWith("/") ? serverPath : '/' + serverPath;

		CharSequence servicePath;
		// Joins the base path and the service name with exactly one slash. "/v2/" + "/items" and
		// "/v2" + "items" both give "/v2/items". A null service name leaves just the base path.
		if (spath.endsWith("/") && serviceName != null && serviceName.length() > 0 && serviceName.charAt(0) == '/') {
			// avoid a double slash between base path and service name
			servicePath = spath + serviceName.toString().substring(1);
		} else if (serviceName == null) {
			servicePath = spath;
		} else if (!spath.endsWith("/") && (serviceName.length() == 0 || serviceName.charAt(0) != '/')) {
			servicePath = spath + '/' + serviceName;
		} else {
			servicePath = spath + serviceName;
		}
		String serviceNamePath = servicePath.toString();

		URIBuilder ub = new URIBuilder();

		ub.setScheme(protocol);
		ub.setHost(serverName);
		ub.setPath(serviceNamePath);
		int pl = portNumber;
		if (pl > 0) {
			ub.setPort(portNumber);
		}
		if (paramList != null)
			ub.setParameters(paramList);

		// decode escaped '/' and '?' inside path segments so they are kept as part of the segment
		serviceNamePath = serviceNamePath.toUpperCase();
		// The upper-cased copy is used only for this test, so lowercase escapes are detected too.
		if (serviceNamePath.contains("%2F") || serviceNamePath.contains("%3F")) {
			boolean patched = false;
			List<String> ll = ub.getPathSegments();
			ListIterator<String> li = ll.listIterator();
			while (li.hasNext()) {
				String part = li.next();
				if (part != null && (part.contains("%2F") || part.contains("%2f") || part.contains("%3F") || part.contains("%3f"))) {
					try {
						// Every Java platform must support UTF-8, so the catch below is not
						// expected to run.
						li.set(URLDecoder.decode(part, "UTF-8"));
						patched = true;
					} catch (UnsupportedEncodingException e) {
					}
				}
			}
			if (patched)
				ub.setPathSegments(ll);
		}

		return ub;
	}

	/**
	 * Issues the request for the given RequestOperation and wraps the response in a RestResponse.
	 *
	 * @param httpRequest
	 * @param operation
	 * @param responseParser
	 * @param identity for log suppression
	 *
	 * @return the REST response object
	 *
	 * @throws PhoenixException
	 */
	public final RestResponse doREST(HttpRequestBase httpRequest, RequestOperation operation, ResponseParser responseParser, String identity) {
		try {
			// Only SELECT asks for binary stream parsing. The connection is released whether the
			// call returns or throws.
			return doRESTImpl(httpRequest, operation, responseParser, operation == RequestOperation.SELECT, RequestMode.AUTO, identity, request);
		} finally {
			StringUtil.releaseConnection(httpRequest);
		}
	}

	public final RestResponse doREST(HttpRequestBase httpRequest, RequestOperation operation, ResponseParser responseParser, RequestMode requestMode, String identity) {
		try {
			return doRESTImpl(httpRequest, operation, responseParser, operation == RequestOperation.SELECT, requestMode, identity, request);
		} finally {
			StringUtil.releaseConnection(httpRequest);
		}
	}

	public final RestResponse doREST(HttpGet getRequest, RequestMode mode, String identity) {
		try {
			return doRESTImpl(getRequest, RequestOperation.SELECT, null, true, mode, identity, request);
		} finally {
			StringUtil.releaseConnection(getRequest);
		}
	}

	/**
	 * Variation of doREST that issues the request on behalf of the given session request.
	 *
	 * @param httpRequest
	 * @param operation
	 * @param responseParser
	 * @param requestMode
	 * @param identity
	 * @param useRequest the session request managing the call
	 * @return the REST response object
	 */
	public final RestResponse doREST(HttpRequestBase httpRequest, RequestOperation operation, ResponseParser responseParser, RequestMode requestMode, String identity, SessionRequest useRequest) {
		try {
			return doRESTImpl(httpRequest, operation, responseParser, operation == RequestOperation.SELECT, requestMode, identity, useRequest);
		} finally {
			StringUtil.releaseConnection(httpRequest);
		}
	}

	public final void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}

	private String getConnectionId() {
		// A random id is generated on first use. Debug record and playback indexes are kept per
		// id.
		if (StringUtil.isEmpty(connectionId)) {
			connectionId = UUID.randomUUID().toString();
		}
		return connectionId;
	}

	/**
	 * Set the JIT Logger name
	 *
	 * @param logName the name of the JIT logger
	 */
	public void setJITLoggerName(String logName) {
		this.jitLoggerName = logName;
	}

	/**
	 * Get the JIT Logger name
	 *
	 * @return the name of the JIT logger
	 */
	public String getJITLoggerName() {
		return jitLoggerName;
	}

	/**
	 * Implementation of doREST. Issues the request (or serves it from the cache or a local source), records
	 * the REST event, maps the response to an action and retries, resets or re-authenticates as that action
	 * requires, within the configured retry count and time limit.
	 *
	 * @param httpRequest
	 * @param operation
	 * @param responseParser
	 * @param parseBinaryStream
	 * @param requestMode
	 * @param identity
	 * @param metaSession the session request managing the call, may be null
	 *
	 * @return  the Phoenix REST response object wrapping the retrieved web service response
	 *
	 * @throws PhoenixException
	 */
	private final RestResponse doRESTImpl(HttpRequestBase httpRequest, RequestOperation operation, ResponseParser responseParser, boolean parseBinaryStream, RequestMode requestMode, String identity, SessionRequest metaSession) {
		// identifies the open this request belongs to, so that a reset or reauthentication is done only once
		long openedTime = metaSession == null ? openTimestamp : metaSession.getOpenedOrReopenedTimestamp();

		// NOAUTH operations are sent without authentication headers.
		if (operation != RequestOperation.NOAUTH)
			authModel.setHttpHeaders(this, httpRequest, operation.getBaseOperation());

		adjustHttpMethod(httpRequest, operation.getBaseOperation());

		CloseableHttpResponse httpResponse = null;

		RestEvent responseEvent = null;

		LogBuilder tracer = getLogBuilder();
		PhoenixError olde = getError();
		// LOGIN is retried at most once
		int ntries = operation == RequestOperation.LOGIN ? 1 : options.getInteger("WSRetryCount");
		// This is the overall time budget for all attempts, in milliseconds. For example,
		// WSRetryCount 3 and WSTimeout 30 give (3 + 1) * 30 * 1000 = 120000 ms. The 1000L makes
		// the final product a long.
		long timeout = (ntries + 1) * options.getInteger("WSTimeout") * 1000L;

		// ntmark marks the start of the whole call and is used for the event and the response's
		// elapsed time. ltmark and etmark mark the start and end of each attempt.
		long ntmark = System.currentTimeMillis(), mtmark = ntmark;
		long ltmark = ntmark, etmark = 0;

		// overall deadline for all attempts
		mtmark += timeout;

		boolean redo = true;
		boolean authPending = false;

		// The second argument is true when REST events are not being recorded.
		ResponseCapture responseCapture = new ResponseCapture(parseBinaryStream, restEvents == null);

		// WSCompressData 1 sends an empty Accept-Encoding. Otherwise compression is offered,
		// unless the caller already set that header.
		if (options.getInteger("WSCompressData") == 1) {
			httpRequest.setHeader("Accept-Encoding", "");
		} else if (!httpRequest.containsHeader("Accept-Encoding")) {
			httpRequest.setHeader("Accept-Encoding", "gzip,x-gzip,deflate");
		}
		// A User-Agent set by the caller is kept.
		if ( httpRequest.getFirstHeader("User-Agent") == null )
			applyUserAgent(httpRequest);

		IOException lastException = null;
		int n = 0;
		// Each pass is one attempt, so up to ntries + 1 attempts are made. The switch below can
		// change ntries during the loop: OK and ZERO_ROWS set it to 0, and RETRY_ONCE and a
		// first-attempt reauthentication set it to 1. An attempt also ends early when redo is
		// false or when a response is returned.
		while (n <= ntries && redo) {
			lastException = null;
			httpResponse = null;
			OwnerContext ownerSession = getOwnerContext().getOwnerSession();
			// Without an owner session, the event label is the identity prefixed with "--".
			String orgId = ownerSession == null ? "--" + identity : ownerSession.getSessionLabel();
			boolean stashResponse = false;
			boolean conditionalGet = false;
			try {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.startLogMessage();
					logRequest(tracer, operation, httpRequest);
					tracer.log(Level.FINE, identity);
				}

				IOException e = null;
				try {
					ltmark = System.currentTimeMillis();
					// In playback mode, the network, the cache and local sources are all skipped.
					// Each response is read from the recorded file for this connection's next
					// index.
					if (debugPlaybackFile != null) {
						int recordIndex = DebugRecords.getRecordIndex(getConnectionId());
						File playbackFile = DebugRecords.getPlaybackFile(debugPlaybackFile, recordIndex);
						httpResponse = new LocalHttpResponse(httpRequest, responseCapture, playbackFile);
					} else if (httpRequest.getURI().getScheme() != null && !httpRequest.getURI().getScheme().equals("file")) {
						if (httpRequest.getURI().getScheme().equals("res")) {
							checkEndpointWritability(httpRequest, operation);
							String temppath = StringUtil.trim(httpRequest.getURI().getSchemeSpecificPart(), '/');
							httpResponse = new LocalHttpResponse(
									responseCapture,
									LocalHttpResponse.LocalSource.RES, this, temppath, requestMode);
						} else if (httpRequest.getURI().getScheme().equals("data")) {
							checkEndpointWritability(httpRequest, operation);
							httpResponse = new LocalHttpResponse(
									responseCapture,
									LocalHttpResponse.LocalSource.DATA, this, httpRequest.getURI().toString(), requestMode);
						} else if (httpRequest.getURI().getScheme().equals("jar")) {
							checkEndpointWritability(httpRequest, operation);
							httpResponse = new LocalHttpResponse(
									responseCapture,
									LocalHttpResponse.LocalSource.JAR, this, httpRequest.getURI().toString(), requestMode);
						} else {
							// a cached response is returned in pin mode, or when it has no ETag and has not expired
							RestResponse cachedResponse = httpCacheManager.find(httpRequest);
							if (cachedResponse != null) {
								if (responseParser != null)
									responseParser.setResponse(cachedResponse);
								// In pin mode, any cached response is used without contacting the
								// server.
								if (httpCacheManager.getPinMode()) {
									conditionalGet = true;
									// Returning here still runs the finally below. The attempt is
									// counted, and an event flagged as a conditional get is
									// recorded.
									return cachedResponse;
								}
								if (cachedResponse.getETag() == null && !cachedResponse.isExpired(ltmark)) {
									conditionalGet = true;
									return cachedResponse;
								}
							}

							RequestConfig proxy = getProxy(httpRequest);
							if (proxy != null) {
								httpRequest.setConfig(proxy);
							}

							// A cached response with an ETag is revalidated. A 304 then returns
							// the cached copy instead of a new body.
							boolean etagSent = false;
							if (cachedResponse != null && cachedResponse.getETag() != null) {
								etagSent = true;
								httpRequest.setHeader("If-None-Match", cachedResponse.getETag());
							}
							// Passes the session request's HttpContext when there is one.
							// Otherwise the client's default context applies.
							HttpContext httpContext = metaSession == null ? null : metaSession.getHttpContext();
							httpResponse = getClient().execute(httpRequest, responseCapture, httpContext);
							// not modified: serve the cached response
							if (etagSent && httpResponse.getStatusLine().getStatusCode() == 304) {
								writeDebugRecordEntry(httpRequest, operation, orgId, ltmark, httpResponse, responseCapture);
								conditionalGet = true;
								return cachedResponse;
							}
							// Only responses fetched over the network are offered to the cache.
							stashResponse = true;
						}
					} else {
						checkEndpointWritability(httpRequest, operation);
						String path = httpRequest.getURI().getSchemeSpecificPart();
						httpResponse = new LocalHttpResponse(
								responseCapture,
								LocalHttpResponse.LocalSource.FILE, this, path, requestMode);
					}
					// Playback runs never write debug records. A 304 has already been recorded
					// above, before returning.
					if (debugPlaybackFile == null) {
						writeDebugRecordEntry(httpRequest, operation, orgId, ltmark, httpResponse, responseCapture);
					}
				} catch (ConnectException ce) {
					// Connection and no-response failures are kept in e rather than thrown. The
					// action map then decides what to do with a null response.
					e = ce;
				} catch (NoHttpResponseException ce) {
					e = ce;
				} catch (IOException ioe) {
					e = ioe;
					// With RetryExceptions set, other I/O errors skip action mapping and go
					// straight to the outer handler.
					if (options.isOptionSet("RetryExceptions"))
						throw ioe;
				} finally {
					// Every attempt counts as a REST call, including cache hits and failed
					// attempts.
					incrementWebServiceCallCount(false);
					etmark = System.currentTimeMillis();
					// The attempt duration in milliseconds, truncated to int.
					int elapsed = (int) (etmark - ltmark);
					if (restEvents != null) {
						// Event defaults are offset 0, one row and entity type -1. An identity
						// parse request keeps offset 0 and count 1. A call without a parser
						// records a count of 0.
						int offset = 0;
						int count = 1;
						int entityType = -1;

						if (responseParser != null) {
							entityType = responseParser.getParseRequest().getEntityType();
							if (!responseParser.getParseRequest().isIdentity()) {
								offset = responseParser.getPaging().getOffset();
								count = responseParser.getPaging().count();
							}
						} else {
							count = 0;
						}

						responseEvent = new RestEvent(orgId, httpRequest, httpResponse, elapsed, ntmark, etmark, offset, count, entityType, conditionalGet);
						if (e != null)
							responseEvent.setException(e);
						// getRestEvents hands out this same list, so additions are made under its
						// lock.
						synchronized (restEvents) {
							restEvents.add(responseEvent);
						}
					}
				}

				if (tracer.isLoggable(Level.FINE)) {
					tracer.startLogMessage();
					logResponse(tracer, operation, httpResponse, e);
					tracer.log(Level.FINE, identity);
				}

				RestResponse response = null;

				try {
					if (httpResponse != null) {
						response = new RestResponse(this, httpRequest, httpResponse, responseCapture,
								(etmark - ntmark), requestMode);
						// Health-check responses are never cached.
						if (stashResponse && operation != RequestOperation.HEALTH)
							httpCacheManager.stash(operation, httpRequest, response);
						if (responseEvent != null) {
							responseEvent.setResponseInfo(response.getResponseInfo());
							responseEvent.setSize(response.getSize());
							// The body text is stored only when the entity name fully matches the
							// RecordRESTEntities pattern.
							if (recordRestEntity(responseEvent.getEntityName())) {
								responseEvent.setEntity(StringUtil.bytesToString(responseCapture.getBytes(-1)));
							}
						}
					}
				} catch (ConnectException | NoHttpResponseException ce) {
					// ignored; the response action decides how to continue
				} catch (IOException ioe) {
					handleHttpException(httpRequest.getURI().toString(), ioe, etmark - ltmark);
					throw getError().socketIoException(ioe, "I/O Error in mapping response", "[uri=" + httpRequest.getURI().toString() + ']', false);
				}

				if (responseParser != null && response != null)
					responseParser.setResponse(response);

				// A per-request action map from the metadata config takes precedence over the
				// driver's map.
				Map<String, RestAction> actionMap = null;

				// consult a factory map
				if (getMetaMap() != null) {
					RestConfig co = (RestConfig) getMetaMap().getConfig();
					if (co != null)
						actionMap = co.getConfigRESTActionMap(this, httpRequest);
				}
				if (actionMap == null)
					actionMap = factory.getDriverRESTActionMap();

				// response is null when the attempt failed with an I/O exception, so the action
				// lookup must accept null.
				RestAction action = factory.getRestAction(actionMap, operation.getBaseOperation(), response);

				long mark = -1;
				redo = false;

				ResponseAction responseAction = action.getAction();
				// openOrReopen itself authenticates and runs the health check. So a login or
				// health-check call that asks for reauthentication fails instead of reopening.
				if ((operation == RequestOperation.LOGIN || operation == RequestOperation.HEALTH) && responseAction == ResponseAction.REAUTHENTICATE) {
					responseAction = ResponseAction.FAIL;
				}
				// When RetryExceptions is set, a retry action caused by an exception becomes a
				// failure.
				if (e != null && responseAction.isRetry() && options.isOptionSet("RetryExceptions")) {
					responseAction = ResponseAction.FAIL;
				}
				// A GOODBYE is treated as OK whatever came back. Its result can never throw, retry
				// or reauthenticate.
				if (operation == RequestOperation.GOODBYE)
					responseAction = ResponseAction.OK;

				switch (responseAction) {
				case OK:
					ntries = 0;
					if (responseParser != null)
						responseParser.setRestEvent(responseEvent);
					break;

				case ZERO_ROWS:  //  Flag the response as supporting an empty cursor expectation.
					// This assumes the action map only yields ZERO_ROWS when a response exists; it
					// is dereferenced without a check.
					response.markZeroRows();
					ntries = 0;
					if (responseEvent != null) {
						responseEvent.setRowCount(0);
					}
					break;
				case RETRY_AFTER:
					redo = true;
					// Without a response, the wait is 1 ms. Otherwise the response's retry-after
					// value is passed straight to Thread.sleep, so it is taken as milliseconds.
					mark = response == null ? 1L : response.getRetryAfter();
					break;
				case RETRY_ONCE:  //  Retry once. If the retry also returns RETRY_ONCE, fail.
					// The first RETRY_ONCE allows exactly one more attempt. A RETRY_ONCE on any
					// later attempt fails.
					if (n == 0) {
						ntries = 1;
						redo = true;
						mark = response == null ? 1L : response.getRetryAfter();
						break;
					}
					throw logAndReportFailure(operation, action, response, null, httpRequest, identity, responseParser != null && responseParser.getParseRequest().isIdentity());
				case RETRY_GOOGLE:
					redo = true;
					// Exponential backoff with up to one second of random jitter. Attempt 0 waits
					// 1000 to 2000 ms, and attempt 3 waits 8000 to 9000 ms.
					mark = (long) (1000.0 * (Math.pow(2.0, n) + Math.random()));
					break;
				case RETRY_AWS:
					redo = true;
					// Doubles from 100 ms: attempt 0 waits 100 ms and attempt 5 waits 3200 ms.
					// From attempt 12 (409600 ms) on, it is capped at 300000 ms.
					mark = (long) (100.0 * Math.pow(2.0, n));
					if (mark > 300000L) {
						mark = 300000L;
					}
					break;
				case RETRY_FIXED:
					redo = true;
					// Uses the metadata map's fixed delay when there is a config, otherwise 1000
					// ms.
					mark = getMetaMap() != null && getMetaMap().getConfig() != null
							? ((RestConfig) getMetaMap().getConfig()).getFixedRetryDelay() : 1000L;
					break;
				case RESET:
					// Runs a full open again (authenticate, then health check), unless another
					// call already did so since openedTime. A LOGIN is not resent. Other
					// operations get fresh headers, because authentication may have changed them.
					openOrReopen(openedTime, false);
					if (operation == RequestOperation.LOGIN) {
						redo = false;
						break;
					}
					if (operation != RequestOperation.NOAUTH)
						authModel.setHttpHeaders(this, httpRequest, operation.getBaseOperation());
					adjustHttpMethod(httpRequest, operation.getBaseOperation());
					redo = true;
					break;
				case REAUTHENTICATE:
					// only one reauthentication per request
					if (authPending) {
						throw logAndReportFailure(operation, action, response, null, httpRequest, identity, responseParser != null && responseParser.getParseRequest().isIdentity());
					}
					// A second REAUTHENTICATE within the same call fails through the check above,
					// so one call never reauthenticates twice.
					authPending = true;
					openOrReopen(openedTime, true);
					if (operation == RequestOperation.LOGIN) {
						redo = false;
						break;
					}
					// The failed response is handed to the authentication model before the headers
					// are rebuilt.
					authModel.examineHttpResponse(httpResponse, operation.getBaseOperation());
					if (operation != RequestOperation.NOAUTH)
						authModel.setHttpHeaders(this, httpRequest, operation.getBaseOperation());
					adjustHttpMethod(httpRequest, operation.getBaseOperation());
					redo = true;
					// With WSRetryCount 0, the first attempt has no retry budget. This allows one
					// more attempt so the request is actually resent after reauthentication.
					if (n == 0 && ntries == 0)
						// make sure the request is sent again after reauthentication
						ntries = 1;
					break;
				default:
					if (e != null && !(e instanceof IOException)) {
						e = new IOException(e);
					}
					// Every other action fails. With no response, the exception is built from the
					// I/O exception kept for this attempt.
					throw logAndReportFailure(operation, action, response, e, httpRequest, identity, responseParser != null && responseParser.getParseRequest().isIdentity());
				}

				if (redo) {
					// The deadline is checked before every retry wait. Once mtmark has passed, the
					// call fails, even if attempts remain.
					if (System.currentTimeMillis() > mtmark) {
						String msg = "No valid response from "
								+ httpRequest.getURI().toString()
								+ " after maximum retries and maximum wait time has been exceeded.";
						throw olde.restResponseError(null, msg);
					}

					if (mark > 0) {
						// do not wait past the deadline
						long now = System.currentTimeMillis();
						// The wait is cut short at the deadline. For example, with 2000 ms left
						// and a 5000 ms delay, it sleeps 2000 ms.
						if (now + mark > mtmark) {
							mark = Math.max(0L, mtmark - now);
						}
					}

					if (mark > 0) {
						try {
							Thread.sleep(mark);
						} catch (InterruptedException e2) {
							// The interrupt flag is restored before failing, so callers up the
							// stack still see the interruption.
							Thread.currentThread().interrupt();
							String msg = "No valid response from "
									+ httpRequest.getURI().toString()
									+ " and retry has been aborted.";
							throw olde.restResponseError(null, msg);
						}
					}
				}
				else {
					int nrow = 0;
					// Parsing depends on the original action, not the adjusted one. A ZERO_ROWS
					// result, or a GOODBYE forced to OK, is not parsed unless the map itself said
					// OK.
					if (action.getAction() == ResponseAction.OK && responseParser != null) {
						nrow = responseParser.parse(this, httpResponse);
						if (responseEvent != null) {
							responseEvent.setRowCount(nrow);
						}
					}
					// Only SELECT rows add to the fetch count.
					if (nrow > 0 && operation == RequestOperation.SELECT)
						addWebServiceFetchCount(nrow);
					return response;
				}
			} catch (ConnectException ce) {
				// Connection failures, missing responses and timeouts that escape the attempt lead
				// to another attempt.
				lastException = ce;
				redo = true;
			} catch (NoHttpResponseException ce) {
				lastException = ce;
				redo = true;
			} catch (SocketTimeoutException se) {
				lastException = se;
				redo = true;
			} catch (IOException ioe) {
				// Any other I/O exception ends the loop. It is reported after the loop through
				// handleHttpException.
				lastException = ioe;
				redo = false;
			} finally {
				// Runs after every attempt, including the early returns for cached responses. The
				// authentication model sees each response. The subclass hook only sees responses
				// from attempts that ended without an I/O exception. The response is always closed
				// before the next attempt.
				authModel.examineHttpResponse(httpResponse, operation.getBaseOperation());
				if (lastException == null)
					examineHttpResponse(httpResponse, operation.getBaseOperation());
				StringUtil.closeQuietly(httpResponse);
			}
			n++;
		}

		// handleHttpException throws for any exception. The generic failure below is reached only
		// when no exception was recorded.
		if (lastException != null)
			handleHttpException(httpRequest.getURI().toString(), lastException, etmark - ltmark);
		String msg = "No valid response from " + httpRequest.getURI().toString()
				+ " after maximum retries has been exceeded.";
		throw olde.restResponseError(null, msg);
	}

	/**
	 * Check the given HttpRequest to ensure it has a valid URI scheme relative to the given verb for, e.g., INSERT and UPDATE before passing
	 * it on for handling.
	 *
	 * @param httpRequest
	 * @param operation
	 */
	private void checkEndpointWritability(HttpRequestBase httpRequest, RequestOperation operation) {
		String schemeName = httpRequest.getURI().getScheme();
		// A request without a scheme is reported as "file".
		if (schemeName == null) {
			schemeName = "file";
		}
		// Local sources are read-only. DML and authentication calls on them fail with 9600;
		// everything else passes.
		switch (operation) {
		case DELETE:
		case INSERT:
		case UPDATE:
			throw PhoenixError.newException(9600, new Object[]{"DML", operation.name(), schemeName, httpRequest.getURI().toString()});
		case LOGIN:
		case GOODBYE:
			throw PhoenixError.newException(9600, new Object[]{"Authentication", operation.name(), schemeName, httpRequest.getURI().toString()});
		}
	}

	/**
	 * Opens or re-authenticates the session, unless this was already done since the given open timestamp.
	 *
	 * @param openedTime time stamp of the open the calling request belongs to
	 * @param reauth true to re-authenticate, false to authenticate again
	 */
	private synchronized void openOrReopen(long openedTime, boolean reauth) {
		// Synchronized so that when several calls fail for the same open, only the first one
		// authenticates again. For example, two calls both started under timestamp T. The first
		// sees T, reopens and moves the stamp to T'. The second no longer matches, skips the
		// reopen and just resends with the new headers.
		if (request == null) {
			// Only a standalone session uses its own openTimestamp. Once attached, the session
			// request's stamp decides, and the request is opened again here rather than through
			// openInternal.
			if (openedTime == openTimestamp) {
				if (reauth) {
					reopenInternal();
				} else {
					openInternal();
				}
				openTimestamp = System.currentTimeMillis();
			}
		} else if (openedTime == request.getOpenedOrReopenedTimestamp()) {
			if (reauth) {
				authModel.reauthenticate(this);
			} else {
				authModel.authenticate(this);
				doHealthCheck();
			}
			request.openRequest(this);
			// The session copies the request's new stamp, so later calls on this session start
			// from the reopened state.
			openTimestamp = request.resetOpenedOrReopenedTimestamp();
		}
		return;
	}

	private PhoenixException logAndReportFailure(RequestOperation operation, RestAction action, RestResponse response, IOException e, HttpRequestBase httpRequest, String identity, boolean needsSystemBox) {
		PhoenixException olde;

		// Without a response, the failure is built from the I/O exception; otherwise from the HTTP
		// status.
		if (response == null) {
			olde = reportIoFailure(action, e);
		} else {
			olde = reportHttpFailure(operation, action, response, httpRequest, identity, needsSystemBox);
		}

		LogBuilder tracer = getLogBuilder();

		if (tracer.isLoggable(Level.CONFIG)) {
			// log the request details along with the error
			tracer.startLogMessage();
			tracer.addLogPair("operation", operation.toString());
			tracer.addLogPair("action", action.toString());
			tracer.addLogPair("method", httpRequest.getMethod());
			tracer.addLogPair("uri", httpRequest.getURI().toString());
			tracer.addLogPair("identity", needsSystemBox);
			if (response == null) {
				tracer.addLogPair("error", e == null ? "Exception" : e.getClass().getSimpleName());
			} else {
				tracer.addLogPair("status", response.getStatusCode());
			}
			if (identity != null) {
				tracer.addLogPair("location", identity);
			}
			tracer.addLogPair("exception", olde.getMessage());
			tracer.log(Level.CONFIG, "doREST");
		}
		return olde;
	}


	private void logRequest(LogBuilder tracer, RequestOperation operation, HttpRequestBase request) {
		tracer.addLogPair("Operation", operation.toString());
		tracer.addLogPair(request.getMethod(), request.getURI().toString());
		logHeaders(tracer, request.getAllHeaders());
	}

	private void logResponse(LogBuilder tracer, RequestOperation operation, HttpResponse response, Exception e) {
		tracer.addLogPair("Operation", operation.toString());
		if (response == null) {
			if (e != null)
				tracer.addLogPair(e.getClass().getName(), e.getMessage());
		} else {
			StatusLine status = response.getStatusLine();
			tracer.addSection("StatusLine");
			tracer.addLogPair("status", status.getStatusCode());
			tracer.addLogPair("reason", status.getReasonPhrase());
			tracer.addLogPair("protocol", status.getProtocolVersion().toString());
			tracer.endSection();
			logHeaders(tracer, response.getAllHeaders());
		}
	}

	private void logHeaders(LogBuilder tracer, Header[] headers) {
		if (headers.length == 0)
			return;
		String v;
		tracer.addSection("Headers");
		for (Header h : headers) {
			v = h.getValue();
			if (v == null) {
				tracer.addText("[", h.getName(), "]");
			} else {
				// never log credentials
				if ("authorization".equalsIgnoreCase(h.getName())) {
					if (v.startsWith("Basic ")) {
						v = "Basic XXXXXXXXXX";
					} else if (v.startsWith("Bearer ")) {
						v = "Bearer XXXXXXXXXX";
					} else {
						v = "XXXXXXXXXX";
					}
				}
				tracer.addLogPair(h.getName(), v);
			}
		}
		tracer.endSection();
	}

	public void handleHttpException(String uri, Exception e, long mark) {
		StringWriter sw;
		PrintWriter pw;
		String t;

		// With no exception, this only logs at FINE and returns. Any exception is logged with its
		// stack trace at CONFIG and then always thrown.
		if (e == null)
			t = "";
		else {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			pw.flush();
			t = "[exception=" + sw.toString() + "]";
		}

		Level level = (e == null) ? Level.FINE : Level.CONFIG;
		if (getLogBuilder().isLoggable(level)) {
			getLogBuilder().startLogMessage().addLogPair("uri", uri).addLogPair("e", t).addLogPair("duration", mark).log(level, "PhoenixSession.doREST");
		}

		// JSON parse or mapping errors and IllegalStateException become response errors. Other I/O
		// exceptions become socket errors, and the rest general errors.
		if (e instanceof JsonMappingException || e instanceof JsonParseException || e instanceof IllegalStateException) {
			throw getError().restResponseError(e, uri);
		}
		else if (e instanceof IOException) {
			throw getError().socketIoException((IOException) e, e.getMessage(), "[uri="+uri + ']', false);
		}
		else if (e != null){
			throw getError().restGeneralError(e);
		}
	}

	/**
	 * Builds the exception for a failed HTTP response. Callers throw the returned exception.
	 *
	 * @param operation the operation being performed
	 * @param action    the action taken
	 * @param response  the http response data
	 * @param request   the request that was sent to the server
	 * @param jrELLid   the identity of the request
	 * @param needsSystemBox
	 * @return the exception to throw
	 *
	 */
	public PhoenixException reportHttpFailure(RequestOperation operation, RestAction action, RestResponse response, HttpRequestBase request, String jrELLid, boolean needsSystemBox) {
		return getError().restHttpError(request, response, action.getErrorMessage(response));
	}

	/** Builds the exception for an I/O failure */
	private PhoenixException reportIoFailure(RestAction action, IOException e) {
		String msg = action.getErrorMessage(null);

		// The action's own message takes precedence over the exception's.
		if (msg == null && e != null)
			msg = e.getMessage();

		return PhoenixError.ioException(e, msg);
	}

	/** Default behavior: sets the User-Agent header. */
	public void applyUserAgent(HttpRequestBase httpRequest) {
		httpRequest.setHeader("User-Agent", "Acme Corp " + factory.getDriver() + " Driver");
	}

	/** Hook for adjusting the HTTP request for the operation; no-op by default. */
	public void adjustHttpMethod(HttpRequestBase httpRequest, RequestOperation methodName) {
	}

	/**
	 * No-op stub
	 *
	 * @param response the HTTP response
	 * @param operation the operation being performed
	 */
	public void examineHttpResponse(CloseableHttpResponse response, RequestOperation operation) {
	}

	public SessionRequest getRequest() {
		return this.request;
	}

	/**
	 * @return the authentication model being used by this session
	 */
	public AuthenticationModel getAuthenticationModel() { return authModel; }

	/**
	 *  Method to create a string from an array of name/property patterns
	 * @param pattern String array Array of strings defining a pattern with
	 * name/property or name values to be built by name substitution
	 * @return String The string containing the substituted pattern
	 */
	@Override
	public String buildStringFromPattern(String[] pattern) {
		RestConfig cfg;
		if (getMetaMap() == null)
			cfg = null;
		else
			cfg = (RestConfig) getMetaMap().getConfig();
		return options.buildFromPattern(pattern, cfg);
	}

	/** Build a string from a connection option. */
	public String buildStringFromOption(String oPattern) {
		RestConfig cfg;

		if (getMetaMap() == null)
			cfg = null;
		else
			cfg = (RestConfig) getMetaMap().getConfig();

		return options.buildFromOption(oPattern, cfg);
	}

	public PathSelector getPathSelector() {
		return null;
	}

	public boolean isCloudDbPersistenceEnabled() {

		PersistenceConfig persistenceConfig = sessionContext.getPersistenceConfig();

		// Only S_JDBC persistence counts. A missing config gives false.
		if (persistenceConfig == null || persistenceConfig.getMode() != PersistenceMode.S_JDBC) {
			return false;
		}

		return true;
	}

	public FilePersistence getFilePersistence() {
		return sessionContext.getPersistenceConfig().getFilePersistence();
	}

	/**
	 * Common code for filling in a debug record entry
	 *
	 * @param httpRequest the request that is being issued
	 * @param operation the operation being performed
	 * @param identity
	 * @param wsST execution timestamp for web service
	 * @param httpResponse the http response
	 * @param capture detailed results
	 */
	private void writeDebugRecordEntry(HttpRequestBase httpRequest, RequestOperation operation, String identity, long wsST,
			CloseableHttpResponse httpResponse, ResponseCapture capture) throws IOException {
		if (debugRecordFile == null) {
			return;
		}
		String clid = getConnectionId();
		int n = DebugRecords.getRecordIndex(clid);
		DebugRecord rec = DebugRecords.createRecord(clid, operation, wsST, identity, httpRequest, httpResponse, restEvents == null, capture, factory);
		// A directory gets the record as an entry indexed by n; a plain file gets it written with
		// index n.
		if (debugRecordFile.isDirectory())
			DebugRecords.writeToDirectory(debugRecordFile, n, rec);
		else {
			DebugRecords.writeToFile(debugRecordFile, n, rec);
		}
	}

	/**
	 * Finds a resource by name, trying the driver class, the context class loader and this class in turn.
	 *
	 * @param id resource name, optionally with a "res:" prefix
	 * @return the URL of the resource, or null
	 */
	public URL getResourceURL(String id) {
		return BaseRestSession.getResourceURL(factory, logBuilder, id);
	}

	public InputStream getResourceStream(String id) {
		return getResourceStream(factory, logBuilder, id);
	}

	/**
	 * static way to get a resource URL
	 *
	 * @param fac factory
	 * @param log logger
	 * @param id resource ID (optionally with a "res:" prefix)
	 * @return the URL
	 */
	public static URL getResourceURL(FactoryAPI fac, LoggerAPI log, String id) {
		URL result = null;
		Class cls;

		if (fac == null || log == null) {
			// fall back to the current owner context
			OwnerContext c = OwnerContext.getCurrent();
			if (c != null) {
				// Without a factory, the first session's factory in the current owner context is
				// used.
				if (fac == null)
					fac = (DriverFactory) c.sessions.getSession(0).getFactory();
				if (log == null)
					log = (LoggerAPI) c.getLogBuilder();
			}
		}

		if (StringUtil.isEmpty(id))
			return null;

		id = cleanName(id);
		cls = null;

		if (fac != null)
			cls = MetadataRegistry.getDriverClass(fac.getDriver());
		// The lookup order is the driver class, then the thread's context class loader, then this
		// class. The first one to find the resource wins.
		if (cls != null) {
			result = cls.getResource(id);
			if (log != null && log.isFineLoggable()) {
				log.startLogMessage().addLogPair("context", cls.toString()).addLogPair("loader", cls.getClassLoader().toString()).addLogPair("name", id);
				if (result != null)
					log.addLogPair("url", result.toString());
				log.log(Level.FINE, "PhoenixSession.getResourceURL");
			}
		}
		if (result == null) {
			result = Thread.currentThread().getContextClassLoader().getResource(id);
			if (log != null && log.isFineLoggable()) {
				log.startLogMessage().addLogPair("context", "<current thread>").addLogPair("loader", Thread.currentThread().getContextClassLoader().toString()).addLogPair("name", id);
				if (result != null)
					log.addLogPair("url", result.toString());
				log.log(Level.FINE, "PhoenixSession.getResourceURL");
			}
			if (result == null) {
				result = BaseRestSession.class.getResource(id);
				if (log != null && log.isFineLoggable()) {
					log.startLogMessage().addLogPair("context", BaseRestSession.class.toString()).addLogPair("loader", BaseRestSession.class.getClassLoader().toString()).addLogPair("name", id);
					if (result != null)
						log.addLogPair("url", result.toString());
					log.log(Level.FINE, "PhoenixSession.getResourceURL");
				}
			}
		}
		return result;
	}

	public static InputStream getResourceStream(DriverFactory fac, LogBuilder log, String id) {
		if (fac == null || log == null) {
			// fall back to the current owner context
			OwnerContext c = OwnerContext.getCurrent();
			if (c != null) {
				if (fac == null)
					fac = (DriverFactory) c.sessions.getSession(0).getFactory();
				if (log == null)
					log = c.getLogBuilder();
			}
		}

		if (StringUtil.isEmpty(id))
			return null;

		id = cleanName(id);

		InputStream is = null;
		Class cls = null;

		if (fac != null)
			cls = MetadataRegistry.getDriverClass(fac.getDriver());
		if (cls != null) {
			is = cls.getResourceAsStream(id);
			if (log != null && log.isFineLoggable()) {
				log.startLogMessage().addLogPair("context", cls.toString()).addLogPair("loader", cls.getClassLoader().toString()).addLogPair("name", id);
				if (is != null)
					log.addLogPair("is", is.getClass().getName() + '@' + is.hashCode());
				log.log(Level.FINE, "PhoenixSession.getResourceStream");
			}
		}
		if (is == null) {
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(id);
			if (log != null && log.isFineLoggable()) {
				log.startLogMessage().addLogPair("context", "<current thread>").addLogPair("loader", Thread.currentThread().getContextClassLoader().toString()).addLogPair("name", id);
				if (is != null)
					log.addLogPair("is", is.getClass().getName() + '@' + is.hashCode());
				log.log(Level.FINE, "PhoenixSession.getResourceStream");
			}
			if (is == null) {
				is = BaseRestSession.class.getResourceAsStream(id);
				if (log != null && log.isFineLoggable()) {
					log.startLogMessage().addLogPair("context", BaseRestSession.class.toString()).addLogPair("loader", BaseRestSession.class.getClassLoader().toString()).addLogPair("name", id);
					if (is != null)
						log.addLogPair("is", is.getClass().getName() + '@' + is.hashCode());
					log.log(Level.FINE, "PhoenixSession.getResourceStream");
				}
			}
		}
		return is;
	}

	private static String cleanName(String id) {
		/*
		 * Convert to an absolute resource path: drop a "res:" prefix and leading slashes or backslashes,
		 * start with '/' and replace backslashes by '/'.
		 */
		final int N_LEN = id.length();
		// The output is never longer than the input plus the leading slash. For example,
		// "res:\\dir\\a.json" becomes "/dir/a.json", and "res:" alone becomes "/".
		char [] chars = new char [N_LEN + 1];

		chars[0] = '/';
		int jx = 1;
		int ix = 0;
		boolean flag = id.startsWith("res:");
		if (flag)
			ix = 4;
		while (ix < N_LEN && (id.charAt(ix) == '/' || id.charAt(ix) == '\\'))
			++ix;
		int jk;
		while (ix < N_LEN) {
			jk = id.charAt(ix++);
			if (jk == '\\') {
				jk = '/';
			}
			chars[jx++] = (char) jk;
		}

		return new String(chars, 0 , jx);
	}

	/** pattern of the entities whose REST response bodies are recorded **/
	private Pattern recordEntityPattern;

	/** returns true if the entity identified by the given name should be recorded **/
	public boolean recordRestEntity(String entity) {
		// The whole entity name must match, ignoring case. Without a pattern, nothing is recorded.
		return (recordEntityPattern != null) && recordEntityPattern.matcher(entity).matches();
	}

	/** Enables retrieving data through an out-of-band channel */
	public void setUseDataPage(boolean value) {
		useDataPage = value;
	}

	/** Returns the value of the useDataPage flag */
	public boolean getUseDataPage() {
		return useDataPage;
	}

	/** Sets the data page holder, committing the previous one if it is replaced */
	@Override
	public void setDataPage(DataPage page) {
		// Replacing the page commits the old one. Setting the same page again does not commit it.
		if (dataPage != null && dataPage != page) {
			dataPage.commit();
		}
		dataPage = page;
	}


	/** Returns the current page holder instance */
	@Override
	public DataPage getDataPage() {
		return dataPage;
	}

	public boolean needNativeMetadataRefresh(String tableName) {
		return false;
	}

	public DebugRecord createRaw(DebugRecord dbg, RecordFormatter rf, boolean needSysbox) {
		dbg.setRaw(rf.format(new StringBuilder(), needSysbox).toString());
		return dbg;
	}

	public TypeOverride getTypeOverride(MetadataItem testitem) {
		return null;
	}
}
