/*
 * Wrapper node built with the TYPE_NOT code around a single child. copy deep-copies the child,
 * clone returns that copy, and accept hands this node to the visitor's GroupNode overload.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.sql.SqlException;

public class GroupNode extends WrapperNode {

    static String footprint = "$Revision$";

    public GroupNode(QueryNode child) {
        super(QueryNode.TYPE_NOT, child);
    }

    public boolean isLeaf() {
        return false;
    }

    public void accept(NodeVisitor visitor) throws SqlException {
        visitor.visit(this);
    }

    public QueryNode copy() {
        return new GroupNode(this.getChild().copy());
    }

    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
