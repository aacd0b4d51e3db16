/*
 * Holds character data as raw bytes, with the charset converter taken from the connection, and
 * serves it through the JDBC getters. Every getter returns null or zero for a SQL NULL. Otherwise
 * most go through getString, which decodes the bytes, and then parse the result, while the stream
 * getters and the raw-bytes object path read the stored bytes directly. Parsing failures are
 * wrapped into a SQLException from warnings with the original cause, while SQLExceptions pass
 * through unchanged.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.greenplumutil.CharsetConverter;
import com.ellefen.greenplumutil.ConversionException;
import com.ellefen.jdbc.greenplumbase.BaseConnection;
import com.ellefen.jdbc.greenplumbase.BaseData;
import com.ellefen.jdbc.greenplumbase.BaseByteData;
import com.ellefen.jdbc.greenplumbase.BaseImplConnection;
import com.ellefen.jdbc.greenplumbase.BaseExceptions;
import com.ellefen.jdbc.greenplumbase.BaseTimestamp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;

public class TextValue extends ByteArrayValue
{
	private static String footprint = "$Revision: #6 $";

	/**
	 * Decoder for data; copies and assign share this same converter instance rather than making a
	 * new one.
	 */
	CharsetConverter converter;

	public TextValue(TextValue src)
	{
		super(((BaseData) src).context, ((BaseData) src).typeCode, ((BaseByteData) src).data.length);
		length = src.length;
		if (length > 0)
			System.arraycopy(((BaseByteData) src).data, 0, ((BaseByteData) this).data, 0, src.length);
		((BaseData) this).isNull = ((BaseData) src).isNull;
		converter = src.converter;
	}

	public TextValue(GreenplumImplConnection connection, int m)
	{
		super(((BaseImplConnection) connection).implContext, 168, m);
		converter = connection.charsets.getConverter();
	}

	/**
	 * Lets callers choose the type code vc in place of the default used by the two-argument
	 * constructor.
	 */
	public TextValue(GreenplumImplConnection connection, int vc, int m)
	{
		super(((BaseImplConnection) connection).implContext, vc, m);
		converter = connection.charsets.getConverter();
	}

	@Override
	public void assign(BaseData src)
		throws SQLException
	{
		super.assign(src);
		// The cast requires src to be a TextValue; any other BaseData fails here after the base
		// assign has already run.
		converter = ((TextValue) src).converter;
	}

	@Override
	public BaseData copy()
		throws SQLException
	{
		return new TextValue(this);
	}

	@Override
	public String getString(int m, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;

		// Clearing the sign bit turns the -1 passed by the other getters into Integer.MAX_VALUE,
		// which means decode everything with no limit.
		m &= 0x7fffffff;
		if (m == 0x7fffffff)
		{
			try
			{
				return converter.decode(((BaseByteData) this).data, 0, length);
			}
			catch(ConversionException re)
			{
				throw warnings.getException(re);
			}
		}

		try
		{
			String s = converter.decode(((BaseByteData) this).data, 0, length);
			// The limit counts decoded characters, not bytes: with m 3 the text 'abcdef' comes
			// back as 'abc', and text shorter than m is returned whole.
			if (m < s.length())
				s = s.substring(0, m);
			return s;
		}
		catch(ConversionException re)
		{
			throw warnings.getException(re);
		}
	}

	@Override
	public BigDecimal getBigDecimal(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;

		try
		{
			String s = getString(-1, warnings);
			// Surrounding spaces are trimmed, so ' 12.50 ' parses to 12.50; a
			// NumberFormatException becomes the wrapped SQLException below.
			return new BigDecimal(s.trim());
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public boolean getBoolean(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return false;

		String s = getString(-1, warnings).trim();
		// Matching ignores case and surrounding spaces, so ' T ' is true and 'No' raises an
		// exception.
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("1"))
			return true;
		if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("0"))
			return false;
		else
			throw warnings.getException(0x1788);
	}

	@Override
	public byte getByte(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return 0;

		try
		{
			String s = getString(-1, warnings).trim();
			// Values outside -128..127, such as '300', fail to parse and are reported as a
			// conversion error.
			return Byte.parseByte(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public byte[] getBytes(int sqlType, CharsetConverter converter, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		// The decoded text is turned into bytes by stringToBytes with the converter passed in,
		// then cut to sqlType bytes unless sqlType is -1; with a limit of 4, a 6-byte result keeps
		// its first 4 bytes.
		byte buf[] = stringToBytes(getString(-1, warnings), converter, warnings);
		if (sqlType != -1 && buf.length > sqlType)
		{
			byte truncated[] = new byte[sqlType];
			System.arraycopy(buf, 0, truncated, 0, sqlType);
			buf = truncated;
		}
		return buf;
	}

	@Override
	public short getShort(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return 0;

		try
		{
			String s = getString(-1, warnings).trim();
			return Short.parseShort(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public int getInt(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return 0;

		try
		{
			String s = getString(-1, warnings).trim();
			// Integer.parseInt rejects decimals, so '1.0' is a conversion error rather than 1.
			return Integer.parseInt(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public long getLong(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return 0L;

		try
		{
			String s = getString(-1, warnings).trim();
			return parseLong(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public float getFloat(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return 0.0F;

		try
		{
			String s = getString(-1, warnings).trim();
			return Float.parseFloat(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public double getDouble(BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return 0.0D;

		try
		{
			// Unlike the other numeric getters, this one hands the text to parseDouble without
			// trimming it.
			String s = getString(-1, warnings);
			return parseDouble(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public Date getDate(int sqlType, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;

		try
		{
			String s = getString(-1, warnings).trim();
			// Date.valueOf needs the yyyy-[m]m-[d]d form; anything else throws
			// IllegalArgumentException, which is reported as a conversion error.
			return Date.valueOf(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public Time getTime(int sqlType, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;

		try
		{
			String s = getString(-1, warnings).trim();
			// Time.valueOf accepts only hh:mm:ss, so text with fractional seconds fails as a
			// conversion error.
			return Time.valueOf(s);
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public BaseTimestamp getBaseTimestamp(int bpc, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		String s = getString(-1, warnings);
		// Any bpc other than -9999 parses the untrimmed text against this value's context, and
		// exceptions from that path are not wrapped; -9999 trims first and wraps non-SQL failures.
		if (bpc != -9999)
			return BaseTimestamp.parse(s, ((BaseData) this).context);
		try
		{
			return BaseTimestamp.parse(s.trim());
		}
		catch(SQLException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(e);
			throw e2;
		}
	}

	@Override
	public InputStream getAsciiStream(int sqlType, BaseConnection connection, BaseExceptions warnings, boolean relaxed)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;

		try
		{
			// Both stream getters wrap only the first length bytes of data and hand that stream to
			// the converter.
			ByteArrayInputStream is = new ByteArrayInputStream(((BaseByteData) this).data, 0, length);
			return converter.toInputStream(is);
		}
		catch(ConversionException re)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(re);
			throw e2;
		}
	}

	@Override
	public Reader getCharacterStream(int sqlType, BaseConnection connection, BaseExceptions warnings, boolean relaxed)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;

		try
		{
			ByteArrayInputStream is = new ByteArrayInputStream(((BaseByteData) this).data, 0, length);
			return converter.toReader(is);
		}
		catch(ConversionException re)
		{
			SQLException e2 = warnings.getException(0x1788);
			e2.initCause(re);
			throw e2;
		}
	}

	@Override
	public Object getObject(int pTypeDesc, int sqlType, int maxFieldSize, BaseConnection connection, BaseExceptions warnings)
		throws SQLException
	{
		// -999 asks for the raw, unconverted bytes
		if (pTypeDesc == -999)
		{
			// Returns a fresh copy of the stored bytes so the caller cannot change this value's
			// buffer; every other pTypeDesc goes to the superclass.
			byte buf[] = new byte[length];
			System.arraycopy(((BaseByteData) this).data, 0, buf, 0, length);
			return ((Object) (buf));
		} else
		{
			return super.getObject(pTypeDesc, sqlType, maxFieldSize, connection, warnings);
		}
	}
}
