package com.ellefen.jdbcspysforce;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Logs the reads of a stream that a spy hands out or is given: each read with the bytes it gave,
 * skip and close. Reads of a single byte are logged only when the logger logs single reads.
 */
class SpyInputStream extends FilterInputStream
{
	private static String footprint = "$Revision: #1 $";

	private SpyLogger logger;

	private int instanceId;

	SpyInputStream(InputStream in, SpyLogger logger)
	{
		super(in);
		this.logger = logger;
		instanceId = SpyObject.nextId("InputStream");
	}

	@Override
	public int read() throws IOException
	{
		if (!logger.logSingleReads)
			return super.read();
		return logger.trace(this, "read()", () -> super.read());
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int count = logger.trace(this, "read(byte[] b, int off, int len)", () -> super.read(b, off, len),
				"off = " + off, "len = " + len);
		if (count > 0)
			logger.println("b = " + logger.formatBytes(b, off, count));
		return count;
	}

	@Override
	public long skip(long n) throws IOException
	{
		return logger.trace(this, "skip(long n)", () -> super.skip(n), "n = " + n);
	}

	@Override
	public void close() throws IOException
	{
		logger.trace(this, "close()", () -> {
			super.close();
			return null;
		});
	}

	@Override
	public String toString()
	{
		return "InputStream[" + instanceId + "]";
	}
}
