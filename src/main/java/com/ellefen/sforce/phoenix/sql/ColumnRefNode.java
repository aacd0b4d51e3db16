package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * A reference to a column of a table. Its value is that column of the row the session holds for
 * the table's range.
 */
public class ColumnRefNode extends Expression {

    static final int COLUMN = 2;

    final ArgumentRef range;
    final int         columnIndex;

    public ColumnRefNode(ArgumentRef range, int columnIndex) {
        super(COLUMN, NO_CHILDREN);

        this.range       = range;
        this.columnIndex = columnIndex;
    }

    @Override
    public int getColumnIndex() {
        return columnIndex;
    }

    @Override
    public ColumnType getDataType() {
        return range.table.getColumnTypes()[columnIndex];
    }

    @Override
    public Object getValue(Session session) {
        return session.state.getIterator(range).currentData[columnIndex];
    }

    @Override
    public String getSql() {
        return range.table.getColumn(columnIndex).getTableName().quotedName;
    }

    @Override
    public void collectObjectNames(Library names) {
        names.add(range.table.getColumn(columnIndex).getTableName());
    }
}
