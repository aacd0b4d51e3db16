package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.ObjectList;

/**
 * The parameters of a prepared statement: the set being filled (currentSet) and the sets added to the batch.
 */
public class ParameterSets
{
	static String footprint = "$Revision$";

	public ParameterSet currentSet;
	public final ObjectList batch = new ObjectList();

	public ParameterSets(int count)
	{
		currentSet = new ParameterSet(count);
	}

	public int getSetCount()
	{
		return batch.size();
	}
}
