package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;
import java.time.Duration;
import java.time.Period;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The interval types, from a leading field to an end field: YEAR and MONTH (year-month
 * intervals, {@link Period} values) or DAY, HOUR, MINUTE and SECOND (day-time intervals,
 * {@link Duration} values). The precision is the number of digits of the leading field, the
 * scale that of the second's fraction. Fields below the end field are cut from a converted
 * value; a leading field with more digits than the precision raises 3415.
 * <p>
 * Text converts from the fields written as in an interval literal: 'y-m', 'd h:m:s.f',
 * 'h:m' and so on, with a sign in front; text of another form raises 3406. A number converts
 * into a single-field interval as a count of that field's units.
 */
public class IntervalType extends ColumnType {

    static String footprint = "$Revision$";

    /** The digits of the leading field when none are declared. */
    public static final int DEFAULT_PRECISION = 2;

    /** The digits of the second's fraction when none are declared. */
    public static final int DEFAULT_SCALE = 6;

    private static final int MAX_PRECISION = 9;

    private static final int YEAR   = 0;
    private static final int MONTH  = 1;
    private static final int DAY    = 2;
    private static final int HOUR   = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;

    private static final String[] FIELD_NAMES = {
        "YEAR", "MONTH", "DAY", "HOUR", "MINUTE", "SECOND"
    };

    /** Months of a year-month field, seconds of a day-time field. */
    private static final long[] FIELD_UNITS = { 12, 1, 24 * 60 * 60, 60 * 60, 60, 1 };

    /** The bound of each field that is not the leading one. */
    private static final long[] FIELD_LIMITS = { 0, 12, 0, 24, 60, 60 };

    /** The character before each field that is not the leading one. */
    private static final char[] SEPARATORS = { 0, '-', 0, ' ', ':', ':' };

    static final IntervalType YEAR_TO_MONTH =
        create(SqlTypes.SQL_INTERVAL_YEAR_TO_MONTH, MAX_PRECISION, 0, -1);
    static final IntervalType DAY_TO_SECOND =
        create(SqlTypes.SQL_INTERVAL_DAY_TO_SECOND, MAX_PRECISION, MAX_PRECISION, -1);

    private final int     startField;
    private final int     endField;
    private final Pattern textPattern;

    private IntervalType(int typeGroup, int typeCode, long precision, int scale, int startField,
                         int endField, int nativeTypeId) {

        super(typeGroup, typeCode, precision, scale, nativeTypeId);

        this.startField = startField;
        this.endField   = endField;

        StringBuilder regex = new StringBuilder("([+-]?)(\\d+)");

        for (int field = startField + 1; field <= endField; field++) {
            regex.append(SEPARATORS[field] == ' ' ? "\\s+" : "\\" + SEPARATORS[field])
                 .append("(\\d{1,2})");
        }

        if (endField == SECOND) {
            regex.append("(?:\\.(\\d{0,9}))?");
        }

        textPattern = Pattern.compile(regex.toString());
    }

