/*
 * Opens a session with the SQL engine over one of four paths chosen in create: a socket to an
 * address that the broker looks up, a socket to a given host and port, a JNI channel, or the
 * driver in process. The connect response supplies the values this class keeps. Every later call
 * fills the single Result held in request and sends it through execute, which throws on an error
 * response and ties each successful result to this connection. Because that object is reused, each
 * call sets only the fields it needs and the others keep earlier values. close sends one final
 * request and then closes the transport.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.phoenix.api.core.JniCommunicator;
import com.ellefen.portal.api.ConstantsAPI;
import com.ellefen.jdbc.base.BaseDriver;
import com.ellefen.sforce.jdbc.broker.client.BrokerClient;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.portal.impl.props.PropertyStringParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A connection that communicates with the cloud backend.
 */
public class CloudConnection implements ConstantsAPI {

    static String footprint = "$Revision$";

    public static final String
        CLOUD_ADAPTER = "cloudadapter",
        CLOUD_CONFIG_OPTIONS = "cloudconfigoptions",
        CLOUD_USER = "clouduser",
        CLOUD_PASSWORD = "cloudpassword",
        CLOUD_SCHEMA = "cloudschema",
        CLOUD_DEFAULT_SCHEMA = "clouddefaultschema",
        CLOUD_PERSISTENCE_INFO = "cloudpersistenceinfo",
        CLOUD_PERSISTENCE_ID = "cloudpersistenceid",
        CLOUD_DISABLE_FEATURES = "clouddisablefeatures",
        CLOUD_CLIENT_TIMEZONE = "cloudclienttimezone",
        CLOUD_APPLY_CLIENT_TIMEZONE = "cloudapplyclienttimezone",
        CLOUD_RESULT_MEMORY_ROWS = "cloudresultmemoryrows",
        CLOUD_RESULT_MEMORY_SIZE = "cloudresultmemorysize",
        CLOUD_FETCH_MEMORY_SIZE = "cloudfetchmemorysize",
        CLOUD_APP_WORKAROUNDS = "cloudappworkarounds",
        CLOUD_QUERY_EVALUATION_MODE = "cloudqueryevaluationmode",
        CLOUD_ASYNC_QUEUE_SIZE = "cloudasyncqueuesize",
        CLOUD_ENABLE_STREAMING = "cloudenablestreaming";

    /**
     * Mode values for create, which also handles 3 as the broker path; that value has no constant.
     */
    public static final int MODE_DIRECT = 0;
    public static final int MODE_SERVER = 1;
    public static final int MODE_DIRECT_SERIAL = 2;
    /**
     * fetchNavigator and fetchResult write FETCH_KIND_NONE and FETCH_KIND_ASYNC into
     * request.useAsync.
     */
    public static final int FETCH_KIND_NONE = 0;
    public static final int FETCH_KIND_ASYNC = 1;
    public static final int FETCH_KIND_TWO = 2;
    public static final int FETCH_KIND_THREE = 3;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int LIMIT_NONE = 0;
    public static final int LIMIT_UNSET = -1;
    public static final int DEFAULT_BUFFER_SIZE = 256;

    // ---------------------------------------------------------------------
    // instance and state variables
    // ---------------------------------------------------------------------

    public final Backend backend;
    /**
     * The only request object after connect; fetches, options, isolation changes, abort and close
     * each set its type and fields before executing it.
     */
    private final Result request;
    private final int statementCallLimit;
    private final int fetchLimit;
    /**
     * Set at the start of close, so a second close returns at once.
     */
    private boolean isClosed;
    private boolean readOnly;
    private boolean autoCommit = true;
    private final String rowIdColumnName;
    private final String databaseVersion;
    /**
     * Warnings from the connect response, handed out once by takeWarnings.
     */
    private com.ellefen.sforce.phoenix.sql.SqlException[] warnings;

