package com.ellefen.sforce.portal.impl.show;

import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Print a result set one row a line.
 */
public class PlainPrinter
{
  private PlainPrinter()
  {
    // Do nothing.
  }

  /**
   * Print every row of a result set on a line of its own.
   * @param out Stream to print to, or {@code null} to count the rows only.
   * @param results Result set to print.
   * @param labels {@code true} to print each value as LABEL=value.
   * @return Number of rows.
   * @throws SQLException when failed.
   */

  public static int printPlain(PrintStream out,
                               ResultSet results,
                               boolean labels)
    throws SQLException
  {
    int count;

    count = 0;
    while (results.next())
    {
      if (out != null)
      {
        ShowHeader.printRow(out, results, labels);
      }
      count++;
    }

    return (count);
  }
}
