package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the licence service that the licence tool asks for the licences of a key. The service cannot be
 * had, so it always refuses: it lists no licence for any key.
 */
public class EntryCatalog {

  private static String lastError = null;

  public static List<LicenseInfo> listEntries(String key, String server, int options) {
    lastError = "the licence service is not available";
    return Collections.emptyList();
  }

  public static String getLastError() {
    return lastError;
  }
}
