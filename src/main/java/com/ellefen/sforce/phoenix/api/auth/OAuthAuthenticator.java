/*
 * Adds authorization-code URI building and code-for-token exchange to Authenticator.
 */
package com.ellefen.sforce.phoenix.api.auth;

import java.net.URI;

public interface OAuthAuthenticator extends Authenticator {
    URI buildAuthorizationCodeURI(AuthContext authContext, String state);
    
    String getToken(String authorizationCode);
}
