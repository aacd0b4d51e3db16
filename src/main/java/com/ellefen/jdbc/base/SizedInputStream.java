package com.ellefen.jdbc.base;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A stream that knows how many bytes it holds; -1 when that is unknown.
 */
public class SizedInputStream extends FilterInputStream
{
	static String footprint = "$Revision$";

	private final long length;

	public SizedInputStream(InputStream in, long length)
	{
		super(in);
		this.length = length;
	}

	public long getLength()
	{
		return length;
	}
}
