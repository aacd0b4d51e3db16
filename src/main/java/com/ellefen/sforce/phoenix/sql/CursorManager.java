package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.lib.ListStack;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.persist.StoreCollection;
import com.ellefen.sforce.phoenix.sql.result.LobRequest;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultFlags;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The data of one session: its connection to the served database, the results it keeps open for
 * the client to fetch from (by result id), the large objects it made, the rows of its own tables,
 * and the sequences it used.
 *
 * A result whose rows do not fit into one fetch is kept here; the client gets its first block and
 * asks for the others (fetchRows) until it closes the result by its id: the driver holds its result
 * sets over commit, so the commit of a later statement leaves them open. Results fetched completely
 * ahead are closed when the transaction ends.
 */
public class CursorManager
{
    /**
     * Bit of the result set properties: updatable.
     */
    static final int UPDATABLE = 1 << 3;

    private final Config database;
    private final Session session;
    private final LinkedHashMap<Long, Result> results = new LinkedHashMap<Long, Result>();
    private final HashSet<Long> transactionResults = new HashSet<Long>();
    private final HashSet<Long> lobs = new HashSet<Long>();
    private long resultIds;
    private Connection served;
    private boolean loading;
    private long placeholders;

    /**
     * The rows of the engine's own tables that belong to this session.
     */
    public final StoreCollection persisterFactory = new StoreCollection();
    /**
     * The sessions waiting for this session's transaction to end.
     */
    public final SessionWaits waitGate;
    /**
     * Sequences whose value this session moved, logged when its transaction ends.
     */
    public ListStack pendingSequences = new ListStack();

    CursorManager(Config database, Session session)
    {
        this.database = database;
        this.session = session;
        this.waitGate = new SessionWaits(session);
    }

    /**
     * The session's connection to the served database, opened on first use in the session's
     * current schema.
     */
    public synchronized Connection getServedConnection()
    {
        if (served == null)
        {
            try
            {
                SchemaManager.Schema schema = session.getCurrentSchema();
                served = database.served.connect(schema == null ? null : schema.name);
            }
            catch (SQLException ex)
            {
                throw ServedStatement.toError(ex);
            }
        }
        return served;
    }

    /**
     * The session's connection to the served database if it is open, else null.
     */
    synchronized Connection peekServedConnection()
    {
        return served;
    }

    /**
     * Closes the connection to the served database; a rollback of it is no longer possible.
     */
    synchronized void closeServedConnection()
    {
        if (served != null)
        {
            try
            {
                served.close();
            }
            catch (SQLException ex)
            {
                // The database may be shut down already.
            }
            served = null;
        }
    }

    /**
     * While true, the rows the session writes are rows loaded from the service, not changes.
     */
    boolean isLoading()
    {
        return loading;
    }

    void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    long nextPlaceholder()
    {
        return ++placeholders;
    }

    /**
     * The next value of a sequence; the sequence is remembered to be logged at the end of the
     * transaction.
     */
    public Object getNextValue(IdentitySequence sequence)
    {
        Object value = sequence.getValue();
        if (pendingSequences.indexOf(sequence) < 0)
            pendingSequences.add(sequence);
        return value;
    }

    /**
     * Keeps a data result whose rows do not all go in its first block, and returns what the client
     * gets now: the result itself when it fits, else its first block under the kept result's id.
     * Warnings of the statement go with the result only when the session keeps them.
     */
    public synchronized Result registerResult(Result request, Result result, boolean keepWarnings)
    {
        if (!keepWarnings)
            result.warnings = null;
        result.resultSetProperties = request.resultSetProperties & ~UPDATABLE;
        RowSetNavigator navigator = result.getNavigator();
        int fetchSize = request.getFetchSize();
        if (navigator == null || fetchSize <= 0 || navigator.getSize() <= fetchSize)
            return result;
        result.resultSetProperties |= ResultFlags.SERVER_SIDE;
        long id = ++resultIds;
        result.setId(id);
        navigator.setId(id);
        results.put(Long.valueOf(id), result);
        return Result.rowsSlice(session, result, 0, fetchSize);
    }

