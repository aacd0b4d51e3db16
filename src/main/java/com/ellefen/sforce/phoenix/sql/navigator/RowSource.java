package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.sql.Row;

/**
 * The rows a data change statement works on, each with the values that identify it at the data
 * source; read forward after moveBeforeFirst.
 */
public interface RowSource {
  public int getSize();

  public void moveBeforeFirst();

  public boolean next();

  public Row getRow();

  public Object[] getKeyValues();
}
