/*
 * Holds one Java object set by an application, together with its kind number, and converts it
 * whenever a getter asks for another form. The numeric and boolean getters look at the object's
 * class first: Boolean and Number are handled here and anything else falls back to BaseValue. The
 * string and byte getters choose by kind or class. Binary kinds become "\x" text. Streams, Clobs
 * and Blobs are read whole. Any other object is turned into bytes through its string form.
 * setObject is the only writer of the object, and it resets the cache fields inherited from
 * BaseValue.
 */
package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.ByteDecoder;
import com.ellefen.sforce.util.HexUtil;
import com.ellefen.sforce.util.ReaderInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A value set by an application: a Java object of one of the kinds of BaseValue (1 Byte ... 19 Blob), converted
 * on each get. Streams (kinds 14, 15 and 18) are read once.
 */
public class GenericBuffer extends BaseValue
{
	static String footprint = "$Revision$";

	/**
	 * The value exactly as it was set; null stands for SQL NULL, and isNull mirrors it after each
	 * setObject.
	 */
	private Object object;

	protected GenericBuffer()
	{
	}

	public GenericBuffer(BaseConnection connection, int type)
	{
		super(connection, type);
	}

	public GenericBuffer(BaseConnection connection, int type, Object object)
	{
		super(connection, type);
		setObject(type, object);
	}

	/**
	 * Clearing cacheValid and cachedValue keeps a conversion cached for the previous object from
	 * being returned for the new one.
	 */
	public void setObject(int type, Object object)
	{
		this.type = type;
		this.object = object;
		isNull = object == null;
		cacheValid = false;
		cachedValue = null;
	}

	@Override
	public Object getObject()
	{
		return object;
	}

	@Override
	public String getString(int maxLength, BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		String s;
		try
		{
			switch (type)
			{
				// Kinds 2 and 19 are written as "\x" followed by HexUtil.toHex of each byte, the
				// same text that LargeObject.getString produces.
				case 2:
				case 19:
				{
					byte[] b = getBytes(-1, null, errors);
					StringBuilder sb = new StringBuilder("\\x");
					for (byte x : b)
						sb.append(HexUtil.toHex(x));
					s = sb.toString();
					break;
				}
				case 8:
					// toPlainString avoids exponent notation, so 1E+3 gives "1000".
					s = ((BigDecimal) object).toPlainString();
					break;
				// The whole stream is read here, so the value is consumed and a later get sees
				// only what remains in the stream.
				case 14:
					s = new String(readAll((InputStream) object), StandardCharsets.UTF_8);
					break;
				case 15:
					s = new String(readAll((InputStream) object), StandardCharsets.US_ASCII);
					break;
				case 16:
					// Clob positions start at 1, so this takes the full text.
					s = ((Clob) object).getSubString(1, (int) ((Clob) object).length());
					break;
				case 18:
					s = readAll((Reader) object);
					break;
				default:
					s = object.toString();
			}
		}
		catch (IOException e)
		{
			throw exceptions(errors).createException(e);
		}
		// A negative maxLength means no limit; otherwise "abcdef" with maxLength 3 gives "abc".
		return maxLength >= 0 && s.length() > maxLength ? s.substring(0, maxLength) : s;
	}

	@Override
	public boolean getBoolean(BaseExceptions errors) throws SQLException
	{
		if (object instanceof Boolean)
			return (Boolean) object;
		if (object instanceof Number)
			return ((Number) object).doubleValue() != 0;
		return super.getBoolean(errors);
	}

	@Override
	public long getLong(BaseExceptions errors) throws SQLException
	{
		if (object instanceof Boolean)
			return (Boolean) object ? 1 : 0;
		if (object instanceof BigDecimal)
		{
			try
			{
				// The fraction is cut toward zero before the exact conversion: 12.9 gives 12 and
				// -12.9 gives -12. A value outside the long range raises 6104.
				return ((BigDecimal) object).setScale(0, java.math.RoundingMode.DOWN).longValueExact();
			}
			catch (ArithmeticException e)
			{
				throw exceptions(errors).createException(6104);
			}
		}
		if (object instanceof Number)
			return ((Number) object).longValue();
		return super.getLong(errors);
	}

	@Override
	public double getDouble(BaseExceptions errors) throws SQLException
	{
		if (object instanceof Boolean)
			return (Boolean) object ? 1 : 0;
		if (object instanceof Number)
			return ((Number) object).doubleValue();
		return super.getDouble(errors);
	}

	@Override
	public BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException
	{
		if (object instanceof BigDecimal)
			return (BigDecimal) object;
		if (object instanceof Boolean)
			return BigDecimal.valueOf((Boolean) object ? 1 : 0);
		// BigDecimal.valueOf(double) goes through Double.toString, so a Double 0.1 gives 0.1
		// rather than its full binary expansion.
		if (object instanceof Float || object instanceof Double)
			return BigDecimal.valueOf(((Number) object).doubleValue());
		if (object instanceof Number)
			return BigDecimal.valueOf(((Number) object).longValue());
		return super.getBigDecimal(errors);
	}

