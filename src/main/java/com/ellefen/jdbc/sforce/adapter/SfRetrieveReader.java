/*
 * Streams records fetched by id through the session's retrieve call, sending at most 2000 ids per
 * call, and exposes each record as the current row inherited from SfRow. A caller sets the id
 * array with initialize and then calls read repeatedly. Each read moves through the current batch
 * of results. When the batch runs out, read pulls further id chunks until one yields records, or
 * until the ids or the web-service call budget run out. The shared builder first holds the
 * comma-separated field list and is later reused for log text.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.io.TabularReader;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.sforce.soap.partner.sobject.SObject;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class SfRetrieveReader extends SfRow implements RecordCursor, TabularReader
{
  static String footprint = "$Revision$";

  /**
   * Upper bound on the ids sent in one retrieve call; getNextIdsChunk never takes more than this.
   */
  private static final int CHUNK_SIZE = 2000;

  private boolean isClosed;
  private boolean exhausted;
  private Object [] ids;
  private int idOffset;
  private int rowsRead;
  private int retrieveCount;
  /**
   * Starts at -1 so the first read's increment lands on 0, which is out of range for the empty
   * initial result list and so forces the first retrieve.
   */
  private int currentIndex = -1;
  private final String fieldList;
  private final StringBuilder builder;

  private ColumnMetadata [] columnMetadata;
  private List<SObject> currentRecords = SfWebServiceSession.emptyResultList;
  private QueuedLogger logBuilder;

  SfRetrieveReader(SfSession inSession, SfMetaObject inMetaObject, SfMetaField[] inMetaFields, ColumnMetadata [] inColumnMetadata)
  {
    super(inSession, inMetaObject, inMetaFields);
    columnMetadata = inColumnMetadata;
    builder = new StringBuilder();
    // Must run after builder is created, because getRetrieveFieldList appends into it without
    // clearing it first.
    fieldList = getRetrieveFieldList();
    // The logger is kept only when FINER is loggable at construction; while logBuilder is null, no
    // later log call runs.
    if (inSession.getLogBuilder().isLoggable(Level.FINER))
      logBuilder = inSession.getLogBuilder();
    if (logBuilder != null && logBuilder.isLoggable(Level.FINER))
      logHeader();
  }

  SfRetrieveReader(SfSession inSession, QueryScope inScope)
  {
    super(inSession, inScope);
    builder = new StringBuilder();
    fieldList = getRetrieveFieldList();
    if (inSession.getLogBuilder().isLoggable(Level.FINER))
      logBuilder = inSession.getLogBuilder();
    if (logBuilder != null && logBuilder.isLoggable(Level.FINER))
      logHeader();
  }

  /**
   * Joins the meta field names with commas: fields Id, Name and Amount__c give
   * "Id,Name,Amount__c", and no fields give an empty string. The text is left in builder until a
   * log helper resets it.
   */
  private String getRetrieveFieldList()
  {
    boolean first = true;
    for (SfMetaField metaField : metaFields)
    {
      if (!first)
        builder.append(',');
      else
        first = false;
      builder.append(metaField.getName());
    }
    return builder.toString();
  }

  /**
   * Copies the next slice of ids starting at idOffset and moves the offset past it. With 4500 ids,
   * successive calls return 2000, 2000 and 500 ids, then none once idOffset equals ids.length.
   * Each element is cast to String, so the array must hold only strings.
   */
  List<String> getNextIdsChunk()
  {
    int restLength = ids.length - idOffset;
    int length = restLength > CHUNK_SIZE ? CHUNK_SIZE : restLength;
    List<String> list = new ArrayList<String>(length);
    for (int i = 0; i < length; i++)
      list.add((String) ids[i + idOffset]);
    idOffset += length;
    return list;
  }

  /**
   * Must be called before read, which dereferences ids; it also clears any current row.
   */
  void initialize(Object [] inIds) throws ApiException
  {
    ids = inIds;
    initializeRow(null);
  }

  public void close() throws ApiException
  {
    isClosed = true;
    initializeRow(null);
  }

  public boolean isClosed()
  {
    return isClosed;
  }

  public long getLastModifiedTime() throws ApiException
  {
    return 0;
  }

  public boolean isRowDeleted() throws ApiException
  {
    return false;
  }

  /**
   * Returns true with the next record loaded as the current row, or false when no more remain.
   * Once it has returned false at the end of the ids, it keeps returning false, because exhausted
   * stays set.
   */
  public boolean read() throws ApiException
  {
    if (exhausted)
      return false;
    currentIndex++;
    // Past the end of the current batch: chunks whose retrieve returns no records are skipped, so
    // an empty chunk does not end the scan early.
    if (currentIndex >= currentRecords.size())
    {
      do
      {
        // Stops when every id has been sent or the session reports its web-service call limit; the
        // row is cleared so that getData then yields null.
        if (idOffset >= ids.length || session.checkWebServiceCallLimit())
        {
          exhausted = true;
          initializeRow(null);
          return false;
        }
        // Numbers the retrieve calls for the RETRIEVE log message.
        retrieveCount++;
        if (logBuilder != null && logBuilder.isLoggable(Level.FINE))
          logRetrieveMore();
        List<String> idsList = getNextIdsChunk();
        currentRecords = session.retrieve(fieldList, metaObject.getName(), idsList);
      } while (currentRecords.isEmpty());
      // Resets to the first record of the newly fetched batch.
      currentIndex = 0;
    }
    initializeRow(currentRecords.get(currentIndex));
    // Counts the rows delivered so far; logRow prints this count.
    rowsRead++;
    if (logBuilder != null && logBuilder.isLoggable(Level.FINEST))
      logRow();
    return true;
  }

  public RecordCursor getReader(int referenceIndex) throws ApiException
  {
    return null;
  }

  public int getReaderCount()
  {
    return 0;
  }

  private void logHeader()
  {
    // Clears the builder, which still holds the field list text, before the header is written.
    builder.setLength(0);
    describeResultHeader(builder);
    logBuilder.log(Level.FINER, builder.toString());
  }

  private void describeResultHeader(StringBuilder inBuilder)
  {
    inBuilder.append("RESULT(");
    inBuilder.append(metaObject.getName());
    inBuilder.append(":");
    describeRowHeader(inBuilder);
    inBuilder.append(")");
  }

  private void logRow()
  {
    builder.setLength(0);
    builder.append("READ(");
    builder.append(metaObject.getName());
    builder.append(":");
    builder.append(rowsRead);
    describeRow(builder);
    builder.append(")");
    logBuilder.startLogMessage(builder.toString());
    logBuilder.log(Level.FINEST, "row");
  }

  private void logRetrieveMore()
  {
    logBuilder.startLogMessage();
    logBuilder.addText("RETRIEVE(");
    logBuilder.addText(metaObject.getName());
    logBuilder.addText(":");
    logBuilder.addText(retrieveCount);
    logBuilder.addText(")");
    logBuilder.log(Level.FINE, "retrieveMore");
  }

  public int getSqlType(int ordinal)
  {
    return getMetaField(ordinal).getSqlType();
  }

  public int getNativeType(int ordinal)
  {
    return getMetaField(ordinal).getNativeTypeId();
  }

  public int getPrecision(int ordinal)
  {
    return getMetaField(ordinal).getPrecision();
  }

  public int getScale(int ordinal)
  {
    return getMetaField(ordinal).getScale();
  }

  public int getSize(int ordinal)
  {
    return getMetaField(ordinal).getLength();
  }

  /**
   * When column metadata was passed to the first constructor, it supplies the names; otherwise the
   * meta field's name is used.
   */
  public String getName(int ordinal)
  {
    if (columnMetadata != null)
      return columnMetadata[ordinal].getName();
    return getMetaField(ordinal).getName();
  }

  public Object getDataForAggregatedColumn(int ordinal, DataTypeInfo targetType) throws ApiException
  {
    // Not implemented
    return null;
  }

  public int getRowCount()
  {
    // Reports the size of the current batch only, not the total number of rows read.
    return currentRecords == null ? -1 : currentRecords.size();
  }

}
