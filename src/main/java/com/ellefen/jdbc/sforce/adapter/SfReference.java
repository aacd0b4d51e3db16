/*
 * Holds the values of a parent record that is joined into a query row through a parent
 * relationship. A reference never has child readers, so getReader always throws and getReaderCount
 * returns 0. Its header and row descriptions for logging are tagged with the parent object's name,
 * and it reports null for aggregated columns.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.io.RecordReference;
import com.ellefen.sforce.phoenix.api.metadata.ParentReference;
import com.ellefen.sforce.phoenix.api.query.JoinBlock;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;

public class SfReference extends SfRow implements RecordReference
{
  static String footprint = "$Revision$";
  
  private final ParentReference parentRelationship;
  /**
   * True when the reference holds neither fields nor nested references; it is fixed at
   * construction.
   */
  final boolean empty;
  
  SfReference(SfSession session, JoinBlock block)
  {
    super(session, block);
    parentRelationship = block.getTable().getParentReference();
    empty = ((getFieldCount() == 0) && (getReferenceCount() == 0));
  }
  
  public RecordCursor getReader(int index)
    throws ApiException
  {
    // There are no child readers, so any index is out of range.
    throw new IndexOutOfBoundsException();
  }
  
  public int getReaderCount()
  {
    return 0;
  }
  
  public ParentReference getMetaNativeParentRelationship()
  {
    return parentRelationship;
  }
  
  void describeReferenceHeader(StringBuilder builder)
  {
    builder.append("(REFERENCE:");
    builder.append(parentRelationship.getParentObject().getName());
    // The parent object's name is written straight before the row header, with no separator.
    describeRowHeader(builder);
    builder.append(")");
  }
  
  void describeReference(StringBuilder builder)
  {
    builder.append("(REFERENCE:");
    builder.append(parentRelationship.getParentObject().getName());
    describeRow(builder);
    builder.append(")");
  }

  public Object getDataForAggregatedColumn(int index, DataTypeInfo type)
    throws ApiException
  {
    // Always null, because a reference row supplies no aggregated values.
    return null;
  }
}