    /**
     * Initialize a Cloud Connection.
     * @param props Extended Properties
     * @param sql   SQL String
     * @param maxRows Maximum Rows
     * @param timeout Timeout in Seconds
     * @param mode 3 for the broker, 1 for a socket, 2 for JNI, otherwise the in-process driver
     * @param host Host name (only used when mode is 1)
     * @param port Port number (only used when mode is 1)
     * @param isReadOnly readonly flag
     */
    public static CloudConnection create(final DatabaseProperties props, final String sql, final int maxRows, final int timeout, final int mode, final String host, final int port, final boolean isReadOnly) {

        // initialize
        final String databaseName = props.getProperty("database");

        // create our connect request
        final Result ConnectRequest = Result.newConnectRequest (sql,PropertyStringParser.toPropertyString(props.getProperties()),
                                                                            databaseName, STATE_NONE, maxRows, timeout, isReadOnly ? 1 : 0);

        // as cloudEnableStreaming is a setting used during processing of requests, set it.
        final boolean enableStreaming = props.getBooleanProperty(CLOUD_ENABLE_STREAMING);

        // Mode 3 uses the adapter name for the broker lookup and the protocol, and the in-process
        // driver uses it for its error factory.
        final String adapter = props.getProperty(CLOUD_ADAPTER);

        // Mode 3 asks the broker for the adapter's address, and BrokerClient.parseHost and
        // parsePort split that address into the socket target.
        Backend backend = null;
        if(mode == 3) {
            // initialize
            final long start = System.currentTimeMillis();
            final String loggerString = com.ellefen.sforce.phoenix.sql.Session.getFileName(databaseName);
            final Logger logger = Logger.getLogger("datadirect.cloud.broker." + loggerString);
            final BrokerClient portal = new BrokerClient(loggerString, 1);
            final String protocol = BaseDriver.getProtocol(adapter);
            try {
                final String adapterInfo = portal.getAdapterAddress(adapter, protocol);
                backend = new SocketBackend(BrokerClient.parseHost(adapterInfo),
                                                                     BrokerClient.parsePort(adapterInfo), false, enableStreaming);
            } catch (Exception ex) {
                // A failed lookup or connection is logged at SEVERE when that level is enabled and
                // rethrown as SqlException 1301 with its state string. A failure while logging
                // goes out at CONFIG and is swallowed, so the original error is still thrown.
                if (logger.isLoggable(Level.SEVERE)) {
                    try {
                        QueuedLogger builder = new QueuedLogger(logger);
                        builder.startLogMessage(false, start);
                        builder.addText(ex.getMessage());
                        builder.log(Level.SEVERE, "Session.newSessionDriver"); //$NON-NLS-1$
                    } catch (Exception ex2) {
                        logger.logp(Level.CONFIG, logger.getName(), "Session.execute", "error while logging", ex2);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
                    }
                }
                throw new com.ellefen.sforce.phoenix.sql.SqlException(ex, ex.toString(),
                                                     com.ellefen.sforce.phoenix.sql.error.ErrorFactory.getStateString(1301), 1301);
            }
        } else if(mode == MODE_SERVER) {
            // Socket validation is off here and in mode 3, and only the socket and JNI backends
            // receive enableStreaming.
            backend = new SocketBackend(host, port, false, enableStreaming);
        } else if(mode == MODE_DIRECT_SERIAL) {
            final JniCommunicator communicator = new JniCommunicator(databaseName, null);
            backend = new JniBackend(communicator, enableStreaming);
        } else {
            // Every other mode value, MODE_DIRECT included, runs the driver in process.
            backend = new DriverBackend(adapter, databaseName);
        }

        // The constructor connects at once, so a failed connect shows up as an exception from
        // create with the backend already closed.
        return new CloudConnection(backend, ConnectRequest);
    }

    private CloudConnection(final Backend backend, final Result connectRequest) {

        // initialize
        this.backend = backend;
        // On an error response the transport is closed before throwing, so a failed construction
        // does not leave it open.
        final Result response = backend.connect(connectRequest);
        if(response.isError()) {
            backend.close();
            throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(response);
        }

        // The connect data comes in Result's general fields: the main string holds the ROWID
        // column name, the sub string holds the database version, and a generate-keys value of 1
        // marks the session read-only.
        this.rowIdColumnName = response.getMainString();
        this.databaseVersion = response.getSubString();
        this.readOnly = (1 == response.getGenerateKeys());
        this.warnings = response.warnings;
        // Both limits come from the connect request built in create, not from the response.
        this.statementCallLimit = connectRequest.getWebCallCount();
        this.fetchLimit = connectRequest.getWebCallBehavior();
        // A fresh session-attributes result used for all later requests; setOption fills its
        // attribute array.
        this.request = Result.newSessionAttributesResult();
        this.isClosed = false;
    }

