/*
 * Obtains an OAuth 2.0 access token for a REST session, keeps it renewed and attaches it to
 * outgoing HTTP requests. authenticate tries several sources in turn: tokens supplied as options,
 * an authorization code, the password grant, a refresh token, then client credentials. Each grant
 * builds a request, sends it through the session's doREST and lets populate copy the access token,
 * refresh token and scope out of the JSON reply. reauthenticate renews through the refresh token
 * or client credentials, and close clears the tokens. Token, state and connection fields are
 * mutable instance state shared by all of these calls.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.NameValuePair;
import com.ellefen.sforce.externals.org.apache.http.client.entity.UrlEncodedFormEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.utils.URIBuilder;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;
import com.ellefen.sforce.phoenix.api.core.HttpMethod;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.type.UuidCodec;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyType;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * OAuth 2.0 authentication.
 */
public class OAuth2Authentication implements OAuthAuthenticator {

   private final String name;
   private final String prefix;
   private final String header;
   private final String authorizationCodeUrl;
   private final String tokenUrl;
   private final String redirectUrl;
   private final String logoffUrl;
   /**
    * Scopes joined with a space at construction; when non-empty it wins over every other scope
    * source in getScope.
    */
   private final String configuredScope;
   /**
    * Sent with authorization and token requests by addExtras; each entry's flag selects whether it
    * goes into URL queries, form bodies or both.
    */
   private final OptionValue[] extraParams;
   /**
    * Enables the password grant in authenticate and also mixes User and Password into the
    * generated state digest.
    */
   private final boolean usernamePasswordFlow;
   private final boolean passwordRequired;
   private final String accessTokenField;
   private final String refreshTokenField;
   private final String[] optionNames;
   /**
    * Raw JSON of the most recent token reply, overwritten by every populate call.
    */
   private JsonNode jsonResponse;

   /**
    * Computed lazily by extra for the "*ip" value and then reused for the life of the instance.
    */
   private String clientIp = null;
   /**
    * Filled by extra for "*state"; buildAuthorizationCodeURI reads it before falling back to the
    * OAuthState option.
    */
   private String state = null;
   /**
    * Set only after authenticate obtains a token, and cleared by close; setHttpHeaders and
    * reauthenticate use it to decide whether a full authentication must run first.
    */
   private boolean connected = false;
   protected char[] accessToken; // Current access token
   protected char[] refreshToken; // Current renewal token
   protected String scope; // Current scope
   
   public OAuth2Authentication(String name, String prefix, String header,  boolean usernamePasswordFlow,
                               boolean passwordRequired, String authorizationCodeUrl, String tokenUrl, String redirectUrl, String logoffUrl,
                               String accessTokenField, String refreshTokenField,  String[] scopes, OptionValue[] extraParams, String[] optionNames) {
      this.name = name;
      this.prefix = prefix;
      this.header = header;
      this.authorizationCodeUrl = authorizationCodeUrl;
      this.tokenUrl = tokenUrl;
      this.redirectUrl = redirectUrl;
      this.logoffUrl = logoffUrl;
      this.extraParams = extraParams;
      // A null scope array stays null so getScope falls through to later sources; {"read","write"}
      // becomes "read write".
      this.configuredScope = scopes == null ? null : CoreUtils.join(scopes, ' ');      
      this.usernamePasswordFlow = usernamePasswordFlow;
      this.passwordRequired = passwordRequired;
      this.accessTokenField = accessTokenField;
      this.refreshTokenField = refreshTokenField;
      this.optionNames = optionNames;
   }

   // Returns the current value for the given token option name
   @Override
   public String getToken(String options) {
      // Unknown names yield null; each call builds a new String from the stored char array.
      switch (options) {
      case "AccessToken":
         return accessToken == null ? null : new String(accessToken);
      case "RefreshToken":
         return refreshToken == null ? null : new String(refreshToken);
      case "Scope":
         return scope;
      }
      return null;
   }

   @Override
   public String getName() {
      return name;
   }

   public JsonNode getJsonResponse() {
      return jsonResponse;
   }

