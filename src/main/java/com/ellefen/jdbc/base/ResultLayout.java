package com.ellefen.jdbc.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a result, in order; getColumn counts from 1.
 */
public class ResultLayout
{
	static String footprint = "$Revision$";

	private final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();

	public void addColumn(ColumnInfo column)
	{
		columns.add(column);
	}

	public ColumnInfo getColumn(int index)
	{
		return columns.get(index - 1);
	}

	public int getCount()
	{
		return columns.size();
	}
}
