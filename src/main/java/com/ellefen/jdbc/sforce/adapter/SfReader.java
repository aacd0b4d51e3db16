/*
 * Reads query rows one at a time, asking the session for the next batch through queryMore when the
 * current batch runs out, and loads each record into the inherited row state. Each child scope
 * gets its own nested reader, which is reset from a query result stored in the parent row after
 * its field and reference values. Every child must be closed before the parent moves on.
 * Session-wide skip and limit counts are applied and cleared during reading. When FINER logging is
 * on at construction, header, row and queryMore messages are built in one reused builder.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.DataFactory;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.sobject.SObject;

import java.util.List;
import java.util.logging.Level;

public class SfReader extends SfRow implements RecordCursor
{
  static String footprint = "$Revision$";
  
  private boolean isClosed;
  private final SfReader[] childReaders;
  /**
   * Starts at -1 so that the first increment in read lands on record 0.
   */
  private int rowIndex = -1;
  private int queryMoreCount;
  private int rowsRead;
  private boolean exhausted;
  private QueryResult queryResult;
  private QueuedLogger logBuilder;
  private final SfError sfError;
  private StringBuilder builder;
  /**
   * -1 means the column is absent, so getLastModifiedTime returns 0 and isRowDeleted returns
   * false.
   */
  private int deletedFieldIndex = -1;
  private int lastModifiedFieldIndex = -1;
  
  SfReader(SfSession session, SfMetaObject metaObject, SfMetaField[] metaFields)
  {
    super(session, metaObject, metaFields);
    sfError = session.sfError;
    // The builder exists only if FINER was loggable at construction; otherwise logBuilder stays
    // null, and every logging path checks for that null first.
    if (session.getLogBuilder().isLoggable(Level.FINER))
    {
      logBuilder = session.getLogBuilder();
      builder = new StringBuilder();
    }
    // An empty array, so every loop over child readers does nothing for this kind of reader.
    childReaders = new SfReader[0];
    if ((logBuilder != null) && logBuilder.isLoggable(Level.FINER))
    {
      logHeader();
    }
  }
  
  SfReader(SfSession session, QueryScope scope, SfQueryInfo queryInfo)
  {
    super(session, scope);
    sfError = session.sfError;
    // The row indexes of the deleted and last-modified columns come from the query info's
    // startIndex and endIndex; child readers get null here and so never have them.
    if (queryInfo != null)
    {
      deletedFieldIndex = queryInfo.startIndex;
      lastModifiedFieldIndex = queryInfo.endIndex;
    }
    if (session.getLogBuilder().isLoggable(Level.FINER))
    {
      logBuilder = session.getLogBuilder();
      builder = new StringBuilder();
    }
    int childCount = scope.getChildCount();
    childReaders = new SfReader[childCount];
    for (int i = 0; i < childCount; i++)
    {
      QueryScope s = scope.getChild(i);
      // Recursion builds a tree of readers that mirrors the tree of query scopes.
      childReaders[i] = new SfReader(session, s, null);
    }
    // Only the root scope, which has no parent reference, logs the header; describeResultHeader
    // recurses, so that one message covers every child.
    if ((logBuilder != null) && (logBuilder.isLoggable(Level.FINER)) && !scope.hasParentRef())
    {
      logHeader();
    }
  }
  
  protected void initializeRow(SObject rowData)
  {
    super.initializeRow(rowData);
    // Clearing the row also resets each child to the closed, exhausted state.
    if (rowData == null)
    {
      SfReader[] children;
      int i = (children = childReaders).length;
      for (int j = 0; j < i; j++)
      {
        SfReader childReader = children[j];
        childReader.initialize(null);
      }
    }
    else
    {
      // Child query results follow the field and reference values in the row.
      int index = metaFields.length + references.length;
      for (int i = 0; i < childReaders.length; i++)
      {
        // With 3 fields and 1 reference, child i reads its result from values index 4 + i.
        childReaders[i].initialize((QueryResult)values.get(index + i));
      }
    }
  }
  
  /**
   * Resets the cursor for a new result. A null result leaves the reader closed and exhausted, and
   * an empty one leaves it open but exhausted.
   */
  void initialize(QueryResult rows)
  {
    queryResult = rows;
    rowIndex = -1;
    queryMoreCount = 0;
    rowsRead = 0;
    // Clears any previous row, so no stale values show before the first read.
    initializeRow(null);
    if (rows == null)
    {
      exhausted = true;
      isClosed = true;
    }
    else
    {
      isClosed = false;
      if (rows.getSize() == 0)
      {
        exhausted = true;
      }
      else
      {
        exhausted = false;
      }
    }
  }
  
  public RecordCursor getReader(int index)
    throws ApiException
  {
    return childReaders[index];
  }
  
  public int getReaderCount()
  {
    return childReaders.length;
  }
  
  public void close()
    throws ApiException
  {
    // Closing cascades to every child, which lets the parent's next read pass its open-child
    // check.
    isClosed = true;
    initializeRow(null);
    if (childReaders != null)
    {
      SfReader[] children;
      int i = (children = childReaders).length;
      for (int j = 0; j < i; j++)
      {
        SfReader childReader = children[j];
        childReader.close();
      }
    }
  }
  
  public boolean read()
    throws ApiException
  {
    // Skip rows requested by the session before reading the next one.
    if (session.webServiceSkipCount > 0) {
      // A skip larger than the result's reported size moves past that whole size and carries the
      // rest forward: skip 250 with size 100 moves rowIndex from -1 to 99 and leaves 150 to skip.
      if (session.webServiceSkipCount > queryResult.getSize())
      {
        rowIndex += queryResult.getSize();
        session.setWebServiceSkipCount(session.webServiceSkipCount - queryResult.getSize());
      }
      else
      {
        rowIndex += session.webServiceSkipCount;
        session.setWebServiceSkipCount(0);
      }
    }
    // The limit is reached when the rows delivered equal it: with a limit of 10, the eleventh call
    // returns false and clears the limit.
    if ((session.webServiceLimitCount > 0) && (rowsRead == session.webServiceLimitCount))
    {
      exhausted = true;
      session.setWebServiceLimitCount(0);
    }
    if (exhausted)
    {
      session.setWebServiceLimitCount(0);
      return false;
    }
    SfReader[] children;
    int i = (children = childReaders).length;
    for (int j = 0; j < i; j++)
    {
      SfReader child = children[j];
      if (!child.isClosed()) {
        // Throws error 9516 if any child reader is still open, so callers must close children
        // before they advance the parent.
        throw sfError.newError(9516);
      }
    }
    rowIndex += 1;
    List records = queryResult.getRecords();
    // Loops while the index is past the current batch, so a skip that spans several batches
    // fetches each of them in turn.
    while (rowIndex >= records.size())
    {
      // Stops when the server reports no more batches or the session's call limit check says so,
      // and clears skip and limit so they do not carry into later queries.
      if ((queryResult.isDone()) || (session.checkWebServiceCallLimit()))
      {
        exhausted = true;
        session.setWebServiceSkipCount(0);
        session.setWebServiceLimitCount(0);
        initializeRow(null);
        return false;
      }
      queryMoreCount += 1;
      if ((logBuilder != null) && (logBuilder.isLoggable(Level.FINE))) {
        logQueryMore();
      }
      queryResult = session.queryMore(queryResult.getQueryLocator());
      // An empty batch from queryMore ends reading at once.
      if (queryResult.getSize() == 0)
      {
        exhausted = true;
        initializeRow(null);
        return false;
      }
      // The index carries into the new batch by the number of records in the old batch.
      rowIndex -= records.size();
      // For example, with a batch of 200 records, rowIndex 200 becomes 0 in the next batch.
      records = queryResult.getRecords();
    }
    // rowsRead counts only rows that were actually loaded, and it is the number that the limit
    // check compares against.
    if (records.size() > 0)
    {
      initializeRow((SObject)records.get(rowIndex));
      rowsRead += 1;
    }
    if ((logBuilder != null) && (logBuilder.isLoggable(Level.FINEST))) {
      logRow();
    }
    return true;
  }
  
  public boolean isClosed()
  {
    return isClosed;
  }
  
  /**
   * Called only when logBuilder is set, so the builder is non-null here.
   */
  private void logHeader()
  {
    builder.setLength(0);
    describeResultHeader(builder);
    logBuilder.startLogMessage(builder.toString());
    logBuilder.log(Level.FINER, "header");
  }
  
  /**
   * Nests each child's header inside the parent's, as in RESULT(Parent:...RESULT(Child:...)).
   */
  private void describeResultHeader(StringBuilder builder)
  {
    builder.append("RESULT(");
    builder.append(metaObject.getName());
    builder.append(":");
    describeRowHeader(builder);
    SfReader[] children;
    int i = (children = childReaders).length;
    for (int j = 0; j < i; j++)
    {
      SfReader childReader = children[j];
      childReader.describeResultHeader(builder);
    }
    builder.append(")");
  }
  
  private void logRow()
  {
    builder.setLength(0);
    builder.append("READ(");
    builder.append(metaObject.getName());
    builder.append(":");
    // rowsRead has already been incremented, so rows are numbered from 1.
    builder.append(rowsRead);
    describeRow(builder);
    builder.append(")");
    if (deletedFieldIndex != -1)
    {
      builder.append(" IsDeleted=");
      builder.append(SfAccessorBoolean.INSTANCE.toString(values.get(deletedFieldIndex), (SfMetaField)metaObject.getField(deletedFieldIndex), null));
    }
    if (lastModifiedFieldIndex != -1)
    {
      builder.append(" LastModifiedDate=");
      SfAccessorTimestamp.instance.toString(values.get(lastModifiedFieldIndex), (SfMetaField)metaObject.getField(lastModifiedFieldIndex), null);
    }
    logBuilder.startLogMessage(builder.toString());
    logBuilder.log(Level.FINEST, "row");
  }
  
  private void logQueryMore()
  {
    logBuilder.startLogMessage();
    logBuilder.addText("QUERYMORE(");
    logBuilder.addText(metaObject.getName());
    logBuilder.addText(":");
    logBuilder.addText(queryMoreCount);
    logBuilder.addText(")");
    logBuilder.log(Level.FINER, "queryMore");
  }
  
  /**
   * Converts the stored interval's seconds to milliseconds: 1700 seconds gives 1700000.
   */
  public long getLastModifiedTime()
    throws ApiException
  {
    if (lastModifiedFieldIndex == -1) {
      return 0L;
    }
    IntervalValue intervalValue = (IntervalValue)values.get(lastModifiedFieldIndex);
    return intervalValue.getSeconds() * 1000L;
  }
  
  public boolean isRowDeleted()
    throws ApiException
  {
    if (deletedFieldIndex == -1) {
      return false;
    }
    return ((Boolean)values.get(deletedFieldIndex)).booleanValue();
  }
  
  /**
   * Returns null when no row is loaded or the value is null. Otherwise the raw value is wrapped as
   * a VarChar value and converted to the SQL type whose code is taken from type.getSize(), using
   * the column's precision and scale.
   */
  public Object getDataForAggregatedColumn(int index, DataTypeInfo type)
    throws ApiException
  {
    Object value;
    if (values == null) {
      return null;
    }
    value = values.get(index);
    if (value == null) {
      return null;
    }
    try {
      DataValue val = DataFactory.DEFAULT.forceValue("", SqlType.VarChar, value);
      SqlType sqltype = SqlType.fromTypeCode(type.getSize());
      return sqltype.getConvertor().convert(
              session, null, val, ((ColumnType)type).precision, ((ColumnType)type).scale);
    }
    catch (ApiException e) {
      e.printStackTrace();
      throw e;
    }
    catch (Exception e) {
      throw ErrorFactory.newException(null, e, 9925);
    }
  }
}