   @Override
   public AuthType getType() {
      return AuthType.OAuth2;
   }

   @Override
   public String[] getOptionNames() {
      return optionNames;
   }

   @Override
   public boolean requiresUsername() {
      return false;
   }

   @Override
   public boolean requiresPassword() {
      return passwordRequired;
   }

   @Override
   public void authenticate(final AuthContext sess) {
      final ConfigOptions options = sess.getOptions();
      char[] token;

      // Check for user-provided options
      token = options.getCharArray("AccessToken");
      // Options replace stored tokens only when non-empty, so tokens kept from an earlier call
      // survive empty options.
      if (!CoreUtils.isEmpty(token)) accessToken = token;
      token = options.getCharArray("RefreshToken");
      if (!CoreUtils.isEmpty(token)) refreshToken = token;
      String scopePrefs = options.getString("Scope");
      if (!CoreUtils.isEmpty(scopePrefs)) scope = scopePrefs;
      token = options.getCharArray("OAuthCode");
      String code = CoreUtils.isEmpty(token) ? null : new String(token);
      String userName = options.getString("User");
      ApiException exc = null;

      // Every step runs only while accessToken is still null, so the first source that yields a
      // token wins; a later failure overwrites exc, so the error thrown reflects the last grant
      // that failed.
      if (accessToken == null && code != null) {
         // Get token from code, i.e. the user pasted an OAuth code
         OAuthResponse fetch = getAccessTokenFromCode(sess, code, options.getString("RedirectURI"));
         // populate sets password only when the reply carries the access token field, so a missing
         // field counts as failure and the reply goes into the error text.
         if (fetch.password == null) {
            exc = ErrorFactory.newException(9971, new Object[] {
               getResponseDetails(fetch.details) });
         }
         else {
            accessToken = fetch.password;
            if (fetch.securityToken != null) refreshToken = fetch.securityToken;
            if (fetch.scope != null) scope = fetch.scope;
         }
      }
      // The password grant runs only when the flow is enabled and a User option is present.
      if (accessToken == null && usernamePasswordFlow && !CoreUtils.isEmpty(userName)) {
         // Get token from username/password
         OAuthResponse fetch = getAccessTokenFromUsernameAndPassword(sess);
         if (fetch.password == null) {
            exc = ErrorFactory.newException(9971, new Object[] {
               getResponseDetails(fetch.details) });
         }
         else {
            accessToken = fetch.password;
            if (fetch.securityToken != null) refreshToken = fetch.securityToken;
            if (fetch.scope != null) scope = fetch.scope;
         }
      }

      // The refresh token may come from the options or survive from a previous authenticate.
      if (accessToken == null && refreshToken != null) {
         // Get token from refresh token
         OAuthResponse fetch = getAccessTokenFromRefreshToken(sess, refreshToken);
         if (fetch.password == null) {
            exc = ErrorFactory.newException(9971, new Object[] {
               getResponseDetails(fetch.details) });
         }
         else {
            accessToken = fetch.password;
            if (fetch.securityToken != null) refreshToken = fetch.securityToken;
            if (fetch.scope != null) scope = fetch.scope;
         }
      }

      // Finally, get the token from the client id and secret,
      // only when no auth code url is configured
      if (accessToken == null && getTokenEndpoint(sess) != null && getAuthorizationCodeEndpoint(sess) == null) {
         // Returns null when the token endpoint allows neither a GET nor a POST attempt; a failure
         // here never sets exc.
         OAuthResponse fetch = getAccessTokenFromClientIdAndSecret(sess);
         if (fetch != null) {
            if (fetch.password != null) accessToken = fetch.password;
            if (fetch.scope != null) scope = fetch.scope;
         }
      }
      
      // With no token, the last grant error is thrown if there was one, otherwise a missing
      // AccessToken option error.
      if (accessToken == null) {
         if (exc != null) throw exc;
         throw ErrorFactory.missingRequiredOption("AccessToken");
      }

      connected = true;
   }

   /**
    * Builds the error argument from the response's string form followed by its JSON body.
    */
   private Object getResponseDetails(RestResponse details) {
      return details.toString() + ": " + details.getJson().toString();
   }

