/*
 * Wraps a driver's ResultSet so that every cursor move, getter, updater and row operation is
 * logged through SpyObject's call and run helpers: the call line, one line per argument, then OK
 * with the formatted result or the converted exception. Values read back are handed out raw except
 * where a logging counterpart exists. Metadata goes through SpyFactoryHolder.factory, BaseBlob and
 * ClobImpl objects become SpyBlob and SpyClob, and streams and readers become spy wrappers when
 * the logger wraps streams. The spy keeps the spy statement and connection it was made with. When
 * it was made without a statement, getStatement wraps the driver's statement on first request and
 * keeps that spy.
 */
package com.ellefen.jdbcspysforce;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Logging wrapper around a ResultSet. Its metadata, LOBs and (when the logger wraps streams) its
 * streams are handed out wrapped; getStatement answers the spy statement that made it.
 */
public class SpyResultSet extends SpyObject implements ResultSet
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * Before init, logger is also null, so a call then fails in logCall with a
	 * NullPointerException instead of a logged SQLException.
	 */
	protected ResultSet resultSet;
	/**
	 * The statement spy handed to init, or null; spyStatement fills it in on first use and returns
	 * the same spy on every later call.
	 */
	protected SpyStatement statement;
	/**
	 * Used only when a statement spy has to be made for getStatement; it is passed to the factory
	 * as is.
	 */
	protected SpyConnection connection;

	/**
	 * Leaves every field null; init must run before any other method is called.
	 */
	public SpyResultSet()
	{
		// Overriding class initializes.
	}

	public SpyResultSet(ResultSet delegate, SpyLogger logger, SpyConnection connection)
	{
		init(delegate, logger, connection);
	}

	public SpyResultSet(SpyStatement statement, ResultSet delegate, SpyLogger logger, SpyConnection connection)
	{
		init(statement, delegate, logger, connection);
	}

	/**
	 * For a result set that no spy statement made, such as one of the database metadata.
	 */
	public void init(ResultSet delegate, SpyLogger logger, SpyConnection connection)
	{
		// This delegates with a null statement, so getStatement later builds the statement spy
		// lazily from the driver's own statement.
		init(null, delegate, logger, connection);
	}

	public void init(SpyStatement statement, ResultSet delegate, SpyLogger logger, SpyConnection connection)
	{
		this.resultSet = delegate;
		this.statement = statement;
		this.connection = connection;
		// attach comes last and draws the next ResultSet number each time init runs, so reusing a
		// spy through init gives it a new log name.
		attach(logger);
	}

	String kind()
	{
		// All result set spies share one counter under this name, so the third one attached logs
		// as ResultSet[3].
		return "ResultSet";
	}

	/**
	 * The spy statement of this result set; the statement of one that no spy statement made is
	 * wrapped the first time it is asked for.
	 */
	private Statement spyStatement(Statement delegate) throws SQLException
	{
		// A null delegate leaves statement null, and the method returns null. Once statement is
		// set, the driver's statement is no longer consulted, so repeated getStatement calls
		// return the same spy.
		if (statement == null && delegate != null)
			statement = SpyFactoryHolder.factory.createStatement(delegate, logger, connection);
		return statement;
	}

	public boolean next() throws SQLException
	{
		// Looping over two rows logs next() three times, the last ending with OK (false); each
		// call reaches the driver exactly once.
		return call("next()", () -> resultSet.next());
	}

	public void close() throws SQLException
	{
		// Only the driver's result set is closed; the statement and connection fields are left as
		// they are, and a second close goes to the driver again.
		run("close()", () -> resultSet.close());
	}

	public boolean wasNull() throws SQLException
	{
		// Each getter calls the driver once, and the logging adds no driver reads in between, so
		// wasNull still reports on the column read by the last getter.
		return call("wasNull()", () -> resultSet.wasNull());
	}

	public String getString(int columnIndex) throws SQLException
	{
		// A SQL NULL read as a String is logged as OK (null), because format uses String.valueOf.
		return call("getString(int columnIndex)", () -> resultSet.getString(columnIndex), columnIndex);
	}

	public boolean getBoolean(int columnIndex) throws SQLException
	{
		// The boolean comes back boxed from call and is unboxed on return; the log shows OK (true)
		// or OK (false).
		return call("getBoolean(int columnIndex)", () -> resultSet.getBoolean(columnIndex), columnIndex);
	}

	public byte getByte(int columnIndex) throws SQLException
	{
		return call("getByte(int columnIndex)", () -> resultSet.getByte(columnIndex), columnIndex);
	}

	public short getShort(int columnIndex) throws SQLException
	{
		return call("getShort(int columnIndex)", () -> resultSet.getShort(columnIndex), columnIndex);
	}

	public int getInt(int columnIndex) throws SQLException
	{
		// If the driver throws, for example on getInt(9) for a five-column row, exitCall still
		// runs, logger.sqlException turns the exception into the SQLException thrown here, and no
		// OK line is written.
		return call("getInt(int columnIndex)", () -> resultSet.getInt(columnIndex), columnIndex);
	}

	public long getLong(int columnIndex) throws SQLException
	{
		return call("getLong(int columnIndex)", () -> resultSet.getLong(columnIndex), columnIndex);
	}

	public float getFloat(int columnIndex) throws SQLException
	{
		return call("getFloat(int columnIndex)", () -> resultSet.getFloat(columnIndex), columnIndex);
	}

	public double getDouble(int columnIndex) throws SQLException
	{
		return call("getDouble(int columnIndex)", () -> resultSet.getDouble(columnIndex), columnIndex);
	}

	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException
	{
		// Both arguments are logged, for example columnIndex = 2 and scale = 4, and passed to the
		// driver unchanged.
		return call("getBigDecimal(int columnIndex, int scale)", () -> resultSet.getBigDecimal(columnIndex, scale), columnIndex, scale);
	}

	public byte[] getBytes(int columnIndex) throws SQLException
	{
		// The returned array goes through logger.formatBytes for the OK line rather than
		// String.valueOf, so the log shows the content that formatBytes renders instead of an
		// array identity.
		return call("getBytes(int columnIndex)", () -> resultSet.getBytes(columnIndex), columnIndex);
	}

	public Date getDate(int columnIndex) throws SQLException
	{
		return call("getDate(int columnIndex)", () -> resultSet.getDate(columnIndex), columnIndex);
	}

	public Time getTime(int columnIndex) throws SQLException
	{
		return call("getTime(int columnIndex)", () -> resultSet.getTime(columnIndex), columnIndex);
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException
	{
		// The Timestamp is logged by its own toString, which prints the date and time in the JVM's
		// default time zone.
		return call("getTimestamp(int columnIndex)", () -> resultSet.getTimestamp(columnIndex), columnIndex);
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException
	{
		// stream() runs inside the call body, so the OK line formats the object actually handed
		// back: the spy stream when logger.wrapStreams is set, the driver's stream otherwise, and
		// null when the driver returns null.
		return call("getAsciiStream(int columnIndex)", () -> stream(resultSet.getAsciiStream(columnIndex)), columnIndex);
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException
	{
		return call("getUnicodeStream(int columnIndex)", () -> stream(resultSet.getUnicodeStream(columnIndex)), columnIndex);
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException
	{
		// Reads the caller makes later on the returned stream are logged by the wrapper under its
		// own name, not as calls of this result set.
		return call("getBinaryStream(int columnIndex)", () -> stream(resultSet.getBinaryStream(columnIndex)), columnIndex);
	}

	public String getString(String columnLabel) throws SQLException
	{
		// The label overloads log the label as given, for example columnLabel = NAME, and leave
		// its matching to the driver.
		return call("getString(String columnLabel)", () -> resultSet.getString(columnLabel), columnLabel);
	}

	public boolean getBoolean(String columnLabel) throws SQLException
	{
		return call("getBoolean(String columnLabel)", () -> resultSet.getBoolean(columnLabel), columnLabel);
	}

	public byte getByte(String columnLabel) throws SQLException
	{
		return call("getByte(String columnLabel)", () -> resultSet.getByte(columnLabel), columnLabel);
	}

	public short getShort(String columnLabel) throws SQLException
	{
		return call("getShort(String columnLabel)", () -> resultSet.getShort(columnLabel), columnLabel);
	}

	public int getInt(String columnLabel) throws SQLException
	{
		return call("getInt(String columnLabel)", () -> resultSet.getInt(columnLabel), columnLabel);
	}

	public long getLong(String columnLabel) throws SQLException
	{
		return call("getLong(String columnLabel)", () -> resultSet.getLong(columnLabel), columnLabel);
	}

	public float getFloat(String columnLabel) throws SQLException
	{
		return call("getFloat(String columnLabel)", () -> resultSet.getFloat(columnLabel), columnLabel);
	}

	public double getDouble(String columnLabel) throws SQLException
	{
		return call("getDouble(String columnLabel)", () -> resultSet.getDouble(columnLabel), columnLabel);
	}

	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException
	{
		return call("getBigDecimal(String columnLabel, int scale)", () -> resultSet.getBigDecimal(columnLabel, scale), columnLabel, scale);
	}

	public byte[] getBytes(String columnLabel) throws SQLException
	{
		return call("getBytes(String columnLabel)", () -> resultSet.getBytes(columnLabel), columnLabel);
	}

	public Date getDate(String columnLabel) throws SQLException
	{
		return call("getDate(String columnLabel)", () -> resultSet.getDate(columnLabel), columnLabel);
	}

	public Time getTime(String columnLabel) throws SQLException
	{
		return call("getTime(String columnLabel)", () -> resultSet.getTime(columnLabel), columnLabel);
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException
	{
		return call("getTimestamp(String columnLabel)", () -> resultSet.getTimestamp(columnLabel), columnLabel);
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException
	{
		return call("getAsciiStream(String columnLabel)", () -> stream(resultSet.getAsciiStream(columnLabel)), columnLabel);
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException
	{
		return call("getUnicodeStream(String columnLabel)", () -> stream(resultSet.getUnicodeStream(columnLabel)), columnLabel);
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException
	{
		return call("getBinaryStream(String columnLabel)", () -> stream(resultSet.getBinaryStream(columnLabel)), columnLabel);
	}

	public SQLWarning getWarnings() throws SQLException
	{
		// The driver's warning chain is returned as is; the OK line shows OK (null) when there is
		// none, and otherwise the first warning's own toString.
		return call("getWarnings()", () -> resultSet.getWarnings());
	}

	public void clearWarnings() throws SQLException
	{
		run("clearWarnings()", () -> resultSet.clearWarnings());
	}

	public String getCursorName() throws SQLException
	{
		return call("getCursorName()", () -> resultSet.getCursorName());
	}

	public ResultSetMetaData getMetaData() throws SQLException
	{
		// The driver's metadata and this spy's logger go to SpyFactoryHolder.factory inside the
		// call body, so a factory failure is reported the same way as a driver failure, and the OK
		// line formats what the factory returns.
		return call("getMetaData()", () -> SpyFactoryHolder.factory.createResultSetMetaData(resultSet.getMetaData(), logger));
	}

	public Object getObject(int columnIndex) throws SQLException
	{
		// An Object[] value is logged with Arrays.deepToString and an int[] or long[] with
		// Arrays.toString; other values, including driver-specific objects, use their own
		// toString.
		return call("getObject(int columnIndex)", () -> resultSet.getObject(columnIndex), columnIndex);
	}

	public Object getObject(String columnLabel) throws SQLException
	{
		return call("getObject(String columnLabel)", () -> resultSet.getObject(columnLabel), columnLabel);
	}

	public int findColumn(String columnLabel) throws SQLException
	{
		// findColumn("ID") logs columnLabel = ID, then the driver's 1-based index, for example OK
		// (1).
		return call("findColumn(String columnLabel)", () -> resultSet.findColumn(columnLabel), columnLabel);
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException
	{
		// reader() wraps a non-null reader in a new SpyReader when wrapStreams is set, so the
		// caller's later reads are logged under a fresh Reader[n] number taken at this call.
		return call("getCharacterStream(int columnIndex)", () -> reader(resultSet.getCharacterStream(columnIndex)), columnIndex);
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException
	{
		return call("getCharacterStream(String columnLabel)", () -> reader(resultSet.getCharacterStream(columnLabel)), columnLabel);
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException
	{
		// The value is logged by BigDecimal.toString, which can use exponent notation, so a value
		// may appear as OK (1E+3).
		return call("getBigDecimal(int columnIndex)", () -> resultSet.getBigDecimal(columnIndex), columnIndex);
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException
	{
		return call("getBigDecimal(String columnLabel)", () -> resultSet.getBigDecimal(columnLabel), columnLabel);
	}

	public boolean isBeforeFirst() throws SQLException
	{
		return call("isBeforeFirst()", () -> resultSet.isBeforeFirst());
	}

	public boolean isAfterLast() throws SQLException
	{
		return call("isAfterLast()", () -> resultSet.isAfterLast());
	}

	public boolean isFirst() throws SQLException
	{
		return call("isFirst()", () -> resultSet.isFirst());
	}

	public boolean isLast() throws SQLException
	{
		return call("isLast()", () -> resultSet.isLast());
	}

	public void beforeFirst() throws SQLException
	{
		// Void moves go through run, so the log shows only OK; where the cursor ended up appears
		// only in later calls such as getRow or isAfterLast.
		run("beforeFirst()", () -> resultSet.beforeFirst());
	}

	public void afterLast() throws SQLException
	{
		run("afterLast()", () -> resultSet.afterLast());
	}

	public boolean first() throws SQLException
	{
		return call("first()", () -> resultSet.first());
	}

	public boolean last() throws SQLException
	{
		return call("last()", () -> resultSet.last());
	}

	public int getRow() throws SQLException
	{
		// The driver's row number is logged as is, for example OK (0) when the cursor is on no
		// row.
		return call("getRow()", () -> resultSet.getRow());
	}

	public boolean absolute(int row) throws SQLException
	{
		// Negative rows count from the end under JDBC, so absolute(-1) logs row = -1 and then OK
		// (true) when the driver reaches the last row.
		return call("absolute(int row)", () -> resultSet.absolute(row), row);
	}

	public boolean relative(int rows) throws SQLException
	{
		// A rows value of 0 still reaches the driver and is logged like any other move.
		return call("relative(int rows)", () -> resultSet.relative(rows), rows);
	}

	public boolean previous() throws SQLException
	{
		return call("previous()", () -> resultSet.previous());
	}

	public void setFetchDirection(int direction) throws SQLException
	{
		// direction is logged as the bare int, for example direction = 1000 for
		// ResultSet.FETCH_FORWARD.
		run("setFetchDirection(int direction)", () -> resultSet.setFetchDirection(direction), direction);
	}

	public int getFetchDirection() throws SQLException
	{
		return call("getFetchDirection()", () -> resultSet.getFetchDirection());
	}

	public void setFetchSize(int rows) throws SQLException
	{
		run("setFetchSize(int rows)", () -> resultSet.setFetchSize(rows), rows);
	}

	public int getFetchSize() throws SQLException
	{
		return call("getFetchSize()", () -> resultSet.getFetchSize());
	}

	public int getType() throws SQLException
	{
		// The type is logged as its int constant, for example OK (1003) for
		// ResultSet.TYPE_FORWARD_ONLY.
		return call("getType()", () -> resultSet.getType());
	}

	public int getConcurrency() throws SQLException
	{
		return call("getConcurrency()", () -> resultSet.getConcurrency());
	}

	public boolean rowUpdated() throws SQLException
	{
		return call("rowUpdated()", () -> resultSet.rowUpdated());
	}

	public boolean rowInserted() throws SQLException
	{
		return call("rowInserted()", () -> resultSet.rowInserted());
	}

	public boolean rowDeleted() throws SQLException
	{
		return call("rowDeleted()", () -> resultSet.rowDeleted());
	}

	public void updateNull(int columnIndex) throws SQLException
	{
		// Updates are logged as they are made, but they reach the database only when insertRow or
		// updateRow runs, and each of those is logged as its own call.
		run("updateNull(int columnIndex)", () -> resultSet.updateNull(columnIndex), columnIndex);
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException
	{
		run("updateBoolean(int columnIndex, boolean x)", () -> resultSet.updateBoolean(columnIndex, x), columnIndex, x);
	}

	public void updateByte(int columnIndex, byte x) throws SQLException
	{
		run("updateByte(int columnIndex, byte x)", () -> resultSet.updateByte(columnIndex, x), columnIndex, x);
	}

	public void updateShort(int columnIndex, short x) throws SQLException
	{
		run("updateShort(int columnIndex, short x)", () -> resultSet.updateShort(columnIndex, x), columnIndex, x);
	}

	public void updateInt(int columnIndex, int x) throws SQLException
	{
		run("updateInt(int columnIndex, int x)", () -> resultSet.updateInt(columnIndex, x), columnIndex, x);
	}

	public void updateLong(int columnIndex, long x) throws SQLException
	{
		run("updateLong(int columnIndex, long x)", () -> resultSet.updateLong(columnIndex, x), columnIndex, x);
	}

	public void updateFloat(int columnIndex, float x) throws SQLException
	{
		run("updateFloat(int columnIndex, float x)", () -> resultSet.updateFloat(columnIndex, x), columnIndex, x);
	}

	public void updateDouble(int columnIndex, double x) throws SQLException
	{
		run("updateDouble(int columnIndex, double x)", () -> resultSet.updateDouble(columnIndex, x), columnIndex, x);
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException
	{
		run("updateBigDecimal(int columnIndex, BigDecimal x)", () -> resultSet.updateBigDecimal(columnIndex, x), columnIndex, x);
	}

	public void updateString(int columnIndex, String x) throws SQLException
	{
		run("updateString(int columnIndex, String x)", () -> resultSet.updateString(columnIndex, x), columnIndex, x);
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException
	{
		// The new bytes are rendered through logger.formatBytes in the argument line before the
		// driver receives the same array.
		run("updateBytes(int columnIndex, byte[] x)", () -> resultSet.updateBytes(columnIndex, x), columnIndex, x);
	}

	public void updateDate(int columnIndex, Date x) throws SQLException
	{
		run("updateDate(int columnIndex, Date x)", () -> resultSet.updateDate(columnIndex, x), columnIndex, x);
	}

	public void updateTime(int columnIndex, Time x) throws SQLException
	{
		run("updateTime(int columnIndex, Time x)", () -> resultSet.updateTime(columnIndex, x), columnIndex, x);
	}

	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException
	{
		run("updateTimestamp(int columnIndex, Timestamp x)", () -> resultSet.updateTimestamp(columnIndex, x), columnIndex, x);
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException
	{
		// The argument line shows the caller's stream object, while the driver is handed
		// stream(x), a logging wrapper when wrapStreams is set.
		run("updateAsciiStream(int columnIndex, InputStream x, int length)", () -> resultSet.updateAsciiStream(columnIndex, stream(x), length), columnIndex, x, length);
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException
	{
		run("updateBinaryStream(int columnIndex, InputStream x, int length)", () -> resultSet.updateBinaryStream(columnIndex, stream(x), length), columnIndex, x, length);
	}

	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException
	{
		// reader(x) is made inside the run body, after the argument lines, so a SpyReader for x
		// takes its number only once the call is under way.
		run("updateCharacterStream(int columnIndex, Reader x, int length)", () -> resultSet.updateCharacterStream(columnIndex, reader(x), length), columnIndex, x, length);
	}

	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException
	{
		// scaleOrLength is logged and handed on untouched, for example scaleOrLength = 2 with a
		// BigDecimal x; nothing here checks it.
		run("updateObject(int columnIndex, Object x, int scaleOrLength)", () -> resultSet.updateObject(columnIndex, x, scaleOrLength), columnIndex, x, scaleOrLength);
	}

	public void updateObject(int columnIndex, Object x) throws SQLException
	{
		run("updateObject(int columnIndex, Object x)", () -> resultSet.updateObject(columnIndex, x), columnIndex, x);
	}

	public void updateNull(String columnLabel) throws SQLException
	{
		run("updateNull(String columnLabel)", () -> resultSet.updateNull(columnLabel), columnLabel);
	}

	public void updateBoolean(String columnLabel, boolean x) throws SQLException
	{
		run("updateBoolean(String columnLabel, boolean x)", () -> resultSet.updateBoolean(columnLabel, x), columnLabel, x);
	}

	public void updateByte(String columnLabel, byte x) throws SQLException
	{
		run("updateByte(String columnLabel, byte x)", () -> resultSet.updateByte(columnLabel, x), columnLabel, x);
	}

	public void updateShort(String columnLabel, short x) throws SQLException
	{
		run("updateShort(String columnLabel, short x)", () -> resultSet.updateShort(columnLabel, x), columnLabel, x);
	}

	public void updateInt(String columnLabel, int x) throws SQLException
	{
		run("updateInt(String columnLabel, int x)", () -> resultSet.updateInt(columnLabel, x), columnLabel, x);
	}

	public void updateLong(String columnLabel, long x) throws SQLException
	{
		run("updateLong(String columnLabel, long x)", () -> resultSet.updateLong(columnLabel, x), columnLabel, x);
	}

	public void updateFloat(String columnLabel, float x) throws SQLException
	{
		run("updateFloat(String columnLabel, float x)", () -> resultSet.updateFloat(columnLabel, x), columnLabel, x);
	}

	public void updateDouble(String columnLabel, double x) throws SQLException
	{
		run("updateDouble(String columnLabel, double x)", () -> resultSet.updateDouble(columnLabel, x), columnLabel, x);
	}

	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException
	{
		run("updateBigDecimal(String columnLabel, BigDecimal x)", () -> resultSet.updateBigDecimal(columnLabel, x), columnLabel, x);
	}

	public void updateString(String columnLabel, String x) throws SQLException
	{
		// The label and the value are logged in signature order, for example columnLabel = NAME
		// and then x = abc.
		run("updateString(String columnLabel, String x)", () -> resultSet.updateString(columnLabel, x), columnLabel, x);
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException
	{
		run("updateBytes(String columnLabel, byte[] x)", () -> resultSet.updateBytes(columnLabel, x), columnLabel, x);
	}

	public void updateDate(String columnLabel, Date x) throws SQLException
	{
		run("updateDate(String columnLabel, Date x)", () -> resultSet.updateDate(columnLabel, x), columnLabel, x);
	}

	public void updateTime(String columnLabel, Time x) throws SQLException
	{
		run("updateTime(String columnLabel, Time x)", () -> resultSet.updateTime(columnLabel, x), columnLabel, x);
	}

	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException
	{
		run("updateTimestamp(String columnLabel, Timestamp x)", () -> resultSet.updateTimestamp(columnLabel, x), columnLabel, x);
	}

	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException
	{
		run("updateAsciiStream(String columnLabel, InputStream x, int length)", () -> resultSet.updateAsciiStream(columnLabel, stream(x), length), columnLabel, x, length);
	}

	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException
	{
		run("updateBinaryStream(String columnLabel, InputStream x, int length)", () -> resultSet.updateBinaryStream(columnLabel, stream(x), length), columnLabel, x, length);
	}

	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException
	{
		run("updateCharacterStream(String columnLabel, Reader reader, int length)", () -> resultSet.updateCharacterStream(columnLabel, reader(reader), length), columnLabel, reader, length);
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException
	{
		run("updateObject(String columnLabel, Object x, int scaleOrLength)", () -> resultSet.updateObject(columnLabel, x, scaleOrLength), columnLabel, x, scaleOrLength);
	}

	public void updateObject(String columnLabel, Object x) throws SQLException
	{
		run("updateObject(String columnLabel, Object x)", () -> resultSet.updateObject(columnLabel, x), columnLabel, x);
	}

	public void insertRow() throws SQLException
	{
		// The spy keeps no cursor state, so insertRow outside the insert row is judged only by the
		// driver, and any exception it throws is logged and converted.
		run("insertRow()", () -> resultSet.insertRow());
	}

	public void updateRow() throws SQLException
	{
		run("updateRow()", () -> resultSet.updateRow());
	}

	public void deleteRow() throws SQLException
	{
		run("deleteRow()", () -> resultSet.deleteRow());
	}

	public void refreshRow() throws SQLException
	{
		run("refreshRow()", () -> resultSet.refreshRow());
	}

	public void cancelRowUpdates() throws SQLException
	{
		run("cancelRowUpdates()", () -> resultSet.cancelRowUpdates());
	}

	public void moveToInsertRow() throws SQLException
	{
		// After this move, every getter and update still goes straight to the driver, which
		// applies them to its insert row.
		run("moveToInsertRow()", () -> resultSet.moveToInsertRow());
	}

	public void moveToCurrentRow() throws SQLException
	{
		run("moveToCurrentRow()", () -> resultSet.moveToCurrentRow());
	}

	public Statement getStatement() throws SQLException
	{
		// spyStatement runs inside the call body, so a factory failure while wrapping the driver's
		// statement is logged and converted like a driver failure; the OK line names the statement
		// spy returned.
		return call("getStatement()", () -> spyStatement(resultSet.getStatement()));
	}

	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException
	{
		return call("getObject(int columnIndex, Map<String, Class<?>> map)", () -> resultSet.getObject(columnIndex, map), columnIndex, map);
	}

	public Ref getRef(int columnIndex) throws SQLException
	{
		return call("getRef(int columnIndex)", () -> resultSet.getRef(columnIndex), columnIndex);
	}

	public Blob getBlob(int columnIndex) throws SQLException
	{
		// blob() wraps only a BaseBlob; a Blob of another class comes back unchanged, and a null
		// value is logged as OK (null).
		return call("getBlob(int columnIndex)", () -> blob(resultSet.getBlob(columnIndex)), columnIndex);
	}

	public Clob getClob(int columnIndex) throws SQLException
	{
		// Only a ClobImpl becomes a SpyClob; every other Clob, and null, is returned as the driver
		// gave it.
		return call("getClob(int columnIndex)", () -> clob(resultSet.getClob(columnIndex)), columnIndex);
	}

	public Array getArray(int columnIndex) throws SQLException
	{
		// Arrays, like refs, row ids and SQLXML values, come back unwrapped, so calls made on them
		// are not logged.
		return call("getArray(int columnIndex)", () -> resultSet.getArray(columnIndex), columnIndex);
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException
	{
		return call("getObject(String columnLabel, Map<String, Class<?>> map)", () -> resultSet.getObject(columnLabel, map), columnLabel, map);
	}

	public Ref getRef(String columnLabel) throws SQLException
	{
		return call("getRef(String columnLabel)", () -> resultSet.getRef(columnLabel), columnLabel);
	}

	public Blob getBlob(String columnLabel) throws SQLException
	{
		return call("getBlob(String columnLabel)", () -> blob(resultSet.getBlob(columnLabel)), columnLabel);
	}

	public Clob getClob(String columnLabel) throws SQLException
	{
		return call("getClob(String columnLabel)", () -> clob(resultSet.getClob(columnLabel)), columnLabel);
	}

	public Array getArray(String columnLabel) throws SQLException
	{
		return call("getArray(String columnLabel)", () -> resultSet.getArray(columnLabel), columnLabel);
	}

	public Date getDate(int columnIndex, Calendar cal) throws SQLException
	{
		// cal is logged through Calendar.toString, which lists its fields, and is handed to the
		// driver unchanged.
		return call("getDate(int columnIndex, Calendar cal)", () -> resultSet.getDate(columnIndex, cal), columnIndex, cal);
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException
	{
		return call("getDate(String columnLabel, Calendar cal)", () -> resultSet.getDate(columnLabel, cal), columnLabel, cal);
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException
	{
		return call("getTime(int columnIndex, Calendar cal)", () -> resultSet.getTime(columnIndex, cal), columnIndex, cal);
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException
	{
		return call("getTime(String columnLabel, Calendar cal)", () -> resultSet.getTime(columnLabel, cal), columnLabel, cal);
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException
	{
		return call("getTimestamp(int columnIndex, Calendar cal)", () -> resultSet.getTimestamp(columnIndex, cal), columnIndex, cal);
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException
	{
		return call("getTimestamp(String columnLabel, Calendar cal)", () -> resultSet.getTimestamp(columnLabel, cal), columnLabel, cal);
	}

	public URL getURL(int columnIndex) throws SQLException
	{
		return call("getURL(int columnIndex)", () -> resultSet.getURL(columnIndex), columnIndex);
	}

	public URL getURL(String columnLabel) throws SQLException
	{
		return call("getURL(String columnLabel)", () -> resultSet.getURL(columnLabel), columnLabel);
	}

	public void updateRef(int columnIndex, Ref x) throws SQLException
	{
		run("updateRef(int columnIndex, Ref x)", () -> resultSet.updateRef(columnIndex, x), columnIndex, x);
	}

	public void updateRef(String columnLabel, Ref x) throws SQLException
	{
		run("updateRef(String columnLabel, Ref x)", () -> resultSet.updateRef(columnLabel, x), columnLabel, x);
	}

	public void updateBlob(int columnIndex, Blob x) throws SQLException
	{
		// The Blob is passed to the driver as given; this spy neither wraps nor unwraps it, so one
		// taken from getBlob arrives in whatever form getBlob returned.
		run("updateBlob(int columnIndex, Blob x)", () -> resultSet.updateBlob(columnIndex, x), columnIndex, x);
	}

	public void updateBlob(String columnLabel, Blob x) throws SQLException
	{
		run("updateBlob(String columnLabel, Blob x)", () -> resultSet.updateBlob(columnLabel, x), columnLabel, x);
	}

	public void updateClob(int columnIndex, Clob x) throws SQLException
	{
		run("updateClob(int columnIndex, Clob x)", () -> resultSet.updateClob(columnIndex, x), columnIndex, x);
	}

	public void updateClob(String columnLabel, Clob x) throws SQLException
	{
		run("updateClob(String columnLabel, Clob x)", () -> resultSet.updateClob(columnLabel, x), columnLabel, x);
	}

	public void updateArray(int columnIndex, Array x) throws SQLException
	{
		run("updateArray(int columnIndex, Array x)", () -> resultSet.updateArray(columnIndex, x), columnIndex, x);
	}

	public void updateArray(String columnLabel, Array x) throws SQLException
	{
		run("updateArray(String columnLabel, Array x)", () -> resultSet.updateArray(columnLabel, x), columnLabel, x);
	}

	public RowId getRowId(int columnIndex) throws SQLException
	{
		return call("getRowId(int columnIndex)", () -> resultSet.getRowId(columnIndex), columnIndex);
	}

	public RowId getRowId(String columnLabel) throws SQLException
	{
		return call("getRowId(String columnLabel)", () -> resultSet.getRowId(columnLabel), columnLabel);
	}

	public void updateRowId(int columnIndex, RowId x) throws SQLException
	{
		run("updateRowId(int columnIndex, RowId x)", () -> resultSet.updateRowId(columnIndex, x), columnIndex, x);
	}

	public void updateRowId(String columnLabel, RowId x) throws SQLException
	{
		run("updateRowId(String columnLabel, RowId x)", () -> resultSet.updateRowId(columnLabel, x), columnLabel, x);
	}

	public int getHoldability() throws SQLException
	{
		return call("getHoldability()", () -> resultSet.getHoldability());
	}

	public boolean isClosed() throws SQLException
	{
		// The spy keeps no closed flag, so isClosed is asked of the driver each time, and calls
		// after close still go to the driver and log whatever it answers or throws.
		return call("isClosed()", () -> resultSet.isClosed());
	}

	public void updateNString(int columnIndex, String nString) throws SQLException
	{
		run("updateNString(int columnIndex, String nString)", () -> resultSet.updateNString(columnIndex, nString), columnIndex, nString);
	}

	public void updateNString(String columnLabel, String nString) throws SQLException
	{
		run("updateNString(String columnLabel, String nString)", () -> resultSet.updateNString(columnLabel, nString), columnLabel, nString);
	}

	public void updateNClob(int columnIndex, NClob nClob) throws SQLException
	{
		run("updateNClob(int columnIndex, NClob nClob)", () -> resultSet.updateNClob(columnIndex, nClob), columnIndex, nClob);
	}

	public void updateNClob(String columnLabel, NClob nClob) throws SQLException
	{
		run("updateNClob(String columnLabel, NClob nClob)", () -> resultSet.updateNClob(columnLabel, nClob), columnLabel, nClob);
	}

	public NClob getNClob(int columnIndex) throws SQLException
	{
		// Unlike getClob, this returns the driver's NClob without passing it through clob(), so
		// reads on it are not logged.
		return call("getNClob(int columnIndex)", () -> resultSet.getNClob(columnIndex), columnIndex);
	}

	public NClob getNClob(String columnLabel) throws SQLException
	{
		return call("getNClob(String columnLabel)", () -> resultSet.getNClob(columnLabel), columnLabel);
	}

	public SQLXML getSQLXML(int columnIndex) throws SQLException
	{
		return call("getSQLXML(int columnIndex)", () -> resultSet.getSQLXML(columnIndex), columnIndex);
	}

	public SQLXML getSQLXML(String columnLabel) throws SQLException
	{
		return call("getSQLXML(String columnLabel)", () -> resultSet.getSQLXML(columnLabel), columnLabel);
	}

	public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException
	{
		run("updateSQLXML(int columnIndex, SQLXML xmlObject)", () -> resultSet.updateSQLXML(columnIndex, xmlObject), columnIndex, xmlObject);
	}

	public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException
	{
		run("updateSQLXML(String columnLabel, SQLXML xmlObject)", () -> resultSet.updateSQLXML(columnLabel, xmlObject), columnLabel, xmlObject);
	}

	public String getNString(int columnIndex) throws SQLException
	{
		return call("getNString(int columnIndex)", () -> resultSet.getNString(columnIndex), columnIndex);
	}

	public String getNString(String columnLabel) throws SQLException
	{
		return call("getNString(String columnLabel)", () -> resultSet.getNString(columnLabel), columnLabel);
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException
	{
		// Readers are wrapped as in getCharacterStream; a null reader from the driver stays null
		// and is logged as OK (null).
		return call("getNCharacterStream(int columnIndex)", () -> reader(resultSet.getNCharacterStream(columnIndex)), columnIndex);
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException
	{
		return call("getNCharacterStream(String columnLabel)", () -> reader(resultSet.getNCharacterStream(columnLabel)), columnLabel);
	}

	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException
	{
		// length is logged as a long and passed on; a SpyReader around x does not limit its reads
		// to it.
		run("updateNCharacterStream(int columnIndex, Reader x, long length)", () -> resultSet.updateNCharacterStream(columnIndex, reader(x), length), columnIndex, x, length);
	}

	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException
	{
		run("updateNCharacterStream(String columnLabel, Reader reader, long length)", () -> resultSet.updateNCharacterStream(columnLabel, reader(reader), length), columnLabel, reader, length);
	}

	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException
	{
		run("updateAsciiStream(int columnIndex, InputStream x, long length)", () -> resultSet.updateAsciiStream(columnIndex, stream(x), length), columnIndex, x, length);
	}

	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException
	{
		run("updateBinaryStream(int columnIndex, InputStream x, long length)", () -> resultSet.updateBinaryStream(columnIndex, stream(x), length), columnIndex, x, length);
	}

	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException
	{
		run("updateCharacterStream(int columnIndex, Reader x, long length)", () -> resultSet.updateCharacterStream(columnIndex, reader(x), length), columnIndex, x, length);
	}

	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException
	{
		run("updateAsciiStream(String columnLabel, InputStream x, long length)", () -> resultSet.updateAsciiStream(columnLabel, stream(x), length), columnLabel, x, length);
	}

	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException
	{
		run("updateBinaryStream(String columnLabel, InputStream x, long length)", () -> resultSet.updateBinaryStream(columnLabel, stream(x), length), columnLabel, x, length);
	}

	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException
	{
		run("updateCharacterStream(String columnLabel, Reader reader, long length)", () -> resultSet.updateCharacterStream(columnLabel, reader(reader), length), columnLabel, reader, length);
	}

	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException
	{
		// The stream form of updateBlob, unlike updateBlob(int, Blob), goes through stream(), so
		// the driver's reads of the new content can be logged.
		run("updateBlob(int columnIndex, InputStream inputStream, long length)", () -> resultSet.updateBlob(columnIndex, stream(inputStream), length), columnIndex, inputStream, length);
	}

	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException
	{
		run("updateBlob(String columnLabel, InputStream inputStream, long length)", () -> resultSet.updateBlob(columnLabel, stream(inputStream), length), columnLabel, inputStream, length);
	}

	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException
	{
		// The reader goes through reader() inside the body, so with wrapStreams set, the driver's
		// reads of the new CLOB content are logged under the reader's own name.
		run("updateClob(int columnIndex, Reader reader, long length)", () -> resultSet.updateClob(columnIndex, reader(reader), length), columnIndex, reader, length);
	}

	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException
	{
		run("updateClob(String columnLabel, Reader reader, long length)", () -> resultSet.updateClob(columnLabel, reader(reader), length), columnLabel, reader, length);
	}

	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException
	{
		run("updateNClob(int columnIndex, Reader reader, long length)", () -> resultSet.updateNClob(columnIndex, reader(reader), length), columnIndex, reader, length);
	}

	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException
	{
		run("updateNClob(String columnLabel, Reader reader, long length)", () -> resultSet.updateNClob(columnLabel, reader(reader), length), columnLabel, reader, length);
	}

	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException
	{
		run("updateNCharacterStream(int columnIndex, Reader x)", () -> resultSet.updateNCharacterStream(columnIndex, reader(x)), columnIndex, x);
	}

	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException
	{
		run("updateNCharacterStream(String columnLabel, Reader reader)", () -> resultSet.updateNCharacterStream(columnLabel, reader(reader)), columnLabel, reader);
	}

	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException
	{
		// With no length, the driver decides how far to read, and with wrapStreams set, each of
		// its reads is logged by the wrapper.
		run("updateAsciiStream(int columnIndex, InputStream x)", () -> resultSet.updateAsciiStream(columnIndex, stream(x)), columnIndex, x);
	}

	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException
	{
		run("updateBinaryStream(int columnIndex, InputStream x)", () -> resultSet.updateBinaryStream(columnIndex, stream(x)), columnIndex, x);
	}

	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException
	{
		run("updateCharacterStream(int columnIndex, Reader x)", () -> resultSet.updateCharacterStream(columnIndex, reader(x)), columnIndex, x);
	}

	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException
	{
		run("updateAsciiStream(String columnLabel, InputStream x)", () -> resultSet.updateAsciiStream(columnLabel, stream(x)), columnLabel, x);
	}

	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException
	{
		run("updateBinaryStream(String columnLabel, InputStream x)", () -> resultSet.updateBinaryStream(columnLabel, stream(x)), columnLabel, x);
	}

	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException
	{
		run("updateCharacterStream(String columnLabel, Reader reader)", () -> resultSet.updateCharacterStream(columnLabel, reader(reader)), columnLabel, reader);
	}

	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException
	{
		run("updateBlob(int columnIndex, InputStream inputStream)", () -> resultSet.updateBlob(columnIndex, stream(inputStream)), columnIndex, inputStream);
	}

	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException
	{
		run("updateBlob(String columnLabel, InputStream inputStream)", () -> resultSet.updateBlob(columnLabel, stream(inputStream)), columnLabel, inputStream);
	}

	public void updateClob(int columnIndex, Reader reader) throws SQLException
	{
		run("updateClob(int columnIndex, Reader reader)", () -> resultSet.updateClob(columnIndex, reader(reader)), columnIndex, reader);
	}

	public void updateClob(String columnLabel, Reader reader) throws SQLException
	{
		run("updateClob(String columnLabel, Reader reader)", () -> resultSet.updateClob(columnLabel, reader(reader)), columnLabel, reader);
	}

	public void updateNClob(int columnIndex, Reader reader) throws SQLException
	{
		run("updateNClob(int columnIndex, Reader reader)", () -> resultSet.updateNClob(columnIndex, reader(reader)), columnIndex, reader);
	}

	public void updateNClob(String columnLabel, Reader reader) throws SQLException
	{
		run("updateNClob(String columnLabel, Reader reader)", () -> resultSet.updateNClob(columnLabel, reader(reader)), columnLabel, reader);
	}

	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException
	{
		// For getObject(1, String.class) the signature splits into int columnIndex and Class<T>
		// type, so the log shows columnIndex = 1 and type = class java.lang.String, then the
		// converted value.
		return call("getObject(int columnIndex, Class<T> type)", () -> resultSet.getObject(columnIndex, type), columnIndex, type);
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException
	{
		return call("getObject(String columnLabel, Class<T> type)", () -> resultSet.getObject(columnLabel, type), columnLabel, type);
	}

	public void updateObject(int columnIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException
	{
		// targetSqlType is logged by its toString, so a JDBCType constant shows its name, such as
		// VARCHAR.
		run("updateObject(int columnIndex, Object x, SQLType targetSqlType, int scaleOrLength)", () -> resultSet.updateObject(columnIndex, x, targetSqlType, scaleOrLength), columnIndex, x, targetSqlType, scaleOrLength);
	}

	public void updateObject(String columnLabel, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException
	{
		run("updateObject(String columnLabel, Object x, SQLType targetSqlType, int scaleOrLength)", () -> resultSet.updateObject(columnLabel, x, targetSqlType, scaleOrLength), columnLabel, x, targetSqlType, scaleOrLength);
	}

	public void updateObject(int columnIndex, Object x, SQLType targetSqlType) throws SQLException
	{
		run("updateObject(int columnIndex, Object x, SQLType targetSqlType)", () -> resultSet.updateObject(columnIndex, x, targetSqlType), columnIndex, x, targetSqlType);
	}

	public void updateObject(String columnLabel, Object x, SQLType targetSqlType) throws SQLException
	{
		// Like every update here, this changes only the current or insert row until updateRow or
		// insertRow is called through the spy and logged.
		run("updateObject(String columnLabel, Object x, SQLType targetSqlType)", () -> resultSet.updateObject(columnLabel, x, targetSqlType), columnLabel, x, targetSqlType);
	}
}
