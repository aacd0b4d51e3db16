package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;

/**
 * Header authentication applies a value to an HTTP header. The value is built from a
 * pattern when one is given, otherwise the security token or, when absent, the password is used.
 */
public class HeaderAuthenticator implements Authenticator {
    
    private final String name;
    private final String headerName;
    private final String[] optionNames;
    
    /**
     * Null means the token/password fallback in authenticate is used.
     */
    private String[] pattern;
    private String authorization;
    
    /**
     * Header authentication without a pattern
     * 
     * @param name         The name of authentication (for metadata purposes)
     * @param headerName   The custom name of the header to be used
     * @param optList      The names of the options to be displayed
     */
    @Deprecated
    public HeaderAuthenticator(String name, String headerName, String[] optList) {
        // Delegates with a null pattern, so the value comes from SecurityToken or Password.
        this(name, headerName, null, optList, null);
    }
    
    /**
     * Header authentication
     * 
     * @param name         The name of authentication (for metadata purposes)
     * @param headerName   The custom name of the header to be used
     * @param pattern      Formula to be used to create the header's value
     * @param optList      The names of the options to be displayed
     */
    public HeaderAuthenticator(String name, String headerName, String[] pattern, String[] optList) {
        this.name        = name;
        this.headerName  = headerName;
        this.pattern     = pattern;
        this.optionNames = optList;
    }
    
    @Deprecated
    public HeaderAuthenticator(String name, String headerName, String[] pattern, String[] optList, String legacy) {
        this(name, headerName, pattern, optList);
    }
    
    @Override
    public AuthType getType() {
        return AuthType.Header;
    }

    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public String[] getOptionNames() {
        return optionNames;
    }

    @Override
    public boolean requiresUsername() {
        // Neither is required, because the header value comes from the pattern or from the
        // token/password options.
        return false;
    }

    @Override
    public boolean requiresPassword() {
        return false;
    }

    /**
     * Computes the header value once. It is recomputed only by reauthenticate.
     */
    @Override
    public void authenticate(AuthContext authContext) {
        
        if (pattern != null) { // custom pattern, otherwise the token or password is used
            authorization = authContext.buildStringFromPattern(pattern);
        } else {
            // prefer the provided security token
            char[] value =  authContext.getOptions().getCharArray("SecurityToken"); 
            // An empty token counts as absent, so the password is used instead.
            if(value == null || value.length == 0) {
                // token absent - falling back to the password
                value = authContext.getOptions().getCharArray("Password");
            }
            
            // Stays null when neither option is set, which leaves authenticationPending true and
            // stops the header from being sent.
            authorization =  value == null ? null : new String(value);
        }
    }

    @Override
    public void reauthenticate(AuthContext authContext) {
        authenticate(authContext);
    }

    @Override
    public void close(AuthContext authContext) {
        authorization = null;
    }

    @Override
    public boolean authenticationPending() {
        return authorization == null;
    }

    /*
     * Methods for adding auth. information to HTTP headers and for examining HTTP responses
     */
    
    @Override
    public void setHttpHeaders(AuthContext authContext, HttpRequestBase httpRequest, OperationType opType) {
        
        // If no custom header name is specified the name is looked up in the connection properties.
        String headerName = this.headerName;
        // Header name lookup order: constructor value, then the connection property "AuthHeader",
        // then the "AuthHeader" option, then "Authorization".
        if (headerName == null) {
            DatabaseMetadata metaMap = authContext.getMetaMap();
            AbstractDatabaseMetadata nativeInfo = metaMap == null ? null : (AbstractDatabaseMetadata) metaMap.getNativeInfo(); 
            headerName = nativeInfo == null ? null : (String)nativeInfo.getConnectionProperty("AuthHeader");
        }
        
        // user can override the choice by providing the target header header name
        if (headerName == null) {
            headerName = authContext.getOptions().getString("AuthHeader");
        }
        // An empty name from any earlier step also falls back to "Authorization".
        if (CoreUtils.isEmpty(headerName)) headerName = "Authorization";
        
        // The header is left off LOGIN requests and is sent only once a value exists.
        if (opType != OperationType.LOGIN && authorization != null) {
            httpRequest.setHeader( headerName, authorization );
        }
    }
    
    @Override
    public void examineHttpResponse(HttpResponse httpResponse, OperationType opType) {
    }
}