   @Override
   public void reauthenticate(final AuthContext sess) {
      // Before the first successful authentication a renewal makes no sense, so the full source
      // chain runs instead.
      if (!connected) {
         authenticate(sess);
         return;
      }

      // Try to refresh
      OAuthResponse r = null;
      // A refresh token is preferred. When a token endpoint and an authorization code endpoint are
      // both configured and no refresh token exists, r stays null and the method ends in error
      // 9933. Without a token endpoint an existing access token is kept as is.
      if (refreshToken != null) {
         r = getAccessTokenFromRefreshToken(sess, refreshToken);
      }
      else if (getTokenEndpoint(sess) != null) {
         if (getAuthorizationCodeEndpoint(sess) == null) {
            // Authorization code cannot be renewed automatically
            // but if none is configured then the client id / client secret can
            r = getAccessTokenFromClientIdAndSecret(sess);
         }
      }
      else if (accessToken != null) {
         // No way to refresh it, take that as-is
         return;
      }

      // Unlike authenticate, scope is not updated from the renewal reply.
      accessToken = null; // Assume invalid here, as refresh failed
      if (r != null && r.password != null) {
         // Use new token
         accessToken = r.password;
         if (r.securityToken != null) refreshToken = r.securityToken;
      }
      else {
         // The details argument is null when no renewal request was sent at all.
         throw ErrorFactory.newException(9933, new Object[] {
            r != null && r.details != null ? getResponseDetails(r.details) : null });
      }
   }

   @Override
   public boolean authenticationPending() {
      return !connected;
   }

   @Override
   public URI buildAuthorizationCodeURI(final AuthContext sess, String redirectUri) {
      // Throws when ClientID is missing, since no default is given.
      String clientID = getMandatoryOption(sess, "ClientID", null);

      String tmpState = state;
      if (CoreUtils.isEmpty(tmpState)) {
         // If no state was specified, take it from the options; '*' means one is generated on the fly
         tmpState = getMandatoryOption(sess, "OAuthState", "*");
      }
      if ("*".equals(tmpState)) {
         // The generated state is kept only in the local variable, so every call produces a fresh
         // random value.
         UUID uuid = UUID.randomUUID();
         byte[] b = UuidCodec.uuidToBytes(uuid);
         tmpState = Base64.getMimeEncoder().withoutPadding().encodeToString(b);
      }

      // Falls back to the configured redirect endpoint, which may itself be null.
      if (redirectUri == null) redirectUri = getRedirectEndpoint(sess);

      try {
         URIBuilder uri = new URIBuilder(getAuthorizationCodeEndpoint(sess).uri);
         uri.setParameter("client_id", clientID);
         uri.setParameter("redirect_uri", redirectUri);
         uri.setParameter("response_type", "code");
         uri.setParameter("access_type", "offline");
         // Prompt behaviour from the OAuthPrompt option
         switch (sess.getOptions().getInt("OAuthPrompt")) {
         case 1: uri.setParameter("prompt", "none"); break;
         case 2: uri.setParameter("prompt", "consent"); break;
         case 3: uri.setParameter("prompt", "select_account"); break;
         case 4: uri.setParameter("prompt", "login"); break;
         case 5: uri.setParameter("prompt", "consent select_account"); break;
         case 6: uri.setParameter("approval_prompt", "force"); break;
         case 7: uri.setParameter("approval_prompt", "auto"); break;
         }
         uri.setParameter("state", tmpState);
         // setParameter replaces same-named parameters, so a query extra can override the fixed
         // ones above, and the scope set next overrides an extra named scope.
         addExtras(uri, sess, true);

         String scope = getScope(sess);
         if (scope != null) uri.setParameter("scope", scope);
         return uri.build();
      }
      catch (URISyntaxException e) {
         throw ErrorFactory.uriSyntaxException(e);
      }
   }

