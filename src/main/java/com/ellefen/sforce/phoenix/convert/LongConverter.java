/*
 * Converts one field value to a boxed Long by switching on its SQL type. Floating and decimal
 * values must be in range and whole, and BigInt passes through as the same object. The four
 * narrower integer types are widened, and Bit and Boolean become 1 or 0. Text is regex-extracted,
 * stripped of a trailing L and parsed. Rejections are logged and return null, and the result is
 * logged at the finest level before returning.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.sql.types.IntType;

import java.math.BigDecimal;

public class LongConverter extends AbstractConverter
{
  private static final LongConverter INSTANCE = new LongConverter();

  private LongConverter()
  {
  }

  public static LongConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * Convert a value to <code>Long</code>.
   */
  public Long toLong(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    SqlType valueType = value.getValueType();
    // The cast requires a FieldValue; any other DataValue throws ClassCastException.
    FieldValue fvalue = (FieldValue)value;
    Long result = null; 
    switch (valueType)
    {
      // Numeric types.
      case Double:
      case Float:
      case Real: {
        // Check for out of range.
        double val = (Double) fvalue.getData();
        // These are the long limits as doubles, which round to plus or minus 2^63, so a value
        // exactly at either bound passes this check.
        if ((val > 9.223372036854776E18) || (val < -9.223372036854776E18))
        {
          logOutOfRange(column, valueType, SqlType.BigInt, fvalue.getData());
          break;
        }
        
        // Is there truncation?
        long query = (long)val;
        // The comparison widens the long back to double. So 2.5 gives 2, logs a truncation
        // reporting 2 and leaves null, while -7.0 gives -7 and is cached.
        if (query != val)
        {
          logTruncation(column, valueType, SqlType.BigInt, fvalue.getData(),
              query, false);
          break;
        }
        
        // Return what's coming in since the value is okay.
        result = ValueConverter.cachedLong(query);
        break;
      }
      case Decimal:
      case Numeric:
      {
        // Check for out of range.
        BigDecimal val = (BigDecimal) fvalue.getData();
        if ((val.compareTo(IntType.MAX_LONG) > 0)
            || (val.compareTo(IntType.MIN_LONG) < 0))
        {
          logOutOfRange(column, valueType, SqlType.BigInt, fvalue.getData());
          break;
        }
        
        // Is there truncation?
        if (!isWhole(val))
        {
          logTruncation(column, valueType, SqlType.BigInt, fvalue.getData(),
              val, false);
          break;
        }
        
        // Return what's coming in since the value is okay.
        result = ValueConverter.cachedLong(val.longValue());
        break;
      }
      case BigInt:
      {
        // Return what's coming in since the value is okay.
        result = (Long) fvalue.getData();
        break;
      }
      case Integer:
      case Position:
      case SmallInt:
      case TinyInt:
      {
        // TinyInt is widened here like the others; there is no hexadecimal-string branch.
        result = ValueConverter.integerToLong((Integer) fvalue.getData());
        break;
      }
      case Bit:
      case Boolean:
      {
        result = (((Boolean) fvalue.getData()).booleanValue() ? 1L : ValueConverter.LONG_ZERO);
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
        if (value1 != null)
        {
          // First, strip any "L" that may be trailing.
          final int len = value1.length();
          // Only an uppercase L is removed. So "123L" parses as 123, while "123l" fails both
          // parses and is logged.
          if (len > 0 && value1.charAt(len - 1) == 'L')
          {
            value1 = value1.substring(0, len - 1); 
          }

          // Try to parse.
          try
          {
            result = ValueConverter.cachedLong(Long.parseLong(value1));
          }
          catch (Exception ex1)
          {
            // If there's a ".", get rid of any zeros after it.
            if (value1.indexOf('.') > -1)
            {
              // Zeros after a dot are trimmed only when the walk reaches the dot. "42.00" becomes
              // "42", "7.0L" becomes "7" once the L is gone, and "42.10" is left alone and fails.
              // The loop stays in bounds because the string holds a dot.
              int ii = value1.length() - 1;
              while (ii >= 0 && value1.charAt(ii) == '0')
              {
                ii--;
              }
              if (value1.charAt(ii) == '.')
              {
                value1 = value1.substring(0, ii);
              }
            }
            
            // Now, try to parse.
            try
            {
              result = Long.valueOf(value1);
            }
            catch (NumberFormatException ex)
            {
              result = null;
              // The original field data is logged here, not the stripped text, together with the
              // first failure's class name.
              logConversionError(column, valueType, SqlType.BigInt, fvalue.getData(),
                  ex1.getClass().getSimpleName());
            }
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
      case Hierarchy:
      case Binary:
      case Blob:
      case LongVarBinary:
      case VarBinary:
      case Date:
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
      case Time:
      case TimeWithTimeZone:
      case Timestamp:
      case TimestampWithTimeZone:
      {
        logIllegalConversion(column, valueType, SqlType.BigInt, fvalue.getData());
        break;
      }
    }

    // Log results if necessary.
    final QueuedLogger logBuilder = session.logBuilder;
    // When finest logging is off, this is skipped, so the result string is never built.
    if (logBuilder.isFinestLoggable())
    {
      logConversion(logBuilder, valueType, fvalue, value, (result == null ? null
              : result.toString()), "PxLong");
    }
    return result;
  }

  @Override
  public Object convert(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    // Delegates to toLong, which does not use length or scale.
    return toLong(session, column, value, length, scale);
  }  
}
