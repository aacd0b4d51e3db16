package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * A statement of SQL that the served database runs. Compiling it prepares it on the session's
 * served connection, which checks it and gives the types of its parameters and result columns, and
 * finds the remote tables it refers to.
 *
 * Running it first fills the engine's own system tables it names, and loads the rows of the remote
 * tables it reads from the service (each time, as the service's rows change; a table the
 * transaction has changed keeps its rows), then runs it.
 * The rows it changes in remote tables are left in the session's row buffer by the served
 * database's triggers; in auto-commit they go to the service before the statement returns, so a
 * change the service refuses fails the statement.
 */
public class ServedStatement extends ProcedureRef
{
    /**
     * Statement types and groups, numbered as the engine's wire protocol has them (HSQLDB 2.3).
     */
    static final int TYPE_CALL = 7;
    static final int TYPE_DELETE = 19;
    static final int TYPE_INSERT = 50;
    static final int TYPE_UPDATE = 82;
    static final int TYPE_SELECT = 85;
    static final int TYPE_MERGE = 128;
    static final int TYPE_OTHER = 1;
    static final int GROUP_DEFINITION = 2001;
    static final int GROUP_QUERY = 2003;
    static final int GROUP_DATA_CHANGE = 2004;
    static final int GROUP_SESSION = 2008;
    /**
     * Statement return types: an update count, or a result.
     */
    static final int RETURN_COUNT = 1;
    static final int RETURN_RESULT = 2;

    private final String sql;
    private final ResultMeta resultMeta;
    private final ResultMeta parameterMeta;
    private final int[] resultTypes;
    private final int[] parameterTypes;
    private final ArrayList<MetaTable> readTables = new ArrayList<MetaTable>();
    private final ArrayList<MetaTable> changedTables = new ArrayList<MetaTable>();
    /**
     * The engine's own system tables the statement names (DatabaseInfo), filled before it runs.
     */
    private final ArrayList<String> systemTables = new ArrayList<String>();
    private PreparedStatement prepared;
    private int[] generatedIndexes;
    private String[] generatedNames;

    private ServedStatement(int type, int group, String sql, PreparedStatement prepared)
            throws SQLException
    {
        super(type, group);
        this.sql = sql;
        this.prepared = prepared;
        ResultSetMetaData rmd = prepared.getMetaData();
        if (rmd != null && rmd.getColumnCount() > 0)
        {
            int n = rmd.getColumnCount();
            resultMeta = ResultMeta.newResultMeta(n);
            resultTypes = new int[n];
            for (int i = 0; i < n; i++)
            {
                resultTypes[i] = rmd.getColumnType(i + 1);
                ColumnType columnType = ServedValues.columnType(resultTypes[i], rmd.getPrecision(i + 1), rmd.getScale(i + 1));
                ColumnInfo column = new ColumnInfo(null, empty(rmd.getSchemaName(i + 1)), empty(rmd.getTableName(i + 1)),
                        rmd.getColumnName(i + 1));
                column.setType(columnType);
                column.setNullability(rmd.isNullable(i + 1));
                column.setReadOnly(empty(rmd.getTableName(i + 1)) == null);
                resultMeta.columnTypes[i] = columnType;
                resultMeta.columnLabels[i] = rmd.getColumnLabel(i + 1);
                resultMeta.columns[i] = column;
            }
        }
        else
        {
            resultMeta = null;
            resultTypes = new int[0];
        }
        statementReturnType = resultMeta == null ? RETURN_COUNT : RETURN_RESULT;
        ParameterMetaData pmd = prepared.getParameterMetaData();
        int n = pmd.getParameterCount();
        parameterMeta = ResultMeta.newParameterMeta(n);
        parameterTypes = new int[n];
        for (int i = 0; i < n; i++)
        {
            parameterTypes[i] = pmd.getParameterType(i + 1);
            parameterMeta.columnTypes[i] = ServedValues.columnType(parameterTypes[i], pmd.getPrecision(i + 1),
                    pmd.getScale(i + 1));
            parameterMeta.columnLabels[i] = "@p" + i;
            parameterMeta.paramModes[i] = (byte) pmd.getParameterMode(i + 1);
            parameterMeta.paramNullable[i] = (byte) pmd.isNullable(i + 1);
        }
    }

    private static String empty(String s)
    {
        return s == null || s.length() == 0 ? null : s;
    }

    /**
     * Compiles the SQL text on the session's served connection. The statement's type and group
     * come from its first word (see SqlParser). The names of the engine's own system tables are
     * mapped to the session's tables of the served database.
     */
    static ServedStatement compile(Session session, String sql, int type, int group)
    {
        Connection conn = session.cursorManager.getServedConnection();
        try
        {
            ArrayList<String> systemTables = new ArrayList<String>();
            sql = session.engine.dbInfo.mapNames(session, sql, systemTables);
            ServedStatement statement = new ServedStatement(type, group, sql, conn.prepareStatement(sql));
            statement.systemTables.addAll(systemTables);
            statement.findTables(session, conn);
            statement.findTarget(session);
            statement.setSequence(session.engine.schemaManager.schemaChangeTimestamp);
            return statement;
        }
        catch (SQLException ex)
        {
            throw toError(ex);
        }
    }

