package com.ellefen.sforce.phoenix.sql;

/**
 * A reference to a table at a position of the row ranges of a statement. The session keeps the
 * current row of each range; expressions read the columns of that row.
 */
public class ArgumentRef {

    final Table table;
    final int   rangePosition;

    public ArgumentRef(Table table, int rangePosition) {
        this.table         = table;
        this.rangePosition = rangePosition;
    }
}
