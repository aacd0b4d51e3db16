package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Transactions of the sessions of one database.
 *
 * A session's work has two parts: the served database, whose connection commits and rolls back
 * the local rows, and the changes to remote tables, which the served database's triggers put in
 * the session's row buffer (RemoteChange entries, in order) and which reach the service only when
 * the transaction commits (prepareCommit). A statement that fails drops its own changes
 * (rollbackAction); savepoints mark a length of the row buffer.
 *
 * Two sessions do not change the same remote table at once: a statement that changes a table
 * on which another session has uncommitted changes waits until that transaction ends.
 */
public class TransactionManager
{
    private final Config database;
    private final AtomicLong transactionIds = new AtomicLong();
    /**
     * Rows that statements stored in the engine's own tables, per session, undone by a rollback.
     */
    private final HashMap<Session, ArrayList<Object[]>> storeActions = new HashMap<Session, ArrayList<Object[]>>();
    /**
     * Row-buffer lengths for which a savepoint of the served database exists, per session.
     */
    private final HashMap<Session, HashSet<Integer>> savepointMarks = new HashMap<Session, HashSet<Integer>>();

    TransactionManager(Config database)
    {
        this.database = database;
    }

    public long nextTransactionId()
    {
        return transactionIds.incrementAndGet();
    }

    /**
     * Start of a statement. A statement that changes remote tables registers to wait for the
     * sessions that hold uncommitted changes on them (the wait happens in Session), and while the
     * session has savepoints the served database marks the statement's start, so that a rollback
     * to a savepoint undoes the local rows too.
     */
    public void beginAction(Session session, Command statement)
    {
        if (statement instanceof ServedStatement)
            registerWaits(session, ((ServedStatement) statement).getChangedTables());
        if (session.state.savepoints.size() > 0)
            markSavepoint(session, session.rowBuffer.size());
    }

    private void registerWaits(Session session, List<MetaTable> tables)
    {
        if (tables.isEmpty())
            return;
        ArrayList<Session> holders = new ArrayList<Session>();
        for (Session other : database.sessionManager.getSessions())
        {
            if (other != session && !other.isClosed() && holdsChanges(other, tables))
                holders.add(other);
        }
        if (holders.isEmpty())
            return;
        session.waitGate.setCount(holders.size());
        for (Session holder : holders)
            holder.cursorManager.waitGate.addWaiter(session, holder.transactionId);
    }

    private static boolean holdsChanges(Session session, List<MetaTable> tables)
    {
        synchronized (session.rowBuffer)
        {
            for (int i = 0; i < session.rowBuffer.size(); i++)
            {
                Object entry = session.rowBuffer.get(i);
                if (entry instanceof RemoteChange && tables.contains(((RemoteChange) entry).table))
                    return true;
            }
        }
        return false;
    }

    private void markSavepoint(Session session, int length)
    {
        HashSet<Integer> marks;
        synchronized (savepointMarks)
        {
            marks = savepointMarks.get(session);
            if (marks == null)
                savepointMarks.put(session, marks = new HashSet<Integer>());
        }
        if (marks.add(Integer.valueOf(length)))
            runServed(session, "SAVEPOINT PX_" + length);
    }

    /**
     * The statement runs: the first one of a transaction starts it.
     */
    public void beginActionResume(Session session)
    {
        if (!session.txnStarted)
        {
            session.txnStarted = true;
            session.transactionId = nextTransactionId();
        }
    }

    /**
     * A failed statement: the served database has undone its rows, and its remote changes are
     * dropped from the row buffer.
     */
    public void rollbackAction(Session session)
    {
        truncate(session, session.savedRowCount);
    }

    /**
     * A statement that succeeded: its changes now belong to the transaction.
     */
    public void completeActions(Session session)
    {
        session.savedRowCount = session.rowBuffer.size();
    }

    /**
     * START TRANSACTION: refused while a transaction runs.
     */
    public boolean beginTransaction(Session session)
    {
        if (session.txnStarted)
            return false;
        beginActionResume(session);
        return true;
    }

