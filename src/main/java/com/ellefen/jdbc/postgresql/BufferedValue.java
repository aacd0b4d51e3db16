package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BytesBuffer;
import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;

import java.sql.SQLException;

/**
 * A value whose field bytes are kept as they came; data grows to the longest field read.
 */
public abstract class BufferedValue extends BytesBuffer implements ValueDecoder
{
	static String footprint = "$Revision$";

	protected BufferedValue(BaseConnection connection, int type, int capacity)
	{
		super(connection, type, capacity);
	}

	public void decode(ProtocolInput input) throws SQLException
	{
		int len = input.readInt();
		parsed = false;
		cacheValid = false;
		if (len < 0)
		{
			isNull = true;
			length = 0;
			return;
		}
		if (data.length < len)
			data = new byte[len];
		input.readBytes(data, 0, len);
		length = len;
		isNull = false;
	}
}
