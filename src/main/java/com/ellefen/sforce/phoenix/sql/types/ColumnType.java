package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.math.BigDecimal;
import java.sql.Types;
import java.time.Duration;
import java.time.Period;
import java.util.Calendar;

/**
 * The SQL data type of a column, parameter or value: its type code, the group of codes it
 * compares with, precision and scale, and the native type of the data source it stands for
 * (-1 when none). Each kind of type knows the Java class of its values, converts values of
 * other types into it, keeps them within its precision and scale, and orders them.
 * <p>
 * Values: CHAR, VARCHAR and CLOB text is a String (a stored CLOB a {@link Clob}); TINYINT,
 * SMALLINT and INTEGER an Integer; BIGINT a Long; REAL, FLOAT and DOUBLE a Double; NUMERIC and
 * DECIMAL a BigDecimal; BOOLEAN a Boolean; BINARY, VARBINARY, BIT and BLOB data a
 * {@link BitString} (a stored BLOB a {@link Blob}); DATE and TIMESTAMP a {@link DateTimeImpl};
 * TIME a {@link TimeOfDayImpl}; year-month intervals a {@link Period}, day-time intervals a
 * {@link Duration}.
 */
public abstract class ColumnType implements DataTypeInfo {

    static String footprint = "$Revision$";

    public static final ColumnType[] EMPTY_TYPES = new ColumnType[0];

    public static final IntType SQL_INTEGER =
        new IntType(SqlTypes.SQL_INTEGER, 0, 0);
    public static final IntType SQL_BIGINT =
        new IntType(SqlTypes.SQL_BIGINT, 0, 0);
    public static final IntType SQL_DOUBLE =
        new IntType(SqlTypes.SQL_DOUBLE, 0, 0);
    public static final IntType SQL_DECIMAL =
        new IntType(SqlTypes.SQL_DECIMAL, IntType.MAX_DECIMAL_PRECISION, IntType.DEFAULT_DECIMAL_SCALE);
    public static final BooleanType SQL_BOOLEAN = new BooleanType(-1);

    /** VARCHAR without a length limit: the type of text whose length is not declared. */
    public static final StringType SQL_VARCHAR =
        new StringType(SqlTypes.SQL_VARCHAR, 0);

    /** VARCHAR of the default length, as a character column gets it when none is declared. */
    public static final StringType DEFAULT_STRING_TYPE =
        new StringType(SqlTypes.SQL_VARCHAR, StringType.DEFAULT_VARCHAR_PRECISION);

    public static final BinaryType SQL_VARBINARY =
        new BinaryType(SqlTypes.SQL_VARBINARY, 0, -1);
    public static final DerivedBinaryType SQL_BIT_VARYING =
        new DerivedBinaryType(SqlTypes.SQL_BIT_VARYING, 0, -1);
    public static final DateTimeType SQL_TIMESTAMP =
        new DateTimeType(SqlTypes.SQL_TIMESTAMP, SqlTypes.SQL_TIMESTAMP, DateTimeType.MAX_FRACTION_DIGITS, -1);
    public static final DateTimeType SQL_TIMESTAMP_WITH_TIME_ZONE =
        new DateTimeType(SqlTypes.SQL_TIMESTAMP, SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE, DateTimeType.MAX_FRACTION_DIGITS, -1);
    public static final DateTimeType SQL_TIME =
        new DateTimeType(SqlTypes.SQL_TIME, SqlTypes.SQL_TIME, DateTimeType.MAX_FRACTION_DIGITS, -1);
    public static final DateTimeType SQL_TIME_WITH_TIME_ZONE =
        new DateTimeType(SqlTypes.SQL_TIME, SqlTypes.SQL_TIME_WITH_TIME_ZONE, DateTimeType.MAX_FRACTION_DIGITS, -1);

    /**
     * The code of the types this type compares and combines with: all numbers share one, so do
     * all character types, DATE with TIMESTAMP, and so on.
     */
    public final int  typeComparisonGroup;
    public final int  typeCode;
    public final long precision;
    public final int  scale;

    /**
     * The domain or distinct type this type was declared as; null for a predefined type.
     */
    public TypeOwner owner;

    private final int nativeTypeId;

    ColumnType(int typeGroup, int typeCode, long precision, int scale, int nativeTypeId) {
        this.typeComparisonGroup = typeGroup;
        this.typeCode            = typeCode;
        this.precision           = precision;
        this.scale               = scale;
        this.nativeTypeId        = nativeTypeId;
    }

