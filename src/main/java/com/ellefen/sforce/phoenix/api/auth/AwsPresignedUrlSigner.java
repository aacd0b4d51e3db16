/*
 * Builds the query string of an AWS Signature Version 4 presigned URL. Unlike the header signer,
 * it adds the algorithm, credential, date and signed-header parameters to the caller's query map
 * before canonicalizing, so those values are themselves signed. It returns only the X-Amz-*
 * parameters and the signature, and the caller joins them with its other query parameters.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.HexCodec;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AwsPresignedUrlSigner extends AwsRequestSigner {
	public AwsPresignedUrlSigner(URI requestUri, String httpMethod, String serviceName, String region) {
		super(requestUri, httpMethod, serviceName, region);
	}

	public String buildPresignedQuery(Map<String, String> reqHeaders, Map<String, String> query, String payloadSha256, String secretKeyId, String secretKey) {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		df.setTimeZone(CoreUtils.UTC);
		String amzdate = df.format(date);
		String hostname = requestUri.getHost();
	    if (hostname == null)
	    	hostname = requestUri.getAuthority();
	    int port = requestUri.getPort();
	    if (port > 0) 
			hostname += ":" + Integer.toString(port);
	    // Only Host is added to the header map; no x-amz-date header is set because the date
	    // travels as the X-Amz-Date query parameter.
	    reqHeaders.put("Host", hostname);
	    
	    // Build Canonical Request
	    String signedHeaders = canonicalSignedHeaders(reqHeaders);
	    String canonicalReqHeaders = canonicalHeaders(reqHeaders);
	    
	    // Build String to Sign
	    String datestamp = amzdate.substring(0, 8);
	    String credentialScope = datestamp + "/" + region + "/" + serviceName + "/" + TERMINATION_STRING;
	    
	    // Add Authorization Parameters
	    query.put("X-Amz-Algorithm", ALGORITHM_PREFIX + "-" + HMAC_SHA256_ALGORITHM);
	    query.put("X-Amz-Credential", secretKeyId + "/" + credentialScope);
	    query.put("X-Amz-Date", amzdate);
	    query.put("X-Amz-SignedHeaders", signedHeaders);	
	    
	    // Build Canonical Request
	    String canonicalQueryString = canonicalQueryString(query);
	    String canonicalRequest = canonicalRequest(requestUri, httpMethod, canonicalQueryString, signedHeaders, canonicalReqHeaders, payloadSha256);

	    // Build String to Sign
	    String stringToSign = stringToSign(ALGORITHM_PREFIX, HMAC_SHA256_ALGORITHM, amzdate, credentialScope, canonicalRequest); 
	    
	    // Get Signature Key
	    String algorithm = "HmacSHA256";
	    byte[] kSecret = (ALGORITHM_PREFIX + secretKey).getBytes();  
		byte[] kDate = hmacSha256(datestamp, kSecret, algorithm);
    	byte[] kRegion = hmacSha256(region, kDate, algorithm);
    	byte[] kService = hmacSha256(serviceName, kRegion, algorithm);
    	byte[] kSigning = hmacSha256(TERMINATION_STRING, kService, algorithm);

	    // Sign String to Sign
    	String signatureString = HexCodec.encode(hmacSha256(stringToSign, kSigning, algorithm));
	    
	    // Build presigned query string
    	StringBuilder sb = new StringBuilder();
    	// The output lists the six X-Amz-* parameters in a fixed order; other query parameters are
    	// not repeated here.
    	sb.append("X-Amz-Algorithm=" + query.get("X-Amz-Algorithm"));
    	sb.append("&X-Amz-Credential=" + query.get("X-Amz-Credential"));
    	sb.append("&X-Amz-Date=" + query.get("X-Amz-Date"));
    	// X-Amz-Expires is read from the map, not set here, so the caller must put it there first;
    	// AwsS3Authenticator supplies 604800.
    	sb.append("&X-Amz-Expires=" + query.get("X-Amz-Expires"));
    	sb.append("&X-Amz-SignedHeaders=" + query.get("X-Amz-SignedHeaders"));
    	sb.append("&X-Amz-Signature=" + signatureString.toLowerCase());	
		return sb.toString();
  	}
}
