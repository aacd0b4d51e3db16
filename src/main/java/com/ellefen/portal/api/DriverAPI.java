/*
 * Defines the contract a driver offers to the Configuration Manager and to command-line tools.
 * Implementations must supply only the two UI request handlers and enableOAuthForUI; every other
 * method has a default. Defaults for unsupported commands and driver properties throw
 * IllegalArgumentException. Lookup-style defaults instead return empty arrays or null, including
 * the OAuth and schema handler factories, so callers must check for null.
 */
package com.ellefen.portal.api;

import com.ellefen.sforce.externals.org.json.JSONObject;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Map;

public interface DriverAPI {
  // executeXXXForUI calls are used by the Configuration Manager
  public ResponseAPI executeGetForUI(String req);
  public ResponseAPI executePostForUI(String req, byte[] body);

  // Methods used by command line tools
  public default void commandDitaModel(String subtitle, String osReleaseNoteShortLayout, String jdbcXmlLayout, String resources) { throw new IllegalArgumentException("DITA data model output not implemented for this driver"); }
  /**
   * Unlike configTypeMetadata, which returns null by default, this throws when the driver lacks
   * support.
   */
  public default JSONObject commandTypeMetadata() { throw new IllegalArgumentException("Types JSON output not implemented for this driver"); }
  public default void commandOptions(Caller caller, PrintStream crashLog) { throw new IllegalArgumentException("Options command not implemented for this driver"); }
  public default void commandServer(String[] args) { throw new IllegalArgumentException("Server mode not implemented for this driver"); }
  public default void commandRecToZip(String rec, String zip, PrintStream crashLog) { throw new IllegalArgumentException("Converting .rec to .zip not applicable for this driver"); }
  /**
   * Returns an empty array rather than null, so callers can iterate without a check.
   */
  public default String[] getThirdPartyComponents(Caller caller) { return new String[0]; }

  // Driver-specific class for handling OAuth
  public default OAuthHandlerAPI   newOAuthHandler(String appName, int callbackPort) { return null; }
  // Driver-specific class for schema handling
  public default SchemaHandlerAPI newSchemaHandler() { return null; }

  // Driver-specific methods used by the Configuration Manager
  public void enableOAuthForUI(int configType);
  public default String[] getUIResources() { return new String[0]; }
  public default String getUILaunchPath() { return null;}
  public default JSONObject configTypeMetadata() { return null; }
  public default String getUITestConnectQuery() { return null;}
  /**
   * The default throws IllegalArgumentException, not the declared IOException, and never reads
   * issueList.
   */
  public default PropertiesAPI getDriverProperties(String subType, Map<String, IssueAPI> issueList) throws IOException{ throw new IllegalArgumentException("The Configuration Manager is not yet supported for this driver"); }
}
