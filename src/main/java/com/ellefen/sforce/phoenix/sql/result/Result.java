/*
 * Represents each message of a SQL client/server exchange as one mutable object whose byte mode,
 * named in MODE_NAMES, decides which of its shared fields carry meaning, so updateCount,
 * mainString and generateKeys hold different data per mode. Static factories build requests and
 * responses of each mode, and callers may then adjust fields or add navigator rows. writeToBuffer
 * frames a result as an optional protocol version, a mode byte, a length patched in last, and the
 * writeBody output of this result and each chained nextResult, each body ending with the next mode
 * or 0. decodeResult parses that layout back into a chain, and appendLog and logBytes produce
 * diagnostics.
 */
package com.ellefen.sforce.phoenix.sql.result;

import com.ellefen.sforce.phoenix.api.ApiErrors;
import com.ellefen.sforce.phoenix.api.core.CloudConnection;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.AsyncResultQueue;
import com.ellefen.sforce.phoenix.sql.ColumnInfo;
import com.ellefen.sforce.phoenix.sql.Command;
import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.SystemSchemas;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.lib.ArrayUtil;
import com.ellefen.sforce.phoenix.sql.lib.PacketOutput;
import com.ellefen.sforce.phoenix.sql.lib.java.JavaRuntime;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.rowio.RowInput;
import com.ellefen.sforce.phoenix.sql.rowio.RowOutput;
import com.ellefen.sforce.phoenix.sql.types.CollationImpl;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.TypeInitializer;
import com.ellefen.sforce.util.annotation.ApiInfo;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.UTFDataFormatException;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds details of SQL commands and command results.
 */
public class Result {

    /**
     * Creates a new DATA result that uses the given navigator.
     * 
     * @param navigator
     * @return a new instance
     */
    public static Result newDataResult(RowSetNavigator navigator) {

        // Mode 3 is DATA; ofMode would create no navigator for it either, so the given navigator
        // is the only one this result holds.
        Result result = new Result(3);
        result.navigator = navigator;

        return result;
    }

    /**
     * Creates a new result of a specific mode.
     * 
     * @param resultType
     * @return a new instance
     */
    public static Result ofMode(int resultType) {

        // Modes not listed below keep a null navigator; their factories or decodeResult attach one
        // later when they need rows.
        RowSetNavigatorClient navigator = null;

        // decodeResult reads rows for modes 6, 8, 9, 16, 24 and 17 into the navigator made here
        // instead of creating one, so dropping any of these cases leaves navigator null and
        // decoding that mode fails with a NullPointerException.
        switch (resultType) {
            case 6:
            case 17:
                navigator = new RowSetNavigatorClient(1);
                break;
            case 8:
            case 9:
            case 24:
                navigator = new RowSetNavigatorClient(4);
                break;
            case 16:
                navigator = new RowSetNavigatorClient(4);
                break;
            case 18:
                // LARGE_OBJECT_OP is handled through LobRequest and is never built here.
                throw ErrorFactory.runtimeError(201, "Result");
            default:
                break;
        }

        // The constructor narrows the mode to a byte, which is what writeBody sends and what the
        // mode checks compare against.
        Result result = new Result(resultType);

        result.navigator = navigator;

        return result;
    }

    /**
     * Reads the mode byte and then the result of that mode from the stream.
     * 
     * @param parent
     * @param inputStream
     * @param rowInput
     * @return data instance
     * @throws IOException
     * @throws SqlException
     */
    public static Result readFrom(Result parent, DataInput inputStream, RowInput rowInput)
        throws IOException, SqlException {

        // Only the mode byte is taken here; skipLength is false, so decodeResult then reads the
        // four-byte frame length itself.
        byte resultType = inputStream.readByte();

        return readFromBuffer(null, parent, resultType, inputStream, rowInput, false);
    }

    /**
     * Reads a result of the given mode from the stream. Decoding failures are reported
     * as errors.
     * 
     * @param session
     * @param parent
     * @param resultType
     * @param stream
     * @param rowInput
     * @param skipLength
     * @return data instance
     * @throws IOException
     * @throws SqlException
     */
    public static Result readFromBuffer(Session session, Result parent, int resultType, DataInput stream,
            RowInput rowInput, boolean skipLength) throws IOException, SqlException {

        try {
            // Mode 18 must be parsed by LobRequest, because ofMode rejects it with error 201 and
            // decodeResult would therefore fail.
            if (resultType == 18) {
                return LobRequest.fromStream(stream, false);
            }

            return decodeResult(session, parent, stream, rowInput, resultType, skipLength);
        } catch (UTFDataFormatException e) {
            String message = e.getMessage();

            if (message == null || message.length() == 0) {
                message = "UTF8 decoding failed";
            }

            throw ErrorFactory.error(401, message);
        } catch (IOException e) {
            throw ErrorFactory.error(401, e.getMessage());
        }
    }

    /**
     * Reads chained results from the stream until a zero mode byte and appends them to
     * this result.
     * 
     * @param cursor
     * @param parent
     * @param stream
     * @param rowInput
     * @throws IOException
     * @throws SqlException
     */
    public void readInto(SqlSession cursor, Result parent, DataInputStream stream, RowInput rowInput)
            throws IOException, SqlException {

        // Only this result's navigator receives the cursor; results appended below keep whatever
        // session info they were built with.
        this.attachCursor(cursor);

        // Each nonzero mode byte starts a result that decodeResult reads together with its own
        // chain, and appendResult adds it at the tail, so the order on the stream is the order of
        // the chain.
        for (;;) {
            byte resultType = stream.readByte();

            if (resultType == 0) {
                return;
            }

            Result newResults = decodeResult(null, parent, stream, rowInput, resultType, false);

            appendResult(newResults);
        }
    }

    /**
     * Reads large object results from the stream until a zero mode byte. Any other mode
     * is an error.
     * 
     * @param cursor
     * @param stream
     * @param rowInput
     * @throws IOException
     * @throws SqlException
     */
    public void readRowsFromStream(SqlSession cursor, DataInputStream stream, RowInput rowInput)
            throws IOException, SqlException {

        // lobs records whether at least one mode 18 request arrived, because processResult is
        // called only in that case.
        boolean lobs = false;
        Result parent = this;

        this.attachCursor(cursor);

        byte resultType;

        for (;;) {
            // Consecutive mode 18 bytes each introduce one LobRequest; the first other byte ends
            // this loop and is checked below.
            resultType = stream.readByte();

            if (resultType != 18) {
                break;
            }

            LobRequest warning = LobRequest.fromStream(stream, false);

            // A Session cursor receives each request together with the stream; with any other
            // cursor the request is queued on this result's warning list through addWarning, which
            // also raises warningCount.
            if (cursor instanceof Session) {
                ((Session) cursor).setStreamValue(warning, stream);
            } else {
                parent.addWarning(warning);
            }

            lobs = true;
        }

        // resultType now holds the first byte that was not 18; 0 ends the sequence, and any other
        // value raises error 201 even if requests were already handled.
        if (resultType == 0) {
            if (lobs) {
                ((Session) cursor).processResult(parent);
            }
        } else {
            throw ErrorFactory.runtimeError(201, "Result");
        }
    }

    /**
     * Reads four bytes as a big-endian int; for example bytes 00 00 01 02 starting at offset give
     * 258.
     */
    static int extractInt(byte[] a, int offset) {

        int i, j, k, l;

        i = ((a[offset++] & 0xFF) << 24);

        j = ((a[offset++] & 0xFF) << 16);

        k = ((a[offset++] & 0xFF) << 8);

        l = a[offset] & 0xFF;

        // Each byte fills its own eight bits, so the sum equals a bitwise OR; a first byte of 0x80
        // or more yields a negative value through the shift.
        return i + j + k + l;
    }

    static char[] byteToHex(byte b) {

        // Masking with 0x0f after the shift also handles negative bytes: 0xcc is -52, -52 >> 4 is
        // -4, and -4 & 0x0f is 12, giving "cc".
        return new char[] { hex_map[(b >> 4) & 0x0f], hex_map[b & 0x0f] };
    }

    static char byteToASCII(byte b) {

        // Only printable ASCII from 32 to 126 is shown as itself; for example 0x41 prints 'A'
        // while 0x0a or any negative byte prints '.'.
        if (b > 31 && b < 127) {
            return (char) b;
        }

        return '.';
    }

    /**
     * Dumps a frame as rows of 32 hex cells followed by the same 32 bytes as ASCII, and logs the
     * whole dump as one CONFIG message; a nonzero length marks streaming output and replaces the
     * count read from the buffer.
     */
    public static void logBytes(byte[] b, int length, boolean reading, QueuedLogger logBuilder) {

        StringBuilder buffer = new StringBuilder();
        byte resultType = b[0];
        // Bytes 1 to 4 of a frame hold its stored length, read with the mode byte at index 0.
        int byteCount = extractInt(b, 1);
        // Both bounds start at Integer.MAX_VALUE, so no index falls inside the masked range unless
        // the connect case below sets them.
        int minOffset = Integer.MAX_VALUE;
        int maxOffset = Integer.MAX_VALUE;
        String typeString;

        if (length != 0) {
            byteCount = length;
            typeString = "streaming";
        } else {
            // Frames of mode 0 are cut to at most 20 bytes of output.
            if (resultType == 0 && byteCount > 20) {
                byteCount = 20;
            }

            if (resultType == 31) {

                // mask the first string of a connect message
                int lengthOffset = 9;

                // For example, if the int at offset 9 is 6, bytes 13 to 18 are printed as cc in
                // hex and '*' in ASCII instead of their real values.
                minOffset = lengthOffset + 4;
                maxOffset = minOffset + extractInt(b, lengthOffset);
            }

            // Streaming dumps use the label "streaming" and never mask, since this branch is the
            // only place the bounds are set.
            typeString = getModeName(resultType);
        }

        int offset = 0;

        buffer.append(typeString);
        buffer.append(" ");
        buffer.append(reading ? " read: " : " write: ");
        buffer.append(byteCount);
        buffer.append(" bytes\r\n");

        for (;;) {
            // Cells past byteCount print two spaces, so a short last row keeps the ASCII column
            // aligned with full rows.
            for (int index = offset; index < offset + 32; index++) {
                if (index < byteCount) {
                    byte value;

                    if (index >= minOffset && index < maxOffset) {
                        value = (byte) 0xcc;
                    } else {
                        value = b[index];
                    }

                    buffer.append(byteToHex(value));
                } else {
                    buffer.append("  ");
                }

                buffer.append(' ');
            }

            buffer.append("    ");

            // Same 32 positions as the hex cells, with masked bytes turned into '*' before
            // byteToASCII sees them.
            for (int index = offset; index < offset + 32; index++) {
                if (index < byteCount) {
                    byte value;

                    if (index >= minOffset && index < maxOffset) {
                        value = (byte) '*';
                    } else {
                        value = b[index];
                    }

                    buffer.append(byteToASCII(value));
                } else {
                    buffer.append(' ');
                }
            }

            buffer.append("\r\n");
            // Example with byteCount 40: the first row shows bytes 0 to 31, offset becomes 32, the
            // second row shows 32 to 39 plus blanks, and offset 64 exceeds 40, ending the dump.
            offset += 32;

            // Log at most the first 1K.
            if (offset > byteCount) {
                buffer.append("\r\n");
                break;
            }

            // At 32 bytes a row this stops after 32 rows; a byteCount of 5000 prints bytes 0 to
            // 1023 and then the truncation note.
            if (offset >= 1024) {
                buffer.append("(truncating output)\r\n");
                break;
            }
        }

        logBuilder.startLogMessage(buffer.toString()).log(Level.CONFIG, "Result.logBytes");
    }

