/*
 * Appends column values to a MessageBuffer in the text form the copy code expects, flushing the
 * buffer first whenever a value might not fit. Text is wrapped in byte 127 when it is long or
 * holds certain control characters. Raw strings are written as one low byte per char. Byte arrays
 * become a \x prefix followed by hex digits, written in chunks sized by chunkSizes.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import com.ellefen.jdbc.postgresql.copy.CopyExecutor;
import com.ellefen.jdbc.postgresql.DataWriter;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

public class ValueWriter implements DataWriter
{
	private final MessageBuffer buffer;

	public ValueWriter(DataWriter msgWriter)
	{
		// The DataWriter passed in must be a MessageBuffer; otherwise the cast throws
		// ClassCastException.
		this.buffer = (MessageBuffer) msgWriter;
	}

	public void writeByte(byte value) throws SQLException
	{
		buffer.writeByte(value);
	}

        public void appendByte(byte value) throws SQLException
        {
                if ((buffer.position+1) > buffer.capacity)
                        buffer.flush();

                buffer.buffer[buffer.position++] = value;
        }

	public void writeText(String value) throws SQLException
	{
		// length drives both the quoting rule and the flush estimate, which allows four bytes per
		// char plus two quote bytes.
		int length = value.length();

		// Determine if Quotes are required
		boolean quotesNeeded = (length > 100);
		for (int i = 0; i < length && !quotesNeeded; i++)
		{
			char ch = value.charAt(i);
			quotesNeeded = (ch == 127 || ch == 31 || ch == 1 || ch == '\n' || ch == '\r');
		}

		// Determine if buffer needs to be flushed
		if ((buffer.position + (length * 4) + (quotesNeeded ? 2 : 0)) > buffer.capacity)
			buffer.flush();

		// Write the string data
		if (quotesNeeded)
			writeByte ((byte)127);
		buffer.writeText(value);
		if (quotesNeeded)
			writeByte ((byte)127);
	}

        public void writeRaw(String stringToWrite) throws SQLException
        {
                // Count characters to write.
                int totalChars = stringToWrite.length();

                if ((buffer.position + totalChars) > buffer.capacity)
                        buffer.flush();

                // Write the characters.
                for (int i = 0; i < totalChars; i++)
                        appendByte((byte)stringToWrite.charAt(i));
        }

	public void writeHex(byte bytes[]) throws SQLException
	{
                if (bytes.length == 0)
                        return;

                // Determine if buffer needs to be flushed.
                int totalBytes = bytes.length;
                if ((buffer.position + (totalBytes*2) + 2) > buffer.capacity)
                        buffer.flush();

                buffer.buffer[buffer.position++] = '\\';
                buffer.buffer[buffer.position++] = 'x';

                // Flush the bytes (2 bytes per input byte)
                int[] chunk = chunkSizes(totalBytes, buffer.capacity - 10, 2);
                // Each chunk holds at most (capacity - 10) / 2 input bytes so that its hex form
                // fits an emptied buffer; a chunk flushes the buffer first if it would overflow.
                int offset = 0;
                for (int length : chunk)
                {
                        // Flush current buffer and start a new one
                        int beginOffset = offset;
                        int endOffset = offset + length;

                        if ((buffer.position + (length*2)) > buffer.capacity)
                                buffer.flush();

                        for (int i = beginOffset; i < endOffset; i++)
                        {
                                // The shift is masked with 0xf because a negative byte
                                // sign-extends; each byte gives a high and a low hex digit.
                                buffer.buffer[buffer.position++] = CopyExecutor.hexDigitBytes[bytes[i] >> 4 & 0xf];
                                buffer.buffer[buffer.position++] = CopyExecutor.hexDigitBytes[bytes[i] & 0xf];
                        }
                        offset += length;
                }
	}

	public void writeReader(Reader reader) throws SQLException, IOException
	{
		buffer.writeReader(reader);
	}
	
	public static int[] chunkSizes(int reqLength, int maxLength, int numerator) {
        	// Example: reqLength 10000, maxLength 16374 and numerator 2 give numParts 1 and
        	// partSize 8187, so the chunks are 8187 and 1813. When reqLength*numerator is an exact
        	// multiple of maxLength, the last chunk is 0 and writes nothing.
        	int numParts = (reqLength * numerator) / maxLength;
		int[] chunk = new int[numParts + 1];
		int partSize = maxLength / numerator;

		for (int i = 0; i < chunk.length; i++) {
			chunk[i] = partSize;
		}
		chunk[numParts] = reqLength - (partSize * numParts);

		return chunk;
	}
}
