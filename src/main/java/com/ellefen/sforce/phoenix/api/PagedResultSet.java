package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.ReadAheadFetcher;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.io.QueryStatement;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.io.RecordReference;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.Converter;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.sql.Session;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * {@link PagedResultSet}
 * 
 * Provides basic handling of the Salesforce R/O recordsets retrieved as a page of items via the WS query mechanism.
 */
public abstract class PagedResultSet implements RecordCursor
{
    /**
     * Current row to skip to. Depending on useSkip(), this value may be used to skip
     * to current page, or may be used at the end of the query execution, to move local
     * row position.
     */
    protected int rowsToSkip;

    /**
     * Limit rows to read after offset rows.
     */
    protected int rowLimit;

    /**
     * Number of rows read from the result set.
     */
    protected int rowsRead = 0;

    /**
     * The current position of the cursor within the page; reset to -1 when a new page is fetched.
     */
    protected int currentRow = -1;

    /**
     * API Query metadata.
     */
    protected final QueryScope query;

    /**
     * Session context parent of the current recordset.
     */
    protected final AbstractRestSession sessionContext;

    /**
     * Flag that indicates, whether current recordset contains more pages behind its current pages.
     */
    protected boolean hasMore;

    /**
     * Server cursor id of a pageable query.
     */
    protected String serverCursorId = null;

    /**
     * Paging retrieval context.
     */
    protected String queryLocator = null;

    /**
     * Paging retrieval context.
     */
    protected String nextRecordsUrl = null;

    protected boolean _closed;

    public static final int DEFAULT_PAGE_SIZE = 100;

    /**
     * Read Ahead Option
     */
    protected final int readAheadCount;

    /**
     * Read Ahead Optimization Option
     */
    private final int readAheadOptimization;

    /**
     * Pages queued for fetching.
     */
    private final List<ReadAheadFetcher> prefetchedPages = new LinkedList<>();

    /**
     * Page in the current query.
     */
    protected int pageInQuery;

    /**
     * Last page in the current query.
     */
    protected int lastPage;

    /**
     * Current page size.
     */
    protected Integer pageSize;

    /**
     * True until a first page is submitted or queued; resetLastPage sets it again.
     */
    private boolean firstPageFlag = true;

    /**
     * Without a query, pageSize stays null and no page range is computed.
     */
    public PagedResultSet(AbstractRestSession sessionContext)
    {
        this.sessionContext = sessionContext;
        this.readAheadCount = sessionContext.getOptions().getIntOption("ReadAhead");
        this.readAheadOptimization = sessionContext.getOptions().getIntOption("ReadAheadOptimization");
        this.query = null;
    }

    public PagedResultSet(QueryScope query, AbstractRestSession sessionContext)
    {
        this.query = query;
        this.sessionContext = sessionContext;
        this.readAheadCount = sessionContext.getOptions().getIntOption("ReadAhead");
        this.readAheadOptimization = sessionContext.getOptions().getIntOption("ReadAheadOptimization");

        // Get the page size
        // - default page size is a minimum between 'WSFetchSize' option and table metadata
        this.pageSize = sessionContext.getOptions().getIntOption("WSFetchSize");

        // The cast requires the query's table metadata object to be a NativeMetaObject.
        final int maximumPageSize = ((NativeMetaObject) query.getTableDef().getMetaObject()).getMaximumPageSize();

        // A positive WSFetchSize is capped by the object's maximum page size when that maximum is
        // positive. Otherwise the metadata maximum is used as is.
        if (this.pageSize != null && this.pageSize > 0)
        {
            if (maximumPageSize > 0)
                this.pageSize = Math.min(maximumPageSize, this.pageSize);
        }
        else
            this.pageSize = maximumPageSize;

        // See if we can use skip/limit, or we have to do with local fetch.
        final RowRange rowRange = query.getUserData() instanceof RowRange ? (RowRange) query.getUserData() : null;

        // Offset and limit apply only when non-negative and when the subclass applies them.
        // Otherwise there is no skip, and Integer.MAX_VALUE means no limit.
        this.rowsToSkip = (rowRange != null && rowRange.getOffset() >= 0) && useSkip() ? rowRange.getOffset() : 0;
        this.rowLimit = (rowRange != null && rowRange.getLimit() >= 0) && useLimit() ? rowRange.getLimit() : Integer.MAX_VALUE;

        // Only a positive page size is divided by, so a zero or negative one leaves pageInQuery
        // and lastPage at 0.
        if (this.pageSize != null && this.pageSize > 0)
            adjustPageSize(0, -1);
    }

