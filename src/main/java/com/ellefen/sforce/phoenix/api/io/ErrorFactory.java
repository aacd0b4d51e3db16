/*
 * Builds the exceptions this package reports, mostly by passing an ErrorCodes constant and an
 * argument array to ExceptionFactory.newException or to the SQL layer's ErrorFactory.error.
 * newError is the one path that builds the message itself: it formats it from the number and
 * component, logs it at CONFIG through logBuilder when that level is enabled, and splits it into
 * SQL state and text for a SqlException. Among the instance methods only newError reads
 * logBuilder, and the static methods need no instance. The methods return their exception for the
 * caller to throw, except the deprecated newException, which throws it.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.SqlException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

public abstract class ErrorFactory extends com.ellefen.sforce.phoenix.sql.error.ErrorFactory
{
  static String footprint = "$Revision$"; //$NON-NLS-1$

  /**
   * Can be null when the QueuedLogger constructor gets null; newError then skips logging.
   */
  public final QueuedLogger logBuilder;

  public ErrorFactory(QueuedLogger logBuilder)
  {
    this.logBuilder = logBuilder;
  }

  public ErrorFactory(Logger logger)
  {
    this.logBuilder = new QueuedLogger(logger);
  }

  public ApiException newError(int messageNumber)
  {
    // No cause, component 0 and no arguments, so messageNumber itself becomes the reported code.
    return newError(null, messageNumber, 0, null);
  }

  public ApiException newError(Throwable cause, int number, int componentId, Object [] parms)
  {
    String message = getMessage(number, componentId, parms);
    // A component id of 11 or more replaces the message number as the reported code. Example:
    // number 9510 with component 3 reports 9510; with component 12 it reports 12.
    int actualNumber = componentId < 11 ? number : componentId;

    if (logBuilder != null && logBuilder.isLoggable(Level.CONFIG))
    {
      logBuilder.startLogMessage(message);
      // The cause is logged with the message when one was given.
      if (cause != null)
        logBuilder.log(Level.CONFIG, "PhoenixError.error", cause); //$NON-NLS-1$
      else
        logBuilder.log(Level.CONFIG, "PhoenixError.error"); //$NON-NLS-1$
    }

    // The formatted message must begin with a five-character SQL state and one separator:
    // characters 0 to 4 become the state, the text from index 6 on becomes the message, and the
    // code is negated. A message shorter than six characters makes substring throw
    // StringIndexOutOfBoundsException.
    return new SqlException(cause, message.substring(6), message.substring(0, 5), -actualNumber);
  }

  public ApiException reportSyntaxError(int line, int column)
  {
    // Line and column are boxed into the argument array in that order.
    return ExceptionFactory.newException(ErrorCodes.REPORT_SYNTAX_ERROR, new Object [] { line, column });
  }

  public ApiException connectionStringSyntax(int column)
  {
    return ExceptionFactory.newException(9501, new Object [] { column });
  }

  public ApiException keywordNotSupported(String option)
  {
    return ExceptionFactory.newException(9502, new Object [] { option });
  }

  public ApiException invalidConnectionOptionValue(String option)
  {
    return ExceptionFactory.newException(9503, new Object [] { option });
  }

  public ApiException invalidConnectionOptionValueShowValue(String option, String value)
  {
    // Like invalidConnectionOptionValue, but also passes the offending value.
    return ExceptionFactory.newException(9551,
                              new Object [] { option, value });
  }

  public ApiException connectOptionOutOfRange(String keyword, int lowerBound, int upperBound)
  {
    // Passes the keyword and both bounds, in that order, as message arguments.
    return ExceptionFactory.newException(ErrorCodes.CONNECT_OPTION_OUT_OF_RANGE, new Object [] { keyword, lowerBound,
        upperBound });
  }

  public ApiException valueAccessFailed(Exception e)
  {
    // Only the exception's message is passed on; the exception itself is not kept as a cause.
    return ExceptionFactory.newException(ErrorCodes.VALUE_ACCESS_FAILED, new Object [] { e.getMessage() });
  }

  public static ApiException xmlStreamError(XMLStreamException e)
  {
    String message = e.getMessage();
    // Unlike most methods here, this keeps the XMLStreamException as the cause and passes
    // component 0.
    return com.ellefen.sforce.phoenix.sql.error.ErrorFactory.error(e, ErrorCodes.XML_STREAM_ERROR, 0, new Object [] { message });
  }

  public ApiException timeoutRetryWarning(int seconds)
  {
    return ExceptionFactory.newException(ErrorCodes.TIMEOUT_RETRY_WARNING, new Object [] { seconds });
  }

  public ApiException bulkJobTimeout(String jobId)
  {
    // Goes through the SQL layer's error method rather than ExceptionFactory, with the job id as
    // the only argument.
    return com.ellefen.sforce.phoenix.sql.error.ErrorFactory.error(ErrorCodes.BULK_JOB_TIMEOUT, jobId);
  }

  public ApiException invalidParameterChoiceValue(String parameterName, String choice)
  {
    return ExceptionFactory.newException(ErrorCodes.INVALID_PARAMETER_CHOICE, new Object [] { parameterName, choice });
  }

  public ApiException badModifierForType(String modifier, String type)
  {
    return ExceptionFactory.newException(ErrorCodes.BAD_MODIFIER_FOR_TYPE, new Object [] { modifier, type });
  }

  public ApiException badTypeForStandardColumn(String columnName, String requiredType)
  {
    return ExceptionFactory.newException(ErrorCodes.BAD_TYPE_FOR_STANDARD_COLUMN, new Object [] { columnName, requiredType });
  }

  public static ApiException badFileVersionNumber(String actualVersion, int majVersion, int minVersion)
  {
    return ExceptionFactory.newException(ErrorCodes.BAD_FILE_VERSION_NUMBER,
                              new Object [] { actualVersion, majVersion, minVersion });
  }

  public static ApiException numberOutOfRangeError(Object value)
  {
    return ExceptionFactory.newException(ErrorCodes.NUMBER_OUT_OF_RANGE_ERROR, new Object [] { value });
  }

  public ApiException numberOutOfRangeWarning(Object original, Object actual)
  {
    return ExceptionFactory.newException(ErrorCodes.NUMBER_OUT_OF_RANGE_WARNING, new Object [] { original, actual });
  }

  public static ApiException missingRelationshipInNative( 
                              String relationshipName, String tableName)
  {
    return ExceptionFactory.newException(ErrorCodes.MISSING_RELATIONSHIP_IN_NATIVE,
                              new Object [] { relationshipName, tableName });
  }

  public ApiException columnLimitExceeded(int count)
  {
    return ExceptionFactory.newException(ErrorCodes.COLUMN_LIMIT_EXCEEDED, new Object [] { count });
  }

  public ApiException queryTooLong(int length)
  {
    return ExceptionFactory.newException(ErrorCodes.QUERY_TOO_LONG, new Object [] { length });
  }

  public ApiException idRestrictedType(String name)
  {
    return ExceptionFactory.newException(ErrorCodes.ID_RESTRICTED_TYPE, new Object [] { name });
  }

  public ApiException missingRequiredFileValue(String expectedHeader)
  {
    return ExceptionFactory.newException(ErrorCodes.MISSING_REQUIRED_FILE_VALUE, new Object [] { expectedHeader });
  }

  public static ApiException unsupportedDatabaseVersion(String databaseName)
  {
    return ExceptionFactory.newException(ErrorCodes.UNSUPPORTED_DATABASE_VERSION, new Object [] { databaseName });
  }

  public static ApiException unsupportedCommand(String commandName)
  {
    // Passes an empty string as the second message argument.
    return ExceptionFactory.newException(ErrorCodes.UNSUPPORTED_COMMAND, new String [] { commandName, "" }); //$NON-NLS-1$
  }

  public ApiException unsupportedTableCommand(String commandName)
  {
    // Same code and arguments as the static unsupportedCommand.
    return ExceptionFactory.newException(ErrorCodes.UNSUPPORTED_COMMAND, new String [] { commandName, "" }); //$NON-NLS-1$
  }

  public static ApiException protocolVersionMismatch(int major, int minor)
  {
    return ExceptionFactory.newException(ErrorCodes.PROTOCOL_VERSION_MISMATCH, new Object [] { major, minor });
  }

  public static ApiException streamingNotAllowed()
  {
    return com.ellefen.sforce.phoenix.sql.error.ErrorFactory.error(ErrorCodes.STREAMING_NOT_ALLOWED);
  }

  public static ApiException optionIgnored(String option, Object oldValue, Object newValue)
  {
    // The option name appears twice, first and third, with the old value between them and the new
    // value last.
    return ExceptionFactory.newException(ErrorCodes.OPTION_IGNORED, new Object [] { option, oldValue, option, newValue });
  }

  @Deprecated
  public ApiException newException(Throwable cause, String message, String sqlState, int errorCode)
  {
    throw new SqlException(cause, message, sqlState, errorCode);
  }
}
