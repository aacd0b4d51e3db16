/*
 * Converts a string field value to a Java Integer within the 32-bit int range, using the same
 * order of steps as the byte converter: strip a zero-only fraction, parse to long, check the
 * range, then narrow. The native and query formatters produce decimal text, and query output also
 * picks how a null is written from the field's native type formatting. The Object-typed overrides
 * cast and hand off to the typed methods. This class does not override toInt, so formatNative
 * relies on the inherited one.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;

public class IntegerType extends BaseTypeConverter {
    static public final IntegerType INSTANCE = new  IntegerType();
    private static final long MAX_VALUE=2147483647L;     // same as Integer.MAX_VALUE
    private static final long MIN_VALUE=-2147483648L;    // same as Integer.MIN_VALUE

    /**
     * Text with a nonzero fraction, e.g. "7.25", is a syntax error, or null when the field or its
     * native type permits ignoring errors.
     */
    public Integer parseInteger(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        String s = (String) o;
        // drop trailing zeros after the decimal point, and the point itself if nothing else follows it
        if (s.indexOf('.')>-1)  {
            int i = s.length()-1;
            while (i>=0 && s.charAt(i)=='0')
                i--;
            // Here "42.000" becomes "42"; for "0.0" the loop stops at the point at index 1,
            // leaving "0".
            if (s.charAt(i)=='.')
                s=s.substring(0, i);
        }
        
        long lval;
        try {
            // A long holds values past the int range, so "3000000000" parses here and is then
            // rejected by the MAX_VALUE check rather than by the catch.
            lval = Long.valueOf(s);
        } catch (NumberFormatException e) {
            if (field.canIgnoreError() || field.getNativeType().isErrorIgnorable())
                return null;
            throw ErrorFactory.fieldSyntaxError(ctx, field, e, null);
        }
        // Unlike the byte converter, the error carries the trimmed text s, so "3000000000.0" is
        // reported as "3000000000".
        if ( lval < MIN_VALUE ) throw ctx.getError().fieldValueOutOfRange(s,Long.valueOf(MIN_VALUE));; 
        if (lval > MAX_VALUE ) throw ctx.getError().fieldValueOutOfRange(s,Long.valueOf(MAX_VALUE));
        return ValueConverter.longToInteger( lval );
    }


    public Object formatNative(Integer value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        if (value < MIN_VALUE ) throw ctx.getError().fieldValueOutOfRange(value,Long.valueOf(MIN_VALUE));
        if (value > MAX_VALUE ) throw ctx.getError().fieldValueOutOfRange(value,Long.valueOf(MAX_VALUE));
        // The text comes from the inherited toInt applied to value, whereas formatQuery converts
        // value directly.
        return Integer.toString(toInt(value, field, ctx));
    }


    public Object formatQuery(Integer value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        // A null becomes "null" for NULL_TEXT or LONG_LITERAL, an empty string for EMPTY_TEXT, and
        // Java null for any other formatting.
        if (value == null) {
            if (field.getNativeType().getFormatting() == NativeType.NULL_TEXT || field.getNativeType().getFormatting() == NativeType.LONG_LITERAL) 
                return "null";
            else if (field.getNativeType().getFormatting() == NativeType.EMPTY_TEXT) 
                return "";
            return null;
        }
        if (value < MIN_VALUE ) throw ctx.getError().fieldValueOutOfRange(value,Long.valueOf(MIN_VALUE));
        if (value > MAX_VALUE ) throw ctx.getError().fieldValueOutOfRange(value,Long.valueOf(MAX_VALUE));

        return Integer.toString(value);
    }


    public String formatText(Integer value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        return ValueFormatter.format(value);
    }


    @Override
    public Object toQueryValue(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        return formatQuery((Integer)o, field, ctx);
    }

    @Override
    public Object toNativeValue(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        return formatNative( (Integer) o , field, ctx);
    }

    /**
     * Each override casts its Object arguments and delegates, so a caller must pass an Integer to
     * format and a String to parse.
     */
    @Override
    public  String toString(Object o, Object field, Object context) throws ApiException { return formatText((Integer) o, (NativeField)field, (AbstractRestSession)context );}

    @Override
    public  Object toQuery(Object o, Object field, Object context) throws ApiException { return formatQuery( (Integer) o, (NativeField)field, (AbstractRestSession)context );}

    @Override
    public  Object toNative(Object o, Object field, Object context) throws ApiException { return formatNative( (Integer) o , (NativeField)field, (AbstractRestSession)context);}

    @Override
    public  Object toJava(Object o, Object field, Object context) throws ApiException { return parseInteger( o , (NativeField) field,(AbstractRestSession) context);}

}
