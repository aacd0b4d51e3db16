/*
 * Adds cursor navigation to RowIterator: position checks, next, current row or single value,
 * update, bookmark, reset, fetch size and finish.
 */
package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.sql.Row;

public interface ScrollableNavigator extends RowIterator {
  public boolean isBeforeFirst();

  public boolean next();

  public Row getRowType();

  public Object[] getCurrentRow();

  public Object getValue(int index);

  public void updateRow(Object[] row);

  public Object getBookmark();

  public void reset();

  public int getFetchSize();

  public void finish();
}
