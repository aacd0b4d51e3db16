/*
 * Mutable holder for values from an OAuth server response; every field is public and starts null,
 * secrets are char arrays, and details holds a RestResponse.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.phoenix.api.core.RestResponse;

/**
 * Fields of an OAuth server response.
 */
public class OAuthResponse {

	public String error = null;
	public String code = null;
	public char[] password = null;
	public char[] securityToken = null;
	public String scope = null;
	public char[] clientSecret = null;
	public char[] accessKey = null;
	public char[] secretKey = null;
	public char[] sessionToken = null;
	public RestResponse  details = null;

}
