package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.DateTimeCodec;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.TimeFormatter;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.Session;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * DATE type conversion. 
 */
public class DateHandler extends BaseTypeConverter
{
  public static final DateHandler INSTANCE = new DateHandler();
  
  @Override public Object toJava(Object nativeValue, Object field, Object session) throws ApiException
  {
    return parseDate(nativeValue, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * Convert a native value to a canonical representation
   */
  public IntervalValue parseDate(Object nativeValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    long millis;
    String format = field.getFormatting();

    // Formats are compared by identity, so only the NativeType constants themselves match, not
    // equal strings. A millisecond format takes the text as an epoch count, used as-is without
    // moving it to the start of the day. Non-numeric text is a field syntax error unless the
    // field ignores errors.
    if (format == NativeType.FORMAT_MILLIS)
    {
      try
      {
        millis = Long.valueOf((String) nativeValue);
      }
      catch (NumberFormatException e)
      {
        if (field.canIgnoreError())
        {
          return null;
        }
        throw ErrorFactory.fieldSyntaxError(session, field, e, null);
      }
    }
    else
    {
      // Unset, default, SQL and quoted formats parse as yyyy-MM-dd, except SQL values carrying a
      // 'date' prefix. Any other string is used directly as a SimpleDateFormat pattern.
      if (format == NativeType.FORMAT_SQL && (String) nativeValue != null && ((String) nativeValue).startsWith("date"))
      {
        // Value carries a 'date' prefix
        format = "'date'''yyyy-MM-dd''";
      }
      else if (format == null || format.isEmpty() || format == NativeType.FORMAT_DEFAULT
              || format == NativeType.FORMAT_SQL || format == NativeType.FORMAT_QUOTED)
      {
        format = "yyyy-MM-dd";
      }
      long time;
      // The cached SimpleDateFormat objects are shared and not thread-safe, so both the lookup and
      // the parse happen under the formatCache lock.
      synchronized (DateTimeConverter.formatCache)
      {
        SimpleDateFormat cachedFormatter = DateTimeConverter.getCachedFormat(format);
        try
        {
          // SimpleDateFormat.parse only needs a matching prefix, so trailing text after the date
          // is ignored.
          time = cachedFormatter.parse((String) nativeValue).getTime();
        }
        catch (ParseException e)
        {
          // Only the field's own setting is checked here; the native type's isErrorIgnorable is
          // not consulted.
          if (field.canIgnoreError())
          {
            return null;
          }
          throw ErrorFactory.fieldSyntaxError(session, field, e, null);
        }
      }
      
      // Hour, minute and second are reset in the session calendar's time zone. This keeps the date
      // part and drops any time of day the pattern parsed.
      GregorianCalendar g = Session.current().getGregorianCalendar();
      g.clear();
      g.setTimeInMillis(time);
      g.set(Calendar.HOUR_OF_DAY, 0);
      g.set(Calendar.MINUTE, 0);
      g.set(Calendar.SECOND, 0);
      g.set(Calendar.MILLISECOND, 0);
      millis = g.getTimeInMillis();
    }
    return ValueConverter.millisToDateTime(millis);
  }

  @Override public Object toNative(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatNative((IntervalValue) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public String toString(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatLiteral((IntervalValue) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toNativeValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return formatNative((IntervalValue) javaValue, field, session);
  }

  @Override public Object toQuery(Object javaValue, Object field, Object session) throws ApiException
  {
    return formatQuery((IntervalValue) javaValue, (NativeField) field, (AbstractRestSession) session);
  }

  @Override public Object toQueryValue(Object javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return formatQuery((IntervalValue) javaValue, field, session);
  }
  /**
   * Render a value in a format suitable for use in sending a query to Salesforce.
   * (DATE constants are prefixed with date'' in SQL formatting)
   */
  public String formatQuery(IntervalValue javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // Reads the native type's formatting, while parseDate reads the field's formatting.
    String format = field.getNativeType().getFormatting();
    if (javaValue == null)
    {
      if (format == NativeType.FORMAT_SQL || format == NativeType.FORMAT_QUOTED)
      {
        return "null";
      }
      return "";
    }
    if (format == NativeType.FORMAT_SQL)
    {
      // SQL formatting gives date'yyyy-MM-dd'. Quoted formatting gives the bare date text, with no
      // quotes added.
      return "date'" + formatDate(javaValue) + '\'';
    }
    else
    {
      return formatDate(javaValue);
    }
  }

  /**
   * Render a value as a native timestamp string.
   */
  public String formatNative(IntervalValue javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    // The native form is a full timestamp, not just the date.
    return formatTimestamp(javaValue);
  }

  public String formatLiteral(IntervalValue javaValue, NativeField field, AbstractRestSession session) throws ApiException
  {
    return ValueFormatter.toDisplayString(javaValue);
  }
  
  /**
   * One shared formatter; every use must synchronize on it, since SimpleDateFormat is not
   * thread-safe. It uses the JVM default time zone.
   */
  private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
  private static String formatDate(IntervalValue javaValue)
  {
    // Converts seconds to milliseconds: 86400 seconds becomes 86400000 ms.
    long ms = javaValue.getSeconds() * 1000L;
    synchronized (DATE_FORMAT)
    {
      return DATE_FORMAT.format(new Date(ms));
    }
  }
  
  private static String formatTimestamp(Object timestamp)
  {
    long millis = TimeFormatter.dateTimeToMillis((IntervalValue) timestamp);
    Session session = Session.current();
    GregorianCalendar g = session.getGregorianCalendar();
    char[] buffer = session.getCharBuffer(30);
    // The session's char buffer is locked while the codec writes into it, so concurrent use of the
    // same buffer cannot interleave.
    synchronized (buffer)
    {
      return DateTimeCodec.formatMillis(millis, g, buffer);
    }
  }
}
