package com.ellefen.portal.api;

import java.util.logging.Level;

/**
 * Builds one log message at a time out of text, key/value pairs and sections, then logs it. The
 * add methods return the logger so that calls can be chained.
 */
public interface LoggerAPI {
  LoggerAPI startLogMessage();
  LoggerAPI startLogMessage(String message);
  LoggerAPI startLogMessage(boolean success, long start);

  LoggerAPI addSection(String title);
  LoggerAPI endSection();
  LoggerAPI addException(Throwable th, boolean withStackTrace);
  LoggerAPI addLogPair(String key, Object value);
  LoggerAPI addLogPair(String key, boolean value);
  LoggerAPI addLogPair(String key, String value);
  LoggerAPI addLogPair(String key, String[] values);
  LoggerAPI addText(char c);
  LoggerAPI addText(long value);
  LoggerAPI addText(CharSequence text);
  LoggerAPI addText(CharSequence... sequences);

  boolean isLoggable(Level level);
  boolean isSevereLoggable();
  boolean isWarningLoggable();
  boolean isInfoLoggable();
  boolean isConfigLoggable();
  boolean isFineLoggable();
  boolean isFinerLoggable();
  boolean isFinestLoggable();

  void log(Level level, String method);
  void log(Level level, String method, Throwable thrown);
  void log(Level level, String method, CharSequence message);
}
