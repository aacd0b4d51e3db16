package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.sql.Session;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DateParser
{
  /*
   *  Constants used to determine the type of date parsing to be done
   */
  public static final int DATE_TYPE = 1;
  public static final int TIME_TYPE = 2;
  public static final int TIMESTAMP_TYPE = 3;

  /** "123", "-1234.5", "42e+5" */
  private static final Pattern NUMBER_PATTERN =
    Pattern.compile("[+-]?(0|[1-9][0-9]*)(\\.[0-9]+)?([Ee][+-]?[1-9][0-9]*)?");
  /** "20010203" */
  private static final Pattern COMPACT_DATE_PATTERN =
    Pattern.compile("[0-9][0-9][0-9][0-9]"                  + 
                    "(0[1-9]|1[0-2])"                       +
                    "(0[1-9]|[12][0-9]|3[01])");

  // Flags
  private static final int YEAR_FLAG = 1;
  private static final int MONTH_FLAG = 2;
  private static final int DAY_FLAG = 4;
  private static final int FOUR = 8;
  private static final int FIVE = 16;
  private static final int SIX = 32;
  private static final int SEVEN = 64;
  
  public static long parseMillis(
    String timestamp)
    throws ParseException
  {
    long[] result = parse(timestamp, TIMESTAMP_TYPE, 0);
    if (result == null)
    {
      throw new ParseException(
        "Expected a date or time in \"" + timestamp + '"', 0);
    }
    // Combines seconds and nanoseconds into epoch milliseconds, e.g. {1, 500000000} gives 1000 +
    // 500 = 1500.
    return (result[0] * 1000) + (result[1] / 1000000);
  }

  public static long[] parse(
    String timestamp,
    int type, Integer defaultOffset) throws ParseException
  {
    // A calendar, which supplies the default zone and the missing year or month, is used for
    // timestamps always, and for times only when the session applies the client timezone.
    boolean calendarNeeded = (type == TIMESTAMP_TYPE);
    Session session = Session.current();
    if (type == TIME_TYPE && session.clientApplyTimezone) {
      calendarNeeded = true;
    }
    
    Calendar cal = calendarNeeded ? session.clientCalendar : null;

    return parseDateTime(timestamp, type, defaultOffset, cal);
  }

  /**
   *  Parses the given date string and returns a long[] containing
   *   0: seconds since January 1 1970 GMT
   *   1: nanoseconds
   *   2: timezone offset
   *
   *  @param date The string to parse and convert
   *  @param type The type of string to parse, one of DATE_TYPE, TIME_TYPE, TIMESTAMP_TYPE
   *  @param defaultOffset offset in seconds to use when the string has no zone, may be null
   *  @param cal calendar supplying the default zone, year and month, may be null
   */
  static long[] parseDateTime(
    String date, int type, Integer defaultOffset, Calendar cal)
    throws ParseException
  {
    int year = 0, month = 0, day = 0;
    int hour = 0, min = 0, sec = 0, nanos = 0, nanoDigits = 0;
    Integer offsetSeconds = null;
    int flags = 0;
    TimeZone untypedDataZone = null;

    boolean parseDate = type == DATE_TYPE || type == TIMESTAMP_TYPE;
    boolean parseTime = type == TIME_TYPE || type == TIMESTAMP_TYPE;
    if (cal != null)
    {
      untypedDataZone = cal.getTimeZone();
    }
    
    int i = 0, len = date.length();
    // The 8-digit compact form such as "20010203" is accepted only for DATE_TYPE, and only when
    // month and day are in range.
    if (type == DATE_TYPE && date.length() == 8 && COMPACT_DATE_PATTERN.matcher(date).matches())
    {
      year = (date.charAt(i) - '0')*1000 + (date.charAt(i + 1) - '0')*100 +
             (date.charAt(i + 2) - '0')*10 + (date.charAt(i + 3) - '0');
           flags = YEAR_FLAG;
      month = (date.charAt(i + 4) - '0')*10 + (date.charAt(i + 5) - '0');
           flags |= MONTH_FLAG;
      day = (date.charAt(i + 6) - '0')*10 + (date.charAt(i + 7) - '0');
           flags |= DAY_FLAG;
      i += 8;
    }
    else
    {
      // A bare number is read as Unix epoch milliseconds and returned as is, with offset 0 and no
      // zone handling.
      if (NUMBER_PATTERN.matcher(date).matches())
      {
        long unixEpoch = parseUnixEpoch(date, 1);
        // Long division truncates toward zero, so a negative value is moved down one second to
        // keep nanoseconds in 0..999999999. For example, -1500 ms gives seconds -1 and nanos
        // -500000000, which becomes seconds -2 and nanos 500000000.
        long seconds = unixEpoch / 1000L;
        int millis = (int)(unixEpoch - (seconds * 1000L));
        int nanosNoDateTime = millis * 1000000;
        if (nanosNoDateTime < 0)
        {
          seconds -= 1;
          nanosNoDateTime = 1000000000 + nanosNoDateTime;
        }
        long[] millisNoDateTime = { seconds, nanosNoDateTime, 0};
        return millisNoDateTime;
      }
      
      if (parseDate)
      {
        while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9')
        {
          year = year * 10 + date.charAt(i++) - '0';
          flags |= YEAR_FLAG;
        }
        if (i < len)
        {
          char thisChar = date.charAt(i);
          // The 'T' is not consumed here, so the later separator checks still see it. "15T10:00"
          // leaves only the year digits set, and the switch below turns them into the day.
          if(thisChar == 'T' && type == TIMESTAMP_TYPE && cal != null)
          {
            // DateTime is acceptable here
          } 
          else if (thisChar == '-' || thisChar == '/')
          {
            i++;
          }
          else
          {
            throw new ParseException(
              "Expected '-' or '/' between year and month in \""
               + date + '"', i);
          }
        }
        while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9')
        {
          month = month * 10 + date.charAt(i++) - '0';
          flags |= MONTH_FLAG;
        }
        if (i < len)
        {
          char thisChar = date.charAt(i);
          if(thisChar == 'T' && type == TIMESTAMP_TYPE && cal != null)
          {
            // DateTime is acceptable here
          } 
          else if (thisChar == '-' || thisChar == '/')
          {
            i++;
          }
          else
          {
            throw new ParseException(
              "Expected '-' or '/' between month and day in \""
               + date + '"', i);
          }
        }
        while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9')
        {
          day = day * 10 + date.charAt(i++) - '0';
          flags |= DAY_FLAG;
        }
        if (i < len)
        {
          char thisChar = date.charAt(i);
          // A letter, '-' or '+' after the day, directly or after one space, means a zone follows
          // and there is no time part, e.g. "2001-02-03 PST". 'T' followed by a digit still starts
          // a time.
          if (thisChar == ' ' && i + 1 < len)
          {
            thisChar = date.charAt(i + 1);
          }
          if (!((date.charAt(i) == 'T' && i + 1 < len &&
                 date.charAt(i + 1) >= '0' && date.charAt(i + 1) <= '9')))
          {
            if ((thisChar >= 'A' && thisChar <= 'Z') ||
                thisChar == '-' || thisChar == '+')
            {
              parseTime = false;
            }
          }
        }
        
        if (cal != null)
        {
          // Only an exact year or year+month flag set is reinterpreted. For example, "15" becomes
          // day 15 of the calendar's current month, and "2/15" becomes February 15 of the
          // calendar's year.
          switch (flags)
          {
            case YEAR_FLAG:
              // A single number is the day; year and month come from the
              // provided calendar
              day = year;
              year = cal.get(Calendar.YEAR);
              month = cal.get(Calendar.MONTH) + 1;
              break;
              
            case MONTH_FLAG | YEAR_FLAG:
              // Two numbers are month and day; the year comes from the
              // provided calendar
              day = month;
              month = year;
              year = cal.get(Calendar.YEAR);
              break;

            default:
              break;
          }
        }
      }
      else
      {
        // Set defaults for day, month, year on time-only values.
        year = 1970;
        month = 1;
        day = 1;
      }
    }
    
    if (parseTime)
    {
      if (i < len && parseDate)
      {
        char thisChar = date.charAt(i);
        if (thisChar == 'T' || thisChar == ' ')
        {
          i++;
        }
        else
        {
          throw new ParseException(
            "Expected ' ' or 'T' between day and hour in \""
            + date + '"', i);
        }
      }
      while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9')
      {
        flags |= FOUR;
        hour = hour * 10 + date.charAt(i++) - '0';
      }
      if (i < len && date.charAt(i) != ':')
      {
        throw new ParseException(
          "Expected ':' between hour and minute in \"" + date + '"', i);
      }
      i++;
      while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9')
      {
        min = min * 10 + date.charAt(i++) - '0';
        flags |= FIVE;
      }
      if (i < len && date.charAt(i) == ':')
      {
        i++;
        while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9')
        {
          sec = sec * 10 + date.charAt(i++) - '0';
          flags |= SIX;
        }
        if (i < len && date.charAt(i) == '.')
        {
          i++;
          while (i < len 
                 && date.charAt(i) >= '0' 
                 && date.charAt(i) <= '9'
                 && nanoDigits < 9)
          {
            nanos = nanos * 10 + date.charAt(i++) - '0';
            nanoDigits ++;
            flags |= SEVEN;
          }
          // Scales the fraction to nanoseconds, e.g. ".5" gives 500000000 and ".123" gives
          // 123000000. Only the first 9 fractional digits are read.
          if (nanos != 0)
          {
            while (nanoDigits++ < 9)
            {
              nanos *= 10;
            }
          }
        }
      }
    }

    // Null means no date or time digits were found at all.
    if (flags == 0)
    {
      return null;
    }

    // An explicit offset has at most 2 hour digits, an optional ':', then at most 2 minute digits.
    // For example, "+05:30" gives 19800 seconds and "-0800" gives -28800.
    if (i < len && (date.charAt(i) == '-' || date.charAt(i) == '+'))
    {
      boolean negative = date.charAt(i++) == '-';

      int partHour = 0;
      int partMin = 0;
      int hourDigits = 0;
      while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9'
             && hourDigits++ < 2)
      {
        partHour = partHour * 10 + date.charAt(i++) - '0';
      }
      if (i < len && date.charAt(i) == ':')
      {
        i++;
      }
      int minDigits = 0;
      while (i < len && date.charAt(i) >= '0' && date.charAt(i) <= '9'
             && minDigits++ < 2)
      {
        partMin = partMin * 10 + date.charAt(i++) - '0';
      }
      Integer totalMinutes = partHour * 60 + partMin;
      if (negative)
      {
        totalMinutes = - totalMinutes;
      }
      offsetSeconds = (totalMinutes * 60);
    }
    else if (i < len)
    {
      // After the fields, "am" turns hour 12 into 0, "pm" adds 12 hours to hours other than 12,
      // and "z" or blank keeps the current zone. Any other text is looked up as a zone ID, and
      // Java's TimeZone gives GMT for IDs it does not know.
      String zoneText = date.substring(i, len).trim();
      String zoneName = zoneText.toLowerCase();
      if (zoneName.equals("am"))
      {
        if (hour == 12)
        {
          hour = 0;
        }
      } 
      else if (zoneName.equals("pm"))
      {
        if (hour != 12)
        {
          hour += 12;
        }
      }
      else if (!zoneName.equals("z") && !zoneName.isEmpty() )
      {
        untypedDataZone = TimeZone.getTimeZone(zoneText);
      }
    }

    Calendar c = Calendar.getInstance(CoreUtils.UTC);

    // Calendar.set does not clear milliseconds, so zeroing the time first keeps getTimeInMillis an
    // exact multiple of 1000.
    c.setTimeInMillis(0);
    c.set(year, month - 1, day, hour, min, sec);
    // These are the wall-clock fields read as UTC. The zone offset is subtracted below to get true
    // UTC seconds.
    Long seconds= c.getTimeInMillis() / 1000;
    
    Session session = Session.current();
    boolean mapSessionApplyTimezone = false;
    if (session != null)
    {
      mapSessionApplyTimezone = session.clientApplyTimezone;
    }
    // When the session applies the timezone, only an explicit offset in the text shifts the
    // seconds. The other cases only report an offset in slot 2.
    if (mapSessionApplyTimezone)
    {
      if (offsetSeconds != null)
      {
        // data in query result already contains zone info, apply to date-time
        seconds -= offsetSeconds;
      }
      else if (untypedDataZone != null)
      {
        // data in query result did not contain zone info use TZ from data
        offsetSeconds =
          untypedDataZone.getOffset(seconds * 1000) / 1000;
      }
      else if (defaultOffset != null)
      {
        // TZ for the data is separately defined
        offsetSeconds = defaultOffset;
      }
      else
      {
        // assume UTC
        offsetSeconds = 0;
      }
    }
    else 
    {
      // Without an explicit offset, the data zone's offset at this wall time is used and then
      // subtracted below.
      if (offsetSeconds == null && untypedDataZone != null)
      {
        offsetSeconds = untypedDataZone.getOffset(seconds * 1000) / 1000;
      }
    
      // apply the zone found on the text representation
      if (offsetSeconds != null)
      {
        seconds -= offsetSeconds;
      }
      
      // use the separately defined offset
      else if (defaultOffset != null)
      {
        offsetSeconds = defaultOffset;
      }
      
      // if no zone found for input and offset was not separately defined
      // then use client tz as default for all inputs except time-only inputs
      else if ((untypedDataZone != null) && (parseDate) && (parseTime) )
      {
        offsetSeconds =
          untypedDataZone.getOffset(seconds * 1000) / 1000;
        seconds -= offsetSeconds;
      }
      // if untyped data is time only, then use the zone's offset on the
      // current date
      else if ((untypedDataZone != null) && parseTime )
      {
        int offsetMS = untypedDataZone.getOffset(
          (System.currentTimeMillis() / 86400000L * 86400000L) + 
          (seconds * 1000));
        offsetSeconds = offsetMS / 1000;
        seconds -= offsetSeconds;
      }
      else
      {
        offsetSeconds = 0;
      }
    }
    
    // Slot 0 is UTC seconds, slot 1 is nanoseconds (0..999999999), and slot 2 is the offset in
    // seconds.
    return new long[] {seconds, nanos, offsetSeconds};
  }
  
  /**
   * Without a '.' or an exponent, the value is parsed exactly as a long. Otherwise, it goes through double and
   * truncates toward zero, e.g. "1.9" with multiplier 1 gives 1.
   */
  public static long parseUnixEpoch(String date, int multiplier)
    throws ParseException
  {
    try 
    {
      long result;
      if (date.indexOf('.') == -1 && date.indexOf('e') == -1 && date.indexOf('E') == -1)
      {
        result = Long.parseLong(date) * (multiplier);
      }
      else
      {
        result = (long)(Double.parseDouble(date) * (multiplier)); 
      }
      return result;
    } 
    catch(NumberFormatException nfe)
    {
      throw new ParseException("Expected Unix EPOCH date",0);
    }
  }
}
