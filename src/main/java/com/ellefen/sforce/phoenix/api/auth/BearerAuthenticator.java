package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.core.OperationType;

/**
 * OAuth 2.0 Authentication (static token)
 */
public class BearerAuthenticator implements Authenticator {
    private final String name;

    public BearerAuthenticator(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public AuthType getType() {
        return AuthType.OAuth2;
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

    /**
     * Every lifecycle and header method is a no-op, and authenticationPending is always false, so
     * this class never adds a token to a request itself.
     */
    @Override
    public void authenticate(AuthContext authContext) {
        // No-op: nothing to do as we don't issue tokens from this class
    }

    @Override
    public void reauthenticate(AuthContext authContext) {
    }

    @Override
    public void close(AuthContext authContext) {
    }

    @Override
    public boolean authenticationPending() {
        return false;
    }

    @Override
    public void setHttpHeaders(AuthContext authContext, HttpRequestBase httpRequest, OperationType opType) {
    }

    @Override
    public void examineHttpResponse(HttpResponse httpResponse, OperationType opType) {
    }

    /**
     * Returns the scheme to use and prepend to the token.
     * 
     * @return the scheme applied to tokens
     */
    public String getPrefix() {
        return "Bearer ";
    }

    /**
     * Returns the name of the HTTP header in which to place the token.
     * 
     * @return the HTTP header name
     */
    public String getHeaderName() {
        return "Authorization";
    }

}
