/*
 * Holds a value as a BigDecimal with an isNull flag, set through setValue and read back by getters
 * that return null, false or 0 while isNull is set. setValue clears the inherited cache fields so
 * no earlier conversion is reused. Reading as long truncates toward zero and raises message 6104
 * when the result leaves the long range.
 */
package com.ellefen.jdbc.base;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * A value held as a BigDecimal.
 */
public abstract class BaseDecimalValue extends BaseValue
{
	static String footprint = "$Revision$";

	protected BigDecimal value;

	protected BaseDecimalValue(BaseConnection connection, int type)
	{
		super(connection, type);
	}

	/**
	 * Sets the value from a Number, or to null.
	 */
	public void setValue(int type, Object value) throws SQLException
	{
		this.type = type;
		isNull = value == null;
		// Doubles and Floats go through BigDecimal.valueOf, so 0.1 stays 0.1 rather than its long
		// binary expansion; other values are parsed from toString. On null the old value stays but
		// isNull hides it.
		if (value instanceof BigDecimal)
			this.value = (BigDecimal) value;
		else if (value instanceof Double || value instanceof Float)
			this.value = BigDecimal.valueOf(((Number) value).doubleValue());
		else if (value != null)
			this.value = new BigDecimal(value.toString());
		cacheValid = false;
		cachedValue = null;
	}

	@Override
	public Object getObject() throws SQLException
	{
		return isNull ? null : value;
	}

	@Override
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		// Plain notation avoids exponents: 1E+3 gives "1000"; maxLength is not applied here.
		return isNull ? null : value.toPlainString();
	}

	@Override
	public boolean getBoolean(BaseExceptions errors) throws SQLException
	{
		return !isNull && value.signum() != 0;
	}

	@Override
	public long getLong(BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return 0;
		try
		{
			// Truncation turns -7.9 into -7; a value of 2^63 throws ArithmeticException.
			return value.setScale(0, java.math.RoundingMode.DOWN).longValueExact();
		}
		catch (ArithmeticException e)
		{
			throw exceptions(errors).createException(6104);
		}
	}

	@Override
	public double getDouble(BaseExceptions errors) throws SQLException
	{
		return isNull ? 0 : value.doubleValue();
	}

	@Override
	public BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException
	{
		return isNull ? null : value;
	}
}
