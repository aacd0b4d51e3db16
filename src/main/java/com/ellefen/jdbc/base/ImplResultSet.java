package com.ellefen.jdbc.base;

import java.sql.SQLException;

/**
 * The rows of one result, as a driver reads them. fetchNextRow moves to the next row (rowNum counts from 1) and
 * answers false after the last; getColumnValue gives the current row's value of a column (from 1).
 * getCursorKind is 1 for rows read once in order, 2 for rows held so that they can be read again.
 */
public abstract class ImplResultSet
{
	static String footprint = "$Revision$";

	public abstract boolean fetchNextRow(int rowNum) throws SQLException;

	public abstract BaseValue getColumnValue(int column) throws SQLException;

	public abstract int getCursorKind();

	/**
	 * Releases what the rows hold; a cursor that holds nothing of its own has nothing to release.
	 */
	public void close() throws SQLException
	{
	}
}
