/*
 * Wraps a driver's PreparedStatement so that each execute, batch, metadata and parameter-setting
 * call is logged through the call and run helpers of SpyObject. Each parameter value is written on
 * its own line before the driver sees it. Streams and readers given as parameter values pass
 * through stream() and reader() inside the call body, so the driver reads through a logging
 * wrapper when the logger wraps streams, while the argument line shows the caller's own object.
 * Query results go through resultSet, inherited from SpyStatement, and metadata goes through
 * SpyFactoryHolder.factory rather than back raw. Setup runs either in the three-argument
 * constructor or in the no-argument constructor followed by init.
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
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Logging wrapper around a PreparedStatement of a SpyConnection; the values given for its
 * parameters are logged with each set call.
 */
public class SpyPreparedStatement extends SpyStatement implements PreparedStatement
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * The same delegate that init also hands to SpyStatement, kept with its PreparedStatement type
	 * so the prepared-only calls below can reach it; null until init runs.
	 */
	protected PreparedStatement prepared;

	/**
	 * Leaves every field null; init must run before any other method is called.
	 */
	public SpyPreparedStatement()
	{
		// Overriding class initializes.
	}

	public SpyPreparedStatement(PreparedStatement delegate, SpyLogger logger, SpyConnection connection)
	{
		init(delegate, logger, connection);
	}

	public void init(PreparedStatement delegate, SpyLogger logger, SpyConnection connection)
	{
		this.prepared = delegate;
		// prepared is assigned before super.init, so it is already set while the inherited setup
		// runs; the connection spy is passed on unchanged.
		super.init(delegate, logger, connection);
	}

	String kind()
	{
		// toString in SpyObject builds the log name from this value, so every logged call of this
		// spy starts with PreparedStatement[n].
		return "PreparedStatement";
	}

	public ResultSet executeQuery() throws SQLException
	{
		// The driver's result set reaches the caller only through resultSet inside the call body,
		// so the OK line formats what resultSet returns, and a failure there is converted and
		// logged like a driver failure.
		return call("executeQuery()", () -> resultSet(prepared.executeQuery()));
	}

	public int executeUpdate() throws SQLException
	{
		// The update count is boxed to Integer by call and unboxed on return; for an update
		// touching 3 rows the log ends with OK (3).
		return call("executeUpdate()", () -> prepared.executeUpdate());
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException
	{
		// setNull(1, Types.VARCHAR) logs the call line, then parameterIndex = 1 and sqlType = 12,
		// each under the name taken from the signature string, then OK.
		run("setNull(int parameterIndex, int sqlType)", () -> prepared.setNull(parameterIndex, sqlType), parameterIndex, sqlType);
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException
	{
		run("setBoolean(int parameterIndex, boolean x)", () -> prepared.setBoolean(parameterIndex, x), parameterIndex, x);
	}

	public void setByte(int parameterIndex, byte x) throws SQLException
	{
		run("setByte(int parameterIndex, byte x)", () -> prepared.setByte(parameterIndex, x), parameterIndex, x);
	}

	public void setShort(int parameterIndex, short x) throws SQLException
	{
		run("setShort(int parameterIndex, short x)", () -> prepared.setShort(parameterIndex, x), parameterIndex, x);
	}

	public void setInt(int parameterIndex, int x) throws SQLException
	{
		// Argument names come from the signature text, not from reflection: logCall splits the
		// text between the parentheses at ", " and keeps what follows the last space of each part,
		// so the arguments after the lambda must follow the signature's order.
		run("setInt(int parameterIndex, int x)", () -> prepared.setInt(parameterIndex, x), parameterIndex, x);
	}

	public void setLong(int parameterIndex, long x) throws SQLException
	{
		run("setLong(int parameterIndex, long x)", () -> prepared.setLong(parameterIndex, x), parameterIndex, x);
	}

	public void setFloat(int parameterIndex, float x) throws SQLException
	{
		run("setFloat(int parameterIndex, float x)", () -> prepared.setFloat(parameterIndex, x), parameterIndex, x);
	}

	public void setDouble(int parameterIndex, double x) throws SQLException
	{
		run("setDouble(int parameterIndex, double x)", () -> prepared.setDouble(parameterIndex, x), parameterIndex, x);
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
	{
		// A null x reaches the driver as given and is logged as x = null by String.valueOf.
		run("setBigDecimal(int parameterIndex, BigDecimal x)", () -> prepared.setBigDecimal(parameterIndex, x), parameterIndex, x);
	}

	public void setString(int parameterIndex, String x) throws SQLException
	{
		// The whole string goes into the log, for example x = hello; format neither trims nor
		// quotes it.
		run("setString(int parameterIndex, String x)", () -> prepared.setString(parameterIndex, x), parameterIndex, x);
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException
	{
		// A byte[] is the one argument type that format hands to logger.formatBytes instead of
		// String.valueOf; the driver receives the same array object.
		run("setBytes(int parameterIndex, byte[] x)", () -> prepared.setBytes(parameterIndex, x), parameterIndex, x);
	}

	public void setDate(int parameterIndex, Date x) throws SQLException
	{
		run("setDate(int parameterIndex, Date x)", () -> prepared.setDate(parameterIndex, x), parameterIndex, x);
	}

	public void setTime(int parameterIndex, Time x) throws SQLException
	{
		run("setTime(int parameterIndex, Time x)", () -> prepared.setTime(parameterIndex, x), parameterIndex, x);
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
	{
		run("setTimestamp(int parameterIndex, Timestamp x)", () -> prepared.setTimestamp(parameterIndex, x), parameterIndex, x);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		// stream(x) runs inside the run body, after the argument lines, so the logged x is the
		// caller's stream, while the driver reads from the wrapper when logger.wrapStreams is set;
		// a null x stays null.
		run("setAsciiStream(int parameterIndex, InputStream x, int length)", () -> prepared.setAsciiStream(parameterIndex, stream(x), length), parameterIndex, x, length);
	}

	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		run("setUnicodeStream(int parameterIndex, InputStream x, int length)", () -> prepared.setUnicodeStream(parameterIndex, stream(x), length), parameterIndex, x, length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		run("setBinaryStream(int parameterIndex, InputStream x, int length)", () -> prepared.setBinaryStream(parameterIndex, stream(x), length), parameterIndex, x, length);
	}

	public void clearParameters() throws SQLException
	{
		// With no arguments, logCall writes only the call line and returns before parsing the
		// signature.
		run("clearParameters()", () -> prepared.clearParameters());
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException
	{
		// An Object[] value is logged with Arrays.deepToString and an int[] or long[] with
		// Arrays.toString, for example x = [1, 2]; any other value uses its own toString.
		run("setObject(int parameterIndex, Object x, int targetSqlType)", () -> prepared.setObject(parameterIndex, x, targetSqlType), parameterIndex, x, targetSqlType);
	}

	public void setObject(int parameterIndex, Object x) throws SQLException
	{
		run("setObject(int parameterIndex, Object x)", () -> prepared.setObject(parameterIndex, x), parameterIndex, x);
	}

	public boolean execute() throws SQLException
	{
		// Only the driver's boolean is logged, for example OK (true) when the first result is a
		// result set; this method returns no result set itself.
		return call("execute()", () -> prepared.execute());
	}

	public void addBatch() throws SQLException
	{
		// The batch entry is logged without values; the values that go into it appear only in the
		// set calls logged before it.
		run("addBatch()", () -> prepared.addBatch());
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException
	{
		// reader(reader) creates the SpyReader inside the body, so a wrapped reader takes its
		// Reader number only when this call runs, and the driver's later reads are logged under
		// that number.
		run("setCharacterStream(int parameterIndex, Reader reader, int length)", () -> prepared.setCharacterStream(parameterIndex, reader(reader), length), parameterIndex, reader, length);
	}

	public void setRef(int parameterIndex, Ref x) throws SQLException
	{
		run("setRef(int parameterIndex, Ref x)", () -> prepared.setRef(parameterIndex, x), parameterIndex, x);
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException
	{
		// A Blob parameter goes to the driver exactly as given; this method does not call blob(),
		// which applies only to LOBs the spies hand out.
		run("setBlob(int parameterIndex, Blob x)", () -> prepared.setBlob(parameterIndex, x), parameterIndex, x);
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException
	{
		run("setClob(int parameterIndex, Clob x)", () -> prepared.setClob(parameterIndex, x), parameterIndex, x);
	}

	public void setArray(int parameterIndex, Array x) throws SQLException
	{
		run("setArray(int parameterIndex, Array x)", () -> prepared.setArray(parameterIndex, x), parameterIndex, x);
	}

	public ResultSetMetaData getMetaData() throws SQLException
	{
		// The driver's metadata and this spy's logger go to SpyFactoryHolder.factory inside the
		// call body, so a factory failure is converted like a driver failure, and the OK line
		// formats the object the factory returns.
		return call("getMetaData()", () -> SpyFactoryHolder.factory.createResultSetMetaData(prepared.getMetaData(), logger));
	}

	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException
	{
		// cal is both logged through its own toString and handed to the driver unchanged.
		run("setDate(int parameterIndex, Date x, Calendar cal)", () -> prepared.setDate(parameterIndex, x, cal), parameterIndex, x, cal);
	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException
	{
		run("setTime(int parameterIndex, Time x, Calendar cal)", () -> prepared.setTime(parameterIndex, x, cal), parameterIndex, x, cal);
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException
	{
		run("setTimestamp(int parameterIndex, Timestamp x, Calendar cal)", () -> prepared.setTimestamp(parameterIndex, x, cal), parameterIndex, x, cal);
	}

	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException
	{
		// Three arguments are logged in order, for example parameterIndex = 2, sqlType = 2002,
		// typeName = ADDRESS_T, before the driver sees them.
		run("setNull(int parameterIndex, int sqlType, String typeName)", () -> prepared.setNull(parameterIndex, sqlType, typeName), parameterIndex, sqlType, typeName);
	}

	public void setURL(int parameterIndex, URL x) throws SQLException
	{
		run("setURL(int parameterIndex, URL x)", () -> prepared.setURL(parameterIndex, x), parameterIndex, x);
	}

	public ParameterMetaData getParameterMetaData() throws SQLException
	{
		// This follows the same route as getMetaData: the driver's parameter metadata and the
		// logger go to the factory, and a failure in either step is reported through
		// logger.sqlException.
		return call("getParameterMetaData()", () -> SpyFactoryHolder.factory.createParameterMetaData(prepared.getParameterMetaData(), logger));
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException
	{
		run("setRowId(int parameterIndex, RowId x)", () -> prepared.setRowId(parameterIndex, x), parameterIndex, x);
	}

	public void setNString(int parameterIndex, String value) throws SQLException
	{
		run("setNString(int parameterIndex, String value)", () -> prepared.setNString(parameterIndex, value), parameterIndex, value);
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException
	{
		// length is logged as a long, for example length = 4096, and passed on unchanged; the
		// wrapper does not compare it with what the reader holds.
		run("setNCharacterStream(int parameterIndex, Reader value, long length)", () -> prepared.setNCharacterStream(parameterIndex, reader(value), length), parameterIndex, value, length);
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException
	{
		run("setNClob(int parameterIndex, NClob value)", () -> prepared.setNClob(parameterIndex, value), parameterIndex, value);
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException
	{
		run("setClob(int parameterIndex, Reader reader, long length)", () -> prepared.setClob(parameterIndex, reader(reader), length), parameterIndex, reader, length);
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException
	{
		// The blob arrives here as a stream, so unlike setBlob(int, Blob) it goes through
		// stream(), and the driver's reads of it can be logged.
		run("setBlob(int parameterIndex, InputStream inputStream, long length)", () -> prepared.setBlob(parameterIndex, stream(inputStream), length), parameterIndex, inputStream, length);
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException
	{
		run("setNClob(int parameterIndex, Reader reader, long length)", () -> prepared.setNClob(parameterIndex, reader(reader), length), parameterIndex, reader, length);
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException
	{
		run("setSQLXML(int parameterIndex, SQLXML xmlObject)", () -> prepared.setSQLXML(parameterIndex, xmlObject), parameterIndex, xmlObject);
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException
	{
		run("setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength)", () -> prepared.setObject(parameterIndex, x, targetSqlType, scaleOrLength), parameterIndex, x, targetSqlType, scaleOrLength);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		run("setAsciiStream(int parameterIndex, InputStream x, long length)", () -> prepared.setAsciiStream(parameterIndex, stream(x), length), parameterIndex, x, length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		run("setBinaryStream(int parameterIndex, InputStream x, long length)", () -> prepared.setBinaryStream(parameterIndex, stream(x), length), parameterIndex, x, length);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException
	{
		run("setCharacterStream(int parameterIndex, Reader reader, long length)", () -> prepared.setCharacterStream(parameterIndex, reader(reader), length), parameterIndex, reader, length);
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException
	{
		// With no length, the driver decides how much to read; when wrapping is on, every read it
		// makes goes through the spy stream and is logged there.
		run("setAsciiStream(int parameterIndex, InputStream x)", () -> prepared.setAsciiStream(parameterIndex, stream(x)), parameterIndex, x);
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException
	{
		run("setBinaryStream(int parameterIndex, InputStream x)", () -> prepared.setBinaryStream(parameterIndex, stream(x)), parameterIndex, x);
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException
	{
		run("setCharacterStream(int parameterIndex, Reader reader)", () -> prepared.setCharacterStream(parameterIndex, reader(reader)), parameterIndex, reader);
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException
	{
		run("setNCharacterStream(int parameterIndex, Reader value)", () -> prepared.setNCharacterStream(parameterIndex, reader(value)), parameterIndex, value);
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException
	{
		// The Reader form of setClob wraps through reader(), unlike setClob(int, Clob), which
		// passes the Clob through untouched.
		run("setClob(int parameterIndex, Reader reader)", () -> prepared.setClob(parameterIndex, reader(reader)), parameterIndex, reader);
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException
	{
		run("setBlob(int parameterIndex, InputStream inputStream)", () -> prepared.setBlob(parameterIndex, stream(inputStream)), parameterIndex, inputStream);
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException
	{
		run("setNClob(int parameterIndex, Reader reader)", () -> prepared.setNClob(parameterIndex, reader(reader)), parameterIndex, reader);
	}

	public void setObject(int parameterIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException
	{
		// targetSqlType is logged through the SQLType object's toString and scaleOrLength as its
		// int, for example scaleOrLength = 2.
		run("setObject(int parameterIndex, Object x, SQLType targetSqlType, int scaleOrLength)", () -> prepared.setObject(parameterIndex, x, targetSqlType, scaleOrLength), parameterIndex, x, targetSqlType, scaleOrLength);
	}

	public void setObject(int parameterIndex, Object x, SQLType targetSqlType) throws SQLException
	{
		run("setObject(int parameterIndex, Object x, SQLType targetSqlType)", () -> prepared.setObject(parameterIndex, x, targetSqlType), parameterIndex, x, targetSqlType);
	}

	public long executeLargeUpdate() throws SQLException
	{
		// This works like executeUpdate, but the count comes back as a long, so counts past the
		// int range are logged in full, such as OK (5000000000).
		return call("executeLargeUpdate()", () -> prepared.executeLargeUpdate());
	}
}
