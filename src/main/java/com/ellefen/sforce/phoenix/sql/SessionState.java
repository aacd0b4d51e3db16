package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.lib.ObjectList;
import com.ellefen.sforce.phoenix.sql.lib.WarningList;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.util.IdentityHashMap;

/**
 * The state of a session while it runs statements: the statement running and its parameter
 * values, the per-request settings (maximum rows, result properties), the transaction settings
 * (auto-commit, read-only, savepoints), the diagnostics of the last statement, and the result
 * slots of the routine being called.
 */
public class SessionState
{
    /**
     * The row a range of a statement is positioned on, which the expressions of the statement read
     * (for example the row being inserted, for the generated columns).
     */
    public static final class RangeRow
    {
        public Object[] currentData;
    }

    private final Session session;

    public Boolean autoCommit = Boolean.TRUE;
    public boolean readOnly;
    public Boolean forceCommit = Boolean.FALSE;
    /**
     * The nesting of statements: commit and rollback wait for the outermost.
     */
    public int depth;
    public int maxRows;
    /**
     * The result set properties the current request asks for; null when a script of several
     * statements drops them.
     */
    public Integer resultProperties;
    public Command currentStatement;
    /**
     * The statement that updates a row of a result through its query.
     */
    public RowUpdateStatement cursorStatement;
    public Number lastIdentity = Constants.DEFAULT_NUMBER;
    /**
     * Savepoint names with the row-buffer length at the savepoint, and the transaction id of
     * each, in the same order.
     */
    public ObjectList savepoints = new ObjectList();
    public WarningList savepointTimestamps = new WarningList();
    /**
     * Diagnostics of the last statement; slot 2 is its row count.
     */
    public Object[] diagnostics = new Object[4];
    /**
     * The results of the routine being called; the last slot takes the result it returns.
     */
    public Result[] resultSlots = new Result[1];
    /**
     * The fetcher the rows of the running query go to, when the client reads them while they come.
     */
    public AsyncResultQueue streamingFetcher;
    public long rowsFetched;

    private Object[] parameterValues = Constants.EMPTY_ARRAY;
    private final IdentityHashMap<Object, RangeRow> rangeRows = new IdentityHashMap<Object, RangeRow>();

    public SessionState(Session session)
    {
        this.session = session;
        this.cursorStatement = new RowUpdateStatement();
    }

    public Session getSession()
    {
        return session;
    }

    public void setParameters(Object[] values)
    {
        parameterValues = values == null ? Constants.EMPTY_ARRAY : values;
    }

    public Object[] getParameterValues()
    {
        return parameterValues;
    }

    /**
     * The row holder of a range, made on first use and kept for the session.
     */
    public RangeRow getIterator(Object range)
    {
        RangeRow row = rangeRows.get(range);
        if (row == null)
            rangeRows.put(range, row = new RangeRow());
        return row;
    }
}
