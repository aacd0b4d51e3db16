/*
 * Models a field of Set type: it reports SqlType.Set, prints its elements between angle brackets
 * and serializes them as the 'S' tag, an int count, then each element in order.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * Model of a field of Set SQL type.
 */
public class SetField extends CompositeValue {
	public SetField(String name) {
		super(name);
	}

	@Override
	public SqlType getValueType() {
		return SqlType.Set;
	}

	/**
	 * Extends {@link ContainerNode#toString()}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_name).append(":Set:<");
		boolean first = true;
		for (DataValue f : getElements()) {
			if (first) {
				first = false;
			} else {
				sb.append(',');
			}
			sb.append(f.toString());
		}
		sb.append('>');
		return sb.toString();
	}

	/**
	 * @see ContainerNode#writeTo(ByteBuilder)
	 */
	@Override
	public void writeTo(ByteBuilder out) {
		out.appendByte(FieldValue.SET_CODE);
		// The count precedes the elements; each null element is written as a null marker instead
		// of being skipped.
		out.appendInt(size());
		for (DataValue f : getElements()) {
			if (f == null) {
				NullValue.writeNullMarker(out);
			} else {
				f.writeTo(out);
			}
		}
	}

}
