/*
 * Converts single-precision field values between field text, Java Double, query literal text and
 * display text, holding each value as a Double. toJava parses at float precision in
 * parseFloatValue. toQuery, toQueryValue, toNative and toNativeValue render a Double, and toString
 * formats one for display; each override casts its arguments and delegates to the typed method.
 * Parse failures become field syntax errors unless the field or its native type lets errors be
 * ignored, in which case null is returned.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import java.math.BigDecimal;

public class FloatConverter extends BaseTypeConverter
{
    public static final FloatConverter INSTANCE = new FloatConverter();

    @Override
    public double toDouble(Object value, NativeField nativeType, AbstractRestSession session) throws ApiException
    {
        // Accepts a Float or a Double; a Float is widened, and any other type fails the Double
        // cast.
        if (value instanceof Float)
            return ((Float)value).floatValue();
        return ((Double)value).doubleValue();
    }

    public Double parseFloatValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        try
        {
            float f;
            // Parsing at float precision and then widening carries float rounding into the Double:
            // "0.1" gives 0.10000000149011612.
            f = Float.parseFloat((String) o);
            // Both 0.0F and -0.0F compare equal to 0.0F, so either one yields the shared
            // ValueConverter.DOUBLE_ZERO.
            if (f == 0.0F)
            {
                return ValueConverter.DOUBLE_ZERO;
            } else
            {
                return new Double(f);
            }
        }
        catch (NumberFormatException numberformatexception)
        {
            if (!nativeField.canIgnoreError()
                && !nativeField.getNativeType().isErrorIgnorable())
            {
                throw ErrorFactory.fieldSyntaxError(session, nativeField, numberformatexception, null);
            } else
            {
                return null;
            }
        }
    }

    public String toNativeString(Double d, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        // Writes the widened double digits, so a parsed "0.1" comes back as 0.10000000149011612.
        return Double.toString(toDouble(d, nativeField, session));
    }

    public String toQueryString(Double d, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        if (nativeField.getNativeType().getFormatting() == NativeType.TYPED_LITERAL
            || nativeField.getNativeType().getFormatting() == NativeType.QUOTED_LITERAL)
        {
            if (d == null)
            {
                return "null";
            }
            if (Double.isNaN(d.doubleValue()))
            {
                return "NaN";
            }
            if (d.doubleValue() == Double.NEGATIVE_INFINITY)
            {
                return "-INF";
            }
            if (d.doubleValue() == Double.POSITIVE_INFINITY)
            {
                return "INF";
            }
            // Uses the full double digits rather than the float ones. 0.10000000149011612 stays as
            // it is, with f added under TYPED_LITERAL, and 1.0E10 becomes 10000000000 or
            // 10000000000f.
            String s = (new BigDecimal(d.toString())).toPlainString();
            if (nativeField.getNativeType().getFormatting() == NativeType.TYPED_LITERAL)
            {
                s += 'f';
            }
            return s;
        } else
        {
            // Narrowing back to float restores the short form, so 0.10000000149011612 is written
            // as 0.1.
            return Float.toString(d.floatValue());
        }
    }

    public String toDisplayString(Double d, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        return ValueFormatter.formatDouble(d);
    }

    @Override
    public String toString(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return toDisplayString((Double) o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toQuery(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return toQueryString((Double) o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toNative(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return toNativeString((Double) o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toJava(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return parseFloatValue(o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toQueryValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        return toQueryString((Double) o, nativeField, session);
    }

    @Override
    public Object toNativeValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        return toNativeString((Double) o, nativeField, session);
    }
}