    /**
     * The session's calendar and zone, as date and time values are read and shown in it.
     */
    public static final class Info {

        public final Calendar calendar;
        public final int      zoneSeconds;

        Info(Calendar calendar, int zoneSeconds) {
            this.calendar    = calendar;
            this.zoneSeconds = zoneSeconds;
        }
    }

    public static Info createInfo(Session session) {
        return new Info((Calendar) session.getCalendar().clone(), session.getRawOffsetSeconds());
    }

    // ------------------------------------------------------------------ what each kind answers

    /** The type's name, e.g. "VARCHAR", without precision. */
    public abstract String getNameString();

    /** The number of characters the longest value takes as text. */
    public abstract int getDisplaySize();

    /** The code java.sql.Types has for the type. */
    public abstract int getJDBCTypeCode();

    /** The class of the objects JDBC returns for values of the type. */
    public abstract String getJDBCClassName();

    /**
     * Orders two non-null values of this type.
     */
    abstract int compareNotNull(SqlSession session, Object a, Object b);

    /**
     * Converts a non-null value of otherType into this type, within this type's precision and
     * scale.
     */
    abstract Object convertNotNull(SqlSession session, Object a, ColumnType otherType);

    // ------------------------------------------------------------------ values

    /**
     * Orders two values of this type; null comes first.
     */
    public int compare(SqlSession session, Object a, Object b) {

        if (a == b) {
            return 0;
        }

        if (a == null) {
            return -1;
        }

        if (b == null) {
            return 1;
        }

        return compareNotNull(session, a, b);
    }

    /**
     * Converts a, a value of otherType, into this type. Raises 5561 where SQL converts no value
     * of otherType into this type, 3438 for text that reads as no value of this type, 3401 when
     * text or bytes do not fit the length, 3403 when a number does not fit the precision.
     */
    public Object convert(SqlSession session, Object a, ColumnType otherType) {

        if (a == null) {
            return null;
        }

        return convertNotNull(session, a, otherType == null ? typeOfValue(a) : otherType);
    }

    /**
     * Converts a value whose type is told only by its Java class into this type, as a row's
     * value is made fit for a column.
     */
    public Object convertToType(SqlSession session, Object a) {

        if (a == null) {
            return null;
        }

        return convertNotNull(session, a, typeOfValue(a));
    }

    /**
     * The type a value of this Java class has, when no type comes with it.
     */
    static ColumnType typeOfValue(Object a) {

        if (a instanceof String || a instanceof Clob) {
            return SQL_VARCHAR;
        }

        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return SQL_INTEGER;
        }

        if (a instanceof Long) {
            return SQL_BIGINT;
        }

        if (a instanceof Double || a instanceof Float) {
            return SQL_DOUBLE;
        }

        if (a instanceof BigDecimal) {
            return SQL_DECIMAL;
        }

        if (a instanceof Boolean) {
            return SQL_BOOLEAN;
        }

        if (a instanceof BitString) {
            BitString b = (BitString) a;

            return b.bitLength(null) == b.length() * 8 ? SQL_VARBINARY : SQL_BIT_VARYING;
        }

        if (a instanceof Blob) {
            return SQL_VARBINARY;
        }

        if (a instanceof DateTimeImpl) {
            return ((DateTimeImpl) a).getOffsetSeconds() == 0 ? SQL_TIMESTAMP
                                                              : SQL_TIMESTAMP_WITH_TIME_ZONE;
        }

        if (a instanceof TimeOfDayImpl) {
            return ((TimeOfDayImpl) a).getOffsetSeconds() == 0 ? SQL_TIME
                                                               : SQL_TIME_WITH_TIME_ZONE;
        }

        if (a instanceof Period) {
            return IntervalType.YEAR_TO_MONTH;
        }

        if (a instanceof Duration) {
            return IntervalType.DAY_TO_SECOND;
        }

