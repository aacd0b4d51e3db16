/*
 * Holds a row set's column types, key columns and an array of indexes kept in ascending getOrder,
 * with the first index acting as primary and as the entry point for navigation and emptiness
 * checks. Indexes are built through the context's index factory. Inserting or removing one
 * renumbers every slot, hands the array to the persistent store when one is attached, and has
 * computeIndexMetadata rebuild a first-column lookup map and a chosen set of unique columns. Rows
 * themselves live in a PersistentStore: the attached persister, or else the one the session's
 * persister factory returns for this row set.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.index.Index;
import com.ellefen.sforce.phoenix.sql.lib.ArrayUtil;
import com.ellefen.sforce.phoenix.sql.navigator.RowIterator;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

public class IndexedRowSet
{
    public static final int KIND_0 = 0;

    public static final int INFO_SCHEMA_TABLE = 1;

    public static final int SYSTEM_SUBQUERY = 2;

    public static final int TEMP_TABLE = 3;

    public static final int MEMORY_TABLE = 4;

    public static final int CACHED_TABLE = 5;

    public static final int TEMP_TEXT_TABLE = 6;

    public static final int TEXT_TABLE = 7;

    public static final int VIEW_TABLE = 8;

    public static final int RESULT_TABLE = 9;

    public static final int TRANSITION_TABLE = 10;

    public static final int FUNCTION_TABLE = 11;

    public static final int SYSTEM_TABLE = 12;

    public static final int CHANGE_SET_TABLE = 13;

    public static final int KIND_14 = 14;

    public static final int KIND_20 = 20;

    public static final int SCOPE_STATEMENT = 21;

    public static final int SCOPE_TRANSACTION = 22;

    public static final int SCOPE_SESSION = 23;

    public static final int SCOPE_FULL = 24;

    /**
     * When null, getPersister asks the session's factory for a store on every call instead.
     */
    public PersistentStore persister;

    public int persistenceScope;

    public long timestamp;

    int state = 7;

    int[] keyColumns;

    ColumnType[] keyTypes;

    int[] sortOrder;

    /**
     * Sorted by Index.getOrder, and each index's position is kept equal to its slot; slot 0 is the
     * primary index.
     */
    Index[] indexes;

    public Config context;

    /**
     * Key columns of the unique index chosen by computeIndexMetadata, or null when no unique index
     * qualifies.
     */
    int[] uniqueColumns;

    boolean leadingIndexed;

    /**
     * For each column, the slot of the widest index whose first key column it is, or -1 when no
     * index starts with it.
     */
    int[] columnIndexMap;

    Index uniqueIndex;

    Index fallbackIndex;

    /**
     * Columns that computeIndexMetadata counts as covered; while this is null, that method returns
     * without computing anything.
     */
    boolean[] knownColumns;

    ColumnType[] columnTypes;

    protected int columnCount;

    int tableType;

    protected boolean isReadOnly;

    protected boolean isTemp;

    protected boolean isCached;

    protected boolean isText;

    boolean hasDefault;

    protected boolean ordered;

    public boolean isSessionBased;

    protected boolean isSchemaBased;

    protected boolean isLogged;

    private boolean enabled = true;

    boolean hasLobColumns;

    /**
     * Order matters: key columns, key types and an empty index array must be set before
     * initFirstIndex, because insertIndex scans the current index array. The persister is still
     * null here, so the first index is not pushed to any store.
     */
    public IndexedRowSet(Session session, Config context, int persistenceScope, int tableType, ColumnType[] columnTypes)
    {
        this.tableType = tableType;
        this.persistenceScope = persistenceScope;
        this.isSessionBased = true;
        this.timestamp = context.storeManager.nextTimestamp();
        this.context = context;
        this.columnTypes = columnTypes;
        this.columnCount = columnTypes.length;
        this.keyColumns = new int[0];
        this.keyTypes = ColumnType.EMPTY_TYPES;
        this.indexes = Index.EMPTY_ARRAY;
        initFirstIndex(keyColumns, keyTypes, null);
    }

    IndexedRowSet() {}

    /**
     * The copy shares the same columnTypes, keyColumns, keyTypes and indexes arrays as this row
     * set rather than duplicating them. It takes a fresh timestamp and leaves persister unset and
     * state at its field default.
     */
    public IndexedRowSet copy()
    {
        IndexedRowSet indexedRowSet = new IndexedRowSet();
        indexedRowSet.tableType = this.tableType;
        indexedRowSet.persistenceScope = this.persistenceScope;
        indexedRowSet.isSessionBased = this.isSessionBased;
        indexedRowSet.timestamp = this.context.storeManager.nextTimestamp();
        indexedRowSet.context = this.context;
        indexedRowSet.columnTypes = this.columnTypes;
        indexedRowSet.columnCount = this.columnCount;
        indexedRowSet.keyColumns = this.keyColumns;
        indexedRowSet.keyTypes = this.keyTypes;
        indexedRowSet.indexes = this.indexes;
        return indexedRowSet;
    }

    public final int getTableType()
    {
        return tableType;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    int getId()
    {
        return 0;
    }

    public final boolean isSessionScoped()
    {
        return persistenceScope == IndexedRowSet.SCOPE_SESSION;
    }

    /**
     * Needs at least one index; with none, getPrimaryIndex returns null and the call fails.
     */
    public final RowIterator openNavigator(Session session)
    {
        PersistentStore store = getPersister(session);
        return getPrimaryIndex().firstRow(session, store, 0);
    }

    public final RowIterator navigatorFor(PersistentStore store)
    {
        return getPrimaryIndex().firstRowIterator(store);
    }
    
    public final int getIndexCount()
    {
        return indexes.length;
    }
    
    public final Index getPrimaryIndex()
    {
        return indexes.length > 0? indexes[0] : null;
    }

    public final ColumnType[] getKeyTypes()
    {
        return keyTypes;
    }

    public final boolean hasKeyColumns()
    {
        return keyColumns.length != 0;
    }

    public final int[] getKeyColumns()
    {
        return keyColumns;
    }

    public final ColumnType[] getColumnTypes()
    {
        return columnTypes;
    }

    public Index getFallbackIndex()
    {
        return fallbackIndex;
    }

    public final Index getIndex(int i)
    {
        return indexes[i];
    }

    public final Index[] getIndexes()
    {
        return indexes;
    }

    /**
     * One flag per column, all false.
     */
    public final boolean[] newColumnFlags()
    {
        return new boolean[getColumnCount()];
    }

    public int getColumnCount()
    {
        return columnCount;
    }

    public final int getTypeCount()
    {
        return columnTypes.length;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean[] getKnownColumns()
    {
        return knownColumns;
    }

    /**
     * Builds the primary index with a fresh timestamp. The two keys.length > 0 arguments sit where
     * createIndex passes constraint and unique, so a keyless first index is neither. An
     * SqlException from insertIndex is swallowed, and by then insertIndex has already taken the
     * index back out of the array.
     */
    public final void initFirstIndex(int[] keys, ColumnType[] types, NameFactory.SchemaObject name)
    {
        long timestamp = context.storeManager.nextTimestamp();
        Index index = context.indexFactory.buildIndex(name, timestamp, this, keys, null, null, types, true, keys.length > 0, keys.length > 0, false);
        try {
            insertIndex(null, index);
        } catch (SqlException e)
        {
            // a failure to register the first index is ignored
        }
    }

    public final Index addIndex(Session session, NameFactory.SchemaObject name, int[] keys, boolean[] referenceable, boolean[] immutable, boolean constraint, boolean unique, boolean referenced)
    {
        Index index = createIndex(name, keys, referenceable, immutable, constraint, unique, referenced);
        insertIndex(session, index);
        return index;
    }

    /**
     * Copies the key positions and looks up each one's type in columnTypes, so a key position
     * outside 0..columnCount-1 throws ArrayIndexOutOfBoundsException. Example: keys {2, 0} give
     * cols {2, 0} and types {columnTypes[2], columnTypes[0]}.
     */
    final Index createIndex(NameFactory.SchemaObject name, int[] keys, boolean[] referenceable, boolean[] immutable, boolean constraint, boolean unique, boolean referenced)
    {
        int arrayLength;
        int[] cols;
        ColumnType[] colTypes;
        long nowTime;
        if (keyColumns == null)
            throw ErrorFactory.runtimeError(201, "createIndex");
        arrayLength = keys.length;
        cols = new int[arrayLength];
        colTypes = new ColumnType[arrayLength];
        for (int j = 0; j < arrayLength; j++)
        {
            cols[j] = keys[j];
            colTypes[j] = columnTypes[cols[j]];
        }

        nowTime = context.storeManager.nextTimestamp();
        return context.indexFactory.buildIndex(name, nowTime, this, cols, referenceable, immutable, colTypes, false, constraint, unique, referenced);
    }

    /**
     * Later indexes shift down one slot and all are renumbered; metadata is recomputed before the
     * persister is given the new array.
     */
    public void removeIndex(Session session, int position)
    {
        indexes = (Index[]) ArrayUtil.toAdjustedArray(indexes, null, position, -1);

        for (int i = 0; i < indexes.length; i++)
        {
            indexes[i].setPosition(i);
        }

        computeIndexMetadata();

        if (persister != null)
        {
            persister.setIndexes(session, indexes);
        }
    }

    /**
     * The new index goes before the first index with a larger order, so it lands after any with an
     * equal order; orders {1, 3} and a new order 2 give {1, 2, 3}.
     */
    final void insertIndex(Session session, Index index)
    {
        int i;
        for (i = 0; i < indexes.length; i++)
        {
            Index other = indexes[i];
            if (index.getOrder() - other.getOrder() < 0)
            {
                break;
            }
        }
        
        indexes = (Index[]) ArrayUtil.toAdjustedArray(indexes, index, i, 1);
        for (int j = 0; j < indexes.length; j++)
        {
            indexes[j].setPosition(j);
        }
        // If the store rejects the new array, the index is taken out at its assigned position and
        // the others are renumbered. The in-memory array then matches what the store last accepted
        // before the exception is rethrown.
        if (persister != null) {
            try {
                persister.setIndexes(session, indexes);
            } catch (SqlException e)
            {
                indexes = (Index[]) ArrayUtil.toAdjustedArray(indexes, null, index.getPosition(), -1);
                
                for (int j = 0; j < indexes.length; j++)
                {
                    indexes[j].setPosition(j);
                }
                
                throw e;
            }
        }
        computeIndexMetadata();
    }

    /**
     * Summarizes the current index array; it depends on knownColumns being set and, past that
     * check, on slot 0 holding an index.
     */
    public final void computeIndexMetadata()
    {
        int[] bestIndex = null;
        int bestWidth = 0;
        boolean isLeading = false;
        int bestPrefix = 0;

        if (knownColumns == null)
        {
            return;
        }

        this.uniqueIndex = null;
        columnIndexMap = new int[columnTypes.length];
        ArrayUtil.fill(columnIndexMap, -1);

        for (int i = 0; i < indexes.length; i++)
        {
            Index candidate = this.indexes[i];
            int[] candidateKeyCols = candidate.getColumns();
            int candidateWidth = candidate.getColumnCount();
            if (candidateWidth == 0)
            {
                continue;
            }

            if (i == 0)
            {
                isLeading = true;
            }

            // Ties keep the earlier slot. With slot 1 on (2) and slot 2 on (2, 5), column 2 maps
            // to slot 2 because that index is wider.
            if (columnIndexMap[candidateKeyCols[0]] == -1)
            {
                columnIndexMap[candidateKeyCols[0]] = i;
            } else if (candidateWidth > indexes[(columnIndexMap[candidateKeyCols[0]])].getColumns().length)
            {
                columnIndexMap[candidateKeyCols[0]] = i;
            }

            if (!candidate.isUnique())
            {
                if (uniqueIndex == null)
                {
                    uniqueIndex = candidate;
                }
            } else
            {
                int prefix;

                prefix = 0;
                // prefix counts how many of this unique index's key columns are marked in
                // knownColumns, anywhere in the key, not only a leading run.
                for (int j = 0; j < candidateWidth; j++)
                {
                    if (knownColumns[candidateKeyCols[j]])
                    {
                        prefix++;
                    }
                }

                if (uniqueIndex != null)
                {
                    uniqueIndex = candidate;
                }

                // A fully covered unique index replaces the best so far when none was chosen, when
                // the previous choice was only partly covered, or when the new one is narrower;
                // covered widths 3 then 2 end with the width-2 index.
                if (prefix == candidateWidth)
                {
                    if (bestIndex == null || bestWidth != bestPrefix || candidateWidth < bestWidth)
                    {
                        bestIndex = candidateKeyCols;
                        bestWidth = candidateWidth;
                        bestPrefix = candidateWidth;
                        isLeading = true;
                    }
                } else if (!isLeading && (bestIndex == null || candidateWidth < bestWidth || prefix > bestPrefix))
                {
                    bestIndex = candidateKeyCols;
                    bestWidth = candidateWidth;
                    bestPrefix = prefix;
                }

            }
        }

        // Trims the chosen key array to bestWidth when getColumns holds more entries than
        // getColumnCount reports.
        if (bestIndex != null && bestWidth != bestIndex.length)
        {
            this.uniqueColumns = ArrayUtil.copyRange(bestIndex, 0, bestWidth);
        } else
        {
            this.uniqueColumns = bestIndex;
        }

        leadingIndexed = isLeading;

        // Whatever was picked above, a primary index that has key columns becomes uniqueIndex.
        if (indexes[0].getColumnCount() > 0)
        {
            this.uniqueIndex = indexes[0];
        }

    }

    /**
     * position is not used; the whole summary is recomputed.
     */
    final void refreshIndexMetadata(int position)
    {
        computeIndexMetadata();
    }

    /**
     * Replaces the array as given, without renumbering positions, recomputing metadata or
     * informing the persister.
     */
    public final void setIndexes(Index[] indexes)
    {
        this.indexes = indexes;
    }

    public final Object[] newRowBuffer()
    {
        return new Object[getTypeCount()];
    }

    /**
     * Adds an index.
     */
    public final Index ensureIndex(Session session, NameFactory.SchemaObject name, int[] keys, boolean[] referenceable, boolean[] immutable, boolean constraint, boolean unique, boolean referenced)
    {
        // No existing index is looked up; every call builds and inserts a new one through
        // addIndex.
        return addIndex(session, name, keys, referenceable, immutable, constraint, unique, referenced);
    }

    public void removeAllRows(Session session)
    {
        PersistentStore store = getPersister(session);

        store.removeAll();
    }

    public void clearRows(PersistentStore store)
    {
        store.removeAll();
    }

    /**
     * With no index there is nothing to scan, so the set counts as empty without opening a store.
     */
    public final boolean isEmpty(Session session)
    {
        if (getIndexCount() == 0)
        {
            return true;
        }

        PersistentStore store = getPersister(session);

        return getIndex(0).isEmpty(store);
    }

    public PersistentStore getPersister(Session session)
    {
        return persister == null ? session.cursorManager.persisterFactory.getStore(this) : persister;
    }
}
