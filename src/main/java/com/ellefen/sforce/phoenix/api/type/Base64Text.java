package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.portal.impl.props.CharCodes;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Base64 (RFC 4648 alphabet, with '=' padding) between bytes and characters, on whole arrays or
 * on ranges of them. Decoding also takes the URL-safe '-' and '_', and stops at the first '='.
 */
public class Base64Text {

    private static final char[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /** Six-bit value of each character below 128, -1 for a character outside the alphabet. */
    private static final byte[] VALUES = new byte[128];

    static {
        Arrays.fill(VALUES, (byte) -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            VALUES[ALPHABET[i]] = (byte) i;
        }
        VALUES['-'] = 62;
        VALUES['_'] = 63;
    }

    private Base64Text() {
    }

    /** Number of characters len bytes encode to, padding included. */
    static int encodedLength(int len) {
        return ((len + 2) / 3) * 4;
    }

    public static String encode(byte[] data) {
        return new String(encode(data, 0, null, 0, data.length));
    }

    /** The Base64 characters of the UTF-8 bytes of the text. */
    public static char[] encodeToChars(String text) {
        byte[] bytes = text.getBytes(CoreUtils.UTF8);
        return encode(bytes, 0, null, 0, bytes.length);
    }

    /**
     * Encodes len bytes of src from srcPos into dst from dstPos and returns dst. When dst is null,
     * this allocates dstPos plus the encoded length and leaves the first dstPos chars as zero.
     */
    public static char[] encode(byte[] src, int srcPos, char[] dst, int dstPos, int len) {
        if (dst == null) {
            dst = new char[dstPos + encodedLength(len)];
        }
        int end = srcPos + len;
        int j = dstPos;
        int i = srcPos;
        for (; i + 2 < end; i += 3) {
            int bits = ((src[i] & 0xFF) << 16) | ((src[i + 1] & 0xFF) << 8) | (src[i + 2] & 0xFF);
            dst[j++] = ALPHABET[(bits >>> 18) & 0x3F];
            dst[j++] = ALPHABET[(bits >>> 12) & 0x3F];
            dst[j++] = ALPHABET[(bits >>> 6) & 0x3F];
            dst[j++] = ALPHABET[bits & 0x3F];
        }
        int rest = end - i;
        if (rest > 0) {
            int bits = (src[i] & 0xFF) << 16;
            if (rest == 2) {
                bits |= (src[i + 1] & 0xFF) << 8;
            }
            dst[j++] = ALPHABET[(bits >>> 18) & 0x3F];
            dst[j++] = ALPHABET[(bits >>> 12) & 0x3F];
            dst[j++] = rest == 2 ? ALPHABET[(bits >>> 6) & 0x3F] : '=';
            dst[j++] = '=';
        }
        return dst;
    }

    /** The bytes of len Base64 characters of the text from off. */
    public static byte[] decode(CharSequence text, int off, int len) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = text.charAt(off + i);
        }
        return decode(chars, 0, null, 0, len);
    }

    /**
     * Decodes len Base64 characters (as bytes) of src from off. The result has exactly the decoded
     * length; reuse is returned filled when it has that length, else a new array.
     */
    public static byte[] decode(byte[] src, int off, int len, byte[] reuse) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (src[off + i] & 0xFF);
        }
        int size = decodedLength(chars, 0, len);
        byte[] dst = (reuse != null && reuse.length == size) ? reuse : new byte[size];
        decodeInto(chars, 0, len, dst, 0);
        return dst;
    }

    /**
     * Decodes len characters of src from srcPos into dst from dstPos and returns dst. When dst is
     * null, this allocates dstPos plus the decoded length. A character outside the alphabet fails
     * with error 9903.
     */
    public static byte[] decode(char[] src, int srcPos, byte[] dst, int dstPos, int len) {
        if (dst == null) {
            dst = new byte[dstPos + decodedLength(src, srcPos, len)];
        }
        decodeInto(src, srcPos, len, dst, dstPos);
        return dst;
    }

    /** Fills chars from index from up to (not including) to with random Base64 letters and digits. */
    public static char[] fillRandom(char[] chars, int from, int to) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        for (int i = from; i < to; i++) {
            chars[i] = ALPHABET[random.nextInt(62)];
        }
        return chars;
    }

    /** Decoded size of the characters up to the first '='. */
    private static int decodedLength(char[] src, int srcPos, int len) {
        int count = 0;
        for (int i = srcPos, end = srcPos + len; i < end && src[i] != '='; i++) {
            count++;
        }
        return (count * 6) / 8;
    }

    private static void decodeInto(char[] src, int srcPos, int len, byte[] dst, int dstPos) {
        int bits = 0;
        int held = 0;
        int j = dstPos;
        for (int i = srcPos, end = srcPos + len; i < end; i++) {
            char c = src[i];
            if (c == '=') {
                break;
            }
            int v = c < 128 ? VALUES[c] : -1;
            if (v < 0) {
                throw ErrorFactory.newException(9903,
                    new Object[] { "Base64 character " + CharCodes.describeChar(c) + " at " + (i - srcPos) });
            }
            bits = (bits << 6) | v;
            held += 6;
            if (held >= 8) {
                held -= 8;
                dst[j++] = (byte) (bits >>> held);
            }
        }
    }
}
