/*
 * Turns text, DateTimeImpl and TimeOfDayImpl values into values of one date or time type, and
 * compares and renders them as text. Every conversion first works out the same point in time as
 * local seconds, UTC seconds and the zone between them, then hands these to make, which keeps the
 * fields the target type stores and cuts the fraction to the scale. When a value or text has no
 * displacement of its own, the zone comes from the session's time zone, or from the JVM default
 * zone without a session. TIME values are placed on the session's current date before any zone
 * lookup.
 */
package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.sql.Types;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The date and time types: DATE, TIMESTAMP and TIMESTAMP WITH TIME ZONE, with
 * {@link DateTimeImpl} values, and TIME and TIME WITH TIME ZONE, with {@link TimeOfDayImpl}
 * values. The scale is the number of digits of the second's fraction that are kept; further
 * digits are cut. Values without a zone are local time of the session's time zone; a value
 * converted into a type with a zone takes the session's displacement at that time.
 * <p>
 * Text converts from 'yyyy-mm-dd', 'yyyy-mm-dd hh:mm[:ss[.fffffffff]]' and
 * 'hh:mm[:ss[.fffffffff]]', each optionally followed by a displacement '+hh:mm' or 'Z'.
 * Text of another form raises 3407, a field out of its range 3408, a displacement beyond
 * 14 hours 3409.
 */
public class DateTimeType extends ColumnType {

    static String footprint = "$Revision$";

    /** Nanoseconds: the most digits of a second's fraction a value keeps. */
    public static final int MAX_FRACTION_DIGITS = 9;

    /** The fraction digits a TIMESTAMP column keeps when none are declared. */
    public static final int DEFAULT_TIMESTAMP_SCALE = 6;

    /**
     * 86400; with floorMod or floorDiv it splits a seconds count into a day and a time of day,
     * also for counts before 1970.
     */
    static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * 50400 seconds; fromText compares a displacement with it before applying the sign, so both
     * +14:00 and -14:00 pass.
     */
    private static final int MAX_ZONE_SECONDS = 14 * 60 * 60;

    /**
     * The entry at MAX_FRACTION_DIGITS - scale is the nanoseconds of one unit of the last kept
     * digit; for scale 6 that is index 3, so 1000.
     */
    private static final int[] POWERS_OF_TEN = {
        1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000
    };

    /**
     * Groups are hour, minute, optional second and optional fraction; the fraction may match
     * empty, so "10:20:30." gives an empty fraction group.
     */
    private static final String TIME_PART =
        "(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{0,9}))?)?";
    /**
     * Groups are sign, hours, minutes, or the letter Z; with no displacement, both the sign and
     * the Z group are null.
     */
    private static final String ZONE_PART =
        "\\s*(?:([+-])(\\d{1,2}):(\\d{1,2})|([Zz]))?";
    /**
     * Groups 1 to 3 are the date, 4 to 7 the time and 8 to 11 the zone; fromText reads them by
     * these positions.
     */
    private static final Pattern DATE_TEXT =
        Pattern.compile("(\\d{1,4})-(\\d{1,2})-(\\d{1,2})(?:[ Tt]" + TIME_PART + ")?" + ZONE_PART);
    /**
     * Groups 1 to 4 are the time and 5 to 8 the zone.
     */
    private static final Pattern TIME_TEXT =
        Pattern.compile(TIME_PART + ZONE_PART);

    public DateTimeType(int typeGroup, int typeCode, int scale, int nativeTypeId) {
        // The scale is clamped to 0..9 and forced to 0 for DATE, e.g. 12 becomes 9; this keeps the
        // POWERS_OF_TEN index in make and toText in range.
        super(typeGroup, typeCode, 0,
              typeCode == SqlTypes.SQL_DATE ? 0
                                            : Math.max(0, Math.min(scale, MAX_FRACTION_DIGITS)),
              nativeTypeId);
    }

    private boolean withTimeZone() {
        return typeCode == SqlTypes.SQL_TIME_WITH_TIME_ZONE
               || typeCode == SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE;
    }

