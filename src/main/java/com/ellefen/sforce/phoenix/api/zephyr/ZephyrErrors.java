/*
 * Builds driver-specific ApiExceptions on top of ErrorFactory, which provides the logger and
 * state(). Each method either hands off to a parent helper or follows one scheme: compose a
 * message, log it at CONFIG level only when that level is loggable, and return an exception with a
 * 99xx error code. Most take the SQLSTATE from state(errorCode); loginFailed alone picks it from
 * the HTTP status. The exceptions are returned, and callers throw them, as
 * ServiceHandler.fetchRows does.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;

import java.io.IOException;
import java.util.logging.Level;

public class ZephyrErrors extends ErrorFactory {
    private static String footprint = "$Revision$";

    public ZephyrErrors(String driver, QueuedLogger logBuilder) {
        super (driver, logBuilder);
    }

    /**
     * Passes all four arguments unchanged to the parent's socket helper.
     */
    public ApiException socketError(IOException ioException, String addressString,
            String remoteAddressString, boolean connectFlag) {


        return super.socketIoException(ioException, addressString, remoteAddressString, connectFlag);
    }

    /**
     * Fills the {actual} and {limit} markers in limitType with each value's toString, so neither
     * value may be null. Example: "{actual} rows over {limit}" with 120 and 100 gives "120 rows
     * over 100", error code 9911.
     */
    public ApiException limitExceeded(String limitType, Object actual, Object limit) {
        int errorCode = 9911;
        String message =
                limitType.replace("{actual}", actual.toString()).replace("{limit}", limit.toString());

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(message).log(Level.CONFIG, "ZephyrError.zephyrLimitExceeded");
        }

        return ExceptionFactory.createException(message, state(errorCode), errorCode);
   }

    /**
     * Maps the HTTP status to a SQLSTATE: 400, 401, 403, 406 and 407 give 28000, 408 and 504 give
     * HYT01, any other status HY000; e.g. 401 yields 28000 with code 9919. The log pair uses the
     * status as key and the message as value.
     */
    public ApiException loginFailed(int responseCode, String message) {
        String sqlState;

        switch (responseCode) {
          case 400:
          case 401:
          case 403:
          case 406:
          case 407:
            sqlState = "28000"; // User authorization failure
            break;
          case 408:
          case 504:
            sqlState = "HYT01"; // connect timeout
            break;
          default:
            sqlState = "HY000";
            break;
        }

        if (this.logBuilder.isLoggable(Level.CONFIG)) {
          this.logBuilder.startLogMessage()
          .addLogPair(Integer.toString(responseCode), message)
          .log(Level.CONFIG, "ZephyrError.loginFailed");
        }
        return ExceptionFactory.createException(message, sqlState, 9919);
      }

    /**
     * Only the table name is logged; the returned message quotes it, e.g. orders gives: There is
     * no table named "orders".
     */
    public ApiException noSuchTable(String query_table) {
        int errorCode = 9910;

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(query_table).log(Level.CONFIG, "ZephyrError.zephyrNoSuchTableError");
        }

        return ExceptionFactory.createException("There is no table named \"" + query_table + '"', state(errorCode), errorCode);
    }

    /**
     * isConfig only picks the prefix; e.g. false, "timeout", "abc" gives "Error in session option
     * timeout: abc", code 9912.
     */
    public ApiException optionError(boolean isConfig, String optionName, String optionValue) {
        int errorCode = 9912;
        String prefix = (isConfig)
          ? "Error in configuration option "
          : "Error in session option ";

        String message = prefix + optionName + ": " + optionValue;

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(message).log(Level.CONFIG, "ZephyrError.zephyrOptionError");
        }

        return ExceptionFactory.createException(message, state(errorCode), errorCode);
    }

    /**
     * A hard quota error gets code 9914 and a soft one 9913; the message is passed through
     * unchanged.
     */
    public ApiException quotaError(String errorMessage, boolean hardQuotaError) {
        int errorCode = (hardQuotaError) ? 9914 : 9913;

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(errorMessage).log(Level.CONFIG, "ZephyrError.zephyrQuotaError");
        }

        return ExceptionFactory.createException(errorMessage, state(errorCode), errorCode);
    }

    public ApiException readOnlyError(String errorMessage) {
        int errorCode = 9909;

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(errorMessage).log(Level.CONFIG, "ZephyrError.zephyrReadOnlyError");
        }

        return ExceptionFactory.createException(errorMessage, state(errorCode), errorCode);
    }

    public ApiException reloginError(String msg) {
        int errorCode = 9915;

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(msg).log(Level.CONFIG, "ZephyrError.zephyrReloginError");
        }

        return ExceptionFactory.createException(msg, state(errorCode), errorCode);
    }

    /**
     * The message names serverId; code 9908.
     */
    public ApiException sslRequired(String serverId) {
        int errorCode = 9908;
        String message = "Connecting to " + serverId + " requires SSL in this configuration";

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(message).log(Level.CONFIG, "ZephyrError.zephyrRequiresSSL");
        }

        return ExceptionFactory.createException(message, state(errorCode), errorCode);
    }

    /**
     * Hands the message to the parent with null as the first argument; no log entry is made in
     * this method.
     */
    public ApiException responseError(String message) {
        return super.restResponseError(null, message);
    }

        public ApiException generalError(Exception e) {
            return super.restGeneralError(e);
        }

        /**
         * A null msg is replaced by a default naming the column; a non-null msg is used as given,
         * and column is then not used. Code 9920.
         */
        public ApiException missingMandatoryValue(String msg, String column) {
            int errorCode = 9920;
            if (msg == null) {
           msg = "Column \"" + column + "\" requires a value to complete this operation, but no value was supplied.";
         }

            if (logBuilder.isLoggable(Level.CONFIG)) {
                logBuilder.startLogMessage(msg).log(Level.CONFIG, "ZephyrError.zephyrMissingMandatoryValue");
            }
        return ExceptionFactory.createException(msg, state(errorCode), errorCode);
    }

    public ApiException incompatibleColumns(String msg) {
        int errorCode = 9921;

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(msg).log(Level.CONFIG, "zephyrIncompatibleColumns.incompatibleColumns");
        }

        return ExceptionFactory.createException(msg, state(errorCode), errorCode);
    }
}
