package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * The true value; false is BooleanFalseValue. Holds no state besides its name, so DataFactory
 * caches one per name.
 */
public class BooleanValue extends DataValue implements FieldValue<Boolean> {

    BooleanValue(String name) {
        super(name);
    }

    @Override
    public SqlType getValueType() {
        return SqlType.Boolean;
    }

    @Override
    public Boolean getData() {
        return Boolean.TRUE;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append("true");
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":Boolean:true";
    }

    /** Writes a true value: a single byte with no payload. */
    public static final void writeTrue(ByteBuilder buf) {
        buf.appendByte(FieldValue.TAG_ONE);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeTrue(buf);
    }
}