    /**
     * Execute a request.
     * @param connectRequest request to execute
     * @return response
     * @throws com.ellefen.sforce.phoenix.sql.SqlException
     */
    public Result execute(final Result connectRequest) {
        // Error responses become exceptions here, so callers only receive successful results.
        final Result response = backend.execute(connectRequest);
        if(response.isError()) {
            throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(response);// create phoenix api exception
        }
        response.setConnection(this);
        return response;
    }

    /**
     * Fetch a result set.
     * @param calltype call type
     * @param limitFetch fetch limit
     * @param metadata resultSet's result meta data
     * @return result set
     * @throws com.ellefen.sforce.phoenix.sql.SqlException
     */
    public com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient fetchNavigator(final long calltype, final int limitFetch, final int maxrows, com.ellefen.sforce.phoenix.sql.result.ResultMeta metadata) {
        try {
            // A type 13 request with the call type as id; limitFetch travels in the update count
            // and maxrows in the fetch size.
            request.setType(13);
            request.setId(calltype);
            request.setUpdateCount(limitFetch);
            request.setFetchSize(maxrows);
            request.useAsync = FETCH_KIND_NONE;
            request.getNavigator().setResult(metadata);

            final Result response = execute(request);
            // A navigator of another type fails the cast and ends up in the Throwable branch as
            // error 1305.
            return (com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient) response.getNavigator();

        } catch (com.ellefen.sforce.phoenix.sql.SqlException ex) {
            // An SqlException from execute passes through unchanged, and only other failures are
            // wrapped with code 1305.
            throw ex;

        } catch (Throwable t) {
            throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(1305, t.toString());
        }
    }

    /**
     * Fetch a result.
     * @param calltype call type
     * @param maxrows fetch size
     * @param metadata resultSet's meta data
     * @throws com.ellefen.sforce.phoenix.sql.SqlException
     */
    public Result fetchResult(final long calltype, final int maxrows, com.ellefen.sforce.phoenix.sql.result.ResultMeta metadata) {
        try {
            // The same request as fetchNavigator except that the update count is 0 and useAsync is
            // FETCH_KIND_ASYNC, and the whole Result is returned instead of its navigator.
            request.setType(13);
            request.setId(calltype);
            request.setUpdateCount(0);
            request.setFetchSize(maxrows);
            request.useAsync = FETCH_KIND_ASYNC;
            request.getNavigator().setResult(metadata);

            // Retrieve a list of values and the metadata
            return execute(request);

        } catch (com.ellefen.sforce.phoenix.sql.SqlException ex) {
            throw ex;

        } catch (Throwable t) {
            throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(1305, t.toString());
        }
    }

    /**
     * Close this connection.
     */
    public void close() {
        if(isClosed) {
            return;
        }

        // initialize and close connection
        isClosed = true;
        try {
            // A type 32 request ends the session; any Exception it raises is ignored so that
            // backend.close below still runs.
            request.setType(32);
            execute(request);
        } catch (Exception ex) {
            // ignore
        }
        backend.close();
    }

    /**
     * Abort the given statement.
     * @param callType call type
     */
    public void abortStatement(final long callType) {
        try {
            // A type 40 request carrying the statement's call type; every Throwable is swallowed,
            // so aborting never throws.
            request.setType(40);
            request.setId(callType);
            execute(request);
        } catch (Throwable ex) {
            // ignore
        }
    }

    /**
     * Check whether this connection has been closed.
     * @return connection close flag
     */
    public boolean isClosed() {
        return isClosed;
    }

    /**
     * Check whether we're in read only mode.
     * @return read only flag
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Set read only mode.
     * @param readOnly read only flag
     */
    public void setReadOnly(final boolean readOnly) {
        // Only a change is sent, as option 2. The flag is updated after setOption returns, so a
        // rejected change leaves it as it was.
        if (readOnly != this.readOnly) {
            setOption(readOnly ? Boolean.TRUE : Boolean.FALSE, 2);
            this.readOnly = readOnly;
        }
    }

