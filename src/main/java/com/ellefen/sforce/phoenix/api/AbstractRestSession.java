/*
 * Runs a data adapter's calls against REST services and file-like sources, and manages the
 * session's life cycle around those calls. The constructor reads debug, tracing and authentication
 * settings. openInternal authenticates, runs an optional health check and attaches to a shared
 * request pool before calling open, and closeInternal detaches, closes and releases resources.
 * Every call goes through the doREST overloads into doRESTImpl, which picks the source, consults
 * the HTTP cache, records traces and debug files, and lets a rule from an action map decide
 * whether to return, retry, reopen or fail. Usage counters live on the attached pooled request
 * when there is one and on this object otherwise, and URI building and classpath resource lookup
 * are shared helpers, partly static.
 */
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
import com.ellefen.sforce.phoenix.api.auth.AuthContext;
import com.ellefen.sforce.phoenix.api.auth.Authenticator;
import com.ellefen.sforce.phoenix.api.auth.NoAuthenticator;
import com.ellefen.sforce.phoenix.api.core.ActionRule;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.core.HttpCacheManager;
import com.ellefen.sforce.phoenix.api.core.HttpClientHelper;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.RequestTrace;
import com.ellefen.sforce.phoenix.api.core.ResponseBuffer;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.ResultStatus;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.SourceResponse;
import com.ellefen.sforce.phoenix.api.core.SourceResponse.SourceType;
import com.ellefen.sforce.phoenix.api.data.ChangeSet;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.BulkJob;
import com.ellefen.sforce.phoenix.api.io.ColumnDefinition;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.io.TableDefinition;
import com.ellefen.sforce.phoenix.api.io.TabularReader;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMapping;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.api.metadata.DataType;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.MetaTableBase;
import com.ellefen.sforce.phoenix.api.props.SessionProperties;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrDriver;
import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.PooledConnection;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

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
 * Subclasses must supply getNativeCommandText and may override deferAuthentication,
 * adjustHttpMethod, examineHttpResponse and reportHttpFailure; the open, close and request paths
 * themselves are final here.
 */
public abstract class AbstractRestSession extends BaseDataAdapter implements AuthContext
{
	/**
	 * Connection options read by all request code; the inherited sessionOptions field, assigned in
	 * the constructor, holds the separate config options returned by getConfigOptions.
	 */
	private final ConfigOptions options;
	
	/**
	 * Built from RecordRESTEntities and matched case-insensitively against the whole request URI;
	 * a trace keeps the response body only on a match, and null turns this off.
	 */
	private final Pattern recordRestEntityPattern;
	
	/**
	 * Set from the driver properties in the constructor and replaced by the pooled request's model
	 * in openByAttaching when that request has one; every send takes its headers from it.
	 */
	private Authenticator authentication;
	
	/**
	 * Created lazily by getClient and closed by closeInternal.
	 */
	private CloseableHttpClient client = null;
	/**
	 * Pooled request this session is attached to, or null without a pool; when set, open, close
	 * and the usage counters are delegated to it.
	 */
	protected AbstractWebServiceSession request;
	/**
	 * Proxy settings for plain and TLS requests, filled by getClient together with the client;
	 * getProxy picks one by the URI scheme.
	 */
	private RequestConfig proxyConfig;
	private RequestConfig sslProxyConfig;
	/**
	 * Non-null only when RecordRESTEvents is enabled; doRESTImpl appends one trace per attempt
	 * while holding a lock on this list.
	 */
	private final ArrayList<RequestTrace> restEvents;
	/**
	 * When the playback file is set, every response comes from a saved snapshot and nothing new is
	 * recorded.
	 */
	private final File debugRecordFile;
	private final File debugPlaybackFile;
	/**
	 * Key that numbers recorded and replayed snapshots; getConnectionId fills it on first use.
	 */
	private String connectionId;
	private boolean useDataPage;	
	/**
	 * Current page of pending changes; setDataPage commits the previous page when another replaces
	 * it.
	 */
	private ChangeSet dataPage = null;
	private String jitLoggerName = null;
	
	/**
	 * Per-connection response cache, searched before network calls and released in closeInternal.
	 */
	private final HttpCacheManager httpCacheManager;

	
	/**
	 * Only reads settings; no request is sent before openInternal. Empty DebugRecord,
	 * DebugPlayback or RecordRESTEntities values leave the matching field null. The
	 * authenticationMethod option is read only when the option template declares it, so a null
	 * model name is passed otherwise, and a driver with no registered properties gets a
	 * NoAuthenticator.
	 */
	public AbstractRestSession(ConnectionContext factory, AdapterContext context, ConfigOptions options, ConfigOptions configOptions, MetaDatabase metaDatabase)
	{
		super(factory, context, metaDatabase);
		this.options = options;
		this.sessionOptions = configOptions;
		this.restEvents = options.isEnabled("RecordRESTEvents") ? new ArrayList<RequestTrace>() : null;
		this.httpCacheManager = HttpCacheManager.forConnection(this);
		String recordFileName = options.getString("DebugRecord");
		this.debugRecordFile = CoreUtils.isEmpty(recordFileName) ? null : new File(recordFileName);
		recordFileName = options.getString("DebugPlayback");
		this.debugPlaybackFile = CoreUtils.isEmpty(recordFileName) ? null : new File(recordFileName);

		recordFileName = options.getString("RecordRESTEntities");
		this.recordRestEntityPattern = CoreUtils.isEmpty(recordFileName) ? null : Pattern.compile(recordFileName, Pattern.CASE_INSENSITIVE);
				
		final SessionProperties properties = MetaDatabase.getPropertiesByName(factory.getDriver());
		String authModelName = null;
		if (options.getTemplate().findOption("authenticationMethod") != null)
		{
			authModelName = options.getString("authenticationMethod");
		}
		this.authentication = properties == null ? new NoAuthenticator() : properties.getAuthenticationModel(authModelName);
	}

	/**
	 * Attaches this session to the shared request pool and adopts the pool's authentication model
	 * when it has one. Calling it while already attached fails with error 9505, and a pool error
	 * 9900 is rethrown as error 9957 carrying the original message.
	 */
	private void openByAttaching()
	{
		if (request != null)
		{
			throw getError().newError(9505);
		}
	
		if (logBuilder.isLoggable(Level.FINE))
			logBuilder.startLogMessage()
				.addLogPair("ServerName", options.getString("servername"))
				.addLogPair("SessionOptionsString", options.toOptionsString())
				.addLogPair("ConfigOptionsString", sessionOptions.toOptionsString())
				.log(Level.FINE, getClass().getName() + ".open");

		try
		{
			request = metaRoot.getRequestPool().attach(this);
			Authenticator webServiceAuthModel = request.getAuthenticationModel();
			if (webServiceAuthModel != null) 
			{
				authentication = webServiceAuthModel;
			}
			webServiceCallCount += 1;
		}
		catch (ApiException ex)
		{
			if (ex.getErrorCode() == 9900)
				throw ErrorFactory.newException(null, ex, 9957, new Object[]{ex.getMessage()});
			
			throw ex;
		}
	}

	/**
	 * Credentials and the health check come first unless deferAuthentication returns true.
	 * Attaching must precede open, because open only does work once request has been set by
	 * openByAttaching.
	 */
	public final void openInternal()
	{
		if (!deferAuthentication())
		{
			this.authentication.authenticate(this);
			this.doHealthCheck();
		}
	
		if (metaRoot.getRequestPool() != null)
		{
			openByAttaching();
		}

		this.open();
	}

	/**
	 * Reauthenticates through the model and reopens, without the health check or pool attachment;
	 * openOrReopen uses it when no pooled request is attached.
	 */
	private final void reopenInternal()
	{
		this.authentication.reauthenticate(this);
		this.open();
	}

	/**
	 * Detaches from the pool before closing, then releases cached responses and closes the HTTP
	 * client; an I/O failure while closing the client becomes error 9978.
	 */
	public final void closeInternal()
	{
		if (metaRoot.getRequestPool() != null)
		{
			metaRoot.getRequestPool().detach(this);
		}
		
		this.close();
		this.getHttpCacheManager().release();
		
		if (client != null)
		{
			try
			{
				client.close();
			}
			catch (IOException ex)
			{
				throw ErrorFactory.newException(9978, new Object[]{ex.getMessage()});
			}
		}
	}
		
	
	/**
	 * Without an attached request, open and close do nothing at this level.
	 */
	@Override
	public void open()
	{
		if (this.request != null)
		{
			this.request.openRequest(this);
		}
	}
	
	@Override
	public void close()
	{
		if (this.request != null)
		{
			this.request.closeRequest(this);
		}
	}
	
