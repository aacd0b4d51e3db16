/*
 * Runs a query whose filter is an IN or NOT IN test on one field, possibly ANDed with other
 * conditions, by building SOQL text and splitting the value list into chunks that fit under the
 * session's maximum SOQL length. Each chunk is sent through session.query and its rows are read
 * with one SfReader, so the caller sees a single cursor that also serves as the current record.
 * initialize must be called once before read; read moves on to the next chunk whenever the current
 * one is exhausted, and close ends the cursor.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.io.Record;
import com.ellefen.sforce.phoenix.api.io.RecordReference;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.FieldNode;
import com.ellefen.sforce.phoenix.api.query.CompositeNode;
import com.ellefen.sforce.phoenix.api.query.RowNode;
import com.ellefen.sforce.phoenix.api.query.GroupNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.sforce.soap.partner.QueryResult;

import java.util.HashSet;

public class SfInClauseReader implements RecordCursor, Record
{
  
  static String footprint = "$Revision$";

  private final SfSession session;
  private final QueryScope query;
  private final SfMetaField[] fields;
  private final SfReader reader;
  private boolean finished;
  
  /**
   * Holds the SOQL text; everything up to prefixLength is kept and only the value list is
   * rewritten for each chunk.
   */
  private final StringBuilder builder;
  private SfMetaField field;
  private int prefixLength;
  private Object[] values;
  /**
   * Index of the next value not yet sent in any chunk.
   */
  private int valueIndex;
  private final SfQueryInfo queryInfo;
  private final int deletedRowsBehavior;
  private final int maxLength;
  
  SfInClauseReader(SfSession session, QueryScope query)
  {
    this.session = session;
    this.query = query;
    
    builder = new StringBuilder();

    queryInfo = new SfQueryInfo();
    reader = new SfReader(session, query, queryInfo);

    deletedRowsBehavior = session.getConfigOptions().getInteger("DeletedRowsBehavior");
    // Two characters are held back for the closing )) appended after the value list.
    maxLength = session.maxSoqlLength - 2;
    
    int fieldCount = query.getColumnCount();
    fields = new SfMetaField[fieldCount];
    for(int i = 0 ; i < fieldCount ; i++) {
      ColumnMetadata info = query.getColumnAt(i);
      fields[i] = (SfMetaField)info.getColumnSource();
    }
  }
  
  void initialize(Object[] values) throws ApiException
  {
    // if there are duplicates, the query simply returns those
    // records once, instead of once for each occurrence in the
    // IN clause, so remove them here
    boolean haveDuplicates = false;
    HashSet<Object> set = new HashSet<Object>();
    for(Object value : values)
    {
      if(set.add(value) == false) {
        haveDuplicates = true;
      }
    }
    if(haveDuplicates) {
      // With duplicates the set's array replaces the input, so value order then follows the set,
      // not the caller.
      this.values = set.toArray();
    } else {
      this.values = values;
    }

    SfMetaObject object = (SfMetaObject)getMetaObject();
    
    // SELECT columns FROM object
    
    boolean qualify = false;
    
    builder.append("SELECT ");
    boolean first = true;
    for(int i = 0 ; i < query.getColumnCount() ; i++) {
      if(first == false) {
        builder.append(", ");
      }
      MetaField item = query.getColumnAt(i).getColumnSource();
      if(qualify) {
        builder.append(object.getName());
        builder.append(".");
      }
      String name = item.getName();
      builder.append(name);
      first = false;
    }
    
    builder.append(" FROM ");
    builder.append(object.getName());
        
    // WHERE expr AND (field [NOT] IN (...))
    
    boolean hasClause = false;

    RowNode in = null;
    QueryNode root = query.getFilter();
    boolean notIn = false;
    // A NOT filter is expected to wrap the IN node directly.
    if(root.getNodeType() == QueryNode.TYPE_NOT) {

      // NOT IN an empty value list excludes nothing, so the
      // query runs without a WHERE clause.
      
      in = (RowNode)(((GroupNode)root).getChild());
      notIn = true;
      if(values.length == 0) {
        String text = builder.toString();
        queryInfo.objectName = text;
        QueryResult result = session.query(text,deletedRowsBehavior == 0);
        reader.initialize(result);
        return;
      }
    }
    else if(root.getNodeType() == QueryNode.TYPE_AND) {
      SfExpressionGenerator sfExpressions = new SfExpressionGenerator(session);
      CompositeNode compound = (CompositeNode)root;
      for(int i = 0 ; i < compound.getChildCount() ; i++) {
        if(compound.getChild(i).getNodeType() == QueryNode.TYPE_IN) {
          in = (RowNode)compound.getChild(i);
        }
        else{
          if(hasClause == true) {
            builder.append(" AND (");
          }
          else {
            builder.append(" WHERE (");
            hasClause = true;
          }
          sfExpressions.clearBuilder();
          builder.append(sfExpressions.generateExpression(compound.getChild(i)));
          builder.append(")"); 
        }
      }
    }
    
    // The IN test is always the final clause, and its opening parenthesis is the one the closing
    // )) in each chunk ends.
    if(hasClause == true) {
      builder.append(" AND (");
    }
    else {
      builder.append(" WHERE (");
    }
    
    // Any other root is taken to be the IN node itself.
    if(in == null) {
      in = (RowNode)root;
    }
    
    field = (SfMetaField)(((FieldNode)(in.getChild())).getField().getColumnSource());

    builder.append(field.getName());

    if(notIn == true) {
      builder.append(" NOT");
    }

    builder.append(" IN (");

    prefixLength = builder.length();
    
    // An empty IN list matches nothing, so no query runs and read returns false at once.
    if(values.length == 0) {
      finished = true;
    }
    else {
      executeNextChunk();
    }
  }
  
  /**
   * Closes the previous result, rewrites the value list from valueIndex and runs the query. Values
   * are added until one pushes the text past maxLength; that one is cut off and left for the next
   * chunk. Example: prefix 40, maxLength 100, values 20 characters long: the first ends at 60, the
   * second with its comma at 81, the third would reach 102, so the text goes back to 81 and the
   * chunk holds two values.
   */
  private void executeNextChunk() throws ApiException
  {
    reader.close();

    builder.setLength(prefixLength);
    
    boolean first = true;
    while(valueIndex < values.length) {
      int writeIndex = builder.length();
      if(first == false) {
        builder.append(",");
      }
      field.toQuery(builder, values[valueIndex]);
      // The first value of a chunk is always kept, even when over the limit, so each call advances
      // valueIndex.
      if(first == false && builder.length() > maxLength) {
        builder.setLength(writeIndex);
        break;
      }
      first = false;
      valueIndex++;
    }

    builder.append("))");
    
    String text = builder.toString();
    queryInfo.objectName = text;
    QueryResult result = session.query(text,deletedRowsBehavior == 0);
    reader.initialize(result);
  }

  @Override
  public int getFieldCount()
  {
    return fields.length;
  }

  @Override
  public int getReaderCount()
  {
    // This record has no nested readers or references, so counts are zero and lookups return null.
    return 0;
  }

  @Override
  public int getReferenceCount()
  {
    return 0;
  }

  @Override
  public RecordCursor getReader(int index) throws ApiException
  {
    return null;
  }

  @Override
  public RecordReference getReference(int index) throws ApiException
  {
    return null;
  }

  @Override
  public MetaField getMetaField(int index)
  {
    return fields[index];
  }

  @Override
  public MetaObject getMetaObject()
  {
    return query.getTableDef().getMetaObject();
  }

  @Override
  public Object getData(int index) throws ApiException
  {
    return reader.getData(index);
  }

  @Override
  public boolean read() throws ApiException
  {
    if(finished == true) {
      return false;
    }
    
    boolean result = reader.read();
    if(result == false) {
      // if the reader has finished, there may
      // be more in the list; if not, there
      // weren't any at all
      while(valueIndex < values.length) {
        executeNextChunk();
        result = reader.read();
        if(result == true) {
          break;
        }
      }
      if(result == false) {
        // Once finished, later reads return false without querying.
        finished = true;
      }
    }
    
    return result;
  }

  @Override
  public boolean isClosed()
  {
    return reader == null || reader.isClosed();
  }

  @Override
  public void close() throws ApiException
  {
    finished = true;
    if(reader != null) {
      reader.close();
    }
  }

  @Override
  public boolean isRowDeleted() throws ApiException
  {
    return false;
  }

  @Override
  public long getLastModifiedTime() throws ApiException
  {
    return 0;
  }

  @Override
  public Object getDataForAggregatedColumn(int index, DataTypeInfo aggregationType) throws ApiException
  {
    return null;
  }
}
