package com.ellefen.jdbc.base;

import java.sql.ResultSetMetaData;
import java.sql.Types;

/**
 * What ResultSetMetaData tells of one result column. type is the JDBC type (java.sql.Types).
 */
public class ColumnInfo
{
	static String footprint = "$Revision$";

	public String name = "";
	public String label = "";
	public int type = Types.OTHER;
	public String typeName = "";
	public String className = "java.lang.Object";
	public int precision;
	public int scale;
	public int displaySize;
	public int nullability = ResultSetMetaData.columnNullableUnknown;
	public boolean autoIncrement;
	public boolean caseSensitive;
	public boolean signed;
	public boolean searchable = true;
	public boolean readOnly;
	public boolean writable = true;
	public String schemaName = "";
	public String tableName = "";
	public String catalogName = "";

	public ColumnInfo()
	{
	}

	public ColumnInfo(int type)
	{
		this.type = type;
	}

	/**
	 * The JDBC type of the column.
	 */
	public int getSqlType()
	{
		return type;
	}

	public int getScale()
	{
		return scale;
	}
}
