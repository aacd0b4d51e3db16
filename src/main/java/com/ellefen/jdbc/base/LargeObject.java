package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.BinaryBuffer;
import com.ellefen.sforce.util.ByteDecoder;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.HexUtil;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * A binary value of any size, held in a BinaryBuffer (lob). sharedLob is set while a stream or Blob over lob is
 * handed out, so that the next row's read does not write into it.
 */
public abstract class LargeObject extends BaseValue implements StreamableValue
{
	static String footprint = "$Revision$";

	protected BinaryBuffer lob;
	protected boolean sharedLob;

	protected LargeObject(BaseConnection connection, int type)
	{
		super(connection, type);
	}

	@Override
	public boolean isLarge()
	{
		return true;
	}

	@Override
	public boolean isStreamable()
	{
		return true;
	}

	@Override
	public BaseValue copy() throws SQLException
	{
		LargeObject c = (LargeObject) super.copy();
		c.lob = null;
		c.sharedLob = false;
		if (!isNull && lob != null)
		{
			try
			{
				c.lob = new BinaryBuffer(16);
				byte[] chunk = new byte[8192];
				long pos = 0;
				int n;
				while ((n = lob.read(pos, chunk, 0, chunk.length)) > 0)
				{
					c.lob.write(pos, chunk, 0, n);
					pos += n;
				}
			}
			catch (DecodingException e)
			{
				throw exceptions(null).createException(e);
			}
		}
		return c;
	}

	/**
	 * Gives up the storage, unless a stream or Blob over it is still handed out.
	 */
	public void free() throws SQLException
	{
		if (lob != null && !sharedLob)
		{
			try
			{
				lob.reset(true);
			}
			catch (DecodingException e)
			{
				throw exceptions(null).createException(e);
			}
		}
		lob = null;
		sharedLob = false;
	}

	@Override
	public Object getObject() throws SQLException
	{
		return getBytes(-1, null, exceptions(null));
	}

	@Override
	public byte[] getBytes(int maxLength, ByteDecoder codec, BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		if (lob == null)
			return new byte[0];
		long size = lob.length();
		if (maxLength >= 0 && size > maxLength)
			size = maxLength;
		if (size > Integer.MAX_VALUE - 8)
			throw exceptions(errors).createException(6104);
		byte[] b = new byte[(int) size];
		try
		{
			int done = 0;
			while (done < b.length)
				done += lob.read(done, b, done, b.length - done);
		}
		catch (DecodingException e)
		{
			throw exceptions(errors).createException(e);
		}
		return b;
	}

	/**
	 * The bytes as the server writes bytea in text: "\x" and two hex digits a byte.
	 */
	@Override
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		byte[] b = getBytes(-1, null, errors);
		if (b == null)
			return null;
		StringBuilder sb = new StringBuilder(2 + 2 * b.length).append("\\x");
		for (byte x : b)
			sb.append(HexUtil.toHex(x));
		return maxLength >= 0 && sb.length() > maxLength ? sb.substring(0, maxLength) : sb.toString();
	}

	@Override
	public InputStream getBinaryStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow)
			throws SQLException
	{
		if (isNull)
			return null;
		if (lob == null)
			return new java.io.ByteArrayInputStream(new byte[0]);
		sharedLob = true;
		InputStream in = lob.getStream(0);
		return maxLength < 0 ? in : new BoundedInputStream(in, maxLength, con, errors);
	}

	@Override
	public Blob getBlob(BaseConnection con, BaseExceptions errors) throws SQLException
	{
		return isNull ? null : new BaseBlob(getBytes(-1, null, errors), con);
	}
}
