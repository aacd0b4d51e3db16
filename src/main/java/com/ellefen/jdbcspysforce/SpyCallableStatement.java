/*
 * Implements the out-parameter and named-parameter methods of CallableStatement by forwarding each
 * to the wrapped delegate held in callable, while the inherited SpyPreparedStatement code handles
 * the rest. Methods with no result go through the inherited run helper and methods with a result
 * go through call. Each helper gets a label copied from the method's own signature, a lambda that
 * calls the delegate, and the arguments as received. Blob, Clob, Reader and InputStream values
 * pass through the inherited blob, clob, reader and stream helpers: results on their way back,
 * inputs before the delegate sees them. init must run first, since every lambda reads callable.
 */
package com.ellefen.jdbcspysforce;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Logging wrapper around a CallableStatement of a SpyConnection; output parameters are logged as
 * they are read.
 */
public class SpyCallableStatement extends SpyPreparedStatement implements CallableStatement
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * Typed as CallableStatement so that registerOutParameter, the getters and the named setters
	 * can reach the delegate, since PreparedStatement lacks them. It is null from the no-argument
	 * constructor until init assigns it, and any forwarded call before then would fail inside its
	 * lambda.
	 */
	protected CallableStatement callable;

	/**
	 * Leaves every field null; init must run before any other method is called.
	 */
	public SpyCallableStatement()
	{
		// Overriding class initializes.
	}

	/**
	 * Builds a ready wrapper in one step by handing all three arguments to init. Subclasses that
	 * use the no-argument constructor must call init themselves before use.
	 */
	public SpyCallableStatement(CallableStatement delegate, SpyLogger logger, SpyConnection connection)
	{
		init(delegate, logger, connection);
	}

	/**
	 * Public and overridable so that a subclass can construct empty and wire the delegate later.
	 * The same delegate object is both stored here and handed to the inherited init, so the
	 * callable-specific methods and the inherited PreparedStatement methods act on one underlying
	 * statement.
	 */
	public void init(CallableStatement delegate, SpyLogger logger, SpyConnection connection)
	{
		// Assigned before super.init runs, so callable is already set if anything reached from the
		// inherited init calls back into a method of this class.
		this.callable = delegate;
		super.init(delegate, logger, connection);
	}

	/**
	 * Gives the fixed text CallableStatement as this wrapper's kind, in place of whatever the
	 * parent class supplies for kind().
	 */
	String kind()
	{
		return "CallableStatement";
	}

	/**
	 * Typical shape of every void forwarder below: the label repeats the Java signature with its
	 * parameter names, and the trailing arguments follow the signature's order. For example,
	 * registerOutParameter(2, Types.INTEGER) hands run the label, a lambda calling
	 * callable.registerOutParameter(2, Types.INTEGER), and then 2 and the int code of
	 * Types.INTEGER. A renamed parameter leaves the label text stale unless the string is edited
	 * too.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException
	{
		run("registerOutParameter(int parameterIndex, int sqlType)", () -> callable.registerOutParameter(parameterIndex, sqlType), parameterIndex, sqlType);
	}

	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException
	{
		run("registerOutParameter(int parameterIndex, int sqlType, int scale)", () -> callable.registerOutParameter(parameterIndex, sqlType, scale), parameterIndex, sqlType, scale);
	}

	/**
	 * Passes no extra arguments, only the label and the lambda. Under JDBC, wasNull reports on the
	 * last out parameter read. It works here only because every getter in this class reads through
	 * the same callable delegate, so a getter called on this wrapper and then wasNull see the same
	 * statement state.
	 */
	public boolean wasNull() throws SQLException
	{
		return call("wasNull()", () -> callable.wasNull());
	}

	/**
	 * Typical shape of every getter: call returns whatever the lambda produced. The result type
	 * follows the lambda, here String, so a delegate exception raised inside the lambda reaches
	 * the caller through call rather than being caught in this method.
	 */
	public String getString(int parameterIndex) throws SQLException
	{
		return call("getString(int parameterIndex)", () -> callable.getString(parameterIndex), parameterIndex);
	}

	public boolean getBoolean(int parameterIndex) throws SQLException
	{
		return call("getBoolean(int parameterIndex)", () -> callable.getBoolean(parameterIndex), parameterIndex);
	}

	public byte getByte(int parameterIndex) throws SQLException
	{
		return call("getByte(int parameterIndex)", () -> callable.getByte(parameterIndex), parameterIndex);
	}

	public short getShort(int parameterIndex) throws SQLException
	{
		return call("getShort(int parameterIndex)", () -> callable.getShort(parameterIndex), parameterIndex);
	}

	public int getInt(int parameterIndex) throws SQLException
	{
		return call("getInt(int parameterIndex)", () -> callable.getInt(parameterIndex), parameterIndex);
	}

	public long getLong(int parameterIndex) throws SQLException
	{
		return call("getLong(int parameterIndex)", () -> callable.getLong(parameterIndex), parameterIndex);
	}

	public float getFloat(int parameterIndex) throws SQLException
	{
		return call("getFloat(int parameterIndex)", () -> callable.getFloat(parameterIndex), parameterIndex);
	}

	public double getDouble(int parameterIndex) throws SQLException
	{
		return call("getDouble(int parameterIndex)", () -> callable.getDouble(parameterIndex), parameterIndex);
	}

	/**
	 * The scale argument is forwarded unchanged and also listed after the index, so
	 * getBigDecimal(1, 2) passes the label, then 1 and 2, to call.
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException
	{
		return call("getBigDecimal(int parameterIndex, int scale)", () -> callable.getBigDecimal(parameterIndex, scale), parameterIndex, scale);
	}

	public byte[] getBytes(int parameterIndex) throws SQLException
	{
		return call("getBytes(int parameterIndex)", () -> callable.getBytes(parameterIndex), parameterIndex);
	}

	public Date getDate(int parameterIndex) throws SQLException
	{
		return call("getDate(int parameterIndex)", () -> callable.getDate(parameterIndex), parameterIndex);
	}

	public Time getTime(int parameterIndex) throws SQLException
	{
		return call("getTime(int parameterIndex)", () -> callable.getTime(parameterIndex), parameterIndex);
	}

	public Timestamp getTimestamp(int parameterIndex) throws SQLException
	{
		return call("getTimestamp(int parameterIndex)", () -> callable.getTimestamp(parameterIndex), parameterIndex);
	}

	public Object getObject(int parameterIndex) throws SQLException
	{
		return call("getObject(int parameterIndex)", () -> callable.getObject(parameterIndex), parameterIndex);
	}

	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException
	{
		return call("getBigDecimal(int parameterIndex)", () -> callable.getBigDecimal(parameterIndex), parameterIndex);
	}

	/**
	 * The type map is forwarded as the same object the caller passed. It is also listed among the
	 * logged arguments, so its contents are not copied here.
	 */
	public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException
	{
		return call("getObject(int parameterIndex, Map<String, Class<?>> map)", () -> callable.getObject(parameterIndex, map), parameterIndex, map);
	}

	public Ref getRef(int parameterIndex) throws SQLException
	{
		return call("getRef(int parameterIndex)", () -> callable.getRef(parameterIndex), parameterIndex);
	}

	/**
	 * blob() is applied inside the lambda, to the value the delegate returned. If callable.getBlob
	 * throws, blob() is never reached. For a call such as getBlob(3), the caller receives the
	 * result of blob(callable.getBlob(3)) rather than the delegate's own object.
	 */
	public Blob getBlob(int parameterIndex) throws SQLException
	{
		return call("getBlob(int parameterIndex)", () -> blob(callable.getBlob(parameterIndex)), parameterIndex);
	}

	/**
	 * Same wrapping as getBlob, through clob(), applied after the delegate returns.
	 */
	public Clob getClob(int parameterIndex) throws SQLException
	{
		return call("getClob(int parameterIndex)", () -> clob(callable.getClob(parameterIndex)), parameterIndex);
	}

	/**
	 * Returned as the delegate produced it. Unlike getBlob and getClob, no inherited helper is
	 * applied to the result.
	 */
	public Array getArray(int parameterIndex) throws SQLException
	{
		return call("getArray(int parameterIndex)", () -> callable.getArray(parameterIndex), parameterIndex);
	}

	public Date getDate(int parameterIndex, Calendar cal) throws SQLException
	{
		return call("getDate(int parameterIndex, Calendar cal)", () -> callable.getDate(parameterIndex, cal), parameterIndex, cal);
	}

	public Time getTime(int parameterIndex, Calendar cal) throws SQLException
	{
		return call("getTime(int parameterIndex, Calendar cal)", () -> callable.getTime(parameterIndex, cal), parameterIndex, cal);
	}

	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException
	{
		return call("getTimestamp(int parameterIndex, Calendar cal)", () -> callable.getTimestamp(parameterIndex, cal), parameterIndex, cal);
	}

	/**
	 * The three-argument form with a type name is forwarded the same way, with typeName listed
	 * last to match the signature.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException
	{
		run("registerOutParameter(int parameterIndex, int sqlType, String typeName)", () -> callable.registerOutParameter(parameterIndex, sqlType, typeName), parameterIndex, sqlType, typeName);
	}

	/**
	 * First of the name-keyed forms. They mirror the index-keyed ones, except that the label's
	 * parameter name is parameterName and the logged first argument is the String name instead of
	 * an int.
	 */
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException
	{
		run("registerOutParameter(String parameterName, int sqlType)", () -> callable.registerOutParameter(parameterName, sqlType), parameterName, sqlType);
	}

	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException
	{
		run("registerOutParameter(String parameterName, int sqlType, int scale)", () -> callable.registerOutParameter(parameterName, sqlType, scale), parameterName, sqlType, scale);
	}

	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException
	{
		run("registerOutParameter(String parameterName, int sqlType, String typeName)", () -> callable.registerOutParameter(parameterName, sqlType, typeName), parameterName, sqlType, typeName);
	}

	public URL getURL(int parameterIndex) throws SQLException
	{
		return call("getURL(int parameterIndex)", () -> callable.getURL(parameterIndex), parameterIndex);
	}

	/**
	 * Setters by name follow the void pattern through run. The delegate receives the same value
	 * that is listed for logging.
	 */
	public void setURL(String parameterName, URL val) throws SQLException
	{
		run("setURL(String parameterName, URL val)", () -> callable.setURL(parameterName, val), parameterName, val);
	}

	public void setNull(String parameterName, int sqlType) throws SQLException
	{
		run("setNull(String parameterName, int sqlType)", () -> callable.setNull(parameterName, sqlType), parameterName, sqlType);
	}

	public void setBoolean(String parameterName, boolean x) throws SQLException
	{
		run("setBoolean(String parameterName, boolean x)", () -> callable.setBoolean(parameterName, x), parameterName, x);
	}

	public void setByte(String parameterName, byte x) throws SQLException
	{
		run("setByte(String parameterName, byte x)", () -> callable.setByte(parameterName, x), parameterName, x);
	}

	public void setShort(String parameterName, short x) throws SQLException
	{
		run("setShort(String parameterName, short x)", () -> callable.setShort(parameterName, x), parameterName, x);
	}

	public void setInt(String parameterName, int x) throws SQLException
	{
		run("setInt(String parameterName, int x)", () -> callable.setInt(parameterName, x), parameterName, x);
	}

	public void setLong(String parameterName, long x) throws SQLException
	{
		run("setLong(String parameterName, long x)", () -> callable.setLong(parameterName, x), parameterName, x);
	}

	public void setFloat(String parameterName, float x) throws SQLException
	{
		run("setFloat(String parameterName, float x)", () -> callable.setFloat(parameterName, x), parameterName, x);
	}

	public void setDouble(String parameterName, double x) throws SQLException
	{
		run("setDouble(String parameterName, double x)", () -> callable.setDouble(parameterName, x), parameterName, x);
	}

	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException
	{
		run("setBigDecimal(String parameterName, BigDecimal x)", () -> callable.setBigDecimal(parameterName, x), parameterName, x);
	}

	public void setString(String parameterName, String x) throws SQLException
	{
		run("setString(String parameterName, String x)", () -> callable.setString(parameterName, x), parameterName, x);
	}

	public void setBytes(String parameterName, byte[] x) throws SQLException
	{
		run("setBytes(String parameterName, byte[] x)", () -> callable.setBytes(parameterName, x), parameterName, x);
	}

	public void setDate(String parameterName, Date x) throws SQLException
	{
		run("setDate(String parameterName, Date x)", () -> callable.setDate(parameterName, x), parameterName, x);
	}

	public void setTime(String parameterName, Time x) throws SQLException
	{
		run("setTime(String parameterName, Time x)", () -> callable.setTime(parameterName, x), parameterName, x);
	}

	public void setTimestamp(String parameterName, Timestamp x) throws SQLException
	{
		run("setTimestamp(String parameterName, Timestamp x)", () -> callable.setTimestamp(parameterName, x), parameterName, x);
	}

	/**
	 * The delegate receives stream(x), but run is given the original x in its argument list. The
	 * logged value is therefore the caller's stream object, while reading happens through whatever
	 * stream() returns. The int length is forwarded unchanged.
	 */
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException
	{
		run("setAsciiStream(String parameterName, InputStream x, int length)", () -> callable.setAsciiStream(parameterName, stream(x), length), parameterName, x, length);
	}

	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException
	{
		run("setBinaryStream(String parameterName, InputStream x, int length)", () -> callable.setBinaryStream(parameterName, stream(x), length), parameterName, x, length);
	}

	public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException
	{
		run("setObject(String parameterName, Object x, int targetSqlType, int scale)", () -> callable.setObject(parameterName, x, targetSqlType, scale), parameterName, x, targetSqlType, scale);
	}

	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException
	{
		run("setObject(String parameterName, Object x, int targetSqlType)", () -> callable.setObject(parameterName, x, targetSqlType), parameterName, x, targetSqlType);
	}

	public void setObject(String parameterName, Object x) throws SQLException
	{
		run("setObject(String parameterName, Object x)", () -> callable.setObject(parameterName, x), parameterName, x);
	}

	/**
	 * The Reader is wrapped by reader() before the delegate sees it, and the unwrapped reader is
	 * what appears among the arguments handed to run.
	 */
	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException
	{
		run("setCharacterStream(String parameterName, Reader reader, int length)", () -> callable.setCharacterStream(parameterName, reader(reader), length), parameterName, reader, length);
	}

	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException
	{
		run("setDate(String parameterName, Date x, Calendar cal)", () -> callable.setDate(parameterName, x, cal), parameterName, x, cal);
	}

	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException
	{
		run("setTime(String parameterName, Time x, Calendar cal)", () -> callable.setTime(parameterName, x, cal), parameterName, x, cal);
	}

	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException
	{
		run("setTimestamp(String parameterName, Timestamp x, Calendar cal)", () -> callable.setTimestamp(parameterName, x, cal), parameterName, x, cal);
	}

	/**
	 * setNull with a type name forwards the SQL type code and the name together. Both are listed
	 * after parameterName in signature order.
	 */
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
	{
		run("setNull(String parameterName, int sqlType, String typeName)", () -> callable.setNull(parameterName, sqlType, typeName), parameterName, sqlType, typeName);
	}

	/**
	 * From here the getters repeat the index-based set, keyed by parameter name. Each passes only
	 * parameterName, or parameterName plus a Calendar or map, to call.
	 */
	public String getString(String parameterName) throws SQLException
	{
		return call("getString(String parameterName)", () -> callable.getString(parameterName), parameterName);
	}

	public boolean getBoolean(String parameterName) throws SQLException
	{
		return call("getBoolean(String parameterName)", () -> callable.getBoolean(parameterName), parameterName);
	}

	public byte getByte(String parameterName) throws SQLException
	{
		return call("getByte(String parameterName)", () -> callable.getByte(parameterName), parameterName);
	}

	public short getShort(String parameterName) throws SQLException
	{
		return call("getShort(String parameterName)", () -> callable.getShort(parameterName), parameterName);
	}

	public int getInt(String parameterName) throws SQLException
	{
		return call("getInt(String parameterName)", () -> callable.getInt(parameterName), parameterName);
	}

	public long getLong(String parameterName) throws SQLException
	{
		return call("getLong(String parameterName)", () -> callable.getLong(parameterName), parameterName);
	}

	public float getFloat(String parameterName) throws SQLException
	{
		return call("getFloat(String parameterName)", () -> callable.getFloat(parameterName), parameterName);
	}

	public double getDouble(String parameterName) throws SQLException
	{
		return call("getDouble(String parameterName)", () -> callable.getDouble(parameterName), parameterName);
	}

	public byte[] getBytes(String parameterName) throws SQLException
	{
		return call("getBytes(String parameterName)", () -> callable.getBytes(parameterName), parameterName);
	}

	public Date getDate(String parameterName) throws SQLException
	{
		return call("getDate(String parameterName)", () -> callable.getDate(parameterName), parameterName);
	}

	public Time getTime(String parameterName) throws SQLException
	{
		return call("getTime(String parameterName)", () -> callable.getTime(parameterName), parameterName);
	}

	public Timestamp getTimestamp(String parameterName) throws SQLException
	{
		return call("getTimestamp(String parameterName)", () -> callable.getTimestamp(parameterName), parameterName);
	}

	public Object getObject(String parameterName) throws SQLException
	{
		return call("getObject(String parameterName)", () -> callable.getObject(parameterName), parameterName);
	}

	public BigDecimal getBigDecimal(String parameterName) throws SQLException
	{
		return call("getBigDecimal(String parameterName)", () -> callable.getBigDecimal(parameterName), parameterName);
	}

	public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException
	{
		return call("getObject(String parameterName, Map<String, Class<?>> map)", () -> callable.getObject(parameterName, map), parameterName, map);
	}

	public Ref getRef(String parameterName) throws SQLException
	{
		return call("getRef(String parameterName)", () -> callable.getRef(parameterName), parameterName);
	}

	/**
	 * Same wrapping as getBlob(int): blob() is applied to the delegate's result inside the lambda.
	 */
	public Blob getBlob(String parameterName) throws SQLException
	{
		return call("getBlob(String parameterName)", () -> blob(callable.getBlob(parameterName)), parameterName);
	}

	/**
	 * Same wrapping as getClob(int), keyed by name.
	 */
	public Clob getClob(String parameterName) throws SQLException
	{
		return call("getClob(String parameterName)", () -> clob(callable.getClob(parameterName)), parameterName);
	}

	public Array getArray(String parameterName) throws SQLException
	{
		return call("getArray(String parameterName)", () -> callable.getArray(parameterName), parameterName);
	}

	public Date getDate(String parameterName, Calendar cal) throws SQLException
	{
		return call("getDate(String parameterName, Calendar cal)", () -> callable.getDate(parameterName, cal), parameterName, cal);
	}

	public Time getTime(String parameterName, Calendar cal) throws SQLException
	{
		return call("getTime(String parameterName, Calendar cal)", () -> callable.getTime(parameterName, cal), parameterName, cal);
	}

	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException
	{
		return call("getTimestamp(String parameterName, Calendar cal)", () -> callable.getTimestamp(parameterName, cal), parameterName, cal);
	}

	public URL getURL(String parameterName) throws SQLException
	{
		return call("getURL(String parameterName)", () -> callable.getURL(parameterName), parameterName);
	}

	/**
	 * RowId values are returned as the delegate gives them. No helper is applied for either the
	 * index or the name form.
	 */
	public RowId getRowId(int parameterIndex) throws SQLException
	{
		return call("getRowId(int parameterIndex)", () -> callable.getRowId(parameterIndex), parameterIndex);
	}

	public RowId getRowId(String parameterName) throws SQLException
	{
		return call("getRowId(String parameterName)", () -> callable.getRowId(parameterName), parameterName);
	}

	public void setRowId(String parameterName, RowId x) throws SQLException
	{
		run("setRowId(String parameterName, RowId x)", () -> callable.setRowId(parameterName, x), parameterName, x);
	}

	public void setNString(String parameterName, String value) throws SQLException
	{
		run("setNString(String parameterName, String value)", () -> callable.setNString(parameterName, value), parameterName, value);
	}

	/**
	 * The long-length form of setNCharacterStream wraps the reader through reader() just as the
	 * int-length setters wrap theirs. The length stays a long all the way to the delegate.
	 */
	public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException
	{
		run("setNCharacterStream(String parameterName, Reader value, long length)", () -> callable.setNCharacterStream(parameterName, reader(value), length), parameterName, value, length);
	}

	/**
	 * This overload takes an NClob object, not a Reader, so it is forwarded directly without any
	 * helper. Compare the Reader overload further down, which is wrapped.
	 */
	public void setNClob(String parameterName, NClob value) throws SQLException
	{
		run("setNClob(String parameterName, NClob value)", () -> callable.setNClob(parameterName, value), parameterName, value);
	}

	/**
	 * setClob with a Reader and a length wraps the reader, while setClob with a Clob object,
	 * further down, does not.
	 */
	public void setClob(String parameterName, Reader reader, long length) throws SQLException
	{
		run("setClob(String parameterName, Reader reader, long length)", () -> callable.setClob(parameterName, reader(reader), length), parameterName, reader, length);
	}

	/**
	 * The InputStream goes through stream() before the delegate. Like the other stream setters,
	 * the caller's original stream object is the one listed for run.
	 */
	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException
	{
		run("setBlob(String parameterName, InputStream inputStream, long length)", () -> callable.setBlob(parameterName, stream(inputStream), length), parameterName, inputStream, length);
	}

	public void setNClob(String parameterName, Reader reader, long length) throws SQLException
	{
		run("setNClob(String parameterName, Reader reader, long length)", () -> callable.setNClob(parameterName, reader(reader), length), parameterName, reader, length);
	}

	/**
	 * getNClob returns the delegate's NClob as is; it is not passed through clob() the way
	 * getClob's result is.
	 */
	public NClob getNClob(int parameterIndex) throws SQLException
	{
		return call("getNClob(int parameterIndex)", () -> callable.getNClob(parameterIndex), parameterIndex);
	}

	public NClob getNClob(String parameterName) throws SQLException
	{
		return call("getNClob(String parameterName)", () -> callable.getNClob(parameterName), parameterName);
	}

	public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException
	{
		run("setSQLXML(String parameterName, SQLXML xmlObject)", () -> callable.setSQLXML(parameterName, xmlObject), parameterName, xmlObject);
	}

	public SQLXML getSQLXML(int parameterIndex) throws SQLException
	{
		return call("getSQLXML(int parameterIndex)", () -> callable.getSQLXML(parameterIndex), parameterIndex);
	}

	public SQLXML getSQLXML(String parameterName) throws SQLException
	{
		return call("getSQLXML(String parameterName)", () -> callable.getSQLXML(parameterName), parameterName);
	}

	public String getNString(int parameterIndex) throws SQLException
	{
		return call("getNString(int parameterIndex)", () -> callable.getNString(parameterIndex), parameterIndex);
	}

	public String getNString(String parameterName) throws SQLException
	{
		return call("getNString(String parameterName)", () -> callable.getNString(parameterName), parameterName);
	}

	/**
	 * The Reader returned by the delegate is wrapped through reader() inside the lambda. The
	 * caller therefore reads through the wrapped reader, not directly from the delegate's.
	 */
	public Reader getNCharacterStream(int parameterIndex) throws SQLException
	{
		return call("getNCharacterStream(int parameterIndex)", () -> reader(callable.getNCharacterStream(parameterIndex)), parameterIndex);
	}

	public Reader getNCharacterStream(String parameterName) throws SQLException
	{
		return call("getNCharacterStream(String parameterName)", () -> reader(callable.getNCharacterStream(parameterName)), parameterName);
	}

	/**
	 * Same as getNCharacterStream: the delegate's Reader is wrapped through reader() before call
	 * returns it.
	 */
	public Reader getCharacterStream(int parameterIndex) throws SQLException
	{
		return call("getCharacterStream(int parameterIndex)", () -> reader(callable.getCharacterStream(parameterIndex)), parameterIndex);
	}

	public Reader getCharacterStream(String parameterName) throws SQLException
	{
		return call("getCharacterStream(String parameterName)", () -> reader(callable.getCharacterStream(parameterName)), parameterName);
	}

	/**
	 * A Blob passed in by the caller is forwarded unwrapped. Only getters apply blob(), and only
	 * stream and reader inputs are wrapped on the way in.
	 */
	public void setBlob(String parameterName, Blob x) throws SQLException
	{
		run("setBlob(String parameterName, Blob x)", () -> callable.setBlob(parameterName, x), parameterName, x);
	}

	public void setClob(String parameterName, Clob x) throws SQLException
	{
		run("setClob(String parameterName, Clob x)", () -> callable.setClob(parameterName, x), parameterName, x);
	}

	/**
	 * The long-length overloads of the stream setters wrap exactly like the int-length ones. Only
	 * the type of the forwarded length differs.
	 */
	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException
	{
		run("setAsciiStream(String parameterName, InputStream x, long length)", () -> callable.setAsciiStream(parameterName, stream(x), length), parameterName, x, length);
	}

	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException
	{
		run("setBinaryStream(String parameterName, InputStream x, long length)", () -> callable.setBinaryStream(parameterName, stream(x), length), parameterName, x, length);
	}

	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException
	{
		run("setCharacterStream(String parameterName, Reader reader, long length)", () -> callable.setCharacterStream(parameterName, reader(reader), length), parameterName, reader, length);
	}

	/**
	 * Overloads without a length leave it to the delegate how much of the stream to read. The
	 * wrapping through stream() is the same.
	 */
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException
	{
		run("setAsciiStream(String parameterName, InputStream x)", () -> callable.setAsciiStream(parameterName, stream(x)), parameterName, x);
	}

	public void setBinaryStream(String parameterName, InputStream x) throws SQLException
	{
		run("setBinaryStream(String parameterName, InputStream x)", () -> callable.setBinaryStream(parameterName, stream(x)), parameterName, x);
	}

	/**
	 * A no-length reader setter: reader() wraps the input, and the unwrapped reader is listed for
	 * run.
	 */
	public void setCharacterStream(String parameterName, Reader reader) throws SQLException
	{
		run("setCharacterStream(String parameterName, Reader reader)", () -> callable.setCharacterStream(parameterName, reader(reader)), parameterName, reader);
	}

	public void setNCharacterStream(String parameterName, Reader value) throws SQLException
	{
		run("setNCharacterStream(String parameterName, Reader value)", () -> callable.setNCharacterStream(parameterName, reader(value)), parameterName, value);
	}

	public void setClob(String parameterName, Reader reader) throws SQLException
	{
		run("setClob(String parameterName, Reader reader)", () -> callable.setClob(parameterName, reader(reader)), parameterName, reader);
	}

	public void setBlob(String parameterName, InputStream inputStream) throws SQLException
	{
		run("setBlob(String parameterName, InputStream inputStream)", () -> callable.setBlob(parameterName, stream(inputStream)), parameterName, inputStream);
	}

	public void setNClob(String parameterName, Reader reader) throws SQLException
	{
		run("setNClob(String parameterName, Reader reader)", () -> callable.setNClob(parameterName, reader(reader)), parameterName, reader);
	}

	/**
	 * call is used generically here. Its result type follows the lambda's, which is T, so
	 * getObject(1, String.class) returns a String without a cast in this method.
	 */
	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
	{
		return call("getObject(int parameterIndex, Class<T> type)", () -> callable.getObject(parameterIndex, type), parameterIndex, type);
	}

	public <T> T getObject(String parameterName, Class<T> type) throws SQLException
	{
		return call("getObject(String parameterName, Class<T> type)", () -> callable.getObject(parameterName, type), parameterName, type);
	}

	/**
	 * The SQLType overloads mirror the int-type-code ones. The SQLType object itself is forwarded
	 * and listed, with scaleOrLength last.
	 */
	public void setObject(String parameterName, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException
	{
		run("setObject(String parameterName, Object x, SQLType targetSqlType, int scaleOrLength)", () -> callable.setObject(parameterName, x, targetSqlType, scaleOrLength), parameterName, x, targetSqlType, scaleOrLength);
	}

	public void setObject(String parameterName, Object x, SQLType targetSqlType) throws SQLException
	{
		run("setObject(String parameterName, Object x, SQLType targetSqlType)", () -> callable.setObject(parameterName, x, targetSqlType), parameterName, x, targetSqlType);
	}

	/**
	 * registerOutParameter with an SQLType forwards the object unchanged. No conversion to an int
	 * code happens here.
	 */
	public void registerOutParameter(int parameterIndex, SQLType sqlType) throws SQLException
	{
		run("registerOutParameter(int parameterIndex, SQLType sqlType)", () -> callable.registerOutParameter(parameterIndex, sqlType), parameterIndex, sqlType);
	}

	public void registerOutParameter(int parameterIndex, SQLType sqlType, int scale) throws SQLException
	{
		run("registerOutParameter(int parameterIndex, SQLType sqlType, int scale)", () -> callable.registerOutParameter(parameterIndex, sqlType, scale), parameterIndex, sqlType, scale);
	}

	public void registerOutParameter(int parameterIndex, SQLType sqlType, String typeName) throws SQLException
	{
		run("registerOutParameter(int parameterIndex, SQLType sqlType, String typeName)", () -> callable.registerOutParameter(parameterIndex, sqlType, typeName), parameterIndex, sqlType, typeName);
	}

	public void registerOutParameter(String parameterName, SQLType sqlType) throws SQLException
	{
		run("registerOutParameter(String parameterName, SQLType sqlType)", () -> callable.registerOutParameter(parameterName, sqlType), parameterName, sqlType);
	}

	public void registerOutParameter(String parameterName, SQLType sqlType, int scale) throws SQLException
	{
		run("registerOutParameter(String parameterName, SQLType sqlType, int scale)", () -> callable.registerOutParameter(parameterName, sqlType, scale), parameterName, sqlType, scale);
	}

	/**
	 * Last of the SQLType forms. As with every method above, its label must stay in step with the
	 * signature if parameters are renamed or reordered.
	 */
	public void registerOutParameter(String parameterName, SQLType sqlType, String typeName) throws SQLException
	{
		run("registerOutParameter(String parameterName, SQLType sqlType, String typeName)", () -> callable.registerOutParameter(parameterName, sqlType, typeName), parameterName, sqlType, typeName);
	}
}
