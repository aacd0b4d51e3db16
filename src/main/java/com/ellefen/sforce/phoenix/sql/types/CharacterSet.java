package com.ellefen.sforce.phoenix.sql.types;

/**
 * The character repertoire of a character type. Strings are held as Java strings, so every
 * character type uses the one set SQL_TEXT, which holds all of them.
 */
public final class CharacterSet {

    static String footprint = "$Revision$";

    public static final CharacterSet SQL_TEXT = new CharacterSet("SQL_TEXT");

    private final String name;

    private CharacterSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
