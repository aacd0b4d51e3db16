package com.ellefen.jdbc.greenplum;

import com.ellefen.jdbc.greenplum.copy.CopyCommandParser;
import com.ellefen.jdbc.greenplum.copy.CopyStreamHandler;
import com.ellefen.jdbc.greenplum.copy.FileCopyInHandler;
import com.ellefen.jdbc.greenplum.copy.FileCopyOutHandler;
import com.ellefen.jdbc.greenplumbase.BaseBatchUpdateException;
import com.ellefen.jdbc.greenplumbase.BaseColumnDescription;
import com.ellefen.jdbc.greenplumbase.BaseColumns;
import com.ellefen.jdbc.greenplumbase.BaseData;
import com.ellefen.jdbc.greenplumbase.BaseImplArrayResultSet;
import com.ellefen.jdbc.greenplumbase.BaseImplConnection;
import com.ellefen.jdbc.greenplumbase.BaseImplResultSet;
import com.ellefen.jdbc.greenplumbase.BaseImplStatement;
import com.ellefen.jdbc.greenplumbase.BaseInputStream;
import com.ellefen.jdbc.greenplumbase.BaseLob;
import com.ellefen.jdbc.greenplumbase.BaseOptions;
import com.ellefen.jdbc.greenplumbase.BaseParameter;
import com.ellefen.jdbc.greenplumbase.BaseParameterBatch;
import com.ellefen.jdbc.greenplumbase.BaseParameters;
import com.ellefen.jdbc.greenplumbase.BaseSql;

import java.io.InputStream;
import java.sql.BatchUpdateException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.ParseException;

/**
 * Takes an SQL statement, analyzes the statement and ultimately sends it off
 * to the Greenplum backend for execution
 */
public class GreenplumImplStatement extends BaseImplStatement {
	private static String footprint = "$Revision: #57 $";

	private GreenplumImplConnection connection; // Access to the connection

	com.ellefen.jdbc.greenplum.wp.WireConnection wireConnection; // the socket connection

	com.ellefen.jdbc.greenplum.wp.WireProtocol protocol; // object for getting data

	public String preparedName; // Prepared name as Greenplum knows it

	private boolean described; // Has this statement been described to backend

	private boolean parsed; // Has this statement been parsed by the backend

	public boolean hasReturnParam; // First parameter is a return value

	public String sqlText;

	public int state;

	private boolean dataSent; // Has a data row been read for this round

	private boolean binaryParams;

	private int updateCount; 

	public GreenplumColumn[] columns;

	private byte[] typeBytes;

	private byte[] paramTypeBytes;

	private int[] updateCounts;

	private int cachedParamCount = -1;

	private BaseColumns resultRow; // returning row

	BaseData[][] paramValues; // returned results for RETURNING


	boolean hasReturning = false; 

	boolean pipelined = false; // If we are in pipeline mode

	boolean finalPass = false;

	boolean batchSubmitted = false; // Has a batch been submitted in pipelining mode

	int batchRound = 0; // Number of pipelined rounds sent

	boolean binaryMode = false;

	BaseParameters firstRow; // First parameter row

	boolean describedOnce = false; // Did we do the first pipelined parse yet

	private boolean copyMode = false;

	/**
	 * Shared by quoteString, formatBits, readStream and toHexLiteral. Each one clears it, so a
	 * result must be turned into a String before the next of these runs, as
	 * toHexLiteral(readStream(...)) does.
	 */
	private StringBuilder buffer = new StringBuilder();

	boolean[] paramMarks;


	/**
	 * Sets up the statement for the given connection
	 */
	GreenplumImplStatement(GreenplumImplConnection aConnection) {
		connection = aConnection;
		wireConnection = aConnection.wireConnection;
		// Starting in state 1 makes processResults report nothing before the first execute.
		state = 1;
		// A pipeline deeper than 1 turns on binaryMode, which changes the server types chosen by
		// toServerType.
		if (aConnection.getPipelineDepth() > 1) {
			binaryMode = true;
		}
	}

	/**
	 * Initializes the statement and creates its protocol object
	 */
	@Override
	public void initialize(BaseImplConnection base, BaseOptions option) {
		super.initialize(base, option);
		protocol = new com.ellefen.jdbc.greenplum.wp.WireProtocol(wireConnection,
				option);
	}

	final boolean[] allocParamMarks(int nParams) {
		// One flag per parameter; describeParameters gives no description to positions marked
		// true.
		paramMarks = new boolean[nParams];
		return paramMarks;
	}

	/**
	 * Sends the Parse command to the server when in non-binding mode
	 */
	private final void sendParse(BaseParameters params) throws SQLException {
		// Each call prepares under a fresh name, so a re-parse never collides with an earlier
		// statement.
		preparedName = "PS" + connection.nextStatementNumber();

		com.ellefen.jdbc.greenplum.wp.WireMessage msg = protocol.newMessage('P');

		msg.writeString(preparedName);
		msg.writeString(buildQueryText());
		// Only requests of type 3 send parameter types; the others send a count of 0 and the
		// server infers every type.
		if(super.sqlRequest.getType()==3){
			writeParamTypes(msg);
		} else {
			msg.writeInt16(0);
		}

		// Describe
		msg.beginMessage('D');
		msg.writeByte((byte) 'S');
		msg.writeString(preparedName);
		// Issue the Sync

		msg.beginMessage('S');

		// Parse, Describe and Sync go out together, and readResponses then takes the replies,
		// filling in the parameter and column descriptions.
		protocol.send();
		readResponses(params);
	}

	/**
	 * Writes all parameter type information to the outgoing buffer
	 */
	private final void writeParamTypes(com.ellefen.jdbc.greenplum.wp.WireMessage msg)
	throws SQLException {
		int nParams = super.sqlRequest.getParameterCount();

		int paramStart = 0;
		// A return parameter is not sent: the count excludes it, the loop below starts after it,
		// and binaryParams is set.
		if (hasReturnParam) {
			paramStart++;
			msg.writeInt16(nParams - 1);
			binaryParams = true;
		} else {
			msg.writeInt16(nParams);
		}

		if (super.parameterSets == null) {
			// Let the backend determine the types
			for (int pos = 0; pos < nParams; pos++) {
				// A type of 0 leaves the type to the server.
				msg.writeInt32(0); // Backend will determine this
			}
		} else {
			BaseParameters params = (BaseParameters) super.parameterSets.get(0);
			for (int pos = paramStart; pos < nParams; pos++) {
				boolean hasBoundValue = false;
				boolean hasJavaValue = false;
				if (params.inputs[pos] != null) {
					hasBoundValue = true;
				}
				if (params.outputs[pos] != null) {
					hasJavaValue = true;
					binaryParams = true;
				}
				// An output-only position is typed as NULL; a position with a description uses its
				// native type.
				if (hasJavaValue && !hasBoundValue) {
					msg.writeInt32(2278); // NULL type
				} else {
					BaseColumnDescription column = params.getDescription(pos);
					int colType = 0;
					if (column != null) {
						colType = column.nativeType;
					} else if ((connection.deferPrepare && pipelined)
							|| connection.sendParameterTypes) {
						// If we don't have a column derive the type from the parameter
						colType = GreenplumImplConnection.toServerType(params.inputs[pos].sqlType,
								binaryMode);
					}
					msg.writeInt32(colType);
				}
			}
		}
	}

	/**
	 * Sends a describe command to the backend, which determines the type of
	 * command, the fields to be returned, the names and types of those fields,
	 * and the types/sizes of any parameters
	 */
	@Override
	public void describe(BaseParameters params) throws SQLException {
		// Generated keys are requested by the RETURNING clause that buildQueryText appends.
		hasReturning = (super.returnGeneratedKeys || super.generatedKeyColumns != null);

		described = true;
		int firstParamToDefine = 0;

		// A return parameter's marker is blanked and numbering starts with the next one; with a
		// return value, three markers become "", $1 and $2.
		if (hasReturnParam) {
			super.sqlRequest.setParameterMarker(0, "");
			firstParamToDefine = 1;
		}

		// Now do the positionals
		int nParams = super.sqlRequest.getParameterCount();
		int binderPos = 1;
		int paramPos = firstParamToDefine;
		while (paramPos < nParams) {
			super.sqlRequest.setParameterMarker(paramPos, "$" + binderPos++);
			paramPos++;
		}

		// With deferred prepare nothing is parsed here; the row is kept for the parse sent later.
		if (connection.deferPrepare) {
			firstRow = params;
		}

		// Requests of type 3 are not parsed here.
		if(super.sqlRequest.getType()==3){
			return;
		}

		if (!connection.deferPrepare && !(super.sqlRequest.isLiteral())) {
			sendParse(params);
		}

	}

