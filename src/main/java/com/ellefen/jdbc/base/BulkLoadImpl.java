package com.ellefen.jdbc.base;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * The bulk load of a connection: it keeps the settings, and each load runs a new job of the connection
 * (createBulkInsertJob) with them.
 */
public class BulkLoadImpl extends BaseBulkLoad
{
	static String footprint = "$Revision$";

	private final ConnectionContext connection;
	private BaseBulkLoad lastJob;

	public BulkLoadImpl(ConnectionContext connection)
	{
		super(connection.jdbcConnection);
		this.connection = connection;
	}

	protected long runBulkInsert() throws SQLException
	{
		BaseBulkLoad job = connection.createBulkInsertJob();
		job.setTableName(tableName);
		job.setOperation(operation);
		job.setLoadOptions(loadOptions);
		job.setErrorTolerance(errorTolerance);
		job.setMaxRows(maxRows);
		job.setBatchSize(requestedBatchSize);
		job.setLogWriter(logWriter);
		job.sourceReader = sourceReader;
		lastJob = job;
		return job.runBulkInsert();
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
