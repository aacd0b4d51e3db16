/*
 * Builds two static lookup tables on first use. The first maps the names SQL text uses for types
 * to type codes. The second maps each of those codes to a ColumnType with the SQL_TEXT character
 * set, the default collation and a default precision and scale for that code. typeCodeOf and
 * defaultType each call the synchronized initTypes first, so either may be the first call.
 * defaultType also resolves codes outside the name table through ColumnType.toTypeCode.
 */
package com.ellefen.sforce.phoenix.sql.types;

import java.sql.Types;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The tables that find a type by name or by code: the names SQL and the data sources use for
 * each type code, and for each code its type with the default precision and scale.
 */
public final class TypeInitializer {

    static String footprint = "$Revision$";

    /**
     * Keys are upper case with single spaces between words. The map is null until initTypes runs,
     * and its null test is the only check initTypes makes.
     */
    private static Map<String, Integer>     typeCodes;
    /**
     * Filled by initTypes together with typeCodes and read only after initTypes has run.
     */
    private static Map<Integer, ColumnType> defaultTypes;

    private TypeInitializer() {}

    /**
     * Fills the tables once; later calls find them filled.
     */
    public static synchronized void initTypes() {

        // typeCodes is assigned last, so non-null here means both tables are complete.
        if (typeCodes != null) {
            return;
        }

        // Both tables are built in locals and published only at the end, so no caller sees a
        // half-filled map.
        Map<String, Integer> names = new HashMap<String, Integer>();

        // Several names share one code, for example CHAR and CHARACTER both give SQL_CHAR. The
        // N-variants and the LONG types use java.sql.Types codes directly.
        names.put("CHARACTER", SqlTypes.SQL_CHAR);
        names.put("CHAR", SqlTypes.SQL_CHAR);
        names.put("NCHAR", Types.NCHAR);
        names.put("VARCHAR", SqlTypes.SQL_VARCHAR);
        names.put("CHARACTER VARYING", SqlTypes.SQL_VARCHAR);
        names.put("CHAR VARYING", SqlTypes.SQL_VARCHAR);
        names.put("NVARCHAR", Types.NVARCHAR);
        names.put("VARCHAR_IGNORECASE", SqlTypes.VARCHAR_IGNORECASE);
        names.put("LONGVARCHAR", Types.LONGVARCHAR);
        names.put("LONGNVARCHAR", Types.LONGNVARCHAR);
        names.put("CLOB", SqlTypes.SQL_CLOB);
        names.put("CHARACTER LARGE OBJECT", SqlTypes.SQL_CLOB);
        names.put("NCLOB", Types.NCLOB);
        names.put("BINARY", SqlTypes.SQL_BINARY);
        names.put("VARBINARY", SqlTypes.SQL_VARBINARY);
        names.put("BINARY VARYING", SqlTypes.SQL_VARBINARY);
        names.put("LONGVARBINARY", Types.LONGVARBINARY);
        names.put("BLOB", SqlTypes.SQL_BLOB);
        names.put("BINARY LARGE OBJECT", SqlTypes.SQL_BLOB);
        names.put("BIT", SqlTypes.SQL_BIT);
        names.put("BIT VARYING", SqlTypes.SQL_BIT_VARYING);
        names.put("BOOLEAN", SqlTypes.SQL_BOOLEAN);
        names.put("TINYINT", Types.TINYINT);
        names.put("SMALLINT", SqlTypes.SQL_SMALLINT);
        names.put("INTEGER", SqlTypes.SQL_INTEGER);
        names.put("INT", SqlTypes.SQL_INTEGER);
        names.put("BIGINT", SqlTypes.SQL_BIGINT);
        names.put("REAL", SqlTypes.SQL_REAL);
        names.put("FLOAT", SqlTypes.SQL_FLOAT);
        names.put("DOUBLE", SqlTypes.SQL_DOUBLE);
        names.put("DOUBLE PRECISION", SqlTypes.SQL_DOUBLE);
        names.put("NUMERIC", SqlTypes.SQL_NUMERIC);
        names.put("DECIMAL", SqlTypes.SQL_DECIMAL);
        names.put("DEC", SqlTypes.SQL_DECIMAL);
        names.put("DATE", SqlTypes.SQL_DATE);
        names.put("TIME", SqlTypes.SQL_TIME);
        names.put("TIME WITH TIME ZONE", SqlTypes.SQL_TIME_WITH_TIME_ZONE);
        names.put("TIMESTAMP", SqlTypes.SQL_TIMESTAMP);
        names.put("DATETIME", SqlTypes.SQL_TIMESTAMP);
        names.put("TIMESTAMP WITH TIME ZONE", SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE);
        names.put("INTERVAL YEAR", SqlTypes.SQL_INTERVAL_YEAR);
        names.put("INTERVAL MONTH", SqlTypes.SQL_INTERVAL_MONTH);
        names.put("INTERVAL DAY", SqlTypes.SQL_INTERVAL_DAY);
        names.put("INTERVAL HOUR", SqlTypes.SQL_INTERVAL_HOUR);
        names.put("INTERVAL MINUTE", SqlTypes.SQL_INTERVAL_MINUTE);
        names.put("INTERVAL SECOND", SqlTypes.SQL_INTERVAL_SECOND);
        names.put("INTERVAL YEAR TO MONTH", SqlTypes.SQL_INTERVAL_YEAR_TO_MONTH);
        names.put("INTERVAL DAY TO HOUR", SqlTypes.SQL_INTERVAL_DAY_TO_HOUR);
        names.put("INTERVAL DAY TO MINUTE", SqlTypes.SQL_INTERVAL_DAY_TO_MINUTE);
        names.put("INTERVAL DAY TO SECOND", SqlTypes.SQL_INTERVAL_DAY_TO_SECOND);
        names.put("INTERVAL HOUR TO MINUTE", SqlTypes.SQL_INTERVAL_HOUR_TO_MINUTE);
        names.put("INTERVAL HOUR TO SECOND", SqlTypes.SQL_INTERVAL_HOUR_TO_SECOND);
        names.put("INTERVAL MINUTE TO SECOND", SqlTypes.SQL_INTERVAL_MINUTE_TO_SECOND);

        Map<Integer, ColumnType> types = new HashMap<Integer, ColumnType>();

        // Codes repeat across synonyms such as DOUBLE and DOUBLE PRECISION, so containsKey keeps
        // one type per code.
        for (Integer code : names.values()) {
            if (!types.containsKey(code)) {
                // Example: DEC gives SQL_DECIMAL with precision IntType.MAX_DECIMAL_PRECISION and
                // scale IntType.DEFAULT_DECIMAL_SCALE, while INTEGER gets 0 for both.
                types.put(code, ColumnType.getType(code, CharacterSet.SQL_TEXT,
                                                   CollationImpl.DEFAULT, defaultPrecision(code),
                                                   defaultScale(code), -1));
            }
        }

        // SQL_ALL_TYPES has no name, so typeCodeOf never returns it, but defaultType finds
        // NullType for it.
        types.put(SqlTypes.SQL_ALL_TYPES, NullType.getInstance());

        // defaultTypes is assigned before typeCodes, the field initTypes tests.
        defaultTypes = types;
        typeCodes    = names;
    }

