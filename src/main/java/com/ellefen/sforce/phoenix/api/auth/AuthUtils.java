/*
 * Static helpers for authentication models. One turns a configured endpoint that lacks an http or
 * https scheme into a full URL built from the connection options. The other checks whether a name
 * appears among the value tokens of a credential pattern.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.org.apache.http.client.utils.URIBuilder;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrDriver;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

/**
 * Utility class for authentication models
 */
class AuthUtils {

	private AuthUtils() {
	}

	/**
	 * Returns null for null input; addresses already starting with http: or https: pass through
	 * unchanged inside their SchemeUri, and all others are resolved against the server.
	 */
	static SchemeUri resolveEndpoint(ConfigOptions opt, String rawUri) {
		if (rawUri == null)
			return null; 
			
		SchemeUri su = new SchemeUri(rawUri);
		String tmpUri = su.uri;
		
		// resolve urls with scheme that are not qualified
		if (!tmpUri.startsWith("http:") && !tmpUri.startsWith("https:")) {
			// if url starts with {host} remove that
			if (tmpUri.startsWith("{host}"))
				tmpUri = tmpUri.substring(6);
				
			// Any leading "{host}" placeholder (six characters) has been stripped above, so the
			// remaining path joins a base built from encryption method, server name, port and
			// ServerPath.
			final String encryptionMethod = opt.getString("encryptionMethod");
			Integer portNumber = opt.getInteger("portnumber");				
			String servername = null;
			ConnectionContext factory = MetaDatabase.getFactoryByName(opt.getFactory().getDriver());
			// A Zephyr driver's base URI takes priority; the servername option is used when the
			// driver is of another type or yields null.
			if (factory instanceof ZephyrDriver) {
				servername = ((ZephyrDriver)factory).getBaseUri();
			}
			if (servername == null) {
				servername = opt.getString("servername");
			}
			URIBuilder svcNameBuilder = AbstractRestSession.getAugmentedServiceNameBuilder(encryptionMethod, servername, portNumber, opt.getString("ServerPath"), tmpUri, null);
			
			// The original scheme is kept and only the URI part is replaced.
			su = new SchemeUri(su.scheme, svcNameBuilder.toString());
		}
		return su;
	}
	
	static boolean matchesAnyPattern(String [] pattern, String argument) {
		for(String value:pattern) {
			// Empty tokens and quoted literals such as "':'" are skipped, and each remaining token
			// may list alternatives separated by '|'. Example: tokens {"User", "':'",
			// "Password|Pwd"} with argument "pwd" match on "Pwd", because the comparison ignores
			// case.
			if (CoreUtils.isEmpty(value) || value.charAt(0) == '\'') 
				continue; // not a value holder
			String [] options = CoreUtils.splitOn((CharSequence)value, '|');
			for(String option:options) {
				if (option.equalsIgnoreCase(argument))
					return true;
			}
		}
		return false;
	}
		
}
