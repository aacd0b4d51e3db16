package com.ellefen.sforce.phoenix.api.type;

public interface IntervalValue extends FractionalTime
{
	/**
	 * getDisplayString gives descriptive text, separate from this numeric value.
	 */
	long getSeconds();

	/** Return a descriptive value describing the interval.
	 */
	public String getDisplayString()
	;

}
