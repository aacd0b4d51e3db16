/*
 * Runs JDBC prepared statements by sending Message requests over the connection's database link
 * and turning the responses into results, update counts and metadata. Without a server cursor,
 * execute sends the SQL text as message type 20. Once prepare has stored a cursor handle, execute
 * sends type 21 with a parameter row built by extractRow. sendPrepare fills cursorHandle,
 * prepareResult, describeResult and columnTypes, and execute, executeBatch, describeColumns and
 * the extract helpers all read them. execute stores currentResult and sometimes metaResult, and
 * the result-state, row-count, metadata and array methods read those afterward.
 */
package com.ellefen.jdbc.cloud;

import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.sql.Message;
import com.ellefen.cloud.sql.Row;
import com.ellefen.cloud.sql.TypeInfo;
import com.ellefen.cloud.sql.lib.RowIterator;
import com.ellefen.cloud.sql.store.StoredValues;
import com.ellefen.jdbc.sforcebase.ArrayResultState;
import com.ellefen.jdbc.sforcebase.BaseConnection;
import com.ellefen.jdbc.sforcebase.BaseStatement;
import com.ellefen.jdbc.sforcebase.ColumnDescriptor;
import com.ellefen.jdbc.sforcebase.ColumnDescriptors;
import com.ellefen.jdbc.sforcebase.DataValue;
import com.ellefen.jdbc.sforcebase.ParameterDescriptor;
import com.ellefen.jdbc.sforcebase.ParameterSet;
import com.ellefen.jdbc.sforcebase.ParameterValue;
import com.ellefen.jdbc.sforcebase.ParsedStatement;
import com.ellefen.jdbc.sforcebase.ResultState;
import com.ellefen.jdbc.sforcebase.TimestampValue;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;

public class CloudPreparedStatement extends BaseStatement {

	static String footprint = "$Revision: #1 $";

	CloudConnection connection;
	/**
	 * Set by close so that a second close returns at once.
	 */
	private boolean closed; 
	/**
	 * True only for a cursor that execute opened through its own describe step, so that
	 * closeServerCursor(true) at the start of the next execute closes just that cursor.
	 */
	private boolean cursorPending;

	protected int maxRows;
	protected Message currentResult;
	protected Message batchRequest;
	private int[] updateCounts;
	/**
	 * Chosen by execute (2 or 3) and handed out once by consumeState, which then resets it to 1.
	 */
	private int nextState = 0;

	protected int cursorHandle;	//handle from prepare (0 means none)
	/**
	 * True when the prepare result reports cursor type 1.
	 */
	protected boolean isScrollable;
	protected Message describeResult;
	protected Message prepareResult;
	/**
	 * One type code per parameter from the describe result; its length sets how many parameters
	 * extractRow and extractParamNames read, and code 100 is reported as VARCHAR.
	 */
	protected int[] columnTypes;
	protected int[] columnPrecisions;
	/**
	 * Parameter names used by the last call-style execute; paramsChanged compares against them to
	 * decide whether to prepare again.
	 */
	private String[] paramNames;
	/**
	 * Taken from the parsed statement: type 1 may use the describe path and is refused by
	 * executeBatch, and type 3 with SQL starting "{" uses named parameters.
	 */
	private int statementType;
	private boolean infoSchemaQuery;
	/**
	 * Metadata message unpacked from a type-26 execute response; getResultMetaData and
	 * getDataArray read it.
	 */
	private Message metaResult;
	/**
	 * Built once from metaResult; while it is null, array-fetch executes request metadata mode 2
	 * instead of 1.
	 */
	private ColumnDescriptors cachedMetaData;
	private DataValue[][] arrayData = null;


	CloudPreparedStatement(CloudConnection connection) {
		super();
		this.connection = connection;
	}

