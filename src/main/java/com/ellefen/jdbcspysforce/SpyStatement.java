/*
 * Wraps a JDBC Statement so that each interface method forwards to the delegate through the
 * inherited call (for results) or run (for void methods), passing the method's signature as a
 * label and its arguments. Returned result sets are wrapped by SpyFactoryHolder's factory with
 * this statement, the logger and the owning SpyConnection. getConnection hands back that
 * SpyConnection rather than the driver's raw connection. Either the three-argument constructor or
 * init must run first, since every method reads the statement field.
 */
package com.ellefen.jdbcspysforce;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Logging wrapper around a Statement of a SpyConnection. Result sets it hands out are wrapped
 * with this statement as theirs.
 */
public class SpyStatement extends SpyObject implements Statement
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * The driver statement every method forwards to; set only by init, so it is null after the
	 * no-argument constructor until init runs.
	 */
	protected Statement statement;
	/**
	 * Handed back by getConnection and passed to the factory with each wrapped result set.
	 */
	protected SpyConnection connection;

	/**
	 * Leaves every field null; init must run before any other method is called.
	 */
	public SpyStatement()
	{
		// Overriding class initializes.
	}

	public SpyStatement(Statement delegate, SpyLogger logger, SpyConnection connection)
	{
		// Both construction paths share the same setup, so a subclass that uses the no-argument
		// constructor must call init itself.
		init(delegate, logger, connection);
	}

	/**
	 * The logger goes to SpyObject through attach; resultSet later reads the inherited logger
	 * field when it wraps a result set.
	 */
	public void init(Statement delegate, SpyLogger logger, SpyConnection connection)
	{
		this.statement = delegate;
		this.connection = connection;
		attach(logger);
	}

	/**
	 * Package-private and not final, so a subclass can return its own type name in place of this
	 * one.
	 */
	String kind()
	{
		return "Statement";
	}

	/**
	 * A null from the delegate passes through as null, as getResultSet and getMoreResults callers
	 * in JDBC expect when there is no current result; any other result set is wrapped so its calls
	 * go through the spy layer too.
	 */
	final ResultSet resultSet(ResultSet resultSet) throws SQLException
	{
		return resultSet == null ? null : SpyFactoryHolder.factory.createResultSetForStatement(this, resultSet, logger, connection);
	}

	/**
	 * The argument is ignored and the stored SpyConnection is returned, so if the driver returns
	 * connection X, callers still get the wrapper given to init, or null if init got null.
	 */
	final Connection spyConnection(Connection connection)
	{
		return this.connection;
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		// The wrapping happens inside the lambda, so it runs within call and any failure from the
		// factory passes through the same path as a driver failure.
		return call("executeQuery(String sql)", () -> resultSet(statement.executeQuery(sql)), sql);
	}

	public int executeUpdate(String sql) throws SQLException
	{
		return call("executeUpdate(String sql)", () -> statement.executeUpdate(sql), sql);
	}

	public void close() throws SQLException
	{
		// Only the delegate is closed; under JDBC that also closes its current result set, which
		// any wrapper from resultSet sits on.
		run("close()", () -> statement.close());
	}

	public int getMaxFieldSize() throws SQLException
	{
		return call("getMaxFieldSize()", () -> statement.getMaxFieldSize());
	}

	public void setMaxFieldSize(int max) throws SQLException
	{
		run("setMaxFieldSize(int max)", () -> statement.setMaxFieldSize(max), max);
	}

	public int getMaxRows() throws SQLException
	{
		return call("getMaxRows()", () -> statement.getMaxRows());
	}

	public void setMaxRows(int max) throws SQLException
	{
		run("setMaxRows(int max)", () -> statement.setMaxRows(max), max);
	}

	public void setEscapeProcessing(boolean enable) throws SQLException
	{
		run("setEscapeProcessing(boolean enable)", () -> statement.setEscapeProcessing(enable), enable);
	}

	public int getQueryTimeout() throws SQLException
	{
		return call("getQueryTimeout()", () -> statement.getQueryTimeout());
	}

	public void setQueryTimeout(int seconds) throws SQLException
	{
		run("setQueryTimeout(int seconds)", () -> statement.setQueryTimeout(seconds), seconds);
	}

	public void cancel() throws SQLException
	{
		// JDBC allows cancel from another thread while an execute runs; this wrapper adds no
		// locking of its own.
		run("cancel()", () -> statement.cancel());
	}

	public SQLWarning getWarnings() throws SQLException
	{
		return call("getWarnings()", () -> statement.getWarnings());
	}

	public void clearWarnings() throws SQLException
	{
		run("clearWarnings()", () -> statement.clearWarnings());
	}

	public void setCursorName(String name) throws SQLException
	{
		run("setCursorName(String name)", () -> statement.setCursorName(name), name);
	}

	public boolean execute(String sql) throws SQLException
	{
		// Only a flag comes back; the result set itself is reached through getResultSet, which
		// wraps it.
		return call("execute(String sql)", () -> statement.execute(sql), sql);
	}

	public ResultSet getResultSet() throws SQLException
	{
		// Returns null when the current result is an update count or there are no more results,
		// since resultSet passes null through.
		return call("getResultSet()", () -> resultSet(statement.getResultSet()));
	}

	public int getUpdateCount() throws SQLException
	{
		return call("getUpdateCount()", () -> statement.getUpdateCount());
	}

	public boolean getMoreResults() throws SQLException
	{
		return call("getMoreResults()", () -> statement.getMoreResults());
	}

	public void setFetchDirection(int direction) throws SQLException
	{
		run("setFetchDirection(int direction)", () -> statement.setFetchDirection(direction), direction);
	}

	public int getFetchDirection() throws SQLException
	{
		return call("getFetchDirection()", () -> statement.getFetchDirection());
	}

	public void setFetchSize(int rows) throws SQLException
	{
		run("setFetchSize(int rows)", () -> statement.setFetchSize(rows), rows);
	}

	public int getFetchSize() throws SQLException
	{
		return call("getFetchSize()", () -> statement.getFetchSize());
	}

	public int getResultSetConcurrency() throws SQLException
	{
		return call("getResultSetConcurrency()", () -> statement.getResultSetConcurrency());
	}

	public int getResultSetType() throws SQLException
	{
		return call("getResultSetType()", () -> statement.getResultSetType());
	}

	public void addBatch(String sql) throws SQLException
	{
		run("addBatch(String sql)", () -> statement.addBatch(sql), sql);
	}

	public void clearBatch() throws SQLException
	{
		run("clearBatch()", () -> statement.clearBatch());
	}

	public int[] executeBatch() throws SQLException
	{
		// The update-count array is returned exactly as the delegate built it, with no wrapping.
		return call("executeBatch()", () -> statement.executeBatch());
	}

	public Connection getConnection() throws SQLException
	{
		// The delegate's getConnection still runs inside call, but spyConnection discards its
		// result.
		return call("getConnection()", () -> spyConnection(statement.getConnection()));
	}

	public boolean getMoreResults(int current) throws SQLException
	{
		return call("getMoreResults(int current)", () -> statement.getMoreResults(current), current);
	}

	public ResultSet getGeneratedKeys() throws SQLException
	{
		// Generated keys come back as a result set, so they are wrapped like query results.
		return call("getGeneratedKeys()", () -> resultSet(statement.getGeneratedKeys()));
	}

	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
	{
		return call("executeUpdate(String sql, int autoGeneratedKeys)", () -> statement.executeUpdate(sql, autoGeneratedKeys), sql, autoGeneratedKeys);
	}

	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
	{
		// An int[] is not an Object[], so it already goes in as one argument and needs no cast.
		return call("executeUpdate(String sql, int[] columnIndexes)", () -> statement.executeUpdate(sql, columnIndexes), sql, columnIndexes);
	}

	public int executeUpdate(String sql, String[] columnNames) throws SQLException
	{
		// The cast to Object keeps the String[] as one argument; without it Java would pass the
		// array itself as the variable-argument list, spreading each column name as a separate
		// argument.
		return call("executeUpdate(String sql, String[] columnNames)", () -> statement.executeUpdate(sql, columnNames), sql, (Object) columnNames);
	}

	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
	{
		return call("execute(String sql, int autoGeneratedKeys)", () -> statement.execute(sql, autoGeneratedKeys), sql, autoGeneratedKeys);
	}

	public boolean execute(String sql, int[] columnIndexes) throws SQLException
	{
		// Same argument handling as the int[] form of executeUpdate.
		return call("execute(String sql, int[] columnIndexes)", () -> statement.execute(sql, columnIndexes), sql, columnIndexes);
	}

	public boolean execute(String sql, String[] columnNames) throws SQLException
	{
		// Same Object cast as the String[] form of executeUpdate, for the same reason.
		return call("execute(String sql, String[] columnNames)", () -> statement.execute(sql, columnNames), sql, (Object) columnNames);
	}

	public int getResultSetHoldability() throws SQLException
	{
		return call("getResultSetHoldability()", () -> statement.getResultSetHoldability());
	}

	public boolean isClosed() throws SQLException
	{
		return call("isClosed()", () -> statement.isClosed());
	}

	public void setPoolable(boolean poolable) throws SQLException
	{
		run("setPoolable(boolean poolable)", () -> statement.setPoolable(poolable), poolable);
	}

	public boolean isPoolable() throws SQLException
	{
		return call("isPoolable()", () -> statement.isPoolable());
	}

	public void closeOnCompletion() throws SQLException
	{
		run("closeOnCompletion()", () -> statement.closeOnCompletion());
	}

	public boolean isCloseOnCompletion() throws SQLException
	{
		return call("isCloseOnCompletion()", () -> statement.isCloseOnCompletion());
	}

	public long getLargeUpdateCount() throws SQLException
	{
		// The long form of getUpdateCount, for counts that may exceed the int range.
		return call("getLargeUpdateCount()", () -> statement.getLargeUpdateCount());
	}

	public void setLargeMaxRows(long max) throws SQLException
	{
		run("setLargeMaxRows(long max)", () -> statement.setLargeMaxRows(max), max);
	}

	public long getLargeMaxRows() throws SQLException
	{
		return call("getLargeMaxRows()", () -> statement.getLargeMaxRows());
	}

	public long[] executeLargeBatch() throws SQLException
	{
		// Like executeBatch but with long counts; the array is returned unwrapped.
		return call("executeLargeBatch()", () -> statement.executeLargeBatch());
	}

	public long executeLargeUpdate(String sql) throws SQLException
	{
		return call("executeLargeUpdate(String sql)", () -> statement.executeLargeUpdate(sql), sql);
	}

	public long executeLargeUpdate(String sql, int autoGeneratedKeys) throws SQLException
	{
		return call("executeLargeUpdate(String sql, int autoGeneratedKeys)", () -> statement.executeLargeUpdate(sql, autoGeneratedKeys), sql, autoGeneratedKeys);
	}

	public long executeLargeUpdate(String sql, int[] columnIndexes) throws SQLException
	{
		return call("executeLargeUpdate(String sql, int[] columnIndexes)", () -> statement.executeLargeUpdate(sql, columnIndexes), sql, columnIndexes);
	}

	public long executeLargeUpdate(String sql, String[] columnNames) throws SQLException
	{
		// The String[] is cast to Object here too, so the names stay one argument.
		return call("executeLargeUpdate(String sql, String[] columnNames)", () -> statement.executeLargeUpdate(sql, columnNames), sql, (Object) columnNames);
	}

	public String enquoteLiteral(String val) throws SQLException
	{
		// Forwards to the delegate even when the driver relies on the interface's default
		// implementation.
		return call("enquoteLiteral(String val)", () -> statement.enquoteLiteral(val), val);
	}

	public String enquoteIdentifier(String identifier, boolean alwaysQuote) throws SQLException
	{
		return call("enquoteIdentifier(String identifier, boolean alwaysQuote)", () -> statement.enquoteIdentifier(identifier, alwaysQuote), identifier, alwaysQuote);
	}

	public boolean isSimpleIdentifier(String identifier) throws SQLException
	{
		// The answer comes from the delegate, so the rules for a simple identifier are the
		// driver's, not this wrapper's.
		return call("isSimpleIdentifier(String identifier)", () -> statement.isSimpleIdentifier(identifier), identifier);
	}

	public String enquoteNCharLiteral(String val) throws SQLException
	{
		// Forwarded like enquoteLiteral; the delegate decides the literal's form.
		return call("enquoteNCharLiteral(String val)", () -> statement.enquoteNCharLiteral(val), val);
	}
}
