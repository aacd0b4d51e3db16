package com.ellefen.jdbc.postgresql.copy;

import com.ellefen.jdbc.postgresql.DataWriter;
import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresql.wireprotocol.MessageBuffer;
import com.ellefen.jdbc.postgresql.wireprotocol.ValueWriter;
import com.ellefen.jdbc.postgresql.wireprotocol.WireProtocol;
import com.ellefen.jdbc.postgresql.wireprotocol.WriteMode;
import com.ellefen.jdbc.base.ParameterValue;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.jdbc.base.ParameterSet;
import com.ellefen.jdbc.base.StatementInfo;
import com.ellefen.sforce.util.ObjectList;

import java.io.IOException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

/**
 * Helper class used to execute a COPY FROM operation
 *
 */
public class CopyExecutor {

	/** Cached byte constants for valid hex digits 0..9, a..f */
	public static final byte[] hexDigitBytes = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66 };
	/** Cached char constants for valid hex digits 0..9, a..f */
	public static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private final PostgreSQLImplConnection connection;

	public CopyExecutor(PostgreSQLImplConnection con) {
		this.connection = con;
	}

	/**
	 * Execute a set of inserts with COPY
	 * @param protocol
	 * the protocol
	 * @param destTable
	 * the destination table to copy rows into
	 * @param rows
	 * the rows to import
	 * @param csvEncoding
	 * true if the parenthesized CSV option syntax should be used for the format of the data
	 * @return
	 * an array of insertion counts.  Note that we will either insert all rows or none.
	 * @throws SQLException
	 * if any failure occurs
	 */
	public int[] executeCopy(WireProtocol protocol, StatementInfo destTable, ObjectList rows, boolean csvEncoding) throws SQLException {

		String fieldList;
		StringBuilder sql = new StringBuilder();

		fieldList = destTable.getColumnList();

		sql.append("COPY ").append(destTable.getTableName());
		if (!"*".equals(fieldList))
			sql.append(" (").append(fieldList).append(")");
		sql.append(" FROM STDIN WITH ");

		// Unit separator as delimiter, DEL as quote character and SOH as null marker
		if (csvEncoding)
			sql.append("(FORMAT CSV,ENCODING 'UTF8',DELIMITER '").append('\u001f').append("',QUOTE '")
				.append('\u007f').append("',NULL '").append('\u0001').append("')");
		else
			sql.append("CSV DELIMITER '").append('\u001f').append("' QUOTE '")
			.append('\u007f').append("' NULL '").append('\u0001').append('\'');

		protocol.newMessage('Q').writeString(sql.toString());
		protocol.flush();

		byte response = protocol.readMessageType();
		if (response == '2') {
			response = protocol.readNextMessageType();
			if (response == 'C') {
				// A CommandComplete came first - process it and read the next message
				protocol.readCommandComplete();
				response = protocol.readMessageType();
			}
		}

		protocol.skipMessage();
		protocol.reset();

		// Anything other than a CopyInResponse is unexpected
		if (response != 'G')
			throw connection.exceptions.createException(7018, new String[] { Character.toString((char)response)}, "HY000", 0);

		// Otherwise, we are in business - start to write out the parameters
		MessageBuffer buf = protocol.startBufferedMessage('d', WriteMode.PARALLEL, false);

		// Write out the parameters according to the selected encoding
		try {
			if (csvEncoding) {
				DataWriter valWriter = new ValueWriter(buf);
				writeRows(valWriter, connection, rows, destTable);
			}
			else
				// Write directly into the message buffer
				writeRows(buf, connection, rows, destTable);
		} catch (SQLException e) {
			// Abort the copy so the server leaves copy-in mode
			protocol.flush();
			protocol.reset();
			protocol.newMessage('f').writeString("COPY data could not be written");
			protocol.flush();
			if (protocol.readNextMessageType() == 'E')
				protocol.readError();
			throw e;
		}

		// Flush out the COPY FROM STDIN operation
		protocol.flush();
		protocol.reset();

		// Terminate the copy, then wait and process results
		protocol.newMessage('c');
		protocol.flush();

		// Wait for (and process) the final response
		response = protocol.readNextMessageType();
		SQLException ex = null;
		// Notices may come before the completion or the error
		while (response == 'N') {
			protocol.readNotice();
			response = protocol.readNextMessageType();
		}
		if (response == 'E') {
			ex = protocol.readError();
		} else if (response == 'C') {
			protocol.readCommandComplete();
			response = protocol.readMessageType();
		}

		// Send response if command succeeded or rolled back
		int[] responses = new int[rows.size()];
		if (ex == null) {
			// Normal case, committed batch update
			// For COPY FROM STDIN, only one row response will be available - the rest are stubbed
			responses[0] = rows.size();
			if (response == 'Z')
				protocol.readReadyForQuery();
			return responses;
		}

		// Something went wrong - throw a batch update exception
		throw new BatchUpdateException(ex.getMessage() + " The entire batch operation was rolled back.", ex.getSQLState(), ex.getErrorCode(), responses);
	}

	/**
	 * Write rows using a DataWriter implementation.
	 * @param vw the writer
	 * @param con the connection attached to the rows (in case of data types)
	 * @param rows the rows to write
	 * @param destTable the destination table for the number of columns to write
	 */
	public static void writeRows(DataWriter vw, PostgreSQLImplConnection con, ObjectList rows, StatementInfo destTable) throws SQLException {

		final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss.SSS");
		final char[] outBuffer = new char[30];
		ParameterValue obj;
		int length;
		int dataType;
		int nRows = rows.size();
		final int nCols = destTable.getColumnCount();

		ParameterSet row;
		for (int i = 0; i < nRows; i++) {
			row = (ParameterSet)rows.get(i);

			final ParameterValue[] valueList = row.inParameters;
			for (int j = 0; j < nCols; j++) {
				obj  = valueList[j];
				// -9999 marks a null value
				dataType = obj.isNull() ? -9999 : obj.getType();
				switch (dataType) {
					case -9999:
						vw.writeByte((byte)0x01); // non-zero means NULL
						break;
					case 2:
						vw.writeString(obj.getString(Integer.MAX_VALUE, con.exceptions));
						break;
					case 3:
						vw.writeString(Short.toString(obj.getShort(con.exceptions)));
						break;
					case 4:
						vw.writeString(Integer.toString(obj.getInt(con.exceptions)));
						break;
					case 5:
						vw.writeString(Long.toString(obj.getLong(con.exceptions)));
						break;
					case 6:
						vw.writeString(Float.toString(obj.getFloat(con.exceptions)));
						break;
					case 7:
						vw.writeString(Double.toString(obj.getDouble(con.exceptions)));
						break;
					case 8:
						vw.writeString(obj.getBigDecimal(con.exceptions).toPlainString());
						break;
					case 9:
						vw.writeByte(obj.getBoolean(con.exceptions) ? (byte)0x31 : (byte)0x30);
						break;
					case 10:
						vw.writeCharacters(obj.getCharacterStream(0x3FFFFFFF, con.exceptions));
						break;
					case 11:
						vw.writeString(dateFormatter.format(obj.getDate(con.exceptions)));
						break;
					case 12:
						vw.writeString(timeFormatter.format(obj.getTime(con.exceptions)));
						break;
					case 13:
						length = formatTimestamp(obj, outBuffer, con.exceptions);
						vw.writeString(new String(outBuffer, 0, length));
						break;
					case 18:
						try {
							vw.writeBinary(obj.getBinaryStream(Integer.MAX_VALUE, con.jdbcConnection, con.exceptions));
						} catch (IOException ioe) {
							throw con.exceptions.createException(7019, new String[]{}, "HY000", 0, ioe);
						}
						break;
					default:
						throw con.exceptions.createException(7020, new String[]{Integer.toString(dataType)}, "HY000");
				}
				// Finish with a column delimiter or newline
				vw.writeSeparator((j + 1 < nCols) ? (byte)31 : (byte)10);
			}
		}
	}

	/**
	 * Format a timestamp into the provided character buffer
	 * and return the position the timestamp ends at.
	 */
	private static int formatTimestamp(ParameterValue timestamp, char[] b, BaseExceptions info) throws SQLException {
		int pos = 0;
		final BaseTimestamp ts = timestamp.getTimestamp(info);

		pos = writeDigits(b, pos, ts.getYear(), 4, false);
		b[pos++] = '-';
		pos = writeDigits(b, pos, ts.getMonth() + 1, 2, false); // months are zero-based
		b[pos++] = '-';
		pos = writeDigits(b, pos, ts.getDay(), 2, false);
		b[pos++] = ' ';

		pos = writeDigits(b, pos, ts.getHour(), 2, false);
		b[pos++] = ':';
		pos = writeDigits(b, pos, ts.getMinute(), 2, false);
		b[pos++] = ':';
		pos = writeDigits(b, pos, ts.getSecond(), 2, false);

        int nanos = ts.getNanos();

        // If Nanoseconds is greater than 0, then we have
        // subseconds and we need to add them
        //
        if(nanos > 0) {
            b[pos++] = '.';
            pos = writeDigits(b, pos, nanos, 9, false);
        }

		return pos;
	}

	/** Write digits of a positive integer to a character array and return the new position.
	 * @param target array to write to
	 * @param pos position to start writing at
	 * @param val the integer value to write
	 * @param size digits to write (if available)
	 * @param zeroSuppress false to pad with leading zeros, true to drop trailing zeros instead
	 * @return the new position to write to
	 */
	static int writeDigits(char [] target, int pos, int val, int size, boolean zeroSuppress) {

		int i = size;
		while (val > 0) {
			target[pos + --i] = (char)('0'+ (val % 10));
			val /= 10;
		}
		// Write leading zeros
		while (!zeroSuppress && i > 0)
			target[pos + --i] = '0';
		int end = size;
		while (zeroSuppress && end > i && end > 1 && target[pos + end - 1] == '0')
		{
		    // zero suppress
		    end--;
		}
		return (end > i) ? (pos + end) : pos;
	}
}
