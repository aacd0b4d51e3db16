package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.sql.RemoteTable;
import com.ellefen.sforce.phoenix.sql.Session;

/**
 * The table a query block reads for: which of its columns are wanted, the filter pushed down to the
 * data source, and where the rows read are put. Column arrays and rows are in the order of the
 * table's MetaTable columns.
 */
public interface ScanSource {
	String footprint = "$Revision$";

	RemoteTable getTableInfo();

	/**
	 * Non-null when this source reads the named table; a null schema matches any schema.
	 */
	Object getHint(String schemaName, String tableName);

	/**
	 * One flag per column of the table: true for the columns the statement reads. Key columns are
	 * read whatever their flag.
	 */
	boolean[] getSelectedColumns();

	/**
	 * One flag per column of the table: true for the columns a joined block uses.
	 */
	boolean[] getReferencedColumns();

	/**
	 * The filter to push down to the data source, or null to read every row.
	 */
	QueryNode getQueryExpression();

	boolean isOuterJoin();

	/**
	 * Start of a load: the rows held so far go.
	 */
	void buildIndex(Session session);

	/**
	 * Adds one row read from the data source; with checkDuplicate a row whose key is held already
	 * is dropped.
	 */
	void insertRow(Session session, Object[] row, boolean checkDuplicate);

	/**
	 * Every row is loaded.
	 */
	void markMaterialized(Session session);

	/**
	 * Keeps the rows inserted so far.
	 */
	void commit();
}