	/**
	 * A subclass returning true makes openInternal skip both authentication and the health check.
	 */
	public boolean deferAuthentication()
	{
		return false;
	}
	
	/**
	 * Sends a GET to the HealthURI option when it is set. An absolute http or https address is
	 * used as given; other text is resolved against the service base by getAugmentedServiceName,
	 * so "status?full=1" becomes a path under the base with parameter full=1. The check is skipped
	 * when the resolved scheme is not http or https, as when no server is configured and the
	 * builder falls back to the file scheme. The response is judged by doRESTImpl's rules like any
	 * other call.
	 */
	public void doHealthCheck()
	{		
		
		HttpGet operation = null;
		String healthURI = getOptions().getString("HealthURI");
		if (healthURI != null)
		{
			if (healthURI.matches("^https?:.*"))
			{
				operation = new HttpGet(healthURI);
			}
			else
			{
				try
				{
					URI rooted = getAugmentedServiceName(healthURI, null);
					if (rooted.getScheme().matches("^https?$"))
					{
						operation = new HttpGet(rooted);
					}
				}
				catch (URISyntaxException ex)
				{
					throw ErrorFactory.uriSyntaxException(ex);
				}
			}
		}
		
		if (operation != null)
		{
			this.doREST(operation, OperationType.HEALTH, null, OutputFormat.AUTO, "healthuri");
		}
	}
	
	
	/**
	 * Builds the client once, under the object lock so concurrent callers share one instance; the
	 * helper configures the builder from the connection and options and also yields the proxy
	 * settings stored beside it.
	 */
	public synchronized CloseableHttpClient getClient()
	{
		if (client == null)
		{					
			HttpClientBuilder builder = HttpClientBuilder.create();
			
			HttpClientHelper configurator = new HttpClientHelper(apiConnection, options);
			configurator.configure(builder);
			
			client = builder.build();
			proxyConfig = configurator.getHttpRequestConfig();
			sslProxyConfig = configurator.getHttpsRequestConfig();
		}
		
		return client;
	}
		
	/**
	 * No parse context is built at this level, so null is returned.
	 */
	public ExecutionContext createParseResponse(AbstractBatchCommand command, UriBuilder urlBuilder) { return null; }

	/**
	 * Chooses the proxy settings for a request, or null to connect directly. getClient runs first
	 * because the proxy settings are only filled there. The JVM property http.nonProxyHosts is
	 * split on '|' and each entry is compared with the URI host, allowing '*' at the start, the
	 * end or both, and the first matching entry sends the request direct. With
	 * "*.local|build01|svc.*", host "db.local" matches the first entry and "svc.internal" the
	 * last.
	 */
	private RequestConfig getProxy(final HttpRequestBase request)
	{
		if (client == null)
		{
			this.getClient();
		}
		RequestConfig destination = "https".equals(request.getURI().getScheme()) ? sslProxyConfig : proxyConfig;
		if (destination == null)
			return null;
		
		String nonProxyList = System.getProperty("http.nonProxyHosts");
		if (CoreUtils.isEmpty(nonProxyList))
			return destination;
		
		String host = request.getURI().getHost();
		for (String item : CoreUtils.splitOn((CharSequence)nonProxyList, '|'))
		{
			// 1 = leading wildcard, 2 = trailing wildcard, 3 = both
			switch ((item.startsWith("*") ? 1 : 0) + (item.endsWith("*") ? 2 : 0))
			{
				case 1:
					if (host.endsWith(item.substring(1)))
						return null;
					break;
				case 2:
					if (host.startsWith(item.substring(0, item.length() - 1)))
						return null;
					break;
				case 3:
					// A lone "*" matches every host; otherwise the text between the two stars must
					// occur somewhere in the host.
					if (item.length() == 1 || host.contains(item.substring(1, item.length() - 1)))
						return null;
					break;
				// An entry without a star must equal the host exactly, case included.
				case 0: default:
					if (host.equals(item))
						return null;
			}
		}
		return destination;
	}
	
	@Override
	public ErrorFactory createError()
	{
		return new ErrorFactory(this.apiConnection.getDriver(), getLogBuilder());
	}

	@Override
	public final ConnectionContext getFactory()
	{
		return this.apiConnection;
	}

	@Override
	public final ConfigOptions getOptions()
	{
		return this.options;
	}
	
	@Override
	public final ConfigOptions getConfigOptions()
	{
		return this.sessionOptions;
	}

	/**
	 * Read from the config options, not from the connection options.
	 */
	public boolean useUpperCaseIdentifiers()
	{
		return this.sessionOptions.getBoolean("UppercaseIdentifiers"); 
	}

	public final HttpCacheManager getHttpCacheManager()
	{
		return httpCacheManager;
	}
	
	@Override
	public abstract String getNativeCommandText(QueryScope context);


	@Override
	public long getTableRowCount(MetaTable table)
	{
		return -1;
	}
	@Override
	public TabularReader executeReport(Routine table, DataType[] argumentTypes, Object[] arguments)
	{
		return null;
	}
	
	/**
	 * Nothing is sent here; the skip and limit travel with the query as its user data.
	 */
	@Override
	public void pushSkipAndLimit(QueryScope query, int skip, int limit)
	{
		query.setUserData(new RowRange(skip, limit));
	}
	
	public Map<String, String> getDefaultQueryOptions()
	{
		Map<String, String> result = new HashMap<String, String>();
		Map<String, String> queryOptions = getOptions().getMap("DefaultQueryOptions");
		if (queryOptions != null)
		{
			for (Map.Entry<String, String> entry : queryOptions.entrySet())
			{
				result.put(entry.getKey() + "/*", entry.getValue());
			}
		}

		return result;
	}
	
	@Override
	public Routine[] buildReportList() { return NO_REPORTS; }
	@Override
	public void loadReportParameterInfo(Routine report) {}
	private static final Routine[] NO_REPORTS = new Routine[0];

	/**
	 * Batch changes are not supported at this level and fail with error 9073.
	 */
	@Override
	public int changeRows(Batch command) { throw ErrorFactory.error(9073); }

	/**
	 * Syntax mode set by callers; this class only stores it.
	 */
	private int typeSyntax = 0;
	public static final int SYNTAX_MODE_ONE = 2;
	public static final int SYNTAX_MODE_TWO = 4;

	public void setTypeSyntax(int type) { this.typeSyntax = type; }
	public int getTypeSyntax() { return this.typeSyntax; }	

	/**
	 * Local counters, consulted only while no pooled request is attached; the two totals and the
	 * timestamp below are always kept on this object.
	 */
	private int webServiceCallCount = 0;
	private long webServiceFetchCount = 0;
	private int webServiceOrderByCount = 0;
	private int webServiceSkipCount = 0;
	private int webServiceLimitCount = 0;
	private int totalWebServiceCallCount = 0;
	private int totalRestCallCount = 0;
	/**
	 * Time of the last reopen done by openOrReopen; doRESTImpl takes a snapshot of it so a reopen
	 * can be skipped when another caller has already done one.
	 */
	private long openedOrReopenedTimestamp = 0;

	/**
	 * Counts a call on the pooled request when attached, else locally, and always adds to one of
	 * this session's own totals: transaction calls to totalWebServiceCallCount, all others to
	 * totalRestCallCount. doRESTImpl passes false for each attempt, cache hits included.
	 */
	@Override
	public void incrementWebServiceCallCount(final boolean inTransaction)
	{
		if (this.request == null)
		{
			this.webServiceCallCount += 1;
		}
		else
		{
			this.request.incrementWebServiceCallCount(inTransaction);
		}
		if (inTransaction)
		{
			this.totalWebServiceCallCount += 1;
		}
		else
		{
			this.totalRestCallCount += 1;
		}
	}

	/**
	 * This getter and the counter methods below share one rule: they use the attached request's
	 * value when there is one and the local field otherwise, so counts held locally before
	 * attaching are not reported afterwards.
	 */
	@Override
	public int getWebServiceCallCount()
	{
		return this.request == null ? this.webServiceCallCount : this.request.getWebServiceCallCount();
	}

	@Override
	public void setWebServiceCallCount(final int count)
	{
		if (this.request == null)
		{
			this.webServiceCallCount = count;
		}
		else
		{
			this.request.setWebServiceCallCount(count);
		}		
	}

	@Override
	public int getTotalWebServiceCallCount()
	{
		return this.totalWebServiceCallCount;
	}

	@Override
	public int getTotalRestCallCount()
	{
		return this.totalRestCallCount;
	}

	@Override
	public long getWebServiceFetchCount()
	{
		return this.request == null ? this.webServiceFetchCount : this.request.getWebServiceFetchCount();
	}