    /**
     * Adjusts page size to account for row range. Called internally, when using skip/limit externally.
     * 
     * @param offset
     * @param limit
     */
    protected void adjustPageSize(int offset, long limit)
    {
        final int rowsToSkip = this.rowsToSkip + offset;
        final int rowLimit = this.rowLimit - (offset);

        // A non-negative limit wins and is clamped to int range. A negative limit falls back to
        // the row limit left after the offset.
        final int inclusiveRowCount = (int) ((limit >= 0) ? Math.min(limit, Integer.MAX_VALUE) : rowLimit);

        // With server-side skip, paging starts at page 0. Otherwise it starts at the page holding
        // the first wanted row: skip 250 with page size 100 starts at page 2.
        this.pageInQuery = (this.useSkip()) ? 0 : rowsToSkip / this.pageSize;
        // lastPage is the ceiling of (rowsToSkip + row count) / pageSize. The sum is taken in long
        // and capped at Integer.MAX_VALUE so an unlimited count cannot overflow. Example: skip
        // 250, count 100, page size 100 gives (250 + 100 + 100 - 1) / 100 = 4.
        this.lastPage = ((int) (Math.min((long) rowsToSkip + inclusiveRowCount + this.pageSize, Integer.MAX_VALUE) - 1)) / this.pageSize;
    }

    public int getPageInQuery()
    {
        return this.pageInQuery;
    }

    public int getLastPage()
    {
        return this.lastPage;
    }

    public final QueryScope getQuery()
    {
        return this.query;
    }

    /**
     * When false, the constructor ignores the row range offset and rowsToSkip starts at 0.
     */
    protected boolean useSkip()
    {
        return true;
    }

    /**
     * When false, the constructor ignores the row range limit and rowLimit is Integer.MAX_VALUE.
     */
    protected boolean useLimit()
    {
        return true;
    }

    /**
     * With false, the ReadAhead option is ignored and pages are fetched one at a time.
     */
    protected boolean canParallelFetch()
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public int getFieldCount()
    {
        return this.query.getColumnCount();
    }

