package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.util.DecodingException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;

/**
 * Utilities for creating new exceptions.
 */
public class ExceptionFactory {

  /**
   * Creates a new exception with the specified message id and arguments.
   */
  public static ApiException newException(int messageId, Object... args) {
    // Built with no cause and 0 as the third argument.
    return ErrorFactory.error(null, messageId, 0, args);
  }

  /**
   * Creates a new exception with the specified message id, cause and arguments, logged to log or,
   * when it is null, to the current session's log.
   */
  public static ApiException newException(QueuedLogger log, Exception cause, int messageId, Object... args) {
    return ErrorFactory.newException(log, cause, messageId, args);
  }

  /**
   * Returns null when no Session is current, so callers must check before logging.
   */
  public static QueuedLogger getLogBuilder() {
    Session session = Session.current();
    return session == null ? null : session.getLogBuilder();
  }

  /**
   * Creates an exception duplicating the given SQL exception.
   *
   * @param e the SQL exception to duplicate
   * @return an ApiException for that error
   */
  public static ApiException fromSqlException(SQLException e) {
    QueuedLogger logBuilder = getLogBuilder();
    if (logBuilder != null && logBuilder.isLoggable(Level.CONFIG))
        logBuilder.log(Level.CONFIG, "persist", e);

    // toString() keeps the exception class name in the message, not just getMessage().
    return createException(e.toString(), e.getSQLState(), e.getErrorCode());
  }

  public static ApiException fromUtilException(DecodingException e) {
    // HY000 is the generic SQLSTATE, used because a DecodingException carries none.
    return createException(e.getMessage(), "HY000", e.getErrorCode());
  }

  public static ApiException createException(String msg, String sqlState, int errorCode) {
    ApiException exception;
    QueuedLogger logBuilder = getLogBuilder();
    if (logBuilder != null && logBuilder.isLoggable(Level.CONFIG)) {
      logBuilder.log(Level.CONFIG, "PhoenixException: "+msg);
    }

    // Example: error code -5 is stored as 5.
    if (errorCode >= 0)	// negative codes are stored as positive
    	exception = new SqlException(null, msg, sqlState, errorCode);
    else
    	exception = new SqlException(null, msg, sqlState, -errorCode);

    return exception;
  }

  public static ApiException ioError(IOException ioErrorPriority, String message) {
    // Never returns normally. The return type lets callers write "throw ioError(...)".
    throw ErrorFactory.error(ioErrorPriority, 452, 26, new Object[]{ioErrorPriority.toString(), message });
  }
}