   private static Object getConnectionProperty(final AuthContext sess, String name) {
      final DatabaseMetadata meta = sess.getMetaMap();
      // Connection properties come from the native metadata of the session's database metadata; a
      // missing metadata object gives null.
      AbstractDatabaseMetadata mp = meta == null ? null : (AbstractDatabaseMetadata)meta.getNativeInfo();
      return mp == null ? null : mp.getConnectionProperty(name);
   }

   public HttpPost buildFetchTokenFromCodeRequest(final AuthContext sess, String code, String redirectUri) {

      // Both ClientID and ClientSecret are required here, so a missing secret throws.
      String clientID = getMandatoryOption(sess, "ClientID", null);
      String clientSecret = getMandatoryOption(sess, "ClientSecret", null);
      // Without a redirect URI the out-of-band redirect URN is sent.
      if (redirectUri == null) redirectUri = "urn:ietf:wg:oauth:2.0:oob";

      final HttpPost request = new HttpPost(getTokenEndpoint(sess).uri);
      final List<NameValuePair> params = new ArrayList<>();
      String ccmode = sess.getOptions().getString("ClientCredentialsMode");
      // This exchange defaults to URL mode, sending the credentials as form parameters, while the
      // refresh request defaults to ALL through fromName(null).
      if (ccmode == null) ccmode = "URL";

      final ClientCredentialsMode mode = ClientCredentialsMode.fromName(ccmode);
      // The sink lets the mode write into this request's parameter list and headers without
      // knowing the request type.
      mode.apply(new RequestSink() {
         @Override
         public void addParam(String name, String value) {
            params.add(new BasicNameValuePair(name, value));
         }

         @Override
         public void setHeader(String name, String value) {
            request.setHeader(name, value);
         }
      }, clientID, clientSecret);

      // URI contents
      params.add(new BasicNameValuePair("code", code));
      params.add(new BasicNameValuePair("redirect_uri", redirectUri));
      params.add(new BasicNameValuePair("grant_type", "authorization_code"));

      // Form bodies receive extras that are unflagged or flagged false.
      addExtras(params, sess, false);

      request.setEntity(new UrlEncodedFormEntity(params, CoreUtils.UTF8));
      return request;
   }

   public OAuthResponse getAccessTokenFromCode(final AuthContext sess, String code, String redirectUri) {
      HttpPost request = buildFetchTokenFromCodeRequest(sess, code, redirectUri);
      OAuthResponse result = new OAuthResponse();
      // Sent as a LOGIN operation, for which setHttpHeaders adds no access token header and does
      // not call authenticate.
      result.details = ((AbstractRestSession)sess).doREST(request, OperationType.LOGIN, null, OutputFormat.JSON, "OAuth2:login:code");
      populate(result);
      return result;
   }

   public HttpPost buildRenewAccessTokenRequest(final AuthContext sess, char[] r) {
      String clientID = getMandatoryOption(sess, "ClientID", null);
      // ClientSecret defaults to "", so a client without a secret can still refresh; URL mode then
      // omits the secret parameter.
      String clientSecret = getMandatoryOption(sess, "ClientSecret", "");

      SchemeUri tokenUri = getTokenEndpoint(sess);
      if (tokenUri == null) throw ErrorFactory.missingRequiredOption("TokenURI");
      final HttpPost request = new HttpPost(tokenUri.uri);
      final List<NameValuePair> params = new ArrayList<>();
      // URI contents
      params.add(new BasicNameValuePair("grant_type", "refresh_token"));
      // The parameter name is the configured refresh token field, the same name read from token
      // replies.
      params.add(new BasicNameValuePair(getRefreshTokenField(), new String(r)));
      String redirectUri = getRedirectEndpoint(sess);
      if (redirectUri != null) params.add(new BasicNameValuePair("redirect_uri", redirectUri));

      // Extras are added before the credentials here, so the mode's client_id and client_secret
      // follow them in the body.
      addExtras(params, sess, false);

      // A null or unrecognized mode name gives ALL, sending both a Basic header and form
      // credentials.
      ClientCredentialsMode.fromName(sess.getOptions().getString("ClientCredentialsMode")).apply(new RequestSink() {
         @Override
         public void addParam(String name, String value) {
            params.add(new BasicNameValuePair(name, value));
         }

         @Override
         public void setHeader(String name, String value) {
            request.setHeader(name, value);
         }
      }, clientID, clientSecret);

      request.setEntity(new UrlEncodedFormEntity(params, CoreUtils.UTF8));
      return request;
   }

