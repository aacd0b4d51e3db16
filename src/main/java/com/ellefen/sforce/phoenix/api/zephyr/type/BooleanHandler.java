/*
 * Converts boolean fields between native strings and canonical Boolean values. Parsing, literals
 * and non-SQL query text use the native type's own true and false words. Parsing compares those
 * words without regard to case. Native output and SQL or quoted query text use Java's
 * "true"/"false" instead. The Object-typed overrides cast and delegate to the typed methods.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

/**
 * BOOLEAN type conversion.
 * The native representations may vary. So mapping is between 
 * native.getTrue()/native.getFalse() and canonical true/false.
 */
public class BooleanHandler extends BaseTypeConverter
{
  public static final BooleanHandler INSTANCE = new BooleanHandler();

  @Override public Object toJava(Object nativeValue, Object field, Object session) throws ApiException
  {
    return parseBoolean(nativeValue, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * Convert a native value to a canonical representation
   */
  public Boolean parseBoolean(Object nativeValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    String nativeStr = (String) nativeValue;
    // The native word is the receiver of equalsIgnoreCase, so a null value fails both matches and
    // falls through to the ignore-or-throw branch.
    if (field.getNativeType().getTrue().equalsIgnoreCase(nativeStr))
    {
      return ValueConverter.canonicalBoolean(true);
    }
    else if (field.getNativeType().getFalse().equalsIgnoreCase(nativeStr))
    {
      return ValueConverter.canonicalBoolean(false);
    }
    else if (field.canIgnoreError() || field.getNativeType().isErrorIgnorable())
    {
      // Text matching neither word becomes null only if the field or its type ignores errors;
      // otherwise a syntax error carrying the text is thrown.
      return null;
    }
    else
    {
      throw ErrorFactory.fieldSyntaxError(session, field, null, nativeStr);
    }
  }

  @Override public Object toNative(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatNative((Boolean) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public String toString(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatLiteral((Boolean) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toNativeValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return formatNative((Boolean) javaValue, field, session);
  }

  @Override public Object toQuery(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatQuery((Boolean) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toQueryValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return formatQuery((Boolean) javaValue, field, session);
  }
  /**
   * Render a value as the native "true"/"false" string.
   */
  public Object formatNative(Boolean value, NativeField field, AbstractRestSession session) throws ApiException
  {
    // Boolean.toString yields "true" or "false", whatever words the native type defines.
    return Boolean.toString(toBoolean(value, field, session));
  }


  /**
   * Render a value in a format suitable for use in sending a query to Salesforce.
   */
  public String formatQuery(Boolean javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // Under SQL or quoted formatting, Java's words are sent. For example, a type whose words are
    // "Y"/"N" gets "true" here but "Y" in the default format.
    if (field.getNativeType().getFormatting() == NativeType.FORMAT_SQL ||
        field.getNativeType().getFormatting() == NativeType.FORMAT_QUOTED)
    {
      return javaValue == null ? "null" : javaValue.toString();
    }
    else if (javaValue == null)
    {
      return "";
    }
    else
    {
      // Null was handled above, so unboxing here only sees true or false.
      return javaValue ? field.getNativeType().getTrue() : field.getNativeType().getFalse();
    }
  }

  public String formatLiteral(Boolean javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // A null literal is always the word "null", whatever the formatting.
    if (javaValue == null)
    {
      return "null";
    }
    else
    {
      return javaValue ? field.getNativeType().getTrue() : field.getNativeType().getFalse();
    }
  }  
}
