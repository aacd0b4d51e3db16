/*
 * Wraps the Salesforce SOAP partner API and plain HTTP GET and POST requests in one stateful
 * connection object. login must run first. It builds the SOAP port from the bundled WSDL, can
 * point it at a configured host, installs interceptors and logs in. It then stores the session id,
 * session header, server endpoint, service URL, organization name and locale that later calls and
 * getters read. Each SOAP method resets the port timeouts, counts the call, checks for
 * cancellation, calls the port and turns each caught fault or WebServiceException into an
 * AdapterException through ErrorTranslator. executeRest and executePost send the session id
 * through a shared HttpClient to URLs built on the service URL.
 */
package com.ellefen.cloud.adapter.sforce;

import com.ellefen.sforce.externals.org.apache.commons.httpclient.Header;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.HttpClient;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.HttpException;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.HttpStatus;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.GetMethod;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.PostMethod;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.params.HttpMethodParams;
import com.ellefen.sforce.externals.org.apache.cxf.endpoint.Client;
import com.ellefen.sforce.externals.org.apache.cxf.endpoint.ClientImpl;
import com.ellefen.sforce.externals.org.apache.cxf.frontend.ClientProxy;
import com.ellefen.sforce.externals.org.apache.cxf.interceptor.LoggingInInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.interceptor.LoggingOutInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.transport.http.HTTPConduit;
import com.ellefen.sforce.externals.org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import com.ellefen.cloud.adapter.CancelCheck;
import com.ellefen.cloud.error.AdapterException;
import com.sforce.soap.partner.CallOptions;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.GetServerTimestampResult;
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
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.SessionHeader;
import com.sforce.soap.partner.SforceService;
import com.sforce.soap.partner.Soap;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.UpsertResult;
import com.sforce.soap.partner.sobject.SObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

class SforceConnection
{
    static String footprint = "$Revision: #6 $"; 
    
    /**
     * Scratch buffer that every log method reuses. Each one clears it with setLength(0) before
     * building its message, so no message carries text from an earlier one.
     */
    private StringBuilder logBuffer = new StringBuilder();
    /**
     * Set by logEnter and printed again by logExit, so an exit line names the operation of the
     * most recent enter line.
     */
    private String operationName;
    
    final Logger logger;
    private final ErrorTranslator errorTranslator;
    private final HttpClient httpClient;
    /**
     * Created once and passed to every SOAP call, so the client name set in the constructor goes
     * with each request, login included.
     */
    private final CallOptions callOptions = new CallOptions();
    
        
    private Soap soap;
    /**
     * Session id from the last successful login. It is sent in the session header of SOAP calls,
     * and as a cookie or header on the HTTP requests.
     */
    String sessionId;
    /**
     * Counts SOAP calls, login included. Each method increments it before logEnter, so the
     * WS_ENTER and WS_EXIT lines of one call show the same number.
     */
    int callCount;
    /**
     * Counts HTTP requests made by executeRest and executePost, kept apart from the SOAP
     * callCount.
     */
    private int requestCount;
    private String organizationName;
    /**
     * Server URL from login, cut after its third slash to keep the scheme, host and a trailing
     * slash. RestRequest and PostRequest build their URLs on it.
     */
    private String serviceUrl;
    private Locale locale;
    /**
     * Built in login and passed to every later SOAP call. It is null until a login succeeds.
     */
    private SessionHeader sessionHeader;
    String metadataServerUrl;  
    /**
     * Holds the endpoint read from the WSDL before any host override in login, not the address the
     * port finally uses.
     */
    String endpointUrl;
    /**
     * HTTP policy of the current port. Every SOAP method writes settings.timeout into it before
     * calling, because the settings passed in may differ from call to call.
     */
    private HTTPClientPolicy clientPolicy;
    /**
     * Created on the first login and reused after that. Each login adds it to the incoming chain
     * of the new port, and handleError forwards to it.
     */
    private SessionInterceptor sessionInterceptor;
    private SObjectHelper sObjectHelper;
    
    /**
     * Set once by configureProxy for the whole JVM. Later logins with other proxy settings leave
     * the system properties as first written.
     */
    static boolean proxyConfigured;
    
