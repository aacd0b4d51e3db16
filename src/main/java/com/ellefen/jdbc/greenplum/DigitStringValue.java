/*
 * Holds a signed decimal integer as its ASCII digit bytes, with an optional leading minus sign, in
 * the byte buffer of GreenplumBytesValue. getString turns the bytes back into text, and getInt
 * parses them. Every other numeric and boolean getter goes through getInt, so each result is
 * limited to the int range. getShort and getByte also reject values outside their own ranges. A
 * NULL value yields null, zero or false from each getter.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.jdbc.greenplumbase.BaseValue;
import com.ellefen.jdbc.greenplumbase.SQLExceptionFactory;

import java.math.BigDecimal;
import java.sql.SQLException;

public class DigitStringValue extends GreenplumBytesValue
{
    private static String footprint;

    public DigitStringValue(final GreenplumImplConnection greenplumImplConnection, final int n) {
        super(greenplumImplConnection.baseConnection, 154, n);
    }

    /**
     * Copy constructor: sizes the new buffer like the source's and copies only its first length
     * bytes, so the copy does not share the source's array.
     */
    public DigitStringValue(final DigitStringValue digitStringValue) {
        super(digitStringValue.connection, 154, digitStringValue.bytes.length);
        super.length = digitStringValue.length;
        if (super.length > 0) {
            System.arraycopy(digitStringValue.bytes, 0, super.bytes, 0, digitStringValue.length);
        }
        super.isNull = digitStringValue.isNull;
    }

    @Override
    public BaseValue copy() throws SQLException {
        return new DigitStringValue(this);
    }

    @Override
    public String getString(int n, final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        // Each byte is widened to a char directly, which matches the text only for single-byte
        // characters such as digits and the minus sign.
        final char[] value = new char[super.length];
        for (int i = 0; i < super.length; ++i) {
            value[i] = (char)super.bytes[i];
        }
        String s = new String(value);
        // Clearing the sign bit maps -1 to Integer.MAX_VALUE, which means no limit; for example, n
        // = 3 on "12345" yields "123".
        n &= Integer.MAX_VALUE;
        if (n != Integer.MAX_VALUE && n < s.length()) {
            s = s.substring(0, n);
        }
        return s;
    }

    @Override
    public int getInt(final SQLExceptionFactory exceptions) throws SQLException {
        int n = 0;
        int n2 = 0;
        boolean b = false;
        if (super.isNull) {
            return 0;
        }
        // 45 is the ASCII minus sign; when it is present, parsing starts after it.
        if (45 == super.bytes[0]) {
            b = true;
            ++n;
        }
        // accumulate as a negative number so that Integer.MIN_VALUE fits
        while (n < super.length) {
            // For "-123" the loop gives -1, -12, -123 and the sign flag returns that as is. For
            // "123" the same digits give -123, and the sign is flipped on return.
            n2 = n2 * 10 - (super.bytes[n] - 48);
            ++n;
        }
        if (b) {
            return n2;
        }
        return -n2;
    }

    @Override
    public final long getLong(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0L;
        }
        // Long, BigDecimal, double and float results all come from getInt, so digit strings beyond
        // the int range are not read as wider values.
        return this.getInt(exceptions);
    }

    @Override
    public final short getShort(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0;
        }
        final int value = this.getInt(exceptions);
        // Values outside short range (and outside byte range in getByte) fail with SQLSTATE 22003
        // instead of being narrowed.
        if (value < -32768 || value > 32767) {
            // The check runs on the int from getInt, so a value such as 40000 fails here rather
            // than wrapping to a negative short.
            throw exceptions.createWithState(6104, "22003");
        }
        return (short)value;
    }

    @Override
    public final BigDecimal getBigDecimal(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        return new BigDecimal(this.getInt(exceptions));
    }

    @Override
    public final boolean getBoolean(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return false;
        }
        return 0 != this.getInt(exceptions);
    }

    @Override
    public final byte getByte(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0;
        }
        final int value = this.getInt(exceptions);
        if (value < -128 || value > 127) {
            throw exceptions.createWithState(6104, "22003");
        }
        return (byte)value;
    }

    @Override
    public double getDouble(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0.0;
        }
        return this.getInt(exceptions);
    }

    @Override
    public float getFloat(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0.0f;
        }
        return this.getInt(exceptions);
    }

    static {
        DigitStringValue.footprint = "$Revision: #5 $";
    }
}
