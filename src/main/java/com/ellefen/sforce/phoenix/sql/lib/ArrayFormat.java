package com.ellefen.sforce.phoenix.sql.lib;

/**
 * Writes the values of an array as one string.
 */
public final class ArrayFormat {

    private ArrayFormat() {}

    /**
     * The values in order, each enclosed in quote and separated by separator:
     * ({1, 2}, " ", "") gives "1 2".
     */
    public static String getList(long[] values, String separator, String quote) {

        String[] strings = new String[values.length];

        for (int i = 0; i < values.length; i++) {
            strings[i] = Long.toString(values[i]);
        }

        return StringArrays.join(strings, separator, quote);
    }
}
