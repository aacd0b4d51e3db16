package com.ellefen.sforce.phoenix.sql.persist;

import com.ellefen.sforce.phoenix.sql.Row;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.index.Index;

import java.util.List;

/**
 * Holds the rows of one table and keeps them in the order of each of the table's indexes.
 */
public interface PersistentStore {

    /**
     * Makes a row of this store for the data. The row is not stored until indexRow is called.
     * forTransaction tells that the row is made inside a transaction.
     */
    Row createRow(Session session, Object[] data, boolean forTransaction);

    /**
     * Stores the row in every index. A unique index that already holds a row with the same key
     * refuses it, and then the store is left unchanged.
     */
    void indexRow(Session session, Row row);

    /**
     * Takes the row out of every index. A row that is not stored here is ignored.
     */
    void removeRow(Session session, Row row);

    void removeAll();

    /**
     * Replaces the set of indexes the rows are ordered by. The stored rows are ordered again.
     */
    void setIndexes(Session session, Index[] indexes);

    /**
     * The stored rows in the order of the index.
     */
    List<Row> getRows(Index index);

    /**
     * The record the index is entered by: the one set by setAccessor, else the first row of the
     * index; null when the store is empty.
     */
    PersistentRecord getAccessor(Index index);

    void setAccessor(Index index, long position);

    /**
     * Sets the row count and the count of distinct keys of the index, as saved with the table.
     */
    void setElementCount(Index index, long size, long uniqueSize);

    long elementCount();

    /**
     * The count of distinct keys in the index.
     */
    long uniqueCount(Index index);
}
