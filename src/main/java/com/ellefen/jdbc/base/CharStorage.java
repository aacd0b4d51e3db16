package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.SpoolStorage;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

/**
 * Characters of a large value, two bytes each in a SpoolStorage: about memoryChars of them in memory, the rest in
 * a temporary file. Its holders count themselves in (load counts the first, each Clob over it one more) and out
 * with release; the last release frees the storage. getReader reads on from a position that reset sets back to
 * the start.
 */
public class CharStorage
{
	static String footprint = "$Revision$";

	private final SpoolStorage spool;
	private final BaseExceptions errors;
	private int references;
	private long readPosition;

	public CharStorage(int memoryChars, BaseExceptions errors)
	{
		this.spool = new SpoolStorage((int) Math.min(64, memoryChars / 8192L + 1), 16);
		this.errors = errors;
	}

	public long length()
	{
		return spool.length() / 2;
	}

	public void reset()
	{
		readPosition = 0;
	}

	/**
	 * Replaces the contents with the reader's characters.
	 */
	public void load(Reader reader) throws SQLException
	{
		truncate(0);
		write(0, reader);
		readPosition = 0;
		references = 1;
	}

	public void truncate(long chars) throws SQLException
	{
		try
		{
			spool.truncate(chars * 2);
		}
		catch (DecodingException e)
		{
			throw errors.createException(e);
		}
	}

	/**
	 * Writes the reader's characters from 0-based position on; returns how many.
	 */
	public long write(long position, Reader reader) throws SQLException
	{
		char[] chars = new char[4096];
		byte[] bytes = new byte[8192];
		long total = 0;
		try
		{
			int n;
			while ((n = reader.read(chars)) > 0)
			{
				for (int i = 0; i < n; i++)
				{
					bytes[2 * i] = (byte) (chars[i] >> 8);
					bytes[2 * i + 1] = (byte) chars[i];
				}
				spool.write((position + total) * 2, bytes, 0, 2 * n);
				total += n;
			}
		}
		catch (IOException | DecodingException e)
		{
			throw errors.createException(e);
		}
		return total;
	}

	public void write(long position, String text) throws SQLException
	{
		write(position, new java.io.StringReader(text));
	}

	/**
	 * Reads up to len characters from 1-based position pos1 into buf; returns how many, or -1 past the end.
	 */
	public int read(char[] buf, int off, long pos1, int len) throws SQLException
	{
		long start = pos1 - 1;
		len = (int) Math.min(len, length() - start);
		if (len <= 0)
			return len == 0 ? 0 : -1;
		byte[] bytes = new byte[2 * len];
		try
		{
			int done = 0;
			while (done < bytes.length)
				done += spool.read(start * 2 + done, bytes, done, bytes.length - done);
		}
		catch (DecodingException e)
		{
			throw errors.createException(e);
		}
		for (int i = 0; i < len; i++)
			buf[off + i] = (char) (((bytes[2 * i] & 0xff) << 8) | (bytes[2 * i + 1] & 0xff));
		return len;
	}

	public Reader getReader()
	{
		return new Reader()
		{
			public int read(char[] cbuf, int off, int len) throws IOException
			{
				try
				{
					int n = CharStorage.this.read(cbuf, off, readPosition + 1, len);
					if (n > 0)
						readPosition += n;
					return n == 0 && len > 0 ? -1 : n;
				}
				catch (SQLException e)
				{
					throw new IOException(e);
				}
			}

			public void close()
			{
			}
		};
	}

	public void acquire()
	{
		references++;
	}

	public void release() throws SQLException
	{
		if (references > 0 && --references == 0)
		{
			try
			{
				spool.reset(true);
			}
			catch (DecodingException e)
			{
				throw errors.createException(e);
			}
		}
	}

	public int getReferenceCount()
	{
		return references;
	}
}
