/*
 * Converts one field value to a boxed Integer by switching on its SQL type. Floating and decimal
 * inputs must be inside the int range and whole, BigInt must fit in an int, smaller integer types
 * pass through, Bit and Boolean become 1 or 0, and text is cut out by the column's regex and then
 * parsed. Rejected inputs are reported through the inherited log helpers and leave the result
 * null. One shared instance backs convert, which delegates to toInteger; the outcome is logged at
 * the finest level before returning.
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

public class IntegerConverter extends AbstractConverter
{
  private static final IntegerConverter INSTANCE = new IntegerConverter();

  private IntegerConverter()
  {
  }

  public static IntegerConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * Convert a value to <code>Integer</code>.
   */
  public Integer toInteger(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    SqlType valueType = value.getValueType();
    FieldValue fvalue = (FieldValue)value;
    Integer result = null; 
    switch (valueType)
    {
      // Numeric types.
      case Double:
      case Float:
      case Real: {
        // Check for out of range.
        double val = (Double) fvalue.getData();
        // The bounds are the int limits written as doubles. NaN fails both comparisons and so gets
        // past this check, but it is caught below: (int)NaN is 0, and 0 != NaN is true.
        if ((val > 2.147483647E09) || (val < -2.147483648E09))
        {
          logOutOfRange(column, valueType, SqlType.Integer, fvalue.getData());
          break;
        }
        
        // Is there truncation?
        int query = (int)val;
        // The cast drops any fraction toward zero, and the comparison widens it back to double.
        // 3.0 gives 3 and passes, while 3.7 gives 3, logs a truncation reporting 3 and leaves the
        // result null.
        if (query != val)
        {
          logTruncation(column, valueType, SqlType.Integer, fvalue.getData(),
              query, false);
          break;
        }
        
        // Return what's coming in since the value is okay.
        result = ValueConverter.cachedInteger(query);
        break;
      }
      case Decimal:
      case Numeric:
      {
        // Check for out of range.
        BigDecimal val = (BigDecimal) fvalue.getData();
        if ((val.compareTo(IntType.MAX_INT) > 0)
            || (val.compareTo(IntType.MIN_INT) < 0))
        {
          logOutOfRange(column, valueType, SqlType.Integer, fvalue.getData());
          break;
        }
        
        // Is there truncation?
        if (!isWhole(val))
        {
          logTruncation(column, valueType, SqlType.Integer, fvalue.getData(),
              val, false);
          break;
        }
        
        // Return what's coming in since the value is okay.
        result = ValueConverter.cachedInteger(val.intValue());
        break;
      }
      case BigInt:
      {
        // Check for out of range.
        long val = (Long) fvalue.getData();
        // A long such as 3,000,000,000 is above Integer.MAX_VALUE and is logged as out of range.
        // No truncation check is needed, because a long has no fraction.
        if ((val > Integer.MAX_VALUE) || (val < Integer.MIN_VALUE))
        {
          logOutOfRange(column, valueType, SqlType.Integer, fvalue.getData());
          break;
        }
        
        // Return what's coming in since the value is okay.
        result = ValueConverter.longToInteger(val);
        break;
      }
      case Integer:
      case Position:
      case SmallInt:
      {
        result = ValueConverter.canonicalInteger((Integer) fvalue.getData());
        break;
      }
      // When the session's type-syntax flags have bit value 2 set and the data is a String, the
      // text is read as hexadecimal. "ff" gives 255, while "zz" throws NumberFormatException,
      // which is logged as a conversion error and leaves null.
      case TinyInt:
      {
        // Is the value a string?
        if ((session.getTypeSyntax() & 2) != 0 &&
            (fvalue.getData() instanceof String))
        {
          try
          {
            result = Integer.parseInt((String) fvalue.getData(), 16);
          }
          catch (NumberFormatException ex)
          {
            logConversionError(column, valueType, SqlType.Integer, fvalue.getData(),
                ex.getClass().getSimpleName());
          }
          // Breaking here keeps String data away from the Integer cast below, which would throw
          // ClassCastException on it.
          break;
        }
        
        result = ValueConverter.canonicalInteger((Integer) fvalue.getData());
        break;
      }
      case Bit:
      case Boolean:
      {
        result = (((Boolean) fvalue.getData()).booleanValue() ? 1 : ValueConverter.INTEGER_ZERO);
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
          // Try to parse.
          try
          {
            result = ValueConverter.cachedInteger(Integer.parseInt(value1));
          }
          catch (Exception ex1)
          {
            // If there's a ".", get rid of any zeros after it.
            if (value1.indexOf('.') > -1)
            {
              // Trailing zeros are walked back from the end, and the fraction is cut only if that
              // walk reaches the dot. So "42.000" becomes "42" and parses, while "42.50" stops at
              // 5, stays unchanged and fails. ii cannot go below zero because the string contains
              // a dot.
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
              result = Integer.valueOf(value1);
            }
            catch (NumberFormatException ex)
            {
              result = null;
              // The stripped text is logged, together with the class name of the first parse
              // failure.
              logConversionError(column, valueType, SqlType.Integer, value1,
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
        logIllegalConversion(column, valueType, SqlType.Integer, fvalue
            .getData());
        break;
      }
    }

    // Log results if necessary.
    final QueuedLogger logBuilder = session.logBuilder;
    // The log text is built only at the finest level, so result.toString is skipped otherwise.
    if (logBuilder.isFinestLoggable())
    {
      logConversion(logBuilder, valueType, fvalue, value, (result == null ? null
              : result.toString()), "PxInteger");
    }
    return result;
  }

  @Override
  public Object convert(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    return toInteger(session, column, value, length, scale);
  }  
}
