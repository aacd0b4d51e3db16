package com.ellefen.portal.api;

import java.io.IOException;
import java.util.Map;

/**
 * The driver's OAuth steps driven by the portal: authorize, the browser's redirect and the token
 * request.
 */
public interface OAuthHandlerAPI {
  ResponseAPI doOAuth2Authorize(Map<String, String> params) throws IOException;
  ResponseAPI doOAuthRedirect(String uri) throws IOException;
  ResponseAPI doOAuth2Token(String redirectUriAndQuery) throws IOException;
}
