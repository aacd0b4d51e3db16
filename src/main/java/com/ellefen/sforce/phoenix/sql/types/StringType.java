/*
 * Describes the character types and converts and compares their values. The constructors settle
 * the collation and character set once: VARCHAR_IGNORECASE is forced to a case-insensitive
 * collation, and nulls take the defaults. convertNotNull renders a supported value as text, taking
 * date, time, interval and bit formatting from the source type, and then fit cuts or pads it to
 * the declared length; a Clob is kept only for CLOB and NCLOB. compareNotNull pads the shorter
 * string with spaces before handing both to the collation, and orders Clob values by id.
 */
package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.math.BigDecimal;
import java.sql.Types;
import java.time.Duration;
import java.time.Period;

/**
 * The character types: CHAR (padded with spaces to its length), VARCHAR, VARCHAR_IGNORECASE,
 * CLOB, and the JDBC long and national variants the data sources name. A precision of 0 sets
 * no length limit. Strings compare in the type's collation as if the shorter were padded with
 * spaces.
 */
public class StringType extends ColumnType {

    static String footprint = "$Revision$";

    /** The length a VARCHAR column gets when none is declared. */
    public static final int DEFAULT_VARCHAR_PRECISION = 32 * 1024;

    /** The length a CHAR column gets when none is declared. */
    public static final int DEFAULT_CHAR_PRECISION = 1;

    /** The length a CLOB column gets when none is declared. */
    public static final long DEFAULT_CLOB_PRECISION = 16L * 1024 * 1024;

    private final CollationImpl collation;
    private final CharacterSet  charset;

    public StringType(int typeCode, long precision) {
        this(CharacterSet.SQL_TEXT, null, typeCode, precision, -1);
    }

    public StringType(CollationImpl collation, int typeCode, long precision, int nativeTypeId) {
        this(CharacterSet.SQL_TEXT, collation, typeCode, precision, nativeTypeId);
    }

    StringType(CharacterSet charset, CollationImpl collation, int typeCode, long precision,
               int nativeTypeId) {

        // Every character code shares the SQL_VARCHAR type group and a scale of 0; the precision
        // is stored as given, with 0 meaning no limit in fit and getDisplaySize.
        super(SqlTypes.SQL_VARCHAR, typeCode, precision, 0, nativeTypeId);

        // A collation that already ignores case is kept for VARCHAR_IGNORECASE; a missing or
        // case-sensitive one is replaced.
        if (typeCode == SqlTypes.VARCHAR_IGNORECASE
                && (collation == null || collation.isCaseSensitive())) {
            collation = CollationImpl.CASE_INSENSITIVE;
        }

        this.collation = collation == null ? CollationImpl.DEFAULT : collation;
        this.charset   = charset == null ? CharacterSet.SQL_TEXT : charset;
    }

    @Override
    public CollationImpl getCollation() {
        return collation;
    }

    @Override
    public CharacterSet getCharacterSet() {
        return charset;
    }

    @Override
    public boolean isCharacterType() {
        return true;
    }

    @Override
    public boolean isCaseSensitive() {
        return collation.isCaseSensitive();
    }

    @Override
    public boolean isFixedSize() {
        // CHAR and NCHAR are the fixed-size codes, and fit pads only values of these.
        return typeCode == SqlTypes.SQL_CHAR || typeCode == Types.NCHAR;
    }

    @Override
    public boolean isLobType() {
        return typeCode == SqlTypes.SQL_CLOB || typeCode == Types.NCLOB;
    }

    @Override
    public String getNameString() {

        switch (typeCode) {

            case SqlTypes.SQL_CHAR :
                return "CHARACTER";

            case SqlTypes.VARCHAR_IGNORECASE :
                return "VARCHAR_IGNORECASE";

            case SqlTypes.SQL_CLOB :
                return "CLOB";

            case Types.LONGVARCHAR :
                return "LONGVARCHAR";

            case Types.NCHAR :
                return "NCHAR";

            case Types.NVARCHAR :
                return "NVARCHAR";

            case Types.LONGNVARCHAR :
                return "LONGNVARCHAR";

            case Types.NCLOB :
                return "NCLOB";

            default :
                return "VARCHAR";
        }
    }

    @Override
    String getDefinition() {
        // A precision of 0 omits the length, so the result is VARCHAR(100) when limited but plain
        // VARCHAR when unlimited; CHAR is spelled CHARACTER.
        return precision == 0 ? getNameString() : getNameString() + '(' + precision + ')';
    }

    @Override
    public int getDisplaySize() {
        // An unlimited length, or one beyond int range, reports Integer.MAX_VALUE; the default
        // CLOB length of 16777216 still fits in an int.
        return precision == 0 || precision > Integer.MAX_VALUE ? Integer.MAX_VALUE
                                                               : (int) precision;
    }

