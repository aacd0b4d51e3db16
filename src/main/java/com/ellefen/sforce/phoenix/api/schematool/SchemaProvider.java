package com.ellefen.sforce.phoenix.api.schematool;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.metadata.SchemaInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * SchemaProvider is the interface used to retrieve schema definitions from a
 * given source.
 *
 */
public interface SchemaProvider {
	/**
	 * Interface fields are implicitly public static final, so every implementation of this
	 * interface shares this one constant.
	 */
	String footprint = "$Revision$";

	/**
	 * Return a SchemaCatalog from a given source. The SchemaCatalog provides the
	 * means to enumerate all SObjectTables in the catalog.
	 *
	 * @return The SchemaCatalog for the data source.
	 */
	SchemaCatalog getCatalog() throws ApiException;

	/**
	 * List all entities in the given schema source.
	 *
	 * @return A list of entity definitions in the schema source.
	 */
	ArrayList<SchemaInfo> listObjects() throws ApiException;

	/**
	 * For a given SObjectTable, list related tables.
	 *
	 * @param table
	 *            The reference table for locating its related tables.
	 * @return A list of tables related to this entity.
	 */
	ArrayList<SchemaToolTable> listRelations(SObjectTable table)
			throws ApiException;

	/**
	 * List the columns in a given table.
	 *
	 * @param table
	 *            The table for which to list its columns.
	 * @return A list of columns in the given table.
	 */
	ArrayList<SchemaNode> listColumns(SchemaToolTable table) throws ApiException;

	/**
	 * Locate a column from its table and column names.
	 *
	 * @param tableNativeName
	 *            The table name of the column.
	 * @param columnNativeName
	 *            The column name of the column itself.
	 * @return The SchemaNode object for the column or null if not found.
	 */
	SchemaNode findColumn(String tableNativeName, String columnNativeName)
			throws ApiException;

	/**
	 * Export the schema file from a list of SObjectTable.
	 *
	 * @param metadata
	 *            The native metadata.
	 * @param destination
	 *            The destination of the schema.
	 * @param tables
	 *            The tables to export.
	 * @throws ApiException
	 * @throws IOException
	 *             Possible IO error.
	 */
	void writeSchema(NativeMetaData metadata, String destination,
			ArrayList<SObjectTable> tables) throws ApiException, IOException;

	/**
	 * Obtain a list of all SObjectTables
	 *
	 * @return An ArrayList containing all SObjectTables.
	 */
	ArrayList<SObjectTable> listTables() throws ApiException;

	/**
	 * @return Whether table name filtering is enabled.
	 */
	boolean isFilterEnabled(boolean requery) throws ApiException;

	/**
	 * @return True if all identifiers should be rendered as upper-case.
	 */
	boolean useUpperCaseIdentifiers();
}
