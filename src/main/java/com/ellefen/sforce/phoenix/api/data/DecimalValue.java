package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.math.BigDecimal;

public class DecimalValue extends DataValue implements FieldValue<BigDecimal> {

    private BigDecimal data;

    DecimalValue(String name, BigDecimal data) {
        super(name);
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return SqlType.Decimal;
    }

    @Override
    public BigDecimal getData() {
        return data;
    }

    /** Plain notation, never an exponent: 1.5E+3 is written 1500. */
    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append(data.toPlainString());
        return buf;
    }

    @Override
    public String toString() {
        return _name + ":Decimal:" + data.toPlainString();
    }

    /**
     * Writes a decimal: the tag, the length of its plain text, then the text. Equal numbers of
     * another scale (1.0 and 1.00) write differently.
     */
    public static final void writeDecimal(ByteBuilder buf, BigDecimal value) {
        String text = value.toPlainString();
        buf.appendByte(FieldValue.TAG_N);
        buf.appendInt(text.length());
        buf.appendText(text);
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeDecimal(buf, data);
    }
}
