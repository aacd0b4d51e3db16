/*
 * Puts the XAResource calls in front of a delegate implementation. Each call locks the shared
 * connection, checks the Xid where one is given, and turns connection SQLExceptions into an
 * XAException that keeps the SQL message. The delegate's transactionControl value sets how the
 * connection is wrapped. Any positive value makes start open XA work and end close it. Only the
 * value 2 also wraps prepare, commit, rollback, forget and recover in their own begin/end pair.
 * recover keeps a scan flag between calls when the delegate supports recovery on the server.
 */
package com.ellefen.sforce.jdbcx.base;

import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class BaseXAResource implements XAResource
{
	static private String footprint = "$Revision$";

	private BaseXAImplementation delegate;
	protected BaseXAConnection connection;

	// Used to determine State of Recovery
	private boolean scanStarted;
	
	BaseXAResource(BaseXAConnection connection, BaseXAImplementation delegate) 
	{
		this.connection = connection;
		this.delegate = delegate;
		this.scanStarted = false;
	}

	public void start(Xid xid, int flags)
		throws javax.transaction.xa.XAException
	{
		// Every method here locks the same connection object, so XA calls made through resources
		// that share one connection never run at the same time.
		synchronized (connection)
		{ 
			try
			{
				checkXid(xid);

				try
				{
					// The connection enters XA work and is marked active before the delegate sees
					// the Xid, so the delegate always runs on a connection that is already
					// switched over.
					if ( delegate.transactionControl > 0 )
						connection.beginXAWork();

					connection.setXAActive(true);
				}
				catch ( SQLException e )
				{
					throw new XAException(e.getMessage());
				}

				delegate.start(xid, flags);
			} 
			catch (XAException e)
			{
				// Undoes the switch when checkXid or the delegate fails, even if only the Xid
				// check failed and nothing had been switched yet. A cleanup SQLException is
				// swallowed so the caller gets the first XAException.
				try
				{
					connection.setXAActive(false);

					if ( delegate.transactionControl > 0 )
						connection.endXAWork();
				}
				catch (SQLException ignored)
				{
				}

				throw e;
			}
		} 
	}

	public void end(Xid xid, int flags)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			checkXid(xid);

			// The delegate ends the branch first. If it throws, the connection stays marked active
			// and its XA work is not ended.
			delegate.end(xid, flags);

			try
			{
				connection.setXAActive(false);

				if ( delegate.transactionControl > 0 )
					connection.endXAWork();
			}
			catch (SQLException e)
			{
				throw new XAException(e.getMessage());
			}
		} 
	}

	public int prepare(Xid xid)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			checkXid(xid);

			try
			{
				// At level 2, each two-phase step gets its own begin/end pair on the connection,
				// apart from the start/end association.
				if ( delegate.transactionControl == 2 )
					connection.beginXAWork();

				int result = delegate.prepare(xid);

				if ( delegate.transactionControl == 2 )
					connection.endXAWork();

				return result;
			}
			catch (SQLException e) 
			{
				throw new XAException(e.getMessage());
			}
		} 
	}

	public void commit(Xid xid, boolean onePhase)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			checkXid(xid);

			try
			{
				if ( delegate.transactionControl == 2 )
					connection.beginXAWork();

				delegate.commit(xid, onePhase);

				if ( delegate.transactionControl == 2 )
					connection.endXAWork();
			}
			catch (SQLException e) 
			{
				throw new XAException(e.getMessage());
			}
		} 
	}

	public void rollback(Xid xid)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection) 
		{
			checkXid(xid);

			try
			{
				if ( delegate.transactionControl == 2 )
					connection.beginXAWork();

				delegate.rollback(xid);

				if ( delegate.transactionControl == 2 )
					connection.endXAWork();
			}
			catch (SQLException e) 
			{
				throw new XAException(e.getMessage());
			}
		} 
	}

	public void forget(Xid xid)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			checkXid(xid);

			try
			{
				if ( delegate.transactionControl == 2 )
					connection.beginXAWork();

				delegate.forget(xid);

				if ( delegate.transactionControl == 2 )
					connection.endXAWork();
			}
			catch (SQLException e) 
			{
				throw new XAException(e.getMessage());
			}
		} 
	}

	public Xid[] recover(int flags)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			try
			{
				if ( delegate.transactionControl == 2 )
					connection.beginXAWork();

				// Check to see If Server Supports XA Recovery on Server
				if ( delegate.supportsRecovery() )
				{
					// A new scan: TMSTARTRSCAN alone or with TMENDRSCAN clears the flag and asks
					// the delegate. If TMENDRSCAN is also set, the flag is raised at once, so a
					// later continuation call is refused.
					if ( flags == TMSTARTRSCAN || flags == (TMSTARTRSCAN | TMENDRSCAN) )
					{
						scanStarted = false;

						Xid[] result = delegate.recover(flags);

						// If End of a Scan. Set Variable To True
						if ((flags & TMENDRSCAN) != 0)
							scanStarted = true;

						if ( delegate.transactionControl == 2 )
							connection.endXAWork();

						return result;
					}
					else if ( flags == TMENDRSCAN || flags == TMNOFLAGS)
					{
						// A continuation call (TMNOFLAGS or TMENDRSCAN) returns an empty array the
						// first time and raises the flag. Example: TMSTARTRSCAN returns results
						// with the flag false, TMNOFLAGS then gives an empty array, and TMENDRSCAN
						// then throws XAER_INVAL.
						if (scanStarted)
							throw new XAException(XAException.XAER_INVAL);
						else
						{
							// Scan not yet completed. Return Empty Array
							Xid[] result = new Xid[0];

							// Set Scan Started to True and Return Empty Array
							scanStarted = true;

							if ( delegate.transactionControl == 2 )
								connection.endXAWork();

							return result;
						}
					}
				}
				else 
				{
					// Without server recovery, the same four flag values go straight to the
					// delegate and the scan flag is neither read nor changed.
					if (flags == TMSTARTRSCAN || flags == (TMSTARTRSCAN | TMENDRSCAN) || 
											  flags == TMNOFLAGS	|| flags == TMENDRSCAN)
					{
						Xid[] result = delegate.recover(flags);

						if ( delegate.transactionControl == 2 )
							connection.endXAWork();

						return result;
					}
				}

				// Only flag values that no branch accepted reach here. XA work is closed and then
				// XAER_INVAL is thrown below the lock.
				if ( delegate.transactionControl == 2 )
					connection.endXAWork();
			}
			catch (SQLException e) 
			{
				throw new XAException(e.getMessage());
			}
		} 

		// If the flags specified are invalid or the State of RM is incorrect, throw XAER Exception
		throw new XAException(XAException.XAER_INVAL);
	}

	public boolean setTransactionTimeout(int sec)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			return delegate.setTransactionTimeout(sec);
		}
	}

	public int getTransactionTimeout()
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			return delegate.getTransactionTimeout();
		}
	}

	public boolean isSameRM(XAResource resource)
		throws javax.transaction.xa.XAException
	{
		synchronized (connection)
		{
			try
			{
				// A resource of any other class fails the cast, and that counts as a different
				// resource manager. The answer comes from comparing the two delegates, not the
				// connections.
				BaseXAResource other = (BaseXAResource)resource;
				return delegate.isSameResourceManager(other.delegate);
			}
			catch (ClassCastException ignored)
			{
				return false;
			}
		} 
	}

	/**
	 * Rejects a null Xid, and any global id or branch qualifier that is null, empty, or longer
	 * than the Xid limits (64 bytes each). For example, a 65-byte global id gives XAER_INVAL.
	 */
	private void checkXid(Xid xid) throws XAException
	{
		if ( xid == null )
			throw new XAException(XAException.XAER_INVAL);

		{
			byte[] globalId = xid.getGlobalTransactionId();

			if ( globalId == null || globalId.length == 0 || globalId.length > Xid.MAXGTRIDSIZE )
				throw new XAException(XAException.XAER_INVAL);
		}

		{
			byte[] branchId = xid.getBranchQualifier();

			if ( branchId == null || branchId.length == 0 || branchId.length > Xid.MAXBQUALSIZE )
				throw new XAException(XAException.XAER_INVAL);
		}
	}
}
