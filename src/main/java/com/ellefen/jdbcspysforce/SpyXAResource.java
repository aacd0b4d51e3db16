/*
 * Each XAResource call is forwarded through the data source logger's trace, which receives this
 * spy, the method signature, a callback that performs the call on the wrapped resource, and the
 * argument texts. Each spy carries an instance number from SpyObject, which identifies it in
 * toString.
 */
package com.ellefen.jdbcspysforce;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * Logging wrapper around the XAResource of a SpyXAConnection. An XAException of the wrapped
 * resource is logged with its error code and thrown on unchanged.
 */
public class SpyXAResource implements XAResource
{
	private static String footprint = "$Revision: #1 $";

	private XAResource xaResource;
	private SpyLoggerForDataSource logger;

	/**
	 * Drawn from the shared "XAResource" sequence when the spy is built, and never changed
	 * afterwards.
	 */
	private int instanceId;

	public SpyXAResource(XAResource xaResource, SpyLoggerForDataSource logger)
	{
		this.xaResource = xaResource;
		this.logger = logger;
		instanceId = SpyObject.nextId("XAResource");
	}

	public void start(Xid xid, int flags) throws XAException
	{
		// The callback must return a value, so the void XA calls return null and their trace
		// result is discarded.
		logger.trace(this, "start(Xid xid, int flags)", () -> {
			xaResource.start(xid, flags);
			return null;
		}, "xid = " + xid, "flags = " + flags);
	}

	public void end(Xid xid, int flags) throws XAException
	{
		logger.trace(this, "end(Xid xid, int flags)", () -> {
			xaResource.end(xid, flags);
			return null;
		}, "xid = " + xid, "flags = " + flags);
	}

	public int prepare(Xid xid) throws XAException
	{
		return logger.trace(this, "prepare(Xid xid)", () -> xaResource.prepare(xid), "xid = " + xid);
	}

	public void commit(Xid xid, boolean onePhase) throws XAException
	{
		logger.trace(this, "commit(Xid xid, boolean onePhase)", () -> {
			xaResource.commit(xid, onePhase);
			return null;
		}, "xid = " + xid, "onePhase = " + onePhase);
	}

	public void rollback(Xid xid) throws XAException
	{
		logger.trace(this, "rollback(Xid xid)", () -> {
			xaResource.rollback(xid);
			return null;
		}, "xid = " + xid);
	}

	public void forget(Xid xid) throws XAException
	{
		logger.trace(this, "forget(Xid xid)", () -> {
			xaResource.forget(xid);
			return null;
		}, "xid = " + xid);
	}

	public Xid[] recover(int flag) throws XAException
	{
		// The Xid list is printed only after the call returns and only when it is non-null.
		Xid[] xids = logger.trace(this, "recover(int flag)", () -> xaResource.recover(flag), "flag = " + flag);
		if (xids != null)
			logger.println("xids = " + java.util.Arrays.toString(xids));
		return xids;
	}

	public boolean setTransactionTimeout(int seconds) throws XAException
	{
		return logger.trace(this, "setTransactionTimeout(int seconds)", () -> xaResource.setTransactionTimeout(seconds), "seconds = " + seconds);
	}

	public int getTransactionTimeout() throws XAException
	{
		return logger.trace(this, "getTransactionTimeout()", () -> xaResource.getTransactionTimeout());
	}

	/**
	 * Another spy resource is compared by the resource it wraps.
	 */
	public boolean isSameRM(XAResource other) throws XAException
	{
		// The spy is unwrapped before the call so that the wrapped resource compares against
		// another real resource, while the argument text still shows the spy that was passed in.
		XAResource target = other instanceof SpyXAResource ? ((SpyXAResource) other).xaResource : other;
		return logger.trace(this, "isSameRM(XAResource other)", () -> xaResource.isSameRM(target), "other = " + other);
	}

	@Override
	public String toString()
	{
		// A spy numbered 3 prints as "XAResource[3]".
		return "XAResource[" + instanceId + "]";
	}
}