    private boolean isTime() {
        return typeCode == SqlTypes.SQL_TIME || typeCode == SqlTypes.SQL_TIME_WITH_TIME_ZONE;
    }

    @Override
    public boolean isDateTimeType() {
        return true;
    }

    @Override
    public boolean isFixedSize() {
        return true;
    }

    @Override
    public String getNameString() {

        // The default branch also covers any code not listed.
        switch (typeCode) {

            case SqlTypes.SQL_DATE :
                return "DATE";

            case SqlTypes.SQL_TIME :
                return "TIME";

            case SqlTypes.SQL_TIME_WITH_TIME_ZONE :
                return "TIME WITH TIME ZONE";

            case SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE :
                return "TIMESTAMP WITH TIME ZONE";

            default :
                return "TIMESTAMP";
        }
    }

    @Override
    String getDefinition() {

        if (typeCode == SqlTypes.SQL_DATE) {
            return "DATE";
        }

        String name = isTime() ? "TIME" : "TIMESTAMP";

        // For example "TIME(3)" or "TIMESTAMP(6) WITH TIME ZONE".
        return name + '(' + scale + ')' + (withTimeZone() ? " WITH TIME ZONE" : "");
    }

    /**
     * 'yyyy-mm-dd' for a DATE, 'hh:mm:ss' for a TIME, both joined by a space for a TIMESTAMP;
     * then the point and fraction digits, then '+hh:mm' with a zone.
     */
    @Override
    public int getDisplaySize() {

        if (typeCode == SqlTypes.SQL_DATE) {
            return 10;
        }

        // For example, TIMESTAMP(6) WITH TIME ZONE is 19 + 7 + 6 = 32, and TIME(0) is 8.
        return (isTime() ? 8 : 19) + (scale > 0 ? scale + 1 : 0) + (withTimeZone() ? 6 : 0);
    }

    @Override
    public int getJDBCPrecision() {
        return getDisplaySize();
    }

    @Override
    public int getJDBCTypeCode() {

        switch (typeCode) {

            case SqlTypes.SQL_TIME_WITH_TIME_ZONE :
                return Types.TIME_WITH_TIMEZONE;

            case SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE :
                return Types.TIMESTAMP_WITH_TIMEZONE;

            default :
                // The internal code is returned unchanged, so it is the JDBC code only where the
                // two numberings agree.
                return typeCode;
        }
    }

