/*
 * Read-only description of a column or parameter type, exposed only through getters: JDBC
 * precision and scale, size, digits, a native type id, and boolean traits for nullability,
 * writability, signedness and content kind.
 */
package com.ellefen.sforce.phoenix.api.type;

/** Data that is constant used with fields/parameters of the column's type.
 */
public interface DataTypeInfo
{

	public int		getJDBCPrecision();

	public int		getJDBCScale();

	public int		getSize();

	public int		getDigits();

	public int		getNativeTypeId();

	public boolean	isArrayType();

	public boolean	isCaseSensitive();

	public boolean	isSearchable();

	public boolean	isCurrency();

	public boolean	isSigned();

	public boolean	isNullable();

	public boolean	isReadOnly();

	public boolean	isWritable();

	public boolean	isDefinitelyWritable();

	public boolean	isAutoIncrement();

	public boolean	isFixedSize();

	public boolean	isUnsigned();

	public boolean	isNumeric();

	public boolean	isTextual();

	public boolean	isBinary();

}
