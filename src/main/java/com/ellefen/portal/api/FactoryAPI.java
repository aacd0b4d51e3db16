package com.ellefen.portal.api;

import com.ellefen.portal.errors.PortalException;
import com.ellefen.sforce.externals.org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

/**
 * Interface providing basic driver context for handler usage in the drivers.
 */
public interface FactoryAPI {
  // Return true if users can share a driver configuration
  public boolean     allowUsersToShareConfig();

  // Return the driver name
  public String      getDriver();

  // Return an instance of a driver specific exception
  public PortalException newException(Throwable t, int severity, Object... args);

  // Return an instance of JSON Holder class
  public JSONObject newJsonHolder(String s) throws IOException;

  // Return the URL of a resource
  public URL       getResourceURL(LoggerAPI log, String resName);

  // Return the names of the random generators
  public String[]  getRandomGeneratorNames();
}
