package com.ellefen.jdbc.base;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * The warnings of a connection, in the order they came, as the chain JDBC hands out; messages by number take
 * their texts from the connection's exceptions.
 */
public class BaseWarnings
{
	static String footprint = "$Revision$";

	private final ConnectionContext connection;
	private SQLWarning first;

	public BaseWarnings(ConnectionContext connection)
	{
		this.connection = connection;
	}

	public synchronized void add(SQLWarning warning)
	{
		if (first == null)
			first = warning;
		else
			first.setNextWarning(warning);
	}

	/**
	 * Adds an exception as a warning with its text, SQLState, vendor code and cause.
	 */
	public void addWarning(SQLException exception)
	{
		if (exception instanceof SQLWarning)
		{
			add((SQLWarning) exception);
			return;
		}
		SQLWarning w = new SQLWarning(exception.getMessage(), exception.getSQLState(), exception.getErrorCode());
		w.initCause(exception);
		add(w);
	}

	/**
	 * Adds message number with its arguments, under the SQLState and vendor code given (the message's own state
	 * when state is null).
	 */
	public void addWarning(int number, String[] args, String state, int vendorCode)
	{
		SQLException e = connection.exceptions.createException(number, args, state, vendorCode);
		add(new SQLWarning(e.getMessage(), e.getSQLState(), vendorCode));
	}

	/**
	 * The first warning, with the others chained to it, or null.
	 */
	public synchronized SQLWarning getWarning()
	{
		return first;
	}

	public synchronized void clear()
	{
		first = null;
	}
}
