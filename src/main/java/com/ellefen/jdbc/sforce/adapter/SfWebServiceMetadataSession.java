/*
 * Wraps the metadata SOAP port of an existing web-service session. The constructor builds headers
 * that are reused on every call. initialize must run first: it builds the port, adds interceptors,
 * sets the endpoint and caches the namespace prefix from describeMetadata. Each call method
 * returns null without a request when an argument is missing or empty. Otherwise it applies that
 * call's timeout to the shared client policy, bumps both call counters and calls the port. It
 * turns a WebServiceException into an ApiException through SfError.
 */
package com.ellefen.jdbc.sforce.adapter;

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
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.CallGovernor;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.sforce.soap._2006._04.metadata.AllOrNoneHeader;
import com.sforce.soap._2006._04.metadata.CallOptions;
import com.sforce.soap._2006._04.metadata.DeleteResult;
import com.sforce.soap._2006._04.metadata.DescribeMetadataResult;
import com.sforce.soap._2006._04.metadata.FileProperties;
import com.sforce.soap._2006._04.metadata.ListMetadataQuery;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.MetadataPortType;
import com.sforce.soap._2006._04.metadata.MetadataService;
import com.sforce.soap._2006._04.metadata.ReadResult;
import com.sforce.soap._2006._04.metadata.SaveResult;
import com.sforce.soap._2006._04.metadata.SessionHeader;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

class SfWebServiceMetadataSession {
  private static String footprint = "$Revision$";

  /**
   * Null until initialize assigns it; every call method uses it, so they depend on initialize
   * having run.
   */
  private MetadataPortType metadataPort;
  /**
   * Built once from the session id and reused unchanged for every call.
   */
  private final SessionHeader sessionHeader;
  private final CallOptions callOptions;
  private final SfWebServiceSession webSession;
  /**
   * The conduit's policy, shared by all calls; setupClientPolicy rewrites its timeouts before each
   * call from that call's options.
   */
  private HTTPClientPolicy clientPolicy;
  private final QueuedLogger logBuilder;
  private final SfError sfError;
  // Limit for arrays of values to pass to SOAP metadata calls.
  private static final int SYNC_ARRAY_LIMIT = 10;
  // cached information
  private String namespacePrefix = null;

  SfWebServiceMetadataSession(SfWebServiceSession webSession) {
    this.webSession = webSession;
    logBuilder = webSession.getLogBuilder();
    sfError = webSession.sfError;
    callOptions = new CallOptions();
    // Client identifier sent in CallOptions with every request.
    callOptions.setClient("ExampleVendorConnectWS/200");
    sessionHeader = new SessionHeader();
    sessionHeader.setSessionId(webSession.sessionId);
  }
  
  void initialize(SfSession sfSession) throws ApiException {
    final URL url = webSession.getResourceURL("metadata.wsdl");
    MetadataService soapPlatformService = new MetadataService(url);
    ConfigOptions options = sfSession.getOptions();
    // Compression is on only when the WSCompressData option equals Compress, ignoring case.
    boolean compressData = options.getString("WSCompressData").equalsIgnoreCase("Compress");
    metadataPort = soapPlatformService.getMetadata();
    Client client = ClientProxy.getClient(metadataPort);
    // The conduit owns the HTTP client policy and the proxy authorization, so both are taken from
    // or set on it rather than on the port.
    HTTPConduit conduit = (HTTPConduit) ((ClientImpl) client).getConduit();
    clientPolicy = conduit.getClient();
    ProxyAuthorizationPolicy policy = webSession.getProxyAuthorizationPolicy(options);
    if (policy != null) {
      conduit.setProxyAuthorization(policy);
    }
    List in = client.getInInterceptors();
    List out = client.getOutInterceptors();
    // The result-binding interceptor is always first in the inbound chain; the logging and gzip
    // interceptors follow it only when their options ask for them.
    in.add(new SfResultBindingInInterceptor());
    if (options.getBoolean("LogSOAP")) {
      in.add(new LoggingInInterceptor());
      out.add(new LoggingOutInterceptor());
    }
    if (compressData) {
      in.add(new GZIPInInterceptor());
      out.add(new GZIPOutInterceptor());
    }
    ((BindingProvider)metadataPort).getRequestContext().put(
        "com.ellefen.sforce.externals.javax.xml.ws.service.endpoint.address",
        webSession.metadataServerUrl);
    // Runs only after the endpoint address is in the request context. describeMetadata returns
    // null without a call when the version, options or governor are missing, and namespacePrefix
    // then stays null.
    DescribeMetadataResult describeResult = describeMetadata(sfSession.getVersion(), options, sfSession.getCallGovernor());
    if (describeResult != null) {
      namespacePrefix = describeResult.getOrganizationNamespace();
    }
  }

