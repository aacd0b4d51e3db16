/*
 * Holds the settings and state of one OAuth exchange as public mutable fields, with no checks and
 * no behaviour beyond a one-line text form. Every field starts null except error, which starts
 * empty, and waiting, which starts false.
 */
package com.ellefen.sforce.portal.impl.config;

import java.net.URI;

public class OAuthSettings {

    public String clientId = null;
    public String clientSecret = null;
    public String tokenUri = null;
    public URI authUri = null;
    public String redirectUri = null;
    public String scopes = null;
    public String accessToken = null;
    public String refreshToken = null;
    public String authCode = null;
    public String state = null;
    public String error = "";
    /**
     * Volatile, so a change made by one thread is seen by another thread that polls it without a
     * lock.
     */
    public volatile boolean waiting = false;
    public OAuthRedirectServer redirectHandler = null;
    public String authCodeRequestCredentialsMode = null;

    @Override
    public String toString() {
        // Prints every field as it stands, the client secret and tokens included, and the redirect
        // server in its Thread text form.
        StringBuilder sb = new StringBuilder( 512 );
        sb.append(  "{clientID: " ).append( clientId ).
           append( ", clientSecret: " ).append( clientSecret ).
           append( ", tokenURI: " ).append( tokenUri ).
           append( ", authURI: " ).append( authUri ).
           append( ", redirectURI: " ).append( redirectUri ).
           append( ", scopeList: " ).append( scopes).
           append( ", authCodeRequestCredentialsMode: " ).append(authCodeRequestCredentialsMode).
           append( ", accessToken: " ).append( accessToken ).
           append( ", refreshToken: " ).append( refreshToken ).
           append( ", oAuthCode: " ).append( authCode ).
           append( ", state: " ).append( state ).
           append( ", error: " ).append( error ).
           append( ", wait: " ).append( waiting ).
           append( ", oauthRedirectHandler: " ).append( redirectHandler ).
           append( '}' );
        return sb.toString();
    }
}