	/**
	 * The server cursor is closed first, but every reference is dropped and closed is set even if
	 * that fails; the saved error is thrown only after cleanup, so a failed close still leaves the
	 * statement closed.
	 */
	@Override
	public void close() throws SQLException {
		if (closed) { //don't throw exception if closing closed statement
			return;
		}
		SQLException error = null;
		if (cursorHandle != 0) {
			try {
				closeServerCursor(false);
			} catch (SQLException ex) {
				error = ex;
			}
		}
		batchRequest = null;
		currentResult = null;
		connection = null;
		columnTypes = null;
		columnPrecisions = null;
		paramNames = null;
		prepareResult = null;
		describeResult = null;
		metaResult = null;
		cachedMetaData = null;
		arrayData = null;
		closed = true;
		if (error != null) {
			throw error;
		}
	}

	/**
	 * With onlyPending false, any open cursor is closed; with true, only a pending one. If the
	 * connection is already closed nothing is sent, but the finally block still clears the handle
	 * and the flag, so no later call reuses a stale handle.
	 */
	final void closeServerCursor(boolean onlyPending) throws SQLException {
		if ((cursorHandle != 0) && (!onlyPending || cursorPending)) {
			try {
				if (!connection.closed) {
					try {
						connection.database.send(Message.closeCursor(cursorHandle));
						connection.reportErrors(super.warnings);
					} catch (AdapterException ex) {
						cursorHandle = 0; //mark as closed even on error
						throw connection.wrapError(ex);
					}
				}
			} finally {
				cursorPending = false;
				cursorHandle = 0;
			}
		}
	}

	@Override
	public String getCursorName() {
		// Stays null when cursor names are unsupported or the lookup throws, because any exception
		// is swallowed.
		String name = null;
		if (connection.supportsCursorNames()) {
			try {
				name = connection.database.getCursorName();
			} catch (Exception ex) {
			}
		}
		return name;
	}

	@Override
	public void describeColumns(ParameterSet columns) throws SQLException {
		// Index i addresses columnTypes, columnPrecisions and the describe result's column arrays
		// in parallel.
		int length = columnTypes.length;
		for (int i = 0; i < length; ++i) {
			ParameterDescriptor descriptor = new ParameterDescriptor();
			int type = columnTypes[i];
			// The type name comes from the original code, so code 100 keeps its own name even
			// though it is reported as VARCHAR.
			descriptor.typeName = TypeInfo.getParameterTypeName(type);
			if (type == 100) { //driver-specific type code is described as VARCHAR
				type = Types.VARCHAR;
			}
			descriptor.setSqlType(type);
			descriptor.precision = columnPrecisions[i];
			descriptor.searchable = describeResult.columns.searchable[i];
			descriptor.columnSize = describeResult.columns.getColumnSize(i);
			descriptor.scale = describeResult.columns.getScale(i);
			descriptor.mode = describeResult.columns.parameterModes[i];
			descriptor.className = describeResult.columns.getClassName(i);
			int oid = describeResult.columns.typeIds[i];
			// A nonzero type id overrides that name with the connection's name for the type.
			if (oid != 0) {
				descriptor.typeName = connection.getStatementType(oid);
			}
			columns.setDescriptor(i, descriptor);
		}
	}

	@Override
	public ColumnDescriptors applyColumnTypes(ColumnDescriptors metaData)
			throws SQLException {
		// When the base query type is nonzero and metadata exists, only VARCHAR columns are
		// patched with size and display size; metaData is 1-based while the server arrays are
		// 0-based. Otherwise full metadata is built from scratch.
		if ((super.queryType != 0) && (metaData != null)) {
			Message.ColumnInfo meta = selectResult().columns;
			int count = metaData.getCount(1);
			for (int i = 0; i < count; ++i) {
				ColumnDescriptor column = metaData.get(i + 1);
				if (column.sqlType == Types.VARCHAR) {
					column.columnSize = meta.getColumnSize(i);
					column.displaySize = meta.getDisplaySize(i);
				}
			}
			return metaData;
		}
		return buildMetaData(selectResult());
	}

