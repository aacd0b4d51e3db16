/*
 * Holds a named GUID as text. appendTo writes that text in double quotes. writeTo parses the text
 * into a UUID on every call and writes a fixed leading byte followed by the first 16 bytes of the
 * array that UuidCodec returns.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.UuidCodec;

import java.util.UUID;

public class GuidValue extends DataValue implements FieldValue<String> {

    private String data;

    GuidValue(String name, String data) {
        super(name);
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return SqlType.GUID;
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
        buf.append('"').append(data).append('"');
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":GUID:" + data;
    }

    /** Writes a GUID data value to the buffer. */
    public static final void writeGuid(ByteBuilder buf, byte[] value) {
        buf.appendByte((byte) 103);
        // Exactly 16 bytes are copied from offset 0, so the array must hold at least 16.
        buf.appendByteRange(value, 0, 16);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        // A malformed string makes UUID.fromString throw IllegalArgumentException at write time,
        // not when the value is built.
        byte[] guid = UuidCodec.uuidToBytes(UUID.fromString(data));
        writeGuid(buf, guid);
    }

}
