/*
 * Keeps a table's rows in memory as one sorted ArrayList per index, plus a map from position to
 * row that decides whether a row is stored here. indexRow, getRows and the calls that build on
 * getRows first run follow, which compares the table's present index array with the one the lists
 * were built for and rebuilds them through setIndexes when it differs. indexRow checks every index
 * before touching any list, and only then assigns a position and inserts. Distinct-key counts are
 * cached per index and dropped on every change; setElementCount can set both counts from saved
 * values.
 */
package com.ellefen.sforce.phoenix.sql.persist;

import com.ellefen.sforce.phoenix.sql.IndexedRowSet;
import com.ellefen.sforce.phoenix.sql.Row;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.index.Index;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Row store in memory. Each index keeps the stored rows in a list sorted by the index key; rows
 * with equal keys follow in the order of their positions. The store follows the index array of
 * its table: when the table has got other indexes, the lists are built again before the next use.
 */
public class RowStoreMemory implements PersistentStore {

    private final IndexedRowSet table;
    /**
     * Compared by reference in follow, so a new array from the table triggers a rebuild even when
     * it holds the same indexes.
     */
    private Index[] indexes = Index.EMPTY_ARRAY;
    /**
     * Keyed by identity, so only the very Index objects of the array find their lists.
     */
    private final Map<Index, ArrayList<Row>> ordered = new IdentityHashMap<Index, ArrayList<Row>>();
    private final Map<Long, Row> rowsByPosition = new HashMap<Long, Row>();
    /**
     * A stored position may belong to a row that has since been removed; getAccessor then falls
     * back to the first row.
     */
    private final Map<Index, Long> accessors = new IdentityHashMap<Index, Long>();
    private final Map<Index, Long> uniqueCounts = new IdentityHashMap<Index, Long>();
    /**
     * Never reset, not even by removeAll, so a later row always gets a larger position than an
     * earlier one.
     */
    private long nextPosition;
    /**
     * setElementCount can overwrite this, so it need not equal the size of rowsByPosition.
     */
    private long elementCount;

    public RowStoreMemory(IndexedRowSet table) {
        this.table = table;
    }

    public synchronized Row createRow(Session session, Object[] data, boolean forTransaction) {
        // The row gets no position here; indexRow assigns one.
        return new Row(table, data);
    }

    public synchronized void indexRow(Session session, Row row) {

        follow(session);

        int[] points = new int[indexes.length];

        // Every index is checked before any list changes, so a refused row leaves no trace.
        for (int i = 0; i < indexes.length; i++) {
            Index index = indexes[i];
            List<Row> list = ordered.get(index);
            // The point lies after all equal keys, so rows with equal keys stay in the order they
            // were stored, which is position order.
            int point = insertionPoint(session, index, list, row.getData());

            if (index.isUnique() && !hasNull(index, row.getData())) {
                // Because the point follows the last row not greater than the new key, a duplicate
                // can only sit at point - 1. A key with a null column skips the check, so a unique
                // index may hold many such rows.
                if ((point > 0 && index.compareRows(session, list.get(point - 1).getData(), row.getData()) == 0)) {
                    throw ErrorFactory.error(104, index.getTableName().name);
                }
            }

            // These points stay valid for the second loop because no list changes in between.
            points[i] = point;
        }

        // The position is assigned only once every index has accepted the row.
        row.setPos(nextPosition++);

        for (int i = 0; i < indexes.length; i++) {
            ordered.get(indexes[i]).add(points[i], row);
        }

        rowsByPosition.put(row.getPos(), row);

        elementCount++;

        uniqueCounts.clear();
    }

