package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A fixed sequence of values of their own types, addressed by position.
 */
public class TupleValue extends CompositeValue {

    public TupleValue(String name) {
        super(name);
    }

    @Override
    public SqlType getValueType() {
        return SqlType.Tuple;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(_name).append(":Tuple:(");
        boolean first = true;
        for (DataValue value : elements) {
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }
            sb.append(value == null ? "Null" : value.toString());
        }
        sb.append(')');
        return sb.toString();
    }

    /** The tag, the element count, then each element; an empty slot as a null marker. */
    @Override
    public void writeTo(ByteBuilder out) {
        out.appendByte(FieldValue.TAG_T_UPPER);
        out.appendInt(elements.size());
        for (DataValue value : elements) {
            if (value == null) {
                NullValue.writeNullMarker(out);
            } else {
                value.writeTo(out);
            }
        }
    }
}
