/*
 * Logs in by POSTing a UTF-8 form to an endpoint resolved from the session options and keeps the
 * token read from the JSON reply, then copies that token and other option values into request
 * headers. authenticate fills the token, authenticationPending reports whether it is still
 * missing, setHttpHeaders uses it on every non-login request, and close drops it. Every
 * AuthContext passed in is cast to AbstractRestSession, which builds the option values and runs
 * the REST call.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.NameValuePair;
import com.ellefen.sforce.externals.org.apache.http.client.entity.UrlEncodedFormEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;

import java.util.ArrayList;
import java.util.List;

public class BasicAuth implements Authenticator {
	
	private final String name;
	private final String uriOptionName; 
	private final String [] formParamNames;
	/**
	 * Path handed to CoreUtils.getNode to find the token in the login reply; setHttpHeaders also
	 * uses it to pick which header carries the token.
	 */
	private final String tokenKey;
	private final String [] headerNames;
	private final boolean canRewriteHeaders;
	private final String [] optionNames;
	/**
	 * Token from the last login; null before authenticate runs and after close, which is exactly
	 * what authenticationPending reports.
	 */
	private String authorization;
	/**
	 * Lazily computed answers for requiresUsername and requiresPassword; null means the pattern
	 * check has not run yet.
	 */
	private Boolean usernameRequired = null;
	private Boolean passwordRequired = null;
	
	public BasicAuth(String name, String uriName, String [] formParamNames, 
			String key, String [] headerNames, boolean suppressEntity, String [] options)
	{
		this.name = name;
		this.uriOptionName = uriName;
		this.formParamNames = formParamNames;
		this.headerNames = headerNames;
		this.canRewriteHeaders = suppressEntity;
		this.tokenKey = key;
		this.optionNames = options;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public AuthType getType() {
		return AuthType.Basic;
	}

	@Override
	public String[] getOptionNames() {
		return optionNames;
	}

	@Override
	public boolean requiresUsername() {
		// Computed once from the form parameter names, then cached for later calls.
		if (usernameRequired == null)
			usernameRequired = AuthUtils.matchesAnyPattern(getFormParamNames(), "User");
		return usernameRequired;
	}

	@Override
	public boolean requiresPassword() {
		if (passwordRequired == null)
			passwordRequired = AuthUtils.matchesAnyPattern(getFormParamNames(), "Password");
		return passwordRequired;
	}

	@Override
	public void authenticate(AuthContext context) {
		// Resolve endpoint
		HttpPost theMethod = new HttpPost(AuthUtils.resolveEndpoint(context.getOptions(), uriOptionName).uri);
		
		// Set name=value pairs, UTF-8 encoded
		List <NameValuePair> parts = new ArrayList<NameValuePair>();
		// Every configured form field is sent, each value built from the session option of the
		// same name.
		for (String key : formParamNames) {
			String value = ((AbstractRestSession) context).buildStringFromOption(key);
			parts.add(new BasicNameValuePair(key, value));
		}
		// The reply's JSON is searched at tokenKey and its text stored as the token, which ends
		// the pending state.
		theMethod.setEntity(new UrlEncodedFormEntity(parts, CoreUtils.UTF8));

		// Do the REST call and extract the token from the response
		this.authorization = CoreUtils.getText(CoreUtils.getNode(((AbstractRestSession) context).doREST(theMethod, OperationType.LOGIN, null, "Post:login").getJson(), tokenKey), null);
	}

	@Override
	public void reauthenticate(AuthContext context) {
		// Re-authentication repeats the full login POST and replaces the stored token.
		authenticate(context);
	}

	@Override
	public void close(AuthContext context) {
		authorization = null;
	}

	@Override
	public boolean authenticationPending() {
		return authorization == null;
	}

	@Override
	public void setHttpHeaders(AuthContext context, HttpRequestBase theMethod, OperationType op) {
		// The login request itself gets no auth headers, and no headers are set while no token is
		// held.
		if (op == OperationType.LOGIN || authorization == null)
			return;
		
		if (canRewriteHeaders) {
			// For example, with tokenKey "access_token" a header named "token" receives the token,
			// while a header named "client" receives the value of the option "client".
			for (String header : headerNames) {
				// The header that ends the token key carries the token; the others come from the options
				if (tokenKey.endsWith(header))
					theMethod.setHeader(header, authorization);
				else
					theMethod.setHeader(header, ((AbstractRestSession) context).buildStringFromOption(header));
			}
		} else {
			throw new UnsupportedOperationException("NOT IMPLEMENTED - we need to read the entity and turn it back into a key=value map");
				
		}
	}

	@Override
	public void examineHttpResponse(HttpResponse r, OperationType op) { }

	public String[] getFormParamNames() {
		return formParamNames;
	}

}