    /**
     * Only string, binary, bit and exact numeric codes get a precision. BIT shares the CHAR
     * default and BIT VARYING the VARBINARY default. Every other code, including INTEGER, DATE and
     * the intervals, gets 0.
     */
    private static long defaultPrecision(int typeCode) {

        switch (typeCode) {

            case SqlTypes.SQL_CHAR :
            case Types.NCHAR :
            case SqlTypes.SQL_BINARY :
            case SqlTypes.SQL_BIT :
                return StringType.DEFAULT_CHAR_PRECISION;

            case SqlTypes.SQL_VARCHAR :
            case Types.NVARCHAR :
            case SqlTypes.VARCHAR_IGNORECASE :
            case Types.LONGVARCHAR :
            case Types.LONGNVARCHAR :
                return StringType.DEFAULT_VARCHAR_PRECISION;

            case SqlTypes.SQL_VARBINARY :
            case Types.LONGVARBINARY :
            case SqlTypes.SQL_BIT_VARYING :
                return BinaryType.DEFAULT_VARBINARY_PRECISION;

            case SqlTypes.SQL_CLOB :
            case Types.NCLOB :
                return StringType.DEFAULT_CLOB_PRECISION;

            case SqlTypes.SQL_BLOB :
                return BinaryType.DEFAULT_BLOB_PRECISION;

            case SqlTypes.SQL_NUMERIC :
            case SqlTypes.SQL_DECIMAL :
                return IntType.MAX_DECIMAL_PRECISION;

            default :
                return 0;
        }
    }

    /**
     * Only exact numerics, the two timestamp codes and intervals ending in SECOND get a scale.
     * Every other code gets 0, including TIME and TIME WITH TIME ZONE.
     */
    private static int defaultScale(int typeCode) {

        switch (typeCode) {

            case SqlTypes.SQL_NUMERIC :
            case SqlTypes.SQL_DECIMAL :
                return IntType.DEFAULT_DECIMAL_SCALE;

            case SqlTypes.SQL_TIMESTAMP :
            case SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE :
                return DateTimeType.DEFAULT_TIMESTAMP_SCALE;

            case SqlTypes.SQL_INTERVAL_SECOND :
            case SqlTypes.SQL_INTERVAL_DAY_TO_SECOND :
            case SqlTypes.SQL_INTERVAL_HOUR_TO_SECOND :
            case SqlTypes.SQL_INTERVAL_MINUTE_TO_SECOND :
                return IntervalType.DEFAULT_SCALE;

            default :
                return 0;
        }
    }

    /**
     * The code of the type a name stands for, in any case and with any spaces around it;
     * Integer.MIN_VALUE for a name that is no type.
     */
    static int typeCodeOf(String name) {

        initTypes();

        // trim only strips the ends, so inner spacing must be exactly one space: " double
        // precision " finds SQL_DOUBLE, but "DOUBLE  PRECISION" does not. Locale.ROOT keeps the
        // upper-casing independent of the default locale.
        Integer code = typeCodes.get(name.trim().toUpperCase(Locale.ROOT));

        return code == null ? Integer.MIN_VALUE : code.intValue();
    }

    /**
     * The type of a code with its default precision and scale; also for a code that has only a
     * JDBC number (e.g. -5 for BIGINT).
     */
    static ColumnType defaultType(int typeCode) {

        initTypes();

        // First lookup uses the code exactly as given.
        ColumnType type = defaultTypes.get(typeCode);

        if (type == null) {
            // Second lookup uses the code converted by ColumnType.toTypeCode.
            int code = ColumnType.toTypeCode(typeCode);

            type = defaultTypes.get(code);

            if (type == null) {
                // A type built here is returned but not stored, so each call for such a code
                // builds a new one.
                type = ColumnType.getType(code, CharacterSet.SQL_TEXT, CollationImpl.DEFAULT,
                                          defaultPrecision(code), defaultScale(code), -1);
            }
        }

        return type;
    }
}
