package com.ellefen.sforce.util;

public class StringUtil
{
	/**
	 * The text of a '...' SQL literal with standard conforming strings: each quote is doubled.
	 */
	public static String escapeLiteral(String value)
	{
		return value.replace("'", "''");
	}

	public static char[] statementText(String sql)
	{
		return sql.toCharArray();
	}

	public static int statementStart(String sql)
	{
		return 0;
	}
}
