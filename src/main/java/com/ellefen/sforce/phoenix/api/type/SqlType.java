/*
 * Catalogs SQL types as enum constants. Each constant carries a type code, a java.sql.Types code,
 * a search flag, a numeric Java-type tag, a one-letter type character and a shared Converter. Two
 * lookup maps are filled once at class load: typeByCode resolves a type code to a constant, and
 * codeByJdbcType is derived from it and turns a JDBC type back into a type code. So toSqlType
 * followed by fromTypeCode goes from a JDBC type to a constant. Ordinal constants fix each
 * constant's position: positions before Simple mark complex types, and commonType's pair table is
 * keyed on these ordinals, falling back to VarChar.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.convert.BinaryConverter;
import com.ellefen.sforce.phoenix.convert.BooleanConverter;
import com.ellefen.sforce.phoenix.convert.Converter;
import com.ellefen.sforce.phoenix.convert.DateConverter;
import com.ellefen.sforce.phoenix.convert.DecimalConverter;
import com.ellefen.sforce.phoenix.convert.DoubleConverter;
import com.ellefen.sforce.phoenix.convert.GuidConverter;
import com.ellefen.sforce.phoenix.convert.IntegerConverter;
import com.ellefen.sforce.phoenix.convert.LongConverter;
import com.ellefen.sforce.phoenix.convert.ObjectConverter;
import com.ellefen.sforce.phoenix.convert.StringConverter;
import com.ellefen.sforce.phoenix.convert.TimeConverter;
import com.ellefen.sforce.phoenix.convert.TimestampConverter;
import java.sql.DatabaseMetaData;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * SQL data types with their type codes, JDBC types, converters and the rules
 * for finding a common type of two types.
 */

public enum SqlType implements SqlTypes
{
    /**
     * Constants declared before Simple count as complex, because isComplex compares ordinals.
     * Adding a constant above Simple makes it complex and shifts every later *_ORDINAL value.
     */
    Row(0,0,0,8,'R', ObjectConverter.getInstance()),
    UDT(0x0011,Types.STRUCT,0,8,'U', ObjectConverter.getInstance()),
    Variant(-150,Types.STRUCT,0,8,'V', ObjectConverter.getInstance()),
    Tuple(0,0,0,8,'T', ObjectConverter.getInstance()),
    Set(0,0,0,8,'S', ObjectConverter.getInstance()),
    List(50,Types.ARRAY,0,8,'L', ObjectConverter.getInstance()),
    Map(0,0,0,8,'M', ObjectConverter.getInstance()),

    // Simple types below
    Simple(0x0,0,0,8,'*', ObjectConverter.getInstance()),
    /**
     * Position, Hierarchy, JSON and Raw sit after Simple and so count as simple, yet none of them
     * is put into typeByCode, so fromTypeCode cannot return them.
     */
    Position(0,0,0,3,'P', ObjectConverter.getInstance()),
    Hierarchy(0,0,0,8,'H', ObjectConverter.getInstance()),

    /**
     * JSON and Raw reuse the codes -1 and -4 of LongVarChar and LongVarBinary. Only the latter two
     * are registered in typeByCode, so those codes resolve to them.
     */
    JSON(-1,-1,0,8,'J', StringConverter.getInstance()),
    Raw(-4,-4, 0, 5,'X', BinaryConverter.getInstance()),