  /**
   * Batch size offered to callers; the methods here pass lists to the port as given.
   */
  public int getSyncArrayLimit() {
    return SYNC_ARRAY_LIMIT;
  }
  // result can be null
  public String getNamespacePrefix() {
    return namespacePrefix;
  }

  List<SaveResult> createMetadata(List<Metadata> metadata,
      ConfigOptions opr, CallGovernor callGovernor) throws ApiException {
    List<SaveResult> result = null;
    // Each test yields 0 or 1, and & combines them without short-circuit, so the result is
    // non-zero only when all of them hold. For example, an empty list gives 0 & 1 & 1 = 0, and the
    // method returns null without contacting the server.
    final boolean args_ok =
        0 != ((metadata != null && !metadata.isEmpty() ? 1 : 0) &
              (opr != null ? 1 : 0) &
              (callGovernor != null ? 1 : 0));
    if (args_ok) {
      boolean logFine = logBuilder.isLoggable(Level.FINE);
      setupClientPolicy(clientPolicy, opr);
      // The session counter goes up before the call, so it also counts calls that end in an
      // exception.
      webSession.wsCallCount++;
      if (logFine) {
        webSession.logEnter("METADATA createMetadata", "count: " + metadata.size());
      }
      // The governor counts the call before it is sent, whether or not it succeeds.
      callGovernor.countCall();
      try {
        // All-or-none asks the service to apply the whole batch or none of it; read, describe and
        // list send no such header.
        AllOrNoneHeader hdr = new AllOrNoneHeader();
        hdr.setAllOrNone(true);
        result = metadataPort.createMetadata(metadata, sessionHeader, callOptions, hdr);
      } catch (WebServiceException e) {
        // The exception path skips logExit, so at FINE level a failed call logs an enter with no
        // matching exit.
        throw sfError.webServiceException(e, false);
      }
      if (logFine) {
        webSession.logExit(null);
      }
    }
    return result;
  }

  ReadResult readMetadata(String type, List<String> fullNames,
      ConfigOptions opr, CallGovernor callGovernor) throws ApiException {
    ReadResult result = null;
    // Same all-conditions check as createMetadata, with a non-empty type added.
    final boolean args_ok =
        0 != ((type != null && type.length() > 0 ? 1 : 0) &
              (fullNames != null && !fullNames.isEmpty() ? 1 : 0) &
              (opr != null ? 1 : 0) &
              (callGovernor != null ? 1 : 0));
    if (args_ok) {
      boolean logFine = logBuilder.isLoggable(Level.FINE);
      setupClientPolicy(clientPolicy, opr);
      webSession.wsCallCount++;
      if (logFine) {
        webSession.logEnter("METADATA readMetadata", "type: " + type + ", count: " + fullNames.size());
      }
      callGovernor.countCall();
      try {
        result = metadataPort.readMetadata(type, fullNames, sessionHeader, callOptions);
      } catch (WebServiceException e) {
        throw sfError.webServiceException(e, false);
      }
      if (logFine) {
        webSession.logExit(null);
      }
    }
    return result;
  }
  
  List<SaveResult> updateMetadata(List<Metadata> metadata, ConfigOptions opr,
      CallGovernor callGovernor) throws ApiException {
    List<SaveResult> result = null;
    final boolean args_ok =
        0 != ((metadata != null && !metadata.isEmpty() ? 1 : 0) &
              (opr != null ? 1 : 0) &
              (callGovernor != null ? 1 : 0));
    if (args_ok) {
      boolean logFine = logBuilder.isLoggable(Level.FINE);
      setupClientPolicy(clientPolicy, opr);
      webSession.wsCallCount++;
      if (logFine) {
        webSession.logEnter("METADATA updateMetadata", "count: " + metadata.size());
      }
      callGovernor.countCall();
      try {
        AllOrNoneHeader hdr = new AllOrNoneHeader();
        hdr.setAllOrNone(true);
        result = metadataPort.updateMetadata(metadata, sessionHeader, callOptions, hdr);
      } catch (WebServiceException e) {
        throw sfError.webServiceException(e, false);
      }
      if (logFine) {
        webSession.logExit(null);
      }
    }
    return result;
  }

