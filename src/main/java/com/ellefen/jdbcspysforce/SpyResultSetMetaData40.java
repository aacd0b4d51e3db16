/*
 * Adds the JDBC 4.0 wrapper methods to SpyResultSetMetaData by delegating to WrapperSupport.
 * unwrap turns a null result into an SQLException that names the requested class.
 */
package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.base.WrapperSupport;

import java.sql.SQLException;

public class SpyResultSetMetaData40 extends SpyResultSetMetaData {
	private static String footprint = "$Revision: #1 $";

	public SpyResultSetMetaData40() {
		super();
	}

	@Override
	public boolean isWrapperFor(java.lang.Class<?> iface) {
		return WrapperSupport.isWrapperFor(iface, this);
	}

	@Override
	public <T> T unwrap(java.lang.Class<T> iface) throws SQLException {
		Object o = WrapperSupport.unwrap(iface, this);
		if (o == null)
			throw new SQLException("Cannot unwrap object to class "
					+ iface.getCanonicalName());
		else
			return (T) o;
	}
	
	
}