    /**
     * Reading the arguments in constructor order: type code 25, JDBC type -5 (Types.BIGINT),
     * search flag 19, Java-type tag 4, type character 'l', then the converter.
     */
    BigInt((25),(-5),19,4,'l', LongConverter.getInstance()),
    Binary((60),(-2),0,5,'x', BinaryConverter.getInstance()),
    Bit((14),(-7),0,5,'x', BinaryConverter.getInstance()),
    Blob((30),Types.BLOB,0,5,'x', BinaryConverter.getInstance()),
    Boolean((16),Types.BOOLEAN,1,1,'b', BooleanConverter.getInstance()),
    Char((1),Types.CHAR,0,8,'c', StringConverter.getInstance()),
    Clob((40),Types.CLOB,0,8,'c', StringConverter.getInstance()),
    Date((91),(91),0,7,'d', DateConverter.getInstance()),
    /**
     * Decimal and Numeric carry Integer.MIN_VALUE as their search flag, the one value getRadixKind
     * maps to typePredChar.
     */
    Decimal((3),(3),java.lang.Integer.MIN_VALUE,0,'n', DecimalConverter.getInstance()),
    Double((8),(8),15,2,'e', DoubleConverter.getInstance()),
    Float((6),(6),15,2,'f', DoubleConverter.getInstance()),
    /**
     * GUID shares JDBC type 1 with Char, so codeByJdbcType keeps only one of their two codes for
     * that JDBC type.
     */
    GUID((1),(1),36,8,'c', GuidConverter.getInstance()),
    Integer((4),(4),10,3,'i', IntegerConverter.getInstance()),
    IntervalDay((103),(103),0,9,'v', ObjectConverter.getInstance()),
    IntervalDayToHour((108),(108),0,9,'v', ObjectConverter.getInstance()),
    IntervalDayToMinute((109),(109),0,9,'v', ObjectConverter.getInstance()),
    IntervalDayToSecond((110),(110),0,9,'v', ObjectConverter.getInstance()),
    IntervalHour((104),(104),0,9,'v', ObjectConverter.getInstance()),
    IntervalHourToMinute((111),(111),0,9,'v', ObjectConverter.getInstance()),
    IntervalHourToSecond((112),(112),0,9,'v', ObjectConverter.getInstance()),
    IntervalMinute((105),(105),0,9,'v', ObjectConverter.getInstance()),
    IntervalMinuteToSecond((113),(113),0,9,'v', ObjectConverter.getInstance()),
    IntervalMonth((102),(102),0,10,'v', ObjectConverter.getInstance()),
    IntervalSecond((106),(106),0,9,'v', ObjectConverter.getInstance()),
    IntervalYear((101),(101),0,10,'v', ObjectConverter.getInstance()),
    IntervalYearToMonth((107),(107),0,10,'v', ObjectConverter.getInstance()),
    LongVarBinary((-4),(-4),0,5,'x', BinaryConverter.getInstance()),
    LongVarChar((-1),(-1),0,8,'c', StringConverter.getInstance()),
    /**
     * Null is neutral in commonType: paired with any type it yields the other type. It is also
     * what fromTypeCode(0) returns.
     */
    Null((0),(0),0,8,' ', ObjectConverter.getInstance()),
    NVarChar((-9),(-9),0,8,'c', StringConverter.getInstance()),
    Numeric((2),(2),java.lang.Integer.MIN_VALUE,0,'n', DecimalConverter.getInstance()),
    Real((7),(7),15,2,'f', DoubleConverter.getInstance()),
    SmallInt((5),(5),5,3,'s', IntegerConverter.getInstance()),
    Time((92),(92),0,6,'t', TimeConverter.getInstance()),
    TimeWithTimeZone((94),Types.TIME_WITH_TIMEZONE,0,6,'t', TimeConverter.getInstance()),
    Timestamp((93),(93),0,7,'z', TimestampConverter.getInstance()),
    TimestampWithTimeZone((95),Types.TIMESTAMP_WITH_TIMEZONE,0,7,'z', TimestampConverter.getInstance()),
    TinyInt((-6),(-6),3,3,'a', IntegerConverter.getInstance()),
    VarBinary((61),(-3),0,5,'x', BinaryConverter.getInstance()),
    VarChar((12),(12),0,8,'c', StringConverter.getInstance()),
    /**
     * VarCharIgnoreCase has its own code 100 but reports VarChar's JDBC type 12, so the two
     * compete for the same codeByJdbcType entry.
     */
    VarCharIgnoreCase((100),(12),0,8,'c', StringConverter.getInstance()),
    ;