    @Override
    public String getJDBCClassName() {

        switch (typeCode) {

            case SqlTypes.SQL_DATE :
                return "java.sql.Date";

            case SqlTypes.SQL_TIME :
                return "java.sql.Time";

            case SqlTypes.SQL_TIME_WITH_TIME_ZONE :
                return "java.time.OffsetTime";

            case SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE :
                return "java.time.OffsetDateTime";

            default :
                return "java.sql.Timestamp";
        }
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {

        // The class of a alone picks the comparison, and b is cast to the same class.
        if (a instanceof TimeOfDayImpl) {
            return ((TimeOfDayImpl) a).compareWith((TimeOfDayImpl) b);
        }

        return ((DateTimeImpl) a).compareWith((DateTimeImpl) b);
    }

    // ------------------------------------------------------------------ conversion

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {

        if (a instanceof String) {
            // Text is trimmed because the patterns must match the whole string.
            return fromText(session, ((String) a).trim());
        }

        // Whether the source seconds count UTC: they do when the source type has a zone; for any
        // other source type, or none, the value's own nonzero offset decides.
        boolean zoned = otherType instanceof DateTimeType
                        && ((DateTimeType) otherType).withTimeZone();

        if (a instanceof DateTimeImpl) {
            DateTimeImpl v = (DateTimeImpl) a;

            if (!(otherType instanceof DateTimeType)) {
                zoned = v.getOffsetSeconds() != 0;
            }

            if (isTime() && otherType != null && otherType.typeCode == SqlTypes.SQL_DATE) {
                throw incompatible();
            }

            long local;
            long utc;
            int  zone;

            // Zoned source: the target keeps the source's displacement when it has a zone or is
            // DATE, so a DATE gets the date in the source's zone; otherwise the session's zone at
            // that instant is used.
            if (zoned) {
                utc   = v.getSeconds();
                zone  = withTimeZone() || typeCode == SqlTypes.SQL_DATE
                        ? v.getOffsetSeconds()
                        : zoneAtUtc(session, utc);
                local = utc + zone;
            } else {
                // Unzoned source: the seconds are local, and the session's zone at that local time
                // gives UTC.
                local = v.getSeconds();
                zone  = zoneAtLocal(session, local);
                utc   = local - zone;
            }

            return make(local, utc, zone, v.getNanos());
        }

        if (a instanceof TimeOfDayImpl) {
            TimeOfDayImpl v = (TimeOfDayImpl) a;

            if (typeCode == SqlTypes.SQL_DATE) {
                throw incompatible();
            }

            if (!(otherType instanceof DateTimeType)) {
                zoned = v.getOffsetSeconds() != 0;
            }

            // A TIME gains the current date so that a timestamp can be built and the zone found
            // for that day.
            long today = currentDate(session);
            long local;
            long utc;
            int  zone;

            if (zoned) {
                zone  = v.getOffsetSeconds();
                // A zoned TimeOfDayImpl holds UTC time of day: 23:00 with +02:00 gives
                // floorMod(82800 + 7200, 86400) = 3600, so local 01:00 today and UTC 23:00 of the
                // day before.
                local = today + Math.floorMod(v.getTotalSeconds() + zone, SECONDS_PER_DAY);
                utc   = local - zone;
            } else {
                local = today + Math.floorMod(v.getTotalSeconds(), SECONDS_PER_DAY);
                zone  = zoneAtLocal(session, local);
                utc   = local - zone;
            }

            return make(local, utc, zone, v.getNanos());
        }

        throw incompatible();
    }

    /**
     * The value of this type for one point in time, given as local and UTC seconds, the zone
     * between them and the nanoseconds.
     */
    private Object make(long local, long utc, int zone, int nanos) {

        // Truncates, never rounds: at scale 3, 123456789 becomes 123456789 - 456789 = 123000000.
        nanos = nanos - nanos % POWERS_OF_TEN[MAX_FRACTION_DIGITS - scale];

        switch (typeCode) {

            case SqlTypes.SQL_DATE :
                // A DATE keeps only the start of its local day and no zone.
                return new DateTimeImpl(local - Math.floorMod(local, SECONDS_PER_DAY), 0, 0);

            case SqlTypes.SQL_TIME :
                return new TimeOfDayImpl(Math.floorMod(local, SECONDS_PER_DAY), nanos, 0);

            case SqlTypes.SQL_TIME_WITH_TIME_ZONE :
                // Stores UTC time of day next to the zone; toText adds the zone back to show local
                // time.
                return new TimeOfDayImpl(Math.floorMod(utc, SECONDS_PER_DAY), nanos, zone);

            case SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE :
                // Stores UTC seconds, while plain TIMESTAMP below stores local seconds.
                return new DateTimeImpl(utc, nanos, zone);

            default :
                return new DateTimeImpl(local, nanos, 0);
        }
    }

    private Object fromText(SqlSession session, String s) {

        Matcher m = (isTime() ? TIME_TEXT : DATE_TEXT).matcher(s);

        if (!m.matches()) {
            throw ErrorFactory.error(3407);
        }

        // g is the first time group: 1 in TIME_TEXT, 4 in DATE_TEXT.
        int  g = 1;
        long local;

        if (isTime()) {
            local = currentDate(session);
        } else {
            try {
                // LocalDate.of checks month and day, leap years included; for example 2023-02-29
                // throws DateTimeException and becomes 3408.
                local = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                                     Integer.parseInt(m.group(3))).toEpochDay()
                        * SECONDS_PER_DAY;
            } catch (DateTimeException e) {
                throw ErrorFactory.error(3408);
            }

            g = 4;
        }

        int nanos = 0;

        // Null only for date-only text; TIME_TEXT always has an hour.
        if (m.group(g) != null) {
            int hour   = Integer.parseInt(m.group(g));
            int minute = Integer.parseInt(m.group(g + 1));
            int second = m.group(g + 2) == null ? 0 : Integer.parseInt(m.group(g + 2));

            // Only upper bounds need checking, since the groups hold only digits; a leap second of
            // 60 is refused.
            if (hour > 23 || minute > 59 || second > 59) {
                throw ErrorFactory.error(3408);
            }

            local += hour * 3600 + minute * 60 + second;

            String fraction = m.group(g + 3);

            // The digits are scaled up to nanoseconds: "5" gives 5 × 100000000 = 500000000, while
            // an empty fraction leaves 0.
            if (fraction != null && fraction.length() > 0) {
                nanos = Integer.parseInt(fraction)
                        * POWERS_OF_TEN[MAX_FRACTION_DIGITS - fraction.length()];
            }
        }

        // g now points at the zone's sign group: 5 for TIME_TEXT, 8 for DATE_TEXT.
        g += 4;

        // No sign and no Z means the text is local time of the session.
        if (m.group(g) == null && m.group(g + 3) == null) {
            int zone = zoneAtLocal(session, local);

            return make(local, local - zone, zone, nanos);
        }

        // "Z" leaves the displacement at 0.
        int zone = 0;

        if (m.group(g) != null) {
            int zoneHours   = Integer.parseInt(m.group(g + 1));
            int zoneMinutes = Integer.parseInt(m.group(g + 2));

            zone = zoneHours * 3600 + zoneMinutes * 60;

            // For example, +14:30 gives 52200, which is above 50400, so 3409.
            if (zoneMinutes > 59 || zone > MAX_ZONE_SECONDS) {
                throw ErrorFactory.error(3409);
            }

            if (m.group(g).equals("-")) {
                zone = -zone;
            }
        }

        long utc = local - zone;

        // A DATE keeps the written displacement, so it takes the date as written in that zone.
        if (withTimeZone() || typeCode == SqlTypes.SQL_DATE) {
            return make(local, utc, zone, nanos);
        }

        // a displaced value for a type without zone: the session's local time at that instant
        int sessionZone = zoneAtUtc(session, utc);

        // For example, "2024-05-06 07:00+02:00" with a session at UTC gives UTC 05:00, stored as
        // local 05:00.
        return make(utc + sessionZone, utc, sessionZone, nanos);
    }

