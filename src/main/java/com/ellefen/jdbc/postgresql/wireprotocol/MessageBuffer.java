package com.ellefen.jdbc.postgresql.wireprotocol;

import com.ellefen.jdbc.postgresql.DataWriter;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.HexUtil;
import com.ellefen.sforce.util.SpoolStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Builds the frontend messages of a connection in buffer, several in a row: beginMessage writes the type byte
 * (none for '\0', the untyped startup and cancel messages) and keeps room for the Int32 length at lengthOffset,
 * which endMessage fills in. A buffer that fills up goes to the writer (flush); the direct writer spools it and
 * sends everything on finish, the parallel writer sends each full buffer as one CopyData message.
 * Text is written in UTF-8, the client_encoding the connection asks for.
 * The Bind value writers write the field length, then the value: in binary for int4, float8 and bytea (the
 * types of formatCodeFor), as text for the others.
 */
public class MessageBuffer implements DataWriter
{
	static String footprint = "$Revision$";

	SocketConnection connection;
	byte[] buffer;
	int position;
	int capacity;
	int lengthOffset;
	SpoolStorage spool;
	long spooledLength;
	OutputStream out;
	MessageWriter writer;
	private final byte[] ownBuffer;
	private boolean open;
	private boolean unnamed;

	public MessageBuffer(SocketConnection connection)
	{
		this.connection = connection;
		ownBuffer = buffer = new byte[connection.bufferSizeKb << 10];
		capacity = buffer.length;
		writer = WriteMode.DEFAULT.select(this);
		try
		{
			out = connection.socket.getOutputStream();
		}
		catch (Exception e)
		{
			// left null; sending reports an error
		}
	}

	/**
	 * Ends the message being built and starts one of type.
	 */
	public void beginMessage(char type) throws SQLException
	{
		endMessage();
		ensure(5);
		if (type != '\0')
			buffer[position++] = (byte) type;
		lengthOffset = position;
		position += 4;
		open = true;
	}

	/**
	 * Starts a message whose statement name (the next string written) is the unnamed statement.
	 */
	void beginUnnamed(char type) throws SQLException
	{
		beginMessage(type);
		unnamed = true;
	}

	/**
	 * Fills in the length of the open message: in the buffer, or in the spool when that part was spooled (a
	 * negative lengthOffset is the spool position, negated).
	 */
	public void endMessage() throws SQLException
	{
		if (!open)
			return;
		open = false;
		if (lengthOffset >= 0)
		{
			putInt(buffer, lengthOffset, position - lengthOffset);
			return;
		}
		long at = -(long) lengthOffset;
		byte[] len = new byte[4];
		putInt(len, 0, (int) (spooledLength + position - at));
		try
		{
			spool.write(at, len, 0, 4);
		}
		catch (DecodingException e)
		{
			throw connection.errorFactory.createException(e);
		}
	}

	/**
	 * Hands the full buffer to the writer; the message goes on in the buffer it leaves.
	 */
	public void flush() throws SQLException
	{
		writer.write(this);
	}

	/**
	 * Forgets everything not yet sent and goes back to the connection's own buffer and the direct writer.
	 */
	void reset()
	{
		buffer = ownBuffer;
		position = 0;
		lengthOffset = 0;
		open = false;
		unnamed = false;
		writer = WriteMode.DEFAULT.select(this);
	}

	void send() throws SQLException
	{
		if (out == null)
			throw connection.errorFactory.createException(1018);
		writer.finish(this);
		reset();
	}

	private void ensure(int bytes) throws SQLException
	{
		if (position + bytes > capacity)
			flush();
	}

	private static void putInt(byte[] b, int at, int v)
	{
		b[at] = (byte) (v >> 24);
		b[at + 1] = (byte) (v >> 16);
		b[at + 2] = (byte) (v >> 8);
		b[at + 3] = (byte) v;
	}

	public void writeByte(byte value) throws SQLException
	{
		ensure(1);
		buffer[position++] = value;
	}

	public void writeBytes(byte[] bytes, int offset, int length) throws SQLException
	{
		while (length > 0)
		{
			if (position == capacity)
				flush();
			int n = Math.min(length, capacity - position);
			System.arraycopy(bytes, offset, buffer, position, n);
			position += n;
			offset += n;
			length -= n;
		}
	}

	public void writeInt16(int value) throws SQLException
	{
		ensure(2);
		buffer[position++] = (byte) (value >> 8);
		buffer[position++] = (byte) value;
	}

	public void writeInt32(int value) throws SQLException
	{
		ensure(4);
		putInt(buffer, position, value);
		position += 4;
	}

	public void writeZeroCount() throws SQLException
	{
		writeInt16(0);
	}

	/**
	 * A string ended by a zero byte.
	 */
	public void writeString(String value) throws SQLException
	{
		if (unnamed)
		{
			unnamed = false;
			value = "";
		}
		writeText(value);
		writeByte((byte) 0);
	}

