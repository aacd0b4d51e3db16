package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.query.ScanSource;
import com.ellefen.sforce.phoenix.sql.AsyncResultQueue;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.Table;
import com.ellefen.sforce.phoenix.sql.RemoteTable;
import com.ellefen.sforce.phoenix.sql.navigator.RowBuffer;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Level;

/**
 * Holds a query together with its statement type, dialect, target table,
 * parameters and reader information.
 */
public class QueryStatement {
	
	protected String query;
	protected DatabaseType dialect = null;
	/**
	 * Stays null until setStatementType is called. getStatementType and both switch methods unbox
	 * it, so it must be set before any of them run.
	 */
	private Integer statementType = null;
	private MetaTable tableMetadata = null;
	private ColumnMetadata[] columns=null;
	private BufferedReader reader;
	private long readerPosition = -1L;
	private Table columnDescriptors;
	/**
	 * Created on the first non-null name, so it stays null when every parameter is unnamed.
	 * Insertion order is kept.
	 */
	private LinkedHashSet<String> parameterNames;
	private int parameterCount = 0;
	private boolean pendingRows = false;
	private String tableName = null;
	private List<String> columnNames = null;
	
	// Name of the source the statement was issued from.
	private String sourceName = null;

    /**
     * Result meta allocated by initResultCache().
     */
    protected ResultMeta resultCache;

	/**
	 * Sets the query for the Query Statement
	 * @param q
	 */
	public QueryStatement(String q){
		this.query = q;
		// Starts as an empty list rather than null. setColumnNames can still replace it with null.
		columnNames = new ArrayList<String>();
	}
	/**
	 * Returns the query for the Query Statement
	 * @return
	 */
	public String getQuery(){
		return this.query;
	}
	/**
	 * Sets the statement type as an int
	 * @param s
	 */
	public void setStatementType(int s){
		this.statementType = s;
	}
	
	/**
	 * Returns the statement type code
	 * @return int
	 */
	public int getStatementType(){
		return this.statementType;
	}
	
	/**
	 * Returns the StatementCateogry associated with this Query Statement.
	 * For example, a statement beginning with a 'SELECT' keyword would be of DQL type.
	 * @return StatementCategory
	 */
	public StatementCategory getStatementCategory(){
		// Codes not listed here give null, so callers must handle a statement with no category.
		switch (this.statementType) {
		case 4:
		case 55:
		case 88:
		case 623: 
			return StatementCategory.DDL;
		case 25:
		case 251:
		case 319:
		case 898:
			return StatementCategory.DQL;
		case 79:
		case 135:
		case 166:
		case 303:
		case 903:
			return StatementCategory.DML;
		}		
		return null;
	}
	
	/**
	 * Returns an OperationType associated with this Query Statement.
	 * For example, a statement beginning with a 'SELECT' keyword would be of SELECT type.
	 * @return OperationType
	 */
	public OperationType getStatementAction(){
		// Unlisted codes fall back to API rather than null. The two mappings are independent: 25
		// has a category but its action is API.
		switch (this.statementType) {
		case 4:
		case 166:
		case 303:
		case 623:
		case 903:
			return OperationType.UPDATE;
		case 55:
		case 135:
			return OperationType.INSERT;
		case 79:	
		case 88:
			return OperationType.DELETE;
		case 251:
		case 319:
		case 898:
			return OperationType.SELECT;
		}		
		return OperationType.API;
	}

	/**
	 * Sets the SQLDialect associated with the BaseDataAdapter's database
	 * @param dialect SQLDialect associated with the BaseDataAdapter's database
	 */
	public void setDialect(DatabaseType dialect) {
		this.dialect = dialect;
	}

	/**
	 * Sets the SQLDialect value to the dialect given only if the statements SQLDialect is not
	 * already set.
	 * @param pSQLDialect SQLDialect to apply to the Query Statement
	 */
	public void setDialectIfAbsent(DatabaseType pSQLDialect) {
		// The first non-null dialect wins. Passing null while the dialect is unset leaves it
		// unset.
		if (this.dialect == null) {
			this.dialect = pSQLDialect;
		}
	}
	
