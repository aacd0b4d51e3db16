package com.ellefen.jdbc.base;

import java.sql.SQLException;

/**
 * A value held as the first length bytes of data. parsed tells a subclass that fields it parsed from the bytes
 * are current.
 */
public abstract class BytesBuffer extends BaseValue
{
	static String footprint = "$Revision$";

	public byte[] data;
	public int length;
	protected boolean parsed;

	protected BytesBuffer()
	{
		data = new byte[0];
	}

	protected BytesBuffer(BaseConnection connection, int type, int capacity)
	{
		super(connection, type);
		data = new byte[Math.max(capacity, 0)];
	}

	@Override
	public void copyFrom(BaseValue other) throws SQLException
	{
		super.copyFrom(other);
		BytesBuffer src = (BytesBuffer) other;
		if (data.length < src.length)
			data = new byte[src.length];
		System.arraycopy(src.data, 0, data, 0, src.length);
		length = src.length;
		parsed = false;
	}
}
