/*
 * Maps numeric error codes to a SQL state and a message template, loaded from resource bundles
 * into one static table shared by all instances. A code's template is filled with caller values
 * and the cause chain, logged at CONFIG through a QueuedLogger, and wrapped in a SqlException, or
 * in a ConversionException for out-of-range values. The static newException overloads all run
 * getState, then expandMessage, then logMessage. Instance methods first log context about a
 * request, response or field through the builder inherited from ApiErrors. loadBundles and
 * getState both lock on the class, and codes without an entry fall back to state HY000 with the
 * template "$$".
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.org.apache.http.StatusLine;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.conn.ConnectTimeoutException;
import com.ellefen.sforce.externals.org.apache.http.conn.HttpHostConnectException;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.ConversionException;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;
import com.ellefen.sforce.phoenix.api.zephyr.RequestPattern;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrType;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.portal.impl.props.PropertyException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

/**
 * Creates, formats and logs driver exceptions from numeric error codes. The
 * SQL state and message text of each code are loaded from resource bundles,
 * where each entry has the form
 * <code>SQLSTATE message</code>, for example
 * <code>HY000 Internal error: $$.</code>
 */
public class ErrorFactory extends ApiErrors {
    /**
     * Kept from the constructor, which also uses it to choose the product-specific bundle.
     */
    protected final String productName;

    /**
     * Consulted by loadBundles, which skips the product bundle for any name this set contains.
     */
    private static Set<String> loadedBundles = new HashSet<String>();

    /*
     * Common SQL State Values
     */

    public static final String SQLSTATE_COMMUNICATION_FAILURE = "08S01";

    public static final String SQLSTATE_GENERAL_ERROR = "HY000";

    public static final String SQLSTATE_TIMEOUT_EXPIRED = "HYT00";
    public static final String SQLSTATE_CONNECTION_TIMEOUT = "HYT01";

    public static final String SQLSTATE_INVALID_AUTHORIZATION = "28000";

    /*
     * Exception/error codes
     */

