package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class defines a schema object. A schema is simply a grouping of tables.
 * Two or more schemas can have tables with the same name.
 */
public class Schema extends MetadataElement {
	static String footprint = "$Revision$";
	final DatabaseMetadata database;
	final MetaPackage metaPackage;
	private MetaTable[] tables;
	private HashMap<String, MetaTable> tableMap;
	private Routine[] routines;
	private HashMap<String, Routine> routineMap;
	boolean isDefault;
	boolean loaded;

	/**
	 * setTables must be called before any table accessor; until then tables and tableMap are null.
	 */
	public Schema(DatabaseMetadata database, MetaPackage pkg, boolean isDefaultSchema) {
		this.database = database;
		this.metaPackage = pkg;
		isDefault = isDefaultSchema;
	}

	public void setLoaded(boolean isLoaded) {
		loaded = isLoaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Sets the list of meta tables for the schema
	 * 
	 * @param list
	 *            the list of tables
	 */
	public void setTables(ArrayList<MetaTable> list) {
		int i = list.size();
		// The map gets 30 slots of headroom over the list size. With duplicate table names the
		// later one wins in the map, while the array keeps both.
		tableMap = new HashMap<String, MetaTable>(i + 30);
		tables = new MetaTable[i];
		list.toArray(tables);
		for (i = 0; i < tables.length; ++i) {
			MetaTable table = tables[i];
			tableMap.put(table.getName(), table);
		}
	}

	/**
	 * Returns the database objects contains the schema
	 * 
	 * @return the database
	 */
	public DatabaseMetadata getDatabase() {
		return database;
	}

	/**
	 * Returns the number of tables contained in the schema
	 * 
	 * @return number of tables contained in the schema
	 */
	public int getTableCount() {
		return tables.length;
	}

	/**
	 * Returns a table by positional index.
	 * 
	 * @param position
	 *            position in the list of tables
	 * @return the specified MetaTable
	 */
	public MetaTable getTable(int position) {
		return tables[position];
	}

	/**
	 * Returns a table by name
	 * 
	 * @param tableName
	 *            table name
	 * @return the MetaTable
	 */
	public MetaTable getTableByName(String tableName) {
		return tableMap.get(tableName);
	}

	/**
	 * Returns a list of all tables for the schema
	 * 
	 * @return the list of tables for the schema
	 */
	public MetaTable[] getTables() {
		// Returns the internal array, so changes by the caller alter this schema.
		return tables;
	}

	public void setRoutines(List<Routine> list) {
		int i = list.size();
		routineMap = new HashMap<String, Routine>(i + 30);
		routines = new Routine[i];
		list.toArray(routines);
		for (i = 0; i < routines.length; ++i) {
			Routine routine = routines[i];
			routineMap.put(routine.getName(), routine);
		}
	}

	/**
	 * Returns the number of routines
	 * 
	 * @return the number of routines
	 */
	public int getRoutineCount() {
		// Routines are loaded lazily on first access.
		if (routines == null)
			loadRoutines();
		return routines.length;
	}

	/**
	 * Returns the specified routine by position
	 * 
	 * @param position
	 *            the position of the routine in the list
	 * @return the routine
	 */
	public Routine getRoutine(int position) {
		if (routines == null)
			loadRoutines();
		return routines[position];
	}

	/**
	 * Returns the specified routine by name
	 * 
	 * @param routineName
	 *            the name of the routine
	 * @return the routine
	 */
	public Routine getRoutineByName(String routineName) {
		if (routines == null)
			loadRoutines();
		return routineMap.get(routineName);
	}

	private Runnable loader;

	public void setLoader(Runnable r) {
		loader = r;
	}

	/**
	 * The loader is cleared before it runs, so it runs at most once, even if it calls back into
	 * this schema. If it sets no routines, an empty array stops later retries.
	 */
	private void loadRoutines() {
		if (loader != null) {
			Runnable r = loader;
			loader = null;
			r.run();
		}
		if (routines == null) {
			routines = new Routine[0];
			routineMap = new HashMap<String, Routine>();
		}
	}

	/**
	 * Returns the package associated with this schema
	 * 
	 * @return the package associated with this schema
	 */
	public MetaPackage getPackage() {
		return metaPackage;
	}

	/**
	 * Returns true if this is the default schema for the datasource.
	 * 
	 * @return true if this is the default schema for the datasource.
	 */
	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean newIsDefault) {
		isDefault = newIsDefault;
	}

	public String toString() {
		// Example: a schema Sales in package Main prints as "Sales (Main)".
		return name + " (" + metaPackage.name + ')';
	}

}
