package com.ellefen.jdbc.base;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * A driver's connection to its server, below the JDBC connection (jdbcConnection) that applications hold:
 * it opens and closes the session, makes the statements that speak to the server, and runs transactions.
 * exceptions builds the driver's SQLExceptions; messages holds their texts.
 */
public abstract class ConnectionContext
{
	static String footprint = "$Revision$";

	public BaseExceptions exceptions;
	public BaseMessages messages;
	public BaseConnectionProperties properties;
	public BaseConnection jdbcConnection;
	private SQLWarning warnings;

	protected ConnectionContext(String vendor, BaseMessages messages, BaseConnectionProperties properties)
	{
		this.messages = messages;
		this.exceptions = new BaseExceptions(vendor, messages);
		this.properties = properties;
	}

	public abstract void open() throws SQLException;

	public abstract void close() throws SQLException;

	public abstract BaseStatementImpl createStatementImpl(int resultSetType, int resultSetConcurrency)
			throws SQLException;

	public abstract void commitTransaction() throws SQLException;

	public abstract void rollbackTransaction() throws SQLException;

	public abstract void enableAutoCommit() throws SQLException;

	public abstract void disableAutoCommit() throws SQLException;

	/**
	 * Runs SQL of the driver's own, with no result for the application.
	 */
	public abstract void executeInternal(String sql) throws SQLException;

	public abstract DatabaseMetaData newDatabaseMetaData() throws SQLException;

	public abstract String getCatalog() throws SQLException;

	public abstract void setReadOnly(boolean readOnly) throws SQLException;

	/**
	 * Called when a statement takes the SQL of a procedure call escape; a driver notes there what it needs.
	 */
	public void describeCall(BaseStatementImpl statement, StatementInfo info) throws SQLException
	{
	}

	public synchronized void addWarning(SQLWarning warning)
	{
		if (warnings == null)
			warnings = warning;
		else
			warnings.setNextWarning(warning);
	}

	public synchronized SQLWarning getWarnings()
	{
		return warnings;
	}

	public synchronized void clearWarnings()
	{
		warnings = null;
	}
}
