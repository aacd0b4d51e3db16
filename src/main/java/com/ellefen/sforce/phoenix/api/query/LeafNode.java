/*
 * Abstract base for query nodes without children, and isLeaf always reports true.
 */
package com.ellefen.sforce.phoenix.api.query;

public abstract class LeafNode extends QueryNode {

	static String footprint = "$Revision$";

	protected LeafNode(int type) {
		super(type);
	}

	public boolean isLeaf() {
        return true;
    }

}
