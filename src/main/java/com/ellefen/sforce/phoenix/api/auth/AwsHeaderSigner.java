/*
 * Computes an AWS Signature Version 4 Authorization header value. It stamps the request time and
 * builds the canonical request and the string to sign with helpers inherited from
 * AwsRequestSigner. It then derives a signing key by chained HMAC-SHA256 and joins the algorithm,
 * credential, signed header list and signature into one value. The caller's header map gains
 * x-amz-date and Host entries, and these must go out with the request for the signature to verify.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.HexCodec;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AwsHeaderSigner extends AwsRequestSigner {
	public AwsHeaderSigner(URI requestUri, String httpMethod, String serviceName, String region) {
		super(requestUri, httpMethod, serviceName, region);
	}

	public String buildAuthorizationHeader(Map<String, String> reqHeaders, Map<String, String> query, String payloadSha256, String secretKeyId, String secretKey) {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		df.setTimeZone(CoreUtils.UTC);
		String amzdate = df.format(date);
	    
	    // Both x-amz-date and Host go into the map before canonicalization, so they become part of
	    // the signed headers.
	    reqHeaders.put("x-amz-date", amzdate);
	    String hostname = requestUri.getHost();
	    if (hostname == null)
	    	hostname = requestUri.getAuthority();
	    // getPort returns -1 when the URI has no explicit port, so a port suffix is added only for
	    // a port written in the URI.
	    int port = requestUri.getPort();
	    if (port > 0) 
	    	hostname +=  ":" + port;
	    reqHeaders.put("Host", hostname);
	    
	    // Build Canonical Request
	    String signedHeaders = canonicalSignedHeaders(reqHeaders);
	    String canonicalReqHeaders = canonicalHeaders(reqHeaders);
	    String canonicalQueryString = canonicalQueryString(query);
	    String canonicalRequest = canonicalRequest(requestUri, httpMethod, canonicalQueryString, signedHeaders, canonicalReqHeaders, payloadSha256);
	    
	    // Build String to Sign
	    String datestamp = amzdate.substring(0, 8);
	    String credentialScope = datestamp + "/" + region + "/" + serviceName + "/" + TERMINATION_STRING;
	    String stringToSign = stringToSign(ALGORITHM_PREFIX, HMAC_SHA256_ALGORITHM, amzdate, credentialScope, canonicalRequest);
	    
	    // Get Signature Key
	    String algorithm = "HmacSHA256";
    	// Each HMAC is keyed with the previous result, in the order date, region, service,
    	// termination string, so the final key is bound to this day, region and service.
    	byte[] kSecret = (ALGORITHM_PREFIX + secretKey).getBytes();  
		byte[] kDate = hmacSha256(datestamp, kSecret, algorithm);
    	byte[] kRegion = hmacSha256(region, kDate, algorithm);
    	byte[] kService = hmacSha256(serviceName, kRegion, algorithm);
    	byte[] kSigning = hmacSha256(TERMINATION_STRING, kService, algorithm);

	    // Sign String to Sign
    	String signatureString = HexCodec.encode(hmacSha256(stringToSign, kSigning, algorithm));
	    
	    // Build Authorization Header
	    String credential = "Credential=" + secretKeyId + "/" + credentialScope;
	    String signedHeadersParam = "SignedHeaders=" + signedHeaders;
	    String signature = "Signature=" + signatureString.toLowerCase();	
	    return AwsRequestSigner.ALGORITHM_PREFIX + "-" + AwsRequestSigner.HMAC_SHA256_ALGORITHM + " " + credential + ", " + signedHeadersParam + ", " + signature;
  	}
	
}
