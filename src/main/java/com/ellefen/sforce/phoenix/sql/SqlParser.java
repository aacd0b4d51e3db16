package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.BulkJob;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Compiles the statements of a session into commands. The engine writes no SQL parser: a
 * statement's first words decide its command, and every statement of SQL goes to the served
 * database, which parses and runs it (ServedStatement). The engine's own statements are:
 *
 *   DDMETADATA JDBC 4.0 ...       a metadata request of the JDBC front end (MetadataStatement)
 *   NATIVE text                   the text, passed as it is to the adapter of the current schema
 *   BULK operation id table opts  a bulk job on a remote table (BulkJobStatement)
 *   CALL / EXEC report            a report of the schema map (ReportStatement)
 *   COMMIT, ROLLBACK [TO SAVEPOINT n], SAVEPOINT n, RELEASE SAVEPOINT n, START TRANSACTION,
 *   SET SCHEMA n, SET AUTOCOMMIT TRUE|FALSE     the session's own (SessionStatement)
 *   PIN|UNPIN|CLEAN|PURGE HTTP CACHE            the HTTP cache of the session's REST adapters: pin it
 *                                 (its entries are served without expiry), unpin it, drop its expired
 *                                 entries, drop all (SessionStatement)
 *
 * In native mode, or when the caller asks for it, every statement is native.
 */
public class SqlParser
{
    private final Session session;
    public final SessionCache scanner;
    /**
     * The metadata kind the request being compiled names (Session sets it on a DDMETADATA request),
     * 0 for none.
     */
    private int metadataType;

    SqlParser(Session session, SessionCache scanner)
    {
        this.session = session;
        this.scanner = scanner;
    }

    public void reset(String sql)
    {
        scanner.reset(sql);
    }

    /**
     * Compiles the text of the scanner as one statement.
     *
     * @param nativeFlag 1 to pass the text to the adapter as native SQL
     */
    public Command compileStatement(int nativeFlag)
    {
        String sql = scanner.sqlText == null ? "" : scanner.sqlText.trim();
        Command command;
        if (nativeFlag == 1 || session.isNativeMode())
            command = new PassthroughExecutor(session, sql, session.getCurrentIo());
        else
            command = compile(sql);
        command.setSequence(session.engine.schemaManager.schemaChangeTimestamp);
        return command;
    }

    /**
     * Compiles each statement of a script; the request's generated-key columns go to each.
     */
    public List<Command> compileStatements(String sql, Result request, Session s)
    {
        scanner.reset(sql);
        List<String> texts = scanner.splitStatements();
        ArrayList<Command> commands = new ArrayList<Command>(texts.size());
        metadataType = request == null ? 0 : request.getMetadataType();
        try
        {
            for (String text : texts)
            {
                scanner.reset(text);
                commands.add(compileStatement(0));
            }
        }
        finally
        {
            metadataType = 0;
        }
        // 5501: a script of no statement.
        if (commands.isEmpty())
            throw ErrorFactory.error(5501, sql);
        scanner.reset(sql);
        return commands;
    }

