package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.phoenix.api.core.HttpMethod;

public class SchemeUri {
    public final HttpMethod scheme;  //HTTP method or null if no leading HTTP scheme
    public final String     uri;
    
    public SchemeUri(String path) {
        // For "GET /x", scheme is GET and uri is "/x". Text without a leading method is kept
        // whole.
        scheme = HttpMethod.fromRequestLine(path);
        if (scheme == null) {
            uri = path;
        } else {
            uri = path.substring(scheme.name().length() + 1);  //+1 for the separator following the method
        }
    }

    public SchemeUri(HttpMethod scheme, String uri) {
        this.scheme = scheme;
        this.uri = uri;
    }
}
