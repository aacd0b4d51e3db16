/*
 * Rewrites requests to https hosts ending in .amazonaws.com as presigned URLs. It picks
 * credentials and region from the options, inserts the region into the host when the region is not
 * us-east-1 and parses the existing query. It then signs the request with AwsPresignedUrlSigner
 * and replaces the request URI. No header is set, so authentication travels in the URL alone, and
 * other requests are left untouched.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class AwsS3Authenticator extends BasicAuthenticator {
	public AwsS3Authenticator(String name, String prefix, String header, String [] pattern, String [] optionNames) {
		// The header argument is ignored, and the superclass always receives "Authorization".
		super(name, prefix, "Authorization", pattern, optionNames);		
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
	 * Use AWS V4 Signature for signing S3 access URLs
	 */
	@Override
	public void setHttpHeaders(AuthContext authContext, HttpRequestBase httpRequest, OperationType operationType) {
		URI originalUri = httpRequest.getURI(); 
		String originalScheme = originalUri.getScheme();
		// Plain http URLs and non-AWS hosts return early with the request unchanged.
		if (!originalScheme.equals("https")) {
			return;
		}
		String originalHostname = originalUri.getHost();
		if (originalHostname == null)
			originalHostname = originalUri.getAuthority();
		if (!originalHostname.endsWith(".amazonaws.com")) {
			return;
		}
		
		final ConfigOptions opt = authContext.getOptions();
    	final String accessKeyId = new String(opt.getChars("AccessKey"));
    	final String secretKey = new String(opt.getChars("SecretKey"));
    	String secretKeyId;
    	String secretPassword;
    	// AccessKey and SecretKey win if either is non-empty; User and Password are used only when
    	// both are empty.
    	if (!CoreUtils.isEmpty(accessKeyId) || !CoreUtils.isEmpty(secretKey)) { // Use AWS AccessKey/SecretKey
			secretKeyId = accessKeyId;
			secretPassword = secretKey;
		} else { // Use User/Password
			secretKeyId = opt.getString("User");
			secretPassword = new String(opt.getChars("Password"));
		}
    	String region = opt.getString("Region");
    	if (CoreUtils.isEmpty(region))
    		region = "us-east-1"; // default region if not specified
    	region = region.toLowerCase();
    	
    	// Modify User URL
    	final String newScheme = "https";
    	String newHostname = originalHostname; // AWS classic URL
    	// For any region other than us-east-1 the region is inserted before the domain, and an
    	// explicit port is kept. Example: bucket.s3.amazonaws.com with eu-west-1 becomes
    	// bucket.s3-eu-west-1.amazonaws.com.
    	if (!region.equals("us-east-1")) {
    		newHostname = originalHostname.substring(0, originalHostname.length() - ".amazonaws.com".length());
    		newHostname += "-" + region + ".amazonaws.com";
	    	if (originalUri.getPort() > 0)
	    		newHostname += ":" + originalUri.getPort();
			try {
				originalUri = new URI(originalScheme, newHostname, originalUri.getPath(), originalUri.getQuery(), null);
			} catch (URISyntaxException e) {
				throw ErrorFactory.uriSyntaxException(e);
			}
    	}
		
		// determine service name
		String serviceName = opt.getString("ServiceName");
		if (CoreUtils.isEmpty(serviceName))
			serviceName = "s3";
		serviceName = serviceName.toLowerCase();
    		
    	// 1. Extract query parameters from URI
    	Map<String, String> query = new HashMap<String, String>();
	    String queryParams = originalUri.getQuery();
	    if (queryParams != null) {
	        // Parameters are split on '&' and on the first '='. A parameter without '=' maps to an
	        // empty value. A repeated name keeps its last value, since the map holds one value per
	        // key.
	        String[] pairs = queryParams.split("&");
	        for (String pair : pairs) {
	            int separator = pair.indexOf('=');
	            if (separator == -1) {
	                query.put(pair, "");
	            } else {
	            	String key = pair.substring(0, separator);
	            	String value = pair.substring(separator + 1);
	            	query.put(key, value);
	            }
	        }
	    }
	    
	    // 2. Presigned URL expiry in seconds (seven days)
    	query.put("X-Amz-Expires", "" + 604800);
    	 
    	// 3. Update current query with presigned URL parameters (X-Amz-Algorithm, X-Amz-Credential, X-Amz-Date, X-Amz-SignedHeaders, etc.)
    	Map<String, String> reqHeaders = new HashMap<String, String>();
    	// The URL is always signed as GET with an unsigned payload, whatever the request's actual
    	// HTTP method.
    	AwsPresignedUrlSigner presignedUrlSigner = new AwsPresignedUrlSigner(originalUri, "GET", serviceName, region);
	    String signedQuery = presignedUrlSigner.buildPresignedQuery(reqHeaders, query, AwsRequestSigner.UNSIGNED_PAYLOAD, secretKeyId, secretPassword);
	    
	    // 4. Append existing query parameters to concatenated URI
	    String originalQuery = originalUri.getQuery();
	    // The original parameters follow the signed ones after a '&'; an absent or empty query
	    // adds nothing.
	    if (originalQuery == null)
	    	originalQuery = "";
	    else if (!originalQuery.isEmpty())
	    	originalQuery = "&" + originalQuery;
	    
	    // Build signed URI
	    URI signedUri = null;
		try {
			// The authority comes from the URI that may have been rewritten for the region above.
			signedUri = new URI(newScheme, originalUri.getAuthority(), originalUri.getPath(), signedQuery + originalQuery, null);
		} catch (URISyntaxException e) {
			throw ErrorFactory.uriSyntaxException(e);
		}
		httpRequest.setURI(signedUri);
	}

}
