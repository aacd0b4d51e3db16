/*
 * Holds a named double field value and writes it two ways: as JSON text through appendTo,
 * optionally prefixed by its name, and as a tagged binary value through writeDouble, which writeTo
 * shares with static callers.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class DoubleValue extends DataValue implements FieldValue<Double> {

    private double data;

    DoubleValue(String name, Double data) {
        super(name);
        // Unboxes once, so a null Double throws NullPointerException here and the stored value is
        // never null.
        this.data = data.doubleValue();
    }

    @Override
    public SqlType getValueType() {
        return SqlType.Double;
    }

    @Override
    public Double getData() {
        return data;
    }

    /** JSON has no NaN or infinity, so those are written as quoted text. */
    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        if (Double.isNaN(data) || Double.isInfinite(data)) {
            appendQuoted(buf, Double.toString(data));
        } else {
            buf.append(data);
        }
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":Double:" + data;
    }

    /** Writes a double: the tag, then the IEEE 754 bits as a long. */
    public static final void writeDouble(ByteBuilder buf, double value) {
        buf.appendByte(FieldValue.TAG_F);
        // doubleToLongBits maps every NaN to one canonical bit pattern, so all NaNs write the same
        // eight bytes.
        buf.appendLong(Double.doubleToLongBits(value));
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeDouble(buf, data);
    }
}
