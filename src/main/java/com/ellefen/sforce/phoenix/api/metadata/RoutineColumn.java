package com.ellefen.sforce.phoenix.api.metadata;

/**
 * A column of the result a routine (a report or a procedure) returns: its name, SQL type, length,
 * precision, scale and nullability, as for a routine parameter. A result column offers no list of
 * choices to pick a value from.
 */
public class RoutineColumn extends DataType {
	static String footprint = "$Revision$";

	@Override
	public int getChoiceCount() {
		return 0;
	}

	@Override
	public String getChoice(int ordinal) {
		throw new IndexOutOfBoundsException("Column " + name + " has no choices: " + ordinal);
	}
}
