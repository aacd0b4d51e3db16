/*
 * Converts times and date-times between text, milliseconds and value objects, handing the calendar
 * work to DateTimeCodec. Every parse and format call goes through one shared UTC
 * GregorianCalendar, and the format calls also share one char buffer. Each use therefore runs
 * inside synchronized(CALENDAR). Milliseconds are rounded when formatting a time but truncated by
 * the *ToMillis helpers.
 */
package com.ellefen.sforce.phoenix.api.type;

import java.util.GregorianCalendar;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;
import com.ellefen.sforce.util.BooleanUtil;

public class TimeFormatter {
	
	/**
	 * Shared by all threads; any new use must also hold synchronized(CALENDAR).
	 */
	private static GregorianCalendar CALENDAR;
	static {
		CALENDAR = new GregorianCalendar(CoreUtils.UTC);
	}
	
	/**
	 * Scratch buffer used only inside synchronized(CALENDAR), so the calendar's lock also guards
	 * it.
	 */
	private static char[] BUFFER = new char[30];
	
	private TimeFormatter() {}
	
	public static IntervalValue parseDateTime(String dateTime) throws ApiException {
		
		return DateTimeCodec.parseDateTime(dateTime);
	}
	
	public static SizedValue parseTime(String timeOfDay) {
		
		int julianDay = 0;
		int nanos;
		
		String dateText;
		
		// Longer text is split into the first 8 chars as the time and everything after index 8 as
		// the fraction; the char at index 8 is skipped as a separator.
		if (timeOfDay.length() > 8) {
			
			dateText = timeOfDay.substring(0, 8);
			
			String nanoText = timeOfDay.substring(9);
			
			int nlen = nanoText.length();
			
			// With more than nine fraction digits, the first nine are kept. The tenth digit rounds
			// them up only if one more nanosecond leaves the rounded millisecond unchanged. For
			// example, 123499999 with a tenth digit of 7: rounding 123499999 gives 123 ms but
			// 123500000 gives 124, so nanos stay 123499999.
			if (nlen > 9) {
				
				String highOrderNanoText = nanoText.substring(0, 9);
				nanos = Integer.parseInt(highOrderNanoText);

				if (nanoText.charAt(9) >= '5' && roundNanosToMillis(nanos) == roundNanosToMillis(nanos + 1)) {
					
					++ nanos;
					
					// Rounding 999999999 up reaches a whole second; nanos become 0 and 1 is
					// carried into the value added to DateTimeCodec.parseTime's result.
					if (nanos >= 1000000000) {
						
						nanos = 0;
						
						julianDay = 1;
					}
				}
			}
			
			else {
				
				nanos = Integer.parseInt(nanoText);
				
				if (nlen < 9) {
					
					// Shorter fractions are scaled up to nine digits.
					nanos *= BooleanUtil.POWERS_OF_TEN[9 - nlen];
				}
			}
		}
		
		else {
			
			dateText = timeOfDay;
			
			nanos = 0;
		}
		
		// The shared calendar is passed in, so the call must hold its lock.
		synchronized(CALENDAR) {
			
			julianDay += DateTimeCodec.parseTime(dateText, CALENDAR);
		}
		
		return new TimeOfDayImpl(julianDay, nanos);
		
	}
	
	public static String formatTime(SizedValue tod) {
		
		// Nanos are rounded to the nearest millisecond, so 1,999,600 nanos adds 2 ms.
		long millis = tod.getSeconds() * 1000l +  roundNanosToMillis(tod.getNanos());
		
		String timeOfDay;
		synchronized(CALENDAR) {
			
			timeOfDay = DateTimeCodec.formatTime(millis, CALENDAR, BUFFER);
		}
		
		return timeOfDay;
		
		
	}

	public static String formatDateTime(IntervalValue dt) {
		
		// Nanos are dropped here, while formatTime rounds them.
		long millis = dt.getSeconds() * 1000l; 
		
		String dateTime = null;
		
		synchronized(CALENDAR) {
			
			dateTime = DateTimeCodec.formatDateTime(millis, CALENDAR, BUFFER);
		}
		
		return dateTime;
	}
	
	public static final long timeToMillis(SizedValue time) {
		
		int nanos = time.getNanos();
		
		// Subtracting nanos % 1000000 before dividing truncates to whole milliseconds, so
		// 1,999,600 nanos adds 1 ms.
		return ((long)nanos - nanos % 1000000) / 1000000l + (time.getSeconds() * 1000l);
	}
	
	public static final long dateTimeToMillis(IntervalValue dt) {
		
		int nanos = dt.getNanos();
		
		return ((long)nanos - nanos % 1000000) / 1000000l + (dt.getSeconds() * 1000l);
	}
	
	/**
	 * Rounds half up for non-negative input: 1,500,000 gives 2, and 1,499,999 gives 1.
	 */
	public static int roundNanosToMillis(int nanos) {
		
		return (nanos + 500000) / 1000000;
	}

}
