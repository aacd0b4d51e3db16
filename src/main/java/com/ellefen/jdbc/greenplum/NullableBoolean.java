/*
 * Reads a nullable boolean from the wire as a length word, then one byte when the length is
 * positive.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.jdbc.greenplum.wp.WireInputStream;
import com.ellefen.jdbc.greenplumbase.BaseBooleanData;
import com.ellefen.jdbc.greenplumbase.BaseImplConnection;

import java.sql.SQLException;

public class NullableBoolean extends BaseBooleanData
	implements GreenplumPBVals
{
	private static String footprint = "$Revision: #5 $";

	public NullableBoolean(GreenplumImplConnection connection)
	{
		super(((BaseImplConnection) connection).implContext, 152);
	}

	public void read(WireInputStream is)
		throws SQLException
	{
		int m = is.readInt();
		// A negative length marks NULL; 't' marks true.
		if (m > 0)
			value = is.readByte() == 116;
		// A zero length reads no byte and leaves value as it was, but still marks the value not
		// null.
		isNull = m < 0;
	}
}
