/*
 * Defines a bulk job on one table adapter: a subclass starts the job, accepts batches, ends it
 * with a timeout in hours and a caller-supplied error list, and reports its maximum batch size.
 * JobInfo carries the fixed settings of one job, including the position of the key column for
 * update jobs. The base class returns null for the identifier and row ids, and leaves the started
 * flag for subclasses to set.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.metadata.ColumnBindingMap;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.SqlException;

import java.util.ArrayList;

public abstract class BulkJob
{
  static String footprint = "$Revision$"; //$NON-NLS-1$

  public static final int NOT_SET = -1;

  protected final BaseDataAdapter adapter;

  protected boolean started;

  public final JobInfo jobInfo;

  protected BulkJob(BaseDataAdapter adapter, JobInfo jobInfo)
  {
    this.adapter = adapter;
    this.jobInfo = jobInfo;
  }

  public abstract void startJob() throws SqlException;

  public abstract void addBatch(Batch batch) throws SqlException;

  public abstract int endBulk(int timeoutInHours, ArrayList<ErrorDetail> errors) throws SqlException;

  public abstract int getMaxBatchSize();

  // ID associated with the job.
  public String getIdentifier()
  {
    // The base class has no identifier and returns null.
    return null;
  }

  public boolean isStarted()
  {
    return started;
  }

  public Object [] getRowIds()
  {
    // Null in the base class, so callers must handle a job without row ids.
    return null;
  }

  public static class JobInfo
  {
    public final MetaTable table;
    public final ColumnMetadata [] columns;
    public final ColumnBindingMap indexInfo;
    public final int operationType;
    public final int rowLimit;
    public final boolean serial;
    /**
     * Taken from the retries argument.
     */
    public final int retryLimit;
    public final ColumnMetadata idColumn;
    public final int primaryKeyIndex;

    /**
     * Starts false and changes only through setReady.
     */
    private boolean ready;

    public JobInfo(MetaTable table,
                   ColumnMetadata [] columns,
                   ColumnBindingMap indexInfo,
                   ColumnMetadata idColumn,
                   int operationType,
                   int rowLimit,
                   boolean serial,
                   int retries)
    {
      this.table = table;
      this.columns = columns;
      this.indexInfo = indexInfo;
      this.idColumn = idColumn;
      this.operationType = operationType;
      this.rowLimit = rowLimit;
      this.serial = serial;
      retryLimit = retries;

      // Only UPDATE jobs look for a key column. primaryKeyIndex is the position in columns of the
      // first column whose key ordinal is 0 or more, otherwise -1. Example: ordinals -1, 0, 1 give
      // 1.
      int primaryKey = -1;
      if (operationType == Batch.UPDATE)
      {
        for (int i = 0; i < columns.length; i++)
        {
          if (columns[i].getPrimaryKeyOrdinal() >= 0)
          {
            primaryKey = i;
            break;
          }
        }
      }
      primaryKeyIndex = primaryKey;
    }

    public boolean isReady()
    {
      return ready;
    }

    public void setReady(boolean val)
    {
      ready = val;
    }
  }
}
