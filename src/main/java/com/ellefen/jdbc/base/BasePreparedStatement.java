package com.ellefen.jdbc.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * A statement prepared once: its SQL is scanned and handed to the driver's statement, which describes it, and
 * each execution sends the current parameter set (or, for a batch, every set added).
 */
public class BasePreparedStatement extends BaseStatement implements PreparedStatement
{
	static String footprint = "$Revision$";

	protected final String sql;
	protected final StatementInfo info;
	protected final ParameterSets sets;
	private final boolean allKeys;
	private final String[] keys;

	BasePreparedStatement(BaseConnection connection, String sql, int resultSetType, int resultSetConcurrency,
			boolean allKeys, String[] keys) throws SQLException
	{
		super(connection, resultSetType, resultSetConcurrency);
		this.sql = sql;
		this.info = connection.statementInfo(java.util.Collections.singletonList(sql));
		this.sets = new ParameterSets(info.getParameterCount());
		this.allKeys = allKeys;
		this.keys = keys;
		request(null);
		impl.onDescribeComplete(info);
		if (info.getKind() == 3)
			connection.implConnection.describeCall(impl, info);
		impl.bindBatch(sets.currentSet);
	}

	/**
	 * Points the driver's statement at the rows to send: the current set, or the batch.
	 */
	private void request(com.ellefen.sforce.util.ObjectList rows) throws SQLException
	{
		if (rows == null)
		{
			rows = new com.ellefen.sforce.util.ObjectList();
			rows.add(sets.currentSet);
		}
		impl.setRequest(info, sets, rows, allKeys, keys);
		impl.setResultSetOptions(new ResultSetOptions(info.getKind(), cursorName));
	}

	protected void checkParameters(ParameterSet set) throws SQLException
	{
		for (int i = 0; i < set.getParameterCount(); i++)
			if (set.inParameters[i] == null && set.outParameters[i] == null
					&& !(i == 0 && info.hasReturnParameter()))
				throw errors().createException(6019, new String[] { Integer.toString(i + 1) });
	}

	public boolean execute() throws SQLException
	{
		checkOpen();
		finishResults();
		checkParameters(sets.currentSet);
		connection.implConnection.clearWarnings();
		request(null);
		impl.execute();
		pending = true;
		return nextResult(true);
	}

	public ResultSet executeQuery() throws SQLException
	{
		if (!execute())
			throw errors().createException(6017);
		return currentResultSet;
	}

	public int executeUpdate() throws SQLException
	{
		if (execute())
			throw errors().createException(6018);
		return Math.max(updateCount, 0);
	}

	public void addBatch() throws SQLException
	{
		checkOpen();
		checkParameters(sets.currentSet);
		sets.batch.add(sets.currentSet.copyForBatch());
	}

	public void clearBatch() throws SQLException
	{
		checkOpen();
		sets.batch.clear();
	}

	public int[] executeBatch() throws SQLException
	{
		checkOpen();
		finishResults();
		if (sets.batch.isEmpty())
			return new int[0];
		try
		{
			request(sets.batch);
			if (impl.usesMultiRowBatch())
				return MultiRowInsert.run(this);
			return runBatch();
		}
		finally
		{
			sets.batch.clear();
			request(null);
		}
	}

	/**
	 * Sets a parameter to a value of a kind (see BaseValue), which is also the type it is declared as.
	 */
	private void set(int index, int kind, Object value) throws SQLException
	{
		checkOpen();
		if (index < 1 || index > sets.currentSet.getParameterCount())
			throw errors().createException(6014, new String[] { Integer.toString(index) });
		sets.currentSet.inParameters[index - 1] = new ParameterValue(kind, new GenericBuffer(connection, kind, value));
	}

	public void clearParameters() throws SQLException
	{
		checkOpen();
		java.util.Arrays.fill(sets.currentSet.inParameters, null);
	}

	public void setNull(int index, int sqlType) throws SQLException
	{
		set(index, kindOf(sqlType), null);
	}

	public void setNull(int index, int sqlType, String typeName) throws SQLException
	{
		setNull(index, sqlType);
	}

	/**
	 * The kind of value (see BaseValue) that holds values of a JDBC type.
	 */
	static int kindOf(int sqlType)
	{
		switch (sqlType)
		{
			case Types.BIT: case Types.BOOLEAN: return 9;
			case Types.TINYINT: return 1;
			case Types.SMALLINT: return 3;
			case Types.INTEGER: return 4;
			case Types.BIGINT: return 5;
			case Types.REAL: return 6;
			case Types.FLOAT: case Types.DOUBLE: return 7;
			case Types.NUMERIC: case Types.DECIMAL: return 8;
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: return 2;
			case Types.DATE: return 11;
			case Types.TIME: return 12;
			case Types.TIMESTAMP: return 13;
			case Types.BLOB: return 19;
			case Types.CLOB: return 16;
			default: return 10;
		}
	}

