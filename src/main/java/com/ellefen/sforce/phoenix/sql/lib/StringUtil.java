package com.ellefen.sforce.phoenix.sql.lib;

/**
 * String helpers of the engine.
 */
public final class StringUtil {

    private StringUtil() {}

    /**
     * True for null and for a string of white space only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Encloses the string in quoteChar. With doubleQuotes, each quoteChar
     * inside is written twice, as SQL identifiers and literals need:
     * quote("a\"b", '"', true) gives "a""b" in quotes.
     */
    public static String quote(String s, char quoteChar, boolean doubleQuotes) {

        StringBuilder sb = new StringBuilder(s.length() + 8);

        sb.append(quoteChar);

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            if (c == quoteChar && doubleQuotes) {
                sb.append(c);
            }

            sb.append(c);
        }

        return sb.append(quoteChar).toString();
    }
}