   protected OAuthResponse getAccessTokenFromRefreshToken(final AuthContext sess, char[] r) {
      OAuthResponse result = new OAuthResponse();
      final HttpPost request = buildRenewAccessTokenRequest(sess, r);
      result.details = ((AbstractRestSession)sess).doREST(request, OperationType.LOGIN, null, OutputFormat.JSON, "OAuth2:login:refreshtoken");
      populate(result);
      return result;
   }

   public HttpPost buildFetchTokenFromUsernameAndPasswordRequest(final AuthContext sess) {
      // User is required and throws when missing.
      String userName = getMandatoryOption(sess, "User", null);
      // If password is "", it's because it is null
      String password = getMandatoryOption(sess, "Password", "");
      // Client credentials are read raw: client_id is sent only when non-empty, and client_secret
      // only alongside it, even if empty.
      char[] clientID = sess.getOptions().getCharArray("ClientID");
      char[] clientSecret = sess.getOptions().getCharArray("ClientSecret");

      final HttpPost request = new HttpPost(getTokenEndpoint(sess).uri);
      final List<NameValuePair> params = new ArrayList<>();

      // URI contents
      params.add(new BasicNameValuePair("grant_type", "password"));
      params.add(new BasicNameValuePair("username", userName));
      params.add(new BasicNameValuePair("password", password));
      if (clientID != null && clientID.length > 0) {
         String cid = new String(clientID);
         params.add(new BasicNameValuePair("client_id", cid));
         if (clientSecret != null) params.add(new BasicNameValuePair("client_secret", new String(clientSecret)));
      }
      String scope = getScope(sess);
      if (scope != null) params.add(new BasicNameValuePair("scope", scope));

      // Extras go last, after the scope parameter.
      addExtras(params, sess, false);

      request.setEntity(new UrlEncodedFormEntity(params, CoreUtils.UTF8));
      return request;
   }

   protected OAuthResponse getAccessTokenFromUsernameAndPassword(final AuthContext sess) {
      OAuthResponse result = new OAuthResponse();
      final HttpPost request = buildFetchTokenFromUsernameAndPasswordRequest(sess);
      result.details = ((AbstractRestSession)sess).doREST(request, OperationType.LOGIN, null, OutputFormat.JSON, "OAuth2:login:password");
      populate(result);
      return result;
   }

   private HttpGet buildGetAccessTokenFromClientIdAndSecret(final AuthContext sess) {
      String clientID = getMandatoryOption(sess, "ClientID", null);
      // ClientSecret defaults to "", so an absent secret is sent as an empty query value.
      String clientSecret = getMandatoryOption(sess, "ClientSecret", "");

      SchemeUri tokenUri = getTokenEndpoint(sess);
      // Returns null only when the endpoint names a method other than GET; an endpoint with no
      // method is tried with GET first.
      if (tokenUri.scheme != null && tokenUri.scheme != HttpMethod.GET) return null;
      try {
         URIBuilder uri = new URIBuilder(tokenUri.uri);
         uri.setParameter("grant_type", "client_credentials");
         uri.setParameter("client_id", clientID);
         uri.setParameter("client_secret", clientSecret);
         // Query extras are those unflagged or flagged true, as for the authorization URI.
         addExtras(uri, sess, true);
         return new HttpGet(uri.build());
      }
      catch (URISyntaxException e) {
         throw ErrorFactory.uriSyntaxException(e);
      }
   }

