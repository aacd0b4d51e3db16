/*
 * Holds a value as a primitive double with an isNull flag, read back as null, false or 0 while
 * null. setValue takes any Number and clears the inherited cache.
 */
package com.ellefen.jdbc.base;

import java.math.BigDecimal;
import java.sql.SQLException;

public abstract class BaseDoubleValue extends BaseValue
{
	static String footprint = "$Revision$";

	protected double value;

	protected BaseDoubleValue(BaseConnection connection, int type)
	{
		super(connection, type);
	}

	/**
	 * Sets the value from a Number (its double value), or to null.
	 */
	public void setValue(int type, Object value) throws SQLException
	{
		this.type = type;
		isNull = value == null;
		// On null the old double stays but isNull hides it.
		if (value != null)
			this.value = ((Number) value).doubleValue();
		cacheValid = false;
		cachedValue = null;
	}

	@Override
	public Object getObject() throws SQLException
	{
		return isNull ? null : Double.valueOf(value);
	}

	@Override
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		// Double.toString may use exponents, for example 1.0E10.
		return isNull ? null : Double.toString(value);
	}

	@Override
	public boolean getBoolean(BaseExceptions errors) throws SQLException
	{
		return !isNull && value != 0;
	}

	@Override
	public long getLong(BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return 0;
		// NaN fails both comparisons, so it needs its own check; infinities fail the bounds.
		if (value < Long.MIN_VALUE || value > Long.MAX_VALUE || Double.isNaN(value))
			throw exceptions(errors).createException(6104);
		// The cast truncates toward zero: -2.7 gives -2.
		return (long) value;
	}

	@Override
	public double getDouble(BaseExceptions errors) throws SQLException
	{
		return isNull ? 0 : value;
	}

	@Override
	public BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		try
		{
			// NaN and infinities throw NumberFormatException, reported as a type error.
			return BigDecimal.valueOf(value);
		}
		catch (NumberFormatException e)
		{
			throw typeError(errors);
		}
	}
}
