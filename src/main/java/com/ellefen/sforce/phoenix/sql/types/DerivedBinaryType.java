package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.sql.Types;

/**
 * The bit string types BIT (padded with zero bits to its length) and BIT VARYING, whose
 * precision counts bits. Values are {@link BitString}s that carry their bit length, the bits
 * filling each byte from its high end. Text converts from the digits 0 and 1, a BOOLEAN to a
 * single bit.
 */
public class DerivedBinaryType extends BinaryType {

    static String footprint = "$Revision$";

    public DerivedBinaryType(int typeCode, long precision, int nativeTypeId) {
        super(SqlTypes.SQL_BIT_VARYING, typeCode, precision, nativeTypeId);
    }

    @Override
    public boolean isBinaryType() {
        return false;
    }

    @Override
    public boolean isBitType() {
        return true;
    }

    @Override
    public boolean isFixedSize() {
        return typeCode == SqlTypes.SQL_BIT;
    }

    @Override
    public String getNameString() {
        return typeCode == SqlTypes.SQL_BIT ? "BIT" : "BIT VARYING";
    }

    /** One digit a bit. */
    @Override
    public int getDisplaySize() {
        return precision == 0 || precision > Integer.MAX_VALUE ? Integer.MAX_VALUE
                                                               : (int) precision;
    }

    /** BIT(1) is the JDBC BIT; longer bit strings have no JDBC type of their own. */
    @Override
    public int getJDBCTypeCode() {
        return typeCode == SqlTypes.SQL_BIT && precision <= 1 ? Types.BIT : Types.OTHER;
    }

    @Override
    public String getJDBCClassName() {
        return typeCode == SqlTypes.SQL_BIT && precision <= 1 ? "java.lang.Boolean" : "[B";
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {

        int i = compareBytes(((BitString) a).getBytes(), ((BitString) b).getBytes());

        if (i != 0) {
            return i;
        }

        long la = ((BitString) a).bitLength(session);
        long lb = ((BitString) b).bitLength(session);

        return la == lb ? 0 : la < lb ? -1 : 1;
    }

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {

        byte[] bytes;
        long   bits;

        if (a instanceof BitString) {
            bytes = ((BitString) a).getBytes();
            bits  = ((BitString) a).bitLength(session);
        } else if (a instanceof byte[]) {
            bytes = (byte[]) a;
            bits  = bytes.length * 8L;
        } else if (a instanceof Boolean) {
            return fit(((Boolean) a).booleanValue() ? BitString.TRUE_BIT : BitString.FALSE_BIT);
        } else if (a instanceof String) {
            return fit(fromBitText(((String) a).trim()));
        } else {
            throw incompatible();
        }

        return fit(new BitString(bytes, bits));
    }

    /**
     * Keeps a bit string within the length: zero bits beyond it are cut, a one bit raises 3401;
     * a BIT value is padded with zero bits to its length.
     */
    private BitString fit(BitString value) {

        long bits = value.bitLength(null);

        if (precision == 0 || bits == precision || (bits < precision && !isFixedSize())) {
            return value;
        }

        byte[] bytes = value.getBytes();

        for (long i = precision; i < bits; i++) {
            if (isSet(bytes, i)) {
                throw ErrorFactory.error(3401);
            }
        }

        byte[] fitted = new byte[(int) ((precision + 7) / 8)];

        System.arraycopy(bytes, 0, fitted, 0, Math.min(bytes.length, fitted.length));

        // bits beyond the length in the last byte are zero already, or were checked to be
        return new BitString(fitted, precision);
    }

    private static boolean isSet(byte[] bytes, long bit) {
        return (bytes[(int) (bit / 8)] & (0x80 >> (bit % 8))) != 0;
    }

    /**
     * A bit string from the digits 0 and 1; another character raises 3438.
     */
    static BitString fromBitText(String s) {

        byte[] bytes = new byte[(s.length() + 7) / 8];

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            if (c == '1') {
                bytes[i / 8] |= (byte) (0x80 >> (i % 8));
            } else if (c != '0') {
                throw ErrorFactory.error(3438);
            }
        }

        return new BitString(bytes, (long) s.length());
    }

    /**
     * The bits of a value as the digits 0 and 1.
     */
    static String toBitText(BitString value) {

        long          bits  = value.bitLength(null);
        byte[]        bytes = value.getBytes();
        StringBuilder sb    = new StringBuilder((int) bits);

        for (long i = 0; i < bits; i++) {
            sb.append(isSet(bytes, i) ? '1' : '0');
        }

        return sb.toString();
    }
}