	@Override
	public byte[] getBytes(int maxLength, ByteDecoder codec, BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		byte[] b;
		try
		{
			// A byte array is returned as it is. A Blob is read whole from position 1 and an
			// InputStream is read to its end. Any other object is encoded from its string form
			// with the given codec.
			if (object instanceof byte[])
				b = (byte[]) object;
			else if (object instanceof Blob)
				b = ((Blob) object).getBytes(1, (int) ((Blob) object).length());
			else if (object instanceof InputStream)
				b = readAll((InputStream) object);
			else
				b = stringToBytes(getString(-1, errors), codec, errors);
		}
		catch (IOException e)
		{
			throw exceptions(errors).createException(e);
		}
		// The array is copied only when it is longer than maxLength.
		return maxLength >= 0 && b.length > maxLength ? java.util.Arrays.copyOf(b, maxLength) : b;
	}

	@Override
	public BaseTimestamp getPgObject(int hint, BaseExceptions errors) throws SQLException
	{
		if (isNull)
			return null;
		if (object instanceof java.util.Date)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime((java.util.Date) object);
			// A Timestamp keeps its own nanoseconds; any other Date gets its milliseconds scaled,
			// so 250 ms gives 250000000.
			int nanos = object instanceof Timestamp ? ((Timestamp) object).getNanos()
					: cal.get(Calendar.MILLISECOND) * 1000000;
			BaseTimestamp ts = new BaseTimestamp(cal, nanos);
			// For a Time, the value is rebuilt from the time of day alone, with the nanoseconds
			// padded to nine digits before parsing.
			if (object instanceof Time)
				return BaseTimestamp.parse(ts.getHour() + ":" + ts.getMinute() + ":" + ts.getSecond() + "."
						+ String.format("%09d", nanos));
			return ts;
		}
		return super.getPgObject(hint, errors);
	}

	@Override
	public Date getDate(int maxLength, Calendar cal, BaseExceptions errors) throws SQLException
	{
		// The object is returned unchanged only when no Calendar is given; with a Calendar,
		// BaseValue does the conversion.
		if (object instanceof Date && cal == null)
			return (Date) object;
		return super.getDate(maxLength, cal, errors);
	}

	@Override
	public Time getTime(int maxLength, Calendar cal, BaseExceptions errors) throws SQLException
	{
		if (object instanceof Time && cal == null)
			return (Time) object;
		return super.getTime(maxLength, cal, errors);
	}

	@Override
	public Timestamp getTimestamp(Calendar cal, BaseExceptions errors) throws SQLException
	{
		if (object instanceof Timestamp && cal == null)
			return (Timestamp) object;
		return super.getTimestamp(cal, errors);
	}

	@Override
	public Timestamp getTimestamp(int maxLength, BaseExceptions errors) throws SQLException
	{
		// maxLength plays no part here; this is the Calendar-less getTimestamp.
		return getTimestamp((Calendar) null, errors);
	}

	@Override
	public InputStream getBinaryStream() throws SQLException
	{
		if (object instanceof InputStream)
			return (InputStream) object;
		if (object instanceof Blob)
			return ((Blob) object).getBinaryStream();
		return super.getBinaryStream();
	}

	@Override
	public InputStream getBinaryStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow)
			throws SQLException
	{
		// A Reader is wrapped as bytes by ReaderInputStream. A stream is handed out as it is, so
		// the caller's reads consume the value.
		if (object instanceof Reader)
			return new ReaderInputStream((Reader) object);
		if (object instanceof InputStream)
			return (InputStream) object;
		return super.getBinaryStream(maxLength, con, errors, advanceRow);
	}

	@Override
	public Reader getCharacterStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow)
			throws SQLException
	{
		if (isNull)
			return null;
		if (object instanceof Reader)
			return (Reader) object;
		if (object instanceof Clob)
			return ((Clob) object).getCharacterStream();
		// Kind 15 is an ASCII stream and is decoded as US-ASCII. Other objects are given as their
		// string form, cut to maxLength.
		if (type == 15)
			return new InputStreamReader((InputStream) object, StandardCharsets.US_ASCII);
		return new StringReader(getString(maxLength, errors));
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		return in.readAllBytes();
	}

	private static String readAll(Reader in) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		// The loop ends when read returns -1 at the end of the stream.
		while ((n = in.read(buf)) > 0)
			sb.append(buf, 0, n);
		return sb.toString();
	}

	@Override
	public Clob getClob(BaseConnection con, BaseExceptions errors) throws SQLException
	{
		if (object instanceof Clob)
			return (Clob) object;
		return super.getClob(con, errors);
	}

	@Override
	public Blob getBlob(BaseConnection con, BaseExceptions errors) throws SQLException
	{
		if (object instanceof Blob)
			return (Blob) object;
		// A value that is not a Blob is copied into a BaseBlob through its bytes, so later changes
		// to the Blob do not reach this value.
		return isNull ? null : new BaseBlob(getBytes(-1, null, errors), con);
	}
}
