/*
 * Builds one authorization header value per authentication and attaches it to every non-login
 * request. The credential is the SecurityToken option when no pattern was given, or else the
 * Base64 encoding of a string the AuthContext builds from a token pattern. close discards the
 * value, and authenticationPending reports whether none exists.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.type.Base64Text;

public class BasicAuthenticator implements Authenticator {

	private final String header;
	private final String name;
	private final String prefix;
	private final String [] pattern;
	private final String [] optionNames;

	/**
	 * Null until authenticate runs and again after close; setHttpHeaders sends nothing while it is
	 * null.
	 */
	private String authorization; // retained until object closes

	/**
	 * Unquoted tokens name options and quoted tokens such as "':'" are literals, the same split
	 * AuthUtils.matchesAnyPattern relies on.
	 */
	static private final String [] DEFAULT_PATTERN = new String[] {
		"User", "':'", "Password"
	};

	/**
	 * Create a basic authenticator model.
	 * 
	 * @param name common name for this model (required)
	 * @param prefix header value prefix (optional)
	 * @param header HTTP header; default is "Authorization" (optional)
	 * @param pattern injection pattern to construct a credential set (optional)
	 * @param optionNames option names used for this auth model
	 * @deprecated Use constructor without legacy options prefix option
     */
	@Deprecated
	public BasicAuthenticator(String name, String prefix, String header, String [] pattern, String [] optionNames, String legacyOptionsPrefix) {
		// The legacy options prefix is dropped.
		this(name, prefix, header, pattern, optionNames);
	}
	public BasicAuthenticator(String name, String prefix, String header, String [] pattern, String [] optionNames) {
		this.name = name;
		this.prefix = prefix;
		this.header = header;
		this.pattern = pattern; 
		this.optionNames = optionNames;
	}

	@Override
	public AuthType getType() {
		return AuthType.Basic;
	}

	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public String [] getOptionNames() {
		return optionNames;
	}
	
	@Override
	public boolean requiresUsername() {
		return true;
	}

	@Override
	public boolean requiresPassword() {
		return false;
	}
	
	@Override
	public void authenticate(AuthContext context) {
		char [] credential = null;
		// A SecurityToken is used as is, without Base64 encoding, and only when no pattern was
		// supplied; an empty token falls back to the pattern.
		if (pattern == null) {
			credential = context.getOptions().getChars("SecurityToken");
		}
		if (CoreUtils.isEmpty(credential)) {
			String userAndPassword = context.buildStringFromPattern(getPattern());
			credential = Base64Text.encodeToChars(userAndPassword);
		}
		StringBuilder basicAuth = new StringBuilder();
		// A null prefix means "Basic ", and a non-null prefix is used exactly as given, so it
		// needs its own trailing space. Example: if the pattern yields u:p, the value is "Basic
		// dTpw".
		basicAuth.append(prefix == null ? "Basic " : prefix);
		// StringBuilder.append(char[]) appends the characters themselves.
		basicAuth.append(credential);
		this.authorization = basicAuth.toString();
 	}
	
	@Override
	public void reauthenticate(AuthContext context) {
		// Rebuilds the value from the current options, so changed credentials take effect.
		this.authenticate(context);
	}
	
	@Override
	public boolean authenticationPending() {
		return this.authorization == null;
	}

	@Override
	public void examineHttpResponse(HttpResponse httpResponse, OperationType operation) {
		// no-op
	}

	@Override
	public void close(AuthContext context) {
		this.authorization = null;
	}

	@Override
	public void setHttpHeaders(AuthContext context, HttpRequestBase httpRequest, OperationType operationType) {
		// Header name precedence is the constructor value, then the AuthHeader option, then
		// "Authorization" when the option is null or empty.
		String headerValue = this.header;
		if (headerValue == null)
			headerValue = context.getOptions().getString("AuthHeader");
		if (CoreUtils.isEmpty(headerValue))
			headerValue = "Authorization";
		// Login operations go out without the header.
		if(operationType != OperationType.LOGIN && this.authorization!=null) {
			httpRequest.setHeader(headerValue, authorization);
		}
	}

	public String [] getPattern() {
		String [] returnValue = this.pattern;
		if(pattern == null) 
			returnValue = DEFAULT_PATTERN;
		return returnValue;
	}

}
