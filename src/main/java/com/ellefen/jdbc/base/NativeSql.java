package com.ellefen.jdbc.base;

/**
 * A statement in the server's own language, to be passed to it as it is.
 */
public class NativeSql
{
	static String footprint = "$Revision$";

	private final String nativeSql;

	public NativeSql(String nativeSql)
	{
		this.nativeSql = nativeSql;
	}

	public String getNativeSql()
	{
		return nativeSql;
	}
}
