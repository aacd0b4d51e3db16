/*
 * Holds a time-of-day value as total seconds, nanos and an offset in seconds, and converts it to
 * JDBC Time and Timestamp objects, strings and base-library timestamps. getCalendar returns the
 * connection's calendar only when the applyclienttimezone property is set, and null otherwise.
 * That choice decides whether toTime shifts by the calendar's zone and wraps the result into one
 * day. toDateTime instead builds a value on 1 January 1970 in the given calendar or the
 * connection's. Serialization writes the null flag, then seconds, nanos and offset, and
 * deserialize reads them back in the same order.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BufferInput;
import com.ellefen.jdbc.base.BufferOutput;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeValue extends BaseValue implements ValueSetter
{
	/**
	 * Equals 86,400,000 ms; toTime uses it to wrap a shifted time back into a single day.
	 */
	public static final long MILLIS_PER_DAY = 24l*60l*60l*1000l;

	TimeOfDayImpl value;
	/**
	 * Taken from the connection at construction; toDateTime falls back to it when no calendar is
	 * passed.
	 */
	Calendar calendar;
	/**
	 * Number of fraction digits kept by toFormattedString; its arithmetic assumes a value from 0
	 * to 9.
	 */
	short scale;
	/**
	 * Reused across toFormattedString calls and reset to length 0 each time rather than
	 * reallocated.
	 */
	StringBuilder fractionBuffer = null;
	/**
	 * Nine zero digits onto which the nanos are right-aligned.
	 */
	static final String NANOS_SUFFIX = ".000000000";

	TimeValue(BaseConnection conn, int scale)
	{
		super();
		this.connection = conn;
		this.type = 60;
		// Assumes the connection's implementation is a CloudBaseConnection, and fetches the
		// calendar once for each value.
		this.calendar = ((CloudBaseConnection)this.connection.implConnection).getCalendar();
		this.scale = (short)scale;
	}

	@Override
	public void serialize(BufferOutput dout) throws SQLException
	{
		dout.writeBoolean(isNull);
		if (!isNull) 
		{
         dout.writeLong(value.getTotalSeconds());
         dout.writeInt(value.getNanos());
         dout.writeInt(value.getOffsetSeconds());
		}
	}

	@Override
	public void deserialize(BufferInput din) throws SQLException
	{
		isNull = din.readBoolean();
		if (isNull)
		{
		   value = null;
		}
		else
		{
			// Seconds are written as a long but narrowed to an int here.
			int seconds = (int) din.readLong();
			int nanos = din.readInt();
			int tzOffset = din.readInt();
			
			value = new TimeOfDayImpl(seconds, nanos, tzOffset);
		}
	}

	@Override
	public void setValue(Object value) throws SQLException
	{
		if (value == null)
		{
			this.value = null;
			isNull=true;
		}
		else
		{
			isNull=false;
			// Only a TimeOfDayImpl is accepted; any other type throws ClassCastException.
			this.value = (TimeOfDayImpl)value;
		}
	}

	@Override
	public void setNull(int type) throws SQLException
	{
		value = null;
		isNull=true;
	}

	@Override
	public BaseValue copy() throws SQLException
	{
		TimeValue clone = new TimeValue(connection, scale);
		clone.value = value;
		clone.isNull = isNull;
		return clone;
	}

	public Calendar getCalendar()
	{
		Calendar cal = null; //default offset to zero
		// Without applyclienttimezone the result is null, so toTime applies no calendar shift.
		if (this.connection.implConnection.properties.getBoolean("applyclienttimezone")) cal = this.calendar;
		return cal;
	}

	@Override
	public Object getObject() throws SQLException
	{
		if (isNull) return null;

		return toTime(getCalendar());
	}

	@Override
	public String toFormattedString() throws SQLException
	{
		String result = toTime(getCalendar()).toString();
		int nanos = value.getNanos();

		// With zero nanos the plain Time string is returned whatever the scale. With nanos but a
		// scale of 0, the buffer simply copies that string.
		if (nanos > 0)
		{
			if (fractionBuffer == null)
			{
				fractionBuffer = new StringBuilder(100);
			}
			else
			{
				fractionBuffer.setLength(0);
			}
			fractionBuffer.append(result);

			if (scale > 0)
			{
				fractionBuffer.append(NANOS_SUFFIX);
				String nanosStr = String.valueOf(nanos);
				int nanosLen = nanosStr.length();
				// Example: result 10:15:30, nanos 1500000, scale 3. Appending the suffix gives
				// 10:15:30.000000000. Cutting 7 characters and appending 1500000 gives
				// 10:15:30.001500000. Dropping 9-3=6 trailing characters then leaves 10:15:30.001.
				fractionBuffer.setLength(fractionBuffer.length()-nanosLen);
				fractionBuffer.append(nanosStr);
				fractionBuffer.setLength(fractionBuffer.length() - 9 + scale);
			}
			result = fractionBuffer.toString();
		}

		return result;
	}

	@Override
	public String getString(int length, BaseExceptions excs) throws SQLException
	{
		if (isNull) return null;

		try
		{
			// Cut to length characters unless length is -1; failures that are not SQLExceptions
			// become error 6024.
			String result = toFormattedString();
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
			throw excs.createException(6024);
		}
	}

	@Override
	public Time getTime() throws SQLException
	{
		if (isNull) return null;

		return toTime(getCalendar());
	}

	@Override
	public Time getTime(int length, BaseExceptions excs)throws SQLException
	{
		if (isNull) return null;

		try
		{
			return toTime(getCalendar());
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
		if (value == null) return null;

		// Applies no calendar and does not add the stored offset; it only subtracts the JVM
		// default zone's offset at that instant.
		long millis = value.getTotalSeconds()*1000 + value.getNanos()/1000000;
		TimeZone defaultTimezone = TimeZone.getDefault();
		int offset = defaultTimezone.getOffset(millis);
		return new Timestamp(millis-offset);
	}

	@Override
	public Time getTime(int length , Calendar cal, BaseExceptions excs)throws SQLException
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

	private BaseTimestamp toDateTime(Calendar cal)
	{
		if (cal == null)
		{
			cal = calendar;
		}
		// Passes 1 January 1970 with hour and minute 0, the seconds plus offset as the seconds
		// field, and the nanos to BaseTimestamp.
		return new BaseTimestamp(1970, Calendar.JANUARY, 1,
				0,
				0,
				(value.getTotalSeconds() + value.getOffsetSeconds()), value.getNanos(),
				cal);
	}

	private Time toTime(Calendar cal)
	{
		long millis = value.getTotalSeconds()*1000 + value.getNanos()/1000000;

		if (cal != null)
		{
			TimeZone timezone = cal.getTimeZone();
			// The offset is taken at instant 0, so the same shift applies at any time of day.
			// Example: 00:30 (1800000 ms) in a zone at minus one hour gives -1800000, and adding
			// one day yields 84600000, which is 23:30.
			millis += timezone.getOffset(0l);

			// keep the time of day within a single day
			while (millis < 0) millis += MILLIS_PER_DAY;
			while (millis >= MILLIS_PER_DAY) millis -= MILLIS_PER_DAY;
		}

		// The JVM default zone's offset is then subtracted, so the Time prints the computed time
		// of day in that zone.
		TimeZone defaultTimezone = TimeZone.getDefault();
		int offset = defaultTimezone.getOffset(millis);
		return new Time(millis-offset);
	}

	@Override
	public void copyFrom(BaseValue other) throws SQLException
	{
		super.copyFrom(other);
		if (isNull)
		{
			value = null;
		}	
		else if (other instanceof TimeValue)
		{
			value = ((TimeValue)other).value;
		}
		else
		{
			// For any other kind of value, the source's Time millis are split into whole seconds
			// plus the millisecond remainder as nanos, with no offset. For example, 5025 ms gives
			// 5 seconds and 25000000 nanos.
			Time tstmp = other.getTime(-9999, connection.getExceptionFactory());
			long millis = tstmp.getTime();
			int seconds = (int)(millis/1000);
			int nanos = (int)((millis - (seconds*1000))*1000000);
			value = new TimeOfDayImpl(seconds, nanos);
		}

		// After copying, the type code becomes 12, not the 60 set by the constructor.
		type = 12;
	}

}
