package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.Literal;

public class FilterNode extends WrapperNode {
	static String footprint = "$Revision$";

	ValueReader filter;

	public FilterNode(int nodeType, QueryNode node, ValueReader filter) {
		super(nodeType, node);
		this.filter = filter;
	}

	@Override
	public int getSize() {
		// Weight used when summing filter sizes: TYPE_EQUAL counts 100, every other type 20.
		int size;
		switch (this.nodeType) {
		case TYPE_EQUAL:
			size = 100;
			break;
		default:
			size = 20;
		}
		return size;
	}

	public Object evaluate(BaseDataAdapter adapter, DataTypeInfo type) throws SqlException {
		if (this.filter instanceof Literal) {
			Literal literal = (Literal) filter;

			// The literal is returned as read for TYPE_LIKE nodes and for signed literal types.
			// Otherwise it is converted, which requires a ColumnType and a SessionContext owner
			// session, or the casts throw.
			if (nodeType == QueryNode.TYPE_LIKE || literal.getDataType().isSigned())
				return literal.readValue(adapter);

			return ((ColumnType) type).convert((SqlSession) adapter
					.getOwnerSession(), literal.readValue(adapter), literal.getDataType());
		}

		return filter.readValue(adapter, type);
	}

	public ValueReader getFilter() throws SqlException {
		return this.filter;
	}

	public boolean supports(int capability) {
		return this.filter.isFiltered(capability);
	}

	/**
	 * Accepts the NodeVisitor and tells it to visit this class.
	 */
	@Override
	public void accept(NodeVisitor visitor) throws SqlException {
		visitor.visit(this);
	}

	@Override
	public QueryNode copy() {
		// The value reader is shared with the copy.
		return new FilterNode(nodeType, getChild().copy(), filter);
	}

	@Override
	boolean matches(QueryNode other) {
		if (!(other instanceof FilterNode))
			return false;

		FilterNode fother = (FilterNode) other;
		// Matching needs the very same reader object and the same child column. Equal values from
		// different readers do not match.
		if (fother.nodeType == nodeType && fother.getFilter() == getFilter()
				&& fother.getChild().getNodeType() == getChild().getNodeType()
				&& fother.getChild().getField() == getChild().getField())
			return true;
		else
			return false;
	}

	@Override
	public boolean isEmpty(BaseDataAdapter adapter) {
		// A missing reader or a null value counts as empty.
		if (filter == null)
			return true;

		Object value = filter.readValue(adapter);

		if (value == null)
			return true;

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
