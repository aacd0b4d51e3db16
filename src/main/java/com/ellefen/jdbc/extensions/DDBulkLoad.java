package com.ellefen.jdbc.extensions;

import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Loads the rows of a result set into a table of the connection in bulk (DDBulkLoadFactory.getInstance). The
 * operation is the kind of load (INSERT unless set); rows that fail are counted, logged to the log writer and
 * noted by their number, and the load stops with an error once more than the error tolerance fail (-1: no limit)
 * or with a warning once maxRows rows are loaded (0: no limit).
 */
public interface DDBulkLoad {

  void setTableName(String tableName);

  String getTableName();

  void setOperation(String operation);

  void setLoadOptions(String options);

  void setErrorTolerance(long errorTolerance);

  void setMaxRows(long maxRows);

  void setBatchSize(long rows);

  void setLogWriter(Writer logWriter);

  /**
   * Loads the rest of the rows of source and returns how many were loaded.
   */
  long load(ResultSet source) throws SQLException;

  /**
   * The numbers of the rows (from 1) that failed in the last load.
   */
  long[] getFailedRows();

  SQLWarning getWarnings();
}