    /** {@inheritDoc} */
    @Override
    public int getReaderCount()
    {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public int getReferenceCount()
    {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public RecordCursor getReader(int index)
    {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public RecordReference getReference(int index)
    {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public NativeField getMetaField(int index)
    {
        return (NativeField) this.query.getColumnAt(index).getColumnSource();
    }

    /** {@inheritDoc} */
    @Override
    public NativeMetaObject getMetaObject()
    {
        return (NativeMetaObject) this.query.getTableDef().getMetaObject();
    }

    /** {@inheritDoc} */
    @Override
    public Object getDataForAggregatedColumn(int index, DataTypeInfo dataType)
    {
        return null;
    }

    @Override
    public void close()
    {
        // Closes any response stream a queued fetcher already holds before marking the set closed.
        // After that, page() returns null.
        while (!prefetchedPages.isEmpty())
        {
            final RestResponse response = prefetchedPages.remove(0).getResponse();
            if (response != null && response.hasStream())
                CoreUtils.closeQuietly(response.getStream());
        }
        this._closed = true;
    }

    @Override
    public final boolean isClosed()
    {
        return this._closed;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRowDeleted()
    {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public long getLastModifiedTime()
    {
        return 0L;
    }

    public Converter<?, ?, ?> getAccessor(AbstractRestSession session, int columnIndex)
    {
        final int nativeType = query.getColumnAt(columnIndex).getColumnSource().getNativeTypeId();
        return session.getFactory().getTypeFactory().getType(nativeType).getAccessor();
    }

    /**
     * Used to set reader's internal state, e.g. when resuming partially read results.
     * 
     * @param statement
     *            Statement, associated with the current reader.
     */
    public void setReaderInitialState(QueryStatement statement)
    {
    }

    /**
     * Retrieves next page (or pages) of records, queuing them to be fetched ahead of time, if needed.
     * @return the fetched page, or null if there is none.
     */
    protected final ReadAheadFetcher page()
    {
        if (isClosed())
            return null;

        // Read-ahead needs both a positive ReadAhead option and a subclass that allows parallel
        // fetch. The loop below keeps at most readAheadCount + 1 fetchers queued.
        final boolean doParallelFetch = readAheadCount > 0 && canParallelFetch();

        if (doParallelFetch && shouldPrefetchMultiplePages(firstPageFlag))
        {
            while (prefetchedPages.size() <= readAheadCount)
            {
                // Stop queuing once the newest queued fetcher reports itself as first and the
                // first-page rules forbid prefetching more behind it.
                if (prefetchedPages.size() > 0 && !shouldPrefetchMultiplePages(((AbstractBatchCommand) prefetchedPages.get(prefetchedPages.size() - 1)).first()))
                    break;

                final ReadAheadFetcher q = queuePage();
                if (q == null)
                    break;

                try
                {
                    // Push request to fetcher pool.
                    sessionContext.getOwnerSession();
                    // A pool that refuses the task ends queuing. Fetchers already queued are still
                    // run on the calling thread below.
                    Session.execute(q);

                    // Cleared only after a successful submission, so a rejected first page keeps
                    // the first-page rules.
                    firstPageFlag = false;
                }
                catch (RejectedExecutionException e)
                {
                    break;
                }
            }
        }
        else
        {
            // One page is queued per call. The first-page flag clears even when no page was
            // created.
            queuePage();
            firstPageFlag = false;
        }

        final ReadAheadFetcher q = prefetchedPages.isEmpty() ? null : prefetchedPages.remove(0);
        if (isClosed() || q == null)
            return null;

        // Run the fetch on the current thread.
        q.disableThreadRename();
        q.run();

        // ApiException is rethrown as is, and any other failure is wrapped with error code 9900.
        // onComplete below runs only after a successful fetch.
        if (q.getException() != null)
        {
            if (q.getException() instanceof ApiException)
                throw (ApiException) q.getException();
            throw ErrorFactory.newException(null, q.getException(), 9900);
        }

        q.onComplete();

        // Reset page position.
        this.currentRow = -1;

        return q;
    }

    /**
     * Only the first page is restricted, and it is fetched alone in two cases. One is a pageable
     * query with a server cursor id. The other is ReadAheadOptimization 1 with a paging context
     * already set. Later pages may always be prefetched.
     */
    @SuppressWarnings("RedundantIfStatement")
    private boolean shouldPrefetchMultiplePages(boolean firstPageFlag)
    {
        boolean shouldPrefetch = true;

        if (firstPageFlag)
        {
            // Do not prefetch multiple pages, if it is a pageable query.
            shouldPrefetch = (serverCursorId == null);

            // Do not prefetch multiple pages, if a paging context is already present.
            if (readAheadOptimization == 1 && (nextRecordsUrl != null || queryLocator != null))
                shouldPrefetch = false;
        }

        return shouldPrefetch;
    }

    /**
     * Creates a fetcher that should be stored in prefetched result set.
     */
    private synchronized ReadAheadFetcher queuePage()
    {
        // Do nothing in case we've reached the end of a query.
        if (pageInQuery > lastPage && (!shouldProcessMultipleCommandsInParallel() || !hasNextCommandForParallelProcessing()))
            return null;

        if (isClosed())
            return null;

        final ReadAheadFetcher q = createPage();
        if (q == null)
            return null;

        // Synchronized so the page counter and the queue change together. The counter advances
        // only when createPage returned a fetcher. Past lastPage nothing is queued unless parallel
        // commands remain.
        pageInQuery++;
        prefetchedPages.add(q);
        return q;
    }

    public final int getPageSize()
    {
        // A null page size is reported as 0.
        return this.pageSize == null ? 0 : this.pageSize;
    }

    /**
     * Re-arms the first-page flag so the next page() applies the first-page prefetch rules again.
     */
    public final void resetLastPage(int lastPage)
    {
        this.lastPage = lastPage;
        this.firstPageFlag = true;
    }

    public final boolean isFirstPage()
    {
        return firstPageFlag;
    }

    protected final int getCurrentPageNumber()
    {
        return pageInQuery;
    }

    /**
     * Returning null makes queuePage and page() yield nothing; subclasses supply the fetcher.
     */
    protected ReadAheadFetcher createPage()
    {
        return null;
    }

    public int getRowsToSkip()
    {
        return rowsToSkip;
    }

    public void setRowsToSkip(int rowsToSkip)
    {
        this.rowsToSkip = rowsToSkip;
    }

    public boolean shouldProcessMultipleCommandsInParallel()
    {
        return false;
    }

    public boolean hasNextCommandForParallelProcessing()
    {
        return false;
    }

    public boolean isPrefetchedPagesExists()
    {
        return !this.prefetchedPages.isEmpty();
    }

    public int getRemainingRows()
    {
        // Stays near Integer.MAX_VALUE when no limit applies.
        return rowLimit - rowsRead;
    }
}
