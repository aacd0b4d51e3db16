package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A timestamp; its JSON text is the quoted TIMESTAMP text of the value.
 */
public class TimestampValue extends DataValue implements FieldValue<IntervalValue> {

    private final IntervalValue data;

    TimestampValue(String name, IntervalValue data) {
        super(name);
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return SqlType.Timestamp;
    }

    @Override
    public IntervalValue getData() {
        return data;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        appendQuoted(buf, data.getDisplayString());
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":Timestamp:" + data.getDisplayString();
    }

    /** Writes a timestamp: the tag, the seconds as a long, then the nanoseconds as an int. */
    public static final void writeTimestamp(ByteBuilder buf, IntervalValue value) {
        buf.appendByte(FieldValue.TAG_M);
        buf.appendLong(value.getSeconds());
        buf.appendInt(value.getNanos());
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeTimestamp(buf, data);
    }
}