    /**
     * In milliseconds, so 60 * 1000 is 60000, one minute. It is the HttpClient socket timeout
     * until a request sets settings.timeout.
     */
    public static int defaultTimeout = 60 * 1000;
    
    /**
     * Shared empty list that retrieve returns when the service returns null. Every such caller
     * gets the same instance, so callers must not add to it.
     */
    static ArrayList<SObject> emptyRecords = new ArrayList();
    
    /**
     * Set as the client identifier in callOptions, so it is sent with each SOAP call.
     */
    static final String clientName = "YOUR_CLIENT_ID";
    
    /**
     * Sets up the error translator and an HttpClient with a fixed user agent and the default
     * socket timeout. No SOAP port exists until login runs.
     */
    SforceConnection(Logger logger)
    {
        this.logger = logger;
        
        errorTranslator = new ErrorTranslator(logger);
        
        httpClient = new HttpClient();
        httpClient.getParams().setParameter(HttpMethodParams.USER_AGENT, "Example Vendor Salesforce Driver");
        httpClient.getParams().setParameter(HttpMethodParams.SO_TIMEOUT, defaultTimeout);
              
        callOptions.setClient(clientName);
       
    }
    
    /**
     * Creates and initialises the helper on the first call only. Later calls return the same
     * helper and ignore their settings and cancelCheck arguments.
     */
    final SObjectHelper getSObjectHelper(ConnectionSettings settings, CancelCheck cancelCheck) throws AdapterException
    {
        if (sObjectHelper == null)
        {
            sObjectHelper = new SObjectHelper(this);
            sObjectHelper.init(settings, cancelCheck);
        }
        
        return sObjectHelper;
    }
    
    final int getCallCount()
    {
        return callCount;
    }
    
    final int getRequestCount()
    {
        return requestCount;
    }
    
    final String getOrganizationName()
    {
        return organizationName;
    }
    
    final String getServiceUrl()
    {
        return serviceUrl;
    }
    
    final Locale getLocale()
    {
        return locale;
    }
    
    /**
     * Logs heap figures at FINER in megabytes. Dividing by 1048576 (2^20) turns 536870912 bytes
     * into 512. INUSE is total minus free, the part of the heap already reserved that is holding
     * objects.
     */
    private final void logMemoryUsage()
    {
        Runtime rt = Runtime.getRuntime();
        long max = rt.maxMemory();
        long total = rt.totalMemory();
        long free = rt.freeMemory();
        
        logBuffer.setLength(0);
        //e.g. MEMORY USAGE # MAX: 512 TOTAL: 512 FREE: 131 INUSE: 380 
        logBuffer.append("MEMORY USAGE # MAX: ");
        logBuffer.append(max / 1048576L);
        logBuffer.append(" TOTAL: ");
        logBuffer.append(total / 1048576L);
        logBuffer.append(" FREE: ");
        logBuffer.append(free / 1048576L);
        logBuffer.append(" INUSE: ");
        logBuffer.append((total - free) / 1048576L);
        
        logger.finer(logBuffer.toString());
    }
    
    /**
     * Each caller reads the FINE level once before calling this and logExit, so an enter line gets
     * its exit line even if the level changes during the call. Memory usage is logged as well only
     * at FINER.
     */
    final void logEnter(String name, String details)
    {
        if (logger.isLoggable(Level.FINER))
        {
            logMemoryUsage();
        }
        operationName = name;
        logBuffer.setLength(0);
        logBuffer.append("WS_ENTER[");
        logBuffer.append(callCount);
        logBuffer.append("] ");
        logBuffer.append(name);
        logBuffer.append(" # ");
        
        if (details != null)
        {
            logBuffer.append(details);
        }
        logger.fine(logBuffer.toString());        
    }
    
    final void logExit(String details)
    {
        logBuffer.setLength(0);
        logBuffer.append("WS_EXIT[");
        logBuffer.append(callCount);
        logBuffer.append("] ");
        // Reads the name that logEnter stored. If no logEnter came first, the line shows null or
        // the name from an earlier operation.
        logBuffer.append(operationName);
        logBuffer.append(" # ");
        
        if (details != null)
        {
            logBuffer.append(details);
        }
        logger.fine(logBuffer.toString());        
    }
    
