package com.ellefen.sforce.phoenix.sql.lib;

/**
 * Conversions of values to their string forms.
 */
public final class StringConverter {

    private StringConverter() {}

    /**
     * The absolute value in decimal, padded with leading zeros to precision
     * digits and cut to maxSize characters when maxSize is smaller:
     * (24, 4, 4) gives "0024".
     */
    public static String toZeroPaddedString(long value, int precision, int maxSize) {

        String        digits = Long.toString(Math.abs(value));
        StringBuilder sb     = new StringBuilder(Math.max(precision, digits.length()));

        for (int i = digits.length(); i < precision; i++) {
            sb.append('0');
        }

        sb.append(digits);

        if (maxSize < sb.length() && maxSize < precision) {
            sb.setLength(maxSize);
        }

        return sb.toString();
    }
}
