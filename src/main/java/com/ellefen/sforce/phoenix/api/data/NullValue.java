/*
 * Represents SQL null in the data tree: it carries no data, prints as null, and serializes as a
 * single marker byte. The public writeNullMarker also lets containers such as MapValue encode a
 * missing child the same way.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * FieldValue type denoting a 'Null' value.
 */
public class NullValue extends DataValue implements FieldValue<Object> {

    NullValue(String name) { super(name); }

    @Override
    public SqlType getValueType() { return SqlType.Null; }

    @Override
    public Object getData() { return null; }

    @Override
    public StringBuilder appendTo(StringBuilder sb, boolean addTopLevelColumnName) {
        if (addTopLevelColumnName) {
            appendNamePrefix(sb);
        }
        sb.append("null");
        return sb;
    }

    @Override
    public String toString() { return _name + ":" + "Null" + ":" + "null"; }

    public static final void writeNullMarker(ByteBuilder be) {
        be.appendByte((byte) 63);
    }

    @Override
    public final void writeTo(ByteBuilder be) {
        writeNullMarker(be);
    }
}