    /**
     * Forwards a fault to the session interceptor, which is only created by login. Calling this
     * before any login throws NullPointerException.
     */
    final void handleError(FaultInfo faultInfo)
    {
        sessionInterceptor.handle(faultInfo);
    }
    
    /**
     * Synchronized on the class so concurrent logins write the proxy properties only once. System
     * properties are shared by the whole JVM. Only non-empty strings and a non-zero port are
     * written. The settings getters must not return null, because length() is called on each
     * value.
     */
    private static synchronized void configureProxy(ConnectionSettings settings)
    {
        if (!proxyConfigured)
        {
           
            final String host = settings.getProxyHost();
            final int port = settings.getProxyPort();
            final String user = settings.getProxyUser();
            final String password = settings.getProxyPassword();
            
            if (host.length() > 0)
            {
                System.setProperty("http.proxyHost", host);
            }
            if (port != 0)
            {
                System.setProperty("http.proxyPort", Integer.toString(port));
            }
            if (user.length() > 0)
            {
                System.setProperty("http.proxyUser", user);
            }
            if (password.length() > 0)
            {
                System.setProperty("http.proxyPassword", password);
            }
            // Set even when every value was empty, so a later login that does carry proxy settings
            // writes nothing.
            proxyConfigured = true;
        }
        
    }
    
    /**
     * Looks up the resource inside a privileged block so the lookup uses this code's own
     * permissions, not those of its callers. getClass() here is the anonymous class, which shares
     * this package, so a relative name such as "partner.wsdl" resolves inside
     * com/ellefen/cloud/adapter/sforce. The result is null if the resource does not exist.
     */
    final URL getResourceURL (final String name) throws AdapterException
    {
        URL resource = null;
        
        try
        {
            resource = (URL) AccessController.doPrivileged(new PrivilegedExceptionAction()
            {
                public Object run()
                {
                    return getClass().getResource(name);
                }
            });
        }
        catch (PrivilegedActionException e)
        {
            throw errorTranslator.translate(e);
        }
        
        return resource;
    }
    
    /**
     * Builds a fresh SOAP port on every call, so the interceptors, endpoint and timeouts of an
     * earlier login are not carried over. Only the session interceptor object is reused.
     */
    final void login(ConnectionSettings settings, CancelCheck cancelCheck) throws AdapterException
    {
        configureProxy(settings);
        
        LoginResult loginResult = null;
        
        // Compression is on only when the setting is 1. Any other value leaves out the gzip
        // interceptors in both directions.
        boolean compressionOn = settings.getCompression() == 1;
        URL wsdlLocation =  getResourceURL("partner.wsdl");
        
        SforceService service = new SforceService(wsdlLocation);
        soap = service.getSoap();
        Map<String, Object> reqCtx = ((BindingProvider)soap).getRequestContext();
        // The endpoint the generated service read from partner.wsdl. Login is sent there unless
        // the settings name a different host.
        String soapEndpoint = (String)reqCtx.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
        endpointUrl = soapEndpoint;
        String host = settings.getHost();
       
        if (host != null)
        {
            try
            {
                URL endpointUrl = new URL(soapEndpoint);
            
                // Only the host is swapped, and the protocol and file (path plus query) are kept.
                // The three-argument URL constructor sets no explicit port, so the protocol's
                // default port applies.
                if (!endpointUrl.getHost().equals(host))
                {
                    endpointUrl = new URL(endpointUrl.getProtocol(), host, endpointUrl.getFile());
                    soapEndpoint = endpointUrl.toString();
                    
                    reqCtx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, soapEndpoint);
                }
            }
            catch (MalformedURLException e)
            {
                throw errorTranslator.translate(e);
            }
        }
        
        // CXF exposes the JAX-WS port as a Client. The policy of its conduit holds the timeouts
        // set below and in every later call.
        Client client = ClientProxy.getClient(soap);
        HTTPConduit http = (HTTPConduit)((ClientImpl)client).getConduit();
        clientPolicy = http.getClient();
        List in = client.getInInterceptors();
        List out = client.getOutInterceptors();
        
