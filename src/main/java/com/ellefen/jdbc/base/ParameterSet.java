package com.ellefen.jdbc.base;

/**
 * The parameters of one execution: the values set (inParameters), the output parameters registered
 * (outParameters), and what the server described of each (parameterInfos). Indexes count from 0.
 */
public class ParameterSet
{
	static String footprint = "$Revision$";

	public ParameterValue[] inParameters;
	public ParameterValue[] outParameters;
	public ParameterMetaDataInfo[] parameterInfos;

	public ParameterSet(int count)
	{
		inParameters = new ParameterValue[count];
		outParameters = new ParameterValue[count];
		parameterInfos = new ParameterMetaDataInfo[count];
	}

	public int getParameterCount()
	{
		return inParameters.length;
	}

	public ParameterMetaDataInfo getParameterInfo(int index)
	{
		return parameterInfos[index];
	}

	public void setParameterInfo(int index, ParameterMetaDataInfo info)
	{
		parameterInfos[index] = info;
	}

	/**
	 * A set for the batch with the same values and descriptions; the next values set go into this one.
	 */
	public ParameterSet copyForBatch()
	{
		ParameterSet c = new ParameterSet(0);
		c.inParameters = inParameters.clone();
		c.outParameters = outParameters.clone();
		c.parameterInfos = parameterInfos;
		return c;
	}
}
