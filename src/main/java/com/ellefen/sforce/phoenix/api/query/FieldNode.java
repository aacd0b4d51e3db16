package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.sql.SqlException;

/**
 * Leaf naming a single column. It weighs 1 in getSize sums.
 */
public class FieldNode extends LeafNode {
	static String footprint = "$Revision$";

	private final ColumnMetadata field;

	public FieldNode(ColumnMetadata field) {
		super(QueryNode.TYPE_FIELD);
		this.field = field;
	}

	@Override
	public ColumnMetadata getField() {
		return field;
	}

	/**
	 * Accepts the NodeVisitor and tells it to visit this class.
	 */
	@Override
	public void accept(NodeVisitor visitor) throws SqlException {
		visitor.visit(this);
	}

	@Override
	public int getSize() {
		return 1;
	}

	@Override
	public QueryNode copy() {
		// The column metadata is shared, not copied.
		return new FieldNode(field);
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
