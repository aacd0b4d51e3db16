/*
 * Holds the column metadata and row storage shared by report readers: per-column arrays for size,
 * precision, scale, SQL type, native type and accessor, all of length fieldCount. Columns are set
 * up either by the constructor that takes names or later by initialize, which the parser calls
 * with the header row; the other constructor leaves the arrays null until then. Every accessor
 * starts as SfAccessorString, and getData converts the current row's text through its column's
 * accessor.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.TabularReader;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class SfReportReaderBase  implements TabularReader {
  static String footprint = "$Revision$";

  int fieldCount;
  int[] sizes;
  int[] precisions;
  int[] scales;
  int[] sqlTypes;
  int[] nativeTypes;
  String[] columnNames;

  protected ArrayList<Object[]> rows = new ArrayList<Object[]>();
  /**
   * Index of the next row read will return in subclasses.
   */
  int rowIndex;
  /**
   * Row last returned by read; getData reads from it.
   */
  Object[] currentRow;
  SfError sfError;
  SfAccessor<?> accessors[];

  SfReportReaderBase(SfError sfError) {
    this.sfError = sfError;
  }

  SfReportReaderBase(String[] columns, SfError sfError) {
    columnNames = columns;
    this.sfError = sfError;

    fieldCount = columns.length;
    sizes = new int[fieldCount];
    precisions = new int[fieldCount];
    scales = new int[fieldCount];
    sqlTypes = new int[fieldCount];
    nativeTypes = new int[fieldCount];
    accessors = new SfAccessor<?>[fieldCount];
    Arrays.fill(accessors, SfAccessorString.INSTANCE);
  }

  /**
   * Replaces every metadata array, so precisions, types or accessors set before this call are
   * lost.
   */
  void initialize(String[] columns) {
    columnNames = columns;

    fieldCount = columns.length;
    sizes = new int[fieldCount];
    precisions = new int[fieldCount];
    scales = new int[fieldCount];
    sqlTypes = new int[fieldCount];
    nativeTypes = new int[fieldCount];
    accessors = new SfAccessor<?>[fieldCount];
    Arrays.fill(accessors, SfAccessorString.INSTANCE);
  }

  /**
   * Meant to run after the last addRow, when sizes are final; a column whose size is still 0 gets
   * 4.
   */
  void addRowsDone() throws ApiException {
    for (int i = 0; i < fieldCount; ++i) {
      if (sizes[i] == 0) {
        // Field contains only nulls
        sizes[i] = 4;
      }
    }
  }

  @Override
  public Object getData(int column) throws ApiException {
    // Needs read to have set currentRow; the cell is cast to String and converted with no field
    // and no context.
    SfAccessor<?> accessor = accessors[column];
    return accessor.toJavaFromText((String)currentRow[column], null, null);
  }

  public abstract void addRow(String[] row) throws ApiException;

  public ArrayList<Object[]> getRows() {
    return rows;
  }

  public Object[] getRow(int i) {
    return rows.get(i);
  }

  @Override
  public int getFieldCount() {
    return fieldCount;
  }

  @Override
  public String getName(int column) {
    return columnNames[column];
  }

  /**
   * Getters and setters index the arrays directly with a zero-based column, so an out-of-range
   * index throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public int getPrecision(int column) {
    return precisions[column];
  }

  public void setPrecision(int column, int precision) {
    precisions[column] = precision;
  }

  @Override
  public int getScale(int column) {
    return scales[column];
  }

  public void setScale(int column, int scale) {
    scales[column] = scale;
  }

  @Override
  public int getSize(int columnIndex) {
    return sizes[columnIndex];
  }

  @Override
  public int getSqlType(int column) {
    return sqlTypes[column];
  }

  @Override
  public int getNativeType(int column) {
    return nativeTypes[column];
  }

  public void setSqlType(int column, int sqlType) {
    sqlTypes[column] = sqlType;
  }

  public void setNativeType(int column, int nativeType) {
    nativeTypes[column] = nativeType;
  }

  public SfAccessor<?> getAccessor(int column) {
    return accessors[column];
  }

  /**
   * Replaces the default string accessor so getData converts that column differently.
   */
  public void setAccessor(int column, SfAccessor<?> accessor) {
    accessors[column] = accessor;
  }
  public void setRows(ArrayList<Object[]> rows) {
    this.rows = rows;
  }
}
