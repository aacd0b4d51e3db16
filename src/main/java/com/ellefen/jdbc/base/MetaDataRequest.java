package com.ellefen.jdbc.base;

/**
 * The arguments of a DatabaseMetaData call, numbered from 1 as BaseDatabaseMetaData passes them to the driver's
 * buildMetaDataQuery. The driver rewinds it once it has read them.
 */
public class MetaDataRequest
{
	static String footprint = "$Revision$";

	private Object[] arguments;

	public MetaDataRequest(Object... arguments)
	{
		this.arguments = arguments;
	}

	/**
	 * The argument at position i (from 1); null where the call passes none there.
	 */
	public Object getArgument(int i)
	{
		return i >= 1 && i <= arguments.length ? arguments[i - 1] : null;
	}

	public void rewind()
	{
		arguments = new Object[0];
	}
}
