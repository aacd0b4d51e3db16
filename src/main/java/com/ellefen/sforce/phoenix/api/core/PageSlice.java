/*
 * A batch command for one page (pageIndex, count rows) that trims the fetched rows to a window. It
 * drops leadingSkip rows from the front and trailingSkip rows from the back. PagingCursor builds
 * these slices and reads the skips back through getStatus and getTrailingSkip.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.PagedResultSet;
import com.ellefen.sforce.phoenix.api.QueryCursor;

import java.util.ArrayList;

public class PageSlice extends AbstractBatchCommand
{
	private final int pageIndex;
	private int leadingSkip;
	private int trailingSkip;

	@SuppressWarnings("unchecked")
	public PageSlice(AbstractRestSession context, PagedResultSet pager, QueryCursor query, PagingCursor pagingCursor, int pageIndex, int pageSize, int leadingSkip, int trailingSkip, boolean markDirty)
	{
		super(context, pager, query, pagingCursor, markDirty, pageSize);
		this.pageIndex = pageIndex;
		// Negative skips become 0, so a page that ends before the window ends gets no trailing
		// trim.
		this.leadingSkip = Math.max(0, leadingSkip);
		this.trailingSkip = Math.max(0, trailingSkip);
	}

	@Override
	public int getPosition()
	{
		return pageIndex * this.count;
	}

	@Override
	public int getLastPosition()
	{
		return pageIndex;
	}

	@Override
	public int getStatus()
	{
		return leadingSkip;
	}

	@Override
	public int getState()
	{
		return count - trailingSkip;
	}

	@Override
	public void onStart()
	{
		this.leadingSkip = 0;
		this.trailingSkip = 0;
	}

	public int getTrailingSkip()
	{
		return trailingSkip;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void dispatch()
	{
		super.dispatch();
		if (rows != null && (leadingSkip > 0 || trailingSkip > 0))
		{
			ArrayList oldRows = rows;
			// A short last page holds fewer than count rows.
			int end = Math.min(oldRows.size(), this.count - trailingSkip);
			// Example: count 10 with skips 3 and 2 keeps rows 3 to 7. A short page of 6 rows keeps
			// rows 3 to 5, and fewer than 4 rows leaves an empty list.
			rows = new ArrayList<>(oldRows.subList(Math.min(leadingSkip, end), end));
		}
	}
}
