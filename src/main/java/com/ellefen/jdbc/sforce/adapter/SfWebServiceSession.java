/*
 * Wraps the partner SOAP API, and a few direct HTTP calls, in one connection session. openRequest
 * must run first. It sets proxy system properties once per class, builds the SOAP port from the
 * bundled WSDL and may swap the login host. It then logs in by user/password or OAuth and points
 * the port at the returned server URL. It also stores the session id, session header, client
 * policy and base URL that all later calls read. Each SOAP operation reapplies timeouts,
 * increments wsCallCount, counts the call with the CallGovernor and maps service faults to
 * ApiExceptions through sfError. doHttpGet, doHttpPost and doBulkRest reuse sessionId and baseUrl
 * for REST-style requests.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.externals.javax.xml.ws.BindingProvider;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceException;
import com.ellefen.sforce.externals.org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import com.ellefen.sforce.externals.org.apache.cxf.endpoint.Client;
import com.ellefen.sforce.externals.org.apache.cxf.endpoint.ClientImpl;
import com.ellefen.sforce.externals.org.apache.cxf.frontend.ClientProxy;
import com.ellefen.sforce.externals.org.apache.cxf.interceptor.LoggingInInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.interceptor.LoggingOutInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.transport.http.HTTPConduit;
import com.ellefen.sforce.externals.org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPatch;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPut;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.impl.client.CloseableHttpClient;
import com.ellefen.sforce.phoenix.api.AbstractWebServiceSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.Marker;
import com.ellefen.sforce.phoenix.api.PoolMarker;
import com.ellefen.sforce.phoenix.api.auth.OAuth2Authentication;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.io.CallGovernor;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.util.RuntimeUtil;
import com.sforce.soap.partner.CallOptions;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.EmptyRecycleBinResult;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetServerTimestampResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.GetUserInfoResult;
import com.sforce.soap.partner.InvalidFieldFault;
import com.sforce.soap.partner.InvalidIdFault;
import com.sforce.soap.partner.InvalidQueryLocatorFault;
import com.sforce.soap.partner.InvalidSObjectFault;
import com.sforce.soap.partner.LeadConvert;
import com.sforce.soap.partner.LeadConvertResult;
import com.sforce.soap.partner.LoginFault;
import com.sforce.soap.partner.LoginResult;
import com.sforce.soap.partner.MalformedQueryFault;
import com.sforce.soap.partner.QueryOptions;
import com.sforce.soap.partner.SessionHeader;
import com.sforce.soap.partner.SforceService;
import com.sforce.soap.partner.Soap;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.sobject.SObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.datatype.XMLGregorianCalendar;

class SfWebServiceSession extends AbstractWebServiceSession {

	/**
	 * Client name put into callOptions by the constructor, so it travels with every SOAP call made
	 * through this session.
	 */
	final static String clientName = "ProgressDataDirectConnectWS/200";

	/**
	 * Sixty seconds expressed in milliseconds.
	 */
	public static final int defaultTimeoutMillis = 60000;

	/**
	 * Shared by every instance and guarded by the synchronized initializeProxy. Once true, proxy
	 * settings from later connections are ignored.
	 */
	static boolean proxyConfigured = false;

	/**
	 * Shared instance that retrieve returns when the service gives back null. Every caller gets
	 * the same object, so it has to stay empty.
	 */
	static ArrayList<SObject> emptyResultList = new ArrayList<SObject>();

	/**
	 * Taken from the connection in the constructor. It turns service faults and I/O failures into
	 * ApiExceptions carrying the numeric codes used throughout this class.
	 */
	final SfError sfError;
	/**
	 * Null until openRequest builds it from the WSDL. Every SOAP method dereferences it, so
	 * openRequest has to come first.
	 */
	private Soap soapPort = null;
	/**
	 * Built after a successful login from sessionId and passed as the session header on every
	 * later SOAP call.
	 */
	private SessionHeader sessionHeader;

	final static String CONTENT_TYPE = "Content-Type";
	/**
	 * Set by either login path in openRequest. Besides the SOAP header, it is sent as a cookie,
	 * session header or bearer token by the HTTP methods.
	 */
	String sessionId;
	/**
	 * Incremented before each SOAP call, login included, and before logEnter runs. The ENTER and
	 * EXIT log lines of one call therefore show the same number.
	 */
	int wsCallCount;
	/**
	 * Counts plain HTTP requests. doHttpGet, doHttpPost and incrementRestCallCount all add to it.
	 */
	private int restCallCount;
	/**
	 * Written by logEnter and read by logExit, so an exit line names the operation of the most
	 * recent entry.
	 */
	private String lastOperationName;
	/**
	 * Organization name from login or from the Organization query, with " Sandbox" appended for
	 * sandbox orgs.
	 */
	private String instanceName;
	/**
	 * Scheme, authority and a trailing slash of the server URL, built at the end of openRequest.
	 * HTTP handlers resolve their paths against it.
	 */
	private String baseUrl;
	private final CloseableHttpClient httpClient;
	private Locale userLocale;
	String metadataServerUrl;
	String serviceEndpoint;
	/**
	 * Policy of the SOAP conduit, captured in openRequest. setupClientPolicy rewrites its timeouts
	 * before every call, so it must not be null by then.
	 */
	private HTTPClientPolicy clientPolicy;
	/**
	 * Created lazily by getMetadataSession and then reused.
	 */
	private SfWebServiceMetadataSession metadataSession;
	/**
	 * One shared options object for all SOAP calls. Only the client name is set on it.
	 */
	final private CallOptions callOptions = new CallOptions();
	/**
	 * The connection this session was built for. doBulkRest sends its requests through it rather
	 * than through httpClient.
	 */
	private AbstractRestSession connectionContext;

	// returns true if Java 7.x
	static boolean isJava7() {
		// The version is compared as a double: 1.70 up to but not including 1.80. For example, 1.7
		// gives true and 1.8 gives false.
		double dVersion = RuntimeUtil.getJavaVersion();
		return (dVersion >= 1.70D && dVersion < 1.80D);
	}

	SfWebServiceMetadataSession getMetadataSession(SfSession conn)
			throws ApiException {

		// Only the first call creates and initializes the metadata session with its conn argument.
		// Later calls return that same object whatever conn they pass.
		if (metadataSession == null) {
			metadataSession = new SfWebServiceMetadataSession(this);
			metadataSession.initialize(conn);
		}
		return metadataSession;
	}

	int getWSCallCount() {
		return this.wsCallCount;
	}

	int getRestCallCount() {
		return this.restCallCount;
	}

	void incrementRestCallCount() {
		// Adds to the same counter that doHttpGet and doHttpPost increment, for HTTP requests
		// issued elsewhere.
		this.restCallCount++;
	}

	String getInstanceName() {
		return this.instanceName;
	}

	String getBaseURL() {
		return this.baseUrl;
	}

	Locale getUserLocale() {
		return this.userLocale;
	}

	private void logMemoryUsage() {
		Runtime r = Runtime.getRuntime();
		// Byte counts are turned into whole megabytes by integer division. For example,
		// 1,610,612,736 bytes logs as 1536. INUSE is the total heap minus the free part of it.
		final long MEGABYTE = 1024 * 1024;
		long max = r.maxMemory();
		long tot = r.totalMemory();
		long free = r.freeMemory();

		getLogBuilder().addSection("MEMORY USAGE")
				.addLogPair("MAX", max / MEGABYTE)
				.addLogPair("TOTAL", tot / MEGABYTE)
				.addLogPair("FREE", free / MEGABYTE)
				.addLogPair("INUSE", (tot - free) / MEGABYTE).endSection()
				.log(Level.FINER, "memory");
	}

	void logEnter(String op, String text) {
		// The memory snapshot is taken only when FINER is enabled.
		if (getLogBuilder().isLoggable(Level.FINER))
			logMemoryUsage();
		// Kept so the matching logExit can repeat the operation name.
		lastOperationName = op;
		getLogBuilder().startLogMessage().addText(
				"WS_ENTER[" + Integer.toString(wsCallCount) + "] " + op
						+ " # ");
		if (text != null)
			getLogBuilder().addText(text);
		getLogBuilder().log(Level.FINE, "method");
	}

	void logExit(String text) {
		// Prints the current wsCallCount. No call is counted between logEnter and logExit, so both
		// lines carry the same number.
		getLogBuilder().startLogMessage().addText(
				"WS_EXIT[" + Integer.toString(wsCallCount) + "] "
						+ lastOperationName + " # ");
		if (text != null)
			getLogBuilder().addText(text);
		getLogBuilder().log(Level.FINE, "method");
	}

	/**
	 * Created in openRequest and added to the client's inbound chain. Until then it is null, so
	 * setMetadataOnBindingInterceptor must not be called before openRequest.
	 */
	private SfResultBindingInInterceptor bindingInterceptor;

	static String getStringFromXmlCalendar(XMLGregorianCalendar xmlCalendar) {

		// convert to string
		GregorianCalendar gregCal = xmlCalendar.toGregorianCalendar();

		// The XML value goes through GregorianCalendar to epoch milliseconds. Any zone offset in
		// the XML is thereby folded into one instant before it is formatted as UTC text.
		long millis = gregCal.getTimeInMillis();

		// format as UTC timestamp text
		return SfAccessorTimestamp.formatValueFromUtcTime(millis);
	}

	void setMetadataOnBindingInterceptor(SfMetaData sobjMetadata) {
		// Hands the result-set metadata to the inbound interceptor, which is then applied to the
		// SOAP results received after this point.
		bindingInterceptor.setMetadata(sobjMetadata);
	}

	private static synchronized void initializeProxy(ConfigOptions po) {
		// The first caller's options decide the proxy properties for the whole class. The flag is
		// set even when every option is empty.
		if (!proxyConfigured) {

			String host = po.getString("ProxyHost");
			int port = po.getInteger("ProxyPort");
			String user = po.getString("ProxyUser");
			char[] password = po.getCharArray("ProxyPassword");

			// clear an empty http.proxyHost value
			if ("".equals(System.getProperty("http.proxyHost"))) {
				System.clearProperty("http.proxyHost");
			}

			// Each property is written only when its option has content. A missing or empty option
			// leaves any existing system value in place.
			if (host != null && host.length() > 0) {
				System.setProperty("http.proxyHost", host);
			}
			// A port of 0 means no port was configured.
			if (port != 0) {
				System.setProperty("http.proxyPort", Integer.toString(port));
			}

			if (user != null && user.length() > 0) {
				System.setProperty("http.proxyUser", user);
			}

			if (password != null && password.length > 0) {
				System.setProperty("http.proxyPassword", new String(password));
			}

			proxyConfigured = true;
		}
	}

	String getSystemProperty(final String name) {

		try {
			// Reads the property inside a privileged block so that a security manager policy
			// granted to this code applies. On failure it logs at CONFIG and returns null.
			return AccessController
					.doPrivileged(new PrivilegedExceptionAction<String>() {
						public String run() throws ApiException {
							return System.getProperty(name);
						}
					});
		} catch (PrivilegedActionException pae) {
			if (getLogBuilder().isLoggable(Level.CONFIG)) {
				getLogBuilder().startLogMessage();
				getLogBuilder().log(Level.CONFIG,
						"Unable to get system property: " + name);
			}
			return null;
		}

	}

	URL getResourceURL(final String filename) throws ApiException {
		URL rc = null;
		try {
			// The resource is looked up relative to the class of the action object. The result is
			// null when the name is not found, and a PrivilegedActionException becomes error
			// 10020.
			rc = (URL) AccessController.doPrivileged(new PrivilegedExceptionAction() {
				public Object run() {
					return this.getClass().getResource(filename);
				}
			});
		} catch (PrivilegedActionException pae) {
			throw sfError.throwSfError(pae, 10020);
		}

		return rc;
	}

	ProxyAuthorizationPolicy getProxyAuthorizationPolicy(ConfigOptions po)
			throws ApiException {
		String proxyUser = po.getString("ProxyUser");
		char[] proxyPassword = po.getCharArray("ProxyPassword");

		// An empty option, as opposed to a missing one, falls back to the matching system
		// property. For example, ProxyUser "" with http.proxyUser "u" gives user "u".
		if (proxyUser != null && proxyUser.length() == 0) {
			String p = getSystemProperty("http.proxyUser");
			if (p != null) {
				proxyUser = p;
			}
		}
		if (proxyPassword != null && proxyPassword.length == 0) {
			String p = getSystemProperty("http.proxyPassword");
			if (p != null) {
				proxyPassword = p.toCharArray();
			}
		}

		// A policy is built only when a user or a password has content. Otherwise null is returned
		// and openRequest sets no proxy authorization on the conduit.
		if ((proxyUser != null && proxyUser.length() > 0)
				|| (proxyPassword != null && proxyPassword.length > 0)) {
			// create a proxy authorization object
			ProxyAuthorizationPolicy authPolicy = new ProxyAuthorizationPolicy();
			authPolicy.setUserName(proxyUser);
			if (proxyPassword != null)
				authPolicy.setPassword(new String(proxyPassword));
			return authPolicy;
		}

		return null;
	}

	/**
	 * Shares the error translator and the HTTP client of the connection rather than creating its
	 * own.
	 */
	SfWebServiceSession(AbstractRestSession con) {
		super(con);
		sfError = (SfError) con.getError();
		httpClient = con.getClient();
		// Set once here, so every SOAP request from this session carries the client name.
		callOptions.setClient(clientName);
		connectionContext = con;

		// make sure a context class loader is available
		if (Thread.currentThread().getContextClassLoader() == null)
			Thread.currentThread().setContextClassLoader(
					ClassLoader.getSystemClassLoader());

	}

	@Override
	public void openRequest(AbstractRestSession session) throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		// Proxy system properties have to be in place before the service, port and conduit are
		// created below.
		initializeProxy(po);

		LoginResult loginResult;
		Client client;

		String endpoint;
		String serverUrl;
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		boolean doCompress;
		String sUserLocale;

		boolean IsSandbox = false;

		// Only the value "Compress", in any letter case, adds the gzip interceptors. Any other
		// value leaves the traffic uncompressed.
		doCompress = po.getString("WSCompressData").equalsIgnoreCase("Compress");

		// The WSDL is a class-path resource. Its service address gives both the default endpoint
		// and the API version.
		URL url = getResourceURL("partner.wsdl");
		SforceService ss = new SforceService(url);
		soapPort = ss.getSoap();
		Map<String, Object> ctx = ((BindingProvider) soapPort)
				.getRequestContext();
		String defaultEndpoint = (String) ctx
				.get("com.ellefen.sforce.externals.javax.xml.ws.service.endpoint.address");
		// The version is the text after the last slash. For example, an address ending in
		// "/services/Soap/u/V" gives "V". SfFactory receives it, and the OAuth path later puts it
		// in place of "{version}".
		int posApi = defaultEndpoint.lastIndexOf('/');
		serviceEndpoint = defaultEndpoint;
		String tmp = serviceEndpoint.substring(posApi + 1);
		SfFactory.setVersion(tmp);

		endpoint = defaultEndpoint;
		String alternateServer = po.getString("LoginHost");
		// Only the host is swapped and the path kept; encryptionMethod NoEncryption asks for http,
		// and a portnumber above 0 for that port (else the default port of the protocol). Nothing
		// changes when LoginHost already equals the WSDL host.
		if (alternateServer != null) { // there is an alternate server,
										// substitute
			URL originalUrl = null;
			try {
				originalUrl = new URL(defaultEndpoint);
				if (!originalUrl.getHost().equals(alternateServer)) {
					endpoint = new URL(po.getString("encryptionMethod").equalsIgnoreCase("NoEncryption") ? "http" : originalUrl.getProtocol(),
							alternateServer, po.getInteger("portnumber") > 0 ? po.getInteger("portnumber") : -1, originalUrl.getFile()).toString();
					// force it to use substituted server
					ctx.put("com.ellefen.sforce.externals.javax.xml.ws.service.endpoint.address", endpoint);
				}
			} catch (MalformedURLException mue) {
				// A LoginHost that cannot form a URL is reported as error 10004 before any network
				// call.
				throw sfError.throwSfError(mue, 10004);
			}
		}

		client = ClientProxy.getClient(soapPort);
		HTTPConduit http = (HTTPConduit) ((ClientImpl) client).getConduit();
		// The conduit's policy is kept in a field so every later operation can reapply the timeout
		// options to it.
		clientPolicy = http.getClient();

		ProxyAuthorizationPolicy authPolicy = getProxyAuthorizationPolicy(po);
		if (authPolicy != null) {
			http.setProxyAuthorization(authPolicy);
		}

		List in = client.getInInterceptors();
		List out = client.getOutInterceptors();
		// The interceptor object survives repeated openRequest calls, so metadata set on it stays.
		// It is added to the inbound chain of the newly built client each time.
		if (bindingInterceptor == null)
			bindingInterceptor = new SfResultBindingInInterceptor();
		in.add(bindingInterceptor);
		// LogSOAP adds message logging in both directions. Compression adds gzip handling in both
		// directions too.
		if (po.isEnabled("LogSOAP")) {
			in.add(new LoggingInInterceptor());
			out.add(new LoggingOutInterceptor());
		}
		if (doCompress) {
			in.add(new GZIPInInterceptor());
			out.add(new GZIPOutInterceptor());
		}

		// Timeouts and chunking must be set before the login request goes out.
		setupClientPolicy(clientPolicy, po);

		try {

			// Only "UserIDPassword", in any letter case, takes the SOAP login. Every other method
			// takes the OAuth branch, which relies on tokens already held by the options or the
			// authentication model.
			if (po.getString("authenticationMethod").equalsIgnoreCase(
					"UserIDPassword")) {
				// need to collapse password and security token into a single
				// string
				char[] cbuf;
				// The password and security token are sent as one string. For example, password
				// "abc" and token "XYZ" become "abcXYZ". A missing or empty part is skipped.
				String password = "";
				cbuf = po.getCharArray("Password");
				if (cbuf != null && cbuf.length > 0) {
					password += new String(cbuf);
				}
				cbuf = po.getCharArray("SecurityToken");
				if (cbuf != null && cbuf.length > 0) {
					password += new String(cbuf);
				}
				String userID = po.getString("User");
				// Counted before logEnter so the LOGIN entry line shows the new count.
				wsCallCount++;

				if (loggable) {
					logEnter("LOGIN", "SOAPADDRESS: " + endpoint
							+ " | USERID: " + userID);
				}

				// The call is registered with the governor before it is sent, so a rejected login
				// still counts.
				callGovernor.countCall();
				loginResult = soapPort.login(userID, password, null,
						callOptions);
				GetUserInfoResult userInfo = loginResult.getUserInfo();
				// The organization name comes straight from the login result. The sandbox flag
				// adds the suffix.
				instanceName = userInfo.getOrganizationName();

				if (loginResult.isSandbox()) {
					instanceName += " Sandbox";
				}
				sUserLocale = userInfo.getUserLocale(); // set user locale if
														// available
				sessionId = loginResult.getSessionId();
				serverUrl = loginResult.getServerUrl();
				metadataServerUrl = loginResult.getMetadataServerUrl();
			} else {
				String identityUrl;

				// Without a refresh token, the stored access token is the session id. The userinfo
				// endpoint is then asked for "sub", which holds the identity URL.
				if (po.getCharArray("RefreshToken") == null) {
					sessionId = new String(po.getCharArray("AccessToken"));

					HttpGet get = new HttpGet(endpoint.substring(0, endpoint.indexOf('/', endpoint.indexOf("//") + 2))
							+ "/services/oauth2/userinfo?oauth_token="
							+ sessionId);
					RestResponse restResponse = session.doREST(get,
							OperationType.LOGIN, null, "openRequest");
					identityUrl = CoreUtils.getText(CoreUtils.getNode(
							restResponse.getJson(), "sub"), null);
				} else {
					// With a refresh token, the authentication model already holds the token
					// response. Both the access token and the identity URL are read from it.
					JsonNode node = ((OAuth2Authentication) session
							.getAuthenticationModel()).getJsonResponse();
					sessionId = CoreUtils.getText(CoreUtils.getNode(node,
							"access_token"), null);
					identityUrl = CoreUtils.getText(
							CoreUtils.getNode(node, "id"), null);
				}

				// The identity response supplies the user locale and the partner, metadata and
				// REST URLs. Their "{version}" placeholder is replaced with the version taken from
				// the WSDL.
				HttpGet get = new HttpGet(identityUrl);
				JsonNode node = session.doREST(get, OperationType.API, null,
						"openRequest").getJson();
				sUserLocale = CoreUtils.getText(
						CoreUtils.getNode(node, "locale"), null);
				serverUrl = CoreUtils.getText(
						CoreUtils.getNode(node, "urls/partner"), null)
						.replace("{version}", tmp);
				metadataServerUrl = CoreUtils
						.getText(
								CoreUtils.getNode(node, "urls/metadata"), null)
						.replace("{version}", tmp);

				// This REST query sets instanceName from the organization record and returns its
				// IsSandbox flag.
				IsSandbox = getOrganizationDetails(
						session,
						CoreUtils.getText(
								CoreUtils.getNode(node, "organization_id"),
								null),
						CoreUtils.getText(CoreUtils.getNode(node, "urls/rest"),
								null).replace("{version}", tmp));

				if (getLogBuilder().isLoggable(Level.FINE)) {
					getLogBuilder().addText(
							"instanceName is " + instanceName
									+ " IsSandbox = " + IsSandbox);
				}

				if (IsSandbox) {
					instanceName += " Sandbox";
				}
			}

			// An empty or unparsable locale string falls back to the JVM default locale, so
			// userLocale is never left null after a successful login.
			boolean parsedAndAssigned = false;

			if (sUserLocale.isEmpty() == false) {
				userLocale = extractLocale(sUserLocale);
				parsedAndAssigned = (userLocale != null);
			}

			if (!parsedAndAssigned) {
				userLocale = Locale.getDefault();
			}

			if (getLogBuilder().isLoggable(Level.FINER)) {
				getLogBuilder().startLogMessage("localeInfo")
						.addLogPair("sUserLocale", sUserLocale)
						.addLogPair("language", userLocale.getLanguage())
						.addLogPair("country", userLocale.getCountry());
				getLogBuilder().log(Level.FINER, "SfWebService.login");
			}
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (com.sforce.soap.partner.LoginFault le) {
			throw sfError.throwSfError(le, 10015);
		} catch (com.sforce.soap.partner.InvalidIdFault iife) {
			throw sfError.throwSfError(iife, 10016);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, true);
		}
		// From now on, all SOAP calls go to the server URL returned by login, not to the login
		// endpoint.
		ctx.put("com.ellefen.sforce.externals.javax.xml.ws.service.endpoint.address", serverUrl);

		sessionHeader = new SessionHeader();
		sessionHeader.setSessionId(sessionId);

		URL uUrl;
		try {
			uUrl = new URL(serverUrl);
		} catch (MalformedURLException e) {
			throw sfError.throwSfError(e, 10004);
		}
		baseUrl = uUrl.getProtocol();
		baseUrl += "://";
		baseUrl += uUrl.getAuthority();
		baseUrl += "/";

		if (loggable)
			logExit("ENDPOINT: " + serverUrl);

	}

	private static Locale extractLocale(String sUserLocale) {
		boolean worked = false;
		Locale locale = null;
		// Splits at the first underscore only. "en_US" gives language "en" and country "US", "fr"
		// gives language only, and "a_b_c" gives country "b_c".
		int underscore = sUserLocale.indexOf('_');
		boolean langOnly = (underscore < 0);
		try {
			if (langOnly) {
				locale = new Locale(sUserLocale);
			} else {
				String language = sUserLocale.substring(0, underscore);
				String country = sUserLocale.substring(underscore + 1);
				locale = new Locale(language, country);
			}
			worked = true;
		} catch (Exception e) {
			// blow off exceptions and we'll return a null which caller
			// interprets as an error
		}
		return (worked) ? locale : null;
	}

	private boolean getOrganizationDetails(AbstractRestSession restSession,
			String organizatioId, String Url) {
		String uri = "";

		// The SOQL goes into the URL with '+' for spaces and the organization id quoted. It is
		// appended to the REST base URL, which is expected to end with a slash.
		uri = Url + "query/?q=SELECT+Id,Name,IsSandbox+FROM+Organization+WHERE+Id='"
				+ organizatioId + "'";
		if (getLogBuilder().isLoggable(Level.FINE)) {
			getLogBuilder().addText(
					"SOQL Query for getOrganizationDetails is " + uri);
		}

		HttpGet get = new HttpGet(uri);
		JsonNode node = restSession
				.doREST(get, OperationType.API, null, "getOrganizationDetails")
				.getJson();
		ArrayNode arr = (ArrayNode) CoreUtils.getNode(node, "records");

		// Only the first record is read. Its Name replaces instanceName, and its IsSandbox value
		// is returned.
		instanceName = arr.get(0).get("Name").asText();

		return arr.get(0).get("IsSandbox").booleanValue();
	}

	@Override
	public void closeRequest(AbstractRestSession session)
			throws ApiException {

	}

	@Override
	public PoolMarker select(AbstractRestSession session, Marker q)
			throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		// Timeouts are reapplied on each call, so changed options take effect without reopening.
		setupClientPolicy(clientPolicy, po);

		QueryOptions queryOptions = new QueryOptions();
		// WSFetchSize sets how many records the service returns per batch. Further batches come
		// through queryMore with the locator of this result.
		queryOptions.setBatchSize(po.getInteger("WSFetchSize"));

		wsCallCount++;
		if (loggable) {
			logEnter("QUERY", "SOQL: " + ((SfQuery) q).objectName);
		}

		SfResult result = new SfResult();

		try {
			callGovernor.countCall();
			// The SOQL text travels in the query object's objectName field.
			result.queryResult = soapPort.query(((SfQuery) q).objectName,
					sessionHeader, callOptions, queryOptions, null, null, null);
		} catch (com.sforce.soap.partner.InvalidIdFault iife) {
			throw sfError.throwSfError(iife, 10016);
		} catch (com.sforce.soap.partner.InvalidFieldFault iffe) {
			throw sfError.throwSfError(iffe, 10017);
		} catch (com.sforce.soap.partner.MalformedQueryFault e) {
			throw sfError.throwSfError(e, 10018);
		} catch (com.sforce.soap.partner.InvalidSObjectFault invalidobjectfault) {
			throw sfError.throwSfError(invalidobjectfault, 10019);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (com.sforce.soap.partner.InvalidQueryLocatorFault ie) {
			throw sfError.throwSfError(ie, 10021);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			String locator = result.queryResult.getQueryLocator();
			List<SObject> records = result.queryResult.getRecords();
			// records may be null for an empty result, so the log shows 0 in that case.
			int cnt = records == null ? 0 : records.size();

			logExit("SOBJECTS COUNT:" + cnt + " LOCATOR: " + locator);
		}

		return result;
	}

	PoolMarker queryAll(AbstractRestSession session, Marker q)
			throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setBatchSize(po.getInteger("WSFetchSize"));

		wsCallCount++;
		if (loggable) {
			logEnter("QUERYALL", "SOQL: " + ((SfQuery) q).objectName);
		}

		SfResult result = new SfResult();

		try {
			callGovernor.countCall();
			// The same as select, except that the service's queryAll operation is called, with the
			// same SOQL text and batch size.
			result.queryResult = soapPort.queryAll(((SfQuery) q).objectName,
					sessionHeader, callOptions, queryOptions, null);
		} catch (com.sforce.soap.partner.InvalidIdFault iife) {
			throw sfError.throwSfError(iife, 10016);
		} catch (com.sforce.soap.partner.InvalidFieldFault iffe) {
			throw sfError.throwSfError(iffe, 10017);
		} catch (com.sforce.soap.partner.MalformedQueryFault e) {
			throw sfError.throwSfError(e, 10018);
		} catch (com.sforce.soap.partner.InvalidSObjectFault invalidobjectfault) {
			throw sfError.throwSfError(invalidobjectfault, 10019);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (com.sforce.soap.partner.InvalidQueryLocatorFault ie) {
			throw sfError.throwSfError(ie, 10021);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			String locator = result.queryResult.getQueryLocator();
			List<SObject> records = result.queryResult.getRecords();
			int cnt = records == null ? 0 : records.size();

			logExit("SOBJECTS COUNT:" + cnt + " LOCATOR: " + locator);
		}

		return result;
	}

	PoolMarker queryMore(AbstractRestSession session, Marker q)
			throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setBatchSize(po.getInteger("WSFetchSize"));

		wsCallCount++;
		if (loggable) {
			logEnter("QUERYMORE", "LOCATOR: " + ((SfQuery) q).queryLocator);
		}

		SfResult result = new SfResult();

		try {
			callGovernor.countCall();
			// Continues an earlier query. Only the locator from the previous result is sent, and
			// the batch size is read again from the options.
			result.queryResult = soapPort.queryMore(
					((SfQuery) q).queryLocator, sessionHeader, callOptions,
					queryOptions, null);
		} catch (com.sforce.soap.partner.InvalidFieldFault iffe) {
			throw sfError.throwSfError(iffe, 10017);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (com.sforce.soap.partner.InvalidQueryLocatorFault ie) {
			throw sfError.throwSfError(ie, 10021);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		} catch (com.sforce.soap.partner.MalformedQueryFault mfq) {
			throw sfError.throwSfError(mfq, 10018);
		}

		if (loggable) {
			String locator = result.queryResult.getQueryLocator();
			List<SObject> records = result.queryResult.getRecords();
			int cnt = records == null ? 0 : records.size();

			logExit("SOBJECTS COUNT:" + cnt + " LOCATOR: " + locator);
		}

		return result;
	}

	List<SObject> retrieve(ConfigOptions po, CallGovernor callGovernor,
			String fieldList, String sObjectType, List<String> ids)
			throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);
		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setBatchSize(po.getInteger("WSFetchSize"));

		wsCallCount++;
		if (loggable) {
			logEnter("RETRIEVE", "OBJECT: " + sObjectType + " FIELDS: "
					+ fieldList + " IDs length: " + ids.size());
		}

		List<SObject> sobjects = null;
		try {
			callGovernor.countCall();
			// Sends the comma-separated field list, the object type and the ids in one call.
			sobjects = soapPort
					.retrieve(fieldList, sObjectType, ids, sessionHeader,
							callOptions, queryOptions, null, null, null);

			// A null reply becomes the shared empty list, so callers and the exit log can call
			// size() without a null check.
			if (sobjects == null) {
				sobjects = emptyResultList;
			}
		} catch (com.sforce.soap.partner.InvalidIdFault iife) {
			throw sfError.throwSfError(iife, 10016);
		} catch (com.sforce.soap.partner.InvalidFieldFault iffe) {
			throw sfError.throwSfError(iffe, 10017);
		} catch (com.sforce.soap.partner.MalformedQueryFault e) {
			throw sfError.throwSfError(e, 10018);
		} catch (com.sforce.soap.partner.InvalidSObjectFault iosf) {
			throw sfError.throwSfError(iosf, 10019);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit("SOBJECTS COUNT: " + sobjects.size());
		}

		return sobjects;
	}

	List<LeadConvertResult> convertLead(ConfigOptions po,
			CallGovernor callGovernor, List<LeadConvert> leadConverts)
			throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		wsCallCount++;
		if (loggable) {
			logEnter("CONVERTLEAD", "LeadConverts length: "
					+ leadConverts.size());
		}

		List<LeadConvertResult> results = null;
		try {
			callGovernor.countCall();
			// Passes the list of lead conversions in a single call and returns the service's
			// result list as is.
			results = soapPort.convertLead(leadConverts, sessionHeader,
					callOptions, null, null, null, null, null, null, null,
					null, null);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit("CONVERTLEAD RESULT COUNT: " + results.size());
		}

		return results;
	}

	DescribeGlobalResult describeGlobal(ConfigOptions po,
			CallGovernor callGovernor) throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		wsCallCount++;
		if (loggable) {
			logEnter("DESCRIBEGLOBAL", null);
		}

		DescribeGlobalResult result = null;

		try {
			callGovernor.countCall();
			// Returns the service's global object list. The exit log counts its sobjects.
			result = soapPort.describeGlobal(sessionHeader, callOptions, null,
					null);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit("OBJECTCOUNT: " + result.getSobjects().size());
		}

		return result;

	}

	List<DescribeSObjectResult> describeSObjects(ConfigOptions po,
			CallGovernor callGovernor, List<String> objectList)
			throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);
		wsCallCount++;
		if (loggable) {
			StringBuilder mess = new StringBuilder();
			mess.append("OBJECTCOUNT: ");
			mess.append(objectList.size());
			// At most 20 names are written to the log. With 25 objects, the first 20 are listed
			// followed by ", ...".
			final int maxNames = 20; // only emit 20
			int theMax = java.lang.Math.min(maxNames, objectList.size());
			mess.append(" Names: ");
			for (int i = 0; i < theMax; i++) {
				if (i != 0) {
					mess.append(", ");
				}
				mess.append(objectList.get(i));
			}
			if (theMax < objectList.size()) {
				mess.append(", ...");
			}
			logEnter("DESCRIBESOBJECTS", mess.toString());
		}

		List<DescribeSObjectResult> result = null;

		try {
			callGovernor.countCall();
			// All named objects are described in one call, so an invalid name fails the whole call
			// with error 10019.
			result = soapPort
					.describeSObjects(objectList, sessionHeader, callOptions,
							null, null, null);
		} catch (com.sforce.soap.partner.InvalidSObjectFault iosf) {
			throw sfError.throwSfError(iosf, 10019);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit("Descriptions returned: " + result.size());
		}

		return result;

	}

	@Override
	public PoolMarker insert(AbstractRestSession session, Marker q)
			throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);
		wsCallCount++;
		if (loggable) {
			logEnter("CREATE", "ROWCOUNT: " + ((SfQuery) q).sobjects.size());
		}
		SfResult result = new SfResult();

		try {
			callGovernor.countCall();
			// The records of the query object are created in one call. The per-row outcomes are
			// stored in saveResults for the caller.
			result.saveResults = soapPort.create(((SfQuery) q).sobjects,
					sessionHeader, callOptions, null, null, null, null, null,
					null, null, null, null, null, null, null, null);
		} catch (com.sforce.soap.partner.InvalidIdFault iife) {
			throw sfError.throwSfError(iife, 10016);
		} catch (com.sforce.soap.partner.InvalidFieldFault iffe) {
			throw sfError.throwSfError(iffe, 10017);
		} catch (com.sforce.soap.partner.InvalidSObjectFault invalidobjectfault) {
			throw sfError.throwSfError(invalidobjectfault, 10019);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit(null);
		}
		return result;
	}

	PoolMarker upsert(AbstractRestSession session, Marker q)
			throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		wsCallCount++;
		if (loggable) {
			// The nextRecordsUrl field of the query object is what gets logged as the external id
			// and passed as the first upsert argument.
			logEnter("UPSERT", "EXTERNAL ID: " + ((SfQuery) q).nextRecordsUrl
					+ " ROWCOUNT: " + ((SfQuery) q).sobjects.size());
		}

		SfResult result = new SfResult();

		try {
			callGovernor.countCall();
			// Results go into upsertResults rather than saveResults.
			result.upsertResults = soapPort.upsert(
					((SfQuery) q).nextRecordsUrl, ((SfQuery) q).sobjects,
					sessionHeader, callOptions, null, null, null, null, null,
					null, null, null, null, null, null, null, null, null);
		} catch (com.sforce.soap.partner.InvalidIdFault iife) {
			throw sfError.throwSfError(iife, 10016);
		} catch (com.sforce.soap.partner.InvalidFieldFault iffe) {
			throw sfError.throwSfError(iffe, 10017);
		} catch (com.sforce.soap.partner.InvalidSObjectFault invalidobjectfault) {
			throw sfError.throwSfError(invalidobjectfault, 10019);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit(null);
		}
		return result;
	}

	@Override
	public PoolMarker update(AbstractRestSession session, Marker q)
			throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		wsCallCount++;
		if (loggable) {
			logEnter("UPDATE", "ROWCOUNT: " + ((SfQuery) q).sobjects.size());
		}

		SfResult result = new SfResult();

		try {
			callGovernor.countCall();
			// Updates the query object's records in one call. The per-row outcomes are stored in
			// saveResults.
			result.saveResults = soapPort.update(((SfQuery) q).sobjects,
					sessionHeader, callOptions, null, null, null, null, null,
					null, null, null, null, null, null, null, null, null);
		} catch (com.sforce.soap.partner.InvalidIdFault iife) {
			throw sfError.throwSfError(iife, 10016);
		} catch (com.sforce.soap.partner.InvalidFieldFault iffe) {
			throw sfError.throwSfError(iffe, 10017);
		} catch (com.sforce.soap.partner.InvalidSObjectFault invalidobjectfault) {
			throw sfError.throwSfError(invalidobjectfault, 10019);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit(null);
		}
		return result;
	}

	@Override
	public PoolMarker delete(AbstractRestSession session, Marker q)
			throws ApiException {
		ConfigOptions po = session.getOptions();
		CallGovernor callGovernor = session.getCallGovernor();
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		wsCallCount++;
		if (loggable) {
			// The ids to delete are carried in the query object's fieldNames list, both for the
			// count logged here and for the call below.
			logEnter("DELETE", "ROWCOUNT: " + ((SfQuery) q).fieldNames.size());
		}

		SfResult result = new SfResult();

		try {
			callGovernor.countCall();
			result.deleteResults = soapPort.delete(((SfQuery) q).fieldNames,
					sessionHeader, callOptions, null, null, null, null, null,
					null, null, null, null, null, null, null);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			logExit(null);
		}
		return result;
	}

	// Sets the timeouts and chunking of the HTTP connection from the
	// connection options
	private void setupClientPolicy(HTTPClientPolicy clientPolicy,
			ConfigOptions po) {
		// WSTimeout is read in seconds and multiplied as a long. For example, 60 gives 60000 ms
		// for both the receive and the connection timeouts.
		long timeoutMillis = po.getInteger("WSTimeout") * 1000L;
		clientPolicy.setReceiveTimeout(timeoutMillis);
		clientPolicy.setConnectionTimeout(timeoutMillis);

		// Chunking is only ever switched off here. Once disabled on this policy, it stays off for
		// the rest of the session.
		if (po.isDisabled("EnableHTTPChunking")) {
			clientPolicy.setAllowChunking(false);
		}

	}

	GetServerTimestampResult getServerTimestamp(ConfigOptions po,
			CallGovernor callGovernor) throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);

		wsCallCount++;
		if (loggable) {
			logEnter("GETSERVERTIMESTAMP", null);
		}

		GetServerTimestampResult result;

		try {
			callGovernor.countCall();
			result = soapPort.getServerTimestamp(sessionHeader, callOptions,
					null);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (WebServiceException wse) {
			throw sfError.webServiceException(wse, false);
		}

		if (loggable) {
			// The timestamp is formatted only for the log. The caller gets the raw result.
			String val = getStringFromXmlCalendar(result.getTimestamp());
			logExit("TIMESTAMP: " + val);
		}

		return result;
	}

	GetUpdatedResult getUpdated(String objectType, XMLGregorianCalendar from,
			XMLGregorianCalendar to, ConfigOptions po, CallGovernor callGovernor)
			throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);
		wsCallCount++;
		if (loggable) {
			// Both range bounds are formatted as UTC text for the log only. The XML calendars are
			// sent unchanged.
			String sfrom = getStringFromXmlCalendar(from);
			String vto = getStringFromXmlCalendar(to);
			logEnter("GETUPDATED", "OBJECT TYPE: " + objectType
					+ " START DATE: " + sfrom + " END DATE: " + vto);
		}
		GetUpdatedResult result;

		try {
			callGovernor.countCall();
			result = soapPort.getUpdated(objectType, from, to, sessionHeader,
					callOptions, null);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (com.sforce.soap.partner.InvalidSObjectFault iosf) {
			throw sfError.throwSfError(iosf, 10019);
		}

		if (loggable) {
			String stamp = getStringFromXmlCalendar(result
					.getLatestDateCovered());
			// Logs how many ids changed and the latest date the service covered, which a caller
			// can use as the start of its next range.
			logExit("ID COUNT: " + result.getIds().size()
					+ " LATEST DATE COVERED: " + stamp);
		}

		return result;
	}

	GetDeletedResult getDeleted(String objectType, XMLGregorianCalendar from,
			XMLGregorianCalendar to, ConfigOptions po, CallGovernor callGovernor)
			throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);
		wsCallCount++;
		if (loggable) {
			String sfrom = getStringFromXmlCalendar(from);
			String vto = getStringFromXmlCalendar(to);
			logEnter("GETDELETED", "OBJECT TYPE: " + objectType
					+ " START DATE: " + sfrom + " END DATE: " + vto);
		}

		GetDeletedResult result;

		try {
			callGovernor.countCall();
			result = soapPort.getDeleted(objectType, from, to, sessionHeader,
					callOptions, null);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		} catch (com.sforce.soap.partner.InvalidSObjectFault iosf) {
			throw sfError.throwSfError(iosf, 10019);
		}

		if (loggable) {
			// The latest date covered and the earliest date available are both logged. A range
			// starting before the earliest available date cannot be fully answered.
			String latest = getStringFromXmlCalendar(result
					.getLatestDateCovered());
			String earliest = getStringFromXmlCalendar(result
					.getEarliestDateAvailable());
			logExit("DELETED ROW COUNT: " + result.getDeletedRecords().size()
					+ " LATEST DATE COVERED: " + latest
					+ " EARLIEST DATE AVAILABLE: " + earliest);
		}

		return result;
	}

	List<EmptyRecycleBinResult> emptyRecycleBin(ArrayList<String> ids,
			ConfigOptions po, CallGovernor callGovernor) throws ApiException {
		boolean loggable = getLogBuilder().isLoggable(Level.FINE);
		setupClientPolicy(clientPolicy, po);
		wsCallCount++;
		if (loggable) {
			// The whole id list is written to the log through its toString.
			logEnter("EMPTYRECYLEBIN", "IDS: " + ids);
		}
		List<EmptyRecycleBinResult> result;

		try {
			callGovernor.countCall();
			result = soapPort.emptyRecycleBin(ids, sessionHeader, callOptions,
					null);
		} catch (UnexpectedErrorFault ue) {
			throw sfError.unexpectedErrorFault(ue);
		}

		if (loggable) {
			logExit("EMPTIED ROW COUNT: " + result.size());
		}

		return result;
	}

	void doHttpGet(SfHandleGet hndlGet) throws ApiException {
		InputStream in = null;
		HttpGet get = null;
		// The handler builds the full URL from baseUrl, so this must run after openRequest.
		String link = hndlGet.getURL(baseUrl);
		String report = hndlGet.getDescriptionForLogger();
		if (getLogBuilder().isLoggable(Level.FINE)) {
			if (getLogBuilder().isLoggable(Level.FINER))
				logMemoryUsage();
			getLogBuilder().startLogMessage().addLogPair("REST", report)
					.addLogPair("url", link)
					.log(Level.FINE, "SfWebServiceSession.doHttpGet");
		}
		try {
			get = new HttpGet(link);
			// The handler chooses how the session id is sent: as a "sid" cookie or as the
			// X-SFDC-Session header.
			if (hndlGet.getUseCookieForSessionId())
				get.setHeader("Cookie", "sid=" + sessionId);
			else
				get.setHeader("X-SFDC-Session", sessionId);
			restCallCount++;
			CloseableHttpResponse httpResponse = httpClient.execute(get);
			if (getLogBuilder().isLoggable(Level.FINE)) {
				getLogBuilder()
						.addLogPair("REST", report)
						.addLogPair("RETURNED",
								httpResponse.getStatusLine().getStatusCode())
						.addLogPair("REASON",
								httpResponse.getStatusLine().getReasonPhrase())
						.log(Level.FINE, "SfWebServiceSession.doHttpGet");
			}
			InputStream is = httpResponse.getEntity().getContent();
			// At FINEST the whole body is read in 8000-byte chunks and logged as UTF-8. It is then
			// replayed from memory, so the handler still receives the complete stream.
			if (getLogBuilder().isLoggable(Level.FINEST)) {

				Header header = httpResponse.getFirstHeader(CONTENT_TYPE);
				if (header != null)
					getLogBuilder().startLogMessage()
							.addLogPair("REPORT", report)
							.addLogPair("RESPONSE CONTENT TYPE",
									header.getValue())
							.log(Level.FINEST, "SfWebServiceSession.doHttpGet");

				int READ_BUFFER_SZ = 8000;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] mybuf = new byte[READ_BUFFER_SZ];
				for (;;) {
					int gotten = is.read(mybuf);
					if (gotten == -1)
						break;
					baos.write(mybuf, 0, gotten);
				}
				byte[] outBytes = baos.toByteArray();
				String respText = new String(outBytes, StandardCharsets.UTF_8);

				getLogBuilder().startLogMessage()
						.addLogPair("REPORT", report)
						.addLogPair("RESPONSE", respText)
						.log(Level.FINEST, "SfWebServiceSession.doHttpGet");

				in = new ByteArrayInputStream(outBytes);
			} else
				in = httpResponse.getEntity().getContent();
			// Any status other than exactly 200 goes to the handler's error processing with the
			// body stream. Whatever that returns is thrown.
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				throw hndlGet
						.processErrorResponse(httpResponse.getStatusLine()
								.getStatusCode(), in);
			}

			if (in != null) {
				hndlGet.processResponse(in);
				in.close();
			}

		} catch (IOException e) {
			// I/O failures during the request or while reading become socket/IO errors. The
			// finally block still releases the connection.
			throw sfError.socketOrIOException(e);
		} finally {
			if (get != null) {
				get.releaseConnection();
			}
		}
	}

	void doHttpPost(SfHandlePost hndlPost) throws ApiException {
		InputStream in = null;
		HttpPost post = null;
		String link = hndlPost.getURL(baseUrl);
		String report = hndlPost.getDescriptionForLogger();
		if (getLogBuilder().isLoggable(Level.FINE)) {
			if (getLogBuilder().isLoggable(Level.FINER))
				logMemoryUsage();
			getLogBuilder().startLogMessage().addLogPair("HTTP POST", report)
					.addLogPair("url", link)
					.log(Level.FINE, "SfWebServiceSession.doHttpPost");
		}
		try {
			post = new HttpPost(link);
			if (hndlPost.getUseCookieForSessionId())
				post.setHeader("Cookie", "sid=" + sessionId);
			else
				post.setHeader("X-SFDC-Session", sessionId);

			// The handler fills in the request body and any parameters before the session counter
			// is increased and the request is sent.
			hndlPost.setParameters(post);
			restCallCount++;
			CloseableHttpResponse httpResponse = httpClient.execute(post);
			if (getLogBuilder().isLoggable(Level.FINE))
				getLogBuilder()
						.log(Level.FINE,
								"HTTP POST " + report
										+ " RETURNED: "
										+ httpResponse.getStatusLine()
												.getStatusCode() + " "
										+ httpResponse.getStatusLine()
												.getReasonPhrase());
			InputStream is = httpResponse.getEntity().getContent();
			// Same FINEST buffering as in doHttpGet: the body is logged, then handed on from
			// memory.
			if (getLogBuilder().isLoggable(Level.FINEST)) {
				Header header = httpResponse.getFirstHeader(CONTENT_TYPE);
				if (header != null)
					getLogBuilder().log(
							Level.FINEST,
							"REPORT " + report + " RESPONSE CONTENT TYPE: "
									+ header.getValue());
				int READ_BUFFER_SZ = 8000;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] mybuf = new byte[READ_BUFFER_SZ];
				for (;;) {
					int gotten = is.read(mybuf);
					if (gotten == -1)
						break;
					baos.write(mybuf, 0, gotten);
				}
				byte[] outBytes = baos.toByteArray();
				String respText = new String(outBytes, StandardCharsets.UTF_8);
				getLogBuilder()
						.log(Level.FINEST,
								"HTTP POST " + report + "  RESPONSE: \n"
										+ respText);
				in = new ByteArrayInputStream(outBytes);
			} else
				in = httpResponse.getEntity().getContent();

			int respCode = httpResponse.getStatusLine().getStatusCode();
			// Statuses 200 to 202 count as success. For example, 201 is processed normally, while
			// 204 or 400 go to the handler's error processing.
			if (respCode < 200 || respCode > 202)
				throw hndlPost.processErrorResponse(httpResponse
						.getStatusLine().getStatusCode(), in);
			if (in != null) {
				hndlPost.processResponse(in);
				in.close();
			}

		} catch (IOException e) {
			throw sfError.socketOrIOException(e);
		} finally {
			if (post != null) {
				post.releaseConnection();
			}
		}
	}

	boolean usingProxy() {
		boolean manyIssues = false;
		// get this inside a try/catch in case of security manager
		try {
			// The check runs privileged so that a security manager denying property access only
			// yields false. It is true only when both http.proxyHost and http.proxyPort are
			// non-empty.
			manyIssues = AccessController
					.doPrivileged(new PrivilegedExceptionAction<Boolean>() {
						@Override
						public Boolean run() throws IOException {
							boolean rc = false;
							String host = System.getProperty("http.proxyHost",
									"");
							if (host.length() > 0) {
								String port = System.getProperty(
										"http.proxyPort", "");
								if (port.length() > 0) {
									rc = true;
								}
							}
							return rc;
						}
					});
		} catch (java.security.PrivilegedActionException pae) {
			manyIssues = false;
		}
		return manyIssues;
	}

	void doBulkRest(SfHandleGet hndl) throws ApiException {
		HttpRequestBase httpMethodBulk = null;
		String path = hndl.getURL(getBaseURL());
		String report = hndl.getDescriptionForLogger();
		if (super.getLogBuilder().isLoggable(Level.FINE)) {
			super.getLogBuilder().startLogMessage();
			super.getLogBuilder().log(Level.FINE, report + ": " + path);
		}
		
		RestResponse response = null;
		try {
			OperationType type;
			// The bulk-job type is tested first, so a handler that matches both checks takes the
			// PATCH/POST path. A closed ingest uses PATCH, an open one POST, and both send JSON.
			if(hndl instanceof SfHandlePostBulkJob) {
				SfHandlePostBulkJob bulkJob = (SfHandlePostBulkJob)hndl;
				if (((SfBulkRestJobV2)bulkJob.getBulkJob()).ingestClosed)
					httpMethodBulk = new HttpPatch(path);
				else
					httpMethodBulk = new HttpPost(path);
				hndl.outputFormat = OutputFormat.JSON;
				httpMethodBulk.setHeader("Content-Type", hndl.outputFormat.getContentType());
				bulkJob.setParameters(httpMethodBulk);
				type = OperationType.INSERT;
			} else if(hndl instanceof SfHandlePost) {			
			// Data upload is a PUT with CSV content. Its response is never handed to the handler.
			httpMethodBulk = new HttpPut(path);
			((SfHandlePost)hndl).setParameters(httpMethodBulk);
			hndl.outputFormat = OutputFormat.CSV;
			httpMethodBulk.setHeader("Content-Type", hndl.outputFormat.getContentType());
			type = OperationType.GOODBYE;
			} else {
			
				// Any other handler must be an SfHandleGetBulkJobResult. INFO calls expect JSON,
				// while every other call type reads the result as streamed CSV.
				httpMethodBulk = new HttpGet(path);
				type = OperationType.INSERT;
				if(!((SfHandleGetBulkJobResult)hndl).getCallType().equals(SfHandleGetBulkJobResult.JobResultCallType.INFO))
					hndl.outputFormat = OutputFormat.STREAM_CSV;
				else
					hndl.outputFormat = OutputFormat.JSON;
			}	
		
			// Bulk requests carry the session id as a bearer token and go through the connection's
			// doREST instead of httpClient.
			httpMethodBulk.setHeader("Authorization", "Bearer "+ sessionId);
			response = connectionContext.doREST(httpMethodBulk, type, null, hndl.outputFormat, "");
			if(!(httpMethodBulk instanceof HttpPut))
				hndl.processResponse(response.getStream());
		} finally {
			
			// Runs even when doREST or the handler throws, so the pooled connection is returned
			// every time.
			if (null != httpMethodBulk) {
				
				httpMethodBulk.releaseConnection();
			}
		}
	}
}
