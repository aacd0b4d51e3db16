/*
 * Converts a string field value to a Java Integer limited to the signed byte range -128..127, and
 * writes such Integers back out as native, query and display text. Parsing runs in this order:
 * strip a zero-only fraction, parse to long, check the range, then narrow to Integer. The native
 * and query formatters check the range again before writing decimal text. The Object-typed
 * overrides cast their arguments and hand off to the typed parse and format methods, so parsing
 * needs a String and formatting needs an Integer.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;

public class ByteType extends BaseTypeConverter {
    static public final ByteType INSTANCE = new  ByteType();
    private static final long MAX_VALUE=127L;        // same as Byte.MAX_VALUE
    private static final long MIN_VALUE=-128L;       // same as Byte.MIN_VALUE

    /**
     * Returns null only when the text is not a whole number and the field or its native type
     * allows errors to be ignored; numbers that parse but fall outside -128..127 always raise an
     * out-of-range error.
     */
    public Integer parseInteger(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        String s = (String) o;
        // drop trailing zeros after the decimal point, and the point itself if nothing else follows it
        if (s.indexOf('.')>-1)  {
            // Walks back over trailing zeros: "12.00" stops at the point and becomes "12", while
            // "12.50" stops at '5', stays unchanged and later fails as a syntax error.
            int i = s.length()-1;
            while (i>=0 && s.charAt(i)=='0')
                i--;
            if (s.charAt(i)=='.')
                s=s.substring(0, i);
        }
        
        long lval;
        try {
            // Parsing as long lets inputs such as "200" reach the range checks below instead of
            // failing here; only text that is not a long, like "abc" or "1.5", lands in the catch.
            lval = Long.valueOf(s);
        } catch (NumberFormatException e) {
            if (field.canIgnoreError()|| field.getNativeType().isErrorIgnorable())
                return null;
            throw ErrorFactory.fieldSyntaxError(ctx, field, e, null);
        }
        // The error carries the untrimmed input o and the bound that was crossed, so "200.0" is
        // reported as "200.0" against 127.
        if ( lval < MIN_VALUE ) throw ctx.getError().fieldValueOutOfRange(o,Long.valueOf(MIN_VALUE)); 
        if (lval > MAX_VALUE ) throw ctx.getError().fieldValueOutOfRange(o,Long.valueOf (MAX_VALUE));
        return ValueConverter.longToInteger( lval );
    }


    /**
     * Rejects values outside -128..127 before writing, e.g. 300 raises an out-of-range error with
     * bound 127; an in-range value yields its decimal text.
     */
    public Object formatNative(Integer value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        if (value < MIN_VALUE ) throw ctx.getError().fieldValueOutOfRange(value,Long.valueOf(MIN_VALUE));
        if (value > MAX_VALUE ) throw ctx.getError().fieldValueOutOfRange(value,Long.valueOf(MAX_VALUE));

        return Integer.toString(value);
    }


    public Object formatQuery(Integer value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        // A null is written according to the native type's formatting: NULL_TEXT and LONG_LITERAL
        // give the text "null", EMPTY_TEXT gives an empty string, and any other formatting returns
        // Java null.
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


    // the value is expected to be an Integer, as parseInteger returns
    @Override
    public int toInt(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        return ((Integer)o).intValue();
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
     * These Object-based overrides cast and forward to the typed methods; a value or field of the
     * wrong class fails with ClassCastException.
     */
    @Override
    public  String toString(Object o, Object field, Object context) throws ApiException { return formatText((Integer) o, (NativeField)field, (AbstractRestSession)context );}

    @Override
    public  Object toQuery(Object o, Object field, Object context) throws ApiException { return formatQuery( (Integer) o, (NativeField)field, (AbstractRestSession)context );}

    @Override
    public  Object toNative(Object o, Object field, Object context) throws ApiException { return formatNative( (Integer) o , (NativeField)field, (AbstractRestSession)context);}

    @Override
    public  Object toJava(Object o, Object field, Object context) throws ApiException { return parseInteger( o , (NativeField)field, (AbstractRestSession)context);}

}