	@Override
	public void addWebServiceFetchCount(int value)
	{
		if (this.request == null)
		{
			this.webServiceFetchCount += value;
		}
		else
		{
			this.request.addWebServiceFetchCount(value);
		}		
	}

	@Override
	public void setWebServiceFetchCount(final long count)
	{
		if (this.request == null)
		{
			this.webServiceFetchCount = count;
		}
		else
		{
			this.request.setWebServiceFetchCount(count);
		}		
	}

	@Override
	public int getWebServiceOrderByCount()
	{
		return this.request == null ? this.webServiceOrderByCount : this.request.getWebServiceOrderByCount();
	}

	@Override
	public void incrementWebServiceOrderByCount()
	{
		if (this.request == null)
		{
			this.webServiceOrderByCount += 1;
		}
		else
		{
			this.request.incrementWebServiceOrderByCount();
		}
	}

	@Override
	public void decrementWebServiceOrderByCount()
	{
		if (this.request == null)
		{
			this.webServiceOrderByCount -= 1;
		}
		else
		{
			this.request.decrementWebServiceOrderByCount();
		}
	}

	@Override
	public void setWebServiceOrderByCount(final int count)
	{
		if (this.request == null)
		{
			this.webServiceOrderByCount = count;
		}
		else
		{
			this.request.setWebServiceOrderByCount(count);
		}		
	}

	@Override
	public int getWebServiceSkipCount()
	{
		return this.request == null ? this.webServiceSkipCount : this.request.getWebServiceSkipCount();
	}

	@Override
	public void incrementWebServiceSkipCount()
	{
		if (this.request == null)
		{
			this.webServiceSkipCount += 1;
		}
		else
		{
			this.request.incrementWebServiceSkipCount();
		}
	}

	@Override
	public void decrementWebServiceSkipCount()
	{
		if (this.request == null)
		{
			this.webServiceSkipCount -= 1;
		}
		else
		{
			this.request.decrementWebServiceSkipCount();
		}
	}

	@Override
	public void setWebServiceSkipCount(final int count)
	{
		if (this.request == null)
		{
			this.webServiceSkipCount = count;
		}
		else
		{
			this.request.setWebServiceSkipCount(count);
		}		
	}

	@Override
	public int getWebServiceLimitCount()
	{
		return this.request == null ? this.webServiceLimitCount : this.request.getWebServiceLimitCount();
	}

	@Override
	public void incrementWebServiceLimitCount()
	{
		if (this.request == null)
		{
			this.webServiceLimitCount += 1;
		}
		else
		{
			this.request.incrementWebServiceLimitCount();
		}
	}

	@Override
	public void decrementWebServiceLimitCount()
	{
		if (this.request == null)
		{
			this.webServiceLimitCount -= 1;
		}
		else
		{
			this.request.decrementWebServiceLimitCount();
		}
	}

	@Override
	public void setWebServiceLimitCount(final int count)
	{
		if (this.request == null)
		{
			this.webServiceLimitCount = count;
		}
		else
		{
			this.request.setWebServiceLimitCount(count);
		}
	}

	/**
	 * Bulk operations are off at this level: a zero batch size and no job.
	 */
	@Override
	public int getBulkMaxBatchSize(int op) { return 0; }
	@Override
	public BulkJob createBulkJob(BulkJob.JobInfo job) { return null; }
	
	/**
	 * Schema changes are not supported, and each one reports its statement name in the error.
	 */
	@Override
	public HashMap<String, Integer> createTable(TableDefinition definition)       { throw ErrorFactory.unsupportedCommand("CREATE TABLE");      }
	@Override
	public HashMap<String, Integer> dropTable(MetaTable table, boolean cascade)   { throw ErrorFactory.unsupportedCommand("DROP TABLE");        }

	@Override
	public HashMap<String, Integer> alterAddColumn(MetaTable table, ColumnDefinition column, int row) { throw ErrorFactory.unsupportedCommand("ALTER TABLE ADD COLUMN");  }	
	@Override
	public HashMap<String, Integer> alterDropColumn(ColumnMetadata column)            { throw ErrorFactory.unsupportedCommand("ALTER TABLE DROP COLUMN"); }
	@Override
	public HashMap<String, Integer> alterAddForeignKey(MetaTable table, ColumnMetadata foreignMetaColumn, MetaTableBase referencedTable) { throw ErrorFactory.unsupportedCommand("ALTER TABLE ADD FOREIGN KEY"); }
	
	/**
	 * Server time is taken from the local clock.
	 */
	@Override
	public long getServerTime() { return System.currentTimeMillis(); }
	@Override
	public RecordCursor getCacheDeletedRows(MetaTable table, QueryNode query, long timeSince) { return null; }
	@Override
	public String getVersion() { return this.apiConnection.getVersion(); }
	@Override
	public String getInstanceName() { return null; }
	
	/**
	 * Returns the live trace list, or null when recording is off; doRESTImpl appends while holding
	 * a lock on the list, so a reader iterating it during calls must take the same lock.
	 */
	public final List<RequestTrace> getRestEvents() { return this.restEvents; }
	
	/**
	 * Splits a query string off the text and hands path and parameters to the builder. For
	 * "items?a=1&b" the path is "items" and the parameters become a=1 and b with a null value,
	 * appended after any given params in a new list, so the caller's list is left as it was.
	 * Values are taken as raw text with no URL decoding. Null metadata is passed, so the builder
	 * takes it from the meta map.
	 */
	public final URI getAugmentedServiceName(String uriText, List<NameValuePair> params) throws URISyntaxException
	{
		int queryAt = uriText.indexOf('?');
		if (queryAt != -1)
		{
			String[] queryParam = CoreUtils.splitOn((CharSequence) uriText.substring(queryAt + 1), '&');
			params = params == null ? new ArrayList<NameValuePair>(queryParam.length) : new ArrayList<NameValuePair>(params);
			uriText = uriText.substring(0, queryAt);
			for (String param : queryParam)
			{
				int valueAt = param.indexOf('=');
				if (valueAt == -1)
					params.add(new BasicNameValuePair(param, null));
				else
					params.add(new BasicNameValuePair(param.substring(0, valueAt), param.substring(valueAt +1)));
			}
		}
		return getAugmentedServiceNameBuilder(uriText, params, null).build();
	}
	
	/**
	 * Finds the service base and scheme for an operation. The base is a ZephyrDriver's base URI,
	 * else the servername option, else the base URI of the database metadata, which comes from the
	 * meta map when none is given. With a base, an absolute operation is cut to its path, query
	 * and fragment, and the ServerPath option becomes the path prefix. The base goes to the static
	 * builder's servername argument and ServerPath to its databasename argument.
	 */
	public final URIBuilder getAugmentedServiceNameBuilder(CharSequence operation, List<NameValuePair> params, AbstractDatabaseMetadata databaseMetadata)
	{
		String encryptionMethod = options.getString("encryptionMethod");

		Integer portnumber = options.getInteger("portnumber");
		
		boolean discoverScheme = true;
		if (databaseMetadata == null && this.getMetaMap() != null)
		{
			databaseMetadata = (AbstractDatabaseMetadata) this.getMetaMap().getNativeInfo();
		}

		String discover = null;
		String servername = options.getString("ServerPath");
		if (this.apiConnection instanceof ZephyrDriver)
		{
			ZephyrDriver connection = (ZephyrDriver) this.apiConnection;
			discover = connection.getBaseUri();
			// A ZephyrDriver without a base URI keeps the configured encryptionMethod, because
			// scheme discovery is then turned off.
			discoverScheme = (discover != null);
		}
		if (discover == null)
		{
			discover = options.getString("servername");
			if (databaseMetadata != null && discover == null)
			{
				discover = databaseMetadata.getBaseUri();
			}
			if (discover == null)
			{
				// With no base at all the operation text becomes the base, with no prefix and no
				// separate operation; the cleared encryptionMethod gives the file scheme unless
				// the text starts with http: or https:, which the discovery below turns into a
				// scheme.
				encryptionMethod = "";
				discover = operation.toString();
				servername = null;
				operation = null;
			}
			else if (operation != null)
			{
					try
					{
						operation = removeHostname(operation);
					}
					catch (MalformedURLException e)
					{
						// not an absolute URL: keep the operation text as given
					}
			}
		}
		
		// A base beginning with https: or http: overrides the encryptionMethod option.
		if (discoverScheme)
		{
			if (discover.startsWith("https:"))
			{
				encryptionMethod = "SSL";
			}
			if (discover.startsWith("http:"))
			{
				encryptionMethod = "NoEncryption";
			}
		}		
		return getAugmentedServiceNameBuilder(encryptionMethod, discover, portnumber, servername, operation, params);
	}

