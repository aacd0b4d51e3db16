/*
 * Visitor that binds a query tree to one TableRelation in place. rewrite runs it over a node and
 * returns that same node. And, Or and Group nodes pass the visit on to their children. Filter,
 * row, IS NULL, NOT NULL and value nodes get wrapTable with the relation. Binding, field and
 * constant nodes are left alone, so an already-bound subtree is not entered.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.SqlException;

public class TableBinder extends NodeVisitor {

    static String footprint = "$Revision$";

    private TableRelation table;

    public TableBinder(TableRelation pnTable) {
        this.table = pnTable;
    }

    public QueryNode rewrite(QueryNode pNode) throws SqlException {
        // Null input yields null, so callers can pass a plan that is absent.
        if (pNode == null) return null;

        // Binding mutates the tree, so JoinBlock passes copies rather than shared expressions.
        pNode.accept(this);

        return pNode;
    }

    public void visit(AndNode pNode) throws SqlException {
    	int nKids = pNode.getChildCount();

    	for (int i = 0; i < nKids; i++) {
    		QueryNode child = pNode.getChild(i);

    		child.accept(this);
    	}
    }

	public void visit(OrNode pNode) throws SqlException {
        int nKids = pNode.getChildCount();

        for (int i = 0; i < nKids; i++) {
            QueryNode child = pNode.getChild(i);

            child.accept(this);
        }
    }

    public void visit(FilterNode pNode) throws SqlException {
        pNode.wrapTable(table);
    }

    public void visit(RowNode pNode) throws SqlException {
        pNode.wrapTable(table);
    }

    public void visit(IsNullNode pNode) throws SqlException {
        pNode.wrapTable(table);
    }

    public void visit(ProjectNode pNode) throws SqlException {
        pNode.wrapTable(table);
    }

    /**
     * NOT nodes are not wrapped themselves; their child is visited instead.
     */
    public void visit(GroupNode pNode) throws SqlException {
    	pNode.getChild().accept(this);
    }

    public void visit(TableBindingNode pNode) throws SqlException {
    }

	public void visit(ValueNode valueNode) throws SqlException {
        valueNode.wrapTable(table);
	}

	public void visit(FieldNode fieldNode) throws SqlException {
	}
}
