/*
 * Converts field values between text and Integer while holding them to the 16-bit signed range
 * -32768..32767. Reading goes through parseShort, which also accepts decimal text whose fraction
 * is all zeros. Writing goes through formatNative for native values and formatQuery for query
 * text; both check the range again before rendering with Integer.toString. The untyped overrides
 * only cast their arguments and route to these methods, and toString uses ValueFormatter for
 * display.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;

public class ShortType extends BaseTypeConverter
{
  public static final ShortType INSTANCE = new ShortType();
  private static final long MIN_VALUE = -32768L;
  private static final long MAX_VALUE = 32767L;
  
  /**
   * "12.000" and "100." are trimmed to "12" and "100". "12.50" keeps its fraction, fails
   * Long.valueOf and becomes null or a syntax error, depending on the field's error setting.
   */
  public Integer parseShort(Object internalValue, NativeField field, AbstractRestSession session)
    throws ApiException
  {
    String value = (String)internalValue;
    if (value.indexOf('.') > -1) {
      // Walks back over trailing zeros; the value is cut only when that walk lands on the '.'.
      int base = value.length() - 1;
      while ((base >= 0) && (value.charAt(base) == '0')) {
        base--;
      }
      if (value.charAt(base) == '.') {
        value = value.substring(0, base);
      }
    }
    Long lng;
    try {
      lng = Long.valueOf(value);
    } catch (NumberFormatException ex) {
      if ((field.canIgnoreError()) || (field.getNativeType().isErrorIgnorable()))
      {
        return null; }
      throw ErrorFactory.fieldSyntaxError(session, field, ex, null);
    }
    
    // Range errors are raised even when the field ignores syntax errors, and each error carries
    // the limit that was crossed.
    if (lng.longValue() < -32768L)
    {
      throw session.getError().fieldValueOutOfRange(value, Long.valueOf(-32768L));
    }
    if (lng.longValue() > 32767L)
    {
      throw session.getError().fieldValueOutOfRange(value, Long.valueOf(32767L));
    }
    
    return ValueConverter.longToInteger(lng.longValue());
  }
  

  public Object formatNative(Integer value, NativeField field, AbstractRestSession session)
    throws ApiException
  {
    // The range is checked again here because an Integer arriving for output was never limited by
    // parseShort.
    if (value.intValue() < -32768L)
    {
      throw session.getError().fieldValueOutOfRange(value, Long.valueOf(-32768L));
    }
    if (value.intValue() > 32767L)
    {
      throw session.getError().fieldValueOutOfRange(value, Long.valueOf(32767L));
    }
    
    return Integer.toString(toInt((Object)value, field, session));
  }
  

  public Object formatQuery(Integer value, NativeField field, AbstractRestSession session)
    throws ApiException
  {
    // A null value renders according to the native type's null formatting. The literal and keyword
    // styles both give "null", the empty style gives "", and any other style gives null.
    if (value == null) {
      if (field.getNativeType().getFormatting() == NativeType.LITERAL_NULL_FORMATTING) {
        return "null";
      }
      if (field.getNativeType().getFormatting() == NativeType.KEYWORD_NULL_FORMATTING) {
        return "null";
      }
      if (field.getNativeType().getFormatting() == NativeType.EMPTY_NULL_FORMATTING)
      {
        return "";
      }
      return null;
    }
    
    if (value.intValue() < -32768L)
    {
      throw session.getError().fieldValueOutOfRange(value, Long.valueOf(-32768L));
    }
    if (value.intValue() > 32767L)
    {
      throw session.getError().fieldValueOutOfRange(value, Long.valueOf(32767L));
    }
    
    return Integer.toString(value.intValue());
  }
  

  public String toDisplayString(Integer value, NativeField field, AbstractRestSession session)
    throws ApiException
  {
    return ValueFormatter.format(value);
  }
  

  @Override
  public int toInt(Object value, NativeField nativeField, AbstractRestSession session)
    throws ApiException
  {
    // The value must already be an Integer; anything else fails the cast.
    return ((Integer)value).intValue();
  }
  
  @Override
  public Object toQueryValue(Object value, NativeField nativeField, AbstractRestSession session)
    throws ApiException
  {
    // toQueryValue and toQuery both reach formatQuery, just as toNativeValue and toNative both
    // reach formatNative.
    return formatQuery((Integer)value, nativeField, session);
  }
  

  @Override
  public Object toNativeValue(Object value, NativeField nativeField, AbstractRestSession session)
    throws ApiException
  {
    return formatNative((Integer)value, nativeField, session);
  }
  
  @Override
  public String toString(Object value, Object field, Object session)
    throws ApiException
  {
    return toDisplayString((Integer)value, (NativeField)field, (AbstractRestSession)session);
  }
  
  @Override
  public Object toQuery(Object value, Object field, Object session)
    throws ApiException
  {
    return formatQuery((Integer)value, (NativeField)field, (AbstractRestSession)session);
  }
  

  @Override
  public Object toNative(Object value, Object field, Object session)
    throws ApiException
  {
    return formatNative((Integer)value, (NativeField)field, (AbstractRestSession)session);
  }
  

  @Override
  public Object toJava(Object value, Object field, Object session)
    throws ApiException
  {
    return parseShort(value, (NativeField)field, (AbstractRestSession)session);
  }
}