    /**
     * Returns the metadata of the given result's navigator.
     * 
     * @param e
     * @return metadata
     */
    private static ResultMeta navigatorMetaData(Result e) {

        // Metadata for modes whose bodies omit it comes from the parent result's navigator; a null
        // parent, a null navigator or a navigator with no metadata all raise error 201 rather than
        // returning null.
        ResultMeta meta = null;

        if (e != null && e.navigator != null) {
            meta = e.navigator.getResult();
        }

        if (meta == null) {
            throw ErrorFactory.runtimeError(201,
                    "Result.getNavigatorMetaData, unable to retrieve metadata");
        }

        return meta;
    }

    /**
     * Reads the body of a result of the given mode and any chained results that follow.
     * 
     * @param session
     * @param resultA
     * @param inputStream
     * @param rowInput
     * @param type
     * @param skipLength
     * @return data instance
     * @throws IOException
     * @throws SqlException
     */
    private static Result decodeResult(Session session, Result resultA, DataInput inputStream, RowInput rowInput,
            int type, boolean skipLength) throws IOException, SqlException {

        // topResult stays on the head of the chain and is what the caller gets, while thisResult
        // advances to each chained result as it is decoded.
        Result thisResult = ofMode(type);
        Result topResult = thisResult;

        if (!skipLength) {
            int length = inputStream.readInt();
            // A zero length marks an empty frame; reading one on a closed session raises error
            // 9552 instead of decoding.
            boolean isEmpty = length == 0;

            rowInput.setEmpty(isEmpty);

            if (isEmpty) {
                if (session != null && session.isClosed()) {
                    throw ApiErrors.error(9552);
                }

                // An empty frame still resets the row input with a size of 4, so the body reads
                // below run against an empty buffer.
                rowInput.resetRow(0L, 4);
            } else {

                // read into existing buffer
                rowInput.resetRow(0L, length);

                byte[] buffer = rowInput.getBuffer();

                // The length counts the mode byte and the four length bytes, both already
                // consumed, so length - 1 - 4 body bytes remain; for a length of 45, 40 bytes land
                // at buffer offset 4.
                inputStream.readFully(buffer, 4, length - 1 - 4);

                if (thisResult.logBuilder.isConfigLoggable()) {
                    // The copy puts the mode at index 0 ahead of the buffer bytes, the layout in
                    // which logBytes expects the stored length at index 1.
                    byte[] b = new byte[length];

                    b[0] = (byte) type;
                    System.arraycopy(buffer, 0, b, 1, length - 1);

                    String logMessage = "mode: " + type;

                    thisResult.logBuilder.startLogMessage(logMessage).log(Level.CONFIG, "Result.newResult");
                    logBytes(b, 0, true, thisResult.logBuilder);
                }
            }
        } else {
            // With skipLength the caller has already framed the data, but one int is still
            // consumed from rowInput and discarded before the body.
            rowInput.readInt();
        }

        // Each pass decodes the body of thisResult for the current type, then reads the mode of
        // the next chained result.
        for (;;) {
            switch (type) {
                case 1:
                    // UPDATECOUNT carries only the count.
                    thisResult.updateCount = rowInput.readInt();
                    break;
                case 2:
                // ERROR and WARNING share one layout: message, SQL state, then error code, as
                // newSqlErrorResult and forSqlError fill them.
                case 19:
                    thisResult.mainString = rowInput.readString();
                    thisResult.subString = rowInput.readString();
                    thisResult.errorCode = rowInput.readInt();
                    break;
                case 3:
                case 15:
                case 20:
                    // For DATA, DATAHEAD and GENERATED, updateCount receives the navigator cursor
                    // type that writeBody sends in that slot.
                    thisResult.id = rowInput.readLong();
                    thisResult.updateCount = rowInput.readInt();
                    thisResult.fetchSize = rowInput.readInt();
                    thisResult.useAsync = rowInput.readInt();
                    thisResult.resultSetProperties = rowInput.readByte();

                    // A positive cursor type means writeBody sent no metadata, so it is taken from
                    // the parent result; at zero or below it is read from the stream.
                    if (thisResult.updateCount > 0) {
                        thisResult.metaData = navigatorMetaData(resultA);
                    } else {
                        thisResult.metaData = new ResultMeta(rowInput);
                    }

                    // A fresh navigator replaces any from ofMode, and readData fills it using the
                    // metadata chosen above.
                    thisResult.navigator = new RowSetNavigatorClient();
                    thisResult.navigator.readData(rowInput, thisResult.metaData);
                    break;
                case 4:
                    thisResult.statementReturnType = rowInput.readByte();
                    thisResult.statementId = rowInput.readLong();
                    thisResult.resultSetProperties = rowInput.readByte();
                    thisResult.metaData = new ResultMeta(rowInput);
                    thisResult.resultMetaData = new ResultMeta(rowInput);
                    break;
                case 6:
                case 8:
                case 9:
                case 16:
                case 24:
                    // These batch and session modes read rows into the navigator that ofMode
                    // created for them.
                    thisResult.updateCount = rowInput.readInt();
                    thisResult.fetchSize = rowInput.readInt();
                    thisResult.statementId = rowInput.readLong();
                    thisResult.queryTimeout = rowInput.readShort();
                    thisResult.metaData = new ResultMeta(rowInput);
                    thisResult.navigator.readRows(rowInput, thisResult.metaData);
                    break;
                case 7:
                    thisResult.statementReturnType = rowInput.readByte();
                    break;
                // RESETSESSION, DISCONNECT and STARTTRAN have no body, so the next byte is already
                // the following mode.
                case 10:
                case 32:
                case 39:
                    break;
                case 11:
                    // Field order must match writeBody for CONNECTACKNOWLEDGE: database id,
                    // session id, then three strings.
                    thisResult.databaseId = rowInput.readInt();
                    thisResult.sessionId = rowInput.readLong();
                    thisResult.databaseName = rowInput.readString();
                    thisResult.mainString = rowInput.readString();
                    thisResult.subString = rowInput.readString();
                    break;
                case 13:
                    // REQUESTDATA keeps the row offset in updateCount, as forRowsRequest stores it
                    // and appendLog labels it.
                    thisResult.id = rowInput.readLong();
                    thisResult.updateCount = rowInput.readInt();
                    thisResult.fetchSize = rowInput.readInt();
                    thisResult.useAsync = rowInput.readInt();
                    break;
                case 14:
                    // DATAROWS never carries metadata; it always comes from the parent, so a
                    // missing parent raises error 201.
                    thisResult.metaData = navigatorMetaData(resultA);
                    thisResult.navigator = new RowSetNavigatorClient();
                    thisResult.navigator.readData(rowInput, thisResult.metaData);
                    break;
                case 17:
                    // PARAM_METADATA reads its metadata from the stream and rows into the
                    // navigator made by ofMode.
                    thisResult.metaData = new ResultMeta(rowInput);
                    thisResult.navigator.readData(rowInput, thisResult.metaData);
                    break;
                case 22:
                    // BULKSTART carries the return type and SQL text only.
                    thisResult.setStatementReturnType(rowInput.readByte());
                    thisResult.mainString = rowInput.readString();
                    break;
                case 23:
                    // BULKSTART_ACK carries prepare-style metadata followed by rows in a new
                    // navigator.
                    thisResult.statementReturnType = rowInput.readByte();
                    thisResult.statementId = rowInput.readLong();
                    thisResult.resultSetProperties = rowInput.readByte();
                    thisResult.metaData = new ResultMeta(rowInput);
                    thisResult.resultMetaData = new ResultMeta(rowInput);
                    thisResult.navigator = new RowSetNavigatorClient();
                    thisResult.navigator.readData(rowInput, thisResult.metaData);
                    break;
                case 25:
                    // BULKEND keeps the end operation in updateCount, as newEndJobRequest sets it.
                    thisResult.updateCount = rowInput.readInt();
                    thisResult.statementId = rowInput.readLong();
                    break;
                case 31:
                    {
                        int protocolVersion = rowInput.readInt();

                        // The peer must use protocol version 14, the same constant that writeBody
                        // and writeToBuffer send. Any other value fails the connect.
                        if (protocolVersion != 14) {
                            throw ApiErrors.protocolVersionMismatch(14, protocolVersion);
                        }

                        // The strings arrive in the order writeBody sends them for CONNECT:
                        // mainString, subString, databaseName, zoneString, then the time zone
                        // seconds.
                        thisResult.mainString = rowInput.readString();
                        thisResult.subString = rowInput.readString();
                        thisResult.databaseName = rowInput.readString();
                        thisResult.zoneString = rowInput.readString();
                        thisResult.updateCount = rowInput.readInt();

                        // Only when the peer sent no zone name is one derived, and in that case
                        // the received seconds in updateCount are replaced.
                        if (null == thisResult.zoneString || 0 == thisResult.zoneString.length()) {
                            TimeZone zone;
                            Date now = new Date();

                            // take the zone from the cloudclienttimezone setting when present
                            int zoneSetting = thisResult.subString.indexOf("cloudclienttimezone");

                            if (0 <= zoneSetting) {
                                // The name is skipped plus one separator character; for subString
                                // "a=1;cloudclienttimezone=UTC;b=2" this points at 'U'.
                                zoneSetting += "cloudclienttimezone".length() + 1;

                                // When the setting name ends the string, nothing follows it and
                                // zoneString stays empty, falling through to the default zone.
                                if (zoneSetting < thisResult.subString.length()) {
                                    int semicolon = thisResult.subString.indexOf(';', zoneSetting);

                                    if (0 <= semicolon) {
                                        // The value ends at the next ';', giving "UTC" in the
                                        // example above, or runs to the end of subString when no
                                        // ';' follows.
                                        thisResult.zoneString = thisResult.subString.substring(zoneSetting, semicolon);
                                    } else {
                                        thisResult.zoneString = thisResult.subString.substring(zoneSetting);
                                    }
                                }
                            }

                            if (null == thisResult.zoneString || 0 == thisResult.zoneString.length()) {
                                // With no usable setting the JVM default zone is used and its ID
                                // is stored, so zoneString is never empty after this block.
                                zone = TimeZone.getDefault();
                                thisResult.zoneString = zone.getID();
                            } else {
                                // TimeZone.getTimeZone returns GMT for an ID it does not
                                // recognize, so a misspelled setting yields an offset of 0 rather
                                // than an error.
                                zone = TimeZone.getTimeZone(thisResult.zoneString);
                            }

                            // The offset is taken for the current instant, so daylight saving is
                            // included; a zone two hours ahead of UTC gives 7200000 ms, stored as
                            // 7200.
                            thisResult.updateCount = zone.getOffset(now.getTime()) / 1000;
                        }

                        // These three ints follow the time zone seconds on the wire whether or not
                        // a zone was derived.
                        thisResult.webCallCount = rowInput.readInt();
                        thisResult.webCallBehavior = rowInput.readInt();
                        thisResult.generateKeys = rowInput.readInt();
                        break;
                    }
                case 33:
                    {
                        int actionType = rowInput.readInt();

                        // The action type is kept in updateCount, which getActionType reads back.
                        thisResult.setActionType(actionType);

                        // Action types 0, 1, 6, 7 and 12 carry no payload, and 2 and 4 carry one
                        // string. Any other type is rejected, the same as in writeBody.
                        switch (actionType) {
                            case 0:
                            case 1:
                            case 6:
                            case 7:
                            case 12:
                                break;
                            case 2:
                            case 4:
                                thisResult.mainString = rowInput.readString();
                                break;
                            default:
                                throw ErrorFactory.runtimeError(201, "Result");
                        }

                        break;
                    }
                case 34:
                    // EXECDIRECT: maxRows in updateCount, then fetch size, return type, SQL text
                    // and flags; useAsync and generateKeys arrive as single bytes here.
                    thisResult.updateCount = rowInput.readInt();
                    thisResult.fetchSize = rowInput.readInt();
                    thisResult.statementReturnType = rowInput.readByte();
                    thisResult.mainString = rowInput.readString();
                    thisResult.resultSetProperties = rowInput.readByte();
                    thisResult.queryTimeout = rowInput.readShort();
                    thisResult.useAsync = rowInput.readByte();
                    thisResult.generateKeys = rowInput.readByte();

                    // Generated key metadata is present only when generateKeys is 11 or 21; the
                    // same test in writeBody decides whether it is sent.
                    if (thisResult.generateKeys == 11 || thisResult.generateKeys == 21) {
                        thisResult.generatedKeysMetaData = new ResultMeta(rowInput);
                    }
                    break;
                case 35:
                    {
                        // EXECUTE reads the same header fields as EXECDIRECT in a different order
                        // and without the SQL text, because the statement is found by id.
                        thisResult.updateCount = rowInput.readInt();
                        thisResult.fetchSize = rowInput.readInt();
                        thisResult.statementId = rowInput.readLong();
                        thisResult.resultSetProperties = rowInput.readByte();
                        thisResult.queryTimeout = rowInput.readShort();
                        thisResult.useAsync = rowInput.readByte();

                        // An EXECUTE body needs a session to look up the statement, so session
                        // must be non-null whenever mode 35 is decoded. readFrom and readInto
                        // pass null.
                        Command s = session.statementFactory.findStatement(session, thisResult.statementId);

                        // An unknown statement id turns this result into mode 21, EXECUTE_INVALID,
                        // with empty values, and the parameter row is not read.
                        if (s == null) {
                            thisResult.mode = 21;
                            thisResult.values = Constants.EMPTY_ARRAY;
                            break;
                        }

                        thisResult.statement = s;
                        // Parameter metadata comes from the found statement rather than the
                        // stream, so both sides must agree on the statement's parameter types.
                        thisResult.metaData = thisResult.statement.getUnknownMeta();
                        thisResult.values = readValues(rowInput, thisResult.metaData);
                        break;
                    }
                case 36:
                    thisResult.statementId = rowInput.readLong();
                    break;
                case 37:
                    thisResult.setStatementReturnType(rowInput.readByte());
                    thisResult.mainString = rowInput.readString();
                    thisResult.resultSetProperties = rowInput.readByte();
                    thisResult.generateKeys = rowInput.readByte();

                    if (thisResult.generateKeys == 11 || thisResult.generateKeys == 21) {
                        thisResult.generatedKeysMetaData = new ResultMeta(rowInput);
                    }
                    break;
                case 38:
                    {
                        // The attribute id is kept in updateCount; 10027 is the only id with a
                        // body, and the same single case exists in writeBody.
                        int attributeId = rowInput.readInt();

                        thisResult.setAttributeId(attributeId);

                        switch (attributeId) {
                            case 10027:
                                thisResult.mainString = rowInput.readString();
                                break;
                            default:
                                throw ErrorFactory.runtimeError(201, "Result");
                        }

                        break;
                    }
                case 40:
                    // CLOSE_RESULT carries only the result id.
                    thisResult.id = rowInput.readLong();
                    break;
                case 41:
                    // UPDATE_RESULT carries the result id, the action type in updateCount, its own
                    // metadata and one row of values.
                    thisResult.id = rowInput.readLong();
                    thisResult.setActionType(rowInput.readInt());
                    thisResult.metaData = new ResultMeta(rowInput);
                    thisResult.values = readValues(rowInput, thisResult.metaData);
                    break;
                case 43:
                    // CALL_RESPONSE sends its metadata ahead of the single values row, so no
                    // statement lookup is needed.
                    thisResult.updateCount = rowInput.readInt();
                    thisResult.fetchSize = rowInput.readInt();
                    thisResult.statementId = rowInput.readLong();
                    thisResult.statementReturnType = rowInput.readByte();
                    thisResult.resultSetProperties = rowInput.readByte();
                    thisResult.metaData = new ResultMeta(rowInput);
                    thisResult.values = readValues(rowInput, thisResult.metaData);
                    break;
                default:
                    // Modes with no case here, such as 42 VALUE, stop decoding with error 201
                    // naming the mode.
                    throw ErrorFactory.runtimeError(201, "Result.newResult, invalid mode: " + type);
            }

            // writeBody ends every body with the next chained mode or 0; reaching the end of input
            // at that byte is treated as 0, so a stream ending right after a body still completes.
            try {
                type = rowInput.readByte();
            } catch (EOFException e) {
                type = 0;
            }

            if (type == 0) {
                break;
            }

            if (thisResult.logBuilder.isConfigLoggable()) {
                String logMessage = "chained result, mode: " + type;

                thisResult.logBuilder.startLogMessage(logMessage).log(Level.CONFIG, "Result.newResult");
            }

            // ofMode gives each chained result the navigator its mode needs before the next pass
            // reads its body.
            thisResult.nextResult = ofMode(type);
            thisResult = thisResult.nextResult;
        }

        return topResult;
    }

