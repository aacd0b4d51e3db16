/*
 * Converts double field values between field text, Java Double, query literal text and display
 * text. toJava parses text with parseDoubleValue. toQuery, toQueryValue, toNative and
 * toNativeValue render a Double, and toString formats one for display; each override casts its
 * Object arguments and delegates to the typed method. Parse failures become field syntax errors
 * unless the field or its native type lets errors be ignored, in which case null is returned.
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

public class DoubleConverter extends BaseTypeConverter
{
    public static final DoubleConverter INSTANCE = new DoubleConverter();

    public Double parseDoubleValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        try
        {
            double d = Double.parseDouble((String) o);
            // Both 0.0 and -0.0 compare equal to 0.0 here, so either one yields the shared
            // ValueConverter.DOUBLE_ZERO instead of a new box.
            if (d == 0.0D)
            {
                return ValueConverter.DOUBLE_ZERO;
            } else
            {
                return d;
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
        return Double.toString(toDouble(d, nativeField, session));
    }

    public String toQueryString(Double d, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        // Only the two literal formattings get the special tokens and the plain-decimal text
        // below; any other formatting falls to Double.toString.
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
            // Reparsing d.toString() through BigDecimal drops exponent notation and keeps the
            // shortest digits. For example, 1.0E10 becomes 10000000000, or 10000000000d under
            // TYPED_LITERAL, and 0.5 becomes 0.5 or 0.5d.
            String s = (new BigDecimal(d.toString())).toPlainString();
            if (nativeField.getNativeType().getFormatting() == NativeType.TYPED_LITERAL)
            {
                s += 'd';
            }
            return s;
        } else
        {
            // This branch keeps exponent form, so 1.0E10 is written as 1.0E10.
            return Double.toString(d.doubleValue());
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
        return parseDoubleValue(o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    /**
     * Same path as toQuery, but the field and session arrive already typed.
     */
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
