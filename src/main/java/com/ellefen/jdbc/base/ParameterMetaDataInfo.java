package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.SessionContext;

import java.sql.ParameterMetaData;
import java.sql.Types;

/**
 * What is known of one parameter: its server type (typeOid and typeName), its JDBC type and sizes, its mode
 * (ParameterMetaData.parameterModeIn...), the session whose encoding its text uses, and the typeCategory of
 * BaseValue.typeCategory.
 */
public class ParameterMetaDataInfo
{
	static String footprint = "$Revision$";

	public int typeOid;
	public int jdbcType = Types.OTHER;
	public int precision;
	public int scale;
	public String typeName = "";
	public boolean caseSensitive;
	public SessionContext context;
	public int mode = ParameterMetaData.parameterModeIn;
	public int nullable = ParameterMetaData.parameterNullableUnknown;
	public int columnSize;
	public int typeCategory;
	/** The Java class of the parameter's values, null to derive it from the type. */
	public String className;
	/** Whether the parameter's numbers are signed, null to derive it from the type. */
	public Boolean signed;

	/**
	 * Sets the JDBC type, and the typeCategory it falls in.
	 */
	public void setType(int jdbcType)
	{
		this.jdbcType = jdbcType;
		this.typeCategory = BaseValue.typeCategory(jdbcType);
	}
}
