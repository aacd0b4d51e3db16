package com.ellefen.portal.api;

/**
 * The kind of client a portal or command serves.
 */
public enum Caller {
  JDBC,
  ODBC;

  /**
   * True when a command line argument names ODBC, with or without a leading "-", "--" or "/".
   */
  public static boolean isODBC(String arg) {
    return arg != null && ODBC.name().equalsIgnoreCase(arg.replaceFirst("^(?:--|-|/)", ""));
  }
}
