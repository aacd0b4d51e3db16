/*
 * Reads the rows of a paged query one page at a time, working through each request URI that the
 * PagedQuery built. The constructor fetches the first page eagerly through page(), and createPage
 * supplies each batch from the PagingCursor. read() calls advanceRow until a row comes back; when
 * a URI runs out of rows, read() moves PagedQuery to its next URI and restarts the cursor there.
 * getData turns the raw strings of the current row into Java values through each field's accessor.
 * While doing so it records the row's delete flag and last-modified time as a side effect.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.PagedResultSet;
import com.ellefen.sforce.phoenix.api.RowRange;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.PagingCursor;
import com.ellefen.sforce.phoenix.api.core.PagingMode;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.ReadAheadFetcher;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.TimeFormatter;

import java.util.logging.Level;

/**
 * A reader that fetches the rows of a paged query,
 * one page at a time.
 */
public class PagedReader extends PagedResultSet {

	private final PagingCursor pageBuilder;
	protected final PagedQuery pagedQuery;
	private boolean pageEmpty;
	protected ZephyrFieldMetadata[] fields;

	private boolean rowDeleted;
	private long lastModified;
	private QueuedLogger logBuilder = null;
	private AbstractBatchCommand currentPage;
	
	protected String [] currentValues;
	
	private static String footprint = "$Revision$";
	
	/**
	 * Create a new executing query.
	 * 
	 * @param session The query engine.
	 * @param query The specific query.
	 * @param ghost The paged query.
	 */
	public PagedReader (AbstractRestSession session, QueryScope query, PagedQuery ghost) {
		super(query, session);
		pagedQuery = ghost;
		hasMore = true;
		RowRange range = (RowRange) query.getUserData();
		// With no RowRange in the query's user data there is no row limit, so Integer.MAX_VALUE is
		// used.
		rowLimit = range == null ? Integer.MAX_VALUE : range.getLimit();
		// Capture all column keys.
		int columns = query.getColumnCount();
		fields = new ZephyrFieldMetadata[columns];
        for (int c=0;c<columns;c++)
        	fields[c] = (ZephyrFieldMetadata) query.getColumnAt(c).getColumnSource();
		pageBuilder = new PagingCursor(session, this, query, ghost);
		currentPage = null;
		if (session.getLogBuilder().isLoggable(Level.FINER))
			logBuilder = session.getLogBuilder();
		if (logBuilder != null && logBuilder.isLoggable(Level.FINER) && !query.hasParentRef()) {
		   logHeader();
		}
		// A high-water mark above 1 means more than one page is already held, so read-ahead is
		// cancelled and hasMore is cleared. Clearing hasMore also makes canParallelFetch return
		// false.
		currentPage = (AbstractBatchCommand) page();
		if (currentPage != null  && currentPage.getHighWaterMark() > 1) {
			// If more than one page was fetched, then stop buffering.
			pageBuilder.cancel();
			hasMore = false;
		}
		currentRow = -1;
		rowsRead = 0;
		currentValues = null;
		// With no first page the reader starts out closed and empty, so read() returns false at
		// once.
		if (currentPage == null) {
			pageEmpty = true;
			_closed = true;
		}
		else {
			pageEmpty = currentPage.getReturnedCount() == 0;
			_closed = false;
		}
	}
	
	@Override
	protected boolean canParallelFetch() {
		// Parallel fetching needs read-ahead still on, at least one request path, and a paging
		// mode other than NONE or TOKEN.
		if (!hasMore)
			return false;
		MetaObject meta =(MetaObject) getQuery().getTableDef().getMetaObject();
		if (meta.getPaths().length == 0)
			return false;
		
		PagingMode paging = meta.getPagingMode();
		if (paging != PagingMode.NONE && paging != PagingMode.TOKEN)
			return true;
		return false;
	}

	
	@Override
	public Object getData (int number) throws ApiException {
		if (currentValues == null)
			return null;

		ZephyrFieldMetadata key = fields[number];

		// PagedQuery.unmapPath sets a column's index to -1; such a column always reads as null.
		int col = pagedQuery.getColumnIndex(number);
		String value = col == -1 ? null : currentValues[col];
		if (CoreUtils.isEmpty(value))
			return null;
		// Long-typed values are decoded against another value. The row-id column recorded by
		// PagedQuery is converted first (its field comes from getSecondIndex, its raw value from
		// getFirstIndex), then passed to getLongValue.
		if (key.isLongDataType()) {
			
			ZephyrFieldMetadata keyDate = fields[pagedQuery.getSecondIndex()];
			String valueDate = currentValues[pagedQuery.getFirstIndex()];
			Long longValue =  (Long) keyDate.getAccessor().toJava(valueDate, keyDate, sessionContext);
		    return key.getAccessor().getLongValue(value, longValue.longValue(), key, sessionContext);
		} else if (key.isDeleteFlag()) {
			// isRowDeleted only reflects the flag once this column has been read for the current
			// row. advanceRow resets it to false for each row.
			Boolean deleted = (Boolean) key.getAccessor().toJava(value,  key, sessionContext);
			this.rowDeleted = Boolean.TRUE == deleted;
			return deleted;
		} else if (key.isLastUpdated()) {
			Object date = key.getAccessor().toJava(value, key, sessionContext);
			// Only a Long or an IntervalValue updates lastModified; any other result leaves it at
			// the 0 set by advanceRow.
			if (date instanceof Long) {
				lastModified = (Long) date;
			    		
			} else if (date instanceof IntervalValue) {
				 lastModified = TimeFormatter.dateTimeToMillis((IntervalValue) date);
			}
			return date;
		}
		else {
			return key.getAccessor().toJava(value,  key, sessionContext);
		}
	}


