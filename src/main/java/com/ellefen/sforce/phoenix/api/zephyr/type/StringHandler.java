/*
 * Handles string fields. Values are cut to the field precision both when read from the native side
 * and when written back. Query text is quoted with doubled single quotes under SQL or quoted
 * formatting and sent raw otherwise. Values are abbreviated for display. The Object-typed
 * overrides cast and delegate to these methods.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

/**
 * STRING type conversion. 
 */
public class StringHandler extends BaseTypeConverter
{
  public static final StringHandler INSTANCE = new StringHandler();

  @Override public Object toJava(Object nativeValue, Object field, Object session) throws ApiException
  {
    return parseString(nativeValue, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * Convert a native value to a canonical representation,
   * truncated to the field precision.
   */
  public String parseString(Object nativeValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    String str = (String) nativeValue;
    // Precision acts as a maximum character count. For example, a precision of 5 turns
    // "Salesforce" into "Sales".
    if (str != null && str.length() > field.getPrecision())
    {
      str = str.substring(0, field.getPrecision());
    }
    // Null passes through unchanged; only non-null text is canonicalised.
    return str == null ? null : ValueConverter.canonicalString(str);
  }

  @Override public Object toNative(Object javaValue, Object field, Object session) throws ApiException
  {
    return truncate((String) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public String toString(Object javaValue, Object field, Object session) throws ApiException
  {
    return toDisplayString((String) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toNativeValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return truncate((String) javaValue, field, session);
  }

  @Override public Object toQuery(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatQuery((String) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toQueryValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return formatQuery((String) javaValue, field, session);
  }
  /**
   * Truncate a string according to the specified field.
   */
  public Object truncate(String javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    Object ret = javaValue;
    // This applies the same cut as parseString, but the result is not canonicalised.
    if (ret != null && ret.toString().length() > field.getPrecision())
    {
      ret = ret.toString().substring(0, field.getPrecision());
    }
    return ret;
  }

  /**
   * Render a value in a format suitable for use in sending a query to Salesforce.
   */
  public String formatQuery(String javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    if (field.getNativeType().getFormatting() == NativeType.FORMAT_SQL ||
        field.getNativeType().getFormatting() == NativeType.FORMAT_QUOTED)
    {
      if (javaValue == null)
      {
        return "null";
      }
      // Text without quotes is just wrapped. Otherwise each quote is doubled, so O'Neil becomes
      // 'O''Neil'.
      if (javaValue.indexOf('\'') == -1)
      {
        return '\'' + javaValue + '\'';
      }
      // Embedded single quotes are doubled
      return '\'' + javaValue.replace("'", "''") + '\'';
    }
    else
    {
      // Other formats get the raw text with no quoting or escaping, and null becomes an empty
      // string.
      return javaValue == null ? "" : javaValue;
    }
  }

  public String toDisplayString(String javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // Display text does not depend on the field precision and passes 128 to
    // ValueFormatter.abbreviate.
    return ValueFormatter.abbreviate(javaValue, 128);
  }
}
