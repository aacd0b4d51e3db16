package com.ellefen.sforce.phoenix.api.schematool;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.SchemaInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * SchemaCatalog provides the client with the ability to enumerate the table
 * entries of a schema. It also provides the SchemaProvider it was loaded from.
 *
 * @see SchemaProvider
 *
 */
public class SchemaCatalog {
	static String footprint = "$Revision$";

	/**
	 * Null until loaded or supplied. isEmpty treats null as empty, but countAllFields, sortAll and
	 * the loop in findEntry need a non-null list.
	 */
	ArrayList<SObjectTable> entries;

	/**
	 * Static, so it is shared by all catalogs. getKeywordConflictSuffix reads null as "".
	 */
	public static String keywordConflictSuffix=null;
	
	SchemaProvider source; // Remember provider loaded by this catalog

	/**
	 * Create empty SchemaCatalog.
	 */
	public SchemaCatalog(SchemaProvider source) {
		this.source = source;
	}

	/**
	 * Construct a SchemaCatalog with the given entries.
	 */
	public SchemaCatalog(SchemaProvider source, ArrayList<SObjectTable> entries) {
		this.source = source;
		this.entries = entries;
	}

	/**
	 * Return the list of table entries belonging to this catalog.
	 */
	public ArrayList<SObjectTable> getEntries() {
		return entries;
	}

	public boolean isEmpty() {
		return null == entries || entries.isEmpty();
	}

	/**
	 * Load the entry list from the provider from which this catalog was built.
	 * Entries that fail to load are skipped.
	 */
	public void loadEntries() throws ApiException {
		ArrayList<SchemaInfo> tableDefns = source.listObjects();
		// If listObjects throws, entries is left unchanged. Otherwise it becomes non-null even for
		// a null or empty listing, so getOrLoadEntries does not reload.
		entries = new ArrayList<SObjectTable>();
		if (null != tableDefns && !tableDefns.isEmpty()) {
			boolean upper = source.useUpperCaseIdentifiers();
			for (int k = 0; k < tableDefns.size(); k++) {
				// Any failure while building one entry drops only that entry, and the rest keep
				// their provider order.
				try {
					SchemaInfo tabDef = tableDefns.get(k);
					SObjectTable entry = new SObjectTable(tabDef.getName(),
							source, upper);
					entry.initialize();
					entries.add(entry);
				} catch (Exception e) {
					// skip entries that cannot be loaded
				}
			}
		}
	}

	/**
	 * Return the table entries loading them if necessary.
	 */
	public ArrayList<SObjectTable> getOrLoadEntries() throws ApiException {
		if (null == entries)
			loadEntries();
		return entries;
	}

	/**
	 * Return the number of fields in this catalog.
	 */
	public int countAllFields() {
		int n = 0;
		for (SObjectTable entry : entries)
			n += entry.getTables().size();
		return n;
	}

	/**
	 * Sort entries and fields of each entry.
	 */
	public void sortAll() {
		// The sort uses SchemaElement.compareTo, which compares native or mapped names.
		Collections.sort(entries);
		for (SObjectTable entry : entries)
			Collections.sort(entry.getTables());
	}

	/**
	 * Return the fields of the given entry.
	 */
	public ArrayList<SchemaToolTable> getFieldsOf(SObjectTable entry) throws ApiException {
		return entry.getTables();
	}

	/**
	 * Return the columns of the given table.
	 */
	public ArrayList<SchemaNode> getChildrenOf(SchemaToolTable schemaToolTable)
			throws ApiException {
		return schemaToolTable.getNodes();
	}

	/**
	 * Find a table entry with the given native name.
	 */
	public SObjectTable findEntry(String nativeName) throws ApiException {
		getOrLoadEntries();
		// nativeName must be non-null. The first match wins.
		for (SObjectTable entry : entries)
			if (nativeName.equals(entry.getNativeName()))
				return entry;
		return null;
	}

	/**
	 * Set all entries queryable in this table.
	 */
	public void setAllQueryable(boolean queryable) {
		if (null != entries)
			for (SObjectTable entry : entries)
				entry.setQueryable(queryable);
	}

	/**
	 * Set all entries updateable in this table.
	 */
	public void setAllUpdateable(boolean updateable) {
		if (null != entries)
			for (SObjectTable entry : entries)
				entry.setUpdateable(updateable);
	}

	/**
	 * A null suffix is returned as "".
	 */
	public static String getKeywordConflictSuffix() {
		if(keywordConflictSuffix!=null)
			return keywordConflictSuffix;
		
		return "";
	}
}
