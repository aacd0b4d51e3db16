/*
 * Carries what RequestPattern.parse extracts from one pattern string: the HTTP method, the uri
 * path, the optional extra token, the IDENTITY flag and the placeholder-name set, which may be
 * null.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.core.HttpMethod;

import java.util.Set;

public class ParsedPattern {
    public HttpMethod method;
    public String uriPath;
    public String extra;
    public boolean identity;
    public Set<String> params;

    ParsedPattern(HttpMethod method, String uriPath, String extra, Set<String> params, boolean identity) {
        this.method = method;
        this.uriPath = uriPath;
        this.extra = extra;
        this.params = params;
        this.identity = identity;
    }
}
