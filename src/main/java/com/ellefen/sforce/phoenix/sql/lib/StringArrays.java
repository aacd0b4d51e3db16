package com.ellefen.sforce.phoenix.sql.lib;

/**
 * Joins the strings of an array into one string.
 */
public final class StringArrays {

    private StringArrays() {}

    /**
     * The strings in order, each enclosed in quote and separated by
     * separator: ({"ABS", "MOD"}, ",", "") gives "ABS,MOD".
     */
    public static String join(String[] values, String separator, String quote) {

        StringBuilder sb = new StringBuilder(values.length * 16);

        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }

            sb.append(quote).append(values[i]).append(quote);
        }

        return sb.toString();
    }
}
