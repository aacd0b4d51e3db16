package com.ellefen.sforce.phoenix.sql.persist;

import com.ellefen.sforce.phoenix.sql.IndexedRowSet;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.Table;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The row stores of one owner (the database, or one session for its own tables), one per table,
 * made on first use. Also hands out the numbers that tell tables and indexes apart.
 */
public class StoreCollection {

    private final Map<IndexedRowSet, PersistentStore> stores = new IdentityHashMap<IndexedRowSet, PersistentStore>();
    private long lastTimestamp;

    public synchronized long nextTimestamp() {
        return ++lastTimestamp;
    }

    public synchronized PersistentStore getStore(IndexedRowSet table) {

        PersistentStore store = stores.get(table);

        if (store == null) {
            store = new RowStoreMemory(table);

            stores.put(table, store);
        }

        return store;
    }

    /**
     * Orders the rows of the table's store by the table's present indexes.
     */
    public synchronized void registerIndex(Session session, Table table) {

        PersistentStore store = stores.get(table);

        if (store != null) {
            store.setIndexes(session, table.getIndexes());
        }
    }
}