        if (sessionInterceptor == null)
        {
            sessionInterceptor = new SessionInterceptor();
        }
        // Added to the incoming chain of this new port, because the port built by this login has
        // none from earlier logins.
        in.add(sessionInterceptor);
        
        // Any non-zero debug level adds CXF message logging in both directions.
        if (settings.getDebugLevel() != 0)
        {
            in.add(new LoggingInInterceptor());
            out.add(new LoggingOutInterceptor());
        }
        if (compressionOn)
        {
            in.add(new GZIPInInterceptor());
            out.add(new GZIPOutInterceptor());
        }
        // The same settings.timeout value sets both the receive timeout and the connection
        // timeout.
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        try
        {
            String userId = settings.getUserId();
            String password = settings.getPassword();
            String securityToken = settings.getSecurityToken();
            // The service takes the security token appended to the password. Password "p" and
            // token "t" are sent as "pt", and an empty token sends the password alone.
            String un = password + securityToken;
            
            callCount++;
            if (isLoggable)
            {
                logEnter("LOGIN","SOAPADDRESS: " + soapEndpoint + " | USERID: " + userId);
            }
            // Checked just before the network call, so a cancel requested during setup stops the
            // login before anything is sent.
            cancelCheck.check();
            loginResult = soap.login(userId, un, null, callOptions);
            GetUserInfoResult userInfo = loginResult.getUserInfo();
            organizationName = userInfo.getOrganizationName();
            
            // A sandbox organization called N is reported as "N Sandbox".
            if (loginResult.isSandbox())
            {
                organizationName = organizationName + " Sandbox";
            }
            
            // The user locale is split at its first underscore. "en_US" gives language "en" and
            // country "US", and "de_DE_EURO" gives "de" and "DE_EURO".
            String language = userInfo.getUserLocale();
            int index = language.indexOf('_');
            String userLanguage = language.substring(0, index);
            String userCountry = language.substring(index + 1);
            
            locale = new Locale(userLanguage, userCountry);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (LoginFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidIdFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            // Login passes true as the second translate argument, while every other SOAP method
            // passes false.
            throw errorTranslator.translate(e, true);
        }

        sessionId = loginResult.getSessionId();
        String serverUrl = loginResult.getServerUrl();
        metadataServerUrl = loginResult.getMetadataServerUrl();
        
        // From here on, calls on this port go to the server URL returned by login, not to the WSDL
        // address or the host override.
        reqCtx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, serverUrl);
        
        // This header carries the session id in every later SOAP call. Those calls depend on it
        // being set here.
        sessionHeader = new SessionHeader();
        sessionHeader.setSessionId(sessionId);
        
        int k = -1;
        
        // keep the server URL up to and including its third '/'
        for (int i = 0; i < 3; i++)
        {
            k = serverUrl.indexOf('/', k+1);
        }
        serviceUrl = serverUrl.substring(0, k+1);
        
