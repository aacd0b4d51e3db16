/*
 * Builds a structured log record as bracketed name=value fields and brace-delimited blocks in one
 * reusable StringBuilder, then passes that text with a message to LoggingUtil at a chosen level.
 * The fluent methods return the same instance, so calls chain. The buffer is shared state that
 * lasts across log calls until reset, replaceContent or addResultAndElapsed clears it. The level
 * checks let callers skip building fields when nothing would be written.
 */
package com.ellefen.jdbc.broker.utilities;

import com.ellefen.sforce.util.LoggingUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogBuilder
{
  /**
   * Starts with room for 256 characters; every appender writes here and every log call reads it,
   * so one instance should build one record at a time.
   */
  private StringBuilder builder = new StringBuilder (256);

  /**
   * All level checks and log calls go to this logger.
   */
  public final Logger logger;

  public LogBuilder(Logger _logger)
  {
    this.logger = _logger;
  }

  public LogBuilder reset()
  {
    builder.setLength(0);
    return this;
  }

  public LogBuilder replaceContent (String c)
  {
    builder.setLength(0);
    builder.append (c);
    return this;
  }

  /**
   * Clears anything already built before recording the outcome; for example, startTime 1000 with
   * the current time 1250 yields "[success=true][ms=250]".
   */
  public LogBuilder addResultAndElapsed(boolean success, long startTime)
  {
    builder.setLength(0);
    long elapsed = System.currentTimeMillis() - startTime;
    addField ("success", success);
    addField ("ms", elapsed);
    return this;
  }

  /**
   * Fields are written back to back with no separator, so two calls give "[a=1][b=2]"; a null
   * String value is written as "null" by StringBuilder.append.
   */
  public LogBuilder addField(String fieldName, String fieldValue)
  {
    builder.append("[");
    builder.append(fieldName);
    builder.append("=");
    builder.append(fieldValue);
    builder.append("]");
    return this;
  }

  public LogBuilder addField(String fieldName, int fieldValue)
  {
    builder.append("[");
    builder.append(fieldName);
    builder.append("=");
    builder.append(fieldValue);
    builder.append("]");
    return this;
  }

  public LogBuilder addField(String fieldName, long fieldValue)
  {
    builder.append("[");
    builder.append(fieldName);
    builder.append("=");
    builder.append(fieldValue);
    builder.append("]");
    return this;
  }

  public LogBuilder addField(String fieldName, boolean fieldValue)
  {
    builder.append("[");
    builder.append(fieldName);
    builder.append("=");
    builder.append(fieldValue);
    builder.append("]");
    return this;
  }

  /**
   * Joins the elements with commas and no spaces; a null array prints "[name=null]" and an empty
   * array prints "[name=]".
   */
  public LogBuilder addField(String fieldName, String[] fieldValues)
  {
    builder.append("[");
    builder.append(fieldName);
    builder.append("=");
    if (fieldValues == null)
      builder.append ("null");
    else
    {
      for (int i = 0; i < fieldValues.length; i++)
      {
        if (i != 0)
          builder.append(",");
        builder.append(fieldValues[i]);
      }
    }
    builder.append("]");
    return this;
  }

  /**
   * Produces the same format as the array overload, reading each element through get(i).
   */
  public LogBuilder addField(String fieldName, List<String> fieldValues)
  {
    builder.append("[");
    builder.append(fieldName);
    builder.append("=");
    if (fieldValues == null)
      builder.append ("null");
    else
    {
      for (int i = 0; i < fieldValues.size(); i++)
      {
        if (i != 0)
          builder.append(",");
        builder.append(fieldValues.get(i));
      }
    }
    builder.append("]");
    return this;
  }

  /**
   * Writes "name{" and must be matched by closeBlock, since nesting is not tracked.
   */
  public LogBuilder openBlock(String fieldName)
  {
    builder.append(fieldName);
    builder.append("{");
    return this;
  }

  public LogBuilder closeBlock()
  {
    builder.append("}");
    return this;
  }

  public LogBuilder append(String str)
  {
    builder.append(str);
    return this;
  }

  @Override
  public String toString()
  {
    return builder.toString();
  }

  public boolean isLoggable (Level l)
  {
    return logger.isLoggable (l);
  }

  public boolean isSevereLoggable ()
  {
    return logger.isLoggable (Level.SEVERE);
  }

  public boolean isWarningLoggable ()
  {
    return logger.isLoggable (Level.WARNING);
  }

  public boolean isInfoLoggable ()
  {
    return logger.isLoggable (Level.INFO);
  }

  public boolean isConfigLoggable ()
  {
    return logger.isLoggable (Level.CONFIG);
  }

  public boolean isFineLoggable ()
  {
    return logger.isLoggable (Level.FINE);
  }

  public boolean isFinerLoggable ()
  {
    return logger.isLoggable (Level.FINER);
  }

  public boolean isFinestLoggable ()
  {
    return logger.isLoggable(Level.FINEST);
  }

  /**
   * The newline is appended to the buffer itself, so calling log again without a reset adds
   * another; the Throwable overload below adds none.
   */
  public void log (Level l, String message)
  {
    builder.append ('\n');
    LoggingUtil.log (l, logger, message, builder.toString());
  }

  public void log (Level l, String message, Throwable throwable)
  {
    LoggingUtil.log (l, logger, message, builder.toString(), throwable);
  }

  public void logConfig (String message)
  {
    log (Level.CONFIG, message);
  }

  public void logConfig (Throwable throwable, String message)
  {
    log (Level.CONFIG, message, throwable);
  }

  public void logFine (String message)
  {
    log (Level.FINE, message);
  }

  public void logFine (Throwable throwable, String message)
  {
    log (Level.FINE, message, throwable);
  }

  public void logFiner (String message)
  {
    log (Level.FINER, message);
  }

  public void logFiner (Throwable throwable, String message)
  {
    log (Level.FINER, message, throwable);
  }

  public void logFinest (String message)
  {
    log (Level.FINEST, message);
  }

  public void logFinest (Throwable throwable, String message)
  {
    log (Level.FINEST, message, throwable);
  }

  /**
   * Takes milliseconds since the epoch and formats them with a medium date style and a long time
   * style in the default locale.
   */
  public static String formatDate (long time)
  {
    Date date = new Date (time);
    return DateFormat.getDateTimeInstance (DateFormat.MEDIUM, DateFormat.LONG).format (date);
  }

}
