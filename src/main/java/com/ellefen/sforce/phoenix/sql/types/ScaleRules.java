package com.ellefen.sforce.phoenix.sql.types;

import java.sql.Types;

/**
 * What the metadata of a type code reports beside its name: whether a WHERE clause can compare
 * its values, and whether its columns report a scale (DECIMAL_DIGITS) rather than null.
 */
public final class ScaleRules {

    static String footprint = "$Revision$";

    private ScaleRules() {}

    /**
     * False for the large object, array, structured and Java object types, which no comparison
     * takes; true for all others.
     */
    public static boolean isSearchable(int typeCode) {

        switch (typeCode) {

            case SqlTypes.SQL_BLOB :
            case SqlTypes.SQL_CLOB :
            case Types.BLOB :
            case Types.CLOB :
            case Types.NCLOB :
            case SqlTypes.SQL_ARRAY :
            case Types.ARRAY :
            case SqlTypes.SQL_UDT :
            case Types.STRUCT :
            case Types.OTHER :
            case Types.JAVA_OBJECT :
                return false;

            default :
                return true;
        }
    }

    /**
     * True for the numeric types and the time and timestamp types, whose scale counts digits
     * of a fraction; false for types without one.
     */
    public static boolean scaleShouldBeNonNull(int typeCode) {

        switch (typeCode) {

            case Types.TINYINT :
            case SqlTypes.SQL_NUMERIC :
            case SqlTypes.SQL_DECIMAL :
            case SqlTypes.SQL_INTEGER :
            case SqlTypes.SQL_SMALLINT :
            case SqlTypes.SQL_FLOAT :
            case SqlTypes.SQL_REAL :
            case SqlTypes.SQL_DOUBLE :
            case SqlTypes.SQL_BIGINT :
            case Types.BIGINT :
            case SqlTypes.SQL_TIME :
            case SqlTypes.SQL_TIMESTAMP :
            case SqlTypes.SQL_TIME_WITH_TIME_ZONE :
            case SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE :
                return true;

            default :
                return false;
        }
    }
}
