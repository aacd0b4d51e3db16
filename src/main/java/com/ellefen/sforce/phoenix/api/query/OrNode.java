/*
 * Composite node of OR type built from two children. A private constructor with no children serves
 * copy, which fills the new node through copyChildrenTo.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.sql.SqlException;

public class OrNode extends CompositeNode {

    static String footprint = "$Revision$";

    public OrNode(QueryNode oneChild, QueryNode twoChild) {
        super(QueryNode.TYPE_OR);
        this.addNode(oneChild);
        this.addNode(twoChild);
    }

    private OrNode() {
    	super(QueryNode.TYPE_OR);
    }

	public void accept(NodeVisitor visitor) throws SqlException {
		visitor.visit(this);
	}

    /**
     * Size is the integer mean of the children's sizes. Example: children of size 50 and 1 give 51
     * / 2 = 25. The zero check skips the division when the total is 0, which also covers the case
     * of no children.
     */
    public int getSize() {
        int size = 0;

        for (int i = 0; i < children.size(); i++) {
            QueryNode child = children.get(i);

            size += child.getSize();
        }

        if (size != 0) {
            size /= children.size();
        }

        return size;
    }

    public ColumnMetadata getField() {
        return null;
    }

    public QueryNode copy() {
        OrNode result = new OrNode();

        copyChildrenTo(result);

        return result;
    }

    @Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
