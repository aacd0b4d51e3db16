package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One row that a statement inserted, updated or deleted in a remote table, waiting in the
 * session's row buffer to be sent to the service. Rows hold engine values by column index.
 */
final class RemoteChange
{
    /**
     * The operations, numbered as the adapter's batches: 1 creates rows, 2 deletes them by key,
     * 3 updates them by key.
     */
    static final int INSERT = 1;
    static final int DELETE = 2;
    static final int UPDATE = 3;
    /**
     * Start of the key a new row has in the served database until the service makes its key.
     */
    static final String KEY_PLACEHOLDER = "#PX";

    final MetaTable table;
    final int op;
    final Object[] oldRow;
    final Object[] newRow;

    RemoteChange(MetaTable table, int op, Object[] oldRow, Object[] newRow)
    {
        this.table = table;
        this.op = op;
        this.oldRow = oldRow;
        this.newRow = newRow;
    }

    /**
     * Sends the changes of the list from position from on, in order: each run of changes of one
     * table and operation goes to the table's adapter as one batch. The first row the service
     * refuses ends the sending with its error; the batches sent before it stay sent.
     *
     * @return the number of rows changed
     */
    static int apply(Session session, List<Object> entries, int from)
    {
        ArrayList<RemoteChange> changes = new ArrayList<RemoteChange>();
        synchronized (entries)
        {
            for (int i = from; i < entries.size(); i++)
            {
                if (entries.get(i) instanceof RemoteChange)
                    changes.add((RemoteChange) entries.get(i));
            }
        }
        int changed = 0;
        int start = 0;
        while (start < changes.size())
        {
            RemoteChange first = changes.get(start);
            int end = start + 1;
            while (end < changes.size() && changes.get(end).table == first.table && changes.get(end).op == first.op)
                end++;
            changed += send(session, first.table, first.op, changes.subList(start, end));
            start = end;
        }
        return changed;
    }

    private static int send(Session session, MetaTable table, int op, List<RemoteChange> run)
    {
        ColumnMetadata[] keys = table.getPrimaryKeyColumns();
        ColumnMetadata[] columns;
        Batch batch;
        if (op == DELETE)
        {
            batch = new Batch(DELETE, table, keys, null, null, run.size());
            for (RemoteChange change : run)
            {
                Object[] key = new Object[keys.length];
                for (int k = 0; k < keys.length; k++)
                    key[k] = change.oldRow[keys[k].getColumnIndex()];
                batch.appendRow(key);
            }
        }
        else if (op == UPDATE)
        {
            columns = columnsOf(table, keys, run, true);
            batch = new Batch(UPDATE, table, columns, null, null, run.size());
            for (RemoteChange change : run)
            {
                Object[] oldKey = new Object[keys.length];
                for (int k = 0; k < keys.length; k++)
                    oldKey[keys[k].getPrimaryKeyOrdinal()] = change.oldRow[keys[k].getColumnIndex()];
                batch.addKeyedRow(oldKey, change.newRow);
            }
        }
        else
        {
            columns = columnsOf(table, keys, run, false);
            batch = new Batch(INSERT, table, columns, null, null, run.size());
            for (RemoteChange change : run)
            {
                Object[] row = change.newRow.clone();
                for (ColumnMetadata key : keys)
                {
                    Object value = row[key.getColumnIndex()];
                    if (value instanceof String && ((String) value).startsWith(KEY_PLACEHOLDER))
                        row[key.getColumnIndex()] = null;
                }
                batch.addRow(row);
            }
        }
        // The engine's table of the map table sends the batch (and drops what it keeps of its rows).
        int changed = session.engine.schemaManager.addRemoteTable(table).applyChanges(session, batch);
        if (batch.getErrorCount() > 0)
        {
            ErrorDetail error = batch.getError(0);
            throw new SqlException(null, error.getMessage(), error.getName(), error.getSize());
        }
        return changed;
    }

    /**
     * The key columns, then the other columns the run sets: for an insert those given a value in
     * some row, for an update those whose value changed in some row.
     */
    private static ColumnMetadata[] columnsOf(MetaTable table, ColumnMetadata[] keys, List<RemoteChange> run,
            boolean changedOnly)
    {
        ArrayList<ColumnMetadata> list = new ArrayList<ColumnMetadata>();
        for (ColumnMetadata key : keys)
            list.add(key);
        for (ColumnMetadata column : table.getColumns())
        {
            if (list.contains(column))
                continue;
            int c = column.getColumnIndex();
            for (RemoteChange change : run)
            {
                boolean set = changedOnly ? !Objects.equals(change.oldRow[c], change.newRow[c]) : change.newRow[c] != null;
                if (set)
                {
                    list.add(column);
                    break;
                }
            }
        }
        return list.toArray(new ColumnMetadata[list.size()]);
    }
}
