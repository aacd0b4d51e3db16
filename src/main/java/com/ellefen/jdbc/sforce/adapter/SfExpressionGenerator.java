/*
 * Walks a query-node tree as a visitor and appends filter text to one shared StringBuilder:
 * parenthesised AND/OR operands, comparisons, IN lists, null tests, NOT groups and dotted
 * parent-relationship paths. generateExpression returns the accumulated text.
 * canEvaluateFullFilter runs the same walk and reports a flag that row, group, parent-binding and
 * value nodes clear. Neither call resets the builder or the flag, so clearBuilder must run between
 * walks, and a cleared flag stays cleared for the instance. OR and group nodes also turn off PK
 * chunking on the session, which must be an SfSession.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.query.AndNode;
import com.ellefen.sforce.phoenix.api.query.FilterNode;
import com.ellefen.sforce.phoenix.api.query.NodeVisitor;
import com.ellefen.sforce.phoenix.api.query.RowNode;
import com.ellefen.sforce.phoenix.api.query.ProjectNode;
import com.ellefen.sforce.phoenix.api.query.IsNullNode;
import com.ellefen.sforce.phoenix.api.query.GroupNode;
import com.ellefen.sforce.phoenix.api.query.OrNode;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.TableBindingNode;
import com.ellefen.sforce.phoenix.api.query.ValueNode;

public class SfExpressionGenerator extends NodeVisitor {

	static String footprint = "$Revision$";

	final static String OP_EQUALS = " = ";
	final static String OP_GREATER_EQUAL = " >= ";
	final static String OP_GREATER = " > ";
	final static String OP_LESS = " < ";
	final static String OP_LESS_EQUAL = " <= ";
	final static String OP_NOT_EQUAL = " != ";
	final static String OP_LIKE = " LIKE ";

	private final StringBuilder builder = new StringBuilder();
	private final AbstractRestSession session;

	String generateExpression(com.ellefen.sforce.phoenix.api.query.QueryNode expression)
			throws ApiException {
		// Text is appended after whatever an earlier walk left in the builder unless clearBuilder
		// was called first.
		expression.accept(this);
		return builder.toString();
	}

	/**
	 * Starts true and is only ever set to false; nothing resets it, so a fresh generator is needed
	 * for each check.
	 */
	private boolean fullFilterEvaluable = true;

	boolean canEvaluateFullFilter(com.ellefen.sforce.phoenix.api.query.QueryNode expression) {
		// This is a full visit, so it also appends text to the builder and can switch off PK
		// chunking on the session.
		expression.accept(this);
		return fullFilterEvaluable;
	}

	public void clearBuilder() {
		builder.setLength(0);
	}

	SfExpressionGenerator(AbstractRestSession session) {
		this.session = session;
	}

	@Override
	public void visit(AndNode expression) throws ApiException {
		// The separator goes before every operand except the first, so children a, b, c give "(a)
		// AND (b) AND (c)"; with no children nothing is written.
		boolean first = true;
		int len = expression.getChildCount();
		for (int i = 0; i < len; i++) {
			if (!first)
				builder.append(" AND ");
			com.ellefen.sforce.phoenix.api.query.QueryNode operand = expression.getChild(i);
			builder.append("(");
			operand.accept(this);
			builder.append(")");
			first = false;
		}
	}

	/**
	 * Disables PK chunking on the session before writing anything, then joins the children the
	 * same way as AND, with " OR ".
	 */
	@Override
	public void visit(OrNode expression) throws ApiException {
		((SfSession) session).setPkChunk(false);
		boolean first = true;
		for (int i = 0; i < expression.getChildCount(); i++) {
			if (!first)
				builder.append(" OR ");
			com.ellefen.sforce.phoenix.api.query.QueryNode operand = expression.getChild(i);
			builder.append("(");
			operand.accept(this);
			builder.append(")");
			first = false;
		}
	}

	@Override
	public void visit(FilterNode ce) throws ApiException {
		// The child writes the field name, then the operator, then the constant, which is
		// converted to the field's type and formatted by the field's toQuery.
		com.ellefen.sforce.phoenix.api.query.QueryNode operand = ce.getChild();
		operand.accept(this);
		// Returns null for a node type with no mapping, which StringBuilder appends as the text
		// "null".
		String op = getCompareOperator(ce.getNodeType());
		builder.append(op);
		SfMetaField sfField = (SfMetaField) operand.getField().getColumnSource();
		Object value = ce.evaluate(this.session, sfField.getHSqlType());
		sfField.toQuery(builder, value);
		// For != on any field, and for < or <= on character fields, the child is visited again so
		// the field name repeats: Name < 'M' becomes "Name < 'M' AND Name!=null".
		if (OP_NOT_EQUAL.equals(op)
				|| ((OP_LESS.equals(op) || OP_LESS_EQUAL.equals(op)) && sfField
						.getHSqlType().isCharacterType())) {
			builder.append(" AND ");
			operand.accept(this);
			builder.append("!=null");
		}
	}

	@Override
	public void visit(RowNode expression) throws ApiException {
		com.ellefen.sforce.phoenix.api.query.QueryNode operand = expression.getChild();
		operand.accept(this);
		SfMetaField sfField = (SfMetaField) operand.getField().getColumnSource();
		builder.append(" IN (");
		Object[] values = expression.fetchRowTyped(this.session, sfField.getHSqlType());
		// An empty value list still yields valid syntax, "field IN (null)".
		if (values.length == 0) {
			builder.append("null");
		} else {
			boolean first = true;
			for (Object value : values) {
				if (!first) {
					builder.append(",");
				}
				sfField.toQuery(builder, value);
				first = false;
			}
		}
		builder.append(")");
		fullFilterEvaluable = false;
	}

	@Override
	public void visit(IsNullNode expression) throws ApiException {
		expression.getChild().accept(this);
		// IS NULL is written as "= null", for example "Name = null".
		builder.append(" = null");
	}

	@Override
	public void visit(GroupNode expression) throws ApiException {
		((SfSession) session).setPkChunk(false);
		// Wraps the single child in NOT (...); PK chunking is switched off first.
		builder.append("NOT (");
		expression.getChild().accept(this);
		builder.append(")");
		fullFilterEvaluable = false;
	}

	/**
	 * Operators carry their own surrounding spaces, so callers append them between field and value
	 * with no padding.
	 */
	private static String getCompareOperator(int op) {
		switch (op) {
		case QueryNode.TYPE_EQUAL:
			return OP_EQUALS;
		case QueryNode.TYPE_GREATER_EQUAL:
			return OP_GREATER_EQUAL;
		case QueryNode.TYPE_GREATER:
			return OP_GREATER;
		case QueryNode.TYPE_LESS:
			return OP_LESS;
		case QueryNode.TYPE_LESS_EQUAL:
			return OP_LESS_EQUAL;
		case QueryNode.TYPE_NOT_EQUAL:
			return OP_NOT_EQUAL;
		case QueryNode.TYPE_LIKE:
			return OP_LIKE;
		default:
			return null;
		}
	}

	@Override
	public void visit(TableBindingNode expression) throws ApiException {
		SfMetaParentRelationship parentRel = (SfMetaParentRelationship) expression
				.getTable().getParentReference();
		// Only the outermost binding writes the parent object name; nested bindings reached
		// through the child see inParentPath true and add just their relationship name, e.g.
		// "Obj.Rel1.Rel2.Field".
		if (!this.inParentPath) {
			builder.append(parentRel.getObject().getName());
			builder.append(".");
			this.inParentPath = true;
		}
		builder.append(parentRel.getSforceName());
		builder.append(".");
		expression.getChild().accept(this);
		// Reset after the child returns so the next top-level path starts with the object name
		// again.
		this.inParentPath = false;
		fullFilterEvaluable = false;
	}

	@Override
	public void visit(com.ellefen.sforce.phoenix.api.query.FieldNode expression) throws ApiException {
		SfSession sfSession = (SfSession) session;
		// The session maps the column source to the field name used in the filter text.
		String fieldName = sfSession.getFieldName(expression.getField().getColumnSource());
		builder.append(fieldName);
	}

	/**
	 * True while a parent-relationship path is being written, so nested bindings skip the
	 * object-name prefix.
	 */
	private boolean inParentPath;

	@Override
	public void visit(ProjectNode expression) throws ApiException {
		expression.getChild().accept(this);
		// Renders the child followed by " != null".
		builder.append(" != null");
	}

	@Override
	public void visit(ValueNode expression) throws ApiException {
		// Writes nothing; a bare value only marks the filter as not fully evaluable.
		fullFilterEvaluable = false;
	}
}
