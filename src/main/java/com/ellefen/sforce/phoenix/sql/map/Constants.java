package com.ellefen.sforce.phoenix.sql.map;

import java.math.BigDecimal;

/**
 * Shared constant values of the engine, and pools that hand out one shared
 * instance for equal strings, doubles and decimals, so that the many equal
 * values of a result set take memory once.
 */
public final class Constants {

    public static final Object[] EMPTY_ARRAY     = new Object[0];
    public static final int[]    EMPTY_INT_ARRAY = new int[0];

    /** The number a statement reports when it has no count or identity. */
    public static final Integer DEFAULT_NUMBER = Integer.valueOf(0);

    /** Strings longer than this are not pooled. */
    static final int MAX_POOLED_STRING = 32;

    private static final ValueInterner stringPool  = new ValueInterner(256, 4096, ValueHashTable.PURGE_HALF);
    private static final ValueInterner doublePool  = new ValueInterner(64, 1024, ValueHashTable.PURGE_HALF);
    private static final ValueInterner decimalPool = new ValueInterner(64, 1024, ValueHashTable.PURGE_HALF);

    private Constants() {}

    public static String getString(String value) {

        if (value == null || value.length() > MAX_POOLED_STRING) {
            return value;
        }

        synchronized (stringPool) {
            return stringPool.internString(value);
        }
    }

    /**
     * @param bits the IEEE bits of the double, as Double.doubleToLongBits
     *             gives them
     */
    public static Double getDouble(long bits) {

        synchronized (doublePool) {
            return doublePool.internDouble(bits);
        }
    }

    public static BigDecimal getBigDecimal(BigDecimal value) {

        if (value == null) {
            return null;
        }

        synchronized (decimalPool) {
            return (BigDecimal) decimalPool.internObject(value);
        }
    }

    public static Boolean getBoolean(boolean value) {
        return value ? Boolean.TRUE : Boolean.FALSE;
    }
}
