/*
 * Converts decimal values between native strings and BigDecimal. parseDecimal takes the sign, the
 * digits, the first decimal point and an optional M, B or T scale letter from loosely formatted
 * text, builds a BigDecimal, caps its scale at the field's scale and normalizes it. The format
 * methods write plain digits for native calls, add an 'm' suffix for literal queries, and use the
 * shared display formatter for strings; the overrides cast their arguments and forward.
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
import java.math.RoundingMode;

public class DecimalConverter extends BaseTypeConverter
{
    public static final DecimalConverter INSTANCE = new DecimalConverter();

    /**
     * For example "$1,234.5M" keeps "1234.5", then moves the point six places to give 1234500000.
     * A '-' anywhere makes the number negative, so "12-3" reads as -123.
     */
    public BigDecimal parseDecimal(Object      value, 
                                   NativeField field,
                                   AbstractRestSession session)
        throws ApiException
    {
        String str = (String) value;
        // Only the first '.' is kept, so "1.2.3" is read as 1.23.
        boolean fixDecPoint    = true;

        boolean hasMega        = false;
        boolean hasGiga        = false;
        boolean hasTera        = false;

        BigDecimal dec = null;
        // Every input character adds at most one output character, and the extra leading '-' is
        // only added when the input has a '-', which is not copied itself, so str.length() is
        // always enough room.
        char[]    chars = new char[str.length()];
        int        pos  = 0;

        // Fill in the array with valid chars to convert to BigDecimal:
        // a leading '-' if the value has one anywhere, the digits and the
        // first decimal point. An 'M', 'B' or 'T' marks the value as millions, billions or trillions;
        // any other character is dropped.
        if (str.indexOf('-') > -1) {
            chars[pos++] = '-';
        }
        // Only the first of M, B or T counts; later scale letters, lower-case letters and all
        // other characters are dropped.
        for (int i=0; i<str.length(); i++) {
            char c = str.charAt(i);
            if (c == '.') {
                if (fixDecPoint) {
                    chars[pos++] = '.';
                    fixDecPoint = false;
                }
            }
            else if (c >= '0' && c <= '9') {
                chars[pos++] = c;
            }
            else if (c == 'M' && !hasMega && !hasGiga && !hasTera) { hasMega = true; }
            else if (c == 'B' && !hasMega && !hasGiga && !hasTera) { hasGiga = true; }
            else if (c == 'T' && !hasMega && !hasGiga && !hasTera) { hasTera = true; }
        }

        try {
            // An empty result, or one holding only "-" or ".", throws NumberFormatException, which
            // leads to the error-or-null handling below.
            dec = new BigDecimal(chars, 0, pos);
            if (hasMega) { dec = dec.movePointRight(6); }
            if (hasGiga) { dec = dec.movePointRight(9); }
            if (hasTera) { dec = dec.movePointRight(12); }
        }
        catch (NumberFormatException e) {
            if (!field.canIgnoreError() && !field.getNativeType().isErrorIgnorable()) {
                throw ErrorFactory.fieldSyntaxError(session, field, e, null);
            }
            return null;
        }

        int scale = field.getScale();
        // The scale is only ever lowered, never padded; HALF_DOWN rounds ties toward zero, so
        // 2.345 at scale 2 becomes 2.34 and 2.346 becomes 2.35.
        if (dec.scale() > scale) {
            dec = dec.setScale(scale, RoundingMode.HALF_DOWN);
        }

        // Normalize BigDecimal.
        dec = ValueConverter.normalizeDecimal(dec);

        return dec;
    }

    /* -------------------------------------------------------------------
     * Value Formatting.
     * 
     * These methods create a string representation of the client value that
     * is suitable for sending to native.
     */

    public String formatPlain(BigDecimal    value, 
                              NativeField field,
                              AbstractRestSession session)
        throws ApiException
    {
        // toPlainString avoids exponent notation, so 1E+3 is sent as "1000".
        return applyScale(value, field, session).toPlainString();
    }
    
    /**
     * Literal formatting needs an explicit 'm' suffix for decimals in queries.
     */
    public String formatQueryDecimal(BigDecimal value,
                                     NativeField field,
                                     AbstractRestSession session) throws ApiException {
        // The formatting is read from the field's native type; a null value under LITERAL or
        // ISO8601 is sent as the bare word null.
        if (value == null &&
            (field.getNativeType().getFormatting() == NativeType.LITERAL ||
             field.getNativeType().getFormatting() == NativeType.ISO8601)) {
            return "null";
        }
        if (field.getNativeType().getFormatting() == NativeType.LITERAL) {
            // For example 12.50 is sent as "12.50m".
            return  value.toPlainString() + 'm';
        }

        return value.toPlainString();
    }

    public String formatDecimalString(BigDecimal    value, 
                                      NativeField field,
                                      AbstractRestSession session)
        throws ApiException
    {
        return ValueFormatter.formatDecimal(value);
    }

    @Override
    public Object toQueryValue(Object value, NativeField field, AbstractRestSession session) throws ApiException {
        return formatQueryDecimal((BigDecimal) value, field, session);
    }

    @Override
    public Object toNativeValue(Object value, NativeField field, AbstractRestSession session) throws ApiException {
        return formatPlain((BigDecimal) value, field, session);
    }

    @Override
    public String toString(Object value, Object field, Object session) throws ApiException {
        return formatDecimalString((BigDecimal) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toQuery(Object value, Object field, Object session) throws ApiException {
        return formatQueryDecimal((BigDecimal) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toNative(Object value, Object field, Object session) throws ApiException {
        return formatPlain((BigDecimal) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toJava(Object value, Object field, Object session) throws ApiException {
        return parseDecimal(value, (NativeField) field, (AbstractRestSession) session);
    }
}
