/*
 * Forward row iteration: schema, stepping with nextRow and hasNext, masking, release and a row
 * key.
 */
package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.sql.Row;

public interface RowIterator {
  public Row getRowSchema();

  public Object[] nextRow();

  public boolean hasNext();

  public void flush();

  public boolean applyMask(boolean[] mask);

  public void release();

  public long getRowKey();
}