    /**
     * Creates a result containing a value.
     * 
     * @param error
     * @param name
     * @param value
     * @return a new instance
     */
    public static Result ofValue(int error, String name, Object value) {

        // VALUE results have no case in writeBody or decodeResult, so writing one raises the
        // invalid-mode error.
        Result result = ofMode(42);

        result.errorCode = error;
        result.mainString = name;
        result.values = value;

        return result;
    }

    public static Result newValueResult(Object objectValue) {

        // Same VALUE mode as ofValue, leaving errorCode 0 and mainString null.
        Result result = ofMode(42);

        result.values = objectValue;

        return result;
    }

    /**
     * Creates a result to hold a client statement prepare request.
     * 
     * @return a new instance
     */
    public static Result newPrepareRequest() {
        // The SQL text and flags are filled in later through setStatementProperties.
        return ofMode(37);
    }

    /**
     * Creates a result to hold a client statement execute request.
     * 
     * @param types
     * @param id
     * @return a new instance
     */
    public static Result newPreparedExecuteRequest(ColumnType[] types, long id) {

        // Values start as an empty array and are normally set by setPreparedExecuteProperties
        // before writeBody sends them using this metadata.
        Result result = ofMode(35);
        ResultMeta md = ResultMeta.forTypes(types);

        result.metaData = md;

        result.statementId = id;
        result.values = Constants.EMPTY_ARRAY;

        return result;
    }

    /**
     * Creates a result used as a response to a Stored Procedure call.
     * 
     * @param types
     * @param statementId
     * @param values
     * @return a new instance
     */
    public static Result forCallResponse(ColumnType[] types, long statementId, Object[] values) {

        // The values row is written against metadata built from the given types, so values should
        // hold one entry per type.
        Result result = ofMode(43);
        ResultMeta md = ResultMeta.forTypes(types);

        result.metaData = md;

        result.statementId = statementId;
        result.values = values;

        return result;
    }

    /**
     * Creates a new result used as a result set update request.
     * 
     * @param types of the result
     * @param id of the result
     * @return a new instance
     */
    public static Result forUpdateResult(ColumnType[] types, long id) {

        // The action type stays 0 in updateCount until setActionType is called, and values starts
        // as an empty array.
        Result activeResult = ofMode(41);

        activeResult.metaData = ResultMeta.forUpdateTypes(types);

        activeResult.id = id;
        activeResult.values = new Object[0];

        return activeResult;
    }

