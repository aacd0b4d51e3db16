/*
 * Wraps a driver Connection so that each Connection method goes through the inherited call or run
 * helper, with a label naming the method and the argument values, and is then forwarded to the
 * delegate. call is used where a value comes back and run where the method is void. Results that
 * can issue further logged calls are wrapped before they are returned, with this connection passed
 * along as their owner: statements, metadata, Clob and Blob. Other results go back as the driver
 * built them. A wrapper is ready only after init has set the delegate and attached the logger,
 * either through the two-argument constructor or through a subclass calling init itself.
 */
package com.ellefen.jdbcspysforce;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.ShardingKey;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Logging wrapper around a Connection. Statements, metadata and LOBs it hands out are wrapped too,
 * through SpyFactoryHolder.factory, and log to the same logger; closing the connection closes the
 * logger.
 */
public class SpyConnection extends SpyObject implements Connection
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * The driver connection that every method forwards to. It is protected so subclasses such as
	 * SpyConnection40 can call it directly, and it is null until init runs.
	 */
	protected Connection delegate;

	/**
	 * Leaves every field null; init must run before any other method is called.
	 */
	public SpyConnection()
	{
		// Overriding class initializes.
	}

	/**
	 * Does exactly what a subclass does when it calls init after the no-argument constructor.
	 */
	public SpyConnection(Connection delegate, SpyLogger logger)
	{
		init(delegate, logger);
	}

	/**
	 * Stores the delegate before attaching the logger, so both are set when init returns. Calling
	 * init again replaces the delegate and attaches the new logger.
	 */
	public void init(Connection delegate, SpyLogger logger)
	{
		this.delegate = delegate;
		attach(logger);
	}

	/**
	 * Type label for this wrapper. SpyDatabaseMetaData returns its own label from the same
	 * package-private method, so each wrapper reports what it wraps.
	 */
	String kind()
	{
		return "Connection";
	}

	/**
	 * setClientInfo may only throw SQLClientInfoException, so any other SQLException is converted
	 * here. One that already has that type is returned as is. Otherwise a new one copies the
	 * message, SQLState and vendor code, passes null for the map of failed properties and keeps
	 * the original as its cause. For example, an SQLException with state 08003 and code 17 becomes
	 * an SQLClientInfoException with the same 08003 and 17, and the original stays reachable
	 * through getCause.
	 */
	private static SQLClientInfoException clientInfoException(SQLException e)
	{
		if (e instanceof SQLClientInfoException)
			return (SQLClientInfoException) e;
		return new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null, e);
	}

	public Statement createStatement() throws SQLException
	{
		// The shared factory wraps the driver's statement with this connection's logger and with
		// this wrapper as owner, so the caller never holds the bare driver statement.
		return call("createStatement()", () -> SpyFactoryHolder.factory.createStatement(delegate.createStatement(), logger, this));
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		// The SQL text is passed twice, to the driver and as a trailing argument for the logger. A
		// null sql goes to the driver unchanged.
		return call("prepareStatement(String sql)", () -> SpyFactoryHolder.factory.createPreparedStatement(delegate.prepareStatement(sql), logger, this), sql);
	}

	public CallableStatement prepareCall(String sql) throws SQLException
	{
		return call("prepareCall(String sql)", () -> SpyFactoryHolder.factory.createCallableStatement(delegate.prepareCall(sql), logger, this), sql);
	}

	public String nativeSQL(String sql) throws SQLException
	{
		return call("nativeSQL(String sql)", () -> delegate.nativeSQL(sql), sql);
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException
	{
		run("setAutoCommit(boolean autoCommit)", () -> delegate.setAutoCommit(autoCommit), autoCommit);
	}

	public boolean getAutoCommit() throws SQLException
	{
		return call("getAutoCommit()", () -> delegate.getAutoCommit());
	}

	public void commit() throws SQLException
	{
		run("commit()", () -> delegate.commit());
	}

	public void rollback() throws SQLException
	{
		run("rollback()", () -> delegate.rollback());
	}

	public void close() throws SQLException
	{
		try
		{
			// The finally block closes the logger even when the driver's close throws. The
			// driver's exception then propagates after logger.close has run.
			run("close()", () -> delegate.close());
		}
		finally
		{
			logger.close();
		}
	}

	public boolean isClosed() throws SQLException
	{
		return call("isClosed()", () -> delegate.isClosed());
	}

	public DatabaseMetaData getMetaData() throws SQLException
	{
		// The metadata wrapper gets this connection as owner, and that owner is what
		// SpyDatabaseMetaData later returns from getConnection.
		return call("getMetaData()", () -> SpyFactoryHolder.factory.createDatabaseMetaData(delegate.getMetaData(), logger, this));
	}

	public void setReadOnly(boolean readOnly) throws SQLException
	{
		run("setReadOnly(boolean readOnly)", () -> delegate.setReadOnly(readOnly), readOnly);
	}

	public boolean isReadOnly() throws SQLException
	{
		return call("isReadOnly()", () -> delegate.isReadOnly());
	}

	public void setCatalog(String catalog) throws SQLException
	{
		run("setCatalog(String catalog)", () -> delegate.setCatalog(catalog), catalog);
	}

	public String getCatalog() throws SQLException
	{
		return call("getCatalog()", () -> delegate.getCatalog());
	}

	public void setTransactionIsolation(int level) throws SQLException
	{
		run("setTransactionIsolation(int level)", () -> delegate.setTransactionIsolation(level), level);
	}

	public int getTransactionIsolation() throws SQLException
	{
		return call("getTransactionIsolation()", () -> delegate.getTransactionIsolation());
	}

	public SQLWarning getWarnings() throws SQLException
	{
		return call("getWarnings()", () -> delegate.getWarnings());
	}

	public void clearWarnings() throws SQLException
	{
		run("clearWarnings()", () -> delegate.clearWarnings());
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
	{
		return call("createStatement(int resultSetType, int resultSetConcurrency)", () -> SpyFactoryHolder.factory.createStatement(delegate.createStatement(resultSetType, resultSetConcurrency), logger, this), resultSetType, resultSetConcurrency);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
	{
		return call("prepareStatement(String sql, int resultSetType, int resultSetConcurrency)", () -> SpyFactoryHolder.factory.createPreparedStatement(delegate.prepareStatement(sql, resultSetType, resultSetConcurrency), logger, this), sql, resultSetType, resultSetConcurrency);
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
	{
		return call("prepareCall(String sql, int resultSetType, int resultSetConcurrency)", () -> SpyFactoryHolder.factory.createCallableStatement(delegate.prepareCall(sql, resultSetType, resultSetConcurrency), logger, this), sql, resultSetType, resultSetConcurrency);
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException
	{
		return call("getTypeMap()", () -> delegate.getTypeMap());
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException
	{
		run("setTypeMap(Map<String, Class<?>> map)", () -> delegate.setTypeMap(map), map);
	}

	public void setHoldability(int holdability) throws SQLException
	{
		run("setHoldability(int holdability)", () -> delegate.setHoldability(holdability), holdability);
	}

	public int getHoldability() throws SQLException
	{
		return call("getHoldability()", () -> delegate.getHoldability());
	}

	public Savepoint setSavepoint() throws SQLException
	{
		// Savepoints come back unwrapped, so the same driver object is what rollback(Savepoint)
		// and releaseSavepoint later forward unchanged.
		return call("setSavepoint()", () -> delegate.setSavepoint());
	}

	public Savepoint setSavepoint(String name) throws SQLException
	{
		return call("setSavepoint(String name)", () -> delegate.setSavepoint(name), name);
	}

	public void rollback(Savepoint savepoint) throws SQLException
	{
		run("rollback(Savepoint savepoint)", () -> delegate.rollback(savepoint), savepoint);
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException
	{
		run("releaseSavepoint(Savepoint savepoint)", () -> delegate.releaseSavepoint(savepoint), savepoint);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return call("createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)", () -> SpyFactoryHolder.factory.createStatement(delegate.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability), logger, this), resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return call("prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)", () -> SpyFactoryHolder.factory.createPreparedStatement(delegate.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability), logger, this), sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		return call("prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)", () -> SpyFactoryHolder.factory.createCallableStatement(delegate.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability), logger, this), sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
	{
		return call("prepareStatement(String sql, int autoGeneratedKeys)", () -> SpyFactoryHolder.factory.createPreparedStatement(delegate.prepareStatement(sql, autoGeneratedKeys), logger, this), sql, autoGeneratedKeys);
	}

	/**
	 * int[] is not an Object[], so columnIndexes already travels as one trailing argument without
	 * a cast.
	 */
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
	{
		return call("prepareStatement(String sql, int[] columnIndexes)", () -> SpyFactoryHolder.factory.createPreparedStatement(delegate.prepareStatement(sql, columnIndexes), logger, this), sql, columnIndexes);
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
	{
		// The cast keeps the String[] as one trailing argument. Without it Java would spread the
		// array into the varargs list, and {"ID", "NAME"} would appear as two separate values
		// after sql instead of one array.
		return call("prepareStatement(String sql, String[] columnNames)", () -> SpyFactoryHolder.factory.createPreparedStatement(delegate.prepareStatement(sql, columnNames), logger, this), sql, (Object) columnNames);
	}

	public Clob createClob() throws SQLException
	{
		// Clob and Blob go through the inherited clob and blob helpers before being returned.
		// NClob and SQLXML below come straight from the driver.
		return call("createClob()", () -> clob(delegate.createClob()));
	}

	public Blob createBlob() throws SQLException
	{
		return call("createBlob()", () -> blob(delegate.createBlob()));
	}

	public NClob createNClob() throws SQLException
	{
		// No wrapping helper is applied, so the caller receives the driver's own NClob.
		return call("createNClob()", () -> delegate.createNClob());
	}

	public SQLXML createSQLXML() throws SQLException
	{
		return call("createSQLXML()", () -> delegate.createSQLXML());
	}

	public boolean isValid(int timeout) throws SQLException
	{
		return call("isValid(int timeout)", () -> delegate.isValid(timeout), timeout);
	}

	/**
	 * run is declared to throw SQLException while this method may only throw
	 * SQLClientInfoException, so the catch narrows it through clientInfoException.
	 */
	public void setClientInfo(String name, String value) throws SQLClientInfoException
	{
		try
		{
			run("setClientInfo(String name, String value)", () -> delegate.setClientInfo(name, value), name, value);
		}
		catch (SQLException e)
		{
			throw clientInfoException(e);
		}
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException
	{
		try
		{
			run("setClientInfo(Properties properties)", () -> delegate.setClientInfo(properties), properties);
		}
		catch (SQLException e)
		{
			throw clientInfoException(e);
		}
	}

	public String getClientInfo(String name) throws SQLException
	{
		return call("getClientInfo(String name)", () -> delegate.getClientInfo(name), name);
	}

	public Properties getClientInfo() throws SQLException
	{
		return call("getClientInfo()", () -> delegate.getClientInfo());
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException
	{
		// elements is cast to Object for the same reason as columnNames in prepareStatement: so
		// the array stays one logged argument instead of being spread.
		return call("createArrayOf(String typeName, Object[] elements)", () -> delegate.createArrayOf(typeName, elements), typeName, (Object) elements);
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException
	{
		return call("createStruct(String typeName, Object[] attributes)", () -> delegate.createStruct(typeName, attributes), typeName, (Object) attributes);
	}

	public void setSchema(String schema) throws SQLException
	{
		run("setSchema(String schema)", () -> delegate.setSchema(schema), schema);
	}

	public String getSchema() throws SQLException
	{
		return call("getSchema()", () -> delegate.getSchema());
	}

	public void abort(Executor executor) throws SQLException
	{
		run("abort(Executor executor)", () -> delegate.abort(executor), executor);
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
	{
		run("setNetworkTimeout(Executor executor, int milliseconds)", () -> delegate.setNetworkTimeout(executor, milliseconds), executor, milliseconds);
	}

	public int getNetworkTimeout() throws SQLException
	{
		return call("getNetworkTimeout()", () -> delegate.getNetworkTimeout());
	}

	public void beginRequest() throws SQLException
	{
		run("beginRequest()", () -> delegate.beginRequest());
	}

	public void endRequest() throws SQLException
	{
		run("endRequest()", () -> delegate.endRequest());
	}

	public boolean setShardingKeyIfValid(ShardingKey shardingKey, ShardingKey superShardingKey, int timeout) throws SQLException
	{
		return call("setShardingKeyIfValid(ShardingKey shardingKey, ShardingKey superShardingKey, int timeout)", () -> delegate.setShardingKeyIfValid(shardingKey, superShardingKey, timeout), shardingKey, superShardingKey, timeout);
	}

	public boolean setShardingKeyIfValid(ShardingKey shardingKey, int timeout) throws SQLException
	{
		return call("setShardingKeyIfValid(ShardingKey shardingKey, int timeout)", () -> delegate.setShardingKeyIfValid(shardingKey, timeout), shardingKey, timeout);
	}

	public void setShardingKey(ShardingKey shardingKey, ShardingKey superShardingKey) throws SQLException
	{
		run("setShardingKey(ShardingKey shardingKey, ShardingKey superShardingKey)", () -> delegate.setShardingKey(shardingKey, superShardingKey), shardingKey, superShardingKey);
	}

	public void setShardingKey(ShardingKey shardingKey) throws SQLException
	{
		run("setShardingKey(ShardingKey shardingKey)", () -> delegate.setShardingKey(shardingKey), shardingKey);
	}
}
