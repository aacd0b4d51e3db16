/*
 * Runs SQL for one statement over the PostgreSQL frontend/backend protocol. Prepared statements
 * use Parse, Describe, Bind and Execute messages; simple-query statements send one Query with
 * parameter values inlined as literals; COPY commands naming a file go to copy handlers. execute
 * and executeBatch only send, and takeResultState and processResponses then read the replies,
 * moving the shared state field between 0 (sent), 2 (rows to read), 3 (count ready) and 1 (ready
 * or failed). Under the connection's deferDescribe flag, parsing and describing wait for
 * describeParameters, describeResultColumns or the prepare threshold in advanceBatch. Batches go
 * as pipelined Bind/Execute pairs read by a BatchThread, through COPY, or as one joined
 * multi-statement query.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresql.copy.CopyCommandParser;
import com.ellefen.jdbc.postgresql.copy.CopyExecutor;
import com.ellefen.jdbc.postgresql.copy.CopyHandler;
import com.ellefen.jdbc.postgresql.copy.FileCopyInHandler;
import com.ellefen.jdbc.postgresql.copy.FileCopyOutHandler;
import com.ellefen.jdbc.postgresql.wireprotocol.MessageBuffer;
import com.ellefen.jdbc.postgresql.wireprotocol.SocketConnection;
import com.ellefen.jdbc.postgresql.wireprotocol.WireProtocol;
import com.ellefen.jdbc.base.CachedResultSetImpl;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseStatementImpl;
import com.ellefen.jdbc.base.BaseBatchUpdateException;
import com.ellefen.jdbc.base.ResultLayout;
import com.ellefen.jdbc.base.ConnectionContext;
import com.ellefen.jdbc.base.ImplResultSet;
import com.ellefen.jdbc.base.LargeObject;
import com.ellefen.jdbc.base.BaseMessages;
import com.ellefen.jdbc.base.ParameterMetaDataInfo;
import com.ellefen.jdbc.base.ParameterSet;
import com.ellefen.jdbc.base.ParameterValue;
import com.ellefen.jdbc.base.SizedInputStream;
import com.ellefen.jdbc.base.StatementInfo;

import java.io.InputStream;
import java.sql.BatchUpdateException;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.ParseException;

public class PostgreSQLImplStatement extends BaseStatementImpl {
    private static String footprint = "$Revision: #57 $";
    private PostgreSQLImplConnection connection;
    /**
     * Socket shared with the connection; its pipelineMode, rowBatchSize and savepointMode flags
     * steer reading, batching and batch errors here.
     */
    SocketConnection wire;
    /**
     * Built in initialize, so every send or read path needs initialize to have run first.
     */
    WireProtocol protocol;
    /**
     * Name used in Parse, Bind and DEALLOCATE: "PS<n>" for named statements, "I" for the passes
     * before the prepare threshold is reached.
     */
    public String statementName;
    /**
     * Set by bindBatch; without it execute sends the SQL text as a plain Query.
     */
    private boolean prepared;
    /**
     * Set when ParseComplete arrives for a prepared statement; execute then skips a new Parse and
     * close deallocates the name.
     */
    private boolean parsed;
    public boolean hasReturnParameter;
    public String procedureName;
    /**
     * Starts at 1 so takeResultState reports nothing pending before the first execute.
     */
    public int state;
    /**
     * Once the first DataRow of an execution has filled output parameters, later DataRows are
     * skipped unless a returning clause wants them.
     */
    private boolean rowsReceived;
    /**
     * True when the statement has a return parameter or output parameters; it keeps BindComplete
     * from ending the read loop so the DataRow carrying the outputs is read.
     */
    private boolean hasOutputParams;
    /**
     * Last CommandComplete count, or the row count from a COPY handler.
     */
    private int updateCount;
    /**
     * Latest RowDescription; the same objects hold the values readDataRow fills, and output
     * parameters and cachedValues copy from them.
     */
    public ResultColumn[] columns;
    /**
     * Filled only while null, so the first column set seen fixes the result format codes for later
     * Binds.
     */
    private byte[] resultFormatBytes;
    private byte[] paramFormatBytes;
    /**
     * Non-null marks a finished batch or multi-statement run, which makes takeResultState return 3
     * without reading.
     */
    private int[] batchCounts;
    /**
     * -1 forces writeParamData to build format codes on first use.
     */
    private int cachedParamCount = -1;
    private ResultLayout resultData;
    /**
     * One-row copy of the last returned row, served by getCachedMetaData.
     */
    BaseValue[][] cachedValues;
    boolean hasReturning = false;
    boolean batchingRows = false;
    /**
     * Set once a "PS<n>" statement is parsed under deferred describe; close then sends DEALLOCATE
     * for it.
     */
    boolean prepareSent = false;
    /**
     * Set after the first executeBatch under deferred describe, so execute no longer goes through
     * advanceBatch.
     */
    boolean executedOnce = false;
    /**
     * Counts advanceBatch calls and is compared with the prepare threshold.
     */
    int batchIndex = 0;
    /**
     * Passed to mapTypeToOid; set when the prepare threshold exceeds 1 and cleared by executeBatch
     * under deferred describe.
     */
    boolean altTypes = false;
    /**
     * Row kept for deferred parsing, so describe calls can parse against it later.
     */
    ParameterSet currentRow;
    boolean describeDone = false;
    private boolean copyMode = false;
    /**
     * Scratch buffer shared by formatBitString, readStreamLiteral, quoteString and hexLiteral;
     * each clears it first, so one result must be a String before the next of these runs.
     */
    private StringBuilder sqlBuilder = new StringBuilder();
    /**
     * Flags per catalog position read by describeParameters; the array length also sets how long a
     * run findProcedureStart must find.
     */
    boolean[] notMarkers;

    PostgreSQLImplStatement(PostgreSQLImplConnection connection) {
        this.connection = connection;
        this.wire = connection.wire;
        // Idle state, so takeResultState returns 1 until something is executed.
        this.state = 1;

        // A threshold above 1 selects the alternate type mapping passed to mapTypeToOid.
        if (connection.getPrepareThreshold() > 1) {
            this.altTypes = true;
        }
    }

    @Override
    public void initialize(ConnectionContext context, BaseMessages localizer) {
        super.initialize(context, localizer);
        // The protocol needs the localizer, so it is made here after super.initialize and not in
        // the constructor.
        protocol = new WireProtocol(wire, localizer);
    }

    /**
     * Replaces the flags with a fresh all-false array of the given size and returns it so the
     * caller can set flags.
     */
    final boolean[] newNotMarkers(int size) {
        notMarkers = new boolean[size];
        return notMarkers;
    }

    /**
     * Each call parses under a fresh "PS<n>" name, then describes it and syncs. Replies are read
     * before returning, so columns and parameter types are current afterwards.
     */
    private final void sendParse(ParameterSet     param)
        throws SQLException {
        statementName = "PS" + connection.nextStatementId();
        MessageBuffer  msg = protocol.newMessage('P');
        msg.writeString(statementName);
        msg.writeString(buildSqlText());
        // Kind 3 statements carry explicit parameter type OIDs; otherwise a zero count leaves
        // every type for the server to infer.
        if (super.statementInfo.getKind() == 3) {
            writeParamTypes(msg);
        } else {
            msg.writeInt16(0);
        }
        // Describing the statement brings ParameterDescription and RowDescription, and Sync makes
        // the server end with ReadyForQuery, which is where processResponses stops.
        msg.beginMessage('D');
        msg.writeByte((byte) 'S');
        msg.writeString(statementName);
        msg.beginMessage('S');
        protocol.flush();
        processResponses(param);
    }

    /**
     * Types are taken from the first batch row only. Precedence is: output-only parameters get a
     * fixed OID, then a described ParameterMetaDataInfo, then a mapping of the SQL type when allowed, else
     * 0.
     */
    private final void writeParamTypes(MessageBuffer msg) throws SQLException {
        int paramCount = super.statementInfo.getParameterCount();
        int i = 0;
        // The leading return parameter has no placeholder, so it is left out of the count and the
        // typed loop starts at index 1.
        if (hasReturnParameter) {
            i++;
            msg.writeInt16(paramCount - 1);
            hasOutputParams = true;
        } else {
            msg.writeInt16(paramCount);
        }

        if (super.batchRows == null) {
            // No parameter rows: leave every parameter type unspecified
            for (int ii = 0; ii < paramCount; ii++) {
                msg.writeInt32(0);
            }
        } else {
            ParameterSet row = (ParameterSet) super.batchRows.get(0);
            for (; i < paramCount; i++) {
                boolean hasInParam = false;
                boolean hasOutParam = false;
                if (row.inParameters[i] != null) {
                    hasInParam = true;
                }
                if (row.outParameters[i] != null) {
                    hasOutParam = true;
                    hasOutputParams = true;
                }

                if (hasOutParam && !hasInParam) {
                    msg.writeInt32(2278);
                } else {
                    ParameterMetaDataInfo param = row.getParameterInfo(i);
                    int type;
                    if (param != null) {
                        type = param.typeOid;
                    } else if ((connection.deferDescribe && batchingRows) || connection.sendParameterTypes) {
                        type = PostgreSQLImplConnection.mapTypeToOid(row.inParameters[i].sqlType,
                                                            altTypes);
                    } else {
                        type = 0;
                    }
                    msg.writeInt32(type);
                }
            }
        }
    }

    /**
     * Placeholders are renumbered from $1. With hasReturnParameter and 3 parameters the texts become
     * "", "$1", "$2".
     */
    @Override
    public void bindBatch(ParameterSet row) throws SQLException {
        // A generated-keys flag or key column list makes buildSqlText append a returning clause.
        hasReturning = super.returnGeneratedKeys || super.generatedKeyColumns != null;

        prepared = true;

        int firstParameter = 0;
        if (hasReturnParameter) {
            super.statementInfo.setParameterText(0, "");
            // The first parameter gets no placeholder
            firstParameter = 1;
        }

        int paramCount = super.statementInfo.getParameterCount();
        int idx = 1;
        for (int i = firstParameter; i < paramCount; i++) {
            super.statementInfo.setParameterText(i, "$" + idx++);
        }
        // The row is kept so a later describe or execute can parse against it.
        if (connection.deferDescribe) {
            currentRow = row;
        }

        // Nothing is sent at bind time for kind 3; parsed stays false, so execute parses them with
        // explicit types.
        if (super.statementInfo.getKind() == 3) {
            return;
        }

        // Under deferred describe, parsing waits for a describe call or execute; simple-query
        // statements are never parsed here because execute inlines their values.
        if (connection.deferDescribe) {
            return;
        } else if (!super.statementInfo.useSimpleQuery()) {
            sendParse(row);
        }
    }

    @Override
    public void execute() throws SQLException {
        this.state = 0;

        // check to see if it is a copy command before sending to the server
        String cursorSql = currentStatement().getSql().trim();
        String filePath = null;
        CopyCommandParser.ParsedCopyCommand parsedCopyCommand = null;

        if(cursorSql.toUpperCase().startsWith("COPY")) {
            try {
                parsedCopyCommand = CopyCommandParser.parseCopyCommand(cursorSql);
            } catch (ParseException e) {
                // Parser failures become error 7025 carrying the SQL and the parser message.
                throw super.baseConnection.exceptions
                                .createException(7025,
                                new String[] {cursorSql, e.getMessage()});
            }
            filePath = parsedCopyCommand.getFilePath();
        }

        if(filePath != null && filePath.length() > 0) {
            copyMode = true;
            CopyHandler handler = null;
            String direction = parsedCopyCommand.getDirection();

            if(direction == null) {
                throw super.baseConnection.exceptions
                    .createException(7024,
                        new String[] {direction});
            }
            if(direction.equals("STDIN")) {
                handler = new FileCopyInHandler(connection, parsedCopyCommand);
            } else if(direction.equals("STDOUT")) {
                handler = new FileCopyOutHandler(connection, parsedCopyCommand);
            }

            handler.execute(this.protocol);
            // The handler's row count becomes the update count, and copyMode makes takeResultState
            // return 3 once.
            updateCount = handler.getRowCount();
        } else {
            copyMode = false;

            // Clearing batchCounts makes takeResultState read replies instead of reporting a
            // batch.
            batchCounts = null;

            if (connection.deferDescribe) {
              // Don't allow describing at query execution time.
              describeDone = true;
            }

            hasReturning = super.returnGeneratedKeys || super.generatedKeyColumns != null;

            if (this.prepared) {
                // Under deferred describe with a threshold above 1, executions before the first
                // batch go through advanceBatch, which sends unnamed passes until the threshold
                // and then a named Parse.
                if (connection.deferDescribe &&
                    (connection.getPrepareThreshold() > 1) &&
                    (!executedOnce)) {
                    advanceBatch();
                } else if (super.statementInfo.useSimpleQuery()) {
                    MessageBuffer msg = protocol.newMessage('Q');
                    String formattedSQL = "";
                    if (super.statementInfo.getParameterCount() > 0) {
                        formattedSQL = formatParamValues((ParameterSet) super.batchRows.get(0));
                    }
                    msg.writeString(formattedSQL);
                } else {
                    // Parse happens once per statement; later executions bind to the name already
                    // parsed.
                    if (!parsed) {
                        sendParse((ParameterSet) super.batchRows.get(0));
                    }
                    this.state = 0;
                    sendBindExecute();
                }
            } else {
                // Unprepared statements send the text, with any returning clause, as one Query.
                protocol.newMessage('Q').writeString(buildSqlText());
            }

            // Reset so the first DataRow of this execution is copied into output parameters.
            rowsReceived = false;

            // Nothing is read here; takeResultState consumes the replies.
            protocol.flush();
        }
    }

    /**
     * Renders each input value as a SQL literal and stores it as that parameter's text in
     * statementInfo, then returns buildSqlText(). The case comes from the SQL type mapped with the
     * alternate table, and the value's own type code picks the accessor.
     */
    private final String formatParamValues(ParameterSet row) throws SQLException {
        int paramCount = row.getParameterCount();
        int i = 0;
        if (hasReturnParameter) {
            i++;
        }

        String val = null;
        for (; i < paramCount; i++) {
            ParameterValue entry = row.inParameters[i];
            BaseValue param = null;

            if (entry != null) {
                param = entry.getValue();
            }

            // A missing or null value becomes the bare keyword null.
            if ((param == null) || (param.isNull())) {
                super.statementInfo.setParameterText(i, "null");
                continue;
            }

            int type = param.getType();
            switch (PostgreSQLImplConnection.mapTypeToOid(entry.sqlType, true)) {
                case 17:
                    if (type == 14) {
                            InputStream inputStream = param.getBinaryStream();
                            long inLength = -1;
                            // Only a SizedInputStream reports a length; for other streams the
                            // value is read fully as bytes and hex-encoded.
                            if (inputStream instanceof SizedInputStream) {
                                inLength = ((SizedInputStream) inputStream)
                                                    .getLength();
                            }

                            if (inLength == -1) {
                                val = hexLiteral(
                                    hexEncode(param.getBytes(-1,
                                    this.connection
                                    .exceptions)));
                            } else {
                                val = hexLiteral(
                                readStreamLiteral(inputStream, inLength));
                            }
                    } else {
                        val = hexLiteral(
                            hexEncode(param.getBytes(-1,
                                    this.connection.exceptions)));
                    }
                    break;
                case 1560:
                case 1562:
                    // Byte-like kinds are expanded into a bit string, kind 9 becomes a single bit
                    // from getBoolean, and anything else is used as the bit text.
                    if ((type == 2) || (type == 14) ||
                        (type == 19)) {
                        val = formatBitString(param.getBytes(-1,
                                this.connection.exceptions));
                    } else if (type == 9) {
                        val = bitLiteral((param.getBoolean(connection.exceptions))
                                        ? "1" : "0");
                    } else {
                        val = bitLiteral(param.getString(-1,
                                this.connection.exceptions));
                    }
                    break;
                case 16:
                    if ((type == 9) || (type == 1) ||
                        (type == 3) || (type == 4) ||
                        (type == 5) || (type == 6) ||
                        (type == 7) || (type == 8)) {
                        // The listed kinds go through getBoolean and become 't' or 'f'; other
                        // kinds are quoted as their string.
                        val = quoteString(param.getBoolean(this.connection.exceptions)
                                        ? "t" : "f");
                    } else {
                        val = quoteString(param.getString(-1,
                                this.connection.exceptions));
                    }
                    break;
                case 1082:
                    if (type == 11) {
                        val = quoteString(String.valueOf(
                            param.getDate(-9999,
                            this.connection.exceptions)));
                    } else if (type == 13) {
                        val = quoteString(String.valueOf(
                            param.getTimestamp(-9999,
                            this.connection.exceptions)));
                    } else {
                        val = quoteString(param.getString(-1,
                                this.connection.exceptions));
                    }
                    break;
                case 1083:
                case 1266:
                    if (type == 12) {
                        val = quoteString(String.valueOf(
                            param.getTime(-9999,
                            this.connection.exceptions)));
                    } else if (type == 13) {
                        val = quoteString(String.valueOf(
                            param.getTimestamp(-9999,
                            this.connection.exceptions)));
                    } else {
                        val = quoteString(param.getString(-1,
                                this.connection.exceptions));
                    }
                    break;
                case 1114:
                case 1184:
                    if (type == 12) {
                        // A time value is placed on 1970-01-01 by formatTime before quoting.
                        val = quoteString(formatTime(
                            param.getTime(-9999,
                            this.connection.exceptions)));
                    } else if (type == 11) {
                        val = quoteString(String.valueOf(
                            param.getDate(-9999,
                            this.connection.exceptions)));
                    } else if (type == 13) {
                        val = quoteString(String.valueOf(
                            param.getTimestamp(-9999,
                            this.connection.exceptions)));
                    } else {
                        val = quoteString(param.getString(-1,
                                this.connection.exceptions));
                    }
                    break;
                case 21:
                    // These numeric branches emit the value unquoted through String.valueOf.
                    val = String.valueOf(param.getShort(connection
                                        .exceptions));
                    break;
                case 23:
                    val = String.valueOf(param.getInt(connection
                                        .exceptions));
                    break;
                case 20:
                    val = String.valueOf(param.getLong(connection
                                        .exceptions));
                    break;
                case 700:
                    val = String.valueOf(param.getFloat(connection
                                        .exceptions));
                    break;
                case 701:
                    val = String.valueOf(param.getDouble(connection
                                        .exceptions));
                    break;
                case 1700:
                    if (type == 9) {
                        val = String.valueOf(param.getInt(connection
                                        .exceptions));
                    } else {
                        val = param.getString(-1,
                                this.connection.exceptions);
                    }
                    break;
                default:
                    // Any other type is quoted and escaped from its string form.
                    val = quoteString(param.getString(-1,
                            this.connection.exceptions));
                    break;
            }
            super.statementInfo.setParameterText(i, val);
        }

        return buildSqlText();
    }

    /**
     * Prefixes the epoch date and appends the milliseconds; a Time of 10:15:30 with 250 ms gives
     * "1970-01-01 10:15:30.250".
     */
    private final String formatTime(Time time) {
        return "1970-01-01 " + time.toString() + "." +
            (time.getTime() % 1000);
    }

    /**
     * Writes each byte's bits most significant first; {0x05} becomes B'00000101', and null or
     * empty input gives B''.
     */
    private final String formatBitString(byte[] value) {
        sqlBuilder.setLength(0);
        if ((value != null) && (value.length > 0)) {
            byte data;
            for (int i = 0; i < value.length; i++) {
                data = value[i];
                sqlBuilder.append((data >> 7) & 0x1);
                sqlBuilder.append((data >> 6) & 0x1);
                sqlBuilder.append((data >> 5) & 0x1);
                sqlBuilder.append((data >> 4) & 0x1);
                sqlBuilder.append((data >> 3) & 0x1);
                sqlBuilder.append((data >> 2) & 0x1);
                sqlBuilder.append((data >> 1) & 0x1);
                sqlBuilder.append((data) & 0x1);
            }
        }
        return bitLiteral(sqlBuilder.toString());
    }

    /**
     * Reads streamLen bytes and returns them hex-encoded without quotes; hexLiteral adds those. It
     * returns a String before hexLiteral clears the shared buffer.
     */
    private final String readStreamLiteral(InputStream inputStream,
                                           long streamLen) throws SQLException {
        int offset = -1;

        sqlBuilder.setLength(0);

        // A zero or negative length returns at once without touching the stream.
        if (streamLen <= 0) {
            return hexEncode("".getBytes());
        }

        try {
            long totalBytes = streamLen;
            while (true) {
                offset = 0;
                byte[] chunk;
                if (totalBytes > Integer.MAX_VALUE) {
                    chunk = new byte[Integer.MAX_VALUE];
                } else {
                    chunk = new byte[(int) totalBytes];
                }

                int n = 0;
                for (int readBytes = 0;
                        (readBytes < chunk.length) &&
                        ((n = inputStream.read(chunk, offset,
                                            chunk.length - offset)) != -1);
                        readBytes += n) {
                    offset += n;
                }

                sqlBuilder.append(hexEncode(chunk));

                // Each pass takes Integer.MAX_VALUE off the remaining count; for a length of 10,
                // one pass reads 10 bytes, the count goes negative and the loop ends.
                totalBytes -= Integer.MAX_VALUE;

                if (totalBytes <= 0) {
                    break;
                }
            }
        } catch (Exception ioe) {
            // Any read failure is turned into a driver exception.
            throw super.baseConnection.exceptions
                    .createException(ioe);
        }

        return sqlBuilder.toString();
    }

    /**
     * Wraps the escaped value in single quotes; null yields no text at all.
     */
    private final String quoteString(String value) {
        sqlBuilder.setLength(0);
        if (value != null) {
            String escapedStr = com.ellefen.sforce.util.StringUtil
                    .escapeLiteral(value);
            sqlBuilder.append('\'').append(escapedStr).append('\'');
        }
        return sqlBuilder.toString();
    }

    /**
     * Concatenates HexUtil.toHex of each byte; null input encodes to nothing.
     */
    private final String hexEncode(byte[] raw) {
        StringBuilder buffer = new StringBuilder();
        if (raw != null) {
            for (byte b : raw) {
                buffer.append(com.ellefen.sforce.util.HexUtil.toHex(b));
            }
        }
        return buffer.toString();
    }

    /**
     * Wraps the value as a bit literal; "101" becomes B'101', and null yields no text.
     */
    private final String bitLiteral(String value) {
        StringBuilder buffer = new StringBuilder();
        if (value != null) {
            buffer.append("B").append('\'').append(value).append('\'');
        }
        return buffer.toString();
    }

    /**
     * The syntax follows the server: PostgreSQL 9 or later, or deferred describe, gets the
     * backslash-x form; others get the X'...' form.
     */
    private final String hexLiteral(String value) {
        sqlBuilder.setLength(0);
        if (value != null) {
            if ((connection.isPostgreSQLServer && (connection.serverMajorVersion >= 9)) ||
                 connection.deferDescribe) {
                // Hex format: '\xDEADBEEF'
                sqlBuilder.append('\'').append("\\x").append(value).append('\'');
            } else {
                // Hex escape syntax: X'DEADBEEF'
                sqlBuilder.append("X").append('\'').append(value).append('\'');
            }
        }
        return sqlBuilder.toString();
    }

    /**
     * With threshold 3, calls 1 and 2 send full passes under "I", call 3 parses under a new
     * "PS<n>" name and sets prepareSent, and call 4 onward only binds and executes that named
     * statement.
     */
    private final void advanceBatch() throws SQLException {
        int batchMax = connection.getPrepareThreshold();
        currentRow = (ParameterSet) super.batchRows.get(0);
        batchingRows = true;
        this.state = 0;
        batchIndex++;
        if (batchIndex < batchMax) {
            statementName = "I";
            sendBatchPass();
        } else if (batchIndex == batchMax) {
            prepareSent = true;
            statementName = "PS" + connection.nextStatementId();
            sendBatchPass();
        } else {
            // Batching ends here, so result formats are written from columns again.
            batchingRows = false;
            sendBindExecute();
        }
    }

    /**
     * Queues Parse, Bind, Describe of the portal, Execute and Sync in one buffer, all for the
     * first batch row; the caller flushes.
     */
    private final void sendBatchPass() throws SQLException {
        MessageBuffer msg;
        if (statementName.startsWith("I")) {
            msg = protocol.newMessage('P', true);
        } else {
            msg = protocol.newMessage('P', false);
        }
        msg.writeString(statementName);
        msg.writeString(buildSqlText());
        writeParamTypes(msg);
        msg.beginMessage('B');
        // The portal is always unnamed; the Bind names the statement only for "PS<n>" passes.
        msg.writeEmptyString();
        if (statementName.startsWith("I")) {
            msg.writeEmptyString();
        } else {
            msg.writeString(statementName);
        }
        writeParamData(msg, (ParameterSet) super.batchRows.get(0));
        writeResultFormats(msg);

        // Describing the unnamed portal makes its RowDescription arrive before any DataRow.
        msg.beginMessage('D');
        msg.writeByte((byte) 'P');
        msg.writeEmptyString();

        writeExecuteSync(msg);
    }

    /**
     * Binds the first batch row to the current statement name in the unnamed portal and queues
     * Execute and Sync; the caller flushes.
     */
    private final void sendBindExecute() throws SQLException {
        MessageBuffer msg = protocol.newMessage('B');
        msg.writeEmptyString();
        msg.writeString(statementName);
        writeParamData(msg, (ParameterSet) super.batchRows.get(0));
        writeResultFormats(msg);
        writeExecuteSync(msg);
    }

    /**
     * A zero count asks for every result column as text; it is used when columns is unknown or
     * while rows are batched.
     */
    private final void writeResultFormats(MessageBuffer msg)
        throws SQLException {
        if ((columns == null) || (batchingRows)) {
            msg.writeZeroCount();
        } else {
            int resultCols = columns.length;
            if (resultFormatBytes == null) {
                // Each code is 16 bits in network order, so only the low byte at odd offsets is
                // set; formats 1 and 0 give bytes 0,1,0,0.
                resultFormatBytes = new byte[resultCols << 1];
                for (int i = 0; i < resultCols; i++) {
                    resultFormatBytes[(i << 1) + 1] = (byte) columns[i].format;
                }
            }
            msg.writeInt16(resultCols);
            msg.writeBytes(resultFormatBytes, 0, resultFormatBytes.length);
        }
    }

    private final void writeExecuteSync(MessageBuffer msg)
        throws SQLException {
        msg.beginMessage('E');
        msg.writeEmptyString();
        // fetchSize is the Execute row limit, where 0 asks for all rows.
        msg.writeInt32(super.fetchSize);
        msg.beginMessage('S');
    }

    /**
     * Returns 1 when idle and 3 for a finished COPY or batch; otherwise it reads the replies of
     * the executed statement and returns the state they leave.
     */
    @Override
    public int takeResultState() throws SQLException {
        if (this.state == 1) {
            return 1;
        } else if (copyMode) {
            // A COPY result is reported once; state is reset so the next call returns 1.
            this.state = 1;
            return 3;
        } else if (batchCounts == null) {
            ParameterSet row = null;
            if (super.batchRows != null) {
                row = (ParameterSet) super.batchRows.get(0);
            }

            processResponses(row);

            if (this.state == 1) {
                return 1;
            }

            // With a returning clause, BindComplete stops processResponses with state 2 before the
            // rows, so reading repeats until CommandComplete or ReadyForQuery.
            while (hasReturning && (this.state == 2)) {
                processResponses(row);
            }

            // The state reported is the one before ReadyForQuery is consumed, so an update still
            // returns 3 though the stream is already idle.
            int retValue = this.state;
            // Get 'Z' off protocol stream if it is first message
            if ('Z' == protocol.peekMessageType()) {
                protocol.consumeMessageType();
                protocol.readReadyForQueryBody();
                this.state = 1;
            }

            return retValue;
        } else {
            return 3;
        }
    }

    @Override
    public ResultLayout describeResultColumns(ResultLayout metadata) throws SQLException {

        // Deferred describe waits until metadata is asked for; describeDone makes this happen at
        // most once, and execute sets it first so execution never triggers it.
        if ((connection.deferDescribe) && (prepared) &&
            (describeDone == false)) {

            describeDone = true;

            if (connection.getPrepareThreshold() > 1) {
                // Parse and describe the unnamed statement
                MessageBuffer msg = protocol.newMessage('P', true);
                msg.writeZeroCount();
                msg.writeString(buildSqlText());
                msg.writeZeroCount();
                msg.beginMessage('D');
                msg.writeByte((byte) 'S');
                msg.writeEmptyString();
                msg.beginMessage('S');
                protocol.flush();

                processResponses(currentRow);
            } else {
                sendParse(currentRow);
            }
        }

        // Only result kind 0 builds a layout from columns; other kinds get the caller's layout
        // back.
        if (super.resultKind != 0) {
            return metadata;
        }

        if (columns != null) {
            // Extended metadata fills in table details from the catalogs before the layout is
            // built.
            if ((connection.extendedMetadata) && (columns.length > 0)) {
                describeTableColumns(super.statementInfo);
            }

            ResultLayout metaData = new ResultLayout();
            for (int i = 0; i < columns.length; i++) {
                metaData.addColumn(columns[i]);
            }

            return metaData;
        }

        // Null means the statement has no row description.
        return null;
    }

    /**
     * Queries the system catalogs for the distinct source table OIDs of the result columns and
     * lets readColumnMetadata merge the rows into columns. It uses its own WireProtocol on the
     * shared socket and reads the reply synchronously.
     */
    public void describeTableColumns(StatementInfo cursor) throws SQLException {
        WireProtocol descrProtocol = new WireProtocol(wire,
                    super.localizer);
        int currentOid = 0;
        int oidCount = 0;
        int unresolvedCount = 0;
        StringBuilder sqlBuf = new StringBuilder(4096);

        // Defaults are read through pg_get_expr on server 12 and later, and from adsrc before
        // that.
        boolean canUseGetExpr = (connection.isPostgreSQLServer && (connection.serverMajorVersion >= 12));

        sqlBuf.append("select c.oid,a.attnum,n.nspname,c.relname," +
                "a.attname,t.typname,a.attnotnull," +
                (canUseGetExpr ? "pg_catalog.pg_get_expr(d.adbin, d.adrelid)"
                               : "d.adsrc") +
                    ",r.contype from ((((pg_catalog.pg_class c " +
                "inner join pg_catalog.pg_namespace n on n.oid=c.relnamespace" +
                " and (");

        for (int i = 0; i < columns.length; i++) {
            // Only a change of OID adds a test, so tables A, A, B give two tests and A, B, A give
            // three; columns with OID 0 are skipped and leave the current OID unchanged.
            if (currentOid != columns[i].tableOid) {
                if (columns[i].tableOid > 0) {
                    currentOid = columns[i].tableOid;

                    if (oidCount > 0) {
                        sqlBuf.append(" or ");
                    }

                    oidCount++;
                    sqlBuf.append("c.oid=").append((columns[i].tableOid));
                }
            }
        }

        // With no table-backed column no catalog query is sent.
        if (oidCount > 0) {
            sqlBuf.append("))" +
                          " inner join pg_catalog.pg_attribute a on" +
                          " (not a.attisdropped) and ");

            // A '*' before the first "from" in the lowercased SQL, as in "select * from t",
            // selects every live attribute; otherwise each result column's attnum is listed.
            String sqlStr = cursor.getSql().toLowerCase();
            int fromIndex = sqlStr.indexOf("from");
            int starIndex = sqlStr.indexOf('*');
            Boolean isSelectStar = false;
            if ((starIndex > 0) && (fromIndex > starIndex)) {
                isSelectStar = true;
            }
            if (isSelectStar) {
                sqlBuf.append("a.attnum>0");
            } else {
                sqlBuf.append('(');
                oidCount = 0;
                for (int i = 0; i < columns.length; i++) {
                    // Columns with attnum 0 have no source attribute and are counted as unresolved
                    // for readColumnMetadata.
                    if (columns[i].columnNumber == 0) {
                        unresolvedCount++;
                    }

                    if (oidCount > 0) {
                        sqlBuf.append(" or ");
                    }

                    oidCount++;
                    sqlBuf.append("a.attnum=").append(Short.toString(
                                    columns[i].columnNumber));
                }

                sqlBuf.append(')');
            }

            sqlBuf.append(" and a.attrelid=c.oid) " +
                            "inner join pg_catalog.pg_type t " +
                            "on t.oid=a.atttypid) " +
                            "left outer join pg_attrdef d on " +
                            "a.atthasdef and d.adrelid=a.attrelid " +
                            "and d.adnum=a.attnum)");

            sqlBuf.append(" left outer join pg_constraint r on " +
            "r.conrelid=a.attrelid and r.conkey=array[a.attnum]");

            descrProtocol.newMessage('Q').writeString(sqlBuf.toString());
            rowsReceived = false;
            descrProtocol.flush();

            // If the reply is not a row description, columns is kept and the stream is drained to
            // ReadyForQuery.
            if ('T' == descrProtocol.readMessageType()) {
                columns = descrProtocol.readColumnMetadata(connection.multiRowInsertDefault,
                        columns, unresolvedCount);
            } else {
                descrProtocol.skipToReady();
            }
        }
    }

    @Override
    public int getUpdateCount() throws SQLException {
        return updateCount;
    }

    @Override
    public void close() throws SQLException {
        // Unread replies are drained to ReadyForQuery before DEALLOCATE is sent on the same
        // connection.
        if ((this.state != 1) && (this.state != 0)) {
            protocol.skipToReady();
        }

        // Deallocate the named statement once it has been parsed
        if ((parsed) && ((!connection.deferDescribe) || (prepareSent))) {
            connection.executeInternal("DEALLOCATE \"" + statementName + "\"");
        }

        closeCachedValues();
    }

    /**
     * Frees column value holders of the two large-object kinds; an SQLException stops the loop and
     * is ignored, so close still completes.
     */
    public void closeCachedValues() {
        if (columns == null) {
            return;
        }

        int colCount = columns.length;
        try {
            for (int i = 0; i < colCount; i++) {
                if (columns[i] != null) {
                    int type = columns[i].value.getType();
                    if ((type == 166) ||
                            (type == 172)) {
                        ((LargeObject) columns[i].value).free();
                    }
                }
            }
        } catch (SQLException ex) {
            // just close them best effort
        }
    }

    /**
     * Sends the cancel packet with the backend process id and secret key over a new socket,
     * because the busy connection cannot carry it. protocol.cancelled can then turn an undescribed
     * RowDescription into error 6078.
     */
    @Override
    public void sendCancelRequest() throws SQLException {
        SocketConnection cancelWire = new SocketConnection(connection);
        WireProtocol cancelProtocol = new WireProtocol(cancelWire, super.localizer);
        MessageBuffer msg = cancelProtocol.newMessage('\0');

        // Magic number for cancel request
        msg.writeInt32(80877102);
        msg.writeInt32(connection.backendProcessId);
        msg.writeInt32(connection.backendSecretKey);
        cancelProtocol.flush();

        protocol.cancelled = true;
        cancelWire.closeSocket();
    }

    @Override
    public void discardResponses() throws SQLException {
        protocol.skipToReady();
    }

    @Override
    public ResultLayout getResultData() throws SQLException {
        return resultData;
    }

    @Override
    public ImplResultSet getCachedMetaData() throws SQLException {
        // Wraps the one-row copy kept from the last returned row.
        return new CachedResultSetImpl(cachedValues);
    }

    @Override
    public boolean supportsBatch() {
        // Per-row batching is offered only when multi-row insert batching is not used.
        return !usesMultiRowBatch();
    }

    @Override
    public boolean usesMultiRowBatch() {
        // True only for kind 4 statements with more than one parameter set, when BatchMechanism is
        // MultiRowInsert in any case or, with the property unset or empty, when the connection
        // defaults to multi-row insert.
        if (super.statementInfo.getKind() != 4) {
            return false;
        }

        if (super.parameterSets.getSetCount() <= 1) {
            return false;
        }

        String mechanismProp =
            super.baseConnection.properties
                        .getProperty("BatchMechanism");

        if ((mechanismProp == null) ||
            (mechanismProp.length() == 0)) {
            // Without the property, follow the connection's default
            if (connection.multiRowInsertDefault) {
                return true;
            }
        } else {
            if (mechanismProp.equalsIgnoreCase("MultiRowInsert")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getMaxBatchSize() {
        return 32767;
    }

    @Override
    public boolean isBatchAllowed() {
        return true;
    }

    /**
     * Runs a batch through COPY, pipelined Bind/Execute pairs or one joined query, leaving the
     * counts in batchCounts for takeResultState and getBatchUpdateCounts.
     */
    @Override
    public void executeBatch() throws SQLException {
        this.state = 0;

        // On a PostgreSQL server, simple-query statements are parsed first so statementName names
        // a parsed statement for the binds below.
        if ((connection.isPostgreSQLServer) && (super.statementInfo.useSimpleQuery())) {
            sendParse(currentRow);
        }

        if (super.batchRows != null) {
            // Under deferred describe, the first batch parses a named statement with row 0 and
            // shares its parameter infos with every row; later batches reuse that statement.
            if (connection.deferDescribe) {
                batchingRows = false;
                altTypes = false;
                currentRow = (ParameterSet) super.batchRows.get(0);

                if (!prepareSent) {
                    sendParse(currentRow);
                    prepareSent = true;
                    syncBatchParams();
                    this.state = 0;
                }
            }
            String mechanismProp = this.connection.properties
                                                        .getProperty("BatchMechanism");
            // COPY needs BatchMechanism=Copy, a kind 4 statement with parameters, more than one
            // row, no non-text values in row 0 and server 8 or later; the last argument is true
            // for server 9.1 and later.
            if ("Copy".equalsIgnoreCase(mechanismProp) &&
                (super.statementInfo.getKind() == 4) &&
                (super.batchRows.size() > 1) && (super.statementInfo.getParameterCount() > 0) &&
                    (!hasNonTextParams((ParameterSet) super.batchRows.get(0),
                            super.statementInfo.getParameterCount())) &&
                    (connection.isPostgreSQLServer) &&
                    (connection.serverMajorVersion >= 8)) {
                // Use COPY mechanism for batch operations
                CopyExecutor copy = new CopyExecutor(connection);
                batchCounts = copy.executeCopy(protocol, super.statementInfo,
                                                super.batchRows,
                                    (((connection.serverMajorVersion > 9)
                                    || (connection.serverMajorVersion == 9)
                                    && (connection.serverMinorVersion > 0))));
            } else {
                executeBatchPipelined();
                // executedOnce stops execute from going through advanceBatch after the first
                // batch.
                if ((connection.deferDescribe) && (executedOnce == false)) {
                    executedOnce = true;
                }
            }
        } else {
            executeMultiStatement();
        }
    }

    /**
     * Gives the current set and every batch row the parameter infos of the described row, so
     * writeParamData picks the same types for all.
     */
    private final void syncBatchParams() {
        super.parameterSets.currentSet.parameterInfos = currentRow.parameterInfos;
        for (int i = 0; i < super.batchRows.size(); i++) {
            ((ParameterSet) super.batchRows.getRow(i)).parameterInfos = currentRow.parameterInfos;
        }
    }

    /**
     * Returns true as soon as a non-null value in the first numParams entries has a SQL type code
     * of 14 or above other than 18, which rules out the COPY path.
     */
    final boolean hasNonTextParams(ParameterSet row, int numParams) {
        ParameterValue[] params = row.inParameters;
        for (int i = 0; i < numParams; i++) {
            ParameterValue col = params[i];
            if (!col.isNull()) {
                int type = col.getSqlType();
                if ((type >= 14) &&
                        (type != 18)) {
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes Bind and Execute for each row, flushes every wire.rowBatchSize rows and ends with one
     * Sync. A BatchThread started before the first flush reads the replies while rows are still
     * being written.
     */
    private final void executeBatchPipelined() throws SQLException {
        // Kind 1 statements are refused as a batch with error 6053 and no counts.
        if (super.statementInfo.getKind() == 1) {
            throw new BaseBatchUpdateException(
                    this.connection.exceptions
                    .createException(6053),
                    new int[0]);
        }
        int rowCount = super.batchRows.size();
        BatchThread thread;

        int unflushed = 0;
        MessageBuffer msg = protocol.newMessage('B');
        thread = new BatchThread(rowCount);
        thread.start();
        boolean firstFlush = true;

        for (int i = 0; i < rowCount; i++) {
            msg.writeEmptyString();
            msg.writeString(statementName);
            writeParamData(msg, (ParameterSet) super.batchRows.get(i));

            // No result format codes; each Execute has limit 0, so all rows are returned.
            msg.writeZeroCount();

            msg.beginMessage('E');
            msg.writeEmptyString();
            msg.writeInt32(0);
            unflushed++;

            // An error from the reader thread stops writing at once.
            checkBatchThread(thread);
            // With rowBatchSize 100 and 250 rows, flushes follow rows 100 and 200 and the last 50
            // go out with the Sync.
            if (unflushed == wire.rowBatchSize) {
                // When the boundary falls on the last row, that flush is left to the final one
                // carrying the Sync.
                if (i == (rowCount - 1)) {
                    break;
                }

                protocol.flush(firstFlush);
                firstFlush = false;
                protocol.resetBuffer();

                unflushed = 0;
            }

            // A new Bind starts only if another row follows, so Sync comes right after the last
            // Execute.
            if (i != (rowCount - 1)) {
                msg.beginMessage('B');
            }
        }

        checkBatchThread(thread);
        msg.beginMessage('S');

        protocol.flush(firstFlush);

        try {
            // join waits for the reader to see ReadyForQuery or an error; an interrupt restores
            // the flag and raises 6052.
            thread.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new SQLException("Threading was interrupted while waiting " +
            "on a join", "HY000", 6052);
        }
        // A reader error found after join is thrown before the counts are taken.
        checkBatchThread(thread);

        batchCounts = thread.getCounts();
    }

    /**
     * Sends all statements of the text as one Query, separated by ';', so three statements become
     * "a;b;c", and reads one CommandComplete per statement.
     */
    private final void executeMultiStatement() throws SQLException {
        // Join the statements into one simple query

        int numCommands = super.statementInfo.getStatementCount();

        StringBuilder sqlBuff = connection.getSharedBuilder();

        for (int i = 0; i < numCommands; i++) {
            // nextStatement moves to each statement in turn, so getSql and getKind refer to it.
            super.statementInfo.nextStatement();
            String sql = super.statementInfo.getSql();
            if (super.statementInfo.getKind() == 1) {
                throw new BaseBatchUpdateException(
                        this.connection.exceptions
                        .createException(6053),
                        new int[0]);
            }
            // Appends the part of statementText(sql) from statementStart(sql) up to sql.length().
            sqlBuff.append(com.ellefen.sforce.util.StringUtil
                                .statementText(sql),
                            com.ellefen.sforce.util.StringUtil
                                .statementStart(sql), sql.length());
            if (i != (numCommands - 1)) {
                sqlBuff.append(';');
            }
        }

        protocol.newMessage('Q').writeString(sqlBuff.toString());
        protocol.flush();

        batchCounts = readBatchCounts(numCommands);
    }

    /**
     * Stores one count per CommandComplete in order until ReadyForQuery. An ErrorResponse ends
     * reading and is thrown as a BatchUpdateException whose counts array has one slot per command
     * completed before it.
     */
    public int[] readBatchCounts(int numCommands) throws SQLException {
        int[] batchCounts = new int[numCommands];
        int completed = 0;
        // In pipeline mode, a leading BindComplete followed by CommandComplete is consumed before
        // counting.
        if ((wire.pipelineMode) && (protocol.readMessageType() == '2') &&
            (protocol.readMessageType() == 'C')) {
            protocol.readCommandComplete();
        }

        boolean readyForQuery = false;
        SQLException ex = null;
        while (!readyForQuery) {
            byte code = protocol.readMessageType();
            switch (code) {
                case 'C':
                    if (completed < numCommands) {
                        batchCounts[completed++] = protocol.readCommandComplete();
                    } else {
                        // Extra command completions are skipped
                        protocol.skipMessage();
                    }
                    break;
                case 'N':
                    protocol.readNotice();
                    break;
                case 'E':
                    ex = protocol.readError();
                    readyForQuery = true;
                    break;
                case 'Z':
                    protocol.readReadyForQuery();
                    readyForQuery = true;
                    break;
                // Other messages, such as per-row BindComplete, are skipped.
                default:
                    protocol.skipMessage();
            }

            if (ex != null) {
                int[] updateCounts = new int[completed];

                throw new BatchUpdateException(ex.getMessage()
                        + " The entire batch operation was rolled back.",
                        ex.getSQLState(), ex.getErrorCode(), updateCounts);
            }
        }

        return batchCounts;
    }

    /**
     * Rethrows the reader thread's stored error, if any, on the calling thread.
     */
    public void checkBatchThread(BatchThread batchThread) throws SQLException {
       SQLException ex = null;

       ex = batchThread.getError();

       if (ex != null) {
           throw ex;
       }
    }

    @Override
    public int[] getBatchUpdateCounts() throws SQLException {
        return batchCounts;
    }

    /**
     * Type 1 gets a SimpleResultCursor and other types a ResultCursor; either is attached to this
     * statement before being returned.
     */
    @Override
    public ImplResultSet createCursor(int type)
        throws SQLException {
        ResultCursor cursor;

        if (type == 1) {
            cursor = new SimpleResultCursor();
        } else {
            cursor = new ResultCursor();
        }

        cursor.attach(this);
        return cursor;
    }

    @Override
    public ImplResultSet createDefaultCursor() throws SQLException {
        ResultCursor cursor = new ResultCursor();
        cursor.attach(this);
        return cursor;
    }

    /**
     * Collapses every nonzero resultKind to 1.
     */
    @Override
    public int getResultKind()
    {
        if (super.resultKind == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public String getCursorName()
    {
        return null;
    }

    /**
     * Splits the catalog rows into runs whose column 7 values rise and returns the 1-based start
     * row of the one run of at least uniqueColCount rows. It returns 0 when there are no rows and
     * -1 when no run is long enough; a second long enough run raises 7002 naming procedureName.
     */
    final int findProcedureStart(ResultSet rs, int uniqueColCount)
        throws SQLException {
        int rowCount = 0;
        while (rs.next()) {
            rowCount++;
        }

        if (rowCount == 0) {
            return 0;
        }

        // Rewinding needs a scrollable result set, which describeParameters requests.
        rs.beforeFirst();

        int resultIdx = -1;
        int startAt = -1;

        int rsCount = 0;
        int currentOid = 0;
        int matchCount = 0;
        int matchStartIndex = 1;
        int colType = 0;

        boolean notDone = true;
        while (notDone) {
            notDone = rs.next();
            if (notDone) {
                rsCount++;
                currentOid = rs.getInt(7);
                colType = rs.getInt(6);
            }
            if ((currentOid > startAt) && (notDone)) {
                // Rows whose column 6 is 1790 count only when column 7 is 0.
                if (colType == 1790) {
                    if (currentOid == 0) {
                        matchCount++;
                    }
                } else {
                    matchCount++;
                }
            } else {
                // A run ends at a non-rising value or at the end; column 7 values 1,2,1,2,3 with
                // uniqueColCount 3 give runs starting at rows 1 and 3, and only the second
                // qualifies, so 3 is returned.
                if (matchCount >= uniqueColCount) {
                    if (resultIdx != -1) {
                        String[] args = {procedureName};
                      throw this.connection.exceptions
                                .createException(7002, args);
                    }
                    resultIdx = matchStartIndex;
                }
                matchCount = 1;
                matchStartIndex = rsCount;
            }
            startAt = currentOid;
        }

        return resultIdx;
    }

    /**
     * Under deferred describe, an unparsed statement without a procedure name is parsed and
     * described here so the server supplies parameter types; for a named procedure the types come
     * from a catalog column query instead.
     */
    @Override
    public void describeParameters(ParameterSet row) throws SQLException {
        if ((connection.deferDescribe) && (!parsed) && (procedureName == null)) {
            if (connection.getPrepareThreshold() > 1) {
                // Parse and describe the unnamed statement
                MessageBuffer msg = protocol.newMessage('P', true);
                msg.writeString("I");
                msg.writeString(buildSqlText());
                writeParamTypes(msg);
                msg.beginMessage('D');
                msg.writeByte((byte) 'S');
                msg.writeEmptyString();
                msg.beginMessage('S');
                protocol.flush();

                processResponses(row);
            } else {
                sendParse(row);
            }
        }

        // After a server describe, or without a procedure name, nothing more is done.
        if (parsed) {
            // Already done a describe
            return;
        } else if (procedureName == null) {
            return;
        }

        ResultSet rs = null;
        try {
            String sql = SchemaQueries.getColumnsQuery(connection, null,
                    procedureName, null, false);
            // A scrollable result is needed because findProcedureStart rewinds it and absolute
            // jumps to the start row.
            rs = connection.jdbcConnection
                    .createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                     ResultSet.CONCUR_READ_ONLY).executeQuery(sql);

            // notMarkers, set by newNotMarkers, decides how many catalog rows a run must
            // hold.
            int startIndex = findProcedureStart(rs, notMarkers.length);
            // A negative start, meaning no run qualified, leaves the row's parameter infos
            // unchanged.
            if (startIndex < 0) {
                return;
            }

            boolean advanced = rs.absolute(startIndex);

            int typeColumn = 6;
            int startApply = 0;
            for (int i = 0; i < notMarkers.length; i++) {
                int currentType = rs.getInt(typeColumn);

                if (i != 0) {
                    // After the first position, rows whose column 6 is 1790 are passed over.
                    while (advanced && currentType == 1790) {
                        advanced = rs.next();
                        if (advanced == false) {
                            break;
                        }
                        currentType = rs.getInt(typeColumn);
                    }
                }
                // Only positions flagged false receive a ParameterMetaDataInfo, at consecutive parameter
                // indexes from 0. Flags false,true,false give parameters 0 and 1 the types of the
                // first and third columns.
                if (notMarkers[i] == false) {
                    if (advanced == false) {
                        break;
                    }

                    // Type details come from the connection's type table for the OID in column 6;
                    // column 5 gives the column size.
                    TypeInfo type = connection.getTypeInfo(currentType, -1,
                                                        -1, ParameterMetaData.parameterNullableUnknown, -1);
                    ParameterMetaDataInfo entry = new ParameterMetaDataInfo();
                    entry.typeOid = currentType;
                    entry.jdbcType = type.jdbcType;
                    entry.precision = type.precision;
                    entry.scale = type.scale;
                    entry.typeName = type.typeName;
                    entry.caseSensitive = false;
                    entry.context = wire.getContext();
                    entry.mode = ParameterMetaData.parameterModeIn;
                    entry.columnSize = rs.getInt(5);
                    entry.typeCategory = BaseValue.typeCategory(entry.jdbcType);
                    row.setParameterInfo(startApply, entry);

                    startApply++;
                }
                advanced = rs.next();
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
    }

    /**
     * hasOutputParams is cleared so the next writeParamTypes recomputes it, and large-object
     * values tied to the old description are freed.
     */
    @Override
    public void onDescribeComplete(StatementInfo desc)
        throws SQLException {
        hasOutputParams = false;
        super.onDescribeComplete(desc);
        closeCachedValues();
    }

    @Override
    public void attachConnection(ConnectionContext connection) {
        return;
    }

    /**
     * Re-attaches an existing cursor, which must be a ResultCursor, to this statement.
     */
    @Override
    public void bindResultSet(ImplResultSet cursor) throws SQLException {
        ((ResultCursor) cursor).attach(this);
    }

    /**
     * Reads backend messages until one decides the state: ReadyForQuery sets 1, a CommandComplete
     * with a count sets 3, and a BindComplete or undescribed RowDescription with rows to come sets
     * 2. An ErrorResponse sets 1 and is thrown; other messages update columns, parameter
     * descriptions, output parameters or cached rows and reading goes on.
     */
    public void processResponses(ParameterSet row) throws SQLException {
        boolean checkPrepare = false;
        // While rows are batched under deferred describe, columns is dropped. A BindComplete in
        // this pass then does not stop the loop, and a fresh RowDescription replaces any earlier
        // one.
        if ((connection.deferDescribe) && (prepared) && (batchingRows)) {
            columns = null;
        }

        WireProtocol proto = this.protocol;
        byte code = this.protocol.readMessageType();

        while (true) {
            switch (code) {
                // ParseComplete marks a later RowDescription in this exchange as a describe reply,
                // and marks a prepared statement as parsed.
                case '1':
                    checkPrepare = true;
                    if (prepared) {
                        parsed = true;
                    }
                    break;
                // BindComplete ends the read with state 2 only when rows are expected: not in
                // pipeline mode, with known columns and no output parameters.
                case '2':
                    if (wire.pipelineMode) {
                        break;
                    } else if ((columns == null) || (hasOutputParams)) {
                        break;
                    } else {
                        if ('E' == proto.peekMessageType()) {
                            // the loop reads the ErrorResponse next and throws it
                        } else {
                            this.state = 2;
                            return;
                        }
                    }
                    break;
                case 'Z':
                    proto.readReadyForQuery();
                    this.state = 1;
                    return;
                case 'C':
                    // A count of -1 does not end reading.
                    updateCount = proto.readCommandComplete();
                    if (updateCount == -1) {
                        break;
                    }
                    this.state = 3;
                    return;
                case 'S':
                    // Only the status named by statusParameterName is parsed; "on" and "off" set
                    // serverParameterEnabled, and other values leave it unchanged.
                    if (2 ==
                            proto.matchParameterStatus(PostgreSQLImplConnection.statusParameterName)) {
                        String sValue = proto.readParameterValue();
                        if (sValue.equals("on")) {
                            connection.serverParameterEnabled = true;
                        } else if (sValue.equals("off")) {
                            connection.serverParameterEnabled = false;
                        }
                    } else {
                        proto.skipParameterStatus();
                    }
                    break;
                case 'E':
                    // Batch flags are reset and the state made idle before the error is thrown.
                    resetBatchState();
                    this.state = 1;
                    throw proto.readError();
                case 'N':
                    proto.readNotice();
                    break;
                case 'T':
                    // A describe reply is stored and reading goes on to ReadyForQuery; a
                    // RowDescription ahead of an execution's rows stops the loop with state 2 so a
                    // cursor can read them.
                    if (useDescribedTypes(checkPrepare)) {
                        columns = proto.readRowDescription(connection,
                            (super.statementInfo.getKind() != 3));
                    } else if (proto.cancelled) {
                        columns = proto.readRowDescription(connection,
                            (super.statementInfo.getKind() != 3));
                        proto.skipToReady();
                        throw connection.exceptions
                            .createException(6078, "HY008");
                    } else {
                        columns = proto.readRowDescription(connection, false);
                        this.state = 2;
                        return;
                    }
                    break;
                case 'D':
                    // DataRows are skipped unless a returning clause wants them or output
                    // parameters still await this execution's first row.
                    if ((!hasReturning) &&
                            ((!hasOutputParams) || (super.batchRows == null) ||
                            (rowsReceived))) {
                        proto.skipMessage();
                        break;
                    }
                    proto.readDataRow(columns);
                    // Copy the returned values into the output parameters
                    if (super.batchRows != null) {
                        ParameterSet tempRow = (ParameterSet) super.batchRows.get(0);
                        int colCount = tempRow.getParameterCount();
                        int idx = 0;
                        // Output parameters take column values in order, so outputs at parameters
                        // 1 and 3 get columns 0 and 1.
                        for (int i = 0; i < colCount; i++) {
                            ParameterValue temp = tempRow.outParameters[i];
                            if (temp != null) {
                                temp.setValue(columns[idx++].value);
                            }
                        }
                    }
                    // Only the latest returned row is kept: cachedValues is rebuilt as one row of
                    // columns.length values for each DataRow.
                    if (hasReturning) {
                        resultData = new ResultLayout();
                        cachedValues =
                                new BaseValue[1][columns.length];
                        for (int i = 0; i < columns.length; i++) {
                            resultData.addColumn(columns[i]);
                            cachedValues[0][i] = columns[i].value;
                        }
                    }
                    rowsReceived = true;
                    break;
                case 't':
                    // Parameter types from ParameterDescription are stored in the row, accounting
                    // for a return parameter.
                    proto.readParameterDescription(connection, row,
                            hasReturnParameter);
                    break;
                default:
                    break;
            }
            code = proto.readMessageType();
        }
    }

    /**
     * Without deferred describe, the ParseComplete flag decides; with it, output parameters or no
     * row batching are also needed, so deferDescribe with batchingRows and no outputs gives false
     * even after ParseComplete.
     */
    private final boolean useDescribedTypes(boolean checkPrepared) {
        boolean rtn;
        if (!connection.deferDescribe) {
            rtn = checkPrepared;
        } else if (checkPrepared && (hasOutputParams || !batchingRows)) {
            rtn = true;
        } else {
            rtn = false;
        }
        return rtn;
    }

    /**
     * Clears wire.pipelineMode only under deferred describe, for a prepared statement, with a prepare
     * threshold above 1.
     */
    private final void resetBatchState() {
        if ((connection.deferDescribe) && (wire.pipelineMode) && (prepared) &&
                (connection.getPrepareThreshold() > 1)) {
            wire.pipelineMode = false;
        }
    }

    /**
     * Writes the Bind parameter section for the parameters after any return parameter: format
     * codes, a count, then each value. A type comes from the described typeOid, else 2278 when no
     * input value exists, else the mapped SQL type.
     */
    private final void writeParamData(MessageBuffer msg, ParameterSet row)
        throws SQLException {
        int paramCount = row.getParameterCount();
        int firstParam = 0;
        if (hasReturnParameter) {
            firstParam = 1;
        }

        // Format codes are rebuilt only when the number of sent parameters changes, so later rows
        // reuse the codes of the first. With hasReturnParameter and 3 parameters, cachedParamCount is
        // 2 and paramFormatBytes has 4 bytes, with codes at 1 and 3.
        if (cachedParamCount != (paramCount - firstParam)) {
            cachedParamCount = paramCount - firstParam;
            paramFormatBytes = new byte[cachedParamCount << 1];
            int idx = 0;
            for (int i = firstParam; i < paramCount; i++) {
                ParameterMetaDataInfo entry = row.getParameterInfo(i);
                int type;
                if (entry != null) {
                    type = entry.typeOid;
                } else if (row.inParameters[i] == null) {
                    type = 2278;
                } else {
                    type = PostgreSQLImplConnection.mapTypeToOid(row.inParameters[i].sqlType,
                                                                altTypes);
                }
                paramFormatBytes[(idx << 1) + 1] =
                        PostgreSQLImplConnection.formatCodeFor(type);
                idx++;
            }
        }

        // # of param formats == numParams
        msg.writeInt16(cachedParamCount);
        // With zero parameters only the two zero counts are written.
        if (cachedParamCount > 0) {
            msg.writeBytes(paramFormatBytes, 0,
                paramFormatBytes.length);
        }

        // # of param values == numParams
        msg.writeInt16(cachedParamCount);

        // Parameter values
        for (int i = firstParam; i < paramCount; i++) {
            ParameterValue entry = row.inParameters[i];
            BaseValue param = null;

            if (entry != null) {
                param = entry.getValue();
            }

            // A missing or null value is sent as a null parameter.
            if ((param == null) || (param.isNull())) {
                msg.writeNull();
                continue;
            }

            int kind = param.getType();
            // The value's type is chosen here from this row's info or its mapped SQL type.
            ParameterMetaDataInfo column = row.getParameterInfo(i);
            int type;
            if (column != null) {
                type = column.typeOid;
            } else {
                type = PostgreSQLImplConnection.mapTypeToOid(row.inParameters[i].sqlType,
                                                                altTypes);
            }

            // The type picks a typed writer and the value's kind picks the accessor; kinds with no
            // typed path are sent as text.
            switch (type) {
                case 17:
                    if (kind == 14) {
                        InputStream inputStream = param.getBinaryStream();
                        long inLength = -1;
                        if (inputStream instanceof SizedInputStream) {
                            inLength =
                                     ((SizedInputStream) inputStream)
                                    .getLength();
                        }

                        // Only a SizedInputStream of known length is streamed; other binary values
                        // are sent as a whole byte array.
                        if (inLength == -1) {
                            msg.writeByteaValue(param.getBytes(-1,
                                  connection.exceptions));
                        } else {
                            msg.writeStreamValue(inputStream, inLength);
                        }
                    } else {
                        msg.writeByteaValue(param.getBytes(-1,
                                  connection.exceptions));
                    }
                    break;
                case 16:
                    if ((kind == 9) ||
                            (kind == 1) ||
                            (kind == 3) ||
                            (kind == 4) ||
                            (kind == 5) ||
                            (kind == 6) ||
                            (kind == 7) ||
                            (kind == 8)) {
                        msg.writeBoolValue(param
                                .getBoolean(
                                        connection.exceptions));
                    } else {
                        msg.writeTextValue(param.getString(-1,
                            connection.exceptions));
                    }
                    break;
                case 21:
                    msg.writeInt2Value(param.getShort(
                        connection.exceptions));
                    break;
                case 23:
                    msg.writeInt4Value(param.getInt(
                            connection.exceptions));
                    break;
                case 20:
                    msg.writeInt8Value(param.getLong(
                            connection.exceptions));
                    break;
                case 1700:
                    // The listed kinds go through getLong and writeNumericValue; others are sent
                    // as their string.
                    if ((kind == 9) ||
                            (kind == 1) ||
                            (kind == 3) ||
                            (kind == 4) ||
                            (kind == 5)) {
                        msg.writeNumericValue(param.getLong(
                            connection.exceptions));
                    } else {
                        msg.writeTextValue(param.getString(-1,
                            connection.exceptions));
                    }
                    break;
                case 700:
                    msg.writeFloat4Value(param
                            .getFloat(connection.exceptions));
                    break;
                case 701:
                    msg.writeFloat8Value(param
                            .getDouble(connection.exceptions));
                    break;
                case 1184:
                case 1114:
                    if (kind == 12) {
                        msg.writeTimestampValue(param
                                .getTime(-9999,
                                        connection.exceptions));
                    } else if (kind == 11) {
                        msg.writeTimestampValue(param
                            .getDate(-9999,
                            connection.exceptions));
                    } else if (kind == 13) {
                        msg.writeTimestampValue(param
                            .getTimestamp(-9999,
                            connection.exceptions));
                    } else {
                        msg.writeTextValue(param.getString(-1,
                            connection.exceptions));
                    }
                    break;
                case 1082:
                    if (kind == 11) {
                        msg.writeDateValue(param.getDate(-9999,
                            connection.exceptions));
                    } else if (kind == 13) {
                        msg.writeDateValue(param.getTimestamp(-9999,
                            connection.exceptions));
                    } else {
                        msg.writeTextValue(param.getString(-1,
                            connection.exceptions));
                    }
                    break;
                case 1083:
                case 1266:
                    if (kind == 12) {
                        msg.writeTimeValue(param.getTime(-9999,
                            connection.exceptions));
                    } else if (kind == 13) {
                        msg.writeTimeValue(param.getTimestamp(-9999,
                            connection.exceptions));
                    } else {
                        msg.writeTextValue(param.getString(-1,
                            connection.exceptions));
                    }
                    break;
                case 1560:
                case 1562:
                    if ((kind == 2) ||
                        (kind == 14) ||
                        (kind == 19)) {
                        msg.writeBitValue(param.getBytes(-1,
                            connection.exceptions));
                    } else if (kind == 9) {
                        msg.writeBitValue(param.getBoolean(connection.exceptions));
                    } else {
                        msg.writeTextValue(param.getString(-1,
                            connection.exceptions));
                    }
                    break;
                default:
                    // Unmapped types are sent through writeUntypedValue from their string form.
                    msg.writeUntypedValue(param.getString(-1,
                            connection.exceptions));
                    break;
            }
        }
    }

    @Override
    public String getStatementName() {
        return statementName;
    }

    @Override
    public void setStatementName(String name) {
        this.statementName = name;
    }

    /**
     * Appends a returning clause when generated keys are wanted: listed key columns joined by ",
     * ", else *, so columns id and ts give "... returning id, ts".
     */
    public String buildSqlText() {
        StringBuilder sqlBuff = new StringBuilder(super.statementInfo.getSql());
        if (hasReturning) {
            sqlBuff.append(" returning ");
            if (super.generatedKeyColumns != null) {
                for (int i = 0; i < super.generatedKeyColumns.length; i++) {
                    if (i > 0) {
                        sqlBuff.append(", ");
                    }
                    sqlBuff.append(super.generatedKeyColumns[i]);
                }
            } else {
                sqlBuff.append("*");
            }
        }
        return sqlBuff.toString();
    }

    @Override
    public BatchUpdateException wrapBatchException(SQLException ex,
            int[] updateCounts) throws SQLException {
        BatchUpdateException bue = super.wrapBatchException(ex, updateCounts);
        // When savepointMode is 2, the exception's update counts are set from the given array.
        if (wire.savepointMode == 2) {
            ((BaseBatchUpdateException) bue).setUpdateCounts(updateCounts);
        }
        return bue;
    }

    /**
     * Reads pipelined batch replies on its own thread through this statement's protocol, so
     * nothing else may read from it until join returns. A failure is stored for checkBatchThread
     * instead of being thrown.
     */
    class BatchThread extends Thread {
        private int[] counts;
        private int batchSize;
        private SQLException error;

        public BatchThread(int batchSize) {
            this.batchSize = batchSize;
            // Preset to batchSize zeros, so getCounts returns an array of that length even if
            // reading fails.
            this.counts = new int[this.batchSize];
        }

        @Override
        public void run() {
            try {
                // On failure the preset array is kept and the exception stored.
                this.counts = readBatchCounts(this.batchSize);
           } catch (SQLException ex) {
               error = ex;
           }
        }

        public SQLException getError() {
           return error;
        }

        public int[] getCounts() {
           return this.counts;
        }
    }
}
