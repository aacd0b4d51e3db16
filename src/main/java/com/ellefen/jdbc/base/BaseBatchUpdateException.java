package com.ellefen.jdbc.base;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

/**
 * A batch failure with the counts of the statements that ran; setUpdateCounts replaces them after the fact.
 */
public class BaseBatchUpdateException extends BatchUpdateException
{
	static String footprint = "$Revision$";

	private int[] counts;

	public BaseBatchUpdateException(SQLException cause, int[] updateCounts)
	{
		super(cause.getMessage(), cause.getSQLState(), cause.getErrorCode(), updateCounts, cause);
		counts = updateCounts;
	}

	public void setUpdateCounts(int[] updateCounts)
	{
		counts = updateCounts;
	}

	@Override
	public int[] getUpdateCounts()
	{
		return counts;
	}
}
