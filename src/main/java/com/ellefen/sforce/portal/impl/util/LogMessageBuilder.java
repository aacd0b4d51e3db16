/*
 * Accumulates one log line at a time in a reusable buffer and hands it to a java.util.logging
 * Logger. A message is started, which clears the buffer, and is then filled with escaped text,
 * [key=value] pairs, brace-delimited sections and exception chains. It is emitted by a log call
 * that also clears the buffer. Every text path goes through the single-character addText, so
 * control characters are escaped and cannot split the line.
 */
package com.ellefen.sforce.portal.impl.util;

import com.ellefen.portal.api.LoggerAPI;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Build content for the log.
 */

public class LogMessageBuilder
implements LoggerAPI
{
  /**
   * Shared static logger under a fixed name; instances log through the logger passed to the
   * constructor instead.
   */
  public static final Logger log = Logger.getLogger("datadirect.cloud.common");
  /**
   * The log message.
   */

  protected final StringBuilder builder;
  /**
   * Associated logger.
   */

  protected final Logger logger;

  /**
   * Create an empty message instance.
   * @param logger Associated logger.
   */

  public LogMessageBuilder(Logger logger)
  {
    this.builder = new StringBuilder(256);
    this.logger = logger;
  }

  @Override  // LoggerAPI
  public LoggerAPI startLogMessage()
  {
    // Clearing here discards any text added since the last log call.
    builder.setLength(0);
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI startLogMessage(String message)
  {
    builder.setLength(0);
    addText(message);
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI startLogMessage(boolean success,
                                   long start)
  {
    final long elapsed;

    builder.setLength(0);
    // Elapsed time is measured from start in wall-clock milliseconds, giving for example
    // [success=true][ms=42].
    elapsed = System.currentTimeMillis() - start;
    addLogPair("success", success);
    addLogPair("ms", elapsed);
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addSection(String title)
  {
    // The title is escaped like other text, and the brace opens a section that endSection closes.
    addText(title);
    builder.append('{');
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI endSection()
  {
    builder.append('}');
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addException(Throwable th,
                                boolean withStackTrace)
  {
    int line;
    final Set<Throwable> visited;

    line = 0;
    visited = new HashSet<Throwable>();
    // Walk the cause chain, stopping at the end or on a cycle.
    while ((th != null) && !visited.contains(th))
    {
      // The returned line number carries over, so stack frames are numbered continuously across
      // the cause chain: [0=..] onward for the first exception, and the next number onward for its
      // cause.
      line = appendException(th, line, withStackTrace);
      visited.add(th);
      th = th.getCause();
    }
    return (this);
  }

  /**
   * Append this exception without recursion on the cause, with its
   * stack TRACE when requested.
   * @param th Exception in error.
   * @param line stack TRACE line (0-based).
   * @param withStackTrace {@code true} to append the stack TRACE.
   * @return Next line number.
   */

  protected int appendException(Throwable th,
                                int line,
                                boolean withStackTrace)
  {
    // The exception's message is the section title; a null message is written as null{...}.
    addSection(th.getMessage());
    if (withStackTrace)
    {
      for (final StackTraceElement element: th.getStackTrace())
      {
        builder.append('[').append(line++).append('=').append(element.toString()).append(']');
      }
    }

    endSection();
    return (line);
  }

  @Override  // LoggerAPI
  public LoggerAPI addLogPair(String key,
                              Object value)
  {
    builder.append('[');
    addText(key);
    builder.append('=');
    // A null value is shown as the text null, with the same escaping as keys.
    addText((value == null) ? ("null") : (value.toString()));
    builder.append(']');
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addLogPair(String key,
                              boolean value)
  {
    builder.append('[');
    addText(key);
    builder.append('=').append(value).append(']');
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addLogPair(String key,
                              String value)
  {
    builder.append('[');
    addText(key);
    builder.append('=');
    addText(value);
    builder.append(']');
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addLogPair(String key,
                              String[] values)
  {
    builder.append('[');
    addText(key);
    builder.append('=');
    if (values == null)
    {
      builder.append("null]");
    }
    else if (values.length == 0)
    {
      builder.append(']');
    }
    else
    {
      for (final String v: values)
      {
        addText(v);
        builder.append(',');
      }
    }

    // Overwrites the last character, turning the trailing comma into the closing bracket, so
    // values a and b give [k=a,b]; for null or empty input it replaces the ']' just appended with
    // itself.
    builder.setCharAt(builder.length() - 1, ']');
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addText(char c)
  {
    if (c == '\r')
    {
      builder.append("\\r");
    }
    else if (c == '\n')
    {
      builder.append("\\n");
    }
    else if (((' ' > c) && (c >= 0)) || ((c >= 0x007F) && (c <= 0x00A0)))
    {
      builder.append(String.format("\\u%04x", (int) c));
    }
    else
    {
      builder.append(c);
    }

    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addText(long value)
  {
    builder.append(value);
    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addText(CharSequence text)
  {
    final int length;

    if (text == null)
    {
      // A null sequence is written as null rather than throwing.
      builder.append("null");
    }
    else
    {
      length = text.length();
      for (int i = 0;
           i < length;
           ++i)
      {
        addText(text.charAt(i));
      }
    }

    return (this);
  }

  @Override  // LoggerAPI
  public LoggerAPI addText(CharSequence... sequences)
  {
    for (final CharSequence sequence: sequences)
    {
      addText(sequence);
    }

    return (this);
  }

  @Override  // LoggerAPI
  public boolean isLoggable(final Level level)
  {
    return (logger.isLoggable(level));
  }

  @Override  // LoggerAPI
  public boolean isSevereLoggable()
  {
    return (logger.isLoggable(Level.SEVERE));
  }

  @Override  // LoggerAPI
  public boolean isWarningLoggable()
  {
    return (logger.isLoggable(Level.WARNING));
  }

  @Override  // LoggerAPI
  public boolean isInfoLoggable()
  {
    return (logger.isLoggable(Level.INFO));
  }

  @Override  // LoggerAPI
  public boolean isConfigLoggable()
  {
    return (logger.isLoggable(Level.CONFIG));
  }

  @Override  // LoggerAPI
  public boolean isFineLoggable()
  {
    return (logger.isLoggable(Level.FINE));
  }

  @Override  // LoggerAPI
  public boolean isFinerLoggable()
  {
    return (logger.isLoggable(Level.FINER));
  }

  @Override  // LoggerAPI
  public boolean isFinestLoggable()
  {
    return (logger.isLoggable(Level.FINEST));
  }

  @Override  // LoggerAPI
  public void log(final Level level,
                  String method)
  {
    // The logger's own name is passed as the source class, and the buffer is cleared after each
    // call so the next message starts empty.
    logger.logp(level, logger.getName(), method, builder.toString());
    builder.setLength(0);
  }

  @Override  // LoggerAPI
  public void log(final Level level,
                  String method,
                  Throwable thrown)
  {
    logger.logp(level, logger.getName(), method, builder.toString(), thrown);
    builder.setLength(0);
  }

  /**
   * The built buffer is left untouched by this call.
   */
  @Override  // LoggerAPI
  @Deprecated
  public void log(final Level level,
                  String method,
                  CharSequence message)
  {
    // Logs the given message, not the built one.
    logger.logp(level, logger.getName(), method, message.toString());
  }

  @Override
  public String toString()
  {
    // Shows the message built so far without clearing it.
    return (builder.toString());
  }
}
