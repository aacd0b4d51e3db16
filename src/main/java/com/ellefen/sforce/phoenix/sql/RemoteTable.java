/*
 * Represents a table whose rows live behind a remote data adapter described by a MetaTable, with a
 * local persistent store and a cache in front of it. Inserts and updates are packed into Batch
 * objects and passed to the adapter the session finds for the metadata; errors recorded in the
 * batch become SqlExceptions. Whenever rows change, the cache is invalidated. Key values in an
 * update batch after the call are copied into the caller's row arrays. Deletes and purges of
 * remotely deleted rows remove matching rows from the local store by primary-index lookup.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.metadata.ColumnBindingMap;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.index.Index;
import com.ellefen.sforce.phoenix.sql.navigator.RowIterator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSource;
import com.ellefen.sforce.util.UtilDebug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteTable extends Table
{
    /**
     * Describes the remote table; every adapter call here finds its adapter through this object.
     */
    public MetaTable metadata;

    /**
     * Largest timestamp passed to setLastSeen; it only grows.
     */
    public long lastSeen;

    RemoteTable(Config context, NameFactory.SchemaObject tableName, int type)
    {
        super(context, tableName, type);
        hasRowMetadata = true;
        // The metadata is looked up by table name in the context's metadata root.
        metadata = context.metaRoot.getColumnByRef(tableName);
    }

    public RemoteTable(Config context, NameFactory.SchemaObject tableName, MetaTable metaTable)
    {
        super(context, tableName, RESULT_TABLE);
        hasRowMetadata = true;
        metadata = metaTable;
    }

    /**
     * Copies the columns and the primary index, keeping its index name and key columns. The
     * constraints and trigger arrays are shared with this table. Every index from slot 1 on is
     * re-added through attachIndex with colIndex -1 and adjust 0, so no key column is moved. The
     * size argument is passed to the constructor's type parameter.
     */
    RemoteTable cloneWithSize(Session session, int size)
    {
        RemoteTable remoteTable = new RemoteTable(context, tableName, size);
        for (int i = 0; i < columnCount; i++)
        {
            remoteTable.insertColumn(getColumn(i));
        }

        remoteTable.setPrimaryIndex(getIndex(0).getTableName(), keyColumns, true);

        remoteTable.constraints = constraints;

        for (int i = 1; i < getIndexCount(); i++)
        {
            Index index = getIndex(i);
            remoteTable.attachIndex(session, index, -1, 0);
        }

        remoteTable.triggersByType = triggersByType;
        return remoteTable;
    }

    /**
     * Adds to this table an index like the given one of another table, its columns moved for a
     * column added (adjust 1) or removed (adjust -1) at colIndex. An index that loses a column is
     * not added.
     */
    void attachIndex(Session session, Index index, int colIndex, int adjust)
    {
        Index newIndex = rebuildIndex(session, index, colIndex, adjust);

        if (newIndex != null)
        {
            insertIndex(session, newIndex);
        }
    }

    /**
     * A bulk job changes the remote rows behind the cache, so the cached rows are dropped.
     */
    public void onBulkJobStarted()
    {
        cache.invalidate();
    }

    public void setMetadata(MetaTable metaTable)
    {
        metadata = metaTable;
    }

    @Override
    public MetaTable getMetaTable()
    {
        return metadata;
    }

    /**
     * Sends a one-row batch of the key columns plus the flagged columns. When one row changes, the
     * key values in the batch's first row are copied into data at the positions
     * batch.keyColumnIndexes names, so they reach the caller.
     */
    void updateRow(Session session, Object[] data, ColumnBindingMap bindings, boolean[] columns) throws SqlException
    {
        ColumnMetadata[] tableColumns = buildColumnMetadata(columns);

        Batch batch = new Batch(1, metadata, tableColumns, bindings, null, 1);

        batch.addRow(data);
        int changed = session.findTableFor(metadata).changeRows(batch);
        if (changed == 1)
        {
            int[] keyMapping = batch.keyColumnIndexes;
            Object[] keyData = batch.rows[0];
            for (int i = 0; i < keyMapping.length; i++)
            {
                int c = keyMapping[i];
                Object value = keyData[i];
                data[c] = value;
            }

            if (cache.invalidate())
            {

            }

        } else
        {
            // Any result other than one changed row must come with exactly one batch error, which
            // becomes the thrown exception.
            UtilDebug.assertCondition("a one-row batch that changed no row has one error", batch.getErrorCount() == 1);
            ErrorDetail error = batch.getError(0);
            throw new SqlException(null, error.getMessage(), error.getName(), error.getSize());
        }
    }

    /**
     * Sends every navigator row in one batch and returns one slot per row, null where the row had
     * no error.
     */
    SqlException[] updateRows(Session session, RowSetNavigator navigator, ColumnBindingMap bindings, boolean[] columns,
            RowSetNavigator deletedRows) throws SqlException
    {
        ColumnMetadata[] tableColumns;
        Batch batch;
        Batch result;
        int rowCount = navigator.getSize();
        SqlException[] exceptions = new SqlException[rowCount];
        tableColumns = buildColumnMetadata(columns);

        batch = new Batch(1, metadata, tableColumns, bindings, null, rowCount);

        navigator.moveBeforeFirst();
        while (navigator.hasNext())
        {
            Object[] rowData = navigator.nextRow();
            batch.addRow(rowData);
        }

        BaseDataAdapter adapter = session.findTableFor(metadata);
        result = batch;
        adapter.changeRows(result);

        // The navigator is walked again in the same order, so the i-th batch row is matched with
        // the i-th navigator row.
        navigator.moveBeforeFirst();
        for (int i = 0; navigator.hasNext(); i++)
        {
            Object[] batchRow = result.rows[i];
            Object[] navigatorRow = navigator.nextRow();
            Object[] deletedRow = null;
            if (deletedRows != null)
            {
                deletedRow = new Object[keyColumns.length];
            }
            boolean changed = false;
            // The first keyColumns.length slots of a batch row hold key values; each non-null one
            // overwrites that key column in the row and marks the row changed. A deleted-row
            // record keeps null where the batch value was null.
            for (int j = 0; j < keyColumns.length; j++)
            {
                int keyColumn = keyColumns[j];
                Object value = batchRow[j];
                if (value != null)
                {
                    navigatorRow[keyColumn] = value;

                    if (deletedRow != null)
                    {
                        deletedRow[j] = value;
                    }

                    changed = true;
                }
            }

            if (deletedRow != null)
            {
                deletedRows.addRow(deletedRow);
            }
            if (changed && cache.invalidate())
            {

            }

        }

        // Each error's offset picks its row's slot: three rows with an error at offset 1 return
        // {null, e, null}.
        int errorCount = result.getErrorCount();
        for (int i = 0; i < errorCount; i++)
        {
            ErrorDetail detail = result.getError(i);
            exceptions[detail.getOffset()] = new SqlException(null, detail.getMessage(), detail.getName(), detail.getSize());
        }

        return exceptions;
    }

    /**
     * Key columns come first, then the flagged non-key columns. For example, flags {false, true,
     * true, false} with key column 0 give three entries: columns 0, 1 and 2. binarySearch requires
     * keyColumns sorted in ascending order.
     */
    private ColumnMetadata[] buildColumnMetadata(boolean[] columns)
    {
        int columnCount = 0;
        for (int i = columnCount; i < columns.length; i++)
        {
            if (columns[i])
                columnCount++;
        }

        for (int i = 0; i < keyColumns.length; i++)
        {
            if (!columns[keyColumns[i]])
            {
                columnCount++;
            }
        }

        ColumnMetadata[] tableColumns = new ColumnMetadata[columnCount];
        int idx;
        for (idx = 0; idx < keyColumns.length; idx++)
            tableColumns[idx] = metadata.getColumn(keyColumns[idx]);
        for (int ci = 0; ci < columns.length; ci++)
            if (columns[ci])
            {
                ColumnMetadata columnMetadata = metadata.getColumn(ci);
                if (Arrays.binarySearch(keyColumns, columnMetadata.getColumnIndex()) < 0)
                {
                    tableColumns[idx++] = metadata.getColumn(ci);
                }
            }

        return tableColumns;
    }

    /**
     * Each source row is reduced to its primary key columns, read from row.values at each column's
     * index, and all rows go into one batch.
     */
    int insertRows(Session session, RowSource source)
    {
        int rowCount = source.getSize();
        BaseDataAdapter adapter = session.findTableFor(metadata);
        ColumnMetadata[] metadataColumns = metadata.getPrimaryKeyColumns();
        Batch batch = new Batch(2, metadata, metadataColumns, null, null, rowCount);
        for (source.moveBeforeFirst(); source.next();)
        {
            Row row = source.getRow();
            Object data[] = new Object[metadataColumns.length];
            for (int i = 0; i < metadataColumns.length; i++)
            {
                data[i] = row.values[metadataColumns[i].getColumnIndex()];
            }

            batch.appendRow(data);
        }

        // The cache is invalidated before the error check, so rows that did change are not left
        // stale when the first batch error is thrown.
        int changed = adapter.changeRows(batch);
        if (changed > 0)
        {
            cache.invalidate();
        }

        if (batch.getErrorCount() > 0)
        {
            ErrorDetail error = batch.getError(0);
            throw new SqlException(null, error.getMessage(), error.getName(), error.getSize());
        } else
        {
            return changed;
        }
    }

    /**
     * Sends a batch built by the caller as it is; errors stay in the batch for the caller to read.
     */
    int applyChanges(Session session, Batch batch)
    {
        BaseDataAdapter adapter = session.findTableFor(metadata);
        int changed = adapter.changeRows(batch);
        if (changed > 0)
        {
            cache.invalidate();
        }

        return changed;
    }

    /**
     * Each batch row pairs the primary key values read from the current row with the source's key
     * values. The columns sent are the key columns plus otherColumns.
     */
    int updateRowsFrom(Session session, RowSource source, RowSetNavigator rowSetNavigator, int[] otherColumns)
    {
        int rowCount = source.getSize();
        BaseDataAdapter adapter = session.findTableFor(metadata);
        ColumnMetadata[] metadataColumns = withColumns(otherColumns);
        Batch batch = new Batch(3, metadata, metadataColumns, null, null, rowCount);
        // This local keyColumns holds the primary key's ColumnMetadata and hides the int[] field
        // of the same name.
        ColumnMetadata[] keyColumns = metadata.getPrimaryKeyColumns();
        Object[] data = new Object[keyColumns.length];
        for (source.moveBeforeFirst(); source.next();)
        {
            Row row = source.getRow();
            Object keyData[] = source.getKeyValues();
            for (int i = 0; i < keyColumns.length; i++)
            {
                data[i] = row.values[keyColumns[i].getColumnIndex()];
            }

            batch.addKeyedRow(data, keyData);
        }

        int changed = adapter.changeRows(batch);
        if (changed > 0)
        {
            cache.invalidate();
        }

        if (batch.getErrorCount() > 0)
        {
            ErrorDetail error = batch.getError(0);
            throw new SqlException(null, error.getMessage(), error.getName(), error.getSize());
        } else
        {
            return changed;
        }
    }

    /**
     * Primary key columns come first, then each requested column not already in the list, so
     * repeats and key columns appear once. With key column 0, columns {0, 3, 3} give column 0 and
     * then column 3.
     */
    ColumnMetadata[] withColumns(int[] columns)
    {
        List all = new ArrayList(metadata.getColumnCount());
        all.addAll(Arrays.asList(metadata.getPrimaryKeyColumns()));
        for (int column : columns)
        {
            ColumnMetadata columnMetadata = metadata.getColumn(column);
            if (!all.contains(columnMetadata))
            {
                all.add(columnMetadata);
            }
        }

        return (ColumnMetadata[]) all.toArray(new ColumnMetadata[all.size()]);
    }

    /**
     * Stops at the first column whose source is not updateable and reports it by a dotted name
     * built from the non-empty schema, table and column names, such as S.T.C, or T.C without a
     * schema.
     */
    public void checkUpdateable(int[] columns)
    {
        for (int index : columns)
        {
            ColumnMetadata column = metadata.getColumn(index);
            if (!column.getColumnSource().isUpdateable())
            {
                String name = "";
                MetaTable metaTable = column.getTableRef();
                if (metaTable != null)
                {
                    Schema schema = metaTable.getSchema();
                    if (schema != null)
                    {
                        String schemaName = schema.getName();
                        if (schemaName != null && schemaName.length() > 0)
                        {
                            name = name + schemaName;
                            name = name + '.';
                        }
                    }
                    String tableName = metaTable.getName();
                    if (tableName != null && tableName.length() > 0)
                    {
                        name = name + tableName;
                        name = name + '.';
                    }
                }
                String cloumnName = column.getName();
                if (cloumnName != null && cloumnName.length() > 0)
                {
                    name = name + cloumnName;
                }

                throw ErrorFactory.error(5558, name);
            }

        }

    }

    /**
     * The adapter returns a cursor over rows deleted remotely since the given time. Each record's
     * fields are used as a primary-index lookup in the local store, and the first match is
     * removed. The cursor is closed in finally, even if a lookup or removal throws.
     */
    public void purgeDeletedRows(Session session, QueryNode queryNode, long since)
    {
        BaseDataAdapter deletedRowCursorAdapter = session.findTableFor(metadata);
        RecordCursor dataAdapterCursor = deletedRowCursorAdapter.getCacheDeletedRows(metadata, queryNode, since);
        try
        {
            // One buffer, sized to the cursor's field count, is refilled for every record.
            Object[] data = new Object[dataAdapterCursor.getFieldCount()];
            Index ixData = getPrimaryIndex();
            for (; dataAdapterCursor.read();)
            {
                for (int i = 0; i < data.length; i++)
                {
                    data[i] = dataAdapterCursor.getData(i);
                }

                RowIterator itr = ixData.findRows(session, persister, data);
                if (itr.hasNext())
                {
                    Row row = itr.getRowSchema();
                    persister.removeRow(session, row);
                }
            }
        } finally
        {
            dataAdapterCursor.close();
        }
    }

    /**
     * Removes at most one row, the first the primary index finds for data; with no match, the
     * store is left unchanged.
     */
    void deleteRow(Session session, Object[] data) throws SqlException
    {
        Index ixData = getPrimaryIndex();
        RowIterator iterator = ixData.findRows(session, persister, data);
        if (iterator.hasNext())
        {
            Row row = iterator.getRowSchema();
            persister.removeRow(session, row);
        }
    }

    /**
     * Keeps the larger value: with lastSeen at 100, 90 is ignored and 120 is stored.
     */
    void setLastSeen(long tm)
    {
        if (tm > lastSeen)
        {
            lastSeen = tm;
        }
    }
}
