package com.ellefen.sforce.portal.impl.show;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.text.SimpleDateFormat;

/**
 * Format query result sets based on the result set contents.
 */
public class ShowFormat
{
  /**
   * Private constructor.
   */

  private ShowFormat()
  {
    // Do nothing.
  }

  /**
   * Test if a value for a column represents a time of day.
   * @param metadata Result set's metadata.
   * @param column 1-based column number within the result set.
   * @return {@code true} when the column's value is {@code TIME} or represents time of day.
   * @throws SQLException when failed.
   */

  public static boolean isTimeColumn(ResultSetMetaData metadata,
                                     int column)
    throws SQLException
  {
    // Only the column's declared type is checked, and no value is read. Type code 94 counts as a
    // time-of-day column alongside Types.TIME.
    final int type;
    final boolean out;

    type = metadata.getColumnType(column);
    out = ((type == Types.TIME) || (type == 94));

    return (out);
  }

  /**
   * Get a column's time value formatted down to the milliseconds.
   * @param results Result set on a prepared statement.
   * @param column 1-based column number.
   * @return Formatted time string or {@code null} when {@code null}.
   * @throws SQLException when failed.
   */

  public static String getTimeString(ResultSet results,
                                     int column)
    throws SQLException
  {
    final Time time;
    final String out;

    // A SQL NULL gives null, which is returned without formatting.
    time = results.getTime(column);
    if (time == null)
    {
      out = null;
    }
    else
    {
      // Formats with a 24-hour clock in the JVM default time zone, for example 13:05:09.007.
      out = new SimpleDateFormat("HH:mm:ss.SSS").format(time);
    }

    return (out);
  }

  /**
   * Print the number of rows in elapsed milliseconds.
   * @param elapsed Elapsed time.
   * @param rows Number of rows.
   */

  public static void logRowRate(long elapsed,
                                long rows)
  {
    // Prints to standard output, not to a logger. Exactly one row uses the singular noun.
    final StringBuilder builder;

    builder = new StringBuilder();
    if (rows == 1)
    {
      builder.append("1 row in ");
    }
    else
    {
      builder.append(rows).append(" rows in ");
    }

    builder.append(formatDuration(elapsed));
    // A zero elapsed time gives no rate. Only zero rows gets a suffix, and rows counted in no time
    // get none.
    if (elapsed == 0)
    {
      builder.append((rows == 0) ? (" is 0 rows/second") : (""));
    }
    else if (rows > 0)
    {
      final long rowsPerSecond;

      // This is integer division. For example, 5 rows in 10,000 ms gives 0 rows/second, so the
      // rate is shown as 2000 milliseconds/row instead.
      rowsPerSecond = 1000 * rows / elapsed;
      // Rates of 0 and 1 keep their own cases. Every rate of 2 or more maps to 3 and falls through
      // to default.
      switch ((rowsPerSecond < 2) ? ((int) rowsPerSecond) : (3))
      {
        case 0:
          builder.append(" is ").append(elapsed / rows).append(" milliseconds/row");
          break;

        case 1:
          builder.append(" is 1 row/second");
          break;

        default:
          builder.append(" is ").append(rowsPerSecond).append(" rows/second");
          break;
      }
    }

    System.out.println(builder.toString());
  }

  /**
   * Format the duration in elapsed milliseconds.
   * @param elapsed Elapsed milliseconds >= 0.
   * @return Elapsed milliseconds formatted as DURATION="h+:mm:ss.SSS (=N ms)".
   */

  public static String formatDuration(long elapsed)
  {
    // For example, 3,723,004 ms gives 1:02:03.004 (=3,723,004ms). 60,000 ms gives 0:01:00
    // (=60,000ms), with no fraction when millis is zero.
    final long millis;
    final long seconds;
    final long minutes;
    final long hours;

    millis = elapsed % 1000;
    seconds = (elapsed - millis) / 1000;
    minutes = (seconds - (seconds % 60)) / 60;
    hours = (minutes - (minutes % 60)) / 60;
    // Adding 100 or 1000 and dropping the first digit zero-pads to two or three digits. This only
    // holds for non-negative elapsed values.
    return (Long.toString(hours) +
            ":" +
            Long.toString(minutes % 60 + 100).substring(1) +
            ":" +
            Long.toString(seconds % 60 + 100).substring(1) +
            ((millis > 0) ? ("." + Long.toString(millis + 1000).substring(1)) : ("")) +
            " (=" +
            formatWithCommas(elapsed) +
            "ms)");
  }

  /**
   * Format the value with thousand separators.
   * @param value Number value.
   * @return Formatted value.
   */

  public static String formatWithCommas(long value)
  {
    final StringBuilder builder;

    // Zero needs its own case, since the digit loop below emits nothing for it.
    if (value == 0)
    {
      return ("0");
    }
    else
    {
      builder = new StringBuilder();
    }

    {
      final boolean neg;
      int digit;
      int count;

      neg = value < 0;
      if (neg)
      {
        value = -value;
      }

      count = 0;
      while (value > 0)
      {
        digit = (int) (value % 10L);
        builder.insert(0, (char) (digit + '0'));
        value = (value - digit) / 10L;
        ++count;

        // A comma goes in only when more digits follow, so 123456 gives 123,456 with no leading
        // comma.
        if ((value > 0) && ((count % 3) == 0))
        {
          builder.insert(0, ',');
        }
      }

      if (neg)
      {
        builder.insert(0, '-');
      }
    }

    return (builder.toString());
  }
}
