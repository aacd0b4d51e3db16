/*
 * Integer constants naming each type the engine knows. The type classes switch on them to pick
 * names, sizes and conversions, and the interval codes select a leading field and an end field.
 */
package com.ellefen.sforce.phoenix.sql.types;

/**
 * The engine's type codes: the SQL standard's numbers. Besides these, a few java.sql.Types
 * codes (TINYINT, LONGVARCHAR, NVARCHAR, LONGVARBINARY, ...) serve as type codes of their own,
 * because the api's type factory registers native types under them.
 */
public final class SqlTypes {

    static String footprint = "$Revision$";

    private SqlTypes() {}

    /**
     * NullType uses 0 as both the type group and the type code of NULL.
     */
    public static final int SQL_ALL_TYPES                 = 0;
    /**
     * Several of these equal the java.sql.Types numbers: CHAR 1, NUMERIC 2 through DOUBLE 8,
     * VARCHAR 12, BOOLEAN 16, and DATE 91 to TIMESTAMP 93. This lets IntType and StringType return
     * them unchanged as JDBC codes.
     */
    public static final int SQL_CHAR                      = 1;
    public static final int SQL_NUMERIC                   = 2;
    public static final int SQL_DECIMAL                   = 3;
    public static final int SQL_INTEGER                   = 4;
    public static final int SQL_SMALLINT                  = 5;
    public static final int SQL_FLOAT                     = 6;
    public static final int SQL_REAL                      = 7;
    public static final int SQL_DOUBLE                    = 8;
    /** Generic code of the date and time types, as the standard's descriptors report it. */
    public static final int SQL_DATETIME                  = 9;
    /** Generic code of the interval types. */
    public static final int SQL_INTERVAL                  = 10;
    public static final int SQL_VARCHAR                   = 12;
    public static final int SQL_BIT                       = 14;
    public static final int SQL_BIT_VARYING               = 15;
    public static final int SQL_BOOLEAN                   = 16;
    public static final int SQL_UDT                       = 17;
    /**
     * BIGINT is 25 here but -5 in java.sql.Types, so IntType maps it, and ScaleRules lists both
     * codes.
     */
    public static final int SQL_BIGINT                    = 25;
    public static final int SQL_BLOB                      = 30;
    /**
     * BLOB and CLOB differ from their java.sql.Types numbers; StringType maps SQL_CLOB to
     * Types.CLOB.
     */
    public static final int SQL_CLOB                      = 40;
    public static final int SQL_ARRAY                     = 50;
    public static final int SQL_BINARY                    = 60;
    public static final int SQL_VARBINARY                 = 61;
    public static final int SQL_DATE                      = 91;
    public static final int SQL_TIME                      = 92;
    public static final int SQL_TIMESTAMP                 = 93;
    public static final int SQL_TIME_WITH_TIME_ZONE       = 94;
    public static final int SQL_TIMESTAMP_WITH_TIME_ZONE  = 95;
    /**
     * StringType gives this code a case-insensitive collation and reports it to JDBC as
     * SQL_VARCHAR.
     */
    public static final int VARCHAR_IGNORECASE            = 100;

    /**
     * IntervalType.create turns each of these codes into a leading field and an end field;
     * YEAR_TO_MONTH and DAY_TO_SECOND also serve as the type groups of year-month and day-time
     * intervals.
     */
    public static final int SQL_INTERVAL_YEAR             = 101;
    public static final int SQL_INTERVAL_MONTH            = 102;
    public static final int SQL_INTERVAL_DAY              = 103;
    public static final int SQL_INTERVAL_HOUR             = 104;
    public static final int SQL_INTERVAL_MINUTE           = 105;
    public static final int SQL_INTERVAL_SECOND           = 106;
    public static final int SQL_INTERVAL_YEAR_TO_MONTH    = 107;
    public static final int SQL_INTERVAL_DAY_TO_HOUR      = 108;
    public static final int SQL_INTERVAL_DAY_TO_MINUTE    = 109;
    public static final int SQL_INTERVAL_DAY_TO_SECOND    = 110;
    public static final int SQL_INTERVAL_HOUR_TO_MINUTE   = 111;
    public static final int SQL_INTERVAL_HOUR_TO_SECOND   = 112;
    public static final int SQL_INTERVAL_MINUTE_TO_SECOND = 113;
}
