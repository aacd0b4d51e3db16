package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;

import java.sql.Types;

/**
 * The trigger of every served remote table: each inserted, updated or deleted row becomes a
 * RemoteChange of the session that runs the statement. Rows a session loads from the service do
 * not count (the session is loading), nor do rows changed outside a session's request. Before a
 * row is inserted, its empty text keys get placeholders.
 */
public class ServedTrigger implements org.hsqldb.Trigger
{
    @Override
    public void fire(int type, String triggerName, String tableName, Object[] oldRow, Object[] newRow)
    {
        Session session = Session.current();
        if (session == null || session.isClosed() || session.cursorManager.isLoading())
            return;
        MetaTable table = session.engine.served.getTriggerTable(triggerName);
        if (table == null)
            return;
        if (type == INSERT_BEFORE_ROW)
        {
            fillKeys(session, table, newRow);
            return;
        }
        int op;
        switch (type)
        {
            case INSERT_AFTER_ROW:
                op = RemoteChange.INSERT;
                break;
            case DELETE_AFTER_ROW:
                op = RemoteChange.DELETE;
                break;
            default:
                op = RemoteChange.UPDATE;
                break;
        }
        RemoteChange change = new RemoteChange(table, op, toEngine(table, oldRow), toEngine(table, newRow));
        synchronized (session.rowBuffer)
        {
            session.rowBuffer.add(change);
        }
    }

    /**
     * The service makes the key of a new row: a text key left empty gets a placeholder that is
     * unique in the session, so the row can be stored until it is sent (RemoteChange sends no
     * placeholder).
     */
    private static void fillKeys(Session session, MetaTable table, Object[] row)
    {
        for (ColumnMetadata key : table.getPrimaryKeyColumns())
        {
            for (int i = 0; i < row.length && i < table.getColumnCount(); i++)
            {
                if (table.getColumn(i) == key && row[i] == null && isText(key.getSqlType()))
                    row[i] = RemoteChange.KEY_PLACEHOLDER + session.cursorManager.nextPlaceholder();
            }
        }
    }

    private static boolean isText(int sqlType)
    {
        return sqlType == Types.CHAR || sqlType == Types.VARCHAR || sqlType == Types.NCHAR
                || sqlType == Types.NVARCHAR || sqlType == Types.LONGVARCHAR || sqlType == Types.OTHER;
    }

    /**
     * The served row (columns in the table's order) as engine values by column index.
     */
    private static Object[] toEngine(MetaTable table, Object[] row)
    {
        if (row == null)
            return null;
        Object[] values = new Object[table.getColumnCount()];
        for (int i = 0; i < row.length && i < values.length; i++)
            values[table.getColumn(i).getColumnIndex()] = ServedValues.fromServed(row[i]);
        return values;
    }
}
