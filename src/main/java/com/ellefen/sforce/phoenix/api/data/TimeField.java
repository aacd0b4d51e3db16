package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SizedValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * Model of a field of time sql type.
 */
public class TimeField extends DataValue implements FieldValue {
	private SizedValue timeValue;

	/**
	 * @param name
	 *            Field name
	 * @param timeValue
	 *            Value of the time field
	 */
	TimeField(String name, SizedValue timeValue) {
		super(name);
		this.timeValue = timeValue;
	}

	/** @return Always returns the constant SqlType.Time */
	@Override
	public SqlType getValueType() {
		return SqlType.Time;
	}

	/** @return The time value */
	public SizedValue getTimeValue() {
		return timeValue;
	}

	/**
	 * Extends {@link DataValue#appendTo(StringBuilder, boolean)}
	 *
	 * @return The builder with the quoted time appended.
	 */
	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean withName) {
		if (withName) {
			appendNamePrefix(sb);
		}
		// The time is quoted and written with its fractional part through toFractionString.
		sb.append('"').append(timeValue.toFractionString()).append('"');
		return sb;
	}

	/**
	 * Extends {@link DataValue#toString()}
	 */
	@Override
	public String toString() {
		return _name + ":Time:" + timeValue;
	}

	/**
	 * This helper method can be used to write the specified data as if it was a
	 * field of Time type to the specified stream.
	 *
	 * @param out
	 *            Stream to write data to
	 * @param time
	 *            Time data value to write
	 */
	public static final void writeTime(ByteBuilder out, SizedValue time) {
		// The layout is the 't' tag, then getSeconds and getNanos as two ints. This order must
		// match what reads the field back.
		out.appendByte(FieldValue.TAG_T);
		out.appendInt(time.getSeconds());
		out.appendInt(time.getNanos());

	}

	/**
	 * @see FieldValue#writeTo(ByteBuilder)
	 */
	@Override
	public void writeTo(ByteBuilder out) {
		writeTime(out, timeValue);
	}

	/**
	 * @return Returns the underlying instance of SizedValue.
	 */
	@Override
	public Object getData() {
		// The SizedValue itself is exposed, so callers comparing data compare SizedValue objects.
		return getTimeValue();
	}

}
