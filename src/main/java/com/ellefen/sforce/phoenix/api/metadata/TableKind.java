/*
 * Defines two table kinds, each with an integer type code, and TABLE is the default. parse trims
 * and uppercases a name, so " view " gives VIEW, while a null, empty or unknown name gives TABLE.
 */
package com.ellefen.sforce.phoenix.api.metadata;

public enum TableKind {

    TABLE(4),
    VIEW(8);

    private final int _type;
    private static final TableKind DEFAULT_TYPE = TABLE;

    private TableKind(int type) {
        _type = type;
    }

    public int getType() {
        return _type;
    }

    public boolean isDefault() {
        return this == DEFAULT_TYPE;
    }

    public static TableKind parse(String name) {
        try {
            if (name != null && !name.isEmpty()) {
                return valueOf(name.trim().toUpperCase());
            }
        } catch (IllegalArgumentException iae) {}
        return DEFAULT_TYPE;
    }
}
