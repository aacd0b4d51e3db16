/*
 * Turns a source value into a BinaryValue for the VarBinary target type. Binary-like inputs pass
 * through unchanged, Boolean becomes a one-bit string, and character inputs are decoded as hex
 * when written X'...' and as Base64 otherwise. The date, time, collection, numeric and interval
 * types get an illegal-conversion log entry and yield null. A non-null result longer than
 * maxFieldSize is then handled by the session's BinaryTruncationMethod option before the FINEST
 * log entry and the return.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.HexCodec;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.sql.types.BitString;

public class BinaryConverter extends AbstractConverter{

  /**
   * One shared instance serves every caller; the class holds no instance fields, so calls do not
   * affect each other.
   */
  private static final BinaryConverter INSTANCE = new BinaryConverter();

  private BinaryConverter()
  {
  }

  public static BinaryConverter getInstance()
  {
    return INSTANCE;
  }
  
  
  public BinaryValue convertBinary(
          AbstractRestSession owner, 
          ColumnMetadata column,
          DataValue x, 
          long maxFieldSize,
          int captions //unused
          ){
    SqlType from = x.getValueType();

    // The cast assumes every DataValue passed in is a FieldValue; any other implementation fails
    // here with a ClassCastException.
    FieldValue<?> fieldValue = (FieldValue<?>)x;

    BinaryValue result = null;

    switch (from)
    {
    case Bit:
    case Blob:
    case Binary:
    case VarBinary:
    case LongVarBinary:
    case Raw:
      result = (BinaryValue)fieldValue.getData();
      break;

    case Boolean:
      result = (Boolean)fieldValue.getData() ?
        BitString.TRUE_BIT : BitString.FALSE_BIT;
      break;

    case Char:
    case VarChar:
    case LongVarChar:
    case NVarChar:
    case Clob:
    case VarCharIgnoreCase:
    case JSON:
    case GUID:
    {
      boolean base64 = true;
      // This is null when the column's regex does not match the text, and then nothing is decoded
      // and the result stays null.
      CharSequence stringValue = extractRegexGroup(column, fieldValue);

      if (stringValue != null)
      {
        // For "X'0A'" the prefix matches, base64 becomes false and subSequence(2, 4) leaves "0A"
        // for the hex decoder.
        if (matchesQuotedPrefix(stringValue, "X"))
        {
          base64 = false;
          stringValue = stringValue.subSequence(2, stringValue.length() -1);
        }
        else if (matchesQuotedPrefix(stringValue, "binary"))
        {
          // "binary" prefix should always be Base64
          stringValue = stringValue.subSequence(7, stringValue.length() -1);
        }
        
        try
        {
          // Plain strings and the body of binary'...' (the first 7 characters, "binary'", are
          // skipped) are decoded as Base64.
          result = ValueConverter.bytesToBinary(
                  base64
                  ? Base64Text.decode(stringValue, 0, stringValue.length())
                  : HexCodec.decodeHex(stringValue));
        }
        catch (Exception e)
        {
          // A decode failure is logged and swallowed, so the caller sees null rather than an
          // exception.
          logIllegalConversion(column, from, SqlType.VarBinary, fieldValue.getData());
        }
      }
    }
    break;

    case Date:
    case Time:
    case TimeWithTimeZone:
    case Timestamp:
    case TimestampWithTimeZone:

      // Date,Time,Timestamp are not directly convertible to binary
      logIllegalConversion(column, from, SqlType.VarBinary, fieldValue.getData());

      break;

    case List:
    case Row:
    case Map:
    case Set:
    case UDT:
    case Tuple:
    case Position:
    case Hierarchy:
      // Collections and UDT types are not convertible to binary

      logIllegalConversion(column, from, SqlType.VarBinary, fieldValue.getData());

      break;

    case Integer:
    case SmallInt:
    case TinyInt:
    case BigInt:
    case Float:
    case Real:
    case Double:
    case Decimal:
    case Numeric:

      // Numeric types are not convertible to binary
      logIllegalConversion(column, from, SqlType.VarBinary, fieldValue.getData());
      break;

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
      logIllegalConversion(column, from, SqlType.VarBinary, fieldValue.getData());
      break;

    // Source types not listed fall through with a null result and no log entry.
    default:
      break;
    }

    // A maxFieldSize of 0 means no limit; with a 10-byte result and a limit of 8, the option
    // decides what happens.
    if (result != null && maxFieldSize != 0 && result.length() > maxFieldSize)
    {
      switch (owner.getOptions().getIntOption("BinaryTruncationMethod"))
      {
      case 1:
        // value is returned as NULL
        logTruncation(column, from, SqlType.VarBinary, fieldValue.getData(), result, true);
        result = null;
        break;

      case 2:
        // value is rejected with an exception
        logTruncation(column, from, SqlType.VarBinary, fieldValue.getData(), result, false);
        // The exception carries the actual length and the limit, e.g. 10 and 8.
        throw ErrorFactory.newException(9958,
                new Object[]{Long.valueOf(result.length()), Long.valueOf(maxFieldSize)});

      // Any other option value returns the over-long result unchanged.
      default:
        break;
      }
    }

    QueuedLogger logBuilder = owner.logBuilder;

    // layer-specific FINEST logging
    if (logBuilder.isFinestLoggable())
    {
      // The result is logged as hex text, and a null result is written as [null].
      logConversion(
              logBuilder, 
              from, 
              fieldValue, 
              x, 
              result == null ? null : HexCodec.toHexString(result),
              "PxBinary");
    }
    
    return result;
  }
  
  @Override
  public Object convert(AbstractRestSession owner, 
                        ColumnMetadata column, 
                        DataValue x, 
                        long maxFieldSize, 
                        int captions)
  {
    // Delegates so that callers going through the Converter interface get the same result as
    // direct callers.
    return convertBinary(owner, column, x, maxFieldSize, captions);
  }
}
