/*
 * Holds a table definition's columns for DDL such as createTable, kept in an IndexedMap so each
 * column can be reached by name or by position. The position is the order in which add was called,
 * and getColumnNumber returns that same position. Lookups by name are exact unless findColumn is
 * asked to ignore case.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.metadata.MetaTableBase;
import com.ellefen.sforce.phoenix.api.parser.ParseMarker;
import com.ellefen.sforce.phoenix.sql.NameFactory;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.lib.IndexedMap;

public abstract class TableDefinition extends MetaTableBase {
	static String footprint = "$Revision$";
	
	/** A type constant used to set the table type to MEMORY */
	public static final int TYPE_MEMORY = 1;

	  /** 
	   * A type constant used to set the table type to CACHED.
	   */
	  public static final int TYPE_CACHED = 2;

	  /** 
	   * A type constant used to set the table type to TEXT.
	   */
	  public static final int TYPE_TEXT = 3;
	  
	
	private NameFactory.SchemaObject hsqlName;

	/**
	 * Column position here is the index that getColumn(int) and getColumnNumber use.
	 */
	private final IndexedMap columns = new IndexedMap();
	
	public void setHsqlName(NameFactory.SchemaObject name) {
		hsqlName = name;
	}
	
	public NameFactory.SchemaObject getHsqlName() {
		return hsqlName;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public ColumnDefinition getColumn(int index) {
		return (ColumnDefinition) columns.get(index);
	}
	
	public ColumnDefinition getColumn(String name) {
		return (ColumnDefinition) columns.get(name);
	}

	public void add(ColumnDefinition col)
	{
		// Keyed by the column's own name, so later lookups must use that exact spelling.
		columns.put(col.getName(), col);
	}
	

  @Override
  public int getColumnNumber(String columnName) throws SqlException
  {
    int idx = this.columns.getIndex(columnName);

    // A missing name raises error 421 carrying the name, rather than returning -1.
    if (idx == -1) {
      throw ErrorFactory.error(421, columnName);
    }

    return idx;
  }
  
  public ColumnDefinition findColumn(String name, boolean ignoreCase)
  {
    int idx = this.columns.getIndex(name);
    // The exact lookup runs first. Only on a miss is a linear, case-insensitive scan made, which
    // returns the first match or null.
    if ((idx == -1) && (ignoreCase))
    {
      for (int i = 0; i < this.columns.size(); i++)
      {
        ColumnDefinition col = (ColumnDefinition) this.columns.get(i);
        if ((name.equalsIgnoreCase(col.getName()))) {
          return col;
        }
      }
      return null;
    }
    return (ColumnDefinition) this.columns.get(idx);
  }
  
  /**
   * Always raises error 9073 here.
   */
  public void parseNative(AbstractRestSession restSession, ParseMarker parseMarker) throws SqlException {
	  throw ErrorFactory.error(9073); 
  }  

}
