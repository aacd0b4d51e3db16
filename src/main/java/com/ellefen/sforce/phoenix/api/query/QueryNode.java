/*
 * Defines the base of a query condition tree. Each node carries one of the integer type codes
 * below, is visited through accept, and can be deep-copied. The static combineAnd and combineOr
 * helpers merge two conditions and accept null on either side. When one side is already an AND or
 * OR node, they add to that node and change it in place rather than nesting a new one. matches and
 * isEmpty give default answers that subclasses such as the filter and row nodes override.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.sql.SqlException;

public abstract class QueryNode {

	static String footprint = "$Revision$";

	public static final int TYPE_NOT = 20;

	public static final int TYPE_EQUAL = 21;

	public static final int TYPE_GREATER_EQUAL = 22;

	public static final int TYPE_GREATER = 23;

	public static final int TYPE_LESS = 24;

	public static final int TYPE_LESS_EQUAL = 25;

	public static final int TYPE_NOT_EQUAL = 26;

	public static final int TYPE_LIKE = 27;

	public static final int TYPE_AND = 28;

	public static final int TYPE_OR = 29;

	public static final int TYPE_IN = 30;

	public static final int TYPE_IS_NULL = 31;

	public static final int TYPE_IS_NOT_NULL = 32;

	public static final int TYPE_TABLE_BINDING = 33;

	public static final int TYPE_FIELD = 34;

	public static final int TYPE_VALUE = 35;

	public static final int TYPE_CONSTANT = 36;

	protected int nodeType;

	public abstract void accept(NodeVisitor visitor) throws SqlException;

	protected QueryNode(int nodeType) {
		this.nodeType = nodeType;
	}

	public int getNodeType() {
		return nodeType;
	}

	public abstract QueryNode copy();

	public abstract boolean isLeaf();

	public abstract int getSize();

	public abstract ColumnMetadata getField();

	/**
	 * Null inputs drop out, so null with x gives x and two nulls give null. When left is an AND,
	 * right (or each child of an AND right) is added to left, which is changed and returned; for
	 * example AND(a,b) with c gives AND(a,b,c).
	 */
	public static QueryNode combineAnd(QueryNode left, QueryNode right) {
		if (left == null) {
			if (right == null)
				return null;

			return right;
		}

		if (right == null)
			return left;

		if (left.getNodeType() == TYPE_AND) {
			AndNode and = (AndNode) left;
			if (right.getNodeType() == TYPE_AND) {
				AndNode rand = (AndNode) right;

				for (int j = 0; j < rand.getChildCount(); j++)
					and.addNode(rand.getChild(j));
			} else
				and.addNode(right);

			return and;
		}

		// When only right is an AND, left is not added if any child matches it. So combineAnd(f,
		// AND(f2,g)), with f2 matching f, returns that AND unchanged.
		if (right.getNodeType() == TYPE_AND) {
			AndNode and = (AndNode) right;

			for (QueryNode node : and.children) {
				if (node.matches(left)) // we already have this condition
					return and;
			}

			and.addNode(left);
			return and;
		}

		return new AndNode(left, right);
	}

	public static QueryNode combineOr(QueryNode left, QueryNode right) {
		if (left == null) {
			if (right == null)
				return null;

			return right;
		}

		if (right == null)
			return left;

		if (left.getNodeType() == TYPE_OR) {
			OrNode or = (OrNode) left;
			if (right.getNodeType() == TYPE_OR) {
				OrNode ror = (OrNode) right;

				for (int j = 0; j < ror.getChildCount(); j++)
					or.addNode(ror.getChild(j));
			} else
				or.addNode(right);

			return or;
		}

		if (right.getNodeType() == TYPE_OR) {
			OrNode or = (OrNode) right;
			or.addNode(left);
			return or;
		}

		return new OrNode(left, right);
	}

	/**
	 * The default reports no match, so combineAnd skips a condition only for nodes that override
	 * this, as the filter node does.
	 */
	boolean matches(QueryNode other) {
		return false;
	}

	public boolean isEmpty(BaseDataAdapter adapter) {
		return false;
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
