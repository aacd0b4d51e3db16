package com.ellefen.jdbc.postgresql;

/**
 * The cursor of a forward-only result: its rows are read once, in order.
 */
public class SimpleResultCursor extends ResultCursor
{
	@Override
	public int getCursorKind()
	{
		return 1;
	}
}
