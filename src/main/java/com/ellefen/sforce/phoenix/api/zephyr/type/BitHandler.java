/*
 * Converts bit fields between native strings and a BinaryValue whose first byte carries the truth
 * value. Parsing accepts whatever words BooleanUtil treats as true or false. Native text, query
 * text, toInt and toBoolean read only byte zero, so every output path agrees on which values count
 * as true. The display form is the exception: it goes through the generic binary formatter. The
 * Object-typed overrides cast their arguments and delegate to the typed parse and format methods.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.util.BooleanUtil;

/**
 * BIT/BOOLEAN type conversion.
 */
public class BitHandler extends BaseTypeConverter
{
  /**
   * BitHandler declares no instance fields, so this one shared object can serve every caller.
   */
  public static final BitHandler INSTANCE = new BitHandler();

  @Override public Object toJava(Object nativeValue, Object field, Object session) throws ApiException
  {
    return parseBoolean(nativeValue, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * Convert a native value to a canonical representation
   */
  public BinaryValue parseBoolean(Object nativeValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // The text is lower-cased first, so the BooleanUtil checks only ever see lower-case input.
    String nativeStr = ((String) nativeValue).toLowerCase();
    if (BooleanUtil.isTrueValue(nativeStr))
    {
      return ValueConverter.booleanToBinary(true);
    }
    else if (BooleanUtil.isFalseValue(nativeStr))
    {
      return ValueConverter.booleanToBinary(false);
    }
    else if (field.canIgnoreError() || field.getNativeType().isErrorIgnorable())
    {
      // Unrecognised text becomes null when either the field or its native type allows errors to
      // be ignored.
      return null;
    }
    else
    {
      // The syntax error reports the original text as received, not the lower-cased copy.
      throw ErrorFactory.fieldSyntaxError(session, field, null, (String) nativeValue);
    }
  }

  @Override public Object toNative(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatNative((BinaryValue) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public String toString(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatLiteral((BinaryValue) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toNativeValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return formatNative((BinaryValue) javaValue, field, session);
  }

  @Override public Object toQuery(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatQuery((BinaryValue) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toQueryValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return formatQuery((BinaryValue) javaValue, field, session);
  }
  /**
   * Render a value as the native bit string ("0" or "1").
   */
  public String formatNative(BinaryValue value, NativeField field, AbstractRestSession session) throws ApiException
  {
    // Only byte zero is inspected, so a value whose first byte is 2 still renders as "1".
    return value.getBytes()[0] == 0 ? "0" : "1";
  }

  public String formatQuery(BinaryValue javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // A null value gives the null keyword under SQL or quoted formatting and an empty string in
    // any other format.
    if (javaValue == null)
    {
      if (field.getNativeType().getFormatting() == NativeType.FORMAT_SQL ||
          field.getNativeType().getFormatting() == NativeType.FORMAT_QUOTED)
      {
        return "null";
      }
      return "";
    }
    else
    {
      // Non-null values are always bare digits, with no quoting even under FORMAT_SQL.
      return javaValue.getBytes()[0] == 0 ? "0" : "1";
    }
  }

  public String formatLiteral(BinaryValue javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // Display text ignores the first-byte rule and passes the whole value to the generic binary
    // formatter.
    return ValueFormatter.formatBinary(javaValue, 64);
  }

  @Override public int toInt(Object o, NativeField field, AbstractRestSession session) throws ApiException
  {
    // This uses the same mapping as formatNative, but yields 0 or 1 instead of "0" or "1".
    return ((BinaryValue) o).getBytes()[0] == 0 ? 0 : 1;
  }  

  @Override public boolean toBoolean(Object o, NativeField field, AbstractRestSession session) throws ApiException
  {
    // Same first-byte rule as formatNative: zero is false, any other byte value is true.
    return ((BinaryValue) o).getBytes()[0] != 0;
  }
}