	private final Message selectResult() {
		Message result;
		if (cursorHandle == 0) {
			result = currentResult;
		} else {
			//for cursored statements, need to decide which result to get metadata table from
			if ((prepareResult.getColumnCount() == 0) 
					&& (currentResult != null) 
					&& (currentResult.columns != null) 
					&& (currentResult.getColumnCount() != 0)) {
				//result from execute has metadata in response and is not null
				result = currentResult;
			} else {
				//no metadata in execute result
				result = prepareResult;
			}
		}
		return result;
	}

	/**
	 * Builds one descriptor per server column. catalogName is always empty, writable is the
	 * inverse of readOnly, and nullable is 4 when TypeInfo calls the type nullable and 1
	 * otherwise.
	 */
	private final ColumnDescriptors buildMetaData(Message result) {
		ColumnDescriptors md = new ColumnDescriptors();
		Message.ColumnInfo aux = result.columns;
		int count = result.getColumnCount();
		for (int i = 0; i < count; ++i) {
			int type = aux.sqlTypes[i];
			// Code 100 becomes VARCHAR for the descriptor, but the fallback typeName lookup below
			// still uses the original code.
			int sqlType = (type == 100) ? Types.VARCHAR : type;
			ColumnDescriptor column = new ColumnDescriptor(sqlType);
			column.name = aux.names[i];
			column.label = aux.labels[i];
			column.tableName = aux.tableNames[i];
			column.catalogName = "";
			column.schemaName = aux.schemaNames[i];
			int oid = aux.getTypeId(i);
			if (oid != 0) {
				column.typeName = connection.getStatementType(oid);
			} else {
				column.typeName = TypeInfo.getTypeName(type);
			}
			column.readOnly = aux.readOnly[i];
			column.writable = !column.readOnly;
			column.definitelyWritable = aux.definitelyWritable[i];
			column.searchable = aux.searchable[i];
			column.displaySize = aux.getDisplaySize(i);
			column.columnSize = aux.getColumnSize(i);
			column.scale = aux.getScale(i);
			column.className = aux.getClassName(i);
			Boolean signed = TypeInfo.isSigned(type);
			// A null answer from TypeInfo counts as unsigned.
			column.signed = (((signed != null) && (signed))) ? true : false;
			column.nullable = (TypeInfo.isNullable(type)) ? 4 : 1;
			md.add(column);
		}
		return md;
	}

	@Override
	public void prepare() throws SQLException {
		sendPrepare(super.sqlInfo.getNativeSql());
	}

	/**
	 * Sends message type 23. The response is read as three rows in fixed order: the cursor handle
	 * (taken from the first message's code), the prepare result, and the describe result. Any
	 * failure while unpacking them, such as too few rows, is converted through the connection's
	 * exception factory.
	 */
	private final void sendPrepare(String sql) throws SQLException {
		Message request = new Message(23);
		request.setSql(sql);
		Message response;
		try {
			response = connection.database.send(request);
			connection.reportErrors(super.warnings);
		} catch (AdapterException ex) {
			throw connection.wrapError(ex);
		}
		// Server-side errors come back as an error response rather than as an AdapterException, so
		// they are checked separately.
		if (response.isError()) {
			throw connection.toSQLException(response);
		}
		RowIterator rows = response.getRows();
		try {
			cursorHandle = ((Message) ((Object[]) rows.next())[0]).getCode(); 
			prepareResult = (Message) ((Object[]) rows.next())[0];
			isScrollable = (prepareResult.cursorType == 1);
			describeResult = (Message) ((Object[]) rows.next())[0];
			columnTypes = describeResult.columns.getTypeArray();
			columnPrecisions = describeResult.columns.precisions;
		} catch (Exception ex) {
			throw ((BaseConnection) connection).exceptions.create(ex);
		}
	}


