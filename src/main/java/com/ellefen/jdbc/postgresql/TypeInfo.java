package com.ellefen.jdbc.postgresql;

/**
 * What a server type is in JDBC terms.
 */
public class TypeInfo
{
	static String footprint = "$Revision$";

	public int jdbcType;
	public String typeName;
	public int precision;
	public int scale;
	public int displaySize;
	public int nullability;
	public boolean signed;
	public boolean caseSensitive;
	public String className;
}