  List<DeleteResult> deleteMetadata(String type, List<String> fullNames, ConfigOptions opr,
      CallGovernor callGovernor) throws ApiException {
    List<DeleteResult> result = null;
    final boolean args_ok =
        0 != ((type != null && type.length() > 0 ? 1 : 0) &
              (fullNames != null && !fullNames.isEmpty() ? 1 : 0) &
              (opr != null ? 1 : 0) &
              (callGovernor != null ? 1 : 0));
    if (args_ok) {
      boolean logFine = logBuilder.isLoggable(Level.FINE);
      setupClientPolicy(clientPolicy, opr);
      webSession.wsCallCount++;
      if (logFine) {
        webSession.logEnter("METADATA deleteMetadata", "type: " + type + ", count: " + fullNames.size());
      }
      callGovernor.countCall();
      try {
        AllOrNoneHeader hdr = new AllOrNoneHeader();
        hdr.setAllOrNone(true);
        result = metadataPort.deleteMetadata(type, fullNames, sessionHeader, callOptions, hdr);
      } catch (WebServiceException e) {
        throw sfError.webServiceException(e, false);
      }
      if (logFine) {
        webSession.logExit(null);
      }
    }
    return result;
  }

  DescribeMetadataResult describeMetadata(String apiVersion, ConfigOptions opr,
      CallGovernor callGovernor) throws ApiException {
    DescribeMetadataResult result = null;
    Double version;
    final boolean args_ok =
        0 != ((apiVersion != null && apiVersion.length() > 0 ? 1 : 0) &
              (opr != null ? 1 : 0) &
              (callGovernor != null ? 1 : 0));
    if (args_ok) {
      boolean logFine = logBuilder.isLoggable(Level.FINE);
      setupClientPolicy(clientPolicy, opr);
      // wsCallCount is already incremented here, so a version that fails to parse below still
      // counts toward the session total but not toward the governor.
      webSession.wsCallCount++;
      if (logFine) {
        webSession.logEnter("METADATA describeMetadata", "API version: " + apiVersion);
      }
      try {
        // Parses the version text, so "45.0" becomes 45.0. A NumberFormatException is rethrown
        // through SfError with code 10022 before the governor counts anything.
        version = Double.valueOf(apiVersion);
      } catch (NumberFormatException e) {
        throw sfError.throwSfError(e, 10022);
      }
      callGovernor.countCall();
      try {
        result = metadataPort.describeMetadata(version, sessionHeader, callOptions);
      } catch (WebServiceException e) {
        throw sfError.webServiceException(e, false);
      }
      if (logFine) {
        webSession.logExit(null);
      }
    }
    return result;
  }

  List<FileProperties> listMetadata(String type, String apiVersion, ConfigOptions opr,
      CallGovernor callGovernor) throws ApiException {
    List<FileProperties> result = null;
    Double version;
    final boolean args_ok =
        0 != ((type != null && type.length() > 0 ? 1 : 0) &
              (apiVersion != null && apiVersion.length() > 0 ? 1 : 0) &
              (opr != null ? 1 : 0) &
              (callGovernor != null ? 1 : 0));
    if (args_ok) {
      boolean logFine = logBuilder.isLoggable(Level.FINE);
      setupClientPolicy(clientPolicy, opr);
      webSession.wsCallCount++;
      if (logFine) {
        webSession.logEnter("METADATA listMetadata", "type: " + type + ", API version: " + apiVersion);
      }
      // The port takes a list of queries; this method always sends exactly one, for the given
      // type.
      ListMetadataQuery query = new ListMetadataQuery();
      query.setType(type);
      List<ListMetadataQuery> queries = new ArrayList<ListMetadataQuery>();
      queries.add(query);
      try {
        version = Double.valueOf(apiVersion);
      } catch (NumberFormatException e) {
        throw sfError.throwSfError(e, 10022);
      }
      callGovernor.countCall();
      try {
        result = metadataPort.listMetadata(queries, version, sessionHeader, callOptions);
      } catch (WebServiceException e) {
        throw sfError.webServiceException(e, false);
      }
      if (logFine) {
        webSession.logExit(null);
      }
    }
    return result;
  }

  /**
   * WSTimeout is in seconds. Multiplying by 1000L widens to long before the product is taken, so
   * 120 becomes 120000 ms with no int overflow. The same value is used for both the receive and
   * connection timeouts.
   */
  private void setupClientPolicy(HTTPClientPolicy policy, final ConfigOptions opr) {
    long feedbackTimeout = opr.getInteger(
        "WSTimeout").intValue() * 1000L;
    policy.setReceiveTimeout(feedbackTimeout);
    policy.setConnectionTimeout(feedbackTimeout);
  }
}
