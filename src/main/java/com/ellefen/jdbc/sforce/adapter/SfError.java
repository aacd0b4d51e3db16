/*
 * Turns Salesforce SOAP faults, web-service and socket failures, bulk, report-list and metadata
 * errors, and per-row save errors into the driver's ApiException or ErrorDetail, each carrying a
 * SQLState and a driver error code. Static maps give SQLStates for StatusCode values and, for the
 * driver codes, a fixed log text and SQLState. Each method picks a state from the message text,
 * the exception cause or a flag, logs through the inherited logBuilder at CONFIG, and passes the
 * parts to the inherited newException. The methods return the exception instead of throwing it,
 * leaving the throw to the caller.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.javax.xml.ws.WebServiceException;
import com.ellefen.sforce.externals.org.apache.http.conn.ConnectTimeoutException;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.sforce.soap.partner.StatusCode;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.fault.ExceptionCode;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.logging.Level;

public class SfError extends ErrorFactory {
    static String footprint = "$Revision$";

    /**
     * Standard SQLSTATE values: 08S01 is a communication link failure, HY000 a general error,
     * HYT00 a timeout expired and HYT01 a connection timeout expired.
     */
    static final String SQL_STATE_CONNECTION_LOST = "08S01";
    static final String SQL_STATE_GENERAL_ERROR = "HY000";
    static final String SQL_STATE_TIMEOUT = "HYT00";
    static final String SQL_STATE_CONNECTION_TIMEOUT = "HYT01";

    /**
     * 28000 is invalid authorization and 23000 an integrity constraint violation.
     */
    static final String SQL_STATE_INVALID_AUTHORIZATION = "28000";
    static final String SQL_STATE_INTEGRITY_VIOLATION = "23000";
    // The server rejected the connection
    static final String SQL_STATE_SERVER_REJECTED = "08004";
    /**
     * 22003 is a numeric value out of range and 22001 string data right truncation.
     */
    static final String SQL_STATE_NUMERIC_OUT_OF_RANGE = "22003";
    static final String SQL_STATE_STRING_TOO_LONG = "22001";

    // Driver error codes, range 10004 - 10024
    static final int MALFORMED_URL_CODE = 10004;
    static final int ROW_ERROR_CODE = 10005;
    static final int HTTP_REQUEST_ERROR_CODE = 10006;
    static final int HTTP_ERROR_CODE = 10007;
    static final int BULK_ERROR_CODE = 10008;
    static final int SAX_ERROR_CODE = 10009;
    static final int PARSER_CONFIGURATION_ERROR_CODE = 10010;
    static final int BULK_REQUEST_ERROR_CODE = 10011;
    static final int REPORT_LIST_ERROR_CODE = 10012;
    static final int METADATA_ERROR_CODE = 10013;
    static final int UNEXPECTED_ERROR_CODE = 10014;
    static final int LOGIN_FAULT_CODE = 10015;
    static final int INVALID_ID_CODE = 10016;
    static final int INVALID_FIELD_CODE = 10017;
    public static final int MALFORMED_QUERY_CODE = 10018;
    static final int INVALID_SOAP_OBJECT_CODE = 10019;
    static final int PRIVILEGED_ACTION_ERROR_CODE = 10020;
    static final int INVALID_QUERY_LOCATOR_CODE = 10021;
    static final int GENERAL_ERROR_CODE = 10022;
    static final int WEB_SERVICE_ERROR_CODE = 10023;
    /**
     * A new code needs entries in both ERROR_MESSAGES and ERROR_SQL_STATES; otherwise throwSfError
     * logs null text and passes a null state.
     */
    static final int INCOMPATIBLE_CONFIG_OPTIONS_CODE = 10024;

    // Map from ExceptionCode to SQLState value
    private static HashMap<ExceptionCode, String> EXCEPTION_CODE_SQL_STATES = new HashMap<ExceptionCode, String>();
    static {
        // Only these three exception codes have entries, and HashMap.get returns null for any
        // other code.
        EXCEPTION_CODE_SQL_STATES.put(ExceptionCode.INVALID_LOGIN,
            SQL_STATE_INVALID_AUTHORIZATION);
        EXCEPTION_CODE_SQL_STATES.put(ExceptionCode.INVALID_SESSION_ID,
            SQL_STATE_CONNECTION_LOST);
        EXCEPTION_CODE_SQL_STATES.put(ExceptionCode.QUERY_TIMEOUT,
            SQL_STATE_TIMEOUT);
    }

    // Map from StatusCode to SQLState value
    private static HashMap<StatusCode, String> STATUS_CODE_SQL_STATES = new HashMap<StatusCode, String>();
    static {
        // Duplicate values and field integrity failures both map to 23000; a status code without
        // an entry falls back to HY000 in getRowError and mapStatusCodeToSqlState.
        STATUS_CODE_SQL_STATES.put(StatusCode.DUPLICATE_VALUE,
            SQL_STATE_INTEGRITY_VIOLATION);
        STATUS_CODE_SQL_STATES.put(StatusCode.FIELD_INTEGRITY_EXCEPTION,
            SQL_STATE_INTEGRITY_VIOLATION);
        STATUS_CODE_SQL_STATES.put(StatusCode.NUMBER_OUTSIDE_VALID_RANGE,
            SQL_STATE_NUMERIC_OUT_OF_RANGE);
        STATUS_CODE_SQL_STATES.put(StatusCode.STRING_TOO_LONG,
            SQL_STATE_STRING_TOO_LONG);
    }

    /** Error Messages used when we throw our own exceptions */
    private static HashMap<Integer, String> ERROR_MESSAGES = new HashMap<Integer, String>();
    static {
        ERROR_MESSAGES.put(MALFORMED_URL_CODE,"Malformed URL Code");
        // The text for row errors is empty, so a throwSfError log for this code carries no
        // description.
        ERROR_MESSAGES.put(ROW_ERROR_CODE,"");
        ERROR_MESSAGES.put(HTTP_REQUEST_ERROR_CODE,"HTTP request error");
        ERROR_MESSAGES.put(HTTP_ERROR_CODE,"HTTP error");
        ERROR_MESSAGES.put(BULK_ERROR_CODE,"Bulk error");
        ERROR_MESSAGES.put(SAX_ERROR_CODE,"SAX Exception");
        ERROR_MESSAGES.put(PARSER_CONFIGURATION_ERROR_CODE,"Parser Configuration error");
        ERROR_MESSAGES.put(BULK_REQUEST_ERROR_CODE,"Bulk request error");
        ERROR_MESSAGES.put(REPORT_LIST_ERROR_CODE,"Report List error");
        ERROR_MESSAGES.put(METADATA_ERROR_CODE,"Metadata error");
        ERROR_MESSAGES.put(UNEXPECTED_ERROR_CODE,"Unexpected error");
        ERROR_MESSAGES.put(LOGIN_FAULT_CODE,"Login fault");
        ERROR_MESSAGES.put(INVALID_ID_CODE,"Invalid Id");
        ERROR_MESSAGES.put(INVALID_FIELD_CODE,"Invalid field");
        ERROR_MESSAGES.put(MALFORMED_QUERY_CODE,"Malformed Query");
        ERROR_MESSAGES.put(INVALID_SOAP_OBJECT_CODE,"Invalid Soap Object");
        ERROR_MESSAGES.put(PRIVILEGED_ACTION_ERROR_CODE,"Previleged action error");
        ERROR_MESSAGES.put(INVALID_QUERY_LOCATOR_CODE,"Invalid query locator");
        ERROR_MESSAGES.put(GENERAL_ERROR_CODE,"General error");
        ERROR_MESSAGES.put(WEB_SERVICE_ERROR_CODE,"Web service error");
        ERROR_MESSAGES.put(INCOMPATIBLE_CONFIG_OPTIONS_CODE,"Incompatible config option values");
    }

    /** SQL States used when we throw our own exceptions */
    private static HashMap<Integer, String> ERROR_SQL_STATES = new HashMap<Integer, String>();
    static {
        ERROR_SQL_STATES.put(MALFORMED_URL_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(ROW_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(HTTP_REQUEST_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(HTTP_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(BULK_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(SAX_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(PARSER_CONFIGURATION_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(BULK_REQUEST_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(REPORT_LIST_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(METADATA_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(UNEXPECTED_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        // Login faults are the only driver code mapped to 28000; every other code maps to HY000.
        ERROR_SQL_STATES.put(LOGIN_FAULT_CODE, SQL_STATE_INVALID_AUTHORIZATION);
        ERROR_SQL_STATES.put(INVALID_ID_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(INVALID_FIELD_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(MALFORMED_QUERY_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(INVALID_SOAP_OBJECT_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(PRIVILEGED_ACTION_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(INVALID_QUERY_LOCATOR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(GENERAL_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(WEB_SERVICE_ERROR_CODE, SQL_STATE_GENERAL_ERROR);
        ERROR_SQL_STATES.put(INCOMPATIBLE_CONFIG_OPTIONS_CODE, SQL_STATE_GENERAL_ERROR);
    }

    /**
     * The logger becomes the inherited logBuilder that every method here, and SfContent, logs
     * through.
     */
    SfError(QueuedLogger logBuilder) {
        super("SForce", logBuilder);
    }

    /**
     * A message beginning with "INVALID_SESSION_ID:" is reported as 08S01, marking the connection
     * as lost; any other message, including null, stays HY000.
     */
    ApiException unexpectedErrorFault(UnexpectedErrorFault udex) {
        String message = udex.getMessage();
        String sqlState = SQL_STATE_GENERAL_ERROR;
        if (message != null && message.startsWith("INVALID_SESSION_ID:")) {
            sqlState = SQL_STATE_CONNECTION_LOST;
        }

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.log(Level.CONFIG, message, udex);
        }
        return newException(udex, message, sqlState, UNEXPECTED_ERROR_CODE);
    }

    /**
     * isConnecting sets both the fallback state and the timeout state. With no cause, connecting
     * gives 08004 with the wrapper's own message; a SocketTimeoutException cause gives HYT01 when
     * connecting and HYT00 otherwise.
     */
    ApiException webServiceException(WebServiceException wse,
            boolean isConnecting) {
        String message = wse.getMessage();
        String sqlState = isConnecting
            ? SQL_STATE_SERVER_REJECTED : SQL_STATE_GENERAL_ERROR;

        // Dig deeper to get the root cause.
        Throwable cause = wse.getCause();
        if (cause != null) {
            // The cause's toString replaces the message, so the text starts with the cause's class
            // name.
            message = cause.toString();
            if (cause instanceof SocketTimeoutException
                    || (cause instanceof ConnectTimeoutException)) {
                if (isConnecting) {
                    sqlState = SQL_STATE_CONNECTION_TIMEOUT;
                } else {
                    sqlState = SQL_STATE_TIMEOUT;
                }
            }
            // This check runs after the timeout check, so a cause that is a SocketException ends
            // as 08S01 whatever isConnecting says.
            if (cause instanceof SocketException) {
                sqlState = SQL_STATE_CONNECTION_LOST;
            }
        }
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.log(Level.CONFIG, message, wse);
        }
        return newException(wse, message, sqlState, WEB_SERVICE_ERROR_CODE);
    }

    /**
     * No cause is attached, and the HTTP status appears only in the text: 503 gives "HTTP Request
     * Error: 503".
     */
    ApiException httpRequestError(int httpCode) {
        String message = "HTTP Request Error: " + httpCode;
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage()
                .addText(message)
                .log(Level.CONFIG, "SfError.httpRequestError");
        }
        return newException(null, message, SQL_STATE_GENERAL_ERROR,
            HTTP_REQUEST_ERROR_CODE);
    }

    /**
     * cause must be non-null, because its getMessage supplies the exception text. Unlike
     * webServiceException, a timeout gives HYT00 with no connect-time variant, and a
     * SocketException overrides it with 08S01.
     */
    ApiException socketOrIOException(IOException cause) {
        // The fallback state is read from the base factory using 467, the same number later passed
        // as the error code.
        String sqlState = ErrorFactory.getMessage(467);
        String details = "IO exception";
        if (cause instanceof SocketTimeoutException
                || (cause instanceof ConnectTimeoutException)) {
            sqlState = SQL_STATE_TIMEOUT;
            details = "Timeout exception";
        }
        if (cause instanceof SocketException) {
            sqlState = SQL_STATE_CONNECTION_LOST;
            details = "Socket exception";
        }
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage("SfError.socketOrIOException")
                .log(Level.CONFIG, details, cause);
        }
        return newException(cause, cause.getMessage(), sqlState,
                467);
    }

    /**
     * Builds a per-row detail instead of an exception: the SQLState goes into setName and
     * ROW_ERROR_CODE into setSize, next to the row and column positions.
     */
    ErrorDetail getRowError(int lineNo, int colNo, com.sforce.soap.partner.Error errSrc) {
        String msg = errSrc.getMessage();
        String state = STATUS_CODE_SQL_STATES.get(errSrc.getStatusCode());
        if (state == null) {
            state = SQL_STATE_GENERAL_ERROR;
        }
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage().addText(msg)
                .log(Level.CONFIG, "SfError.getRowError");
        }
        ErrorDetail detail = new ErrorDetail(lineNo, colNo);
        detail.setMessage(msg);
        detail.setName(state);
        detail.setSize(ROW_ERROR_CODE);
        return detail;
    }

    // bulkError - used for generalized errors within Bulk.
    // SQL State is SQL_STATE_GENERAL_ERROR
    ApiException bulkError(String message) {
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage()
                .addText(message)
                .log(Level.CONFIG, "SfError.bulkError");
        }
        return newException(null, message, SQL_STATE_GENERAL_ERROR,
            BULK_ERROR_CODE);
    }

    // bulkRequestError - this is used to package the error code and message
    // into an exception.
    ApiException bulkRequestError(String code, String message) {
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage()
                .addText("Bulk Request Code: " + code + " Message: " + message)
                .log(Level.CONFIG, "SfError.bulkRequestError");
        }

        // The match ignores case. A session error gets a fixed message and 08S01; any other code
        // gets HY000 and the text "code: message", where a null code prints as "null".
        if (code != null && code.equalsIgnoreCase("InvalidSessionId")) {
            return newException(null, "InvalidSessionId",
                SQL_STATE_CONNECTION_LOST,
                BULK_REQUEST_ERROR_CODE);
        }
        return newException(null, code + ": " + message,
                SQL_STATE_GENERAL_ERROR, BULK_REQUEST_ERROR_CODE);
    }

    /**
     * Uses the same lookup and fallback as getRowError: STRING_TOO_LONG gives 22001, and an
     * unmapped code gives HY000.
     */
    static String mapStatusCodeToSqlState(StatusCode code) {
        String state = STATUS_CODE_SQL_STATES.get(code);
        if (state == null) {
            state = SQL_STATE_GENERAL_ERROR;
        }
        return state;
    }

    /**
     * message must be non-null, since startsWith is called on it before any logging.
     */
    ApiException reportListError(String message) {
        String sqlState = SQL_STATE_GENERAL_ERROR;
        // A session timeout means the connection is lost
        if (message.startsWith("Session timed out")) {
            sqlState = SQL_STATE_CONNECTION_LOST;
        }
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage()
                .addText(message)
                .log(Level.CONFIG, "SfError.reportListError");
        }
        return newException(null, message, sqlState, REPORT_LIST_ERROR_CODE);
    }

    /**
     * The code is joined by string concatenation, so its toString forms the prefix and a null code
     * prints as "null".
     */
    ApiException metaDataError(com.sforce.soap._2006._04.metadata.StatusCode code,
            String message) {
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage()
                .addText("MetaData Request Code: " + code + " Message: " + message)
                .log(Level.CONFIG, "SfError.metaDataError");
        }
        return newException(null, code + ": " + message,
                SQL_STATE_GENERAL_ERROR, METADATA_ERROR_CODE);
    }

    /**
     * For example, option1 "A", value1 "x", option2 "B" and value2 "y" produce the message
     * "Incompatible config option values: A=x is incompatible with B=y".
     */
    ApiException incompatibleConfigOptionValues(String option1, String value1,
            String option2, String value2) {
        String message = String.format(
            "Incompatible config option values: %s=%s is incompatible with %s=%s",
            option1, value1, option2, value2);
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage()
                .addText(message)
                .log(Level.CONFIG, "SfError.incompatibleConfigOptionValues");
        }
        return newException(null, message, SQL_STATE_GENERAL_ERROR,
            INCOMPATIBLE_CONFIG_OPTIONS_CODE);
    }

    /**
     * Returns the exception rather than throwing it. The log text comes from ERROR_MESSAGES and
     * the SQLState from ERROR_SQL_STATES, both looked up by code; at FINE the full stack trace is
     * also logged as one string.
     */
    ApiException throwSfError(Exception ex, int code) {
        String message = ex.getMessage();
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(message)
            .log(Level.CONFIG, ERROR_MESSAGES.get(code), ex);
        }
        if (logBuilder.isLoggable(Level.FINE)) {
            // 2000 is only the starting capacity; the StringWriter grows as the trace is written.
            StringWriter writer = new StringWriter(2000);
            ex.printStackTrace(new PrintWriter(writer));
            logBuilder.log(Level.FINE, writer.getBuffer().toString());
        }
        return newException(ex, message, ERROR_SQL_STATES.get(code), code);
    }

}