    private Command compile(String sql)
    {
        String first = scanner.readWord();
        if (first == null)
            throw ErrorFactory.error(5501, sql);
        switch (first)
        {
            case "DDMETADATA":
                return new MetadataStatement(sql, metadataType);
            case "NATIVE":
                return new PassthroughExecutor(session, scanner.getRemainder(), session.getCurrentIo());
            case "BULK":
                return compileBulk(sql);
            case "COMMIT":
                return new SessionStatement(SessionStatement.COMMIT, null, sql);
            case "ROLLBACK":
            {
                String word = scanner.readWord();
                if ("WORK".equals(word))
                    word = scanner.readWord();
                if ("TO".equals(word))
                {
                    scanner.readWord();
                    return new SessionStatement(SessionStatement.ROLLBACK_TO_SAVEPOINT, scanner.readWord(), sql);
                }
                return new SessionStatement(SessionStatement.ROLLBACK, null, sql);
            }
            case "SAVEPOINT":
                return new SessionStatement(SessionStatement.SAVEPOINT, scanner.readWord(), sql);
            case "RELEASE":
                scanner.readWord();
                return new SessionStatement(SessionStatement.RELEASE_SAVEPOINT, scanner.readWord(), sql);
            case "START":
                return new SessionStatement(SessionStatement.START_TRANSACTION, null, sql);
            case "SET":
            {
                String what = scanner.readWord();
                if ("SCHEMA".equals(what))
                    return new SessionStatement(SessionStatement.SET_SCHEMA, scanner.readWord(), sql);
                if ("AUTOCOMMIT".equals(what))
                    return new SessionStatement(SessionStatement.SET_AUTOCOMMIT, scanner.readWord(), sql);
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_OTHER, ServedStatement.GROUP_SESSION);
            }
            case "PIN":
            case "UNPIN":
            case "CLEAN":
            case "PURGE":
                if ("HTTP".equals(scanner.readWord()) && "CACHE".equals(scanner.readWord()))
                    return new SessionStatement(SessionStatement.HTTP_CACHE, first, sql);
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_OTHER, ServedStatement.GROUP_SESSION);
            case "CALL":
            case "EXEC":
            case "EXECUTE":
            {
                Command report = compileReport();
                if (report != null)
                    return report;
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_CALL, ServedStatement.GROUP_QUERY);
            }
            case "SELECT":
            case "WITH":
            case "VALUES":
            case "TABLE":
            case "EXPLAIN":
            case "(":
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_SELECT, ServedStatement.GROUP_QUERY);
            case "INSERT":
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_INSERT, ServedStatement.GROUP_DATA_CHANGE);
            case "UPDATE":
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_UPDATE, ServedStatement.GROUP_DATA_CHANGE);
            case "DELETE":
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_DELETE, ServedStatement.GROUP_DATA_CHANGE);
            case "MERGE":
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_MERGE, ServedStatement.GROUP_DATA_CHANGE);
            case "CREATE":
            case "ALTER":
            case "DROP":
            case "TRUNCATE":
            case "GRANT":
            case "REVOKE":
            case "COMMENT":
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_OTHER, ServedStatement.GROUP_DEFINITION);
            default:
                return ServedStatement.compile(session, sql, ServedStatement.TYPE_OTHER, ServedStatement.GROUP_SESSION);
        }
    }

    /**
     * A report of the map named by the words after CALL/EXEC (schema.report or report), or null
     * when the map has no such report.
     */
    private Command compileReport()
    {
        String name = scanner.readWord();
        String schemaName = null;
        String next = scanner.readWord();
        if (".".equals(next))
        {
            schemaName = name;
            name = scanner.readWord();
        }
        if (name == null)
            return null;
        DatabaseMetadata map = session.getCurrentIo().getMetaMap();
        for (int i = 0; map != null && i < map.getSchemaCount(); i++)
        {
            com.ellefen.sforce.phoenix.api.metadata.Schema schema = map.getSchema(i);
            if (schemaName != null && !schemaName.equalsIgnoreCase(schema.getName()))
                continue;
            Routine report = findRoutine(schema, name);
            if (report != null)
            {
                ReportStatement statement = new ReportStatement(ServedStatement.TYPE_CALL);
                statement.setIdentifier(session.engine.nameFactory.createUnqualified(schema.getName(), true, 2));
                statement.setReport(report);
                statement.prepare(session, session);
                return statement.getCommand();
            }
        }
        return null;
    }

    private static Routine findRoutine(com.ellefen.sforce.phoenix.api.metadata.Schema schema, String name)
    {
        for (int i = 0; i < schema.getRoutineCount(); i++)
        {
            Routine routine = schema.getRoutine(i);
            if (routine.getName().equalsIgnoreCase(name))
                return routine;
        }
        return null;
    }

    /**
     * BULK operation loadId table options: a bulk job on the remote table. The operation is
     * INSERT, UPDATE, DELETE or UPSERT; the columns of the job are the table's columns named in the
     * options (comma separated), or, when the options name none, the key and the columns the
     * service can write.
     */
    private Command compileBulk(String sql)
    {
        String operation = scanner.readWord();
        String loadId = scanner.readWord();
        String tableName = scanner.readWord();
        String schemaName = session.getCurrentSchema().name;
        String options = scanner.getRemainder();
        if (options.startsWith("."))
        {
            schemaName = tableName;
            scanner.readWord();
            tableName = scanner.readWord();
            options = scanner.getRemainder();
        }
        MetaTable metaTable = session.engine.served.getRemoteTable(schemaName, tableName);
        Table table = session.engine.schemaManager.findTable(session, tableName, schemaName);
        // 5501: no remote table of the name.
        if (metaTable == null || !(table instanceof RemoteTable))
            throw ErrorFactory.error(5501, tableName);
        int op;
        switch (operation == null ? "" : operation)
        {
            case "INSERT":
                op = RemoteChange.INSERT;
                break;
            case "DELETE":
                op = RemoteChange.DELETE;
                break;
            case "UPDATE":
                op = RemoteChange.UPDATE;
                break;
            case "UPSERT":
                op = 4;
                break;
            default:
                throw ErrorFactory.error(5501, operation);
        }
        ColumnMetadata[] columns = bulkColumns(metaTable, options);
        BulkJob.JobInfo info = new BulkJob.JobInfo(metaTable, columns, null, null, op, -1, op == RemoteChange.INSERT, 0);
        BulkJobStatement statement = new BulkJobStatement(session,
                session.engine.nameFactory.createUnqualified(loadId == null ? "BULK" : loadId, true, 3), table, info);
        statement.setSql(sql);
        return statement;
    }

    private static ColumnMetadata[] bulkColumns(MetaTable table, String options)
    {
        ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
        for (String name : options == null ? new String[0] : options.split(","))
        {
            ColumnMetadata column = table.getColumnByName(name.trim());
            if (column != null && !columns.contains(column))
                columns.add(column);
        }
        if (columns.isEmpty())
        {
            for (ColumnMetadata column : table.getColumns())
            {
                if (column.getPrimaryKeyOrdinal() >= 0 || column.getColumnSource().isUpdateable())
                    columns.add(column);
            }
        }
        return columns.toArray(new ColumnMetadata[columns.size()]);
    }
}
