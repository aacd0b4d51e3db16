/*
 * Holds either a column's metadata or a bare column name, together with a boolean flag, in final
 * fields. Each public constructor passes null for whichever of the two it does not take. copy
 * builds a new key that shares the same column reference and name, and clone returns that copy
 * without throwing.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;

public class ColumnKey {

    private final ColumnMetadata column;
    private final String name;
    private final boolean flag;
    
    public ColumnKey(ColumnMetadata column, boolean flag) {
    	this (column, null, flag);
    }
    
    public ColumnKey(String name, boolean flag) {
    	this (null, name, flag);
    }
    
    private ColumnKey(ColumnMetadata column, String name, boolean flag) {
    	this.column = column;
    	this.flag = flag;
    	this.name = name;
    }

    public ColumnKey copy() {
    	return new ColumnKey(column, name, flag);
    }
    /**
     * Single-argument form: the key holds the column and the flag defaults to false.
     */
    public ColumnKey(ColumnMetadata column) {
    	this(column, null, false);
    }

    public ColumnMetadata getColumn() {
		return column;
	}

	public String getName() {
		return name;
	}

	public boolean isFlag() {
		return flag;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