    /**
     * Sets the parameter values of this result.
     * 
     * @param values
     */
    public void setValues(Object[] values) {
        this.values = values;
    }

    /**
     * Turns this result into an EXECUTE request with the given parameters.
     * 
     * @param values
     * @param maxRows
     * @param fetchSize
     * @param rsProperties
     * @param queryTimeout
     */
    public void setPreparedExecuteProperties(Object[] values, int maxRows, int fetchSize, int rsProperties, int queryTimeout) {

        // maxRows is kept in updateCount, the slot writeBody sends first for EXECUTE.
        this.mode = 35;
        this.values = values;
        this.updateCount = maxRows;
        this.fetchSize = fetchSize;
        this.resultSetProperties = rsProperties;
        this.queryTimeout = queryTimeout;
    }

    /**
     * Turns this result into an empty BATCHEXECUTE request.
     */
    public void initBatch() {

        // BATCHEXECUTE reuses an existing navigator after clearing its rows, while metadata and
        // statementId are kept for the next batch.
        this.mode = 9;

        // reset the navigator
        if (navigator == null) {
            navigator = new RowSetNavigatorClient(4);
        } else {
            navigator.clear();
        }

        this.updateCount = 0;
        this.fetchSize = 0;
    }

    /**
     * Requires a RowSetNavigatorClient navigator; a null navigator or another type fails with an
     * exception from the cast or the call.
     */
    public void addRow(Object[] values) {
        ((RowSetNavigatorClient) navigator).addRow(values);
    }

    /**
     * Creates a result used as a batch direct execution request.
     * 
     * @return a new instance
     */
    public static Result forBatchExec() {

        // The metadata has a single VARCHAR column, so each batch row added later holds one value.
        ColumnType[] types = new ColumnType[] { ColumnType.SQL_VARCHAR, };
        Result result = ofMode(8);

        result.metaData = ResultMeta.forTypes(types);

        return result;
    }

    /**
     * Creates a batch response holding the update counts, with the given results
     * chained to it.
     * 
     * @param updateCounts
     * @param addResponse
     * @param resultOut
     * @return a new instance
     */
    public static Result newBatchedExecuteResponse(int[] updateCounts, Result addResponse, Result resultOut) {

        // The given results are chained after this one in order; appendResult with a null argument
        // leaves the chain unchanged.
        Result result = ofMode(16);

        result.appendResult(addResponse);
        result.appendResult(resultOut);
        result.metaData = ResultMeta.forTypes(new ColumnType[] { ColumnType.SQL_INTEGER });

        // Each update count becomes a one-column INTEGER row; for example {1, 0, 3} gives rows
        // [1], [0] and [3].
        Object[][] data = new Object[updateCounts.length][];

        for (int i = 0; i < updateCounts.length; i++) {
            data[i] = new Object[] { ValueConverter.cachedInteger(updateCounts[i]) };
        }

        ((RowSetNavigatorClient) result.navigator).setRows(data);

        return result;
    }

    /**
     * Creates a result used as a bulk load batch.
     * 
     * @param types
     * @param id
     * @return a new instance
     */
    public static Result newDataRequest(ColumnType[] types, long id) {

        // BULKLOADBATCH rows go into the navigator from ofMode, and statementId names the bulk
        // statement they belong to.
        Result result = ofMode(24);

        result.metaData = ResultMeta.forTypes(types);
        result.statementId = id;
        result.values = Constants.EMPTY_ARRAY;

        return result;
    }

    /**
     * Adds a row to the navigator.
     * 
     * @param values
     */
    public void addBatchRow(Object[] values) {
        ((RowSetNavigatorClient) navigator).addRow(values);
    }

    /**
     * Creates a result used as a bulk end operation.
     * 
     * @param id
     * @param operation
     * @return a new instance
     */
    public static Result newEndJobRequest(long id, int operation) {

        // BULKEND keeps the operation code in updateCount, which appendLog shows as endOperation.
        Result result = new Result(25);

        result.statementId = id;
        result.updateCount = operation;

        return result;
    }

    public static Result forConnectAck() {
        // Mode 10 is the one MODE_NAMES names RESETSESSION; it has no body.
        return ofMode(10);
    }

    /**
     * Creates a connect result.
     * 
     * @return a new instance
     */
    public static Result newConnectRequest(String interval, String jdbcUrl, String userName, int tzSeconds, int webCallCount,
            int webCallBehavior, int _readOnly) {

        // Connect fields reuse general slots: interval in mainString, URL in subString, user in
        // databaseName, time zone seconds in updateCount and the read-only flag in generateKeys.
        Result result = ofMode(31);

        result.mainString = interval;
        result.subString = jdbcUrl;
        result.databaseName = userName;
        result.updateCount = tzSeconds;
        result.webCallCount = webCallCount;
        result.webCallBehavior = webCallBehavior;
        result.generateKeys = _readOnly;

        return result;
    }

    /**
     * Creates a connect result with a time zone.
     * 
     * @return a new instance
     */
    public static Result forConnectWithZone(String interval, String jdbcUrl, String userName, String zoneString,
            int tzSeconds) {

        // webCallCount, webCallBehavior and generateKeys stay 0 here; a nonempty zoneString stops
        // decodeResult from deriving the zone.
        Result result = ofMode(31);

        result.mainString = interval;
        result.subString = jdbcUrl;
        result.zoneString = zoneString;
        result.databaseName = userName;
        result.updateCount = tzSeconds;

        return result;
    }

    /**
     * Creates a connection acknowledgement result.
     * 
     * @param origConnId
     * @param dbId
     * @param productVersion
     * @param databaseName
     * @param user
     * @param readOnly
     * @return a new instance
     */
    public static Result newConnectionAcknowledgeResponse(long origConnId, int dbId, String productVersion, String databaseName,
            String user, boolean readOnly) {

        // The user name is kept in databaseName and the database name in subString, the slots
        // CONNECTACKNOWLEDGE writes and reads.
        Result result = ofMode(11);

        result.sessionId = origConnId;
        result.databaseId = dbId;
        result.mainString = productVersion;
        result.subString = databaseName;
        result.databaseName = user;
        result.generateKeys = readOnly ? 1 : 0;

        return result;
    }

    /**
     * Creates a connection acknowledgement result from a configuration.
     * 
     * @param config
     * @param origConnId
     * @param dbId
     * @return a new instance
     */
    public static Result forDatabaseInfoFrom(Config config, long origConnId, int dbId) {

        // subString is left null here, unlike newConnectionAcknowledgeResponse.
        Result result = ofMode(11);

        result.sessionId = origConnId;
        result.databaseId = dbId;
        result.databaseName = config.getUniqueName();
        result.mainString = config.getProperties().getProductVersion();

        return result;
    }

    public static Result forPrepareNone() {
        // An update count of zero, the same content as SUCCESS but as a new instance.
        return new Result(1, 0);
    }

    /**
     * Creates a new update count result.
     * 
     * @param updateCount
     * @return a new instance
     */
    public static Result forUpdateCount(int updateCount) {
        // Returns a new instance each call, unlike the shared SUCCESS and UPDATE_ONE.
        return new Result(1, updateCount);
    }

    /**
     * Creates an update count result with a chained generated keys result.
     * 
     * @param meta
     * @param rows
     * @return a new instance
     */
    public static Result forRows(ResultMeta meta, int rows) {

        // The chained GENERATED result makes hasChainedUpdateCount true and carries the generated
        // keys rows.
        Result result = ofMode(1);
        Result generated = forGeneratedKeys(meta);

        result.updateCount = rows;

        result.appendResult(generated);

        return result;
    }

    /**
     * Creates a DATA result with the given metadata and an empty navigator.
     * 
     * @param metaData
     * @return a new instance
     */
    public static Result newDataResult(ResultMeta metaData) {

        // The navigator starts empty; rows are added through getNavigator.
        Result result = ofMode(3);

        result.metaData = metaData;
        result.navigator = new RowSetNavigatorClient();

        return result;
    }

    /**
     * Creates a DATA result with a single column described by the given text.
     * 
     * @param sql
     * @return a new instance
     */
    public static Result forSqlText(String sql) {

        // The single column is described by the given text; the navigator is built with an
        // argument of 8.
        Result result = ofMode(3);

        result.metaData = ResultMeta.forSingleColumn(sql);
        result.navigator = new RowSetNavigatorClient(8);

        return result;
    }

    /**
     * Adds each of the lines from a string as a row of the result's navigator.
     * 
     * @param sql_name
     * @param rowData
     * @return a new instance
     */
    public static Result forLines(String sql_name, String rowData) {

        Result result = forSqlText(sql_name);
        // LineNumberReader splits on \n, \r or \r\n; for "a\nb" the rows are ["a"] and ["b"].
        LineNumberReader reader = new LineNumberReader(new StringReader(rowData));

        for (;;) {
            String line = null;

            try {
                // A failed read leaves line null, which ends the loop like end of input; an empty
                // string gives a result with no rows.
                line = reader.readLine();
            } catch (Exception ignored) {
            }

            if (line == null) {
                return result;
            }

            result.getNavigator().addRow(new Object[] { line });
        }
    }

    /**
     * Creates a prepare acknowledgement for a statement and stores the statement in the
     * result.
     * 
     * @param statement
     * @return a new instance
     */
    public static Result newPrepareResponse(Command statement) {

        // statement must be non-null, since its id, return type and both metadata objects are read
        // from it.
        Result result = ofMode(4);

        result.statement = statement;
        result.statementId = statement.getId();

        statement.getType();

        // metaData and resultMetaData are the two metadata blocks that writeBody sends for
        // PREPARE_ACK.
        result.statementReturnType = statement.getStatementReturnType();
        result.metaData = statement.getDefaultMeta();
        result.resultMetaData = statement.getUnknownMeta();

        return result;
    }

    public static Result newJobResponse(Command statement, Result parent) {

        // The new result shares the parent's metaData and navigator objects, so rows added through
        // either are seen by both.
        Result result = ofMode(23);

        result.statement = statement;
        result.statementId = statement.getId();
        result.statementReturnType = statement.getStatementReturnType();
        result.resultMetaData = statement.getUnknownMeta();
        result.metaData = parent.metaData;
        result.navigator = parent.navigator;

        return result;
    }

