package com.ellefen.portal.api;

import java.util.Map;

/**
 * An HTTP response produced for the portal.
 */
public interface ResponseAPI {
  int getStatus();
  String getMIME();
  byte[] getEntity();
  Map<String, String> getHeaders();
}
