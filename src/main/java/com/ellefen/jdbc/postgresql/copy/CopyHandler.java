package com.ellefen.jdbc.postgresql.copy;

import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;
import com.ellefen.jdbc.postgresql.wireprotocol.WireProtocol;

import java.sql.SQLException;

/**
 * A class to read any responses from the server in response to a COPY operation
 *
 */
public abstract class CopyHandler {

	/** the active connection */
	protected final PostgreSQLImplConnection connection;
	/** overall format from the copy response */
	private int overallFormat;
	/** expected formats for all columns */
	private int[] columnFormats;
	/**
	 * Stays 0 until a CommandComplete message has been read.
	 */
	protected int rowCount;
	/** set once CopyDone has been received */
	protected boolean copyDone;
	/**
	 * Holds the SQL to send and the local file path used for reading, writing and error messages.
	 */
	protected CopyCommandParser.ParsedCopyCommand fileSpec;
	
	public CopyHandler(PostgreSQLImplConnection conn, CopyCommandParser.ParsedCopyCommand spec) {
		this.connection = conn;
		this.fileSpec = spec;
	}

	public abstract void execute(WireProtocol protocol) throws SQLException;
	
	/**
	 * Receives the payload of each CopyData message, or null once CopyDone has arrived.
	 */
	public abstract void handleData(byte[] b) throws SQLException;

	/**
	 * Reads messages until one that ends a step arrives: a CopyData chunk, a copy response, an
	 * error, ReadyForQuery or a row message. CopyDone and CommandComplete do not end the loop, so
	 * one call can pass both and stop at ReadyForQuery.
	 */
	protected void readMessages(WireProtocol protocol) throws SQLException {
		SQLException ex = null;

		byte oneByte;
		int bufferLen;

		ProtocolInput input = protocol.getInput();

		boolean pendingResponse = false;
		while (!pendingResponse) {

			oneByte = protocol.readMessageType();
			// The length is taken before the switch because CopyData needs it to size its array.
			bufferLen = protocol.getMessageLength(); // get length of buffer to read

			switch (oneByte) {
				case '2':
					protocol.skipMessage();
					break;
				case 'C':
					// Row count message is received after all data is received
					rowCount = protocol.readCommandComplete();
					break;
				case 'D':
				case 'T':
					protocol.skipMessage();
					pendingResponse = true;
					break;
				case 'E':
					ex = protocol.readError();
					pendingResponse = true;
					break;
				case 'G':
				case 'H':
					// Get the formats
		            readFormats(input);
		            pendingResponse = true;
					break;
				case 'Z':
					protocol.readReadyForQuery();
					pendingResponse = true;
					break;
				case 'c':
					protocol.skipMessage();
					copyDone = true;
                    // Null tells the handler that no more data will come. The loop continues to
                    // the message that follows.
                    handleData(null);
					break;
				case 'd':
                	byte[] data = new byte[bufferLen];
                	input.readBytes(data, 0, bufferLen);
                	handleData(data);
                    pendingResponse = true;
                    break;
				default:
					throw connection.exceptions.createException(7022, new String[] {String.valueOf(oneByte)});
			}
		}

        // Errors are held until the loop ends, then rethrown with the file path attached.
        if (ex != null)
           throw connection.exceptions.createException(7023, 	new String[] {
			                                    fileSpec.getFilePath(),
			                                    ex.getMessage()
			                             });
	}

	/**
	 * Reads the body of a copy response: one format byte, a column count, then one 16-bit format
	 * code per column.
	 */
	private final void readFormats(ProtocolInput pr) throws SQLException {
        // First byte is whether the major format is text (0) or binary (1)
        overallFormat = pr.readByte();

        // Second parameter is a count number of columns
        // Get that many formats, and store them in an array for later use
        short nCols = pr.readShort();
        columnFormats = new int[nCols];

        for (int i = 0; i < nCols; i++)
          columnFormats[i] = pr.readShort();
	}

	public int getRowCount() {
		return rowCount;
	}
}