    /**
     * The tables the statement refers to, as the served database resolves them: the remote ones
     * are loaded before it runs, and a data change writes to the first one it names (its target).
     */
    private void findTables(Session session, Connection conn) throws SQLException
    {
        org.hsqldb.Session served = (org.hsqldb.Session) ((org.hsqldb.jdbc.JDBCConnection) conn).getSession();
        org.hsqldb.Statement compiled;
        try
        {
            compiled = served.compileStatement(sql);
        }
        catch (RuntimeException ex)
        {
            // Prepared above, so it compiles; a statement the served session will not compile
            // twice (a session command) refers to no table.
            return;
        }
        org.hsqldb.lib.OrderedHashSet<org.hsqldb.HsqlNameManager.HsqlName> references = compiled.getReferences();
        boolean first = true;
        for (int i = 0; references != null && i < references.size(); i++)
        {
            org.hsqldb.HsqlNameManager.HsqlName name = references.get(i);
            if (name.type != org.hsqldb.SchemaObject.TABLE || name.schema == null)
                continue;
            MetaTable table = session.engine.served.getRemoteTable(name.schema.name, name.name);
            if (first && getGroup() == GROUP_DATA_CHANGE)
            {
                if (table != null)
                    changedTables.add(table);
                // The target of an insert is not read.
                if (getType() == TYPE_INSERT)
                {
                    first = false;
                    continue;
                }
            }
            first = false;
            if (table != null && !readTables.contains(table))
                readTables.add(table);
        }
        // The tables a statement writes, by name: a statement that writes none can be run again
        // as it is (Session.canReuseStatement).
        paramIdentifiers = new NameFactory.SchemaObject[changedTables.size()];
        for (int i = 0; i < paramIdentifiers.length; i++)
            paramIdentifiers[i] = session.engine.nameFactory.createUnqualified(changedTables.get(i).getName(), true,
                    org.hsqldb.SchemaObject.TABLE);
    }

    /**
     * A query whose columns all come from one remote table names it as the base table its rows
     * can be updated through (Session.fetchCursorRows); other queries have no target.
     */
    private void findTarget(Session session)
    {
        if (resultMeta == null || readTables.size() != 1)
            return;
        MetaTable remote = readTables.get(0);
        final Table table = session.engine.schemaManager.findTable(session, remote.getName(), remote.getSchema().getName());
        if (table == null)
            return;
        final int[] columnMap = new int[resultMeta.columns.length];
        for (int i = 0; i < columnMap.length; i++)
        {
            ColumnInfo column = resultMeta.columns[i];
            if (!remote.getName().equals(column.getTableNameString()))
                return;
            columnMap[i] = table.findColumn(column.getNameString());
            if (columnMap[i] < 0)
                return;
        }
        target = new ProcedureDefinition()
        {
            @Override
            public Table getBaseTable()
            {
                return table;
            }

            @Override
            public int[] getBaseColumnMap()
            {
                return columnMap;
            }
        };
    }

    /**
     * The remote tables the statement changes (its target, when it is a remote table).
     */
    List<MetaTable> getChangedTables()
    {
        return changedTables;
    }

    @Override
    public boolean isTransactional()
    {
        return getGroup() == GROUP_QUERY || getGroup() == GROUP_DATA_CHANGE;
    }

    /**
     * The metadata of the statement's result (none for a statement that returns a count).
     */
    @Override
    public ResultMeta getDefaultMeta()
    {
        return resultMeta == null ? ResultMeta.DEFAULT_META : resultMeta;
    }

    @Override
    public ResultMeta getResultMeta()
    {
        return resultMeta;
    }

    /**
     * The metadata of the statement's parameters.
     */
    @Override
    public ResultMeta getUnknownMeta()
    {
        return parameterMeta;
    }

    /**
     * Keys are given back for inserts that ask for them by column index or name.
     */
    @Override
    public void setGeneratedColumnInfo(int[] indexes, String[] names)
    {
        super.setGeneratedColumnInfo(indexes, names);
        generatedIndexes = indexes;
        generatedNames = names;
        boolean keys = getType() == TYPE_INSERT && (indexes != null || names != null);
        generatedMeta = keys ? ResultMeta.forGeneratedKeys(indexes, names) : null;
    }

    @Override
    public String toSql(Session session)
    {
        return sql;
    }

