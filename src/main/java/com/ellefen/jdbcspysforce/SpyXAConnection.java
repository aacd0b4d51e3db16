/*
 * Extends the pooled-connection spy to XA connections. The same delegate is stored both as
 * xaConnection and as the inherited pooledConnection, so inherited methods log and forward to it.
 * getXAResource returns a SpyXAResource wrapper sharing the logger.
 */
package com.ellefen.jdbcspysforce;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

public class SpyXAConnection extends SpyPooledConnection implements XAConnection
{
	private static String footprint = "$Revision: #1 $";

	private XAConnection xaConnection;

	private int xaInstanceId;
	private static int xaInstanceCount;

	public SpyXAConnection()
	{
		// Overriding class initializes.
	}

	public SpyXAConnection(XAConnection xaConnection, SpyLoggerForDataSource logger)
	{
		init(xaConnection, logger);
	}

	public void init(XAConnection xaConnection, SpyLoggerForDataSource logger)
	{
		this.xaConnection = xaConnection;
		pooledConnection = xaConnection;
		this.logger = logger;

		// The map is created whatever traceEnabled is, unlike in the parent's init.
		listenerMap = new Hashtable();

		int saveCount;
		synchronized (SpyXAConnection.class)
		{
			saveCount = ++xaInstanceCount;
		}
		// This uses a separate counter because the parent's init never runs here. The first XA
		// wrapper prints as XAConnection[1] even when pooled wrappers already exist.
		xaInstanceId = saveCount;
	}

	public XAResource getXAResource() throws SQLException
	{
		logger.println("\n" + this + ".getXAResource()");

		XAResource xaResource;
		try
		{
			xaResource = xaConnection.getXAResource();
		}
		catch (Throwable th)
		{
			throw logger.sqlException(th);
		}

		SpyXAResource spyXAResource = new SpyXAResource(xaResource, logger);
		logger.println("OK (" + spyXAResource + ")");
		return spyXAResource;
	}

	@Override
	public final String toString()
	{
		return "XAConnection[" + xaInstanceId + "]";
	}
}
