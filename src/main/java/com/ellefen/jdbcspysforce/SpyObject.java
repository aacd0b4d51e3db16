package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.base.BaseBlob;
import com.ellefen.jdbc.base.ClobImpl;
import com.ellefen.jdbc.base.WrapperSupport;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Wrapper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the spies that wrap a JDBC object. A call is logged as "\n" + this + ".method(signature)"
 * with one "name = value" line per argument, then passed to the wrapped object between enterCall
 * and exitCall, then logged as "OK (result)", "OK", or the exception, which reaches the caller as
 * the SQLException the logger makes of it. Each kind of spy numbers its instances from 1, and
 * that number names the spy in the log, for example "Statement[2]".
 */
abstract class SpyObject implements Wrapper
{
	private static String footprint = "$Revision: #1 $";

	interface Call<R>
	{
		R call() throws Exception;
	}

	interface Run
	{
		void run() throws Exception;
	}

	private static final Map<String, Integer> instanceCounts = new HashMap<String, Integer>();

	protected SpyLogger logger;

	private int instanceId;

	/**
	 * The name of the spy in the log, without its number.
	 */
	abstract String kind();

	/**
	 * Sets the logger and takes the next number of this kind of spy.
	 */
	final void attach(SpyLogger logger)
	{
		this.logger = logger;
		instanceId = nextId(kind());
	}

	/**
	 * The next number of a kind of spy: 1 for the first.
	 */
	static int nextId(String kind)
	{
		synchronized (instanceCounts)
		{
			Integer count = instanceCounts.get(kind);
			int id = count == null ? 1 : count.intValue() + 1;
			instanceCounts.put(kind, Integer.valueOf(id));
			return id;
		}
	}

	final <R> R call(String method, Call<R> body, Object... args) throws SQLException
	{
		logCall(method, args);
		R result;
		logger.enterCall();
		try
		{
			result = body.call();
		}
		catch (Throwable th)
		{
			logger.exitCall();
			throw logger.sqlException(th);
		}
		logger.exitCall();
		logger.println("OK (" + format(result) + ")");
		return result;
	}

	final void run(String method, Run body, Object... args) throws SQLException
	{
		logCall(method, args);
		logger.enterCall();
		try
		{
			body.run();
		}
		catch (Throwable th)
		{
			logger.exitCall();
			throw logger.sqlException(th);
		}
		logger.exitCall();
		logger.println("OK");
	}

	/**
	 * Logs the call line, then each argument under its name in the signature.
	 */
	private void logCall(String method, Object[] args)
	{
		logger.println("\n" + this + "." + method);
		if (args.length == 0)
			return;
		String[] params = method.substring(method.indexOf('(') + 1, method.lastIndexOf(')')).split(", ");
		for (int i = 0; i < args.length; i++)
			logger.println(params[i].substring(params[i].lastIndexOf(' ') + 1) + " = " + format(args[i]));
	}

	final String format(Object value)
	{
		if (value instanceof byte[])
			return logger.formatBytes((byte[]) value);
		if (value instanceof Object[])
			return Arrays.deepToString((Object[]) value);
		if (value instanceof int[])
			return Arrays.toString((int[]) value);
		if (value instanceof long[])
			return Arrays.toString((long[]) value);
		return String.valueOf(value);
	}

	/**
	 * A stream that the wrapped object hands out or is given, wrapped so that its reads are logged
	 * when the logger wraps streams.
	 */
	final InputStream stream(InputStream in)
	{
		return in != null && logger.wrapStreams ? new SpyInputStream(in, logger) : in;
	}

	final Reader reader(Reader in)
	{
		return in != null && logger.wrapStreams ? new SpyReader(in, logger) : in;
	}

	/**
	 * LOBs of the drivers' base framework are handed out wrapped.
	 */
	final Blob blob(Blob blob)
	{
		return blob instanceof BaseBlob ? new SpyBlob(blob, logger) : blob;
	}

	final Clob clob(Clob clob)
	{
		return clob instanceof ClobImpl ? new SpyClob(clob, logger) : clob;
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return WrapperSupport.isWrapperFor(iface, this);
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		return unwrap(iface, this);
	}

	/**
	 * The spy as iface, or a SQLException naming iface when the spy does not implement it.
	 */
	static <T> T unwrap(Class<T> iface, Object spy) throws SQLException
	{
		Object o = WrapperSupport.unwrap(iface, spy);
		if (o == null)
			throw new SQLException("Cannot unwrap object to class " + iface.getCanonicalName());
		return iface.cast(o);
	}

	@Override
	public String toString()
	{
		return kind() + "[" + instanceId + "]";
	}
}
