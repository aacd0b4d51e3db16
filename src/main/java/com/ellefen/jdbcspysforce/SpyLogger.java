package com.ellefen.jdbcspysforce;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.transaction.xa.XAException;

/**
 * Writes the trace of the spies to the log writer that a SpyConfig opens. Each line is indented
 * by the depth of the calls in progress and, as the configuration says, prefixed with a timestamp
 * and the name of the calling thread and cut at the line limit. Without a writer (none named, or
 * the named one could not be opened) traceEnabled is false and nothing is written.
 */
public class SpyLogger
{
	private static String footprint = "$Revision: #1 $";

	interface Call<R, E extends Exception>
	{
		R call() throws E;
	}

	private static final String INDENT = "    ";
	private static final String HEX = "0123456789ABCDEF";

	/**
	 * True when a log writer is open.
	 */
	public boolean traceEnabled;

	/**
	 * True when input streams and readers are wrapped so that their reads are logged (logIS=yes or
	 * logIS=NoSingleRead).
	 */
	public boolean wrapStreams;

	/**
	 * False with logIS=NoSingleRead: reads of a single byte or character are not logged.
	 */
	public boolean logSingleReads;

	/**
	 * True with logLobs=yes: the streams of Clobs are wrapped.
	 */
	public boolean logLobs;

	/**
	 * True when several connections write to this logger, so that closing one of them leaves the
	 * log open.
	 */
	protected boolean shared;

	private PrintWriter writer;
	private SimpleDateFormat timestampFormat;
	private boolean logThreadName;
	private int lineLimit;
	private int depth;

	public SpyLogger(SpyConfig config)
	{
		writer = config.getLogWriter();
		traceEnabled = writer != null;
		if (Boolean.TRUE.equals(config.getTimestamp()))
			timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		Integer mode = config.getLogInputStreamMode();
		wrapStreams = mode != null && mode.intValue() != SpyConfig.MODE_NO;
		logSingleReads = mode == null || mode.intValue() != SpyConfig.MODE_NO_SINGLE_READ;
		mode = config.getLogLobsMode();
		logLobs = mode != null && mode.intValue() == SpyConfig.MODE_YES;
		Integer limit = config.getLineLimit();
		lineLimit = limit == null ? 0 : limit.intValue();
		logThreadName = config.isLogThreadName();
	}

	/**
	 * Writes each line of text; an empty line (as the leading "\n" of a call gives) is written
	 * bare.
	 */
	public synchronized void println(String text)
	{
		if (!traceEnabled)
			return;
		for (String line : text.split("\n", -1))
		{
			if (line.isEmpty())
			{
				writer.println();
				continue;
			}
			if (lineLimit > 0 && line.length() > lineLimit)
				line = line.substring(0, lineLimit);
			StringBuilder sb = new StringBuilder();
			if (timestampFormat != null)
				sb.append(timestampFormat.format(new Date())).append(' ');
			if (logThreadName)
				sb.append('[').append(Thread.currentThread().getName()).append("] ");
			for (int i = 0; i < depth; i++)
				sb.append(INDENT);
			writer.println(sb.append(line));
		}
		writer.flush();
	}

	/**
	 * Lines written until the matching outdent are indented one step further.
	 */
	public synchronized void indent()
	{
		depth++;
	}

	public synchronized void outdent()
	{
		if (depth > 0)
			depth--;
	}

	/**
	 * Marks the start of a call to the wrapped object: what is logged during it is indented.
	 */
	public void enterCall()
	{
		indent();
	}

	public void exitCall()
	{
		outdent();
	}

	/**
	 * Logs a throwable of the wrapped object and gives it back as the SQLException to throw: a
	 * SQLException as it is, anything else as the cause of a new one.
	 */
	public SQLException sqlException(Throwable th)
	{
		logException(th);
		if (th instanceof SQLException)
			return (SQLException) th;
		return new SQLException(th.toString(), th);
	}

	/**
	 * Logs a throwable with the SQL state and vendor code of each SQLException of its chain, or the
	 * error code of an XAException.
	 */
	public void logException(Throwable th)
	{
		println("*** " + th);
		if (th instanceof SQLException)
		{
			for (SQLException e = (SQLException) th; e != null; e = e.getNextException())
			{
				if (e != th)
					println("*** next: " + e);
				println("SQLState = " + e.getSQLState() + ", ErrorCode = " + e.getErrorCode());
			}
		}
		else if (th instanceof XAException)
			println("errorCode = " + ((XAException) th).errorCode);
	}

	/**
	 * Logs a call of a spy that is not a JDBC object (a stream, an XAResource): the call line, its
	 * argument lines, then "OK (result)" ("OK" for a null result) or the exception, which is thrown
	 * on unchanged.
	 */
	<R, E extends Exception> R trace(Object spy, String method, Call<R, E> call, String... argLines) throws E
	{
		println("\n" + spy + "." + method);
		for (String line : argLines)
			println(line);
		R result;
		enterCall();
		try
		{
			result = call.call();
		}
		catch (Exception e)
		{
			exitCall();
			logException(e);
			throw e;
		}
		exitCall();
		println(result == null ? "OK" : "OK (" + result + ")");
		return result;
	}

	/**
	 * Bytes as their count and hex digits, for example "byte[3] 0A1BFF"; null as "null".
	 */
	public String formatBytes(byte[] bytes)
	{
		return bytes == null ? "null" : formatBytes(bytes, 0, bytes.length);
	}

	public String formatBytes(byte[] bytes, int offset, int length)
	{
		StringBuilder sb = new StringBuilder(12 + 2 * length).append("byte[").append(length).append("] ");
		for (int i = offset; i < offset + length; i++)
			sb.append(HEX.charAt((bytes[i] >> 4) & 0xF)).append(HEX.charAt(bytes[i] & 0xF));
		return sb.toString();
	}

	/**
	 * Closes the log writer, unless it is shared; the connection that owns this logger calls it
	 * when it closes.
	 */
	public synchronized void close()
	{
		if (shared)
			return;
		if (writer != null)
			writer.close();
		writer = null;
		traceEnabled = false;
	}
}
