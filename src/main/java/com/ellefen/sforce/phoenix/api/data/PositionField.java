package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * An integer wrapper indicating that integer refers to a position of an element
 * within a list, or to a relevant ordinal.
 */
public class PositionField extends IntegerValue {
	/**
	 * @param name
	 *            Position field name
	 * @param position
	 *            Position of an element
	 */
	PositionField(String name, int position) {
		super(name, position);
	}

	/**
	 * @return Always returns the constant SqlType.Position
	 */
	@Override
	public SqlType getValueType() {
		return SqlType.Position;
	}

	@Override
	public String toString() {
		// The text reads name, "Position", then the integer; for example, a field "idx" holding 3
		// gives "idx:Position:3".
		return _name + ":Position:" + super.getInteger();
	}
}