    public static final int ERROR_CODE_9600 = 9600;
    public static final int ERROR_CODE_9601 = 9601;
    public static final int ERROR_CODE_9602 = 9602;
    public static final int ERROR_CODE_9603 = 9603;
    public static final int ERROR_CODE_9604 = 9604;
    public static final int ERROR_CODE_9605 = 9605;
    public static final int ERROR_CODE_9606 = 9606;
    public static final int ERROR_CODE_9607 = 9607;
    public static final int ERROR_CODE_9608 = 9608;
    public static final int ERROR_CODE_9900 = 9900;
    public static final int ERROR_CODE_9901 = 9901;
    public static final int ERROR_CODE_9902 = 9902;
    public static final int ERROR_CODE_9903 = 9903;
    public static final int ERROR_CODE_9904 = 9904;
    public static final int ERROR_CODE_9905 = 9905;
    public static final int ERROR_CODE_9906 = 9906;
    public static final int ERROR_CODE_9907 = 9907;
    public static final int ERROR_CODE_9908 = 9908;
    public static final int ERROR_CODE_9909 = 9909;
    public static final int ERROR_CODE_9910 = 9910;
    public static final int ERROR_CODE_9911 = 9911;
    public static final int ERROR_CODE_9912 = 9912;
    public static final int ERROR_CODE_9913 = 9913;
    public static final int ERROR_CODE_9914 = 9914;
    public static final int ERROR_CODE_9915 = 9915;
    public static final int ERROR_CODE_9916 = 9916;
    public static final int ERROR_CODE_9917 = 9917;
    public static final int ERROR_CODE_9918 = 9918;
    public static final int ERROR_CODE_9919 = 9919;
    public static final int ERROR_CODE_9920 = 9920;
    public static final int ERROR_CODE_9921 = 9921;
    public static final int ERROR_CODE_9923 = 9923;
    public static final int ERROR_CODE_9924 = 9924;
    public static final int ERROR_CODE_9925 = 9925;
    public static final int ERROR_CODE_9926 = 9926;
    public static final int ERROR_CODE_9927 = 9927;
    public static final int ERROR_CODE_9928 = 9928;
    public static final int ERROR_CODE_9929 = 9929;
    public static final int ERROR_CODE_9930 = 9930;
    public static final int ERROR_CODE_9931 = 9931;
    public static final int ERROR_CODE_9932 = 9932;
    public static final int ERROR_CODE_9933 = 9933;
    public static final int ERROR_CODE_9934 = 9934;
    public static final int ERROR_CODE_9935 = 9935;
    public static final int ERROR_CODE_9936 = 9936;
    public static final int ERROR_CODE_9937 = 9937;
    public static final int ERROR_CODE_9938 = 9938;
    public static final int ERROR_CODE_9939 = 9939;
    public static final int ERROR_CODE_9940 = 9940;
    public static final int ERROR_CODE_9941 = 9941;
    public static final int ERROR_CODE_9942 = 9942;
    public static final int ERROR_CODE_9943 = 9943;
    public static final int ERROR_CODE_9944 = 9944;
    public static final int ERROR_CODE_9945 = 9945;
    public static final int ERROR_CODE_9946 = 9946;
    public static final int ERROR_CODE_9947 = 9947;
    public static final int ERROR_CODE_9948 = 9948;
    public static final int ERROR_CODE_9949 = 9949;
    public static final int ERROR_CODE_9950 = 9950;
    public static final int ERROR_CODE_9951 = 9951;
    public static final int ERROR_CODE_9952 = 9952;
    public static final int ERROR_CODE_9953 = 9953;
    public static final int ERROR_CODE_9954 = 9954;
    public static final int ERROR_CODE_9955 = 9955;
    public static final int ERROR_CODE_9956 = 9956;
    public static final int ERROR_CODE_9957 = 9957;
    public static final int ERROR_CODE_9958 = 9958;
    public static final int ERROR_CODE_9959 = 9959;
    public static final int ERROR_CODE_9960 = 9960;
    public static final int ERROR_CODE_9961 = 9961;
    public static final int ERROR_CODE_9962 = 9962;
    public static final int ERROR_CODE_9963 = 9963;
    public static final int ERROR_CODE_9964 = 9964;
    public static final int ERROR_CODE_9965 = 9965;
    public static final int ERROR_CODE_9966 = 9966;
    public static final int ERROR_CODE_9967 = 9967;
    public static final int ERROR_CODE_9968 = 9968;
    public static final int ERROR_CODE_9969 = 9969;
    public static final int ERROR_CODE_9970 = 9970;
    public static final int ERROR_CODE_9971 = 9971;
    public static final int ERROR_CODE_9972 = 9972;
    public static final int ERROR_CODE_9973 = 9973;
    public static final int ERROR_CODE_9974 = 9974;
    public static final int ERROR_CODE_9975 = 9975;
    public static final int ERROR_CODE_9976 = 9976;
    public static final int ERROR_CODE_9977 = 9977;
    public static final int ERROR_CODE_9978 = 9978;
    public static final int ERROR_CODE_9979 = 9979;
    public static final int ERROR_CODE_9980 = 9980;
    public static final int ERROR_CODE_9981 = 9981;
    public static final int ERROR_CODE_9982 = 9982;
    public static final int ERROR_CODE_9983 = 9983;
    public static final int ERROR_CODE_9984 = 9984;
    public static final int ERROR_CODE_9985 = 9985;
    public static final int ERROR_CODE_9986 = 9986;
    public static final int ERROR_CODE_9987 = 9987;
    public static final int ERROR_CODE_9988 = 9988;
    public static final int ERROR_CODE_9989 = 9989;
    public static final int ERROR_CODE_9990 = 9990;
    public static final int ERROR_CODE_9991 = 9991;

    /**
     * Shared code-to-entry table, accessed under the class lock in loadBundles and getState; a
     * later put for the same code replaces the earlier entry.
     */
    private static final Map<Integer, ErrorState> errorStates = new HashMap<Integer, ErrorState>();

    /**
     * With no builder given, the current session's builder is used, and that may be null; each
     * construction calls loadBundles for the product.
     */
    public ErrorFactory(String productName, QueuedLogger builder) {
        super((builder == null) ? getLogBuilder() : builder);
        this.productName = productName;
        loadBundles(productName);
    }