    public static Result newCloseRequest(long id) {

        // FREESTMT carries only the statement id.
        Result result = ofMode(36);

        result.statementId = id;

        return result;
    }

    /**
     * Creates an EXECDIRECT request.
     * 
     * @return a new instance
     */
    public static Result newExecDirectRequest() {
        // The SQL and options are set afterwards through setStatementProperties.
        return ofMode(34);
    }

    /**
     * Sets all Result parameters for an execution.
     * 
     * @param sql
     * @param maxRows
     * @param fetchSize
     * @param resultType
     * @param queryTimeout
     * @param rsConcurrency
     * @param rsHoldability
     * @param columnIndexes
     * @param columnNames
     */
    public void setStatementProperties(String sql, int maxRows, int fetchSize, int resultType, int queryTimeout,
            int rsConcurrency, int rsHoldability, int[] columnIndexes, String[] columnNames) {

        // Parameters land in reused slots: maxRows in updateCount, resultType in
        // statementReturnType, rsConcurrency in resultSetProperties and rsHoldability in
        // generateKeys.
        this.mainString = sql;
        this.updateCount = maxRows;
        this.fetchSize = fetchSize;
        this.statementReturnType = resultType;
        this.queryTimeout = queryTimeout;
        this.resultSetProperties = rsConcurrency;
        this.generateKeys = rsHoldability;
        // generatedKeysMetaData is built in every case, but writeBody sends it only when
        // generateKeys is 11 or 21.
        this.generatedKeysMetaData = ResultMeta.forGeneratedKeys(columnIndexes, columnNames);
    }

    /**
     * Creates a result used as a connection attribute set request.
     * 
     * @param webcall
     * @return a new instance
     */
    public static Result forSetConnectAttr(String webcall) {

        // The attribute id is kept in updateCount and the value in mainString, the only layout
        // SETCONNECTATTR reads and writes.
        Result result = ofMode(38);

        result.setAttributeId(10027);
        result.setSqlText(webcall);

        return result;
    }

    /**
     * Creates a request for rows of a result.
     */
    public static Result forRowsRequest(long id, int offset, int fetchSize) {

        // The starting offset is kept in updateCount, as decodeResult and appendLog treat it for
        // REQUESTDATA.
        Result result = ofMode(13);

        result.id = id;
        result.updateCount = offset;
        result.fetchSize = fetchSize;

        return result;
    }

    /**
     * Creates a DATA result with the given metadata and an empty navigator.
     * 
     * @return a new instance
     */
    public static Result forDataHead(ResultMeta metaData) {

        // Same content as newDataResult with metadata; emptyResult is built through this method
        // with zero columns.
        Result result = ofMode(3);

        result.navigator = new RowSetNavigatorClient();

        result.metaData = metaData;

        return result;
    }

    /**
     * Creates a result for returned auto-generated keys.
     * 
     * @return a new instance
     */
    public static Result forGeneratedKeys(ResultMeta meta) {

        // GENERATED shares the DATA body layout, so it is written and decoded by the same code as
        // mode 3.
        Result result = ofMode(20);

        result.navigator = new RowSetNavigatorClient();

        result.metaData = meta;

        return result;
    }

    /**
     * get the resultProperties of this result
     */
    public int getRsProperties() {
        return resultSetProperties;
    }

    /**
     * Creates a new result which represents a slice of rows from another Result
     * instance.
     * 
     * @param sessionIdType
     */
    public static Result rowsSlice(SqlSession sessionIdType, Result result, int offset, int fetchSize) {

        // The count is clamped to the rows available; offset 90 with fetchSize 20 on a 100-row
        // navigator yields 10 rows.
        if (offset + fetchSize > result.navigator.getSize()) {
            fetchSize = result.navigator.getSize() - offset;
        }

        // DATAHEAD is one of the two modes isData accepts, together with DATA.
        Result resultUpdateData = ofMode(15);

        resultUpdateData.metaData = result.metaData;
        resultUpdateData.navigator = new RowSetNavigatorClient(result.navigator, offset, fetchSize);

        // The slice keeps the source navigator's id, and cursor, result set properties and fetch
        // size are copied from the source.
        resultUpdateData.navigator.setId(result.navigator.getId());
        resultUpdateData.attachCursor(sessionIdType);
        resultUpdateData.resultSetProperties = result.resultSetProperties;
        resultUpdateData.fetchSize = result.fetchSize;

        return resultUpdateData;
    }

    /**
     * Creates a new DATAROWS result which represents a slice of rows from another
     * Result instance.
     */
    public static Result rowsChunk(Result mainResult, int offset, int count) {

        // Clamped like rowsSlice; offset 95 and count 10 over 100 rows gives 5.
        if (offset + count > mainResult.navigator.getSize()) {
            count = mainResult.navigator.getSize() - offset;
        }

        Result result = ofMode(14);

        result.id = mainResult.id;
        result.metaData = mainResult.metaData;
        result.navigator = new RowSetNavigatorClient(mainResult.navigator, offset, count);

        // The navigator id is set from the source result's id, not from its navigator's id as
        // rowsSlice does.
        result.navigator.setId(mainResult.id);

        return result;
    }

    public static Result forNavigatorRows(RowSetNavigator navigator) {

        // DATAROWS takes its metadata from the parent when decoded, so none is set here.
        Result result = ofMode(14);

        result.navigator = navigator;

        return result;
    }

    /**
     * Creates a result with the system metadata and a single empty row.
     * 
     * @return a new instance
     */
    public static Result newSessionAttributesResult() {

        // The single row of four nulls matches the four SYSTEM_METADATA columns and is what
        // getSessionAttributes returns.
        Result result = ofMode(3);

        result.navigator = new RowSetNavigatorClient(1);
        result.metaData = SYSTEM_METADATA;

        result.navigator.addRow(new Object[4]);

        return result;
    }

    /**
     * Creates a warning result from an SQL exception.
     * 
     * @param e
     * @return a new instance
     */
    public static Result forSqlError(SqlException e) {

        // WARNING shares the ERROR body layout: message, SQL state and error code.
        Result result = ofMode(19);

        result.mainString = e.getMessage();
        result.subString = e.getSQLState();
        result.errorCode = e.getErrorCode();

        return result;
    }

    /**
     * Creates a result containing an exception.
     * 
     * @param e
     * @return a new instance
     */
    public static Result newErrorResult(Throwable e) {
        return newSqlErrorResult(e, null);
    }

    /**
     * Creates an error result for an exception, naming the statement if given.
     * 
     * @param e
     * @param statementName
     * @return a new instance
     */
    public static Result newSqlErrorResult(Throwable e, String statementName) {

        Result result = ofMode(2);

        // A SqlException is kept as is, with the statement name added to the message when given.
        if (e instanceof SqlException) {
            result.exception = (SqlException) e;
            result.mainString = result.exception.getMessage();
            result.subString = result.exception.getSQLState();

            if (statementName != null) {
                result.mainString += " in statement [" + statementName + "]";
            }

            result.errorCode = result.exception.getErrorCode();
        } else if (e instanceof OutOfMemoryError) {
            // The memory reserve is released before a new error object is created; the statement
            // name is not added in this branch.
            JavaRuntime.releaseMemoryReserve();
            result.exception = (SqlException) ErrorFactory.error(460, e);
            result.mainString = result.exception.getMessage();
            result.subString = result.exception.getSQLState();
            result.errorCode = result.exception.getErrorCode();
        } else {
            // Any other throwable is wrapped as error 458, and its toString text is appended to
            // the message so the original type stays visible.
            result.exception = (SqlException) ErrorFactory.error(458, e);
            result.mainString = result.exception.getMessage() + " " + e.toString();
            result.subString = result.exception.getSQLState();
            result.errorCode = result.exception.getErrorCode();

            if (statementName != null) {
                result.mainString += " in statement [" + statementName + "]";
            }
        }

        return result;
    }