    @Override
    public int getJDBCPrecision() {
        return getDisplaySize();
    }

    @Override
    public int getJDBCTypeCode() {

        // SQL_CLOB (40) maps to Types.CLOB and VARCHAR_IGNORECASE maps to VARCHAR; the remaining
        // codes already equal their java.sql.Types values.
        switch (typeCode) {

            case SqlTypes.SQL_CLOB :
                return Types.CLOB;

            case SqlTypes.VARCHAR_IGNORECASE :
                return SqlTypes.SQL_VARCHAR;

            default :
                return typeCode;
        }
    }

    @Override
    public String getJDBCClassName() {
        return isLobType() ? "java.sql.Clob" : "java.lang.String";
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {

        // Clob values are ordered by id, not by content; a String on the other side counts as id
        // -1.
        if (a instanceof Clob || b instanceof Clob) {
            long ia = a instanceof Clob ? ((Clob) a).getId() : -1;
            long ib = b instanceof Clob ? ((Clob) b).getId() : -1;

            return ia == ib ? 0 : ia < ib ? -1 : 1;
        }

        String as = (String) a;
        String bs = (String) b;
        int    la = as.length();
        int    lb = bs.length();

        // Padding only the shorter side makes trailing spaces insignificant, so 'ab' and 'ab  '
        // reach the collation as the same text.
        if (la < lb) {
            as = pad(as, lb);
        } else if (lb < la) {
            bs = pad(bs, la);
        }

        return collation.compare(as, bs);
    }

    private static String pad(String s, int length) {

        StringBuilder sb = new StringBuilder(length).append(s);

        while (sb.length() < length) {
            sb.append(' ');
        }

        return sb.toString();
    }

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {

        if (a instanceof Clob) {
            // The engine keeps no CLOB text of its own: a stored CLOB stays what it is.
            if (isLobType()) {
                return a;
            }

            // A Clob converted into a non-lob character type is rejected rather than read.
            throw incompatible();
        }

        String s;

        if (a instanceof String) {
            s = (String) a;
        } else if (a instanceof Integer || a instanceof Long || a instanceof Short
                   || a instanceof Byte) {
            s = a.toString();
        } else if (a instanceof BigDecimal) {
            // toPlainString avoids exponent form, so 1E+3 becomes '1000'; Double and Float below
            // use toString, which can give forms such as 1.0E10.
            s = ((BigDecimal) a).toPlainString();
        } else if (a instanceof Double || a instanceof Float) {
            s = a.toString();
        } else if (a instanceof Boolean) {
            s = ((Boolean) a).booleanValue() ? "TRUE" : "FALSE";
        } else if (a instanceof DateTimeImpl || a instanceof TimeOfDayImpl) {
            // The source column's type formats the value when it is a DateTimeType; otherwise the
            // type is derived from the value itself.
            DateTimeType t = otherType instanceof DateTimeType ? (DateTimeType) otherType
                                                               : (DateTimeType) typeOfValue(a);

            s = t.toText(a);
        } else if (a instanceof BitString) {
            // Bit text comes from DerivedBinaryType only when the source column is of that type;
            // otherwise the BitString's own toString is used.
            s = otherType instanceof DerivedBinaryType
                ? DerivedBinaryType.toBitText((BitString) a)
                : a.toString();
        } else if (a instanceof Period || a instanceof Duration) {
            // The interval's fields and fraction digits follow the source type when it is an
            // IntervalType, and otherwise follow the type that typeOfValue derives.
            IntervalType t = otherType instanceof IntervalType ? (IntervalType) otherType
                                                               : (IntervalType) typeOfValue(a);

            s = t.toText(a);
        } else {
            throw incompatible();
        }

        // Every text result, whatever its source, is held to this type's length here.
        return fit(s);
    }

    /**
     * Keeps s within the length: trailing spaces beyond it are cut, other characters beyond it
     * raise 3401; a CHAR value is padded to its length.
     */
    private String fit(String s) {

        if (precision == 0) {
            return s;
        }

        int length = s.length();

        // In VARCHAR(3), 'abc  ' becomes 'abc' while 'abcd' raises 3401.
        if (length > precision) {
            for (int i = (int) precision; i < length; i++) {
                if (s.charAt(i) != ' ') {
                    throw ErrorFactory.error(3401);
                }
            }

            return s.substring(0, (int) precision);
        }

        // In CHAR(5), 'ab' becomes 'ab   '.
        if (isFixedSize() && length < precision) {
            return pad(s, (int) precision);
        }

        return s;
    }
}
