/*
 * Describes the numeric types and converts and compares their values. The constructor fixes
 * precision and scale through typePrecision and isDecimal, so the integer and floating codes
 * ignore what is declared. convertNotNull first turns a Number, text or boolean into a Number,
 * then picks a path by type code: integer types go through toLong with the type's range,
 * approximate types become a double, and NUMERIC and DECIMAL go through toDecimal and fitDecimal.
 * compareNotNull chooses double, BigDecimal or long comparison to match those stored forms.
 */
package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.Types;

/**
 * The numeric types: TINYINT, SMALLINT, INTEGER (Integer values), BIGINT (Long), REAL, FLOAT,
 * DOUBLE (Double) and NUMERIC, DECIMAL (BigDecimal). The integer and floating types have a
 * fixed precision; NUMERIC and DECIMAL keep the precision and scale given. A number converted
 * into an integer type loses its fraction; one converted into NUMERIC or DECIMAL is rounded to
 * the scale, half down. A value outside the range raises 3403.
 */
public class IntType extends ColumnType {

    static String footprint = "$Revision$";

    public static final BigDecimal MAX_INT  = BigDecimal.valueOf(Integer.MAX_VALUE);
    public static final BigDecimal MIN_INT  = BigDecimal.valueOf(Integer.MIN_VALUE);
    /**
     * toLong checks a truncated BigDecimal against these bounds before calling longValue, which
     * would otherwise keep only the low-order bits of a larger value.
     */
    public static final BigDecimal MAX_LONG = BigDecimal.valueOf(Long.MAX_VALUE);
    public static final BigDecimal MIN_LONG = BigDecimal.valueOf(Long.MIN_VALUE);

    /** The largest precision of NUMERIC and DECIMAL, also theirs when none is declared. */
    public static final int MAX_DECIMAL_PRECISION = 128;

    /** The scale NUMERIC and DECIMAL get with the default precision. */
    public static final int DEFAULT_DECIMAL_SCALE = 32;

    /** Decimal digits of a DOUBLE that survive a round trip through text. */
    static final int DOUBLE_PRECISION = 15;

    public IntType(int typeCode, long precision, int scale) {
        this(typeCode, precision, scale, -1);
    }

    public IntType(int typeCode, long precision, int scale, int nativeTypeId) {
        // Every code shares the SQL_NUMERIC type group, and the scale is forced to 0 outside
        // NUMERIC and DECIMAL, so new IntType(SQL_INTEGER, 7, 2) ends up with precision 10 and
        // scale 0.
        super(SqlTypes.SQL_NUMERIC, typeCode, typePrecision(typeCode, precision),
              isDecimal(typeCode) ? scale : 0, nativeTypeId);
    }

    private static boolean isDecimal(int typeCode) {
        return typeCode == SqlTypes.SQL_NUMERIC || typeCode == SqlTypes.SQL_DECIMAL;
    }

    /**
     * Integer codes get their decimal digit count and the floating codes get DOUBLE_PRECISION,
     * whatever was declared; only the default branch, reached by NUMERIC, DECIMAL and any other
     * code, reads the argument.
     */
    private static long typePrecision(int typeCode, long precision) {

        switch (typeCode) {

            // java.sql.Types.TINYINT is used because SqlTypes defines no TINYINT code; its value
            // is negative, so it cannot clash with the standard codes in the other cases.
            case Types.TINYINT :
                return 3;

            case SqlTypes.SQL_SMALLINT :
                return 5;

            case SqlTypes.SQL_INTEGER :
                return 10;

            case SqlTypes.SQL_BIGINT :
                return 19;

            case SqlTypes.SQL_REAL :
            case SqlTypes.SQL_FLOAT :
            case SqlTypes.SQL_DOUBLE :
                return DOUBLE_PRECISION;

            default :
                // A declared precision of 0 or less, or one above 128, becomes 128: 0 and 200 both
                // give 128, while 12 stays 12.
                return precision <= 0 || precision > MAX_DECIMAL_PRECISION
                       ? MAX_DECIMAL_PRECISION : precision;
        }
    }

    private boolean isApproximate() {
        return typeCode == SqlTypes.SQL_REAL || typeCode == SqlTypes.SQL_FLOAT
               || typeCode == SqlTypes.SQL_DOUBLE;
    }

