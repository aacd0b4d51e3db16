package com.ellefen.jdbc.base;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * The bulk load of a connection: it keeps the settings, and each load runs a new job of the connection
 * (createBulkInsertJob) with them.
 */
public class BulkLoadImpl implements DDBulkLoad
{
	static String footprint = "$Revision$";

	private final ConnectionContext connection;
	private String tableName;
	private String operation;
	private String loadOptions;
	private long errorTolerance = -1;
	private long maxRows;
	private long batchSize;
	private Writer logWriter;
	private BaseBulkLoad lastJob;

	public BulkLoadImpl(ConnectionContext connection)
	{
		this.connection = connection;
	}

	public long load(ResultSet source) throws SQLException
	{
		BaseBulkLoad job = connection.createBulkInsertJob();
		job.setTableName(tableName);
		job.setOperation(operation);
		job.setLoadOptions(loadOptions);
		job.setErrorTolerance(errorTolerance);
		job.setMaxRows(maxRows);
		job.setBatchSize(batchSize);
		job.setLogWriter(logWriter);
		lastJob = job;
		return job.load(source);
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
		this.loadOptions = options;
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
		this.batchSize = rows;
	}

	public void setLogWriter(Writer logWriter)
	{
		this.logWriter = logWriter;
	}

	public long[] getFailedRows()
	{
		return lastJob == null ? new long[0] : lastJob.getFailedRows();
	}

	public SQLWarning getWarnings()
	{
		return lastJob == null ? null : lastJob.getWarnings();
	}
}
