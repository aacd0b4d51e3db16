package com.ellefen.sforce.phoenix.sql.lib;

/**
 * Writes values as SQL literals into the text of engine requests.
 */
public final class SqlStrings {

    private SqlStrings() {}

    /**
     * The string as a quoted SQL character literal, with inner quotes
     * doubled; null is written as the keyword NULL.
     */
    public static String quote(String s) {
        return s == null ? "NULL" : StringUtil.quote(s, '\'', true);
    }
}
