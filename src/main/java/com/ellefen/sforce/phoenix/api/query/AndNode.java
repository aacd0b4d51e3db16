package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.sql.SqlException;

/**
 * Conjunction. Nested AND children are flattened on add, so children never include another
 * AndNode.
 */
public class AndNode extends CompositeNode {
	static String footprint = "$Revision$";

	public AndNode(QueryNode left, QueryNode right) {
		super(QueryNode.TYPE_AND);
		this.addNode(left);
		this.addNode(right);
	}

	private AndNode() {
		super(QueryNode.TYPE_AND);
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
		// Sum of the children's weights, used as the filter's selected count.
		int size = 0;

		for (int i = 0; i < children.size(); i++)
			size += children.get(i).getSize();

		return size;
	}

	@Override
	public ColumnMetadata getField() {
		// A conjunction has no single column.
		return null;
	}

	@Override
	public QueryNode copy() {
		// The private constructor starts with no children, so the copy holds only deep copies of
		// the children.
		AndNode copy = new AndNode();
		this.copyChildrenTo(copy);
		return copy;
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
