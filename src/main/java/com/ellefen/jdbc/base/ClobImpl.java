/*
 * Serves the Clob operations from a CharStorage using 1-based positions. It takes a storage
 * reference in the constructor and drops it on free, after which each call that goes through
 * storage() fails. Substrings, readers and searches materialize the requested text as a String.
 * The writers write straight into the storage at the given position, so every Clob sharing that
 * storage sees the change.
 */
package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.ReaderInputStream;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLException;

/**
 * A Clob over the CharStorage of a large value; it holds a reference to the storage until free.
 */
public class ClobImpl implements NClob
{
	static String footprint = "$Revision$";

	private CharStorage storage;
	private final BaseExceptions errors;

	public ClobImpl(CharStorage storage, BaseConnection connection, BaseExceptions errors)
	{
		this.storage = storage;
		// With errors null, the connection's factory is used, so connection must then be non-null.
		this.errors = errors != null ? errors : connection.getExceptionFactory();
		storage.acquire();
	}

	private CharStorage storage() throws SQLException
	{
		if (storage == null)
			throw errors.createException(6016, new String[] { "freed Clob" });
		return storage;
	}

	public long length() throws SQLException
	{
		return storage().length();
	}

	public String getSubString(long pos, int length) throws SQLException
	{
		if (pos < 1 || length < 0)
			throw errors.createException(6014, new String[] { Long.toString(pos) });
		// The buffer is cut to the chars left from pos: with 4 chars stored, length 10 and pos 3
		// give 2.
		char[] buf = new char[(int) Math.max(0, Math.min(length, storage().length() - pos + 1))];
		int n = storage().read(buf, 0, pos, buf.length);
		// A pos past the end makes read return -1, which is taken as an empty string.
		return new String(buf, 0, Math.max(n, 0));
	}

	public Reader getCharacterStream() throws SQLException
	{
		return getCharacterStream(1, length());
	}

	public Reader getCharacterStream(long pos, long length) throws SQLException
	{
		return new CharArrayReader(getSubString(pos, (int) Math.min(length, Integer.MAX_VALUE)).toCharArray());
	}

	public InputStream getAsciiStream() throws SQLException
	{
		return new ReaderInputStream(getCharacterStream());
	}

	public long position(String searchstr, long start) throws SQLException
	{
		// Searches the whole text in memory; start is 1-based, and the 0-based index from indexOf
		// is turned back into a position.
		int i = getSubString(1, (int) length()).indexOf(searchstr, (int) start - 1);
		return i < 0 ? -1 : i + 1;
	}

	public long position(Clob searchstr, long start) throws SQLException
	{
		return position(searchstr.getSubString(1, (int) searchstr.length()), start);
	}

	public int setString(long pos, String str) throws SQLException
	{
		// Storage positions are 0-based, hence pos - 1; the result is the count of chars written.
		return (int) storage().write(pos - 1, new StringReader(str));
	}

	public int setString(long pos, String str, int offset, int len) throws SQLException
	{
		return setString(pos, str.substring(offset, offset + len));
	}

	public OutputStream setAsciiStream(final long pos) throws SQLException
	{
		final Writer w = setCharacterStream(pos);
		return new OutputStream()
		{
			public void write(int b) throws IOException
			{
				// Each byte is written as the char with the same code.
				w.write(b);
			}
		};
	}

	public Writer setCharacterStream(final long pos) throws SQLException
	{
		return new Writer()
		{
			long next = pos;

			public void write(char[] cbuf, int off, int len) throws IOException
			{
				try
				{
					// next advances by the chars written, so successive writes follow each other.
					next += storage().write(next - 1, new CharArrayReader(cbuf, off, len));
				}
				catch (SQLException e)
				{
					throw new IOException(e);
				}
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
	}

	public void truncate(long len) throws SQLException
	{
		storage().truncate(len);
	}

	public void free() throws SQLException
	{
		// The field is nulled after release, so a second free does not release again.
		if (storage != null)
			storage.release();
		storage = null;
	}
}