   private HttpPost buildPostAccessTokenFromClientIdAndSecret(final AuthContext sess, boolean forcePost) {
      // With ClientID abc and no secret the pair is "abc:", encoded into the Basic header value.
      String pair = getMandatoryOption(sess, "ClientID", null) + ':' + getMandatoryOption(sess, "ClientSecret", "");
      String basic = CoreUtils.basicAuthValue(pair);

      SchemeUri tokenUri = getTokenEndpoint(sess);
      // POST is used when the endpoint names POST, or when forced after the GET attempt threw.
      if (!forcePost && tokenUri.scheme != HttpMethod.POST) return null;

      try {
         URIBuilder uri = new URIBuilder(tokenUri.uri);
         HttpPost request = new HttpPost(uri.build());
         request.setHeader("Authorization", basic);
         List<NameValuePair> params = new ArrayList<>();
         params.add(new BasicNameValuePair("grant_type", "client_credentials"));
         String scope = getScope(sess);
         if (scope != null) params.add(new BasicNameValuePair("scope", scope));

         addExtras(params, sess, false);
         request.setEntity(new UrlEncodedFormEntity(params, CoreUtils.UTF8));
         return request;
      } catch (URISyntaxException e) {
         throw ErrorFactory.uriSyntaxException(e);
      }
   }

   private OAuthResponse getAccessTokenFromClientIdAndSecret(final AuthContext sess) {
      // GET returns early only when a non-empty access token came back. When the GET throws,
      // getFailed forces the POST whatever the scheme. With no scheme, a GET reply lacking a token
      // leaves getFailed false, the POST builder returns null, and the method returns null.
      boolean getFailed = false;
      OAuthResponse result = new OAuthResponse();

      HttpGet get = buildGetAccessTokenFromClientIdAndSecret(sess);
      if (get != null) {
         try {
            result.details = ((AbstractRestSession)sess).doREST(get, OperationType.LOGIN, null, OutputFormat.JSON, "OAuth2:login:clientid");
            populate(result);
            if (!CoreUtils.isEmpty(result.password)) return result;
         }
         catch (Exception e) {
            // Retry with the POST format
            getFailed = true;
         }
      }

      HttpPost post = buildPostAccessTokenFromClientIdAndSecret(sess, getFailed);
      if (post != null) {
         // Exceptions from the POST propagate, unlike those from the GET attempt.
         result.details = ((AbstractRestSession)sess).doREST(post, OperationType.LOGIN, null, OutputFormat.JSON, "OAuth2:login:clientid");
         populate(result);
         return result;
      }
      return null;
   }

   @Override
   public void close(AuthContext sess) {
      SchemeUri logoffURI = getLogoffEndpoint(sess);
      // Logoff is best effort; tokens and the connected flag are cleared whether or not a logoff
      // endpoint exists or the call fails. Scope is kept.
      if (logoffURI != null) {
         HttpPost request = new HttpPost(logoffURI.uri);
         try {
            ((AbstractRestSession)sess).doREST(request, OperationType.GOODBYE, null, "OAuth2:logout");
         }
         catch (Exception e) {
            // Ignore logout errors
         }
      }
      accessToken = null;
      refreshToken = null;
      connected = false;
   }

   @Override
   public void setHttpHeaders(final AuthContext sess, HttpRequestBase request, OperationType op) {
      URI uri = request.getURI();
      // Requests whose scheme does not start with "http" are left untouched; "https" passes this
      // test.
      if (!uri.getScheme().startsWith("http")) return;

      // The AuthHeader option names a header that carries the SecurityToken option value; it is
      // set even on LOGIN requests.
      String tag = sess.getOptions().getString("AuthHeader");
      if (!CoreUtils.isEmpty(tag)) {
         char[] securityToken = sess.getOptions().getCharArray("SecurityToken");
         if (!CoreUtils.isEmpty(securityToken)) {
            request.setHeader(tag, new String(securityToken));
         }
      }

      // Token requests stop here, so they never carry the token being replaced and never recurse
      // into authenticate.
      if (op == OperationType.LOGIN) return;

      // The first non-login request triggers authentication lazily.
      if (!connected) authenticate(sess);

      if (accessToken != null) {
         // With the defaults, token abc becomes the header "Authorization: Bearer abc"; a non-null
         // empty prefix sends the bare token.
         if (getPrefix() == null) {
            request.setHeader(getHeaderName(), new String(accessToken));
         }
         else {
            request.setHeader(getHeaderName(), getPrefix() + new String(accessToken));
         }
      }
   }