    // ------------------------------------------------------------------ zones and the date

    private static TimeZone timeZone(SqlSession session) {
        return session == null ? TimeZone.getDefault() : session.getCalendar().getTimeZone();
    }

    private static int zoneAtUtc(SqlSession session, long utcSeconds) {
        // TimeZone.getOffset takes UTC milliseconds and returns milliseconds, hence the scaling
        // both ways.
        return timeZone(session).getOffset(utcSeconds * 1000) / 1000;
    }

    private static int zoneAtLocal(SqlSession session, long localSeconds) {

        TimeZone zone = timeZone(session);

        // The instant is estimated as local time minus the zone's standard offset, and the offset
        // in force at that instant is taken.
        return zone.getOffset(localSeconds * 1000 - zone.getRawOffset()) / 1000;
    }

    /** Local seconds of this day's start in the session. */
    private static long currentDate(SqlSession session) {

        if (session != null) {
            return session.getCurrentDate().getSeconds();
        }

        // Without a session: the current UTC second is shifted by the default zone and then
        // floored to the start of the local day.
        long utc   = System.currentTimeMillis() / 1000;
        long local = utc + zoneAtUtc(null, utc);

        return local - Math.floorMod(local, SECONDS_PER_DAY);
    }

    // ------------------------------------------------------------------ text

