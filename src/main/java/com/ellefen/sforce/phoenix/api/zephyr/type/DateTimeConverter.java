/*
 * Converts date-time values between the native API's strings and the client's IntervalValue, in
 * both directions. Incoming strings go from parseJavaValue to parseValue, which picks a parser by
 * the field's formatting: DateParser for the ISO 8601 family, a token scanner for RFC 1123 text,
 * Unix epoch, or any other string used as a SimpleDateFormat pattern. Outgoing values go through
 * formatNative or formatQuery, which turn the named formatting constants into patterns before
 * formatValue renders them. Every SimpleDateFormat sits in one shared UTC map, and parseValue and
 * formatValue use those formats only while holding a lock on that map, because SimpleDateFormat
 * keeps mutable state.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.convert.DateParser;
import com.ellefen.sforce.phoenix.sql.Session;

import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DateTimeConverter extends BaseTypeConverter
{
    /**
     * Shared stateless instance; all per-call state arrives through the field and session
     * arguments.
     */
    public static final DateTimeConverter INSTANCE = new DateTimeConverter();

    /**
     * The formats are set to UTC, so the Z element writes a numeric offset of +0000.
     */
    static final String ISO8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    static final String RFC1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss z";

    /**
     * Keyed by pattern text, filled lazily by getCachedFormat and never cleared; HashMap is not
     * thread-safe, so every access must hold this map's monitor.
     */
    static final Map<String,SimpleDateFormat> formatCache = new HashMap<String,SimpleDateFormat>();

    /**
     * Casts the raw value to String and parses it with the field's SQL type and formatting; if the
     * text fails to parse, it reports a field syntax error unless the error can be ignored, and
     * then returns null.
     */
    public IntervalValue parseJavaValue(
        Object         value,
        NativeField    field,
        AbstractRestSession session
    )
        throws ApiException
    {
        try {
            return parseValue(
                (String) value, 
                field.getSqlType(), 
                field.getFormatting(), 
                field.canIgnoreError()
            );
        }
        catch (ParseException e) {
            // The error is raised only when neither the field nor its native type allows ignoring
            // errors.
            if (!field.canIgnoreError() && !field.getNativeType().isErrorIgnorable()) {
                throw ErrorFactory.fieldSyntaxError(session, field, e, null);
            }
        }
        return null;
    }

    /* -------------------------------------------------------------------
     * Value Formatting.
     * 
     * These methods create a string representation of the client value that
     * is suitable for sending to native.  These methods don't do validation,
     * but they do need to look at the desired format of the resulting
     * string sent to the native API.
     */

    public Object formatNative(
        IntervalValue    value, 
        NativeField field,
        AbstractRestSession session
    )
        throws ApiException
    {
        // Formatting is compared by reference, so only the NativeType constants themselves select
        // a named format. Any other non-empty string is used directly as a SimpleDateFormat pattern.
        String formatting = field.getFormatting();
        // Null, empty and every ISO 8601 variant, LITERAL included, all send the full zoned ISO
        // pattern; UNIX_EPOCH is left as is so that formatValue can recognise it by reference.
        if (formatting == null || formatting.isEmpty() ||
            formatting == NativeType.ISO8601_ZONE  || 
            formatting == NativeType.LITERAL || 
            formatting == NativeType.ISO8601) {
            formatting = ISO8601_PATTERN;
        }
        else if (formatting == NativeType.RFC1123) {
            formatting = RFC1123_PATTERN;
        }
        return formatValue(value, formatting);
    }

    /**
     * Query text differs from native text: LITERAL gets a quoted datetime literal and ISO8601
     * drops the zone, while ISO8601_ZONE and RFC1123 match formatNative. Null or empty formatting
     * is not mapped here.
     */
    public Object formatQuery(
        IntervalValue    value, 
        NativeField field,
        AbstractRestSession session
    )
        throws ApiException
    {
        String formatting = field.getFormatting();
        if (formatting == NativeType.LITERAL) {
            // Doubled quotes emit a literal quote character, so the output reads like
            // datetime'YYYY-MM-DDT12:30:05.250'.
            formatting = "'datetime'''yyyy-MM-dd'T'HH:mm:ss.SSS''";
        }
        if (formatting == NativeType.ISO8601) {
            formatting = "yyyy-MM-dd'T'HH:mm:ss.SSS";
        }
        else if (formatting == NativeType.ISO8601_ZONE) {
            formatting = ISO8601_PATTERN;
        }
        else if (formatting == NativeType.RFC1123) {
            formatting = RFC1123_PATTERN;
        }
        return formatValue(value, formatting);
    }

    public String formatString(
        IntervalValue    value, 
        NativeField field,
        AbstractRestSession session
    )
        throws ApiException
    {
        // Display text does not depend on the field's formatting.
        return ValueFormatter.toDisplayString(value);
    }

    /* -------------------------------------------------------------------
     * Value Parsing.
     * 
     * These methods create a suitable client value for the string fetched
     * from the native API.
     */

    public static IntervalValue parseValue(
        String value,
        int    sqlType,
        String formatting,
        boolean ignoreError
    )
        throws ParseException
    {
        // The default format is the ISO 8601 format, even if it isn't explicitly declared.

        if ((formatting == null) || formatting.isEmpty() || 
            formatting == NativeType.ISO8601_ZONE || 
            formatting == NativeType.LITERAL || 
            formatting == NativeType.ISO8601) {
            // For ISO formats DateParser does the whole job; its three parts go to dateTimeOf in
            // the same order as the seconds, nanoseconds and offset built at the end of this
            // method, and a null result becomes a null value without an exception.
            long[] parts = DateParser.parse(value, (sqlType == Types.DATE) ? 1 : 3, 0);
            if (parts == null) return null;
            return ValueConverter.dateTimeOf (parts[0], (int) parts[1], (int)parts[2]);
        }

        // We have a formatting for the date string. Let's parse using special cases first.

        long millis;
        // RFC1123 and UNIX_EPOCH results both fall through to the UTC-to-client shift below.
        if (formatting == NativeType.RFC1123) {
            millis = parseRfc1123Millis(value);
        }
        else if (formatting == NativeType.UNIX_EPOCH) {
            millis = DateParser.parseUnixEpoch(value, 1000);
        }
        else {

            // Otherwise, parse with the standard format.

            synchronized(formatCache) {
                // The cached format is only touched inside the lock, and the parse runs inside it
                // too.
                SimpleDateFormat dateFormat = getCachedFormat(formatting);
                try {
                    Date date  = dateFormat.parse(value);
                    millis = date.getTime();
                    // DATE columns return at once through millisToDateTime and skip the client
                    // time-zone shift.
                    if (sqlType == Types.DATE) {
                        return ValueConverter.millisToDateTime(millis);
                    }
                } catch (ParseException e) {
                    // With ignoreError set, a bad custom-pattern value gives null; otherwise the
                    // exception reaches parseJavaValue.
                    if (ignoreError) return null;
                    throw e;
                }
            }
        }

        // Received date and time is a UTC (Z time zone). Convert to client's time zone before generating Timestamp.

        int      nanos = (int) (millis % 1000);
        long     epoch = (millis - nanos) / 1000;
        // With no current session the offset stays 0 and the value is kept in UTC.
        int offsetSecs = 0;
        Session s = Session.current();
        if (s != null) {
            // getOffset is evaluated at that instant, so daylight saving is taken into account; a
            // zone at UTC+2 gives 7200, and the stored seconds become epoch minus 7200.
            offsetSecs = s.clientCalendar.getTimeZone().getOffset(millis) / 1000;
        }
        return ValueConverter.dateTimeOf(epoch - offsetSecs, nanos * 1000000, offsetSecs);
    }

    /**
     * Turns an IntervalValue into a Timestamp, then writes either epoch milliseconds or text in
     * the given pattern; other values go straight to the cached format.
     */
    static String formatValue(
        Object value,
        String formatting
    )
        throws IllegalArgumentException
    {
        if (value instanceof IntervalValue) {
            IntervalValue timestamp = (IntervalValue) value;
            java.sql.Timestamp ts = new java.sql.Timestamp(timestamp.getSeconds() * 1000L);
            // The seconds times 1000 carry no fractional part, so setNanos supplies the whole
            // sub-second value.
            ts.setNanos(timestamp.getNanos());
            value = ts;
        }

        // UNIX_EPOCH output is milliseconds, for example 1234 seconds and 500000000 ns gives
        // "1234500".
        if (formatting == NativeType.UNIX_EPOCH) {
            return Long.toString(((Timestamp) value).getTime());
        }
        
        synchronized(formatCache) {
            return getCachedFormat(formatting).format(value);
        }
    }

    /**
     * The caller must hold the formatCache lock. A new pattern is compiled once and pinned to UTC;
     * an invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    static SimpleDateFormat getCachedFormat(String formatting) {
        SimpleDateFormat dateFormat = formatCache.get(formatting);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(formatting);
            dateFormat.setTimeZone(CoreUtils.UTC);
            formatCache.put(formatting, dateFormat);
        }
        return dateFormat;
    }

    /**
     * Accepts a day-of-week name followed either by day, month, year and time, or by month, day,
     * time and year, with an optional zone at the end; the result is epoch milliseconds with the
     * milliseconds set to zero.
     */
    static long parseRfc1123Millis(String value) 
        throws ParseException {
        Integer year = null, month = null, day = null, hh = null, mm = null, ss = null;
        String timezone = null;

        // Padding with "." tokens keeps the index lookups below inside the array.
        String[] s = value.trim().concat(" . . . . . . . . . .").split("[, ]|(?<! )-");
        int i = 0;
        // The day name must match exactly, including case; its numeric value is not used.
        if (dayOfWeekNames.containsKey(s[i++]) == false) {
            throw new ParseException("Cannot find day of week at start of value", 0);
        }

        // Skip blank tokens
        while (s[i].length() == 0) ++i;
        // A month name right after the day name selects the month-first order.
        boolean monthFirst = monthNames.containsKey(s[i]);
        if (monthFirst) {
            month = monthNames.get(s[i++]);

            // Skip blank tokens
            while (s[i].length() == 0) ++i;
            // parseDigits and the month lookup may yield null here; the range checks further down
            // reject those values.
            day = parseDigits(s[i++]);
        }
        else {
            day = parseDigits(s[i++]);
            // Skip blank tokens
            while (s[i].length() == 0) ++i;
            month = monthNames.get(s[i++]);
        }

        // Skip blank tokens
        while (s[i].length() == 0) ++i;

        if (monthFirst) {
            // The pattern fixes the positions, so the hour, minute and second substrings can be
            // cut at 0, 3 and 6.
            if (timePattern.matcher(s[i]).matches() == false) {
                throw new ParseException("Expected " + "HH:MM:SS" + " at group", i);
            }
            hh = parseDigits(s[i].substring(0, 2));
            mm = parseDigits(s[i].substring(3, 5));
            ss = parseDigits(s[i++].substring(6, 8));

            // Skip blank tokens
            while (s[i].length() == 0) ++i;

            // Only the day-first branch widens two-digit years, so here a year of 99 stays 99.
            year = parseDigits(s[i++]);
        }
        else {
            year = parseDigits(s[i++]);
            // Two-digit years pivot at 69: 68 becomes 2068 and 69 becomes 1969.
            if (year < 100) {
                year += ((year < 69) ? 2000 : 1900);
            }

            // Skip blank tokens
            while (s[i].length() == 0) ++i;

            if (timePattern.matcher(s[i]).matches() == false) {
                throw new ParseException("Expected " + "HH:MM:SS" + " at group", i);
            }
            hh = parseDigits(s[i].substring(0, 2));
            mm = parseDigits(s[i].substring(3, 5));
            ss = parseDigits(s[i++].substring(6, 8));
        }

        // If any of them was found null, we are unable to compute the Timestamp.
        if ((hh == null) || (mm == null) || (ss == null)) {
            throw new ParseException("HH:MM:SS portion of timestamp not formatted properly", 0);
        }

        // If the year was null, month or day was out of range, we are unable to compute the Timestamp.
        if ((year == null) || (year < 1) || (year > 9999)) {
            throw new ParseException("Year portion of timestamp not formatted properly", 0);
        }
        // The day is only checked against 1..31, not against the month's length; the calendar
        // below is lenient by default, so an overlong day rolls into the next month.
        if ((day == null) || (day < 1) || (day > 31) || (month == null) || (month < 1) || (month > 12)) {
            throw new ParseException("Day/Month portion of timestamp not formatted properly", 0);
        }

        // Skip blank tokens
        while (s[i].length() == 0) ++i;

        // If no time zone was given, use "UTC".
        if (s[i].equals(".") == false) {
            // A numeric offset such as +0530 becomes the custom ID GMT+0530; any other token, such
            // as GMT or EST, is passed to TimeZone as is, and TimeZone falls back to GMT for IDs
            // it does not know.
            timezone = s[i].matches("[+-][0-9]{4}") ? "GMT" + s[i] : s[i];
        }
        if (timezone == null) {
            timezone = "UTC";
        }

        // Generate the Timestamp with the found time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timezone));
        // Resetting to zero clears the millisecond field, which set() below leaves untouched.
        cal.setTimeInMillis(0L);
        // Calendar months are zero-based, hence month - 1.
        cal.set(year, month - 1, day, hh, mm, ss);
        return cal.getTimeInMillis();
    }

    /**
     * Returns null on any non-digit and 0 for an empty string.
     */
    private static Integer parseDigits(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            if ((ch < '0') || (ch > '9')) {
                return null;
            }
            n = n * 10 + (((int) ch) - '0');
        }
        return n;
    }

    /**
     * Allows hours 00 to 29 and minutes and seconds 00 to 59.
     */
    private static final Pattern timePattern = Pattern.compile("[012][0-9]:[0-5][0-9]:[0-5][0-9]");

    /**
     * Only the keys are used, as a check on the leading token.
     */
    private static final Map<String,Integer> dayOfWeekNames = new HashMap<String,Integer>();
    /**
     * Maps English short and full month names, case-sensitive, to months numbered 1 to 12.
     */
    private static final Map<String,Integer> monthNames     = new HashMap<String,Integer>();
    static {
       dayOfWeekNames.put("Sun",0);
       dayOfWeekNames.put("Sunday",0);
       dayOfWeekNames.put("Mon",1);
       dayOfWeekNames.put("Monday",1);
       dayOfWeekNames.put("Tue",2);
       dayOfWeekNames.put("Tuesday",2);
       dayOfWeekNames.put("Wed",3);
       dayOfWeekNames.put("Wednesday",3);
       dayOfWeekNames.put("Thu",4);
       dayOfWeekNames.put("Thursday",4);
       dayOfWeekNames.put("Fri",5);
       dayOfWeekNames.put("Friday",5);
       dayOfWeekNames.put("Sat",6);
       dayOfWeekNames.put("Saturday",6);

       monthNames.put("Jan",1);
       monthNames.put("January",1);
       monthNames.put("Feb",2);
       monthNames.put("February",2);
       monthNames.put("Mar",3);
       monthNames.put("March",3);
       monthNames.put("Apr",4);
       monthNames.put("April",4);
       monthNames.put("May",5);
       monthNames.put("Jun",6);
       monthNames.put("June",6);
       monthNames.put("Jul",7);
       monthNames.put("July",7);
       monthNames.put("Aug",8);
       monthNames.put("August",8);
       monthNames.put("Sep",9);
       monthNames.put("September",9);
       monthNames.put("Oct",10);
       monthNames.put("October",10);
       monthNames.put("Nov",11);
       monthNames.put("November",11);
       monthNames.put("Dec",12);
       monthNames.put("December",12);
    }

    /**
     * Each override below casts its arguments to the concrete types and forwards to the matching
     * format or parse method.
     */
    @Override
    public Object toQueryValue(Object value, NativeField field, AbstractRestSession session) throws ApiException {
        return formatQuery((IntervalValue) value, field, session);
    }

    @Override
    public Object toNativeValue(Object value, NativeField field, AbstractRestSession session) throws ApiException {
        return formatNative((IntervalValue) value, field, session);
    }

    @Override
    public String toString(Object value, Object field, Object session) throws ApiException {
        return formatString((IntervalValue) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toQuery(Object value, Object field, Object session) throws ApiException {
        return formatQuery((IntervalValue) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toNative(Object value, Object field, Object session) throws ApiException {
        return formatNative((IntervalValue) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toJava(Object value, Object field, Object session) throws ApiException {
        return parseJavaValue(value, (NativeField) field, (AbstractRestSession) session);
    }
}
