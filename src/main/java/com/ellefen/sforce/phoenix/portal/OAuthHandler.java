/*
 * Runs a two-stage OAuth 2.0 authorization-code login for the portal and for ODBC callers, sharing
 * state through the static redirects map keyed by the redirect URI's path. A first
 * doOAuth2Authorize call without oAuthID loads the client settings, registers a waiting bucket and
 * returns its key. doOAuthRedirect, given that key, answers with a 302 to the provider's
 * authorization URL and may start a listener on the redirect port. The provider's callback reaches
 * doOAuth2Token, which exchanges the code for tokens over HTTP and clears waiting, and a second
 * doOAuth2Authorize call with oAuthID polls until then and returns the tokens or the error as
 * JSON. The odbc methods wrap these for byte and string input and turn exceptions into text
 * responses with a status of zero.
 */
package com.ellefen.sforce.phoenix.portal;

import com.ellefen.portal.api.ConstantsAPI;
import com.ellefen.portal.api.IssueAPI;
import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.portal.api.MIME;
import com.ellefen.portal.api.OAuthHandlerAPI;
import com.ellefen.portal.api.ResponseAPI;
import com.ellefen.sforce.externals.org.apache.http.NameValuePair;
import com.ellefen.sforce.externals.org.apache.http.client.entity.UrlEncodedFormEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.utils.URIBuilder;
import com.ellefen.sforce.externals.org.apache.http.impl.client.CloseableHttpClient;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.externals.org.apache.http.util.EntityUtils;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.sql.rowio.RowInput;
import com.ellefen.sforce.phoenix.sql.rowio.RowOutputBuffer;
import com.ellefen.sforce.portal.impl.config.OAuthRedirectServer;
import com.ellefen.sforce.portal.impl.config.OAuthSettings;
import com.ellefen.sforce.portal.impl.config.PortalServer;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyIssue;
import com.ellefen.sforce.portal.impl.util.HttpResponse;
import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

