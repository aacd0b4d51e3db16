package com.ellefen.jdbc.base;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.List;

/**
 * One bulk load job of a driver: load reads the source through sourceReader and the driver's runBulkInsert
 * sends its rows; what failed is counted in errorCount, noted in failedRows (row numbers from 1, shifted by
 * rowNumberOffset) and written to logWriter.
 */
public abstract class BaseBulkLoad implements DDBulkLoad
{
	static String footprint = "$Revision$";

	protected final BaseConnection baseConnection;
	protected final BaseWarnings warnings;
	protected String tableName;
	protected String operation;
	protected String loadOptions = "";
	protected long errorTolerance = -1;
	protected long maxRows;
	protected long requestedBatchSize;
	protected Writer logWriter;
	protected BaseRowReader sourceReader;
	protected long loadId;
	protected long rowsRead;
	protected long rowsInserted;
	protected long rowNumberOffset;
	protected long errorCount;
	protected final List<Long> failedRows = new ArrayList<Long>();

	protected BaseBulkLoad(BaseConnection baseConnection)
	{
		this.baseConnection = baseConnection;
		this.warnings = new BaseWarnings(baseConnection.implConnection);
	}

	/**
	 * Sends the rows of sourceReader and returns how many the table took.
	 */
	protected abstract long runBulkInsert() throws SQLException;

	public long load(ResultSet source) throws SQLException
	{
		sourceReader = new BaseRowReader(source);
		failedRows.clear();
		errorCount = 0;
		warnings.clear();
		return runBulkInsert();
	}

	/**
	 * Writes a line to the log writer, if there is one; detail, when given, follows the text.
	 */
	protected void logMessage(String text, Object detail) throws SQLException
	{
		if (logWriter == null)
			return;
		try
		{
			logWriter.write(detail == null ? text : text + detail + "\r\n");
			logWriter.flush();
		}
		catch (IOException e)
		{
			throw baseConnection.getExceptionFactory().createException(e);
		}
	}

	/**
	 * Writes an error to the log writer: its code, SQLState and message.
	 */
	protected void logException(SQLException e) throws SQLException
	{
		logMessage("Error code=" + e.getErrorCode() + "\r\nSQL state=" + e.getSQLState() + "\r\nMessage="
				+ e.getMessage() + "\r\n", null);
	}

	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

	public String getTableName()
	{
		return tableName;
	}

	public void setOperation(String operation)
	{
		this.operation = operation;
	}

	public void setLoadOptions(String options)
	{
		this.loadOptions = options == null ? "" : options;
	}

	public void setErrorTolerance(long errorTolerance)
	{
		this.errorTolerance = errorTolerance;
	}

	public void setMaxRows(long maxRows)
	{
		this.maxRows = maxRows;
	}

	public void setBatchSize(long rows)
	{
		this.requestedBatchSize = rows;
	}

	public void setLogWriter(Writer logWriter)
	{
		this.logWriter = logWriter;
	}

	public long[] getFailedRows()
	{
		long[] rows = new long[failedRows.size()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = failedRows.get(i);
		return rows;
	}

	public SQLWarning getWarnings()
	{
		return warnings.getWarning();
	}
}
