/*
 * Holds an ordered list of child query nodes for composite conditions such as AND. Children added
 * with the same node type are flattened in, and copies deep-copy each child.
 */
package com.ellefen.sforce.phoenix.api.query;

import java.util.ArrayList;

public abstract class CompositeNode extends QueryNode {
	static String footprint = "$Revision$";

	protected ArrayList<QueryNode> children = new ArrayList<QueryNode>();

	protected CompositeNode(int nodeType) {
		super(nodeType);
	}

	/**
	 * A child of this node's own type is cast and its children are appended instead of the child
	 * itself, so adding AND(a,b) to AND(c) gives AND(c,a,b).
	 */
	public void addNode(QueryNode child) {
		if (child.getNodeType() == nodeType) {
			CompositeNode mode = (CompositeNode) child;

			for (int j = 0; j < mode.getChildCount(); j++)
				children.add(mode.getChild(j));
		} else
			children.add(child);
	}

	public int getChildCount() {
		return children.size();
	}

	public QueryNode getChild(int index) {
		return children.get(index);
	}
	
	@Override
	public boolean isLeaf() {
		return false;
	}
	
	protected void copyChildrenTo(CompositeNode to) {
		int size = children.size();
		for (int i = 0; i < size; i++)
			to.addNode(children.get(i).copy());
	}
}
