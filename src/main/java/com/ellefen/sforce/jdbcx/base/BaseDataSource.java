package com.ellefen.sforce.jdbcx.base;

import com.ellefen.jdbc.base.BaseDriver;

/**
 * The data sources of the drivers: the sub-protocol their URLs start with (jdbc:SUB:name:...), which is also the
 * name the configuration portal shows as the brand.
 */
public class BaseDataSource
{
	static String footprint = "$Revision$";

	public static String getSubProtocolPrefix()
	{
		return BaseDriver.SUBPROTOCOL;
	}
}
