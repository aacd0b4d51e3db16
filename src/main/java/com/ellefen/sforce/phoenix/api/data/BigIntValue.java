/*
 * Holds a named 64-bit integer and renders it three ways: as text through appendTo, as a labelled
 * debug string through toString, and in binary through writeTo. writeTo delegates to the static
 * writeBigInt, so an encoder can also write a raw long without building a value object.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class BigIntValue extends DataValue implements FieldValue {

    private long data;

    BigIntValue(String name, long data) {
        super(name);
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return SqlType.BigInt;
    }

    /**
     * Boxes the primitive on every call, and getData returns this same boxed Long.
     */
    public Long getBigInt() {
        return data;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append(data);
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":BigInt:" + data;
    }

    /** Writes a Long data value to the buffer. */
    public static final void writeBigInt(ByteBuilder buf, long value) {
        // The fixed leading byte is written before the long that appendLong then writes.
        buf.appendByte((byte) 108);
        buf.appendLong(value);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeBigInt(buf, data);
    }

    @Override
    public Object getData() {
        return getBigInt();
    }

}
