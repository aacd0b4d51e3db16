package com.ellefen.jdbc.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a DatabaseMetaData call while the driver builds it: its columns, and the rows computed in Java
 * (type info, table types) where no query answers the call. reset drops the rows.
 */
public class MetaDataResponse
{
	static String footprint = "$Revision$";

	/**
	 * What buildMetaDataQuery answers for a call whose result has no rows.
	 */
	public static final String EMPTY = "generate empty result set";

	final String spec;
	final List<Object[]> rows = new ArrayList<Object[]>();

	/**
	 * The response of a call whose result has the columns of spec (see BaseDatabaseMetaData.rows).
	 */
	public MetaDataResponse(String spec)
	{
		this.spec = spec;
	}

	void add(Object[] row)
	{
		rows.add(row);
	}

	public void reset()
	{
		rows.clear();
	}
}
