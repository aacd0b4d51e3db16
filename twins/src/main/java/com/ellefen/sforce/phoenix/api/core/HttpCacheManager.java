package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.BaseRestSession;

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
    private final LinkedHashMap<String, RestResponse> entries = new LinkedHashMap<>();
    private final long maxSize;
    private final LogBuilder logBuilder;
    private long currentSize = 0L;
    private boolean pinMode = false;
    private static AtomicInteger instanceCounter = new AtomicInteger(0);
    private final int id;
    private int refCount = 1;
    private static final Map<Integer, HttpCacheManager> sharedCaches = new HashMap<>();
    static final long NO_CACHE_AGE = -9223372036854775808L;
    static final long UNSET_AGE = -9223372036854775807L;
    private static final StringBuilder buffer = new StringBuilder();

    public static synchronized HttpCacheManager getInstance(BaseRestSession session) {
        if (session.getOptions().getBooleanValue("HTTPCacheShare")) {
            int key = (session.getOptions().toOptionString() + '|' + session.getConfigOptions().toOptionString()).hashCode();
            HttpCacheManager ctx = sharedCaches.get(key);
            if (ctx == null) {
                ctx = new HttpCacheManager(session);
                sharedCaches.put(key, ctx);
            } else {
                ++ctx.refCount;
            }

            return ctx;
        } else {
            return new HttpCacheManager(session);
        }
    }

    public void release() {
        synchronized(HttpCacheManager.class) {
            --this.refCount;
            if (this.refCount == 0) {
                this.purge();
            }
        }

    }

    private HttpCacheManager(BaseRestSession session) {
        long size = session.getOptions().getLongValue("HTTPCacheSize");
        boolean cacheStatement = session.getOptions().getBooleanValue("HTTPCacheStatement");
        if (size == 0L && cacheStatement) {
            this.pinMode = true;
        }

        this.maxSize = size == 0L && cacheStatement ? 137438953472L : size;
        this.logBuilder = session.getLogBuilder();
        this.id = instanceCounter.getAndIncrement();
    }

    public void setPinMode(boolean pin) {
        this.pinMode = pin;
        if (!this.pinMode) {
            this.removeExpiredEntries();
        }

    }

    public boolean getPinMode() {
        return this.pinMode;
    }

    // args are name/value pairs; values are cut at the first NUL character
    private void logEvent(String name, Object... args) {
        this.logBuilder.startLogMessage();
        this.logBuilder.addLogPair("cacheid", Integer.valueOf(this.id));
        if (args != null) {
            for(int i = 0; i < args.length; i += 2) {
                String val = args[i + 1].toString();
                int index = val.indexOf(0);
                if (index > -1) {
                    val = val.substring(0, index);
                }

                this.logBuilder.addLogPair((String)args[i], val);
            }
        }

        this.logBuilder.log(Level.FINE, "HttpCacheManager." + name);
    }

    public void cleanCache() {
        if (this.logBuilder.isFineLoggable()) {
            this.logEvent("cleanHttpCache");
        }

        long now = System.currentTimeMillis();
        synchronized(this.entries) {
            Iterator<Map.Entry<String, RestResponse>> iter = this.entries.entrySet().iterator();

            while(true) {
                Map.Entry<String, RestResponse> entry;
                do {
                    if (!iter.hasNext()) {
                        return;
                    }

                    entry = iter.next();
                } while(!entry.getValue().isTransient() && !entry.getValue().isExpired(now));

                if (this.logBuilder.isFineLoggable()) {
                    if (entry.getValue().isExpired(now)) {
                        this.logEvent("cleanHttpCache", "expires", entry.getValue().getExpires(), "dropping", entry.getKey());
                    } else {
                        this.logEvent("cleanHttpCache", "dropping", entry.getKey());
                    }
                }

                this.currentSize -= entry.getValue().getLength();
                entry.getValue().release();
                iter.remove();
            }
        }
    }

    public void purge() {
        synchronized(this.entries) {
            Iterator<Map.Entry<String, RestResponse>> iter = this.entries.entrySet().iterator();

            while(iter.hasNext()) {
                Map.Entry<String, RestResponse> entry = iter.next();
                if (this.logBuilder.isFineLoggable()) {
                    this.logEvent("purgeHttpCache", "dropping", entry.getKey());
                }

                entry.getValue().release();
                iter.remove();
            }

            this.currentSize = 0L;
        }
    }

    private void removeExpiredEntries() {
        if (this.logBuilder.isFineLoggable()) {
            this.logEvent("removeExpiredCacheEntries");
        }

        long now = System.currentTimeMillis();
        synchronized(this.entries) {
            Iterator<Map.Entry<String, RestResponse>> iter = this.entries.entrySet().iterator();

            while(true) {
                Map.Entry<String, RestResponse> entry;
                do {
                    if (!iter.hasNext()) {
                        return;
                    }

                    entry = iter.next();
                } while(!entry.getValue().isExpired(now));

                if (this.logBuilder.isFineLoggable()) {
                    this.logEvent("removeExpiredCacheEntries", "dropping", entry.getKey(), "expires", entry.getValue().getExpires());
                }

                this.currentSize -= entry.getValue().getLength();
                entry.getValue().release();
                iter.remove();
            }
        }
    }

    public RestResponse find(HttpRequestBase request) {
        if (this.entries.isEmpty()) {
            if (this.logBuilder.isFineLoggable()) {
                this.logEvent("find", "uri", request.getURI(), "cache", "empty");
            }

            return null;
        } else if (!(request instanceof HttpGet)) {
            if (this.logBuilder.isFineLoggable()) {
                this.logEvent("find", "uri", request.getURI(), "method", request.getMethod());
            }

            return null;
        } else {
            String key = cacheKey((HttpGet)request);
            synchronized(this.entries) {
                if (this.pinMode) {
                    RestResponse ret = this.entries.get(key);
                    if (ret != null) {
                        ret = ret.duplicate();
                    }

                    if (this.logBuilder.isFineLoggable()) {
                        this.logEvent("find", "uri", request.getURI(), "pin", ret == null ? "no" : "found");
                    }

                    return ret;
                } else {
                    // removing and re-adding keeps the most recently used entry last
                    RestResponse ret = this.entries.remove(key);
                    if (ret == null) {
                        if (this.logBuilder.isFineLoggable()) {
                            this.logEvent("find", "uri", request.getURI(), "cache", "no");
                        }
                    } else if (ret.isExpired(System.currentTimeMillis())) {
                        if (this.logBuilder.isFineLoggable()) {
                            this.logEvent("find", "uri", request.getURI(), "cache", "expired");
                        }

                        this.currentSize -= ret.getLength();
                        ret.release();
                        ret = null;
                    } else {
                        if (this.logBuilder.isFineLoggable()) {
                            this.logEvent("find", "uri", request.getURI(), "cache", "found");
                        }

                        this.entries.put(key, ret);
                        ret = ret.duplicate();
                    }

                    return ret;
                }
            }
        }
    }

    // drops the oldest entries until the needed size fits
    private void makeRoom(long needed) {
        if (this.logBuilder.isFineLoggable()) {
            this.logEvent("makeRoom", "step", "start", "used", this.currentSize, "need", needed, "left", this.maxSize - this.currentSize);
        }

        synchronized(this.entries) {
            while (this.currentSize + needed > this.maxSize) {
                Map.Entry<String, RestResponse> entry = this.entries.entrySet().iterator().next();
                if (this.logBuilder.isFineLoggable()) {
                    this.logEvent("makeRoom", "step", "drop", "size", entry.getValue().getLength(), "dropping", entry.getKey());
                }

                this.currentSize -= entry.getValue().getLength();
                entry.getValue().release();
                this.entries.remove(entry.getKey());
            }
        }

        if (this.logBuilder.isFineLoggable()) {
            this.logEvent("makeRoom", "step", "finish", "used", this.currentSize, "left", this.maxSize - this.currentSize);
        }

    }

    public boolean stash(RequestOperation operation, HttpRequestBase request, RestResponse response) {
        if (this.maxSize != 0L && response.getLength() <= this.maxSize) {
            if (!(request instanceof HttpGet)) {
                if (this.logBuilder.isFineLoggable()) {
                    this.logEvent("stash", "uri", request.getURI(), "method", request.getMethod());
                }

                return false;
            } else if (response.getStatusCode() != 200) {
                if (this.logBuilder.isFineLoggable()) {
                    this.logEvent("stash", "uri", request.getURI(), "status", response.getStatusCode());
                }

                return false;
            } else if (!request.getURI().getScheme().startsWith("http")) {
                if (this.logBuilder.isFineLoggable()) {
                    this.logEvent("stash", "uri", request.getURI(), "scheme", request.getURI().getScheme());
                }

                return false;
            } else if (operation != RequestOperation.SELECT && (operation != RequestOperation.API || response.isTransient())) {
                if (this.logBuilder.isFineLoggable()) {
                    this.logEvent("stash", "uri", request.getURI(), "operation", operation);
                }

                return false;
            } else {
                if (!this.pinMode && response.isExpired(System.currentTimeMillis())) {
                    if (this.logBuilder.isFineLoggable()) {
                        this.logEvent("stash", "uri", request.getURI(), "expired", response.getExpires());
                    }

                    return false;
                } else {
                    if (!this.pinMode && this.currentSize + response.getLength() > this.maxSize) {
                        this.removeExpiredEntries();
                    }

                    this.makeRoom(response.getLength());
                    if (this.logBuilder.isFineLoggable()) {
                        this.logEvent("stash", "uri", request.getURI(), "cache", "added");
                    }

                    synchronized(this.entries) {
                        this.currentSize += response.getLength();
                        RestResponse old = this.entries.put(cacheKey((HttpGet)request), response);
                        if (old != null) {
                            this.currentSize -= old.getLength();
                            old.release();
                        }
                        response.retain();
                    }
                    return true;
                }
            }
        } else {
            if (this.logBuilder.isFineLoggable()) {
                if (this.maxSize == 0L) {
                    this.logEvent("stash", "uri", request.getURI(), "cache", "off");
                } else {
                    this.logEvent("stash", "uri", request.getURI(), "size", this.maxSize, "required", response.getLength());
                }
            }

            return false;
        }
    }

    static long expiryFromResponse(HttpResponse result) {
        Header[] headers = result.getAllHeaders();

        for (Header h : headers) {
            switch(h.getName().toLowerCase()) {
                case "cache-control":
                    return parseMaxAge(h.getValue());
                case "expires":
                    return parseExpiresHeader(h.getValue());
                case "pragma":
                    if ("no-cache".equalsIgnoreCase(h.getValue())) {
                        return Long.MIN_VALUE;
                    }
                    break;
                default:
                    break;
            }
        }

        return -9223372036854775807L;
    }

    private static long parseExpiresHeader(String value) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, d MMM yyyy H:m:s z", Locale.US);
        f.setLenient(true);

        try {
            return f.parse(value).getTime();
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }

    private static long parseMaxAge(String value) {
        if (value == null) {
            return 0L;
        } else {
            value = value.toLowerCase();
            if (value.contains("no-cache")) {
                return Long.MIN_VALUE;
            } else {
                int start = value.indexOf("max-age");
                if (start == -1) {
                    start = value.indexOf("s-maxage");
                }

                if (start == -1) {
                    return 0L;
                } else {
                    // skip to the first digit, stopping at the end of the directive
                    for(start += 8; start < value.length(); ++start) {
                        char digit = value.charAt(start);
                        if (digit != ';') {
                            if (digit >= '0' && digit <= '9') {
                                break;
                            }
                        } else {
                            start = value.length();
                        }
                    }

                    int maxAge;
                    int digit;
                    for(maxAge = 0; start < value.length(); maxAge = maxAge * 10 + digit - 48) {
                        digit = value.charAt(start++);
                        if (digit < 48 || digit > 57) {
                            break;
                        }
                    }

                    if (maxAge > 0) {
                        return System.currentTimeMillis() + (long)maxAge * 1000L;
                    } else {
                        return Long.MIN_VALUE;
                    }
                }
            }
        }
    }

    // builds a key from the URI parts and all request headers, separated by control characters
    private static String cacheKey(HttpGet request) {
        synchronized(buffer) {
            URI uri = request.getURI();
            buffer.setLength(0);
            buffer.append(uri.getScheme()).append("://").append(uri.getHost());
            if (uri.getPort() != -1) {
                buffer.append(':').append(uri.getPort());
            }

            String ss = uri.getRawPath();
            if (ss != null && !ss.isEmpty()) {
                if (ss.charAt(0) != '/') {
                    buffer.append('/');
                }

                buffer.append(ss);
            }

            ss = uri.getRawQuery();
            if (ss != null) {
                buffer.append('?').append(ss);
            }

            ss = uri.getRawUserInfo();
            if (ss != null) {
                buffer.append('\u0000').append(ss);
            }

            ss = uri.getRawAuthority();
            if (ss != null) {
                buffer.append('\u0001').append(ss);
            }

            ss = uri.getRawFragment();
            if (ss != null) {
                buffer.append('\u0002').append(ss);
            }

            char separator = '\u0003';
            for (Header h : request.getAllHeaders()) {
                buffer.append(separator++).append(h.getName());
                String v = h.getValue();
                if (v != null) {
                    buffer.append('=').append(v);
                }
            }

            return buffer.toString();
        }
    }
}