	/**
	 * Keeps the path, query and fragment of an absolute URL and drops scheme, host and port; text
	 * that is not an absolute URL throws MalformedURLException, which the caller catches to keep
	 * the text unchanged.
	 */
	protected String removeHostname(CharSequence uriText) throws MalformedURLException
	{
		URL url = new URL(uriText.toString());
		StringBuilder interim = new StringBuilder(url.getPath());
		if (url.getQuery() != null)
			interim.append('?').append(url.getQuery());
		if (url.getRef() != null)
			interim.append('#').append(url.getRef());
		return interim.toString();
	}
	
	public final static URIBuilder getAugmentedServiceNameBuilder(String encryptionMethod, String servername, Integer portnumber, String databasename, CharSequence operationText, List<NameValuePair> params)
	{
		if (portnumber == null)
			portnumber = 0;
		String protocol;
		if ("SSL".equalsIgnoreCase(encryptionMethod))
		{
			protocol = "https";
			if (portnumber == 443)
				portnumber = 0;
		}
		else if ("NoEncryption".equalsIgnoreCase(encryptionMethod))
		{
			protocol = "http";
			if (portnumber == 80)
				portnumber = 0;
		}
		else
		{
			protocol = "file";
		}
		if (servername == null)
			servername = "";
		if (servername.length() > 0)
		{
			if (servername.startsWith("https:"))
			{
				servername = servername.substring("https:".length());
			}
			else if (servername.startsWith("http:"))
			{
				servername = servername.substring("http:".length());
			}
			else if (servername.startsWith("file:"))
			{
				protocol = "file";
				servername = servername.substring("file:".length());
			}
			else if (servername.startsWith("res:"))
			{
				protocol = "res";
				servername = servername.substring("res:".length());
			}
		}

		servername = CoreUtils.stripLeadingChar((CharSequence) servername, '/');
		int slashAt = servername.indexOf('/');
		if (slashAt > -1)
		{
			databasename = servername.substring(slashAt);
			servername = servername.substring(0, slashAt);
		}
		
		// Prefix and operation are joined with one slash between them: prefix "/" with "/x" gives
		// "/x", prefix "/api" with "x" gives "/api/x", prefix "/api" with "/x" gives "/api/x", and
		// a null operation leaves just the prefix.
		String db = databasename == null ? "/" : (databasename.startsWith("/") ? databasename : '/' + databasename);
		CharSequence rooted;
		if (db.endsWith("/") && operationText != null && operationText.length() > 0 && operationText.charAt(0) == '/')
		{
			rooted = db + operationText.toString().substring(1);
		}
		else if (operationText == null)
		{
			rooted = db;
		}
		else if (!db.endsWith("/") && ( operationText.length() == 0 || operationText.charAt(0) != '/') )
		{
			rooted = db + '/' + operationText;
		}
		else
		{
			rooted = db + operationText;
		}
		
		String path = rooted.toString();
		URIBuilder uriBuilder = new URIBuilder();
		uriBuilder.setScheme(protocol);
		uriBuilder.setHost(servername);
		uriBuilder.setPath(path);
		
		if (portnumber > 0)
			uriBuilder.setPort(portnumber);

		if (params != null)
		{
			uriBuilder.setParameters(params);
		}
		
		// segments carrying an encoded '/' or '?' are decoded so they are not encoded twice
		final String uppered = path.toUpperCase();
		// A segment that fails to decode stays as it was, and the builder's segments are replaced
		// only when at least one segment changed.
		if (uppered.contains("%2F") || uppered.contains("%3F"))
		{
			List<String> segments = uriBuilder.getPathSegments();
			boolean touched = false;
			ListIterator<String> point = segments.listIterator();
			while (point.hasNext())
			{
				String segment = point.next();
				if (segment != null && (segment.contains("%2F") || segment.contains("%2f") || segment.contains("%3f") || segment.contains("%3F")))
				{
					try
					{
						String converted = URLDecoder.decode(segment, "UTF-8");
						point.set(converted);
						touched = true;
					}
					catch (UnsupportedEncodingException ex)
					{
					}
				}
			}
			if (touched)
			{
				uriBuilder.setPathSegments(segments);			
			}
		}

		return uriBuilder;
	}
	
	/**
	 * Each overload delegates to doRESTImpl and resets the request in a finally block, so the
	 * reset also runs when the call throws; only SELECT calls are passed cacheOnly true.
	 */
	public final RestResponse doREST(HttpRequestBase operation, OperationType operationType, ExecutionContext context, String location)
	{
		try
		{
			return doRESTImpl(operation, operationType, context, operationType == OperationType.SELECT, OutputFormat.AUTO, location, this.request);
		}
		finally
		{
			CoreUtils.resetRequest(operation);
		}
	}	
	public final RestResponse doREST(HttpRequestBase operation, OperationType operationType, ExecutionContext context, OutputFormat outputFormat, String location)
	{
		try
		{
			return doRESTImpl(operation, operationType, context, operationType == OperationType.SELECT, outputFormat, location, this.request);
		}
		finally
		{
			CoreUtils.resetRequest(operation);
		}
	}	
	/**
	 * Runs a GET as a SELECT without an execution context, so no rows are handed to a handler and
	 * only the response comes back.
	 */
	public final RestResponse doREST(HttpGet operation, OutputFormat outputFormat, String location)
	{
		try
		{
			return doRESTImpl(operation, OperationType.SELECT, null, true, outputFormat, location, this.request);
		}
		finally
		{
			CoreUtils.resetRequest(operation);
		}
	}	
	/**
	 * Lets the caller choose the pooled request whose HTTP context and open timestamp are used,
	 * instead of the attached one.
	 */
	public final RestResponse doREST(HttpRequestBase operation, OperationType operationType, ExecutionContext context, OutputFormat outputFormat, String location, AbstractWebServiceSession localRequest)
	{
		try
		{
			return doRESTImpl(operation, operationType, context, (operationType == OperationType.SELECT), outputFormat, location, localRequest);
		}
		finally
		{
			CoreUtils.resetRequest(operation);
		}
	}

	/**
	 * An empty id is replaced by a random UUID the first time getConnectionId is called.
	 */
	public final void setConnectionId(String connectionId)
	{
		this.connectionId = connectionId;
	}
	
	private String getConnectionId()
	{
		if (CoreUtils.isEmpty(this.connectionId))
		{
			this.connectionId = UUID.randomUUID().toString();
		}
		return this.connectionId;
	}

	public void setJITLoggerName(String loggerName)
	{
		this.jitLoggerName = loggerName;
	}

	public String getJITLoggerName()
	{
		return this.jitLoggerName;
	}

