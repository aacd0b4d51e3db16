package com.ellefen.jdbcspysforce;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Logs the reads of a character stream that a spy hands out or is given: each read with the
 * characters it gave, skip and close. Reads of a single character are logged only when the logger
 * logs single reads.
 */
class SpyReader extends FilterReader
{
	private static String footprint = "$Revision: #1 $";

	private SpyLogger logger;

	private int instanceId;

	SpyReader(Reader in, SpyLogger logger)
	{
		super(in);
		this.logger = logger;
		instanceId = SpyObject.nextId("Reader");
	}

	@Override
	public int read() throws IOException
	{
		if (!logger.logSingleReads)
			return super.read();
		return logger.trace(this, "read()", () -> super.read());
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException
	{
		int count = logger.trace(this, "read(char[] cbuf, int off, int len)", () -> super.read(cbuf, off, len),
				"off = " + off, "len = " + len);
		if (count > 0)
			logger.println("cbuf = " + new String(cbuf, off, count));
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
		return "Reader[" + instanceId + "]";
	}
}
