/*
 * Refills its char buffer from the wrapped reader only when the buffer is used up, then hands out
 * no more than the buffer holds and no more than remains under limit, counting what it hands out.
 */
package com.ellefen.jdbc.base;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a large value through a buffer of bufferSize characters, and ends after limit characters (-1: no limit).
 */
public class BufferedValueReader extends Reader
{
	static String footprint = "$Revision$";

	/**
	 * Checked at each refill: a changed size takes effect at the next refill, and values below 1
	 * are raised to 1.
	 */
	public int bufferSize = 8192;
	private final Reader in;
	private final long limit;
	private long count;
	private char[] buffer;
	private int position, end;

	public BufferedValueReader(Reader in, int limit, BaseConnection connection, BaseExceptions errors)
	{
		this.in = in;
		this.limit = limit;
	}

	public int read(char[] cbuf, int off, int len) throws IOException
	{
		if (limit >= 0 && count >= limit)
			return -1;
		if (position == end)
		{
			if (buffer == null || buffer.length != Math.max(bufferSize, 1))
				buffer = new char[Math.max(bufferSize, 1)];
			end = in.read(buffer, 0, buffer.length);
			position = 0;
			// A result of 0 or -1 from the wrapped reader ends this stream.
			if (end <= 0)
			{
				end = 0;
				return -1;
			}
		}
		int n = Math.min(len, end - position);
		if (limit >= 0)
			n = (int) Math.min(n, limit - count);
		System.arraycopy(buffer, position, cbuf, off, n);
		position += n;
		count += n;
		return n;
	}

	public void close() throws IOException
	{
		in.close();
	}
}