	/**
	 * Runs one logical call with retries. Each pass picks a source: a playback snapshot, a
	 * classpath resource (res), data or jar text, a local file for a null or file scheme, or an
	 * HTTP call that may be served from or revalidated against the cache. A rule chosen from the
	 * response then decides the outcome: success hands the response to the context and returns,
	 * retry kinds wait and loop, and reset or reauthenticate reopen the session and resend. The
	 * call fails once the attempts or the overall deadline run out.
	 */
	private final RestResponse doRESTImpl(HttpRequestBase operation, OperationType operationType, ExecutionContext context, final boolean cacheOnly, OutputFormat outputFormat, String location, AbstractWebServiceSession localRequest)
	{
		// Taken before the first attempt so openOrReopen can tell whether someone else reopened in
		// the meantime, and skip its own reopen if so.
		final long timeStamp = localRequest == null ? this.openedOrReopenedTimestamp : localRequest.getOpenedOrReopenedTimestamp();

		this.authentication.setHttpHeaders(this, operation, operationType.getBaseOperation());
		this.adjustHttpMethod(operation, operationType.getBaseOperation());
		
		CloseableHttpResponse response = null;
		RequestTrace trace = null;
		final QueuedLogger logBuilder = this.getLogBuilder();
		final ErrorFactory error = this.getError();

		// The loop runs while counter <= maxTries, so a login gets two attempts and WSRetryCount 3
		// gives four. The deadline allows WSTimeout seconds per attempt: WSRetryCount 3 and
		// WSTimeout 30 give (3+1)*30*1000 = 120000 ms from the first attempt.
		int maxTries = operationType == OperationType.LOGIN ? 1 : options.getInteger("WSRetryCount");

		long maxWaitMillis = (maxTries + 1) * options.getInteger("WSTimeout") * 1000L;
		long baseTime 	 = System.currentTimeMillis();
		long deadlineTime = baseTime + maxWaitMillis;
		long endTime      = 0l;
		long startTime    = baseTime;
		int counter = 0;
		boolean retry = true;

		boolean reopened = false;
		
		ResponseBuffer output = new ResponseBuffer(cacheOnly, this.restEvents == null);

		// WSCompressData 1 sends an empty Accept-Encoding header so no compression is offered;
		// otherwise gzip and deflate are offered unless the caller already set the header.
		if (options.getInteger("WSCompressData") == 1) {
			operation.setHeader("Accept-Encoding","");
		}
		else if (!operation.containsHeader("Accept-Encoding"))
		{
			operation.setHeader("Accept-Encoding","gzip,x-gzip,deflate");
		}

		// A User-Agent set by the caller is kept.
		if (operation.getFirstHeader("User-Agent") == null)
		{
			this.applyUserAgent(operation);
		}
		IOException lastException = null;
				
		while (counter <= maxTries && retry)
		{
			lastException = null;
			response = null;
			
			boolean wasCached = false;
			
			
			Session currentSession = this.getOwnerContext().getOwnerSession();			
			
			// Traces and debug records use the owner session's SQL text, or "--" followed by
			// location when there is no session.
			String currentSQL = currentSession == null ? ("--" + location) : currentSession.getParserText();
			boolean freshResponse = false;
			RestResponse restResponse = null;
			try
			{
				if (logBuilder.isLoggable(Level.FINE))
				{
					logBuilder.startLogMessage();
					logRequest(logBuilder, operationType, operation);
					logBuilder.log(Level.FINE, location);
				}
			
				IOException firstException = null;
				try 
				{
					startTime = System.currentTimeMillis();

					if (this.debugPlaybackFile != null) 
					{
						// Playback replaces every source, HTTP included: the next snapshot for
						// this connection id is read instead.
						int replayCount = DebugRecorder.nextReplayCount(this.getConnectionId());
						File sourceFile = DebugRecorder.findSnapshot(this.debugPlaybackFile, replayCount);
						response = new SourceResponse(operation, output, sourceFile);
					}
					else if (operation.getURI().getScheme() != null && !operation.getURI().getScheme().equals("file"))
					{
						if (operation.getURI().getScheme().equals("res"))
						{
							// Non-network sources are read-only, so DML, login and logout fail
							// here before anything is read.
							checkEndpointWritability(operation, operationType);

							String path = CoreUtils.stripLeadingChar((CharSequence) operation.getURI().getSchemeSpecificPart(), '/');
							response = new SourceResponse(output, SourceType.RES, this, path, outputFormat);
						}
						else if (operation.getURI().getScheme().equals("data"))
						{
							checkEndpointWritability(operation, operationType);					
							response = new SourceResponse(output, SourceType.DATA, this, operation.getURI().toString(), outputFormat);
						}
						else if (operation.getURI().getScheme().equals("jar"))
						{
							checkEndpointWritability(operation, operationType);					
							response = new SourceResponse(output, SourceType.JAR, this, operation.getURI().toString(), outputFormat);
						}						
						else
						{
							// A cache hit is set on the context at once. It is returned without a
							// request when the cache is pinned, or when the entry has no ETag and
							// has not expired at startTime. Returning here still runs both finally
							// blocks, so the attempt is counted and traced with wasCached true.
							RestResponse cached = this.httpCacheManager.find(operation);
							if (cached != null)
							{
								if (context != null)
								{
									context.setResultStream(cached);
								}
								// a pinned cache or a still valid entry without an ETag is served directly
								if (this.httpCacheManager.isPinned() || (cached.getETag() == null && !cached.isExpired(startTime)))
								{
									wasCached = true;
									return cached;
								}
							}

							RequestConfig configuration = this.getProxy(operation);
							if (configuration != null)
							{
								operation.setConfig(configuration);
							}
																
							boolean checkMatch = false; 									
							// An entry with an ETag is revalidated: a 304 answer returns the
							// cached entry, and any other answer is treated as a new response.
							if (cached != null && cached.getETag() != null)
							{
								checkMatch = true;
								operation.setHeader("If-None-Match", cached.getETag());
							}
							
							// Passing the pooled request's HTTP context makes its state shared by
							// calls through that request; a null context lets the client use its
							// default.
							HttpContext connectionContext = localRequest == null ? null : localRequest.getHttpContext();
							
							response = this.getClient().execute(operation, output, connectionContext);
							if (checkMatch && response.getStatusLine().getStatusCode() == 304)
							{
								writeDebugRecordEntry(operation, operationType, currentSQL, startTime, response, output);
								wasCached = true;
								return cached;
							}
							// Only responses fetched over the network are stashed in the cache
							// later.
							freshResponse = true;
						}
					}
					else
					{
						this.checkEndpointWritability(operation, operationType);
						
						String path = operation.getURI().getSchemeSpecificPart();

						response = new SourceResponse(output, SourceType.FILE, this, path, outputFormat);
					}
					
					// Nothing is recorded during playback, so replayed snapshots are not written
					// again.
					if (debugPlaybackFile == null) 
					{
						writeDebugRecordEntry(operation, operationType, currentSQL, startTime, response, output);
					}					
				}
				catch (ConnectException ex)
				{
					// Connection failures are kept and judged by the action rule with a null
					// response. Other I/O errors are kept too unless RetryExceptions is set; then
					// they go to the outer handlers, where a socket timeout is retried and any
					// other error ends the loop.
					firstException = ex;
				}
				catch (NoHttpResponseException ex)
				{
					firstException = ex;
				}
				catch (IOException ex)
				{
					firstException = ex;
					if (options.isSet("RetryExceptions"))
						throw ex;
				}
				finally
				{
					// Every attempt counts as a non-transaction call, whether it succeeded, failed
					// or was a cache hit.
					this.incrementWebServiceCallCount(false);

					endTime = System.currentTimeMillis();
					int rtime = (int) (endTime - startTime);
					if (restEvents != null)
					{
						// In the trace, depth is the parallel config's column total; a
						// non-continuable batch gives its position and count as order and limit;
						// without a context limit is 0 and depth -1.
						int order = 0;
						int limit = 1;
						int depth = -1;
						if (context != null)
						{
							depth = context.getParallelConfig().getColumnTotal();
							if (!context.getParallelConfig().isContinuable())
							{
								order = context.getBatch().getPosition();
								limit = context.getBatch().count();
							}
						}
						else 
							limit = 0;
						trace = new RequestTrace(currentSQL, operation, response, rtime, baseTime, endTime, order, limit, depth, wasCached);
						if (firstException != null)
							trace.setError(firstException);
						synchronized (restEvents)
						{
							restEvents.add(trace);
						}
					}
				}					

				if (logBuilder.isLoggable(Level.FINE))
				{
					logBuilder.startLogMessage();
					logResponse(logBuilder, operationType, response, firstException);
					logBuilder.log(Level.FINE, location);
				}
					
				ResultStatus requiredAction;
				ActionRule rule;
				try
				{			
					if (response != null)
					{	
						// The wrapped response records the time since the first attempt began, not
						// the time of this attempt.
						restResponse = new RestResponse(this, operation, response, output, endTime - baseTime, outputFormat);
						if (freshResponse && operationType != OperationType.HEALTH) 
						{
							this.httpCacheManager.stash(operationType, operation, restResponse);
						}
						if (trace != null)
						{
							trace.setFormat(restResponse.getFormat());
							trace.setBytesRead(restResponse.getLength());
							// The body text is kept only for URIs matching RecordRESTEntities.
							if (recordRestEntity(operation.getURI().toString()))
								trace.setEntity(CoreUtils.newUtf8String(output.getBytes(-1)));
						}
					}
				}
				catch (ConnectException ex)
				{
					// ignored
				}
				catch (NoHttpResponseException ex)
				{
					// ignored
				}
				catch (IOException ex)
				{
					// Any other error while wrapping the response is logged and turned into an
					// exception by handleHttpException.
					this.handleHttpException(operation.getURI().toString(), ex, (endTime - startTime));
					throw this.getError().socketIoException(ex, "I/O Error in mapping response", "[uri=" + operation.getURI().toString() + ']', false);
				}

				if (context != null && restResponse != null)
				{
					context.setResultStream(restResponse);
				}
				// An action map from the database metadata takes priority over the driver's map.
				Map<Integer, List<ActionRule>> actionMap = null;
				if (this.getMetaMap() != null)
				{
					AbstractDatabaseMetadata databaseMetadata = (AbstractDatabaseMetadata) this.getMetaMap().getNativeInfo();
					if (databaseMetadata != null) 
						actionMap = databaseMetadata.getConfigRESTActionMap(this, operation);
				}
				if (actionMap == null) actionMap = this.apiConnection.getDriverRESTActionMap();
								
				rule = this.apiConnection.getRestAction(actionMap, operationType.getBaseOperation(), restResponse);
				
				long retryDelay = -1;
				
				requiredAction = rule.getActionType();
				// A login or health check asking for reauthentication is treated as a failure, so
				// these calls never trigger a reopen themselves.
				if ( (operationType == OperationType.LOGIN || operationType == OperationType.HEALTH) && requiredAction == ResultStatus.REAUTHENTICATE)
				{
					requiredAction = ResultStatus.FAIL;
				}
				
				// With RetryExceptions set, a success verdict never covers an I/O error from this
				// attempt.
				if (firstException != null && requiredAction.ok() && options.isSet("RetryExceptions"))
				{
					requiredAction = ResultStatus.FAIL;
				}
				
				// Logout always counts as OK, whatever the rule said.
				if (operationType == OperationType.GOODBYE) requiredAction = ResultStatus.OK;
				retry = false;
				switch (requiredAction)
				{
					case OK:
						if (context != null) context.setListener(trace);
						maxTries = 0;
						break;
					case ZERO_ROWS:
						restResponse.markNoRows();
						maxTries = 0;
						if (trace != null) trace.setRows(0);
						break;
					case RETRY_ONCE:
						// Only on the first attempt: maxTries becomes 1 so one more pass runs
						// after the response's retry delay, or 1 ms with no response; a second
						// RETRY_ONCE fails.
						if (counter == 0)
						{
							maxTries = 1;
							retry = true;
							retryDelay = restResponse == null ? 1 : restResponse.getRetryDelay();
							break; 
						}
						throw logAndReportFailure(operationType, rule, restResponse, null, operation, location, context != null && context.getParallelConfig().isContinuable());
					case RETRY_AFTER:
						// Keeps retrying after the response's delay until the attempts or the
						// deadline run out.
						retry = true; 
						retryDelay = restResponse == null ? 1 : restResponse.getRetryDelay();
						break;
					case RESET:
						// Reopens without reauthenticating. For a login retry stays false, so the
						// loop ends and the current response is returned without row handling;
						// other calls get their headers set again so the resend carries the state
						// from the reopen.
						openOrReopen(timeStamp, false);
						if (operationType == OperationType.LOGIN) break;
						
						this.authentication.setHttpHeaders(this, operation, operationType.getBaseOperation());
						this.adjustHttpMethod(operation, operationType.getBaseOperation());
						retry = true;
						break;
					case REAUTHENTICATE:
						// Reauthentication is allowed once per call and a second request fails.
						// When WSRetryCount is 0 on the first attempt, maxTries becomes 1 so the
						// resend can still happen.
						if (reopened)
							throw logAndReportFailure(operationType, rule, restResponse, null, operation, location, context != null && context.getParallelConfig().isContinuable());
						reopened = true;
						
						openOrReopen(timeStamp, true);
						if (operationType == OperationType.LOGIN) break;
						
						this.authentication.examineHttpResponse(response, operationType.getBaseOperation());
						this.authentication.setHttpHeaders(this, operation, operationType.getBaseOperation());
						this.adjustHttpMethod(operation, operationType.getBaseOperation());
						
						retry = true;
						if (counter == 0 && maxTries == 0)
						{
							maxTries = 1;
						}
						break;
					case RETRY_GOOGLE:
						// exponential backoff with up to one second of random jitter
						retry = true;
						// Counter 0 gives 1000 to 2000 ms and counter 2 gives 4000 to 5000 ms.
						retryDelay = (long) (1000.0 * (Math.pow(2, counter) + Math.random()));
						break;
					case RETRY_AWS:
						retry = true;
						// 100 ms doubled per attempt: counter 3 gives 800 ms, and from counter 12
						// (409600 ms) the delay is capped at 300000 ms.
						retryDelay = 100 * (((long) Math.pow(2, counter)));
						if (retryDelay > 300000)
							retryDelay = 300000;
						break;
					case RETRY_FIXED:
						retry = true;
						// The fixed delay comes from the database metadata, or 1000 ms when there
						// is none.
						retryDelay = this.getMetaMap() == null || this.getMetaMap().getNativeInfo() == null ? 1000 : ((AbstractDatabaseMetadata) this.getMetaMap().getNativeInfo()).getFixedRetryDelay();
						break;
					case FAIL:
					default:
						if (firstException != null && !(firstException instanceof IOException))
							firstException = new IOException(firstException);
						throw logAndReportFailure(operationType, rule, restResponse, firstException, operation, location, context != null && context.getParallelConfig().isContinuable());
				}
				if (retry)
				{
					// A retry past the deadline fails at once. Otherwise the delay is cut to the
					// time left, so 5000 ms with 2000 ms left becomes 2000 ms; an interrupt during
					// the wait restores the interrupt flag and aborts the call.
					if (System.currentTimeMillis() > deadlineTime)
					{
						throw error.restResponseError(null, "No valid response from " + operation.getURI().toString() + " after maximum retries and maximum wait time has been exceeded.");
					}
					
					if (retryDelay > 0)
					{
						long now = System.currentTimeMillis();
						if (now + retryDelay > deadlineTime)
						{
							retryDelay = Math.max(0, deadlineTime - now);
						}
					}
								
					if (retryDelay > 0)
					{
						try
						{
							Thread.sleep(retryDelay);								
						}
						catch (InterruptedException ex)
						{
							Thread.currentThread().interrupt();
							throw error.restResponseError(null, "No valid response from " + operation.getURI().toString() + " and retry has been aborted.");
						}
					}
					counter += 1;
				}
				else
				{
					// Rows are handled only when the rule itself said OK and a context exists, so
					// a forced OK for logout or a ZERO_ROWS verdict returns without handling; rows
					// read by a SELECT are added to the fetch count.
					int rowsRead = 0;
					if (rule.getActionType() == ResultStatus.OK && context != null)
					{
						rowsRead = context.handleResponse(this, response);
						if (trace != null)
							trace.setRows(rowsRead);
					}
					
					if (rowsRead > 0 && operationType == OperationType.SELECT)
					{
						this.addWebServiceFetchCount(rowsRead);
					}
					return restResponse;
				}
			}
			catch (ConnectException ex)
			{
				// Transport errors thrown inside the attempt are retried for connect, no-response
				// and timeout failures; any other I/O error stops the loop and is reported after
				// it.
				lastException = ex;
				retry = true;
				counter += 1;
			}
			catch (NoHttpResponseException ex)
			{
				lastException = ex;
				retry = true;
				counter += 1;
			}
			catch (SocketTimeoutException ex)
			{
				lastException = ex;
				retry = true;
				counter += 1;
			}
			catch (IOException ex)
			{
				lastException = ex;
				retry = false;
				counter += 1;
			}
			finally
			{
				// The authentication model sees every pass's response, null after errors included,
				// while the session hook runs only when no error was caught; the response is
				// closed at the end of each pass, also after a return.
				this.authentication.examineHttpResponse(response, operationType.getBaseOperation());
				if (lastException == null)
					this.examineHttpResponse(response, operationType.getBaseOperation());
				CoreUtils.closeQuietly(response);
			}
		}
		
		// A stored error is rethrown through handleHttpException; otherwise the attempts ran out
		// while a retry was still wanted.
		if (lastException != null)
		{
			this.handleHttpException(operation.getURI().toString(), lastException, (endTime - startTime));
		}

		throw error.restResponseError(null, "No valid response from " + operation.getURI().toString() +" after maximum retries has been exceeded.");
	}
	
