package com.ellefen.sforce.jdbcx.base;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

/**
 * A driver's XA verbs, which BaseXAResource checks and locks around. transactionControl says which verbs need
 * the connection's XA work around them: 0 none, 1 start and end, 2 all.
 */
public abstract class BaseXAImplementation
{
	static String footprint = "$Revision$";

	protected int transactionControl;

	public abstract void start(Xid xid, int flags) throws XAException;

	public abstract void end(Xid xid, int flags) throws XAException;

	public abstract int prepare(Xid xid) throws XAException;

	public abstract void commit(Xid xid, boolean onePhase) throws XAException;

	public abstract void rollback(Xid xid) throws XAException;

	public abstract void forget(Xid xid) throws XAException;

	public abstract boolean supportsRecovery();

	public abstract Xid[] recover(int flags) throws XAException;

	public abstract boolean setTransactionTimeout(int seconds) throws XAException;

	public abstract int getTransactionTimeout() throws XAException;

	public abstract boolean isSameResourceManager(BaseXAImplementation other) throws XAException;
}
