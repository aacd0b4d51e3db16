/*
 * Contract for supplying a column's values, one at a time or as an array, optionally for a
 * requested type. It also supplies the column type and a per-row filtered test. ColumnValues
 * implements it over a set of distinct values.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.sql.SqlException;

/**
 * Supplies the values of a column.
 *
 */
public interface ValueReader {
	
	public static final String footprint = "$Revision$";

	public Object readValue(BaseDataAdapter adapter, DataTypeInfo columnType);
	public Object readValue(BaseDataAdapter adapter) throws SqlException;
	public DataTypeInfo getColumnType();
	public Object[] readValues(BaseDataAdapter adapter, DataTypeInfo columnType);
	public Object[] readValues(BaseDataAdapter adapter) throws SqlException;
	public boolean isFiltered(int rowIndex);
}
