/*
 * Keeps a bit string as a byte array of ASCII '0' and '1' characters and converts it to packed
 * bytes, text, a boolean or an int. length counts the valid characters in data, which may be
 * longer, and every getter reads only up to it.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.greenplumutil.CharsetConverter;
import com.ellefen.jdbc.greenplumbase.BaseData;
import com.ellefen.jdbc.greenplumbase.BaseByteData;
import com.ellefen.jdbc.greenplumbase.BaseImplConnection;
import com.ellefen.jdbc.greenplumbase.BaseExceptions;

import java.sql.SQLException;

public class BitString extends ByteArrayValue
{
	private static String footprint = "$Revision: #8 $";

	public BitString(GreenplumImplConnection connection, int m)
	{
		super(((BaseImplConnection) connection).implContext, 151, m);
	}

	/**
	 * Makes an independent copy: data gets the source array's full capacity, but only the first
	 * length bytes are copied, and the null flag is carried over.
	 */
	public BitString(BitString src)
	{
		super(((BaseData) src).context, 151, ((BaseByteData) src).data.length);
		length = src.length;
		if (length > 0)
			System.arraycopy(((BaseByteData) src).data, 0, ((BaseByteData) this).data, 0, src.length);
		((BaseData) this).isNull = ((BaseData) src).isNull;
	}

	@Override
	public BaseData copy()
		throws SQLException
	{
		return new BitString(this);
	}

	@Override
	public byte[] getBytes(int sqlType, CharsetConverter converter, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		// Each data byte is an ASCII '0' or '1'; leftover high-order bits fill the first byte.
		int excessBits = length & 7;
		int bytes = length >> 3;
		if (excessBits > 0)
			bytes++;

		byte buf[] = new byte[bytes];
		int dp = 0;
		if (excessBits > 0)
		{
			int decode = 0;
			for (int i = 0; i < excessBits; i++)
			{
				decode = (decode << 1) + (((BaseByteData) this).data[i] - 48);
			}

			buf[dp++] = (byte)decode;
		}

		// For 9 bits '110000001', excessBits 1 puts '1' alone in byte 0 and bp starts at 1, so
		// byte 1 decodes '10000001' to 129, which the cast stores as -127.
		int bp = excessBits;
		for (; dp < bytes; dp++)
		{
			int decode = 0;
			for (int i = 0; i < 8; i++)
				decode = (decode << 1) + (((BaseByteData) this).data[bp++] - 48);

			buf[dp] = (byte)decode;
		}

		return buf;
	}

	@Override
	public String getString(int sqlType, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		int m = sqlType & 0x7fffffff;
		if (m >= length)
			m = length;
		char cbuf[] = new char[m];
		for (int i = 0; i < m; i++)
			cbuf[i] = (char)((BaseByteData) this).data[i];

		String s = new String(cbuf, 0, m);
		return s;
	}

	@Override
	public boolean getBoolean(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return false;
		// Only a one-bit string converts; any byte other than '0' counts as true, and other
		// lengths raise a conversion error.
		if (length != 1)
			throw conversionError(warnings);
		boolean b = ((BaseByteData) this).data[0] != 48;
		return b;
	}

	@Override
	public int getInt(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return 0;
		if (length != 1)
			throw conversionError(warnings);
		int i = ((BaseByteData) this).data[0] != 48 ? 1 : 0;
		return i;
	}
}