	@Override
	public boolean read() throws ApiException {

		while (true) {
			if (advanceRow()) {
				rowsRead++;
				return true;
			}
		   /*
	       * Move on to the next request URI, if any.
	       */
			if (!pagedQuery.next())
				break;
		    // The seek restarts paging at offset 0 and passes only the rows still allowed. For
		    // example, with rowLimit 100 and rowsRead 40, the next URI may return at most 60 rows.
		    currentRow = -1;
		    pageEmpty = false;
		    pageBuilder.seek(0, rowLimit - rowsRead);            // Restart paging for the next request
		    resetLastPage(Integer.MAX_VALUE / getPageSize());
			currentPage = (AbstractBatchCommand) page();
			// A null page makes the next advanceRow return false, so the loop moves straight on to
			// the following URI.
			pageEmpty = currentPage == null;
		}
		return false;
	}   

	
	@Override
	protected ReadAheadFetcher createPage() throws ApiException {
		   return pageBuilder.nextBatch(isFirstPage());
	}

	/**
	 * Advance to the next row, fetching the next page
	 * when the current one is used up.
	 * 
	 * @return <tt>true</tt> if a row was read.
	 * @throws ApiException A data access error occurred.
	 */	   
	private boolean advanceRow() throws ApiException {
		// Both per-row values are cleared before any early return, so a row without those columns
		// reports false and 0.
		rowDeleted = false;
		   lastModified = 0;
	       // The row limit is checked before currentRow moves, so reaching the limit leaves the
	       // position unchanged.
	       if (pageEmpty || rowsRead >= rowLimit)
              return false;
	       currentRow++;
	       
	       if (currentRow >= currentPage.getReturnedCount()) {
	    	   // If fewer rows were iterated than the batch expected, reading of this URI stops
	    	   // instead of fetching another page.
	    	   if (currentPage.getIteratedCount() < currentPage.count()) {
	    		   // The batch did not return all results expected.  Abort.
	    		   pageEmpty = true;
	    		   currentValues = null;
	    		   return false;
	    	   }
	    	   // End of page. Check if more pages.
	    	   if (logBuilder != null && logBuilder.isLoggable(Level.FINE))
				  logQueryMore();
		       currentPage = (AbstractBatchCommand) page();
		       // A missing page, or one with no iterated rows, ends the current URI.
		       if (currentPage == null || currentPage.getIteratedCount() == 0) {
                   // Nothing read anymore
	    		   pageEmpty = true; 
	    		   currentValues = null;
			       return false;
		       } 
		       // A new page starts at row 0, and its first row is returned at once.
		       currentRow = 0;
		       currentValues = currentPage.getRow(currentRow);
		       return true;
	    	   
	       }
	       currentValues = currentPage.getRow(currentRow);
	       if (logBuilder != null && logBuilder.isLoggable(Level.FINEST))
			   logRow();
           return true;
	}

	@Override
	protected boolean useSkip() {
		return false;
	}

	@Override
	protected boolean useLimit() {
		return false;
	}

	@Override
	public void close() throws ApiException {
       // Closing only sets the flag; no page or cursor is released here.
       _closed = true;
	}

	@Override
	public boolean isRowDeleted () throws ApiException {
		return rowDeleted ;
	}

	@Override
	public long getLastModifiedTime() throws ApiException {
		return lastModified  ;
	}
	
	

	@Override
	public int getFieldCount() {
	   return fields.length;
	}

	@Override
	public NativeField getMetaField (int number) {
	   return fields[number];
	}

	/**
	 * Log the fields of the query result.
	 */
	private void logHeader() {
		// Writes a line such as RESULT(name:|0=field(type)|1=...) listing each field's index, name
		// and native type.
		logBuilder.addText("RESULT(");
		logBuilder.addText(getMetaObject().getName());
		logBuilder.addText(':');
		for (int f=0;f<fields.length;f++) {
			logBuilder.addText('|').addText(f).addText('=').addText(fields[f].getName()).addText('(').addText(fields[f].getNativeTypeName()).addText(')');
		}
		logBuilder.addText(')');
		logBuilder.log(Level.FINER, "reader");
		
	}
	
	/**
	 * Log the result of a single row read.
	 */
	private void logRow() {
		logBuilder.addText("READ(");
		logBuilder.addText(getMetaObject().getName());
		logBuilder.addText(':');
		logBuilder.addText(rowsRead);
		// After the count of rows read, each field is logged as |index=value. Unmapped columns and
		// null values print as null, and a missing row prints <NULL>.
		for (int f=0;f<fields.length;f++) {
			logBuilder.addText('|').addText(f).addText('=');
			if (currentValues == null)
				logBuilder.addText("<NULL>");
			else {
				int col = pagedQuery.getColumnIndex(f);
			    String value = col == -1 ? null : currentValues[col];
			    if (value == null)
			       logBuilder.addText("null");
		        else
				   logBuilder.addText(value);
			}
		}
		logBuilder.addText(')');
		logBuilder.log(Level.FINER, "reader");
	}
	
    /**
     * Log the fetch of the next page.
     */
    private void logQueryMore() {
       // Records the paging cursor's position each time another page is requested.
       logBuilder.startLogMessage();
       logBuilder.addText("PAGENEXT(");
       logBuilder.addText(getMetaObject().getName());
       logBuilder.addText(":");
       logBuilder.addText(pageBuilder.position());
       logBuilder.addText(")");
       logBuilder.log(Level.FINER, "reader");

    }
}
