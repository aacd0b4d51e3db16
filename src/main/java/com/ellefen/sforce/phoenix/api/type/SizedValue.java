package com.ellefen.sforce.phoenix.api.type;

/** A value that carries a precision.
 */
public interface SizedValue extends FractionalTime
{
	/**
	 * Seconds since midnight, carried alongside the FractionalTime parts.
	 */
	int getSeconds();
}
