/*
 * An Apache HttpClient redirect strategy that follows redirects only for a configured set of
 * request methods. The constructor turns the given names into a sorted, upper-case array without
 * duplicates. isRedirected checks the status code and looks the request method up in that array.
 * The client then calls getRedirect, which gets the target from getLocationURI and builds the
 * follow-up request. getLocationURI parses the Location header, resolves a relative target against
 * the original request, and records each target in the context's redirect chain so a circular
 * redirect can be rejected.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpHost;
import com.ellefen.sforce.externals.org.apache.http.HttpRequest;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.HttpStatus;
import com.ellefen.sforce.externals.org.apache.http.ProtocolException;
import com.ellefen.sforce.externals.org.apache.http.client.CircularRedirectException;
import com.ellefen.sforce.externals.org.apache.http.client.RedirectStrategy;
import com.ellefen.sforce.externals.org.apache.http.client.config.RequestConfig;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpHead;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpUriRequest;
import com.ellefen.sforce.externals.org.apache.http.client.methods.RequestBuilder;
import com.ellefen.sforce.externals.org.apache.http.client.protocol.HttpClientContext;
import com.ellefen.sforce.externals.org.apache.http.client.utils.URIUtils;
import com.ellefen.sforce.externals.org.apache.http.impl.client.RedirectLocations;
import com.ellefen.sforce.externals.org.apache.http.protocol.HttpContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;

/**
 * Redirect strategy that follows redirects only for a configured set of
 * HTTP methods.
 */
public class MethodAwareRedirectStrategy implements RedirectStrategy {

    /**
     * Kept sorted, upper-case, free of duplicates and free of blank names, because isRedirectable
     * binary-searches it.
     */
    private final String[] redirectMethods;

    /**
     * Creates a strategy for the given methods. A single comma separated value
     * is split, and a single "ALL" enables every known method.
     */
    public MethodAwareRedirectStrategy(String... redirectMethods) {
        // A null array and a single null argument both mean no methods; without this the indexOf
        // check below would throw a NullPointerException.
        if (redirectMethods == null || (redirectMethods.length == 1 && redirectMethods[0] == null)) {
            redirectMethods = new String[0];
        }
        // A single comma-separated value is split, so ("get, post") becomes ["get", " post"]; the
        // loop below trims and upper-cases the parts.
        if ((redirectMethods.length == 1) && (redirectMethods[0].indexOf(',') > -1)) {
            redirectMethods = redirectMethods[0].split(",");
        }
        // "ALL" expands only when it is the only entry; mixed with other names it is kept as a
        // literal method name.
        if ((redirectMethods.length == 1) && ("ALL".equalsIgnoreCase(redirectMethods[0]))) {
            redirectMethods = new String[]{"DELETE","GET","HEAD","MERGE","OPTIONS","PATCH","POST","PUT","TRACE"};
        }
        // The TreeSet sorts the names and drops duplicates, so ["put", "GET", "get"] ends up as
        // ["GET", "PUT"], the order binarySearch needs.
        Set<String> methods = new TreeSet<String>();
        for (int i = redirectMethods.length - 1; i >= 0; i--) {
            // A null entry becomes an empty string and is skipped by the check below.
            String method = (redirectMethods[i] == null ? "" : redirectMethods[i]).trim().toUpperCase();
            if(!method.isEmpty()) {
                methods.add(method);
            }
        }
        this.redirectMethods = methods.toArray(new String[methods.size()]);
    }

    /**
     * Name of the header holding the redirect target.
     */
    private static final String LOCATION_HEADER = "Location";

    @Override
    public boolean isRedirected(final HttpRequest request, final HttpResponse response,
                                final HttpContext context) throws ProtocolException {
        int statusCode = response.getStatusLine().getStatusCode();
        String method = request.getRequestLine().getMethod();
        // 301, 307 and 308 are followed only for configured methods, and 302 also needs a Location
        // header. 303 is followed for every method, even one that is not configured.
        switch (statusCode) {
            case HttpStatus.SC_MOVED_PERMANENTLY:
            case HttpStatus.SC_TEMPORARY_REDIRECT:
            case 308:
                return isRedirectable(method);
            case HttpStatus.SC_MOVED_TEMPORARILY: {
                final Header locationHeader = response.getFirstHeader(LOCATION_HEADER);
                return isRedirectable(method) && locationHeader != null;
            }
            case HttpStatus.SC_SEE_OTHER:
                return true;
            default:
                return false;
        } //end of switch
    }

    /**
     * Is the given method a redirectable method.
     *
     * @param method method name
     * @return 'true' if redirectable
     */
    protected boolean isRedirectable(final String method) {
        // binarySearch returns a non-negative index only on an exact match, so the sorted array is
        // required. Upper-casing the request method makes "get" match "GET".
        return (Arrays.binarySearch(redirectMethods, method.toUpperCase()) >= 0);
    }

