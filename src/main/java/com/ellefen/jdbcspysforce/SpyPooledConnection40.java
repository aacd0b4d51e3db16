package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.base.WrapperSupport;

import java.sql.SQLException;

/**
 * Adds the JDBC 4.0 wrapper checks. Only the no-arg constructor exists, so init must be called
 * before use.
 */
public class SpyPooledConnection40 extends SpyPooledConnection
{
	private static String footprint = "$Revision: #1 $";

	public SpyPooledConnection40()
	{
		super();
	}
	
    public boolean isWrapperForClass(java.lang.Class<?> iface)
    {
    	return WrapperSupport.isWrapperFor(iface,this);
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