    /**
     * Returned by getSqlType. It differs from jdbcType for several types, e.g. BigInt 25 against
     * -5, Bit 14 against -7, VarCharIgnoreCase 100 against 12.
     */
    private final int typeCode;
    /**
     * A java.sql.Types value. It is 0 for Row, Tuple, Set, Map, Simple, Position, Hierarchy and
     * Null, and Types.STRUCT for both UDT and Variant.
     */
    private final int jdbcType;
    /**
     * Small integer tag taken from the fourth constructor argument. Several constants share one,
     * e.g. 3 for Position, Integer, SmallInt and TinyInt. Inside this class it is only read by
     * getJavaType.
     */
    private final int javaType;
    /**
     * Taken from the third constructor argument. Integer.MIN_VALUE (Decimal, Numeric) makes
     * getRadixKind report typePredChar, a positive value such as 19 for BigInt or 1 for Boolean
     * gives typeSearchable, and 0 gives typePredBasic.
     */
    private final int searchFlag;
    /**
     * A tag that groups related types rather than identifying one. Binary, Bit, Blob,
     * LongVarBinary and VarBinary share 'x'; Char, Clob, GUID, LongVarChar, NVarChar, VarChar and
     * VarCharIgnoreCase share 'c'; every interval type uses 'v'.
     */
    private final char typeChar;
    /**
     * Singleton obtained through each converter class's getInstance(). Constants holding the same
     * kind of value share one instance, e.g. every interval type uses ObjectConverter.
     */
    private final Converter<?> convertor;

    /**
     * Parameters arrive as typeCode, jdbcType, searchFlag, javaType, which is not the order of the
     * field declarations. BigInt(25,-5,19,4,...) stores searchFlag 19 and javaType 4, so a new
     * constant must list its search flag before its Java-type tag.
     */
    SqlType(int typeCode, int jdbcType, int searchFlag,  int javaType, char typeChar, Converter<?> convertor)
    {
        this.typeCode = typeCode;
        this.jdbcType = jdbcType;
        this.javaType = javaType;
        this.searchFlag = searchFlag;
        this.typeChar = typeChar;
        this.convertor = convertor;
    }

    /**
     * Returns the type code of this type.
     */
    @Override
    public int getSqlType()
    {
        // Not always equal to getJdbcType: Binary returns 60 here but -2 from getJdbcType.
        return typeCode;
    }

    /**
     * Returns the JDBC type code of this type, as in {@link java.sql.Types}.
     */
    @Override
    public int getJdbcType()
    {
        return jdbcType;
    }

    /**
     * Returns the fourth constructor argument; this class does no other work with it.
     */
    public int getJavaType()
    {
        return javaType;
    }

    /**
     * The instance returned is the one fetched at class load and is shared by every constant that
     * named the same converter.
     */
    public Converter<?> getConvertor()
    {
        return convertor;
    }

    /**
     * Derives a DatabaseMetaData searchability value from searchFlag. Decimal and Numeric
     * (MIN_VALUE) give typePredChar, BigInt (19) and Boolean (1) give typeSearchable, and any zero
     * flag, e.g. VarChar, gives typePredBasic. The MIN_VALUE test must come first: MIN_VALUE is
     * negative and would otherwise fall through to typePredBasic.
     */
    public int getRadixKind()
    {
        if(searchFlag == java.lang.Integer.MIN_VALUE)
        {
            return DatabaseMetaData.typePredChar;
        }
        else if(searchFlag > 0)
        {
            return DatabaseMetaData.typeSearchable;
        }

        return DatabaseMetaData.typePredBasic;
    }

    /**
     * Returns the raw flag, including the Integer.MIN_VALUE marker that getRadixKind interprets.
     */
    public int getSearchFlag()
    {
        return searchFlag;
    }

    /**
     * Several constants share a character, so it cannot tell, e.g., VarChar from NVarChar.
     */
    public char getTypeChar()
    {
        return typeChar;
    }

    /**
     * Each value is read once at class load from the declaration order above. The static tables
     * below are keyed on these constants, so they follow the enum when constants are reordered.
     */
    public static final int ROW_ORDINAL = Row.ordinal();
    public static final int UDT_ORDINAL = UDT.ordinal();
    public static final int VARIANT_ORDINAL = Variant.ordinal();
    public static final int TUPLE_ORDINAL = Tuple.ordinal();
    public static final int SET_ORDINAL = Set.ordinal();
    public static final int LIST_ORDINAL = List.ordinal();
    public static final int MAP_ORDINAL = Map.ordinal();

