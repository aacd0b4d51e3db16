package com.ellefen.sforce.portal.impl.show;

import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Print the header of a shown result and single rows of a result set.
 */
public class ShowHeader
{
  private ShowHeader()
  {
    // Do nothing.
  }

  /**
   * Print a title between rules, with an optional second line under it.
   * @param out Stream to print to.
   * @param title Title line.
   * @param detail Second line, or {@code null} for none.
   */

  public static void printHeader(PrintStream out,
                                 String title,
                                 String detail)
  {
    final String rule;

    rule = new String(new char[Math.min(100, Math.max(title.length(), (detail == null) ? 0 : detail.length()))])
      .replace('\0', '=');
    out.println(rule);
    out.println(title);
    if (detail != null)
    {
      out.println(detail);
    }
    out.println(rule);
  }

  /**
   * Print the current row of a result set on one line, its values separated by ", ".
   * @param out Stream to print to.
   * @param results Result set on the row to print.
   * @param labels {@code true} to print each value as LABEL=value.
   * @throws SQLException when failed.
   */

  public static void printRow(PrintStream out,
                              ResultSet results,
                              boolean labels)
    throws SQLException
  {
    final ResultSetMetaData metadata;
    final StringBuilder builder;

    metadata = results.getMetaData();
    builder = new StringBuilder();
    for (int column = 1; column <= metadata.getColumnCount(); column++)
    {
      if (column > 1)
      {
        builder.append(", ");
      }

      if (labels)
      {
        builder.append(metadata.getColumnLabel(column)).append('=');
      }

      builder.append(getText(results, metadata, column));
    }

    out.println(builder.toString());
  }

  /**
   * The text of a value as the printers show it: times to the millisecond, NULL for SQL NULL.
   */

  static String getText(ResultSet results,
                        ResultSetMetaData metadata,
                        int column)
    throws SQLException
  {
    final String text;

    text = ShowFormat.isTimeColumn(metadata, column) ? ShowFormat.getTimeString(results, column)
      : results.getString(column);
    return ((text == null) ? ("NULL") : (text));
  }
}
