/*
 * Opens a JDBC connection through DriverManager, and retries once with an extra URL option when
 * the driver reports error code 9090.
 */
package com.ellefen.sforce.portal.impl.config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

public class ConnectionFactory {
  /**
   * Opens a connection; on error code 9090 retries once with ";CreateMap=ForceNew" appended to the URL.
   */
  public static Connection openConnection(String connVersion, String compVersion, Map<String,String> params, boolean isReconnectAttempt) throws SQLException {
    Connection conn = null;
    try {
      // Without a user value the URL is used alone; otherwise the value is the user name and the
      // "pw" parameter is the password.
      if (compVersion == null || compVersion.isEmpty()) {
        conn = DriverManager.getConnection(connVersion);
      } else {
        conn = DriverManager.getConnection(connVersion, compVersion, params.get("pw"));
      }
    } catch (SQLException e1) {
      // Math.abs accepts both 9090 and -9090. The true flag stops the retry from retrying again,
      // and a failed retry rethrows the first error.
      if (!isReconnectAttempt && Math.abs(e1.getErrorCode()) == 9090) {
        SQLException originalException = e1;
        String version = connVersion + ";CreateMap=ForceNew";
        try {
          conn = openConnection(version, compVersion, params, true);
        } catch (SQLException e2) {
          throw originalException;   // keep the original exception
        }
      } else {
        throw e1;
      }
    }
    return conn;
  }
}
