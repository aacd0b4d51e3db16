package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.core.HttpMethod;

import java.util.Set;

/**
 * Plain holder for the pieces parse splits out of a URI specification. Its fields are public and
 * mutable.
 */
public class RouteParts {
	// The HTTP method to use with the URI; GET is the default.
	public HttpMethod method;

	// The parameterized URI string.
	public String uriPath;

	// An optional option string.
	public String option;
	
	// The {...} vars encountered in the URI string, when collected;
	// otherwise empty if the URI has none, or null.
	public Set<String> templateVars;
	
	// True if this is treated as the identity URI.
	public boolean identity;
	
	/**
	 * Package-private, so only code in this package, such as UriSpec.parse, builds one.
	 */
	RouteParts(final HttpMethod method, final String uriPath, final String option, final Set<String> templateVars, boolean identity) {
		this.method = method;
		this.uriPath = uriPath;
		this.option = option;
		this.templateVars = templateVars;
		this.identity = identity;
	}
}
