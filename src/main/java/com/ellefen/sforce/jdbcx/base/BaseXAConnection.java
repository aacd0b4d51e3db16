package com.ellefen.sforce.jdbcx.base;

import java.sql.SQLException;

/**
 * The connection of a driver's XA data source that a BaseXAResource works on: it is told when a branch of a
 * global transaction is active on it (so that the application's own commit and rollback are refused), and it
 * brackets the XA verbs that its BaseXAImplementation's transactionControl asks for with XA work.
 */
public abstract class BaseXAConnection
{
	static String footprint = "$Revision$";

	public abstract void setXAActive(boolean active) throws SQLException;

	public abstract void beginXAWork() throws SQLException;

	public abstract void endXAWork() throws SQLException;
}
