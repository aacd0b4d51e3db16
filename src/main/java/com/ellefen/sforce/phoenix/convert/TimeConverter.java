package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.SizedValue;

import java.math.RoundingMode;

/**
 * Shared singleton that converts a DataValue to a time SizedValue. The result's fraction is
 * rounded to the requested scale according to DecimalRoundingMethod.
 */
public class TimeConverter extends AbstractConverter
{
  private static final TimeConverter INSTANCE = new TimeConverter();

  private TimeConverter()
  {
  }

  public static TimeConverter getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Convert a value to <code>SizedValue</code>.
   */
  public SizedValue toTime(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    SqlType valueType = value.getValueType();
    FieldValue fvalue = (FieldValue)value;
    SizedValue result = null; 
    switch (valueType)
    {
      // Numeric types.
      case Double:
      case Float:
      case Real:
      case Decimal:
      case Numeric: {
        // The numeric value is read through its string form. Any parse or dateOf failure is logged
        // and yields null. For 2.5, the first dateOf argument is 2. nanoValue is the part of
        // value × 10^9 below 10^9, which is 500,000,000 here.
        try
        {
          // Get as a double.
          double doubleValue = Double.parseDouble(fvalue.getData().toString());

          // Figure out what to cast to.
          int intValue = (int)(long)doubleValue;

          // Keep only the nanosecond part below one second.
          int nanoValue= (int)((long)(doubleValue * 1E9) % 1000000000);
          
          // Do the conversion.
          result = ValueConverter.dateOf(intValue, nanoValue, getOwnerSessionSetting(session));
        }
        catch (Exception ex1)
        {
          result = null;
          final String msg = ex1.getClass().getSimpleName();
          logConversionError(column, valueType, SqlType.Time, fvalue.getData(), msg);
        }
        break;
      }

      case Integer:
      {
        // This is a seconds value, so a quick cast should take care of this.
        result = ValueConverter.dateOf((Integer) fvalue.getData(), 0, getOwnerSessionSetting(session));
        break;
      }
      case BigInt:
      {
        // This is a milliseconds value, so we start with millis and then take
        // care of the remainder in nanos.
        long millisVal = ((Long) fvalue.getData()).longValue();
        // Milliseconds are split into whole seconds and nanos. For example, 1234 gives 1 and
        // 234,000,000. Java division truncates toward zero, so -1234 gives -1 and -234,000,000.
        result = ValueConverter.dateOf((int)(millisVal / 1000), (int)(millisVal % 1000) * 1000000,
                                          getOwnerSessionSetting(session));
        break;
      }

      case Date:
      case Timestamp:
      case TimestampWithTimeZone:
      {
        // Date and timestamp data is already a SizedValue and is returned unchanged.
        result = (SizedValue) fvalue.getData();
        break;
      }

      // Text types
      case Char:
      case Clob:
      case LongVarChar:
      case NVarChar:
      case VarChar:
      case VarCharIgnoreCase:
      {
        // Get ready to extract the regex.
        String value1 = extractRegexGroup(column, fvalue);
        
        // Matched?
        if (!CoreUtils.isEmpty(value1))
        {
          // Strip out the time' prefix and trailing quote if it's there.
          if (value1.startsWith("time'") && value1.charAt(value1.length() - 1) == '\'')
          {
            // For example, "time'12:30:00'" becomes "12:30:00". The prefix match is case-sensitive
            // and needs the closing quote too.
            value1 = value1.substring(5, value1.length() - 1);
          }
          
          // Try to parse.
          try
          {
            // Handle the format.
            String format = null;
            boolean canIgnore = false;
            // Without a column, no format is used and errors are not ignored. Otherwise both
            // settings come from the column's NativeField source.
            if (column != null)
            {
              NativeField field = (NativeField) column.getColumnSource();
              format = field.getFormatting();
              canIgnore = field.canIgnoreError();
            }
            // This calls the zephyr TimeConverter, not this class; the two share a simple name, so
            // it is fully qualified.
            result = com.ellefen.sforce.phoenix.api.zephyr.type.TimeConverter.parseTime(value1, format, canIgnore);
          }
          catch (Exception ex1)
          {
            result = null;
            final String msg = ex1.getClass().getSimpleName();
            logConversionError(column, valueType, SqlType.Time, fvalue.getData(), msg);
          }
        }
        break;
      }
      
      // Illegal types we can't handle.      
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
      {
        // These sources have no time form. The conversion is logged and the result stays null.
        logIllegalConversion(column, valueType, SqlType.Time, fvalue.getData());
        break;
      }
    }

    // Check for truncation in the case of decimal places not allowed.
    boolean truncated = false;
    if (result != null)
    {
      int nanos = result.getNanos();
      int zeroes = trailingZeroBucket(nanos);
      // Rounding is considered only for a non-negative scale, and only when
      // trailingZeroBucket(nanos) exceeds it.
      if (scale >= 0 && zeroes > scale)
      {
        // Option value 1 rounds half-even, 2 rounds down, and 3 throws error 9968 with "Time" and
        // the scale. Any other value keeps the result unrounded.
        int method = session.getOptions().getIntOption("DecimalRoundingMethod");
        // The seconds absorb any carry. The zone offset is passed back unchanged as the third
        // dateOf argument.
        int seconds = result.getSeconds();
        int offset = result.getPrecision();
        switch (method)
        {
          case 1:
          {
            nanos = roundFraction(scale, seconds, nanos,
                RoundingMode.HALF_EVEN);
            // If rounding reaches a full second, that second is moved out of the nanos into the
            // seconds, so the nanos stay below 10^9.
            if (nanos >= 1000000000)
            {
              nanos -= 1000000000;
              seconds++;
            }
            result = ValueConverter.dateOf(seconds, nanos, offset);
            truncated = true;
            break;
          }

          case 2:
          {
            nanos = roundFraction(scale, seconds, nanos, RoundingMode.FLOOR);
            result = ValueConverter.dateOf(seconds, nanos, offset);
            truncated = true;
            break;
          }

          case 3:
          {
            throw ErrorFactory.newException(9968,
                new Object[]{"Time", Integer.valueOf(scale)});
          }
        }
      }

    } 
    
    // Log truncation if necessary.
    if (truncated)
    {
      // This runs after rounding, so the rounded result is logged. It is reached only through
      // option values 1 and 2.
      logTruncation(column, valueType, SqlType.Time, fvalue.getData(),
          result, false);
    }

    // Log results if necessary.
    final QueuedLogger logBuilder = session.logBuilder;
    if (logBuilder.isFinestLoggable())
    {
      // The result string is built only when finest logging is on.
      logConversion(logBuilder, valueType, fvalue, value, (result == null ? null
              : result.toString()), "PxTime");
    }
    return result;
  }

  @Override
  public Object convert(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    // length is passed on but toTime does not use it.
    return toTime(session, column, value, length, scale);
  }  
}
