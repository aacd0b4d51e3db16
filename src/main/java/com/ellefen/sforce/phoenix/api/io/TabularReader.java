package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ApiException;

/**
 * Rows of a report or procedure result whose columns are only known once it has run. The column
 * descriptions (name, JDBC type, native type, precision, scale, size) are given per column index.
 */
public interface TabularReader
{
  String footprint = "$Revision$";

  boolean read() throws ApiException;

  Object getData(int column) throws ApiException;

  int getFieldCount();

  int getRowCount();

  String getName(int column);

  int getSqlType(int column);

  int getNativeType(int column);

  int getPrecision(int column);

  int getScale(int column);

  int getSize(int column);

  void close() throws ApiException;
}
