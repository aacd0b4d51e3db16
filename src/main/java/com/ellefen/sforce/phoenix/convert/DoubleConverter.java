/*
 * Turns one source value into a Double, choosing the rule by the value's SQL type. Integer types
 * and booleans widen exactly, doubles pass through, and text is parsed after a trailing d or f is
 * dropped. Decimal and BigInt input are converted and then checked: infinities are out of range,
 * and inexact results give null with a truncation log, for decimals only when the session enforces
 * rounding. Every path reaches the finest-level conversion log before the Double or null is
 * returned.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.math.BigDecimal;

public class DoubleConverter extends AbstractConverter {
    private static final DoubleConverter INSTANCE = new DoubleConverter();

    private DoubleConverter() {
    }

    public static DoubleConverter getInstance() {
        return INSTANCE;
    }

    public Double toDouble(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue value, long size, int scale) {
        SqlType valueType = value.getValueType();
        Double calculatedValue = null;
        FieldValue fieldValue = (FieldValue) value;


        switch (valueType) {
        case Integer:
        case TinyInt:
        case SmallInt: {
            int intVal = ((Integer) fieldValue.getData()).intValue();
            // Every int is exactly representable as a double, so no check is needed.
            calculatedValue = (double) intVal;
            break;
        }

        case Double:
        case Float:
        case Real: {
            double doubleVal = ((Double) fieldValue.getData()).doubleValue();
            calculatedValue = doubleVal;
            break;
        }

        case Numeric:
        case Decimal: {
            BigDecimal decVal = (BigDecimal) fieldValue.getData();

            // doubleValue yields an infinity for magnitudes beyond the double range, which is
            // reported as out of range.
            double doubleVal = decVal.doubleValue();
            if (doubleVal != Double.NEGATIVE_INFINITY && doubleVal != Double.POSITIVE_INFINITY) {
                // new BigDecimal(doubleVal) is the double's exact value, so any decimal that is
                // not exactly representable differs. 0.5 converts; 0.1 gives null with a
                // truncation log when enforcement is on, and the nearest double when it is off.
                if (decVal.compareTo(new BigDecimal(doubleVal)) != 0 && isEnforceDecimalDoubleRounding(session)) {
                    logTruncation(columnMetadata, valueType, SqlType.Double, fieldValue.getData(), decVal, false);
                } else {
                    calculatedValue = Double.valueOf(doubleVal);
                }
            } else {
                logOutOfRange(columnMetadata, valueType, SqlType.Double, fieldValue.getData());
            }
            break;
        }

        case BigInt: {
            long longVal = ((Long) fieldValue.getData()).longValue();
            // A round trip through double detects lost low bits: 9007199254740993 (2^53+1) becomes
            // 9007199254740992 and is rejected with a truncation log, while 2^53 itself converts.
            double doubleVal = (double) longVal;
            long longDouble = (long) doubleVal;
            if (longDouble == longVal) {
                calculatedValue = Double.valueOf(doubleVal);
            } else {
                logTruncation(columnMetadata, valueType, SqlType.Double, fieldValue.getData(), Double.valueOf(doubleVal), false);
            }
            break;
        }

        case Bit:
        case Boolean: {
            boolean boolVal = ((Boolean) fieldValue.getData()).booleanValue();
            Double value2;
            if (boolVal) {
                value2 = new Double(1);
            } else {
                // False maps to the shared ValueConverter.DOUBLE_ZERO constant, true to a new
                // Double of 1.
                value2 = ValueConverter.DOUBLE_ZERO;
            }
            calculatedValue = value2;
            break;
        }

        case VarChar:
        case VarCharIgnoreCase:
        case Char:
        case NVarChar:
        case LongVarChar:
        case Clob: {
            String stringVal = extractRegexGroup(columnMetadata, fieldValue);
            if (stringVal != null) {
                int len = stringVal.length();
                // Only lower-case d or f is stripped, so "1.5f" parses as 1.5; an empty string
                // stays empty and fails to parse.
                if ((len > 0) && (stringVal.charAt(len - 1) == 'd' || stringVal.charAt(len - 1) == 'f')) {
                    stringVal = stringVal.substring(0, len - 1);
                }
                try {
                    double doubleVal = Double.parseDouble(stringVal);
                    calculatedValue = Double.valueOf(doubleVal);
                } catch (Exception e) {
                    String exceptionString = e.getClass().getSimpleName();
                    logConversionError(columnMetadata, valueType, SqlType.Double, fieldValue.getData(), exceptionString);
                }
            }
            break;
        }

        case Binary:
        case Blob:
        case LongVarBinary:
        case VarBinary:
        case Row:
        case UDT:
        case Tuple:
        case Set:
        case List:
        case Map:
        case JSON:
        case Hierarchy:
        case Raw:
        case Date:
        case Time:
        case TimeWithTimeZone:
        case Timestamp:
        case TimestampWithTimeZone:
        case Position:
        case IntervalYear:
        case IntervalYearToMonth:
        case IntervalMonth:
        case IntervalDay:
        case IntervalDayToHour:
        case IntervalDayToMinute:
        case IntervalDayToSecond:
        case IntervalHour:
        case IntervalHourToMinute:
        case IntervalHourToSecond:
        case IntervalMinute:
        case IntervalMinuteToSecond:
        case IntervalSecond:
        case GUID: {
            // These types have no numeric reading and leave null after the illegal-conversion log.
            logIllegalConversion(columnMetadata, valueType, SqlType.Double, fieldValue.getData());
        }
        }

        QueuedLogger log = session.logBuilder;
        if (log.isFinestLoggable()) {
            logConversion(log, valueType, fieldValue, value,
                    (calculatedValue == null ? null : calculatedValue.toString()), "PxDouble");
        }

        return calculatedValue;
    }

    @Override
    public Object convert(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue sourceValue, long size, int scale) {
        return toDouble(session, columnMetadata, sourceValue, size, scale);
    }
}