    @Override
    public boolean isNumberType() {
        return true;
    }

    @Override
    public boolean isSigned() {
        return true;
    }

    /** NUMERIC and DECIMAL with a fraction hold amounts of money. */
    @Override
    public boolean isCurrency() {
        return isDecimal(typeCode) && scale > 0;
    }

    @Override
    public boolean isFixedSize() {
        return !isDecimal(typeCode);
    }

    @Override
    public String getNameString() {

        switch (typeCode) {

            case Types.TINYINT :
                return "TINYINT";

            case SqlTypes.SQL_SMALLINT :
                return "SMALLINT";

            case SqlTypes.SQL_INTEGER :
                return "INTEGER";

            case SqlTypes.SQL_BIGINT :
                return "BIGINT";

            case SqlTypes.SQL_REAL :
                return "REAL";

            case SqlTypes.SQL_FLOAT :
                return "FLOAT";

            case SqlTypes.SQL_DOUBLE :
                return "DOUBLE";

            case SqlTypes.SQL_NUMERIC :
                return "NUMERIC";

            default :
                return "DECIMAL";
        }
    }

    @Override
    String getDefinition() {
        // Only NUMERIC and DECIMAL spell out precision and scale, so precision 10 and scale 2 give
        // DECIMAL(10,2); other codes give the bare name.
        return isDecimal(typeCode)
               ? getNameString() + '(' + precision + ',' + scale + ')'
               : getNameString();
    }

    @Override
    public int getDisplaySize() {

        // Integer types allow one character for the sign beyond their digits, so INTEGER's 10
        // digits give 11 and BIGINT's 19 give 20.
        switch (typeCode) {

            case Types.TINYINT :
                return 4;

            case SqlTypes.SQL_SMALLINT :
                return 6;

            case SqlTypes.SQL_INTEGER :
                return 11;

            case SqlTypes.SQL_BIGINT :
                return 20;

            case SqlTypes.SQL_REAL :
            case SqlTypes.SQL_FLOAT :
            case SqlTypes.SQL_DOUBLE :
                return 23;

            // DECIMAL(10,2) gives 12 here and DECIMAL(10,0) gives 11.
            default :
                // sign, digits and the decimal point when there is a fraction
                return (int) precision + (scale > 0 ? 2 : 1);
        }
    }

    @Override
    public int getJDBCTypeCode() {
        // SQL_BIGINT is 25 in the standard's numbering but -5 in java.sql.Types, so only it is
        // mapped; the other numeric codes already equal their JDBC values, such as INTEGER 4 and
        // DECIMAL 3.
        return typeCode == SqlTypes.SQL_BIGINT ? Types.BIGINT : typeCode;
    }

    @Override
    public String getJDBCClassName() {

        // TINYINT and SMALLINT report Integer because convertNotNull stores them as int, not as
        // Byte or Short.
        switch (typeCode) {

            case Types.TINYINT :
            case SqlTypes.SQL_SMALLINT :
            case SqlTypes.SQL_INTEGER :
                return "java.lang.Integer";

            case SqlTypes.SQL_BIGINT :
                return "java.lang.Long";

            case SqlTypes.SQL_REAL :
            case SqlTypes.SQL_FLOAT :
            case SqlTypes.SQL_DOUBLE :
                return "java.lang.Double";

            default :
                return "java.math.BigDecimal";
        }
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {

        // REAL, FLOAT and DOUBLE compare as doubles; Double.compare puts NaN above every number
        // and -0.0 below 0.0.
        if (isApproximate()) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }

        // If either side is a BigDecimal, both are widened to BigDecimal, so fractions and digits
        // beyond long's range take part in the result exactly.
        if (a instanceof BigDecimal || b instanceof BigDecimal) {
            return toDecimal(a).compareTo(toDecimal(b));
        }

        // Otherwise both values are read through longValue, which loses nothing for the Integer
        // and Long values the integer types store.
        return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
    }

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {

        Number n;

        // A Number is taken as it is, text is parsed to a BigDecimal, and a boolean becomes 1 or 0
        // before the range checks below; anything else is rejected.
        if (a instanceof Number) {
            n = (Number) a;
        } else if (a instanceof String) {
            n = parse((String) a);
        } else if (a instanceof Boolean) {
            n = ((Boolean) a).booleanValue() ? 1 : 0;
        } else {
            throw incompatible();
        }

        switch (typeCode) {

            // TINYINT, SMALLINT and INTEGER results are boxed as Integer and BIGINT results as
            // Long; a value outside the range, such as 300 into TINYINT, raises 3403 in toLong.
            case Types.TINYINT :
                return (int) toLong(n, -128, 127);

            case SqlTypes.SQL_SMALLINT :
                return (int) toLong(n, Short.MIN_VALUE, Short.MAX_VALUE);

            case SqlTypes.SQL_INTEGER :
                return (int) toLong(n, Integer.MIN_VALUE, Integer.MAX_VALUE);

            case SqlTypes.SQL_BIGINT :
                return toLong(n, Long.MIN_VALUE, Long.MAX_VALUE);

            case SqlTypes.SQL_REAL :
            case SqlTypes.SQL_FLOAT :
            case SqlTypes.SQL_DOUBLE :
                return n.doubleValue();

            default :
                // NUMERIC, DECIMAL and any other code go through BigDecimal and are rounded and
                // checked against this type's scale and precision.
                return fitDecimal(toDecimal(n));
        }
    }

