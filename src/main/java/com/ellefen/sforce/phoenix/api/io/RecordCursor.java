package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ApiException;

/**
 * Forward-only cursor over the rows a data adapter returns for a query scope. It starts before the
 * first row; each read moves to the next row and returns false once the rows are exhausted.
 */
public interface RecordCursor extends Record
{
  String footprint = "$Revision$";

  boolean read() throws ApiException;

  /**
   * True when the current row is reported deleted by the remote source (queries that include
   * deleted rows).
   */
  boolean isRowDeleted() throws ApiException;

  /**
   * The last-modified time of the current row in milliseconds, or 0 when the source does not
   * report one.
   */
  long getLastModifiedTime() throws ApiException;

  void close() throws ApiException;

  boolean isClosed();
}
