package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Text of dates and times. The formatters read the fields of the given calendar (its time zone
 * decides the local time) and write into the given buffer, which must hold 29 chars; callers
 * share calendar and buffer under their own lock. Parse errors fail with error 9901.
 */
public class DateTimeCodec {

    private DateTimeCodec() {
    }

    /** yyyy-MM-dd of the date in the JVM's default time zone, as java.sql.Date prints it. */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long millis, GregorianCalendar calendar, char[] buffer) {
        calendar.setTimeInMillis(millis);
        int n = writeDate(calendar, buffer, 0);
        buffer[n++] = ' ';
        n = writeTime(calendar, buffer, n);
        return new String(buffer, 0, n);
    }

    /** HH:mm:ss */
    public static String formatTime(long millis, GregorianCalendar calendar, char[] buffer) {
        calendar.setTimeInMillis(millis);
        int n = writeTime(calendar, buffer, 0);
        return new String(buffer, 0, n);
    }

    /**
     * ISO 8601 with milliseconds and the calendar's offset at that instant:
     * yyyy-MM-ddTHH:mm:ss.SSSZ or yyyy-MM-ddTHH:mm:ss.SSS+hh:mm.
     */
    public static String formatMillis(long millis, GregorianCalendar calendar, char[] buffer) {
        calendar.setTimeInMillis(millis);
        int n = writeDate(calendar, buffer, 0);
        buffer[n++] = 'T';
        n = writeTime(calendar, buffer, n);
        buffer[n++] = '.';
        n = writeDigits(buffer, n, calendar.get(Calendar.MILLISECOND), 3);
        int offsetMinutes = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000;
        if (offsetMinutes == 0) {
            buffer[n++] = 'Z';
        } else {
            buffer[n++] = offsetMinutes < 0 ? '-' : '+';
            offsetMinutes = Math.abs(offsetMinutes);
            n = writeDigits(buffer, n, offsetMinutes / 60, 2);
            buffer[n++] = ':';
            n = writeDigits(buffer, n, offsetMinutes % 60, 2);
        }
        return new String(buffer, 0, n);
    }

    /**
     * Reads yyyy-MM-dd, optionally followed by ' ' or 'T' and HH:mm:ss with up to nine fraction
     * digits and a zone (Z or +hh:mm). Text without a zone is UTC; with one, the value keeps it.
     */
    public static IntervalValue parseDateTime(String text) throws ApiException {
        Cursor c = new Cursor(text);
        int year = c.number(4);
        c.expect('-');
        int month = c.number(2);
        c.expect('-');
        int day = c.number(2);
        long seconds = daysFromEpoch(year, month, day, text) * 86400L;
        int nanos = 0;
        int offset = 0;
        if (c.more() && (c.peek() == ' ' || c.peek() == 'T')) {
            c.pos++;
            seconds += timeSeconds(c, text);
            if (c.more() && c.peek() == '.') {
                c.pos++;
                nanos = c.fraction();
            }
            if (c.more()) {
                offset = c.zone();
                seconds -= offset;
            }
        }
        c.end();
        return ValueConverter.dateTimeOf(seconds, nanos, offset);
    }

    /**
     * Reads HH:mm:ss as a time of day in the calendar's time zone and returns its seconds after
     * midnight UTC (the time itself for a UTC calendar).
     */
    public static int parseTime(String text, GregorianCalendar calendar) throws ApiException {
        Cursor c = new Cursor(text);
        int local = timeSeconds(c, text);
        c.end();
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
        int offset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
        return Math.floorMod(local - offset, 86400);
    }

    private static int timeSeconds(Cursor c, String text) {
        int hour = c.number(2);
        c.expect(':');
        int minute = c.number(2);
        c.expect(':');
        int second = c.number(2);
        if (hour > 23 || minute > 59 || second > 59) {
            throw invalid(text);
        }
        return hour * 3600 + minute * 60 + second;
    }

    /** Days from 1970-01-01 of a proleptic Gregorian date. */
    private static long daysFromEpoch(int year, int month, int day, String text) {
        try {
            return LocalDate.of(year, month, day).toEpochDay();
        } catch (DateTimeException e) {
            throw invalid(text);
        }
    }

    private static int writeDate(GregorianCalendar calendar, char[] buffer, int n) {
        n = writeDigits(buffer, n, calendar.get(Calendar.YEAR), 4);
        buffer[n++] = '-';
        n = writeDigits(buffer, n, calendar.get(Calendar.MONTH) + 1, 2);
        buffer[n++] = '-';
        return writeDigits(buffer, n, calendar.get(Calendar.DAY_OF_MONTH), 2);
    }

    private static int writeTime(GregorianCalendar calendar, char[] buffer, int n) {
        n = writeDigits(buffer, n, calendar.get(Calendar.HOUR_OF_DAY), 2);
        buffer[n++] = ':';
        n = writeDigits(buffer, n, calendar.get(Calendar.MINUTE), 2);
        buffer[n++] = ':';
        return writeDigits(buffer, n, calendar.get(Calendar.SECOND), 2);
    }

    /** Writes value with at least width digits, zero padded. */
    private static int writeDigits(char[] buffer, int n, int value, int width) {
        String digits = Integer.toString(value);
        for (int i = digits.length(); i < width; i++) {
            buffer[n++] = '0';
        }
        digits.getChars(0, digits.length(), buffer, n);
        return n + digits.length();
    }

    private static ApiException invalid(String text) {
        return ErrorFactory.newException(9901, new Object[] { text });
    }

    /** Position in the text being parsed. */
    private static final class Cursor {
        final String text;
        int pos;

        Cursor(String text) {
            this.text = text;
        }

        boolean more() {
            return pos < text.length();
        }

        char peek() {
            return text.charAt(pos);
        }

        void expect(char ch) {
            if (!more() || peek() != ch) {
                throw invalid(text);
            }
            pos++;
        }

        void end() {
            if (more()) {
                throw invalid(text);
            }
        }

        /** Exactly count digits. */
        int number(int count) {
            if (pos + count > text.length()) {
                throw invalid(text);
            }
            int value = 0;
            for (int i = 0; i < count; i++) {
                char ch = text.charAt(pos++);
                if (ch < '0' || ch > '9') {
                    throw invalid(text);
                }
                value = value * 10 + (ch - '0');
            }
            return value;
        }

        /** One to nine digits of a second's fraction, as nanoseconds. */
        int fraction() {
            int start = pos;
            int nanos = 0;
            while (more() && Character.isDigit(peek()) && pos - start < 9) {
                nanos = nanos * 10 + (text.charAt(pos++) - '0');
            }
            int digits = pos - start;
            if (digits == 0) {
                throw invalid(text);
            }
            for (int i = digits; i < 9; i++) {
                nanos *= 10;
            }
            return nanos;
        }

        /** Z, or +hh:mm / -hh:mm, as seconds east of UTC. */
        int zone() {
            char sign = text.charAt(pos++);
            if (sign == 'Z') {
                return 0;
            }
            if (sign != '+' && sign != '-') {
                throw invalid(text);
            }
            int hours = number(2);
            expect(':');
            int minutes = number(2);
            if (hours > 18 || minutes > 59) {
                throw invalid(text);
            }
            int seconds = hours * 3600 + minutes * 60;
            return sign == '-' ? -seconds : seconds;
        }
    }
}