    /**
     * Boundary for isComplex: every constant with a smaller ordinal is complex.
     */
    public static final int SIMPLE_ORDINAL = Simple.ordinal();
    public static final int POSITION_ORDINAL = Position.ordinal();
    public static final int HIERARCHY_ORDINAL = Hierarchy.ordinal();

    public static final int JSON_ORDINAL = JSON.ordinal();
    public static final int RAW_ORDINAL   = Raw.ordinal();

    public static final int BIGINT_ORDINAL = BigInt.ordinal();
    public static final int BINARY_ORDINAL = Binary.ordinal();
    public static final int BIT_ORDINAL = Bit.ordinal();
    public static final int BLOB_ORDINAL = Blob.ordinal();
    public static final int BOOLEAN_ORDINAL = Boolean.ordinal();
    public static final int CHAR_ORDINAL = Char.ordinal();
    public static final int CLOB_ORDINAL = Clob.ordinal();
    public static final int DATE_ORDINAL = Date.ordinal();
    public static final int DECIMAL_ORDINAL = Decimal.ordinal();
    public static final int DOUBLE_ORDINAL = Double.ordinal();
    public static final int FLOAT_ORDINAL = Float.ordinal();
    public static final int GUID_ORDINAL = GUID.ordinal();
    public static final int INTEGER_ORDINAL = Integer.ordinal();
    public static final int INTERVAL_DAY_ORDINAL = IntervalDay.ordinal();
    public static final int INTERVAL_DAY_TO_HOUR_ORDINAL = IntervalDayToHour.ordinal();
    public static final int INTERVAL_DAY_TO_MINUTE_ORDINAL = IntervalDayToMinute.ordinal();
    public static final int INTERVAL_DAY_TO_SECOND_ORDINAL = IntervalDayToSecond.ordinal();
    public static final int INTERVAL_HOUR_ORDINAL = IntervalHour.ordinal();
    public static final int INTERVAL_HOUR_TO_MINUTE_ORDINAL = IntervalHourToMinute.ordinal();
    public static final int INTERVAL_HOUR_TO_SECOND_ORDINAL = IntervalHourToSecond.ordinal();
    public static final int INTERVAL_MINUTE_ORDINAL = IntervalMinute.ordinal();
    public static final int INTERVAL_MINUTE_TO_SECOND_ORDINAL = IntervalMinuteToSecond.ordinal();
    public static final int INTERVAL_MONTH_ORDINAL = IntervalMonth.ordinal();
    public static final int INTERVAL_SECOND_ORDINAL = IntervalSecond.ordinal();
    public static final int INTERVAL_YEAR_ORDINAL = IntervalYear.ordinal();
    public static final int INTERVAL_YEAR_TO_MONTH_ORDINAL = IntervalYearToMonth.ordinal();
    public static final int LONG_VAR_BINARY_ORDINAL = LongVarBinary.ordinal();
    public static final int LONG_VAR_CHAR_ORDINAL = LongVarChar.ordinal();
    public static final int NULL_ORDINAL = Null.ordinal();
    public static final int NVAR_CHAR_ORDINAL = NVarChar.ordinal();
    public static final int NUMERIC_ORDINAL = Numeric.ordinal();
    public static final int REAL_ORDINAL = Real.ordinal();
    public static final int SMALL_INT_ORDINAL = SmallInt.ordinal();
    public static final int TIME_ORDINAL = Time.ordinal();
    public static final int TIME_WITH_TIME_ZONE_ORDINAL = TimeWithTimeZone.ordinal();
    public static final int TIMESTAMP_ORDINAL = Timestamp.ordinal();
    public static final int TIMESTAMP_WITH_TIME_ZONE_ORDINAL = TimestampWithTimeZone.ordinal();
    public static final int TINY_INT_ORDINAL = TinyInt.ordinal();
    public static final int VAR_BINARY_ORDINAL = VarBinary.ordinal();
    public static final int VAR_CHAR_ORDINAL = VarChar.ordinal();
    public static final int VAR_CHAR_IGNORE_CASE_ORDINAL = VarCharIgnoreCase.ordinal();

