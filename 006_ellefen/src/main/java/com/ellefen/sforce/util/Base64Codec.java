package com.ellefen.sforce.util;

import java.util.Base64;

/**
 * Base64 (RFC 4648, with padding) between bytes and characters.
 */
public final class Base64Codec
{
    private Base64Codec()
    {
    }

    public static char[] encode(byte[] data)
    {
        byte[] encoded = Base64.getEncoder().encode(data);
        char[] chars = new char[encoded.length];
        for (int i = 0; i < encoded.length; i++)
            chars[i] = (char) encoded[i];
        return chars;
    }

    /**
     * @throws IllegalArgumentException when the characters are not Base64
     */
    public static byte[] decode(char[] data)
    {
        return Base64.getDecoder().decode(new String(data));
    }
}
