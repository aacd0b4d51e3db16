/*
 * Turns one source value into a date value, choosing the rule by the value's SQL type. Every
 * numeric path cuts its millisecond count back to a multiple of one day before handing whole
 * seconds and the session's owner setting to ValueConverter.dateTimeOf. Text goes through
 * DateTimeConverter.parseValue with the column's own formatting, date and timestamp values pass
 * through unchanged, and types without a date reading are logged as illegal. Failures leave null,
 * and every path ends at the finest-level conversion log.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateTimeConverter;

/**
 * Converts a source value to a date-only IntervalValue. Numeric input is read as seconds since the
 * epoch, a BigInt as milliseconds, and cut to a whole day.
 */
public class DateConverter extends AbstractConverter {
	private static final DateConverter INSTANCE = new DateConverter();

	private DateConverter() {
	}

	public static DateConverter getInstance() {
		return INSTANCE;
	}

	public IntervalValue toDate(AbstractRestSession session,
			ColumnMetadata columnMetadata, DataValue value, long size, int scale) {
		SqlType valueType = value.getValueType();
		IntervalValue calculatedValue = null;
		FieldValue fieldValue = (FieldValue) value;

		switch (valueType) {
		case Bit:
		case TinyInt:
		case SmallInt:
		case Time:
		case TimeWithTimeZone:
		case Boolean:
		case Binary:
		case Blob:
		case LongVarBinary:
		case VarBinary:
		case Raw:
		case Position:
		case Row:
		case Tuple:
		case Set:
		case List:
		case Map:
		case Hierarchy:
		case UDT:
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
        case JSON:
		case GUID: {
			logIllegalConversion(columnMetadata, valueType, SqlType.Date,
					fieldValue.getData());
			break;
		}

		case Integer: {
			// The int widens to long before the multiply, so seconds * 1000 cannot overflow.
			long seconds = ((Integer) fieldValue.getData()).intValue();
			long dateMillis = (seconds * 1000);

			// 86400000 is one day in milliseconds: 90061 s gives 90061000 ms, remainder 3661000,
			// so 86400000 ms and 86400 s reach dateTimeOf. For negative input Java's remainder is
			// negative, so the value moves toward zero and -3600 s gives 0.
			dateMillis = dateMillis - (dateMillis % 86400000);

			calculatedValue = ValueConverter.dateTimeOf(dateMillis / 1000, 0,
					this.getOwnerSessionSetting(session));
			break;
		}

		case Real:
		case Float:
		case Decimal:
		case Numeric:
		case Double: {
			try {
				// Going through toString lets one parse serve Double and BigDecimal data; the long
				// cast drops any fraction of a millisecond, so 1.5 s becomes 1500 ms.
				double d = Double.parseDouble(fieldValue.getData().toString());
				long dateMillis = (long) (d * 1000);

				dateMillis = dateMillis - (dateMillis % 86400000);

				calculatedValue = ValueConverter.dateTimeOf(dateMillis / 1000, 0,
						this.getOwnerSessionSetting(session));
			} catch (Exception e) {
				calculatedValue = null;
				String exceptionString = e.getClass().getSimpleName();
				logConversionError(columnMetadata, valueType, SqlType.Date,
						fieldValue.getData(), exceptionString);
			}
			break;
		}

		case VarChar:
		case VarCharIgnoreCase:
		case Char:
		case NVarChar:
		case LongVarChar:
		case Clob: {
			String stringVal = extractRegexGroup(columnMetadata, fieldValue);
			// Text that CoreUtils.isEmpty rejects skips parsing and leaves null without an error
			// log.
			if (!CoreUtils.isEmpty(stringVal)) {
				try {
					String formatting = null;
					boolean ignoreError = false;
					// Without column metadata the parse gets no formatting and does not ignore
					// errors; with metadata, the column source must be a NativeField for the cast
					// to succeed.
					if (columnMetadata != null) {
						NativeField ncf = (NativeField) columnMetadata
								.getColumnSource();
						formatting = ncf.getFormatting();
						ignoreError = ncf.canIgnoreError();
					}
					calculatedValue = DateTimeConverter.parseValue(stringVal,
							java.sql.Types.DATE, formatting, ignoreError);
				} catch (Exception e) {
					calculatedValue = null;
					String exceptionString = e.getClass().getSimpleName();
					logConversionError(columnMetadata, valueType,
							SqlType.Date, stringVal, exceptionString);
				}
			}
			break;
		}

		case Date:
		case TimestampWithTimeZone:
		case Timestamp: {
			// Timestamps are returned as they are, so any time part is kept rather than cut to the
			// day.
			calculatedValue = (IntervalValue) fieldValue.getData();
			break;
		}

		case BigInt: {
			long dateMillis = ((Long) fieldValue.getData()).longValue();
			// The same whole-day cut is applied straight to the millisecond count, so 1500 ms
			// becomes 0 and 90061000 ms becomes 86400000.
			dateMillis -= (dateMillis % 86400000);
			calculatedValue = ValueConverter.dateTimeOf(dateMillis / 1000, 0,
					this.getOwnerSessionSetting(session));
			break;
		}

		}

		if (session.logBuilder.isFinestLoggable()) {
			logConversion(session.logBuilder, valueType, fieldValue, value,
					calculatedValue == null ? null : calculatedValue.toString(),
					"PxDate");
		}

		return calculatedValue;
	}

	@Override
    public Object convert(AbstractRestSession session, ColumnMetadata columnMetadata,
			DataValue sourceValue, long size, int scale) {
		// Forwards unchanged to toDate so the converter works through the AbstractConverter
		// signature.
		return toDate(session, columnMetadata, sourceValue, size, scale);
	}
}