    // Aliases
    public static final int TUPLE_ALIAS_ORDINAL = TUPLE_ORDINAL;
    /**
     * Each alias holds the same int as its target, so a test against either name matches the same
     * constant.
     */
    public static final int MAP_ALIAS_ORDINAL = MAP_ORDINAL;
    public static final int BIGINT_ALIAS_ORDINAL = BIGINT_ORDINAL;
    public static final int VAR_CHAR_IGNORE_CASE_ALIAS_ORDINAL = VAR_CHAR_IGNORE_CASE_ORDINAL;

    /**
     * Keys are exactly the codes put in the static block below, including the alias codes -5 and
     * 9. A code not put there makes fromTypeCode return null.
     */
    static final HashMap<Integer, SqlType> typeByCode = new HashMap<>();
    /**
     * Maps a JDBC type to a type code. It is derived from typeByCode before the aliases are added,
     * and registerJdbcType can overwrite its entries later.
     */
    static final HashMap<Integer, Integer> codeByJdbcType = new HashMap<>();

    /**
     * Order inside this block matters: codes go in first, the reverse map is built from them, and
     * only then are the alias codes added. As a result, aliases are reachable by fromTypeCode but
     * never chosen by toSqlType.
     */
    static
    {
        // Only simple types are registered. The complex constants and Simple, Position, Hierarchy,
        // JSON and Raw have no key here.
        typeByCode.put(25, SqlType.BigInt);
        typeByCode.put(60, SqlType.Binary);
        typeByCode.put(14, SqlType.Bit);
        typeByCode.put(30, SqlType.Blob);
        typeByCode.put(16, SqlType.Boolean);
        typeByCode.put(1, SqlType.Char);
        typeByCode.put(40, SqlType.Clob);
        typeByCode.put(91, SqlType.Date);
        typeByCode.put(3, SqlType.Decimal);
        typeByCode.put(8, SqlType.Double);
        typeByCode.put(6, SqlType.Float);
        typeByCode.put(-11, SqlType.GUID);
        typeByCode.put(4, SqlType.Integer);
        typeByCode.put(103, SqlType.IntervalDay);
        typeByCode.put(108, SqlType.IntervalDayToHour);
        typeByCode.put(109, SqlType.IntervalDayToMinute);
        typeByCode.put(110, SqlType.IntervalDayToSecond);
        typeByCode.put(104, SqlType.IntervalHour);
        typeByCode.put(111, SqlType.IntervalHourToMinute);
        typeByCode.put(112, SqlType.IntervalHourToSecond);
        typeByCode.put(105, SqlType.IntervalMinute);
        typeByCode.put(113, SqlType.IntervalMinuteToSecond);
        typeByCode.put(102, SqlType.IntervalMonth);
        typeByCode.put(106, SqlType.IntervalSecond);
        typeByCode.put(101, SqlType.IntervalYear);
        typeByCode.put(107, SqlType.IntervalYearToMonth);
        typeByCode.put(-4, SqlType.LongVarBinary);
        typeByCode.put(-1, SqlType.LongVarChar);
        typeByCode.put(0, SqlType.Null);
        typeByCode.put(-9, SqlType.NVarChar);
        typeByCode.put(2, SqlType.Numeric);
        typeByCode.put(7, SqlType.Real);
        typeByCode.put(5, SqlType.SmallInt);
        typeByCode.put(92, SqlType.Time);
        typeByCode.put(94, SqlType.TimeWithTimeZone);
        typeByCode.put(93, SqlType.Timestamp);
        typeByCode.put(95, SqlType.TimestampWithTimeZone);
        typeByCode.put(-6, SqlType.TinyInt);
        typeByCode.put(61, SqlType.VarBinary);
        typeByCode.put(12, SqlType.VarChar);
        typeByCode.put(100, SqlType.VarCharIgnoreCase);

        // Keeps the first code seen for each JDBC type. Where two codes share one, as 12 and 100
        // for Types.VARCHAR or 1 and -11 for Types.CHAR, the winner follows HashMap iteration
        // order, not the order of the put calls above.
        for(Map.Entry<Integer, SqlType> type:typeByCode.entrySet())
        {
            if(!codeByJdbcType.containsKey(type.getValue().getJdbcType()))
            {
                codeByJdbcType.put(type.getValue().getJdbcType(), type.getKey());
            }
        }

        // Added after the reverse map is built, so -5 and 9 resolve to BigInt and Timestamp
        // through fromTypeCode without competing with 25 and 93 as the codes toSqlType returns for
        // those JDBC types.
        typeByCode.put(-5, SqlType.BigInt);
        typeByCode.put(9, SqlType.Timestamp);
    }

