/*
 * Carries the columns of one getTypeInfo row as public fields that a driver fills in directly.
 */
package com.ellefen.jdbc.base;

/**
 * A row of getTypeInfo as a driver builds it in Java.
 */
public class TypeInfo
{
	static String footprint = "$Revision$";

	/**
	 * Every field is boxed, so each one stays null until a driver sets it.
	 */
	public String typeName;
	public Short dataType;
	public Integer precision;
	public String literalPrefix;
	public String literalSuffix;
	public String createParams;
	public Short nullable;
	public Boolean caseSensitive;
	public Short searchable;
	public Boolean unsignedAttribute;
	public Boolean fixedPrecScale;
	public Boolean autoIncrement;
	public String localTypeName;
	public Short minimumScale;
	public Short maximumScale;
	public Integer numPrecRadix;
}
