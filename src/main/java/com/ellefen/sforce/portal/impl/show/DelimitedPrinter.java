package com.ellefen.sforce.portal.impl.show;

import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Print a result set as delimited text: one line a row, the values separated by a delimiter.
 */
public class DelimitedPrinter
{
  private DelimitedPrinter()
  {
    // Do nothing.
  }

  /**
   * Print every row of a result set as a delimited line.
   * @param out Stream to print to.
   * @param results Result set to print.
   * @param labels {@code true} to print a first line of the column labels.
   * @param delimiter Character between values.
   * @return Number of rows.
   * @throws SQLException when failed.
   */

  public static int printDelimited(PrintStream out,
                                   ResultSet results,
                                   boolean labels,
                                   char delimiter)
    throws SQLException
  {
    final ResultSetMetaData metadata;
    final int columns;
    int count;

    metadata = results.getMetaData();
    columns = metadata.getColumnCount();
    if (labels)
    {
      final StringBuilder builder = new StringBuilder();

      for (int column = 1; column <= columns; column++)
      {
        builder.append((column > 1) ? (String.valueOf(delimiter)) : ("")).append(metadata.getColumnLabel(column));
      }
      out.println(builder.toString());
    }

    count = 0;
    while (results.next())
    {
      final StringBuilder builder = new StringBuilder();

      for (int column = 1; column <= columns; column++)
      {
        builder.append((column > 1) ? (String.valueOf(delimiter)) : (""))
          .append(ShowHeader.getText(results, metadata, column));
      }
      out.println(builder.toString());
      count++;
    }

    return (count);
  }
}