	public void setBoolean(int index, boolean x) throws SQLException
	{
		set(index, 9, x);
	}

	public void setByte(int index, byte x) throws SQLException
	{
		set(index, 1, x);
	}

	public void setShort(int index, short x) throws SQLException
	{
		set(index, 3, x);
	}

	public void setInt(int index, int x) throws SQLException
	{
		set(index, 4, x);
	}

	public void setLong(int index, long x) throws SQLException
	{
		set(index, 5, x);
	}

	public void setFloat(int index, float x) throws SQLException
	{
		set(index, 6, x);
	}

	public void setDouble(int index, double x) throws SQLException
	{
		set(index, 7, x);
	}

	public void setBigDecimal(int index, BigDecimal x) throws SQLException
	{
		set(index, 8, x);
	}

	public void setString(int index, String x) throws SQLException
	{
		set(index, 10, x);
	}

	public void setNString(int index, String x) throws SQLException
	{
		setString(index, x);
	}

	public void setBytes(int index, byte[] x) throws SQLException
	{
		set(index, 2, x);
	}

	public void setDate(int index, Date x) throws SQLException
	{
		set(index, 11, x);
	}

	public void setTime(int index, Time x) throws SQLException
	{
		set(index, 12, x);
	}

	public void setTimestamp(int index, Timestamp x) throws SQLException
	{
		set(index, 13, x);
	}

	/**
	 * The local date and time the instant has in the calendar's zone, as a value of the default zone.
	 */
	private static java.util.Date local(java.util.Date x, Calendar cal, java.util.Date target)
	{
		Calendar c = (Calendar) cal.clone();
		c.setTime(x);
		Calendar d = Calendar.getInstance();
		d.clear();
		d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
		d.set(Calendar.MILLISECOND, c.get(Calendar.MILLISECOND));
		target.setTime(d.getTimeInMillis());
		return target;
	}

	public void setDate(int index, Date x, Calendar cal) throws SQLException
	{
		setDate(index, x == null || cal == null ? x : (Date) local(x, cal, new Date(0)));
	}

	public void setTime(int index, Time x, Calendar cal) throws SQLException
	{
		setTime(index, x == null || cal == null ? x : (Time) local(x, cal, new Time(0)));
	}

	public void setTimestamp(int index, Timestamp x, Calendar cal) throws SQLException
	{
		if (x == null || cal == null)
		{
			setTimestamp(index, x);
			return;
		}
		Timestamp t = (Timestamp) local(x, cal, new Timestamp(0));
		t.setNanos(x.getNanos());
		setTimestamp(index, t);
	}

	public void setAsciiStream(int index, InputStream x, int length) throws SQLException
	{
		setAsciiStream(index, x, (long) length);
	}

	public void setAsciiStream(int index, InputStream x, long length) throws SQLException
	{
		set(index, 15, x == null ? null : new BoundedInputStream(x, length, connection, errors()));
	}

	public void setAsciiStream(int index, InputStream x) throws SQLException
	{
		set(index, 15, x);
	}

	@Deprecated
	public void setUnicodeStream(int index, InputStream x, int length) throws SQLException
	{
		throw connection.unsupported("setUnicodeStream");
	}

	public void setBinaryStream(int index, InputStream x, int length) throws SQLException
	{
		setBinaryStream(index, x, (long) length);
	}

	public void setBinaryStream(int index, InputStream x, long length) throws SQLException
	{
		set(index, 14, x == null ? null : new SizedInputStream(x, length));
	}

	public void setBinaryStream(int index, InputStream x) throws SQLException
	{
		set(index, 14, x);
	}

	public void setCharacterStream(int index, Reader x, int length) throws SQLException
	{
		setCharacterStream(index, x, (long) length);
	}

	public void setCharacterStream(int index, Reader x, long length) throws SQLException
	{
		set(index, 18, x == null ? null : new BufferedValueReader(x, (int) length, connection, errors()));
	}

	public void setCharacterStream(int index, Reader x) throws SQLException
	{
		set(index, 18, x);
	}

	public void setNCharacterStream(int index, Reader x, long length) throws SQLException
	{
		setCharacterStream(index, x, length);
	}

