/*
 * Builds the ApiException objects, as SqlException, that report SQL errors from numeric codes and
 * message bundles. The bundle entries are expected to start with a five-character SQLState and one
 * separator character, followed by the text. getResourceString fetches an entry, and getMessage
 * can append a sub-code entry and fill $$ placeholders. The error and parseError overloads then
 * split off the state, mostly negate the code, and log at CONFIG when the current Session has a
 * logger that accepts that level. getCode runs the lookup in reverse, from a SQLState to a code,
 * by reflecting over ErrorCodes.
 */
package com.ellefen.sforce.phoenix.sql.error;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.lib.StringConverter;
import com.ellefen.sforce.phoenix.sql.resources.ResourceBundleHandler;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.lang.reflect.Field;
import java.util.logging.Level;

public abstract class ErrorFactory {

   public static boolean verboseErrors = false;
   /**
    * Gates printSystemOut; it is off by default, so that method prints nothing until a caller sets
    * it to true.
    */
   public static boolean systemOutEnabled =  false;

   private static final String  sqlStateBundleName   = "sql-state-messages";
   /**
    * The bundle handles are resolved once at class initialisation and reused by getResourceString
    * for every lookup.
    */
   private static final int     sqlStateBundleId = ResourceBundleHandler.getBundleHandle( sqlStateBundleName, null);
   /**
    * Not final, so code in this package can repoint the cloud bundle; changing cloudBundleName
    * alone does not refresh cloudBundleId.
    */
   static        String  cloudBundleName = "cloud-error-messages";
   static        int     cloudBundleId = ResourceBundleHandler.getBundleHandle( cloudBundleName, null);

   /**
    * insertStrings replaces this marker once per supplied parameter, from left to right.
    */
   protected static final String placeholderToken = "$$";

   /**
    * The length of the SQLState at the start of a message.
    */
   protected static final int    sqlStateLength  = 5;
   /**
    * The width of the numeric message resource key.
    */
   protected static final int    messageIdWidth  = 4;
   /**
    * Sub-codes at or above this value replace the main error code.
    */
   protected static final int    codeThreshold  = 11;

   /**
    * Create a RuntimeException carrying the message of the given error.
    */
   public static RuntimeException runtimeError(int index,   String param) {
      ApiException e = error( index, param);
      // Only the message text survives; the SQLState and the negated code held by the ApiException
      // are dropped.
      return new RuntimeException( e.getMessage());
   }
   /**
    * Create an error for the given code and detail text.
    */
   public static ApiException error( int index, String param) {
      return error( null, index, param);
   }

   /**
    * Create an error for the given cause, code and detail text.
    */
   public static ApiException error( Throwable t, int index, String param) {
      // For an entry "ABCDE Text" and param "x", the message becomes "ABCDE Text: x". The return
      // takes "ABCDE" as the SQLState and "Text: x", from index 6, as the text, with vendor code
      // -index.
      String message = getMessage( index);
      
      if (param != null) {
         message += ": " + param;
      }
      
      Session session = com.ellefen.sforce.phoenix.sql.Session.current();
      QueuedLogger logger  = null == session? null: session.getLogBuilder();
      
      // Logging happens only when Session.current() yields a session whose logger accepts CONFIG;
      // otherwise the error is built without a log line.
      if (logger != null && logger.isLoggable(Level.CONFIG)) {
         logger.startLogMessage(message);
         if ( t != null) {
            logger.log(Level.CONFIG, "Error.error", t);
         } else {
            logger.log(Level.CONFIG, "Error.error");
         }
      }
      
      // The message starts with the SQLState and a separator; split them apart.
      return new SqlException( t, message.substring(messageIdWidth+2), message.substring(0, sqlStateLength), - index);
   }

   public static ApiException parseError(int index, String param, int lineNumber) {
      String message = getMessage( index);
      if (param != null) {
         message += ": " + param;
      }
      
      // Append the line number
      if ( lineNumber > 1 ) {
         // For lineNumber 1 or less nothing is added; for 7 the message gets " :", the errorCode24
         // entry as returned, and "7", all before the split, so the suffix lands in the text.
         String lineString = getMessage(ErrorCodes.errorCode24);
         message += " :" + lineString + String.valueOf(lineNumber);
      }

      Session session = com.ellefen.sforce.phoenix.sql.Session.current();
      QueuedLogger logger  = null == session? null: session.getLogBuilder();
      
      if (logger != null && logger.isLoggable(Level.CONFIG)) {
         logger.startLogMessage(message);
         logger.log(Level.CONFIG, "Error.parseError");
      }
      
      return new SqlException( null, message.substring(messageIdWidth+2), message.substring(0, sqlStateLength), - index);
   }


