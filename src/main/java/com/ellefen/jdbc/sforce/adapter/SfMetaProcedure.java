/*
 * Builds a routine whose name and parameter list are set at construction.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.metadata.Routine;

class SfMetaProcedure extends Routine
{
	SfMetaProcedure(String name, SfMetaProcedureParameter[] parms)
	{
		setName(name);
		setParameters(parms);
	}
}