    /**
     * Text as a number: spaces around it are ignored; anything else raises 3438.
     */
    private static BigDecimal parse(String s) {

        try {
            // trim drops leading and trailing spaces and control characters, and BigDecimal also
            // accepts an exponent, so ' 1.5E2 ' reads as 150.
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw ErrorFactory.error(3438);
        }
    }

    private static BigDecimal toDecimal(Object n) {

        if (n instanceof BigDecimal) {
            return (BigDecimal) n;
        }

        if (n instanceof BigInteger) {
            return new BigDecimal((BigInteger) n);
        }

        // BigDecimal.valueOf uses the shortest decimal text of the double, so 0.1 becomes 0.1
        // rather than its binary expansion; a float is widened first, so 0.1f becomes
        // 0.10000000149011612.
        if (n instanceof Double || n instanceof Float) {
            double d = ((Number) n).doubleValue();

            // NaN and the infinities have no BigDecimal form, so they raise 3403 here rather than
            // reaching valueOf.
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw ErrorFactory.error(3403);
            }

            return BigDecimal.valueOf(d);
        }

        // Integer, Long, Short, Byte and any other Number are read through longValue.
        return BigDecimal.valueOf(((Number) n).longValue());
    }

    /**
     * The whole part of n, which must lie within min and max.
     */
    private static long toLong(Number n, long min, long max) {

        long v;

        // The four integer boxes carry no fraction and fit in a long, so they skip the BigDecimal
        // path.
        if (n instanceof Integer || n instanceof Long || n instanceof Short
                || n instanceof Byte) {
            v = n.longValue();
        } else {
            // Truncation is toward zero: 2.9 gives 2 and -2.9 gives -2.
            BigDecimal d = toDecimal(n).setScale(0, RoundingMode.DOWN);

            // A value such as 1E20 raises 3403 here instead of wrapping in longValue.
            if (d.compareTo(MAX_LONG) > 0 || d.compareTo(MIN_LONG) < 0) {
                throw ErrorFactory.error(3403);
            }

            v = d.longValue();
        }

        // The target range comes next: 127 passes for TINYINT, while 128 raises 3403.
        if (v < min || v > max) {
            throw ErrorFactory.error(3403);
        }

        return v;
    }

    /**
     * d rounded half down to the scale; more digits than the precision raise 3403.
     */
    private BigDecimal fitDecimal(BigDecimal d) {

        // With scale 2, HALF_DOWN turns 1.005 into 1.00 and 1.0051 into 1.01, and a shorter
        // fraction is padded, so 1.5 becomes 1.50.
        if (d.scale() != scale) {
            d = d.setScale(scale, RoundingMode.HALF_DOWN);
        }

        // Precision counts digits on both sides of the point, so in DECIMAL(5,2) 1234.5 becomes
        // 1234.50 with 6 digits and raises 3403, while 123.45 passes.
        if (d.precision() > precision) {
            throw ErrorFactory.error(3403);
        }

        return d;
    }
}
