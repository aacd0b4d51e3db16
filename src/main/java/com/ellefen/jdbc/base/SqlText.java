package com.ellefen.jdbc.base;

/**
 * Plain SQL text of a statement, outside its escapes.
 */
public class SqlText
{
	static String footprint = "$Revision$";

	private final String sql;

	public SqlText(String sql)
	{
		this.sql = sql;
	}

	public String getSql()
	{
		return sql;
	}
}
