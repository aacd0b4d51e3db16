package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.query.ScanSource;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

/**
 * Loads the rows of a remote table into its served table, for one session: the table's query goes
 * to the service through the adapter (a QueryScope over all its columns), and the rows it returns
 * replace the rows the session had. While it loads, the served table's triggers do not count the
 * rows as changes.
 */
public class RemoteTableLoader implements ScanSource
{
    private final Session session;
    private final MetaTable table;
    private final String servedName;
    private PreparedStatement insert;
    private int pending;

    RemoteTableLoader(Session session, MetaTable table)
    {
        this.session = session;
        this.table = table;
        this.servedName = ServedDatabase.quote(table.getSchema().getName()) + '.' + ServedDatabase.quote(table.getName());
    }

    /**
     * Reads the table from the service into the session's served table.
     */
    void load()
    {
        session.cursorManager.setLoading(true);
        try
        {
            QueryScope query = new QueryScope(this);
            query.buildFilters();
            query.prepare(session);
            query.readRows(session, null, null);
            query.complete(session);
            commit();
        }
        finally
        {
            session.cursorManager.setLoading(false);
            close();
        }
    }

    @Override
    public RemoteTable getTableInfo()
    {
        return (RemoteTable) session.engine.schemaManager.findTable(session, table.getName(), table.getSchema().getName());
    }

    @Override
    public Object getHint(String schema, String tableName)
    {
        boolean same = table.getName().equals(tableName)
                && (schema == null || table.getSchema().getName().equals(schema));
        return same ? this : null;
    }

    /**
     * Every column is read: the statements that come may use any of them.
     */
    @Override
    public boolean[] getSelectedColumns()
    {
        boolean[] all = new boolean[table.getColumnCount()];
        Arrays.fill(all, true);
        return all;
    }

    @Override
    public boolean[] getReferencedColumns()
    {
        return getSelectedColumns();
    }

    /**
     * No filter: the whole table is read.
     */
    @Override
    public QueryNode getQueryExpression()
    {
        return null;
    }

    @Override
    public boolean isOuterJoin()
    {
        return false;
    }

    /**
     * The start of the load: the rows the session had go.
     */
    @Override
    public void buildIndex(Session s)
    {
        try (Statement st = s.cursorManager.getServedConnection().createStatement())
        {
            st.executeUpdate("DELETE FROM " + servedName);
        }
        catch (SQLException ex)
        {
            throw ServedStatement.toError(ex);
        }
    }

    /**
     * One row of the table, its values by column index, added to the served table.
     */
    @Override
    public void insertRow(Session s, Object[] row, boolean checkDuplicate)
    {
        try
        {
            if (insert == null)
            {
                StringBuilder sql = new StringBuilder("INSERT INTO ").append(servedName).append(" VALUES (");
                for (int i = 0; i < table.getColumnCount(); i++)
                    sql.append(i > 0 ? ",?" : "?");
                insert = s.cursorManager.getServedConnection().prepareStatement(sql.append(')').toString());
            }
            ColumnMetadata[] columns = table.getColumns();
            for (int i = 0; i < columns.length; i++)
            {
                int c = columns[i].getColumnIndex();
                ServedValues.bind(insert, i + 1, c < row.length ? row[c] : null, columns[i].getSqlType());
            }
            insert.addBatch();
            if (++pending >= 500)
                commit();
        }
        catch (SQLException ex)
        {
            throw ServedStatement.toError(ex);
        }
    }

    @Override
    public void markMaterialized(Session s)
    {
        commit();
    }

    /**
     * Writes the rows added so far.
     */
    @Override
    public void commit()
    {
        if (insert == null || pending == 0)
            return;
        try
        {
            insert.executeBatch();
            pending = 0;
        }
        catch (SQLException ex)
        {
            throw ServedStatement.toError(ex);
        }
    }

    private void close()
    {
        if (insert != null)
        {
            try
            {
                insert.close();
            }
            catch (SQLException ex)
            {
                // Only frees the statement.
            }
            insert = null;
        }
    }
}
