/*
 * Tracks one paged query batch while its responses are parsed. The paging spec builds the row sink
 * when the handler is created, each new result stream starts a fresh row list, and handleResponse
 * hands the response to PageParser according to its format. getPhase returns a phase set
 * explicitly, including one taken from a has-more value in JSON or XML responses, or else derives
 * one by comparing the rows last processed with the batch's requested count. After cancel, later
 * responses return 0 without being parsed.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ExecutionContext;
import com.ellefen.sforce.phoenix.api.QueryCursor;
import com.ellefen.sforce.phoenix.api.UriBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.RequestTrace;
import com.ellefen.sforce.phoenix.api.core.RestResponse;

import java.util.ArrayList;

class QueryResponseHandler implements ExecutionContext {

    private RestResponse responseFormat;
    private final PagedQuery pagingSpec;
    private ArrayList<String[]> rows;
    private final UriBuilder responseContext;
    private boolean cancelled;
    /**
     * -2 marks that no phase has been set, which lets getPhase derive one.
     */
    private int resultStatus = -2;
    private final AbstractBatchCommand request;
    private String pendingToken = null;
    /**
     * -1 until a response has been handled.
     */
    private int processedCount = -1;
    /**
     * Initial capacity of each row list: the smaller of the query limit and the batch's count.
     */
    private final int batchSize;

    QueryResponseHandler(ServiceHandler response,
            PagedQuery pagingSpec, AbstractBatchCommand request) {
        this.pagingSpec = pagingSpec;
        responseContext = pagingSpec.buildPage(response, request);
        cancelled = false;
        this.request = request;
        this.batchSize = Math.min(pagingSpec.getQueryLimit(), request.count());
    }

    @Override
    public void setPhase(int result) {
        this.resultStatus = result;
    }

    @Override
    public int getPhase() {
        // A phase is derived only once a response has been counted; with a batch count of 100, 40
        // processed rows give -1 and 100 give -3. Any explicit phase other than -2 takes
        // precedence.
        if (resultStatus == -2 && processedCount >= 0) {
            return request.count() > processedCount ? -1 : -3;
        }
        return resultStatus;
    }

    public void setProcessedCount(int processedCount) {
        this.processedCount = processedCount;
    }

    public int getProcessedCount() {
        return processedCount;
    }

    @Override
    public RestResponse getResultStream() {
        return responseFormat;
    }

    @Override
    public void setResultStream(RestResponse format) {
        this.responseFormat = format;
        // A new list for each result stream, so rows from an earlier stream are not carried over.
        this.rows = new ArrayList<>(batchSize);
    }

    public PagedQuery getPagingSpec() {
        return pagingSpec;
    }

    @Override
    public UriBuilder getRowSink() {
        return responseContext;
    }

    public ArrayList<String[]> getRows() {
        return rows;
    }

    @Override
    public AbstractBatchCommand getBatch() {
        return request;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Tracing is not supported: the listener is ignored and getListener returns null.
     */
    @Override
    public void setListener(RequestTrace listener) {
    }

    @Override
    public RequestTrace getListener() {
        return null;
    }

    @Override
    public int handleResponse(AbstractRestSession workerSession,
            HttpResponse response) {
        if (cancelled) {
            return 0;
        }
        int parsedCount = 0;
        switch (responseFormat.getResponseType()) {
            case CSV:
                parsedCount = PageParser.parseCsvRows((ZephyrSession)workerSession, this, responseFormat);
                break;
            case JSON :
            case XML :
                parsedCount = PageParser.parsePage((ZephyrSession)workerSession, this, responseFormat, response);
                // For JSON and XML, the value under the table's has-more key in
                // responseFormat.getJson(), when present, replaces the derived phase through
                // setPhase.
                String hasMoreKey = getPagingSpec().getQueryMeta().getPagingHasMoreParam();
                if (hasMoreKey != null) {
                    String nextNextPage = CoreUtils.getText(responseFormat.getJson(), hasMoreKey);
                    if (nextNextPage != null) {
                        setPhase(CoreUtils.parseNonNegativeInt(nextNextPage));
                    }
                }
                break;
            case TEXT:
                parsedCount = PageParser.parsePage((ZephyrSession)workerSession, this, responseFormat, response);
                break;
            // EMPTY and MAP responses parse nothing, so processedCount becomes 0.
            case EMPTY:
                break;
            case MAP:
                break;
            default :
                // Any other format rethrows the exception stored in the response, if there is one,
                // and otherwise raises a not-handled error naming the type.
                if (responseFormat.getException() != null) {
                    throw responseFormat.getException();
                }
                throw workerSession.getError().restResponseError(null, responseFormat.getResponseType()+" responses not handled at this time");

        }
        // The parser's count drives getPhase, but the return value is the size of the row list.
        setProcessedCount(parsedCount);
        return getRows().size();
    }

    @Override
    public QueryCursor getParallelConfig() {
        return getPagingSpec();
    }

}
