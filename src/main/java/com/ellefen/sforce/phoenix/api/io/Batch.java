/*
 * Holds one batch of rows for a single table and operation, with each row projected into the
 * batch's column order and primary key values kept beside it in keyRows. Rows are filled in
 * sequence by the add and append methods, which share one write cursor. split cuts a filled batch
 * into chunks of at most rowLimit rows that reuse the same row arrays and batchId and carry their
 * chunk position in index. Errors are collected per batch in a list created on first use.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.metadata.ColumnBindingMap;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;

import java.util.ArrayList;

public class Batch
{
  static String footprint = "$Revision$"; //$NON-NLS-1$

  /**
   * Operation codes; BulkJob.JobInfo compares its operationType against UPDATE.
   */
  public static final int INSERT = 1;
  public static final int DELETE = 2;
  public static final int UPDATE = 3;
  public static final int UPSERT = 4;
  public static final int QUERY = 5;
  
  public final int batchId;

  public final MetaTable table;

  public final ColumnMetadata [] columns;

  public final ColumnBindingMap indexInfo;

  public final ColumnMetadata idColumn;

  /**
   * Sized to rowCount at construction; slots past the write cursor stay null.
   */
  public final Object [] [] rows;

  /**
   * Parallel to rows; only addKeyedRow fills it, and split copies it chunk by chunk.
   */
  public final Object [] [] keyRows;

  /**
   * Position of each primary key column in the full source row, taken from getColumnIndex.
   */
  public final int [] keyColumnIndexes;
  
  public final ColumnMetadata [] keyColumns;
  
  private ArrayList<ErrorDetail> errors;

  /**
   * Next free slot in rows and keyRows; adding more than rowCount rows throws
   * ArrayIndexOutOfBoundsException.
   */
  private int current;

  /**
   * Chunk position set by split; stays 0 for a batch that was never split.
   */
  private int index;

  public Batch(int batchId, MetaTable table,
               ColumnMetadata [] columns,
               ColumnBindingMap indexInfo,
               ColumnMetadata idColumn,
               int rowCount)
  {
    this.batchId = batchId;
    this.table = table;
    this.columns = columns;
    this.indexInfo = indexInfo;
    this.idColumn = idColumn;
    this.rows = new Object[rowCount][];
    this.keyRows = new Object[rowCount][];
    this.keyColumns = table.getPrimaryKeyColumns();
    this.keyColumnIndexes = new int[keyColumns.length];
    for (int i = 0; i < keyColumnIndexes.length; i++)
      keyColumnIndexes[i] = keyColumns[i].getColumnIndex();
  }

  public Batch [] split(int rowLimit)
  {
    int totalRows = rows.length;
    // Chunk count is the row count divided by rowLimit, rounded up. Example: 25 rows with rowLimit
    // 10 gives 2, extra is 20 < 25, so 3 chunks of 10, 10 and 5. With zero rows the result is an
    // empty array.
    int bunches = totalRows / rowLimit;
    int extra = bunches * rowLimit;
    if (extra < totalRows)
      bunches++;

    Batch [] result = new Batch [bunches];
    // A single chunk is this batch itself, so its index is left as it was.
    if (bunches == 1)
    {
      result[0] = this;
      return result;
    }

    int countLeft = totalRows;
    int srcFrom = 0;
    for (int b = 0; b < bunches; b++)
    {
      int countMax = (countLeft > rowLimit) ? rowLimit : countLeft;
      // Each chunk recomputes its key column indexes from the table and starts with no errors.
      Batch chunk = new Batch(batchId, table, columns, indexInfo, idColumn, countMax);
      chunk.setIndex(b);
      for (int r = 0; r < countMax; r++)
      {
        chunk.rows[r] = rows[srcFrom + r];
        chunk.keyRows[r] = keyRows[srcFrom + r];
      }
      result[b] = chunk;
      countLeft -= countMax;
      srcFrom += countMax;
    }
    return result;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public int getIndex()
  {
    return index;
  }

  public void addError(ErrorDetail detail)
  {
    if (errors == null)
      errors = new ArrayList<ErrorDetail>();
    errors.add(detail);
  }

  public int getErrorCount()
  {
    return errors == null ? 0 : errors.size();
  }

  public ErrorDetail getError(int index)
  {
    // Call only with an index below getErrorCount; before the first addError the list is null.
    return errors.get(index);
  }

  /**
   * Projects the source row into column order: cooked[i] is the row value at columns[i]'s column
   * index. Example: columns with indexes 3 and 0 turn {a, b, c, d} into {d, a}.
   */
  public void addRow(Object [] row)
  {
    int count = columns.length;
    Object [] cooked = new Object[count];
    for (int i = 0; i < count; i++)
      cooked[i] = row[columns[i].getColumnIndex()];
    rows[current++] = cooked;
  }
  
  // Adds a data row together with its primary key values taken from keyRow.
  public void addKeyedRow(Object [] keyRow, Object [] row)
  {
    Object[] updateValues = new Object[columns.length];
    Object[] keyValue = new Object[keyColumns.length];
    // Key values are read from keyRow by each key column's primary key ordinal, not by its column
    // index.
    for(int i = 0; i < keyColumns.length; i++)
    {
      keyValue[i] = updateValues[i] = keyRow[keyColumns[i].getPrimaryKeyOrdinal()];
    }
    for (int i = 0; i < columns.length; i++)
      updateValues[i] = row[columns[i].getColumnIndex()];
      
    // The key row and data row use the same cursor slot, so keyRows[i] belongs to rows[i].
    keyRows[current] = keyValue;
    rows[current++] = updateValues;
  }

  /**
   * Stores the row as given, without projecting it into column order.
   */
  public void appendRow(Object [] row)
  {
    rows[current++] = row;
  }

  public void appendPrebuiltRow(Object [] row)
  {
    rows[current++] = row;
  }
}
