package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Level;
import java.util.regex.Matcher;

public abstract class AbstractConverter<T> implements Converter<T>{

  /**
   * Scales a fraction of a second to nanoseconds.
   */
  private static final BigDecimal BILLION = new BigDecimal("1000000000");
  
  /**
   * Logs at FINE that a value fell outside the target type's range and is returned as NULL. The
   * message is built only when FINE is loggable, and the table.column part is left out when the
   * column or its name is null.
   */
  static void logOutOfRange(
          ColumnMetadata column,
          SqlType fromType,
          SqlType toType,
          Object originalValue
          )
  {
    // Get the log builder
    QueuedLogger logBuilder = ErrorFactory.getLogBuilder();

    // Log a message on level FINE: value out of range
    if (logBuilder.isLoggable(Level.FINE))
    {
      logBuilder
        .startLogMessage()
        .addText("Value out of range when converting from data type \"")
        .addText(fromType.name());
        if (column != null && column.getName() != null)
        {
          logBuilder
            .addText("\" found in \"")
            .addText(column.getTableRef().getName())
            .addText('.')
            .addText(column.getName());
        }
        logBuilder.addText("\" to specified type \"")
        .addText(toType.name())
        .addText("\". Original value ");
        if (originalValue == null)
        {
          logBuilder.addText("null");
        }
        else
        {
          logBuilder
            .addText('"')
            .addText(originalValue.toString())
            .addText('"');
        }
        logBuilder.addText(" is returned as NULL")
        .log(Level.FINE, "PhoenixError.dataValueOutOfRangeError");
    }
  }
  
  /**
   * Logs at FINE that a value was truncated. When isNull is true, the value is reported as
   * returned NULL. Otherwise, with a null column, truncatedValue must be non-null because its text
   * is logged.
   */
  static void logTruncation(
          ColumnMetadata column,
          SqlType fromType,
          SqlType toType,
          Object originalValue,
          Object truncatedValue,
          boolean isNull
          )
  {
    // Get the log builder
    QueuedLogger logBuilder = ErrorFactory.getLogBuilder();

    // Log a message on level FINE: data truncation
    if (logBuilder.isLoggable(Level.FINE))
    {
      logBuilder
        .startLogMessage()
        .addText("Data truncation converting from data type \"")
        .addText(fromType.name());
        if (column != null && column.getName() != null)
        {
          logBuilder
            .addText("\" found in \"")
            .addText(column.getTableRef().getName())
            .addText('.')
            .addText(column.getName());
        }
        logBuilder.addText("\" to specified type \"")
        .addText(toType.name())
        .addText("\". Original value ");
        if (originalValue == null)
        {
          logBuilder.addText("null");
        }
        else
        {
          logBuilder
            .addText('"')
            .addText(originalValue.toString())
            .addText('"');
        }
        if (isNull)
        {
          logBuilder
            .addText(" is returned as NULL");
        }
        else
        {
          if (column != null)
          {
            logBuilder.addText(" is truncated to precision ")
              .addText(column.getPrecision());
          }
          else
          {
            logBuilder.addText(" is truncated to value ")
              .addText('"')
              .addText(truncatedValue.toString())
              .addText('"');
          }
        }
        logBuilder.log(Level.FINE, "PhoenixError.dataTruncationError");
    }
  }
    
  /**
   * Log a "data illegal conversion" message.
   * 
   * @param column the column the value was found in, may be null
   * @param fromType the type converted from
   * @param toType the type converted to
   * @param originalValue the value that could not be converted
   */
  static void logIllegalConversion(
          ColumnMetadata column,
          SqlType fromType,
          SqlType toType,
          Object originalValue
          )
  {
    // Get the log builder
    QueuedLogger logBuilder = ErrorFactory.getLogBuilder();

    // Log a message on level FINE: illegal conversion
    if (logBuilder.isLoggable(Level.FINE))
    {
      logBuilder
        .startLogMessage()
        .addText("Illegal conversion from data type \"")
        .addText(fromType.name());
        if (column != null && column.getName() != null)
        {
          logBuilder
            .addText("\" found in \"")
            .addText(column.getTableRef().getName())
            .addText('.')
            .addText(column.getName());
        }
        logBuilder.addText("\" to specified type \"")
        .addText(toType.name())
        .addText("\". Original value ");
        if (originalValue == null)
        {
          logBuilder.addText("null");
        }
        else
        {
          logBuilder
            .addText('"')
            .addText(originalValue.toString())
            .addText('"');
        }
        logBuilder.addText(" is returned as NULL")
        .log(Level.FINE, "PhoenixError.dataIllegalConversionError");
    }
  }

