package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;

/**
 * One row read from a remote object: the values of its selected fields, one reference row per
 * parent relation joined to it and one reader per child relation nested in it. Field ordinals are
 * the positions of the query block's columns.
 */
public interface Record
{
  String footprint = "$Revision$";

  /**
   * The value of the field at the given ordinal, or null when no row is current.
   */
  Object getData(int ordinal) throws ApiException;

  /**
   * The value of an aggregate column, converted to the given type.
   */
  Object getDataForAggregatedColumn(int ordinal, DataTypeInfo type) throws ApiException;

  int getFieldCount();

  MetaField getMetaField(int ordinal);

  MetaObject getMetaObject();

  /**
   * The row of the parent relation at the given index, in the order of the block's references.
   */
  RecordReference getReference(int referenceIndex) throws ApiException;

  int getReferenceCount();

  /**
   * The reader over the rows of the child relation at the given index, in the order of the scope's
   * children.
   */
  RecordCursor getReader(int readerIndex) throws ApiException;

  int getReaderCount();
}
