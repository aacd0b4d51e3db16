package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.result.Result;

import java.util.HashMap;

/**
 * The prepared statements of a session, by statement id. A statement compiled before the schema
 * changed is compiled again from its text when it is next run.
 */
public class StatementFactory
{
    private final Config database;
    private final HashMap<Long, Command> statements = new HashMap<Long, Command>();
    private long statementIds;

    public StatementFactory(Config database)
    {
        this.database = database;
    }

    /**
     * Compiles the statement of a prepare (or bulk job) request and keeps it under a new id.
     */
    public synchronized Command compile(Session session, Result request)
    {
        Command command = session.parseStatement(request.getMainString(), 0);
        command.setGeneratedColumnInfo(request.getGeneratedKeyIndexes(), request.getGeneratedKeyNames());
        long id = ++statementIds;
        command.setId(id);
        statements.put(Long.valueOf(id), command);
        return command;
    }

    /**
     * The kept statement of the id, compiled again when the schema changed since; null when the
     * id is not kept.
     */
    public synchronized Command getStatement(Session session, long id)
    {
        Command command = statements.get(Long.valueOf(id));
        if (command == null)
            return null;
        if (command.getSequence() < database.schemaManager.schemaChangeTimestamp)
        {
            Command again = session.parseStatement(command.toSql(session), 0);
            again.setGeneratedColumnInfo(command.generatedIndexes, command.generatedNames);
            again.setId(id);
            statements.put(Long.valueOf(id), again);
            command = again;
        }
        return command;
    }

    /**
     * The kept statement of the id as it is, or null.
     */
    public synchronized Command findStatement(Session session, long id)
    {
        return statements.get(Long.valueOf(id));
    }

    public synchronized void freeStatement(long id)
    {
        statements.remove(Long.valueOf(id));
    }

    public synchronized void reset()
    {
        statements.clear();
    }
}
