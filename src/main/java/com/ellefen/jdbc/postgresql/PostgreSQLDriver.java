/*
 * Registers one instance with DriverManager when the class loads, and supplies the base driver
 * with the subprotocol "postgresql", default port 5432 and a new PostgreSQLImplConnection for each
 * connection.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseDriver;
import com.ellefen.jdbc.base.ConnectionContext;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The PostgreSQL driver: jdbc:ellefen:postgresql://host[:5432][/database][;property=value]...
 */
public class PostgreSQLDriver extends BaseDriver
{
	static String footprint = "$Revision$";

	static
	{
		try
		{
			DriverManager.registerDriver(new PostgreSQLDriver());
		}
		catch (SQLException e)
		{
			// A failed registration makes class loading fail rather than leave the driver
			// unregistered.
			throw new ExceptionInInitializerError(e);
		}
	}

	protected String getSubName()
	{
		return "postgresql";
	}

	protected int getDefaultPort()
	{
		return 5432;
	}

	protected ConnectionContext newImplConnection(BaseConnectionProperties properties)
	{
		return new PostgreSQLImplConnection(properties);
	}
}
