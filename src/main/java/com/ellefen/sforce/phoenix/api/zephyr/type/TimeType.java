/*
 * Converts string values into time values for fields, along the same lines as DateTimeType. With
 * no formatting, text matching TIME_PATTERN goes to parseTime and anything else goes to the
 * superclass. With a formatting string, DateTimeType.parseDate reads the value and its UTC
 * milliseconds become a time. A ParseException yields null when the field or its native type
 * allows ignoring errors, and a field syntax error otherwise.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.SizedValue;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.text.ParseException;
import java.util.regex.Pattern;

public class TimeType extends TimeConverter
{
  public static final TimeType INSTANCE = new TimeType();
  /**
   * Accepts H:mm:ss up to 23:59:59, an optional ±hh:mm or ±hhmm offset and any trailing text, e.g.
   * "7:05:09+01:00".
   */
  private static final Pattern TIME_PATTERN = Pattern.compile("(0?[0-9]|1[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]([-+][01][0-9]:?[0-5][0-9])?.*");
  

  @Override
  public SizedValue parseValue(Object internalValue, NativeField field, AbstractRestSession session)
    throws ApiException
  {
    String fformat = field.getFormatting();
    try
    {
      // Only a null formatting takes this branch. An empty string goes to parseDate, whose loop
      // then reads nothing, so it returns 0.
      if (fformat == null) {
        if (isTimeFormat((String)internalValue)) {
          return parseTime((String)internalValue, field.getFormatting(), field.canIgnoreError());
        }
        
        return super.parseValue(internalValue, field, session);
      }
      
      long millis = DateTimeType.parseDate((String)internalValue, session, fformat);
      
      return ValueConverter.millisToTime(millis);
    } catch (ParseException ex) {
      if ((!field.canIgnoreError()) && (!field.getNativeType().isErrorIgnorable()))
      {

        throw ErrorFactory.fieldSyntaxError(session, field, ex, null); }
    }
    // Reached only after a parse failure that the field or its native type allows to be ignored.
    return null;
  }
  
  private static boolean isTimeFormat(String timeValue)
  {
    return (timeValue != null) && (TIME_PATTERN.matcher(timeValue).matches());
  }
  

  @Override
  public Object toJava(Object internalValue, Object field, Object session)
    throws ApiException
  {
    return parseValue(internalValue, (NativeField)field, (AbstractRestSession)session);
  }
}
