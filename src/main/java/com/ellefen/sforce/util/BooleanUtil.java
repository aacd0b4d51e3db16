package com.ellefen.sforce.util;

/**
 * Reads boolean option and attribute text: "true" or "1" is true and "false" or "0" is false, in
 * any case and with surrounding blanks; any other text, and null, is neither.
 */
public final class BooleanUtil
{
    /**
     * POWERS_OF_TEN[n] is 10 to the power n, for n from 0 to 9.
     */
    public static final int[] POWERS_OF_TEN = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000,
            1000000000 };

    private BooleanUtil()
    {
    }

    public static boolean isTrue(CharSequence value)
    {
        return matches(value, "true", "1");
    }

    public static boolean isFalse(CharSequence value)
    {
        return matches(value, "false", "0");
    }

    public static boolean isTrueValue(String value)
    {
        return isTrue(value);
    }

    public static boolean isFalseValue(String value)
    {
        return isFalse(value);
    }

    /**
     * Anything that is not a true value, null included, reads as false.
     */
    public static boolean toBoolean(String value)
    {
        return isTrue(value);
    }

    public static boolean parseBoolean(String value)
    {
        return isTrue(value);
    }

    private static boolean matches(CharSequence value, String word, String digit)
    {
        if (value == null)
            return false;
        String s = value.toString().trim();
        return s.equalsIgnoreCase(word) || s.equals(digit);
    }
}
