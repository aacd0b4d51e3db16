/*
 * Authenticator that does nothing: it needs no options or credentials, never reports
 * authentication as pending and adds nothing to requests, so calls go out without credentials.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.core.OperationType;

/**
 * No Authentication.
 * Intended for the underlying web service that doesn't need additional authentication.
 */
public class NoAuthenticator implements Authenticator {

    @Override
    public String getName() {
        // The name is fixed rather than supplied by a constructor argument.
        return "none";
    }

    @Override
    public AuthType getType() {
        return AuthType.None;
    }

    @Override
    public String[] getOptionNames() {
        return EMPTY_OPTION_NAMES;
    }

    @Override
    public boolean requiresUsername() {
        return false;
    }

    @Override
    public boolean requiresPassword() {
        return false;
    }

    @Override
    public void authenticate(AuthContext authContext) {
    }

    @Override
    public void reauthenticate(AuthContext authContext) {
    }

    @Override
    public void close(AuthContext authContext) {
    }

    @Override
    public boolean authenticationPending() {
        // Returns false, as there is no credential to obtain.
        return false;
    }

    /**
     * Leaves the request untouched for every operation type, including LOGIN.
     */
    @Override
    public void setHttpHeaders(AuthContext authContext, HttpRequestBase httpRequest, OperationType opType) {
    }

    /**
     * Responses, including 401s, are ignored, so no challenge is ever acted on.
     */
    @Override
    public void examineHttpResponse(HttpResponse httpResponse, OperationType opType) {
    }
}
