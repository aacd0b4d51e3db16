/*
 * Dispatches portal HTTP requests to handlers and returns their responses. handleRequest treats a
 * null body as a GET, routed by the path before any query string. Any other body is a POST, and
 * parseParams turns its form-encoded content into the parameter map each POST handler reads.
 * Prefixes are tested in a fixed order and the first match wins. The OAuth and schema handlers
 * come from the driver on first use, are kept per router and are created under the lock object;
 * OAuth stays off until setOAuthMode gets a nonzero mode.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.portal.api.MIME;
import com.ellefen.portal.api.OAuthHandlerAPI;
import com.ellefen.portal.api.ResponseAPI;
import com.ellefen.portal.api.SchemaHandlerAPI;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.jdbcx.base.BaseDataSource;
import com.ellefen.sforce.portal.impl.util.HttpResponse;
import com.ellefen.sforce.portal.impl.util.LogMessageBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class RequestRouter {

  private final CloudDriver driver;
  private final Caller caller;
  private final Logger logger;
  /**
   * Used as the monitor for the lazy creation of oauthHandler and schemaHandler.
   */
  private final LoggerAPI lock;
  private OAuthHandlerAPI oauthHandler = null;
  private SchemaHandlerAPI schemaHandler = null;
  private int oauthMode = 0; // 0 means OAuth is off

  public RequestRouter(CloudDriver caller,Caller portal) {
    this.driver = caller;
    this.caller = portal;
    this.logger = Logger.getLogger("datadirect.cloud.adapter." + driver.getClass().getSimpleName());
    this.lock = new LogMessageBuilder(logger);
    
  }

  /**
   * Routes GET or POST request to appropriate handler
   * 
   * @param rawPath
   *          URL path, possibly including query string (?foo=bar)
   * @param body
   *          POST body, or null for GET
   * @return the response, or null if no route matched
   */
  public HttpResponse handleRequest(String rawPath, byte[] body) {
    HttpResponse response = null;
    try {
      // Handlers return ResponseAPI and are cast to HttpResponse. A ClassCastException from any
      // other implementation is caught below like every other failure.
      response = (body == null) ? (HttpResponse) routeGet(rawPath) : (HttpResponse) routePost(rawPath, body);
    }
    catch (Exception e) {
      // Any exception becomes a 500 text response carrying its stack trace; if that response
      // cannot be built, null is returned.
      try (ByteArrayOutputStream bos = new ByteArrayOutputStream();) {
        try(PrintStream ps = new PrintStream(bos)) {
          e.printStackTrace(ps);
        }
        response = new HttpResponse().setStatus(HttpResponse.SC_INTERNAL_SERVER_ERROR).setMIME(MIME.TEXT).appendEntity(bos.toByteArray());
      } catch (IOException ioe) { }
    }
    if (response != null) {
      // Report the branded sub-protocol name
      response.setHeader("X-Branded-Name", BaseDataSource.getSubProtocolPrefix());
      // Make sure client can read the "X-Branded-Name" when running in browser
      response.setHeader("Access-Control-Expose-Headers", "X-Branded-Name");
    }
    return response;
  }

  private ResponseAPI routeGet(String rawPath) throws IOException {

    ResponseAPI handler = null;

    // Only the part before the first '?' is matched, so "/about?x=1" routes as /about. Most
    // handlers still receive rawPath with its query.
    String path = rawPath.split("\\?")[0];
    String launchPath = PortalServer.resolveLaunchPath(driver, caller, null);

    if (path.startsWith("/form"))
    {
      handler = new ConfigFileHandler(driver, caller).serveConfigFile(rawPath);
    }
    else if (path.startsWith("/oauth2"))
    {
      // launch OAuth
      OAuthHandlerAPI oauthhandler = getOAuthHandler();
      if (oauthhandler == null) {
        handler = new HttpResponse().setStatus(HttpResponse.SC_BAD_REQUEST).setMIME(MIME.TEXT).appendText("GET /oauth2 not implemented");
      }
      else {
        handler = oauthhandler.doOAuthRedirect(rawPath);
      }
    }
    else if (path.startsWith("/diags"))
    {
      // system diagnostics
      handler = new SystemInfoHandler(driver, caller).serveSystemInfo(rawPath);
    }
    else if (path.startsWith("/help/"))
    {
      // help files
      handler = new HelpFileHandler(driver, caller).serveHelpFile(rawPath);
    }
    else if (path.startsWith("/about"))  
    {
      handler = new VersionHandler(driver, caller).getVersionInfo();
    }
    else if (path.startsWith("/types"))  
    {
      handler = new TypeMetadataHandler(driver, caller).getTypeMetadata();
    }
    else if (path.startsWith("/relay") && rawPath.contains("url=")) {
      handler = new UrlProxyHandler(driver, caller).proxyUrl(rawPath);
    }
    else if (path.startsWith("/jdbc") || path.startsWith("/odbc")) {
      handler = new WebPageHandler(driver, caller).serveWebPage(rawPath);
    }
    else if (path.contains(launchPath)) {
      // serve the launch page
      handler = new WebPageHandler(driver, caller).serveWebPage(launchPath);
    }
    else if (path.endsWith("/favicon.ico")) {
      handler = new ResourceHandler(driver, caller).serveResource(rawPath);
    }
    else if (path.endsWith(".svg") || path.endsWith(".png")) {
      // images
      handler = new ResourceHandler(driver, caller).serveResource(rawPath);
    }
    
    // Fall back to the OAuth token handler
    if (handler == null) {
      OAuthHandlerAPI oauthhandler = getOAuthHandler();
      if (oauthhandler != null) {
        handler = oauthhandler.doOAuth2Token(rawPath);
      }
    }
    return handler;
  }

  /**
   * Returns the given path, else the driver's UI launch path, else the default page for the caller.
   */
  public String resolveLaunchPath(String path) {
    // Example: with no path and no driver launch path, an ODBC caller gets "odbc.html" and any
    // other caller gets "jdbc.html".
    if (path == null) {
      path = driver.getUILaunchPath();
    }
    if (path == null) {
      path = (caller == Caller.ODBC) ? "odbc.html" : "jdbc.html";
    }
    return path;
  }

  public ResponseAPI routePost(String rawPath, byte[] body) throws IOException {
    ResponseAPI handler = null;
    // Parameters are parsed before routing, so a malformed percent escape throws
    // IllegalArgumentException even for an unknown path, and handleRequest turns it into a 500.
    Map<String,String> params = parseParams(body);
    // Matched against rawPath including any query string; an unmatched path returns null.
    if (rawPath.startsWith("/validate"))         { handler = new ValidateHandler(driver, caller).handle(params); }
    else if (rawPath.startsWith("/connect"))     { handler = new ConnectHandler(driver, caller).handle(params); }
    else if (rawPath.startsWith("/oauth2"))      { 
      OAuthHandlerAPI oauthhandler = getOAuthHandler(); 
      if (oauthhandler == null) {
        handler = new HttpResponse().setStatus(HttpResponse.SC_BAD_REQUEST).setMIME(MIME.TEXT).appendText("POST /oauth2 not implemented");
      }
      else {
        handler = oauthhandler.doOAuth2Authorize(params);
      }
    }
    else if (rawPath.startsWith("/sample")) { 
      // The three schema routes share one handler and differ only in the request kind they pass:
      // SAMPLE, ENTITYDETAILS or ENTITYRELATIONS. The string result is sent as JSON.
      SchemaHandlerAPI schemahandler = getSchemaHandler();
      if (schemahandler == null) {
        handler = new HttpResponse().setStatus(HttpResponse.SC_BAD_REQUEST).setMIME(MIME.TEXT).appendText("POST /sample not implemented");
      }
      else {
        handler = new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendText(schemahandler.getJSONResponse(params, "SAMPLE"));
      }
    }
    else if (rawPath.startsWith("/entityDetails")) {
      SchemaHandlerAPI schemahandler = getSchemaHandler();
      if (schemahandler == null) {
        handler = new HttpResponse().setStatus(HttpResponse.SC_BAD_REQUEST).setMIME(MIME.TEXT).appendText("POST /entityDetails not implemented");
      }
      else {
        handler = new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendText(schemahandler.getJSONResponse(params, "ENTITYDETAILS"));
      }
    }
    else if (rawPath.startsWith("/entityRelations")) {
      SchemaHandlerAPI schemahandler = getSchemaHandler();
      if (schemahandler == null) {
        handler = new HttpResponse().setStatus(HttpResponse.SC_BAD_REQUEST).setMIME(MIME.TEXT).appendText("POST /entityRelations not implemented");
      }
      else {
        handler = new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendText(schemahandler.getJSONResponse(params, "ENTITYRELATIONS"));
      }
    }
    return handler;
  }
  
  private OAuthHandlerAPI getOAuthHandler() {
    // Checked before locking, so no handler is created while OAuth is off. Once created, the
    // handler is kept even if the mode changes later.
    if (oauthMode == 0) {
      return null;
    }
    synchronized (lock) {
      if (oauthHandler == null) {
        // The driver name is extracted from driver.toString() with the "Driver" argument, then
        // passed with the mode to the driver's factory.
        String driverName = DriverNames.extractName(driver.toString(),"Driver");
        oauthHandler = driver.newOAuthHandler(driverName, oauthMode);
      }
      return oauthHandler;
    }
  }

  private SchemaHandlerAPI getSchemaHandler() {
    synchronized (lock) {
      // A null from newSchemaHandler is not cached, so creation is tried again on the next
      // request.
      if (schemaHandler == null) {
        schemaHandler = driver.newSchemaHandler();
      }
      return schemaHandler;
    }
  }

  public static Map<String,String> parseParams(byte[] body) {
    Map<String,String> params = new HashMap<>();
    try {
      if (body.length > 0) {
        String paramStr = new String(body, StandardCharsets.UTF_8);
        // Pairs without '=' are skipped, and later duplicates overwrite earlier ones: "a=1&b&a=2"
        // gives {a=2}, and "x=" maps x to an empty string. URLDecoder also turns '+' into a space.
        String[] keyVal = paramStr.split("\\&");
        for (String pair : keyVal) {
          int idx = pair.indexOf('=');
          if (idx < 0) {
            continue;
          }
          params.put(
              URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
      }
    }
    catch (UnsupportedEncodingException e) {
    }
    return params;
  }

  /**
   * Sets the OAuth mode; 0 turns OAuth off.
   */
  public void setOAuthMode(int oauthMode) {
    // Setting 0 hides an existing OAuth handler at once. A different nonzero mode applies only if
    // no handler has been created yet.
    this.oauthMode = oauthMode;
  }

}