    /**
     * The two base bundles are read only while the table is empty, so a second call adds nothing
     * from them. The product bundle, if a name is given, is read after them so that its codes
     * override. A null name skips it, which is how getState loads only the base bundles.
     */
    private static synchronized void loadBundles(String productName) {
        if (errorStates.isEmpty()) {
            /*
             * NOTE: order is important here; entries of later bundles
             * override those of earlier ones
             */
            loadBundle(ResourceBundle.getBundle("com.ellefen.sforce.phoenix.sql.resources.sql-state-messages"));

            loadBundle(ResourceBundle.getBundle("com.ellefen.sforce.phoenix.sql.resources.cloud-error-messages"));
        }

        if (productName != null && !loadedBundles.contains(productName)) {
            // For the product "Foo" this loads "com.ellefen.jdbc.foo.FooLocal". It is loaded after
            // the base bundles, so its entries replace theirs.
            loadBundle(ResourceBundle.getBundle("com.ellefen.jdbc." + productName.toLowerCase() + "." + productName
                    + "Local"));
        }

        // Put after every bundle on each call, so code 6097 keeps this state and template whatever
        // the bundles contain; missingRequiredOption depends on this entry.
        errorStates
                .put(6097, new ErrorState(6097, "08001", "A value was not specified for a required property: $$"));
    }

    /**
     * Only keys that NumberUtil.parseInt turns into a value above zero become codes; other keys
     * are ignored.
     */
    private static void loadBundle(ResourceBundle bundle) {
        for (String key : bundle.keySet()) {
            int code = NumberUtil.parseInt(key);
            if (code > 0) {
                String message = bundle.getString(key);
                // A value must start with a five-character upper-case or digit state and a space,
                // for example "HY000 Internal error: $$."; entries of any other shape are skipped.
                // This guarantees ErrorState's fixed offsets find a state and a message.
                if (message.matches("[A-Z0-9]{5} .*")) {
                    errorStates.put(code, new ErrorState(code, message));
                }
            }
        }

    }

    /**
     * Creates and logs an exception for the given error code using this
     * instance's log builder.
     * 
     * @param other
     *            Cause of the returned exception, may be null
     * @param code
     *            Error/exception code
     * @param fieldNames
     *            Values that complete the message associated with the code
     * @return the exception for the code
     * @see ApiException
     */
    public ApiException newException(Exception other, int code, Object... fieldNames) {
        // Same as the static form, but logs through this factory's builder rather than the current
        // session's.
        return newException(logBuilder, other, code, fieldNames);
    }

    /**
     * Creates and logs an exception for the given error code.
     * 
     * @param code
     * @return the exception for the code
     */

    public static ApiException newException(int code) {
        // A null field array counts as no fields, and with no cause the template is used
        // unexpanded.
        return newException(null, null, code, (Object[]) null);
    }

    public static ApiException newException(int code, Object... fieldNames) {
        return newException(null, null, code, fieldNames);
    }

    public static ApiException newException(QueuedLogger log, Exception other, int code) {
        return newException(log, other, code, (Object[]) null);
    }

    /**
     * The exception is returned, not thrown. Its vendor code is the negated error code, so 9900
     * becomes -9900, and its message is the expanded text with any cause chain appended.
     */
    public static ApiException newException(QueuedLogger log, Exception other, int code, Object... fieldNames) {
        ErrorState es = getState(code);

        String detail = expandMessage(other, es, fieldNames);
        logMessage(log, other, es, detail);

        return new SqlException(other, detail, es.sqlState, -code);
    }

    /**
     * Converts a property type error into an exception.
     * 
     * @param ex
     *            the property error with its code and arguments
     * @return ApiException to be thrown
     */
    public static ApiException propertyTypeException(PropertyException ex) {
        // The property error's arguments fill the template; if there are none, the message of its
        // cause fills it instead.
        return newException(null, (Exception) ex.getCause(), ex.getErrorCode(),
                ex.getArguments());
    }

    /**
     * This should be called when a required value is not specified
     * 
     * @param name
     *            name of the required value
     * @return ApiException to be thrown
     */
    public static ApiException missingRequiredOption(String name) {
        // Builds the exception directly rather than through newException, so the vendor code is
        // the positive 6097 and not -6097.
        ErrorState es = getState(6097);
        String detail = expandMessage(null, es, name);
        logMessage(null, null, es, detail);
        return new SqlException(null, detail, es.sqlState, es.code);
    }

    public static ApiException uriSyntaxException(URISyntaxException ex) {
        // URISyntaxException reports index -1 when no position is known, which selects 9941; any
        // other index selects 9942. Both codes receive the input and the index as fields.
        return newException(null, ex, (ex.getIndex() == -1) ? 9941 : 9942, ex.getInput(),
                ex.getIndex());
    }

