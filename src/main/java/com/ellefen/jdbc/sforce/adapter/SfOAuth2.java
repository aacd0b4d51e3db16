/*
 * Implements Salesforce OAuth2 logins for the driver on top of a shared OAuth2 base. authenticate
 * reads stored tokens from the connection options and, when a refresh token is present, exchanges
 * it for a new access token; reauthenticate repeats that exchange and puts the fresh token into
 * the session request. The two build methods create form-encoded token endpoint POSTs for the
 * password grant and the refresh-token grant.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.client.entity.UrlEncodedFormEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.auth.AuthContext;
import com.ellefen.sforce.phoenix.api.auth.OAuthResponse;
import com.ellefen.sforce.phoenix.api.auth.OptionValue;
import com.ellefen.sforce.phoenix.api.auth.OAuth2Authentication;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * OAuth2 authentication for the Salesforce driver.
 */
public class SfOAuth2 extends OAuth2Authentication
{
  private static String footprint="$Revision$";

	/**
	 * The last argument is not passed on; a fixed list of option names is used instead.
	 */
	public SfOAuth2(final String defaultEndPoint, final String loginEndPoint, final String accessPoint,
		final boolean optionURLEncodingEnabled, final boolean verboseTracing, final String proxyHost, final String proxyPort,
		final String proxyUser, final String proxyPassword, final String userAgent, final String optionLocale,
		final String[] optionServerURLExtras, final OptionValue[] optionExtras, final String[] customScopes)
	{
		// User, Password, ClientID, ClientSecret and SecurityToken are the option names the build
		// methods read below.
		super(defaultEndPoint, loginEndPoint, accessPoint,
			optionURLEncodingEnabled, verboseTracing, proxyHost, proxyPort,
			proxyUser, proxyPassword, userAgent, optionLocale,
			optionServerURLExtras, optionExtras, new String[] { "User", "Password", "ClientID", "ClientSecret", "SecurityToken" });
	}

	/**
	 * This constructs that HttpPost object that will be used to fetch a token given a Salesforce username and password.
	 */
  @Override
	public HttpPost buildFetchTokenFromUsernameAndPasswordRequest(final AuthContext context)
	{
		final String username = getMandatoryOption(context, "User", null);
		final String password = getMandatoryOption(context, "Password", "");
		final String sfClientId = getMandatoryOption(context, "ClientID", null);
		final String sfClientSecret = getMandatoryOption(context, "ClientSecret", "");
		final String sfSecurityToken = getMandatoryOption(context, "SecurityToken", "");

		HttpPost postRequest = new HttpPost(getTokenEndpoint(context).uri);

		List <BasicNameValuePair> nvPairs = new ArrayList <BasicNameValuePair>();
		nvPairs.add(new BasicNameValuePair("grant_type", "password"));
		nvPairs.add(new BasicNameValuePair("username", username));
		// With an empty security token the password is sent unchanged; password "pw" and token
		// "tok" are sent as "pwtok".
		nvPairs.add(new BasicNameValuePair("password", password + sfSecurityToken));	// Password and security token are sent combined.
		nvPairs.add(new BasicNameValuePair("client_id", sfClientId));
		nvPairs.add(new BasicNameValuePair("client_secret", sfClientSecret));
		addExtras(nvPairs, context, false);
		// The pairs are sent as a URL-encoded form body in UTF-8.
		postRequest.setEntity(new UrlEncodedFormEntity(nvPairs, CoreUtils.UTF8));

		return postRequest;
	}

  @Override
	public void authenticate(final AuthContext context)
	{
		ConfigOptions options = context.getOptions();

		accessToken = options.getOptionValue("AccessToken");
		refreshToken = options.getOptionValue("RefreshToken");

		final String schemaMap = options.getString("SchemaMap");
		final String databaseName = options.getString("DatabaseName");

		// Either DatabaseName or SchemaMap must be set; when both are empty the error names
		// SchemaMap.
		if (CoreUtils.isEmpty(databaseName) && CoreUtils.isEmpty(schemaMap))
		{
			throw ErrorFactory.missingRequiredOption("SchemaMap");
		}

		// At least one token is required; when both are empty the error names RefreshToken.
		if (CoreUtils.isEmpty(accessToken) && CoreUtils.isEmpty(refreshToken))
		{
			throw ErrorFactory.missingRequiredOption("RefreshToken");
		}

		// A refresh token takes priority: any supplied access token is replaced by the one
		// returned for the refresh token.
		if (refreshToken != null)
		{
			accessToken = getAccessTokenFromRefreshToken(context, refreshToken).password;
		}

		// Also catches a refresh exchange whose response carries no token.
		if (accessToken == null)
		{
			throw ErrorFactory.missingRequiredOption("AccessToken");
		}
	}

	/**
	 * Re-authenticate the thing ...
	 */
  @Override
	public void reauthenticate(final AuthContext rv)
	{
		// Renewal needs the refresh token kept by authenticate; without one it fails with a
		// missing-option error.
		if (refreshToken == null)
		{
			throw ErrorFactory.missingRequiredOption("RefreshToken");
		}

		OAuthResponse response = getAccessTokenFromRefreshToken(rv, refreshToken);
		// A missing response or token becomes a REST response error carrying the response details
		// when there are any.
		if (response == null || response.password == null)
		{
			throw ((AbstractRestSession) rv).getError().restResponseError(9933, response == null ? null : response.details);
		}

		// The context must be an SfSession here, and an AbstractRestSession on the error path, for
		// the casts to succeed; the new token is stored both in the field and as the request
		// session id.
		accessToken = response.password;
		((SfSession) rv).getRequest().sessionId = new String(accessToken);;
	}

  @Override
	public HttpPost buildRenewAccessTokenRequest(final AuthContext context, final char[] refreshToken)
	{
		final String sfClientId = getMandatoryOption(context, "ClientID", null);
		final String sfClientSecret = getMandatoryOption(context, "ClientSecret", "");

		HttpPost postRequest = new HttpPost(getTokenEndpoint(context).uri);

		List <BasicNameValuePair> nvPairs = new ArrayList <BasicNameValuePair>();
		nvPairs.add(new BasicNameValuePair("grant_type", "refresh_token"));
		nvPairs.add(new BasicNameValuePair("refresh_token", new String(refreshToken)));
		nvPairs.add(new BasicNameValuePair("client_id", sfClientId));
		// Unlike the password grant, client_secret is sent only when it is non-empty.
		if (sfClientSecret.length() != 0)
		{
			nvPairs.add(new BasicNameValuePair("client_secret", sfClientSecret));
		}
		addExtras(nvPairs, context, false);
		postRequest.setEntity(new UrlEncodedFormEntity(nvPairs, CoreUtils.UTF8));

		return postRequest;
	}
}
