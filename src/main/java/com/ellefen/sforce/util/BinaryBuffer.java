package com.ellefen.sforce.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Storage of a binary large value. reusable is false while a stream or a Blob handed out over it is open, so the
 * value that owns it takes a new buffer for its next row instead.
 */
public class BinaryBuffer extends SpoolStorage
{
	public boolean reusable = true;

	public BinaryBuffer(int blockKb)
	{
		super(64, blockKb);
	}

	public void writeByte(long position, byte value) throws DecodingException
	{
		write(position, new byte[] { value }, 0, 1);
	}

	public byte byteAt(long position) throws DecodingException
	{
		byte[] one = new byte[1];
		if (read(position, one, 0, 1) != 1)
			throw new DecodingException(1004, Long.toString(position));
		return one[0];
	}

	/**
	 * At most limit bytes from the start, or all of them when limit is negative.
	 */
	public byte[] getBytes(int limit) throws DecodingException
	{
		int n = (int) (limit < 0 ? length() : Math.min(limit, length()));
		byte[] bytes = new byte[n];
		if (n > 0)
			read(0, bytes, 0, n);
		return bytes;
	}

	/**
	 * A stream over the bytes from position on; closing it makes the buffer reusable again.
	 */
	public InputStream getStream(final long start)
	{
		reusable = false;
		return new InputStream()
		{
			long position = start;

			public int read() throws IOException
			{
				byte[] one = new byte[1];
				return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
			}

			public int read(byte[] b, int off, int len) throws IOException
			{
				try
				{
					int n = BinaryBuffer.this.read(position, b, off, len);
					if (n > 0)
						position += n;
					return n;
				}
				catch (DecodingException e)
				{
					throw new IOException(e);
				}
			}

			public void close()
			{
				reusable = true;
			}
		};
	}
}
