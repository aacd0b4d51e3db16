/*
 * Immutable holder for one OAuth client entry read from a JSON node: a name, a client ID and a
 * secret as char arrays, and authorization URI, token URI and scope strings.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;

public class OAuthConfig {

    private final String name;
    private final char[] clientId;
    private final char[] clientSecret;
    private final String authUri;
    private final String tokenUri;
    private final String scope;

    /**
     * The name, client_id and client_secret keys must exist, since get is dereferenced directly; a
     * JSON null there gives the default. The other three keys are optional and default to an empty
     * string.
     */
    OAuthConfig(final JsonNode node) {
        name         = node.get("name"         ).asText("default");
        clientId     = node.get("client_id"    ).asText("").toCharArray();
        clientSecret = node.get("client_secret").asText("").toCharArray();
        authUri      = node.has("authuri") ? node.get("authuri").asText("") : "";
        tokenUri     = node.has("tokenuri") ? node.get("tokenuri").asText("")   : "";
        scope        = node.has("scope") ? node.get("scope")  .asText("") : "";
    }

    public String getName() {
        return name;
    }

    public char[] getClientId() {
        return clientId;
    }

    public char[] getClientSecret() {
        return clientSecret;
    }

    public String getAuthUri() {
        return authUri;
    }

    public String getTokenURI() {
        return tokenUri;
    }

    public String getScope() {
        return scope;
    }

}