	/**
	 * Retrieves a SQLDialect associated with a QueryStatement
	 * @return DatabaseType
	 */
	public DatabaseType getDialect() {
		return this.dialect;
	}
	
	public void setTableInfo(MetaTable tableMetadata, ColumnMetadata[] columns) {
		this.tableMetadata = tableMetadata;
		this.columns = columns;
	}
	
	/**
	 * Returns a MetaTable representation of a particular database object's table
	 * @return MetaTable 
	 */
	public MetaTable getTableMetadata() {
		return this.tableMetadata;
	}
	
	public ColumnMetadata[] getColumns(){
		return this.columns;
	}
	
	/**
	 * Stores a reader together with its position
	 * @param r BufferedReader
	 */
	public void setReader(BufferedReader r, long readerPosition) {
		this.reader = r;
		this.readerPosition = readerPosition;
	}

	/**
	 * Returns a BufferedReader
	 * @return BufferedReader
	 */
	public BufferedReader getReader() {
		return this.reader;
	}

	/**
	 * Returns the reader position
	 * @return long -- the position of the reader object
	 */
	public long getReaderPosition() {
		return readerPosition;
	}

	/**
	 * Stores the descriptor associated with a reader.
	 * @param t Table
	 */
	public void setColumnDescriptors(Table t) {
		this.columnDescriptors = t;
	}

	/**
	 * Returns the Table holding the descriptor associated with this reader
	 * @return Table
	 */
	public Table getColumnDescriptors() {
		return this.columnDescriptors;
	}
		
    /**
     * Every call counts, including null and repeated names, but the set keeps each name once, in
     * first-seen order. For example, a, null, a gives a count of 3 and names [a].
     */
    public void addParameterName(String name) {
		if(name != null) {
			if(this.parameterNames == null)
				this.parameterNames = new LinkedHashSet<String>();
			this.parameterNames.add(name);
		}
		this.parameterCount++;
	}

	/**
	 * Returns the number of parameters added, including unnamed and repeated ones
	 * @return int -- The number of parameters added
	 */
	public int getParameterCount() {
		return this.parameterCount;
	}

	/**
	 * Returns if the statement has parameter names
	 * @return boolean -- true if the statement has parameter names
	 */
	public boolean hasParameterNames() {
		return (this.parameterNames != null);
	}

	/**
	 * Returns an iterator for the parameter names
	 * @return Iterator<String> -- an iterator for the parameter names
	 */
	public Iterator<String> iterateParameterNames() {
		// Returns null, not an empty iterator, when no named parameter was added. Check
		// hasParameterNames first.
		if(this.parameterNames == null)
			return null;
		
		return this.parameterNames.iterator();
	}

    /**
     * Allocates an empty result cache meta.
     *
     * @param session
     */
    public void initResultCache(AbstractRestSession session) {
        // The session is not used. Each call replaces any earlier cache with a new empty meta.
        resultCache = ResultMeta.newResultMeta(0);
    }

    public ResultMeta getResultCache() {
        return resultCache;
    }

	/**
	 * Returns if the statement has pending rows
	 * @return boolean -- true if the statement has pending rows
	 */
	public boolean hasPendingRows() {
		return pendingRows;
	}

	/**
	 * Sets if the statement has pending rows
	 * @param pendingRows
	 */
	public void setPendingRows(boolean pendingRows) {
		this.pendingRows = pendingRows;
	}

	
	/**
	 * Returns the name of the table at the core of the statement when applicable
	 * @return String -- the name of the table at the core of the statement (null when not applicable)
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * Sets the name of the table at the core of the statement
	 * @param tableName -- name of the table at the core of the statement
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	/**
	 * Returns the List<String> of column names when applicable
	 * @return List<String> of column names when applicable
	 */
	public List<String> getColumnNames() {
		return columnNames;
	}
	
