/*
 * Declares the internal connection operations used inside the driver; each operation can report
 * failure with SQLException.
 */
package com.ellefen.jdbc.base;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.sql.Connection;
import java.sql.SQLException;

public interface BaseConnectionInternal {

    /**
     * Like every interface field, footprint is implicitly public, static and final.
     */
    final String footprint = "$Revision$";

	public Connection getConnection() throws SQLException;
	public DDBulkLoad createBulkLoadObject() throws SQLException;
	public int[] getColumnTypeCodes() throws SQLException;
    public void setD2CClientTimeZone(String userTimeZone) throws SQLException;
}