    /**
     * Plain map lookup that returns null for an unregistered code, e.g. 50, List's own type code,
     * because complex types are not in the map. Example: fromTypeCode(25) and fromTypeCode(-5)
     * both give BigInt.
     */
    public static SqlType fromTypeCode(int code)
    {
        return typeByCode.get(code);
    }

    /**
     * Returns a type code, not a constant; pass it to fromTypeCode to get the enum, e.g.
     * toSqlType(Types.BIGINT) gives 25, which fromTypeCode turns into BigInt. The map value is
     * unboxed to int, so a JDBC type with no entry throws NullPointerException instead of
     * returning a default.
     */
    public static int toSqlType(int jdbcType)
    {
        return codeByJdbcType.get(jdbcType);
    }

    /**
     * Overwrites any existing entry for jdbcType, changing what toSqlType returns for all later
     * callers. typeByCode is left unchanged, so a code that has no constant there makes
     * fromTypeCode return null.
     */
    @Deprecated
    public static void registerJdbcType(int jdbcType, int code)
    {
        codeByJdbcType.put(jdbcType, code);
    }

    /**
     * Result table for commonType, keyed by the ordinals of two different types. A pair with no
     * entry falls back to VarChar in commonType.
     */
    static final HashMap<IntRange, SqlType> typePairResult = new HashMap<>();