	@Override
	public boolean supportsBatchUpdates() {
		return true;
	}

	@Override
	public void executeBatch() throws SQLException, BatchUpdateException {
		// Statement type 1 cannot be batched and fails with message 6053.
		if (statementType == 1) {
			throw ((BaseConnection) connection).exceptions.create(6053);
		}
		int batchSize;
		batchSize = (super.parameterSets == null) ? 0 : super.parameterSets.size();
		updateCounts = new int[batchSize];
		// Each count starts as SUCCESS_NO_INFO, so positions that no response row covers keep that
		// value.
		for (int i = 0; i < batchSize; ++i) {
			updateCounts[i] = Statement.SUCCESS_NO_INFO;
		}
		// The batch request is created lazily and reused across calls, built with the column types
		// and cursor handle present at that time.
		if (batchRequest == null) {
			batchRequest = new Message(9, columnTypes, cursorHandle);
		}
		for (int i = 0; i < batchSize; ++i) {
			Object[] row = extractRow(i);
			batchRequest.addRow(row);
		}
		batchRequest.rowCount();
		try {
			currentResult = connection.database.send(batchRequest);
			connection.reportErrors(super.warnings);
		} catch (AdapterException ex) {
			// The request is reset on both failure and success so that rows from this batch never
			// carry over into the next one.
			batchRequest.reset();
			throw connection.wrapError(ex);
		}
		batchRequest.reset();
		if (currentResult.isError()) {
			throw connection.toSQLException(currentResult);
		}
		// Counts are matched to response rows by position: the i-th result belongs to the i-th
		// parameter set.
		int i = 0;
		RowIterator rows = currentResult.getRows();
		ArrayList problems = new ArrayList();
		while (rows.hasNext()) {
			Message batchResult = (Message) ((Object[]) rows.next())[0]; //retrieve result
			if (batchResult.isError()) {
				problems.add(batchResult);
				updateCounts[i] = Statement.EXECUTE_FAILED;
			} else {
				updateCounts[i] = batchResult.getUpdateCount();
			}
			++i;
		}
		//if there are problems, create BLE with first problem, chaining rest if any
		int problemNumber = problems.size();
		// Example: with failed results A, B and C, the loop wraps C first, then B with C chained,
		// and finally throws A as a BatchUpdateException. That exception holds message 6001 built
		// from A's text, A's SQL state and code, the full updateCounts, and the chain B then C.
		// The loop only ends through that throw.
		if (problemNumber > 0) {
			SQLException error = null;
			do {
				--problemNumber; //put bottom problem on chain first
				Message problem = (Message) problems.get(problemNumber);
				if (problemNumber == 0) {
					String message = ((BaseConnection) connection).exceptions.getMessages().format(6001, 
						new String[] {problem.getErrorMessage()}, true);
					String sqlState = problem.getSqlState(); 
						int errorCode = problem.getCode();
					BatchUpdateException ex = new BatchUpdateException(message, 
							sqlState, errorCode, updateCounts);
					if (error != null) {
						ex.setNextException(error);
					}
					throw ex;
				} else {
					SQLException ex = connection.toSQLException(problem);
					if (error != null) {
						ex.setNextException(error);
					}
					error = ex;
				}
			} while (true);
		}
	}

	@Override
	public int[] getUpdateCounts() {
		// Null until executeBatch has run.
		return updateCounts;
	}

	@Override
	public void initialize(ParsedStatement statement)
			throws SQLException {
		super.initialize(statement);
		statementType = statement.getStatementType();
		// Reset on each initialize. It is set only for statement type 1 with a nonzero fetch size
		// and a table name starting with INFORMATION_SCHEMA, which makes execute skip its describe
		// step.
		infoSchemaQuery = false;
		if ((statementType == 1) 
				&& (connection.getFetchSize() != 0)) {
			String name = statement.getTableName(((BaseConnection) connection).context);
			if ((name != null) && (name.startsWith("INFORMATION_SCHEMA"))) {
				infoSchemaQuery = true;
			}
		}
	}

