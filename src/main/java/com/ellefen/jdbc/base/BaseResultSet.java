package com.ellefen.jdbc.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The JDBC result set over a driver's rows (impl) and their columns (layout). Rows held in memory
 * (CachedResultSetImpl) can be visited in any order; others are read forward once. Read only.
 */
public class BaseResultSet implements ResultSet
{
	static String footprint = "$Revision$";

	private final BaseStatement statement;
	private final BaseConnection connection;
	private final ImplResultSet impl;
	private final ResultLayout layout;
	private final BaseExceptions errors;
	private int rowNum;
	private boolean onRow;
	private boolean closed;
	private boolean wasNull;
	private final int maxRows;
	private final int maxFieldSize;

	BaseResultSet(BaseStatement statement, ImplResultSet impl, ResultLayout layout)
	{
		this(statement, statement.connection, impl, layout);
	}

	public BaseResultSet(BaseStatement statement, BaseConnection connection, ImplResultSet impl, ResultLayout layout)
	{
		this.statement = statement;
		this.connection = connection;
		this.impl = impl;
		this.layout = layout == null ? new ResultLayout() : layout;
		this.errors = connection.getExceptionFactory();
		this.maxRows = statement == null ? 0 : statement.maxRows;
		this.maxFieldSize = statement == null || statement.maxFieldSize == 0 ? -1 : statement.maxFieldSize;
	}

	private void checkOpen() throws SQLException
	{
		if (closed)
			throw errors.createException(6011);
	}

	private CachedResultSetImpl scrollable() throws SQLException
	{
		checkOpen();
		if (!(impl instanceof CachedResultSetImpl))
			throw errors.createException(6020);
		return (CachedResultSetImpl) impl;
	}

	private BaseValue value(int column) throws SQLException
	{
		checkOpen();
		if (column < 1 || column > layout.getCount())
			throw errors.createException(6012, new String[] { Integer.toString(column) });
		if (!onRow)
			throw errors.createException(6015);
		BaseValue v = impl.getColumnValue(column);
		wasNull = v.isNull();
		return v;
	}

	public boolean next() throws SQLException
	{
		checkOpen();
		if (maxRows > 0 && rowNum >= maxRows)
		{
			onRow = false;
			return false;
		}
		onRow = impl.fetchNextRow(rowNum + 1);
		if (onRow || impl instanceof CachedResultSetImpl)
			rowNum++;
		return onRow;
	}

	public void close() throws SQLException
	{
		if (!closed)
		{
			closed = true;
			impl.close();
			if (statement != null && statement.closeOnCompletion && statement.currentResultSet == this)
				statement.close();
		}
	}

	public boolean wasNull()
	{
		return wasNull;
	}

	public String getString(int column) throws SQLException
	{
		return value(column).getString(maxFieldSize, errors);
	}

	public boolean getBoolean(int column) throws SQLException
	{
		return value(column).getBoolean(errors);
	}

	public byte getByte(int column) throws SQLException
	{
		return value(column).getByte(errors);
	}

	public short getShort(int column) throws SQLException
	{
		return value(column).getShort(errors);
	}

	public int getInt(int column) throws SQLException
	{
		return value(column).getInt(errors);
	}

	public long getLong(int column) throws SQLException
	{
		return value(column).getLong(errors);
	}

	public float getFloat(int column) throws SQLException
	{
		return value(column).getFloat(errors);
	}

	public double getDouble(int column) throws SQLException
	{
		return value(column).getDouble(errors);
	}

	@Deprecated
	public BigDecimal getBigDecimal(int column, int scale) throws SQLException
	{
		BigDecimal b = getBigDecimal(column);
		return b == null ? null : b.setScale(scale, RoundingMode.HALF_UP);
	}

	public BigDecimal getBigDecimal(int column) throws SQLException
	{
		return value(column).getBigDecimal(errors);
	}

	public byte[] getBytes(int column) throws SQLException
	{
		return value(column).getBytes(maxFieldSize, errors);
	}

	public Date getDate(int column) throws SQLException
	{
		return value(column).getDate(maxFieldSize, errors);
	}

	public Time getTime(int column) throws SQLException
	{
		return value(column).getTime(maxFieldSize, errors);
	}

	public Timestamp getTimestamp(int column) throws SQLException
	{
		return value(column).getTimestamp(errors);
	}

	public Date getDate(int column, Calendar cal) throws SQLException
	{
		return value(column).getDate(maxFieldSize, cal, errors);
	}