  /**
   * Same message layout as the other log helpers, with a caller-supplied lead text. A null message
   * becomes "Error".
   */
  public static void logConversionError(
          ColumnMetadata column,
          SqlType fromType,
          SqlType toType,
          Object originalValue,
          String message
          )
  {
    // Get the log builder
    QueuedLogger logBuilder = ErrorFactory.getLogBuilder();

    // Log a message on level FINE: conversion error
    if (logBuilder.isLoggable(Level.FINE))
    {
      logBuilder
        .startLogMessage()
        .addText(message != null ? message : "Error")
        .addText(" converting from data type \"")
        .addText(fromType.name());
        if (column != null && column.getName() != null)
        {
          logBuilder
            .addText("\" found in \"")
            .addText(column.getTableRef().getName())
            .addText('.')
            .addText(column.getName());
        }
        logBuilder.addText("\" to specified type \"")
        .addText(toType.name())
        .addText("\". Original value ");
        if (originalValue == null)
        {
          logBuilder.addText("null");
        }
        else
        {
          logBuilder
            .addText('"')
            .addText(originalValue.toString())
            .addText('"');
        }
        logBuilder.addText(" is returned as NULL")
        .log(Level.FINE, "PhoenixError.dataConversionError");
    }
  }

  /**
   * Logs finest-level conversion information
   * 
   * @param logBuilder the builder to log with
   * @param from the SQL type that is being converted from
   * @param in FieldValue that is being converted
   * @param result the value being converted, logged when {@code in} is null
   * @param resultStringRep string form of the converted value, may be null
   * @param typeImpl prefix of the log key
   */
  protected void logConversion(
          QueuedLogger logBuilder, 
          SqlType from, 
          FieldValue<?> in, 
          DataValue result,
          String resultStringRep,
          String typeImpl)
  {
    // When in is null, the DataValue's own text is logged as the input.
    logBuilder.startLogMessage();
    logBuilder.addLogPair("from", from.name());
    logBuilder.addLogPair("in", in != null ? String.valueOf(in.getData()) : result.toString()); 
    if (resultStringRep == null)
    {
      logBuilder.addText("[null]");
    }
    else
    {
      logBuilder.addLogPair("out", resultStringRep);
    }
    logBuilder.log(Level.FINEST, typeImpl+".convert"); 
  }

  /**
   * Returns true if the supplied {@link BigDecimal} is a whole number
   * 
   * @return true if {@code decimal} is a whole number, otherwise false
   */
  static boolean isWhole(BigDecimal decimal)
  {
    // compareTo ignores scale, so 2.00 counts as whole, while 2.50 leaves remainder 0.50 and does
    // not.
    return (decimal.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0);
  }

  /**
   * Return the query timeout setting of the owner session.
   * @param session the query session
   * @return the timeout setting to use.
   */
  static int getOwnerSessionSetting(AbstractRestSession session)
  {
    return session.getOwnerSession().getQueryTimeout();
  }
   
  /**
   * Will detect if the provided sequence is of the form {@code prefix'...'}.
   * 
   * @param subSequence to test for leading prefix.
   * @param prefix to test for
   * @return true if the leading element of subSequence matches the prefix and the last element matches a {@code '}.
   */
  static boolean matchesQuotedPrefix(CharSequence subSequence, String prefix)
  {
    // The minimum length is prefix plus two quotes, so "X''" with an empty payload matches. The
    // check is case-sensitive: "X'0A'" matches "X", but "x'0A'" does not.
    if (subSequence == null || subSequence.length() < prefix.length() + 2)
    {
      // null or too short: false
    }
    else if (
      subSequence.charAt(0) != prefix.charAt(0) 
      ||
      subSequence.charAt(subSequence.length() - 1) != '\''
      ||
      subSequence.charAt(prefix.length()) != '\'') 
    {
      // some prefix leading or trailing chars are the wrong type
    }
    else
    {
      // the leading character matches the prefix, ensure the remaining characters match.
      for (int prefixIndex = 1; prefixIndex < prefix.length(); ++prefixIndex)
      {
        if (subSequence.charAt(prefixIndex) != prefix.charAt(prefixIndex))
        {
          // some other prefix character was not a match
          return false;
        }
      }

      return true;
    }
    
    return false;
  }