	/**
	 * Sends a Query to the Greenplum backend. COPY commands are handed to a
	 * copy handler, otherwise the statement is sent as a simple query or
	 * bound and executed.
	 */
	@Override
	public void execute() throws SQLException {
		state = 0;
		String text = getRequest().getSql().trim(); // this is
		// trimmed

		String file = null;
		CopyCommandParser.ParsedCopyCommand copy = null;
		// The check is on the trimmed, upper-cased text, so COPY in any letter case is parsed
		// here.
		if(text.toUpperCase().startsWith("COPY")){
			try {
				copy = CopyCommandParser.parse(text);
			} catch(ParseException pe) {
				throw ((BaseImplConnection) super.implConnection).exceptions.createException(7025, new String[] {text, pe.getMessage()});
			}
			file = copy.getLocalFile();
		}
		// Only a COPY naming a local file is handled on the client; any other COPY goes to the
		// server like an ordinary statement.
		if(file != null && file.length() > 0) {
			copyMode = true;
			CopyStreamHandler handler = null;
			String where = copy.getDirection();
			// A missing direction raises error 7024.
			if(where == null){
				throw ((BaseImplConnection) super.implConnection).exceptions.createException(7024, new String[] {where});
			} else if (where.equals("STDIN")){
				handler = new FileCopyInHandler(connection, copy);
			} else if (where.equals("STDOUT")){
				handler = new FileCopyOutHandler(connection, copy);
			}
			handler.transfer(protocol);
			// The handler's count becomes the update count, and copyMode makes processResults
			// report it without reading more replies.
			updateCount = handler.getUpdateCount();
		} else {
			copyMode = false;
			updateCounts = null;
			if (connection.deferPrepare) {
				describedOnce = true;
			}

			hasReturning = (super.returnGeneratedKeys || super.generatedKeyColumns != null);

			if (described) { // Described, so we know the params
				// With deferred prepare and a pipeline deeper than 1, executions go through
				// advanceBatch until a batch has been submitted.
				if (connection.deferPrepare && connection.getPipelineDepth() > 1
						&& !batchSubmitted) {
					advanceBatch();
				} else {
					// Literal requests have their values inlined by formatParams and go as a
					// simple Query, with no Parse or Bind.
					if (super.sqlRequest.isLiteral()) {
						com.ellefen.jdbc.greenplum.wp.WireMessage msg = protocol.newMessage('Q');
						String immediate = "";
						if (super.sqlRequest.getParameterCount() > 0) {
							immediate = formatParams((BaseParameters) super.parameterSets.get(0));
						}
						msg.writeString(immediate);
					} else {
						// Do we have a PreParse to send?
						if (!parsed) {
							sendParse((BaseParameters) super.parameterSets.get(0));
						}
						// state is cleared again because the readResponses call inside sendParse
						// leaves it set.
						state = 0;
						sendBatch();
					}
				}
			} else {
				/*
				 * Not described, so send a simple query, using whatever text
				 * we're dealing with
				 */
				protocol.newMessage('Q').writeString(buildQueryText());
			}
			// Reset so that the first data row of this round is read into the output parameters.
			dataSent = false;
			protocol.send();
		}
	}

	private final String formatParams(BaseParameters params)
	throws SQLException {
		int nParams = params.getCount();
		String immediate = null;
		int stopPoint = (hasReturnParam) ? 1 : 0;

		// Put the parameter values as literals into the query text
		for (int pos = stopPoint; pos < nParams; pos++) {
			BaseParameter argument = params.inputs[pos];
			BaseData argumentValue = null;
			if (argument != null) {
				argumentValue = argument.getValue();
			}
			if (argumentValue == null || argumentValue.isNull()) {
				super.sqlRequest.setParameterMarker(pos, "null");
			} else {
				int type = argumentValue.getType();
				int postgresType = GreenplumImplConnection.toServerType(
						argument.sqlType, true);
				switch (postgresType) {
				case 16: // boolean
					// Booleans are set as t/f rather than true/false
					if (type == 9 || type == 1 || type == 3 || type == 4
							|| type == 5 || type == 6 || type == 7
							|| type == 8) {
						immediate = quoteString(argumentValue.getBoolean(((BaseImplConnection) connection).exceptions) ? "t"
								: "f");
					} else {
						// Just run with it
						immediate = quoteString(argumentValue.getString(-1,
								((BaseImplConnection) connection).exceptions));
					}
					break;
				case 17: // bytea
					if (type == 14) {
						InputStream is = argumentValue.getBinaryStream();
						long inputLength = -1;
						if (is instanceof BaseInputStream) {
							// The stream knows its length
							inputLength = ((BaseInputStream) is)
							.getLength();
						}
						// Without a known length the whole value is fetched at once; otherwise the
						// stream is read up to that length.
						if (inputLength == -1) {
							byte[] inputBytes = argumentValue.getBytes(-1,
									((BaseImplConnection) connection).exceptions);
							immediate = toHexLiteral(hexEncode(inputBytes));
						} else {
							immediate = toHexLiteral(readStream(is,
									inputLength));
						}
					} else {
						immediate = toHexLiteral(hexEncode(argumentValue
								.getBytes(-1, ((BaseImplConnection) connection).exceptions)));
					}
					break;
				case 21: // int2
					immediate = String.valueOf(argumentValue
							.getShort(((BaseImplConnection) connection).exceptions));
					break;
				case 23: // int4
					immediate = String.valueOf(argumentValue
							.getInt(((BaseImplConnection) connection).exceptions));
					break;
				case 20: // int8
					immediate = String.valueOf(argumentValue
							.getLong(((BaseImplConnection) connection).exceptions));
					break;
				case 1082: // date
					switch (type) {
					case 11:
						immediate = quoteString(String.valueOf(argumentValue.getDate(-9999, ((BaseImplConnection) connection).exceptions)));
						break;
					case 13:
						immediate = quoteString(String.valueOf(argumentValue.getTimestamp(-9999, ((BaseImplConnection) connection).exceptions)));
						break;
					default:
						immediate = quoteString(argumentValue.getString(-1, ((BaseImplConnection) connection).exceptions));
					}
					break;
				case 700: // real
					immediate = String.valueOf(argumentValue
							.getFloat(((BaseImplConnection) connection).exceptions));
					break;
				case 701: // float8
					immediate = String.valueOf(argumentValue
							.getDouble(((BaseImplConnection) connection).exceptions));
					break;
				case 1560: // varbit
				case 1562: // bit
					if (type == 2 || type == 14 || type == 19) {
						immediate = formatBits(argumentValue.getBytes(-1,
								((BaseImplConnection) connection).exceptions));
					} else if (type != 9) {
						immediate = toBitLiteral(argumentValue.getString(-1,
								((BaseImplConnection) connection).exceptions));
					} else {
						immediate = toBitLiteral(argumentValue.getBoolean(((BaseImplConnection) connection).exceptions) ? "1" : "0");
					}
					break;
				case 1114: // timestamp
				case 1184: // timestamptz
					switch (type) {
					case 12:
						immediate = quoteString(formatTime(argumentValue.getTime(-9999, ((BaseImplConnection) connection).exceptions)));
						break;
					case 11:
						immediate = quoteString(String.valueOf(argumentValue.getDate(-9999, ((BaseImplConnection) connection).exceptions)));
						break;
					case 13:
						immediate = quoteString(String.valueOf(argumentValue.getTimestamp(-9999, ((BaseImplConnection) connection).exceptions)));
						break;
					default:
						immediate = quoteString(argumentValue.getString(-1, ((BaseImplConnection) connection).exceptions));
					}
					break;
				case 1083: // TIME and TIMETZ go here
				case 1266: // TIME and TIMETZ go here
					switch (type) {
					case 12:
						immediate = quoteString(String.valueOf(argumentValue.getTime(-9999, ((BaseImplConnection) connection).exceptions)));
						break;
					case 13:
						immediate = quoteString(String.valueOf(argumentValue.getTimestamp(-9999, ((BaseImplConnection) connection).exceptions)));
						break;
					default:
						immediate = quoteString(argumentValue.getString(-1, ((BaseImplConnection) connection).exceptions));
					}
					break;
				case 1700: // numeric
					if (type == 9) {
						immediate = String.valueOf(argumentValue
								.getInt(((BaseImplConnection) connection).exceptions));
					} else {
						immediate = argumentValue.getString(
								-1, ((BaseImplConnection) connection).exceptions);
					}
					break;
				default:
					immediate = quoteString(
							argumentValue.getString(
									-1, ((BaseImplConnection) connection).exceptions));
				}
				super.sqlRequest.setParameterMarker(pos, immediate);
			}
		}

		// The text now holds the literals in place of the $n markers.
		return buildQueryText();

	}