    /**
     * The result set properties a prepared query's results will have: the requested ones, but
     * read-only, as the rows of the served results are not updated through the result.
     */
    public synchronized void registerPreparedResult(Result request, Result prepared)
    {
        prepared.resultSetProperties = request.resultSetProperties & ~UPDATABLE;
    }

    /**
     * Keeps a result that was fetched completely ahead (the async fetcher's rows).
     */
    public synchronized void addResult(Result result)
    {
        long id = result.getResultId() != 0 ? result.getResultId() : ++resultIds;
        result.setId(id);
        if (result.getNavigator() != null)
            result.getNavigator().setId(id);
        results.put(Long.valueOf(id), result);
        transactionResults.add(Long.valueOf(id));
    }

    public synchronized Result getResult(long id)
    {
        return results.get(Long.valueOf(id));
    }

    /**
     * count rows of the kept result from the 0-based offset; error 3601 for a result that is not
     * open.
     */
    public synchronized Result fetchRows(long id, int offset, int count)
    {
        Result result = results.get(Long.valueOf(id));
        if (result == null)
            return Result.newErrorResult(ErrorFactory.error(3601));
        return Result.rowsChunk(result, offset, count);
    }

    public synchronized RowSetNavigatorClient getNavigatorClient(long id, int offset, int count)
    {
        Result result = results.get(Long.valueOf(id));
        if (result == null)
            throw ErrorFactory.error(3601);
        return (RowSetNavigatorClient) Result.rowsChunk(result, offset, count).getNavigator();
    }

    public synchronized void closeNavigator(long id)
    {
        Result result = results.remove(Long.valueOf(id));
        transactionResults.remove(Long.valueOf(id));
        if (result != null && result.getNavigator() != null)
            result.getNavigator().release();
    }

    public synchronized void closeAllNavigators()
    {
        for (Result result : results.values())
        {
            if (result.getNavigator() != null)
                result.getNavigator().release();
        }
        results.clear();
        transactionResults.clear();
    }

    /**
     * The end of a transaction closes the results it made that are not held over commit.
     */
    public synchronized void closeTransactionNavigators()
    {
        for (Long id : new ArrayList<Long>(transactionResults))
            closeNavigator(id.longValue());
    }

    public synchronized void addLob(long lobId)
    {
        lobs.add(Long.valueOf(lobId));
    }

    /**
     * The lobs made for the values of a request belong to the request's statement.
     */
    public synchronized void registerLobResult(Result request)
    {
        Object values = request.getValues();
        if (values instanceof Object[])
        {
            for (Object value : (Object[]) values)
            {
                if (value instanceof com.ellefen.sforce.phoenix.sql.types.Blob)
                    lobs.add(Long.valueOf(((com.ellefen.sforce.phoenix.sql.types.Blob) value).getId()));
                else if (value instanceof com.ellefen.sforce.phoenix.sql.types.Clob)
                    lobs.add(Long.valueOf(((com.ellefen.sforce.phoenix.sql.types.Clob) value).getId()));
            }
        }
    }

    /**
     * Releases the lobs the session made; they last until its transaction ends.
     */
    public synchronized void clearLobResults()
    {
        for (Iterator<Long> it = lobs.iterator(); it.hasNext();)
        {
            database.lobManager.releaseLob(it.next().longValue());
            it.remove();
        }
    }

    /**
     * Writes the stream as the content of the request's lob: bytes for a binary lob, UTF-8 text
     * for a character lob (request subtype 4, set chars).
     */
    public void setStreamValue(LobRequest request, InputStream stream)
    {
        try
        {
            if (request.getSubType() == 4)
            {
                StringBuilder text = new StringBuilder();
                char[] buf = new char[4096];
                InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                for (int n; (n = reader.read(buf)) > 0;)
                    text.append(buf, 0, n);
                char[] chars = text.toString().toCharArray();
                database.lobManager.setChars(request.getLobId(), request.getOffset(), chars, chars.length);
            }
            else
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                stream.transferTo(bytes);
                byte[] b = bytes.toByteArray();
                database.lobManager.setBytes(request.getLobId(), request.getOffset(), b, b.length);
            }
        }
        catch (IOException ex)
        {
            throw ErrorFactory.error(ex, 458, null);
        }
    }
}
