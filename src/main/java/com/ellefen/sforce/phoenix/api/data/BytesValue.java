package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A value of one of the binary SQL types (Binary, VarBinary, LongVarBinary, Blob, Bit); its JSON
 * text is the quoted Base64 of its bytes.
 */
public class BytesValue extends DataValue implements FieldValue<BinaryValue> {

    private final SqlType valueType;
    private final BinaryValue data;

    BytesValue(String name, SqlType valueType, BinaryValue data) {
        super(name);
        this.valueType = valueType;
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return valueType;
    }

    @Override
    public BinaryValue getData() {
        return data;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append('"').append(Base64Text.encode(data.getBytes())).append('"');
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":" + valueType.name() + ":" + Base64Text.encode(data.getBytes());
    }

    /** Writes binary content as RawField writes raw data. */
    public static final void writeContent(ByteBuilder buf, BinaryValue value) {
        RawField.writeRaw(buf, value);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeContent(buf, data);
    }
}