        throw ErrorFactory.error(5561);
    }

    static RuntimeException incompatible() {
        return ErrorFactory.error(5561);
    }

    // ------------------------------------------------------------------ description

    public int getTypeCode() {
        return typeCode;
    }

    /**
     * The type as a column definition writes it, e.g. "VARCHAR(20)" or "DECIMAL(10,2)"; a
     * domain or distinct type by its name.
     */
    public String getTypeDefinition() {

        if (owner != null) {
            return owner.getName().getQuotedName();
        }

        return getDefinition();
    }

    String getDefinition() {
        return getNameString();
    }

    public CollationImpl getCollation() {
        return null;
    }

    public CharacterSet getCharacterSet() {
        return null;
    }

    public boolean isCharacterType() {
        return false;
    }

    public boolean isBinaryType() {
        return false;
    }

    public boolean isBitType() {
        return false;
    }

    public boolean isDateTimeType() {
        return false;
    }

    public boolean isIntervalType() {
        return false;
    }

    public boolean isNumberType() {
        return false;
    }

    public boolean isBooleanType() {
        return false;
    }

    public boolean isLobType() {
        return typeCode == SqlTypes.SQL_BLOB || typeCode == SqlTypes.SQL_CLOB;
    }

    public boolean isDomainType() {
        return owner != null && owner.isDomain();
    }

    public boolean isDistinctType() {
        return owner != null && !owner.isDomain();
    }

    // ------------------------------------------------------------------ DataTypeInfo

    @Override
    public int getNativeTypeId() {
        return nativeTypeId;
    }

    @Override
    public int getJDBCPrecision() {
        return precision > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) precision;
    }

    @Override
    public int getJDBCScale() {
        return scale;
    }

    /**
     * The type code, as the readers of this interface take the type from it.
     */
    @Override
    public int getSize() {
        return typeCode;
    }

    /**
     * The generic type code: 9 for any date or time type, 10 for any interval, else the type
     * code.
     */
    @Override
    public int getDigits() {
        return isDateTimeType() ? SqlTypes.SQL_DATETIME
                                : isIntervalType() ? SqlTypes.SQL_INTERVAL : typeCode;
    }

    @Override
    public boolean isArrayType() {
        return typeCode == SqlTypes.SQL_ARRAY;
    }

    @Override
    public boolean isCaseSensitive() {
        return false;
    }

    /**
     * Whether a WHERE clause can compare values of this type; large objects it cannot.
     */
    @Override
    public boolean isSearchable() {
        return ScaleRules.isSearchable(typeCode);
    }

    @Override
    public boolean isCurrency() {
        return false;
    }

    @Override
    public boolean isSigned() {
        return false;
    }

    /** Every SQL type admits NULL; NOT NULL belongs to a column. */
    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    /** A type cannot promise that a write to a column of it succeeds. */
    @Override
    public boolean isDefinitelyWritable() {
        return false;
    }

    /** Generated values belong to a column (IDENTITY), not to a type. */
    @Override
    public boolean isAutoIncrement() {
        return false;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    /** SQL has no unsigned numeric types. */
    @Override
    public boolean isUnsigned() {
        return false;
    }

    @Override
    public boolean isNumeric() {
        return isNumberType();
    }

    @Override
    public boolean isTextual() {
        return isCharacterType();
    }

    @Override
    public boolean isBinary() {
        return isBinaryType() || isBitType();
    }

    // ------------------------------------------------------------------ factories

    /**
     * The type of the given code with the given precision and scale, character types with the
     * given set and collation.
     */
    public static ColumnType getType(int typeCode, CharacterSet charset, CollationImpl collation,
                                     long precision, int scale, int nativeTypeId) {

        switch (typeCode) {

            case SqlTypes.SQL_ALL_TYPES :
                return NullType.getInstance();

            case SqlTypes.SQL_CHAR :
            case SqlTypes.SQL_VARCHAR :
            case SqlTypes.VARCHAR_IGNORECASE :
            case SqlTypes.SQL_CLOB :
            case Types.LONGVARCHAR :
            case Types.NCHAR :
            case Types.NVARCHAR :
            case Types.LONGNVARCHAR :
            case Types.NCLOB :
                return new StringType(charset, collation, typeCode, precision, nativeTypeId);

            case SqlTypes.SQL_BINARY :
            case SqlTypes.SQL_VARBINARY :
            case SqlTypes.SQL_BLOB :
            case Types.LONGVARBINARY :
                return new BinaryType(typeCode, precision, nativeTypeId);

            case SqlTypes.SQL_BIT :
            case SqlTypes.SQL_BIT_VARYING :
                return new DerivedBinaryType(typeCode, precision, nativeTypeId);

            case SqlTypes.SQL_BOOLEAN :
                return new BooleanType(nativeTypeId);

            case Types.TINYINT :
            case SqlTypes.SQL_SMALLINT :
            case SqlTypes.SQL_INTEGER :
            case SqlTypes.SQL_BIGINT :
            case SqlTypes.SQL_NUMERIC :
            case SqlTypes.SQL_DECIMAL :
            case SqlTypes.SQL_FLOAT :
            case SqlTypes.SQL_REAL :
            case SqlTypes.SQL_DOUBLE :
                return new IntType(typeCode, precision, scale, nativeTypeId);

            case SqlTypes.SQL_DATE :
            case SqlTypes.SQL_TIMESTAMP :
            case SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE :
                return new DateTimeType(SqlTypes.SQL_TIMESTAMP, typeCode, scale, nativeTypeId);

            case SqlTypes.SQL_TIME :
            case SqlTypes.SQL_TIME_WITH_TIME_ZONE :
                return new DateTimeType(SqlTypes.SQL_TIME, typeCode, scale, nativeTypeId);

            case SqlTypes.SQL_INTERVAL_YEAR :
            case SqlTypes.SQL_INTERVAL_MONTH :
            case SqlTypes.SQL_INTERVAL_DAY :
            case SqlTypes.SQL_INTERVAL_HOUR :
            case SqlTypes.SQL_INTERVAL_MINUTE :
            case SqlTypes.SQL_INTERVAL_SECOND :
            case SqlTypes.SQL_INTERVAL_YEAR_TO_MONTH :
            case SqlTypes.SQL_INTERVAL_DAY_TO_HOUR :
            case SqlTypes.SQL_INTERVAL_DAY_TO_MINUTE :
            case SqlTypes.SQL_INTERVAL_DAY_TO_SECOND :
            case SqlTypes.SQL_INTERVAL_HOUR_TO_MINUTE :
            case SqlTypes.SQL_INTERVAL_HOUR_TO_SECOND :
            case SqlTypes.SQL_INTERVAL_MINUTE_TO_SECOND :
                return IntervalType.create(typeCode, precision, scale, nativeTypeId);

            default :
                throw ErrorFactory.runtimeError(201, "ColumnType");
        }
    }

    /**
     * The type of the given code, precision and scale, text in the default set and collation.
     */
    public static ColumnType getType(int typeCode, int precision, int scale) {
        return getType(typeCode, CharacterSet.SQL_TEXT, CollationImpl.DEFAULT, precision, scale, -1);
    }

    /**
     * The type of the given code with its default precision and scale.
     */
    public static ColumnType forSqlType(int typeCode) {
        return TypeInitializer.defaultType(typeCode);
    }

    /**
     * The type code for a type name, such as "VARCHAR" or "INT"; Integer.MIN_VALUE for a name
     * that is no type.
     */
    public static int typeCodeOf(String name) {
        return TypeInitializer.typeCodeOf(name);
    }

    /**
     * The type code for a java.sql.Types code.
     */
    public static int toTypeCode(int jdbcTypeCode) {

        switch (jdbcTypeCode) {

            case Types.BIGINT :
                return SqlTypes.SQL_BIGINT;

            case Types.LONGVARCHAR :
            case Types.NVARCHAR :
            case Types.LONGNVARCHAR :
                return SqlTypes.SQL_VARCHAR;

            case Types.NCHAR :
                return SqlTypes.SQL_CHAR;

            case Types.CLOB :
            case Types.NCLOB :
                return SqlTypes.SQL_CLOB;

            case Types.BINARY :
                return SqlTypes.SQL_BINARY;

            case Types.VARBINARY :
            case Types.LONGVARBINARY :
                return SqlTypes.SQL_VARBINARY;

            case Types.BLOB :
                return SqlTypes.SQL_BLOB;

            case Types.BIT :
                return SqlTypes.SQL_BIT;

            case Types.ARRAY :
                return SqlTypes.SQL_ARRAY;

            case Types.TIME_WITH_TIMEZONE :
                return SqlTypes.SQL_TIME_WITH_TIME_ZONE;

            case Types.TIMESTAMP_WITH_TIMEZONE :
                return SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE;

            default :
                return jdbcTypeCode;
        }
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        if (!(other instanceof ColumnType)) {
            return false;
        }

        ColumnType o = (ColumnType) other;

        return typeCode == o.typeCode && precision == o.precision && scale == o.scale
               && owner == o.owner && getCollation() == o.getCollation()
               && nativeTypeId == o.nativeTypeId;
    }

    @Override
    public int hashCode() {
        return typeCode + ((int) precision << 8) + (scale << 16);
    }

    @Override
    public String toString() {
        return getTypeDefinition();
    }
}
