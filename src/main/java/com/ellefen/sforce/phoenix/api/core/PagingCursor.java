/*
 * Splits a row window into batch commands, one per nextBatch call, and picks the command shape
 * from the paging mode. PAGE gets page-aligned slices, TOKEN gets page-0 slices, OFFSET gets
 * offset plans, and NONE or a continuable source gets one slice. The shared state is _position
 * (next row) and remaining (rows left). The constructor sets them from the scope's RowRange hint,
 * the create methods advance them, and seek, capRemaining, updateWindow and advance let callers
 * reset or trim them. In parallel mode, nextBatch moves the source on and reseeds the window from
 * the pager before each later command.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.AbstractRowReader;
import com.ellefen.sforce.phoenix.api.PagedResultSet;
import com.ellefen.sforce.phoenix.api.QueryCursor;
import com.ellefen.sforce.phoenix.api.RowRange;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.zephyr.PagedQuery;
import com.ellefen.sforce.phoenix.api.zephyr.PagedReader;

public class PagingCursor
{
	private final AbstractRestSession context;
	private final PagedResultSet pager;

	private final QueryCursor source;
	private final PagingMode pagingMode;
	private boolean hasMore = true;
	/**
	 * Counts commands handed out or skipped; updateWindow compares batch indices against it.
	 */
	private int commandCount;
	/**
	 * Set by skipCurrent, so the next nextBatch bypasses the parallel check once; cleared only
	 * when a page is created.
	 */
	private boolean skipNext = false;
	private int _position;
	private int remaining;
	private boolean cancelled;

	public PagingCursor(AbstractRestSession context, PagedReader pager, QueryScope scope, PagedQuery qry)
	{
		this(context, scope, qry, pager, qry.getQueryMeta().getPagingMode());
	}

	@SuppressWarnings("unchecked")
	public PagingCursor(AbstractRestSession context, AbstractRowReader pager, QueryScope scope, QueryCursor cursor)
	{
		this(context, scope, cursor, pager, pager.getMetaObject().getPagingInfo() == null ? PagingMode.NONE : pager.getMetaObject().getPagingInfo().getMode());
	}

	@SuppressWarnings("unchecked")
	private PagingCursor(AbstractRestSession context, QueryScope scope, QueryCursor source, PagedResultSet rs, PagingMode mode)
	{
		RowRange hint = (RowRange) scope.getUserData();
		if (hint != null && scope.getCondition() == null)
		{
			// Token paging can only read forward from the start, so it reads offset plus limit
			// rows from row 0. Example: offset 30 and limit 20 give _position 0 and remaining 50
			// here, but 30 and 20 otherwise.
			if (mode == PagingMode.TOKEN)
			{
				_position = 0;
				remaining = hint.getOffset() + hint.getLimit();
			}
			else
			{
				_position = hint.getOffset();
				remaining = hint.getLimit();
			}
		}
		else
		{
			_position = 0;
			// With no hint, or with a condition on the scope, the window is unbounded.
			remaining = Integer.MAX_VALUE;
		}
		this.cancelled = false;
		this.pagingMode = mode;
		this.source = source;
		this.context = context;
		this.pager = rs;
	}

	public int position()
	{
		return _position;
	}

	public void cancel()
	{
		cancelled = true;
	}

	public AbstractBatchCommand nextBatch(boolean pageOnDemand)
	{
		AbstractBatchCommand ret = null;
		if (!skipNext && shouldFetchInParallel())
		{
			if (source.next())
			{
				pageOnDemand = true;
				// The source has moved to its next set, so the window restarts at row 0 over the
				// pager's remaining rows.
				seek(0, pager.getRemainingRows());
				pager.resetLastPage(Integer.MAX_VALUE / pager.getPageSize());
			}
			else
			{
				hasMore = false;
				remaining = 0;
			}
		}
		if (remaining != 0 && hasMore)
		{
			ret = createPage(pageOnDemand);
			skipNext = false;
		}
		// Both a missing command and a command with zero count come back as null.
		return ret == null || ret.count() == 0 ? null : ret;
	}

	private boolean shouldFetchInParallel()
	{
		boolean ret = false;
		if (pager.shouldProcessMultipleCommandsInParallel())
		{
			PagingMode mode = source.isContinuable() ? PagingMode.NONE : pagingMode;
			switch (mode)
			{
			case PAGE:
			case OFFSET:
				// commandCount is only incremented when the window is at its start or end, because
				// of short-circuiting. The first such call only counts and returns false.
				if ((_position == 0 || remaining == 0) && commandCount++ > 0)
					ret = true;
				break;
			case NONE:
				// The first call returns false, and every later call returns true.
				ret = commandCount++ != 0;
				break;
			}

		}
		return ret;
	}

	private AbstractBatchCommand createPage(boolean pageOnDemand)
	{
		int position = _position;
		// batchSize is the window's end row, computed in long so that an unbounded window stays at
		// Integer.MAX_VALUE instead of overflowing. Example: _position 30 and remaining 20 give
		// 50.
		int batchSize = (int) Math.min((long) _position + remaining, Integer.MAX_VALUE);
		int maxPageSize = pager.getPageSize();
		PagingMode mode = source.isContinuable() ? PagingMode.NONE : pagingMode;
		switch (mode)
		{
		case NONE:
			return createNonePage(context, pager, source, pageOnDemand, position, batchSize);
		case TOKEN:
			return createTokenPage(context, pager, source, pageOnDemand, batchSize, maxPageSize);
		case OFFSET:
			return createOffsetPage(context, pager, source, pageOnDemand, position, remaining, maxPageSize);
		case PAGE:
		default:
			return createPageForRange(context, pager, source, pageOnDemand, position, batchSize, maxPageSize);
		}
	}

	protected AbstractBatchCommand createPageForRange(AbstractRestSession context, PagedResultSet pager, QueryCursor source, boolean pageOnDemand, int position, int limit, int maxPageSize)
	{
		if (limit <= maxPageSize && !cancelled)
		{
			// A window ending within the first max page becomes page 0 sized to the end row.
			// Example: max 100, position 30, end 50 gives a 50-row page that skips 30.
			PageSlice page = new PageSlice(context, pager, source, this, 0, limit, position, 0, pageOnDemand);
			_position += remaining;
			remaining = 0;
			return page;
		}

		AbstractBatchCommand ret = null;
		final int pageNumber = position / maxPageSize;
		final int offset = _position % maxPageSize;

		// Shortcut: The range may start 50% or more into a page align it to a
		// smaller page size
		int minimumPageSize = maxPageSize >> 1;
		// Example: max 100, position 160, end 200. The offset is 60, so divisor sizes are tried
		// and 50 fits, giving page 3 (rows 150 to 199) with leading skip 10. That leaves _position
		// 200 and remaining 0.
		if (offset >= minimumPageSize && remaining < maxPageSize && !cancelled)
		{
			for (int i = 1; i <= minimumPageSize; i++)
			{
				if (pager.getPageSize() % i == 0)
				{
					int page = position / i;
					int alignedStart = (page * i) + i;
					if (alignedStart == limit)
					{
						ret = new PageSlice(context, pager, source, this, page, i, position - (page * i), (page * i) + i - limit, pageOnDemand);
						_position = (page * i) + i;
						remaining = remaining - (i - ret.getStatus() - ((PageSlice) ret).getTrailingSkip());
						break;
					}
				}
			}
		}

		if (ret == null)
		{
			// Start with the nearest page boundary <= to the range.start
			int maximumPageSize = pager.getPageSize();
			int page1 = position / maximumPageSize;
			int alignedStart1 = page1 * maximumPageSize;
			int alignedEnd1 = (page1 * maximumPageSize) + maximumPageSize;
			// A trailing skip that is negative, because the window runs past this page, is clamped
			// to 0 by PageSlice.
			ret = new PageSlice(context, pager, source, this, page1, maximumPageSize, position - alignedStart1, alignedEnd1 - limit, pageOnDemand);

			// If the end of the range starts 50% or less into a page: align the runt page to a smaller size 
			int pageMod = (limit - 1) % maximumPageSize;
			int alignedStart = ret.getLastPosition() * maximumPageSize;
			// Example: max 100, position 110, end 140. Size 50 gives page 2 (rows 100 to 149) with
			// skips 10 and 10, replacing the full 100-row page.
			if (limit >= alignedStart1 && limit < alignedEnd1 && pageMod <= minimumPageSize && !cancelled)
			{
				for (int i = 1; i <= minimumPageSize; i++)
				{
					if (pager.getPageSize() % i == 0)
					{
						int lastPage = (limit - 1) / i;
						if (lastPage * i == alignedStart && (lastPage * i + i) >= limit)
						{
							ret = new PageSlice(context, pager, source, this, lastPage, i, position - alignedStart, ((lastPage + 1) * i) - limit, pageOnDemand);
							break;
						}

					}
				}
			}
			// _position moves to the end of the fetched page, which can pass the window end.
			// remaining drops only by the rows kept: after max 100, position 30, end 250,
			// _position becomes 100 and remaining drops by 70.
			_position = (ret.getLastPosition() + 1) * ret.count();
			remaining = remaining - (ret.count() - ret.getStatus() - ((PageSlice) ret).getTrailingSkip());
		}

		// Adjust the rows to skip on the first page
		if (pager.isFirstPage() && pager.getRowsToSkip() > 0)
			pager.setRowsToSkip(pager.getRowsToSkip() - (ret.getLastPosition() * ret.count()));

		return ret;
	}

	/**
	 * Token requests cannot address a page index, so every slice is page 0. Its skips are relative
	 * to the page, which starts at the next unread row (_position): none in front, and the rows
	 * past the window's end row (position) at the back.
	 */
	protected AbstractBatchCommand createTokenPage(AbstractRestSession context, PagedResultSet pager, QueryCursor source, boolean pageOnDemand, int position, int maxPageSize)
	{
		// Long arithmetic keeps the trailing skip from overflowing near Integer.MAX_VALUE.
		// Example: _position 0, page size 100, end row 50 gives trailing 50, so remaining 50 drops
		// to 0.
		AbstractBatchCommand ret = new PageSlice(context, pager, source, this, 0, maxPageSize, 0, (int) Math.max(0L, (long) _position + maxPageSize - position), pageOnDemand);
		_position += ret.count();
		remaining -= ret.count() - ((PageSlice) ret).getTrailingSkip();
		return ret;
	}

	protected AbstractBatchCommand createOffsetPage(AbstractRestSession context, PagedResultSet pager, QueryCursor source, boolean pageOnDemand, int offset, int limit, int pageSize)
	{
		// The plan never requests more than the rows left. Example: remaining 30 with page size
		// 100 requests 30.
		pageSize = Math.min(pageSize, limit);
		AbstractBatchCommand ret = new SkipTakePlan(context, pager, source, this, offset, pageSize, pageOnDemand);
		_position += ret.count();
		remaining -= ret.count();
		return ret;
	}

	protected AbstractBatchCommand createNonePage(AbstractRestSession context, PagedResultSet pager, QueryCursor source, boolean pageOnDemand, int position, int limit)
	{
		if (!pageOnDemand)
			return null;
		PageSlice ret = new PageSlice(context, pager, source, this, 0, limit, position, 0, pageOnDemand);
		// One slice covers the whole rest of the window, so _position and remaining are exhausted
		// here.
		_position = Integer.MAX_VALUE;
		remaining = 0;
		return ret;
	}

	public void capRemaining(int limit)
	{
		// Shrinks only, relative to the current position. Example: _position 30, remaining 100,
		// limit 80 gives 50; a limit at or below 30 gives 0.
		remaining = Math.min(remaining, Math.max(0, limit - _position));
	}

	public void seek(int position, int limit)
	{
		_position = position;
		remaining = limit;
	}

	public void updateWindow(int position, int limit, int batch)
	{
		// In parallel mode only the most recently issued batch may move the position; remaining is
		// replaced either way.
		if (!pager.shouldProcessMultipleCommandsInParallel() || batch == commandCount - 1)
			this._position = position;
		this.remaining = limit;
	}

	public void advance(int i)
	{
		this._position = this._position + i;
		this.remaining -= i;		
	}

	public void skipCurrent()
	{
		// Counting the skipped command keeps batch indices in step with commandCount.
		commandCount++;
		skipNext = true;
	}
}
