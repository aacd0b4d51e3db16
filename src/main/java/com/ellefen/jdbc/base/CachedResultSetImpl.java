package com.ellefen.jdbc.base;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows held in memory, which can be read in any order: position is the current row from 1 (0 before the first,
 * count + 1 after the last).
 */
public class CachedResultSetImpl extends ImplResultSet
{
	static String footprint = "$Revision$";

	private final BaseValue[][] rows;
	private int position;

	public CachedResultSetImpl(BaseValue[][] rows)
	{
		this.rows = rows == null ? new BaseValue[0][] : rows;
	}

	/**
	 * Reads the rest of a result into memory, each value copied; large values are held as their text or bytes.
	 */
	public static CachedResultSetImpl load(ImplResultSet source, int columnCount) throws SQLException
	{
		List<BaseValue[]> list = new ArrayList<BaseValue[]>();
		int rowNum = 0;
		try
		{
			while (source.fetchNextRow(++rowNum))
			{
				BaseValue[] row = new BaseValue[columnCount];
				for (int i = 0; i < columnCount; i++)
				{
					BaseValue v = source.getColumnValue(i + 1);
					if (v.isLarge() && !(v instanceof LargeObject))
						row[i] = new GenericBuffer(v.connection, 10, v.isNull() ? null : v.getString(-1, null));
					else
						row[i] = v.copy();
				}
				list.add(row);
			}
		}
		finally
		{
			source.close();
		}
		return new CachedResultSetImpl(list.toArray(new BaseValue[0][]));
	}

	public int getRowCount()
	{
		return rows.length;
	}

	public int getPosition()
	{
		return position;
	}

	/**
	 * Moves to row (from 1; 0 before the first, past the count after the last); true if that is a row.
	 */
	public boolean moveTo(int row)
	{
		position = Math.max(0, Math.min(row, rows.length + 1));
		return position >= 1 && position <= rows.length;
	}

	@Override
	public boolean fetchNextRow(int rowNum)
	{
		return moveTo(position + 1);
	}

	@Override
	public BaseValue getColumnValue(int column)
	{
		return rows[position - 1][column - 1];
	}

	@Override
	public int getCursorKind()
	{
		return 2;
	}

	@Override
	public void close()
	{
	}
}
