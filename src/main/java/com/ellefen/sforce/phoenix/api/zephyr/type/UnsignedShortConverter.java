package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

/**
 * A UnsignedShortConverter provides code to convert Integer objects to/from the native values of a particular native type.
 * 
 */
public class UnsignedShortConverter extends BaseTypeConverter
{

   public static final UnsignedShortConverter INSTANCE = new UnsignedShortConverter();

   /**
    * The range is 0..65535 inclusive.
    */
   private static final long MIN_VALUE = 0;
   private static final long MAX_VALUE = 65535;

   public Integer parseUnsignedShort(Object value, NativeField field, AbstractRestSession sess) throws ApiException
   {
      // The value must be a String.
      String s = (String) value;
      // if the value has a decimal point
      if (s.indexOf('.') > -1)
      {
         // back up from the end of the string removing trailing zeros

         int len = s.length() - 1;
         while(len >= 0 && s.charAt(len) == '0'){len--;}
         if(s.charAt(len) == '.') // strip out the decimal point if there is nothing after it.
         {
            s = s.substring(0, len);
         } // otherwise this was some number like 123.0123 and we shall allow the error to be thrown 
      }

      // convert the value into long
      long val;
      try
      {
         // A leading sign is accepted, so "-1" parses and is then rejected by the range check.
         val = Long.valueOf(s).longValue();
      }
      catch (NumberFormatException nfe)
      {
         if (field.canIgnoreError() || field.getNativeType().isErrorIgnorable())
            return null;
         else
            throw ErrorFactory.fieldSyntaxError(sess, field, nfe, null);
      }

      // Range errors always throw, even when the field may ignore errors. Only syntax errors can
      // become null.
      if (val < MIN_VALUE)
         throw sess.getError().fieldValueOutOfRange(s, Long.valueOf(MIN_VALUE));
      if (val > MAX_VALUE)
         throw sess.getError().fieldValueOutOfRange(s, Long.valueOf(MAX_VALUE));

      return ValueConverter.longToInteger(val);
   }

   /**
    * validate the passed in value and convert it to an unsigned int
    * @param value
    * @param field
    * @param sess
    * @return
    * @throws ApiException
    */
   public Object validateAndConvert(Integer value, NativeField field, AbstractRestSession sess) throws ApiException
   {
      // value is unboxed here, so null throws NullPointerException.
      if (value < MIN_VALUE)
         throw sess.getError().fieldValueOutOfRange(value, Long.valueOf(MIN_VALUE));
      if (value > MAX_VALUE)
         throw sess.getError().fieldValueOutOfRange(value, Long.valueOf(MAX_VALUE));

      // After the range check, the 0xffff mask leaves the value unchanged.
      return toInt(value, field, sess);
   }

   /**
    * get the query string representation of the value after validation
    * @param value
    * @param field
    * @param sess
    * @return
    * @throws ApiException 
    */
   public Object formatQueryInteger(Integer value, NativeField field, AbstractRestSession sess) throws ApiException
   {
      // Null returns early: "null" or "" for these three formattings, else null.
      if (value == null)
      {
         if (field.getNativeType().getFormatting() == NativeType.TYPED_LITERAL_FORMAT
               || field.getNativeType().getFormatting() == NativeType.QUOTED_LITERAL_FORMAT)
         {
            return "null";
         }
         else if (field.getNativeType().getFormatting() == NativeType.UNQUOTED_FORMAT)
         {
            return "";
         }
         return null;
      }

      if (value < MIN_VALUE)
         throw sess.getError().fieldValueOutOfRange(value, Long.valueOf(MIN_VALUE));
      if (value > MAX_VALUE)
         throw sess.getError().fieldValueOutOfRange(value, Long.valueOf(MAX_VALUE));

      // The value is written as bare decimal text, even for quoted formattings. For example, 42
      // gives "42".
      return Integer.toString(value);
   }

   public String formatInteger(Integer value, NativeField field, AbstractRestSession sess)throws ApiException
   {
         return ValueFormatter.format(value);
   }


   @Override
   public int toInt(final Object value, final NativeField field, final AbstractRestSession sess) throws ApiException
   {
      // keep only the low 16 bits as an unsigned value
      return ((Integer) value) & 0xffff;
   }

   @Override
   public Object toQueryValue(final Object value, final NativeField field, final AbstractRestSession sess) throws ApiException
   {
      return formatQueryInteger((Integer) value, field, sess);
   }


   @Override
   public Object toNativeValue(final Object value, final NativeField field, final AbstractRestSession sess) throws ApiException
   {
      return validateAndConvert((Integer) value, field, sess);
   }

   @Override
   public String toString(final Object value, final Object field, final Object session) throws ApiException
   {
      return formatInteger((Integer) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toQuery(final Object value, final Object field, final Object session) throws ApiException
   {
      return formatQueryInteger((Integer) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toNative(final Object value, final Object field, final Object session) throws ApiException
   {
      return validateAndConvert((Integer) value, (NativeField) field, (AbstractRestSession) session);
   }


   @Override
   public Object toJava(final Object value, final Object field, final Object session) throws ApiException
   {
      return parseUnsignedShort(value, (NativeField) field, (AbstractRestSession) session);
   }


}