    /**
     * The interval type of the given code; a precision or scale of 0 or less takes the default.
     */
    public static IntervalType create(int typeCode, long precision, int scale, int nativeTypeId) {

        int start;
        int end;

        switch (typeCode) {

            case SqlTypes.SQL_INTERVAL_YEAR :
                start = end = YEAR;
                break;

            case SqlTypes.SQL_INTERVAL_MONTH :
                start = end = MONTH;
                break;

            case SqlTypes.SQL_INTERVAL_DAY :
                start = end = DAY;
                break;

            case SqlTypes.SQL_INTERVAL_HOUR :
                start = end = HOUR;
                break;

            case SqlTypes.SQL_INTERVAL_MINUTE :
                start = end = MINUTE;
                break;

            case SqlTypes.SQL_INTERVAL_SECOND :
                start = end = SECOND;
                break;

            case SqlTypes.SQL_INTERVAL_YEAR_TO_MONTH :
                start = YEAR;
                end   = MONTH;
                break;

            case SqlTypes.SQL_INTERVAL_DAY_TO_HOUR :
                start = DAY;
                end   = HOUR;
                break;

            case SqlTypes.SQL_INTERVAL_DAY_TO_MINUTE :
                start = DAY;
                end   = MINUTE;
                break;

            case SqlTypes.SQL_INTERVAL_DAY_TO_SECOND :
                start = DAY;
                end   = SECOND;
                break;

            case SqlTypes.SQL_INTERVAL_HOUR_TO_MINUTE :
                start = HOUR;
                end   = MINUTE;
                break;

            case SqlTypes.SQL_INTERVAL_HOUR_TO_SECOND :
                start = HOUR;
                end   = SECOND;
                break;

            case SqlTypes.SQL_INTERVAL_MINUTE_TO_SECOND :
                start = MINUTE;
                end   = SECOND;
                break;

            default :
                throw ErrorFactory.runtimeError(201, "IntervalType");
        }

        int group = end <= MONTH ? SqlTypes.SQL_INTERVAL_YEAR_TO_MONTH
                                 : SqlTypes.SQL_INTERVAL_DAY_TO_SECOND;

        precision = precision <= 0 ? DEFAULT_PRECISION : Math.min(precision, MAX_PRECISION);
        scale     = end != SECOND ? 0
                  : scale <= 0 ? (scale == 0 ? 0 : DEFAULT_SCALE) : Math.min(scale, MAX_PRECISION);

        return new IntervalType(group, typeCode, precision, scale, start, end, nativeTypeId);
    }

    private boolean isYearMonth() {
        return endField <= MONTH;
    }

    @Override
    public boolean isIntervalType() {
        return true;
    }

    @Override
    public boolean isSigned() {
        return true;
    }

    @Override
    public String getNameString() {
        return startField == endField
               ? "INTERVAL " + FIELD_NAMES[startField]
               : "INTERVAL " + FIELD_NAMES[startField] + " TO " + FIELD_NAMES[endField];
    }

    @Override
    String getDefinition() {

        StringBuilder sb = new StringBuilder("INTERVAL ").append(FIELD_NAMES[startField])
            .append('(').append(precision);

        if (startField == SECOND && scale > 0) {
            sb.append(',').append(scale);
        }

        sb.append(')');

        if (startField != endField) {
            sb.append(" TO ").append(FIELD_NAMES[endField]);

            if (endField == SECOND) {
                sb.append('(').append(scale).append(')');
            }
        }

        return sb.toString();
    }

    /**
     * A sign, the leading field's digits, three characters for each further field, and the
     * point and fraction digits.
     */
    @Override
    public int getDisplaySize() {
        return 1 + (int) precision + 3 * (endField - startField)
               + (endField == SECOND && scale > 0 ? scale + 1 : 0);
    }

    @Override
    public int getJDBCPrecision() {
        return getDisplaySize();
    }

    /** JDBC has no interval type. */
    @Override
    public int getJDBCTypeCode() {
        return Types.OTHER;
    }

