package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * Updates, deletes or inserts a row of a result through the result's base table (an updatable
 * result set). The values are the row of the result (the new values for an update or insert); the
 * base table's key columns, which the result holds, find the row. It runs as a statement of the
 * served database on the base table.
 */
public class RowUpdateStatement extends Command
{
    /**
     * The actions, numbered as the statement types of the wire protocol.
     */
    static final int DELETE_CURSOR = 18;
    static final int INSERT_CURSOR = 50;
    static final int UPDATE_CURSOR = 81;

    private int action;
    private Table table;
    private int[] columnMap;

    RowUpdateStatement()
    {
        super(UPDATE_CURSOR, ServedStatement.GROUP_DATA_CHANGE);
    }

    /**
     * What the next run does: the action, on the base table, whose column of each result column
     * the map gives.
     */
    public void setTarget(Result result, int action, Table table, ColumnType[] types, int[] columnMap)
    {
        this.action = action;
        this.table = table;
        this.columnMap = columnMap;
    }

    @Override
    public boolean isTransactional()
    {
        return true;
    }

    @Override
    public String toSql(Session session)
    {
        return toSql();
    }

    private String name(int tableColumn)
    {
        return ServedDatabase.quote(table.getColumn(tableColumn).getNameString());
    }

    private String toSql()
    {
        String target = ServedDatabase.quote(table.getSchemaName().name) + '.'
                + ServedDatabase.quote(table.getTableName().name);
        StringBuilder sql = new StringBuilder();
        int[] keys = table.getKeyColumns();
        if (action == INSERT_CURSOR)
        {
            StringBuilder values = new StringBuilder();
            sql.append("INSERT INTO ").append(target).append(" (");
            for (int i = 0; i < columnMap.length; i++)
            {
                sql.append(i > 0 ? "," : "").append(name(columnMap[i]));
                values.append(i > 0 ? ",?" : "?");
            }
            return sql.append(") VALUES (").append(values).append(')').toString();
        }
        if (action == DELETE_CURSOR)
            sql.append("DELETE FROM ").append(target);
        else
        {
            sql.append("UPDATE ").append(target).append(" SET ");
            for (int i = 0; i < columnMap.length; i++)
                sql.append(i > 0 ? "," : "").append(name(columnMap[i])).append("=?");
        }
        sql.append(" WHERE ");
        for (int k = 0; k < keys.length; k++)
            sql.append(k > 0 ? " AND " : "").append(name(keys[k])).append("=?");
        return sql.toString();
    }

    @Override
    public Result execute(Session session)
    {
        Object[] row = session.state.getParameterValues();
        int[] keys = table.getKeyColumns();
        int count = action == DELETE_CURSOR ? 0 : columnMap.length;
        Object[] values = new Object[count + (action == INSERT_CURSOR ? 0 : keys.length)];
        for (int i = 0; i < count; i++)
            values[i] = row[i];
        if (action != INSERT_CURSOR)
        {
            for (int k = 0; k < keys.length; k++)
            {
                for (int i = 0; i < columnMap.length; i++)
                {
                    if (columnMap[i] == keys[k])
                        values[count + k] = row[i];
                }
            }
        }
        int type = action == INSERT_CURSOR ? ServedStatement.TYPE_INSERT
                : action == DELETE_CURSOR ? ServedStatement.TYPE_DELETE : ServedStatement.TYPE_UPDATE;
        ServedStatement statement = ServedStatement.compile(session, toSql(), type, ServedStatement.GROUP_DATA_CHANGE);
        session.state.setParameters(values);
        return statement.execute(session);
    }
}
