package com.ellefen.sforce.portal.impl.show;

import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Column type names and the grid a result set is shown in.
 */
public class ColumnTypeNames
{
  private ColumnTypeNames()
  {
    // Do nothing.
  }

  /**
   * The SQL type name of a column with its length, or precision and scale, e.g. VARCHAR(40), DECIMAL(18,2).
   * @param metadata Result set's metadata.
   * @param column 1-based column number.
   * @return Type name.
   * @throws SQLException when failed.
   */

  public static String typeName(ResultSetMetaData metadata,
                                int column)
    throws SQLException
  {
    final String name;
    final int precision;

    name = metadata.getColumnTypeName(column);
    precision = metadata.getPrecision(column);
    switch (metadata.getColumnType(column))
    {
      case Types.CHAR:
      case Types.VARCHAR:
      case Types.NCHAR:
      case Types.NVARCHAR:
      case Types.BINARY:
      case Types.VARBINARY:
        return ((precision > 0) ? (name + "(" + precision + ")") : (name));

      case Types.DECIMAL:
      case Types.NUMERIC:
        return ((precision > 0) ? (name + "(" + precision + "," + metadata.getScale(column) + ")") : (name));

      default:
        return (name);
    }
  }

  /**
   * Print a result set as a grid: columns as wide as their longest value, between '|' rules.
   * @param out Stream to print to.
   * @param results Result set to print.
   * @param labels {@code true} to print a heading of the column labels and type names.
   * @return Number of rows.
   * @throws SQLException when failed.
   */

  public static int printGrid(PrintStream out,
                              ResultSet results,
                              boolean labels)
    throws SQLException
  {
    final ResultSetMetaData metadata;
    final int columns;
    final int[] widths;
    final List<String[]> rows;

    metadata = results.getMetaData();
    columns = metadata.getColumnCount();
    widths = new int[columns];
    rows = new ArrayList<String[]>();
    if (labels)
    {
      final String[] names = new String[columns];
      final String[] types = new String[columns];

      for (int column = 1; column <= columns; column++)
      {
        names[column - 1] = metadata.getColumnLabel(column);
        types[column - 1] = typeName(metadata, column);
      }
      rows.add(names);
      rows.add(types);
    }

    while (results.next())
    {
      final String[] row = new String[columns];

      for (int column = 1; column <= columns; column++)
      {
        row[column - 1] = ShowHeader.getText(results, metadata, column);
      }
      rows.add(row);
    }

    for (String[] row : rows)
    {
      for (int i = 0; i < columns; i++)
      {
        widths[i] = Math.max(widths[i], row[i].length());
      }
    }

    for (int r = 0; r < rows.size(); r++)
    {
      final StringBuilder builder = new StringBuilder("|");

      for (int i = 0; i < columns; i++)
      {
        builder.append(' ').append(String.format("%-" + Math.max(1, widths[i]) + "s", rows.get(r)[i])).append(" |");
      }
      out.println(builder.toString());
      // A rule under the heading.
      if (labels && r == 1)
      {
        out.println(builder.toString().replaceAll("[^|]", "-"));
      }
    }

    return (labels ? rows.size() - 2 : rows.size());
  }
}
