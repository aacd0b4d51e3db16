/*
 * Implements java.sql.Blob over a byte array in memory, with positions counted from 1. Every read
 * or write reaches the array through data(), which fails with 6016 once free has cleared it.
 * Writes past the end grow the array, padding any gap with zero bytes.
 */
package com.ellefen.jdbc.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * A Blob over bytes held in memory.
 */
public class BaseBlob implements Blob
{
	static String footprint = "$Revision$";

	private byte[] data;
	private final BaseExceptions errors;

	public BaseBlob(byte[] data, BaseConnection connection)
	{
		this.data = data;
		// Without a connection, errors come from a factory of its own, so the Blob works without
		// one.
		this.errors = connection != null ? connection.getExceptionFactory() : new BaseExceptions("base");
	}

	private byte[] data() throws SQLException
	{
		if (data == null)
			throw errors.createException(6016, new String[] { "freed Blob" });
		return data;
	}

	public long length() throws SQLException
	{
		return data().length;
	}

	public byte[] getBytes(long pos, int length) throws SQLException
	{
		// pos may be one past the end, giving an empty array; a longer length is clipped, e.g. 4
		// bytes, pos 2, length 10 gives bytes 2 to 4.
		if (pos < 1 || length < 0 || pos > data().length + 1)
			throw errors.createException(6014, new String[] { Long.toString(pos) });
		int from = (int) pos - 1;
		return Arrays.copyOfRange(data, from, Math.min(data.length, from + length));
	}

	public InputStream getBinaryStream() throws SQLException
	{
		return new ByteArrayInputStream(data());
	}

	public InputStream getBinaryStream(long pos, long length) throws SQLException
	{
		return new ByteArrayInputStream(getBytes(pos, (int) length));
	}

	public long position(byte[] pattern, long start) throws SQLException
	{
		byte[] d = data();
		// A start below 1 makes i negative, so the loop does not run and -1 is returned; a match
		// is reported 1-based.
		for (int i = (int) start - 1; i >= 0 && i + pattern.length <= d.length; i++)
			if (Arrays.equals(Arrays.copyOfRange(d, i, i + pattern.length), pattern))
				return i + 1;
		return -1;
	}

	public long position(Blob pattern, long start) throws SQLException
	{
		return position(pattern.getBytes(1, (int) pattern.length()), start);
	}

	public int setBytes(long pos, byte[] bytes) throws SQLException
	{
		return setBytes(pos, bytes, 0, bytes.length);
	}

	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException
	{
		int from = (int) pos - 1;
		if (from < 0)
			throw errors.createException(6014, new String[] { Long.toString(pos) });
		// Growing pads with zeros, e.g. 3 bytes, pos 6, len 2 gives 7 bytes with positions 4 and 5
		// zero.
		if (from + len > data().length)
			data = Arrays.copyOf(data, from + len);
		System.arraycopy(bytes, offset, data, from, len);
		return len;
	}

	public OutputStream setBinaryStream(final long pos) throws SQLException
	{
		data();
		return new ByteArrayOutputStream()
		{
			// Written bytes reach the Blob only on close; SQLException is checked and close cannot
			// declare it, so it is wrapped.
			public void close()
			{
				try
				{
					setBytes(pos, toByteArray());
				}
				catch (SQLException e)
				{
					throw new IllegalStateException(e);
				}
			}
		};
	}

	public void truncate(long len) throws SQLException
	{
		data = Arrays.copyOf(data(), (int) len);
	}

	public void free()
	{
		data = null;
	}
}
