/*
 * Converts UUID field values between their text form and a 16-byte BinaryValue. parseUuid strips
 * an optional guid'...' wrapper, parses the text with java.util.UUID and packs the two 64-bit
 * halves into bytes through toUuidBytes. toNativeString and toQueryString take the reverse path
 * through toUuidString. Malformed text, and byte arrays whose length is not 16, both become field
 * syntax errors with no ignorable-error check. The Object-typed overrides cast their arguments and
 * delegate to the typed methods.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import java.util.UUID;

public class UuidConverter extends BaseTypeConverter
{
    public static final UuidConverter INSTANCE = new UuidConverter();

    public BinaryValue parseUuid(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        BinaryValue obj = null;
        String s = (String) o;
        // Both a null reference and the four-letter text null mean no value and yield null.
        if (s != null && !s.equals("null"))
        {
            if (s.startsWith("guid'") && s.endsWith("'"))
            {
                // Drops the five-character guid' prefix and the closing quote, so
                // guid'00112233-4455-6677-8899-aabbccddeeff' leaves only the UUID text. This
                // undoes the wrapping that toQueryString adds.
                s = s.substring(5, s.length() - 1);
            }
            byte bytes[];
            try
            {
                bytes = toUuidBytes(s);
            }
            catch (IllegalArgumentException illegalargumentexception)
            {
                // The error reports the text after any wrapper was removed.
                throw ErrorFactory.fieldSyntaxError(session, nativeField, illegalargumentexception, s);
            }
            obj = ValueConverter.bytesToBinary(bytes);
        }
        return obj;
    }

    public Object toNativeString(BinaryValue binaryvalue, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        String obj;
        try
        {
            obj = toUuidString(binaryvalue.getBytes());
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            // The bad value is shown through ValueFormatter.formatBinary with a limit of 64.
            throw ErrorFactory.fieldSyntaxError(session, nativeField, illegalargumentexception, ValueFormatter.formatBinary(binaryvalue, 64));
        }
        return obj;
    }

    public Object toQueryString(BinaryValue binaryvalue, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        // A null value becomes the bare word null.
        if (binaryvalue == null)
        {
            return "null";
        }
        String s;
        try
        {
            s = toUuidString(binaryvalue.getBytes());
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            throw ErrorFactory.fieldSyntaxError(session, nativeField, illegalargumentexception, ValueFormatter.formatBinary(binaryvalue, 64));
        }
        // Only TYPED_LITERAL gets the guid'...' wrapper. QUOTED_LITERAL and other formattings get
        // the plain hyphenated text, which UUID.toString writes in lower case.
        if (nativeField.getNativeType().getFormatting() == NativeType.TYPED_LITERAL)
        {
            return "guid'" + s + "'";
        } else
        {
            return s;
        }
    }

    public String toDisplayString(BinaryValue binaryvalue, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        return ValueFormatter.formatBinary(binaryvalue, 64);
    }

    @Override
    public Object toQueryValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        return toQueryString((BinaryValue) o, nativeField, session);
    }

    @Override
    public Object toNativeValue(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        return toNativeString((BinaryValue) o, nativeField, session);
    }

    @Override
    public String toString(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return toDisplayString((BinaryValue) o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toQuery(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return toQueryString((BinaryValue) o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toNative(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return toNativeString((BinaryValue) o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    @Override
    public Object toJava(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return parseUuid(o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    private static byte[] toUuidBytes(String s)
        throws IllegalArgumentException
    {
        // UUID.fromString throws IllegalArgumentException on malformed text, and parseUuid turns
        // that into a syntax error.
        UUID uuid = UUID.fromString(s);
        byte bytes[] = new byte[16];
        // The layout is big-endian: the most significant half fills bytes 0 to 7 and the least
        // significant half fills bytes 8 to 15. Each shift brings the next byte into the low 8
        // bits, which the byte cast keeps. For example, 00112233-4455-6677-8899-aabbccddeeff gives
        // bytes 00, 11, 22 and so on up to ff.
        bytes[0] = (byte) (int) (uuid.getMostSignificantBits() >> 56);
        bytes[1] = (byte) (int) (uuid.getMostSignificantBits() >> 48);
        bytes[2] = (byte) (int) (uuid.getMostSignificantBits() >> 40);
        bytes[3] = (byte) (int) (uuid.getMostSignificantBits() >> 32);
        bytes[4] = (byte) (int) (uuid.getMostSignificantBits() >> 24);
        bytes[5] = (byte) (int) (uuid.getMostSignificantBits() >> 16);
        bytes[6] = (byte) (int) (uuid.getMostSignificantBits() >> 8);
        bytes[7] = (byte) (int) uuid.getMostSignificantBits();
        bytes[8] = (byte) (int) (uuid.getLeastSignificantBits() >> 56);
        bytes[9] = (byte) (int) (uuid.getLeastSignificantBits() >> 48);
        bytes[10] = (byte) (int) (uuid.getLeastSignificantBits() >> 40);
        bytes[11] = (byte) (int) (uuid.getLeastSignificantBits() >> 32);
        bytes[12] = (byte) (int) (uuid.getLeastSignificantBits() >> 24);
        bytes[13] = (byte) (int) (uuid.getLeastSignificantBits() >> 16);
        bytes[14] = (byte) (int) (uuid.getLeastSignificantBits() >> 8);
        bytes[15] = (byte) (int) uuid.getLeastSignificantBits();
        return bytes;
    }

    private static String toUuidString(byte bytes[])
        throws IllegalArgumentException
    {
        // Any length other than 16, including empty, is rejected, so the halves below are never
        // built from missing or extra bytes.
        if (bytes.length != 16)
        {
            throw new IllegalArgumentException();
        } else
        {
            // Masking with 0xFFL keeps each byte unsigned. Without it, a byte such as 0x80 would
            // sign-extend to all ones and overwrite the higher bytes when ORed.
            long l = (bytes[0] & 0xFFL) << 56 | (bytes[1] & 0xFFL) << 48 | (bytes[2] & 0xFFL) << 40 | (bytes[3] & 0xFFL) << 32
                | (bytes[4] & 0xFFL) << 24 | (bytes[5] & 0xFFL) << 16 | (bytes[6] & 0xFFL) << 8 | (bytes[7] & 0xFFL);
            long l1 = (bytes[8] & 0xFFL) << 56 | (bytes[9] & 0xFFL) << 48 | (bytes[10] & 0xFFL) << 40 | (bytes[11] & 0xFFL) << 32
                | (bytes[12] & 0xFFL) << 24 | (bytes[13] & 0xFFL) << 16 | (bytes[14] & 0xFFL) << 8 | (bytes[15] & 0xFFL);
            // Rebuilds the same UUID that toUuidBytes split, so the two methods are inverses.
            return (new UUID(l, l1)).toString();
        }
    }
}