    @Override
    public HttpUriRequest getRedirect(final HttpRequest request, final HttpResponse response,
                                      final HttpContext context) throws ProtocolException {
        final URI uri = getLocationURI(request, response, context);
        String method = request.getRequestLine().getMethod();
        // HEAD and GET are rebuilt without a body. After a 303 any other method becomes GET;
        // otherwise it is re-sent as a copy of the original with only the URI replaced.
        switch (method.toUpperCase()) {
            case HttpHead.METHOD_NAME:
                return new HttpHead(uri);
            case HttpGet.METHOD_NAME:
                return new HttpGet(uri);
            default:
                // A POST answered with 303 becomes a bodiless GET. The same POST answered with 307
                // is copied with its method kept and only the URI changed.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_SEE_OTHER) {
                    return new HttpGet(uri);
                }
                return RequestBuilder.copy(request).setUri(uri).build();
        }
    }

    public URI getLocationURI(final HttpRequest request, final HttpResponse response, final HttpContext context)
            throws ProtocolException {
        final HttpClientContext clientContext = HttpClientContext.adapt(context);

        // Only the first Location header is used; a missing header is a protocol error, even for a
        // 303 that isRedirected accepted.
        final Header locationHeader = response.getFirstHeader(LOCATION_HEADER);
        if (locationHeader == null) {
            // got a redirect response, but no location header
            throw new ProtocolException(String.format("Received redirect response \"%s\" but no \"%s\" header",
                    response.getStatusLine(), LOCATION_HEADER));
        }
        String location = locationHeader.getValue();

        // The CONFIG log entry is written only when a log builder exists and CONFIG level is
        // enabled.
        QueuedLogger logBuilder = ErrorFactory.getLogBuilder();
        if (logBuilder != null && logBuilder.isConfigLoggable()) {
            logBuilder.startLogMessage("Redirecting")
                    .addLogPair("method", request.getRequestLine().getMethod())
                    .addLogPair("from", request.getRequestLine().getUri())
                    .addLogPair("location", location)
                    .log(Level.CONFIG, "HttpRedirectStrategy.getLocationURI");
        }

        final RequestConfig config = clientContext.getRequestConfig();

        URI uri;
        try {
            uri = new URI(location);
        } catch (final URISyntaxException ex) {
            throw new ProtocolException(String.format("Invalid redirect URI: \"%s\"", location), ex);
        }

        try {
            // Normalization runs before the relative check, so a normalized relative URI is still
            // resolved below.
            if (config.isNormalizeUri()) {
                uri = URIUtils.normalizeSyntax(uri);
            }
            // A relative target is resolved against the original request made absolute with the
            // target host. For example, request "/a/b" and Location "c" give "/a/c" on the same
            // host.
            if (!uri.isAbsolute()) {
                if (!config.isRelativeRedirectsAllowed()) {
                    throw new ProtocolException(String.format("Redirect location \"%s\" can not be relative", uri));
                }
                // Adjust location URI
                final HttpHost target = clientContext.getTargetHost();
                final URI requestURI = new URI(request.getRequestLine().getUri());
                final URI absoluteRequestURI = URIUtils.rewriteURI(requestURI, target,
                        config.isNormalizeUri() ? URIUtils.NORMALIZE : URIUtils.NO_FLAGS);
                uri = URIUtils.resolve(absoluteRequestURI, uri);
            }
        } catch (final URISyntaxException ex) {
            throw new ProtocolException(ex.getMessage(), ex);
        }

        // Redirect chain tracking
        RedirectLocations redirectLocations = (RedirectLocations) clientContext.getAttribute(
                HttpClientContext.REDIRECT_LOCATIONS);
        // The first hop of an execution creates the set and stores it in the context, so later
        // hops share the same chain.
        if (redirectLocations == null) {
            redirectLocations = new RedirectLocations();
            context.setAttribute(HttpClientContext.REDIRECT_LOCATIONS, redirectLocations);
        }

        // The check runs before the add, so a chain A to B to A fails when A comes up a second
        // time, unless circular redirects are allowed.
        if (!config.isCircularRedirectsAllowed()) {
            if (redirectLocations.contains(uri)) {
                throw new CircularRedirectException(
                        String.format("Circular redirect to \"%s\"", uri));
            }
        }
        redirectLocations.add(uri);

        return uri;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append('[');
        for (final String method : redirectMethods) {
            // A length greater than one means an entry already follows the opening bracket, so the
            // output is "[GET,POST]"; with no methods it is "[]".
            if (buffer.length() > 1) {
                buffer.append(',');
            }
            buffer.append(method);
        }
        buffer.append(']');
        return buffer.toString();
    }

}
