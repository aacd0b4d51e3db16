package com.ellefen.sforce.phoenix.sql.index;

import com.ellefen.sforce.phoenix.sql.IndexedRowSet;
import com.ellefen.sforce.phoenix.sql.NameFactory;
import com.ellefen.sforce.phoenix.sql.Row;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.Table;
import com.ellefen.sforce.phoenix.sql.navigator.RowIterator;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.util.ArrayList;
import java.util.List;

/**
 * An index of a table: the key columns with their types and sort directions. The rows themselves
 * are kept in key order by the table's PersistentStore; the index compares keys and reads them.
 */
public class Index {

    public static final Index[]       EMPTY_ARRAY        = new Index[0];
    public static final IndexAccess[] EMPTY_ACCESS_ARRAY = new IndexAccess[0];

    /**
     * An index chosen for a search, with the count of its leading columns the search uses.
     */
    public static class IndexAccess {

        public final Index index;
        public final int   columnCount;

        public IndexAccess(Index index, int columnCount) {
            this.index       = index;
            this.columnCount = columnCount;
        }
    }

    private final NameFactory.SchemaObject name;
    private final long                     persistenceId;
    private final IndexedRowSet            table;
    private final int[]                    columns;
    private final boolean[]                descending;
    private final boolean[]                nullsLast;
    private final ColumnType[]             colTypes;
    private final boolean                  primary;
    private final boolean                  unique;
    private final boolean                  internal;
    private final boolean                  constraint;
    private int                            position;
    private boolean                        clustered;

    /**
     * descending and nullsLast may be null, which means ascending with nulls first for every
     * column. internal marks an index made for a constraint of the table, constraint one made for
     * a constraint that references another table.
     */
    public Index(NameFactory.SchemaObject name, long persistenceId, IndexedRowSet table, int[] columns,
                 boolean[] descending, boolean[] nullsLast, ColumnType[] colTypes, boolean primary,
                 boolean unique, boolean internal, boolean constraint) {

        this.name          = name;
        this.persistenceId = persistenceId;
        this.table         = table;
        this.columns       = columns;
        this.descending    = descending == null ? new boolean[columns.length] : descending;
        this.nullsLast     = nullsLast == null ? new boolean[columns.length] : nullsLast;
        this.colTypes      = colTypes;
        this.primary       = primary;
        this.unique        = unique;
        this.internal      = internal;
        this.constraint    = constraint;
    }

    public NameFactory.SchemaObject getTableName() {
        return name;
    }

    public int[] getColumns() {
        return columns;
    }

    public int getColumnCount() {
        return columns.length;
    }

    public boolean[] getColumnDesc() {
        return descending;
    }

    public boolean isUnique() {
        return unique;
    }

    public boolean isInternal() {
        return internal;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public boolean isClustered() {
        return clustered;
    }

    public void setClustered(boolean clustered) {
        this.clustered = clustered;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Rank of the index in the table's index array: the primary index first, then the indexes of
     * the table's own constraints (unique ones before the others), then plain indexes, and last
     * those for constraints referencing other tables.
     */
    public int getOrder() {

        if (primary) {
            return 0;
        }

        if (constraint) {
            return 4;
        }

        if (internal) {
            return unique ? 1 : 2;
        }

        return 3;
    }

    public IndexAccess[] getIndexAccess() {
        return new IndexAccess[] { new IndexAccess(this, columns.length) };
    }

    public String getDdl() {

        Table        owner = (Table) table;
        StringBuffer sb    = new StringBuffer(64);

        sb.append("CREATE").append(' ');

        if (unique) {
            sb.append("UNIQUE").append(' ');
        }

        sb.append("INDEX").append(' ').append(name.getQuotedName()).append(' ');
        sb.append("ON").append(' ').append(owner.getTableName().getAlias());
        sb.append('(');

        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(',');
            }

            sb.append(owner.getColumn(columns[i]).getTableName().quotedName);

            if (descending[i]) {
                sb.append(' ').append("DESC");
            }
        }

        sb.append(')');

        return sb.toString();
    }

    /**
     * Compares two rows of the table by the key of this index.
     */
    public int compareRows(Session session, Object[] a, Object[] b) {
        return compareRowNonUnique(session, a, b, columns);
    }

