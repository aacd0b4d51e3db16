package com.ellefen.jdbc.greenplum.wireprotocol;

import com.ellefen.jdbc.greenplum.CopyOutput;
import com.ellefen.jdbc.greenplum.copy.CopyBatchWriter;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

/**
 * The CopyEncoder class is wrapper for WireOutput that implements the
 * CopyOutput interface.
 */
public class CopyEncoder implements CopyOutput {

	private final WireOutput buffer;

	/**
	 * Wraps the given CopyOutput, which must be a WireOutput.
	 * 
	 * @param encoder
	 *            Caller provided CopyOutput object.
	 */
	public CopyEncoder(CopyOutput encoder) {
		buffer = (WireOutput) encoder;
	}

	/**
	 * Write the specified byte to the output stream.
	 * 
	 * @param b
	 *            byte value to write.
	 * @exception SQLException
	 *                If an errror occurs writing to the socket.
	 */
	public void writeByte(byte b) throws SQLException {
		buffer.writeRawByte(b);
	}

	/**
	 * Write the specified byte into the output stream. This method is optimized
	 * for writing a single byte to a buffered output stream.
	 * 
	 * @param value
	 *            Byte to write.
	 * @exception SQLException
	 *                An error occured writing the byte to the socket.
	 */
	public void appendByte(byte value) throws SQLException {
		if (buffer.count + 1 > buffer.bufferLimit) {
			buffer.flush();
		}
		buffer.buffer[buffer.count++] = value;
	}

	/*
	 * Writes a string, enclosed in 0x7F bytes when it is longer than 100
	 * characters or contains special control characters.
	 */
	public void writeEscapedString(String value) throws SQLException {
		int valueLength = value.length();
		char c;
		boolean checkSpecialChars = (valueLength > 100);

		for (int i = 0; (i < valueLength) && !checkSpecialChars; i++) {
			c = value.charAt(i);
			switch (c) {
			case '\u007f':
				checkSpecialChars = true;
				break;
			case '\u001f':
				checkSpecialChars = true;
				break;
			case '\u0001':
				checkSpecialChars = true;
				break;
			case '\n':
				checkSpecialChars = true;
				break;
			case '\r':
				checkSpecialChars = true;
				break;
			default:
				break;
			}
		}
		if (buffer.count + (valueLength * 4) + 2 * ((checkSpecialChars) ? 0x1
				: 0x0) > buffer.bufferLimit) {
			buffer.flush();
		}
		if (checkSpecialChars) {
			writeByte((byte) 127);
		}
		buffer.writeString(value);
		if (checkSpecialChars) {
			writeByte((byte) 127);
		}
	}

	/*
	 * Writes the low byte of each character of the string.
	 */
	public void writeRaw(String s) throws SQLException {
		int len = s.length();

		if (buffer.count + len > buffer.bufferLimit) {
			buffer.flush();
		}

		for (int i = 0; i < len; i++) {
			appendByte((byte) s.charAt(i));
		}
	}

	/*
	 * Writes the data as a "\x" prefixed hex string.
	 */
	public void writeHex(byte[] data) throws SQLException {
		if (data.length == 0) {
			return;
		}

		int dataLength = data.length;
		if (buffer.count + dataLength * 2 + 2 > buffer.bufferLimit) {
			buffer.flush();
		}

		buffer.buffer[buffer.count++] = '\\';
		buffer.buffer[buffer.count++] = 'x';

		int bytesWritten = 0;
		int[] chunks = computeChunkSizes(dataLength, buffer.bufferLimit - 10, 2);

		byte b;
		for (int i = 0; i < chunks.length; i++) {
			int offset = bytesWritten;
			int length = bytesWritten + chunks[i];

			if (buffer.count + chunks[i] * 2 > buffer.bufferLimit) {
				buffer.flush();
			}
			for (int j = offset; j < length; j++) {
				b = data[j];
				buffer.buffer[buffer.count++] = CopyBatchWriter.HEX_BYTES[((b >> 4) & 0xF)];
				buffer.buffer[buffer.count++] = CopyBatchWriter.HEX_BYTES[(b & 0xF)];
			}
			bytesWritten += chunks[i];
		}
	}

	/*
	 * Copies the contents of the reader to the output.
	 */
	public void writeReader(Reader stream) throws SQLException, IOException {
		buffer.copyReader(stream);
	}

	/**
	 * Splits the data into chunks whose encoded size fits into the given
	 * buffer size.
	 * 
	 * @param totalDataLength
	 *            Size of data in bytes.
	 * @param bufferSize
	 *            Size of buffer to limit memory usage.
	 * @param minElementLength
	 *            Encoded length of each input byte.
	 * @return Array of chunk sizes.
	 */
	public static int[] computeChunkSizes(int totalDataLength, int bufferSize,
			int minElementLength) {
		int elements;
		int elementBytes;
		int[] result;

		elements = totalDataLength * minElementLength / bufferSize;
		result = new int[elements + 1];
		elementBytes = bufferSize / minElementLength;

		for (int i = 0; i < result.length; i++) {
			result[i] = elementBytes;
		}

		result[elements] = totalDataLength - elementBytes * elements;

		return result;
	}
}
