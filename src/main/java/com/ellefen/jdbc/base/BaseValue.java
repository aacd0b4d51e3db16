/*
 * Base for a driver's column and parameter values. Subclasses override the getters for the form
 * they hold, and the numeric, boolean, BigDecimal and date getters here fall back on the value's
 * text: they read getString(-1, errors), trim it and parse it, so a subclass that supplies only
 * getString gets all of them. getObject(sqlType, ...) maps a JDBC type onto one of these getters.
 * Errors are built by the BaseExceptions passed in, else by the connection's factory, else by a
 * fresh one. setNull and copyFrom both drop the cache fields.
 */
package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.ByteDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * One value of a column or parameter, held in the form its driver read it, and converted on each get. type is
 * the value's kind: 1 byte, 2 byte[], 3 short, 4 int, 5 long, 6 float, 7 double, 8 BigDecimal, 9 boolean,
 * 10 String, 11 Date, 12 Time, 13 Timestamp, 14 binary stream, 15 ASCII stream, 16 Clob, 17 other object,
 * 18 character stream, 19 Blob; a driver's own codes start past 50. A maxLength of -1 means no limit.
 */
public abstract class BaseValue implements Cloneable
{
	static String footprint = "$Revision$";

	/**
	 * Starts true, so a value with nothing stored reads as null.
	 */
	public boolean isNull = true;
	public BaseConnection connection;
	public int type;
	/**
	 * Cleared together with cachedValue by setNull and copyFrom, so nothing cached outlives a
	 * change of the held value.
	 */
	protected boolean cacheValid;
	protected Object cachedValue;

	protected BaseValue()
	{
	}

	protected BaseValue(BaseConnection connection, int type)
	{
		this.connection = connection;
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public boolean isNull()
	{
		return isNull;
	}

	public void setNull()
	{
		isNull = true;
		cacheValid = false;
		cachedValue = null;
	}

	/**
	 * Sets the value to the null of a JDBC type; a value that holds one type takes it as its own null.
	 */
	public void setNull(int sqlType) throws SQLException
	{
		setNull();
	}

	/**
	 * A calendar of the default time zone, for values that compute with one.
	 */
	protected Calendar getDefaultCalendar()
	{
		return Calendar.getInstance();
	}

	/**
	 * Makes the value one of a connection's.
	 */
	public void attach(BaseConnection connection)
	{
		this.connection = connection;
	}

	/**
	 * A copy that later reads into this value leave unchanged. The shallow copy made here fits values that hold
	 * only primitives; values with buffers override it.
	 */
	public BaseValue copy() throws SQLException
	{
		try
		{
			// Object.clone copies fields only, so arrays and other objects referenced by this
			// value stay shared with the copy.
			return (BaseValue) clone();
		}
		catch (CloneNotSupportedException e)
		{
			// BaseValue implements Cloneable, so Object.clone does not throw this here.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Copies only the null flag at this level; subclasses copy their own payload around this call,
	 * and the cache is dropped because it belonged to the old content.
	 */
	public void copyFrom(BaseValue other) throws SQLException
	{
		isNull = other.isNull;
		cacheValid = false;
		cachedValue = null;
	}

	public void assign(BaseValue other) throws SQLException
	{
		copyFrom(other);
	}

	public boolean isLarge()
	{
		return false;
	}

	public boolean isStreamable()
	{
		return false;
	}

	public void setUseBufferedReader(boolean useBufferedReader)
	{
		// only values that hand out large readers buffer them
	}

	public Object getObject() throws SQLException
	{
		// With no JDBC type to go by, the value is handed out as its text.
		return getString(-1, exceptions(null));
	}

	/**
	 * The value as the Java object of a JDBC type. sqlType -999 is a driver's raw form where it has one.
	 */
	public Object getObject(int sqlType, int maxLength, int precision, BaseConnection con, BaseExceptions errors)
			throws SQLException
	{
		// SQL NULL comes back as Java null for every type, before any getter that would map null
		// to 0 or false.
		if (isNull)
			return null;
		switch (sqlType)
		{
			case Types.BIT:
			case Types.BOOLEAN:
				return getBoolean(errors);
			// TINYINT and SMALLINT come back as Integer, the JDBC mapping for them; getInt still
			// fails when the value lies outside the int range.
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
				return getInt(errors);
			case Types.BIGINT:
				return getLong(errors);
			case Types.REAL:
				return getFloat(errors);
			// In JDBC, FLOAT is the double-precision type, so it goes with DOUBLE; only REAL is
			// narrowed to float.
			case Types.FLOAT:
			case Types.DOUBLE:
				return getDouble(errors);
			case Types.NUMERIC:
			case Types.DECIMAL:
				return getBigDecimal(errors);
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
			case Types.NCHAR:
			case Types.NVARCHAR:
			case Types.LONGNVARCHAR:
				return getString(maxLength, errors);
			case Types.BINARY:
			case Types.VARBINARY:
			case Types.LONGVARBINARY:
				return getBytes(maxLength, errors);
			case Types.DATE:
				return getDate(maxLength, errors);
			case Types.TIME:
				return getTime(maxLength, errors);
			// maxLength is not passed on for timestamps, so the full text is always used.
			case Types.TIMESTAMP:
				return getTimestamp(errors);
			case Types.CLOB:
				return getClob(con, errors);
			case Types.BLOB:
				return getBlob(con, errors);
			// Every other type, including the raw form -999, goes to the no-argument getObject.
			default:
				return getObject();
		}
	}

	/**
	 * The default throws; text() and every getter built on it depend on a subclass overriding
	 * this.
	 */
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		throw unsupportedConversion(errors);
	}

	public byte[] getBytes(int maxLength, ByteDecoder codec, BaseExceptions errors) throws SQLException
	{
		throw unsupportedConversion(errors);
	}

	public byte[] getBytes(int maxLength, BaseExceptions errors) throws SQLException
	{
		return getBytes(maxLength, null, errors);
	}

	public boolean getBoolean(BaseExceptions errors) throws SQLException
	{
		// isNull is checked first because text() calls trim() on the getString result, which would
		// fail on a null string.
		if (isNull)
			return false;
		String s = text(errors);
		// Accepted spellings are true, t or 1 and false, f or 0, with letters in any case;
		// anything else, such as "yes", is a type error.
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equals("1"))
			return true;
		if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equals("0"))
			return false;
		throw typeError(errors);
	}

