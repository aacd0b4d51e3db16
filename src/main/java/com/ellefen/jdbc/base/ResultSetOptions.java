package com.ellefen.jdbc.base;

/**
 * What a driver's statement is told of the result sets asked of it, with each SQL it is to run: the kind of that
 * SQL (type, StatementInfo.getKind: 1 returns rows) and the name of their cursor (null when the application gave
 * none).
 */
public class ResultSetOptions
{
	static String footprint = "$Revision$";

	private final int type;
	private final String cursorName;

	public ResultSetOptions(int type, String cursorName)
	{
		this.type = type;
		this.cursorName = cursorName;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * The cursor name of the result sets on connection.
	 */
	public String getCursorName(BaseConnection connection)
	{
		return cursorName;
	}
}
