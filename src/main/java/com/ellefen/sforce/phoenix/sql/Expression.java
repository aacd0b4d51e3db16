package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * An expression the engine keeps beside its tables: a column default, the expression of a
 * generated column, the condition of a check constraint, an ORDER BY item handed to an adapter.
 * SQL queries do not come here; they run in the served database. kind is the node kind in the
 * engine's numbering (1 a constant value, 2 a column, 28 an SQL function).
 */
public abstract class Expression {

    static final Expression[] NO_CHILDREN = new Expression[0];

    protected final int          kind;
    protected final Expression[] children;

    protected Expression(int kind, Expression[] children) {
        this.kind     = kind;
        this.children = children;
    }

    public int getType() {
        return kind;
    }

    /**
     * The operands.
     */
    public Expression[] getChildren() {
        return children;
    }

    /**
     * The position of the column in its table when this is a column reference, -1 otherwise.
     */
    public int getColumnIndex() {
        return -1;
    }

    /**
     * True when this is a call of the SQL function of that id; no other node is one.
     */
    public boolean isColumnOf(int functionId) {
        return false;
    }

    public abstract ColumnType getDataType();

    public abstract Object getValue(Session session);

    /**
     * The value converted to the given type.
     */
    public Object getValue(Session session, ColumnType type) {
        return type.convertToType(session, getValue(session));
    }

    /**
     * The value with value standing for the VALUE the expression tests (the value of a domain).
     * An expression that does not test a VALUE has its plain value.
     */
    public Object evaluate(Session session, Object value) {
        return getValue(session);
    }

    /**
     * The value in the session that owns the adapter, converted to the type.
     */
    public Object evaluate(BaseDataAdapter adapter, ColumnType type) {
        return getValue(adapter.getOwnerSession(), type);
    }

    /**
     * The expression written as SQL.
     */
    public abstract String getSql();

    /**
     * Adds the names of the schema objects the expression uses: those its operands use.
     */
    public void collectObjectNames(Library names) {
        for (Expression child : children) {
            child.collectObjectNames(names);
        }
    }
}
