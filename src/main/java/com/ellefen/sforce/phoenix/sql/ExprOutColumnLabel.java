package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.lib.StringUtil;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * An ORDER BY item that names a column of the select list by its label. It stands for the
 * expression of that column.
 */
public class ExprOutColumnLabel extends Expression {

    private final String name;

    public ExprOutColumnLabel(String name, Expression column) {
        super(column.getType(), new Expression[] { column });

        this.name = name;
    }

    public String getName() {
        return name;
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
        return StringUtil.quote(name, '"', true);
    }
}