	/**
	 * Requests the next block of up to fetchSize rows from the cursor. Example: fetch size 100,
	 * maxRows 250 and 200 rows fetched give remaining 50, so 50 rows are asked for and the
	 * result's row limit is set to 0.
	 */
	final Message fetchRows(int fetched) throws SQLException {
		int count = connection.getFetchSize();
		boolean doScroll = false;
		if (maxRows != 0) {
			int remaining = maxRows - fetched;
			if (count > remaining) {
				count = remaining;
				doScroll = true;
			}
		}
		Message request = Message.fetch(count, cursorHandle);
		Message result;
		try {
			result = connection.database.send(request);
			// The error response is thrown inside the try block, but as a SQLException it passes
			// the AdapterException handler untouched.
			if (result.isError()) {
				throw connection.toSQLException(result);
			}
		} catch (AdapterException ex) {
			throw connection.wrapError(ex);
		}
		if (doScroll) {
			result.setRowLimit(0);
		}
		return result;
	}

	@Override
	public void execute() throws SQLException {
		metaResult = null;
		int theFetchSize = connection.getFetchSize();
		currentResult = null;

		//close cursors for previous runs
		closeServerCursor(true);

		// The describe step runs only for statement type 1 with no cursor yet, a nonzero fetch
		// size and no information-schema table.
		boolean needDescribe = true;
		if ((cursorHandle != 0) || (statementType != 1)
				|| (theFetchSize == 0) || (infoSchemaQuery)) {
			needDescribe = false;
		}

		// Preparing here opens a pending cursor that the next execute will close. If the describe
		// step reports any parameter types, execute fails with 6010 and state 07009.
		if (needDescribe) {
			prepare();
			cursorPending = true;
			if ((columnTypes != null) && (columnTypes.length > 0)) {
				throw ((BaseConnection) connection).exceptions.create(6010, "07009");
			}
		}

		// For call-style statements on a cursor, names from the first parameter set are compared
		// with the last run. If they changed, the cursor is closed and the statement is prepared
		// again with its SQL rewritten to "name = ?" form.
		if ((cursorHandle != 0) && (statementType == 3)
				&& (super.sqlInfo.getSql().trim().startsWith("{"))) {
			String[] names = extractParamNames(0);
			if (paramsChanged(names)) {
				closeServerCursor(false);
				String realSql = buildSqlWithNames(super.sqlInfo.getNativeSql(), names);
				sendPrepare(realSql);
			}
			paramNames = names;
		}

		Message request;
		// The cursor path sends only the first parameter set, with a row limit equal to the fetch
		// size; the plain path sends just the SQL text with no parameters.
		if (cursorHandle != 0) {
			request = new Message(21, 
					columnTypes, cursorHandle);
			if (super.parameterSets != null) {
				Object[] headRow = extractRow(0);
				request.setParameters(headRow); //set params if any
			}
			request.setRowLimit(theFetchSize);
		} else {
			request = new Message(20);
			request.setSql(super.sqlInfo.getNativeSql());
		}
		request.setMaxRows(maxRows);
		if (arrayFetch) {
			request.setMetadataMode((cachedMetaData == null) ? 2 : 1);
		}
		try {
			currentResult = connection.database.send(request);
			connection.reportErrors(super.warnings);
			int code = currentResult.getResponseType();
			// Response type 2 marks an error.
			if (code == 2) {
				throw connection.toSQLException(currentResult);
			}
			// A type-26 response wraps two rows, the actual result followed by a metadata message.
			if (code == 26) {
				RowIterator rows = currentResult.getRows();
				currentResult = (Message) ((Object[]) rows.next())[0];
				metaResult = (Message) ((Object[]) rows.next())[0];
			}
		} catch (AdapterException ex) {
			throw connection.wrapError(ex);
		}
		// Cursor type 3 selects state 2; every other cursor type selects state 3.
		if (currentResult.cursorType == 3) {
			nextState = 2;
		} else {
			nextState = 3;
		}
	}