    public static ApiException malformedURLException(MalformedURLException ex, Object endpoint) {
        // endpoint must be non-null; its text is the only field, so the exception's own message is
        // not substituted.
        return newException(null, ex, 9941, endpoint.toString());
    }

    public static ApiException ioException(IOException ex) {
        return newException(null, ex, ERROR_CODE_9900);
    }

    public static ApiException ioException(IOException ex, String msg) {
        // Because msg is given as a field, the exception's message does not fill the template and
        // appears only through the cause chain.
        return newException(null, ex, ERROR_CODE_9900, msg);
    }

    /**
     * Performs the same lookup, expansion and logging as newException, but creates no exception.
     */
    public static void logException(QueuedLogger log, Exception other, int code, Object... fieldNames) {
        ErrorState es = getState(code);
        logMessage(log, other, es, expandMessage(other, es, fieldNames));
    }

    /**
     * Creates an error for a result that could not be read.
     * 
     * @param other
     * @param msg
     */
    public ApiException restResponseError(Exception other, String msg) {
        // msg fills the 9904 template and other is appended as a cause.
        return newException(other, 9904, msg);
    }

    /**
     * Creates an error for a REST response, logging the response details.
     * 
     * @param code
     * @param response
     * @param fieldNames
     * @return ApiException
     */
    public ApiException restResponseError(int code, RestResponse response, Object... fieldNames) {
        // Response details are logged only when a response is given and CONFIG is enabled. The
        // exception is still created and logged through the same builder by newException
        // afterwards, so two entries appear.
        if (response != null && logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage();
            logBuilder.addLogPair("error", code);
            logBuilder.addLogPair("state", getState(code).sqlState);
            response.addToLog(logBuilder, logBuilder.isConfigLoggable());
            // formatMessage expands without a cause, so this log line has no "Caused by" part.
            logBuilder.log(Level.CONFIG, formatMessage(code, fieldNames));
        }

        return newException(logBuilder, null, code, fieldNames);
    }

    /**
     * Maps an I/O exception raised while talking to a server to an error.
     * 
     * @param e
     *            Exception
     * @param affectedEntity
     *            the server or resource involved
     * @param msg
     *            optional log message; the exception message when null
     * @param retry
     *            selects the error used for socket and timeout failures
     * @return the error for the kind of I/O exception
     */
    public ApiException socketIoException(IOException e, String affectedEntity, String msg, boolean retry) {

        // The fallback text is used only for the log line; the created error's field is the
        // affected entity.
        if (msg == null) {
            msg = e.getMessage();
        }

        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(msg);
            if (!CoreUtils.isEmpty(affectedEntity)) {
                logBuilder.addText(affectedEntity);
            }
            logBuilder.log(Level.CONFIG, "PhoenixError.socketIoException", e);
        }

