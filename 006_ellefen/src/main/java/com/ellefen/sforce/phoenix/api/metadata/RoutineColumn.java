package com.ellefen.sforce.phoenix.api.metadata;

/**
 * A column of the result a routine (a report or a procedure) returns: its name, SQL type, length,
 * precision, scale and nullability, as for a routine parameter.
 */
public class RoutineColumn extends DataType {
	static String footprint = "$Revision$";
}
