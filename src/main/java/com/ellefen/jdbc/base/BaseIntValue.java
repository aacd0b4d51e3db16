package com.ellefen.jdbc.base;

import java.math.BigDecimal;
import java.sql.SQLException;

public abstract class BaseIntValue extends BaseValue
{
	static String footprint = "$Revision$";

	protected int value;

	protected BaseIntValue(BaseConnection connection, int type)
	{
		super(connection, type);
	}

	/**
	 * Sets the value from a Number (its int value), or to null.
	 */
	public void setValue(int type, Object value) throws SQLException
	{
		this.type = type;
		isNull = value == null;
		if (value != null)
			this.value = ((Number) value).intValue();
		cacheValid = false;
		cachedValue = null;
	}

	@Override
	public Object getObject() throws SQLException
	{
		return isNull ? null : Integer.valueOf(value);
	}

	@Override
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		return isNull ? null : Integer.toString(value);
	}

	@Override
	public boolean getBoolean(BaseExceptions errors) throws SQLException
	{
		return !isNull && value != 0;
	}

	@Override
	public long getLong(BaseExceptions errors) throws SQLException
	{
		return isNull ? 0 : value;
	}

	@Override
	public double getDouble(BaseExceptions errors) throws SQLException
	{
		return isNull ? 0 : value;
	}

	@Override
	public BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException
	{
		return isNull ? null : BigDecimal.valueOf(value);
	}
}
