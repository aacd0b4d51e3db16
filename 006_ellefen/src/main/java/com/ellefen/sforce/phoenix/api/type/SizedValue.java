package com.ellefen.sforce.phoenix.api.type;

/** A value that carries a precision.
 */
public interface SizedValue extends FractionalTime
{
	/**
	 * The precision carried alongside the FractionalTime parts.
	 */
	int getPrecision2();
}
