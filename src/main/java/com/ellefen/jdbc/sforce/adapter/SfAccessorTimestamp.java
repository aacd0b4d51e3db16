package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.Session;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Sf Accessor class for the DATETIME data type.
 * <P>
 * Values are exchanged as XML date-time strings in UTC.
 * </P>
 */
class SfAccessorTimestamp extends SfAccessor<IntervalValue>
{
   static String footprint = "$Revision$";
   final static SfAccessor<IntervalValue> instance = new SfAccessorTimestamp();

   /** 2006-05-01T13:14:15.000Z */
   private static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
   static { isoFormat.setTimeZone(CoreUtils.UTC); }
   
   private DatatypeFactory datatypeFactory;
   
   /**
    * Each instance owns its own DatatypeFactory. Because the static instance is built during class
    * initialization, a factory configuration failure there fails class initialization.
    */
   SfAccessorTimestamp()
   {
      try {
         datatypeFactory = DatatypeFactory.newInstance();
      } 
      catch (DatatypeConfigurationException e) 
      {
         throw new RuntimeException(e.getMessage());
      }
   }
   

   public IntervalValue toJava(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
      SfBuffer sfb = parseElementIntoBuffer(ctx.reader, (SfBuffer)javaObject);
      if (sfb == null) return null;
      
      // The offset written in the text decides the instant; it is then kept in cal's time zone.
      XMLGregorianCalendar xmlgc = datatypeFactory.newXMLGregorianCalendar(sfb.toString());
      Calendar cal = xmlgc.toGregorianCalendar();
      
      // Compute selected time zone offset in milliseconds
      long time = cal.getTimeInMillis();
      
      final Session s = Session.current();
      int minutes;
      // getOffset returns milliseconds, despite the variable name. The session's client calendar
      // zone is used when a session exists, otherwise the parsed value's own zone. For example,
      // UTC-5 gives -18000000 ms, which is passed on as -18000 seconds.
      if (s != null)  // no current session
         minutes = s.clientCalendar.getTimeZone().getOffset(time);
      else
         minutes = cal.getTimeZone().getOffset(time);
      
      // Sub-second precision is dropped and nanos are passed as 0.
      return ValueConverter.dateTimeOf(time / 1000, 0, minutes / 1000);
   }

   /**
    * Sends the value as an XML date-time in UTC; fractional seconds are rejected.
    */
   @Override
   public Object toNative(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
      IntervalValue sv = (IntervalValue)javaObject;
      // Fractional seconds raise error 9533 rather than being rounded away.
      if (sv.getNanos() != 0)
          throw ErrorFactory.error(9533);
	
      // The calendar is set to UTC so that the XML value carries a zero offset.
      GregorianCalendar gc = new GregorianCalendar();
      gc.setTimeZone(TimeZone.getTimeZone("UTC"));
      gc.setTimeInMillis(sv.getSeconds() * 1000);
      
      return super.toNative(datatypeFactory.newXMLGregorianCalendar(gc).toXMLFormat(), mf, ctx);
   }
   
   /**
    * UTC time formatting: "yyyy-MM-ddThh:mm:ss.SSSZ"
    */
   public Object toQuery(Object nativeObject, SfMetaField mf, SfAccessorContext ctx)
   {
      // values are sent as UTC date time
      IntervalValue sv = (IntervalValue)nativeObject;
      // Only whole seconds are used here; the nanos are not checked, unlike in toNative.
      long milliseconds = sv.getSeconds() * 1000;

      Date d = new Date(milliseconds);
      
      synchronized (isoFormat)
      {
         return isoFormat.format(d);
      }
   }

   /**
    * Format value for use in describe defaultValue field
    * 
    * UTC time formatting: "DATETIMEVALUE('yyyy-MM-dd HH:mm:ss')"
    * 
    * @param nativeObject Value to format. Must not be null
    * @return Formatted value
    */
   @Override
   String formatValueForDefaultValue(Object nativeObject, SfMetaField mf, SfAccessorContext ctx)
   {

      // A new formatter is created on each call, so no locking is needed. A value of 0 seconds
      // formats as the epoch instant in UTC.
      SimpleDateFormat isoFormatShort = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      isoFormatShort.setTimeZone(TimeZone.getTimeZone("UTC"));

      IntervalValue sv = (IntervalValue)nativeObject;
      long milliseconds = sv.getSeconds() * 1000;

      Date dt = new Date(milliseconds);
      String valueStr = isoFormatShort.format(dt);

      return "DATETIMEVALUE('" + valueStr + "')";
   }

   /**
    * Format java.sql.timestamp (value from the number of milliseconds from the UTC) by UTC format
    * 
    * @param value Value to format. Must not be null
    * @return Formatted value
    */
    static String formatValueFromUtcTime(long value)
    {
       // value is milliseconds since the epoch; 0 formats with time 00:00:00.000 and a literal Z.
       Timestamp d     = new Timestamp(value);
       
       // Customize 'Z' and start with yyyy!
       DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
       formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
       
       return formatter.format(d);
    }  
   
   /**
    * Rejects values with a nonzero fractional-seconds part.
    */
   @Override
   public Object toNativeForBulk(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
	   // Same rule as toNative: fractional seconds raise error 9533 before the base conversion.
	   IntervalValue sv = (IntervalValue)javaObject;
	      if (sv.getNanos() != 0)
	          throw ErrorFactory.error(9533);
		
	   return super.toNativeForBulk(javaObject, mf, ctx);
   }
   

   @Override
   public String toString(Object value, SfMetaField fcm, SfAccessorContext ctx)
   {
      String result;
      
      if (value == null)
         result = "<NULL>";
      else
      {
         try {
            result = toQuery(value, fcm, ctx).toString();
         } catch (ApiException e) {
           result = "";
         }
      }
      return result;
   }

   /**
    * XML format: "yyyy-MM-ddThh:mm:ss.SSSZ"
    */
   public IntervalValue toJavaFromBulk(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
      if (javaObject == null) return null;
      
      try {
         String sfb = (String)javaObject;
         // This is the same conversion as toJava. Only NumberFormatException is mapped to error
         // 458; an IllegalArgumentException from malformed lexical input propagates unchanged.
         XMLGregorianCalendar xmlgc = datatypeFactory.newXMLGregorianCalendar(sfb);
         Calendar cal = xmlgc.toGregorianCalendar();
         
         // Compute selected time zone offset in milliseconds
         long time = cal.getTimeInMillis();
         
         final Session s = Session.current();
         int minutes;
         if (s != null)  // no current session
            minutes = s.clientCalendar.getTimeZone().getOffset(time);
         else
            minutes = cal.getTimeZone().getOffset(time);
         
         return ValueConverter.dateTimeOf(time / 1000, 0, minutes / 1000);
      } 
      catch (NumberFormatException e)
      {
         throw ErrorFactory.newException(null, e, 458);
      }
   }   
   
}
