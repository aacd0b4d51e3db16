/*
 * Wrapper node built with the TYPE_IS_NOT_NULL code around one child. JoinBlock wraps an inner
 * join's first target column in it. copy deep-copies the child and clone returns that copy.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.sql.SqlException;

public class ProjectNode extends WrapperNode {

    static String footprint = "$Revision$";

    public ProjectNode(QueryNode child) {
        super(QueryNode.TYPE_IS_NOT_NULL, child);
    }

    public int getSize() {
        // A fixed size of 50, as in IsNullNode, replaces the child's size.
        return 50;
    }

    public void accept(NodeVisitor visitor) throws SqlException {
        visitor.visit(this);
    }

    public QueryNode copy() {
        return new ProjectNode(this.getChild().copy());
    }

    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
