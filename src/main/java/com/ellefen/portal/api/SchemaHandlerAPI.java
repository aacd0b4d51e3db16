package com.ellefen.portal.api;

import java.io.IOException;
import java.util.Map;

/**
 * Answers the portal's schema requests (SAMPLE, ENTITYDETAILS, ENTITYRELATIONS) as JSON text.
 */
public interface SchemaHandlerAPI {
  String getJSONResponse(Map<String, String> params, String action) throws IOException;
}
