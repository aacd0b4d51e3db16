/*
 * Keeps an in-memory, size-bounded cache of REST responses to HTTP GET requests, keyed by a string
 * built from the request URI and headers, so a repeated GET can be answered without another round
 * trip. forConnection hands out either a private instance or one shared by every session whose
 * options and config key strings hash alike; shared use is counted in refCount, and release
 * empties the cache when the count reaches zero. stash admits a 200 response that passes its
 * filters, first evicting expired entries and then the least recently used ones until the new
 * length fits maxSize, while find hands back a duplicate of a live entry. In pinned mode entries
 * are kept and returned regardless of expiry. computeExpiry turns response headers into the expiry
 * value that responses carry.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

public class HttpCacheManager {
    /**
     * Insertion-ordered map from cacheKey strings to responses; find removes and re-puts each hit,
     * so iteration runs from least to most recently used, and makeRoom evicts from the front. All
     * access under a lock synchronizes on the map itself.
     */
    private final LinkedHashMap<String, RestResponse> cacheEntries = new LinkedHashMap<>();
    /**
     * Budget for the sum of getLength() over cached responses; when it is 0, stash refuses
     * everything.
     */
    private final long maxSize;
    private final QueuedLogger logBuilder;
    /**
     * Sum of getLength() over cacheEntries; every insertion and removal adjusts it while holding
     * the map lock, and purgeAll resets it to 0.
     */
    private long currentSize = 0;
    /**
     * When true, find ignores expiry and never drops entries, and stash accepts responses that
     * have already expired and skips the removeExpired pass.
     */
    private boolean pinned = false;

    //
    // Shared caches *only* apply when the HTTPCacheShare mode is in
    // effect
    //
    // A shared cache is looked up by the hash of the connection
    // options and the configuration options
    //
    private static AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Taken from idCounter at construction and written as cacheid in each log message, so log
     * lines from different instances can be told apart.
     */
    private final int cacheId;
    /**
     * Number of holders of this instance; forConnection increments it each time it reuses a shared
     * cache, and release decrements it.
     */
    private int refCount = 1;
    /**
     * Shared instances keyed by the String.hashCode of the combined options and config key strings
     * built in forConnection.
     */
    private static final Map<Integer, HttpCacheManager> sharedCaches = new
      HashMap<>();

    /**
     * Synchronized on the class, as release is, so lookup, creation and refCount changes on shared
     * caches cannot interleave. The '|' between the two key strings keeps different splits of the
     * same text apart; for example 'a' + 'bc' and 'ab' + 'c' give different keys.
     */
    public static synchronized HttpCacheManager
      forConnection(AbstractRestSession connection) {
        HttpCacheManager rv;
        
        if (connection.getOptions().getBoolean("HTTPCacheShare")) {
            StringBuilder key = new StringBuilder();
            key.append(connection.getOptions().toKeyString()).append('|');
            key.append(connection.getConfigOptions().toKeyString());
            int keyCode = (key.toString()).hashCode();
            rv = sharedCaches.get(keyCode);
            if (rv == null) {
                rv = new HttpCacheManager(connection);
                sharedCaches.put(keyCode, rv);
            } else
                rv.refCount++;
        } else 
            rv = new HttpCacheManager(connection);
        return rv;
    }

     /**
      * Each forConnection result should be released once; when the count reaches zero, every entry
      * is released and removed through purgeAll.
      */
     public void release() {
        synchronized (HttpCacheManager.class) {
            if ((--refCount) == 0)
                purgeAll();
        }
     }
 
    /**
     * An HTTPCacheSize of 0 normally leaves caching off, but when HTTPCacheStatement is also set
     * the cache starts pinned and gets maxSize 1L << 37 instead, so the maxSize == 0 check in
     * stash does not switch it off.
     */
    private HttpCacheManager(AbstractRestSession connection) {
        long size = connection.getOptions().getLong("HTTPCacheSize");
        boolean statement = connection.getOptions().getBoolean("HTTPCacheStatement");
        
        pinned = (size == 0) && statement;
        maxSize = (size == 0 && statement) ? 1L << 37 : size;
        logBuilder = connection.getLogBuilder();
        cacheId = idCounter.getAndIncrement();
    }

    /**
     * Unpinning drops entries that expired while pinned, because pinned mode kept them regardless
     * of expiry.
     */
    public void setPinned(boolean val) {
        pinned = val;
        if (!pinned)
            removeExpired();
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * args must be alternating name/value pairs with non-null values, because args[ii + 1] is read
     * and converted to a string. Each value is cut at its first NUL character, so a logged cache
     * key stops before the user info that cacheKey appends after '\0'.
     */
    private void logEvent(String doing, Object... args) {
        logBuilder.startLogMessage();
        logBuilder.addLogPair("cacheid", cacheId);
        if (args != null) {
            for (int ii = 0; ii < args.length; ii += 2) {
                String toOutput = args[ii + 1].toString();
                int nullAt = toOutput.indexOf(0);
                if (nullAt > -1)
                    toOutput = toOutput.substring(0, nullAt);
                logBuilder.addLogPair((String)args[ii], toOutput);
            }
        }
        logBuilder.log(Level.FINE, "HttpCacheManager." + doing);
    }

    // Purge any expired or uncacheable entries even if the cache isn't full.
    public void purgeExpired() {
        if (logBuilder.isFineLoggable())
            logEvent("cleanHttpCache");
        long now = System.currentTimeMillis();

        synchronized (cacheEntries) {
            for (Iterator<Map.Entry<String, RestResponse>> ii =
              cacheEntries.entrySet().iterator(); ii.hasNext(); ) {
                Map.Entry<String, RestResponse> entry = ii.next();
                RestResponse value = entry.getValue();
                // No-cache entries are dropped here as well, which removeExpired does not do. The
                // pinned flag is not consulted, so this clears expired entries even in pinned
                // mode.
                if (value.isNoCache() || value.isExpired(now)) {
                    if (logBuilder.isFineLoggable()) {
                        if (value.isExpired(now)) {
                            logEvent("cleanHttpCache", "expires",
                              value.getExpiry(), "dropping", entry.getKey());
                        } else {
                            logEvent("cleanHttpCache", "dropping",
                              entry.getKey());
                        }
                    }
                    // The length is subtracted before release so that currentSize stays the sum of
                    // what is still held. Removal goes through the iterator because calling
                    // cacheEntries.remove while iterating would throw
                    // ConcurrentModificationException.
                    currentSize -= value.getLength();
                    value.release();
                    ii.remove();
                }
            }
        }
    }

    // Purge the entire cache.
    public void purgeAll() {
        synchronized (cacheEntries) {
            for (Iterator<Map.Entry<String, RestResponse>> ii =
              cacheEntries.entrySet().iterator(); ii.hasNext(); ) {
                Map.Entry<String, RestResponse> entry = ii.next();
                if (logBuilder.isFineLoggable()) {
                    logEvent("purgeHttpCache", "dropping", entry.getKey());
                }
                entry.getValue().release();
                ii.remove();
            }
            // Reset to 0 instead of subtracting each length, since every entry has just been
            // removed.
            currentSize = 0;
        }
    }
    // Purge any expired entries from the cache.
    private void removeExpired() {
        if (logBuilder.isFineLoggable())
            logEvent("removeExpiredCacheEntries");
        long now = System.currentTimeMillis();
        synchronized (cacheEntries) {
            for (Iterator<Map.Entry<String, RestResponse>> ii =
              cacheEntries.entrySet().iterator(); ii.hasNext(); ) {
                Map.Entry<String, RestResponse> entry = ii.next();
                RestResponse value = entry.getValue();

                if (value.isExpired(now)) {
                    if (logBuilder.isFineLoggable()) {
                        logEvent("removeExpiredCacheEntries", "dropping",
                          entry.getKey(), "expires", value.getExpiry());
                    }
                    currentSize -= value.getLength();
                    value.release();
                    ii.remove();
                }
            }
        }
    }

    /**
     * Only GET requests can hit. In pinned mode the entry's duplicate() is returned without an
     * expiry check. Otherwise an expired entry is subtracted, released and reported as a miss
     * (null), and a live one is re-inserted and its duplicate() returned, so the caller never
     * receives the object the cache holds.
     */
    public RestResponse find(HttpRequestBase request) {
        // Checked before taking the lock and before building the key, to skip that work when
        // nothing is cached.
        if (cacheEntries.isEmpty()) {
            if (logBuilder.isFineLoggable()) {
                logEvent("find", "uri", request.getURI(),
                  "cache", "empty");
            }
            return null;
        }

        if (!(request instanceof HttpGet)) {
            if (logBuilder.isFineLoggable()) {
                logEvent("find", "uri", request.getURI(),
                  "method", request.getMethod());
            }
            return null;
        }
        String key = cacheKey((HttpGet)request);

        synchronized (cacheEntries) {
            if (pinned) {
                RestResponse value = cacheEntries.get(key);
                if (value != null)
                    value = value.duplicate();
                if (logBuilder.isFineLoggable()) {
                    logEvent("find", "uri", request.getURI(), "pin",
                            value == null ? "no" : "found");
                }
                return value;
            } else {
                // Removing and then re-putting a hit moves it to the end of the insertion order,
                // so makeRoom will evict it last.
                RestResponse value = cacheEntries.remove(key);

                if (value == null) {
                    if (logBuilder.isFineLoggable()) {
                        logEvent("find", "uri", request.getURI(), "cache",
                          "no");
                    }
                } else if (value.isExpired(System.currentTimeMillis())) {
                    if (logBuilder.isFineLoggable()) {
                        logEvent("find", "uri", request.getURI(), "cache",
                          "expired");
                    }
                    currentSize -= value.getLength();
                    value.release();
                    value = null;
                } else {
                    if (logBuilder.isFineLoggable()) {
                        logEvent("find", "uri", request.getURI(), "cache",
                          "found");
                    }
                    // keep in cache in case the result is reused
                    cacheEntries.put(key, value);
                    value = value.duplicate();
                }
                return value;
            }
        }
    }

    /**
     * Evicts from the head of cacheEntries until size more fits. For example, with maxSize 100,
     * currentSize 90 and size 30, head entries are dropped until currentSize is 70 or less. stash
     * rejects responses longer than maxSize, so with size at most maxSize the loop stops at the
     * latest once the map is empty and currentSize is 0.
     */
    private void makeRoom(long size) {
        if (logBuilder.isFineLoggable()) {
            logEvent("makeRoom", "step", "start", "used", currentSize, "need",
              size, "left", (maxSize - currentSize));
        }
        synchronized (cacheEntries) {
            while (currentSize + size > maxSize) {
                Map.Entry<String, RestResponse> oldest =
                  cacheEntries.entrySet().iterator().next();
                if (logBuilder.isFineLoggable()) {
                    logEvent("makeRoom", "step", "drop", "size",
                            oldest.getValue().getLength(),
                            "dropping", oldest.getKey()
                    );
                }
                
                currentSize -= oldest.getValue().getLength();
                oldest.getValue().release();
                cacheEntries.remove(oldest.getKey());
            }
        }
        if (logBuilder.isFineLoggable()) {
            logEvent("makeRoom", "step", "finish", "used", currentSize,
              "left", (maxSize - currentSize));
        }
    }

    /**
     * Rejection checks, in order: cache off or response longer than maxSize, non-GET request,
     * status other than 200, a scheme not starting with 'http', an operation that is neither
     * SELECT nor a cacheable API call, and (unpinned only) an already-expired response. Each
     * rejection logs its reason and returns false. On acceptance, any entry under the same key is
     * replaced, room is made, and resp is put at the tail and marked cached.
     */
    public boolean stash(OperationType operation, HttpRequestBase request,
      RestResponse resp) {

        boolean success = false;
        
        if ((maxSize == 0) || (resp.getLength() > maxSize)) {
            if (logBuilder.isFineLoggable()) {
                if (maxSize == 0)
                    logEvent("stash", "uri", request.getURI(), "cache", "off");
                else
                    logEvent("stash", "uri", request.getURI(),
                    "size", maxSize, "required", resp.getLength());
            }
            return false;
        }

        if (!(request instanceof HttpGet)) {
            if (logBuilder.isFineLoggable()) {
                logEvent("stash", "uri", request.getURI(),
                  "method", request.getMethod());
            }
            return false;
        }
        else if (resp.getStatusCode() != 200) {
            if (logBuilder.isFineLoggable()) {
                logEvent("stash", "uri", request.getURI(),
                  "status", resp.getStatusCode());
            }
            return false;
        }
        else if (!request.getURI().getScheme().startsWith("http")) {
            if (logBuilder.isFineLoggable()) {
                logEvent("stash", "uri", request.getURI(),
                  "scheme", request.getURI().getScheme());
            }
            return false;
        }
        // only SELECT results, or cacheable API results, are stored
        else if (!((operation == OperationType.SELECT) ||
          ((operation == OperationType.API) && !resp.isNoCache()))) {
            if (logBuilder.isFineLoggable()) {
                logEvent("stash", "uri", request.getURI(),
                  "operation", operation);
            }
            return false;
        }
        else if (!pinned && resp.isExpired(System.currentTimeMillis())) {
            if (logBuilder.isFineLoggable()) {
                logEvent("stash", "uri", request.getURI(),
                  "expired", resp.getExpiry());
            }
            return false;
        }
        else {
            synchronized (cacheEntries) {
                String key = cacheKey((HttpGet)request);
                // The old entry's length is taken out before makeRoom measures free space. The old
                // response is not released when it is the same object as resp, so re-stashing a
                // cached response leaves it usable.
                RestResponse old = cacheEntries.remove(key);
                if (old != null) {
                    currentSize -= old.getLength();
                    if (old != resp)
                        old.release();
                }
                // Expired entries are dropped only when the new response does not fit, and never
                // when pinned; makeRoom then evicts the oldest remaining entries if space is still
                // short.
                if (!pinned && (currentSize + resp.getLength() > maxSize))
                    removeExpired();
                makeRoom(resp.getLength());
                if (logBuilder.isFineLoggable())
                    logEvent("stash", "uri", request.getURI(), "cache", "added");
                currentSize += resp.getLength();
                cacheEntries.put(key, resp);

                resp.markCached();
                success = true;
            }
        }

        return success;
    }

    //
    // Some *very* simple header -> expiry logic
    //
    static final long NO_CACHE  = Long.MIN_VALUE;
    /**
     * Both sentinels sit at the very bottom of the long range, far below any time that
     * parseHttpDate or parseCacheControl computes. NO_EXPIRY means that no header gave any expiry
     * information.
     */
    static final long NO_EXPIRY = Long.MIN_VALUE + 1;
    
    static long computeExpiry(HttpResponse resp) {
        long hasExpiry = NO_EXPIRY;
        
        for (Header header : resp.getAllHeaders()) {
            switch (header.getName().toLowerCase()) {
            case "expires":
                return parseHttpDate(header.getValue());

            case "cache-control":
                return parseCacheControl(header.getValue());
                        
            case "pragma":
                if ("no-cache".equalsIgnoreCase(header.getValue()))
                    return NO_CACHE;
                // intentional fall through...

            // Any other header...
            default:
                break;
            }
        }
        return hasExpiry;
    }

    /**
     * A new formatter is built on each call rather than shared, because SimpleDateFormat is not
     * thread-safe. Lenient parsing with single-letter day, hour, minute and second fields accepts
     * both padded and unpadded numbers. Any parse failure yields NO_CACHE, so an unreadable
     * Expires header keeps the response out of the cache.
     */
    private static long parseHttpDate(String value) {
        SimpleDateFormat format =
          new SimpleDateFormat("EEE, d MMM yyyy H:m:s z", Locale.ENGLISH);
        format.setLenient(true);
        try {
            return format.parse(value).getTime();
        } catch (Exception e) {
            return NO_CACHE;
        }
    }

    /**
     * Returns NO_CACHE if no-cache appears anywhere, 0 for null or when neither max-age nor
     * s-maxage is present, and otherwise the current time plus the first run of digits after the
     * directive, read as seconds. For example, 'public, max-age=60' gives now + 60000. A ';'
     * before any digit, a value of 0, or no digits at all gives NO_CACHE.
     */
    private static long parseCacheControl(String value) {
        if (value == null)
            return 0;
        value = value.toLowerCase();
        int pos = value.indexOf("max-age");

        if (value.contains("no-cache")) {
            return NO_CACHE;
        } else {
            if (pos == -1)
                pos = value.indexOf("s-maxage");
            if (pos == -1)
                return 0;

            // Adding 8 moves past 'max-age=' (seven letters plus '=') or past the eight letters of
            // 's-maxage', and the scan then skips to the first digit.
            for (pos += 8; pos < value.length(); pos++) {
                char ch1 = value.charAt(pos);
                if (ch1 == ';') {
                    pos = value.length();
                } else {
                    if ((ch1 >= '0') && (ch1 <= '9'))
                        break;
                }
            }

            int steam = 0;
            char ch;
            while (pos < value.length() &&
              (ch = value.charAt(pos++)) >= '0' && ch <= '9')
                    steam = steam * 10 + ch - '0';

            if (steam > 0)
                return System.currentTimeMillis() + steam * 1000L;
            else
                return NO_CACHE;
        }
    }

    //
    // Build the cache key from all interesting request elements,
    // separated by control characters
    // - note the required ordering
    //
    private static final StringBuilder buffer = new StringBuilder();

    private static String cacheKey(HttpGet request) {
        synchronized (buffer) {
            URI uri = request.getURI();
            // scheme, host, port, path, query, ...
            buffer.setLength(0);
            buffer.append(uri.getScheme()).append("://").append(uri.getHost());
            if (uri.getPort() != -1)
                buffer.append(':').append(uri.getPort());
                
            String path = uri.getRawPath();
            if (path != null && !path.isEmpty()) {
                // A path without a leading slash still gets one, so it is separated from the host.
                if (path.charAt(0) != '/')
                    buffer.append('/');
                buffer.append(path);
            }

            String query = uri.getRawQuery();
            if (query != null)
                buffer.append('?').append(query);

            String userInfo = uri.getRawUserInfo();
            if (userInfo != null)
                buffer.append('\0').append(userInfo);

            String authority = uri.getRawAuthority();
            if (authority != null)
                buffer.append('\1').append(authority);

            String fragment = uri.getRawFragment();
            if (fragment != null)
                buffer.append('\2').append(fragment);

            char sq = '\3';
            for (Header header : request.getAllHeaders()) {
                buffer.append(sq++).append(header.getName());
                String headerValue = header.getValue();
                if (headerValue != null)
                    buffer.append('=').append(headerValue);
            }
            return buffer.toString();
        }
    }
}