	public Time getTime(int column, Calendar cal) throws SQLException
	{
		return value(column).getTime(maxFieldSize, cal, errors);
	}

	public Timestamp getTimestamp(int column, Calendar cal) throws SQLException
	{
		return value(column).getTimestamp(cal, errors);
	}

	public InputStream getAsciiStream(int column) throws SQLException
	{
		return value(column).getAsciiStream(maxFieldSize, connection, errors, false);
	}

	@Deprecated
	public InputStream getUnicodeStream(int column) throws SQLException
	{
		throw connection.unsupported("getUnicodeStream");
	}

	public InputStream getBinaryStream(int column) throws SQLException
	{
		return value(column).getBinaryStream(maxFieldSize, connection, errors, false);
	}

	public Reader getCharacterStream(int column) throws SQLException
	{
		return value(column).getCharacterStream(maxFieldSize, connection, errors, false);
	}

	public Reader getNCharacterStream(int column) throws SQLException
	{
		return getCharacterStream(column);
	}

	public Object getObject(int column) throws SQLException
	{
		ColumnInfo c = layout.getColumn(Math.max(1, Math.min(column, layout.getCount())));
		return value(column).getObject(c.type, maxFieldSize, c.precision, connection, errors);
	}

	public Object getObject(int column, Map<String, Class<?>> map) throws SQLException
	{
		return getObject(column);
	}

	public <T> T getObject(int column, Class<T> type) throws SQLException
	{
		Object o;
		if (type == String.class) o = getString(column);
		else if (type == Integer.class) o = getInt(column);
		else if (type == Long.class) o = getLong(column);
		else if (type == Short.class) o = getShort(column);
		else if (type == Byte.class) o = getByte(column);
		else if (type == Boolean.class) o = getBoolean(column);
		else if (type == Float.class) o = getFloat(column);
		else if (type == Double.class) o = getDouble(column);
		else if (type == BigDecimal.class) o = getBigDecimal(column);
		else if (type == byte[].class) o = getBytes(column);
		else if (type == Date.class) o = getDate(column);
		else if (type == Time.class) o = getTime(column);
		else if (type == Timestamp.class) o = getTimestamp(column);
		else if (type == Blob.class) o = getBlob(column);
		else if (type == Clob.class) o = getClob(column);
		else o = getObject(column);
		return wasNull ? null : type.cast(o);
	}

	public Blob getBlob(int column) throws SQLException
	{
		return value(column).getBlob(connection, errors);
	}

	public Clob getClob(int column) throws SQLException
	{
		return value(column).getClob(connection, errors);
	}

	public NClob getNClob(int column) throws SQLException
	{
		Clob c = getClob(column);
		if (c == null || c instanceof NClob)
			return (NClob) c;
		throw connection.unsupported("NClob");
	}

	public String getNString(int column) throws SQLException
	{
		return getString(column);
	}

	public URL getURL(int column) throws SQLException
	{
		String s = getString(column);
		try
		{
			return s == null ? null : new URL(s);
		}
		catch (java.net.MalformedURLException e)
		{
			throw errors.createException(e);
		}
	}

	public Ref getRef(int column) throws SQLException
	{
		throw connection.unsupported("Ref");
	}

	public Array getArray(int column) throws SQLException
	{
		throw connection.unsupported("Array");
	}

	public RowId getRowId(int column) throws SQLException
	{
		throw connection.unsupported("RowId");
	}

	public SQLXML getSQLXML(int column) throws SQLException
	{
		throw connection.unsupported("SQLXML");
	}

	public int findColumn(String label) throws SQLException
	{
		checkOpen();
		for (int i = 1; i <= layout.getCount(); i++)
			if (layout.getColumn(i).label.equalsIgnoreCase(label))
				return i;
		throw errors.createException(6013, new String[] { label });
	}

