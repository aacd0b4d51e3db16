package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * A wrapped node carrying a column position, a sort direction, a name and a type.
 */
public class ValueNode extends WrapperNode {
	static String footprint = "$Revision$";
	int index;

	boolean ascending;

	String name;

	ColumnType type;

	public ValueNode(int index, boolean ascending, QueryNode node, String name,
			ColumnType type) {
		super(QueryNode.TYPE_VALUE, node);
		this.index = index;
		this.ascending = ascending;
		this.name = name;
		this.type = type;
	}

	@Override
	public boolean isLeaf() {
		return false;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public ColumnType getType() {
		return type;
	}

	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Accepts the NodeVisitor and tells it to visit this class.
	 */
	@Override
	public void accept(NodeVisitor visitor) throws SqlException {
		visitor.visit(this);
	}

	/**
	 * Creates and returns a copy of this object.
	 * 
	 * @return a copy of this object.
	 */
	@Override
	public QueryNode copy() {
		// The child is deep-copied. The name and type are shared with the original.
		return new ValueNode(index, ascending, getChild().copy(), name, type);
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
