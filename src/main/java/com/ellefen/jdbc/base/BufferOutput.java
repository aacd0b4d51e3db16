/*
 * Wraps a stream in a DataOutputStream, which writes primitives big-endian in fixed sizes, and
 * turns each IOException into an SQLException. No method here flushes or closes the stream.
 */
package com.ellefen.jdbc.base;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.sql.SQLException;

/**
 * Writes values in a form BufferInput reads back.
 */
public class BufferOutput
{
	static String footprint = "$Revision$";

	private final DataOutputStream out;

	public BufferOutput(OutputStream out)
	{
		this.out = new DataOutputStream(out);
	}

	public void writeBoolean(boolean v) throws SQLException
	{
		try { out.writeBoolean(v); } catch (IOException e) { throw new SQLException(e); }
	}

	public void writeInt(int v) throws SQLException
	{
		try { out.writeInt(v); } catch (IOException e) { throw new SQLException(e); }
	}

	public void writeLong(long v) throws SQLException
	{
		try { out.writeLong(v); } catch (IOException e) { throw new SQLException(e); }
	}

	public void writeDouble(double v) throws SQLException
	{
		try { out.writeDouble(v); } catch (IOException e) { throw new SQLException(e); }
	}

	public void writeBytes(byte[] b, int off, int len) throws SQLException
	{
		// Writes the raw bytes with no length in front, so the reader must already know len.
		try { out.write(b, off, len); } catch (IOException e) { throw new SQLException(e); }
	}

	/**
	 * The reader's characters in chunks, each an int count and the chars, ending with a count of 0.
	 */
	public void writeReader(Reader reader) throws SQLException
	{
		try
		{
			char[] chunk = new char[4096];
			int n;
			// read returns -1 at the end, which stops the loop; each chunk carries at most 4096
			// chars under one count.
			while ((n = reader.read(chunk)) > 0)
			{
				out.writeInt(n);
				for (int i = 0; i < n; i++)
					out.writeChar(chunk[i]);
			}
			// This zero count is the end marker at which BufferInput.readReader stops.
			out.writeInt(0);
		}
		catch (IOException e)
		{
			throw new SQLException(e);
		}
	}
}
