package com.ellefen.jdbc.postgresql;

/**
 * The cursor of a forward-only result: its rows are read once, in order.
 */
public class SimpleResultCursor extends ResultCursor
{
	static String footprint = "$Revision$";

	@Override
	public int getCursorKind()
	{
		return 1;
	}
}
