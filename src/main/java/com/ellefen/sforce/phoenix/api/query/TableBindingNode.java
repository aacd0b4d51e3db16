/*
 * Wrapper node that ties its child subtree to a TableRelation. WrapperNode.wrapTable creates it,
 * and TableBinder does not descend into it. copy deep-copies the child but keeps the same relation
 * object, and clone returns that copy.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.SqlException;

public class TableBindingNode extends WrapperNode {

    static String footprint = "$Revision$";

    private final TableRelation table;

    public TableBindingNode(QueryNode child, TableRelation table) {
        super(QueryNode.TYPE_TABLE_BINDING, child);
        this.table = table;
    }

	public void accept(NodeVisitor visitor) throws SqlException {
		visitor.visit(this);

	}

    public TableRelation getTable() {
        return table;
    }

    public QueryNode copy() {
        return new TableBindingNode(this.getChild().copy(), this.table);
    }

    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
