/*
 * Obtains an OAuth 2.0 access token with the client credentials grant and attaches it to requests
 * as a bearer header. authenticate posts the client ID and secret, Basic-encoded, to the token URL
 * through the session's doREST and keeps the returned access_token. setHttpHeaders then adds it to
 * each request that is not a LOGIN operation. The token field is the only state: a failed or
 * token-less response leaves it null, so authenticationPending reports true, and close clears it
 * again.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.entity.ByteArrayEntity;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.RestResponse;

/**
 * OAuth 2.0 client credentials grant.
 */
public class ClientCredentialsAuthenticator implements Authenticator {
    private final String name;
    private final String tokenUrl;
    /**
     * Held as a char array; null before authenticate, after close, or when the last token response
     * had no access_token.
     */
    private char[] token;

    public ClientCredentialsAuthenticator(String name, String tokenUrl) {
        this.name = name;
        this.tokenUrl = tokenUrl;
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

    @Override
    public void authenticate(AuthContext authContext) {
        // token = authN using grant_type=client_credentials
        token = null;

        String clientId = OAuth2Authentication.getMandatoryOption(authContext, "ClientID", null);

        String clientSecret = OAuth2Authentication.getMandatoryOption(authContext, "ClientSecret", null);

        HttpPost httpRequest = new HttpPost(tokenUrl);
        httpRequest.setHeader("Authorization", CoreUtils.basicAuthValue(clientId + ':' + clientSecret));
        // Content-Type: application/x-www-form-urlencoded
        byte[] body = "grant_type=client_credentials".getBytes(CoreUtils.UTF8);
        httpRequest.setEntity(new ByteArrayEntity(body, CoreUtils.FORM_URLENCODED));

        // The cast requires the AuthContext to be an AbstractRestSession. Sending the request as
        // LOGIN means setHttpHeaders, if applied to it, does not replace its Basic header with a
        // bearer one.
        RestResponse response = ((AbstractRestSession) authContext).doREST(httpRequest, OperationType.LOGIN, null, OutputFormat.JSON, "authenticate");

        // Both checks cover a missing or non-JSON body and a reply without the field; in either
        // case token stays null from the reset at the start of the method.
        if (response.getJson() != null && response.getJson().has("access_token")) {
            // fetch access_token from JSON response
            token = response.getJson().get("access_token").asText().toCharArray();
        }
    }

    @Override
    public void reauthenticate(AuthContext authContext) {
        authenticate(authContext);
    }

    @Override
    public void close(AuthContext authContext) {
        token = null;
    }

    @Override
    public boolean authenticationPending() {
        return token == null;
    }

    @Override
    public void setHttpHeaders(AuthContext authContext, HttpRequestBase httpRequest, OperationType opType) {
        if (opType != OperationType.LOGIN && token != null) {
            // Authorization: Bearer TOKEN
            httpRequest.setHeader("Authorization", "Bearer " + new String(token));
        }
    }

    @Override
    public void examineHttpResponse(HttpResponse httpResponse, OperationType opType) {
    }
}
