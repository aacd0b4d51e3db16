package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.BaseRestSession;
import com.ellefen.sforce.phoenix.api.PhoenixException;
import com.ellefen.sforce.phoenix.api.query.AndExpression;
import com.ellefen.sforce.phoenix.api.query.ComparisonExpression;
import com.ellefen.sforce.phoenix.api.query.ExpressionVisitor;
import com.ellefen.sforce.phoenix.api.query.InExpression;
import com.ellefen.sforce.phoenix.api.query.IsNotNullExpression;
import com.ellefen.sforce.phoenix.api.query.IsNullExpression;
import com.ellefen.sforce.phoenix.api.query.NotExpression;
import com.ellefen.sforce.phoenix.api.query.OrExpression;
import com.ellefen.sforce.phoenix.api.query.ParentFieldExpression;
import com.ellefen.sforce.phoenix.api.query.UnsupportedExpression;

/**
 * Turns a filter tree into query text in one shared builder. It also sets fullFilterEvaluable to
 * false once it meets an IN, NOT, parent-field or unsupported node.
 */
public class SfExpressionGenerator extends ExpressionVisitor {

	static String footprint = "$Revision$";

	final static String OP_EQUALS = " = ";
	final static String OP_GREATER_EQUAL = " >= ";
	final static String OP_GREATER = " > ";
	final static String OP_LESS = " < ";
	final static String OP_LESS_EQUAL = " <= ";
	final static String OP_NOT_EQUAL = " != ";
	final static String OP_LIKE = " LIKE ";

	private final StringBuilder builder = new StringBuilder();
	private final BaseRestSession session;

	/**
	 * Appends to the builder without clearing it, so call clearBuilder first when reusing this
	 * instance or earlier text stays in front.
	 */
	String generateExpression(com.ellefen.sforce.phoenix.api.query.CacheQuery expression)
			throws PhoenixException {
		expression.accept(this);
		return builder.toString();
	}

	private boolean fullFilterEvaluable = true;

	/**
	 * This also appends query text and has the same pk-chunk side effects as generateExpression.
	 * The flag is only ever set to false, so once one expression clears it, later calls on this
	 * instance return false too.
	 */
	boolean canEvaluateFullFilter(com.ellefen.sforce.phoenix.api.query.CacheQuery expression) {
		expression.accept(this);
		return fullFilterEvaluable;
	}

	public void clearBuilder() {
		builder.setLength(0);
	}

	SfExpressionGenerator(BaseRestSession session) {
		this.session = session;
	}

	/**
	 * Each operand is wrapped in parentheses, so a nested OR keeps its grouping, e.g. "(a = 1) AND
	 * ((b = 2) OR (c = 3))".
	 */
	@Override
	public void visit(AndExpression expression) throws PhoenixException {
		boolean first = true;
		int len = expression.getOperandCount();
		for (int i = 0; i < len; i++) {
			if (!first)
				builder.append(" AND ");
			com.ellefen.sforce.phoenix.api.query.CacheQuery operand = expression.getOperand(i);
			builder.append("(");
			operand.accept(this);
			builder.append(")");
			first = false;
		}
	}

	@Override
	public void visit(OrExpression expression) throws PhoenixException {
		((SfSession) session).setPkChunk(false);
		boolean first = true;
		for (int i = 0; i < expression.getOperandCount(); i++) {
			if (!first)
				builder.append(" OR ");
			com.ellefen.sforce.phoenix.api.query.CacheQuery operand = expression.getOperand(i);
			builder.append("(");
			operand.accept(this);
			builder.append(")");
			first = false;
		}
	}

	@Override
	public void visit(ComparisonExpression ce) throws PhoenixException {
		com.ellefen.sforce.phoenix.api.query.CacheQuery operand = ce.getExpression();
		operand.accept(this);
		String op = getCompareOperator(ce.getOperator());
		builder.append(op);
		// The operand's meta field must be an SfMetaField, or this cast throws ClassCastException.
		SfMetaField sfField = (SfMetaField) operand.getColumn().getMetaField();
		Object value = ce.getValue(this.session, sfField.getHSqlType());
		sfField.toQuery(builder, value);
		// For != always, and for < and <= when the type's wg() is true, a second clause excludes
		// nulls, e.g. "Amount < 5 AND Amount!=null".
		if (OP_NOT_EQUAL.equals(op)
				|| ((OP_LESS.equals(op) || OP_LESS_EQUAL.equals(op)) && sfField
						.getHSqlType().wg())) {
			builder.append(" AND ");
			operand.accept(this);
			builder.append("!=null");
		}
	}

	@Override
	public void visit(InExpression expression) throws PhoenixException {
		com.ellefen.sforce.phoenix.api.query.CacheQuery operand = expression.getExpression();
		operand.accept(this);
		SfMetaField sfField = (SfMetaField) operand.getColumn().getMetaField();
		builder.append(" IN (");
		Object[] values = expression.getValues(this.session, sfField.getHSqlType());
		// An empty value list is written as "IN (null)" rather than "IN ()".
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
	public void visit(IsNullExpression expression) throws PhoenixException {
		expression.getExpression().accept(this);
		builder.append(" = null");
	}

	@Override
	public void visit(NotExpression expression) throws PhoenixException {
		((SfSession) session).setPkChunk(false);
		builder.append("NOT (");
		expression.getExpression().accept(this);
		builder.append(")");
		fullFilterEvaluable = false;
	}

	/**
	 * Maps operator codes 21 to 27 to operator text padded with spaces; any other code returns
	 * null.
	 */
	private static String getCompareOperator(int op) {
		switch (op) {
		case 21:
			return OP_EQUALS;
		case 22:
			return OP_GREATER_EQUAL;
		case 23:
			return OP_GREATER;
		case 24:
			return OP_LESS;
		case 25:
			return OP_LESS_EQUAL;
		case 26:
			return OP_NOT_EQUAL;
		case 27:
			return OP_LIKE;
		default:
			return null;
		}
	}

	@Override
	public void visit(ParentFieldExpression expression) throws PhoenixException {
		SfMetaParentRelationship parentRel = (SfMetaParentRelationship) expression
				.getParentReference().getRelationship();
		// Only the outermost parent hop writes the object name. Nested hops add just their
		// relationship name, giving "Obj.Rel1.Rel2.Field". The flag is reset afterwards, so the
		// next parent path starts fresh.
		if (!this.inParentPath) {
			builder.append(parentRel.getObject().getName());
			builder.append(".");
			this.inParentPath = true;
		}
		builder.append(parentRel.getSforceName());
		builder.append(".");
		expression.getExpression().accept(this);
		this.inParentPath = false;
		fullFilterEvaluable = false;
	}

	@Override
	public void visit(com.ellefen.sforce.phoenix.api.query.FieldExpression expression) throws PhoenixException {
		SfSession sfSession = (SfSession) session;
		String fieldName = sfSession.getFieldName(expression.getColumn().getMetaField());
		builder.append(fieldName);
	}

	private boolean inParentPath;

	@Override
	public void visit(IsNotNullExpression expression) throws PhoenixException {
		expression.getExpression().accept(this);
		builder.append(" != null");
	}

	@Override
	public void visit(UnsupportedExpression expression) throws PhoenixException {
		fullFilterEvaluable = false;
	}
}