    /**
     * Check whether we're in autocommit mode.
     * @return autocommit flag
     */
    public boolean isAutoCommit() {
        return autoCommit;
    }

    /**
     * Set auto commit mode.
     * @param autoCommit auto commit flag
     * @throws com.ellefen.sforce.phoenix.sql.ErrorBatch
     * @throws com.ellefen.sforce.phoenix.sql.SqlException
     */
    public void setAutoCommit(final boolean autoCommit) throws com.ellefen.sforce.phoenix.sql.ErrorBatch, com.ellefen.sforce.phoenix.sql.SqlException {
        // For the in-process driver in pure passthrough mode, autocommit is also pushed to a
        // passthrough executor for the current schema's adapter, and this happens on every call,
        // even when the value is unchanged.
        if (backend instanceof DriverBackend) {
            final DriverBackend driverBackend = (DriverBackend)backend;
            if (driverBackend.session.engine.metaRoot.isPurePassthrough()) {
                final BaseDataAdapter baseDataAdapter = driverBackend.session.findAdapter(driverBackend.session.getCurrentSchema().name);
                new com.ellefen.sforce.phoenix.sql.PassthroughExecutor(null, null, baseDataAdapter).setAutoCommit(autoCommit);
            }
        }

        // As in setReadOnly, only a change is sent, here as option 1, and the local flag follows a
        // successful send.
        if (autoCommit != this.autoCommit) {
            setOption(autoCommit ? Boolean.TRUE : Boolean.FALSE, 1);
            this.autoCommit = autoCommit;
        }
    }

    /**
     * Get the statement limit on this connection.
     * @return statement limit
     */
    public int getStmtCallLimit() {
        return this.statementCallLimit;
    }

    /**
     * Get the fetch limit on this connection.
     * @return fetch limit
     */
    public int getFetchLimit() {
        return this.fetchLimit;
    }

    /**
     * Set the session's isolation level (session option 0).
     */
    public void setIsolation(final int level) {
        // The level goes out boxed as option 0, and no local copy is kept.
        setOption(ValueConverter.cachedInteger(level), 0);
    }

    /**
     * Set isolation level to repeatable read.
     */
    public void setRepeatableRead() {
        // A type 33 request with action type 12 and empty SQL text; setReadCommitted and
        // setReadUncommitted differ only in using action types 0 and 1.
        request.setType(33);
        request.setActionType(12);
        request.setSqlText("");
        execute(request);
    }

    /**
     * Set isolation level to read committed.
     */
    public void setReadCommitted() {
        request.setType(33);
        request.setActionType(0);
        request.setSqlText("");
        execute(request);
    }

    /**
     * Set isolation level to read uncommitted.
     */
    public void setReadUncommitted() {
        request.setType(33);
        request.setActionType(1);
        request.setSqlText("");
        execute(request);
    }

    /**
     * Take out warnings
     * @return sql warnings
     */
    public com.ellefen.sforce.phoenix.sql.SqlException[] takeWarnings() {
        // Returns the connect warnings and clears them; since nothing else assigns the field,
        // later calls return null.
        final com.ellefen.sforce.phoenix.sql.SqlException[] _warnings = this.warnings;
        this.warnings = null;
        return _warnings;
    }

    /**
     * Get the ROWID column name.
     * @return ROWID column name
     */
    public String getRowIdColumnName() {
        return this.rowIdColumnName;
    }

    /**
     * Get the database version reported on connect.
     * @return database version
     */
    public String getDatabaseVersion() {
        return this.databaseVersion;
    }

    private void setOption(final Object value, final int option) {
        // Type 6 sets a session option: slot 0 of the attribute array names the option, and the
        // switch below picks the slot for the value.
        request.setType(6);
        final Object[] options = this.request.getSessionAttributes();
        options[0] = ValueConverter.cachedInteger(option);
        // Options 0, 1, 2 and 3 map to slots 1, 2, 2 and 3, so autocommit and read-only share slot
        // 2 and are told apart by slot 0; setReadOnly(true) sends slot 0 = 2 and slot 2 = TRUE.
        // Other option numbers set only slot 0, and slots filled by earlier calls are not cleared.
        switch (option) {
            case 0:
                options[1] = value;
                break;
            case 1:
            case 2:
                options[2] = value;
                break;
            case 3:
                options[3] = value;
                break;
            default:
                break;
        }
        final Result result = execute(request);
        if(result.isError()) {
            throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(result);
        }
    }

