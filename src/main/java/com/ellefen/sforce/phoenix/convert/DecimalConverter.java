/*
 * Turns one source value into a BigDecimal for a column, where size acts as a precision limit and
 * scale as the target scale. The switch first builds an unscaled result by SQL type. Integers and
 * booleans convert exactly, decimals pass through, and text is parsed. Doubles keep their exact
 * binary value except in the 68/34 column shape, where they round to 34 digits. A shared step then
 * drops values whose precision exceeds size when the session enforces rounding. Otherwise it pads
 * or reduces the scale, and reduction follows the DecimalRoundingMethod option, which can log,
 * round or throw. The result, possibly null, is logged at finest level.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class DecimalConverter extends AbstractConverter {
    private static final DecimalConverter INSTANCE = new DecimalConverter();
    /**
     * A column with size 68 or scale 34 switches doubles to DECIMAL128 rounding and skips the
     * scale padding below.
     */
    private final int maxPrecision = 68;
    private final int decimal128Digits = 34;

    public static DecimalConverter getInstance() {
        return INSTANCE;
    }

    private DecimalConverter() {
    }

    public BigDecimal toDecimal(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue value, long size, int scale) {

        BigDecimal calculatedValue = null;
        SqlType valueType = value.getValueType();
        FieldValue fieldValue = (FieldValue) value;
        // Read once up front; it decides whether an oversize precision turns the result into null
        // after the switch.
        final boolean enforceDoubleRounding = isEnforceDecimalDoubleRounding(session);

        switch (valueType) {
        case Integer:
        case TinyInt:
        case SmallInt: {
            int intVal = ((Integer) fieldValue.getData()).intValue();
            calculatedValue = new BigDecimal(intVal);
            break;
        }

        case Double:
        case Float:
        case Real:
            try {
                // Outside that shape the double's exact value is kept, e.g. 0.1 becomes
                // 0.1000000000000000055511151231257827021181583404541015625; in it,
                // MathContext.DECIMAL128 rounds to 34 significant digits.
                if (size != maxPrecision && scale != decimal128Digits) {
                    double doubleVal = ((Double) fieldValue.getData()).doubleValue();
                    calculatedValue = new BigDecimal(doubleVal);
                } else {
                    double doubleVal = ((Double) fieldValue.getData()).doubleValue();
                    calculatedValue = new BigDecimal(doubleVal, MathContext.DECIMAL128);
                }
            } catch (NumberFormatException e) {
                String exceptionString = e.getMessage();
                logConversionError(columnMetadata, valueType, SqlType.Decimal, fieldValue.getData(), exceptionString);
            }
            break;

        case Decimal:
        case Numeric: {
            // Decimal data keeps its own scale here; the scale step below may still change it.
            calculatedValue = (BigDecimal) fieldValue.getData();
            break;
        }

        case BigInt: {
            long longVal = ((Long) fieldValue.getData()).longValue();
            calculatedValue = new BigDecimal(longVal);
            break;
        }

        case Bit:
        case Boolean: {
            boolean boolVal = ((Boolean) fieldValue.getData()).booleanValue();
            // Booleans map to ONE or ZERO, both of scale 0.
            BigDecimal value2 = boolVal ? BigDecimal.ONE : BigDecimal.ZERO;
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
            // A null from extractRegexGroup skips parsing and leaves null without a log.
            if (stringVal != null) {
                int len = stringVal.length();

                // Strip a trailing 'm' or 'M', which java.math.BigDecimal does not accept
                if ((len > 0) && (stringVal.charAt(len-1) == 'm' || stringVal.charAt(len-1) == 'M')) {
                    stringVal = stringVal.substring(0, len-1);
                }

                try {
                    // An empty or non-numeric string such as "" or "abc" throws here and is logged
                    // with the original data, not the stripped text.
                    calculatedValue = new BigDecimal(stringVal);
                } catch (NumberFormatException e) {
                    String exceptionString = e.getMessage();
                    logConversionError(columnMetadata, valueType, SqlType.Decimal, fieldValue.getData(), exceptionString);
                }

            }
            break;
        }

        case Binary:
        case Blob:
        case GUID:
        case LongVarBinary:
        case VarBinary:
        case Raw:
        case Row:
        case UDT:
        case Tuple:
        case Set:
        case List:
        case Map:
        case Hierarchy:
        case JSON:
        case Position:
        case Date:
        case Time:
        case TimeWithTimeZone:
        case Timestamp:
        case TimestampWithTimeZone:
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
        case IntervalSecond: {
            logIllegalConversion(columnMetadata, valueType, SqlType.Decimal, fieldValue.getData());
            break;
        }
        }

        // With enforcement on and size positive, a value with more digits than size becomes null,
        // e.g. 12345.6 (precision 6) for size 5. The test runs on the value before any rescaling,
        // and a size of 0 or less disables it.
        if (calculatedValue != null && size > 0 && calculatedValue.precision() > size && enforceDoubleRounding) {
            logTruncation(columnMetadata, valueType, SqlType.Decimal, fieldValue.getData(), calculatedValue, true);
            calculatedValue = null;
        } else if (calculatedValue != null && scale >=0) {
            // Padding with zeros is exact, e.g. 2.5 to scale 3 gives 2.500; the 68/34 shape skips
            // it and keeps the value's own scale.
            if (calculatedValue.scale() < scale && (size != maxPrecision && scale != decimal128Digits)) {
                // apply scale
                calculatedValue = calculatedValue.setScale(scale);
            } else if (calculatedValue.scale() > scale) {
                // reduce the scale according to the configured rounding method
                int rounding = session.getOptions().getIntOption("DecimalRoundingMethod");
                switch (rounding) {
                case 1: {
                    BigDecimal newValue = calculatedValue.setScale(scale, RoundingMode.HALF_EVEN);
                    // compareTo ignores scale, so dropping only trailing zeros, e.g. 2.340 to
                    // 2.34, is not logged as truncation.
                    if (newValue.compareTo(calculatedValue) != 0) {
                        logTruncation(columnMetadata, valueType, SqlType.Decimal, fieldValue.getData(), newValue, false);
                    }
                    calculatedValue = newValue;
                    break;
                }
                case 2: {
                    BigDecimal newValue = calculatedValue.setScale(scale, RoundingMode.FLOOR);
                    if (newValue.compareTo(calculatedValue) != 0) {
                        logTruncation(columnMetadata, valueType, SqlType.Decimal, fieldValue.getData(), newValue, false);
                    }
                    calculatedValue = newValue;
                    break;
                }
                case 3: {
                    BigDecimal newValue = calculatedValue.setScale(scale, RoundingMode.HALF_EVEN);
                    if (newValue.compareTo(calculatedValue) != 0) {
                        // Under option 3 any rounding that changes the value throws an
                        // ErrorFactory error 9959 carrying size and scale, instead of logging.
                        throw ErrorFactory.newException(9959,
                                new Object[]{Long.valueOf(size), Integer.valueOf(scale)});
                    }
                    calculatedValue = newValue;
                    break;
                }
                }
            }

        }
        if (session.logBuilder.isFinestLoggable()) {
            logConversion(session.logBuilder, valueType, fieldValue, value,
                    calculatedValue == null ? null : calculatedValue.toPlainString(), "PxDecimal");
        }
        return calculatedValue;
    }

    @Override
    public Object convert(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue sourceValue, long size, int scale) {
        // Forwards unchanged to toDecimal so the converter works through the AbstractConverter
        // signature.
        return toDecimal(session, columnMetadata, sourceValue, size, scale);
    }
}
