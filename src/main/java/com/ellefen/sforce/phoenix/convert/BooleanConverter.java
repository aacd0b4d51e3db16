/*
 * Turns one source value into a Boolean for a column, choosing the rule by the value's SQL type.
 * Numbers and one-byte binaries map 1 to true and 0 to false. Other numbers are logged as out of
 * range, and multi-byte binaries are logged as truncation; both give null. Text is trimmed,
 * upper-cased and matched against a short list of words and digits, and types with no boolean
 * reading are logged as illegal. Except for recognised text, every path ends at one finest-level
 * conversion log before the Boolean or null is returned.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.math.BigDecimal;

public class BooleanConverter extends AbstractConverter {
    /**
     * Single shared instance; the class keeps no per-call state, so callers reach it through
     * getInstance instead of the private constructor.
     */
    private static final BooleanConverter INSTANCE = new BooleanConverter();

    private BooleanConverter() {
    }

    public static BooleanConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the Boolean form of value, or null when it cannot be converted; size and scale are
     * accepted for the common converter signature but not read here, and each case casts getData()
     * to the Java class it expects for that SQL type.
     */
    public Boolean toBoolean(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue value, long size,
            int scale) {
        SqlType valueType = value.getValueType();
        Boolean calculatedValue = null;
        FieldValue fieldValue = (FieldValue) value;

        switch (valueType) {
            case Bit:
            case Binary:
            case Blob:
            case LongVarBinary:
            case VarBinary: {
                BinaryValue binVal = (BinaryValue) fieldValue.getData();
                byte data[] = binVal.getBytes();
                // Only a single byte of exactly 0x01 or 0x00 converts, so {0x01} gives TRUE while
                // {0x02} and an empty array give null with an out-of-range log.
                if (data.length > 1) {
                    logTruncation(columnMetadata, valueType, SqlType.Boolean, fieldValue.getData(), data, false);
                } else if (data.length == 1 && data[0] == 0x01) {
                    calculatedValue = Boolean.TRUE;
                } else if (data.length == 1 && data[0] == 0x00) {
                    calculatedValue = Boolean.FALSE;
                } else {
                    logOutOfRange(columnMetadata, valueType, SqlType.Boolean, fieldValue.getData());
                }
                break;
            }

            case Integer:
            case SmallInt:
            case TinyInt: {
                // TinyInt and SmallInt data are read as Integer too; only 1 and 0 are accepted, so
                // 2 or -1 give null with an out-of-range log.
                int intVal = ((Integer) fieldValue.getData()).intValue();
                if (intVal == 1) {
                    calculatedValue = Boolean.TRUE;
                } else if (intVal == 0) {
                    calculatedValue = Boolean.FALSE;
                } else {
                    logOutOfRange(columnMetadata, valueType, SqlType.Boolean, fieldValue.getData());
                }
                break;
            }

            case Float:
            case Real:
            case Double: {
                double doubleVal = ((Double) fieldValue.getData()).doubleValue();
                // The comparison is exact: 1.0 and 0.0 convert, -0.0 also equals 0.0 and gives
                // FALSE, and 0.9999 is out of range.
                if (doubleVal == 1.0) {
                    calculatedValue = Boolean.TRUE;
                } else if (doubleVal == 0.0) {
                    calculatedValue = Boolean.FALSE;
                } else {
                    logOutOfRange(columnMetadata, valueType, SqlType.Boolean, fieldValue.getData());
                }
                break;
            }

            case Decimal:
            case Numeric: {
                BigDecimal bigDecVal = (BigDecimal) fieldValue.getData();
                // BigDecimal.equals also compares scale, so 1 converts but 1.0 or 0.00 equal
                // neither ONE nor ZERO and are logged as out of range.
                if (bigDecVal.equals(BigDecimal.ONE)) {
                    calculatedValue = Boolean.TRUE;
                } else if (bigDecVal.equals(BigDecimal.ZERO)) {
                    calculatedValue = Boolean.FALSE;
                } else {
                    logOutOfRange(columnMetadata, valueType, SqlType.Boolean, fieldValue.getData());
                }
                break;
            }

            case BigInt: {
                long longVal = ((Long) fieldValue.getData()).longValue();
                if (longVal == 1) {
                    calculatedValue = Boolean.TRUE;
                } else if (longVal == 0) {
                    calculatedValue = Boolean.FALSE;
                } else {
                    logOutOfRange(columnMetadata, valueType, SqlType.Boolean, fieldValue.getData());
                }
                break;
            }

            case Boolean: {
                // Boolean data passes through unchanged.
                calculatedValue = (Boolean) fieldValue.getData();
                break;
            }

            case GUID:
            case Raw:
            case Row:
            case UDT:
            case Tuple:
            case Set:
            case List:
            case Map:
            case Hierarchy:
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
            case JSON: {
                // These types have no boolean reading; the illegal-conversion log is written and
                // the result stays null.
                logIllegalConversion(columnMetadata, valueType, SqlType.Boolean, fieldValue.getData());
                break;
            }

            case VarChar:
            case VarCharIgnoreCase:
            case Char:
            case NVarChar:
            case LongVarChar:
            case Clob: {
                // The text comes from extractRegexGroup rather than getData; when it returns null
                // the block is skipped and the result stays null.
                String stringVal = extractRegexGroup(columnMetadata, fieldValue);
                if (stringVal != null) {   
                    // Trimming and upper-casing make the match insensitive to case and surrounding
                    // spaces, e.g. " true " becomes "TRUE" and "f" becomes "F".
                    String upperStringVal = stringVal.trim().toUpperCase();
                    // recognised text values are returned directly, without conversion logging
                    if (upperStringVal.equals("TRUE")) {
                        return Boolean.TRUE;
                    } else if (upperStringVal.equals("FALSE")) {
                        return Boolean.FALSE;
                    } else if (upperStringVal.equals("T")) {
                        return Boolean.TRUE;
                    } else if (upperStringVal.equals("F")) {
                        return Boolean.FALSE;
                    } else if (upperStringVal.equals("1")) {
                        return Boolean.TRUE;
                    } else if (upperStringVal.equals("0")) {
                        return Boolean.FALSE;
                    }
                    // Unrecognised text such as "YES" leaves null and, unlike the numeric cases,
                    // writes no error log; only the finest-level log below records it.
                    break;
                }

            }
        }

        QueuedLogger log = session.logBuilder;
        // The log text is built only when finest logging is on.
        if (log.isFinestLoggable()) {
            logConversion(log, valueType, fieldValue, value, (calculatedValue == null ? null : calculatedValue.toString()), "PxBoolean");
        }
        return calculatedValue;
    }

    @Override
    public Object convert(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue sourceValue, long size,
            int scale) {
        // Forwards unchanged to toBoolean so the converter works through the AbstractConverter
        // signature, returning the Boolean or null as an Object.
        return toBoolean(session, columnMetadata, sourceValue, size, scale);
    }
}