    /**
     * Return the internal session instance
     * @return internal session instance (null unless backed directly by the driver)
     */
    public Session getSession() {
        // Only the in-process driver exposes a Session; the socket and JNI backends yield null.
        if (backend instanceof DriverBackend) {
            return ((DriverBackend)backend).session;
        }
        return null;
    }

    /**
     * Get passthrough metadata
     * @return passthrough metadata, or null when not in pure passthrough mode
     */
    public Result getPassthroughMetaData() {
        if (backend instanceof DriverBackend) {
            final DriverBackend driverBackend = (DriverBackend)backend;
            // The adapter for the current schema builds the metadata, so this needs a current
            // schema on the in-process session.
            if (driverBackend.session.engine.metaRoot.isPurePassthrough()) {
                return driverBackend.session.findAdapter(driverBackend.session.getCurrentSchema().name).initializeNonResultSetDBMetaDataForPassthru();
            }
        }
        return null;
    }

    /**
     * Transport contract: connect carries the first request, execute carries each later one, and
     * close releases resources; close does nothing unless overridden, as SocketBackend does.
     */
    private abstract static class Backend {
        /**
         * The socket and JNI backends read this flag to set streaming on their writers.
         */
        boolean enableStreaming = false;
        abstract Result connect(final Result connectRequest);
        abstract Result execute(final Result connectRequest);
        void close() {
        }
    }

    /**
     * Backend based on Sockets.
     */
    private static class SocketBackend extends Backend {

        // constant
        static final int BUFFER_SIZE = 4096;

        // instance and state variables
        final byte[] buffer = new byte[BUFFER_SIZE];

        private Socket socket;
        protected com.ellefen.sforce.phoenix.sql.lib.PacketOutput outputStream;
        protected DataInputStream inputStream;
        protected CalendarRowWriter valueWriter;
        protected CalendarRowReader valueReader;
        /**
         * One calendar shared by valueWriter and valueReader; each of their date methods clears it
         * before use.
         */
        private final GregorianCalendar calendar = new GregorianCalendar();

        SocketBackend(final String host, final int port, final boolean validate, final boolean enableStreaming) {
            try {
                // initialize
                socket = com.ellefen.sforce.phoenix.sql.server.SocketFactoryProvider.getFactory(validate).createSocket(host, port);
                outputStream = new com.ellefen.sforce.phoenix.sql.lib.PacketOutput(socket.getOutputStream());
                BufferedInputStream bufferedStream = new BufferedInputStream(socket.getInputStream());
                this.inputStream = new DataInputStream(bufferedStream);
                this.valueWriter = new CalendarRowWriter(buffer, calendar);
                // The reader is built over the writer, so requests and responses share the
                // 4096-byte buffer.
                this.valueReader = new CalendarRowReader(valueWriter, calendar);

                // assign streams (same for readers/writers)
                valueWriter.setOutputStream(outputStream);
                // The reader pulls from the same buffered socket stream that inputStream wraps,
                // while the writer sends through PacketOutput; both get the streaming flag.
                valueReader.setInputStream(bufferedStream);
                this.enableStreaming = enableStreaming;
                valueWriter.setStreaming(enableStreaming);
                valueReader.setStreaming(enableStreaming);
            } catch (Exception exception) {
                throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(exception, 1301, null);
            }
        }

        // Backend
        @Override
        Result connect(final Result request) {
            // Connect is an ordinary request and response exchange on the socket.
            return execute(request);
        }

        // Backend
        @Override
        Result execute(final Result request) {
            // Any Throwable while sending or reading, whether an IOException or a runtime error,
            // is wrapped as error 1305.
            try {
                sendRequest(request);
                return readResponse(request);
            } catch(Throwable exception) {
                throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(exception, 1305, null);
            }
        }

