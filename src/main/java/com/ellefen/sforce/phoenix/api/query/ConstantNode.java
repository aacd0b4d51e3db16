/*
 * Leaf query node of constant type that carries one arbitrary value. It reports no field and a
 * size of 1. copy builds a new node around the same value object, and clone returns that copy.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;

/**
 * A leaf node holding a constant value.
 */

public class ConstantNode extends LeafNode {

	static String footprint = "$Revision$";

	private Object value;

	public ConstantNode(Object value) {
        super(QueryNode.TYPE_CONSTANT);
        this.value = value;
    }

    public ColumnMetadata getField() {
        return null;
    }

    public void accept(NodeVisitor visitor) throws ApiException	{
    	// Dispatches to the ConstantNode overload of NodeVisitor, which has a default body.
    	visitor.visit(this);
    }

    public int getSize() {
        return 1;
    }

    public QueryNode copy() {
    	return new ConstantNode(value);
    }

    public Object getValue() {
        return value;
	}

    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
