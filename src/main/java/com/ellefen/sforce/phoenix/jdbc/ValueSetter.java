/*
 * Common interface through which the shown buffers accept a generic value: BooleanValue,
 * BytesValue, GenericValue and TemporalValue implement it. Some of these constants equal the type
 * codes those buffers set.
 */
package com.ellefen.sforce.phoenix.jdbc;

import java.sql.SQLException;

/**
 * Used to set a value from a generic object.
 */
public interface ValueSetter
{
    public static final int TYPE_CODE_51 = 51;
    public static final int TYPE_CODE_INT = 52;
    public static final int TYPE_CODE_DOUBLE = 53;
    public static final int TYPE_CODE_54 = 54;
    public static final int TYPE_CODE_55 = 55;
    public static final int TYPE_CODE_56 = 56;
    public static final int TYPE_CODE_BYTES = 57;
    public static final int TYPE_CODE_DATE = 58;
    public static final int TYPE_CODE_59 = 59;
    public static final int TYPE_CODE_60 = 60;
    public static final int TYPE_CODE_61 = 61;

    /**
     * Implementations cast obj to their own expected type; a null obj makes the buffer null in
     * each implementation shown.
     */
    void setValue(Object obj) throws SQLException;
}
