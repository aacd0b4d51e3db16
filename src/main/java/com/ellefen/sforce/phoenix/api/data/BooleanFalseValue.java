/*
 * Represents a named boolean false that carries no payload. Its text form is the literal false,
 * and its binary form is a single fixed byte with no data after it. DataFactory keeps one instance
 * per name while the entry stays in its weak cache.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

public class BooleanFalseValue extends DataValue implements FieldValue {

    BooleanFalseValue(String name) {
        super(name);
    }

    @Override
    public SqlType getValueType() {
        // Reports Boolean rather than a type of its own, because DataFactory.forceValue only
        // reaches its Boolean case when the data is false.
        return SqlType.Boolean;
    }

    public Boolean getFalseValue() {
        return Boolean.FALSE;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append("false");
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":Boolean:false";
    }

    /** Writes a false value. */
    public static final void writeFalse(ByteBuilder buf) {
        // No value bytes follow, since this class can only ever mean false.
        buf.appendByte((byte) 48);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeFalse(buf);
    }

    @Override
    public Object getData() {
        return getFalseValue();
    }

}
