package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.ObjectList;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

/**
 * A driver's statement, below the JDBC statement: it sends the SQL in statementInfo, with the parameter sets
 * of batchRows, and reads the results. takeResultState moves to the next result and answers 1 when there is
 * none left, 2 for rows (described by describeResultColumns and read through createCursor), 3 for an update
 * count (getUpdateCount).
 * fetchSize is the number of rows asked for at a time (0: all); resultKind is 0 when the statement describes its
 * own result columns.
 */
public abstract class BaseStatementImpl
{
	static String footprint = "$Revision$";

	protected ConnectionContext baseConnection;
	protected BaseMessages localizer;
	protected StatementInfo statementInfo;
	protected ObjectList batchRows;
	protected ParameterSets parameterSets;
	protected boolean returnGeneratedKeys;
	protected String[] generatedKeyColumns;
	protected int fetchSize;
	protected int resultKind;

	public void initialize(ConnectionContext connection, BaseMessages messages)
	{
		this.baseConnection = connection;
		this.localizer = messages;
	}

	/**
	 * Sets what the next execution sends: the SQL, the parameter sets (null for none), and the generated keys
	 * asked for (all columns, named columns, or none).
	 */
	public void setRequest(StatementInfo info, ParameterSets sets, ObjectList rows, boolean allKeys, String[] keys)
	{
		statementInfo = info;
		parameterSets = sets;
		batchRows = rows;
		returnGeneratedKeys = allKeys;
		generatedKeyColumns = keys;
	}

	public StatementInfo currentStatement()
	{
		return statementInfo;
	}

	/**
	 * Takes the SQL of a statement that is prepared once and executed with parameter sets.
	 */
	public void onDescribeComplete(StatementInfo info) throws SQLException
	{
		statementInfo = info;
	}

	public abstract void bindBatch(ParameterSet row) throws SQLException;

	public abstract void execute() throws SQLException;

	public abstract int takeResultState() throws SQLException;

	public abstract ResultLayout describeResultColumns(ResultLayout layout) throws SQLException;

	public abstract int getUpdateCount() throws SQLException;

	public abstract void close() throws SQLException;

	public abstract void sendCancelRequest() throws SQLException;

	public abstract void discardResponses() throws SQLException;

	/**
	 * The columns and the row of the generated keys of the last execution.
	 */
	public abstract ResultLayout getResultData() throws SQLException;

	public abstract ImplResultSet getCachedMetaData() throws SQLException;

	public abstract boolean supportsBatch();

	public abstract boolean usesMultiRowBatch();

	public abstract int getMaxBatchSize();

	public abstract boolean isBatchAllowed();

	public abstract void executeBatch() throws SQLException;

	public abstract int[] getBatchUpdateCounts() throws SQLException;

	public abstract ImplResultSet createCursor(int type) throws SQLException;

	public abstract ImplResultSet createDefaultCursor() throws SQLException;

	public abstract int getResultKind();

	public abstract String getCursorName();

	public abstract void describeParameters(ParameterSet row) throws SQLException;

	public abstract void attachConnection(ConnectionContext connection);

	public abstract void bindResultSet(ImplResultSet resultSet) throws SQLException;

	public abstract String getStatementName();

	public abstract void setStatementName(String name);

	public BatchUpdateException wrapBatchException(SQLException ex, int[] updateCounts) throws SQLException
	{
		return new BaseBatchUpdateException(ex, updateCounts);
	}
}
