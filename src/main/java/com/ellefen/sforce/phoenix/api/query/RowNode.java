/*
 * Wraps a column's field node as an IN condition whose value list comes from a value reader,
 * through fetchRow or fetchRowTyped. Copies reuse the same reader and deep-copy the child.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

public class RowNode extends WrapperNode {
	static String footprint = "$Revision$";

	private ValueReader valueReader;

	public RowNode(QueryNode child, ValueReader valueReader) {
		super(QueryNode.TYPE_IN, child);
		this.valueReader = valueReader;
	}

	/**
	 * A fixed weight of 20 in filter size sums, the same as a filter node of any type other than
	 * equality.
	 */
	@Override
	public int getSize() {
		return 20;
	}

	public Object[] fetchRowTyped(BaseDataAdapter adapter, ColumnType type) throws SqlException {
		return valueReader.readValues(adapter, type);
	}

	public Object[] fetchRow(BaseDataAdapter adapter) throws SqlException {
		return valueReader.readValues(adapter);
	}

	@Override
	public void accept(NodeVisitor visitor) throws SqlException {
		visitor.visit(this);
	}

	@Override
	public QueryNode copy() {
		return new RowNode(getChild().copy(), valueReader);
	}

	/**
	 * Empty when the reader returns no array or its first value is null; later values are not
	 * checked.
	 */
	@Override
	public boolean isEmpty(BaseDataAdapter adapter) {
		Object[] values = fetchRow(adapter);

		if (values == null)
			return true;

		if (values[0] == null)
			return true;

		return false;
	}

	/**
	 * Creates and returns a copy of this object.
	 * 
	 * @return a copy of this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

}
