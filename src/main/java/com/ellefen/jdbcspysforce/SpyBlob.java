/*
 * Wraps a Blob so that every call is logged with its arguments and then passed to the delegate.
 * Each result is logged after it returns. Each method prints a header line and raises the indent
 * around the delegate call, then lowers it on both the success and failure paths. It then logs
 * "OK" with the result. Failures are rethrown through logger.sqlException. A class-wide counter
 * gives each wrapper a number, and toString shows it in every log line, for example
 * "Blob[3].length()".
 */
package com.ellefen.jdbcspysforce;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

class SpyBlob implements Blob
{
	private static String footprint = "$Revision: #1 $";
	
	/**
	 * The constructor casts its Blob argument to this type, so a Blob of any other class makes
	 * construction throw ClassCastException.
	 */
	private com.ellefen.jdbc.base.BaseBlob delegate;
	private SpyLogger logger;
	
	private int instanceId;
	/**
	 * Shared by all instances and changed only inside synchronized(SpyBlob.class), so two blobs
	 * created at the same time never get the same number.
	 */
	private static int instanceCount;

	SpyBlob(Blob delegate, SpyLogger logger)
	{
		this.delegate = (com.ellefen.jdbc.base.BaseBlob) delegate;
		this.logger = logger;

		int saveCount;
		synchronized (SpyBlob.class)
		{
			// Pre-increment makes numbering start at 1: the first wrapper prints as Blob[1], the
			// second as Blob[2].
			saveCount = ++instanceCount;
		}
		instanceId = saveCount;
	}

	public final long length()
		throws SQLException
	{
		logger.println("\n" + this + ".length()");
		// Indenting before the delegate call nests anything logged while the delegate runs under
		// this call's header line.
		logger.indent();
		long length;
		try
		{
			length = delegate.length();
		}
		catch (Throwable th)
		{
			// Lowering the indent here as well as after the try keeps the indentation balanced
			// when the delegate fails.
			logger.outdent();
			// Any Throwable, including runtime exceptions and errors, is rethrown as the exception
			// logger.sqlException builds from it.
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK (" + length + ")");
		return length;
	}

	public final byte[] getBytes(long pos, int length)
		throws SQLException
	{
		logger.println("\n" + this + ".getBytes(long pos, int length)");
		logger.println("pos = " + pos);
		logger.println("length = " + length);
		logger.indent();
		byte[] bytes;
		try
		{
			bytes = delegate.getBytes(pos, length);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		// The returned bytes go through formatBytes rather than the array's default toString, so
		// the log shows their contents.
		logger.println("OK (" + logger.formatBytes(bytes) + ")");
		return bytes;
	}

	public final InputStream getBinaryStream()
		throws SQLException
	{
		logger.println("\n" + this + ".getBinaryStream()");
		logger.indent();
		InputStream stream;
		try
		{
			stream = delegate.getBinaryStream();
		
		    // The stream is wrapped only when stream wrapping is on and the delegate returned a
		    // stream; a null result is passed back and logged as "OK (null)".
		    if (logger.wrapStreams && stream != null)
			{
				stream = new SpyInputStream(stream, logger);
			}
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK (" + stream + ")");
		return stream;
	}

	public final long position(byte[] pattern, long start)
		throws SQLException
	{
		logger.println("\n" + this + ".position(byte[] pattern, long start)");
		logger.println("pattern = " + logger.formatBytes(pattern));
		logger.println("start = " + start);
		logger.indent();
		long pos;
		try
		{
			pos = delegate.position(pattern, start);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK (" + pos + ")");
		return pos;
	}

	public final long position(Blob pattern, long start)
		throws SQLException
	{
		logger.println("\n" + this + ".position(byte[] pattern, long start)");
		logger.println("pattern = " + pattern);
		logger.println("start = " + start);
		logger.indent();
		long pos;
		try
		{
			pos = delegate.position(pattern, start);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK (" + pos + ")");
		return pos;
	}

	public final int setBytes(long pos, byte[] bytes)
		throws SQLException
	{
		logger.println("\n" + this + ".setBytes(long pos, byte[] bytes)");
		logger.println("pos = " + pos);
		logger.println("bytes = " + logger.formatBytes(bytes));
		logger.indent();
		int numBytesWritten;
		try
		{
			numBytesWritten = delegate.setBytes(pos, bytes);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK (" + numBytesWritten + ")");
		return numBytesWritten;
	}

	public final int setBytes(long pos, byte[] bytes, int offset, int len)
		throws SQLException
	{
		logger.println("\n" + this + ".setBytes(long pos, byte[] bytes, int offset, int len)");
		logger.println("pos = " + pos);
		logger.println("bytes = " + logger.formatBytes(bytes));
		logger.println("offset = " + offset);
		logger.println("len = " + len);

		logger.indent();
		int numBytesWritten;
		try
		{
			numBytesWritten = delegate.setBytes(pos, bytes, offset, len);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + numBytesWritten + ")");
		return numBytesWritten;
	}

	public final OutputStream setBinaryStream(long pos)
		throws SQLException
	{
		logger.println("\n" + this + ".setBinaryStream(long pos)");
		logger.println("pos = " + pos);
		logger.indent();
		OutputStream outputStream;
		try
		{
			// The returned OutputStream is passed back as it is, with no SpyInputStream-style
			// wrapper, so writes to it are not logged.
			outputStream = delegate.setBinaryStream(pos);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK (" + outputStream + ")");
		return outputStream;
	}

	public final void truncate(long len)
		throws SQLException
	{
		logger.println("\n" + this + ".truncate(long len)");
		logger.println("len = " + len);

		logger.indent();
		try
		{
			delegate.truncate(len);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK");
	}

	@Override
	public final String toString()
	{
		return "Blob[" + instanceId + "]";
	}

	public void free() throws SQLException {
		logger.println("\n" + this + ".free()");
		logger.indent();
		try
		{
			delegate.free();
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK");
	}

	public InputStream getBinaryStream(long pos, long length) throws SQLException {
		logger.println("\n" + this + ".getBinaryStream(long pos, long length)");
		logger.println("pos = " + pos);
		logger.println("length = " + length);
		logger.indent();
		InputStream inp = null;
		try
		{
			// This stream is returned as the delegate gave it, whatever wrapStreams is, and the
			// log line shows only "OK", not the stream.
			inp = delegate.getBinaryStream(pos, length);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}
		logger.outdent();
		logger.println("OK");
		return inp;
	}

}
