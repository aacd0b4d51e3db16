package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.HexCodec;

/**
 * Model of a field containing an unstructured binary data.
 */
public class RawField extends DataValue implements FieldValue {
	private BinaryValue rawValue;

	/**
	 * @param name
	 *            Field name
	 * @param value
	 *            Raw value to assign to the field
	 */
	RawField(String name, BinaryValue value) {
		super(name);
		rawValue = value;
	}

	/** @return Always SqlType.Raw */
	@Override
	public SqlType getValueType() {
		return SqlType.Raw;
	}

	/**
	 * @return Provides access to the object storing bytes of data.
	 */
	public BinaryValue getRawValue() {
		return rawValue;
	}

	/**
	 * @see DataValue#appendTo(StringBuilder, boolean)
	 */
	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean withName) {
		// The name prefix is left out for an unnamed field, even when withName is true.
		if (withName && !CoreUtils.isEmpty(_name)) {
			appendNamePrefix(sb);
		}
		sb.append(rawValue);
		return sb;
	}

	/**
	 * Extends {@link DataValue#toString()}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The bytes are written as hex digits instead of relying on the BinaryValue's own text.
		sb.append(_name).append(":Raw:").append(HexCodec.encode(rawValue.getBytes()));
		return sb.toString();
	}

	/**
	 * This helper method can be used to write the specified data as if it was a
	 * field of Raw type to the specified stream.
	 *
	 * @param out
	 *            Stream to write data to
	 * @param raw
	 *            Raw data value to write
	 */
	public static final void writeRaw(ByteBuilder out, BinaryValue raw) {
		// The layout is the 'x' tag, the byte count as a long, then the bytes. The length comes
		// first so a reader knows where the field ends.
		out.appendByte(FieldValue.RAW_CODE);
		out.appendLong(raw.length());
		out.appendBytes(raw.getBytes());
	}

	/**
	 * @see FieldValue#writeTo(ByteBuilder)
	 */
	@Override
	public void writeTo(ByteBuilder out) {
		writeRaw(out, rawValue);
	}

	/**
	 * @return Return the underlying instance of BinaryValue.
	 */
	@Override
	public Object getData() {
		return getRawValue();
	}
}