	/**
	 * Sets the list of column names
	 * @param columnNames
	 */
	public void setColumnNames(List<String> columnNames) {
		this.columnNames = columnNames;
	}
	
	/**
	 * Returns the source name
	 * @return
	 */
	public String getSourceName() {
		return sourceName;
	}
	
	/**
	 * Sets the source name
	 * @param sourceName
	 */
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	
	/**
	 * Reads every row of the column descriptor table through the adapter. With a streaming
	 * fetcher, the meta is queued first and filled buffers are queued as the loop goes. The last
	 * buffer always ends up in result.navigator.
	 */
	public Result fillResult(Session session, BaseDataAdapter adapter, Result result) {
		// Every descriptor column is read.
		ResultLoader loader = new ResultLoader(session, (RemoteTable) getColumnDescriptors(), result);
		QueryScope query = new QueryScope(loader);
		query.buildFilters();
		query.prepare(session);
		query.readRows(session, null, null);
		query.complete(session);
		return result;
	}

	/**
	 * Puts the rows the adapter returns for the descriptor table into the result, in buffers of
	 * the streaming fetcher's block size when there is one.
	 */
	private static final class ResultLoader implements ScanSource {
		private final Session session;
		private final RemoteTable descriptor;
		private final Result result;
		private final AsyncResultQueue streamingFetcher;
		private RowBuffer data;
		private int rowCounter;
		private int rowsQueued;
		private boolean canceled;

		ResultLoader(Session session, RemoteTable descriptor, Result result) {
			this.session = session;
			this.descriptor = descriptor;
			this.result = result;
			this.streamingFetcher = session.state.streamingFetcher;
		}

		public RemoteTable getTableInfo() {
			return descriptor;
		}

		public Object getHint(String schemaName, String tableName) {
			return descriptor.getTableName().name.equals(tableName) ? descriptor : null;
		}

		public boolean[] getSelectedColumns() {
			boolean mask[] = new boolean[descriptor.getColumnCount()];
			Arrays.fill(mask, true);
			return mask;
		}

		public boolean[] getReferencedColumns() {
			return getSelectedColumns();
		}

		public QueryNode getQueryExpression() {
			return null;
		}

		public boolean isOuterJoin() {
			return false;
		}

		/**
		 * Start of the read: the first buffer is set in the result, and the meta is queued before
		 * it, so it precedes every row buffer, even when no rows follow.
		 */
		public void buildIndex(Session s) {
			data = new RowBuffer(session, result.metaData);
			result.navigator = data;
			if (streamingFetcher != null) {
				streamingFetcher.setStartTime(session.getTransactionId());
				streamingFetcher.enqueue(result.metaData);
			}
		}

		/**
		 * Rows read after the streaming fetcher was canceled are dropped.
		 */
		public void insertRow(Session s, Object[] row, boolean checkDuplicate) {
			if (canceled)
				return;
			data.addRow(row);
			session.state.rowsFetched++;
			rowCounter++;
			// Without a streaming fetcher this never fires, and all rows collect in one buffer.
			if (streamingFetcher != null && rowCounter == streamingFetcher.getBlockSize())
				commit();
		}

		/**
		 * Queues the filled buffer and starts a new one; cancellation is checked right after a
		 * buffer is queued.
		 */
		public void commit() {
			if (streamingFetcher == null || rowCounter == 0)
				return;
			rowsQueued = rowsQueued + rowCounter;
			data.reset();
			streamingFetcher.enqueue(data);
			data = new RowBuffer(session, result.metaData);
			rowCounter = 0;
			if (streamingFetcher.isCanceled()) {
				canceled = true;
				if (session.logger.isLoggable(Level.FINE)) {
					session.logBuilder.startLogMessage("worker canceled").addLogPair("rowsQueued", rowsQueued);
					session.logBuilder.log(Level.FINE, "StatementNativeDMQL.getResult");
				}
			}
		}

		/**
		 * The last, possibly partial buffer is not queued. It is returned as result.navigator.
		 */
		public void markMaterialized(Session s) {
			data.reset();
			result.navigator = data;
		}
	}
}