	public String getString(String label) throws SQLException { return getString(findColumn(label)); }
	public boolean getBoolean(String label) throws SQLException { return getBoolean(findColumn(label)); }
	public byte getByte(String label) throws SQLException { return getByte(findColumn(label)); }
	public short getShort(String label) throws SQLException { return getShort(findColumn(label)); }
	public int getInt(String label) throws SQLException { return getInt(findColumn(label)); }
	public long getLong(String label) throws SQLException { return getLong(findColumn(label)); }
	public float getFloat(String label) throws SQLException { return getFloat(findColumn(label)); }
	public double getDouble(String label) throws SQLException { return getDouble(findColumn(label)); }
	@Deprecated
	public BigDecimal getBigDecimal(String label, int scale) throws SQLException { return getBigDecimal(findColumn(label), scale); }
	public BigDecimal getBigDecimal(String label) throws SQLException { return getBigDecimal(findColumn(label)); }
	public byte[] getBytes(String label) throws SQLException { return getBytes(findColumn(label)); }
	public Date getDate(String label) throws SQLException { return getDate(findColumn(label)); }
	public Time getTime(String label) throws SQLException { return getTime(findColumn(label)); }
	public Timestamp getTimestamp(String label) throws SQLException { return getTimestamp(findColumn(label)); }
	public Date getDate(String label, Calendar cal) throws SQLException { return getDate(findColumn(label), cal); }
	public Time getTime(String label, Calendar cal) throws SQLException { return getTime(findColumn(label), cal); }
	public Timestamp getTimestamp(String label, Calendar cal) throws SQLException { return getTimestamp(findColumn(label), cal); }
	public InputStream getAsciiStream(String label) throws SQLException { return getAsciiStream(findColumn(label)); }
	@Deprecated
	public InputStream getUnicodeStream(String label) throws SQLException { return getUnicodeStream(findColumn(label)); }
	public InputStream getBinaryStream(String label) throws SQLException { return getBinaryStream(findColumn(label)); }
	public Reader getCharacterStream(String label) throws SQLException { return getCharacterStream(findColumn(label)); }
	public Reader getNCharacterStream(String label) throws SQLException { return getNCharacterStream(findColumn(label)); }
	public Object getObject(String label) throws SQLException { return getObject(findColumn(label)); }
	public Object getObject(String label, Map<String, Class<?>> map) throws SQLException { return getObject(findColumn(label), map); }
	public <T> T getObject(String label, Class<T> type) throws SQLException { return getObject(findColumn(label), type); }
	public Blob getBlob(String label) throws SQLException { return getBlob(findColumn(label)); }
	public Clob getClob(String label) throws SQLException { return getClob(findColumn(label)); }
	public NClob getNClob(String label) throws SQLException { return getNClob(findColumn(label)); }
	public String getNString(String label) throws SQLException { return getNString(findColumn(label)); }
	public URL getURL(String label) throws SQLException { return getURL(findColumn(label)); }
	public Ref getRef(String label) throws SQLException { return getRef(findColumn(label)); }
	public Array getArray(String label) throws SQLException { return getArray(findColumn(label)); }
	public RowId getRowId(String label) throws SQLException { return getRowId(findColumn(label)); }
	public SQLXML getSQLXML(String label) throws SQLException { return getSQLXML(findColumn(label)); }

	public ResultSetMetaData getMetaData() throws SQLException
	{
		checkOpen();
		return new BaseResultSetMetaData(layout);
	}

	public SQLWarning getWarnings() throws SQLException
	{
		checkOpen();
		return null;
	}

	public void clearWarnings()
	{
	}

	public String getCursorName() throws SQLException
	{
		return statement == null ? null : statement.impl.getCursorName();
	}

