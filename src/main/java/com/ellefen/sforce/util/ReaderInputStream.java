/*
 * Adapts a Reader to an InputStream by encoding up to 1024 characters at a time to UTF-8 in fill;
 * both read methods hand out those bytes from position and call fill again only when they are used
 * up.
 */
package com.ellefen.sforce.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The characters of a reader as UTF-8 bytes (one byte per ASCII character).
 */
public class ReaderInputStream extends InputStream
{
	private final Reader reader;
	private final char[] chars = new char[1024];
	private byte[] bytes = new byte[0];
	private int position;

	public ReaderInputStream(Reader reader)
	{
		this.reader = reader;
	}

	public int read() throws IOException
	{
		if (position == bytes.length && !fill())
			return -1;
		return bytes[position++] & 0xff;
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		// A zero-length request returns 0 without touching the reader.
		if (len == 0)
			return 0;
		if (position == bytes.length && !fill())
			return -1;
		// A read never spans two chunks, so it may return fewer than len bytes.
		int n = Math.min(len, bytes.length - position);
		System.arraycopy(bytes, position, b, off, n);
		position += n;
		return n;
	}

	private boolean fill() throws IOException
	{
		int n = reader.read(chars, 0, chars.length);
		if (n > 0 && Character.isHighSurrogate(chars[n - 1]))
		{
			// keep a surrogate pair together
			int c = reader.read();
			if (c >= 0)
				chars[n++] = (char) c;
		}
		if (n <= 0)
			return false;
		bytes = new String(chars, 0, n).getBytes(StandardCharsets.UTF_8);
		position = 0;
		return true;
	}

	public void close() throws IOException
	{
		reader.close();
	}
}
