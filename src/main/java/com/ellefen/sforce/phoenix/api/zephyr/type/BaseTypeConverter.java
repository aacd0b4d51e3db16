/*
 * Abstract base for converters between Java values and the native values of a field. The untyped
 * `toQuery` and `toNative` entry points cast their arguments to the element type, `NativeField`
 * and `AbstractRestSession`. They then delegate to `toQueryValue` and `toNativeValue`, which
 * subclasses override and which by default return the value's `toString()`. The scalar accessors
 * expect the value to already be the matching boxed type.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.Converter;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BaseTypeConverter<T> implements Converter
{
   static String footprint = "$Revision$";

   /**
    * The field is not consulted. A null string is written as the `<NULL>` marker, so it stays
    * distinguishable from an empty string, which appends nothing.
    */
   public void appendValue(StringBuilder b, String s, NativeField field)
   {
      if (s == null)
      {
         b.append("<NULL>");
      }
      else
      {
         b.append(s);
      }
   }

   /**
    * A null value throws `NullPointerException` here, so subclasses that accept null must
    * override.
    */
   public Object toNativeValue(T value, NativeField field, AbstractRestSession rs) throws ApiException
   {
      return value.toString();
   }

   /**
    * The scalar accessors only unbox. For example, `toInt` given a `Long` throws
    * `ClassCastException`, and a null value throws `NullPointerException`.
    */
   public boolean toBoolean(Object value, NativeField field, AbstractRestSession rs) throws ApiException
   {
      return ((Boolean)value).booleanValue();
   }

   public int toInt(Object value, NativeField field, AbstractRestSession rs) throws ApiException
   {
      return ((Integer)value).intValue();
   }

   public long toLong(Object value, NativeField field, AbstractRestSession rs) throws ApiException
   {
      return ((Long)value).longValue();
   }

   public double toDouble(Object value, NativeField field, AbstractRestSession rs) throws ApiException
   {
      return ((Double)value).doubleValue();
   }

   public BigDecimal toBigDecimal(Object value, NativeField field, AbstractRestSession rs) throws ApiException
   {
      return (BigDecimal)value;
   }

   /**
    * A decimal with more fraction digits than the field's scale is rounded to that scale, half
    * down as the parsers round; a shorter fraction is kept as it is.
    */
   protected BigDecimal applyScale(BigDecimal value, NativeField field, AbstractRestSession rs)
   {
      int scale = field.getScale();
      // With scale 2, 1.235 becomes 1.23 (the tie rounds down) and 1.236 becomes 1.24, while 1.5
      // stays 1.5 rather than being padded to 1.50.
      return value.scale() > scale ? value.setScale(scale, RoundingMode.HALF_DOWN) : value;
   }

   public Object toQueryValue(T value, NativeField field, AbstractRestSession rs) throws ApiException
   {
      return value.toString();
   }

   public Object getLongValue(String val, long precision, NativeField field, AbstractRestSession rs)
      throws ApiException
   {
      // The unchecked `RuntimeException` is not an `ApiException`, so callers that catch only
      // `ApiException` will not catch it.
      throw new RuntimeException("getLongValue() not supported");
   }

   @Override
   public Object toQuery(final Object value, final Object field, final Object session) throws ApiException
   {
      // The cast to `T` is erased, so a wrong value type surfaces only where `toQueryValue` uses
      // it. Wrong field or session types fail here.
      return toQueryValue((T) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toNative(final Object value, final Object field, final Object session) throws ApiException
   {
      return toNativeValue((T) value, (NativeField) field, (AbstractRestSession) session);
   }

}
