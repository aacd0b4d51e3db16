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
 * own result columns. maxRows is the most rows the application reads (0: all) and scrollable whether its results
 * can be moved in any direction; warnings are those of the connection.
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
	protected int maxRows;
	protected boolean scrollable;
	protected BaseWarnings warnings;
	protected ResultSetOptions resultSetOptions;
	private String statementName;

	public void initialize(ConnectionContext connection, BaseMessages messages)
	{
		this.baseConnection = connection;
		this.localizer = messages;
		this.warnings = connection.warnings;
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
	 * Takes the SQL of a statement that is prepared once and executed with parameter sets, and prepares it.
	 */
	public void onDescribeComplete(StatementInfo info) throws SQLException
	{
		statementInfo = info;
		prepare();
	}

	/**
	 * Prepares the statementInfo's SQL on the server, for drivers that prepare before the first execution.
	 */
	public void prepare() throws SQLException
	{
	}

	/**
	 * Binds the parameter set that the next execution sends, for drivers that bind before they execute.
	 */
	public void bindBatch(ParameterSet row) throws SQLException
	{
	}

	/**
	 * Takes the options of the result sets asked of the statement.
	 */
	public void setResultSetOptions(ResultSetOptions options) throws SQLException
	{
		resultSetOptions = options;
	}

	public abstract void execute() throws SQLException;

	public abstract int takeResultState() throws SQLException;

	public abstract ResultLayout describeResultColumns(ResultLayout layout) throws SQLException;

	public abstract int getUpdateCount() throws SQLException;

	public abstract void close() throws SQLException;

	/**
	 * Asks the server to stop the running execution; a driver that cannot do so refuses.
	 */
	public void sendCancelRequest() throws SQLException
	{
		throw baseConnection.exceptions.createException(6016, new String[] { "cancel" });
	}

	/**
	 * Reads past the responses still due, for drivers whose server answers ahead.
	 */
	public void discardResponses() throws SQLException
	{
	}

	/**
	 * The columns of the generated keys of the last execution, or null when it gave none.
	 */
	public ResultLayout getResultData() throws SQLException
	{
		return null;
	}

	/**
	 * The rows of the generated keys of the last execution, or null when it gave none.
	 */
	public ImplResultSet getCachedMetaData() throws SQLException
	{
		return null;
	}

	public abstract boolean supportsBatch();

	/**
	 * Whether a batch of parameter sets is sent as one statement inserting several rows (MultiRowInsert).
	 */
	public boolean usesMultiRowBatch()
	{
		return false;
	}

	/**
	 * The most parameters one statement of such a batch may take.
	 */
	public int getMaxBatchSize()
	{
		return Integer.MAX_VALUE;
	}

	public boolean isBatchAllowed()
	{
		return supportsBatch();
	}

	public abstract void executeBatch() throws SQLException;

	public abstract int[] getBatchUpdateCounts() throws SQLException;

	public abstract ImplResultSet createCursor(int type) throws SQLException;

	public ImplResultSet createDefaultCursor() throws SQLException
	{
		return createCursor(1);
	}

	public int getResultKind()
	{
		return resultKind;
	}

	/**
	 * The name of the cursor of the statement's results: the one the options give, else the statement's name.
	 */
	public String getCursorName()
	{
		String name = resultSetOptions == null || baseConnection == null ? null
				: resultSetOptions.getCursorName(baseConnection.jdbcConnection);
		return name != null ? name : statementName;
	}

	public abstract void describeParameters(ParameterSet row) throws SQLException;

	public void attachConnection(ConnectionContext connection)
	{
		this.baseConnection = connection;
	}

	public abstract void bindResultSet(ImplResultSet resultSet) throws SQLException;

	public String getStatementName()
	{
		return statementName;
	}

	public void setStatementName(String name)
	{
		this.statementName = name;
	}

	public BatchUpdateException wrapBatchException(SQLException ex, int[] updateCounts) throws SQLException
	{
		return new BaseBatchUpdateException(ex, updateCounts);
	}
}