	public byte getByte(BaseExceptions errors) throws SQLException
	{
		// The range is checked on the long before narrowing: 300 passes getLong but exceeds 127,
		// so it fails instead of wrapping to 44.
		long v = getLong(errors);
		if (v < Byte.MIN_VALUE || v > Byte.MAX_VALUE)
			throw exceptions(errors).createException(6104);
		return (byte) v;
	}

	public short getShort(BaseExceptions errors) throws SQLException
	{
		// Same check for short: 40000 fails rather than wrapping.
		long v = getLong(errors);
		if (v < Short.MIN_VALUE || v > Short.MAX_VALUE)
			throw exceptions(errors).createException(6104);
		return (short) v;
	}

	public int getInt(BaseExceptions errors) throws SQLException
	{
		long v = getLong(errors);
		if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE)
			throw exceptions(errors).createException(6104);
		return (int) v;
	}

	public long getLong(BaseExceptions errors) throws SQLException
	{
		// A null value reads as 0, as JDBC primitive getters return for SQL NULL.
		if (isNull)
			return 0;
		try
		{
			// Only integer text parses: "12.5" throws NumberFormatException, which becomes a type
			// error with the parse failure attached as its cause.
			return parseLong(text(errors));
		}
		catch (NumberFormatException e)
		{
			throw conversionError(errors, e);
		}
	}

	public float getFloat(BaseExceptions errors) throws SQLException
	{
		// The double is narrowed, so a magnitude beyond the float range becomes infinity rather
		// than an error.
		return (float) getDouble(errors);
	}

	public double getDouble(BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return 0;
		try
		{
			// Double.parseDouble also accepts forms such as "1e3" and "NaN".
			return parseDouble(text(errors));
		}
		catch (NumberFormatException e)
		{
			throw conversionError(errors, e);
		}
	}

	public BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		try
		{
			// BigDecimal keeps the text's scale: "1.50" gives scale 2.
			return new BigDecimal(text(errors));
		}
		catch (NumberFormatException e)
		{
			throw conversionError(errors, e);
		}
	}

	public String getString() throws SQLException
	{
		return getString(-1, exceptions(null));
	}

	/**
	 * The value as it is shown in logs and messages: its text.
	 */
	public String toFormattedString() throws SQLException
	{
		return getString();
	}

	public Date getDate() throws SQLException
	{
		return getDate(-1, exceptions(null));
	}

	public Time getTime() throws SQLException
	{
		return getTime(-1, exceptions(null));
	}

	public Date getDate(int maxLength, BaseExceptions errors) throws SQLException
	{
		return getDate(maxLength, null, errors);
	}

	public Date getDate(int maxLength, Calendar cal, BaseExceptions errors) throws SQLException
	{
		// maxLength reaches getPgObject as its hint, which this base ignores; the whole text is
		// parsed.
		BaseTimestamp ts = getPgObject(maxLength, errors);
		return ts == null ? null : ts.toDate(cal);
	}

	public Time getTime(int maxLength, BaseExceptions errors) throws SQLException
	{
		return getTime(maxLength, null, errors);
	}

	public Time getTime(int maxLength, Calendar cal, BaseExceptions errors) throws SQLException
	{
		BaseTimestamp ts = getPgObject(maxLength, errors);
		return ts == null ? null : ts.toTime(cal);
	}

	public Timestamp getTimestamp(BaseExceptions errors) throws SQLException
	{
		return getTimestamp((Calendar) null, errors);
	}

	public Timestamp getTimestamp(Calendar cal, BaseExceptions errors) throws SQLException
	{
		BaseTimestamp ts = getPgObject(-1, errors);
		return ts == null ? null : ts.toTimestamp(cal);
	}

	public Timestamp getTimestamp(int maxLength, BaseExceptions errors) throws SQLException
	{
		// maxLength is dropped here as well.
		return getTimestamp(errors);
	}

	/**
	 * The value as a date and time with nanoseconds, parsed from its text.
	 */
	public BaseTimestamp getPgObject(int hint, BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		// Parsing is given the value's connection, which is null for a value created without one.
		return BaseTimestamp.valueOf(text(errors), connection);
	}

	public InputStream getAsciiStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow)
			throws SQLException
	{
		// String.getBytes with US_ASCII replaces each character outside ASCII with '?'.
		String s = getString(maxLength, errors);
		return s == null ? null : new ByteArrayInputStream(s.getBytes(StandardCharsets.US_ASCII));
	}

	public Reader getCharacterStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow)
			throws SQLException
	{
		String s = getString(maxLength, errors);
		// The whole text is built in memory before the reader is made.
		return s == null ? null : new StringReader(s);
	}

	public InputStream getBinaryStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow)
			throws SQLException
	{
		byte[] b = getBytes(maxLength, errors);
		return b == null ? null : new ByteArrayInputStream(b);
	}

	public InputStream getBinaryStream() throws SQLException
	{
		// Uses the value's own connection, with no length limit and without advancing a row.
		return getBinaryStream(-1, connection, exceptions(null), false);
	}

	public Reader getCharacterData(int maxLength, BaseConnection con, BaseExceptions errors) throws SQLException
	{
		return getCharacterStream(maxLength, con, errors, false);
	}

	public Clob getClob(BaseConnection con, BaseExceptions errors) throws SQLException
	{
		throw unsupportedConversion(errors);
	}

	public Blob getBlob(BaseConnection con, BaseExceptions errors) throws SQLException
	{
		throw unsupportedConversion(errors);
	}

	public void serialize(BufferOutput out) throws SQLException
	{
		// Null is passed, so the error comes from the connection's factory or from a new one.
		throw unsupportedConversion(null);
	}

	public void deserialize(BufferInput in) throws SQLException
	{
		throw unsupportedConversion(null);
	}

	protected byte[] stringToBytes(String value, ByteDecoder codec, BaseExceptions errors) throws SQLException
	{
		if (value == null)
			return null;
		// With no codec the text is encoded as UTF-8, so "é" takes two bytes.
		return codec == null ? value.getBytes(StandardCharsets.UTF_8) : codec.encode(value);
	}

	protected static long parseLong(String value)
	{
		// Trims so that padded text such as " 42 " parses; Long.parseLong alone rejects
		// surrounding spaces.
		return Long.parseLong(value.trim());
	}

	protected static double parseDouble(String value)
	{
		return Double.parseDouble(value.trim());
	}

	protected SQLException typeError(BaseExceptions errors)
	{
		return exceptions(errors).createException(6024);
	}

	protected SQLException unsupportedConversion(BaseExceptions errors)
	{
		return exceptions(errors).createException(6024);
	}

	private SQLException conversionError(BaseExceptions errors, Exception cause)
	{
		SQLException e = typeError(errors);
		// Keeps the NumberFormatException as the cause; Throwable.initCause throws
		// IllegalStateException if the created exception already has a cause.
		e.initCause(cause);
		return e;
	}

	private String text(BaseExceptions errors) throws SQLException
	{
		// Callers test isNull first, because trim() on a null string would throw
		// NullPointerException.
		return getString(-1, errors).trim();
	}

	protected BaseExceptions exceptions(BaseExceptions errors)
	{
		// Resolution order: the errors argument, then the connection's factory, then a new factory
		// named "base" for a value with no connection.
		if (errors != null)
			return errors;
		return connection != null ? connection.getExceptionFactory() : new BaseExceptions("base");
	}

	/**
	 * The class of values a JDBC type holds: 1 character, 2 numeric, 3 binary, 4 date and time, 5 boolean, 0 other.
	 */
	public static int typeCategory(int jdbcType)
	{
		switch (jdbcType)
		{
			// Large character objects group with the short character types, and BLOB groups with
			// binary below.
			case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
			case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB:
				return 1;
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: case Types.REAL:
			case Types.FLOAT: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
				return 2;
			case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
				return 3;
			// The time-zone variants count as date and time too.
			case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIME_WITH_TIMEZONE:
			case Types.TIMESTAMP_WITH_TIMEZONE:
				return 4;
			case Types.BIT: case Types.BOOLEAN:
				return 5;
			// Types not listed, such as ARRAY or JAVA_OBJECT, give 0.
			default:
				return 0;
		}
	}
}
