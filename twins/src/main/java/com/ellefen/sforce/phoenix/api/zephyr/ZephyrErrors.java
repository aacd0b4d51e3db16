/*
 * Builds the exceptions that REST data-source code throws. Most methods choose a message number,
 * compose the message text, log it at CONFIG level when that level is enabled, and return the
 * result of ErrorFactory.create with a SQL state. They do not throw it themselves; callers do, as
 * ZephyrBase.fetchRows does with noSuchTable. The socket, response and general variants instead
 * delegate to the inherited PhoenixError builders.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.PhoenixError;
import com.ellefen.sforce.phoenix.api.PhoenixException;
import com.ellefen.sforce.phoenix.api.core.LogBuilder;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Error generation methods.
 * Each method logs the error condition and builds the matching exception.
 */
public class ZephyrErrors extends PhoenixError {

static private String footprint = "$Revision$";

    /**
     * The logBuilder used by every logging method below is inherited, so it comes from what is
     * passed here.
     */
    public ZephyrErrors(String dsn, LogBuilder logb) {
        super(dsn, logb);
    }

    public PhoenixException socketError(IOException ioe, String addr, String baseUri, boolean proxy) {
        return super.socketIoException(ioe, addr, baseUri, proxy);
    }

    public PhoenixException limitExceeded(final String restAction, final Object actual, final Object limit) {
        final int mesgId = 9911;
        
        // Fills the {actual} and {limit} placeholders in the action text. For example, "Read
        // {actual} of {limit}" with 120 and 100 becomes "Read 120 of 100". Both values are
        // converted with toString, so a null one raises NullPointerException.
        String rights = restAction.replace("{actual}", actual.toString()).replace("{limit}", limit.toString());
        // The isLoggable check skips building the log message when CONFIG logging is off; the
        // exception is built either way.
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(rights).log(Level.CONFIG, "ZephyrError.zephyrLimitExceeded");
        return ErrorFactory.create(rights, state(mesgId), mesgId);
    }

    public PhoenixException loginFailed(final int statusCode, final String userName) {
        final int mesgId = 9919;
        
        String sqlState;
        // Chooses the SQL state from the HTTP status instead of from state(mesgId). The timeouts
        // 408 and 504 give HYT01. Denied-access codes, such as 401, give 28000. Any other status,
        // such as 500, falls to HY000.
        switch (statusCode) {
        case 408:
        case 504:
            sqlState = "HYT01";
            break;
            
        // These are cases where the user is denied access.      
        case 400:
        case 401:
        case 403:
        case 406:
        case 407:
            sqlState = "28000"; /* Invalid Authorization */
            break;
        default:
            sqlState = "HY000"; /* General Error */
            break;
        }
        
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder
                .startLogMessage()
                .addLogPair(Integer.toString(statusCode), userName)
                .log(Level.CONFIG, "ZephyrError.loginFailed");
        
        // The exception text is the user name alone; the status code appears only in the CONFIG
        // log pair.
        return ErrorFactory.create(userName, 
                                   sqlState, 
                                   mesgId);
    }

    public PhoenixException noSuchTable(final String objectName) {
        final int mesgId = 9910;
        
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(objectName).log(Level.CONFIG, "ZephyrError.zephyrNoSuchTableError");
        // For example, noSuchTable("Orders") produces the message: There is no table named
        // "Orders".
        return ErrorFactory.create("There is no table named \"" + objectName + '"', state(mesgId), mesgId);
    }

    public PhoenixException optionError(boolean isConfigOption, final String optionName, String optionValue) {
        final int mesgId = 9912;

        // isConfigOption selects the wording. For example, (true, "Timeout", "abc") gives "Error
        // in configuration option Timeout: abc", and false would say "session" instead.
        String fullName = "Error in " + (isConfigOption ? "configuration" : "session") + " option " + optionName + ": " + optionValue;
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(fullName).log(Level.CONFIG, "ZephyrError.zephyrOptionError");
        return ErrorFactory.create(fullName, state(mesgId), mesgId);
    }

    public PhoenixException quotaError(final String actionName, boolean upload) {
        // Uploads and other actions get separate numbers, 9914 and 9913, so state(msgId) and the
        // reported number tell the two apart.
        final int msgId = upload ? 9914 : 9913;

        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(actionName).log(Level.CONFIG, "ZephyrError.zephyrQuotaError");
        
        return ErrorFactory.create(actionName, state(msgId), msgId);
    }

    public PhoenixException readOnlyError(final String actionName) {
        final int mesgId = 9909;

        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(actionName).log(Level.CONFIG, "ZephyrError.zephyrReadOnlyError");
        return ErrorFactory.create(actionName, state(mesgId), mesgId);
    }
    
    public PhoenixException reloginError(final String message) {
        final int mesgId = 9915;
        
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(message).log(Level.CONFIG, "ZephyrError.zephyrReloginError");
        return ErrorFactory.create(message, state(mesgId), mesgId);
    }
    
    public PhoenixException sslRequired(String targetUri) {
        final int mesgId = 9908;

        final String mesg = "Connecting to " + targetUri + " requires SSL in this configuration";
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(mesg).log(Level.CONFIG, "ZephyrError.zephyrRequiresSSL");
        return ErrorFactory.create(mesg, state(mesgId), mesgId);
    }

    public PhoenixException responseError(String message) {
        return super.restResponseError(null, message);
    }

    public PhoenixException generalError(Exception ex) {
        return super.restGeneralError(ex);
    }

    public PhoenixException missingValue(String message, String colName) {
        final int mesgId = 9920;
        // A caller-supplied message takes precedence; colName is used only to build this default
        // text when message is null.
        if (message == null)
            message = "Column \"" + colName + "\" requires a value to complete this operation, but no value was supplied."; 
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(message).log(Level.CONFIG, "ZephyrError.zephyrMissingMandatoryValue");
        return ErrorFactory.create(message, state(mesgId), mesgId);
    }
    
    public PhoenixException incompatibleColumns(String actionName) {
    	final int mesgId = 9921;
    	
        if (logBuilder.isLoggable(Level.CONFIG))
            logBuilder.startLogMessage(actionName).log(Level.CONFIG, "zephyrIncompatibleColumns.incompatibleColumns");

        return ErrorFactory.create(actionName, state(mesgId), mesgId);
    }
}
