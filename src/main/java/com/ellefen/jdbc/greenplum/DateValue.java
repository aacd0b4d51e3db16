/*
 * Holds a date as its 'yyyy-mm-dd' text bytes and turns it into a string, bytes, a java.sql.Date
 * or a Timestamp. The date getters first run parseFields, which fills year, month and dayOfMonth
 * and marks the value parsed. They then clear a Calendar and set those fields on it, so the result
 * is midnight of that day in the calendar's zone. Without a caller's calendar, one Calendar for
 * the default time zone and locale is created lazily and reused.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.greenplumutil.CharsetConverter;
import com.ellefen.jdbc.greenplumbase.BaseData;
import com.ellefen.jdbc.greenplumbase.BaseByteData;
import com.ellefen.jdbc.greenplumbase.BaseImplConnection;
import com.ellefen.jdbc.greenplumbase.BaseExceptions;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class DateValue extends ByteArrayValue
{
	private static String footprint = "$Revision: #5 $";

	public DateValue(GreenplumImplConnection connection, int m)
	{
		super(((BaseImplConnection) connection).implContext, 157, m);
	}

	/**
	 * Copies only the first length bytes into a buffer of the source's capacity; year, month,
	 * dayOfMonth and the cached calendar are not copied.
	 */
	public DateValue(DateValue src)
	{
		super(((BaseData) src).context, 157, ((BaseByteData) src).data.length);
		super.length = ((BaseByteData) src).length;
		if (super.length > 0)
			System.arraycopy(((BaseByteData) src).data, 0, ((BaseByteData) this).data, 0, ((BaseByteData) src).length);
		((BaseData) this).isNull = ((BaseData) src).isNull;
	}

	@Override
	public BaseData copy()
		throws SQLException
	{
		return new DateValue(this);
	}

	final Calendar getCalendar()
	{
		if (calendar == null)
			calendar = createCalendar();
		return calendar;
	}

	final Calendar createCalendar()
	{
		Calendar c = Calendar.getInstance();
		return c;
	}

	// Parses the "yyyy-mm-dd" text once into year, month and day.
	final void parseFields()
	{
		// The parsed flag lives in the superclass; once it is set, later calls reuse the stored
		// fields without rereading data.
		if (super.parsed)
			return;
		int i = 0;
		year = 0;
		// Year and month digits run up to each '-' byte, so the text must hold two separators; the
		// day takes every digit left up to length.
		for (; ((BaseByteData) this).data[i] != 45; i++)
			year = year * 10 + (((BaseByteData) this).data[i] - 48);

		i++;
		month = 0;
		for (; ((BaseByteData) this).data[i] != 45; i++)
			month = month * 10 + (((BaseByteData) this).data[i] - 48);

		i++;
		dayOfMonth = 0;
		for (; i < super.length; i++)
			dayOfMonth = dayOfMonth * 10 + (((BaseByteData) this).data[i] - 48);

		super.parsed = true;
	}

	@Override
	public String getString(int m, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		int limit = m & 0x7fffffff;
		if (limit >= (m = super.length))
			limit = m;
		char cbuf[] = new char[limit];
		for (int i = 0; i < limit; i++)
			cbuf[i] = (char)((BaseByteData) this).data[i];

		String s = new String(cbuf, 0, limit);
		return s;
	}

	@Override
	public byte[] getBytes(int m, CharsetConverter converter, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		try
		{
			if (m != -1 && super.length > m)
				m = m;
			else
				m = super.length;
			byte b[] = new byte[m];
			System.arraycopy(((BaseByteData) this).data, 0, b, 0, m);
			return b;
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
		parseFields();
		Calendar calendar = getCalendar();
		calendar.clear();
		// Calendar months count from 0, so a parsed month of 7 is set as 6; clear first zeroes any
		// time fields left from earlier use of the shared calendar.
		calendar.set(year, month - 1, dayOfMonth);
		return new Date(calendar.getTimeInMillis());
	}

	@Override
	public Date getDate(int sqlType, Calendar calendar, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		parseFields();
		// The caller's calendar is cleared and changed in place, so its time zone decides the
		// instant returned.
		calendar.clear();
		calendar.set(year, month - 1, dayOfMonth);
		return new Date(calendar.getTimeInMillis());
	}

	@Override
	public Timestamp getTimestamp(BaseExceptions warnings)
	{
		if (((BaseData) this).isNull)
			return null;
		parseFields();
		Calendar calendar = getCalendar();
		calendar.clear();
		calendar.set(year, month - 1, dayOfMonth);
		return new Timestamp(calendar.getTimeInMillis());
	}

	@Override
	public Timestamp getTimestamp(Calendar calendar, BaseExceptions warnings)
		throws SQLException
	{
		if (((BaseData) this).isNull)
			return null;
		parseFields();
		calendar.clear();
		calendar.set(year, month - 1, dayOfMonth);
		return new Timestamp(calendar.getTimeInMillis());
	}

	private Calendar calendar;
	int year;
	int month;
	int dayOfMonth;
}
