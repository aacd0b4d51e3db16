package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.sforcebase.WrapperSupport;

import java.sql.SQLException;

import javax.sql.StatementEventListener;

/**
 * Adds the JDBC 4.0 statement listener methods. Only the no-arg constructor exists, so init must
 * be called before use.
 */
public class SpyPooledConnection40 extends SpyPooledConnection
{
	private static String footprint = "$Revision: #1 $";

	public SpyPooledConnection40()
	{
		super();
	}
	
	/**
	 * Statement listeners are passed through unwrapped and untracked, and delegate exceptions are
	 * not converted.
	 */
	@Override
	public void addStatementEventListener(StatementEventListener e) {
	     logger.println("\n" + this + ".addStatementEventListener(StatementEventListener " + "listener)");
	     pooledConnection.addStatementEventListener(e);
	     logger.println("OK");
	}
	
    @Override
    public void removeStatementEventListener(StatementEventListener e) {
        logger.println("\n" + this + ".removeStatementEventListener(StatementEventListener " + "listener)");
        pooledConnection.removeStatementEventListener(e);
        logger.println("OK");
    }
    public boolean isWrapperForClass(java.lang.Class<?> iface)
    {
    	boolean b = WrapperSupport.isWrapperFor(iface,this);
    	return b;
    }

    public <T> T unwrapClass(java.lang.Class<T> iface)  throws SQLException
    {
    	Object o = WrapperSupport.unwrap(iface,this);
    	// A null result from WrapperSupport becomes a SQLException naming the requested class.
    	if(o == null)
    		throw new SQLException("Cannot unwrap object to class "+iface.getCanonicalName());
    	else
    		return (T)o;
    }

}
