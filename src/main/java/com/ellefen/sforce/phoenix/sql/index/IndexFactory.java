/*
 * Passes every argument of buildIndex unchanged to the Index constructor, so null descending or
 * nullsLast arrays still mean ascending order with nulls first for each column.
 */
package com.ellefen.sforce.phoenix.sql.index;

import com.ellefen.sforce.phoenix.sql.IndexedRowSet;
import com.ellefen.sforce.phoenix.sql.NameFactory;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * Makes the indexes of the tables of one database.
 */
public class IndexFactory {

    /**
     * Each call returns a new Index and keeps no reference to it, so two calls with the same
     * arguments give two distinct objects.
     */
    public Index buildIndex(NameFactory.SchemaObject name, long persistenceId, IndexedRowSet table, int[] columns,
                            boolean[] descending, boolean[] nullsLast, ColumnType[] colTypes, boolean primary,
                            boolean unique, boolean internal, boolean constraint) {

        return new Index(name, persistenceId, table, columns, descending, nullsLast, colTypes, primary, unique,
                         internal, constraint);
    }
}
