/*
 * Holds a binary value either as a byte array or as a pending InputStream that bytes drains into
 * the array on first read. setValue and copyFrom replace the value and drop any stream. Each
 * getter returns null for SQL NULL and otherwise reads through bytes. What it hands back is a
 * copy, hex text or a stream over a copy, never the stored array.
 */
package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.ByteDecoder;
import com.ellefen.sforce.util.HexUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * A binary value: all the bytes of data, or, while hasStream is set, the bytes still to be read from stream.
 * Its text is the bytes in hexadecimal.
 */
public abstract class BaseBinaryValue extends BytesBuffer
{
	static String footprint = "$Revision$";

	public boolean hasStream;
	public InputStream stream;

	protected BaseBinaryValue()
	{
	}

	/**
	 * Sets the value from a byte[] (kept as it is), or to null.
	 */
	public void setValue(int type, Object value) throws SQLException
	{
		this.type = type;
		hasStream = false;
		stream = null;
		// A null value is stored as an empty array with isNull set, so data is never null after
		// this call.
		isNull = value == null;
		data = value == null ? new byte[0] : (byte[]) value;
		length = data.length;
		cacheValid = false;
		cachedValue = null;
	}

	/**
	 * Drains the stream completely into data the first time it is needed, then clears it so later
	 * calls reuse the array; an IOException becomes a SQLException.
	 */
	private byte[] bytes(BaseExceptions errors) throws SQLException
	{
		if (hasStream)
		{
			try
			{
				data = stream.readAllBytes();
			}
			catch (IOException e)
			{
				throw exceptions(errors).createException(e);
			}
			hasStream = false;
			stream = null;
		}
		return data;
	}

	@Override
	public void copyFrom(BaseValue other) throws SQLException
	{
		isNull = other.isNull;
		cacheValid = false;
		cachedValue = null;
		// A null source leaves an empty array, matching what setValue stores for null.
		data = other.isNull ? new byte[0] : other.getBytes(-1, null);
		length = data.length;
		hasStream = false;
		stream = null;
	}

	@Override
	public Object getObject() throws SQLException
	{
		return getBytes(-1, null, null);
	}

	@Override
	public byte[] getBytes(int maxLength, ByteDecoder codec, BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		byte[] b = bytes(errors);
		// Always returns a copy; a negative maxLength keeps every byte, otherwise the result is
		// cut, e.g. 5 bytes with maxLength 3 gives the first 3.
		return java.util.Arrays.copyOf(b, maxLength >= 0 ? Math.min(maxLength, b.length) : b.length);
	}

	@Override
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		StringBuilder sb = new StringBuilder();
		for (byte x : bytes(errors))
			sb.append(HexUtil.toHex(x));
		// maxLength here counts hex characters, not bytes.
		return maxLength >= 0 && sb.length() > maxLength ? sb.substring(0, maxLength) : sb.toString();
	}

	@Override
	public InputStream getBinaryStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow)
			throws SQLException
	{
		byte[] b = getBytes(maxLength, null, errors);
		return b == null ? null : new ByteArrayInputStream(b);
	}
}
