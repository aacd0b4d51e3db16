package com.ellefen.jdbc.base;

/**
 * Where a DatabaseMetaData call runs: the JDBC connection its result belongs to.
 */
public class MetaDataRequestContext
{
	static String footprint = "$Revision$";

	private final BaseConnection connection;

	public MetaDataRequestContext(BaseConnection connection)
	{
		this.connection = connection;
	}

	public BaseConnection getConnection()
	{
		return connection;
	}
}
