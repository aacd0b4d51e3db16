package com.ellefen.jdbc.base;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * The literal of a {t '...'} (TIME), {d '...'} (DATE) or {ts '...'} (TIMESTAMP) escape; its text must be in the
 * JDBC escape format of its type, else IllegalArgumentException.
 */
public class DateTimeLiteral
{
	static String footprint = "$Revision$";

	public static final int TIME = 8193;
	public static final int DATE = 8194;
	public static final int TIMESTAMP = 8195;

	private final int literalType;
	private final Date date;
	private final Time time;
	private final Timestamp timestamp;

	public DateTimeLiteral(int literalType, String text)
	{
		this.literalType = literalType;
		String t = text.trim();
		date = literalType == DATE ? Date.valueOf(t) : null;
		time = literalType == TIME ? Time.valueOf(t) : null;
		timestamp = literalType == TIMESTAMP ? Timestamp.valueOf(t) : null;
	}

	public int getLiteralType()
	{
		return literalType;
	}

	public Date getDate()
	{
		return date;
	}

	public Time getTime()
	{
		return time;
	}

	public Timestamp getTimestamp()
	{
		return timestamp;
	}
}
