package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * A column of a table. Its name object carries the table name as container and the schema name as
 * qualifier.
 */
public class Column extends ColumnInfo {

    private final NameFactory.SchemaObject columnName;
    private boolean                        primaryKey;
    private boolean                        rowId;
    private final Expression               defaultExpression;

    /**
     * A column made from CRM metadata or a column list has no generating expression and no
     * identity sequence; those two stay null.
     */
    private Expression                     generatingExpression;
    private IdentitySequence               sequence;

    public Column(NameFactory.SchemaObject name, ColumnType type, boolean nullable, boolean primaryKey,
                  Expression defaultExpression) {

        this.columnName        = name;
        this.dataType          = type;
        this.primaryKey        = primaryKey;
        this.defaultExpression = defaultExpression;

        setNullable(nullable);
    }

    /**
     * The name object of the column.
     */
    public NameFactory.SchemaObject getTableName() {
        return columnName;
    }

    @Override
    public String getNameString() {
        return columnName.name;
    }

    @Override
    public String getTableNameString() {
        return columnName.container == null ? null
                                            : columnName.container.name;
    }

    @Override
    public String getSchemaNameString() {
        return columnName.qualifier == null ? null
                                            : columnName.qualifier.name;
    }

    /**
     * Puts the column's name under the table and its schema.
     */
    public void compile(Session session, Table table) {
        columnName.container = table.getTableName();
        columnName.qualifier = table.getSchemaName();
    }

    /**
     * A primary key column never holds null, whatever it was declared as.
     */
    public boolean isNullable() {
        return !primaryKey && nullability != NO_NULLS;
    }

    /**
     * The column is the CRM object's own record id.
     */
    public boolean isRowId() {
        return rowId;
    }

    public void setRowId(boolean rowId) {
        this.rowId = rowId;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKeyFlag(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public Expression getDefaultExpression() {
        return defaultExpression;
    }

    public String getDefaultSql() {
        return defaultExpression == null ? null
                                         : defaultExpression.getSql();
    }

    public boolean isGenerated() {
        return generatingExpression != null;
    }

    public Expression getGeneratingExpression() {
        return generatingExpression;
    }

    @Override
    public boolean isIdentity() {
        return sequence != null;
    }

    public IdentitySequence getIdentitySequence() {
        return sequence;
    }

    /**
     * The names of the schema objects the column's default and generating expressions use.
     */
    public Library getDependencies() {

        Library names = new Library();

        if (defaultExpression != null) {
            defaultExpression.collectObjectNames(names);
        }

        if (generatingExpression != null) {
            generatingExpression.collectObjectNames(names);
        }

        return names;
    }
}