   //
   // Configuration
   //

   @Override
   public void examineHttpResponse(HttpResponse response, OperationType op) {
   }

   public String getAccessTokenField() {
      return accessTokenField == null ? "access_token" : accessTokenField;
   }

   public String getRefreshTokenField() {
      return refreshTokenField == null ? "refresh_token" : refreshTokenField;
   }

   public String getScope(AuthContext sess) {
      // Precedence: constructor scopes, the current scope from a token reply or option, the Scope
      // option, then the Scope connection property, expected to be a String array.
      if (!CoreUtils.isEmpty(configuredScope)) return configuredScope;
      if (!CoreUtils.isEmpty(scope)) return scope;
      String scopePrefs = sess.getOptions().getString("Scope");
      if (!CoreUtils.isEmpty(scopePrefs)) return scopePrefs;
      String[] scopes = (String[])getConnectionProperty(sess, "Scope");
      if (!CoreUtils.isEmpty(scopes)) return CoreUtils.join(scopes, ' ');      
      return null;
   }

   public String getRedirectEndpoint(final AuthContext sess) {
      SchemeUri r = getEndpoint(sess, redirectUrl, "RedirectURI");
      return r == null ? null : r.uri;
   }

   public SchemeUri getAuthorizationCodeEndpoint(final AuthContext sess) {
      return getEndpoint(sess, authorizationCodeUrl, "AuthURI");
   }

   public SchemeUri getTokenEndpoint(final AuthContext sess) {
      return getEndpoint(sess, tokenUrl, "TokenURI");
   }

   public SchemeUri getLogoffEndpoint(final AuthContext sess) {
      return getEndpoint(sess, logoffUrl, "LogoffURI");
   }

   static SchemeUri getEndpoint(final AuthContext sess, String endpointUrl, String option) {
      ConfigOptions options = sess.getOptions();
      // A constructor URL wins outright; otherwise the option is used, and then the connection
      // property. An empty result gives null, and resolveEndpoint produces the SchemeUri whose
      // optional method the client credentials builders check.
      String uriString = endpointUrl;
      if (uriString == null) {
         uriString = options.getString(option);
         if (CoreUtils.isEmpty(uriString)) {
            uriString = (String)getConnectionProperty(sess, option);
            // Do not look further
         }
      }
      if (CoreUtils.isEmpty(uriString)) return null;
      return AuthUtils.resolveEndpoint(options, uriString);
   }

   public String getPrefix() {
      return prefix == null ? "Bearer " : prefix;
   }

   public String getHeaderName() {
      return header == null ? "Authorization" : header;
   }

   //
   // Internal helpers
   //

   // Only use this when a non-empty value is expected
   protected static String getMandatoryOption(final AuthContext sess, String name, String dflt) {
      String value;
      // SECRET-typed options are read as char arrays and others as strings; an empty value counts
      // as missing either way.
      if (sess.getOptions().getTemplate().getDefinition(name).getType() == PropertyType.SECRET) {
         char[] tk = sess.getOptions().getCharArray(name);
         value = tk == null || tk.length == 0 ? null : new String(tk);
      }
      else {
         value = sess.getOptions().getString(name);
      }
      if (value == null || value.isEmpty()) {
         // A non-null default, even "", makes the option optional; without one a missing value
         // throws.
         if (dflt != null) return dflt;
         throw ErrorFactory.missingRequiredOption(name);
      }
      return value;
   }

   private void addExtras(URIBuilder uri, final AuthContext sess, boolean acceptNull) {
      if (extraParams != null) {
         for (OptionValue p : extraParams) {
            // Unflagged entries are always added; flagged ones only when their flag equals
            // acceptNull, so true-flagged extras go into URL queries and false-flagged ones into
            // form bodies.
            if (p.getFlag() != null && p.getFlag().booleanValue() != acceptNull) continue;
            uri.setParameter(p.name(), extra(sess, p.value()));
         }
      }
   }

