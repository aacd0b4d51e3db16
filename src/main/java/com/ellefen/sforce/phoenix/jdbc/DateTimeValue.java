/*
 * Holds a date-time value and turns its stored timestamp into JDBC Time, Date and Timestamp
 * objects, base-library timestamps and strings. Most getters return null when isNull is set and
 * otherwise delegate to toDateTime, toTime or toDate, which do the offset arithmetic. The checked
 * getters rethrow SQLException and turn any other failure into error 6024 from the supplied
 * exception factory. When no calendar is given, toDateTime borrows one from getDefaultCalendar and
 * clears it first, so that calendar's earlier fields never carry over. The type code is 60 after
 * construction and 13 after copyFrom.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.jdbc.base.BaseValue;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date-and-time value whose timestamp holds seconds, nanos and an offset in seconds. Conversions
 * add the offset, then subtract the offset of the given calendar's zone (else the JVM default zone's)
 * at that instant.
 */
public class DateTimeValue extends TemporalValue
{

	/**
	 * Passed to BaseTimestamp's formatting by toFormattedString and getString.
	 */
	int scale;
	/**
	 * Scratch buffer of 40 chars, created on first use by getString and reused after that.
	 */
	char[] charBuffer;

	DateTimeValue(BaseConnection connection,int scale)
	{
		super(connection, 60);
		this.scale = scale;
	}

	@Override
	public Object getObject() throws java.sql.SQLException
	{
		if (isNull) return null;
		return toDateTime(null);
	}


	@Override
	public String toFormattedString() throws SQLException
	{
		return toDateTime(null).toString(scale);
	}


	@Override
	public String getString(int length, BaseExceptions excs) throws SQLException
	{
		if (isNull) return null;

		try
		{
			BaseTimestamp dateTime = toDateTime(null);
			if (charBuffer == null)
			{
				charBuffer = new char[32 + 8];
			}
			String result = dateTime.format(charBuffer, scale);

			// A length of -1 means no limit; any other length cuts the text to that many
			// characters.
			if (length != -1 && result.length() > length)
			{
				result = result.substring(0, length);
			}
			return result;
		}
		catch(Exception e)
		{
			if (e instanceof SQLException)
			{
				throw (SQLException)e;
			}
			// Any failure that is not already an SQLException is reported as error 6024.
			throw excs.createException(6024);
		}
	}


	@Override
	public Time getTime() throws SQLException
	{
		if (isNull) return null;
		return toTime(null);
	}


	@Override
	public Time getTime(int length, BaseExceptions excs)throws SQLException
	{
		if (isNull) return null;

		try
		{
			return toTime(null);
		}
		catch(Exception e)
		{
			if (e instanceof SQLException)
			{
				throw (SQLException)e;
			}
			throw excs.createException(6024);
		}
	}


	@Override
	public Time getTime(int paramIndex, Calendar cal, BaseExceptions excs)throws SQLException
	{
		if (isNull) return null;

		try
		{
			return toTime(cal);
		}
		catch(Exception e)
		{
			if (e instanceof SQLException)
			{
				throw (SQLException)e;
			}
			throw excs.createException(6024);
		}
	}


	public BaseTimestamp getDateTimeValue()throws SQLException
    {
		if (isNull) return null;
		return toDateTime(null);
	}


	@Override
	public BaseTimestamp getPgObject(int length, BaseExceptions excs) throws SQLException
	{
		if (isNull) return null;

		try
		{
			return toDateTime(null);
		}
		catch(Exception e)
		{
			if (e instanceof SQLException)
			{
				throw (SQLException)e;
			}
			throw excs.createException(6024);
		}
	}


	public BaseTimestamp getDateTimeValue(int paramIndex, Calendar cal, BaseExceptions excs) throws SQLException
	{
		if (isNull) return null;

		try
		{
			return toDateTime(cal);
		}
		catch(Exception e)
		{
			if (e instanceof SQLException)
			{
				throw (SQLException)e;
			}
			throw excs.createException(6024);
		}
	}


	@Override
	public Timestamp getTimestamp(BaseExceptions excs) throws SQLException
	{
		// Checks the timestamp field itself rather than isNull.
		if (timestamp == null) return null;

		// Example: seconds 3600 and offset 7200 give millis 10800000, and a default zone at plus
		// one hour turns that into 7200000. The nanos are copied only when nonzero, because millis
		// here is always whole seconds.
		long millis = (timestamp.getSeconds()+timestamp.getOffsetSeconds())*1000L;
		TimeZone defaultTimezone = TimeZone.getDefault();
		int offset = defaultTimezone.getOffset(millis);
		Timestamp localTimestamp = new Timestamp(millis-offset);
		if (timestamp.getNanos() != 0)
		{
			localTimestamp.setNanos(timestamp.getNanos());
		}
		return localTimestamp;
	}


	@Override
	public BaseValue copy() throws SQLException
	{
		// The copy shares the same timestamp object rather than a duplicate.
		DateTimeValue newValue = new DateTimeValue(connection,scale);
		newValue.timestamp = this.timestamp;
		newValue.isNull = this.isNull;
		return newValue;
	}

	@Override
	protected Date toDate(Calendar cal)
	{
		// Uses the JVM default zone and drops the nanos; the calendar argument is not read.
		long millis = (timestamp.getSeconds()+timestamp.getOffsetSeconds())*1000L;
		TimeZone defaultTimezone = TimeZone.getDefault();

		int offset = defaultTimezone.getOffset(millis);
		return new Date(millis-offset);
	}

	private Time toTime(Calendar cal)
	{
		long millis = (timestamp.getSeconds()+timestamp.getOffsetSeconds())*1000L;
		// Nanos are truncated to whole milliseconds, so 1999999 nanos add 1 ms.
		millis += (timestamp.getNanos()/1000000);
		TimeZone defaultTimezone = cal != null ? cal.getTimeZone() : TimeZone.getDefault();

		int offset = defaultTimezone.getOffset(millis);
		return new Time(millis-offset);
	}

	BaseTimestamp toDateTime(Calendar cal) throws SQLException
	{
		if (cal == null)
		{
			cal = getDefaultCalendar();
		}
		// Cleared because the default calendar can be handed out again, and its earlier fields
		// must not leak into this value.
		cal.clear();

		long millis = timestamp.getSeconds()*1000L;
		int offset = cal.getTimeZone().getOffset(millis);
		cal.setTimeInMillis(millis);
		// Starts from the UTC seconds, then shifts by the stored offset minus the calendar zone's
		// offset. For example, an offset of 3600 in a UTC calendar adds 3600000 ms.
		cal.add(Calendar.MILLISECOND, timestamp.getOffsetSeconds()*1000-offset);
		return new BaseTimestamp(cal,timestamp.getNanos());
	}

	@Override
	public void copyFrom(BaseValue other) throws SQLException
	{
		super.copyFrom(other);
		// After copying, the type code changes from the constructor's 60 to 13.
		this.type = 13;
	}

}