    static
    {
        // Every entry names the type declared earlier in the enum first, e.g. BigInt before Bit,
        // and entries are grouped by result. Among integer types the wider one wins, e.g. Integer
        // with TinyInt gives Integer, and Bit or Boolean paired with a number gives that number's
        // type.
        typePairResult.put(new IntRange(BIGINT_ORDINAL, BIT_ORDINAL), BigInt);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, BOOLEAN_ORDINAL), BigInt);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, INTEGER_ORDINAL), BigInt);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, SMALL_INT_ORDINAL), BigInt);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, TINY_INT_ORDINAL), BigInt);
        typePairResult.put(new IntRange(BIT_ORDINAL, BOOLEAN_ORDINAL), Boolean);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, CHAR_ORDINAL), Char);
        // Decimal or Numeric paired with BigInt, a floating type or another integer type gives
        // Decimal, and so do Decimal with Numeric and BigInt with any floating type. Only the Bit
        // and Boolean pairings keep Numeric.
        typePairResult.put(new IntRange(BIGINT_ORDINAL, DECIMAL_ORDINAL), Decimal);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, DOUBLE_ORDINAL), Decimal);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, FLOAT_ORDINAL), Decimal);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, NUMERIC_ORDINAL), Decimal);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, REAL_ORDINAL), Decimal);
        typePairResult.put(new IntRange(BIT_ORDINAL, DECIMAL_ORDINAL), Decimal);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, DECIMAL_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, DOUBLE_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, FLOAT_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, INTEGER_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, NUMERIC_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, REAL_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, SMALL_INT_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, TINY_INT_ORDINAL), Decimal);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, NUMERIC_ORDINAL), Decimal);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, NUMERIC_ORDINAL), Decimal);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, NUMERIC_ORDINAL), Decimal);
        typePairResult.put(new IntRange(NUMERIC_ORDINAL, REAL_ORDINAL), Decimal);
        typePairResult.put(new IntRange(NUMERIC_ORDINAL, SMALL_INT_ORDINAL), Decimal);
        typePairResult.put(new IntRange(NUMERIC_ORDINAL, TINY_INT_ORDINAL), Decimal);
        // Double absorbs Float, Real and the integer types. Float with Integer and Integer with
        // Real also go up to Double, while Float with Real, SmallInt or TinyInt stays Float.
        typePairResult.put(new IntRange(BIT_ORDINAL, DOUBLE_ORDINAL), Double);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, DOUBLE_ORDINAL), Double);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, FLOAT_ORDINAL), Double);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, INTEGER_ORDINAL), Double);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, REAL_ORDINAL), Double);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, SMALL_INT_ORDINAL), Double);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, TINY_INT_ORDINAL), Double);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, INTEGER_ORDINAL), Double);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, REAL_ORDINAL), Double);
        typePairResult.put(new IntRange(BIT_ORDINAL, FLOAT_ORDINAL), Float);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, FLOAT_ORDINAL), Float);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, REAL_ORDINAL), Float);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, SMALL_INT_ORDINAL), Float);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, TINY_INT_ORDINAL), Float);
        typePairResult.put(new IntRange(BIT_ORDINAL, INTEGER_ORDINAL), Integer);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, INTEGER_ORDINAL), Integer);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, SMALL_INT_ORDINAL), Integer);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, TINY_INT_ORDINAL), Integer);
        // LongVarBinary stays binary only with Bit, Binary and VarBinary. With the other types
        // listed after it gives LongVarChar, e.g. BigInt with LongVarBinary yields LongVarChar.
        typePairResult.put(new IntRange(BIT_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarBinary);
        typePairResult.put(new IntRange(BINARY_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarBinary);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, VAR_BINARY_ORDINAL), LongVarBinary);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(BIGINT_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(BINARY_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(BIT_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(CHAR_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(CHAR_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(DATE_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(DATE_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(GUID_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(GUID_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_HOUR_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_HOUR_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_MINUTE_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_MINUTE_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_SECOND_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_SECOND_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_MINUTE_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_MINUTE_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_SECOND_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_SECOND_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_TO_SECOND_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_TO_SECOND_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_MONTH_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_MONTH_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_YEAR_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_YEAR_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_YEAR_TO_MONTH_ORDINAL, LONG_VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(INTERVAL_YEAR_TO_MONTH_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        // LongVarChar wins against LongVarBinary, NVarChar and VarChar alike.
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, LONG_VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, NVAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, NUMERIC_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, REAL_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, SMALL_INT_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, TIME_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, TIME_WITH_TIME_ZONE_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, TIMESTAMP_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, TIMESTAMP_WITH_TIME_ZONE_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, TINY_INT_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_BINARY_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, NVAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, NUMERIC_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, REAL_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, SMALL_INT_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, TIME_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, TIME_WITH_TIME_ZONE_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, TIMESTAMP_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, TIMESTAMP_WITH_TIME_ZONE_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, TINY_INT_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, VAR_BINARY_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, VAR_CHAR_ORDINAL), LongVarChar);
        typePairResult.put(new IntRange(LONG_VAR_CHAR_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), LongVarChar);
        // NVarChar absorbs the numeric, date-time and listed interval types and VarBinary, but
        // yields to LongVarChar. NVarChar with VarChar has no entry and so becomes VarChar.
        typePairResult.put(new IntRange(BIGINT_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(BIT_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(DATE_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(GUID_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_HOUR_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_MINUTE_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_SECOND_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_MINUTE_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_SECOND_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_TO_SECOND_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_MONTH_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_YEAR_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(INTERVAL_YEAR_TO_MONTH_ORDINAL, NVAR_CHAR_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, NUMERIC_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, REAL_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, SMALL_INT_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, TIME_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, TIME_WITH_TIME_ZONE_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, TIMESTAMP_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, TIMESTAMP_WITH_TIME_ZONE_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, TINY_INT_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(NVAR_CHAR_ORDINAL, VAR_BINARY_ORDINAL), NVarChar);
        typePairResult.put(new IntRange(BIT_ORDINAL, NUMERIC_ORDINAL), Numeric);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, NUMERIC_ORDINAL), Numeric);
        typePairResult.put(new IntRange(BIT_ORDINAL, REAL_ORDINAL), Real);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, REAL_ORDINAL), Real);
        typePairResult.put(new IntRange(REAL_ORDINAL, SMALL_INT_ORDINAL), Real);
        typePairResult.put(new IntRange(REAL_ORDINAL, TINY_INT_ORDINAL), Real);
        typePairResult.put(new IntRange(BIT_ORDINAL, SMALL_INT_ORDINAL), SmallInt);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, SMALL_INT_ORDINAL), SmallInt);
        typePairResult.put(new IntRange(SMALL_INT_ORDINAL, TINY_INT_ORDINAL), SmallInt);
        // Date with Timestamp gives Timestamp, and Date with TimestampWithTimeZone gives
        // TimestampWithTimeZone. Other date-time mixes, e.g. Date with Time, have no entry and
        // fall back to VarChar.
        typePairResult.put(new IntRange(DATE_ORDINAL, TIMESTAMP_ORDINAL), Timestamp);
        typePairResult.put(new IntRange(DATE_ORDINAL, TIMESTAMP_WITH_TIME_ZONE_ORDINAL), TimestampWithTimeZone);
        typePairResult.put(new IntRange(BIT_ORDINAL, TINY_INT_ORDINAL), TinyInt);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, TINY_INT_ORDINAL), TinyInt);
        // VarCharIgnoreCase absorbs every type listed with it here, e.g. Integer with
        // VarCharIgnoreCase yields VarCharIgnoreCase. VarChar with VarCharIgnoreCase has no entry
        // and gives VarChar.
        typePairResult.put(new IntRange(BIGINT_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(BINARY_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(BIT_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(BOOLEAN_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(DATE_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(DECIMAL_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(DOUBLE_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(FLOAT_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(GUID_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTEGER_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_DAY_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_HOUR_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_MINUTE_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_DAY_TO_SECOND_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_HOUR_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_MINUTE_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_HOUR_TO_SECOND_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_MINUTE_TO_SECOND_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_MONTH_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_YEAR_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(INTERVAL_YEAR_TO_MONTH_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(NUMERIC_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(REAL_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(SMALL_INT_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(TIME_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(TIME_WITH_TIME_ZONE_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(TIMESTAMP_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(TIMESTAMP_WITH_TIME_ZONE_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(TINY_INT_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
        typePairResult.put(new IntRange(VAR_BINARY_ORDINAL, VAR_CHAR_IGNORE_CASE_ORDINAL), VarCharIgnoreCase);
    }

    /**
     * Picks the type two operand types widen to. Null on either side returns the other argument,
     * identical types return themselves, and only then is the table consulted. Example:
     * commonType(Integer, Null) is Integer; commonType(Decimal, Integer) looks up (Decimal,
     * Integer) and gets Decimal; commonType(Date, Time) finds nothing and returns VarChar.
     */
    public static SqlType commonType(final SqlType type1, final SqlType type2)
    {
        // The Null checks come before the equality test, so commonType(Null, Null) returns Null
        // through this branch.
        if (type2 == Null)
        {
            return type1;
        }

        if (type1 == Null)
        {
            return type2;
        }

        // For enum constants, ordinal equality means the same constant. This catches every
        // same-type pair, e.g. VarChar with VarChar; the table never lists such a pair.
        if (type1.ordinal() == type2.ordinal())
        {
            return type1;
        }

        // The key is built from the two ordinals in argument order. The table's entries all put
        // the earlier-declared type first.
        SqlType result = typePairResult.get(new IntRange(type1.ordinal(), type2.ordinal()));

        // Any pair of different non-Null types without an entry widens to VarChar. Examples are
        // Char with VarChar, or any pair of two different complex types such as List with Map.
        return (result == null) ? VarChar : result;
    }

    /**
     * Depends on every complex constant being declared before Simple; Simple itself counts as
     * simple.
     */
    public boolean isComplex()
    {
        return ordinal() < SIMPLE_ORDINAL;
    }

    /**
     * Exact complement of isComplex, so Simple, Null and every constant after Simple are simple.
     */
    public boolean isSimple()
    {
        return !isComplex();
    }
}
