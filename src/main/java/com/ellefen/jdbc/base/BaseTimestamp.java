package com.ellefen.jdbc.base;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A date and time of day with nanoseconds, as text gives it: "yyyy-mm-dd", "hh:mm:ss", or both, with up to nine
 * fraction digits, an optional zone offset (+hh, +hh:mm, +hh:mm:ss) and an optional " BC". The month is 0-based,
 * as in Calendar. Without an offset the fields are local times of the calendar they are converted with.
 */
public class BaseTimestamp
{
	static String footprint = "$Revision$";

	private int year = 1970, month, day = 1, hour, minute, second, nanos;
	private boolean hasOffset;
	private int offsetSeconds;

	public BaseTimestamp(Calendar cal, int nanos)
	{
		year = cal.get(Calendar.YEAR);
		if (cal.get(Calendar.ERA) == java.util.GregorianCalendar.BC)
			year = 1 - year;
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);
		second = cal.get(Calendar.SECOND);
		this.nanos = nanos;
	}

	/**
	 * The date and time of the fields given, put in order as the calendar (the default one for null) does: a
	 * second of 3600 is an hour later.
	 */
	public BaseTimestamp(int year, int month, int day, int hour, int minute, int second, int nanos, Calendar cal)
	{
		this(fields(year, month, day, hour, minute, second, cal), nanos);
	}

	private static Calendar fields(int year, int month, int day, int hour, int minute, int second, Calendar cal)
	{
		Calendar c = cal != null ? (Calendar) cal.clone() : Calendar.getInstance();
		c.clear();
		c.setLenient(true);
		c.set(year, month, day, hour, minute, second);
		c.getTimeInMillis();
		return c;
	}

	private BaseTimestamp()
	{
	}

	/**
	 * The text "yyyy-mm-dd hh:mm:ss" with scale (0 to 9) fraction digits after a point when scale is above 0;
	 * buffer is room to write it in (a new one when it is too small).
	 */
	public String format(char[] buffer, int scale)
	{
		int n = 19 + (scale > 0 ? scale + 1 : 0);
		char[] b = buffer != null && buffer.length >= n + 1 ? buffer : new char[n + 1];
		int p = 0;
		int y = year;
		if (y < 0)
		{
			b[p++] = '-';
			y = -y;
		}
		p = digits(b, p, y, 4);
		b[p++] = '-';
		p = digits(b, p, month + 1, 2);
		b[p++] = '-';
		p = digits(b, p, day, 2);
		b[p++] = ' ';
		p = digits(b, p, hour, 2);
		b[p++] = ':';
		p = digits(b, p, minute, 2);
		b[p++] = ':';
		p = digits(b, p, second, 2);
		if (scale > 0)
		{
			b[p++] = '.';
			int frac = nanos;
			for (int i = 9; i > Math.min(scale, 9); i--)
				frac /= 10;
			p = digits(b, p, frac, Math.min(scale, 9));
		}
		return new String(b, 0, p);
	}

	private static int digits(char[] b, int p, int value, int width)
	{
		for (int i = width - 1; i >= 0; i--, value /= 10)
			b[p + i] = (char) ('0' + value % 10);
		return p + width;
	}

	public String toString(int scale)
	{
		return format(null, scale);
	}

	public static BaseTimestamp valueOf(String text, BaseConnection connection) throws SQLException
	{
		try
		{
			return parseText(text);
		}
		catch (RuntimeException e)
		{
			SQLException se = (connection != null ? connection.getExceptionFactory() : new BaseExceptions("base"))
					.createException(6024);
			se.initCause(e);
			throw se;
		}
	}

	public static BaseTimestamp parse(String text) throws SQLException
	{
		try
		{
			return parseText(text);
		}
		catch (RuntimeException e)
		{
			throw new SQLException("Not a date or time: " + text, "22007", e);
		}
	}

	private static BaseTimestamp parseText(String text)
	{
		BaseTimestamp t = new BaseTimestamp();
		String s = text.trim();
		boolean bc = s.endsWith(" BC");
		if (bc)
			s = s.substring(0, s.length() - 3);
		int pos = 0;
		int dash = s.indexOf('-', 1);
		if (dash > 0 && dash < s.indexOf(':') || s.indexOf(':') < 0)
		{
			// a date part
			int dash2 = s.indexOf('-', dash + 1);
			int end = s.indexOf(' ', dash2);
			if (end < 0)
				end = s.indexOf('T', dash2) > 0 ? s.indexOf('T', dash2) : s.length();
			t.year = Integer.parseInt(s.substring(0, dash));
			t.month = Integer.parseInt(s.substring(dash + 1, dash2)) - 1;
			t.day = Integer.parseInt(s.substring(dash2 + 1, end));
			if (bc)
				t.year = 1 - t.year;
			pos = end + 1;
		}
		if (pos < s.length())
		{
			// a time part, maybe with a fraction and a zone offset
			int zone = pos;
			while (zone < s.length() && s.charAt(zone) != '+' && s.charAt(zone) != '-')
				zone++;
			String time = s.substring(pos, zone);
			String[] hms = time.split(":");
			t.hour = Integer.parseInt(hms[0]);
			t.minute = Integer.parseInt(hms[1]);
			String sec = hms.length > 2 ? hms[2] : "0";
			int dot = sec.indexOf('.');
			if (dot >= 0)
			{
				String frac = (sec.substring(dot + 1) + "000000000").substring(0, 9);
				t.nanos = Integer.parseInt(frac);
				sec = sec.substring(0, dot);
			}
			t.second = Integer.parseInt(sec);
			if (zone < s.length())
			{
				int sign = s.charAt(zone) == '-' ? -1 : 1;
				String[] parts = s.substring(zone + 1).split(":");
				int secs = Integer.parseInt(parts[0]) * 3600;
				if (parts.length > 1)
					secs += Integer.parseInt(parts[1]) * 60;
				if (parts.length > 2)
					secs += Integer.parseInt(parts[2]);
				t.hasOffset = true;
				t.offsetSeconds = sign * secs;
			}
		}
		return t;
	}

	public int getYear() { return year; }
	public int getMonth() { return month; }
	public int getDay() { return day; }
	public int getHour() { return hour; }
	public int getMinute() { return minute; }
	public int getSecond() { return second; }
	public int getNanos() { return nanos; }

	/**
	 * Milliseconds since the epoch: at the text's zone offset when it has one, else in the calendar's zone (the
	 * default zone for a null calendar).
	 */
	public long getMillis(Calendar cal)
	{
		Calendar c;
		if (hasOffset)
		{
			c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			c.clear();
			c.set(Calendar.ZONE_OFFSET, 0);
		}
		else
		{
			c = cal != null ? (Calendar) cal.clone() : Calendar.getInstance();
			c.clear();
		}
		if (year <= 0)
		{
			c.set(Calendar.ERA, java.util.GregorianCalendar.BC);
			c.set(Calendar.YEAR, 1 - year);
		}
		else
			c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, nanos / 1000000);
		return c.getTimeInMillis() - (hasOffset ? offsetSeconds * 1000L : 0);
	}

	public long getMillis()
	{
		return getMillis(null);
	}

	public Timestamp toTimestamp(Calendar cal)
	{
		Timestamp ts = new Timestamp(getMillis(cal));
		ts.setNanos(nanos);
		return ts;
	}

	public Date toDate(Calendar cal)
	{
		Calendar c = cal != null ? (Calendar) cal.clone() : Calendar.getInstance();
		c.setTimeInMillis(getMillis(cal));
		int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH), d = c.get(Calendar.DAY_OF_MONTH);
		c.clear();
		c.set(y, m, d);
		return new Date(c.getTimeInMillis());
	}

	public Time toTime(Calendar cal)
	{
		Calendar c = cal != null ? (Calendar) cal.clone() : Calendar.getInstance();
		c.setTimeInMillis(getMillis(cal));
		int h = c.get(Calendar.HOUR_OF_DAY), mi = c.get(Calendar.MINUTE), s = c.get(Calendar.SECOND);
		int ms = c.get(Calendar.MILLISECOND);
		c.clear();
		c.set(1970, 0, 1, h, mi, s);
		c.set(Calendar.MILLISECOND, ms);
		return new Time(c.getTimeInMillis());
	}
}