public class OAuthHandler
    implements ConstantsAPI, OAuthHandlerAPI
{
  /**
   * Buckets of logins in progress, keyed by the path of their redirect URI and shared by every
   * handler instance; the stages reach the same bucket through separate calls, one of which polls
   * while another updates it.
   */
  static Map<String, OAuthSettings> redirects = new ConcurrentHashMap<String, OAuthSettings>();
  /**
   * Parameter name under which the first stage returns the bucket key and under which
   * doOAuthRedirect and the second stage expect it back.
   */
  static final String OAUTH_REQUEST_IDENTIFIER = "oAuthID";

  /**
   * How long, in milliseconds, the second stage waits for the authorization to come back: as long as
   * the portal keeps a session open (PortalServer.SESSION_TIMEOUT, one hour).
   */
  static long callbackWaitMillis = 60 * 60 * 1000L;

  /**
   * Status values for ODBC replies and for serializeResponse's leading byte; they are not HTTP
   * status codes.
   */
  public static final int OAR_RC_ERROR = 0;
  public static final int OAR_RC_SUCCESS = 1;

  /*
   * Port number in use by Portal.
   */
  private final int port;

  /**
   * Adapter name handed to PortalConfigLoader when the first stage loads the connection
   * properties.
   */
  private final String adapter;
  String traceFile; // Set in constructor based upon ELLEFEN.portalTraceFile.

  public
  OAuthHandler
      (
      String inAdapter
    , int inPort
      )
  {
    adapter = inAdapter;
    port = inPort;
    
    try {
      // The letter J is appended to the configured name, so this handler writes to a file whose
      // name differs from the one the variable gives.
      traceFile = System.getenv("ELLEFEN.portalTraceFile");
      if (traceFile != null)
        traceFile += 'J';
    }
    catch (Exception e) {
      // Ignore any error in obtaining the environment variable.
    }
  }

  /**
   * Appends one line of thread id, epoch milliseconds and message, opening and closing the file on
   * each call; it does nothing when traceFile is null and drops I/O errors so tracing cannot fail
   * a request.
   */
  void tracePrint(String inMessage)
  {
    if (traceFile != null)
    {
      try (PrintWriter pw = new PrintWriter(new FileOutputStream(traceFile, true))) {
        pw.println(Thread.currentThread().getId() + " " + System.currentTimeMillis() + " " + inMessage);
      } catch (IOException e) {
        // ignore errors accessing the trace file
      }
    }
  }

  /**
   * Chooses the stage by whether params holds oAuthID: without it, a new bucket is registered and
   * its key returned; with it, the call waits on that bucket, returns its outcome and removes it.
   */
  @Override
  public HttpResponse doOAuth2Authorize(
      Map<String,String> params)
                        throws IOException
  {
    tracePrint("doOAuth2Authorize()");
    OAuthSettings oAuthSettings = null;
    // It is an oAuthRequest
    // Check whether this is the first request / second request
    if (params.containsKey(OAUTH_REQUEST_IDENTIFIER))
    {
      /*
       * Second stage OAuth
       * Wait until bucket gets access token
       */
      String oAuthRequestID = params.get( OAUTH_REQUEST_IDENTIFIER );
      // A missing key gives null and the 400 reply below; this also happens when an earlier
      // second-stage call has already removed the bucket.
      oAuthSettings = redirects.get(oAuthRequestID);

      HttpResponse httpResponse = null;
      if (oAuthSettings != null)
      {
        // If the callback was handled before this call, waiting is already false and the result is
        // returned at once.
        if (oAuthSettings.waiting)
        {
          // The null check skips building the message string when tracing is off, as at the other
          // trace calls.
          if (traceFile != null)
            tracePrint("doOAuth2Authorize(" + oAuthRequestID + "): Waiting for bucket");

          // The loop polls every 100 ms and ends once doOAuth2Token or parseResponse clears
          // waiting for this bucket, or with an error once callbackWaitMillis have passed.
          long deadline = System.currentTimeMillis() + callbackWaitMillis;
          while (oAuthSettings.waiting && System.currentTimeMillis() < deadline)
          {
            PortalServer.sleepUninterruptibly(100L);
          }
          if (oAuthSettings.waiting)
            oAuthSettings.error = "No OAuth authorization received in time";
        }

        // The reply reflects the bucket as the callback left it, or as the timeout above marked
        // it.
        JSONObject jsonReply = new JSONObject();
        // A null, empty or whitespace-only error counts as success, so the token fields are
        // returned.
        if (oAuthSettings.error != null && !oAuthSettings.error.trim().isEmpty())
        {
          // Error
          jsonReply.put("err", oAuthSettings.error);
          jsonReply.put("msg", "oauth failed");
        }
        else
        {
          // Success
          jsonReply.put("at",   oAuthSettings.accessToken);
          jsonReply.put("rt",   oAuthSettings.refreshToken);
          jsonReply.put("code", oAuthSettings.authCode);
        }

        String jsonMsg = jsonReply.toString();

        // Only the keys are traced so tokens never reach the trace file
        if (traceFile != null)
          tracePrint("doOAuth2Authorize(" + oAuthRequestID + "): redirects: " + jsonReply.keySet());

        // Both outcomes are sent as 200; callers tell them apart by the err key versus the at, rt
        // and code keys.
        httpResponse = new HttpResponse()
                              .setMIME(MIME.JSON)
                              .appendText(jsonMsg)
                              .setStatus(HttpURLConnection.HTTP_OK);

        // Remove bucket from redirects, unless a newer authorization on the same path replaced it
        redirects.remove(oAuthRequestID, oAuthSettings);
      }
      else
      {
        if (traceFile != null)
        {
          tracePrint("doOAuth2Authorize(" + oAuthRequestID + "): " +
                     redirects.toString());
        }

        JSONObject jsonReply = new JSONObject();
        jsonReply.put("err", "No OAuth Request Found");
        jsonReply.put("msg", "Token Expired");

        httpResponse = new HttpResponse()
                              .setMIME(MIME.JSON)
                              .appendJson(jsonReply)
                              .setStatus(HttpURLConnection.HTTP_BAD_REQUEST);
      }

      // A listener started for this bucket by setupRedirectHandler is closed once the result has
      // been handed back; an unknown key has nothing to close.
      if ((oAuthSettings != null) && (oAuthSettings.redirectHandler != null))
        oAuthSettings.redirectHandler.close();

      return httpResponse;
    }
    else
    {
      // First stage: a fresh bucket is filled from the request, ru giving the redirect URI and dv
      // the data view, and from the adapter's configuration.
      oAuthSettings = new OAuthSettings();

      // First Stage of oauth
      oAuthSettings.redirectUri = params.get("ru");

      String dataView = params.get("dv");
      Map<String, IssueAPI> invalidOptions = new LinkedHashMap<String, IssueAPI>();

      // check for driver level Oauth settings
      try {
        // The bucket is passed in along with invalidOptions, and the checks below require authUri
        // and tokenUri on it after this call.
        ConfigOptions configOptions = PortalConfigLoader.loadConnectionProps(adapter, dataView, invalidOptions, oAuthSettings);
        oAuthSettings.clientId     = PortalConfigLoader.getOptionValue("ClientID"    , "secret", configOptions, true);
        oAuthSettings.clientSecret = PortalConfigLoader.getOptionValue("ClientSecret", "secret", configOptions, true);
        if (oAuthSettings.authUri == null)
          throw ErrorFactory.missingRequiredOption("AuthURI");
        if (oAuthSettings.tokenUri == null)
          throw ErrorFactory.missingRequiredOption("TokenURI");
      } catch (ApiException e) {
        // Any ApiException, including a missing AuthURI or TokenURI, is reported under globalError
        // alongside the per-option issues already collected, as a 400 JSON reply; no bucket is
        // registered.
        invalidOptions.put("globalError", new PropertyIssue(e));
        JSONObject jsonReply = PropertyIssue.problemsToJson(invalidOptions);
        return new HttpResponse()
                   .setMIME(MIME.JSON)
                   .appendJson(jsonReply)
                   .setStatus(HttpURLConnection.HTTP_BAD_REQUEST);
      } catch (URISyntaxException e) {
        // A URISyntaxException from loading the configuration reaches the caller as IOException,
        // not as an option issue.
        throw new IOException(e);
      }
      
      String oAuthBucketIdentifer = "";
      try
      {
        URIBuilder uriBuilder;
        if(oAuthSettings.redirectUri == null)
        {
          uriBuilder = new URIBuilder("http://localhost");
          uriBuilder.setPort(port);
          // Set it as http://localhost:myPort as redirectUri
          oAuthSettings.redirectUri = uriBuilder.toString();
        }
        else
        {
          uriBuilder = new URIBuilder(oAuthSettings.redirectUri);
          if(uriBuilder.getPort() <= 0)
          {
            uriBuilder.setPort( port );
            oAuthSettings.redirectUri = uriBuilder.toString();
          }
        }

        String tmpPath = uriBuilder.build().getPath();
        oAuthBucketIdentifer = tmpPath;
        // waiting stays true until doOAuth2Token or parseResponse records tokens or an error; the
        // second stage polls on it.
        oAuthSettings.waiting = true;
        // A newer authorization on the same redirect path replaces the bucket (the earlier login may
        // have been left); the earlier one ends with an error so its poller neither waits on nor
        // receives this one's result.
        OAuthSettings replaced = redirects.put(oAuthBucketIdentifer, oAuthSettings);
        if (replaced != null && replaced.waiting)
        {
          replaced.error = "Replaced by a newer OAuth authorization on the same redirect URI";
          replaced.waiting = false;
        }

        // Builds the provider URL that doOAuthRedirect sends the browser to; response_type=code,
        // access_type=offline and approval_prompt=force are added unconditionally.
        URIBuilder uriBuilder1 = new URIBuilder(oAuthSettings.authUri);
        uriBuilder1.setParameter("client_id", oAuthSettings.clientId);
        uriBuilder1.setParameter("redirect_uri", oAuthSettings.redirectUri);
        uriBuilder1.setParameter("response_type", "code");
        uriBuilder1.setParameter("access_type", "offline");
        uriBuilder1.setParameter("approval_prompt", "force");
        // scope and state are added only when configured; doOAuth2Token later compares the
        // callback's state with the one stored here.
        if (oAuthSettings.scopes != null)
          uriBuilder1.setParameter("scope", oAuthSettings.scopes);
        
        if(!StringUtil.isEmpty(oAuthSettings.state))
        {
          uriBuilder1.setParameter("state", oAuthSettings.state );
        }

        // update authURL
        oAuthSettings.authUri = uriBuilder1.build();

        if (traceFile != null)
        {
          tracePrint("doOAuth2Authorize(" + oAuthBucketIdentifer + "): added: " +
                     oAuthSettings.toString());
        }

        // The key returned under oAuthID is what the caller passes to doOAuthRedirect and to the
        // second stage.
        JSONObject jsonReply = new JSONObject();
        jsonReply.put("success", true);
        jsonReply.put(OAUTH_REQUEST_IDENTIFIER, oAuthBucketIdentifer);

        return new HttpResponse()
                   .setMIME(MIME.JSON)
                   .appendJson(jsonReply)
                   .setStatus(HttpURLConnection.HTTP_OK);
      }
      catch (URISyntaxException e)
      {
        // A URISyntaxException from building the redirect or authorization URI reaches the caller
        // as IOException.
        throw new IOException(e);
      }
    }
    // end of first stage
  }

  /**
   * Parses the query of inUri by hand, splitting on & and then on the first =, and looks only at
   * oAuthID: a known key gets a 302 to the prepared authorization URL, anything else a 404.
   */
  @Override
  public HttpResponse doOAuthRedirect(
      String inUri)        throws IOException
{
    if (traceFile != null)
      tracePrint("doOAuthRedirect(" + inUri + ')');

    Map<String,String> requestData = new HashMap<String,String>();
    // With no '?', indexOf gives -1 and the whole string is parsed as the query.
    int idx = inUri.indexOf('?');
    String[] inputs = inUri.substring(idx+1).split("&");
    for (String input : inputs)
    {
      // A pair without '=' is taken as a key with an empty value.
      idx = input.indexOf('=');
      String key = (idx < 0) ? input : input.substring(0, idx);
      // Only values are URL-decoded as UTF-8; keys are kept as sent.
      String val = (idx < 0) ? "" : URLDecoder.decode(input.substring(idx+1), "UTF-8");
      // Blank values are dropped, except under the oAuthID key, which is kept even with an empty
      // value.
      if(!StringUtil.isBlank(val) ||
         OAUTH_REQUEST_IDENTIFIER.equalsIgnoreCase(key))
      {
        requestData.put(key, val.trim());
      }
    }

    if (requestData.containsKey( OAUTH_REQUEST_IDENTIFIER ))
    {
      // search oAuthID
      String oAuthId = requestData.get( OAUTH_REQUEST_IDENTIFIER );
      if (redirects.containsKey(oAuthId))
      {
        // Location is the authorization URL completed in the first stage, with client_id,
        // redirect_uri and the other parameters already set.
        HttpResponse result = new HttpResponse()
                                       .setStatus(HttpResponse.SC_FOUND)
                                       .setMIME(MIME.HTML)
                                       .setHeader("Location", redirects.get(oAuthId).authUri);
        // The listener is started before the 302 is returned; if starting it fails, the
        // IOException reaches the caller and no redirect is sent.
        setupRedirectHandler(redirects.get(oAuthId));

        if (traceFile != null)
          tracePrint("doOAuthRedirect(" + oAuthId + "): " + result.toString());

        return result;
      }
      else
      {
        if (traceFile != null)
        {
          tracePrint("doOAuthRedirect(" + oAuthId + "): " +
                     redirects.toString());
        }
      }
    }
    else
    {
      if (traceFile != null)
      {
        tracePrint("doOAuthRedirect(" + inUri + "): no " +
                   OAUTH_REQUEST_IDENTIFIER);
      }
    }

    // An unknown or missing oAuthID yields a bare 404.
    return new HttpResponse().setStatus(HttpResponse.SC_NOT_FOUND);
  }

  // Starts a separate listener when the redirect URI uses a port other than the portal's
  private void setupRedirectHandler(OAuthSettings setting) throws IOException{
    try
    {
      if(setting.redirectUri != null)
      {
        URIBuilder uriBuilder = new URIBuilder(setting.redirectUri);
        // A redirect URI on the portal's own port gets no extra listener; with the portal on 8080
        // and a redirect on 9000, an OAuthRedirectServer built with this handler is started on
        // 9000.
        if(uriBuilder.getPort() != port)
        {
          // A listener left from an earlier redirect on the same bucket, for example when
          // doOAuthRedirect is called twice with one key, is closed and waited on for up to 5000
          // ms first.
          if (setting.redirectHandler != null)
          {
            setting.redirectHandler.close();
            // The port is free only once the earlier listener's thread has left accept.
            setting.redirectHandler.join(5000);
          }
          setting.redirectHandler = new OAuthRedirectServer(this, uriBuilder.getPort());
          setting.redirectHandler.start();
        }
      }
    }
    catch(Exception ex)
    {
      // Any failure here, including a malformed redirect URI, reaches the caller as IOException.
      throw new IOException(ex);
    }
  }

  /**
   * Handles the provider's callback: finds the bucket whose key starts the given string, reads the
   * code or error parameters, checks state, exchanges the code for tokens and returns the HTML
   * page shown in the login window; it returns null when no bucket matches.
   */
  @Override
  public HttpResponse doOAuth2Token(
      String inRedirectUriAndQuery)    throws IOException
{
    if (traceFile != null)
      tracePrint("doOAuth2Token(" + inRedirectUriAndQuery + ')');

    HttpResponse result;

    OAuthSettings oAuthSettings = null;
    // The argument must begin with a bucket path, so /cb?code=x matches /cb; if several keys
    // match, the last one met in the map's iteration order is used, and ConcurrentHashMap defines
    // no order.
    for (Map.Entry<String, OAuthSettings> entry : redirects.entrySet())
    {
      if (inRedirectUriAndQuery.startsWith(entry.getKey()))
      {
        oAuthSettings = entry.getValue();
      }
    }

    if (oAuthSettings == null)
    {
      if (traceFile != null)
      {
        tracePrint("doOAuth2Token(" + inRedirectUriAndQuery + "): " +
                   redirects.toString());
      }

      // OAuth url not initialized
      return null;
    }

    // Reading stops at the first code= pair, so error pairs after it are ignored.
    String[] pairs = inRedirectUriAndQuery.substring(inRedirectUriAndQuery.indexOf('?')+1).split("&");
    String code = null;
    StringBuilder oauthErr = new StringBuilder();
    // For error=access_denied&error_description=User%20denied the text becomes "access_denied
    // Description: User denied"; an error_uri pair adds " Link: " and its decoded value.
    for (int i = 0; i < pairs.length; i++) {
        String kvs = pairs[i];
        if (kvs.startsWith("code=")) {
            code = URLDecoder.decode(kvs.substring(5), "UTF-8");
            break;
        }
        else if( kvs.startsWith( "error=" ) ) {
            oauthErr.append( URLDecoder.decode(kvs.substring(6), "UTF-8" ) );
        }
        if( kvs.startsWith( "error_description=" ) ) {
            oauthErr.append( " Description: " +  URLDecoder.decode(kvs.substring( 18 ), "UTF-8" ) );
        }
        if( kvs.startsWith( "error_uri=" ) ) {
            oauthErr.append( " Link: " +  URLDecoder.decode(kvs.substring( 10 ), "UTF-8" ) );
        }
    }

    // The provider sends back the state of the login; another state is that of an earlier
    // authorization whose bucket a newer one on the same path replaced, and is not taken for it.
    for (String kvs : pairs) {
        // A callback without a state pair passes, as does a matching state; a bucket whose state
        // is null rejects any callback that carries state.
        if (kvs.startsWith("state=") && !URLDecoder.decode(kvs.substring(6), "UTF-8").equals(oAuthSettings.state)) {
            return new HttpResponse()
                          .setMIME(MIME.HTML)
                          .appendText(getOAuthHTMLResponse("OAuth Failed", "This authorization was replaced by a newer one."))
                          .setStatus(HttpURLConnection.HTTP_BAD_REQUEST);
        }
    }

    if (code != null)
    {
      // Stored before the exchange so the second stage's success reply includes it under code.
      oAuthSettings.authCode = code;
      // The HTTP client comes from a shared holder and must be handed back; the finally below
      // releases it on every path, including rethrown errors.
      CloseableHttpClient httpClient = IdleHttpClientHolder.acquireClient();
      int tokenResponseCode;
      try
      {
        // Make a request to an OAuth server
        HttpPost httpLogin = createPost( oAuthSettings );
        // try-with-resources closes the provider's reply once parseResponse has read it.
        try ( CloseableHttpResponse postResponse = httpClient.execute(httpLogin) )
        {
          tokenResponseCode = parseResponse( oAuthSettings, postResponse );
        }
        httpLogin.reset();
      }
      catch (IOException | RuntimeException e)
      {
        // The error is recorded before waiting is cleared, so a poller released by the change
        // finds it; the exception still reaches the caller.
        oAuthSettings.error = "OAuth Token Generation Failed , " + e.getMessage();
        oAuthSettings.waiting = false;
        throw e;
      }
      finally
      {
        IdleHttpClientHolder.releaseClient();
      }

      // parseResponse clears waiting only on status 200, so a bucket still waiting here means the
      // token endpoint refused; its status is reused for the page, so a 400 from the provider
      // yields a 400 page.
      if(oAuthSettings.waiting)
      {
        if (oAuthSettings.error == null ||
            oAuthSettings.error.trim().isEmpty())
        {
          oAuthSettings.error = "OAuth Token Generation Failed , Unknown Error";
        }
        oAuthSettings.waiting = false;
        String errMesg = getOAuthHTMLResponse("OAuth Failed", oAuthSettings.error);
        result = new HttpResponse()
                      .setMIME(MIME.HTML)
                      .appendText(errMesg)
                      .setStatus(tokenResponseCode);
        if (traceFile != null)
        {
          tracePrint("doOAuth2Token (" + inRedirectUriAndQuery + "): " +
                     code + ", " +
                     oAuthSettings.error);
        }
      }
      else
      {
        String successMesg = getOAuthHTMLResponse("Retrieve OAuth2 Tokens", "Received verification code. Closing...");
        result = new HttpResponse()
                      .appendText(successMesg)
                      .setMIME(MIME.HTML)
                      .setStatus(HttpURLConnection.HTTP_OK);

        if (traceFile != null)
        {
          tracePrint("doOAuth2Token (" + inRedirectUriAndQuery + "): " +
                     "Received verification code.");
        }
      }
    }
    else
    {
      // Without a code, the collected error text replaces the bucket's error only when it is not
      // blank; waiting is cleared either way so the second stage ends, and the page is sent as
      // 500.
      if (!oauthErr.toString().trim().isEmpty()) {
          oAuthSettings.error = oauthErr.toString();
      }
      oAuthSettings.waiting = false;
      String errMesg = getOAuthHTMLResponse("OAuth Failed", oAuthSettings.error);
      result = new HttpResponse()
                    .setMIME(MIME.HTML)
                    .appendText(errMesg)
                    .setStatus(HttpURLConnection.HTTP_INTERNAL_ERROR);
      if (traceFile != null)
      {
        tracePrint("doOAuth2Token (" + inRedirectUriAndQuery + "): " +
                   oAuthSettings.error);
      }
    }

    return result;
  }

  /**
   * Builds the token request as a form POST of code, grant_type=authorization_code, the same
   * redirect_uri placed in the authorization URL, and scope.
   */
  private HttpPost createPost( OAuthSettings oAuthSettings )
  {
    HttpPost httpLogin = new HttpPost(oAuthSettings.tokenUri);
    httpLogin.addHeader("Accept", "application/json");

    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    nvps.add(new BasicNameValuePair("code",oAuthSettings.authCode));
    nvps.add(new BasicNameValuePair("grant_type", "authorization_code"));
    nvps.add(new BasicNameValuePair("redirect_uri", oAuthSettings.redirectUri));
    nvps.add(new BasicNameValuePair("scope", oAuthSettings.scopes));

    // Client credentials go in a Basic Authorization header when authCodeRequestCredentialsMode is
    // Basic in any letter case, and otherwise as client_id and client_secret form fields.
    if ("Basic".equalsIgnoreCase(oAuthSettings.authCodeRequestCredentialsMode))
    {
      httpLogin.setHeader("Authorization",
                          CoreUtils.basicAuthValue(oAuthSettings.clientId + ':' + oAuthSettings.clientSecret));
    }
    else
    {
      // Default
      nvps.add(new BasicNameValuePair("client_id", oAuthSettings.clientId));
      nvps.add(new BasicNameValuePair("client_secret", oAuthSettings.clientSecret));
    }

    // Every Java platform supports UTF-8, so the empty catch is not expected to run.
    try {
      // should be utf8
      httpLogin.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
    }
    catch (UnsupportedEncodingException e) {}
    return httpLogin;
  }

  /**
   * Copies the token endpoint's reply into the bucket and returns its status code; only a 200
   * clears waiting, leaving other codes for doOAuth2Token to finish.
   */
  private int parseResponse( OAuthSettings oAuthSettings, CloseableHttpResponse postResponse ) throws UnsupportedOperationException, IOException {

    int responseCode = postResponse.getStatusLine().getStatusCode();

    if (200 == responseCode)
    {
      // A body that is not valid JSON makes the JSONObject constructor throw a RuntimeException,
      // which doOAuth2Token's catch records as the error.
      String responseString = EntityUtils.toString(postResponse.getEntity());
      JSONObject json = new JSONObject(responseString);

      if (json.has("access_token"))
      {
          oAuthSettings.accessToken = (String) json.get("access_token");
      }
      if (json.has("refresh_token"))
      {
          oAuthSettings.refreshToken = (String) json.get("refresh_token");
      }
      // Cleared after the tokens are stored, so a poller released by it reads them; a 200 without
      // access_token also ends the wait.
      oAuthSettings.waiting = false;
    }
    else
    {
      try
      {
        // For other statuses the body becomes the error; if reading it fails, EntityUtils is
        // tried, and if that fails too the error keeps its earlier value.
        oAuthSettings.error = new String(
            CoreUtils.readAllBytes(
                postResponse.getEntity().getContent(),
                null), StandardCharsets.UTF_8);
      }
      catch (Exception ex)
      {
        try
        {
          oAuthSettings.error = EntityUtils.toString(postResponse.getEntity());
        } catch (Exception ex1) {}
      }
    }

    return responseCode;
  }

  /**
   * Generate an HTML body for the OAuth window's responses.
   *
   * @param title The title for the OAuth window
   * @param message The message to place in the body
   *
   * @return The HTML to respond to the browser with
   */
  private String getOAuthHTMLResponse(String title, String message) {

    // This logic is in 3 pieces so the comments below can explain each part. The comments
    // and the code they describe are inline.
    StringBuilder oauthHTMLResponse = new StringBuilder();

    // Title portion: Supply title
    oauthHTMLResponse.append("<html>")
                     .append("\r\n")
                     .append("\t<head>")
                     .append("\r\n")
                     .append("\t\t<title>").append(title).append("</title>")
                     .append("\r\n")
                     .append("\t</head>")
                     .append("\r\n");

    // setTimeout and checkToke portion: Set the message display to be one second,
    // and update the token on the opener
    oauthHTMLResponse.append("\t<script>")
                     .append("\r\n")
                     .append("\t\twindow.setTimeout(function() { window.open(\"\", \"_self\", \"\"); window.close(); }, 1000);")
                     .append("\r\n")
                     .append("\t\tif (window.opener) { window.opener.checkToken(); }")
                     .append("\r\n")
                     .append("\t</script>")
                     .append("\r\n");

    // Body portion: Supply message
    oauthHTMLResponse.append("\t<body>")
                     .append("\r\n")
                     .append("\t\t<p>").append(escapeHtml(message)).append(" Closing...</p>")
                     .append("\r\n")
                     .append("\t</body>")
                     .append("\r\n")
                     .append("</html>");

    return oauthHTMLResponse.toString();
  }

  // Escapes text placed into the HTML body; null stays null
  private static String escapeHtml(String text) {
    if (text == null)
      return null;
    StringBuilder escaped = new StringBuilder(text.length());
    for (char ch : text.toCharArray()) {
      // Each of these five characters is replaced by its entity, so Tom's <b> becomes Tom&#39;s
      // &lt;b&gt;; all other characters are copied unchanged.
      switch (ch) {
        case '&':  escaped.append("&amp;");  break;
        case '<':  escaped.append("&lt;");   break;
        case '>':  escaped.append("&gt;");   break;
        case '"':  escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;");  break;
        default:   escaped.append(ch);
      }
    }
    return escaped.toString();
  }

  /*
  ***************************************************
  * ODBC Specific Utils
  ***************************************************
  */
  public byte[]
  serializeResponse
      (
      ResponseAPI inResponse
      )
  {
    // Lays out the response as a byte OAR_RC_SUCCESS, the status as an int, the MIME string and
    // then the entity bytes; a reader must take them in this order.
    byte[] buffer = new byte[5+inResponse.getMIME().length()
                             +inResponse.getEntity().length
                             ];

    try (RowOutputBuffer rb = new RowOutputBuffer(buffer))
    {
      rb.writeByte(OAR_RC_SUCCESS); // success
      rb.writeInt( inResponse.getStatus());
      rb.writeString(inResponse.getMIME());
      rb.writeBytes(inResponse.getEntity());

      // The writer's buffer is taken before it is closed; if writing throws IOException, the array
      // allocated above is returned as it stands.
      buffer = rb.getBuffer();
    }
    catch(IOException ignored)
    {}

    return buffer;
  }

    /**
     * Loads the named class with Class.forName, which also runs its static initializer, and
     * reports the outcome to the log and as a text reply whose status is OAR_RC_SUCCESS or
     * OAR_RC_ERROR, such as "loadDriver", "packaged name: x", "status: success" on separate lines.
     */
    protected HttpResponse
    odbcLoadDriver
        (
        LoggerAPI inLog,
        String inDriverName
        )
    {
      int status = OAR_RC_SUCCESS;
      StringBuilder message = new StringBuilder("loadDriver");
      message.append("\r\n");
      message.append("packaged name: ");
      message.append(inDriverName);
      message.append("\r\n");
      message.append("status: ");
      try {
        Class.forName(inDriverName);
        message.append("success");
        inLog.startLogMessage()
        .addLogPair("class", inDriverName)
        .addLogPair("status", "success")
        .log(Level.CONFIG,"JniOAuthHandler.loadDriver");
      } catch (Exception e) {
        // The exception's message takes the place of success in the text, so a class that cannot
        // be found shows its ClassNotFoundException message after "status: ".
        status = OAR_RC_ERROR;
        message.append(e.getMessage());
        inLog.startLogMessage()
        .addLogPair("class", inDriverName)
        .addLogPair("status", "fail")
        .addException(e, true)
        .log(Level.SEVERE,"JniOAuthHandler.loadDriver");
      }
      return new HttpResponse()
          .setMIME(MIME.TEXT)
          .setStatus(status)
          .appendText(message);
    }

  /**
   * ODBC version of "doOAuth2Authorize".
   * <p>format of inData:<br>
   * count n = 4 byte int<br>
   * n consecutive key, value pairs of strings, the key followed by the value.</p>
   */
  public HttpResponse
  odbcDoOAuth2Authorize
      (
      byte[] inData
      )
  {
    try
    {
      // Fewer than four bytes cannot hold the count; this and any exception raised while reading
      // or authorizing end in the catch below as a text reply with status OAR_RC_ERROR.
      if (inData == null || inData.length < 4) {
        throw new IllegalArgumentException("jniDoOAuth2Authorize: invalid data provided via JNI");
      }

      Map<String, String> params = new HashMap<String, String>();
      try (RowInput ri = new RowInput(inData, 0, inData.length)) {
        // A count of zero or less yields an empty map, which doOAuth2Authorize treats as a
        // first-stage request; a repeated key keeps its last value.
        for (int i = ri.readInt(); i > 0; --i) {
          // Java evaluates arguments left to right, so the first readString is the key and the
          // second the value.
          params.put(ri.readString(), ri.readString());
        }
      }

      return doOAuth2Authorize(params);
    } catch (Exception e) {
      String errorMsg = e.getMessage();
      return new HttpResponse()
          .setMIME(MIME.TEXT)
          .appendText(errorMsg)
          .setStatus(OAR_RC_ERROR);
    }
  }

  public HttpResponse
  odbcDoOAuth2Token
      (
      String inRedirectUriWithQueryParameters
      )
  {
    // The null that doOAuth2Token returns when no bucket matches is passed through unchanged;
    // exceptions become a text reply with status OAR_RC_ERROR.
    try {
      return doOAuth2Token(inRedirectUriWithQueryParameters);
    } catch (Exception e) {
      String errorMsg = e.getMessage();
      return new HttpResponse()
          .setMIME(MIME.TEXT)
          .setStatus(OAR_RC_ERROR)
          .appendText(errorMsg);
    }
  }

  public HttpResponse
  odbcDoOAuthRedirect
      (
      String inRedirectUriWithQueryParameters
      )
  {
    HttpResponse result;

    try {
      result = doOAuthRedirect(inRedirectUriWithQueryParameters);

      // ODBC does not handle 302 status by a slight alteration of the
      // status code from 302 to 200. The response text is placed in the
      // entity.
      if (result.getStatus() == HttpResponse.SC_FOUND) {
        result.appendEntity(result.toString().getBytes(StandardCharsets.UTF_8));
        result.setStatus(HttpResponse.SC_OK);
      }
    } catch (Exception e) {
      String errorMsg = e.getMessage();
      // A status of 0 has the same value as OAR_RC_ERROR.
      result = new HttpResponse()
          .setStatus(0)
          .setMIME(MIME.TEXT)
          .appendText(errorMsg);
    }

    return result;
  }
}
