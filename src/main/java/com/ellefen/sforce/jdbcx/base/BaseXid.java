/*
 * A plain Xid holder. The constructor keeps the caller's arrays as they are and the getters return
 * those same references, so later changes by the caller show through. The no-argument form leaves
 * both arrays null, which BaseXAResource's Xid check rejects.
 */
package com.ellefen.sforce.jdbcx.base;

import javax.transaction.xa.Xid;

public class BaseXid implements Xid
{
	static private String footprint = "$Revision$";

	protected int    formatId;
	protected byte[] globalTransactionId;
	protected byte[] branchQualifier;

	//////////////////////////////////////////////////////////// Operations

	////////////////////////////////////////////////////////////// Creation

	public BaseXid()
	{
	}

	public BaseXid(int formatId, byte[] globalTransactionId, byte[] branchQualifier)
	{
		this.formatId = formatId;
		this.globalTransactionId = globalTransactionId;
		this.branchQualifier = branchQualifier;
	}

	public int getFormatId()
	{
		return formatId;
	}

	public byte[] getBranchQualifier()
	{
		return branchQualifier;
	}

	public byte[] getGlobalTransactionId()
	{
		return globalTransactionId;
	}

}
