package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.sql.types.BitString;

/**
 * Field wrapping a particular value
 *
 * @param <T>
 *            Type of the value (depending of the exact SqlType involved).
 */
public class ValueField<T> extends DataValue implements FieldValue<T> {
	private SqlType valueType;
	private T data;

	ValueField(String name, SqlType valueType, T data) {
		super(name);
		this.data = data;
		this.valueType = valueType;
	}

	/** @return Returns the value type */
	@Override
	public SqlType getValueType() {
		return valueType;
	}

	/**
	 * Get the value that will be written to the binary representation of the
	 * field
	 *
	 * @return Wrapped value
	 *
	 * @see FieldValue
	 */
	@Override
	public T getData() {
		return data;
	}

	/**
	 * A string appender making a conversion of the raw value to a human
	 * readable format.<br/>
	 * For a null value, the string is <code>null</code> (without
	 * quotes).<br/>
	 * Binary values are written as encoded quoted strings, character values
	 * are quoted.
	 *
	 * @see DataValue#appendTo(StringBuilder, boolean)
	 */
	@Override
	public StringBuilder appendTo(StringBuilder sb, boolean withName) {
		if (withName) {
			appendNamePrefix(sb);
		}
		// A null value prints as bare null before any cast by type character is tried.
		if (data == null) {
			sb.append("null");
			return sb;
		}
		// 'x' data must be a BitString and is written as a quoted Base64 string. 'c' values go
		// through appendQuoted, and all other types print their toString unquoted.
		switch (valueType.getTypeChar()) {
		case 'x':
			byte[] value = ((BitString) data).getBytes();
			sb.append('"').append(Base64Text.encode(value)).append('"');
			break;
		case 'c':
			appendQuoted(sb, data.toString());
			break;
		default:
			sb.append(data.toString());

		}
		return sb;
	}

	/**
	 * Extends {@link DataValue#toString()}
	 */
	@Override
	public String toString() {
		// The debug form is name, type name, then the value in guillemets; for example,
		// "n:Integer:«5»". A null value shows as «null».
		return _name + ":" + valueType.name() + ":«" + data + '»';
	}

	/**
	 * @see FieldValue#writeTo(ByteBuilder)
	 */
	@Override
	public void writeTo(ByteBuilder out) {
		throw new UnsupportedOperationException("serialize");
	}
}
