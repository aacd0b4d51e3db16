/*
 * Supplies JDBC connections and bulk-load objects, and either request may fail with SQLException.
 */
package com.ellefen.jdbc.base;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionProvider {
  public static String footprint = "$Revision: #1 $";
  public Connection getConnection() throws SQLException;
  public DDBulkLoad getBulkLoad() throws SQLException;
}
