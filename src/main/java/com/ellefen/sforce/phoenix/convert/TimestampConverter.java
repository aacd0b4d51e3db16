/*
 * Converts a fetched column value of many SQL types into a timestamp IntervalValue, through one
 * shared instance. convertValue switches on the value's SqlType. Numeric types go through
 * parseDecimalTimestamp, integers through applyTimestampFactor, and date types pass through.
 * Strings lose a datetime'...' or dateTimeOffset'...' wrapper or go to the decimal or /Date(...)/
 * parsers; the remaining types are logged as illegal. A result with more fractional digits than
 * binaryScale is then rounded, truncated or rejected by the DecimalRoundingMethod session option,
 * and convert simply delegates to convertValue.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateTimeConverter;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.regex.Pattern;

public class TimestampConverter extends AbstractConverter 
{
	private static final TimestampConverter INSTANCE = new TimestampConverter();
	
	/**
	 * Accepts an optional sign, digits with an optional point, and an optional exponent, such as
	 * "-12", ".5" or "1.5e3"; strings matching it are read as numeric timestamps.
	 */
	private static final Pattern DECIMAL_PATTERN = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+([eE][+-]?[0-9]+)?");
    /**
     * Matches strings such as "/Date(1414685017000-0700)/": group 1 is the signed millisecond
     * count and group 2 the optional HHMM offset. parseJsonDate relies on its input having passed
     * this pattern.
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("/Date\\((-?[0-9]+)([+-][0-9]+)?\\)/");
    /**
     * Nanoseconds per second, used to turn a decimal's fractional seconds into nanos.
     */
    private static final BigDecimal BILLION = new BigDecimal(1000*1000*1000);
    /**
     * Entry scale-1 is the nanosecond unit that keeps that many fractional digits: for scale 3 it
     * is 1,000,000, so 123,456,789 truncates to 123,000,000.
     */
    private static final int[] POWERS_OF_TEN = { 100*1000*1000, 10*1000*1000, 1000*1000, 100*1000, 10*1000, 1000, 100, 10};
    

    private TimestampConverter()
    {
    }
    
    /**
     * Retrieves the singleton instance
     * 
     * @return the singleton instance
     */
    public static TimestampConverter getInstance()
    {
    	return INSTANCE;
    }

    public IntervalValue convertValue(AbstractRestSession session, ColumnMetadata column, DataValue dataValue, long binding, int binaryScale)
    {
        SqlType type = dataValue.getValueType();
        FieldValue fv = (FieldValue) dataValue;
        IntervalValue x = null;

        switch (type) {
            case Row:
            case UDT:
            case Tuple:
            case Set:
            case List:
            case Map:
            case Binary:
            case Blob:
            case LongVarBinary:
            case VarBinary:
            case GUID:
            case JSON:
            case Raw:
            case IntervalDay:
            case IntervalDayToHour:
            case IntervalDayToMinute:
            case IntervalDayToSecond:
            case IntervalHour:
            case IntervalHourToMinute:
            case IntervalHourToSecond:
            case IntervalMinute:
            case IntervalMinuteToSecond:
            case IntervalMonth:
            case IntervalSecond:
            case IntervalYear:
            case IntervalYearToMonth:
            case Position:
            case Hierarchy:
            case Bit:
            case Boolean:
            case Time:
            case TimeWithTimeZone:
            case SmallInt:
            case TinyInt:
                // These types leave x null, so after logging the method returns null.
                logIllegalConversion(column, type, SqlType.Timestamp, fv.getData());
                break;

            case Decimal:
            case Numeric:
            case Double:
            case Float:
            case Real:
            {
                // The decimal text is scaled by the TimestampFactor option before it is split into
                // seconds and nanos.
                long factor = session.getOptions().getLongOption("TimestampFactor");
                x = parseDecimalTimestamp(column, type, fv.getData().toString(), binaryScale, factor);
                break;
            }

            case Date:
            case Timestamp:
            case TimestampWithTimeZone:
                // Values that are already temporal are returned as they are, subject only to the
                // scale rounding below.
                x = (IntervalValue) fv.getData();
                break;

            case Integer:
                // After the factor, the Integer goes in the argument position that parseJsonDate
                // fills with seconds, with zero nanos.
                x = ValueConverter.dateTimeOf(applyTimestampFactor(session, ((Integer) fv.getData())), 0, getOwnerSessionSetting(session));
                break;

            case BigInt:
            {
                // A BigInt is read as milliseconds after the factor. floorDiv and floorMod keep
                // nanos non-negative, so -1500 gives second -2 and 500,000,000 nanos.
                long value = applyTimestampFactor(session, ((Long) fv.getData()));
                x = ValueConverter.dateTimeOf(Math.floorDiv(value, 1000L), (int) Math.floorMod(value, 1000L) * 1000000, getOwnerSessionSetting(session));
                break;
            }

            case Char:
            case Clob:
            case LongVarChar:
            case NVarChar:
            case VarChar:
            case VarCharIgnoreCase:
            {
                String s = extractRegexGroup(column, fv);
                // A null or empty extracted string leaves x null.
                if (!CoreUtils.isEmpty(s)) {
                	if (s.length() > 0 && s.charAt(s.length() - 1) == '\'') {
                		if (s.startsWith("datetime'")) {
                			// Strips the 9-character "datetime'" prefix and the closing quote, so
                			// "datetime'2014-10-30T12:00:00'" becomes "2014-10-30T12:00:00". A
                			// quoted string with neither prefix is parsed unchanged.
                			s = s.substring(9, s.length()-1);
                		} else if (s.startsWith("dateTimeOffset'")) {
                			// Strips the 15-character "dateTimeOffset'" prefix and the closing
                			// quote.
                			s = s.substring(15, s.length()-1);
                		}
                	} else if (DECIMAL_PATTERN.matcher(s).matches()) {
                        x = parseDecimalTimestamp(column, type, s, binaryScale, session.getOptions().getLongOption("TimestampFactor"));
                        break;
                    } else if (DATE_PATTERN.matcher(s).matches()) {
                        x = parseJsonDate(s);
                        break;
                    }

                    try {
                        // Bind the column's date formatting, if any
                        String dateFormat = null;
                        boolean ignoreError = false;
                        // Without column metadata, the text is parsed with no format and errors
                        // are not ignored. With it, the column source must be a NativeField, or
                        // the cast throws and the catch below logs it.
                        if (column != null) {
                            NativeField nativeField = ((NativeField) column.getColumnSource());
                            dateFormat = nativeField.getFormatting();
                            ignoreError = nativeField.canIgnoreError();
                        }

                        x = DateTimeConverter.parseValue(s, Types.TIMESTAMP, dateFormat, ignoreError);
                    } catch (Exception ex) {
                        // A failed parse yields null instead of propagating.
                        x = null;
                        logConversionError(column, type, SqlType.Timestamp, fv.getData(), ex.getClass().getSimpleName());
                    }
                }
                break;
            }    
        }

        if (x != null) {
            int nanos = x.getNanos();
            int nanoScale = trailingZeroBucket(nanos);
            // A negative binaryScale skips this step; otherwise it runs only when
            // trailingZeroBucket reports more fractional digits than the scale allows.
            if (binaryScale >= 0 && nanoScale > binaryScale) {
                int roundingMode = session.getOptions().getIntOption("DecimalRoundingMethod");
                long sec = x.getSeconds();
                int offset = x.getPrecision();

                // 1: round half-even, 2: truncate, 3: reject values that need rounding
                switch (roundingMode) {
                    case 1:
                        int newNanos = roundFraction(binaryScale, sec, nanos, java.math.RoundingMode.HALF_EVEN);
                        // Rounding up can reach a whole second, such as 1,000,000,000 nanos, which
                        // is carried into sec and leaves 0 nanos.
                        if (newNanos >= 1000*1000*1000) {
                            newNanos -= 1000*1000*1000;
                            sec += 1;
                        }
                        x = ValueConverter.dateTimeOf(sec, newNanos, offset);

                        logTruncation(column, type, SqlType.Timestamp, fv.getData(),x, false);
                        break;

                    // Mode 3 throws error 9968 with the target type and scale instead of returning
                    // a value.
                    case 3:
                        throw ErrorFactory.newException(9968, new Object[] {
                            SqlType.Timestamp.toString(), Integer.valueOf(binaryScale)});

                    case 2:
                        // Floors to the scale, then falls through to default, which does nothing
                        // further; modes other than 1, 2 and 3 leave x unchanged.
                        x = ValueConverter.dateTimeOf(sec, roundFraction(binaryScale, sec, nanos, java.math.RoundingMode.FLOOR), offset);
                        logTruncation(column, type, SqlType.Timestamp, fv.getData(), x, false);

                    default:
                        break;
                }
            }
        }

        // The conversion message is built and logged only when the session logger accepts the
        // finest level.
        QueuedLogger log = session.logBuilder;
        if (log.isFinestLoggable()) {
            logConversion(log, type, fv, dataValue, x == null ? null : x.toString(), "PxTimestamp");
        }

        return x;
    }

    private long applyTimestampFactor(AbstractRestSession session, long value)
    {
        // Factors below -1 divide and factors above 1 multiply, while -1, 0 and 1 leave the value
        // unchanged. With -1000, 1414685017000 becomes 1414685017, since long division truncates
        // toward zero.
        long factor = session.getOptions().getLongOption("TimestampFactor");
        if (factor < -1) {
            return value / -factor;
        } else if (factor > 1) {
            return value * factor;
        }
        return value;
    }

    private static IntervalValue parseDecimalTimestamp(ColumnMetadata column, SqlType type, String s, int binaryScale, long factor)
    {
        IntervalValue x = null;
        try {
            // Invalid text, or a division whose decimal expansion does not terminate (for example
            // by 3), throws and is caught below, so the result is null.
            BigDecimal bigDecimal = new BigDecimal(s);
            if (factor < -1 || factor > 1) {
                if (factor < 0) {
                    bigDecimal = bigDecimal.divide(BigDecimal.valueOf(-factor));
                } else {
                    bigDecimal = bigDecimal.multiply(BigDecimal.valueOf(factor));
                }
            }
            // longValue truncates toward zero, so nanos can come out negative. For -1.25, sec is
            // -1 and nanos -250,000,000, which the borrow turns into sec -2 and nanos 750,000,000.
            long sec = bigDecimal.longValue();
            int nanos = bigDecimal.subtract(BigDecimal.valueOf(sec)).multiply(BILLION).intValue();
            if (nanos < 0) {
                nanos += 1000*1000*1000;
                --sec;
            }

            // Scale 0 drops the fraction, scales 1 to 8 truncate it, and any other scale keeps all
            // nine digits.
            switch (binaryScale) {
            case 0:
                nanos = 0;
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                nanos = nanos / POWERS_OF_TEN[binaryScale-1] * POWERS_OF_TEN[binaryScale-1];
                break;
            }
            // The offset is always zero for decimal input.
            x = ValueConverter.dateTimeOf(sec, nanos, 0);
        } catch (Exception ex) {
            logConversionError(column, type, SqlType.Timestamp, s, ex.getClass().getSimpleName());
        }

        return x;
    }

    static IntervalValue parseJsonDate(String s)
    {
        // A TIMESTAMP value is a string of the form "/Date(sign-digits(+|-)digits)/"
        // where the sign-digits is the timestamp value, and + or - is the offset in
        // hours and minutes. E.g., "/Date(1414685017000-0700)/".

        // Skip the leading "/Date("
        final int fromIndex = 6;
        // toIndex excludes the closing ")/", so the digit loops stop before it.
        final int toIndex = s.length()-2;

        char c = ' ';
        int i = fromIndex;
        long sec = 0;
        int sign = s.charAt(i) == '-' ? -1 : 1;
        if (sign == -1) {
            ++i;
        }
        // sec collects the millisecond count here and is divided into seconds below.
        while (i < toIndex && (c = s.charAt(i)) >= '0' && c <= '9') {
            sec = sec * 10 + c - '0';
            ++i;
        }
        sec *= sign;

        int offset = 0;
        // c is the character that stopped the digit loop; if the loop ran to toIndex it is a
        // digit, the sign is 0, and no offset is read.
        sign = c == '+' ? 1 : (c == '-' ? -1 : 0);
        if (sign != 0) {
            // Offset preceded with + or -
            ++i;
            while (i < toIndex && (c = s.charAt(i)) >= '0' && c <= '9') {
                offset = offset * 10 + c - '0';
                ++i;
            }
            // For "-0700", 700 gives 7*3600 + 0*60 = 25200, which the sign makes -25200.
            offset = (offset / 100 * 3600 + (offset % 100) * 60) * sign; // Convert HHMM format to seconds
        }
        // Splits milliseconds into seconds and nanos: 1414685017000 gives 1414685017 s and 0
        // nanos. -1500 gives -1 s and -500,000,000 nanos, which the borrow makes -2 s and
        // 500,000,000.
        int nanos = (int)(sec % 1000) * 1000000;
        sec /= 1000;
        if (nanos < 0) {
            // A negative remainder is moved into the previous second
            nanos += 1000*1000*1000;
            --sec;
        }

        return ValueConverter.dateTimeOf(sec, nanos, offset);
    }

	@Override
	public Object convert(AbstractRestSession session, ColumnMetadata column, DataValue dataValue, long binding, int binaryScale) 
	{
		// Delegates, so convert and convertValue return the same value.
		return convertValue(session, column, dataValue, binding, binaryScale);
	}
}
