package com.ellefen.jdbc.base;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * A driver's connection to its server, below the JDBC connection (jdbcConnection) that applications hold:
 * it opens and closes the session, makes the statements that speak to the server, and runs transactions.
 * exceptions builds the driver's SQLExceptions; messages holds their texts. A driver found by its name
 * (DriverNames.newConnection) is made with no arguments and gets these, and its properties, from there.
 */
public abstract class ConnectionContext
{
	static String footprint = "$Revision$";

	public BaseExceptions exceptions;
	public BaseMessages messages;
	public BaseConnectionProperties properties;
	public BaseConnection jdbcConnection;
	public final BaseWarnings warnings = new BaseWarnings(this);
	private BaseSqlGenerator sqlGenerator;
	private boolean sqlGeneratorMade;

	protected ConnectionContext()
	{
	}

	protected ConnectionContext(String vendor, BaseMessages messages, BaseConnectionProperties properties)
	{
		this.messages = messages;
		this.exceptions = new BaseExceptions(vendor, messages);
		this.properties = properties;
	}

	/**
	 * Takes the properties the connection opens with, before open; jdbcConnection is the JDBC connection over it.
	 */
	public void initializeProperties(BaseConnectionProperties properties, BaseConnection jdbcConnection,
			BaseExceptions exceptions) throws SQLException
	{
		this.properties = properties;
		this.jdbcConnection = jdbcConnection;
		this.exceptions = exceptions;
	}

	/**
	 * Describes the connection properties the driver takes: by default the address of the server, the
	 * database, the user and the password.
	 */
	protected void loadDriverPropertyInformation(BaseDriverPropertyInfos infos)
	{
		infos.add("serverName", null, "host of the server", true, null);
		infos.add("portNumber", null, "port of the server", true, null);
		infos.add("DatabaseName", null, "database to connect to", false, null);
		infos.add("user", null, "user name", false, null);
		infos.add("password", null, "password of the user", false, null);
	}

	public abstract void open() throws SQLException;

	public abstract void close() throws SQLException;

	public abstract BaseStatementImpl createStatementImpl(int resultSetType, int resultSetConcurrency)
			throws SQLException;

	protected abstract void commitTransaction() throws SQLException;

	protected abstract void rollbackTransaction() throws SQLException;

	protected abstract void enableAutoCommit() throws SQLException;

	protected abstract void disableAutoCommit() throws SQLException;

	/**
	 * Runs SQL of the driver's own, with no result for the application.
	 */
	public abstract void executeInternal(String sql) throws SQLException;

	public abstract DatabaseMetaData newDatabaseMetaData() throws SQLException;

	protected abstract String getCatalog() throws SQLException;

	public abstract void setReadOnly(boolean readOnly) throws SQLException;

	/**
	 * Sets the isolation level of the session: by SQL for the JDBC levels; a driver whose server knows other levels
	 * hands those on.
	 */
	public void setTransactionIsolation(int level) throws SQLException
	{
		String name;
		switch (level)
		{
			case Connection.TRANSACTION_READ_UNCOMMITTED: name = "READ UNCOMMITTED"; break;
			case Connection.TRANSACTION_READ_COMMITTED: name = "READ COMMITTED"; break;
			case Connection.TRANSACTION_REPEATABLE_READ: name = "REPEATABLE READ"; break;
			case Connection.TRANSACTION_SERIALIZABLE: name = "SERIALIZABLE"; break;
			default: throw jdbcConnection.unsupported("isolation level " + level);
		}
		executeInternal("SET SESSION CHARACTERISTICS AS TRANSACTION ISOLATION LEVEL " + name);
	}

	/**
	 * The name of the product (NAME of its NAMEImplConnection).
	 */
	public String getProductName()
	{
		return DriverNames.extractName(getClass().getName(), "ImplConnection");
	}

	/**
	 * The name of the product as it is shown to people.
	 */
	public String getProductDisplayName()
	{
		return getProductName();
	}

	/**
	 * The version of the driver; its build, where the driver has one, comes from formatVersion.
	 */
	public String getDriverVersion() throws SQLException
	{
		return formatVersion(BaseDriver.VERSION);
	}

	/**
	 * The version text msg with the build of the driver; by default msg as it is.
	 */
	protected String formatVersion(String msg)
	{
		return msg;
	}

	/**
	 * The user of the session.
	 */
	protected String getCurrentUser() throws SQLException
	{
		return properties == null ? null : properties.getProperty("user");
	}

	/**
	 * Whether result sets can be moved in any direction; without, the JDBC statements give forward-only results.
	 */
	protected boolean supportsScrollableResults()
	{
		return true;
	}

	protected boolean supportsMultipleResultSets()
	{
		return false;
	}

	public boolean supportsBatchUpdates()
	{
		return true;
	}

	/**
	 * Whether the driver loads tables in bulk (createBulkLoadObject).
	 */
	public boolean supportsBulkLoad()
	{
		return false;
	}

	/**
	 * The bulk load of the connection, for drivers that support it.
	 */
	public DDBulkLoad createBulkLoadObject() throws SQLException
	{
		if (!supportsBulkLoad())
			throw exceptions.createException(6165);
		return new BulkLoadImpl(this);
	}

	/**
	 * Sets the time zone (a TimeZone id) in which the driver reads the date and time values of its clients, for
	 * drivers that keep one.
	 */
	protected void setTimeZone(String tzname) throws SQLException
	{
		throw exceptions.createException(6016, new String[] { "client time zone" });
	}

	/**
	 * A new job of a bulk load, for drivers that support it.
	 */
	public BaseBulkLoad createBulkInsertJob() throws SQLException
	{
		throw exceptions.createException(6165);
	}

	/**
	 * The writer of the JDBC escapes in the server's SQL, for drivers whose server does not take those that
	 * StatementInfo writes itself; null for the others.
	 */
	public BaseSqlGenerator createSqlGenerator() throws SQLException
	{
		return null;
	}

	/**
	 * The connection's generator (createSqlGenerator, made once), or null.
	 */
	public synchronized BaseSqlGenerator getSqlGenerator() throws SQLException
	{
		if (!sqlGeneratorMade)
		{
			sqlGenerator = createSqlGenerator();
			sqlGeneratorMade = true;
		}
		return sqlGenerator;
	}

	/**
	 * A value of a kind (see BaseValue) for a parameter or column described by info; the base kinds are held as
	 * the Java objects set into them, a driver makes its own kinds.
	 */
	public BaseValue createValue(int type, ColumnInfo info)
	{
		return new GenericBuffer(jdbcConnection, type);
	}

	/**
	 * Called when a statement takes the SQL of a procedure call escape; a driver notes there what it needs.
	 */
	public void describeCall(BaseStatementImpl statement, StatementInfo info) throws SQLException
	{
	}

	public void addWarning(SQLWarning warning)
	{
		warnings.add(warning);
	}

	public SQLWarning getWarnings()
	{
		return warnings.getWarning();
	}

	public void clearWarnings()
	{
		warnings.clear();
	}
}