  /**
   * If specified by the column, pulls out the regex group from x.data
   * 
   * @param x the FieldValue
   * @return the section of the regex or the whole field if there is none
   */
  static String extractRegexGroup(ColumnMetadata column, FieldValue<?> x)
  {
    // The column source must be a NativeField, and the value's data must be a String.
    String data;
    
    NativeField nativeField = 
      column == null
        ? null
        : (NativeField)column.getColumnSource();
    
    data = (String)x.getData();

    if (nativeField == null || nativeField.getRegex() == null)
    {
      //If there is no regex, just return the data
      
      return data;
    }
    else
    {
      // The whole value must match. Group 1 is returned, and null on no match, so callers must
      // handle null.
      Matcher m = nativeField.getRegex().matcher(data);

      if (m.matches())
      {
        // If there is a regex and a match, return the regex group.
        return m.group(1);
      }
      else
      {
        // If there is a regex but we don't have a match, return null.
        return null;
      }
    }
  }
  
  /**
   * Counts significant digits in a 9-digit nanosecond fraction, e.g. 500000000 gives 1, 123000000
   * gives 3, 123456789 gives 9, and 0 gives 0.
   */
  public static int trailingZeroBucket(int input)
  {
    if (input == 0)
      return 0;
    else if (input % 100000000 == 0)
      return 1;
    else if (input % 10000000 == 0)
      return 2;
    else if (input % 1000000 == 0)
      return 3;
    else if (input % 100000 == 0)
      return 4;
    else if (input % 10000 == 0)
      return 5;
    else if (input % 1000 == 0)
      return 6;
    else if (input % 100 == 0)
      return 7;
    else if (input % 10 == 0)
      return 8;
    else
      return 9;
  }
  
  /**
   * Rounds a nanosecond fraction
   * @param digits number of digits to round to
   * @param integer part
   * @param fraction part
   * @param mode rounding mode
   * @return new fraction with rounding applied, plus 1000000000 if the rounding carried into the integer part
   */
  public static int roundFraction(int digits, long integer, int fraction, RoundingMode mode)
  {
    // fraction must be non-negative with at most 9 digits, since it is left-padded to exactly 9
    // places after the point.
    StringBuilder build = new StringBuilder();

    String fractionStr = String.valueOf(fraction);
    
    // Only the last integer digit is kept. A carry always changes it (9 becomes 10), which is
    // enough to detect rounding up.
    int integerLastDigit = (int)(integer % 10);
    
    build.append(integerLastDigit).append('.');

    for (int i = fractionStr.length(); i < 9; ++i)
    {
      build.append('0');
    }
    build.append(fractionStr);
    
    String decStr = build.toString();
    
    BigDecimal bd = new BigDecimal(decStr);
            
    BigDecimal roundedBd = bd.setScale(digits, mode);
    BigDecimal valueBd = roundedBd.multiply(BILLION);
    
    long rawResultFraction = valueBd.longValue();
    
    long resultInteger = rawResultFraction / 1000000000;
    
    // For example, integer 12, fraction 999999999, 3 digits, HALF_UP: "2.999999999" rounds to
    // 3.000, which gives 3000000000. The digit changed from 2 to 3, so the result is 0 +
    // 1000000000. With fraction 123456789 instead, the result is 123000000 and there is no carry.
    return (int)((rawResultFraction % 1000000000) + ((integerLastDigit == resultInteger) ? 0 : 1000000000));
  }

  protected static boolean isEnforceDecimalDoubleRounding(AbstractRestSession session)
  {
    final String EnforceDecimalDoubleRounding = "EnforceDecimalDoubleRounding";
    
    return session.getOptions().getBooleanOption(EnforceDecimalDoubleRounding);
  }

}
