/*
 * Base for query nodes with a single child. Size and field lookup are forwarded to the child, and
 * isLeaf always reports false.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;

public abstract class WrapperNode extends QueryNode {

    static String footprint = "$Revision$";

    private QueryNode child;

    public WrapperNode(int nodeType, QueryNode child) {
        super(nodeType);
        this.child = child;
    }

    public int getSize() {
        return child.getSize();
    }

    public boolean isLeaf() {
        return false;
    }

    public QueryNode getChild() {
        return this.child;
    }

    public ColumnMetadata getField() {
        return child.getField();
    }

    /**
     * Replaces the child with a TableBindingNode around it, so each call adds one more layer. It
     * is package-private, so only code in this package, such as TableBinder, can call it.
     */
    void wrapTable(TableRelation table) {
        child = new TableBindingNode(child, table);
    }



}
