/*
 * Holds a named 32-bit integer built from any Number. It renders the value as text, as a labelled
 * debug string, or in binary through the static writeInteger, so encoders can also write a raw int
 * directly.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class IntegerValue extends DataValue implements FieldValue {

    private int data;

    IntegerValue(String name, Number data) {
        super(name);
        // intValue narrows wider numbers, so a Long of 4294967297 is stored as 1. A null Number
        // throws NullPointerException.
        this.data = data.intValue();
    }

    @Override
    public SqlType getValueType() {
        // Reports Integer even when DataFactory.forceValue built it for TinyInt or SmallInt.
        return SqlType.Integer;
    }

    public Integer getInteger() {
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
        return _name + ":Integer:" + data;
    }

    /** Writes an integer data value to the buffer. */
    public static final void writeInteger(ByteBuilder buf, int value) {
        buf.appendByte((byte) 105);
        buf.appendInt(value);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeInteger(buf, data);
    }

    @Override
    public Object getData() {
        return getInteger();
    }

}
