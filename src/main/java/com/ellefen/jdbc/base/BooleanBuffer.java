/*
 * A value held as one boolean. It is read as true/false text, as 1/0 numbers or as a Boolean
 * object; primitive getters give false or 0 while the value is null, and object getters give null.
 */
package com.ellefen.jdbc.base;

import java.sql.SQLException;

public abstract class BooleanBuffer extends BaseValue
{
	static String footprint = "$Revision$";

	protected boolean value;

	protected BooleanBuffer(BaseConnection connection, int type)
	{
		super(connection, type);
	}

	@Override
	public Object getObject() throws SQLException
	{
		return isNull ? null : Boolean.valueOf(value);
	}

	@Override
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		// Gives lowercase "true" or "false", which the base getBoolean also accepts.
		return isNull ? null : Boolean.toString(value);
	}

	@Override
	public boolean getBoolean(BaseExceptions errors) throws SQLException
	{
		return !isNull && value;
	}

	@Override
	public long getLong(BaseExceptions errors) throws SQLException
	{
		// Answers without parsing text, so getByte, getShort and getInt inherited from the base
		// read 1 or 0.
		return !isNull && value ? 1 : 0;
	}

	@Override
	public double getDouble(BaseExceptions errors) throws SQLException
	{
		return getLong(errors);
	}

	@Override
	public java.math.BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException
	{
		return isNull ? null : java.math.BigDecimal.valueOf(getLong(errors));
	}
}