	public void writeEmptyString() throws SQLException
	{
		writeString("");
	}

	public void writeText(String value) throws SQLException
	{
		byte[] b = value.getBytes(StandardCharsets.UTF_8);
		writeBytes(b, 0, b.length);
	}

	public void appendByte(byte value) throws SQLException
	{
		writeByte(value);
	}

	public void writeRaw(String value) throws SQLException
	{
		for (int i = 0; i < value.length(); i++)
			writeByte((byte) value.charAt(i));
	}

	public void writeHex(byte[] bytes) throws SQLException
	{
		writeRaw("\\x");
		for (byte b : bytes)
			writeRaw(HexUtil.toHex(b));
	}

	public void writeReader(Reader reader) throws SQLException, IOException
	{
		char[] chars = new char[4096];
		int n;
		int kept = 0;
		while ((n = reader.read(chars, kept, chars.length - kept)) > 0)
		{
			n += kept;
			kept = Character.isHighSurrogate(chars[n - 1]) ? 1 : 0;
			writeText(new String(chars, 0, n - kept));
			if (kept == 1)
				chars[0] = chars[n - 1];
		}
		if (kept == 1)
			writeText(String.valueOf(chars[0]));
	}

	public void writeNull() throws SQLException
	{
		writeInt32(-1);
	}

	public void writeTextValue(String value) throws SQLException
	{
		byte[] b = value.getBytes(StandardCharsets.UTF_8);
		writeInt32(b.length);
		writeBytes(b, 0, b.length);
	}

	public void writeUntypedValue(String value) throws SQLException
	{
		writeTextValue(value);
	}

	public void writeBoolValue(boolean value) throws SQLException
	{
		writeTextValue(value ? "t" : "f");
	}

	public void writeInt2Value(short value) throws SQLException
	{
		writeTextValue(Short.toString(value));
	}

	public void writeInt4Value(int value) throws SQLException
	{
		writeInt32(4);
		writeInt32(value);
	}

	public void writeInt8Value(long value) throws SQLException
	{
		writeTextValue(Long.toString(value));
	}

	public void writeNumericValue(long value) throws SQLException
	{
		writeTextValue(Long.toString(value));
	}

	public void writeFloat4Value(float value) throws SQLException
	{
		writeTextValue(Float.toString(value));
	}

	public void writeFloat8Value(double value) throws SQLException
	{
		long bits = Double.doubleToLongBits(value);
		writeInt32(8);
		writeInt32((int) (bits >> 32));
		writeInt32((int) bits);
	}

	public void writeByteaValue(byte[] value) throws SQLException
	{
		writeInt32(value.length);
		writeBytes(value, 0, value.length);
	}

	/**
	 * Exactly length bytes of the stream; a stream that ends sooner is an error.
	 */
	public void writeStreamValue(InputStream in, long length) throws SQLException
	{
		if (length > Integer.MAX_VALUE)
			throw connection.errorFactory.createException(6104);
		writeInt32((int) length);
		byte[] chunk = new byte[8192];
		long left = length;
		try
		{
			while (left > 0)
			{
				int n = in.read(chunk, 0, (int) Math.min(chunk.length, left));
				if (n < 0)
					throw connection.errorFactory.createException(6001, new String[] { "stream ended early" });
				writeBytes(chunk, 0, n);
				left -= n;
			}
		}
		catch (IOException e)
		{
			throw connection.errorFactory.createException(e);
		}
	}

	/**
	 * Bits as '0' and '1' characters, eight a byte, highest first.
	 */
	public void writeBitValue(byte[] value) throws SQLException
	{
		StringBuilder sb = new StringBuilder(value.length * 8);
		for (byte b : value)
			for (int i = 7; i >= 0; i--)
				sb.append((b >> i) & 1);
		writeTextValue(sb.toString());
	}

	public void writeBitValue(boolean value) throws SQLException
	{
		writeTextValue(value ? "1" : "0");
	}

	public void writeDateValue(Date value) throws SQLException
	{
		writeTextValue(value.toString());
	}

	public void writeDateValue(Timestamp value) throws SQLException
	{
		writeTextValue(new Date(value.getTime()).toString());
	}

	public void writeTimeValue(Time value) throws SQLException
	{
		writeTextValue(value.toString() + String.format(".%03d", Math.floorMod(value.getTime(), 1000L)));
	}

	public void writeTimeValue(Timestamp value) throws SQLException
	{
		writeTextValue(value.toString().substring(11));
	}

	public void writeTimestampValue(Timestamp value) throws SQLException
	{
		writeTextValue(value.toString());
	}

	public void writeTimestampValue(Date value) throws SQLException
	{
		writeTextValue(value.toString() + " 00:00:00");
	}

	public void writeTimestampValue(Time value) throws SQLException
	{
		writeTextValue("1970-01-01 " + value.toString() + String.format(".%03d", Math.floorMod(value.getTime(), 1000L)));
	}
}
