/*
 * Turns one source value into a GUID string, choosing the rule by the value's SQL type. GUID
 * values pass through, and binaries of at least 16 bytes are formatted by UuidCodec. Text is
 * unwrapped from a guid'...' literal and normalised through java.util.UUID. Numbers, booleans,
 * dates, intervals and structured types are logged as illegal conversions. Binaries shorter than
 * 16 bytes give null with an out-of-range log, while longer ones are still formatted and logged as
 * truncation. The resulting string or null is logged at finest level and returned.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.UuidCodec;

import java.util.UUID;

public class GuidConverter extends AbstractConverter {
    private static final GuidConverter INSTANCE = new GuidConverter();

    private GuidConverter() {
    }

    public static GuidConverter getInstance() {
        return INSTANCE;
    }

    public String toGuid(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue value, long size, int scale) {
        SqlType valueType = value.getValueType();
        String calculatedValue = null;
        FieldValue fieldValue = (FieldValue) value;

        switch (valueType) {
            case Integer: {
                logIllegalConversion(columnMetadata, valueType, SqlType.GUID, fieldValue.getData());
                break;
            }

            case Double:
            case Float:
            case Real:
            case Numeric:
            case Decimal: {
                logIllegalConversion(columnMetadata, valueType, SqlType.GUID, fieldValue.getData());
                break;
            }

            case GUID:
                calculatedValue = (String) fieldValue.getData(); // Already stored as a String
                // A GUID value whose length is not 36 is logged as out of range but is still
                // returned.
                if (calculatedValue.length() != 36) {
                    logOutOfRange(columnMetadata, valueType, SqlType.GUID, fieldValue.getData());
                }
                break;

            case Binary:
            case Blob:
            case LongVarBinary:
            case VarBinary: {
                BinaryValue binVal = (BinaryValue) fieldValue.getData();

                // Sixteen bytes is the size of a UUID. Fewer give null, while more are still
                // passed whole to UuidCodec and the result is kept alongside a truncation log.
                if (binVal.length() == 16) {
                    calculatedValue = UuidCodec.bytesToUuidString(binVal.getBytes());

                } else if (binVal.length() < 16) {
                    logOutOfRange(columnMetadata, valueType, SqlType.GUID, fieldValue.getData());
                } else {
                    calculatedValue = UuidCodec.bytesToUuidString(binVal.getBytes());
                    logTruncation(columnMetadata, valueType, SqlType.GUID, fieldValue.getData(), calculatedValue, false);
                }
                break;
            }

            case Bit:
            case Boolean:
            case Row:
            case UDT:
            case Tuple:
            case Set:
            case List:
            case Map:
            case Hierarchy:
            case JSON:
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
            case BigInt:
            case SmallInt:
            case TinyInt:
                // The integer types other than Integer, which has its own case above, are rejected
                // here with the same log.
                logIllegalConversion(columnMetadata, valueType, SqlType.GUID, fieldValue.getData());
                break;

            case VarChar:
            case VarCharIgnoreCase:
            case Char:
            case NVarChar:
            case LongVarChar:
            case Clob: {
                String stringVal = extractRegexGroup(columnMetadata, fieldValue);
                if (stringVal != null) {
                    // The guid'...' wrapper is removed only when the text starts with guid' and
                    // ends with a quote, so guid'123e4567-e89b-12d3-a456-426614174000' yields the
                    // bare UUID; other text is parsed as given.
                    String guidStr = stringVal;

                    // strip the guid sql escape characters - guid'<uuidstring>'
                    if (guidStr.startsWith("guid'")) {
                        int guidStringLen = guidStr.length();

                        if (guidStr.charAt(guidStringLen - 1) == '\'') {
                            guidStr = guidStr.substring(5, guidStringLen - 1);
                        }
                    }

                    try {
                        // Empty text, including the empty body of guid'', leaves null without any
                        // log.
                        if (guidStr.isEmpty() == false) {
                            // Round-tripping through UUID gives the lower-case canonical form, so
                            // upper-case hex input comes back in lower case.
                            UUID uuid = UUID.fromString(guidStr);
                            calculatedValue = uuid.toString();
                        }
                    } catch (Exception e) {
                        // Text that UUID.fromString rejects is logged as an illegal conversion
                        // rather than a conversion error, and the result stays null.
                        logIllegalConversion(columnMetadata, valueType, SqlType.GUID, fieldValue.getData());
                    }
                }
                break;
            }
        }

        QueuedLogger log = session.logBuilder;
        // The result is already a String, so it is logged as is, only when finest logging is on.
        if (log.isFinestLoggable()) {
            logConversion(log, valueType, fieldValue, value, calculatedValue, "PxGUID");
        }

        return calculatedValue;
    }

    @Override
    public Object convert(AbstractRestSession session, ColumnMetadata columnMetadata, DataValue sourceValue, long size, int scale) {
        // Forwards unchanged to toGuid so the converter works through the AbstractConverter
        // signature.
        return toGuid(session, columnMetadata, sourceValue, size, scale);
    }
}
