package com.ellefen.jdbc.base;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * The rows a bulk load reads from its source, a result set: read moves to the next row (false after the last), and
 * the getters give the current row's values by column index from 0.
 */
public class BaseRowReader
{
	static String footprint = "$Revision$";

	private final ResultSet source;

	public BaseRowReader(ResultSet source)
	{
		this.source = source;
	}

	public boolean read() throws SQLException
	{
		return source.next();
	}

	public boolean isNull(int column) throws SQLException
	{
		return source.getObject(column + 1) == null;
	}

	public String getString(int column) throws SQLException
	{
		return source.getString(column + 1);
	}

	public byte[] getBytes(int column) throws SQLException
	{
		return source.getBytes(column + 1);
	}

	public int getInt(int column) throws SQLException
	{
		return source.getInt(column + 1);
	}

	public long getLong(int column) throws SQLException
	{
		return source.getLong(column + 1);
	}

	public double getDouble(int column) throws SQLException
	{
		return source.getDouble(column + 1);
	}

	public boolean getBoolean(int column) throws SQLException
	{
		return source.getBoolean(column + 1);
	}

	public BigDecimal getBigDecimal(int column) throws SQLException
	{
		return source.getBigDecimal(column + 1);
	}

	/**
	 * The instant of the column (getMillis gives it), or null.
	 */
	public BaseTimestamp getTimestamp(int column) throws SQLException
	{
		Timestamp t = source.getTimestamp(column + 1);
		if (t == null)
			return null;
		Calendar local = Calendar.getInstance();
		local.setTimeInMillis(t.getTime());
		return new BaseTimestamp(local, t.getNanos());
	}
}
