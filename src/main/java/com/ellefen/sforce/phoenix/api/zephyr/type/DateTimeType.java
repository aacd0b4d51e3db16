/*
 * Converts string values into date-time values for fields, either through a fixed ISO-like pattern
 * or through a per-field format string made of single-letter codes. parseJavaValue picks the route
 * from the field's formatting: with none, a value matching DATE_TIME_PATTERN goes to DateParser
 * and anything else goes to the superclass. With a format, parseDate walks the format and the
 * input together, using a DateCursor as the shared read position and the month and zone tables to
 * resolve names. parseDate returns UTC milliseconds and is also used by TimeType. A ParseException
 * from either route becomes null or a field syntax error, depending on whether the field allows
 * errors to be ignored.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.convert.DateParser;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DateTimeType
    extends DateTimeConverter
{
  /**
   * Shared instance; parseDate keeps all its state in locals and a fresh DateCursor, so one
   * instance serves every call.
   */
  public static final DateTimeType INSTANCE = new DateTimeType();
  /**
   * Both month tables map names to 1-based month numbers; callers subtract 1 for Calendar's
   * zero-based MONTH field.
   */
  private static final Map<String, Integer> MONTH_ABBREVIATIONS = new HashMap();
  private static final Map<String, Integer> MONTH_NAMES = new HashMap();
  
  /**
   * Read position over the input string. currentIs, currentIsNot and isDigitAtOffset call charAt
   * without a bounds check, so callers test more() first. Fixed skips may push offset past the
   * end, after which more() is false.
   */
  private static class DateCursor {
    int offset;
    String value;
    
    DateCursor(String name) {this.value = name;this.offset = 0;}

    boolean currentIs(char name)
    {
      return this.value.charAt(this.offset) == name;
    }
    
    boolean currentIsNot(char name)
    {
      return this.value.charAt(this.offset) != name;
    }
    
    boolean more()
    {
      return this.offset < this.value.length();
    }
    
    boolean isDigitAtOffset()
    {
      return (this.value.charAt(this.offset) >= '0') && (this.value.charAt(this.offset) <= '9');
    }
  }
  
  /**
   * Zone names and single letters mapped to whole-hour offsets; parseZone multiplies by 3,600,000,
   * so "EST" becomes -18,000,000 ms.
   */
  private static final Map<String, Integer> ZONE_OFFSETS = new HashMap();
  
  static
  {
    MONTH_NAMES.put("January", Integer.valueOf(1));
    MONTH_NAMES.put("February", Integer.valueOf(2));
    MONTH_NAMES.put("March", Integer.valueOf(3));
    MONTH_NAMES.put("April", Integer.valueOf(4));
    MONTH_NAMES.put("May", Integer.valueOf(5));
    MONTH_NAMES.put("June", Integer.valueOf(6));
    MONTH_NAMES.put("July", Integer.valueOf(7));
    MONTH_NAMES.put("August", Integer.valueOf(8));
    MONTH_NAMES.put("September", Integer.valueOf(9));
    MONTH_NAMES.put("October", Integer.valueOf(10));
    MONTH_NAMES.put("November", Integer.valueOf(11));
    MONTH_NAMES.put("December", Integer.valueOf(12));
    

    MONTH_ABBREVIATIONS.put("Jan", Integer.valueOf(1));
    MONTH_ABBREVIATIONS.put("Feb", Integer.valueOf(2));
    MONTH_ABBREVIATIONS.put("Mar", Integer.valueOf(3));
    MONTH_ABBREVIATIONS.put("Apr", Integer.valueOf(4));
    MONTH_ABBREVIATIONS.put("May", Integer.valueOf(5));
    MONTH_ABBREVIATIONS.put("Jun", Integer.valueOf(6));
    MONTH_ABBREVIATIONS.put("Jul", Integer.valueOf(7));
    MONTH_ABBREVIATIONS.put("Aug", Integer.valueOf(8));
    MONTH_ABBREVIATIONS.put("Sep", Integer.valueOf(9));
    MONTH_ABBREVIATIONS.put("Oct", Integer.valueOf(10));
    MONTH_ABBREVIATIONS.put("Nov", Integer.valueOf(11));
    MONTH_ABBREVIATIONS.put("Dec", Integer.valueOf(12));
    
    ZONE_OFFSETS.put("UT", Integer.valueOf(0));
    ZONE_OFFSETS.put("UTC", Integer.valueOf(0));
    ZONE_OFFSETS.put("GMT", Integer.valueOf(0));
    ZONE_OFFSETS.put("EST", Integer.valueOf(-5));
    ZONE_OFFSETS.put("EDT", Integer.valueOf(-4));
    ZONE_OFFSETS.put("CST", Integer.valueOf(-6));
    ZONE_OFFSETS.put("CDT", Integer.valueOf(-5));
    ZONE_OFFSETS.put("MST", Integer.valueOf(-7));
    ZONE_OFFSETS.put("MDT", Integer.valueOf(-6));
    ZONE_OFFSETS.put("PST", Integer.valueOf(-8));
    ZONE_OFFSETS.put("PDT", Integer.valueOf(-7));
    ZONE_OFFSETS.put("A", Integer.valueOf(1));
    ZONE_OFFSETS.put("B", Integer.valueOf(2));
    ZONE_OFFSETS.put("C", Integer.valueOf(3));
    ZONE_OFFSETS.put("D", Integer.valueOf(4));
    ZONE_OFFSETS.put("E", Integer.valueOf(5));
    ZONE_OFFSETS.put("F", Integer.valueOf(6));
    ZONE_OFFSETS.put("G", Integer.valueOf(7));
    ZONE_OFFSETS.put("H", Integer.valueOf(8));
    ZONE_OFFSETS.put("I", Integer.valueOf(9));
    ZONE_OFFSETS.put("K", Integer.valueOf(10));
    ZONE_OFFSETS.put("L", Integer.valueOf(11));
    ZONE_OFFSETS.put("M", Integer.valueOf(12));
    ZONE_OFFSETS.put("N", Integer.valueOf(-1));
    ZONE_OFFSETS.put("O", Integer.valueOf(-2));
    ZONE_OFFSETS.put("P", Integer.valueOf(-3));
    ZONE_OFFSETS.put("Q", Integer.valueOf(-4));
    ZONE_OFFSETS.put("R", Integer.valueOf(-5));
    ZONE_OFFSETS.put("S", Integer.valueOf(-6));
    ZONE_OFFSETS.put("T", Integer.valueOf(-7));
    ZONE_OFFSETS.put("U", Integer.valueOf(-8));
    ZONE_OFFSETS.put("V", Integer.valueOf(-9));
    ZONE_OFFSETS.put("W", Integer.valueOf(-10));
    ZONE_OFFSETS.put("X", Integer.valueOf(-11));
    ZONE_OFFSETS.put("Y", Integer.valueOf(-12));
    ZONE_OFFSETS.put("Z", Integer.valueOf(0));
  }
  
  /**
   * Accepts a four-digit year, month and day, 'T' or a space, H:mm:ss up to 23:59:59, an optional
   * ±hh:mm or ±hhmm offset and any trailing text, e.g. "2024-3-05 07:08:09+01:00 x".
   */
  private static final Pattern DATE_TIME_PATTERN = Pattern.compile("[0-9][0-9][0-9][0-9]-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])[T ](0?[0-9]|1[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]([-+][01][0-9]:?[0-5][0-9])?.*");
  

  @Override
  public IntervalValue parseJavaValue(Object jValue, NativeField field, AbstractRestSession session)
    throws ApiException
  {
    String fformat = field.getFormatting();
    try {
      // A type defined without formatting gives its fields an empty one.
      if (fformat == null || fformat.isEmpty()) {
        // Without formatting, only values matching the fixed pattern go to DateParser; anything
        // else, including null, is left to the superclass.
        if (isDateTimeFormat((String)jValue)) {
          return ValueConverter.millisToDateTime(DateParser.parseMillis((String)jValue));
        }
        return super.parseJavaValue(jValue, field, session);
      }
      return ValueConverter.millisToDateTime(parseDate((String)jValue, session, fformat));
    } catch (ParseException ex) {
      // A parse failure yields null when either the field or its native type allows ignoring
      // errors; otherwise it is reported as a syntax error on this field.
      if ((field.canIgnoreError()) || (field.getNativeType().isErrorIgnorable()))
      {
        return null; }
      throw ErrorFactory.fieldSyntaxError(session, field, ex, null);
    }
  }
  
  private static boolean isDateTimeFormat(String dateTimeValue)
  {
    return (dateTimeValue != null) && (DATE_TIME_PATTERN.matcher(dateTimeValue).matches());
  }
  
  // Parses value against a format made of single-letter date/time codes and returns UTC milliseconds.
  static long parseDate(String value, AbstractRestSession session, String format) throws ParseException
  {
    // Starting from epoch 0 in UTC means any component the format never sets stays at its
    // 1970-01-01 00:00:00.000 value.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeZone(CoreUtils.UTC);
    calendar.setTimeInMillis(0L);
    DateCursor dateCursor = new DateCursor(value);
    TimeZone defaultTimeZone = CoreUtils.UTC;
    
    boolean pmSpecified = false;
    boolean amPmSpecified = false;
    // calcOffset holds a zone offset in milliseconds once any zone code is read, and the last one
    // read wins. calcHours holds a 12-hour value from 'g' or 'h' until the AM/PM rule after the
    // loop.
    Integer calcOffset = null;
    Integer calcHours = null;
    int f = 0;
    while (f < format.length()) {
      switch (format.charAt(f))
      {
      // The marker may follow one space. Only its first letter is checked, 'p' meaning PM, and
      // then two characters are consumed whatever they are.
      case 'a': 
        amPmSpecified = true;
        if ((dateCursor.more()) && (dateCursor.currentIs(' ')))
        {
          dateCursor.offset += 1;
        }
        if ((dateCursor.more()) && (dateCursor.currentIs('p')))
        {
          pmSpecified = true;
        }
        
        dateCursor.offset += 2;
        break;
      // Same as 'a', but checks for an upper-case 'P'.
      case 'A': 
        amPmSpecified = true;
        if ((dateCursor.more()) && (dateCursor.currentIs(' ')))
        {
          dateCursor.offset += 1;
        }
        if ((dateCursor.more()) && (dateCursor.currentIs('P')))
        {
          pmSpecified = true;
        }
        
        dateCursor.offset += 2;
        break;
      // Fixes the offset at one hour east of GMT, zeroes the time fields and adds a three-digit
      // count. Each unit is 86,400 ms, a thousandth of a day, so "500" adds 43,200,000 ms, twelve
      // hours.
      case 'B': 
        calcOffset = Integer.valueOf(TimeZone.getTimeZone("GMT+01:00").getRawOffset());
        calendar.set(10, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calcHours = null;
        int beats = parseDigits(dateCursor, 3);
        calendar.add(14, beats * 86400);
        break;
      case 'c': 
        // Parses the whole input string, not the text at the cursor, through DateParser, then
        // advances a fixed 25 characters.
        calendar.setTimeInMillis(DateParser.parseMillis(dateCursor.value));
        dateCursor.offset += 25;
        break;
      case 'D': 
        // Three characters are skipped without being checked.
        dateCursor.offset += 3;
        break;
      case 'd': 
        // Reads exactly two characters, like the other two-digit codes; field 5 is DAY_OF_MONTH.
        calendar.set(5, parseDigits(dateCursor, 2));
        break;
      case 'e': 
        calcOffset = parseZone(dateCursor);
        break;
      case 'F': 
        // Full month names are tried first, then a three-letter abbreviation. When neither
        // matches, nothing is consumed and the month is left unchanged.
        boolean found = false;
        for (Map.Entry<String, Integer> entry : MONTH_NAMES.entrySet()) {
          if (dateCursor.value.startsWith(entry.getKey(), dateCursor.offset))
          {
            calendar.set(2, entry.getValue().intValue() - 1);
            dateCursor.offset += entry.getKey().length();
            found = true;
            break;
          }
        }
        if ((!found) && (dateCursor.offset + 3 <= dateCursor.value.length())) {
          Integer monthNumber = MONTH_ABBREVIATIONS.get(dateCursor.value.substring(dateCursor.offset, dateCursor.offset + 3));
          
          if (monthNumber != null) {
            calendar.set(2, monthNumber.intValue() - 1);
            dateCursor.offset += 3;
          }
        }
        break;
      case 'g': 
        // 'g' and 'h' only record the hour. It is applied after the loop, so an AM/PM marker later
        // in the input can still adjust it.
        calcHours = Integer.valueOf(parseInt(dateCursor));
        break;
      case 'G': 
        // 'G' and 'H' set the hour directly and discard any pending 12-hour value and PM flag read
        // before them.
        calendar.set(10, parseInt(dateCursor));
        calcHours = null;
        pmSpecified = false;
        break;
      case 'h': 
        calcHours = Integer.valueOf(parseDigits(dateCursor, 2));
        break;
      case 'H': 
        calendar.set(10, parseDigits(dateCursor, 2));
        calcHours = null;
        pmSpecified = false;
        break;
      case 'i': 
        calendar.set(12, parseDigits(dateCursor, 2));
        break;
      case 'I': 
        dateCursor.offset += 1;
        break;
      case 'j': 
        calendar.set(5, parseInt(dateCursor));
        break;
      case 'l': 
        // Skips up to and including the next 'y', or to the end of the input.
        while ((dateCursor.more()) && (dateCursor.currentIsNot('y'))) {
          dateCursor.offset += 1;
        }
        if (dateCursor.more()) {
          dateCursor.offset += 1;
        }
        break;
      case 'Y': 
        // Field 1 is YEAR; four characters are read.
        calendar.set(1, parseDigits(dateCursor, 4));
        break;
      case 'L': 
        dateCursor.offset += 1;
        break;
      case 'm': 
        // Two characters minus 1 for the zero-based MONTH field, so "03" sets 2.
        calendar.set(2, parseDigits(dateCursor, 2) - 1);
        break;
      case 'M': 
        // Unlike 'F', three characters are consumed even when they are not a known abbreviation.
        if (dateCursor.offset + 3 <= dateCursor.value.length()) {
          Integer monthNumber = MONTH_ABBREVIATIONS.get(dateCursor.value.substring(dateCursor.offset, dateCursor.offset + 3));
          
          if (monthNumber != null) {
            calendar.set(2, monthNumber.intValue() - 1);
          }
        }
        dateCursor.offset += 3;
        break;
      case 'n': 
        // Same as 'm', but reads a month number of any width.
        calendar.set(2, parseInt(dateCursor) - 1);
        break;
      case 'N': 
        dateCursor.offset += 1;
        break;
      
      case 'o': 
        // A format containing 'o' can never parse.
        throw new ParseException("Cannot set date based on ISO-8601 year number", dateCursor.offset);
      case 'O': 
        // 'O' and 'P' both read a numeric offset, with or without a colon, through parseOffset.
        calcOffset = parseOffset(dateCursor);
        break;
      case 'P': 
        calcOffset = parseOffset(dateCursor);
        break;
      
      case 'r': 
        // Splices the fixed pattern in place of 'r' ahead of the rest of the format. Setting f to
        // -1 makes the f++ below restart at the first spliced code, so "r" is then read as "D, d F
        // Y H:i:s O".
        format = "D, d F Y H:i:s O" + format.substring(f + 1);
        f = -1;
        break;
      case 's': 
        calendar.set(13, parseDigits(dateCursor, 2));
        break;
      case 'S': 
        dateCursor.offset += 2;
        break;
      case 't': 
        dateCursor.offset += 2;
        break;
      case 'T': 
        calcOffset = parseZone(dateCursor);
        break;
      case 'u': 
        // Read as microseconds and divided by 1000, so "123456" sets 123 ms.
        calendar.set(14, parseInt(dateCursor) / 1000);
        break;
      case 'U': 
        // Replaces the whole calendar time with the number read as milliseconds; codes after it
        // still adjust individual fields.
        calendar.setTimeInMillis(parseLong(dateCursor));
        break;
      case 'w': 
        dateCursor.offset += 1;
        break;
      case 'W': 
        // The week number is read and discarded.
        parseInt(dateCursor);
        break;
      case 'y': 
        // The century comes from the calendar's current year. Before any 'Y' that year is 1970, so
        // "24" gives 1970 - 70 + 24 = 1924.
        calendar.set(1, calendar.get(1) - calendar.get(1) % 100 + parseDigits(dateCursor, 2));
        break;
      
      case 'z': 
        // The day of year is zero-based in the input, so "0" sets day 1; field 6 is DAY_OF_YEAR.
        calendar.set(6, parseInt(dateCursor) + 1);
        break;
      case 'Z': 
        // The offset is read in seconds and converted to milliseconds: "-18000" gives -18,000,000.
        calcOffset = Integer.valueOf(parseInt(dateCursor) * 1000);
        break;
      case '\\': 
        // The character after a backslash must match the input literally; both are then consumed.
        if (f + 1 < format.length())
        {
          if (!dateCursor.more()) {
            break;
          }
          if (dateCursor.currentIsNot(format.charAt(f + 1)))
          {

            throw new ParseException("Problem with format \"\\" + format.charAt(f + 1) + "\" starting at " + f + " in \"" + format + '"', dateCursor.offset);
          }
          
          f++;
          dateCursor.offset += 1;
        }
        break;
      default: 
        // Any other format character is a literal that must equal the next input character. Once
        // the input is used up, the remaining literals are no longer checked.
        if (!dateCursor.more()) {
          break;
        }
        if (dateCursor.currentIsNot(format.charAt(f)))
        {

          throw new ParseException("Problem with format \"" + format.charAt(f) + "\"  at " + f + " in \"" + format + '"', dateCursor.offset);
        }
        
        dateCursor.offset += 1;
      }
      
      f++;
    }
    
    // Applied last so that a PM marker anywhere adds 12: "7" with "pm" gives 19. With a marker,
    // 12 counts as 0, so "12" with "am" gives 0 and with "pm" gives 12.
    if (calcHours != null) {
      calendar.set(10, (amPmSpecified ? calcHours.intValue() % 12 : calcHours.intValue()) + (pmSpecified ? 12 : 0));
    }
    // Subtracting the offset turns wall-clock millis into UTC: 10:00 read with "+02:00" (7,200,000
    // ms) returns 08:00 UTC. With no zone code, the UTC default contributes 0.
    long millis = calendar.getTimeInMillis();
    int offset = 0;
    if (calcOffset != null) {
      offset = calcOffset.intValue();
    } else {
      offset = defaultTimeZone.getOffset(millis);
    }
    return millis - offset;
  }
  
  /**
   * Returns a zone offset in milliseconds. Numeric offsets go to parseOffset. Otherwise the
   * longest listed name in the next 3, 2 or 1 characters that is not followed by a letter or '/'
   * wins, so "EST" is taken before "E".
   * Failing that, text up to the next space goes to TimeZone. No text at all gives 0 and consumes
   * nothing.
   */
  private static int parseZone(DateCursor dateCursor)
  {
    if ((dateCursor.more()) && ((dateCursor.currentIs('+')) || (dateCursor.currentIs('-'))))
    {

      return parseOffset(dateCursor);
    }
    
    String test = peekChars(dateCursor, 3);
    String name = null;
    while (test.length() > 0) {
      Integer offsetHours = ZONE_OFFSETS.get(test);
      int next = dateCursor.offset + test.length();
      // The letter-or-slash check keeps "America/New_York" from matching the listed single letter
      // "A", so it falls through to the TimeZone lookup below.
      if ((offsetHours != null) && ((next >= dateCursor.value.length())
          || ((!Character.isLetter(dateCursor.value.charAt(next))) && (dateCursor.value.charAt(next) != '/')))) {
        dateCursor.offset += test.length();
        return offsetHours.intValue() * 3600 * 1000;
      }
      if (test.length() > 1) {
        test = peekChars(dateCursor, test.length() - 1);
      } else {
        break;
      }
    }
    

    StringBuilder timeZone = new StringBuilder();
    int zoneDelimiter = dateCursor.offset;
    while ((zoneDelimiter < dateCursor.value.length()) && (dateCursor.value.charAt(zoneDelimiter) != ' '))
    {
      timeZone.append(dateCursor.value.charAt(zoneDelimiter));
      zoneDelimiter++;
    }
    if (timeZone.length() == 0) {
      return 0;
    }
    
    dateCursor.offset = zoneDelimiter;
    // The standard library returns the GMT zone for an unrecognised ID, so unknown text yields 0
    // while still being consumed.
    return TimeZone.getTimeZone(timeZone.toString()).getRawOffset();
  }
  
  /**
   * Reads an optional sign, two hour characters, an optional colon and two minute characters, and
   * returns milliseconds. "+05:30" and "0530" both give (5 × 60 + 30) × 60,000 = 19,800,000.
   */
  private static int parseOffset(DateCursor dateCursor)
  {
    boolean negative = false;
    if (dateCursor.more()) {
      if (dateCursor.currentIs('-')) {
        dateCursor.offset += 1;
        negative = true;
      }
      else if (dateCursor.currentIs('+')) {
        dateCursor.offset += 1;
      }
    }
    int offset = parseDigits(dateCursor, 2) * 60;
    if ((dateCursor.more()) && (dateCursor.currentIs(':'))) {
      dateCursor.offset += 1;
    }
    offset += parseDigits(dateCursor, 2);
    return (negative ? -1 : 1) * 60 * 1000 * offset;
  }
  
  /**
   * Returns up to count characters at the cursor without moving it; near the end of the input the
   * result is shorter, and it is empty at the end.
   */
  private static String peekChars(DateCursor dateCursor, int count)
  {
    char[] chars = new char[count];
    int i = 0;
    while ((count-- > 0) && (dateCursor.offset + i < dateCursor.value.length())) {
      chars[i] = dateCursor.value.charAt(dateCursor.offset + i);
      i++;
    }
    return new String(chars, 0, i);
  }
  
  /**
   * After an optional sign, consumes exactly n characters when available, unlike parseInt, which
   * stops at the first non-digit. With n = 2, "0712" gives 7 and leaves "12".
   */
  private static int parseDigits(DateCursor dateCursor, int n)
  {
    boolean neg = false;
    int val = 0;
    if (dateCursor.more()) {
      if (dateCursor.currentIs('-')) {
        dateCursor.offset += 1;
        neg = true;
      }
      else if (dateCursor.currentIs('+')) {
        dateCursor.offset += 1;
      }
    }
    while ((n-- > 0) && (dateCursor.more())) {
      val = val * 10 + dateCursor.value.charAt(dateCursor.offset++) - 48;
    }
    return neg ? -val : val;
  }
  
  /**
   * After an optional sign, reads digits until a non-digit or the end of input, so no digits gives
   * 0; used for codes of variable width.
   */
  private static int parseInt(DateCursor dateCursor) {
    boolean neg = false;
    int val = 0;
    if (dateCursor.more()) {
      if (dateCursor.currentIs('-')) {
        dateCursor.offset += 1;
        neg = true;
      }
      else if (dateCursor.currentIs('+')) {
        dateCursor.offset += 1;
      }
    }
    while ((dateCursor.more()) && (dateCursor.isDigitAtOffset())) {
      val = val * 10 + dateCursor.value.charAt(dateCursor.offset++) - 48;
    }
    return neg ? -val : val;
  }
  
  /**
   * Same as parseInt, but accumulates in a long so that 'U' millisecond counts can exceed the int
   * range.
   */
  private static long parseLong(DateCursor dateCursor) {
    boolean neg = false;
    long val = 0L;
    if (dateCursor.more()) {
      if (dateCursor.currentIs('-')) {
        dateCursor.offset += 1;
        neg = true;
      }
      else if (dateCursor.currentIs('+')) {
        dateCursor.offset += 1;
      }
    }
    while ((dateCursor.more()) && (dateCursor.isDigitAtOffset())) {
      val = val * 10L + dateCursor.value.charAt(dateCursor.offset++) - 48L;
    }
    return neg ? -val : val;
  }
  

  /**
   * Generic entry point; casts the untyped arguments and delegates to parseJavaValue.
   */
  @Override
  public Object toJava(Object internalValue, Object field, Object session)
    throws ApiException
  {
    return parseJavaValue(internalValue, (NativeField)field, (AbstractRestSession)session);
  }
}
