/*
 * Turns connection configuration options into the settings an Apache HttpClientBuilder needs: user
 * agent, redirect strategy, timeouts, cookie handling, proxy configs per scheme with optional
 * proxy credentials, a pooled connection manager with plain and SSL socket factories, and the
 * available auth schemes. The constructor resolves the options once into final fields, and
 * configure then applies them to whichever builder it is given. The proxy request configs are not
 * set on the builder but are exposed through getHttpRequestConfig and getHttpsRequestConfig, which
 * return null when no proxy host is known for that scheme. A nested Basic scheme builds the
 * Authorization or Proxy-Authorization header itself from the UTF-8 bytes of the user and
 * password.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.Consts;
import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpHost;
import com.ellefen.sforce.externals.org.apache.http.HttpRequest;
import com.ellefen.sforce.externals.org.apache.http.annotation.Contract;
import com.ellefen.sforce.externals.org.apache.http.annotation.ThreadingBehavior;
import com.ellefen.sforce.externals.org.apache.http.auth.AuthScheme;
import com.ellefen.sforce.externals.org.apache.http.auth.AuthSchemeProvider;
import com.ellefen.sforce.externals.org.apache.http.auth.AuthScope;
import com.ellefen.sforce.externals.org.apache.http.auth.AuthenticationException;
import com.ellefen.sforce.externals.org.apache.http.auth.Credentials;
import com.ellefen.sforce.externals.org.apache.http.auth.MalformedChallengeException;
import com.ellefen.sforce.externals.org.apache.http.auth.UsernamePasswordCredentials;
import com.ellefen.sforce.externals.org.apache.http.client.CredentialsProvider;
import com.ellefen.sforce.externals.org.apache.http.client.HttpRequestRetryHandler;
import com.ellefen.sforce.externals.org.apache.http.client.RedirectStrategy;
import com.ellefen.sforce.externals.org.apache.http.client.config.RequestConfig;
import com.ellefen.sforce.externals.org.apache.http.config.Registry;
import com.ellefen.sforce.externals.org.apache.http.config.RegistryBuilder;
import com.ellefen.sforce.externals.org.apache.http.config.SocketConfig;
import com.ellefen.sforce.externals.org.apache.http.conn.socket.ConnectionSocketFactory;
import com.ellefen.sforce.externals.org.apache.http.conn.socket.PlainConnectionSocketFactory;
import com.ellefen.sforce.externals.org.apache.http.impl.auth.DigestSchemeFactory;
import com.ellefen.sforce.externals.org.apache.http.impl.auth.KerberosSchemeFactory;
import com.ellefen.sforce.externals.org.apache.http.impl.auth.NTLMSchemeFactory;
import com.ellefen.sforce.externals.org.apache.http.impl.auth.RFC2617Scheme;
import com.ellefen.sforce.externals.org.apache.http.impl.auth.SPNegoSchemeFactory;
import com.ellefen.sforce.externals.org.apache.http.impl.client.BasicCredentialsProvider;
import com.ellefen.sforce.externals.org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import com.ellefen.sforce.externals.org.apache.http.impl.client.HttpClientBuilder;
import com.ellefen.sforce.externals.org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import com.ellefen.sforce.externals.org.apache.http.message.BufferedHeader;
import com.ellefen.sforce.externals.org.apache.http.protocol.BasicHttpContext;
import com.ellefen.sforce.externals.org.apache.http.protocol.HttpContext;
import com.ellefen.sforce.externals.org.apache.http.util.CharArrayBuffer;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.util.Base64Codec;

import java.util.Properties;

@SuppressWarnings("deprecation")
public class HttpClientHelper {
    /**
     * Zero retries, and no retry of requests that have already been sent, so an I/O failure
     * reaches the caller at once.
     */
    private static final HttpRequestRetryHandler     defaultRetryHandler = 
        new DefaultHttpRequestRetryHandler(0,  false);

    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    private final RequestConfig defaultRequestConfig;
    private final RequestConfig httpRequestConfig;
    private final RequestConfig httpsRequestConfig;
    private final String userAgent;
    private final CredentialsProvider credentialsProvider;
    private final RedirectStrategy redirectStrategy;
    private final int timeoutMillis;
    private final int readAhead;
    private Properties properties = null;
    
    public HttpClientHelper(ConnectionContext pe, ConfigOptions options) {
        String userAgent = options.getString("UserAgent");

        // An empty UserAgent option falls back to a string built from the driver name, so
        // userAgent is never null after construction.
        this.userAgent   = CoreUtils.isEmpty(userAgent) 
            ? String.format("Progress %s Driver", pe.getDriver())
            : userAgent;

        MethodAwareRedirectStrategy redirector = 
            new MethodAwareRedirectStrategy(options.getString("RedirectMethods"));
        // The strategy is kept only when its toString is not '[]'; otherwise redirectStrategy
        // stays null and configure leaves the builder's default in place.
        redirectStrategy = redirector.toString().equals("[]")
            ? null
            : redirector;

        // WSTimeout is read in seconds and stored in milliseconds (30 gives 30000), used for
        // connecting, for leasing a pooled connection, and as the socket read timeout in
        // configure.
        timeoutMillis = options.getInteger("WSTimeout") * 1000;
        readAhead     = options.getInteger("ReadAhead");
        
        RequestConfig.Builder requestConfig = RequestConfig.custom()
            .setConnectTimeout(timeoutMillis)
            .setConnectionRequestTimeout(timeoutMillis);

        // The store returned here is not kept; the call only tests for null, and without a store
        // the ignoreCookies spec makes the client skip cookies.
        if (pe.createCookieStore() == null) {
            // No cookie store, so cookies are ignored
            requestConfig.setCookieSpec("ignoreCookies");
        }            
        
        defaultRequestConfig = requestConfig.build();

        String httpProxyHost = proxyHost(options, HTTP);
        String httpsProxyHost = proxyHost(options, HTTPS);
        int httpProxyPort = proxyPort(options, HTTP);
        int httpsProxyPort = proxyPort(options, HTTPS);
        String proxyUser = options.getString("proxyUser");
        char[] proxyPassword = options.getCharArray("proxyPassword");
   
        // One ProxySettings object carries the credentials and the provider across both
        // configureProxy calls. requestConfig is reset to the default before each call, so the
        // HTTPS config never inherits the HTTP proxy. A port of 0 from proxyPort becomes 80 or
        // 443. If both schemes have a proxy host and credentials exist, the provider from the
        // HTTPS call, scoped to the HTTPS proxy host and port, replaces the HTTP one.
        ProxySettings settings = new ProxySettings();
        if (!CoreUtils.isEmpty(proxyUser) && !CoreUtils.isEmpty(proxyPassword)) {
            settings.credentials = new UsernamePasswordCredentials(proxyUser, new String(proxyPassword));
        }
        settings.requestConfig = defaultRequestConfig;
        configureProxy(settings, httpProxyHost, httpProxyPort == 0 ? 80 : httpProxyPort);
        httpRequestConfig = settings.requestConfig;
        settings.requestConfig = defaultRequestConfig;
        configureProxy(settings, httpsProxyHost, httpsProxyPort == 0 ? 443 : httpsProxyPort);
        httpsRequestConfig = settings.requestConfig;

        credentialsProvider = settings.credentialsProvider;
        
        this.properties = options.getProperties();
    }

    /**
     * Scratch holder for the inputs and outputs of configureProxy.
     */
    private static class ProxySettings {

        CredentialsProvider credentialsProvider = null;
        Credentials credentials = null;
        RequestConfig requestConfig = null;
    }

    /**
     * With an empty host, requestConfig becomes null, which the constructor stores as 'no proxy'
     * for that scheme. Otherwise the incoming config is copied with the proxy added, and if
     * credentials were given, a new provider is built that is scoped to exactly that host and
     * port.
     */
    private static void configureProxy(ProxySettings settings, String proxyHost, int proxyPort) {

        if (CoreUtils.isEmpty(proxyHost)) {
            settings.requestConfig = null;
        } else {
            HttpHost proxy = new HttpHost(proxyHost, proxyPort);
            settings.requestConfig =
                RequestConfig.copy(settings.requestConfig).setProxy(proxy).build();
            if (settings.credentials != null) {
                settings.credentialsProvider =
                    new BasicCredentialsProvider();
                AuthScope authScope =
                    new AuthScope(proxyHost, proxyPort);
                settings.credentialsProvider.setCredentials(authScope, settings.credentials);
            }
        }
    }

    public RequestConfig getHttpRequestConfig() {
        return httpRequestConfig;
    }

    public RequestConfig getHttpsRequestConfig() {
        return httpsRequestConfig;
    }

    /**
     * The proxyHost option wins; if it is empty, the JVM property http.proxyHost or
     * https.proxyHost is used. A missing value becomes an empty string, so callers only need to
     * test for emptiness.
     */
    private static final String proxyHost(ConfigOptions options, String protocol) {
        String proxyHost = options.getString("proxyHost");
        if (CoreUtils.isEmpty(proxyHost)) {
            proxyHost =
                (protocol == null ? null : System.getProperty(protocol + ".proxyHost"));
        }
        if (proxyHost == null) {
            proxyHost = "";
        }
        return proxyHost;
    }

    /**
     * Uses the same precedence as proxyHost: an unset or 0 proxyPort option falls back to the
     * protocol's proxyPort system property, parsed with NumberUtil.parseInt. A result outside 0 to
     * 65535 becomes 0, which the constructor then replaces with 80 or 443.
     */
    private static final int proxyPort(ConfigOptions options, String protocol) {
        Integer proxyPort = options.getInteger("proxyPort");
        if (proxyPort == null || proxyPort == 0) {
            proxyPort = (protocol == null ? 0 : NumberUtil.parseInt(
                System.getProperty(protocol + ".proxyPort")));
        }
        if (proxyPort < 0 || proxyPort > 65535) {
            proxyPort = 0;
        }
        return proxyPort;      
    }

    /**
     * Applies the precomputed settings to builder. SSL sockets come from an SslSocketFactory built
     * on the stored properties, and plain sockets from the library's shared plain factory,
     * registered under 'https' and 'http'.
     */
    public void configure(HttpClientBuilder builder) {
        if (userAgent == null) {
            throw new IllegalArgumentException("Must use HttpClientHelper(PhoenixFactory,PhoenixProperties) not default constructor before calling the setup() methods");
        }
        builder.setDefaultSocketConfig(SocketConfig.custom().setSoTimeout(timeoutMillis).build());

        PlainConnectionSocketFactory plain = PlainConnectionSocketFactory.getSocketFactory();
        SslSocketFactory ssl = new SslSocketFactory(properties);

        Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory> create()
                        .register(HTTPS, ssl)
                        .register(HTTP, plain)
                        .build();

        // The two nulls leave the connection factory and DNS resolver at the library defaults.
        PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(registry, null, null);

        // With ReadAhead 5 the pool allows 7 connections per route and 20 in total; with 30 it
        // allows 32 per route and 32 in total. ReadAhead of 0 or less leaves the manager's own
        // limits.
        if (readAhead > 0) {
            // Pool size grows with the read-ahead, never below 20 in total
            manager.setMaxTotal(Math.max(20, readAhead + 2));
            manager.setDefaultMaxPerRoute(readAhead + 2);
        }

        builder.setConnectionManager(manager);

        // No Accept-Encoding header is added and responses are not decompressed automatically.
        builder.disableContentCompression();

        if (redirectStrategy != null)
            builder.setRedirectStrategy(redirectStrategy);
        
        // Basic is served by the local BasicSchemeProvider instead of the library's Basic factory;
        // Digest, NTLM, Negotiate and Kerberos use the library factories.
        builder.setDefaultAuthSchemeRegistry(
            RegistryBuilder.<AuthSchemeProvider>create()
            .register("Basic", new BasicSchemeProvider())
            .register("Digest", new DigestSchemeFactory())
            .register("NTLM", new NTLMSchemeFactory())
            .register("Negotiate", new SPNegoSchemeFactory())
            .register("Kerberos", new KerberosSchemeFactory())
            .build());

        builder.setRetryHandler(defaultRetryHandler);
        
        if (credentialsProvider != null) {
            builder.setDefaultCredentialsProvider(credentialsProvider);
        }
        builder.setDefaultRequestConfig(defaultRequestConfig);
        builder.setUserAgent(userAgent);
    }

    /**
     * Basic scheme that builds its header from UTF-8 bytes itself rather than through the ASCII
     * charset handed to the parent. complete turns true once a challenge has been processed, and
     * the scheme is not bound to a connection.
     */
    private static class BasicAuthScheme extends RFC2617Scheme {

        private static final long serialVersionUID = -4505355736343428758L;
        private boolean complete = false;

        public BasicAuthScheme() {
            super(Consts.ASCII);
        }

        @Override
        public String getSchemeName() {
            return "basic";
        }

        @Override
        public boolean isConnectionBased() {
            return false;
        }

        @Override
        public boolean isComplete() {
            return complete;
        }

        @Override
        public void processChallenge(final Header header) throws MalformedChallengeException {
            super.processChallenge(header);
            complete = true;
        }

        @Override
        public Header authenticate(final Credentials credentials, final HttpRequest request)
                        throws AuthenticationException {
            return authenticate(credentials, request, new BasicHttpContext());
        }

        @Override
        public Header authenticate(
                        final Credentials credentials, final HttpRequest request, final HttpContext context)
                        throws AuthenticationException {
            // A null password is encoded as the literal text 'null'. The user and password bytes
            // are joined around ':', so 'ab' and 'cd' give the five bytes of 'ab:cd', and the
            // result is Base64-encoded.
            final byte[] userPrincipalAsBytes = credentials.getUserPrincipal().getName().getBytes(CoreUtils.UTF8);
            final String passwordAsString = credentials.getPassword() == null ? "null" : credentials.getPassword();
            byte[] passwordAsBytes = passwordAsString.getBytes(CoreUtils.UTF8);

            // Concatenate the user and password byte arrays
            byte[] credentialBytes = new byte[userPrincipalAsBytes.length + passwordAsBytes.length + 1];
            System.arraycopy(userPrincipalAsBytes, 0, credentialBytes, 0, userPrincipalAsBytes.length);
            credentialBytes[userPrincipalAsBytes.length] = (byte) ':';
            System.arraycopy(passwordAsBytes, 0, credentialBytes, userPrincipalAsBytes.length + 1, passwordAsBytes.length);

            char[] authEncoded = Base64Codec.encode(credentialBytes);

            // isProxy, which the parent sets while processing the challenge, chooses the header
            // name. The buffer is sized for the name, the 8 characters of ': Basic ' and the
            // encoded text.
            String headerName = isProxy() ? "Proxy-Authorization" : "Authorization";
            CharArrayBuffer buffer = new CharArrayBuffer(headerName.length() + 8 + authEncoded.length);

            buffer.append(headerName);
            buffer.append(": Basic ");
            buffer.append(authEncoded, 0, authEncoded.length);
            return new BufferedHeader(buffer);
        }
    }

    /**
     * Marked immutable for the library. Each create call returns a new BasicAuthScheme, because a
     * scheme keeps per-challenge state in complete.
     */
    @Contract(threading = ThreadingBehavior.IMMUTABLE)
    private static class BasicSchemeProvider implements AuthSchemeProvider {

        public BasicSchemeProvider() {
            super();
        }

        @Override
        public AuthScheme create(final HttpContext context) {
            return new BasicAuthScheme();
        }
    }
}