	/**
	 * Converts the parameter set at the given index into one storage value per columnTypes entry,
	 * reading parameters 1-based. A null parameter stays null whatever its type.
	 */
	private final Object[] extractRow(int index) throws SQLException {
		int count = columnTypes.length;
		Object[] row = new Object[count];
		ParameterSet pscur = (ParameterSet) super.parameterSets.get(index);
		for (int i = 0; i < count; ++i) {
			ParameterValue param = pscur.getParameter(i + 1);
			Object value;
			if (param.isNull()) {
				value = null;
			} else {
				switch (columnTypes[i]) {
					case Types.TINYINT:
					case Types.INTEGER:
					case Types.SMALLINT: {
						value = StoredValues.valueOf(param.getInt(((BaseConnection) connection).exceptions));
						break;
					}
					case Types.BIGINT: {
						value = StoredValues.valueOf(param.getLong(((BaseConnection) connection).exceptions));
						break;
					}
					case Types.LONGVARBINARY:
					case Types.VARBINARY:
					case Types.BINARY: {
						// Binary and character values are read with a length limit of
						// Integer.MAX_VALUE.
						byte[] bytes = param.getBytes(java.lang.Integer.MAX_VALUE, 
								((BaseConnection) connection).exceptions);
						value = new com.ellefen.cloud.sql.types.BinaryValue(bytes, true);
						break;
					}
					case Types.LONGVARCHAR:
					case Types.CHAR:
					case Types.VARCHAR:
					case 100: {
						value = StoredValues.valueOf(param.getString(java.lang.Integer.MAX_VALUE, 
								((BaseConnection) connection).exceptions));
						break;
					}
					case Types.NUMERIC:
					case Types.DECIMAL: {
						value = StoredValues.valueOf(param.getBigDecimal(((BaseConnection) connection).exceptions));
						break;
					}
					case Types.FLOAT:
					case Types.REAL:
					case Types.DOUBLE: {
						// Floating-point values are passed on as their raw IEEE 754 bits.
						value = StoredValues.fromDoubleBits(
								Double.doubleToLongBits(param.getDouble(((BaseConnection) connection).exceptions)));
						break;
					}
					case Types.BOOLEAN: {
						value = StoredValues.valueOf(param.getBoolean(((BaseConnection) connection).exceptions));
						break;
					}
					case Types.DATE: {
						value = param.getDate(((BaseConnection) connection).exceptions);
						break;
					}
					case Types.TIME: {
						value = param.getTime(((BaseConnection) connection).exceptions);
						break;
					}
					case Types.TIMESTAMP: {
						// The timestamp is rebuilt from milliseconds, then setNanos replaces the
						// whole fractional second; millis ending in .123 with nanos 123456789 give
						// .123456789.
						TimestampValue dummy = param.getTimestamp(((BaseConnection) connection).exceptions);
						long millis = dummy.getMillis();
						int nanos = dummy.getNanos();
						Timestamp ts = new Timestamp(millis);
						ts.setNanos(nanos);
						value = ts;
						break;
					}
					// Any other type code passes the parameter's object through unchanged.
					default: {
						value = param.getObject();
						break;
					}
				}
			}
			row[i] = value;
		}
		return row;
	}

	@Override
	public void setResultState(ResultState resultState) throws SQLException { 
		((CloudResultState) resultState).result = currentResult; 
	}

	@Override
	public ResultState getResultState() throws SQLException {
		// Each call creates a new state that points at the same currentResult.
		CloudResultState result = new CloudResultState(((BaseConnection) connection).context);
		result.result = currentResult;
		return result;
	}