    public synchronized void removeRow(Session session, Row row) {

        // Identity is compared, so a row with position -1, or another object that happens to share
        // a position, is ignored.
        if (rowsByPosition.get(row.getPos()) != row) {
            return;
        }

        rowsByPosition.remove(row.getPos());

        // Each list is scanned for the same object and only its first occurrence is removed.
        for (ArrayList<Row> list : ordered.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == row) {
                    list.remove(i);

                    break;
                }
            }
        }

        elementCount--;

        uniqueCounts.clear();
        // -1 marks a row that is in no store.
        row.setPos(-1);
    }

    /**
     * The lists stay in place and indexes is kept, so follow does not rebuild after this.
     */
    public synchronized void removeAll() {

        for (ArrayList<Row> list : ordered.values()) {
            list.clear();
        }

        rowsByPosition.clear();
        accessors.clear();
        uniqueCounts.clear();

        elementCount = 0;
    }

    public synchronized void setIndexes(Session session, Index[] newIndexes) {

        Map<Index, ArrayList<Row>> lists = new IdentityHashMap<Index, ArrayList<Row>>();
        List<Row> rows = new ArrayList<Row>(rowsByPosition.values());

        // Sorting by position makes equal keys come out in the same order indexRow would give
        // them.
        Collections.sort(rows, (a, b) -> Long.compare(a.getPos(), b.getPos()));

        // The new lists are built beside the old ones, so a refused index changes nothing.
        for (Index index : newIndexes) {
            ArrayList<Row> list = new ArrayList<Row>(rows.size());

            for (Row row : rows) {
                int point = insertionPoint(session, index, list, row.getData());

                if (index.isUnique() && !hasNull(index, row.getData()) && point > 0
                        && index.compareRows(session, list.get(point - 1).getData(), row.getData()) == 0) {
                    throw ErrorFactory.error(104, index.getTableName().name);
                }

                list.add(point, row);
            }

            lists.put(index, list);
        }

        // The old lists are replaced only after every new index has been built.
        ordered.clear();
        ordered.putAll(lists);
        // Accessors of indexes that are no longer in the array are dropped.
        accessors.keySet().retainAll(lists.keySet());
        uniqueCounts.clear();

        indexes = newIndexes;
    }

    public synchronized List<Row> getRows(Index index) {

        // A rebuild started here compares rows with a null session.
        follow(null);

        ArrayList<Row> list = ordered.get(index);

        // A copy is returned, so the caller cannot change the store's order and can keep it while
        // the store changes.
        return list == null ? Collections.<Row>emptyList() : new ArrayList<Row>(list);
    }

    public synchronized PersistentRecord getAccessor(Index index) {

        Long position = accessors.get(index);

        if (position != null && rowsByPosition.containsKey(position)) {
            return rowsByPosition.get(position);
        }

        List<Row> rows = getRows(index);

        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized void setAccessor(Index index, long position) {
        accessors.put(index, position);
    }

    public synchronized void setElementCount(Index index, long size, long uniqueSize) {
        // The row count is set for the whole store, not per index.
        elementCount = size;

        uniqueCounts.put(index, uniqueSize);
    }

    public synchronized long elementCount() {
        return elementCount;
    }

    public synchronized long uniqueCount(Index index) {

        Long count = uniqueCounts.get(index);

        if (count != null) {
            return count;
        }

        List<Row> rows = getRows(index);
        long      distinct = 0;

        for (int i = 0; i < rows.size(); i++) {
            // Counts runs of equal keys in the sorted list: keys 1, 1, 2, 3, 3 give 3.
            if (i == 0 || index.compareRows(null, rows.get(i - 1).getData(), rows.get(i).getData()) != 0) {
                distinct++;
            }
        }

        uniqueCounts.put(index, distinct);

        return distinct;
    }

    /**
     * Builds the lists again when the table's index array is not the one they were built for.
     */
    private void follow(Session session) {
        // The table may have been given a new index array since the lists were built.
        if (table.getIndexes() != indexes) {
            setIndexes(session, table.getIndexes());
        }
    }

    /**
     * Position after the last row whose key is not greater than the data's key.
     */
    private static int insertionPoint(Session session, Index index, List<Row> list, Object[] data) {

        int low  = 0;
        int high = list.size();

        while (low < high) {
            // The unsigned shift keeps the midpoint from going negative if low + high overflows.
            int mid = (low + high) >>> 1;

            // Moving right on equal keys yields the upper bound: for keys 1, 2, 2, 3 and a new key
            // 2 the result is 3.
            if (index.compareRows(session, list.get(mid).getData(), data) <= 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }

        return low;
    }

    private static boolean hasNull(Index index, Object[] data) {

        // getColumns gives positions in the row's data array.
        for (int column : index.getColumns()) {
            if (data[column] == null) {
                return true;
            }
        }

        return false;
    }
}
