/*
 * Runs the statements that act on the session itself rather than on data. Each instance holds an
 * action code, an optional name argument and the statement text. execute switches on the action
 * and calls the session's transaction, schema or auto-commit methods, or applies a cache action to
 * every REST adapter table of the session's IO manager. A SQLException or ApiException becomes an
 * error result instead of propagating.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.HttpCacheManager;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * A statement about the session itself: its transaction (COMMIT, ROLLBACK [TO SAVEPOINT],
 * SAVEPOINT, RELEASE SAVEPOINT, START TRANSACTION), its schema (SET SCHEMA) and its auto-commit
 * (SET AUTOCOMMIT), and the HTTP cache of its REST adapters (PIN, UNPIN, CLEAN, PURGE HTTP CACHE).
 * It runs through the session's own methods, outside a transaction action.
 */
public class SessionStatement extends Command
{
    static final int COMMIT = 1;
    static final int ROLLBACK = 2;
    static final int ROLLBACK_TO_SAVEPOINT = 3;
    static final int SAVEPOINT = 4;
    static final int RELEASE_SAVEPOINT = 5;
    static final int START_TRANSACTION = 6;
    static final int SET_SCHEMA = 7;
    static final int SET_AUTOCOMMIT = 8;
    static final int HTTP_CACHE = 9;

    private final int action;
    /**
     * Holds the savepoint name, schema name, TRUE/FALSE word or the HTTP cache verb; it is null
     * for COMMIT, ROLLBACK and START TRANSACTION.
     */
    private final String name;
    private final String sql;

    SessionStatement(int action, String name, String sql)
    {
        super(ServedStatement.TYPE_OTHER, ServedStatement.GROUP_SESSION);
        this.action = action;
        this.name = name;
        this.sql = sql;
    }

    @Override
    public String toSql(Session session)
    {
        // The stored text comes back unchanged, so recompiling from it rebuilds the same action.
        return sql;
    }

    @Override
    public Result execute(Session session)
    {
        try
        {
            switch (action)
            {
                case COMMIT:
                    // The false argument is keepCursors in SqlSession, so cursors are not kept
                    // across this commit.
                    session.commit(false);
                    break;
                case ROLLBACK:
                    session.rollbackTxn(false);
                    break;
                case ROLLBACK_TO_SAVEPOINT:
                    session.rollbackToSavepoint(name);
                    break;
                case SAVEPOINT:
                    session.setSavepoint(name);
                    break;
                case RELEASE_SAVEPOINT:
                    session.releaseSavepoint(name);
                    break;
                case START_TRANSACTION:
                    session.beginTransaction();
                    break;
                case SET_SCHEMA:
                    session.setSchema(name);
                    // The served connection is switched to the schema the session now reports, so
                    // later SQL sent to it resolves names the same way.
                    try (Statement st = session.cursorManager.getServedConnection().createStatement())
                    {
                        st.execute("SET SCHEMA " + ServedDatabase.quote(session.getCurrentSchema().name));
                    }
                    break;
                case HTTP_CACHE:
                    for (int i = 0; i < session.getIoManager().getTableCount(); i++)
                    {
                        // Tables that are not REST adapters are skipped.
                        if (session.getIoManager().getTable(i) instanceof AbstractRestSession)
                            httpCache(((AbstractRestSession) session.getIoManager().getTable(i)).getHttpCacheManager());
                    }
                    break;
                default:
                    // SET_AUTOCOMMIT arrives here. parseBoolean gives true only for "true" in any
                    // case, so null or "FALSE" turns auto-commit off.
                    session.setAutoCommit(Boolean.parseBoolean(name));
                    break;
            }
            // Reports one affected unit for every successful action.
            return new Result(1, 0);
        }
        catch (SQLException ex)
        {
            return Result.newErrorResult(ServedStatement.toError(ex));
        }
        catch (ApiException ex)
        {
            return Result.newErrorResult(ex);
        }
    }

    /**
     * The action the statement names (its first word) on one HTTP cache.
     */
    private void httpCache(HttpCacheManager cache)
    {
        // UNPIN falls to the last branch and unpins, because "PIN".equals is false for it.
        if ("PURGE".equals(name))
            cache.purgeAll();
        else if ("CLEAN".equals(name))
            cache.purgeExpired();
        else
            cache.setPinned("PIN".equals(name));
    }
}