	public void setNCharacterStream(int index, Reader x) throws SQLException
	{
		setCharacterStream(index, x);
	}

	public void setBlob(int index, Blob x) throws SQLException
	{
		set(index, 19, x);
	}

	public void setBlob(int index, InputStream x, long length) throws SQLException
	{
		setBinaryStream(index, x, length);
	}

	public void setBlob(int index, InputStream x) throws SQLException
	{
		setBinaryStream(index, x);
	}

	public void setClob(int index, Clob x) throws SQLException
	{
		set(index, 16, x);
	}

	public void setClob(int index, Reader x, long length) throws SQLException
	{
		setCharacterStream(index, x, length);
	}

	public void setClob(int index, Reader x) throws SQLException
	{
		setCharacterStream(index, x);
	}

	public void setNClob(int index, NClob x) throws SQLException
	{
		setClob(index, x);
	}

	public void setNClob(int index, Reader x, long length) throws SQLException
	{
		setCharacterStream(index, x, length);
	}

	public void setNClob(int index, Reader x) throws SQLException
	{
		setCharacterStream(index, x);
	}

	public void setObject(int index, Object x) throws SQLException
	{
		if (x == null)
			setNull(index, Types.NULL);
		else if (x instanceof String) setString(index, (String) x);
		else if (x instanceof Integer) setInt(index, (Integer) x);
		else if (x instanceof Long) setLong(index, (Long) x);
		else if (x instanceof Short) setShort(index, (Short) x);
		else if (x instanceof Byte) setByte(index, (Byte) x);
		else if (x instanceof Boolean) setBoolean(index, (Boolean) x);
		else if (x instanceof Float) setFloat(index, (Float) x);
		else if (x instanceof Double) setDouble(index, (Double) x);
		else if (x instanceof BigDecimal) setBigDecimal(index, (BigDecimal) x);
		else if (x instanceof byte[]) setBytes(index, (byte[]) x);
		else if (x instanceof Date) setDate(index, (Date) x);
		else if (x instanceof Time) setTime(index, (Time) x);
		else if (x instanceof Timestamp) setTimestamp(index, (Timestamp) x);
		else if (x instanceof java.util.Date) setTimestamp(index, new Timestamp(((java.util.Date) x).getTime()));
		else if (x instanceof Blob) setBlob(index, (Blob) x);
		else if (x instanceof Clob) setClob(index, (Clob) x);
		else if (x instanceof InputStream) setBinaryStream(index, (InputStream) x);
		else if (x instanceof Reader) setCharacterStream(index, (Reader) x);
		else
			set(index, 17, x);
	}

	public void setObject(int index, Object x, int targetSqlType) throws SQLException
	{
		if (x == null)
		{
			setNull(index, targetSqlType);
			return;
		}
		setObject(index, x);
		sets.currentSet.inParameters[index - 1].sqlType = kindOf(targetSqlType);
	}

	public void setObject(int index, Object x, int targetSqlType, int scaleOrLength) throws SQLException
	{
		setObject(index, x, targetSqlType);
	}

	public void setURL(int index, URL x) throws SQLException
	{
		setString(index, x == null ? null : x.toString());
	}

	public void setRef(int index, Ref x) throws SQLException
	{
		throw connection.unsupported("Ref");
	}

	public void setArray(int index, Array x) throws SQLException
	{
		throw connection.unsupported("Array");
	}

	public void setRowId(int index, RowId x) throws SQLException
	{
		throw connection.unsupported("RowId");
	}

	public void setSQLXML(int index, SQLXML x) throws SQLException
	{
		throw connection.unsupported("SQLXML");
	}

	public ResultSetMetaData getMetaData() throws SQLException
	{
		checkOpen();
		ResultLayout layout = impl.describeResultColumns(null);
		return layout == null ? null : new BaseResultSetMetaData(layout);
	}

	public ParameterMetaData getParameterMetaData() throws SQLException
	{
		checkOpen();
		impl.describeParameters(sets.currentSet);
		return new BaseParameterMetaData(sets.currentSet);
	}

	public boolean execute(String sql) throws SQLException
	{
		throw connection.unsupported("execute(String) on a PreparedStatement");
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		throw connection.unsupported("executeQuery(String) on a PreparedStatement");
	}

	public int executeUpdate(String sql) throws SQLException
	{
		throw connection.unsupported("executeUpdate(String) on a PreparedStatement");
	}

	public void addBatch(String sql) throws SQLException
	{
		throw connection.unsupported("addBatch(String) on a PreparedStatement");
	}
}
