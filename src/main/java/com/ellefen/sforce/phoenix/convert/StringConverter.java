/*
 * Renders one value as a String according to its SQL type. Text is regex-extracted, numbers and
 * booleans use their own toString, binary data is hex-encoded, and dates, times and timestamps are
 * formatted with shared patterns. Structured, collection and interval types are logged as illegal
 * and give null. A result longer than a nonzero length is then handled by the session's
 * StringTruncationMethod option, and the outcome is logged at the finest level.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.HexCodec;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.SizedValue;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts values to formatted strings.
 */
public class StringConverter extends AbstractConverter
{
  private static final StringConverter INSTANCE = new StringConverter();

  public static final String DATE_PATTERN = "yyyy-MM-dd";
  public static final String TIME_PATTERN = "HH:mm:ss.SSS";
  public static final String TIME_ZONE_PATTERN = "HH:mm:ss.SSSZ";
  public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS";
  public static final String TIMESTAMP_ZONE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  /**
   * SimpleDateFormat instances are not thread-safe, so these shared ones are used only inside the
   * synchronized blocks of formatTime and formatTimestamp. They use the JVM's default time zone
   * and locale.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
  private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(TIME_PATTERN);
  private static final SimpleDateFormat TIME_ZONE_FORMAT = new SimpleDateFormat(TIME_ZONE_PATTERN);
  private static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat(TIMESTAMP_PATTERN);
  private static final SimpleDateFormat TIMESTAMP_ZONE_FORMAT = new SimpleDateFormat(TIMESTAMP_ZONE_PATTERN);
  
  private StringConverter()
  {
  }

  public static StringConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * Convert a value to <code>String</code>.
   */
  public String toFormattedString(AbstractRestSession session,
      ColumnMetadata column, com.ellefen.sforce.phoenix.api.data.DataValue value, long length, int scale)
  {
    SqlType valueType = value.getValueType();
    // A value that is not a FieldValue is handled only by the illegal-type and GUID branches;
    // every other branch needs a FieldValue.
    FieldValue fvalue = (value instanceof FieldValue ? (FieldValue) value
        : null);
    String result = null;

    switch (valueType)
    {
      case Row:
      case UDT:
      case Tuple:
      case Set:
      case List:
      case Map:      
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
      {
        logIllegalConversion(column, valueType, SqlType.VarChar,
            (fvalue != null ? fvalue.getData() : value.toString()));
        break;
      }

      case Char:
      case Clob:
      case JSON:
      case LongVarChar:
      case NVarChar:
      case VarChar:
      case VarCharIgnoreCase:
      {
        // JSON is treated as text here, and whatever extractRegexGroup returns, null included,
        // becomes the result.
        result = extractRegexGroup(column, fvalue);
        break;
      }

      case BigInt:
      case Bit:
      case Boolean:
      case Decimal:
      case Double:
      case Float:
      case Integer:
      case Numeric:
      case Position:
      case Hierarchy:
      case Real:
      case SmallInt:
      case TinyInt:
      {
        // Each of these types, Hierarchy included, is rendered by its data's own toString.
        result = fvalue.getData().toString();
        break;
      }
      
      case Binary:
      case Blob:
      case LongVarBinary:
      case VarBinary:
      case Raw:
      {
        result = HexCodec.encode((((BinaryValue)fvalue.getData()).getBytes()));
        break;
      }
            
      case GUID:
      {
        result = (fvalue == null ? null : (String)fvalue.getData());
        break;
      }
      
      case Date:
      {
        // The date-only pattern drops any time of day the value carries.
        result = formatTimestamp(DATE_FORMAT, (IntervalValue)fvalue.getData());
        break;
      }
      
      case Time:
      {
        result = formatTime(TIME_FORMAT, (SizedValue)fvalue.getData());
        break;
      }
      
      case TimeWithTimeZone:
      {
        result = formatTime(TIME_ZONE_FORMAT, (SizedValue)fvalue.getData());
        break;
      }
      
      case Timestamp:
      {
        result = formatTimestamp(TIMESTAMP_FORMAT, (IntervalValue)fvalue.getData());
        break;
      }
      
      case TimestampWithTimeZone:
      {
        result = formatTimestamp(TIMESTAMP_ZONE_FORMAT, (IntervalValue)fvalue.getData());
        break;
      }
    }

    // Truncate the value if necessary.
    if (result != null && length != 0 && result.length() > length)
    {
      // Only a value longer than a nonzero length gets here, so length 0 means no limit. Option 2
      // keeps the first length characters, so "abcdefgh" with length 5 becomes "abcde". Option 1
      // logs and returns null. Option 3 logs and throws error 9958 with the actual and allowed
      // lengths. Any other value leaves the long string as it is.
      switch (session.getOptions().getIntOption("StringTruncationMethod"))
      {
        case 2:
        {
          logTruncation(column, valueType, SqlType.VarChar, fvalue.getData(),
              result, false);
          // The int cast cannot overflow, because length is below result.length() here.
          result = result.substring(0, (int)length);
          break;
        }
  
        case 1:
        {
          logTruncation(column, valueType, SqlType.VarChar, fvalue.getData(),
              result, true);
          result = null;
          break;
        }

        case 3:
        {
          logTruncation(column, valueType, SqlType.VarChar, fvalue.getData(),
              result, false);
          throw ErrorFactory.newException(9958,
          new Object[]
          { Integer.valueOf(result.length()), Long.valueOf(length) });
        }
      }
    }
      
    // Log results if necessary.
    final QueuedLogger logBuilder = session.logBuilder;
    if (logBuilder.isFinestLoggable())
    {
      logConversion(logBuilder, valueType, fvalue, value, result, "PxString");
    }
    return result;
  }

  private static String formatTime(final SimpleDateFormat format,
                                   final SizedValue timeValue)
  {
    // Seconds become milliseconds and nanos are cut to whole milliseconds: 5 seconds and
    // 123,456,789 nanos give 5,123 ms. The 1000L makes the product a long, so large second counts
    // do not overflow.
    final long timeInMs = (timeValue.getSeconds() * 1000L) + (timeValue.getNanos() / 1000000);
    // Locks the shared format so that concurrent callers cannot corrupt its internal calendar.
    synchronized (format)
    {
      return format.format(new Date(timeInMs));
    }
  }

  private static String formatTimestamp(final SimpleDateFormat format,
                                        final IntervalValue interval)
  {
    final long timeInMs = (interval.getSeconds() * 1000L) + (interval.getNanos() / 1000000);
    synchronized (format)
    {
      return format.format(new Date(timeInMs));
    }
  }
  
  @Override
  public Object convert(AbstractRestSession session,
      ColumnMetadata column, com.ellefen.sforce.phoenix.api.data.DataValue value, long length, int scale)
  {
    // Delegates to toFormattedString, which does not use scale.
    return toFormattedString(session, column, value, length, scale);
  }
}