   public static ApiException error( int errorCode) {
      // Shorthand for the four-argument form with no cause, sub-code 0 (no appended entry) and no
      // placeholders.
      return error( null, errorCode, 0, null);
   }

   public static ApiException error( int errorCode, Throwable e) {
      String message = getMessage( errorCode, 0, null );
      
      Session session = com.ellefen.sforce.phoenix.sql.Session.current();
      QueuedLogger logger  = null == session? null: session.getLogBuilder();
      
      if (logger != null && logger.isLoggable(Level.CONFIG)) {
         logger.startLogMessage(message);
         if (e != null) {
            logger.log(Level.CONFIG, "Error.error", e);
         }
         else{
            logger.log(Level.CONFIG, "Error.error");
         }
      }

      // On this path the text is e.toString() and the bundle entry supplies only the SQLState.
      return new SqlException(e , e.toString(), message.substring( 0, sqlStateLength),  -errorCode);
   }

   public static ApiException error( Throwable t, int errorCode, int subErrorCode, Object[] params) {

      // The SQLState always comes from errorCode's entry, because the sub-code entry is appended
      // after it.
      String message = getMessage( errorCode, subErrorCode, params);
      // Sub-codes from codeThreshold upward take the place of the main code
      int returnErrorCode = subErrorCode < codeThreshold ? errorCode : subErrorCode;

      Session session = com.ellefen.sforce.phoenix.sql.Session.current();

      QueuedLogger logger  = null == session? null: session.getLogBuilder();

      if (logger != null && logger.isLoggable( Level.CONFIG )) {
         logger.startLogMessage( message);

         if (t != null) {
            logger.log( Level.CONFIG, "Error.error", t);
         } else {
            logger.log( Level.CONFIG, "Error.error");
         }
      }

      // For example, errorCode 5501 with subErrorCode 3 reports -5501, and with subErrorCode 481
      // reports -481.
      return new SqlException( t, message.substring( messageIdWidth+2), message.substring( 0, sqlStateLength), -returnErrorCode);
   }

   public static ApiException parseError( int errorCode, int subErrorCode, int lineNumber, Object[] params) {

      String message = getMessage( errorCode, subErrorCode, params );

      // Append the line number
      if ( lineNumber > 1 ) {
         String lineString = getMessage( ErrorCodes.errorCode24 );
         message += " :" + lineString + String.valueOf(lineNumber);
      }

      // Sub-codes from codeThreshold upward take the place of the main code
      int returnErrorCode = subErrorCode < codeThreshold ? errorCode : subErrorCode;

      Session session = com.ellefen.sforce.phoenix.sql.Session.current();
      QueuedLogger logger  = null == session? null: session.getLogBuilder();
      
      if (logger != null && logger.isLoggable(Level.CONFIG)) {
         logger.startLogMessage(message);
         logger.log(Level.CONFIG, "Error.parseError");
      }
      
      // Unlike error, this path attaches no cause.
      return new SqlException( null, message.substring(messageIdWidth+2), message.substring(0, sqlStateLength), - returnErrorCode);
   }

   public static ApiException error( int index, int subIndex) {
      // The sub-code entry is fetched whole and passed as the detail, so it follows ": " in the
      // text, including its own leading characters.
      return error( index, getMessage( subIndex));
   }

   public static ApiException error( String message, String sqlState) {
      // A state that matches nothing (-1) or only a code under 1000 is reported as 5800.
      int errorCode = getCode( sqlState) ;

      if (errorCode < 1000) {
         errorCode = 5800;
      }

      if (message == null) {
         // A null message is replaced by the whole bundle entry, SQLState prefix included, because
         // this path does no split.
         message = ErrorFactory.getMessage( errorCode);
      }

      Session session = com.ellefen.sforce.phoenix.sql.Session.current();
      QueuedLogger logger  = null == session? null: session.getLogBuilder();

      if (logger != null && logger.isLoggable( Level.CONFIG )) {
         logger.startLogMessage( message);
         logger.log( Level.CONFIG, "Error.error");
      }

      // Unlike the other overloads, the vendor code stays positive and the caller's sqlState is
      // used as given.
      return new SqlException(null, message, sqlState, errorCode);
   }

