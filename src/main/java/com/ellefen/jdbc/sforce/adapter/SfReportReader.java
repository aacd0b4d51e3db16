/*
 * Keeps report rows in memory: addRow checks each row's width and tracks the widest value per
 * column, and read walks the list by rowIndex, setting currentRow for getData.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;

import java.util.ArrayList;

public class SfReportReader extends SfReportReaderBase{
  static String footprint = "$Revision$";

  SfReportReader(String[] columns, SfError sfError) {
    super(columns, sfError);
  }

  SfReportReader(SfError sfError) {
    super(sfError);
  }

  @Override
  public void addRow(String[] row) throws ApiException {
    // Every row must have exactly as many values as there are column names, otherwise error 5564
    // is raised.
    if (row.length != fieldCount) {
      throw sfError.newError(5564);
    }

    for (int i = 0; i < fieldCount; ++i) {
      String value = row[i];
      if (value != null) {
        int len = value.length();
        // sizes ends as the longest non-null length seen per column; nulls leave it unchanged.
        if (len >= sizes[i]) {
          sizes[i] = len;
        }
      }
    }
    rows.add(row);
  }

  @Override
  public void close() throws ApiException {
    // Moves the cursor past the last row so read returns false from now on.
    rowIndex = rows.size();
    currentRow = null;
  }

  @Override
  public ArrayList<Object[]> getRows() {
    return rows;
  }

  @Override
  public Object[] getRow(int i) {
    return rows.get(i);
  }

  @Override
  public boolean read() throws ApiException {
    if (rowIndex < rows.size()) {
      currentRow = rows.get(rowIndex);
      ++rowIndex;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void setRows(ArrayList<Object[]> rows) {
    this.rows = rows;
  }

  @Override
  public int getRowCount() {
    // Returns -1 instead of 0 when setRows has installed a null list.
    return (rows == null) ? -1 : rows.size();
  }
}
