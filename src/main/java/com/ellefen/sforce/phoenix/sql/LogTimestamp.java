package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;

/**
 * Clock and zone helpers of the engine: zone offsets of a calendar, wall-clock milliseconds,
 * the time stamp written at the head of log lines, and the parsing of the service's date and
 * date-time texts.
 */
public final class LogTimestamp
{
    private static final DateTimeFormatter LOG_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private LogTimestamp()
    {
    }

    /**
     * The wall-clock milliseconds of the instant in the calendar's zone, daylight saving
     * included. Example: 0 in a zone one hour east gives 3600000.
     */
    public static long getLocalMillis(Calendar calendar, long millis)
    {
        return millis + calendar.getTimeZone().getOffset(millis);
    }

    /**
     * The offset of the calendar's zone at the calendar's time, in seconds.
     */
    public static int getOffsetSeconds(Calendar calendar)
    {
        return calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / 1000;
    }

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String now()
    {
        return LocalDateTime.now().format(LOG_FORMAT);
    }

    /**
     * Parses a date ("2020-01-31", midnight UTC) or a date-time ("2020-01-31T10:00:00.000Z",
     * "2020-01-31T10:00:00+02:00", or without a zone, taken as UTC; a blank may stand for the T)
     * into milliseconds since the epoch. Other text gives error 3407 (invalid datetime format).
     */
    public static long parseMillis(String text)
    {
        String s = text.trim();
        try
        {
            if (s.length() <= 10)
                return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            s = s.replace(' ', 'T');
            if (s.endsWith("Z") || s.lastIndexOf('+') > 10 || s.lastIndexOf('-') > 10)
            {
                // The service writes offsets as +0000 as well as +00:00.
                int sign = Math.max(s.lastIndexOf('+'), s.lastIndexOf('-'));
                if (sign > 10 && s.length() - sign == 5)
                    s = s.substring(0, sign + 3) + ':' + s.substring(sign + 3);
                return OffsetDateTime.parse(s).toInstant().toEpochMilli();
            }
            return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
        catch (DateTimeParseException ex)
        {
            throw ErrorFactory.error(ex, 3407, text);
        }
    }
}
