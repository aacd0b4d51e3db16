/*
 * Procedure parameter holding a name and SQL type; it offers no choices, so the count is zero and
 * lookups return null.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.metadata.DataType;

class SfMetaProcedureParameter extends DataType
{
	SfMetaProcedureParameter(String name, int sqlType)
	{
		setName(name);
		this.sqlType = sqlType;
	}

	public String getChoice(int n)
	{
		return null;
	}

	public int getChoiceCount()
	{
		return 0;
	}
}
