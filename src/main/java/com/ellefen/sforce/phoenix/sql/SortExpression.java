package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * An item of an ORDER BY list: the expression rows are sorted by, and the direction.
 */
public class SortExpression extends Expression {

    /**
     * The kind of an ORDER BY item.
     */
    static final int ORDER_BY = 93;

    private final boolean descending;

    public SortExpression(Expression item, boolean descending) {
        super(ORDER_BY, new Expression[] { item });

        this.descending = descending;
    }

    public boolean isDescending() {
        return descending;
    }

    @Override
    public ColumnType getDataType() {
        return children[0].getDataType();
    }

    @Override
    public Object getValue(Session session) {
        return children[0].getValue(session);
    }

    @Override
    public String getSql() {
        return descending ? children[0].getSql() + ' ' + "DESC"
                          : children[0].getSql();
    }
}
