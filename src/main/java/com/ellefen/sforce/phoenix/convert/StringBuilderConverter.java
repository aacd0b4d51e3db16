/*
 * Produces a value's plain string form by having the value append itself to a fresh StringBuilder.
 * Session, column, length and scale are ignored, and convert delegates to toRawString.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;

/**
 * Converter class for string representations of values.
 */
public class StringBuilderConverter extends AbstractConverter
{
  /**
   * Public, so it can be read directly as well as through getInstance.
   */
  public final static StringBuilderConverter INSTANCE = new StringBuilderConverter();

  private StringBuilderConverter()
  {
  }

  public static StringBuilderConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * Convert to a string.
   */
  public String toRawString(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    StringBuilder result = new StringBuilder();
    // No regex extraction, length limit or logging is applied to the appended text.
    return value.appendTo(result, false).toString();
  }
  
  @Override
  public Object convert(AbstractRestSession session, ColumnMetadata column,
      DataValue value, long length, int scale)
  {
    return toRawString(session, column, value, length, scale);    
  }  
}
