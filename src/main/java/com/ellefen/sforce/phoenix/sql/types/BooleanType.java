/*
 * Converts values into BOOLEAN and orders them; ColumnType.compare and convert deal with nulls
 * first, so compareNotNull and convertNotNull only ever see non-null values.
 */
package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

/**
 * BOOLEAN, with Boolean values; FALSE sorts before TRUE. Text converts from TRUE, FALSE or
 * UNKNOWN (the null value) in any case, a number from zero (FALSE) or any other value (TRUE),
 * a bit string from its single bit.
 */
public class BooleanType extends ColumnType {

    static String footprint = "$Revision$";

    public BooleanType(int nativeTypeId) {
        super(SqlTypes.SQL_BOOLEAN, SqlTypes.SQL_BOOLEAN, 0, 0, nativeTypeId);
    }

    @Override
    public boolean isBooleanType() {
        return true;
    }

    @Override
    public boolean isFixedSize() {
        return true;
    }

    @Override
    public String getNameString() {
        return "BOOLEAN";
    }

    @Override
    public int getDisplaySize() {
        // Five characters is the length of "FALSE", the longer of the two literals.
        return 5;
    }

    @Override
    public int getJDBCTypeCode() {
        return SqlTypes.SQL_BOOLEAN;
    }

    @Override
    public String getJDBCClassName() {
        return "java.lang.Boolean";
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {
        return Boolean.compare(((Boolean) a).booleanValue(), ((Boolean) b).booleanValue());
    }

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {

        if (a instanceof Boolean) {
            return a;
        }

        if (a instanceof String) {
            String s = ((String) a).trim();

            if (s.equalsIgnoreCase("TRUE")) {
                return Boolean.TRUE;
            }

            if (s.equalsIgnoreCase("FALSE")) {
                return Boolean.FALSE;
            }

            if (s.equalsIgnoreCase("UNKNOWN")) {
                // convert passes this null straight back, so the text UNKNOWN becomes SQL NULL.
                return null;
            }

            // Any other text, such as "yes" or "1", raises 3438.
            throw ErrorFactory.error(3438);
        }

        if (a instanceof Number) {
            // Both 0 and -0.0 compare equal to zero and give FALSE; 0.5 gives TRUE.
            return ((Number) a).doubleValue() == 0 ? Boolean.FALSE : Boolean.TRUE;
        }

        // Only a one-bit string qualifies: its bit is the high bit of the first byte, as in
        // TRUE_BIT; a one-byte BINARY value has 8 bits and raises 5561.
        if (a instanceof BitString && ((BitString) a).bitLength(session) == 1) {
            return (((BitString) a).getBytes()[0] & 0x80) != 0 ? Boolean.TRUE : Boolean.FALSE;
        }

        throw incompatible();
    }
}
