/*
 * Wraps a stream and counts the bytes passed out by either read method, reporting end of stream
 * once maxBytes have gone by.
 */
package com.ellefen.jdbc.base;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream that ends after maxBytes bytes; -1 leaves it unbounded.
 */
public class BoundedInputStream extends FilterInputStream
{
	static String footprint = "$Revision$";

	/**
	 * Read on every call, so changing it mid-stream moves the cut-off.
	 */
	public long maxBytes;
	private long count;

	public BoundedInputStream(InputStream in, long maxBytes, BaseConnection connection, BaseExceptions errors)
	{
		super(in);
		this.maxBytes = maxBytes;
	}

	public int read() throws IOException
	{
		if (maxBytes >= 0 && count >= maxBytes)
			return -1;
		int b = in.read();
		if (b >= 0)
			count++;
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		if (maxBytes >= 0)
		{
			if (count >= maxBytes)
				return -1;
			// Shrinks the request to what is left: with maxBytes 10 and 7 read, a 100-byte read
			// asks for 3.
			len = (int) Math.min(len, maxBytes - count);
		}
		int n = in.read(b, off, len);
		// A result of -1 or 0 leaves the count unchanged.
		if (n > 0)
			count += n;
		return n;
	}
}
