/*
 * Collects the distinct values seen for one column and returns them as arrays, either as stored or
 * converted to another column type. Values come in through add and are dropped with clear.
 * readValues returns the set unchanged when the requested type is the same object as sqlType.
 * Otherwise it runs each non-null value through the requested type's convert.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.Preconditions;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Represents a list of all the values present in a given column.
 */
public class ColumnValues implements ValueReader {

	static String footprint = "$Revision$";

	public final int columnIndex;
	private final ColumnType sqlType;
	/**
	 * HashSet, so duplicates collapse, returned arrays do not follow insertion order, and a single
	 * null can be stored.
	 */
	private final HashSet<Object> values = new HashSet<Object>();

	public ColumnValues(int columnIndex, DataTypeInfo columnType) {
		this.columnIndex = columnIndex;
		// The cast means any DataTypeInfo passed in must be a ColumnType, or construction throws
		// ClassCastException.
		this.sqlType = (ColumnType)columnType;
	}

	@Override
	public Object readValue(BaseDataAdapter adapter, DataTypeInfo type) throws SqlException {
		Preconditions.check(false);
		return this.readValues(adapter, type);
	}

	@Override
	public Object readValue(BaseDataAdapter adapter) throws SqlException {
		Preconditions.check(false);
		return this.readValues(adapter);
	}

	@Override
	public Object[] readValues(BaseDataAdapter adapter, DataTypeInfo type) throws SqlException {
		
		// This is an identity comparison, so an equal but distinct type object still takes the
		// conversion path.
		if (type != sqlType) {
			ArrayList<Object> arrayList = new ArrayList<Object>();
			for (Object val : values) {
				// Nulls are dropped on this path, so the result can be shorter than size().
				if (val != null) {
					try {
						Object value = ((ColumnType)type).convert(adapter.getOwnerSession(), val, sqlType);
						arrayList.add(value);
					} catch (SqlException ex) {
						// A conversion that fails with error code -3401 keeps the original,
						// unconverted value. Any other SqlException or exception drops the value.
						if (ex.getErrorCode() == -3401) {
							arrayList.add(val);
						}
					} catch (Exception ex) {
						// Skip values that cannot be converted
					}
				}	
			}
			return arrayList.toArray(new Object[arrayList.size()]);
		} else {
			return this.readValues(adapter);
		}
	}

	@Override
	public Object[] readValues(BaseDataAdapter adapter) throws SqlException {
		// The array is sized to the set, so toArray fills it in place and nulls are kept.
		Object[] results = new Object[values.size()];
		values.toArray(results);
		return results;
	}

	public ColumnType getSqlType() {
		return sqlType;
	}

	public void add(Object obj) {
		values.add(obj);
	}

	public void clear() {
		values.clear();
	}

	public int size() {
		return values.size();
	}

	/**
	 * No row is reported as filtered.
	 */
	@Override
	public boolean isFiltered(int rowIndex) {
		return false;
	}

	@Override
	public DataTypeInfo getColumnType() {
		return this.getSqlType();
	}
}