    /**
     * Writes the body of this result to the stream, followed by the mode of the chained
     * result or zero.
     * 
     * @param message
     * @throws IOException
     * @throws SqlException
     */
    public void writeBody(RowOutput message) throws IOException, SqlException {

        // Each case writes fields in exactly the order decodeResult reads them for that mode;
        // changing one side alone breaks decoding.
        switch (mode) {
            case 1:
                message.writeInt(updateCount);
                break;
            case 2:
            case 19:
                message.writeString(mainString);
                message.writeString(subString);
                message.writeInt(errorCode);
                break;
            case 3:
            case 15:
            case 20:
                // The navigator's cursor type replaces the value held in updateCount before
                // sending, and the reader uses it to decide where metadata comes from.
                updateCount = navigator.getCursorType();

                message.writeLong(id);
                message.writeInt(updateCount);
                message.writeInt(fetchSize);
                message.writeInt(useAsync);
                message.writeByte(resultSetProperties);

                // Metadata is sent only for cursor type 0; otherwise the reader takes it from the
                // parent result.
                if (updateCount == 0) {
                    metaData.write(message);
                }

                navigator.writeData(message, metaData);
                break;
            case 4:
                message.writeByte(statementReturnType);
                message.writeLong(statementId);
                message.writeByte(resultSetProperties);
                metaData.write(message);
                resultMetaData.write(message);
                break;
            case 6:
            case 8:
            case 9:
            case 16:
            case 24:
                // The batch modes send metadata before the rows, so the reader can read rows
                // without a parent.
                message.writeInt(updateCount);
                message.writeInt(fetchSize);
                message.writeLong(statementId);
                message.writeShort(queryTimeout);
                metaData.write(message);
                navigator.writeRows(message, metaData);
                break;
            case 7:
                message.writeByte(statementReturnType);
                break;
            case 10:
            case 32:
            case 39:
                break;
            case 11:
                message.writeInt(databaseId);
                message.writeLong(sessionId);
                message.writeString(databaseName);
                message.writeString(mainString);
                message.writeString(subString);
                break;
            case 13:
                message.writeLong(id);
                message.writeInt(updateCount);
                message.writeInt(fetchSize);
                message.writeInt(useAsync);
                break;
            case 14:
                navigator.writeData(message, metaData);
                break;
            case 17:
                metaData.write(message);
                navigator.writeData(message, metaData);
                break;
            case 22:
                message.writeByte(statementReturnType);
                message.writeString(mainString);
                break;
            case 23:
                message.writeByte(statementReturnType);
                message.writeLong(statementId);
                message.writeByte(resultSetProperties);
                metaData.write(message);
                resultMetaData.write(message);
                navigator.writeData(message, metaData);
                break;
            case 25:
                message.writeInt(updateCount);
                message.writeLong(statementId);
                break;
            case 31:
                // The protocol version 14 opens every CONNECT body; decodeResult rejects any other
                // value.
                message.writeInt(14);
                message.writeString(mainString);
                message.writeString(subString);
                message.writeString(databaseName);
                message.writeString(zoneString);
                message.writeInt(updateCount);
                message.writeInt(webCallCount);
                message.writeInt(webCallBehavior);
                message.writeInt(generateKeys);
                break;
            case 33:
                {
                    // The action type comes from updateCount; only 2 and 4 send mainString, and an
                    // unknown type raises error 201 before anything further is written.
                    int actionType = getActionType();

                    message.writeInt(actionType);

                    switch (actionType) {
                        case 0:
                        case 1:
                        case 6:
                        case 7:
                        case 12:
                            break;
                        case 2:
                        case 4:
                            message.writeString(mainString);
                            break;
                        default:
                            throw ErrorFactory.runtimeError(201, "Result");
                    }

                    break;
                }
            case 34:
                message.writeInt(updateCount);
                message.writeInt(fetchSize);
                message.writeByte(statementReturnType);
                message.writeString(mainString);
                message.writeByte(resultSetProperties);
                message.writeShort(queryTimeout);
                message.writeByte(useAsync);
                message.writeByte(generateKeys);

                // Same 11 or 21 test as decodeResult, so both sides agree on whether generated key
                // metadata follows.
                if (generateKeys == 11 || generateKeys == 21) {
                    generatedKeysMetaData.write(message);
                }
                break;
            case 35:
                message.writeInt(updateCount);
                message.writeInt(fetchSize);
                message.writeLong(statementId);
                message.writeByte(resultSetProperties);
                message.writeShort(queryTimeout);
                message.writeByte(useAsync);
                // values must be an Object[] matching metaData, or the cast or writeRow fails.
                writeValues(message, metaData, (Object[]) values);
                break;
            case 36:
                message.writeLong(statementId);
                break;
            case 37:
                message.writeByte(statementReturnType);
                message.writeString(mainString);
                message.writeByte(resultSetProperties);
                message.writeByte(generateKeys);

                if (generateKeys == 11 || generateKeys == 21) {
                    generatedKeysMetaData.write(message);
                }
                break;
            case 38:
                {
                    // Only attribute 10027 can be written; any other id raises error 201.
                    int attributeId = getAttributeId();

                    message.writeInt(attributeId);

                    switch (attributeId) {
                        case 10027:
                            message.writeString(mainString);
                            break;
                        default:
                            throw ErrorFactory.runtimeError(201, "Result");
                    }

                    break;
                }
            case 40:
                message.writeLong(id);
                break;
            case 41:
                message.writeLong(id);
                message.writeInt(getActionType());
                metaData.write(message);
                writeValues(message, metaData, (Object[]) values);
                break;
            case 43:
                message.writeInt(updateCount);
                message.writeInt(fetchSize);
                message.writeLong(statementId);
                message.writeByte(statementReturnType);
                message.writeByte(resultSetProperties);
                metaData.write(message);
                writeValues(message, metaData, (Object[]) values);
                break;
            // Modes 18 and 42 have no case, so results of those modes cannot be written here.
            default:
                throw ErrorFactory.runtimeError(201, "Result.write, invalid mode: " + mode);
        }

        // The byte after each body tells the reader whether another result follows and which mode
        // it has; 0 ends the chain.
        if (nextResult != null) {
            if (logBuilder.isConfigLoggable()) {
                String logMessage = "chained result, mode: " + nextResult.mode;

                logBuilder.startLogMessage(logMessage).log(Level.CONFIG, "Result.write");
            }

            message.writeByte(nextResult.mode);
        } else {
            message.writeByte(0);
        }
    }

    /**
     * Writes the result header and then the bodies of this and all chained results to
     * the stream. Unless streaming, the length is stored in the header.
     * 
     * @param message
     * @param writeHeader
     * @throws IOException
     * @throws SqlException
     */
    public void writeToBuffer(RowOutput message, boolean writeHeader) throws IOException, SqlException {

        // The buffer is cleared first, so each call writes a complete frame from the start.
        message.reset();

        // Only a CONNECT written with a header gets the four-byte protocol version in front of the
        // mode byte.
        if (writeHeader && mode == 31) {
            message.writeInt(14);
        }

        message.writeByte(mode);

        int size = 0;

        // size holds message.size() just after the mode byte, the position where the length goes
        // and the base of the final arithmetic.
        if (!message.isStreaming()) {
            size = message.size();
        }

        // A zero placeholder reserves room for the length, which is patched after all bodies are
        // written unless the output is streaming.
        message.writeSize(0);

        writeBody(message);

        // Bodies of all chained results follow in order; each writeBody already ends with the mode
        // byte of the next one.
        for (Result current = nextResult; current != null; current = current.nextResult) {
            current.writeBody(message);
        }

        if (!message.isStreaming()) {
            // Without the version header size is 1; if size() reaches 45 the stored length is 45 +
            // 1 - 1 = 45. With the header size is 5, a size() of 49 also stores 45, so version
            // bytes are not counted.
            message.writeSizeAt(message.size() + 1 - size, size);
        }
    }

    /**
     * Writes this result to the given output and flushes it. Results holding large
     * objects are not supported.
     * 
     * @param cursor
     * @param cloudOut
     * @param message
     * @throws IOException
     * @throws SqlException
     */
    @ApiInfo(author = "devuser", summary = "2021-07-21", category = "80:not-web-page")
    public void write(SqlSession cursor, PacketOutput cloudOut, RowOutput message)
        throws IOException, SqlException {

        // The header is always requested, so a CONNECT is sent with its protocol version first.
        writeToBuffer(message, true);

        // The whole backing buffer is used for logging, but only message.size() bytes of it are
        // sent.
        byte[] b = message.getOutputStream().getBuffer();

        if (logBuilder.isConfigLoggable()) {
            // Streaming output passes its byte count to logBytes because no patched length exists
            // in the buffer.
            if (message.isStreaming()) {
                String logMessage = "mode: " + mode + ", streaming.";

                logBuilder.startLogMessage(logMessage).log(Level.CONFIG, "Result.write");
                logBytes(b, message.getOutputStream().size(), false, logBuilder);
            } else {
                byte[] bytes = null;

                // skip the protocol version written before a connect message
                if (mode == 31) {
                    bytes = new byte[b.length - 4];

                    System.arraycopy(b, 4, bytes, 0, bytes.length);
                } else {
                    bytes = b;
                }

                String logMessage = "mode: " + mode;

                logBuilder.startLogMessage(logMessage).log(Level.CONFIG, "Result.write");
                logBytes(bytes, 0, false, logBuilder);
            }
        }

        // Bytes are written before the LOB check below, and flush is reached only when no LOB
        // requests are queued.
        cloudOut.write(b, 0, message.size());

        if (getWarningCount() > 0) {
            throw ErrorFactory.error("Internal Error - Results containing lobs Not Implemented", "HY000");
        }

        cloudOut.flush();
    }

    public int getType() {
        return mode;
    }

    public boolean isData() {
        // GENERATED is not counted as data here although it shares the DATA body layout.
        return (mode == 3 || mode == 15);
    }

    public boolean isError() {
        return (mode == 2);
    }

    public boolean isWarning() {
        return (mode == 19);
    }

    public boolean isUpdateCount() {
        return (mode == 1);
    }

    public boolean isValue() {
        return (mode == 42);
    }

    /**
     * True for results built by forRows, whose GENERATED result is chained after the count.
     */
    public boolean hasChainedUpdateCount() {
        return (mode == 1) && nextResult != null;
    }

    public SqlException getException() {
        return exception;
    }

    public long getStatementId() {
        return statementId;
    }

    public void setStatementId(long id) {
        statementId = id;
    }

    public String getMainString() {
        return mainString;
    }

    public void setSqlText(String value) {
        mainString = value;
    }

    public String getSubString() {
        return subString;
    }

