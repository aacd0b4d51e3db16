/*
 * Converts between Java Long values and the text forms of a 64-bit integer field: XML response
 * elements, plain text, bulk result strings and query literals. The read paths differ in
 * strictness. toJava accepts only plain integers. toJavaFromText and toJavaFromBulk parse through
 * BigDecimal, so decimal text is accepted. Only the bulk path checks the 64-bit range, and only it
 * can return null for an ignorable error.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.math.BigDecimal;
import java.util.logging.Level;

/**
 * Sf Accessor class for the LONG data type
 * 
 */
class SfAccessorLong extends SfAccessor<Long>
{
   static String footprint = "$Revision$";
   /**
    * Shared instance; the class has no instance fields, so one object serves every field.
    */
   final static SfAccessor<Long> instance = new SfAccessorLong();
   static final long intMax = (long) Integer.MAX_VALUE;
   /**
    * The lower bound is the negation of Integer.MAX_VALUE, so the int range checked in toQuery
    * runs from -2147483647 to 2147483647.
    */
   static final long negativeIntMax = (long) -Integer.MAX_VALUE;


   public Long toJava(Object javaObject, SfMetaField mf, SfAccessorContext ctx)       
   {
      SfBuffer sfb = parseElementIntoBuffer(ctx.reader, (SfBuffer)javaObject);
      if (sfb == null) return null;
      
      try {
         // Strict parse: text such as "12.0" or "1e3" throws here and is reported as error 458,
         // after a FINE log of the field name and raw text.
         return Long.parseLong(sfb.toString());
      }
      catch (NumberFormatException e)
      {
         if (ctx.logBuilder.isFineLoggable())
         {
            ctx.logBuilder.startLogMessage();
            ctx.logBuilder.addLogPair(mf.getName(), sfb.toString());
            ctx.logBuilder.log(Level.FINE, "SfAccessorLong.toJava", e);
         }
         throw ErrorFactory.newException(null, e, 458);
      }
   }

   @SuppressWarnings("boxing") // Don't care to create objects for Long
   public Object toQuery(Object nativeObject, SfMetaField mf, SfAccessorContext ctx)
   {
      long v = (Long)nativeObject;
      String stringFormat = Long.toString(v );
      // Example: 42 gives "42", while 3000000000 gives "3000000000.0" and -2147483648 gives
      // "-2147483648.0".
      boolean outsideIntBounds = (v < negativeIntMax) || (v > intMax);
      
      //
      // Numbers outside the integer bounds are sent as decimals.
      //
      if (outsideIntBounds)
         stringFormat = stringFormat + ".0"; 
      
      return stringFormat;
   }
   

   public Long toJavaFromText(CharSequence v, SfMetaField mf, SfAccessorContext ctx)
   {
      if (v == null  ||  v.length() < 1) return null;
      
      try {
         // BigDecimal accepts forms such as "12.9" or "1E3". longValue drops the fraction, so
         // "12.9" becomes 12, and for values beyond the long range it keeps only the low-order 64
         // bits.
         long longValue = new BigDecimal(v.toString()).longValue();

         return ValueConverter.cachedLong(longValue);
      }
      catch (NumberFormatException e)
      {
         if (ctx.logBuilder.isFineLoggable())
         {
            ctx.logBuilder.startLogMessage();
            ctx.logBuilder.addLogPair(mf.getName(), v.toString());
            ctx.logBuilder.log(Level.FINE, "SfAccessorLong.toJavaFromText", e);
         }
         throw ErrorFactory.newException(null, e, 458);
      }
      catch (Exception e)
      {
         throw ErrorFactory.newException(null, e, 458);
      }
   }
   

   public Long toJavaFromBulk(Object javaObject, SfMetaField mf, SfAccessorContext ctx)
   {
      if (javaObject == null) return null;
      
      String s = (String)javaObject;
      
      try {
         // Parse via BigDecimal so that out-of-range values can be detected
         final BigDecimal r = new BigDecimal(s);
         // The range is checked on the exact decimal value before narrowing, so
         // "9223372036854775808" is rejected rather than wrapped. Values inside the range still
         // lose any fraction: "5.7" gives 5.
         if (r.compareTo(new BigDecimal(Long.MIN_VALUE)) < 0 || r.compareTo(new BigDecimal(Long.MAX_VALUE)) > 0)
            throw ErrorFactory.numberOutOfRangeError(s);
         	
         return r.longValue();
      }
      catch (NumberFormatException e)
      {
         // When the field or its native type allows errors to be ignored, unparsable text is
         // swallowed and the method falls through to return null.
         if (!(mf.canIgnoreError() || mf.getNativeType().isErrorIgnorable()))
         {
            if (ctx.logBuilder.isFineLoggable())
            {
               ctx.logBuilder.startLogMessage();
               ctx.logBuilder.addLogPair(mf.getName(), s);
               ctx.logBuilder.log(Level.FINE, "SfAccessorLong.toJavaFromBulk", e);
            }
            throw ErrorFactory.newException(null, e, 458);
         }
      }
      return null;
   }
   

}