        if (isLoggable)
        {
            logExit("ENDPOINT: " + serverUrl);
        }
    }
    
    /**
     * Sends the SOQL with settings.batchSize. The result holds the first batch of records and a
     * locator that queryMore takes to fetch the next one.
     */
    final QueryResult query(ConnectionSettings settings, CancelCheck cancelCheck, String soql) throws AdapterException
    {
        QueryResult result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        // Written on every call because the policy belongs to the port, while settings.timeout may
        // change between calls.
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        // Counted before logging so that WS_ENTER and WS_EXIT show this call's number.
        callCount++;
        
        if (isLoggable)
        {
            logEnter("QUERY", "SOQL: " + soql);
        }
        
        try
        {
            // A pending cancel throws from check() before the request is sent.
            cancelCheck.check();
            result = soap.query(soql, sessionHeader, callOptions, settings.batchSize, null, null);
        }
        catch (InvalidIdFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidFieldFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (MalformedQueryFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidSObjectFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidQueryLocatorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            String locator = result.getQueryLocator();
            List<SObject> records = result.getRecords();
            // The result may carry no record list. In that case the count is logged as 0 instead
            // of failing.
            int rcount = records == null ? 0 : records.size();
            logExit("SOBJECTS COUNT:" + rcount + " LOCATOR: " + locator);
        }
      
        return result;
    }
    
    /**
     * Follows the same steps and catches the same faults as query, but calls queryAll, which on
     * the service also returns deleted and archived records.
     */
    final QueryResult queryAll(ConnectionSettings settings, CancelCheck cancelCheck, String soql) throws AdapterException
    {
        QueryResult result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("QUERYALL", "SOQL: " + soql);
        }
        
        try
        {
            cancelCheck.check();
            result = soap.queryAll(soql, sessionHeader, callOptions, settings.batchSize);
        }
        catch (InvalidIdFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (InvalidFieldFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (MalformedQueryFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (InvalidSObjectFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidQueryLocatorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            String locator = result.getQueryLocator();
            List<SObject> records = result.getRecords();
            int rcount = records == null ? 0 : records.size();
            logExit("SOBJECTS COUNT:" + rcount + " LOCATOR: " + locator);
        }
      
        return result;
    }
    
    /**
     * Fetches the next batch for a locator returned by query, queryAll or an earlier queryMore. It
     * catches fewer fault types than the first query.
     */
    final QueryResult queryMore(ConnectionSettings settings, CancelCheck cancelCheck, String locator) throws AdapterException
    {
        QueryResult result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("QUERYMORE", "LOCATOR: " + locator);
        }
        
        try
        {
            cancelCheck.check();
            result = soap.queryMore(locator, sessionHeader, callOptions, settings.batchSize);
        }
        catch (InvalidFieldFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidQueryLocatorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            // locator2 is the locator of the batch after this one, which the caller passes to the
            // next queryMore.
            String locator2 = result.getQueryLocator();
            List<SObject> records = result.getRecords();
            int rcount = records == null ? 0 : records.size();
            logExit("SOBJECTS COUNT:" + rcount + " LOCATOR: " + locator2);
        }
      
        return result;
    }
    
    /**
     * Fetches the records of one object type whose ids are listed, with the requested fields. The
     * batch size comes from the settings, as in the queries.
     */
    final List<SObject> retrieve(ConnectionSettings settings, CancelCheck cancelCheck, String fields, String sObjectName, List<String> ids) throws AdapterException
    {
        List<SObject> result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("RETRIEVE", "OBJECT: " + sObjectName + " FIELDS: " + fields + " IDs length: " + ids.size());
        }
        
        try
        {
            cancelCheck.check();
            result = soap.retrieve(fields, sObjectName, ids, sessionHeader, callOptions, settings.batchSize, null, null);
            
            // A null reply is replaced by the shared empty list, so callers and the exit log can
            // call size() without checking for null.
            if (result == null)
            {
                result = emptyRecords;
            }
        }
        catch (InvalidIdFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidFieldFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (MalformedQueryFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidSObjectFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            logExit("SOBJECTS COUNT: " + result.size());
        }
        return result;
    }
    
    /**
     * Sends all LeadConvert entries in a single call. Of the declared faults, only
     * UnexpectedErrorFault is caught here.
     */
    final List<LeadConvertResult> convertLead(ConnectionSettings settings, CancelCheck cancelCheck, List<LeadConvert> leadConverts) throws AdapterException
    {
        List<LeadConvertResult> result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("CONVERTLEAD", "LeadConverts length: " + leadConverts.size());
        }
        
        try
        {
            cancelCheck.check();
            result = soap.convertLead(leadConverts, sessionHeader, callOptions, null, null, null, null, null);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            logExit("CONVERTLEAD RESULT COUNT: " + result.size());
        }
        return result;
    }
    
    /**
     * Lists the object types of the organization. The exit line reports how many descriptions
     * getSobjects returned.
     */
    final DescribeGlobalResult describeGlobal(ConnectionSettings settings, CancelCheck cancelCheck) throws AdapterException
    {
        DescribeGlobalResult result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("DESCRIBEGLOBAL", null);
        }
        try
        {
            cancelCheck.check();
            result = soap.describeGlobal(sessionHeader, callOptions, null);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            logExit("OBJECTCOUNT: " + result.getSobjects().size());
        }
        
        return result;
    }
    
    /**
     * Describes all the named object types in one call. InvalidSObjectFault is caught along with
     * the general faults.
     */
    final List<DescribeSObjectResult> describeSObjects(ConnectionSettings settings, CancelCheck cancelCheck, List<String> sObjectLabels) throws AdapterException
    {
        List<DescribeSObjectResult> descriptions = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            StringBuilder report = new StringBuilder();
            
            report.append("OBJECTCOUNT: ");
            report.append(sObjectLabels.size());
            
            // Only the first 20 names are logged. With 25 labels, hint is 20 and the line ends
            // with ", ...". With 3 labels, all three are printed and there is no ellipsis.
            int hint = Math.min(20, sObjectLabels.size());
            
            report.append(" Names: ");
            
            for (int i = 0; i < hint; i++)
            {
                if (i != 0)
                {
                    report.append(", ");
                }
                report.append(sObjectLabels.get(i));
            }
            
            if (hint < sObjectLabels.size())
            {
                report.append(", ...");
            }
            
            logEnter("DESCRIBESOBJECTS", report.toString());
        }
        
        try
        {
            cancelCheck.check();
            descriptions = soap.describeSObjects(sObjectLabels, sessionHeader, callOptions, null, null);
        }
        catch (InvalidSObjectFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        if (isLoggable)
        {
            logExit("Descriptions returned: " + descriptions.size());
        }
        
        return descriptions;
    }
    
    /**
     * Inserts the records in one call and returns the service's SaveResult list. Only the row
     * count is logged, and the exit line has no details.
     */
    final List<SaveResult> create(ConnectionSettings settings, CancelCheck cancelCheck, List<SObject> sObjects) throws AdapterException
    {
        List<SaveResult> result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
       
        callCount++;
        
        if (isLoggable)
        {
            logEnter("CREATE", "ROWCOUNT: " + sObjects.size());
        }
        
        try
        {
            cancelCheck.check();
            result = soap.create(sObjects, sessionHeader, callOptions, null, null, null, null, null, null, null, null, null);
        }
        catch (InvalidIdFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidFieldFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (InvalidSObjectFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            logExit(null);
        }
        
        return result;
    }
    
    /**
     * Inserts or updates records, matched on the named external id field, in one call. The field
     * name and row count go into the enter line.
     */
    final List<UpsertResult> upsert(ConnectionSettings settings, CancelCheck cancelCheck, String externalIdFieldName, List<SObject> sObjects) throws AdapterException
    {
        List<UpsertResult> result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("UPSERT", "EXTERNAL ID: " + externalIdFieldName + " ROWCOUNT: " + sObjects.size());
        }
        
        try
        {
            cancelCheck.check();
            result = soap.upsert(externalIdFieldName, sObjects, sessionHeader, callOptions, null, null, null, null, null, null, null, null, null);
        }
        catch (InvalidIdFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidFieldFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (InvalidSObjectFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            logExit(null);
        }
        
        return result;
    }
    
    /**
     * Updates the records in one call. It catches the same faults as create and logs the same way.
     */
    final List<SaveResult> update(ConnectionSettings settings, CancelCheck cancelCheck, List<SObject> sObjects) throws AdapterException
    {
        List<SaveResult> result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("UPDATE", "ROWCOUNT: " + sObjects.size());
        }
        
        try
        {
            cancelCheck.check();
            result = soap.update(sObjects, sessionHeader, callOptions, null, null, null, null, null, null, null, null, null);
        }
        catch (InvalidIdFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (InvalidFieldFault f)
        {
            throw errorTranslator.translate(f);
        }
        
        catch (InvalidSObjectFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            logExit(null);
        }
        
        return result;
    }
    
    /**
     * Deletes the listed ids in one call. Only the id count is logged, and UnexpectedErrorFault is
     * the only declared fault caught.
     */
    final List<DeleteResult> delete(ConnectionSettings settings, CancelCheck cancelCheck, List<String> ids) throws AdapterException
    {
        List<DeleteResult> result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
        
        callCount++;
        
        if (isLoggable)
        {
            logEnter("DELETE", "ROWCOUNT: " + ids.size());
        }
        
        try
        {
            cancelCheck.check();
            result = soap.delete(ids, sessionHeader, callOptions, null, null, null, null, null, null, null, null);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            logExit(null);
        }
        
        return result;
    }
    
    final GetServerTimestampResult getServerTimestamp(ConnectionSettings settings, CancelCheck cancelCheck) throws AdapterException
    {
        
        GetServerTimestampResult result = null;
        
        boolean isLoggable = logger.isLoggable(Level.FINE);
        
        clientPolicy.setReceiveTimeout(settings.timeout);
        clientPolicy.setConnectionTimeout(settings.timeout);
      
        callCount++;
        
        if (isLoggable)
        {
            logEnter("GETSERVERTIMESTAMP", null);
        }
        
        try
        {
            cancelCheck.check();
            result = soap.getServerTimestamp(sessionHeader, callOptions);
        }
        catch (UnexpectedErrorFault f)
        {
            throw errorTranslator.translate(f);
        }
        catch (WebServiceException e)
        {
            throw errorTranslator.translate(e, false);
        }
        
        if (isLoggable)
        {
            // The XML calendar is converted to epoch milliseconds before TimeFormat formats it for
            // the exit line.
            String ts = TimeFormat.format(result.getTimestamp().toGregorianCalendar().getTimeInMillis());
            logExit("TIMESTAMP: " + ts );
        }
        
        return result;
    }
    
    /**
     * Runs one HTTP GET for a RestRequest. It builds the URL, attaches the session, checks the
     * status and hands the body to the request.
     */
    final void executeRest(RestRequest request, ConnectionSettings settings) throws AdapterException
    {    
        GetMethod getMethod = null;
        // Set on the shared client params before each request. The value stays in place for later
        // requests until it is written again.
        httpClient.getParams().setParameter(HttpMethodParams.SO_TIMEOUT, settings.timeout);
        
        // serviceUrl is set by login, so a login must come before this.
        String url = request.buildUrl(serviceUrl);
        String type = request.getName();
        
        
        if (logger.isLoggable(Level.FINE))
        {
            if (logger.isLoggable(Level.FINER))
            {
                logMemoryUsage();
            }
            logger.fine("REST " + type + ": " + url);
        }
       
        try
        {
            getMethod = new GetMethod(url);
            
            // The request object chooses how the session is sent: as a "sid" cookie or as the
            // X-SFDC-Session header.
            if (request.isCookieSession())
            {
                getMethod.setRequestHeader("Cookie", "sid=" + sessionId);
            }
            else
            {
                getMethod.setRequestHeader("X-SFDC-Session", sessionId);
            }
            
            // Counted before execution, so a request that then fails still counts.
            requestCount++;
            int httpStatus = httpClient.executeMethod(getMethod);
            
            if (logger.isLoggable(Level.FINE))
            {
                logger.fine("REST " + type + " RETURNED: " + httpStatus);
            }
            
            InputStream is;
            
            // At FINEST the whole body is read into memory so it can be logged, then replayed to
            // the handler through a ByteArrayInputStream. At other levels the body is streamed
            // without buffering.
            if (logger.isLoggable(Level.FINEST))
            {
                Header contentTypeHeader = getMethod.getResponseHeader("Content-Type");
            
                if (contentTypeHeader != null)
                {
                    logger.finest("REPORT " + type + " RESPONSE CONTENT TYPE: " + contentTypeHeader.getValue() );
                }

                byte[] rawRes = getMethod.getResponseBody();
                String s = new String(rawRes,"UTF-8");
                logger.finest("REPORT " + type + " RESPONSE: " + "\n" + s );
                is = new ByteArrayInputStream(rawRes);
            }
            else
            {
                is = getMethod.getResponseBodyAsStream();
            }
            
            // Only 200 counts as success here. Any other status is passed with the body stream to
            // request.toError, and the exception it returns is thrown.
            if (httpStatus != HttpStatus.SC_OK)
            {
                throw request.toError(httpStatus, is);
            }
             
            if (is != null)
            {
                request.handleResponse(is);
                is.close();
            }
        }
        catch (HttpException e)
        {
            throw errorTranslator.translate(e);
        }
        catch (IOException e)
        {
            throw errorTranslator.translate(e);
        }
        finally
        {
            if (getMethod != null)
            {
                // Runs after success and after every exception, returning the connection to the
                // HttpClient so it can be reused.
                getMethod.releaseConnection();
            }
       }
    }
    
    /**
     * Runs one HTTP POST for a PostRequest. It follows the same steps as executeRest, except that
     * the request configures the method and 201 also counts as success.
     */
    final void executePost(PostRequest request, ConnectionSettings settings) throws AdapterException
    {    
        PostMethod postMethod = null;
        httpClient.getParams().setParameter(HttpMethodParams.SO_TIMEOUT, settings.timeout);
        
        String url = request.buildUrl(serviceUrl);
        String type = request.getName();
        
        
        if (logger.isLoggable(Level.FINE))
        {
            if (logger.isLoggable(Level.FINER))
            {
                logMemoryUsage();
            }
            logger.fine("HTTP POST " + type + ": " + url);
        }
       
        try
        {
            
            postMethod = new PostMethod(url);

            
            if (request.isCookieSession())
            {
                postMethod.setRequestHeader("Cookie", "sid=" + sessionId);
            }
            else
            {
                postMethod.setRequestHeader("X-SFDC-Session", sessionId);
            }
            
            // Called after the session header is set, so the request configures the method with
            // that header already present.
            request.prepare(postMethod);
            
            requestCount++;
            
            int httpStatus = httpClient.executeMethod(postMethod);
            
            if (logger.isLoggable(Level.FINE))
            {
                logger.fine("HTTP POST " + type + " RETURNED: " + httpStatus);
            }
          
            InputStream is = null;
            
            if (logger.isLoggable(Level.FINEST))
            {
                Header contentTypeHeader = postMethod.getResponseHeader("Content-Type");
            
                if (contentTypeHeader != null)
                {
                    logger.finest("REPORT " + type + " RESPONSE CONTENT TYPE: " + contentTypeHeader.getValue() );
                }

                byte[] rawRes = postMethod.getResponseBody();
                
                // If the body is null, is stays null, and on a 200 or 201 the handler is skipped.
                if (rawRes != null)
                {
                    String rawResContent = new String(rawRes,"UTF-8");
                
                    logger.finest("HTTP POST " + type + "  RESPONSE: " + "\n" + rawResContent);
                    is = new ByteArrayInputStream(rawRes);
                }
            }
            else
            {
                is = postMethod.getResponseBodyAsStream();
            }
            
            // Both 201 Created and 200 OK count as success. Any other status goes to
            // request.toError.
            if (httpStatus != HttpStatus.SC_CREATED && httpStatus != HttpStatus.SC_OK)
            {
                throw request.toError(httpStatus, is);
            }

            if (is != null)
            {
                request.handleResponse(is);
                is.close();
            }
        }
        catch (HttpException e)
        {
            throw errorTranslator.translate(e);
        }
        catch (IOException e)
        {
            throw errorTranslator.translate(e);
        }
        finally
        {
            if (postMethod != null)
            {
                postMethod.releaseConnection();
            }
       }
    }
    
    /**
     * Reads the JVM system properties instead of the proxyConfigured flag. It returns true only
     * when both http.proxyHost and http.proxyPort are non-empty. If configureProxy wrote a host
     * but skipped a zero port, this stays false unless the port was set some other way.
     */
    final boolean isProxyConfigured()
    {
        boolean result;
        
        try
        {
            // The properties are read inside doPrivileged so the read uses this code's
            // permissions. If a PrivilegedActionException occurs, the answer is false.
            result = AccessController.doPrivileged(new PrivilegedExceptionAction<Boolean>()
            {
                public Boolean run() throws IOException
                {
                    boolean isConfigured = false;
            
                    String host = System.getProperty("http.proxyHost", "");
                    String port = System.getProperty("http.proxyPort", "");
            
                    if (host.length() > 0 && port.length() > 0)
                    {
                        isConfigured = true;
                    }
                    return isConfigured;
                }
            }).booleanValue();
        }
        catch (PrivilegedActionException e)
        {
            result = false;
        }
        
        return result;
    }
   
}
