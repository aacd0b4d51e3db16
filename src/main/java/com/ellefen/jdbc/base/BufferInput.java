/*
 * Wraps a stream in a DataInputStream and turns each IOException, including an early end of
 * stream, into an SQLException. Values must be read in the same order and types that BufferOutput
 * wrote them, since nothing in the stream marks what comes next.
 */
package com.ellefen.jdbc.base;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.SQLException;

/**
 * Reads what BufferOutput wrote.
 */
public class BufferInput
{
	static String footprint = "$Revision$";

	private final DataInputStream in;

	public BufferInput(InputStream in)
	{
		this.in = new DataInputStream(in);
	}

	public boolean readBoolean() throws SQLException
	{
		try { return in.readBoolean(); } catch (IOException e) { throw new SQLException(e); }
	}

	public int readInt() throws SQLException
	{
		try { return in.readInt(); } catch (IOException e) { throw new SQLException(e); }
	}

	public long readLong() throws SQLException
	{
		try { return in.readLong(); } catch (IOException e) { throw new SQLException(e); }
	}

	public double readDouble() throws SQLException
	{
		try { return in.readDouble(); } catch (IOException e) { throw new SQLException(e); }
	}

	public void readBytes(byte[] b, int off, int len) throws SQLException
	{
		// readFully blocks until len bytes arrive; a stream that ends sooner gives an
		// EOFException, which is wrapped.
		try { in.readFully(b, off, len); } catch (IOException e) { throw new SQLException(e); }
	}

	public Reader readReader() throws SQLException
	{
		try
		{
			CharArrayWriter chars = new CharArrayWriter();
			int n;
			// Reads int-counted chunks of two-byte chars until a count of 0 (any non-positive
			// count also stops it), then serves the whole text from memory.
			while ((n = in.readInt()) > 0)
				for (int i = 0; i < n; i++)
					chars.write(in.readChar());
			return new CharArrayReader(chars.toCharArray());
		}
		catch (IOException e)
		{
			throw new SQLException(e);
		}
	}
}
