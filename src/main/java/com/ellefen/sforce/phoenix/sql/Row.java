package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.persist.PersistentRecord;

/**
 * One row of a table: its values and the position its store gave it.
 */
public class Row implements PersistentRecord {

    final IndexedRowSet table;
    public Object[]     values;
    private long        position = -1;

    public Row(IndexedRowSet table, Object[] values) {
        this.table  = table;
        this.values = values;
    }

    public Object[] getData() {
        return values;
    }

    public long getPos() {
        return position;
    }

    /**
     * Set by the store that keeps the row, -1 when it leaves it.
     */
    public void setPos(long position) {
        this.position = position;
    }
}
