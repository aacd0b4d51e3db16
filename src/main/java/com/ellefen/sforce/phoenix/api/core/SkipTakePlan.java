/*
 * A batch command that addresses results by a start offset and a size instead of page numbers. It
 * hands the session, result set, cursors, direction and size to AbstractBatchCommand and reports
 * the fixed offset as its position. getLastPosition() throws because no pages exist.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.PagedResultSet;
import com.ellefen.sforce.phoenix.api.QueryCursor;

/**
 * Batch plan that uses skip/take instead of pages
 * 
 * 
 */
public class SkipTakePlan extends AbstractBatchCommand
{
    private final int offset;
    
    public SkipTakePlan(AbstractRestSession session, PagedResultSet resultSet, QueryCursor cursor, PagingCursor pagingCursor, int offset, int size, boolean isReversed)
    {
        super(session, resultSet, cursor, pagingCursor, isReversed, size);
        this.offset = offset;
    }
    
    @Override
    public int getPosition()
    {
        return offset;
    }
    
    @Override
    public int getStatus()
    {
        // Status is the constant 0 for this plan.
        return 0;
    }
    
    @Override
    public int getState()
    {
        // The state is the inherited count field.
        return count;
    }
    
    @Override
    public int getLastPosition()
    {
        throw new UnsupportedOperationException("Pages not used in SkipTake plan");
    }
}