	@Override
	public int consumeState() throws SQLException {
		int state = nextState;
		nextState = 1;
		return state;
	}

	@Override
	public int getRowCount() throws SQLException { 
		// Returns -1 when nothing has run yet or when the response carries no update count.
		return (((currentResult == null) 
				|| (currentResult.hasNoUpdateCount())) ? -1 : currentResult.getUpdateCount());
	}

	@Override
	public ColumnDescriptors getResultMetaData() throws SQLException {
		// Stays null until a type-26 execute supplies metaResult. Once built it is reused, and
		// execute does not clear it.
		if ((cachedMetaData == null) && (metaResult != null)) {
			cachedMetaData = buildMetaData(metaResult);
		}
		return cachedMetaData;
	}

	@Override
	public ResultState getDataArray() 
			throws SQLException {
		// Copies the linked rows of metaResult into a rowCount by columnCount array, wrapping each
		// value with DataValue.create. It walks row.next until null, so it relies on rowCount
		// matching the chain, and it returns null when array fetch is off or no metadata arrived.
		if (arrayFetch && (metaResult != null)) {
			int columnCount = metaResult.getColumnCount();
			Row row = metaResult.firstRow;
			arrayData = 
					new DataValue[metaResult.rowCount()][columnCount];
			for (int i = 0; row != null; ++i) {
				for (int j = 0; j < columnCount; ++j) {
					Object value = row.values[j];
					arrayData[i][j] = DataValue.create(value, ((BaseConnection) connection).context);
				}
				row = row.next;
			}
			return new ArrayResultState(arrayData);
		}
		return null;
	}

	private final boolean paramsChanged(String[] newNames) {
		// Two null arrays count as unchanged, one null or a length difference counts as changed,
		// and otherwise the names are compared with equals position by position.
		if ((paramNames == null) && (newNames == null)) {
			return false;
		} else if ((paramNames == null) && (newNames != null)) {
			return true;
		} else if ((paramNames != null) && (newNames == null)) {
			return true;
		} else if (paramNames.length != newNames.length) {
			return true;
		}
		for (int i = 0, count = paramNames.length; i < count; ++i) {
			if (!paramNames[i].equals(newNames[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces each "?" in order with "name = ?"; for example "{call p(?, ?)}" with names a and b
	 * becomes "{call p(a = ?, b = ?)}". Fewer placeholders than names fails with 6010, and extra
	 * placeholders are kept unchanged.
	 */
	private final String buildSqlWithNames(String sql
			, String[] paramNames) throws SQLException {
		StringBuilder b = new StringBuilder();
		int from = 0;
		for (int i = 0, length = paramNames.length; 
				i < length; ++i) {
			int at = sql.indexOf('?', from);
			if (at == -1) {
				throw ((BaseConnection) connection).exceptions.create(6010, 
						"07009");
			}
			b.append(sql.substring(from, at))
			.append(paramNames[i])
			.append(" = ?");
			from = at + 1;
		}
		b.append(sql.substring(from));
		return b.toString();
	}

	/**
	 * Returns null when no parameter is named. Unnamed positions before the first name are skipped
	 * and left null, but an unnamed parameter after a named one fails with 6010. For example, ("",
	 * "y") gives {null, "y"}, while ("x", "") throws.
	 */
	private final String[] extractParamNames(int index) throws SQLException {
		String[] names = null;
		int count = columnTypes.length;
		ParameterSet pscur = (ParameterSet) super.parameterSets.get(index);
		for (int i = 0; i < count; ++i) {
			ParameterValue param = pscur.getParameter(i + 1);
			String name = param.name;
			if ((name == null) || (name.length() <= 0)) {
				if (names == null) {
					continue; //just using positional parameters
				}
				throw ((BaseConnection) connection).exceptions.create(6010, 
						"07009");
			}
			if (names == null) {
				names = new String[count];
			}
			names[i] = name;
		}
		return names;
	}
}
