package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.sql.Types;

/**
 * The binary types: BINARY (padded with zero bytes to its length), VARBINARY, LONGVARBINARY and
 * BLOB, with {@link BitString} values (a stored BLOB is a {@link Blob}). A precision of 0 sets
 * no length limit. Values compare byte by byte, unsigned, a shorter prefix first; text converts
 * from hexadecimal digits.
 */
public class BinaryType extends ColumnType {

    static String footprint = "$Revision$";

    /** The length a VARBINARY column gets when none is declared. */
    public static final int DEFAULT_VARBINARY_PRECISION = 32 * 1024;

    /** The length a BLOB column gets when none is declared. */
    public static final long DEFAULT_BLOB_PRECISION = 16L * 1024 * 1024;

    public BinaryType(int typeCode, long precision, int nativeTypeId) {
        super(SqlTypes.SQL_VARBINARY, typeCode, precision, 0, nativeTypeId);
    }

    BinaryType(int typeGroup, int typeCode, long precision, int nativeTypeId) {
        super(typeGroup, typeCode, precision, 0, nativeTypeId);
    }

    @Override
    public boolean isBinaryType() {
        return true;
    }

    @Override
    public boolean isFixedSize() {
        return typeCode == SqlTypes.SQL_BINARY;
    }

    @Override
    public String getNameString() {

        switch (typeCode) {

            case SqlTypes.SQL_BINARY :
                return "BINARY";

            case SqlTypes.SQL_BLOB :
                return "BLOB";

            case Types.LONGVARBINARY :
                return "LONGVARBINARY";

            default :
                return "VARBINARY";
        }
    }

    @Override
    String getDefinition() {
        return precision == 0 ? getNameString() : getNameString() + '(' + precision + ')';
    }

    /** Two hexadecimal digits a byte. */
    @Override
    public int getDisplaySize() {
        return precision == 0 || precision > Integer.MAX_VALUE / 2 ? Integer.MAX_VALUE
                                                                   : (int) precision * 2;
    }

    @Override
    public int getJDBCTypeCode() {

        switch (typeCode) {

            case SqlTypes.SQL_BINARY :
                return Types.BINARY;

            case SqlTypes.SQL_BLOB :
                return Types.BLOB;

            case Types.LONGVARBINARY :
                return Types.LONGVARBINARY;

            default :
                return Types.VARBINARY;
        }
    }

    @Override
    public String getJDBCClassName() {
        return typeCode == SqlTypes.SQL_BLOB ? "java.sql.Blob" : "[B";
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {

        if (a instanceof Blob || b instanceof Blob) {
            long ia = a instanceof Blob ? ((Blob) a).getId() : -1;
            long ib = b instanceof Blob ? ((Blob) b).getId() : -1;

            return ia == ib ? 0 : ia < ib ? -1 : 1;
        }

        return compareBytes(((BitString) a).getBytes(), ((BitString) b).getBytes());
    }

    static int compareBytes(byte[] a, byte[] b) {

        int length = Math.min(a.length, b.length);

        for (int i = 0; i < length; i++) {
            int ai = a[i] & 0xff;
            int bi = b[i] & 0xff;

            if (ai != bi) {
                return ai < bi ? -1 : 1;
            }
        }

        return a.length == b.length ? 0 : a.length < b.length ? -1 : 1;
    }

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {

        if (a instanceof Blob) {
            // The engine keeps no BLOB bytes of its own: a stored BLOB stays what it is.
            if (typeCode == SqlTypes.SQL_BLOB) {
                return a;
            }

            throw incompatible();
        }

        byte[] bytes;

        if (a instanceof BitString) {
            bytes = ((BitString) a).getBytes();
        } else if (a instanceof byte[]) {
            bytes = (byte[]) a;
        } else if (a instanceof String) {
            bytes = fromHex(((String) a).trim());
        } else {
            throw incompatible();
        }

        return fit(a instanceof BitString ? (BitString) a : new BitString(bytes, false), bytes);
    }

    /**
     * Keeps a value within the length: zero bytes beyond it are cut, others raise 3401; a
     * BINARY value is padded with zero bytes to its length.
     */
    private BitString fit(BitString value, byte[] bytes) {

        if (precision == 0) {
            return value;
        }

        if (bytes.length > precision) {
            for (int i = (int) precision; i < bytes.length; i++) {
                if (bytes[i] != 0) {
                    throw ErrorFactory.error(3401);
                }
            }

            byte[] cut = new byte[(int) precision];

            System.arraycopy(bytes, 0, cut, 0, cut.length);

            return new BitString(cut, false);
        }

        if (isFixedSize() && bytes.length < precision) {
            byte[] padded = new byte[(int) precision];

            System.arraycopy(bytes, 0, padded, 0, bytes.length);

            return new BitString(padded, false);
        }

        if (value.bitLength(null) != bytes.length * 8L) {
            return new BitString(bytes, false);
        }

        return value;
    }

    /**
     * Bytes from pairs of hexadecimal digits; an odd count or another character raises 3438.
     */
    static byte[] fromHex(String s) {

        int length = s.length();

        if (length % 2 != 0) {
            throw ErrorFactory.error(3438);
        }

        byte[] bytes = new byte[length / 2];

        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(s.charAt(2 * i), 16);
            int low  = Character.digit(s.charAt(2 * i + 1), 16);

            if (high < 0 || low < 0) {
                throw ErrorFactory.error(3438);
            }

            bytes[i] = (byte) ((high << 4) | low);
        }

        return bytes;
    }
}
