/*
 * Authenticates by adding a credential as a query parameter to each request URI. authenticate
 * builds the credential from the configured pattern through the AuthContext and stores it.
 * setHttpHeaders then resolves the parameter name and writes the credential into the URI of each
 * non-LOGIN http or https request. close clears the credential, which makes authenticationPending
 * true until the next authenticate.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.UriBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Parameter Authentication.
 * Authentication token acquired by some means is appended to the request parameters.
 */
public class ParameterAuthenticator implements Authenticator {
    
    private final String name;
    private final String parameterName;
    private final String[] pattern;
    private final String[] optionNames;
    
    /**
     * The built credential; null until authenticate runs, after close, or when building from the
     * pattern returns null.
     */
    private String authorization = null;
    
    public ParameterAuthenticator(String name, String parameterName, String[] pattern, String[] optList) {
        this.name          = name;
        this.parameterName = parameterName;
        this.pattern       = pattern;
        this.optionNames   = optList; 
    }
    
    @Deprecated
    public ParameterAuthenticator(String name, String parameterName, String[] pattern, String[] optList, String test) {
        this(name, parameterName, pattern, optList);
    }
    
    @Override
    public AuthType getType() {
        return AuthType.Parameter;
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
        return false;
    }

    @Override
    public boolean requiresPassword() {
        return false;
    }

    @Override
    public void authenticate(AuthContext authContext) {
        authorization = authContext.buildStringFromPattern(pattern);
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
    
    /**
     * Despite the name, this changes the request URI rather than its headers.
     */
    @Override
    public void setHttpHeaders(AuthContext authContext, HttpRequestBase httpRequest, OperationType opType) {
        // If no custom parameter name is specified the name is looked up in the connection properties.
        String parameterName = this.parameterName;
        // The name is resolved in order: the constructor argument, then the AuthParam connection
        // property from the native metadata, then the AuthParam option. The first non-null value
        // wins, even if it is empty.
        if (parameterName == null) {
            DatabaseMetadata metaMap = authContext.getMetaMap();
            AbstractDatabaseMetadata nativeInfo = metaMap == null ? null : (AbstractDatabaseMetadata) metaMap.getNativeInfo(); 
            parameterName = nativeInfo == null ? null : (String)nativeInfo.getConnectionProperty("AuthParam");
        }
        
        // user can override the choice by providing the parameter name
        if (parameterName == null) {
            parameterName = authContext.getOptions().getString("AuthParam");
        }
        
        // There is no fallback name: if the resolved name is null or empty, nothing is added.
        // LOGIN requests and a missing credential also leave the URI unchanged.
        if (opType != OperationType.LOGIN && authorization != null && !CoreUtils.isEmpty(parameterName)) {
            // add the parameter's name to the URI
            String scheme = httpRequest.getURI().getScheme();
            // only applied to HTTP-based schemes 
            if ("http".equals(scheme) || "https".equals(scheme)) {
                // Only http and https URIs are rebuilt here; any other scheme, or a URI with no
                // scheme, passes through unchanged.
                UriBuilder builder = new UriBuilder( httpRequest.getURI() ); 
                try {
                    builder.setParameter(parameterName, authorization);
                    // The builder's text is parsed back into a URI; if that fails, the
                    // URISyntaxException is rethrown through ErrorFactory and the request keeps
                    // its old URI.
                    httpRequest.setURI( new URI( builder.toString() ) );
                } catch (URISyntaxException use) {
                    throw ErrorFactory.uriSyntaxException(use);
                }
            }
        }
    }
    
    @Override
    public void examineHttpResponse(HttpResponse httpResponse, OperationType opType) {
    }
}