        ApiException ret;
        // Order matters: in the Apache client HttpHostConnectException is a kind of
        // SocketException, so if the socket branch came first it would take it and yield 9977 or
        // 9978.
        if (e instanceof HttpHostConnectException) {
            ret = newException(null, e, 9932);
        } else if ((e instanceof SocketTimeoutException) || (e instanceof ConnectTimeoutException)
                || (e instanceof SocketException)) {
            // The retry flag only chooses between the two codes for socket and timeout failures;
            // the cause and the affected entity are the same for both.
            if (retry) {
                ret = newException(null, e, 9977, affectedEntity);
            } else {
                ret = newException(null, e, 9978, affectedEntity);
            }
        } else if (e instanceof UnknownHostException) {
            ret = newException(null, e, 9918, (Object) affectedEntity);
        } else {
            // Any other I/O failure gets the generic 9900 code.
            ret = newException(null, e, 9900, (Object) affectedEntity);
        }
        return ret;
    }

    public ApiException restGeneralError(Exception e) {
        // With no fields, the cause's message fills the 9905 template and the chain listing starts
        // at that cause's own cause.
        return newException(e, 9905);
    }

    public ApiException restHttpError(HttpRequestBase req, StatusLine sl, String reason) {
        // Resolves to the static newException(int, Object...) overload, so there is no cause and
        // the session's builder is used instead of this instance's. The fields, in order, are
        // status code, reason phrase, method, ASCII URI and reason.
        ApiException err = newException(9905, sl.getStatusCode(), sl.getReasonPhrase(), req.getMethod(), req
                .getURI().toASCIIString(), reason);

        // The detail pairs are logged after the exception is built, so its own log entry comes
        // first.
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage();
            logBuilder.addLogPair("method", req.getMethod());
            logBuilder.addLogPair("uri", req.getURI().toASCIIString());
            logBuilder.addLogPair("status", sl.getStatusCode());
            logBuilder.addLogPair("reason", sl.getReasonPhrase());
            if (!CoreUtils.isEmpty(reason)) {
                logBuilder.addLogPair("message", reason);
            }
            logBuilder.log(Level.CONFIG, "PhoenixError.restHttpError");
        }

        return err;
    }

    /**
     * Creates the error for a field value that could not be parsed; the error
     * code depends on the field's SQL type.
     * 
     * @param sess
     * @param f
     * @param e
     * @param value
     * @return the error describing the field, its type and the value
     */
    public static ApiException fieldSyntaxError(AbstractRestSession sess, NativeField f, Exception e, String value) {
        // The code follows the field's SQL type: numeric types give 9906 and date and time types
        // give 9901, while boolean and every other type give 9903. Booleans also get a message
        // naming the accepted literals, taken from the ZephyrType when the native type is one and
        // "true"/"false" otherwise. sess, its logBuilder and f must be non-null.
        ApiException error;
        String defMsg = null;

        int code;
        switch (f.getSqlType()) {
        case Types.TINYINT:
        case Types.SMALLINT:
        case Types.BIGINT:
        case Types.INTEGER:
        case Types.DECIMAL:
        case Types.NUMERIC:
        case Types.FLOAT:
        case Types.DOUBLE:
        case Types.REAL:
            code = 9906;
            break;
        case Types.BOOLEAN:
            code = 9903;
            if (f.getNativeType() instanceof ZephyrType) {
                ZephyrType nt = (ZephyrType) f.getNativeType();
                defMsg = "Saw \"" + value + "\", expected \"" + nt.getTrue() + "\" or \"" + nt.getFalse() + '"';
            } else {
                defMsg = "Saw \"" + value + "\", expected \"true\" or \"false\"";
            }
            break;
        case Types.DATE:
        case Types.TIME:
        case Types.TIMESTAMP:
            code = 9901;
            break;
        default:
            code = 9903;
            break;
        }

        // The session's builder collects the field, type, value, message and exception pairs, and
        // their text from toString becomes the only field of the exception message.
        sess.logBuilder.startLogMessage();
        sess.logBuilder.addLogPair("field", f.getErrorMessageName());
        sess.logBuilder.addLogPair("type", f.getNativeTypeName());
        if (value != null) {
            sess.logBuilder.addLogPair("value", value);
        }
        if (defMsg != null) {
            sess.logBuilder.addLogPair("message", defMsg);
        }

        if (e != null) {
            sess.logBuilder.addLogPair("exception", e.getMessage());
        }

        // The builder is passed as the log, so newException logs through it as well.
        error = newException(sess.logBuilder, e, code, sess.logBuilder.toString());
        // Either branch ends this use of the builder: it is logged at CONFIG, or a new message is
        // started instead.
        if (sess.logBuilder.isLoggable(Level.CONFIG)) {
            sess.logBuilder.log(Level.CONFIG, "PhoenixError.fieldSyntaxError");
        } else {
            sess.logBuilder.startLogMessage();
        }
        return error;
    }

    public ApiException fieldValueOutOfRange(String msg) {
        // Returns a ConversionException with the positive code 9916 and the caller's text as its
        // message. The 9916 entry supplies only the SQL state; its template is not expanded and
        // logMessage is not called.
        int err = 9916;
        ErrorState es = getState(err);
        if (logBuilder.isLoggable(Level.CONFIG)) {
            logBuilder.startLogMessage(msg);
            logBuilder.log(Level.CONFIG, "PhoenixError.valueOutOfRange");
        }
        return new ConversionException(null, msg, es.sqlState, err);
    }

    public ApiException fieldValueOutOfRange(Object value, Object range) {
        // For example, value 300 and range "0..255" give "Value 300 is beyond range 0..255".
        return fieldValueOutOfRange("Value " + value + " is beyond range " + range);
    }

    /**
     * Throws the error for a failed path lookup, listing the expected types.
     * 
     * @param own
     * @param type
     * @return never returns normally
     */
    public ApiException pathError(MetaField own, MetaField... type) {
        // Joins the expected type names with " or "; an empty array leaves an empty list. The
        // method always throws, and its return type only lets callers write "throw
        // pathError(...)".
        StringBuilder typeNames = new StringBuilder();
        for (MetaField t : type) {
            if (typeNames.length() > 0) {
                typeNames.append(" or ");
            }
            typeNames.append(" ").append(t.getName());
        }
        // own.getOwner() must be non-null; the owner name, field name and type list fill the 9902
        // template.
        throw newException(9902, own.getOwner().getName(), own.getName(), typeNames.toString());
    }

    /**
     * Throws the error for a failed path lookup, listing the columns
     * referenced by each URI spec.
     * 
     * @param table
     * @param specs
     * @return never returns normally
     */
    public ApiException pathError(MetaTable table, RequestPattern[] specs) {
        // For each pattern, the column names found for the {...} segments of its URI are joined
        // with ", ", and a pattern with any unresolved segment is dropped entirely. The surviving
        // lists are wrapped in parentheses and joined with " or ", for example "(Id) or
        // (AccountId, Name)". Each URI is expected to hold at least one {...} segment.
        StringBuilder sb = new StringBuilder();
        List<String> colNames = new ArrayList<String>();

        // collect the names of the columns referenced by {...} in each spec's URI
        for (RequestPattern pair : specs) {
            int s = pair.uri().indexOf('{');
            int e = pair.uri().indexOf('}');
            do {
                ColumnMetadata col = findColumnByPath(table, pair.uri().substring(s + 1, e));
                if (col == null) {
                    sb.setLength(0);
                    break;
                }
                sb.append(col.getName());
                // The next segment is searched from the last closing brace, and the loop stops
                // when no further "{" exists, so ", " only goes between names.
                s = pair.uri().indexOf('{', e);
                e = pair.uri().indexOf('}', s);
                if (s == -1) {
                    break;
                }
                sb.append(", ");
            } while (true);
            if (sb.length() > 0) {
                colNames.add(sb.toString());
            }
            // Cleared after each pattern so that the same buffer can build the next list and
            // finally the joined text.
            sb.setLength(0);
        }

        // format the 'or' names
        for (String c : colNames) {
            if (sb.length() > 0) {
                sb.append(" or ");
            }
            sb.append('(').append(c).append(')');
        }

        // Always throws; the schema name, table name and alternative column lists fill the 9902
        // template.
        throw newException(9902, table.getSchema().getName(), table.getName(), sb.toString());
    }

    /**
     * Finds the column whose meta path matches the given path, with or
     * without a trailing "/*".
     * 
     * @param table
     * @param colPath
     * @return the column, or null if none matches
     */
    private ColumnMetadata findColumnByPath(MetaTable table, String colPath) {
        String colPath2 = null;
        if (colPath.endsWith("/*")) {
            colPath = colPath.substring(0, colPath.length() - 2);
            colPath2 = colPath + "/*";
        } else {
            colPath2 = colPath + "/*";
        }
        for (ColumnMetadata col : table.getColumns()) {
            String path = col.getMetaPath().getPathString();
            if (path.equals(colPath) || path.equals(colPath2)) {
                return col;
            }
        }
        return null;
    }

    /**
     * Loads the base bundles on first use if no factory has been built yet. An unknown code gets a
     * new HY000 entry with template "$$", which is not stored in the table; expandMessage fills
     * that template with the first field or the cause's message.
     */
    static synchronized ErrorState getState(int code) {
        if (errorStates.isEmpty()) {
            loadBundles(null);
        }
        ErrorState eState = errorStates.get(code);
        if (eState == null) {
            eState = new ErrorState(code, SQLSTATE_GENERAL_ERROR, "$$");
        }
        return eState;
    }

    protected String state(int code) {
        return getState(code).sqlState;
    }

    /**
     * @return the log builder of the current context, or null if there is none
     */
    public static QueuedLogger getLogBuilder() {
        // Returns null when no session is current; logMessage then skips logging.
        Session context = Session.current();
        if (context == null) {
            return null;
        } else {
            return context.getLogBuilder();
        }
    }

    /**
     * No cause is passed, so the result has no "Caused by" lines.
     */
    public static String formatMessage(int code, Object... fieldNames) {
        return expandMessage(null, getState(code), fieldNames);
    }

    /**
     * Maps fields into the message. Each "$$" is replaced by the next field in
     * order; without any "$$" the message is used as a format string. The
     * causes of the exception are appended.
     * @param cause
     * @param es
     * @param fieldNames
     * @return the expanded message
     */
    static String expandMessage(Exception cause, ErrorState es, Object... fieldNames) {
        String msg = es.message;
        Throwable t = cause;
        // With no fields, the cause's message becomes the only field and the chain listing starts
        // at the cause's own cause, so that message is not repeated.
        if (cause != null && (fieldNames == null || fieldNames.length == 0)) {
            fieldNames = new String[] { cause.getMessage() };
            t = cause.getCause();
        }

        if (fieldNames != null) {
            boolean aFieldIsUsedAtLeastOnce = false;

            int field = 0;
            String nam;
            // Each "$$" takes the next field, trimmed, with null becoming empty text. The search
            // resumes after the inserted text, so a field that contains "$$" is not expanded
            // again, and any "$$" left over after the last field stays. For example, "Bad $$ at
            // $$" with ("x", 3) gives "Bad x at 3".
            for (int pos = msg.indexOf("$$"); pos > -1 && field < fieldNames.length; pos = msg.indexOf("$$", pos
                    + nam.length()), field++) {
                aFieldIsUsedAtLeastOnce = true;
                nam = (fieldNames[field] == null) ? "" : fieldNames[field].toString().trim();
                msg = msg.substring(0, pos) + nam + msg.substring(pos + 2);
            }
            // A template with no "$$" is treated as a format string, so placeholders such as %s
            // take the fields instead.
            if (!aFieldIsUsedAtLeastOnce) {
                msg = String.format(msg, fieldNames);
            }

            /* Nothing was substituted: append the fields to the end */
            if (msg.equals(es.message)) {
                for (int i = 0; i < fieldNames.length; i++) {
                    String value = (fieldNames[i] == null) ? null : fieldNames[i].toString().trim();

                    if (!CoreUtils.isEmpty(value)) {
                        msg = msg.trim() + ' ' + value;
                    }
                }
            }
        }

        // Each throwable in the chain adds a line "Caused by: ClassName: message", with the
        // message part left out when it is empty.
        while (t != null) {
            msg = msg.concat("\nCaused by: " + t.getClass().getName());
            if (!CoreUtils.isEmpty(t.getMessage())) {
                msg = msg.concat(": " + t.getMessage());
            }
            t = t.getCause();
        }

        return msg.trim();
    }

    /**
     * Logs only when a builder exists and CONFIG is enabled. At FINE, each stack frame of the
     * cause is added as a pair keyed by its index ("0", "1", and so on); frames of deeper causes
     * are not listed.
     */
    private static void logMessage(QueuedLogger log, Exception cause, ErrorState es, String msg) {
        if (log == null) {
            log = getLogBuilder();
        }
        if (log != null && log.isLoggable(Level.CONFIG)) {
            log.startLogMessage();
            log.addLogPair("code", es.code);
            log.addLogPair("sqlState", es.sqlState);
            if (cause != null) {
                log.addLogPair("exception", cause.getMessage());

                if (log.isLoggable(Level.FINE)) {
                    StackTraceElement[] stack = cause.getStackTrace();
                    for (int i = 0; i < stack.length; i++) {
                        log.addLogPair(Integer.toString(i), stack[i].toString());
                    }
                }
            }
            log.log(Level.CONFIG, msg);
        }
    }

    /**
     * Holds the code, state and template together and never changes them; ErrorFactory reads the
     * private fields directly because this class is nested in it.
     */
    static class ErrorState {
        private final int code;
        private final String sqlState;
        private final String message;

        /**
         * line has the form "STATE message": the first five characters are the state, and
         * everything after the sixth character, trimmed, is the template. loadBundle passes only
         * lines of this shape.
         */
        ErrorState(int code, String line) {
            this.code = code;
            this.sqlState = line.substring(0, 5);
            this.message = line.substring(6).trim();
        }

        ErrorState(int code, String sqlState, String message) {
            this.code = code;
            this.sqlState = sqlState;
            this.message = message;
        }
    }

}
