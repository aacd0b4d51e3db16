/*
 * Serves database catalog metadata and passthrough SQL by delegating to the JDBC Connection in
 * connection. Each metadata method fetches a driver ResultSet and hands it to buildResult, which
 * copies its rows into a client row navigator shaped by the column layout that buildResultMeta
 * derives from BaseDatabaseMetaData.getColumnsFor. For statements, prepareNativeDQML stores a
 * prepared statement on the PassthruStatementAdapter. executeNativeDQML or
 * executeNativeParameterBatch then binds values to that statement and runs it; executeNativeDQML
 * can instead run the command text on a new Statement, and it leaves any open ResultSet on the
 * adapter for later row reads. SQLExceptions from statement and transaction calls are rethrown as
 * unchecked exceptions built by ExceptionFactory.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.jdbc.base.BaseDatabaseMetaData;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.PassthruStatementAdapter;
import com.ellefen.sforce.phoenix.api.io.QueryStatement;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.sql.ColumnInfo;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.util.annotation.ApiInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class NativePassthruExecutor extends AbstractRestSession {

  /**
   * Never assigned in this class; it must be set before any metadata, statement or transaction
   * method runs, since each of them dereferences it.
   */
  protected Connection connection;
  /**
   * When false, the procedure listing (layout code 5, used by getProceduresNative) gets three
   * integer slots of -1 instead of values read from the driver; true by default.
   */
  protected boolean includeProcedureSpecifics = true;

  public NativePassthruExecutor(ConnectionContext cf, AdapterContext ac, ConfigOptions driverSettings,
      ConfigOptions forcedSettings, MetaDatabase database) {
    super(cf, ac, driverSettings, forcedSettings, database);
  }

  @Override
  public String getNativeCommandText(QueryScope query) throws ApiException {
    return null;
  }

  @Override
  public QueryStatement getPassthruStatement(String commandText) {
    // Only wraps the text; no JDBC statement exists until prepareNativeDQML stores one on the
    // adapter.
    return new PassthruStatementAdapter(commandText);
  }

  @Override
  public Result getCatalogsNative() throws SQLException {
    // Each metadata method here forwards its arguments unchanged to the matching DatabaseMetaData
    // call and passes the ResultSet with a fixed layout code to buildResult, which closes it.
    return buildResult(connection.getMetaData().getCatalogs(), 8);
  }
  
  @Override
  public Result getSchemasNative(String catalog, String schemaPattern) throws SQLException {
    return buildResult(connection.getMetaData().getSchemas(catalog, schemaPattern), 15);
  }
  
  @Override
  public Result getTabletypesNative() throws SQLException {
    return buildResult(connection.getMetaData().getTableTypes(), 4);
  }

  @Override
  public Result getTypeInfoNative() throws SQLException {
    return buildResult(connection.getMetaData().getTypeInfo(), 3);
  }

  @Override
  public Result getTablesNative(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
    return buildResult(connection.getMetaData().getTables(catalog, schemaPattern, tableNamePattern, types), 1);
  }

  @Override
  public Result getColumnsNative(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)
      throws SQLException {
    return buildResult(connection.getMetaData().getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern), 2);
  }

  @Override
  public Result getColumnPrivilegesNative(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
    return buildResult(connection.getMetaData().getColumnPrivileges(catalog, schema, table, columnNamePattern), 9);
  }

  @Override
  public Result getTablePrivilegesNative(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    return buildResult(connection.getMetaData().getTablePrivileges(catalog, schemaPattern, tableNamePattern), 16);
  }

  @Override
  public Result getPrimaryKeysNative(String catalog, String schema, String table) throws SQLException {
    return buildResult(connection.getMetaData().getPrimaryKeys(catalog, schema, table), 14);
  }

  @Override
  public Result getIndexInfoNative(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
    return buildResult(connection.getMetaData().getIndexInfo(catalog, schema, table, unique, approximate), 13);
  }

  @Override
  public Result getImportedKeysNative(String catalog, String schema, String table) throws SQLException {
    return buildResult(connection.getMetaData().getImportedKeys(catalog, schema, table), 12);
  }

  @Override
  public Result getExportedKeysNative(String catalog, String schema, String table) throws SQLException {
    return buildResult(connection.getMetaData().getExportedKeys(catalog, schema, table), 11);
  }

  @Override
  public Result getCrossReferenceNative(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema,
      String foreignTable) throws SQLException {
    return buildResult(connection.getMetaData().getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable), 10);
  }

  @Override
  public Result getFunctionsNative(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
    return buildResult(connection.getMetaData().getFunctions(catalog, schemaPattern, functionNamePattern), 23);
  }

  @Override
  public Result getFunctionColumnsNative(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern)
      throws SQLException {
    return buildResult(connection.getMetaData().getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern), 24);
  }

  @Override
  public Result getProceduresNative(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
    return buildResult(connection.getMetaData().getProcedures(catalog, schemaPattern, procedureNamePattern), 5);
  }

  @Override
  public Result getProcedureColumnsNative(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern)
      throws SQLException {
    return buildResult(connection.getMetaData().getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern), 6);
  }

  @Override
  public Result getBestRowIdentifierNative(String catalog, String schema, String table, int scope, boolean nullable)
      throws SQLException {
    DatabaseMetaData md = connection.getMetaData();
    ResultSet rsmd = null;
    // A driver exception from this call alone yields Result.SUCCESS, so the caller sees no rows
    // instead of an error; a failure in getMetaData above still propagates.
    try {
      rsmd = md.getBestRowIdentifier(catalog, schema, table, scope, nullable);
    } catch (SQLException ex) {
      return Result.SUCCESS;
    }
    return buildResult(rsmd, 7);
  }

  @Override
  public Result getVersionColumnsNative(String catalog, String schema, String table) throws SQLException {
    return buildResult(connection.getMetaData().getVersionColumns(catalog, schema, table), 18);
  }

  /**
   * The column count and the column types come from the layout for table_type, not from the
   * driver; resultSetColumnIndex advances only when a value is actually read from the driver.
   */
  private Result buildResult(ResultSet rsmd, int table_type) throws SQLException {
    RowSetNavigator nav = new RowSetNavigatorClient();
    Result res = Result.newDataResult(nav);
    try {
    ResultSetMetaData metaData = rsmd.getMetaData();
    res.metaData = buildResultMeta(metaData, table_type);


    // The layout size always wins: with 13 driver columns and a 12-column layout, 12 slots are
    // filled and the 13th driver column is ignored.
    int count = metaData.getColumnCount();
    int catalogMetasize = res.metaData.getColumnCount();
    if (count != catalogMetasize) {
      count = catalogMetasize;
    }
    while (rsmd.next()) {
      Object[] data = new Object[catalogMetasize];
      int resultSetColumnIndex = 0;
      for (int i = 0; i < count; i++) {
        // without procedure specifics, procedure columns 4 to 6 are filled with -1
        if (table_type == 5
            && !this.includeProcedureSpecifics
            && i > 2 && i <6){
            // These slots consume no driver column, so resultSetColumnIndex holds at 3 through
            // zero-based slots 3 to 5, and slot 6 then reads driver column 4.
            data[i] = PassthruStatementAdapter.convertJdbcValue(-1, ColumnType.SQL_INTEGER);
        }else{
            // The value is converted to the layout's column type, which may differ from the
            // driver's own type for that column.
            data[i] = PassthruStatementAdapter.convertJdbcValue(rsmd.getObject(resultSetColumnIndex+1), res.metaData.columnTypes[i]);
            resultSetColumnIndex++;
        }
      }
      nav.addRow(data);
    }
    } finally {
      // Closes the driver result set whether copying succeeded or threw, so no caller may read it
      // afterwards.
      rsmd.close();
    }
    return res;
  }

  /**
   * Protected so subclasses can reshape the layout; buildResult depends on its column count and
   * columnTypes array matching the rows it fills.
   */
  protected ResultMeta buildResultMeta(ResultSetMetaData metaData, int table_type) throws SQLException {
    BaseDatabaseMetaData.Column[] baseColumns = BaseDatabaseMetaData.getColumnsFor(table_type);
    int count = baseColumns.length;
    ResultMeta resultMeta = ResultMeta.newResultMeta(count);

    // rsmdColId is the 1-based driver column, kept apart from the layout position i because
    // synthetic slots do not consume driver columns.
    int rsmdColId = 1;
    for (int i = 1; i <= count; i++) {
       if (table_type == 5
                && !this.includeProcedureSpecifics
                && i > 3 && i <7){
            // For 1-based positions 4 to 6, the name and label come from the base layout and
            // catalog, schema and table come from the previous driver column; decrementing here
            // cancels the increment below, so i = 7 reads driver column 4.
            resultMeta.columns[i - 1] = new ColumnInfo(metaData.getCatalogName(rsmdColId - 1), metaData.getSchemaName(rsmdColId - 1), metaData.getTableName(rsmdColId - 1), baseColumns[i - 1].getName());
            resultMeta.columnLabels[i - 1] = baseColumns[i - 1].getName();
            resultMeta.columnTypes[i - 1] = ColumnType.SQL_INTEGER;
            rsmdColId--;
        }else{
            resultMeta.columns[i - 1] = new ColumnInfo(metaData.getCatalogName(rsmdColId), metaData.getSchemaName(rsmdColId), metaData.getTableName(rsmdColId), metaData.getColumnName(rsmdColId));
            resultMeta.columnLabels[i - 1] = metaData.getColumnLabel(rsmdColId);
            // The type goes through mapSqlType, so a subclass override of that method also changes
            // metadata listings.
            resultMeta.columnTypes[i - 1] = ColumnType.getType(mapSqlType(metaData.getColumnType(rsmdColId), metaData.getPrecision(rsmdColId)), metaData.getPrecision(rsmdColId), metaData.getScale(rsmdColId));
        }

      rsmdColId++;
    }
    return resultMeta;
  }

  /**
   * With a prepared statement, binds the session's parameter values and executes it; otherwise
   * runs cmdText on a new statement. An update count, zero included, returns a count result.
   * Otherwise only column metadata is returned, and rows are read later through the adapter.
   */
  @ApiInfo(summary = "2021-04-05", author = "devuser", category = "89:passthru-sql")
  @Override
  public Result executeNativeDQML(Session session, QueryStatement passthruQuery, String cmdText) {
    PassthruStatementAdapter pssa = (PassthruStatementAdapter) passthruQuery;
    // Returned only on the result-set path; the update-count paths return a fresh result from
    // updateCountResult instead.
    Result result = new Result(34);

    boolean res = false;
    try {
      java.sql.ResultSet rs = null;
      if (pssa.preparedStatement != null) {
        // Binding happens only when the statement declares parameters; with a null session or null
        // values, nothing is bound before execution.
        if (pssa.preparedStatement.getParameterMetaData().getParameterCount() != 0) {
          
          Object[] values = session == null ? null : session.state.getParameterValues();

          for (int i = 0; values != null && i < values.length; i++) {

            // Values bind by position: array index 0 goes to JDBC parameter 1.
            pssa.preparedStatement.setObject(i + 1, values[i]);
          }
        }
        res = pssa.preparedStatement.execute();
        rs = pssa.preparedStatement.getResultSet();
        // The prepared statement is never closed here; it stays on the adapter so it can be
        // executed again.
        if (pssa.preparedStatement.getUpdateCount() >= 0) {
          return updateCountResult(pssa.preparedStatement.getUpdateCount());
        }
      } else {

        Statement st = connection.createStatement();
        try {
          res = st.execute(cmdText);

          // A false return means an update count or no result; a count of -1 then passes to
          // updateCountResult and becomes SUCCESS with a warning.
          if (res == false) {
            return updateCountResult(st.getUpdateCount());
          }
          rs = st.getResultSet();
        } finally {
          // The statement is closed only when no result set was taken, as on the update path or on
          // an exception; closing it otherwise would close the result set that the adapter reads
          // later.
          if (rs == null) {
            st.close();
          }
        }
      }
      result.mode = 3;
      
      result.metaData = buildColumnMeta(rs.getMetaData());
      // The open result set is handed to the adapter, which reads the rows; this method reads
      // none.
      pssa.rs = rs;
    } catch (SQLException e) {
      throw ExceptionFactory.createException(e.getMessage(), e.getSQLState(), e.getErrorCode());
    }
    return result;
  }

  /**
   * Counts of zero or less give SUCCESS plus a GENERIC_ERROR warning, 1 gives UPDATE_ONE, and
   * larger counts are clamped to int range, so 3000000000 becomes 2147483647.
   */
  private Result updateCountResult(final long uc) {
    Result r;
    if (uc <= 0) {
      addWarning(SqlException.GENERIC_ERROR);
      r = Result.SUCCESS;
    } else if (uc == 1) {
      r = Result.UPDATE_ONE;
    } else {
      int count = (int) Math.min(uc, Integer.MAX_VALUE);
      r = new Result(1, count);
    }
    //No result set.
    r.metaData = com.ellefen.sforce.phoenix.sql.result.ResultMeta.newResultMeta(0);
    return r;
  }

  /**
   * Unlike buildResultMeta, this also records nullability and searchability; isNullable equal to 1
   * is JDBC columnNullable, so columns with unknown nullability count as not nullable.
   */
  private com.ellefen.sforce.phoenix.sql.result.ResultMeta buildColumnMeta(ResultSetMetaData rsmd) throws SQLException {
    int count = rsmd.getColumnCount();
    com.ellefen.sforce.phoenix.sql.result.ResultMeta columnMeta = com.ellefen.sforce.phoenix.sql.result.ResultMeta.newResultMeta(count);

    for (int i = 1; i <= count; i++) {
      columnMeta.columns[i - 1] = new ColumnInfo(rsmd.getCatalogName(i), rsmd.getSchemaName(i), rsmd.getTableName(i), rsmd.getColumnName(i));
      columnMeta.columnLabels[i - 1] = rsmd.getColumnLabel(i);
      columnMeta.columnTypes[i - 1] = ColumnType.getType(mapSqlType(rsmd.getColumnType(i), rsmd.getPrecision(i)), rsmd.getPrecision(i), rsmd.getScale(i));

      columnMeta.columns[i - 1].setNullable(rsmd.isNullable(i) == 1);
      columnMeta.columns[i - 1].setSearchable(rsmd.isSearchable(i));
    }

    return columnMeta;
  }

  @Override
  public Result prepareNativeDQML(Session session, QueryStatement passthruQuery, String cmdText) {
    // Stores the prepared statement on the adapter, replacing any earlier one; later calls to
    // executeNativeDQML and executeNativeParameterBatch run this stored statement.
    PassthruStatementAdapter pssa = (PassthruStatementAdapter) passthruQuery;
    Result result = Result.newDataResult(new RowSetNavigatorClient());

    try {
      pssa.preparedStatement = connection.prepareStatement(cmdText);
      //Populate column info and parameter info  
      result.mode = 3;
      result.metaData = buildColumnMeta(pssa.preparedStatement.getMetaData());
      result.resultMetaData = buildParameterMeta(pssa.preparedStatement.getParameterMetaData());
    } catch (SQLException e) {
      throw ExceptionFactory.createException(e.getMessage(), e.getSQLState(), e.getErrorCode());
    }
    return result;
  }

  private ResultMeta buildParameterMeta(ParameterMetaData pmd) throws SQLException {

    int count = pmd.getParameterCount();
    ResultMeta paramsMeta = ResultMeta.newParameterMeta(count);
    for (int i = 1; i <= count; i++) {
      // Precision reaches only mapSqlType; the parameter type is built from the mapped code alone,
      // with no precision or scale.
      paramsMeta.columnTypes[i - 1] = ColumnType.forSqlType(mapSqlType(pmd.getParameterType(i), pmd.getPrecision(i)));
    }

    return paramsMeta;
  }

  @Override
  public void setAutoCommit(boolean newSetting)  {
    // SQLException is rethrown unchecked through ExceptionFactory, so this method and commit and
    // rollback declare no checked exception.
    try {
      connection.setAutoCommit(newSetting);
    } catch (SQLException ex) {
      throw ExceptionFactory.fromSqlException(ex);
    }
  }

  @Override
  public void rollback()  {
    try{
      this.connection.rollback();
    } catch (SQLException ex) {
      throw ExceptionFactory.fromSqlException(ex);
    }
  }

  @Override
  public void commit()  {
    try{
      this.connection.commit();
    }catch (SQLException ex) {
      throw ExceptionFactory.fromSqlException(ex);
    }
  }

  @Override
  public boolean canExecuteParameterBatch() {
    // Always true here; executeNativeParameterBatch still requires a prepared statement on the
    // adapter.
    return true;
  }

  @ApiInfo(author = "devuser", summary = "2021-05-05", category = "89:passthru-sql")
  @Override
  public Result executeNativeParameterBatch(Session session, QueryStatement passthruQuery, RowSetNavigator batchValues) {
    // Returns null when the adapter has no prepared statement or when executeBatch returns null;
    // otherwise one update count per batched row.
    PassthruStatementAdapter pssa = (PassthruStatementAdapter) passthruQuery;
    Result result = null;
    try {
      int rows[] = null;
      if (pssa.preparedStatement != null) {
        if (pssa.preparedStatement.getParameterMetaData().getParameterCount() > 0) {
           // Consumes batchValues: two rows such as [1, 'a'] and [2, 'b'] make two addBatch calls,
           // each binding index 0 to parameter 1.
           while(batchValues.hasNext()){
             Object[] paramValues = batchValues.nextRow();
             for (int i = 0; i < paramValues.length; i++) {
               pssa.preparedStatement.setObject(i + 1, paramValues[i]);
             }
            pssa.preparedStatement.addBatch();
           }
        }
        // If the statement declares no parameters, the batch runs with nothing added.
        rows = pssa.preparedStatement.executeBatch();

        if (rows != null) {
          result = Result.newBatchedExecuteResponse(rows, null, null);
          return result;
          
        }
      } 
    } catch (SQLException e) {
      throw ExceptionFactory.createException(e.getMessage(), e.getSQLState(), e.getErrorCode());
    }
    return null;
  }

  /**
   * Maps a JDBC type to the internal type code. Derived classes can override
   * this method to provide specific type mapping. type and precision are
   * passed from the driver's metadata, such as <code>getColumnType()</code>
   * and <code>getPrecision()</code>.
   *
   * @param type      Type
   * @param precision Precision
   * @return The corresponding internal type code.
   */
  public int mapSqlType(int type, int precision) {
    // This base version ignores precision and maps the type code alone.
    return com.ellefen.sforce.phoenix.api.type.SqlType.toSqlType(type);
  }

  
  @Override
  public Result initializeNonResultSetDBMetaDataForPassthru(){
    // Unlike the other methods here, a SQLException comes back as an error result instead of being
    // thrown; on success there is one row with one cell holding the loaded DatabaseMetaInfo.
    Result result;
    try {
      DatabaseMetaInfo metaInfo = new DatabaseMetaInfo();
      metaInfo.load(this.connection.getMetaData());
        Object[] row = new Object[1];
        row[0] = metaInfo;
      RowSetNavigator nav = new RowSetNavigatorClient();
      nav.addRow(row);
      // Create the result set
      result = Result.newDataResult(nav);
      result.metaData = ResultMeta.DEFAULT_META;
    } catch (SQLException ex) {
      result = Result.newErrorResult(ex);
    }
    return result;
  }
  
}