	public Statement getStatement()
	{
		return statement;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public int getType()
	{
		return impl instanceof CachedResultSetImpl ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY;
	}

	public int getConcurrency()
	{
		return ResultSet.CONCUR_READ_ONLY;
	}

	public int getHoldability()
	{
		return ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	public void setFetchDirection(int direction) throws SQLException
	{
		checkOpen();
	}

	public int getFetchDirection()
	{
		return ResultSet.FETCH_FORWARD;
	}

	public void setFetchSize(int rows) throws SQLException
	{
		checkOpen();
	}

	public int getFetchSize()
	{
		return 0;
	}

	public boolean isBeforeFirst() throws SQLException
	{
		CachedResultSetImpl c = scrollable();
		return c.getPosition() == 0 && c.getRowCount() > 0;
	}

	public boolean isAfterLast() throws SQLException
	{
		CachedResultSetImpl c = scrollable();
		return c.getPosition() > c.getRowCount() && c.getRowCount() > 0;
	}

	public boolean isFirst() throws SQLException
	{
		return scrollable().getPosition() == 1;
	}

	public boolean isLast() throws SQLException
	{
		CachedResultSetImpl c = scrollable();
		return c.getPosition() == c.getRowCount() && c.getRowCount() > 0;
	}

	public void beforeFirst() throws SQLException
	{
		absolute(0);
	}

	public void afterLast() throws SQLException
	{
		absolute(scrollable().getRowCount() + 1);
	}

	public boolean first() throws SQLException
	{
		return absolute(1);
	}

	public boolean last() throws SQLException
	{
		return absolute(scrollable().getRowCount());
	}

	public int getRow() throws SQLException
	{
		if (impl instanceof CachedResultSetImpl)
		{
			CachedResultSetImpl c = (CachedResultSetImpl) impl;
			return c.getPosition() > c.getRowCount() ? 0 : c.getPosition();
		}
		return onRow ? rowNum : 0;
	}

	/**
	 * Row (from 1; negative counts from the end); true if there is such a row.
	 */
	public boolean absolute(int row) throws SQLException
	{
		CachedResultSetImpl c = scrollable();
		onRow = c.moveTo(row >= 0 ? row : c.getRowCount() + 1 + row);
		rowNum = c.getPosition();
		return onRow;
	}

	public boolean relative(int rows) throws SQLException
	{
		return absolute(scrollable().getPosition() + rows);
	}

	public boolean previous() throws SQLException
	{
		return absolute(scrollable().getPosition() - 1);
	}

	public boolean rowUpdated() { return false; }
	public boolean rowInserted() { return false; }
	public boolean rowDeleted() { return false; }

	private SQLException readOnly()
	{
		return connection.unsupported("updates through a read-only result set");
	}

	public void updateNull(int c) throws SQLException { throw readOnly(); }
	public void updateBoolean(int c, boolean x) throws SQLException { throw readOnly(); }
	public void updateByte(int c, byte x) throws SQLException { throw readOnly(); }
	public void updateShort(int c, short x) throws SQLException { throw readOnly(); }
	public void updateInt(int c, int x) throws SQLException { throw readOnly(); }
	public void updateLong(int c, long x) throws SQLException { throw readOnly(); }
	public void updateFloat(int c, float x) throws SQLException { throw readOnly(); }
	public void updateDouble(int c, double x) throws SQLException { throw readOnly(); }
	public void updateBigDecimal(int c, BigDecimal x) throws SQLException { throw readOnly(); }
	public void updateString(int c, String x) throws SQLException { throw readOnly(); }
	public void updateBytes(int c, byte[] x) throws SQLException { throw readOnly(); }
	public void updateDate(int c, Date x) throws SQLException { throw readOnly(); }
	public void updateTime(int c, Time x) throws SQLException { throw readOnly(); }
	public void updateTimestamp(int c, Timestamp x) throws SQLException { throw readOnly(); }
	public void updateAsciiStream(int c, InputStream x, int l) throws SQLException { throw readOnly(); }
	public void updateBinaryStream(int c, InputStream x, int l) throws SQLException { throw readOnly(); }
	public void updateCharacterStream(int c, Reader x, int l) throws SQLException { throw readOnly(); }
	public void updateObject(int c, Object x, int s) throws SQLException { throw readOnly(); }
	public void updateObject(int c, Object x) throws SQLException { throw readOnly(); }
	public void updateNull(String c) throws SQLException { throw readOnly(); }
	public void updateBoolean(String c, boolean x) throws SQLException { throw readOnly(); }
	public void updateByte(String c, byte x) throws SQLException { throw readOnly(); }
	public void updateShort(String c, short x) throws SQLException { throw readOnly(); }
	public void updateInt(String c, int x) throws SQLException { throw readOnly(); }
	public void updateLong(String c, long x) throws SQLException { throw readOnly(); }
	public void updateFloat(String c, float x) throws SQLException { throw readOnly(); }
	public void updateDouble(String c, double x) throws SQLException { throw readOnly(); }
	public void updateBigDecimal(String c, BigDecimal x) throws SQLException { throw readOnly(); }
	public void updateString(String c, String x) throws SQLException { throw readOnly(); }
	public void updateBytes(String c, byte[] x) throws SQLException { throw readOnly(); }
	public void updateDate(String c, Date x) throws SQLException { throw readOnly(); }
	public void updateTime(String c, Time x) throws SQLException { throw readOnly(); }
	public void updateTimestamp(String c, Timestamp x) throws SQLException { throw readOnly(); }
	public void updateAsciiStream(String c, InputStream x, int l) throws SQLException { throw readOnly(); }
	public void updateBinaryStream(String c, InputStream x, int l) throws SQLException { throw readOnly(); }
	public void updateCharacterStream(String c, Reader x, int l) throws SQLException { throw readOnly(); }
	public void updateObject(String c, Object x, int s) throws SQLException { throw readOnly(); }
	public void updateObject(String c, Object x) throws SQLException { throw readOnly(); }
	public void insertRow() throws SQLException { throw readOnly(); }
	public void updateRow() throws SQLException { throw readOnly(); }
	public void deleteRow() throws SQLException { throw readOnly(); }
	public void refreshRow() throws SQLException { throw readOnly(); }
	public void cancelRowUpdates() throws SQLException { throw readOnly(); }
	public void moveToInsertRow() throws SQLException { throw readOnly(); }
	public void moveToCurrentRow() throws SQLException { throw readOnly(); }
	public void updateRef(int c, Ref x) throws SQLException { throw readOnly(); }
	public void updateRef(String c, Ref x) throws SQLException { throw readOnly(); }
	public void updateBlob(int c, Blob x) throws SQLException { throw readOnly(); }
	public void updateBlob(String c, Blob x) throws SQLException { throw readOnly(); }
	public void updateClob(int c, Clob x) throws SQLException { throw readOnly(); }
	public void updateClob(String c, Clob x) throws SQLException { throw readOnly(); }
	public void updateArray(int c, Array x) throws SQLException { throw readOnly(); }
	public void updateArray(String c, Array x) throws SQLException { throw readOnly(); }
	public void updateRowId(int c, RowId x) throws SQLException { throw readOnly(); }
	public void updateRowId(String c, RowId x) throws SQLException { throw readOnly(); }
	public void updateNString(int c, String x) throws SQLException { throw readOnly(); }
	public void updateNString(String c, String x) throws SQLException { throw readOnly(); }
	public void updateNClob(int c, NClob x) throws SQLException { throw readOnly(); }
	public void updateNClob(String c, NClob x) throws SQLException { throw readOnly(); }
	public void updateSQLXML(int c, SQLXML x) throws SQLException { throw readOnly(); }
	public void updateSQLXML(String c, SQLXML x) throws SQLException { throw readOnly(); }
	public void updateNCharacterStream(int c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateNCharacterStream(String c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateAsciiStream(int c, InputStream x, long l) throws SQLException { throw readOnly(); }
	public void updateBinaryStream(int c, InputStream x, long l) throws SQLException { throw readOnly(); }
	public void updateCharacterStream(int c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateAsciiStream(String c, InputStream x, long l) throws SQLException { throw readOnly(); }
	public void updateBinaryStream(String c, InputStream x, long l) throws SQLException { throw readOnly(); }
	public void updateCharacterStream(String c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateBlob(int c, InputStream x, long l) throws SQLException { throw readOnly(); }
	public void updateBlob(String c, InputStream x, long l) throws SQLException { throw readOnly(); }
	public void updateClob(int c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateClob(String c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateNClob(int c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateNClob(String c, Reader x, long l) throws SQLException { throw readOnly(); }
	public void updateNCharacterStream(int c, Reader x) throws SQLException { throw readOnly(); }
	public void updateNCharacterStream(String c, Reader x) throws SQLException { throw readOnly(); }
	public void updateAsciiStream(int c, InputStream x) throws SQLException { throw readOnly(); }
	public void updateBinaryStream(int c, InputStream x) throws SQLException { throw readOnly(); }
	public void updateCharacterStream(int c, Reader x) throws SQLException { throw readOnly(); }
	public void updateAsciiStream(String c, InputStream x) throws SQLException { throw readOnly(); }
	public void updateBinaryStream(String c, InputStream x) throws SQLException { throw readOnly(); }
	public void updateCharacterStream(String c, Reader x) throws SQLException { throw readOnly(); }
	public void updateBlob(int c, InputStream x) throws SQLException { throw readOnly(); }
	public void updateBlob(String c, InputStream x) throws SQLException { throw readOnly(); }
	public void updateClob(int c, Reader x) throws SQLException { throw readOnly(); }
	public void updateClob(String c, Reader x) throws SQLException { throw readOnly(); }
	public void updateNClob(int c, Reader x) throws SQLException { throw readOnly(); }
	public void updateNClob(String c, Reader x) throws SQLException { throw readOnly(); }

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		if (iface.isInstance(this))
			return iface.cast(this);
		throw connection.unsupported("unwrap to " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface)
	{
		return iface.isInstance(this);
	}
}
