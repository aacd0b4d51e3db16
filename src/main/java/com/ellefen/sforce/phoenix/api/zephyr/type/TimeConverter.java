package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.DateTimeCodec;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.SizedValue;
import com.ellefen.sforce.phoenix.api.type.TimeFormatter;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.convert.DateParser;
import com.ellefen.sforce.phoenix.sql.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeConverter extends BaseTypeConverter
{
   // Times like 01:01:01.123 followed by an optional time zone
   private static final Pattern TIME_PATTERN = Pattern.compile("^([0-9]{1,2}):([0-9]{1,2}):([0-9]{1,2})" // HH:mm:ss
         + "((?:\\.)[0-9]+)" // .nnn...
         + "(.*)" // TZ
   );

   public static final TimeConverter INSTANCE = new TimeConverter();

   /**
    * Parse the native String value of a field into a SizedValue, honouring the field's error handling
    */
   public SizedValue parseValue(Object val, NativeField field, AbstractRestSession sess) throws ApiException
   {
      try
      {
         // A ParseException is turned into null when the field or its native type allows ignoring
         // errors. Otherwise it becomes a field syntax error.
         return parseTime((String) val, field.getFormatting(), field.canIgnoreError());
      }
      catch (ParseException e)
      {
         if (field.canIgnoreError() || field.getNativeType().isErrorIgnorable())
         {
            return null;
         }
         else
         {
            throw ErrorFactory.fieldSyntaxError(sess, field, e, null);
         }
      }
   }

   /**
    * Convert a String object representing a time value into a SizedValue for internal use
    * @param s the time text
    * @param format the field formatting, possibly null
    * @param ignoreError return null instead of throwing when a custom format does not match
    * @throws ParseException 
    */
   public static SizedValue parseTime(String s, String format, boolean ignoreError) throws ParseException
   {
      // If there is no custom format or a system default format
      // was specified, use DateParser.
      if (format == null || format.isEmpty() || format == NativeType.DEFAULT_FORMAT || format == NativeType.MILLIS_FORMAT ||
          format == NativeType.TYPED_LITERAL_FORMAT || format == NativeType.QUOTED_LITERAL_FORMAT)
      {
         // Default formats go through DateParser, and only the first three values it returns are
         // used.
         long[] vals = DateParser.parse(s, 2, 0);
         // When DateParser finds no time fields, the result is null rather than an error.
         if (vals == null) return null;
         return ValueConverter.dateOf((int) vals[0], (int) vals[1], (int) vals[2]);
      }
      else
      { // custom format: use a SimpleDateFormat
         // SimpleDateFormat is not thread-safe. The cache lock is held across both the lookup and
         // the use, so no two threads share a cached instance at once.
         synchronized (DateTimeConverter.formatCache)
         {
            SimpleDateFormat f = DateTimeConverter.getCachedFormat(format);
            try
            {
               Date d = f.parse(s);               
               // For a time value, should be only value of 1/1/1970 
               // and the time.
               long timeOnly = d.getTime() % (1000 * 60 * 60 * 24);
               return ValueConverter.millisToTime(timeOnly);
            }
            catch (ParseException e)
            {
               // ignoreError affects only this custom-format path. ParseExceptions from DateParser
               // reach the caller unchanged.
               if (ignoreError)
               {
                  return null;
               }
               else
               {
                  throw e;
               }
            }
         }
      }

   }

   public Object formatTime(SizedValue val, NativeField field, AbstractRestSession sess) throws ApiException
   {
      long millis = TimeFormatter.timeToMillis(val);
      String format = field.getFormatting();

      // MILLIS_FORMAT yields the plain millisecond count, for example "3600000" for 01:00 UTC.
      if (format == NativeType.MILLIS_FORMAT)
         return Long.toString(millis);

      // If field formatting is NULL or empty we still have to format
      // the data value with the default time formatting.
      if (format == null || format.isEmpty() || format == NativeType.DEFAULT_FORMAT || format == NativeType.TYPED_LITERAL_FORMAT ||
          format == NativeType.QUOTED_LITERAL_FORMAT)
      {
         // A fresh 30-character buffer is used on each call.
         return DateTimeCodec.formatMillis(millis, Session.current().getGregorianCalendar(), new char[
            30]);
      }
      else
      {
         synchronized (DateTimeConverter.formatCache)
         {
            return DateTimeConverter.getCachedFormat(format).format(new Date(millis));
         }
      }
   }

   // Pads a number to two digits with a leading zero
   private static String padTwo(int val)
   {
      // This expects 0 or more. For example, 7 gives "07".
      if (val <= 9)
      {
         return "0" + val;
      }
      else
      {
         return Integer.toString(val);
      }
   }

   // Pads a number to three digits with leading zeros
   private static String padThree(int val)
   {
      // This expects 0 or more. For example, 5 gives "005" and 45 gives "045".
      if (val <= 9)
      {
         return "00" + val;
      }
      else if (val <= 99)
      {
         return "0" + val;
      }
      else
      {
         return Integer.toString(val);
      }
   }

   public Object formatQueryTime(SizedValue val, NativeField field, AbstractRestSession sess) throws ApiException
   {
      // Null gives the keyword null whatever the formatting.
      if (val == null)
         return "null";
      // This is the session's shared calendar, and setTimeInMillis below changes its state.
      GregorianCalendar gmt = Session.current().getGregorianCalendar();
      // TYPED_LITERAL_FORMAT wraps the text as time'...', while QUOTED_LITERAL_FORMAT gives it
      // bare. With a UTC calendar, 3,723,004 ms renders as time'01:02:03.004', and a zero
      // millisecond part is left out.
      boolean dateonly = field.getNativeType().getFormatting() == NativeType.TYPED_LITERAL_FORMAT;
      if (dateonly || field.getNativeType().getFormatting() == NativeType.QUOTED_LITERAL_FORMAT)
      {
         StringBuilder b = new StringBuilder();
         gmt.setTimeInMillis(TimeFormatter.timeToMillis(val));

         if (dateonly)
         {
            b.append("time'");
         }
         
         // Extract hours, minutes, seconds, milliseconds from the calendar
         int h = gmt.get(GregorianCalendar.HOUR_OF_DAY);
         int m = gmt.get(GregorianCalendar.MINUTE);
         int s = gmt.get(GregorianCalendar.SECOND);
         int ms = gmt.get(GregorianCalendar.MILLISECOND);

         b.append(padTwo(h)).append(':');
         // ":ss" part
         b.append(padTwo(m)).append(':');
         b.append(padTwo(s));

         // If the milliseconds are greater than 0 we append the 
         // milliseconds. Example: 01:01:01.234
         if (ms > 0)
            b.append('.').append(padThree(ms));

         // Append closing quote for the time literal
         if (dateonly)
            b.append('\'');

         return b.toString();
      }
      else
      {
         // Every other formatting falls back to the default codec text.
         return DateTimeCodec.formatMillis(TimeFormatter.timeToMillis(val), gmt, new char[
            30]);
      }
   }

   public String formatTimeString(SizedValue val, NativeField field, AbstractRestSession sess) throws ApiException
   {
      return ValueFormatter.toDisplayString(val);
   }

   /**
    * Convert a time string, or a count of milliseconds, into a SizedValue
    */
   static SizedValue parseTimeString(String s)
   {
      int h = 0;
      int m = 0;
      int secs = 0;
      int ms = 0;
      String tz = null;

      Long millis;
      Matcher matcher = TIME_PATTERN.matcher(s);
      if (matcher.matches())
      {
         h = Integer.parseInt(matcher.group(1));
         m = Integer.parseInt(matcher.group(2));
         secs = Integer.parseInt(matcher.group(3));
         // Need to cover milliseconds
         ms = matcher.groupCount() > 3 ? Integer.parseInt(CoreUtils.padRight(
               matcher.group(4).substring(1), 9, '0')) : 0;
         tz = matcher.groupCount() > 4 && !matcher.group(5).isEmpty() ? matcher.group(5) : null;

         // ms holds the fraction as nine digits, so dividing by 1,000,000 gives milliseconds. For
         // example, 123000000 gives 123.
         millis = Long.valueOf(h * 3600000L + m * 60000L + secs
               * 1000L + ms / 1000000L);
      }
      else
      {
         // Text that does not match the pattern must be a decimal millisecond count, or
         // Long.valueOf throws NumberFormatException.
         millis = Long.valueOf(s);
      }

      Calendar cal;
      Session session = Session.current();
      // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
      if (tz == null)
      {
         // no tz info, use the session calendar
         cal = session.getGregorianCalendar();
      }
      else
      {
         // create a calendar with the specified tz info
         cal = Calendar.getInstance(TimeZone.getTimeZone(tz));
      }

      // The calendar is cleared and anchored to 1 Jan 1970 in its own zone. The whole offset goes
      // into SECOND and relies on lenient roll-over. For example, 3,723,004 gives SECOND 3723 and
      // MILLISECOND 4, which is 01:02:03.004 local time, so the result moves by the zone offset.
      cal.clear();
      cal.set(Calendar.YEAR, 1970);
      cal.set(Calendar.MONTH, 0);
      cal.set(Calendar.DATE, 1);
      cal.set(Calendar.SECOND, (int) (millis / 1000));
      cal.set(Calendar.MILLISECOND, (int) (millis % 1000));
      millis = cal.getTimeInMillis();

      return ValueConverter.millisToTime(millis.longValue());
   }

   @Override
   public Object toQueryValue(final Object value, final NativeField field, final AbstractRestSession sess) throws ApiException
   {
      return formatQueryTime((SizedValue) value, field, sess);
   }


   @Override
   public Object toNativeValue(final Object value, final NativeField field, final AbstractRestSession sess) throws ApiException
   {
      return formatTime((SizedValue) value, field, sess);
   }

   @Override
   public String toString(final Object value, final Object field, final Object session) throws ApiException
   {
      return formatTimeString((SizedValue) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toQuery(final Object value, final Object field, final Object session) throws ApiException
   {
      return formatQueryTime((SizedValue) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toNative(final Object value, final Object field, final Object session) throws ApiException
   {
      return formatTime((SizedValue) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toJava(final Object value, final Object field, final Object session) throws ApiException
   {
      return parseValue(value, (NativeField) field, (AbstractRestSession) session);
   }

}