	/**
	 * Non-network sources only allow reads: DML fails as "DML" and login or logout as
	 * "Authentication", both with error 9600 naming the scheme (file when there is none) and the
	 * URI.
	 */
	private void checkEndpointWritability(HttpRequestBase request, OperationType operationType)
	{
		String type = request.getURI().getScheme();
		if (type == null) type = "file";
		switch (operationType)
		{
			case INSERT:
			case UPDATE:
			case DELETE:
				throw ErrorFactory.newException(9600, new Object[]{"DML", operationType.name(), type, request.getURI().toString()});
			case LOGIN:
			case GOODBYE:
				throw ErrorFactory.newException(9600, new Object[]{"Authentication", operationType.name(), type, request.getURI().toString()});
			default:
		}
	}

	/**
	 * Synchronized, and a reopen happens only while the snapshot still equals the stored
	 * timestamp. When two threads both get a reopen verdict with snapshot T, the first reopens and
	 * stores a new time, and the second sees the mismatch and just resends. Without a pooled
	 * request this session reopens through reopenInternal or openInternal; with one, the model
	 * authenticates (plus the health check when not reauthenticating), the request is reopened and
	 * its reset timestamp is kept here as well.
	 */
	private synchronized void openOrReopen(final long timeStamp, final boolean reauthenticate)
	{
		if (this.request == null)
		{
			if (timeStamp == this.openedOrReopenedTimestamp)
			{
				if (reauthenticate) 
				{
					this.reopenInternal();
				}
				else
				{
					this.openInternal();
				}
				this.openedOrReopenedTimestamp = System.currentTimeMillis();
			}
		}
		else
		{
			if (timeStamp == this.request.getOpenedOrReopenedTimestamp())
			{
				if (reauthenticate)
				{
					this.authentication.reauthenticate(this);
				}
				else
				{
					this.authentication.authenticate(this);
					this.doHealthCheck();
				}
				this.request.openRequest(this);	
				this.openedOrReopenedTimestamp = this.request.resetOpenedOrReopenedTimestamp();
			}
		}
	}	
	
