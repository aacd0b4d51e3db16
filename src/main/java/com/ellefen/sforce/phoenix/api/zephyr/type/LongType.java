/*
 * Converts a string field value to a Java Long and formats Longs for native, query and display
 * output. Parsing strips a zero-only fraction and then parses to long with no further range check,
 * since the whole long range is accepted; text outside it fails to parse. Query formatting depends
 * on the field's native type formatting, and LONG_LITERAL adds an L suffix. The Object-typed
 * overrides cast and delegate to the typed methods.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;

public class LongType extends BaseTypeConverter {
    static public final LongType INSTANCE = new  LongType();


    /**
     * On text that does not parse as a long, e.g. "9223372036854775808" or "1.5", returns null
     * when the field or its native type allows ignoring errors, and throws a syntax error
     * otherwise.
     */
    public Long parseLong(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        String s = (String) o;

        // drop trailing zeros after the decimal point, and the point itself if nothing else follows it
        if (s.indexOf('.')>-1)  {
            // For "-5.0" the loop stops at the point and "-5" remains; for "-5.10" it stops at '1'
            // and the text is left as is.
            int i = s.length()-1;
            while (i>=0 && s.charAt(i)=='0')
                i--;
            if (s.charAt(i)=='.')
                s=s.substring(0, i);
        }
        
        long lval;
        try {
            lval = Long.valueOf(s);
        } catch (NumberFormatException e) {
            if (field.canIgnoreError()|| field.getNativeType().isErrorIgnorable())
                return null;
            throw ErrorFactory.fieldSyntaxError(ctx, field, e, null);
        }
        return ValueConverter.cachedLong(lval);
    }


    public Object formatNative(Long value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        // Goes through the inherited toLong instead of unboxing value here.
        return Long.toString(toLong(value, field, ctx));
    }


    public String formatQuery(Long value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        // LONG_LITERAL is tested before the null case so that both values get literal output: 42
        // becomes "42L" and null becomes "null".
        if (field.getNativeType().getFormatting() == NativeType.LONG_LITERAL) {
                return (value == null) ? "null" : Long.toString(value) + 'L';
        }
        else if (value == null) {
            if (field.getNativeType().getFormatting() == NativeType.NULL_TEXT )
                    return "null";
            else if (field.getNativeType().getFormatting() == NativeType.EMPTY_TEXT) 
                return "";
            return null;
        }
        return Long.toString(value);
    }


    public String formatText(Long value, NativeField field, AbstractRestSession ctx ) throws ApiException {
        return ValueFormatter.format(value);
    }


    @Override
    public Object toQueryValue(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        return formatQuery((Long) o, field, ctx);
    }

    @Override
    public Object toNativeValue(Object o, NativeField field, AbstractRestSession ctx ) throws ApiException   {
        return formatNative( (Long) o , field, ctx);
    }


    /**
     * These overrides cast their Object arguments and delegate, so formatting needs a Long and
     * parsing needs a String.
     */
    @Override
    public  String toString(Object o, Object field, Object context) throws ApiException { return formatText((Long) o, (NativeField)field, (AbstractRestSession)context );}

    @Override
    public  Object toQuery(Object o, Object field, Object context) throws ApiException { return formatQuery( (Long) o, (NativeField)field,(AbstractRestSession) context );}

    @Override
    public  Object toNative(Object o, Object field, Object context) throws ApiException { return formatNative( (Long) o , (NativeField) field,(AbstractRestSession) context);}

    @Override
    public  Object toJava(Object o, Object field, Object context) throws ApiException { return parseLong( o , (NativeField)field,(AbstractRestSession) context);}

}