    @Override
    public String getJDBCClassName() {
        return isYearMonth() ? "java.time.Period" : "java.time.Duration";
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {

        if (a instanceof Period) {
            return Long.compare(((Period) a).toTotalMonths(), ((Period) b).toTotalMonths());
        }

        return ((Duration) a).compareTo((Duration) b);
    }

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {

        if (a instanceof Period && isYearMonth()) {
            return fitMonths(((Period) a).toTotalMonths());
        }

        if (a instanceof Duration && !isYearMonth()) {
            Duration d      = (Duration) a;
            boolean  borrow = d.isNegative() && d.getNano() > 0;

            return fitSeconds(d.getSeconds() + (borrow ? 1 : 0),
                              d.getNano() - (borrow ? 1000000000 : 0));
        }

        if (a instanceof String) {
            return fromText(((String) a).trim());
        }

        if (a instanceof Number && startField == endField) {
            BigDecimal n = a instanceof BigDecimal ? (BigDecimal) a
                                                   : new BigDecimal(a.toString());

            BigDecimal units = n.multiply(BigDecimal.valueOf(FIELD_UNITS[startField]));
            BigDecimal whole = units.setScale(0, RoundingMode.DOWN);

            try {
                if (isYearMonth()) {
                    return fitMonths(whole.longValueExact());
                }

                return fitSeconds(whole.longValueExact(),
                                  units.subtract(whole).movePointRight(9).intValue());
            } catch (ArithmeticException e) {
                throw ErrorFactory.error(3415);
            }
        }

        throw incompatible();
    }

    private Period fitMonths(long months) {

        months -= months % FIELD_UNITS[endField];

        checkLeading(Math.abs(months) / FIELD_UNITS[startField]);

        return Period.of((int) (months / 12), (int) (months % 12), 0);
    }

    /**
     * A day-time value cut to the end field; seconds and nanoseconds carry the same sign.
     */
    private Duration fitSeconds(long seconds, int nanos) {

        if (endField == SECOND) {
            int unit = 1;

            for (int i = scale; i < MAX_PRECISION; i++) {
                unit *= 10;
            }

            nanos -= nanos % unit;
        } else {
            seconds -= seconds % FIELD_UNITS[endField];
            nanos    = 0;
        }

        checkLeading(Math.abs(seconds) / FIELD_UNITS[startField]);

        return Duration.ofSeconds(seconds, nanos);
    }

    private void checkLeading(long leading) {

        long limit = 1;

        for (int i = 0; i < precision; i++) {
            limit *= 10;
        }

        if (leading >= limit) {
            throw ErrorFactory.error(3415);
        }
    }

    private Object fromText(String s) {

        Matcher m = textPattern.matcher(s);

        if (!m.matches()) {
            throw ErrorFactory.error(3406);
        }

        boolean negative = m.group(1).equals("-");
        long    total;

        try {
            total = Long.parseLong(m.group(2)) * FIELD_UNITS[startField];
        } catch (NumberFormatException e) {
            throw ErrorFactory.error(3415);
        }

        for (int field = startField + 1; field <= endField; field++) {
            long value = Long.parseLong(m.group(field - startField + 2));

            if (value >= FIELD_LIMITS[field]) {
                throw ErrorFactory.error(3415);
            }

            total += value * FIELD_UNITS[field];
        }

        int nanos = 0;

        if (endField == SECOND) {
            String fraction = m.group(endField - startField + 3);

            if (fraction != null && fraction.length() > 0) {
                nanos = new BigDecimal("0." + fraction).movePointRight(9).intValue();
            }
        }

        if (negative) {
            total = -total;
            nanos = -nanos;
        }

        return isYearMonth() ? fitMonths(total) : fitSeconds(total, nanos);
    }

    /**
     * A value of this type as the fields of an interval literal, e.g. "-1 02:03:04.5".
     */
    String toText(Object value) {

        long magnitude;
        int  nanos = 0;

        StringBuilder sb = new StringBuilder(32);

        if (value instanceof Period) {
            magnitude = ((Period) value).toTotalMonths();
        } else {
            Duration d = (Duration) value;

            if (d.isNegative()) {
                d = d.negated();

                sb.append('-');
            }

            magnitude = d.getSeconds();
            nanos     = d.getNano();
        }

        if (magnitude < 0) {
            sb.append('-');

            magnitude = -magnitude;
        }

        sb.append(magnitude / FIELD_UNITS[startField]);

        for (int field = startField + 1; field <= endField; field++) {
            long part = magnitude / FIELD_UNITS[field] % FIELD_LIMITS[field];

            sb.append(SEPARATORS[field]).append(part < 10 ? "0" : "").append(part);
        }

        if (endField == SECOND && scale > 0) {
            String digits = Integer.toString(1000000000 + nanos).substring(1, 1 + scale);

            sb.append('.').append(digits);
        }

        return sb.toString();
    }
}
