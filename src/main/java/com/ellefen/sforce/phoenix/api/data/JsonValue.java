/*
 * Wraps a named JSON text that is emitted verbatim. appendTo inserts it without quoting or
 * escaping, so the text output is only well-formed if the data is. The binary form is a fixed
 * leading byte, then the string length, then the text.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class JsonValue extends DataValue implements FieldValue<String> {

    private String data;

    JsonValue(String name, String data) {
        super(name);
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return SqlType.JSON;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        // Unnamed values skip the name prefix even when one is requested, so values named "" print
        // as bare JSON.
        if (needsName && !CoreUtils.isEmpty(_name)) {
            appendNamePrefix(buf);
        }
        buf.append(data);
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":Raw:\u00ab" + data + '\u00bb';
    }

    /** Writes a JSON data value to the buffer. */
    public static final void writeJson(ByteBuilder buf, String value) {
        buf.appendByte((byte) 115);
        // The length prefix is String.length, which counts UTF-16 chars, not bytes written.
        buf.appendInt(value.length());
        buf.appendText(value);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeJson(buf, data);
    }

}
