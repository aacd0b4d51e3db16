package com.ellefen.jdbc.base;

import java.sql.Connection;

/**
 * The JDBC connection an application holds, over the driver's connection (implConnection).
 */
public abstract class BaseConnection implements Connection
{
	public ConnectionContext implConnection;

	public BaseExceptions getExceptionFactory()
	{
		return implConnection.exceptions;
	}

	/**
	 * The longest value the application reads (Statement.setMaxFieldSize), -1 for no limit.
	 */
	public int getMaxLength()
	{
		return -1;
	}
}
