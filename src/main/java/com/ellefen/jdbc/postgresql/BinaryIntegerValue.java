/*
 * Holds an integer as ASCII bytes (an optional leading '-' followed by digits) in data[0..length).
 * getInt parses these bytes directly rather than through a String. getLong, getDouble, getFloat
 * and getBigDecimal widen the int it returns. getShort and getByte range-check that int and throw
 * error 6104 with SQLState 22003 when it does not fit. getBoolean treats any nonzero value as
 * true.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseExceptions;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Wraps an integer value held as ASCII digits, which can be converted to the
 * primitive numeric types directly.
 */
public class BinaryIntegerValue extends BufferedValue
{
	private static String footprint =
    "$Revision: #5 $";

	public BinaryIntegerValue(PostgreSQLImplConnection context, int bufferSize)
	{
		super(context.jdbcConnection, 154,
				bufferSize);

	}

	/**
	 * The copy gets a buffer of the same capacity as the source, but only the source's used length
	 * bytes are copied into it; the null flag is copied too.
	 */
	public BinaryIntegerValue(BinaryIntegerValue src)
	{
		super(src.connection, 154, src.data.length);
		this.length = src.length;
		if (this.length > 0)
		{
			System.arraycopy(src.data, 0, this.data, 0, src.length);
		}
		this.isNull = src.isNull;
	}

	@Override
	public BaseValue copy() throws SQLException
	{
		return new BinaryIntegerValue(this);
	}

	@Override
	public String getString(int maxLength, BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return null;
		}

		// Each byte is widened to one char, which maps the ASCII sign and digits held here
		// directly.
		char[] buffer = new char[this.length];
		for (int i = 0; i < this.length; i++)
		{
			buffer[i] = (char) this.data[i];
		}
		String result = new String(buffer);

		// Masking off the sign bit turns -1 into Integer.MAX_VALUE, which means no limit. For
		// example, maxLength 3 applied to "12345" gives "123".
		int maxFieldSize = maxLength & 0x7FFFFFFF;
		if (maxFieldSize != Integer.MAX_VALUE)
		{
			if (maxFieldSize < result.length())
			{
				result = result.substring(0, maxFieldSize);
			}
		}

		return result;
	}

	@Override
	public int getInt(BaseExceptions warnings) throws SQLException
	{
		// The digits are accumulated as a negative total and the sign is applied at the end. For
		// "-42": tot becomes -4, then -42, and the method returns -42. For "42" the same steps
		// give -42, which is negated to 42.
		int tot = 0;
		boolean sign = false;
		int i = 0;

		if (isNull)
		{
			return 0;
		}

		if ('-' == this.data[i])
		{
			sign = true;
			i++;
		}

		for (; i < this.length; ++i)
		{
			tot = tot * 10 - (this.data[i] - '0');
		}
		return sign ? tot : -tot;
	}

	@Override
	public final long getLong(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		return getInt(warnings);
	}

	@Override
	public final short getShort(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		int vl = getInt(warnings);
		// The value must fit a short; 40000, for example, raises error 6104 with SQLState 22003.
		if (vl < Short.MIN_VALUE || vl > Short.MAX_VALUE)
		{
			throw warnings.createException(6104,
					"22003");

		}
		return (short) vl;
	}

	@Override
	public final BigDecimal getBigDecimal(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		return new BigDecimal(getInt(warnings));
	}

	@Override
	public final boolean getBoolean(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return false;
		}
		return getInt(warnings) != 0;
	}

	@Override
	public final byte getByte(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		int vl = getInt(warnings);
		// Only -128 to 127 fit; for example 200 throws the same error that getShort raises.
		if (vl < Byte.MIN_VALUE || vl > Byte.MAX_VALUE)
		{
			throw warnings.createException(6104,
					"22003");
		}
		return (byte) vl;
	}

	@Override
	public double getDouble(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		return getInt(warnings);
	}

	@Override
	public float getFloat(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		return getInt(warnings);
	}
}
