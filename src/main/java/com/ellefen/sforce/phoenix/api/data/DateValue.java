package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.time.LocalDate;

/**
 * A date, held as the timestamp of its midnight; its JSON text is the quoted yyyy-MM-dd.
 */
public class DateValue extends DataValue implements FieldValue<IntervalValue> {

    private final IntervalValue data;

    DateValue(String name, IntervalValue data) {
        super(name);
        this.data = data;
    }

    @Override
    public SqlType getValueType() {
        return SqlType.Date;
    }

    @Override
    public IntervalValue getData() {
        return data;
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append('"').append(dateText(data)).append('"');
        return buf;
    }

    /** yyyy-MM-dd of the value's day in UTC. */
    static String dateText(IntervalValue value) {
        return LocalDate.ofEpochDay(Math.floorDiv(value.getSeconds(), 86400L)).toString();
    }

    @Override
    public String toString() {
        return _name + ":Date:" + dateText(data);
    }

    /** Writes a date: the tag, then the seconds of the timestamp. */
    public static final void writeDate(ByteBuilder buf, IntervalValue value) {
        buf.appendByte(FieldValue.TAG_D);
        buf.appendLong(value.getSeconds());
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        writeDate(buf, data);
    }
}
