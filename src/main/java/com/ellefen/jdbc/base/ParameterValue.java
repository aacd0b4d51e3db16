/*
 * Pairs a parameter's declared kind with its BaseValue and hands every typed read to that value,
 * passing the caller's BaseExceptions so conversion failures are reported there. The date and time
 * reads pass -1 as their first argument. setString swaps in a GenericBuffer in place of the
 * current value. isNull is the only reader that accepts a missing value; the typed readers require
 * one.
 */
package com.ellefen.jdbc.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Calendar;

/**
 * One parameter as it was set: the kind of value it is declared as (sqlType, a kind of BaseValue) and its value.
 */
public class ParameterValue
{
	static String footprint = "$Revision$";

	/**
	 * Declared kind, which can differ from getType, since getType asks the value itself.
	 */
	public int sqlType;
	private BaseValue value;

	public ParameterValue(int sqlType, BaseValue value)
	{
		this.sqlType = sqlType;
		this.value = value;
	}

	public BaseValue getValue()
	{
		return value;
	}

	public void setValue(BaseValue value)
	{
		this.value = value;
	}

	public boolean isNull()
	{
		// A parameter counts as null both when no value was set and when the value reports null
		// itself.
		return value == null || value.isNull();
	}

	public int getSqlType()
	{
		return sqlType;
	}

	/**
	 * The kind of the value (BaseValue.getType).
	 */
	public int getType()
	{
		return value.getType();
	}

	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		return value.getString(maxLength, errors);
	}

	public boolean getBoolean(BaseExceptions errors) throws SQLException
	{
		return value.getBoolean(errors);
	}

	public short getShort(BaseExceptions errors) throws SQLException
	{
		return value.getShort(errors);
	}

	public int getInt(BaseExceptions errors) throws SQLException
	{
		return value.getInt(errors);
	}

	public long getLong(BaseExceptions errors) throws SQLException
	{
		return value.getLong(errors);
	}

	public float getFloat(BaseExceptions errors) throws SQLException
	{
		return value.getFloat(errors);
	}

	public double getDouble(BaseExceptions errors) throws SQLException
	{
		return value.getDouble(errors);
	}

	public BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException
	{
		return value.getBigDecimal(errors);
	}

	public Date getDate(BaseExceptions errors) throws SQLException
	{
		return value.getDate(-1, errors);
	}

	/**
	 * The date in the calendar's zone (the default zone for null).
	 */
	public Date getDate(Calendar cal, BaseExceptions errors) throws SQLException
	{
		return value.getDate(-1, cal, errors);
	}

	public byte[] getBytes(int maxLength, BaseExceptions errors) throws SQLException
	{
		return value.getBytes(maxLength, errors);
	}

	/**
	 * The value as the Java object it holds.
	 */
	public Object getObject() throws SQLException
	{
		return value.getObject();
	}

	/**
	 * Sets the value (of an output parameter) to a text.
	 */
	public void setString(String text)
	{
		// The new buffer keeps the replaced value's connection, or gets null when there was no
		// value.
		value = new GenericBuffer(value == null ? null : value.connection, 10, text);
	}

	public Time getTime(BaseExceptions errors) throws SQLException
	{
		return value.getTime(-1, errors);
	}

	public BaseTimestamp getTimestamp(BaseExceptions errors) throws SQLException
	{
		// Timestamps come back through getPgObject as a BaseTimestamp, not as a
		// java.sql.Timestamp.
		return value.getPgObject(-1, errors);
	}

	public Reader getCharacterStream(int maxLength, BaseExceptions errors) throws SQLException
	{
		// Uses the value's own connection, while getBinaryStream takes its connection from the
		// caller.
		return value.getCharacterStream(maxLength, value.connection, errors, false);
	}

	public InputStream getBinaryStream(int maxLength, BaseConnection connection, BaseExceptions errors)
			throws SQLException
	{
		return value.getBinaryStream(maxLength, connection, errors, false);
	}
}
