/*
 * Runs native text against a schema's adapter and forwards the adapter's transaction calls.
 * execute(Session) runs the text through run, which sends text starting with DDMETADATA to
 * metadata, DDL to the adapter's native DDL call and everything else to its native query call. An
 * ApiException from run becomes an error result, and metadata turns a SQLException into one too,
 * so callers get a Result rather than those exceptions. The no-argument execute picks the stored
 * session, or the current one if none was stored. commit, rollback and setAutoCommit only forward
 * to the adapter and never read the text.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.QueryStatement;
import com.ellefen.sforce.phoenix.api.io.StatementCategory;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.sql.SQLException;
import java.util.List;

/**
 * Native SQL for the data source, passed to a schema's adapter as it is (the adapter's own
 * language); also the adapter's transaction calls in pure passthrough mode. A native query's rows
 * are read through the adapter's passthrough statement.
 */
public class PassthroughExecutor extends Command
{
    /**
     * When null, the session is looked up when the no-argument execute is called, not when this
     * object is built.
     */
    private final Session session;
    private final String sql;
    private final BaseDataAdapter adapter;

    /**
     * @param session the session, or null for the session of the request being run
     * @param sql the native text, or null for the transaction calls
     */
    public PassthroughExecutor(Session session, String sql, BaseDataAdapter adapter)
    {
        super(ServedStatement.TYPE_OTHER, ServedStatement.GROUP_SESSION);
        this.session = session;
        this.sql = sql;
        this.adapter = adapter;
    }

    @Override
    public String toSql(Session s)
    {
        return sql;
    }

    @Override
    public Result execute(Session s)
    {
        try
        {
            return run(s);
        }
        catch (ApiException ex)
        {
            return Result.newErrorResult(ex);
        }
    }

    /**
     * Runs the native text; a metadata request goes to the adapter's native metadata.
     */
    public Result execute()
    {
        // A session given to the constructor takes precedence over Session.current().
        return execute(session != null ? session : Session.current());
    }

    private Result run(Session s)
    {
        if (sql.startsWith("DDMETADATA"))
            return metadata();
        // The adapter may return no statement; a null statement skips the DDL check and goes to
        // executeNativeDQML as it is.
        QueryStatement statement = adapter.getPassthruStatement(sql);
        if (statement != null && statement.getStatementCategory() == StatementCategory.DDL)
            return adapter.executeNativeDDL(s, statement, sql);
        Result result = adapter.executeNativeDQML(s, statement, sql);
        // The result is refilled through the statement only when its mode is 3 and a statement
        // exists; any other result is returned as the adapter built it.
        if (result.mode == 3 && statement != null)
            result = statement.fillResult(s, adapter, result);
        return result;
    }

    private Result metadata()
    {
        List<String> a = DdMetadataParser.parseArguments(sql);
        // Arguments are padded or cut to eight slots, so absent ones reach the adapter as null;
        // three parsed arguments give v = {a0, a1, a2, null, null, null, null, null}.
        String[] v = new String[8];
        for (int i = 0; i < v.length; i++)
            v[i] = i < a.size() ? a.get(i) : null;
        try
        {
            switch (DdMetadataParser.parseType(sql))
            {
                case DdMetadataParser.TABLES:
                    // The type list loses its brackets and is split on commas, so "[TABLE,VIEW]"
                    // gives {"TABLE", "VIEW"}; spaces are kept, so "[A, B]" gives "A" and " B".
                    return adapter.getTablesNative(v[0], v[1], v[2],
                            v[3] == null ? null : v[3].replace("[", "").replace("]", "").split(","));
                case DdMetadataParser.COLUMNS:
                    return adapter.getColumnsNative(v[0], v[1], v[2], v[3]);
                case DdMetadataParser.TYPEINFO:
                    return adapter.getTypeInfoNative();
                case DdMetadataParser.TABLETYPES:
                    return adapter.getTabletypesNative();
                case DdMetadataParser.PROCEDURES:
                    return adapter.getProceduresNative(v[0], v[1], v[2]);
                case DdMetadataParser.PROCEDURECOLUMNS:
                    return adapter.getProcedureColumnsNative(v[0], v[1], v[2], v[3]);
                case DdMetadataParser.BESTROWIDENTIFIER:
                    // A missing scope gives 0 and a missing nullable flag gives false, because
                    // Boolean.parseBoolean(null) is false; a non-numeric scope throws
                    // NumberFormatException, which the SQLException handler below does not catch.
                    return adapter.getBestRowIdentifierNative(v[0], v[1], v[2],
                            v[3] == null ? 0 : Integer.parseInt(v[3]), Boolean.parseBoolean(v[4]));
                case DdMetadataParser.CATALOGS:
                    return adapter.getCatalogsNative();
                case DdMetadataParser.COLUMNPRIVILEGES:
                    return adapter.getColumnPrivilegesNative(v[0], v[1], v[2], v[3]);
                case DdMetadataParser.CROSSREFERENCE:
                    return adapter.getCrossReferenceNative(v[0], v[1], v[2], v[3], v[4], v[5]);
                case DdMetadataParser.EXPORTEDKEYS:
                    return adapter.getExportedKeysNative(v[0], v[1], v[2]);
                case DdMetadataParser.IMPORTEDKEYS:
                    return adapter.getImportedKeysNative(v[0], v[1], v[2]);
                case DdMetadataParser.INDEXINFO:
                    return adapter.getIndexInfoNative(v[0], v[1], v[2], Boolean.parseBoolean(v[3]),
                            Boolean.parseBoolean(v[4]));
                case DdMetadataParser.PRIMARYKEYS:
                    return adapter.getPrimaryKeysNative(v[0], v[1], v[2]);
                case DdMetadataParser.SCHEMAS:
                    return adapter.getSchemasNative(v[0], v[1]);
                case DdMetadataParser.TABLEPRIVILEGES:
                    return adapter.getTablePrivilegesNative(v[0], v[1], v[2]);
                case DdMetadataParser.VERSIONCOLUMNS:
                    return adapter.getVersionColumnsNative(v[0], v[1], v[2]);
                case DdMetadataParser.FUNCTIONS:
                    return adapter.getFunctionsNative(v[0], v[1], v[2]);
                case DdMetadataParser.FUNCTIONCOLUMNS:
                    return adapter.getFunctionColumnsNative(v[0], v[1], v[2], v[3]);
                default:
                    // An unknown metadata type is returned as error 5501 with the text, not
                    // thrown.
                    return Result.newErrorResult(com.ellefen.sforce.phoenix.sql.error.ErrorFactory.error(5501, sql));
            }
        }
        catch (SQLException ex)
        {
            // Only SQLException from the adapter's metadata calls is converted here; ApiException
            // is converted by execute(Session).
            return Result.newErrorResult(ServedStatement.toError(ex));
        }
    }

    public void commit()
    {
        adapter.commit();
    }

    public void rollback()
    {
        adapter.rollback();
    }

    public void setAutoCommit(boolean autoCommit)
    {
        adapter.setAutoCommit(autoCommit);
    }
}