   protected void addExtras(List<? super BasicNameValuePair> params, final AuthContext sess, boolean acceptNull) {
      if (extraParams != null) {
         for (OptionValue p : extraParams) {
            if (p.getFlag() != null && p.getFlag().booleanValue() != acceptNull) continue;
            params.add(new BasicNameValuePair(p.name(), extra(sess, p.value())));
         }
      }
   }

   private String extra(final AuthContext sess, String res){
      // A null value becomes an empty parameter.
      if (res == null) return "";
      int len = res.length();
      // A quoted value is a literal: 'abc' yields abc.
      if (len >= 2 && res.charAt(0) == '\'' && res.charAt(len - 1) == '\'') {
         return res.substring(1, len - 1);
      } else if ("*ip".equals(res)) {
         // Computed once per instance; falls back to a random id
         if(clientIp == null){
            clientIp = CoreUtils.localIpAddress(false);
            if(clientIp == null){
               // When no local address is found, a random UUID with its dashes removed is used
               // instead, and either form gets the "d2c-" prefix.
               clientIp = UUID.randomUUID().toString().replace("-", "");
            }
            clientIp = "d2c-" + clientIp;
         }
         return clientIp;
      }
      else {
         Properties props = sess.getOptions().getProperties();
         if ("*state".equals(res)) {
            if (state == null) {
               StringBuilder sb = new StringBuilder();
               // The digest mixes credentials with a random UUID; once cached it is reused for
               // every later request on this instance.
               if (usernamePasswordFlow) sb.append(props.getProperty("User", "")).append(props.getProperty("Password", ""));
               sb.append(props.getProperty("ClientID", "")).append(props.getProperty("ClientSecret", ""));
               sb.append(UUID.randomUUID().toString());
               state = CoreUtils.digestHex(sb.toString());
            }
            return state;
         }
         // Any other value names an option property; an absent property gives a null parameter
         // value.
         return props.getProperty(res);
      }
   }

   /**
    * BASIC sends the credentials only as a Basic header, URL only as form parameters, and ALL both
    * ways.
    */
   private static enum ClientCredentialsMode {
      BASIC(true, false), URL(false, true), ALL(true, true);
      private boolean basicAuth;
      private boolean urlAuth;

      ClientCredentialsMode(boolean b, boolean u) {
         basicAuth = b;
         urlAuth = u;
      }

      public void apply(RequestSink r, String id, String secret) {
         // The header always includes the secret, so an empty secret still yields "id:".
         if (basicAuth)
            r.setHeader("Authorization", CoreUtils.basicAuthValue(id + ':' + secret));
         if (urlAuth) {
            r.addParam("client_id", id);
            if (!CoreUtils.isEmpty(secret))
               r.addParam("client_secret", secret);
         }
      }

      public static ClientCredentialsMode fromName(String s) {
         // Matching ignores case; null or unknown names fall through to ALL.
         for (ClientCredentialsMode m : values())

            if (m.toString().equalsIgnoreCase(s))
               return m;

         return ALL;
      }
   }

   private interface RequestSink {
      void setHeader(String name, String value);

      void addParam(String name, String value);
   }

   /**
    * Fields missing from the reply leave the response fields as they were, which is null on a
    * freshly created response.
    */
   protected void populate(OAuthResponse s) {
      String token = CoreUtils.getText(s.details.getJson(), getAccessTokenField());
      if (token != null) s.password = token.toCharArray();
      token = CoreUtils.getText(s.details.getJson(), getRefreshTokenField());
      if (token != null) s.securityToken = token.toCharArray();
      token = CoreUtils.getText(s.details.getJson(), "scope");
      if (token != null) s.scope = token;
      jsonResponse = s.details.getJson();
   }

   /**
    * Returns only the constructor URL, not the endpoint resolved from options or connection
    * properties.
    */
   public String getTokenURI() {
     return tokenUrl;
   }

   public void setConnected(boolean connected) {
     // Marking the instance connected lets setHttpHeaders skip authenticate and makes
     // reauthenticate attempt a renewal instead of a full authentication.
     this.connected = connected;
   }

}
