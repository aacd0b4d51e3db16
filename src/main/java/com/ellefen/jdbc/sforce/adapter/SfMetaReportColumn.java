package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.metadata.RoutineColumn;

/**
 * A report result column. Its SQL type and accessor are fixed from the type factory at
 * construction, matching the final native type id.
 */
class SfMetaReportColumn extends RoutineColumn
{
	static String footprint = "$Revision$";

	private final String actualName;				// Actual name from the server
	private String       displayName;				// Display name from the server
	private String       value = "";				// The value currently associated with this column, if any
	private final int     nativeTypeId;
	SfAccessor<?>        accessor;

	SfMetaReportColumn(String actualName, int nativeTypeId, SfTypeFactory typeFactory)
	{
		this.actualName = actualName;
		this.nativeTypeId = nativeTypeId;
		SfType sfType = typeFactory.getType(nativeTypeId);
		this.sqlType = sfType.getSqlType();
		this.accessor = (SfAccessor<?>) sfType.getAccessor();
	}

	int getNativeTypeId()
	{
		return nativeTypeId;
	}

	String getDisplayName()
	{
		return displayName;
	}

	void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * Appends the given name to the existing display name, if any.
	 */
	void appendDisplayName(String displayName)
	{
		// Concatenates without a separator: "A" then "B" gives "AB".
		if (this.displayName == null)
		{
			this.displayName = displayName;
		}
		else
		{
			this.displayName = this.displayName + displayName;
		}
	}

	void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	String getActualName()
	{
		return actualName;
	}

	void setDescription(String description)
	{
		this.description = description;
	}

	String getValue()
	{
		return value;
	}

	void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Expects a non-empty name, since the last character is read first. After NAME9 comes NAME91,
	 * then NAME92.
	 */
	static String fixDuplicateName(String name)
	{
		// Adds or extends a trailing number in a string, so you end up with something like:
		// NAME -> NAME1 -> NAME2 .. NAME9
		//
		// A name that already ends in 9 gets another '1' appended.
		//

		char c = name.charAt(name.length() - 1);
		if (!Character.isDigit(c))
		{
			return name + '1';
		}

		int val = Character.digit(c, 10);
		if (val == 9) return (name + '1');

		// Replace the last digit with the next one.
		val++;
		return (name.substring(0, name.length() - 1) + val);
	}

	public void setPrecision(Integer precision)
	{
		this.precision = precision;
	}

	public void setScale(Integer scale)
	{
		this.scale = scale;
	}

	public void setIsNullable(boolean isNullable)
	{
		this.nullable = isNullable;
	}

	public SfAccessor<?> getAccessor()
	{
		return accessor;
	}
}