	/**
	 * Builds the error for a failed call, an I/O failure when there is no response and an HTTP
	 * failure otherwise, and logs it at CONFIG with the operation, rule, method, URI, status or
	 * error class and message; batchListener is logged under "identity".
	 */
	private ApiException logAndReportFailure(OperationType operationType, ActionRule rule, RestResponse restResponse, IOException lastException, HttpRequestBase request, String location, boolean batchListener)
	{
		ApiException result;
		if (restResponse == null)
		{
			result = reportIoFailure(rule, lastException);
		}
		else
		{
			result = reportHttpFailure(operationType, rule, restResponse, request, location, batchListener);
		}
		QueuedLogger logBuilder = this.getLogBuilder();
		if (logBuilder.isLoggable(Level.CONFIG))
		{
			logBuilder.startLogMessage();
			logBuilder.addLogPair("operation", operationType.toString());
			logBuilder.addLogPair("action", rule.toString());
			logBuilder.addLogPair("method", request.getMethod());
			logBuilder.addLogPair("uri", request.getURI().toString());
			logBuilder.addLogPair("identity", batchListener);
			if (restResponse == null)
				logBuilder.addLogPair("error", lastException == null ? "Exception" : lastException.getClass().getSimpleName());
			else
				logBuilder.addLogPair("status", restResponse.getStatusCode());
			if (location != null)
				logBuilder.addLogPair("location", location);
			logBuilder.addLogPair("exception", result.getMessage());
			logBuilder.log(Level.CONFIG, "doREST");
		}

		return result;
	}
	
	/**
	 * Headers go through logHeaders, so credentials are masked in the request log too.
	 */
	private void logRequest(final QueuedLogger dest, final OperationType operationType, final HttpRequestBase request)
	{
		dest.addLogPair("Operation", operationType.toString());
		
		dest.addLogPair(request.getMethod(), request.getURI().toString());
		logHeaders(dest, request.getAllHeaders());
	}

	/**
	 * With no response only the exception class and message are logged; with one, the status line
	 * gets its own section before the headers.
	 */
	private void logResponse(final QueuedLogger dest, 
							 final OperationType operationType,
							 final HttpResponse response,
							 final Exception lastException)
	{
		dest.addLogPair("Operation", operationType.toString());

		if (response == null)
		{
			if (lastException != null)
				dest.addLogPair(lastException.getClass().getName(), lastException.getMessage());
		}
		else
		{
			StatusLine status = response.getStatusLine();

			dest.addSection("StatusLine");
			
			dest.addLogPair("status", status.getStatusCode());
			dest.addLogPair("reason", status.getReasonPhrase());
			dest.addLogPair("protocol", status.getProtocolVersion().toString());
			
			dest.endSection();
			
			logHeaders(dest, response.getAllHeaders());
		}
	}
	
	/**
	 * An empty header array logs nothing, not even the section, and a header without a value is
	 * logged as its name in brackets.
	 */
	private void logHeaders(final QueuedLogger dest, final Header[] headers)
	{
		if (headers.length == 0)
			return;
		
		dest.addSection("Headers");
		for (Header header : headers)
		{
			String value = header.getValue();
			if (value == null)
				dest.addText("[", header.getName(), "]");
			else
			{
				// credentials are masked in the log
				if ("authorization".equalsIgnoreCase(header.getName()))
				{
					if (value.startsWith("Basic "))
						value = "Basic XXXXXXXXXX";
					else if (value.startsWith("Bearer "))
						value = "Bearer XXXXXXXXXX";
					else
						value = "XXXXXXXXXX";
					
				}
				dest.addLogPair(header.getName(), value);
			}
		}
		dest.endSection();
	}
	
	/**
	 * Logs the failure, with its stack trace at CONFIG or at FINE when there is no cause, then
	 * throws for any non-null cause: JSON parse or mapping errors and IllegalStateException as
	 * response errors, other I/O errors as socket errors, anything else as a general error. A null
	 * cause is only logged.
	 */
	public void handleHttpException(final String uriText, final Exception cause, final long duration)
	{	
		
		String e = "";
		if (cause != null)
		{
			StringWriter buffer = new StringWriter();
			PrintWriter writer = new PrintWriter(buffer);
			cause.printStackTrace(writer);
			writer.flush();
			e = "[exception=" + buffer.toString() + "]";
		}
		
		Level p = cause == null ? Level.FINE : Level.CONFIG; 
		if (getLogBuilder().isLoggable(p))
		{
			getLogBuilder().startLogMessage()					
				.addLogPair("uri", uriText)
				.addLogPair("e", e)
				.addLogPair("duration", duration)
				.log(p, "PhoenixSession.doREST");
		}
		if (cause instanceof JsonMappingException
		 || cause instanceof JsonParseException
		 || cause instanceof IllegalStateException)
		{
			throw getError().restResponseError(cause, uriText);
		}
		else if (cause instanceof IOException)
		{
			throw getError().socketIoException((IOException)cause, cause.getMessage(), "[uri=" + uriText + ']', false);
		}
		else if (cause != null)
		{
			throw getError().restGeneralError(cause);
		}
	}
	
	/**
	 * Builds the message from the rule and the response; subclasses can override this to shape
	 * HTTP errors.
	 */
	public ApiException reportHttpFailure(final OperationType operation, final ActionRule rule, final RestResponse restResponse, final HttpRequestBase request, final String location, final boolean batchListener)
	{
		String msg = rule.formatMessage(restResponse);		
		return this.getError().restHttpError(request, restResponse, msg);
	}
	
	/**
	 * The rule's message is preferred, and the cause's message is used only when the rule gives
	 * none.
	 */
	private ApiException reportIoFailure(final ActionRule rule, final IOException cause)
	{
		String msg = rule.formatMessage(null);
		return ErrorFactory.ioException(cause, msg == null && cause != null ? cause.getMessage() : msg);				
	}


	/**
	 * Names the driver in the User-Agent; doRESTImpl calls this only when the request has no such
	 * header.
	 */
	public void applyUserAgent(final HttpRequestBase request)
	{
		request.setHeader("User-Agent", "Example Corp " + this.apiConnection.getDriver() + " Driver");
	}

	/**
	 * Hooks that do nothing here: adjustHttpMethod runs after headers are set on each send or
	 * resend, and examineHttpResponse after each pass that ended without a caught error.
	 */
	public void adjustHttpMethod(final HttpRequestBase request, final OperationType operationType) {}
	public void examineHttpResponse(CloseableHttpResponse response, OperationType operation) {}

	public AbstractWebServiceSession getRequest()
	{
		return this.request;
	}
	
	public Authenticator getAuthenticationModel()
	{
		return authentication;
	}

	/**
	 * Both expansions pass the database metadata when the meta map has it, else null.
	 */
	@Override
	public String buildStringFromPattern(String[] args)
	{
		AbstractDatabaseMetadata databaseMetadata = this.getMetaMap() == null ? null : (AbstractDatabaseMetadata) this.getMetaMap().getNativeInfo();
		return options.expandPattern(args, databaseMetadata); 
	}

	public String buildStringFromOption(String name)
	{
		AbstractDatabaseMetadata databaseMetadata = this.getMetaMap() == null ? null : (AbstractDatabaseMetadata) this.getMetaMap().getNativeInfo();
		return options.expandOption(name, databaseMetadata); 
	}
		
	public PathResolver getPathSelector() { return null; }
	
	/**
	 * True only when a session exists and its persistence mode is S_JDBC.
	 */
	public boolean isCloudDbPersistenceEnabled()
	{
		Config session = metaRoot.getSession();
		return session != null && session.getPersistenceMode() == PooledConnection.S_JDBC;
	}
	
	public FileAccess getFilePersistence()
	{
		return metaRoot.getSession().getFileAccess();
	}
		
