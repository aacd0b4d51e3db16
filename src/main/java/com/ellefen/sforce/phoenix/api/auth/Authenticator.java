/*
 * Contract for an authentication model. A model names itself and the options it reads, builds
 * credentials in authenticate or reauthenticate and releases them in close. It is then asked to
 * decorate each outgoing request and inspect each response. authenticationPending tells callers
 * whether credentials still have to be built.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.core.OperationType;

public interface Authenticator {

	public static final String [] EMPTY_OPTION_NAMES = new String [] {};
	/**
	 * Default option names for models that read a user and a password.
	 */
	public static final String [] DEFAULT_OPTION_NAMES = new String [] { "User", "Password" };
	
	public AuthType getType();
	String getName();
	String[] getOptionNames(); // option names used by this auth model
	boolean requiresUsername();
	boolean requiresPassword();
	
	// authentication management
	void authenticate(AuthContext context);
	void reauthenticate(AuthContext context);
	void close(AuthContext context);
	boolean authenticationPending();
	
	// used for each request made to an authenticated session
	void setHttpHeaders(AuthContext context, HttpRequestBase httpMessage, OperationType operationType);
	void examineHttpResponse(HttpResponse httpMessage, OperationType operationType);
}