    /**
     * Sends the transaction's remote changes to the service, table by table in the order they
     * were made, then commits the served database. A change the service refuses refuses the
     * commit: its error becomes a warning of the session and the caller rolls back.
     */
    public boolean prepareCommit(Session session)
    {
        try
        {
            RemoteChange.apply(session, session.rowBuffer, 0);
        }
        catch (ApiException ex)
        {
            session.addWarning(ex);
            return false;
        }
        try
        {
            session.cursorManager.getServedConnection().commit();
        }
        catch (SQLException ex)
        {
            session.addWarning(ServedStatement.toError(ex));
            return false;
        }
        endTransaction(session);
        return true;
    }

    public void rollback(Session session)
    {
        Connection served = session.cursorManager.peekServedConnection();
        try
        {
            if (served != null)
                served.rollback();
        }
        catch (SQLException ex)
        {
            database.logger.fine("rollback of the served database failed: " + ex);
        }
        ArrayList<Object[]> actions;
        synchronized (storeActions)
        {
            actions = storeActions.remove(session);
        }
        if (actions != null)
        {
            for (int i = actions.size() - 1; i >= 0; i--)
            {
                Object[] action = actions.get(i);
                ((PersistentStore) action[0]).removeRow(session, (Row) action[1]);
            }
        }
        session.rowBuffer.clear();
        endTransaction(session);
    }

    private void endTransaction(Session session)
    {
        synchronized (storeActions)
        {
            storeActions.remove(session);
        }
        synchronized (savepointMarks)
        {
            savepointMarks.remove(session);
        }
        session.txnStarted = false;
        session.savedRowCount = 0;
    }

    /**
     * Undoes the work done after the savepoint at the index: its remote changes and, when a
     * statement ran after it, the local rows. Later savepoints go; the savepoint itself stays.
     */
    public void rollbackToSavepoint(Session session, int index)
    {
        int length = ((Integer) session.state.savepoints.get(index)).intValue();
        truncate(session, length);
        HashSet<Integer> marks;
        synchronized (savepointMarks)
        {
            marks = savepointMarks.get(session);
        }
        if (marks != null && marks.contains(Integer.valueOf(length)))
            runServed(session, "ROLLBACK TO SAVEPOINT PX_" + length);
        while (session.state.savepoints.size() > index + 1)
        {
            session.state.savepoints.remove(session.state.savepoints.size() - 1);
            session.state.savepointTimestamps.removeLast();
        }
    }

    /**
     * Drops the remote changes from the position start of the row buffer on.
     */
    public void rollbackPartial(Session session, int start, long timestamp)
    {
        truncate(session, start);
    }

    private static void truncate(Session session, int length)
    {
        synchronized (session.rowBuffer)
        {
            if (length < session.rowBuffer.size())
                session.rowBuffer.setSize(length);
        }
    }

    /**
     * Wakes the sessions that wait for the end of this session's transaction.
     */
    public void notifyListeners(Session session)
    {
        session.cursorManager.waitGate.wakeUp(session.transactionId);
    }

    /**
     * A row a statement stores in one of the engine's own tables: it is indexed now and removed
     * again if the transaction rolls back.
     */
    public void dispatchPlan(Session session, Table table, PersistentStore store, Row row, int[] columnMap)
    {
        store.indexRow(session, row);
        synchronized (storeActions)
        {
            ArrayList<Object[]> actions = storeActions.get(session);
            if (actions == null)
                storeActions.put(session, actions = new ArrayList<Object[]>());
            actions.add(new Object[] { store, row });
        }
    }

    /**
     * As dispatchPlan; a session outside a transaction keeps nothing to undo.
     */
    public void dispatchPlanOptimized(Session session, Table table, PersistentStore store, Row row, int[] columnMap)
    {
        if (session.isTxnStarted())
            dispatchPlan(session, table, store, row, columnMap);
        else
            store.indexRow(session, row);
    }

    private void runServed(Session session, String sql)
    {
        try (Statement st = session.cursorManager.getServedConnection().createStatement())
        {
            st.execute(sql);
        }
        catch (SQLException ex)
        {
            throw ServedStatement.toError(ex);
        }
    }
}
