/*
 * Decodes a bit string held in a large-object buffer, where each stored byte is an ASCII '0' or
 * '1', into packed bytes, a byte stream or its text form. getBytes does the packing and
 * getBinaryStream wraps its result, while getString and getObject copy the characters out
 * unchanged. Each returns null for a SQL NULL and an empty result when no buffer is present.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.greenplumutil.CharsetConverter;
import com.ellefen.jdbc.greenplumbase.BaseConnection;
import com.ellefen.jdbc.greenplumbase.BaseLobData;
import com.ellefen.jdbc.greenplumbase.BaseData;
import com.ellefen.jdbc.greenplumbase.BaseExceptions;
import com.ellefen.jdbc.greenplumbase.BinaryStreamSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;

public class BitLob extends ByteaStreamValue
	implements BinaryStreamSource
{
	static final byte emptyBytes[] = new byte[0];

	public BitLob(GreenplumImplConnection connection, int m)
	{
		super(connection, m);
	}

	@Override
	public byte[] getBytes(int limit, CharsetConverter converter, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;

		if (((BaseLobData) this).buffer == null)
			return emptyBytes;

		// Each stored character is an ASCII '0' or '1'; leftover high-order bits fill the first byte.
		int maxBits = (int)((BaseLobData) this).buffer.length();
		// Worked example: 11 stored bits '10100000011' give excessBits 3 and bytes 2, so the first
		// byte takes '101' as 5 and the next takes '00000011' as 3.
		int excessBits = maxBits & 7;
		int bytes = maxBits >> 3;
		if (excessBits > 0)
			bytes++;

		byte buf[] = new byte[bytes];
		int dp = 0;
		// Any failure reading the buffer is turned into a SQLException through warnings.
		try
		{
			if (excessBits > 0)
			{
				int decode = 0;
				for (int i = 0; i < excessBits; i++)
					decode = (decode << 1) + (((BaseLobData) this).buffer.byteAt(i) - 48);

				buf[dp++] = (byte)decode;
			}

			int bp = excessBits;
			for (; dp < bytes; dp++)
			{
				int decode = 0;
				for (int i = 0; i < 8; i++)
					decode = (decode << 1) + (((BaseLobData) this).buffer.byteAt(bp++) - 48);

				buf[dp] = (byte)decode;
			}

			return buf;
		}
		catch(Exception e)
		{
			throw warnings.getException(e);
		}
	}

	@Override
	public InputStream getBinaryStream(int sqlType, BaseConnection connection, BaseExceptions warnings, boolean relaxed)
		throws SQLException
	{
		// A NULL value gives a null stream rather than an empty one.
		byte b[] = getBytes(-1, warnings);
		if (b == null)
		{
			return null;
		} else
		{
			ByteArrayInputStream is = new ByteArrayInputStream(b, 0, b.length);
			return is;
		}
	}

	@Override
	public String getString(int m, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		if (((BaseLobData) this).buffer == null)
			return "";
		// Masking clears the sign bit, so -1 becomes Integer.MAX_VALUE and means no limit; the
		// result is then capped at the stored length.
		int limit = m & 0x7fffffff;
		m = (int)((BaseLobData) this).buffer.length();
		if (limit >= m)
			limit = m;
		char cbuf[] = new char[limit];
		try
		{
			for (int i = 0; i < limit; i++)
				cbuf[i] = (char)((BaseLobData) this).buffer.byteAt(i);

		}
		catch(Exception e)
		{
			throw warnings.getException(e);
		}
		String s = new String(cbuf, 0, limit);
		return s;
	}

	/**
	 * The object form of a bit string is its string form, one '0' or '1' a bit.
	 */
	@Override
	public Object getObject()
		throws SQLException
	{
		return getString(-1, null);
	}
}