        private Result readResponse(final Result request) throws IOException {
            Result response = Result.readFrom(request,
                                                                                        inputStream, valueReader);
            // After each response the writer is pointed back at the original array and the
            // reader's size is reset to its length, so the next request starts from the fixed
            // 4096-byte buffer.
            valueWriter.setBuffer(buffer);
            valueReader.setBufferSize(buffer.length);
            return response;
        }

        private void sendRequest(final Result request) throws IOException {
            request.write(null, outputStream, valueWriter);
        }

        // Backend
        @Override
        void close() {
            try {
                socket.close();
            } catch (IOException exception) {
                // ignore
            }
        }
    }

    private static class JniBackend extends Backend {
        private final JniCommunicator communicator;
        /**
         * Not final: after each request it takes whatever array the writer ended with, and the
         * next request reuses that array.
         */
        private byte[] buffer = new byte[SocketBackend.BUFFER_SIZE];
        private final GregorianCalendar calendar = new GregorianCalendar();

        JniBackend(final JniCommunicator communicator, final boolean enableStreaming) {
            this.communicator = communicator;
            this.enableStreaming = enableStreaming;
        }

        // Backend
        @Override
        Result execute(final Result request) {

            // serialize request to buffer
            CalendarRowWriter writer = new CalendarRowWriter(buffer, calendar);
            // A new writer for each request wraps the current buffer and this backend's calendar.
            writer.setStreaming(enableStreaming);
            try {
                request.writeToBuffer(writer, false);
            } catch (IOException exception) {
                // Serialization failures map to error 458, as parse failures do below.
                throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(exception, 458, null);
            }
            buffer = writer.getBuffer();

            // process request
            return parseResponse(communicator.execute(buffer), request);
        }

        Result parseResponse(final byte[] data, final Result request) {
            // initialize
            final int byteLength = JniCommunicator.extractInt(data, 1);
            final ByteArrayInputStream infinalStream = new ByteArrayInputStream(data, 0, byteLength);
            final DataInputStream dataInputStream = new DataInputStream(infinalStream);
            // The stream covers bytes 0 to byteLength-1, and the reader sees the same range
            // without the leading byte, starting at offset 1.
            final CalendarRowReader reader = new CalendarRowReader(data, 1, byteLength - 1, calendar);
            try {
                return Result.readFromBuffer(null, request, data[0], dataInputStream, reader, true);
            } catch (IOException exception) {
                throw com.ellefen.sforce.phoenix.api.ErrorFactory.error(exception, 458, null);
            }
        }

        // Backend
        @Override
        Result connect(final Result request) {
            return execute(request);
        }
    }

    /**
     * Backend based directly on the SQL driver.
     */
    private static class DriverBackend extends Backend {

        /**
         * Set only by a successful connect; CloudConnection's constructor throws when connect
         * fails, so execute never runs without a session.
         */
        private Session session;
        private final Logger logger;
        private final QueuedLogger logBuilder;
        private final com.ellefen.sforce.phoenix.api.ErrorFactory error;

        // initialize
        DriverBackend(final String adapter, final String databaseName) {
            final String loggerString = com.ellefen.sforce.phoenix.sql.Session.getFileName(databaseName);
            // The logger name comes from the database name through Session.getFileName, as in
            // create's broker path.
            this.logger = Logger.getLogger("datadirect.cloud.drivercommunication." + loggerString);
            this.logBuilder = new QueuedLogger(this.logger);
            // The error factory for this adapter logs through the same queued logger that
            // Session.connect receives.
            this.error = new com.ellefen.sforce.phoenix.api.ErrorFactory(adapter, logBuilder);
        }

        // Backend
        @Override
        Result connect(final Result connectRequest) {
            // Initialize
            final Result response = Session.connect(logBuilder, error, connectRequest);
            // The session is built from the database id and session id in the successful response.
            if(!response.isError()) {
                session = com.ellefen.sforce.phoenix.sql.SessionFactory.createSession(response.getDatabaseId(), response.getSessionId());
            }
            return response;
        }

        // Backend
        @Override
        Result execute(final Result request) {
            // Requests run in process on the session and never pass through a row writer.
            return session.executeResult(request);
        }
    }
}
