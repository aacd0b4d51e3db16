package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A structured value with named fields (a JSON object). It has the shape of a row, so paths are
 * assigned and removed in it as in a row.
 */
public class UdtValue extends RowField {

    public UdtValue(String name) {
        super(name);
    }

    @Override
    public SqlType getValueType() {
        return SqlType.UDT;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(_name).append(":UDT:{");
        boolean first = true;
        for (DataValue f : children.values()) {
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }
            sb.append(f == null ? "null" : f.toString());
        }
        sb.append('}');
        return sb.toString();
    }

    /** The UDT tag, then the fields as a row writes them. */
    @Override
    public void writeTo(ByteBuilder out) {
        out.appendByte(FieldValue.TAG_U_UPPER);
        out.appendInt(children.size());
        for (DataValue f : children.values()) {
            out.appendInt(f._name.length());
            out.appendText(f._name);
            f.writeTo(out);
        }
    }
}
