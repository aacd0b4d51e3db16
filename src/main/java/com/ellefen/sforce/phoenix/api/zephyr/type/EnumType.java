/*
 * Converts enumerated field values by looking their text up in the field's native type, which must
 * be a ZephyrType. parseNative trims and upper-cases the text, finds its ordinal and returns the
 * type's value for that ordinal. toJava adds canonicalString on top, and toQuery wraps the same
 * lookup in query literal syntax. The Object-typed overrides cast their arguments and delegate to
 * these typed methods; the private constructor leaves INSTANCE as the only instance.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrType;

public class EnumType extends BaseTypeConverter {
    public static final EnumType INSTANCE = new EnumType();

    public String toJavaString(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException {
        if (o == null) {
            return null;
        }
        // ordinalValue's result is cast to String here and in toQueryString, so the native type's
        // values must be strings.
        return ValueConverter
            .canonicalString((String) parseNative((String) o, nativeField, session));
    }

    public Object parseNative(String s, NativeField nativeField, AbstractRestSession session)
        throws ApiException {
        if (s == null) {
            return null;
        }
        // The lookup ignores surrounding spaces and letter case, so " open " and "Open" both
        // search for OPEN.
        String s1 = s.trim().toUpperCase();
        int ordinal = ((ZephyrType) nativeField.getNativeType()).findOrdinal(s1);
        // an ordinal of 0 means the value is not known to the native type
        if (ordinal == 0) {
            if (!nativeField.canIgnoreError()
                && !nativeField.getNativeType().isErrorIgnorable()) {
                // The error carries the text as given, before trimming and upper-casing.
                throw ErrorFactory.fieldSyntaxError(session, nativeField, null, s.toString());
            }
            return null;
        }
        else {
            return ((ZephyrType) nativeField.getNativeType()).ordinalValue(ordinal);
        }
    }

    public Object toQueryString(String s, NativeField nativeField, AbstractRestSession session)
        throws ApiException {
        if (s == null) {
            // A null input becomes the bare word null, with no quotes.
            return "null";
        }
        String parsed = (String) parseNative(s, nativeField, session);
        // A null here means the value was unknown but the field allowed errors to be ignored. A
        // query still rejects it, so an unknown value never reaches query text.
        if (parsed == null) {
            throw ErrorFactory.fieldSyntaxError(session, nativeField, null, s.toString());
        }
        if (nativeField.getNativeType().getFormatting() == NativeType.TYPED_LITERAL
            || nativeField.getNativeType().getFormatting() == NativeType.QUOTED_LITERAL) {
            // The quoted form uses the canonical value, not the caller's text, with embedded
            // quotes doubled: O'Neil becomes 'O''Neil'.
            return "'" + parsed.replace("'", "''") + "'";
        }
        else {
            // Other formattings emit the canonical value with no quotes or escaping.
            return parsed;
        }
    }

    public String toDisplayString(String s, NativeField nativeField, AbstractRestSession session)
        throws ApiException {
        // Display text is cut by ValueFormatter.abbreviate with a limit of 128.
        return ValueFormatter.abbreviate(s, 128);
    }

    @Override
    public String toString(Object o, Object nativeField, Object session)
        throws ApiException {
        return toDisplayString((String) o, (NativeField) nativeField,
            (AbstractRestSession) session);
    }

    @Override
    public Object toQuery(Object o, Object nativeField, Object session)
        throws ApiException {
        return toQueryString((String) o, (NativeField) nativeField,
            (AbstractRestSession) session);
    }

    @Override
    public Object toNative(Object o, Object nativeField, Object session)
        throws ApiException {
        return parseNative((String) o, (NativeField) nativeField,
            (AbstractRestSession) session);
    }

    @Override
    public Object toJava(Object o, Object nativeField, Object session) throws ApiException {
        return toJavaString(o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toQueryValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException {
        return toQueryString((String) o, nativeField, session);
    }

    @Override
    public Object toNativeValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException {
        return parseNative((String) o, nativeField, session);
    }

    private EnumType() {
    }
}