    public String getZoneString() {
        return zoneString;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getValues() {
        return values;
    }

    public void setValue(Object value) {
        values = value;
    }

    public Command getStatement() {
        return statement;
    }

    public void setStatement(Command statement) {
        this.statement = statement;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setMaxRows(int maxRows) {
        updateCount = maxRows;
    }

    public int getFetchSize() {
        return fetchSize;
    }

    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    /**
     * Attribute id, action type, update count, max rows, row offset and time zone seconds all
     * share the updateCount field, so setting one replaces the others.
     */
    public int getAttributeId() {
        return updateCount;
    }

    public void setAttributeId(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getActionType() {
        return updateCount;
    }

    public void setActionType(int updateCount) {
        this.updateCount = updateCount;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Only this result's navigator is updated; chained results are not visited.
     */
    public void attachCursor(SqlSession cursor) {

        if (navigator != null) {
            navigator.setSessionInfo(cursor);
        }
    }

    /**
     * Navigators of other types are left without the connection.
     */
    public void setConnection(CloudConnection connection) {

        if (navigator != null) {

            if (navigator instanceof RowSetNavigatorClient) {
                ((RowSetNavigatorClient) navigator).setServer(connection);
            }
        }
    }

    public int getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(int databaseId) {
        this.databaseId = databaseId;
    }

    public long getResultId() {
        return id;
    }

    /**
     * The navigator id is kept in step with the result id when a navigator exists.
     */
    public void setId(long id) {

        this.id = id;

        if (navigator != null) {
            navigator.setId(id);
        }
    }

    public void setUpdateCount(int count) {
        updateCount = count;
    }

    public void asTransactionResult(int code, String statement) {

        // ENDTRAN keeps the action code in updateCount; null text becomes "", and writeBody sends
        // the text only for codes 2 and 4.
        mode = 33;
        updateCount = code;
        mainString = statement == null ? ""
                : statement;
    }

    public Object[] getSingleRowData() {

        // prepareNavigator raises error 201 for modes without a row navigator, so this works only
        // for the modes it lists.
        Object[] o = prepareNavigator().nextRow();

        // The row is resized to the metadata's column count only when its length differs, so a row
        // of the right length is the navigator's own array and writes into it reach the result.
        return (Object[]) ArrayUtil.resizeArrayIfDifferent(o, metaData.getColumnCount());
    }

    public Object[] getParameterData() {
        return (Object[]) values;
    }

    public Object[] getSessionAttributes() {
        // Returns the first row, which for newSessionAttributesResult is its four-column row.
        return prepareNavigator().nextRow();
    }

    public void setType(int mode) {
        // The int is narrowed to a byte, so values above 127 wrap to negative numbers.
        this.mode = (byte) mode;
    }

    /**
     * Sets which DatabaseMetaData call a DDMETADATA request stands for.
     */
    public void setMetadataType(int metadataType) {
        this.metadataType = metadataType;
    }

    public int getMetadataType() {
        return metadataType;
    }

    public void setStatementReturnType(int type) {
        this.statementReturnType = type;
    }

    public int getStatementReturnType() {
        return statementReturnType;
    }

    public int getGenerateKeys() {
        return generateKeys;
    }

    public ResultMeta getGeneratedKeysMetaData() {
        return generatedKeysMetaData;
    }

    /**
     * The 0-based indexes of the columns whose generated keys are asked for, when asked by index.
     */
    public int[] getGeneratedKeyIndexes() {
        // Returns null when no generated key metadata has been set.
        return generatedKeysMetaData == null ? null
                : generatedKeysMetaData.getGeneratedColumnIndexes();
    }

    /**
     * The names of the columns whose generated keys are asked for, when asked by name.
     */
    public String[] getGeneratedKeyNames() {
        return generatedKeysMetaData == null ? null
                : generatedKeysMetaData.getGeneratedColumnNames();
    }

    public Result getChainedResult() {
        return nextResult;
    }

    /**
     * Detaches the rest of the chain, so a later writeBody sends 0 as the following mode.
     */
    public Result takeChainedResult() {
        Result next = nextResult;

        nextResult = null;

        return next;
    }

    /**
     * Walks to the tail before linking, so the cost grows with chain length and an existing tail
     * is never replaced.
     */
    public void appendResult(Result result) {

        Result current = this;

        while (current.nextResult != null) {
            current = current.nextResult;
        }

        current.nextResult = result;
    }

    public void addWarnings(SqlException[] exceptions) {

        // Each exception becomes a WARNING result at the end of the chain; an empty array changes
        // nothing and a null array throws.
        for (SqlException exception : exceptions) {

            Result fromException = Result.forSqlError(exception);

            appendResult(fromException);
        }
    }

    public int getWarningCount() {
        return warningCount;
    }

    public LobRequest getWarning() {
        return warning;
    }

    public void addWarning(LobRequest warning) {

        Result last = this;

        // Warnings form a list through the warning field, which requires LobRequest to be a
        // Result. The count is kept only on this result.
        while (last.warning != null) {
            last = last.warning;
        }

        last.warning = warning;

        // The count grows by one for each call, even when the added request already links further
        // requests.
        warningCount++;
    }

    public void clearWarnings() {

        // Dropping the head discards the whole linked list along with the count.
        this.warning = null;
        warningCount = 0;
    }

    /**
     * Reads column values from an incoming serialized result.
     * 
     * @param input
     * @param metaData
     * @return the values
     */
    private static Object[] readValues(RowInput input, ResultMeta metaData) throws IOException {

        // The leading int is read as a flag; only -1 causes one extra trailing byte to be consumed
        // after the row.
        int hasRow = input.readInt();
        Object[] data = input.readRow(metaData.columnTypes);
        if (hasRow == -1) {
            input.readByte();
        }
        return data;
    }

    private static void writeValues(RowOutput message, ResultMeta metaData, Object[] values) throws IOException {

        // Always sends flag 1, so values written here never carry the extra byte readValues skips
        // for -1.
        message.writeInt(1);
        message.writeRow(metaData.getColumnCount(), metaData.columnTypes, values, null, null);
    }

    public RowSetNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(RowSetNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Positions the navigator at its start and returns it.
     * 
     * @return the navigator
     */
    public RowSetNavigator prepareNavigator() {

        // DATA, DATAHEAD and GENERATED reset their navigator while the batch and parameter modes
        // move before the first row; every other mode raises error 201.
        switch (mode) {
            case 3:
            case 15:
            case 20:
                {
                    navigator.reset();
                    return navigator;
                }
            case 6:
            case 8:
            case 9:
            case 16:
            case 17:
                {
                    navigator.moveBeforeFirst();

                    return navigator;
                }
            default:
                throw ErrorFactory.runtimeError(201, "Result");
        }
    }

    public int getWebCallCount() {
        return webCallCount;
    }

    public void setWebCallCount(int webCallCount) {
        this.webCallCount = webCallCount;
    }

    public int getWebCallBehavior() {
        return webCallBehavior;
    }

    public void setWebCallBehavior(int webCallBehavior) {
        this.webCallBehavior = webCallBehavior;
    }

    /**
     * Modes missing from MODE_NAMES get a generated label, for example getModeName(5) returns
     * "UNKNOWN_5".
     */
    public static String getModeName(int mode) {

        String name = MODE_NAMES.get(mode);

        if (name == null) {
            return "UNKNOWN_" + mode;
        }

        return name;
    }

    /**
     * These are assigned in the static block below, which must run before
     * newSessionAttributesResult or getModeName is used.
     */
    public static final ResultMeta SYSTEM_METADATA;
    public static final HashMap<Integer, String> MODE_NAMES;
    private static final ResultMeta EMPTY_METADATA;

    /**
     * An empty DATA result.
     */
    public static final Result emptyResult;

    /**
     * Version of Result for a single 0 update count.
     */
    public static final Result SUCCESS;

    /**
     * Version of Result for a single 1 update count.
     */
    public static final Result UPDATE_ONE;

    /**
     * Each result owns its own QueuedLogger, and its level checks decide whether decodeResult,
     * writeBody and write produce dumps.
     */
    private final QueuedLogger logBuilder;

    // result mode
    public byte mode;

    /**
     * databaseId and sessionId are sent only by CONNECTACKNOWLEDGE and logged by appendLog only
     * when nonzero.
     */
    int databaseId;
    long sessionId;

    /**
     * Result id used by DATA, REQUESTDATA, CLOSE_RESULT and UPDATE_RESULT; setId also copies it to
     * the navigator.
     */
    private long id;

    private String databaseName;

    /**
     * Holds SQL text, error messages, product version, connect interval or an attribute value,
     * depending on the mode.
     */
    private String mainString;

    /**
     * Holds the SQL state for errors and warnings, the connect URL for CONNECT and the database
     * name for CONNECTACKNOWLEDGE.
     */
    private String subString;

    /**
     * For CONNECT this is filled during decoding when the peer sent none, as decodeResult shows.
     */
    private String zoneString;

    int errorCode;

    private SqlException exception;

    long statementId;

    int statementReturnType;

    int metadataType;

    /**
     * Besides update counts this field holds max rows, row offset, cursor type, action type,
     * attribute id, end operation and time zone seconds, chosen by mode.
     */
    public int updateCount;

    private int fetchSize;

    /**
     * Head of the singly linked chain that writeToBuffer writes after this result and decodeResult
     * builds while reading.
     */
    private Result nextResult;

    private int warningCount;

    /**
     * Head of the list of queued LobRequest objects; each request links the next through its own
     * warning field.
     */
    LobRequest warning;

    /**
     * Describes the columns of rows or parameter values; some modes take it from a parent or a
     * statement instead of the stream.
     */
    public ResultMeta metaData;
    public ResultMeta resultMetaData;

    // generated columns meta-data
    public ResultMeta generatedKeysMetaData;

    /**
     * Sent as a single byte in every mode that carries it.
     */
    public int resultSetProperties;

    public int queryTimeout;

    /**
     * Also carries the read-only flag for CONNECT and CONNECTACKNOWLEDGE, and the holdability set
     * by setStatementProperties.
     */
    public int generateKeys;

    public SqlException[] warnings;

    private int webCallCount;
    private int webCallBehavior;

    /**
     * An Object[] row of parameters for EXECUTE, UPDATE_RESULT and CALL_RESPONSE, and any object
     * for VALUE results.
     */
    public Object values;

    public Command statement;

    public AsyncResultQueue asyncQueue;

    /**
     * Sent as an int for DATA and REQUESTDATA, and as a byte for EXECDIRECT and EXECUTE.
     */
    public int useAsync;

    /**
     * Indexed by a four-bit value from byteToHex, so only indexes 0 to 15 are used.
     */
    static char[] hex_map = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f' };

    /**
     * Row storage for modes with rows; ofMode, the factories or decodeResult set it, and it stays
     * null for the other modes.
     */
    public RowSetNavigator navigator;

    public boolean needsCleanup;

    /**
     * Creates a new empty instance.
     */
    public Result(int mode) {

        // Every constructor path ends here, so the mode is always narrowed to a byte and the
        // logger is always set.
        this.mode = (byte) mode;

        // Logger.getLogger returns the same logger for the same name, so all results log through
        // one named logger.
        Logger result = Logger.getLogger("datadirect.cloud.drivercommunication.result");

        this.logBuilder = new QueuedLogger(result);
    }

    /**
     * Creates a new instance with update count.
     * 
     * @param mode
     * @param updateCount
     */
    public Result(int mode, int updateCount) {

        this(mode);

        // Delegates first so the logger exists before the count is stored.
        this.updateCount = updateCount;
    }

    static {

        SystemSchemas.isSystemSchema("SYSTEM_SCHEMA", null);

        TypeInitializer.initTypes();
        CollationImpl.initCollations();

        // SYSTEM_METADATA has four columns, INTEGER, INTEGER, BOOLEAN and VARCHAR. It must exist
        // before newSessionAttributesResult is called.
        SYSTEM_METADATA = ResultMeta.newResultMeta(4);

        // All four columns must exist before their types are set, since setType is called on each
        // array entry.
        for (int i = 0; i < 4; i++) {
            SYSTEM_METADATA.columns[i] = new ColumnInfo(null, null, null, null);
        }

        SYSTEM_METADATA.columns[0].setType(ColumnType.SQL_INTEGER);
        SYSTEM_METADATA.columns[1].setType(ColumnType.SQL_INTEGER);
        SYSTEM_METADATA.columns[2].setType(ColumnType.SQL_BOOLEAN);
        SYSTEM_METADATA.columns[3].setType(ColumnType.SQL_VARCHAR);

        SYSTEM_METADATA.prepareData();

        // Used only for labels in logs and by getModeName; decoding and writing use the numbers
        // directly.
        MODE_NAMES = new HashMap<>();

        MODE_NAMES.put(0, "NONE");
        MODE_NAMES.put(1, "UPDATECOUNT");
        MODE_NAMES.put(2, "ERROR");
        MODE_NAMES.put(3, "DATA");
        MODE_NAMES.put(4, "PREPARE_ACK");
        MODE_NAMES.put(6, "SETSESSIONATTR");
        MODE_NAMES.put(7, "GETSESSIONATTR");
        MODE_NAMES.put(8, "BATCHEXECDIRECT");
        MODE_NAMES.put(9, "BATCHEXECUTE");
        MODE_NAMES.put(10, "RESETSESSION");
        MODE_NAMES.put(11, "CONNECTACKNOWLEDGE");
        MODE_NAMES.put(12, "PREPARECOMMIT");
        MODE_NAMES.put(13, "REQUESTDATA");
        MODE_NAMES.put(14, "DATAROWS");
        MODE_NAMES.put(15, "DATAHEAD");
        MODE_NAMES.put(16, "BATCHEXECRESPONSE");
        MODE_NAMES.put(17, "PARAM_METADATA");
        MODE_NAMES.put(18, "LARGE_OBJECT_OP");
        MODE_NAMES.put(19, "WARNING");
        MODE_NAMES.put(20, "GENERATED");
        MODE_NAMES.put(21, "EXECUTE_INVALID");
        MODE_NAMES.put(22, "BULKSTART");
        MODE_NAMES.put(23, "BULKSTART_ACK");
        MODE_NAMES.put(24, "BULKLOADBATCH");
        MODE_NAMES.put(25, "BULKEND");
        MODE_NAMES.put(31, "CONNECT");
        MODE_NAMES.put(32, "DISCONNECT");
        MODE_NAMES.put(33, "ENDTRAN");
        MODE_NAMES.put(34, "EXECDIRECT");
        MODE_NAMES.put(35, "EXECUTE");
        MODE_NAMES.put(36, "FREESTMT");
        MODE_NAMES.put(37, "PREPARE");
        MODE_NAMES.put(38, "SETCONNECTATTR");
        MODE_NAMES.put(39, "STARTTRAN");
        MODE_NAMES.put(40, "CLOSE_RESULT");
        MODE_NAMES.put(41, "UPDATE_RESULT");
        MODE_NAMES.put(42, "VALUE");
        MODE_NAMES.put(43, "CALL_RESPONSE");
        MODE_NAMES.put(44, "CHANGE_SET");
        MODE_NAMES.put(48, "MODE_UPPER_LIMIT");

        EMPTY_METADATA = ResultMeta.newResultMeta(0);
        // These are shared instances built after the metadata and names above; changing a field on
        // any of them affects every user.
        emptyResult = forDataHead(EMPTY_METADATA);
        SUCCESS = forUpdateCount(0);
        UPDATE_ONE = forUpdateCount(1);
    }

    public QueuedLogger appendLog(QueuedLogger builder, boolean requestText) {

        // Writes a section labeled with the mode name, then the fields that mode carries, closed
        // by endSection at the end.
        builder.addText(requestText ? "Request."
                : "Response.").addSection(getModeName(mode));
        // Zero database and session ids are omitted, so most requests show neither.
        addLogIfNonZero(builder, "databaseID", databaseId);
        addLogIfNonZero(builder, "sessionID", sessionId);

        switch (mode) {
            case 1:
                builder.addLogPair("updateCount", updateCount);
                break;
            case 2:
            case 19:
                builder.addLogPair("mainString", mainString);
                builder.addLogPair("subString", subString);
                builder.addLogPair("errorCode", errorCode);
                break;
            case 3:
            case 15:
            case 20:
                builder.addLogPair("id", id);
                builder.addLogPair("updateCount", updateCount);
                builder.addLogPair("fetchSize", fetchSize);
                addLogIfNonZero(builder, "useAsync", useAsync);
                addLogIfNonZero(builder, "rsProperties", resultSetProperties);

                // Column metadata of data results is added only at FINER, while rows are appended
                // at any level.
                if (builder.isLoggable(Level.FINER)) {
                    metaData.appendLog(builder);
                }

                navigator.appendLog(builder, metaData);
                break;
            case 4:
                addLogIfNonZero(builder, "stmtReturnType", statementReturnType);
                builder.addLogPair("statementID", statementId);
                addLogIfNonZero(builder, "rsProperties", resultSetProperties);

                metaData.appendLog(builder);
                resultMetaData.appendLog(builder);
                break;
            case 6:
            case 8:
            case 9:
            case 16:
            case 24:
                builder.addLogPair("updateCount", updateCount);
                builder.addLogPair("fetchSize", fetchSize);
                builder.addLogPair("statementID", statementId);
                addLogIfNonZero(builder, "queryTimeout", queryTimeout);
                metaData.appendLog(builder);
                navigator.appendLog(builder, metaData);
                break;
            case 7:
                builder.addLogPair("statementReturnType", statementReturnType);
                break;
            case 11:
                builder.addLogPair("mainString", mainString);
                builder.addLogPair("databaseName", databaseName);
                builder.addLogPair("subString", subString);
                break;
            case 13:
                builder.addLogPair("id", id);
                // For REQUESTDATA the updateCount slot is shown under the name offset.
                builder.addLogPair("offset", updateCount);
                builder.addLogPair("fetchSize", fetchSize);
                addLogIfNonZero(builder, "useAsync", useAsync);
                break;
            case 14:
                if (builder.isLoggable(Level.FINER)) {
                    metaData.appendLog(builder);
                }

                navigator.appendLog(builder, metaData);
                break;
            case 17:
                metaData.appendLog(builder);
                navigator.appendLog(builder, metaData);
                break;
            case 22:
            case 37:
                addLogIfNonZero(builder, "stmtReturnType", statementReturnType);
                builder.addLogPair("sql", mainString);
                addLogIfNonZero(builder, "rsProperties", resultSetProperties);

                // A generateKeys value of 2 is left out of the log, and 0 is left out by
                // addLogIfNonZero.
                if (generateKeys != 2) {
                    addLogIfNonZero(builder, "generateKeys", generateKeys);
                }
                break;
            case 23:
                addLogIfNonZero(builder, "stmtReturnType", statementReturnType);
                builder.addLogPair("statementID", statementId);
                addLogIfNonZero(builder, "rsProperties", resultSetProperties);
                metaData.appendLog(builder);
                resultMetaData.appendLog(builder);
                navigator.appendLog(builder, metaData);
                break;
            case 25:
                builder.addLogPair("endOperation", updateCount);
                builder.addLogPair("statementID", statementId);
                break;
            case 31:
                // mainString is not logged for CONNECT, matching the masking of the first connect
                // string in logBytes.
                builder.addLogPair("protocolVersion", 14);
                builder.addLogPair("subString", subString);
                builder.addLogPair("databaseName", databaseName);
                builder.addLogPair("zoneString", zoneString);
                builder.addLogPair("tzSeconds", updateCount);
                builder.addLogPair("webCallCount", webCallCount);
                builder.addLogPair("webCallBehavior", webCallBehavior);
                addLogIfNonZero(builder, "readOnly", generateKeys);
                break;
            case 33:
                {
                    int actionType = getActionType();

                    builder.addLogPair("type", actionType);

                    // Only action types 2 and 4 carry a string, which is logged under the name
                    // savepointName.
                    switch (actionType) {
                        case 2:
                        case 4:
                            builder.addLogPair("savepointName", mainString);
                            break;
                        default:
                            break;
                    }

                    break;
                }
            case 34:
                builder.addLogPair("updateCount", updateCount);
                builder.addLogPair("fetchSize", fetchSize);
                builder.addLogPair("stmtReturnType", statementReturnType);
                builder.addLogPair("sql", mainString);
                addLogIfNonZero(builder, "rsProperties", resultSetProperties);
                addLogIfNonZero(builder, "queryTimeout", queryTimeout);
                addLogIfNonZero(builder, "useAsync", useAsync);

                if (generateKeys != 2) {
                    builder.addLogPair("generateKeys", generateKeys);
                }
                break;
            case 35:
                builder.addLogPair("statementID", statementId);
                builder.addLogPair("updateCount", updateCount);
                builder.addLogPair("fetchSize", fetchSize);
                addLogIfNonZero(builder, "rsProperties", resultSetProperties);
                addLogIfNonZero(builder, "queryTimeout", queryTimeout);
                addLogIfNonZero(builder, "useAsync", useAsync);
                metaData.appendLog(builder);
                break;
            case 36:
                builder.addLogPair("statementID", statementId);
                break;
            case 40:
                builder.addLogPair("id", id);
                break;
            case 41:
                builder.addLogPair("id", id);
                builder.addLogPair("actionType", getActionType());
                metaData.appendLog(builder);
                break;
            case 43:
                builder.addLogPair("updateCount", updateCount);
                builder.addLogPair("fetchSize", fetchSize);
                builder.addLogPair("statementID", statementId);
                builder.addLogPair("statementReturnType", statementReturnType);
                builder.addLogPair("rsProperties", resultSetProperties);
                metaData.appendLog(builder);
                break;
            default:
                break;
        }

        // Closes the section opened at the start, including for modes with no fields logged.
        builder.endSection();

        return builder;
    }

    /**
     * Logs a value if it's not zero.
     * 
     * @param builder
     * @param name
     * @param value
     */
    private static void addLogIfNonZero(QueuedLogger builder, String name, long value) {

        // Int arguments widen to long here, so one helper serves both kinds of fields.
        if (value != 0) {
            builder.addLogPair(name, value);
        }
    }
}
