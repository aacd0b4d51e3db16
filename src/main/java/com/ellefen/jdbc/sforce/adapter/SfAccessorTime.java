/*
 * Converts a time-of-day field between its wire text "hh:mm:ss" and SizedValue. XML elements are
 * parsed by a small hand-written scanner into seconds since midnight. Bulk strings lose any
 * fractional part and go to TimeFormatter.parseTime. Outgoing values are formatted by
 * TimeFormatter, and query text gets a trailing 'Z'.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.type.SizedValue;
import com.ellefen.sforce.phoenix.api.type.TimeFormatter;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.Session;

/**
 * Sf Accessor class for the TIME data type
 */
class SfAccessorTime extends SfAccessor<SizedValue>
{
   static String footprint = "$Revision$";
   final static SfAccessor<SizedValue> instance = new SfAccessorTime();

   /**
    * UTC time formatting: "hh:mm:ss"
    */
   public SizedValue toJava(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
      SfBuffer sfb = parseElementIntoBuffer(ctx.reader, (SfBuffer)javaObject);
      if (sfb == null) return null;
      
      // The time is passed as seconds since midnight, together with the current session's raw
      // offset in seconds.
      return ValueConverter.dateOf(toJavaParsing(sfb), 0, Session.current().getRawOffsetSeconds());
   } 
   
   /**
    * Scanner with three states (hours, minutes, seconds), advanced by each ':'. It stops at '.',
    * at a third ':' or at any other non-digit, so "13:14:15.250" yields 13*3600+14*60+15 = 47655
    * and "7:5" yields 25500. Empty text yields 0, and no part is range-checked, so "99:99" yields
    * 362340.
    */
   int toJavaParsing(SfBuffer sfb)
   {
      int hh = 0;
      int mm = 0;
      int ss = 0;
      int state = 'h';
      
      for (int i = 0; i < sfb.getLength(); )
      {
         char c = sfb.getArray()[i++];
         if (c == '.') break;
         if      (c == ':')
         {
            if      (state == 'h') state = 'm';
            else if (state == 'm') state = 's';
            else break;
         }
         else if (c >= '0'  &&  c <= '9')
         {
            switch (state)
            {
            case 'h':
               hh = 10 * hh + (c - '0');
               break;
            case 'm':
               mm = 10 * mm + (c - '0');
               break;
            default:
               ss = 10 * ss + (c - '0');
               break;
            }
         }
         else
            break;
      }
      return hh * 3600 + mm * 60 + ss;
   }

   /**
    * Time is sent as a formatted string rather than as an XML Schema time.
    */
   @Override
   public Object toNative(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
      return super.toNative(TimeFormatter.formatTime((SizedValue)javaObject), mf, ctx);
   }

   /**
    * UTC time formatting: "hh:mm:ss"
    */
   public Object toQuery(Object nativeObject, SfMetaField mf, SfAccessorContext ctx)
   {
      String s = TimeFormatter.formatTime((SizedValue)nativeObject);
      // Example: a formatted "10:20:30" is sent as "10:20:30Z".
      return s + 'Z';
   }
   
   public SizedValue toJavaFromBulk(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
      if (javaObject == null) return null;
      
      try {
         String sfb = (String)javaObject;
         final int dot = sfb.indexOf('.');
         // Drops fractional seconds, so "10:20:30.000" becomes "10:20:30"; a dot at position 0 is
         // left in place.
         if (dot > 0) sfb = sfb.substring(0, dot);
         return TimeFormatter.parseTime(sfb);
      } 
      catch (NumberFormatException e)
      {
         throw ErrorFactory.newException(null, e, 458);
      }
   }
}
