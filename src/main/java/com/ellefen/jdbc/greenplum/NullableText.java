package com.ellefen.jdbc.greenplum;

import com.ellefen.jdbc.greenplum.wp.WireInputStream;
import com.ellefen.jdbc.greenplumbase.BaseStringData;
import com.ellefen.jdbc.greenplumbase.BaseImplConnection;

import java.sql.SQLException;

public class NullableText extends BaseStringData
	implements GreenplumPBVals
{
	private static String footprint = "$Revision: #5 $";

	public NullableText(GreenplumImplConnection connection)
	{
		super(((BaseImplConnection) connection).implContext, 174);
	}

	public void read(WireInputStream is)
		throws SQLException
	{
		// A zero length reads nothing and gives an empty value, marked not null.
		int m = is.readInt();
		// A negative length marks NULL.
		if (m > 0)
			value = is.readString();
		else if (m == 0)
			value = "";
		isNull = m < 0;
	}
}