    @Override
    public Result execute(Session session)
    {
        int start = session.savedRowCount;
        PreparedStatement ps = null;
        try
        {
            session.engine.dbInfo.fill(session, systemTables);
            ps = statementFor(session);
            for (MetaTable table : readTables)
            {
                if (!hasChanges(session, table))
                    new RemoteTableLoader(session, table).load();
            }
            Object[] parameters = session.state.getParameterValues();
            for (int i = 0; i < parameterTypes.length; i++)
                ServedValues.bind(ps, i + 1, i < parameters.length ? parameters[i] : null, parameterTypes[i]);
            Result result;
            if (resultMeta != null)
            {
                ps.setMaxRows(Math.max(0, session.state.maxRows));
                try (ResultSet rs = ps.executeQuery())
                {
                    result = toResult(rs, resultMeta, resultTypes);
                }
                result.setStatement(this);
            }
            else
            {
                int count = ps.executeUpdate();
                result = new Result(1, count);
                if (hasGeneratedColumns())
                {
                    result.appendResult(toResult(ps.getGeneratedKeys()));
                }
            }
            if (!changedTables.isEmpty() && session.getAutoCommit() && session.state.depth == 0 && !session.paramBatch)
            {
                RemoteChange.apply(session, session.rowBuffer, start);
                synchronized (session.rowBuffer)
                {
                    session.rowBuffer.setSize(start);
                }
            }
            return result;
        }
        catch (SQLException ex)
        {
            return Result.newErrorResult(toError(ex));
        }
        catch (ApiException ex)
        {
            return Result.newErrorResult(ex);
        }
        finally
        {
            if (ps != null && ps != prepared)
            {
                try
                {
                    ps.close();
                }
                catch (SQLException ex)
                {
                    // Closing a statement of generated keys only frees it.
                }
            }
        }
    }

    /**
     * The prepared statement for the session's served connection: the one compiled, unless the
     * connection was opened again since; a statement asked for generated keys is prepared for them
     * each time.
     */
    private PreparedStatement statementFor(Session session) throws SQLException
    {
        Connection conn = session.cursorManager.getServedConnection();
        if (hasGeneratedColumns())
            return generatedNames != null ? conn.prepareStatement(sql, generatedNames)
                    : conn.prepareStatement(sql, generatedIndexes);
        if (prepared.isClosed() || prepared.getConnection() != conn)
            prepared = conn.prepareStatement(sql);
        return prepared;
    }

    private static boolean hasChanges(Session session, MetaTable table)
    {
        synchronized (session.rowBuffer)
        {
            for (int i = 0; i < session.rowBuffer.size(); i++)
            {
                Object entry = session.rowBuffer.get(i);
                if (entry instanceof RemoteChange && ((RemoteChange) entry).table == table)
                    return true;
            }
        }
        return false;
    }

    /**
     * All rows of a result set as a data result, under the result set's own column metadata.
     */
    static Result toResult(ResultSet rs) throws SQLException
    {
        try
        {
            return toResult(rs, null, null);
        }
        finally
        {
            rs.close();
        }
    }

    /**
     * All rows of the result set as a data result under the given metadata and column types, or
     * the result set's own when none are given or they do not match it.
     */
    static Result toResult(ResultSet rs, ResultMeta meta, int[] types) throws SQLException
    {
        ResultSetMetaData rmd = rs.getMetaData();
        if (meta == null || types == null || rmd.getColumnCount() != types.length)
        {
            int n = rmd.getColumnCount();
            meta = ResultMeta.newResultMeta(n);
            types = new int[n];
            for (int i = 0; i < n; i++)
            {
                types[i] = rmd.getColumnType(i + 1);
                meta.columnTypes[i] = ServedValues.columnType(types[i], rmd.getPrecision(i + 1), rmd.getScale(i + 1));
                meta.columnLabels[i] = rmd.getColumnLabel(i + 1);
                meta.columns[i] = new ColumnInfo(null, null, null, rmd.getColumnName(i + 1));
                meta.columns[i].setType(meta.columnTypes[i]);
                meta.columns[i].setNullability(rmd.isNullable(i + 1));
            }
        }
        RowSetNavigatorClient navigator = new RowSetNavigatorClient();
        while (rs.next())
        {
            Object[] row = new Object[types.length];
            for (int i = 0; i < types.length; i++)
                row[i] = ServedValues.read(rs, i + 1, types[i]);
            navigator.addRow(row);
        }
        return dataResult(meta, navigator);
    }

    /**
     * A data result of the rows under the metadata.
     */
    static Result dataResult(ResultMeta meta, RowSetNavigator navigator)
    {
        Result result = new Result(3);
        result.metaData = meta;
        result.setNavigator(navigator);
        navigator.setResult(meta);
        return result;
    }

    /**
     * The engine's error for an error of the served database: the served database numbers its
     * errors as the engine does (the negative code of the SQL exception), and the text after its
     * first colon is the detail of the engine's message. An error without such a code, or with one
     * the engine has no message for, keeps its own text and SQL state.
     */
    static ApiException toError(SQLException ex)
    {
        Throwable cause = ex.getCause();
        if (cause instanceof ApiException)
            return (ApiException) cause;
        int code = -ex.getErrorCode();
        String message = ex.getMessage() == null ? "" : ex.getMessage();
        if (code > 0 && code < 9000 && ErrorFactory.getMessage(code) != null)
        {
            int colon = message.indexOf(": ");
            return ErrorFactory.error(ex, code, colon < 0 ? null : message.substring(colon + 2));
        }
        return ErrorFactory.error(message, ex.getSQLState());
    }
}