   private static String insertStrings( String poorMessage, Object[] constituents) {
      // Each constituent replaces the next $$. Constituents beyond the last marker are dropped by
      // the break, and leftover markers stay in the text. For example, "a $$ b $$" with {"x"}
      // finds $$ at 2, appends "a " and "x", moves current to 4, then copies " b $$" unchanged.
      StringBuilder sb = new StringBuilder( poorMessage.length()+ 32);
      int current = 0;
      int l = poorMessage.length();

      for (Object s:  constituents) {
         int next = poorMessage.indexOf( ErrorFactory.placeholderToken, current);

         if (next == -1) {
            break;
         }

         sb.append( poorMessage.substring(current, next));
         // A null constituent is written as fixed text instead of "null".
         sb.append( s == null ? "null exception message": s.toString());
         current = next + ErrorFactory.placeholderToken.length();
      }

      sb.append( poorMessage.substring( current, l));
      return sb.toString();
   }

   public static String getMessage( int code) {
      return getResourceString( code);
   }

   public static String getStateString( int errorCode) {
      // Uses only the main entry, which must have at least sqlStateLength characters.
      return getMessage( errorCode, 0, null).substring( 0, sqlStateLength);
   }

   public static String getMessage( int errorCode, int subCode, Object[] constituents) {
      String sqlMessage = getResourceString( errorCode);

      if (subCode != 0) {
         // A subCode of 0 means none; any other value appends that entry directly, with no
         // separator, before the placeholders are filled.
         sqlMessage += getResourceString( subCode);
      }

      if (null != constituents) {
         sqlMessage = ErrorFactory.insertStrings( sqlMessage, constituents);
      }

      return sqlMessage ;
   }

   private static String getResourceString( int code) {
      // The key is the code zero-padded by StringConverter to width messageIdWidth, so both
      // bundles are keyed by fixed-width numeric strings.
      String key         = StringConverter.toZeroPaddedString( code, sqlStateLength -1, messageIdWidth);
      String resourceBundleMessage;

      // Codes under 9000 come from sql-state-messages and all others from cloud-error-messages.
      if (code < 9000) {
         resourceBundleMessage = ResourceBundleHandler.getString( sqlStateBundleId, key);
      } else {
         resourceBundleMessage = ResourceBundleHandler.getString( cloudBundleId, key);
      }

      return resourceBundleMessage;
   }

   /**
    * Convert the error of a result to an Exception
    */
   public static ApiException error( Result r) {
      SqlException se = r.getException();

      // The result's own exception is returned only when its code, message and SQLState all match
      // the result. Otherwise a new SqlException is built from the result's fields, with that
      // exception, possibly null, as the cause.
      if (se == null || r.getErrorCode() != se.getErrorCode() || !CoreUtils.sameString( r.getMainString(), se.getMessage()) || !CoreUtils.sameString( r.getSubString(), se.getSQLState())) {
         return new SqlException( r.getException(), r.getMainString(), r.getSubString(), r.getErrorCode());
      } else {
         return r.getException();
      }
   }

   public static void printSystemOut(final String text) {

      if (systemOutEnabled ) {
         System.out.println(text);
      }
   }

   /**
    * Scans the declared fields of ErrorCodes in order. The first code whose bundle entry starts
    * with sqlState supplies the value. Returns -1 when no code matches or a field cannot be read.
    */
   public static int getCode( String sqlState) {

      try {
         for (final Field f: ErrorCodes.class.getDeclaredFields()) {
            // getInt ignores its argument for a static field; the same entry is fetched again on a
            // match to return the value.
            String n = getResourceString( f.getInt( ErrorCodes.class));

            // Class.getDeclaredFields promises no order, so when several entries start with the
            // same SQLState, the code returned is whichever comes first in that array.
            if (n != null && n.startsWith(sqlState)) {
               return f.getInt( ErrorCodes.class);
            }
         }
      } catch (IllegalAccessException e) {
         return -1;
      }
      return -1;
   }

}
