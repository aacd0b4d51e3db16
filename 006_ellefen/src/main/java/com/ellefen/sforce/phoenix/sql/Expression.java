package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * An expression the engine keeps with a table: a column default, the expression of a generated
 * column or the condition of a check constraint. SQL queries do not come here; they run in the
 * served database.
 */
public abstract class Expression {

    public abstract Object getValue(Session session);

    /**
     * The value converted to the given type.
     */
    public Object getValue(Session session, ColumnType type) {
        return type.convertToType(session, getValue(session));
    }

    /**
     * The value with value standing for the VALUE the expression tests (the value of a domain).
     */
    public abstract Object evaluate(Session session, Object value);

    /**
     * The expression written as SQL.
     */
    public abstract String getSql();

    /**
     * Adds the names of the schema objects the expression uses.
     */
    public abstract void collectObjectNames(Library names);
}