	/**
	 * Writes one record per call when DebugRecord is set: a directory gets one snapshot per replay
	 * number, and a plain file has records appended. The number comes from the same per-connection
	 * counter that playback uses to find snapshots.
	 */
	private void writeDebugRecordEntry(HttpRequestBase operation, OperationType operationType, String currentSQL, long startTime, CloseableHttpResponse response, ResponseBuffer output) throws IOException {

		if (this.debugRecordFile == null)
		{
			return;
		}
		String connection = this.getConnectionId();
		int replayCount = DebugRecorder.nextReplayCount(connection);
		ByteBuilder bytes = DebugRecorder.buildRecord(connection, operationType, startTime, currentSQL, operation, response, this.restEvents == null, output, this.apiConnection);
		if (this.debugRecordFile.isDirectory()) 
		{
			DebugRecorder.writeSnapshot(this.debugRecordFile, replayCount, bytes);
		}
		else
		{
			DebugRecorder.appendRecord(this.debugRecordFile, replayCount, bytes);
		}
	}	
	
	public URL getResourceURL(String key)
	{
		return getResourceURL(this.apiConnection, this.logBuilder, key);
	}
	
	public InputStream getResourceStream(String resource)
	{
		return getResourceStream(this.apiConnection, this.logBuilder, resource);
	}
	
	/**
	 * Finds a classpath resource in three places and stops at the first hit: the adapter class
	 * registered for the driver, the thread's context class loader, then this class. A missing
	 * factory or logger is taken from the current Session when there is one, an empty name returns
	 * null, and the name goes through cleanName first. Each lookup is logged at FINE.
	 */
	public static URL getResourceURL(FactoryAPI factory, LoggerAPI logBuilder, String resource)
	{
		Class<?> clazz = null;
		if (factory == null || logBuilder == null)
		{
			Session session = Session.current();
			if (session != null)
			{
				if (factory == null) 
					factory = (ConnectionContext) session.ioManager.getTable(0).getFactory();
				if (logBuilder == null) 
					logBuilder = session.getLogBuilder();
			}
		}
		
		if (CoreUtils.isEmpty(resource)) return null;
		
		resource = cleanName(resource);
		URL is = null;
		if (factory != null)
		{
			clazz = MetaDatabase.getAdapterClass(factory.getDriver());
		}
		
		if (clazz != null)
		{
			is = clazz.getResource(resource);
			if (logBuilder != null && logBuilder.isFineLoggable())
			{
				logBuilder.startLogMessage()
				.addLogPair("context", clazz.toString())
				.addLogPair("loader", clazz.getClassLoader().toString())
				.addLogPair("name", resource)
				;
				if (is != null)
					logBuilder.addLogPair("url", is.toString());
				logBuilder.log(Level.FINE, "PhoenixSession.getResourceURL");
			}
		}
		if (is == null)
		{
			is = Thread.currentThread().getContextClassLoader().getResource(resource);
			if (logBuilder != null && logBuilder.isFineLoggable())
			{
				logBuilder.startLogMessage()
				.addLogPair("context", "<current thread>")
				.addLogPair("loader", Thread.currentThread().getContextClassLoader().toString())
				.addLogPair("name", resource)
				;
				if (is != null)
					logBuilder.addLogPair("url", is.toString());
				logBuilder.log(Level.FINE, "PhoenixSession.getResourceURL");
			}
	
			if (is == null)
			{
				is = AbstractRestSession.class.getResource(resource);
				if (logBuilder != null && logBuilder.isFineLoggable())
				{
					logBuilder.startLogMessage()
					.addLogPair("context", AbstractRestSession.class.toString())
					.addLogPair("loader", AbstractRestSession.class.getClassLoader().toString())
					.addLogPair("name", resource)
					;
					if (is != null)
						logBuilder.addLogPair("url", is.toString());
					logBuilder.log(Level.FINE, "PhoenixSession.getResourceURL");
				}
			}
		}
		return is;
	}

	/**
	 * Searches in the same order as getResourceURL but opens a stream, which the caller then owns
	 * and must close.
	 */
	public static InputStream getResourceStream(ConnectionContext factory, QueuedLogger logBuilder, String resource)
	{
		Class<?> clazz = null;

		if (factory == null || logBuilder == null)
		{
			Session session = Session.current();
			if (session != null)
			{
				if (factory == null) 
					factory = (ConnectionContext) session.ioManager.getTable(0).getFactory();
				if (logBuilder == null) 
					logBuilder = session.getLogBuilder();
			}
		}

		if (CoreUtils.isEmpty(resource)) return null;
		
		resource = cleanName(resource);
		InputStream is = null;
		if (factory != null)
		{
			clazz = MetaDatabase.getAdapterClass(factory.getDriver());
		}
		
		if (clazz != null)
		{
			is = clazz.getResourceAsStream(resource);
			if (logBuilder != null && logBuilder.isFineLoggable())
			{
				logBuilder.startLogMessage()
				.addLogPair("context", clazz.toString())
				.addLogPair("loader", clazz.getClassLoader().toString())
				.addLogPair("name", resource)
				;
				if (is != null)
					logBuilder.addLogPair("is", is.getClass().getName() + '@' + is.hashCode());
				logBuilder.log(Level.FINE, "PhoenixSession.getResourceStream");
			}
		}
		if (is == null)
		{
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
			if (logBuilder != null && logBuilder.isFineLoggable())
			{
				logBuilder.startLogMessage()
				.addLogPair("context", "<current thread>")
				.addLogPair("loader", Thread.currentThread().getContextClassLoader().toString())
				.addLogPair("name", resource)
				;
				if (is != null)
					logBuilder.addLogPair("is", is.getClass().getName() + '@' + is.hashCode());
				logBuilder.log(Level.FINE, "PhoenixSession.getResourceStream");
			}
	
			if (is == null)
			{
				is = AbstractRestSession.class.getResourceAsStream(resource);
				if (logBuilder != null && logBuilder.isFineLoggable())
				{
					logBuilder.startLogMessage()
					.addLogPair("context", AbstractRestSession.class.toString())
					.addLogPair("loader", AbstractRestSession.class.getClassLoader().toString())
					.addLogPair("name", resource)
					;
					if (is != null)
						logBuilder.addLogPair("is", is.getClass().getName() + '@' + is.hashCode());
					logBuilder.log(Level.FINE, "PhoenixSession.getResourceStream");
				}
			}
		}
		return is;
	}

	/**
	 * matches requires the whole URI to fit, so a pattern meant to match only part of it needs
	 * ".*" around it.
	 */
	public boolean recordRestEntity(String url)
	{
		return this.recordRestEntityPattern != null && this.recordRestEntityPattern.matcher(url).matches();
	}

	// strips an optional "res:" prefix and leading slashes, then roots the name with '/' and normalizes backslashes
	private static String cleanName(String resource)
	{
		// The buffer has one extra slot for the leading slash. For res:\img\a.png the prefix and
		// the backslash after it are skipped, giving "/img/a.png".
		int length = resource.length();
		char[] result = new char[length + 1];
		result[0] = '/';
		int p = 1;
		int x = (resource.startsWith("res:") ? 4 : 0);
		while (x < length)
		{
			char z;
			if ((z = resource.charAt(x)) == '/' || z == '\\')
			{
				++x;
			}
			else 
				break;
		}
		while (x < length)
		{
			char m = resource.charAt(x++);
			if (m == '\\')
			{
				m = '/';
			}
			result[p++] = m;
		}
		return new String(result, 0, p);
	}

	public void setUseDataPage(boolean useDataPage)
	{
		this.useDataPage = useDataPage;
	}

	public boolean getUseDataPage()
	{
		return this.useDataPage;
	}

	/**
	 * Commits the previous page when a different page or null replaces it; setting the same page
	 * again does nothing.
	 */
	@Override
	public void setDataPage(ChangeSet dataPage)
	{
		if (this.dataPage != null && this.dataPage != dataPage)
			this.dataPage.commit();
		this.dataPage = dataPage;
	}

	@Override
	public ChangeSet getDataPage()
	{
		return this.dataPage;
	}

	public boolean needNativeMetadataRefresh(String sql)
	{
		return false;
	}
	
	/**
	 * Appends the item's text form, parameterized or not, and returns the same builder.
	 */
	public ByteBuilder createRaw(ByteBuilder text, DataValue item, boolean parameterize)
	{
		text.appendText(item.appendTo(new StringBuilder(),  parameterize).toString());
		return text;
	}
		
	public ColumnMapping getTypeOverride(com.ellefen.sforce.phoenix.api.metadata.MetaField field)
	{
		return null;
	}
	
	public ColumnMapping getTypeOverride() 
	{
		return null; 
	}
}
