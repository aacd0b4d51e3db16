package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A character value; appendTo writes it as a quoted JSON string.
 */
public class VarCharValue extends DataValue implements FieldValue<String> {

    private String data;

    VarCharValue(String name, String data) {
        super(name);
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return SqlType.VarChar;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        appendQuoted(buf, data);
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":VarChar:" + data;
    }

    /** Writes a character value: the tag, the length in chars, then the text. */
    public static final void writeString(ByteBuilder buf, String value) {
        buf.appendByte(FieldValue.TAG_S);
        buf.appendInt(value.length());
        buf.appendText(value);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeString(buf, data);
    }
}