    /**
     * A value of this type as its SQL text, with as many fraction digits as the scale.
     */
    String toText(Object value) {

        StringBuilder sb = new StringBuilder(40);

        if (value instanceof TimeOfDayImpl) {
            TimeOfDayImpl t = (TimeOfDayImpl) value;

            // Adding the offset turns a zoned value's UTC time of day into local time; for TIME
            // the offset is 0.
            appendTime(sb, t.getTotalSeconds() + t.getOffsetSeconds(), t.getNanos(), scale);

            if (withTimeZone()) {
                appendZone(sb, t.getOffsetSeconds());
            }

            return sb.toString();
        }

        DateTimeImpl d     = (DateTimeImpl) value;
        // Only TIMESTAMP WITH TIME ZONE values count UTC, so adding their offset gives local
        // seconds; other values carry offset 0.
        long         local = d.getSeconds() + d.getOffsetSeconds();

        appendDate(sb, local);

        if (typeCode != SqlTypes.SQL_DATE) {
            sb.append(' ');
            appendTime(sb, local, d.getNanos(), scale);

            if (withTimeZone()) {
                appendZone(sb, d.getOffsetSeconds());
            }
        }

        return sb.toString();
    }

    static void appendDate(StringBuilder sb, long localSeconds) {

        // floorDiv puts -1 second on day -1, which is 1969-12-31.
        LocalDate date = LocalDate.ofEpochDay(Math.floorDiv(localSeconds, SECONDS_PER_DAY));
        int       year = date.getYear();

        // A negative year is written as a minus sign followed by the year's magnitude padded to
        // four digits.
        if (year < 0) {
            sb.append('-');

            year = -year;
        }

        appendDigits(sb, year, 4);
        sb.append('-');
        appendDigits(sb, date.getMonthValue(), 2);
        sb.append('-');
        appendDigits(sb, date.getDayOfMonth(), 2);
    }

    /**
     * 'hh:mm:ss' of the seconds' time of day, then the fraction: with scale digits, or for a
     * negative scale with the digits the nanoseconds need.
     */
    static void appendTime(StringBuilder sb, long localSeconds, int nanos, int scale) {

        int seconds = Math.floorMod(localSeconds, SECONDS_PER_DAY);

        appendDigits(sb, seconds / 3600, 2);
        sb.append(':');
        appendDigits(sb, seconds / 60 % 60, 2);
        sb.append(':');
        appendDigits(sb, seconds % 60, 2);

        // A negative scale, as used by DateTimeImpl.getDisplayString, shows only the digits the
        // nanoseconds need.
        if (scale < 0) {
            if (nanos != 0) {
                sb.append('.').append(fractionDigits(nanos));
            }
        } else if (scale > 0) {
            sb.append('.');
            // At scale 3, 123456789 / 1000000 = 123 gives ".123", and 5000000 gives 5, padded to
            // ".005".
            appendDigits(sb, nanos / POWERS_OF_TEN[MAX_FRACTION_DIGITS - scale], scale);
        }
    }

    static void appendZone(StringBuilder sb, int zoneSeconds) {

        sb.append(zoneSeconds < 0 ? '-' : '+');

        // Seconds below a whole minute are dropped: -19800 gives 330 minutes, written "-05:30".
        int minutes = Math.abs(zoneSeconds) / 60;

        appendDigits(sb, minutes / 60, 2);
        sb.append(':');
        appendDigits(sb, minutes % 60, 2);
    }

    /**
     * The nanoseconds as the digits of a second's fraction without trailing zeros, e.g. "5"
     * for 500000000; empty for 0.
     */
    static String fractionDigits(int nanos) {

        if (nanos == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder(MAX_FRACTION_DIGITS);

        // Padding to nine digits first keeps leading zeros: 5000000 becomes "005000000", trimmed
        // to "005".
        appendDigits(sb, nanos, MAX_FRACTION_DIGITS);

        int end = sb.length();

        // The loop stops because a nonzero value has at least one nonzero digit.
        while (sb.charAt(end - 1) == '0') {
            end--;
        }

        return sb.substring(0, end);
    }

    private static void appendDigits(StringBuilder sb, long value, int digits) {

        String s = Long.toString(value);

        // Pads on the left up to the given width; a longer value is written in full.
        for (int i = s.length(); i < digits; i++) {
            sb.append('0');
        }

        sb.append(s);
    }
}