    /**
     * Compares the key of row a with the values of b taken at the positions of map, one for each
     * leading key column; map may be shorter than the key.
     */
    public int compareRowNonUnique(Session session, Object[] a, Object[] b, int[] map) {

        int count = Math.min(map.length, columns.length);

        for (int j = 0; j < count; j++) {
            Object x = a[columns[j]];
            Object y = b[map[j]];
            int    c;

            if (x == null || y == null) {
                c = x == y ? 0
                           : x == null ? -1
                                       : 1;

                if (nullsLast[j]) {
                    c = -c;
                }
            } else {
                c = colTypes[j].compare(session, x, y);

                if (descending[j]) {
                    c = -c;
                }
            }

            if (c != 0) {
                return c;
            }
        }

        return 0;
    }

    public boolean isEmpty(PersistentStore store) {
        return store.getRows(this).isEmpty();
    }

    public long getRowCount(Session session, PersistentStore store) {
        return store.elementCount();
    }

    /**
     * The count of distinct keys; the table saves it beside the position of the index's accessor.
     */
    public long getRootPosition(PersistentStore store) {
        return store.uniqueCount(this);
    }

    /**
     * All rows in key order. With distinctCount above 0 only the first row of each run of rows
     * equal in the first distinctCount key columns is given.
     */
    public RowIterator firstRow(Session session, PersistentStore store, int distinctCount) {

        List<Row> rows = store.getRows(this);

        if (distinctCount > 0) {
            int[]     leading  = new int[Math.min(distinctCount, columns.length)];
            List<Row> distinct = new ArrayList<Row>();

            System.arraycopy(columns, 0, leading, 0, leading.length);

            for (Row row : rows) {
                if (distinct.isEmpty()
                        || compareRowNonUnique(session, distinct.get(distinct.size() - 1).getData(),
                                               row.getData(), leading) != 0) {
                    distinct.add(row);
                }
            }

            rows = distinct;
        }

        return new RowCursor(session, store, rows);
    }

    public RowIterator firstRowIterator(PersistentStore store) {
        return firstRow(null, store, 0);
    }

    /**
     * The rows whose key equals the values of rowData taken at the positions of map.
     */
    public RowIterator findFirstRow(Session session, PersistentStore store, Object[] rowData, int[] map) {

        List<Row> found = new ArrayList<Row>();

        for (Row row : store.getRows(this)) {
            if (compareRowNonUnique(session, row.getData(), rowData, map) == 0) {
                found.add(row);
            }
        }

        return new RowCursor(session, store, found);
    }

    /**
     * The rows whose key equals the key of rowData, a row of the table.
     */
    public RowIterator findRows(Session session, PersistentStore store, Object[] rowData) {
        return findFirstRow(session, store, rowData, columns);
    }

    /**
     * Walks a list of rows of a store. flush removes the row given last from the store.
     */
    static class RowCursor implements RowIterator {

        private final Session         session;
        private final PersistentStore store;
        private List<Row>             rows;
        private int                   next;
        private Row                   current;
        private boolean[]             mask;

        RowCursor(Session session, PersistentStore store, List<Row> rows) {
            this.session = session;
            this.store   = store;
            this.rows    = rows;
        }

        public Row getRowSchema() {

            current = hasNext() ? rows.get(next++)
                                : null;

            return current;
        }

        /**
         * The values of the next row; with a mask applied, the columns outside it are null.
         */
        public Object[] nextRow() {

            Row row = getRowSchema();

            if (row == null) {
                return null;
            }

            if (mask == null) {
                return row.getData();
            }

            Object[] data = new Object[row.getData().length];

            for (int i = 0; i < data.length && i < mask.length; i++) {
                if (mask[i]) {
                    data[i] = row.getData()[i];
                }
            }

            return data;
        }

        public boolean hasNext() {
            return next < rows.size();
        }

        public void flush() {

            if (current != null) {
                store.removeRow(session, current);

                current = null;
            }
        }

        public boolean applyMask(boolean[] mask) {

            this.mask = mask;

            return true;
        }

        public void release() {
            rows    = new ArrayList<Row>();
            next    = 0;
            current = null;
        }

        public long getRowKey() {
            return current == null ? -1
                                   : current.getPos();
        }
    }
}