	private final String formatTime(Time d) {
		// The date part is fixed at 1970-01-01 so that a time fits a timestamp literal. The
		// fraction is getTime() % 1000; for example 123 ms gives "1970-01-01 10:15:30.123".
		String dateToWrite = "1970-01-01";
		dateToWrite += " " + d.toString();
		dateToWrite += "."+d.getTime() % 1000L;
		return dateToWrite;
	}

	private final String formatBits(byte[] bytes) {
		buffer.setLength(0);

		if(bytes != null){
			if(bytes.length > 0){
				// Each byte becomes eight digits, most significant bit first: 0xA5 gives
				// "10100101", so the literal is B'10100101'. Null or empty input gives B''.
				for(int i = 0; i < bytes.length; i++){
					byte cur = bytes[i];
					buffer.append((cur >> 7) & 1);
					buffer.append((cur >> 6) & 1);
					buffer.append((cur >> 5) & 1);
					buffer.append((cur >> 4) & 1);
					buffer.append((cur >> 3) & 1);
					buffer.append((cur >> 2) & 1);
					buffer.append((cur >> 1) & 1);
					buffer.append((cur) & 1);
				}
			}
		}

		return toBitLiteral(buffer.toString());
	}

	private final String readStream(InputStream is, long inputLength)
	throws SQLException {
		int length = -1;
		buffer.setLength(0);
		// A length of 0 or less gives an empty string.
		if(inputLength <= 0){
			return hexEncode("".getBytes());
		}
		try {
			do {
				// Reads in chunks of at most Integer.MAX_VALUE bytes; a 3-byte stream is one chunk
				// of 3.
				length = (inputLength > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)inputLength);
				byte[] inputBytes = new byte[length];
				int bytesToLoad = 0;
				int loadedBytes;
				for(int total = 0; total < length; total += loadedBytes){
					loadedBytes = is.read(inputBytes, bytesToLoad, inputBytes.length - bytesToLoad);
					if(loadedBytes == -1){
						break;
					}
					bytesToLoad += loadedBytes;
				}
				buffer.append(hexEncode(inputBytes));
				inputLength -= Integer.MAX_VALUE;
			} while(inputLength > 0);
		} catch(Exception e) {
			throw ((BaseImplConnection) super.implConnection).exceptions.wrapException(e);
		}
		return buffer.toString();
	}

	private final String quoteString(String in) {
		buffer.setLength(0);
		// A null string yields an empty result, not a pair of quotes.
		if(in != null){
			String bytes = com.ellefen.greenplumutil.UtilStrings.escapeQuotes(in);
			buffer.append('\'').append(bytes).append('\'');
		}
		return buffer.toString();
	}

	private final String hexEncode(byte[] in) {
		StringBuilder sb = new StringBuilder();

		if(in != null){
			for(byte b : in){
				sb.append(com.ellefen.greenplumutil.UtilHex.toHex(b));
			}
		}

		return sb.toString();
	}
	private final String toBitLiteral(String in){

		StringBuilder sb = new StringBuilder();

		if(in != null){
			sb.append("B");
			sb.append('\'').append(in).append('\'');
		}

		return sb.toString();
	}

	private final String toHexLiteral(String in){
		buffer.setLength(0);
		if(in != null){
			// PostgreSQL servers of version 9 or later and deferred-prepare connections get the
			// form '\x...'; the others get X'...'. For hex text "01ff" the result is '\x01ff' or
			// X'01ff'.
			if((connection.isPostgresServer && connection.majorVersion >= 9) || connection.deferPrepare){
				buffer.append('\'').append("\\x").append(in).append('\'');
			} else {
				buffer.append("X");
				buffer.append('\'').append(in).append('\'');
			}
		}
		return buffer.toString();
	}

	/**
	 * Advance the batch mode; send the next message
	 */
	private final void advanceBatch() throws SQLException {
		int batchModeLimit = connection.getPipelineDepth();
		firstRow = (BaseParameters) super.parameterSets.get(0);
		pipelined = true;
		state = 0;
		batchRound++;
		// Example with a pipeline depth of 3: rounds 1 and 2 parse into the unnamed statement "I",
		// round 3 prepares a named "PS" statement and sets finalPass, and every later call only
		// binds and executes that named statement.
		if (batchRound < batchModeLimit) {
			preparedName = "I";
			sendBatchRound();
		} else {
			if (batchRound == batchModeLimit) {
				// finalPass is what lets release deallocate the named statement; the "I" rounds
				// leave nothing to free.
				finalPass = true;
				preparedName = "PS" + connection.nextStatementNumber();
				sendBatchRound();
			} else {
				pipelined = false;
				sendBatch();
			}
		}
	}

	/**
	 * Sends a parse, bind, describe and execute round for pipelined execution
	 */
	private final void sendBatchRound() throws SQLException {
		com.ellefen.jdbc.greenplum.wp.WireMessage msg;
		if (preparedName.startsWith("I")) {
			msg = protocol.newPipelinedMessage('P', true);
		} else {
			msg = protocol.newPipelinedMessage('P', false);
		}
		msg.writeString(preparedName);
		msg.writeString(buildQueryText());
		writeParamTypes(msg);
		// onto bind
		msg.beginMessage('B');
		msg.writeEmptyString();// bind to portal
		if (preparedName.startsWith("I")) {
			msg.writeEmptyString();// anon statement
		} else {
			msg.writeString(preparedName);
		}
		// Now send across the parameters
		writeParams(msg, (BaseParameters) super.parameterSets.get(0));
		writeResultFormats(msg);
		// Now we tell him what we want to run
		msg.beginMessage('D'); // Describe portal
		msg.writeByte((byte) 'P');
		msg.writeEmptyString();
		sendExecute(msg);
	}

	/**
	 * Binds the current parameters to the prepared statement and sends the
	 * execute message followed by a sync
	 */
	private final void sendBatch() throws SQLException {
		// Send bind
		com.ellefen.jdbc.greenplum.wp.WireMessage msg = protocol.newMessage('B');
		msg.writeEmptyString();
		msg.writeString(preparedName);
		writeParams(msg, (BaseParameters) super.parameterSets.get(0));
		// Write the result format
		writeResultFormats(msg);
		sendExecute(msg);
	}

	private final void writeResultFormats(com.ellefen.jdbc.greenplum.wp.WireMessage msg) throws SQLException{
		// Pipelined rounds and statements without a description ask for every column as text.
		if (columns == null || pipelined) {
			msg.writeZeroInt16(); // Everything in text mode
		} else {
			int cols = columns.length;
			// The codes are built once from the first description and then reused; 3 columns give
			// 6 bytes, one Int16 per column with the format code in the low byte.
			if (typeBytes == null) {
				typeBytes = new byte[cols << 1];
				for (int i = 0; i < cols; i++) {
					typeBytes[(i << 1) + 1] = (byte) columns[i].formatCode;
				}
			}
			msg.writeInt16(cols);
			msg.writeBytes(typeBytes, 0, typeBytes.length);
		}
	}

	/**
	 * Sends the execute message for both simple query and pipelined queries
	 */
	private final void sendExecute(com.ellefen.jdbc.greenplum.wp.WireMessage msg) throws SQLException{

		// Now we tell him what we want to execute
		msg.beginMessage('E');
		msg.writeEmptyString(); // unnamed portal
		// The row limit of the Execute message; 0 asks for all rows.
		msg.writeInt32(super.maxRows); // max

		msg.beginMessage('S');
	}

	/**
	 * Executes the command that has been sent to the backend with which this
	 * statement is attached
	 */
	@Override
	public int processResults() throws SQLException {
		// state 1 is set once the ready message or an error has been read, so this execution has
		// nothing more to report.
		if(this.state==1){
			return 1;

		}

		// The COPY has already finished in execute; 3 is returned once and state becomes 1.
		if(copyMode){
			this.state=1;
			return 3;
		}

		if (updateCounts == null) {
			BaseParameters params=null;
			if(super.parameterSets!=null){
				params=(BaseParameters) super.parameterSets.get(0);

			}
			this.readResponses(params);

			if(this.state==1){
				return 1;
			}

			// With RETURNING, reading continues past the row description so the returned row is
			// stored before the result is reported.
			while ((hasReturning && (this.state == 2 ))){
				this.readResponses(params);
			}

			int state2 = state;

			// A ready message straight after the result is consumed here, but the state read
			// before it is still returned.
			if ((protocol.peekType()) == 'Z') {
				protocol.consumePeeked();
				protocol.readTransactionStatus(); // Read transaction status byte
				this.state = 1;
			}

			return state2;
		}

		// A batch has already collected its counts, so only 3 is reported.
		return 3;
	}

	/**
	 * Returns the columns of the result, sending the deferred parse first if
	 * needed
	 */
	@Override
	public BaseColumns getResultColumns(BaseColumns template) throws SQLException {
		if (connection.deferPrepare) {
			// The deferred parse is sent once, the first time columns are asked for after
			// describe.
			if (described && !(describedOnce)) {
				describedOnce = true;
				if (connection.getPipelineDepth() > 1) {
					com.ellefen.jdbc.greenplum.wp.WireMessage msg = protocol.newPipelinedMessage('P', true);
					msg.writeZeroInt16();
					msg.writeString(buildQueryText()); // sending straight SQL query
					msg.writeZeroInt16(); // no type info
					// Describe
					msg.beginMessage('D');
					msg.writeByte((byte) 'S');
					msg.writeEmptyString();
					// Issue the Sync
					msg.beginMessage('S');
					protocol.send();
					readResponses(firstRow);
				} else {
					sendParse(firstRow);
				}
			}
		}

		// With a non-zero fetch size the template is returned unchanged.
		if (super.fetchSize != 0) {
			return template;
		}

		if (columns != null) {

			if (connection.fetchExtendedMetadata && columns.length > 0) {
				// Fetch column metadata
				fetchColumnMetadata(super.sqlRequest);
			}

			// Columns is set if a describe was executed
			BaseColumns newRow = new BaseColumns();

			for (int column = 0; column < columns.length; column++) {
				newRow.add(columns[column]);
			}

			return newRow;
		}

		return null;
	}

	public void fetchColumnMetadata(BaseSql request)
	throws SQLException {
		// A separate protocol object over the same socket carries this metadata query.
		com.ellefen.jdbc.greenplum.wp.WireProtocol mProtocol = new com.ellefen.jdbc.greenplum.wp.WireProtocol(wireConnection,super.options);
		int prevOID = 0;
		int oIDCount = 0;
		int colCount = 0;
		int zeroCount = 0;
		StringBuilder sb = new StringBuilder(4096);



		boolean use91Syntax = (connection.isPostgresServer);
		long majorVer = connection.majorVersion;
		// On PostgreSQL 12 and later the default expression is read with pg_get_expr; other
		// servers use adsrc.
		String function_default_col = ((use91Syntax && majorVer >= 12) ? "pg_catalog.pg_get_expr(d.adbin, d.adrelid)"
				: "d.adsrc");

		// This builds a single query covering all tables of the columns
		sb
		.append("select c.oid,a.attnum,n.nspname,c.relname,a.attname,t.typname,a.attnotnull,"
				+ function_default_col
				+ ",r.contype from ((((pg_catalog.pg_class c inner join pg_catalog.pg_namespace n on n.oid=c.relnamespace and (");

		for (int i = 0; i < columns.length; i++) {
			// Verify whether we want this column or not
			if ((prevOID != columns[i].tableOid)
					&& (columns[i].tableOid > 0)) {
				prevOID = columns[i].tableOid;
				if (oIDCount > 0) {
					sb.append(" or ");
				}
				oIDCount++;
				sb.append("c.oid=");
				sb.append(columns[i].tableOid);
			}
		}

		// If no column belongs to a table, no query is sent and columns stay as they are.
		if (oIDCount > 0) {
			sb
			.append(")) inner join pg_catalog.pg_attribute a on (not a.attisdropped) and ");

			// Do we have a * query?
			String lcq = request.getSql().toLowerCase();
			int fromI = lcq.indexOf("from");
			int starI = lcq.indexOf('*');

			// A '*' before the first "from" is taken as a select-all, and every user column
			// (attnum > 0) is matched.
			Boolean starIDone = starI > 0 && fromI > starI;
			if (starIDone) {
				// pass all columns
				sb.append("a.attnum>0");
			} else {
				sb.append('(');
				for (int i = 0, row = 0; i < columns.length; i++) {
					// Count column num 0
					if (columns[i].columnNumber == 0) {
						zeroCount++;
					}
					if (row > 0) {
						sb.append(" or ");
					}
					row++;
					sb.append("a.attnum=");
					sb.append(Short.toString(columns[i].columnNumber));
				}
				sb.append(')');
			}
			sb
			.append(" and a.attrelid=c.oid) inner join pg_catalog.pg_type t on t.oid=a.atttypid) left outer join pg_attrdef d on a.atthasdef and d.adrelid=a.attrelid and d.adnum=a.attnum)");

			sb
			.append(" left outer join pg_constraint r on r.conrelid=a.attrelid and r.conkey=array[a.attnum]");

			mProtocol.newMessage('Q').writeString(sb.toString());
			dataSent = false;

			mProtocol.send();
			// A row description means metadata came back; any other reply is discarded and columns
			// stay unchanged.
			if ('T' == mProtocol.readType()) {
				columns = mProtocol.readColumnMetadata(connection.multiRowInsertDefault, columns, zeroCount);
			} else{
				mProtocol.discardResponses();
			}
		}

	}

	/**
	 * Returns the count of records affected as a result of the last statement
	 * executed
	 */
	@Override
	public int getUpdateCount() throws SQLException {
		return updateCount;
	}

	/**
	 * Called when the statement is done using the current resources, discards
	 * pending responses and deallocates the prepared statement
	 */
	@Override
	public void release() throws SQLException {

		// Replies still pending from a half-read execution are drained first, so they are not read
		// as the reply to DEALLOCATE.
		if ((state != 0) && (state != 1)) {
			protocol.discardResponses();
		}

		// With deferred prepare only the named statement from the final pass is deallocated; the
		// "I" rounds used an unnamed statement.
		if (parsed && (!connection.deferPrepare || finalPass)) {
			connection.executeInternal("DEALLOCATE \"" + preparedName
					+ "\"");
		}

		// free LOBs
		closeLobs();
	}

	public void closeLobs() {
		// Note: this may be called before "columns" is set.
		if (columns == null) {
			return;
		}
		int len = columns.length;
		// Free LOB columns
		try {
			for (int i = 0; i < len; i++) {
				if (columns[i] != null){
					int type = columns[i].data.getType();
					// Column data of type 166 or 172 is freed as a BaseLob.
					if (type == 166 || type == 172) {
						((BaseLob) columns[i].data).free();
					}
				}
			}
		} catch (SQLException e) {
			// ignore
		}
	}

	/**
	 * Sends a cancel request for this statement on a separate connection
	 * 
	 * @exception SQLException
	 *                if an error occurs on the backend
	 */
	@Override
	public void cancel() throws SQLException {
		// Send the cancel request on a separate connection
		com.ellefen.jdbc.greenplum.wp.WireConnection dConnection = new com.ellefen.jdbc.greenplum.wp.WireConnection(
				connection);
		com.ellefen.jdbc.greenplum.wp.WireProtocol pConnection = new com.ellefen.jdbc.greenplum.wp.WireProtocol(
				dConnection, super.options);
		// The request goes over a new socket with a type byte of 0 and carries the backend process
		// id and secret key; that socket is closed right after sending.
		com.ellefen.jdbc.greenplum.wp.WireMessage msg = pConnection.newMessage('\0');

		msg.writeInt32(80877102);
		msg.writeInt32(connection.backendProcessId);
		msg.writeInt32(connection.backendSecretKey);
		pConnection.send();

		// Mark this statement's protocol as cancelled
		protocol.cancelled = true;

		dConnection.close();
	}

	@Override
	public void discardResults() throws SQLException {
		protocol.discardResponses();
	}

	/**
	 * Returns the columns returned by a RETURNING clause
	 * 
	 * @return The returned columns of this statement
	 */
	@Override
	public BaseColumns getReturningColumns() throws SQLException {
		return resultRow;
	}

	/**
	 * Returns the values returned by a RETURNING clause
	 */
	@Override
	public BaseImplResultSet getReturningRows() throws SQLException {
		return new BaseImplArrayResultSet(paramValues);
	}

	/*
	 * Methods for batching statements
	 */

	/**
	 * Determines if this statement supports batching
	 * 
	 * @return If batching is supported
	 */
	@Override
	public boolean supportsBatch() {
		return !useMultiRowInsert();
	}

	/**
	 * Determines whether the statement should use multi-row syntax for batch
	 * processing: the statement must be batchable, the batch must hold more
	 * than one row, and the BatchMechanism option must be 'MultiRowInsert' or
	 * unset on a connection that defaults to multi-row inserts.
	 */
	@Override
	public boolean useMultiRowInsert() {
		int state = super.sqlRequest.getType();
		String batchMechanism;
		if (state != 4) {
			return false;
		}
		if (super.parameterBatch.getBatchSize() <= 1) {
			// Don't use multi-row for single batches.
			return false;
		}
		batchMechanism = ((BaseImplConnection) super.implConnection).properties.getProperty("BatchMechanism");
		if (batchMechanism == null || batchMechanism.length() == 0) {
			if (connection.multiRowInsertDefault) {
				return true;
			}
		} else if (batchMechanism.equalsIgnoreCase("MultiRowInsert")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the number of rows that are batched at a time
	 * 
	 * @return 32767, the maximum number of rows to batch at a time
	 */
	@Override
	public int getMaxBatchSize() {
		return Short.MAX_VALUE;
	}

	@Override
	public boolean supportsBatchUpdates() {
		return true;
	}

	/**
	 * Executes all commands in the parameter queue being sent
	 */
	@Override
	public void executeBatch() throws SQLException {
		state = 0;
		if (connection.isPostgresServer && (super.sqlRequest.isLiteral())) {
			sendParse(firstRow);
		}

		if (super.parameterSets != null) {
			if (connection.deferPrepare) {
				pipelined = false;
				binaryMode = false;

				firstRow = (BaseParameters) super.parameterSets.get(0);

				// With deferred prepare the statement is parsed on the first batch only; finalPass
				// keeps later batches from parsing it again.
				if (!finalPass) {
					sendParse(firstRow);

					finalPass = true;

					// Every queued row gets the first row's bindings, so all rows are written
					// against the one prepared form.
					propagateBindings();

					state = 0;
				}

			} 

			String batchMechanism=((BaseImplConnection) connection).properties
			.getProperty("BatchMechanism");

			// The COPY path needs BatchMechanism "Copy", a request of type 4, more than one row,
			// at least one parameter and no large value in the first row. Anything else falls back
			// to one Bind and Execute per row.
			if ( "Copy".equalsIgnoreCase(batchMechanism)
					&& super.sqlRequest.getType() == 4
					&& super.parameterSets.size() > 1) {
				int paramCount = super.sqlRequest.getParameterCount();
				if (paramCount > 0
						&& !hasLargeParam((BaseParameters) super.parameterSets.get(0),
								paramCount)) {
					// Batch contains no large parameters
					if (connection.isPostgresServer
							&& connection.majorVersion >= 8) {
						// fromDML is true from server version 9.1 on: 9.0 gives false, while 9.1
						// and 10 give true.
						boolean fromDML = (connection.majorVersion > 9 || (connection.majorVersion == 9 && connection.minorVersion > 0));
						updateCounts = new com.ellefen.jdbc.greenplum.copy.CopyBatchWriter(
								connection).executeCopy(protocol, super.sqlRequest,
										super.parameterSets, fromDML);
						return;
					}

				}

			}
			sendBatchThreaded();
			// Records that a batch has gone out, so execute no longer takes the advanceBatch path.
			if (connection.deferPrepare && !batchSubmitted) {
				batchSubmitted = true;
			}

		} else {
			sendSimpleQuery();
		}
	}


	private final void propagateBindings() {
		((BaseParameterBatch) super.parameterBatch).currentRow.bindings = firstRow.bindings;

		// Propagate bindings
		for (int i = 0; i < super.parameterSets.size(); i++) {
			((BaseParameters) super.parameterSets.getAt(i)).bindings = firstRow.bindings;

		}
	}

	/**
	 * Determines whether this batch contains any large parameters.
	 * @param params Collection from which to derive the parameters
	 * @param nCols Number of columns to look through
	 * 
	 * @return true if this batch contains large parameters, false otherwise
	 */
	final boolean hasLargeParam(BaseParameters params, int nCols) {
		int type;
		BaseParameter col;
		BaseParameter[] colList = params.inputs;
		for (int i = 0; i < nCols; i++) {
			col = colList[i];
			if (!col.isStringValue()) {
				type = col.getValueType();
				// A non-string value of type 14 or above, other than 18, counts as large.
				if (type >= 14 && type != 18) {
					// LOBs have no guaranteed max length; assume large
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sends the batch rows while a separate thread reads the responses
	 */
	private final void sendBatchThreaded() throws SQLException {
		if ((super.sqlRequest.getType()) == 1) {
			throw new BaseBatchUpdateException(
					((BaseImplConnection) connection).exceptions.createSimpleException(
							6053), new int[0]);
		}
		int nBatches = super.parameterSets.size();

		int argsToSend = 0; // Rows sent since the last flush

		com.ellefen.jdbc.greenplum.wp.WireMessage msg = protocol.newMessage('B');
		boolean hasNotFlushed = true;

		/*
		 * Start the listener thread; this will expect nBatches results before
		 * returning
		 */
		BatchThread listener = new BatchThread(nBatches);
		// The listener reads replies while rows are still being written, and expects nBatches
		// command results before it ends.
		listener.start();

		for (int i = 0; i < nBatches; i++) {
			msg.writeEmptyString(); // unnamed portal
			msg.writeString(preparedName);
			writeParams(msg,
					(BaseParameters) super.parameterSets.get(i));
			// A format count of zero, so any returned rows come back as text.
			msg.writeZeroInt16();
			msg.beginMessage('E');
			msg.writeEmptyString();
			msg.writeInt32(0);

			argsToSend++;

			// Checked after every row, so sending stops as soon as the listener has hit an error.
			checkThread(listener);
			// Rows are flushed in groups of maxBatchRows. When a group ends on the final row
			// nothing is flushed here, because the flush after the loop sends it together with the
			// Sync.
			if (argsToSend == wireConnection.maxBatchRows) {
				// Don't flush if this was the very last round
				if (i != (nBatches - 1)) { // Not the last round
					// Flush the command
					protocol.flushBatch(hasNotFlushed);
					protocol.startNextBatch();

					hasNotFlushed = false;
					argsToSend = 0;
				} else {
					break;
				}
			}

			// Start the next bind if still looping
			if (i != nBatches - 1) {
				msg.beginMessage('B');
			}
		}

		checkThread(listener);
		msg.beginMessage('S');
		protocol.flushBatch(hasNotFlushed);

		// Now wait for the thread to exit
		try {
			listener.join();
		} catch (InterruptedException e) {
			// The interrupt flag is restored before the interruption is turned into SQLException
			// 6052.
			Thread.currentThread().interrupt();
			throw new SQLException(
					"Threading was interrupted while waiting on a join",
					"HY000", 6052);
		}

		// Do a final check
		checkThread(listener);

		// Now we can return these results
		updateCounts = listener.getResults();
	}

	/**
	 * Sends the batch as a simple query
	 * 
	 */
	private final void sendSimpleQuery() throws SQLException {
		String singleQuery;
		int nQueries = super.sqlRequest.getStatementCount();
		StringBuilder sb = connection.getStringBuilder();

		// All statements are joined with ';' into one Query message, and one command completion is
		// expected for each.
		for (int i = 0; i < nQueries; i++) {
			super.sqlRequest.nextStatement(); // Move to the row in question
			singleQuery = super.sqlRequest.getSql();

			// A statement of request type 1 stops the batch with error 6053 and an empty count
			// array.
			if ((super.sqlRequest.getType()) == 1) {
				throw new BaseBatchUpdateException(
						((BaseImplConnection) connection).exceptions.createSimpleException(
								6053), new int[0]);
			}

			// Append the statement text
			sb.append(com.ellefen.greenplumutil.UtilStrings.getChars(singleQuery), com.ellefen.greenplumutil.UtilStrings.getOffset(singleQuery),
					singleQuery.length());
			if (i != (nQueries - 1)) {
				sb.append(';');
			}
		}

		protocol.newMessage('Q').writeString(sb.toString());

		// Send a single query; get a command completion for each command
		protocol.send();

		updateCounts = readBatchResults(nQueries);

	}

	/**
	 * Reads the results of a batch, one update count per command
	 * 
	 * @param nQueries
	 *            The number of queries that should be returned
	 * @return an array of size nQueries with the update count of each command
	 */
	public int[] readBatchResults(int nQueries) throws SQLException {
		int[] updateCounts = new int[nQueries];
		int index = 0;

		// In pipeline mode a bind-complete and its command-complete arrive first and are consumed
		// here, so they are not counted as batch results.
		if(wireConnection.pipelineMode){
			//This is to consume a bind response from the server
			if (protocol.readType() == '2') {
				if (protocol.readType() == 'C') {
					protocol.readCommandComplete();
				}
			}
		}

		boolean queryDone = false;
		SQLException error = null;

		// Reading stops at the ready message or at the first error; notices and other message
		// types are passed over.
		while (!queryDone) {
			// Loop until ready or an error is received
			int c = protocol.readType();
			switch (c) {
			case 'N': // Notice
				protocol.readNotice();
				break;

			case 'C': // Command complete
				// Command completions beyond nQueries are skipped, so the array is never overrun.
				if (index < nQueries) {
					updateCounts[index++] = protocol.readCommandComplete();
				} else{
					protocol.skipMessage();
				}
				break;

			case 'E':// Error
				error = protocol.readError();
				queryDone = true;
				break;

			case 'Z':// Ready
				protocol.readReady();
				queryDone = true;
				break;

			default:
				break;
			}

			if (error != null) {
				// The array's length is the number of commands completed before the error.
				int partialArray[] = new int[index];
				throw new BatchUpdateException(error.getMessage()
						+ " The entire batch operation was rolled back.",
						error.getSQLState(), error.getErrorCode(), partialArray);
			}
		}

		return updateCounts;
	}

	public void checkThread(BatchThread thread) throws SQLException {
		SQLException error = thread.getError();
		if (error != null) {
			throw error;
		}
	}

	/**
	 * Thread that reads the results of a batch while the batch is being sent.
	 */

	class BatchThread extends Thread {
		private int[] results;

		// Number of results to read
		private int batchSize;

		private SQLException error;

		/**
		 * Sets up the thread
		 * 
		 * @param nRows
		 *            The number of results to read
		 */

		public BatchThread(int nRows) {
			batchSize = nRows;
			// Starts as an all-zero array, so getResults never returns null; it is replaced only
			// when readBatchResults returns normally.
			results = new int[batchSize];
		}

		@Override
		public void run() {
			try {
				results = readBatchResults(batchSize);
			} catch (SQLException e) {
				// The error is kept rather than thrown, since it cannot cross threads; the sending
				// thread picks it up through checkThread.
				error = e;
			}
		}

		public SQLException getError() {
			return error;
		}

		public int[] getResults() {
			return results;
		}

	}

	@Override
	public int[] getBatchUpdateCounts() throws SQLException {
		return updateCounts;
	}

	@Override
	public BaseImplResultSet createResultSet(int direction) throws SQLException {
		GreenplumImplResultSet aRows;

		if (direction == 1) {
			aRows = new GreenplumImplStreamingResultSet();
		} else {
			aRows = new GreenplumImplResultSet();
		}

		aRows.setStatement(this);
		return aRows;
	}

	@Override
	public BaseImplResultSet createDefaultResultSet() throws SQLException {
		GreenplumImplResultSet aRows = new GreenplumImplResultSet();
		aRows.setStatement(this);
		return aRows;
	}

	@Override
	public int getStreamMode() {
		// Fetch size of zero means to return all rows.
		return (super.fetchSize == 0) ? 0 : 1;
	}

	@Override
	public String getCursorName() {
		return null;
	}

	/**
	 * Determines the index of the row that starts the group of rows holding
	 * the parameter descriptions. Only one such group may be found.
	 * 
	 * @param rowset
	 *            rows describing the parameters
	 * @param fetchSize
	 *            number of parameters expected
	 * @return row index of the start of the group, or a value less than
	 *         zero if none was found
	 */
	final int findRowBoundary(ResultSet rowset, int fetchSize)
	throws SQLException {
		int depth = 0;
		int prevDepth = -1;
		int rowCount = 0;
		boolean eof;
		// Row indexes are 1-based, so the result can go straight to ResultSet.absolute.
		int rowStart = 1;
		int rowNum = 0;
		int rowsInPage = 0;
		int type = 0;
		int boundaryIdx = -1;

		// Rows are counted first and the cursor is then rewound, so the result set must be
		// scrollable; describeParameters opens it as TYPE_SCROLL_INSENSITIVE.
		while (rowset.next()) {
			rowCount++;
		}

		// An empty result gives 0, not a negative value, so the caller does not stop on it.
		if (rowCount == 0) {
			return 0;
		}
		rowset.beforeFirst();

		eof = true;
		// The loop makes one extra pass after next() returns false. That pass falls into the else
		// branch, so the last group is also checked against fetchSize. Example with fetchSize 3
		// and row depths 0,1,2,0,1: rows 1 to 3 form a group of three, so the boundary is 1, and
		// the trailing group of two rows does not qualify.
		while (eof) {
			eof = rowset.next();
			if (eof) {
				rowNum++;
				depth = rowset.getInt(7);
				type = rowset.getInt(6);
			}

			if (depth > prevDepth && eof) {
				// Rows of type 1790 only count at depth 0
				if (type == 1790) {
					if (depth == 0) {
						rowsInPage++;
					}
				} else {
					rowsInPage++;
				}
			} else {
				// non-ascending depth means we've arrived at the next group
				if (rowsInPage >= fetchSize) {
					// A second group large enough to hold the parameters makes the match ambiguous
					// and raises error 7002 with the statement text.
					if (boundaryIdx != -1) {
						String errorNote[] = new String[1];
						errorNote[0] = sqlText;
						throw ((BaseImplConnection) connection).exceptions
						.createException(7002, errorNote);
					}
					boundaryIdx = rowStart;
				}
				rowsInPage = 1;
				rowStart = rowNum;
			}
			prevDepth = depth;
		}

		return boundaryIdx;
	}

	/**
	 * Describes the parameters of the statement.
	 */
	@Override
	public void describeParameters(BaseParameters params) throws SQLException {
		if (connection.deferPrepare) {
			// Should only be one parse per statement
			if (!parsed) {
				if (sqlText == null) {
					if (connection.getPipelineDepth() > 1) {
						// Send on pipeline
						com.ellefen.jdbc.greenplum.wp.WireMessage msg = protocol.newPipelinedMessage('P', true);
						msg.writeString("I"); // statement name
						msg.writeString(buildQueryText()); // Do a describe on
						// the sql text

						writeParamTypes(msg);
						// Describe
						msg.beginMessage('D'); // Description
						msg.writeByte((byte) 'S');
						msg.writeEmptyString();
						// Issue the Sync
						msg.beginMessage('S');
						protocol.send();
						readResponses(params);
					} else {
						sendParse(params);
					}
				}
			}
		}

		// Once the server has parsed the statement, its own parameter description is used and no
		// catalog query runs.
		if (parsed) {
			return;
		}

		if (sqlText == null) {
			return;
		}

		ResultSet rs = null;

		try {
			String d = GreenplumMetadataQueries.getProcedureColumnsQuery(connection, null, sqlText, null, false);

			rs = ((BaseImplConnection) connection).sqlConnection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
					.executeQuery(d);

			// One row is expected per entry of paramMarks, so allocParamMarks must have run first.
			int boundarIdx = findRowBoundary(rs, paramMarks.length);
			if (boundarIdx < 0) {
				return;
			}
			boolean hasRow = rs.absolute(boundarIdx);

			int type;
			int paramPos = 0;
			for (int columnNum = 0; columnNum < paramMarks.length; columnNum++) {
				type = rs.getInt(6);
				if (columnNum != 0) {
					// After the first parameter, rows of type 1790 are stepped over before the
					// next parameter's row is read.
					while (hasRow && (type == 1790)) {
						hasRow = rs.next();
						if (!hasRow) {
							break;
						}
						type = rs.getInt(6);
					}
				}
				
				// Marked positions get no description and do not advance paramPos, so descriptions
				// are packed in the order of the unmarked parameters.
				if (!paramMarks[columnNum]) {
					if (!hasRow) {
						return;
					}
					GreenplumTypeInfo t = connection.getTypeInfo(type, -1, -1,
							2, -1);
					BaseColumnDescription sc = new BaseColumnDescription();
					sc.nativeType = type;
					sc.sqlType = t.sqlType;
					
					sc.precision = t.precision;
					sc.scale = t.scale;
					sc.typeName = t.typeName;
					sc.autoIncrement = false;
					sc.encoding = wireConnection.getEncoding();
					sc.nullable = 1;
					sc.tableOid = rs.getInt(5); // table
					// OID
					sc.valueClass = BaseData.getValueClass(sc.sqlType);
					params.setDescription(paramPos++, sc);
				}
				hasRow = rs.next();
			}

		} finally {
			// Close this so it releases the statement
			if (rs != null) {
				rs.close();
			}
		}
	}

	
	@Override
	public void prepare(BaseSql appendDescribe)
	throws SQLException {
		// Reset so that a re-prepared statement works out again whether it has output parameters.
		binaryParams = false;
		super.prepare(appendDescribe);

		// close LOBs
		closeLobs();
	}

	@Override
	public void attach(BaseImplConnection options) {
	}

	/**
	 * Attaches this statement to the given result set
	 * @param afterRows The result set to fill
	 */
	@Override
	public void fillResultSet(BaseImplResultSet afterRows) throws SQLException {
		((GreenplumImplResultSet) afterRows).setStatement(this);
	}

	/**
	 * Processes the responses from Greenplum after a command is issued.
	 */
	public void readResponses(BaseParameters params) throws SQLException {
		// A pipelined round may bring a different result shape, so the old description is dropped
		// before reading.
		if (connection.deferPrepare && described && pipelined) {
			columns = null;
		}
		com.ellefen.jdbc.greenplum.wp.WireProtocol mProtocol = this.protocol;

		byte command = this.protocol.readType();

		boolean doneReading = false;
		
		while (true) {
			switch (command) {
			case '1': // parse complete
				doneReading = true;
				if (described) {
					parsed = true;
				}
				break;
			case '2': // bind complete
				// Outside pipeline mode, with a known description and no output parameters, rows
				// follow the bind, so reading stops here with state 2 unless the next message is
				// an error.
				if (!wireConnection.pipelineMode && columns != null && !binaryParams) {
					if (mProtocol.peekType() == 'E') {
						mProtocol.consumePeeked();
						break;
					}
					state = 2;
					return;
				}
				break;
			case 'C': // Command complete, count follows
				updateCount = mProtocol.readCommandComplete();
				// A count of -1 does not end the round; reading goes on to the next message.
				if (updateCount == -1) {
					// This count doesn't consider rows affected
					break;
				}
				state = 3;
				return;
			case 'D':
				// Rows are discarded unless RETURNING is on, or unless there are output parameters
				// and parameter sets and no row has been taken yet this round.
				if (!hasReturning && (!binaryParams || super.parameterSets == null || dataSent)) {
					// Data should be discarded
					mProtocol.skipMessage();
					break;
				}
				mProtocol.readDataRow(columns);
				if(super.parameterSets != null){
					BaseParameters args = (BaseParameters) super.parameterSets.get(0);
					int krow = args.getCount();
					int col = 0;
					// Output parameters take the row's columns in order, skipping input-only
					// positions; with outputs at positions 1 and 3, they get columns 0 and 1.
					for(int i = 0; i < krow; i++){
						BaseParameter oneCol = args.outputs[i];
						if (oneCol != null) {
							oneCol.setValue(columns[col++].data);
						}
					}
				}
				if (hasReturning) {
					resultRow = new BaseColumns();
					// Only the latest row is kept; each data row replaces the previous returned
					// row.
					paramValues = new BaseData[1][columns.length];
					for (int col = 0; col < columns.length; col++) {
						resultRow.add(columns[col]);
						paramValues[0][col] = columns[col].data;
					}
				}
				dataSent = true;
				break;
			case 'E':
				clearCopyFlag();
				
				state = 1; // Backend always refuses further
				// commands after error is returned

				throw mProtocol.readError(); // Get errors and return
			case 'N':
				mProtocol.readNotice();
				break;
			case 'S':
				// Only status parameter index 2 is tracked. "on" and "off" set the flag, and any
				// other value leaves it unchanged.
				if(2 == mProtocol.readParameterIndex(GreenplumImplConnection.statusParameterNames)){
					String setMsg = mProtocol.readString();
					if(setMsg.equals("on")){
						connection.trackedParameterOn = true;
					} else if (setMsg.equals("off")) {
						connection.trackedParameterOn = false;
					}
				} else {
					mProtocol.skipParameterStatus();
				}
				break;
			case 'T': {
				// When useDirectBind holds, the description is stored and reading goes on to the
				// next message instead of returning.
				if( useDirectBind(doneReading) ) {
					columns = mProtocol.readRowDescription(connection, super.sqlRequest.getType()!=3);
					break;
				}

				// After a cancel the description is still read, then all pending responses are
				// dropped and error 6078 with state HY008 is raised.
				if (mProtocol.cancelled) {
					columns = mProtocol.readRowDescription(connection, super.sqlRequest.getType() != 3);						
					mProtocol.discardResponses(); 
					throw ((BaseImplConnection) connection).exceptions.createStateException(6078, "HY008");
				}
				columns = mProtocol.readRowDescription(connection, false);			

				// State 2 tells the caller that rows follow; the result set reads them.
				state = 2;
				return;
			}    
			case 'Z':
				mProtocol
				.readReady(); // completes a simple query's command
				state = 1;
				return;
			case 't': //parameter description
				mProtocol.readParameterDescription(connection, params, hasReturnParam);
				break;
			default:
				break;
			}
			command = mProtocol.readType();
		}
	}

	private final boolean useDirectBind(boolean doneReading) {
		// Without deferred prepare, a row description is taken as part of the parse reply only
		// after parse-complete was seen. With deferred prepare it also needs output parameters or
		// a round that is not pipelined.
		if( !connection.deferPrepare ) {
			return doneReading;
		}

		boolean result;

		if(!doneReading){
			result = false;
		} else if(binaryParams || !pipelined){
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Clears the pipeline flag of the wire connection when a pipelined,
	 * described statement fails.
	 */
	private final void clearCopyFlag() {
		// Pipeline mode is switched off only for deferred, described statements on a pipeline
		// deeper than 1.
		if(connection.deferPrepare && wireConnection.pipelineMode){
			if(described && connection.getPipelineDepth() > 1){
				// Remove the pipeline state from the wire connection
				wireConnection.pipelineMode = false;
			}
		}
	}

	/**
	 * Writes the parameter formats and values of a bind message
	 * 
	 * @param message
	 *            The message the parameters are written to
	 * @param params
	 *            The parameters to write
	 */
	private final void writeParams(
			com.ellefen.jdbc.greenplum.wp.WireMessage message, BaseParameters params)
	throws SQLException {
		int krows = params.getCount();
		int oneType;
		int type;
		int nParams;
		int startPoint = 0;

		if (hasReturnParam) {
			startPoint = 1;
		}

		// Format codes are rebuilt only when the parameter count changes; rows with the same count
		// reuse the codes computed first. Example: 3 parameters give 6 bytes, one Int16 per
		// parameter with the code in the low byte.
		if (this.cachedParamCount != (krows - startPoint)) {
			this.cachedParamCount = (krows - startPoint);
			paramTypeBytes = new byte[cachedParamCount << 1];
			nParams = 0;
			for (int oneCol = startPoint; oneCol < krows; oneCol++) {
				BaseColumnDescription currentCol = params.getDescription(oneCol);
				if (currentCol != null) {
					oneType = currentCol.nativeType;
				} else if (params.inputs[oneCol] == null) {
					// A position with no input, such as an output-only slot, is typed as NULL.
					oneType = 2278;
				} else {
					oneType = GreenplumImplConnection.toServerType(
							params.inputs[oneCol].sqlType, binaryMode);
				}
				// Format code of the parameter
				paramTypeBytes[(nParams << 1) + 1] = GreenplumImplConnection
				.getFormatCode(oneType);
				nParams++;
			}
		}

		message.writeInt16(cachedParamCount);
		if (cachedParamCount > 0) {
			message.writeBytes(paramTypeBytes, 0, paramTypeBytes.length);
		}

		// The value count always equals the format count written above.
		message.writeInt16(cachedParamCount);
		for (int oneCol = startPoint; oneCol < krows; oneCol++) {
			BaseParameter argument = params.inputs[oneCol];
			BaseData argumentValue = null;
			if (argument != null) {
				argumentValue = argument.getValue();
			}

			// First the NULLs
			if (argumentValue == null || argumentValue.isNull()) {
				message.writeNullParam();
			} else {
				type = argumentValue.getType();
				BaseColumnDescription currentCol = params.getDescription(oneCol);
				if (currentCol != null) {
					oneType = currentCol.nativeType;
				} else {
					oneType = GreenplumImplConnection.toServerType(
							params.inputs[oneCol].sqlType, binaryMode);
				}

				switch (oneType) {
				case 16: // boolean
					if (type != 9 && type != 1 && type != 3 && type != 4
							&& type != 5 && type != 6 && type != 7 && type != 8) {
						// Just leave it
						message.writeTextParam(argumentValue.getString(-1, ((BaseImplConnection) connection).exceptions));
						break;
					}
					message.writeBooleanParam(argumentValue
							.getBoolean(((BaseImplConnection) connection).exceptions));
					break;
				case 17: // bytea
					if (type == 14) {
						InputStream is = argumentValue.getBinaryStream();
						long inputLength = -1;

						if (is instanceof BaseInputStream) {
							// The stream knows its length
							inputLength = ((BaseInputStream) is)
							.getLength();

						}

						if (inputLength == -1) {
							// Read in from a single object
							message.writeByteaParam(argumentValue
									.getBytes(-1, ((BaseImplConnection) connection).exceptions));
							break;
						}
						message.writeStreamParam(is, inputLength);
						break;
					}
					message.writeByteaParam(argumentValue.getBytes(-1,
							((BaseImplConnection) connection).exceptions));
					break;
				case 20: // int8
					message.writeInt8Param(argumentValue.getLong(((BaseImplConnection) connection).exceptions));
					break;
				case 21: // int2
					message.writeInt2Param(argumentValue
							.getShort(((BaseImplConnection) connection).exceptions));
					break;
				case 23: // int4
					message.writeInt4Param(argumentValue
							.getInt(((BaseImplConnection) connection).exceptions));
					break;
				case 700: // real
					message.writeFloat4Param(argumentValue
							.getFloat(((BaseImplConnection) connection).exceptions));
					break;
				case 701: // float8
					message.writeFloat8Param(argumentValue.getDouble(((BaseImplConnection) connection).exceptions));
					break;
				case 1082: // date
					if (type == 11) {
						message.writeDateParam(argumentValue
								.getDate(-9999,
										((BaseImplConnection) connection).exceptions));
						break;
					}
					if (type == 13) {
						message.writeTimestampAsDateParam(argumentValue
								.getTimestamp(-9999,
										((BaseImplConnection) connection).exceptions));
						break;
					}
					message.writeTextParam(argumentValue
							.getString(-1, ((BaseImplConnection) connection).exceptions));
					break;
				case 1083: // TIME and TIMETZ go here
				case 1266:
					if (type == 12) {
						message.writeTimeParam(argumentValue
								.getTime(-9999,
										((BaseImplConnection) connection).exceptions));
						break;
					}
					if (type == 13) {
						message.writeTimestampAsTimeParam(argumentValue
								.getTimestamp(-9999,
										((BaseImplConnection) connection).exceptions));
						break;
					}
					message.writeTextParam(argumentValue
							.getString(-1, ((BaseImplConnection) connection).exceptions));
					break;
				case 1114: // timestamp
				case 1184: // timestamptz
					if (type == 12) {
						message.writeTimeAsTimestampParam(argumentValue
								.getTime(-9999,
										((BaseImplConnection) connection).exceptions));
						break;
					}
					if (type == 11) {
						message.writeDateAsTimestampParam(argumentValue
								.getDate(-9999,
										((BaseImplConnection) connection).exceptions));
						break;
					}
					if (type == 13) {
						message.writeTimestampParam(argumentValue
								.getTimestamp(-9999,
										((BaseImplConnection) connection).exceptions));
						break;
					}
					message.writeTextParam(argumentValue
							.getString(-1, ((BaseImplConnection) connection).exceptions));
					break;
				case 1560: // varbit
				case 1562: // bit
					if (type != 2 && type != 14 && type != 19) {
						if (type == 9) {
							message.writeBitParam(argumentValue
									.getBoolean(((BaseImplConnection) connection).exceptions));
							break;
						}
						message.writeTextParam(argumentValue.getString(-1,
								((BaseImplConnection) connection).exceptions));
						break;
					}
					message.writeBitsParam(argumentValue.getBytes(-1,
							((BaseImplConnection) connection).exceptions));
					break;
				case 1700: // numeric
					if (type != 9 && type != 1 && type != 3 && type != 4 && type != 5) {
						// Send as a string
						message.writeTextParam(argumentValue.getString(-1,
								((BaseImplConnection) connection).exceptions));
						break;
					}
					message.writeNumericParam(argumentValue
							.getLong(((BaseImplConnection) connection).exceptions));
					break;
				default:
					// All default binding should be in text mode
					message.writeUntypedTextParam(argumentValue.getString(-1,
							((BaseImplConnection) connection).exceptions));
					break;
				}
			}
		}
	}

	/**
	 * Returns the prepared name for this statement
	 * 
	 * @return preparedName The prepared name as known by the backend
	 */
	@Override
	public String getPreparedName() {
		return preparedName;
	}

	@Override
	public void setPreparedName(String rNName) {
		preparedName = rNName;
	}

	/**
	 * Builds the statement text, adding the RETURNING clause if one is
	 * needed
	 */
	public String buildQueryText() {
		StringBuilder statement = new StringBuilder(super.sqlRequest.getSql());
		if (hasReturning) {
			statement.append(" returning ");
			if (super.generatedKeyColumns != null) {
				for (int i = 0; i < super.generatedKeyColumns.length; i++) {
					if (i > 0) {
						statement.append(", ");
					}
					statement.append(super.generatedKeyColumns[i]);
				}
			} else {
				statement.append("*");
			}
		}

		return statement.toString();
	}

	/**
	 * Overrides the base version to allow Greenplum to return updateCounts
	 * with the batch exception. 
	 */
	@Override
	public BatchUpdateException createBatchUpdateException(SQLException ex, int counts[])
	throws SQLException {
		BatchUpdateException semanticException;

		semanticException = super.createBatchUpdateException(ex, counts);

		// With batchErrorMode 2, the counts passed in are attached to the exception.
		if(wireConnection.batchErrorMode == 2 ) {
			((BaseBatchUpdateException) semanticException).setUpdateCounts(counts);
		}

		return semanticException;
	}

}
