/*
 * Runs one SQL statement on a new connection and returns its outcome as JSON. handle picks a
 * default query when none is given, opens the connection through ConnectionFactory and passes it
 * to runQuery. runQuery fills one shared JSON object with rows, column names and types, or with an
 * update count. If an ENTITY column is found, addRestEventInfo adds the REST event stored for the
 * same SQL text. Failures go into the "error" key instead of being thrown.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.jdbcx.base.BaseDataSource;
import com.ellefen.sforce.portal.impl.util.HttpResponse;
import com.ellefen.sforce.portal.impl.util.StringUtil;
import com.ellefen.sforce.portal.impl.show.ColumnTypeNames;
import com.ellefen.sforce.util.annotation.ApiInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

public class ConnectHandler {

  private final CloudDriver driver;
  private final Caller caller;

  /**
   * Default query: the schema and name of each table outside the two system schemas, except
   * _CONFIGURATION, sorted by schema and then by name.
   */
  private static final String TABLES_QUERY = "SELECT t.TABLE_SCHEM,t.TABLE_NAME FROM " + "INFORMATION_SCHEMA.SYSTEM_TABLES t WHERE t.TABLE_SCHEM NOT IN ('INFORMATION_SCHEMA', 'SYSTEM_LOBS') "
      + "AND t.TABLE_NAME <> '_CONFIGURATION' ORDER BY 1,2";
  static final String REST_EVENT_QUERY = "SELECT TOP 1 ENTITY,MIME FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS WHERE SQL = ?";
  private static final String ENTITY_COLUMN_QUERY = "SELECT t.COLUMN_NAME FROM INFORMATION_SCHEMA.SYSTEM_COLUMNS t "
      + "WHERE t.TABLE_SCHEM = 'INFORMATION_SCHEMA' AND t.TABLE_NAME = 'SYSTEM_REST_EVENTS' AND t.COLUMN_NAME='ENTITY'";

  ConnectHandler(CloudDriver driver, Caller caller) {
    this.driver = driver;
    this.caller = caller;
  }

  // Handles POST /connect: opens a connection, runs the given query and returns the results as JSON.
  public HttpResponse handle(Map<String,String> params) {
    // The "us" value is passed on as the user name and "dv" as the connection URL. An empty "us"
    // makes ConnectionFactory connect with the URL alone.
    String compVersion = params.get("us");
    String connVersion = params.get("dv");

    // Limit on rows returned; defaults to 100.
    Integer rowLimit = parseIntParam(params, "top", 100);
    String query = params.get("sql");
    if (StringUtil.isEmpty(query))
    {
      query = driver.getUITestConnectQuery();
      if (StringUtil.isEmpty(query)) {
        query = TABLES_QUERY;
      }
    }
    JSONObject json = new JSONObject();
    json.put("connection", connVersion);
    json.put("sql", query);
    Connection c = null;
    try {
      // false marks a first attempt, so one retry is allowed. If opening fails, the JSON holds
      // only connection, sql and error.
      c = ConnectionFactory.openConnection(connVersion, compVersion, params, false);
    }
    catch (Exception e) { json.put("error", e.getMessage()); }
    if (c != null) {
      try {
        if (!"datadirect".equalsIgnoreCase(BaseDataSource.getSubProtocolPrefix())) { 
          // driver-specific isolation level value
          c.setTransactionIsolation(2112);
        }
        runQuery(c, query, rowLimit, json);

        // add REST event information if the ENTITY column is present
        if (hasEntityColumn(c)) {
          addRestEventInfo(c, query, json);
        }
      }
      catch (Exception e) {
        json.put("error", e.getMessage());
      }
      finally {
        // Runs after success or failure, so the connection opened above is handed to
        // StringUtil.close in every case.
        StringUtil.close(c);
      }
    }
    // The status is 200 even when connecting or querying failed, so clients must check for the
    // error key.
    return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendJson(json);
  }




  
  /**
   * The rows array is attached before execution, so a statement that fails still leaves an empty
   * rows entry. A result set adds parallel names (column labels) and types arrays, and each row as
   * an array of getString values. Any other statement adds an information message with the update
   * count instead.
   */
  @ApiInfo(summary="2021-05-01",author="devuser",category="89:portal-sql-injection")
  private void runQuery(Connection c, String query, Integer rowLimit, JSONObject json) throws SQLException
  {
    JSONArray value = new JSONArray();
    json.put("rows",value);

    String limitedQuery = "SELECT * FROM NULL";
    if (rowLimit >= 0) {
      limitedQuery = query;
    }

    try (    Statement s = c.createStatement();)
    {
      boolean isResultSet = s.execute(limitedQuery);
      if(isResultSet) {
        try (
          ResultSet rs = s.getResultSet();) {
            JSONArray names = new JSONArray();
            JSONArray types = new JSONArray();
            json.put("names",names);
            json.put("types",types);
            int cols = rs.getMetaData().getColumnCount();
            for (int i=1; i<=cols; i++) {
              names.put(rs.getMetaData().getColumnLabel(i));
              types.put(ColumnTypeNames.typeName(rs.getMetaData(),i));
            }
            
            int rows=0;
            // rows++ is compared before it increments, so at most rowLimit rows are kept. With
            // rowLimit 2, the first two rows pass at 0 and 1; the third rs.next() succeeds, but
            // 2<2 stops the loop.
            while (rs.next() && rows++<rowLimit) {
              JSONArray arr = new JSONArray();
              value.put(arr);
              for (int i=1; i<=cols; i++) {
                arr.put(rs.getString(i));
              }
            }
          }
      } else {
        int rowCount = s.getUpdateCount();
        json.put("information", String.format("Statement executed successfully. The number of affected rows was %d.", rowCount));    
      }
    }
  }

  /**
   * Only the first matching event is used, and no match leaves json unchanged. SQLExceptions reach
   * handle, which records them as error.
   */
  private void addRestEventInfo(Connection connection, String query, JSONObject json) throws SQLException {

    try (PreparedStatement prepQuery = connection.prepareStatement(REST_EVENT_QUERY);)
    {
      prepQuery.setString(1, query);
      try (ResultSet rs = prepQuery.executeQuery();) {
        if (rs.next()) {
          json.put("entityResponse", rs.getString("ENTITY"));
          json.put("responseType", rs.getString("MIME"));
        } 
      }
    } 
  }

  /**
   * Any SQLException yields false, so the REST lookup is skipped rather than failing the request.
   */
  private boolean hasEntityColumn(Connection connection) {
    try (PreparedStatement prepEntity = connection.prepareStatement(ENTITY_COLUMN_QUERY);)
    {
      try (ResultSet rs = prepEntity.executeQuery();) {
        return rs.next();
      } 
    } catch (SQLException e) {
        return false;
    }
  }

  // Collects the digits of the parameter; returns the default if there are none or the value is not positive.
  private int parseIntParam(Map<String,String> params, String key, int defaultVal) {
    String value = params.get(key);
    if (value == null) return defaultVal;
    Integer num = null;
    // Digits are taken wherever they occur: "1a2" gives 12 and "-5" gives 5. "0", "" or "abc" give
    // the default, so the result is always above zero.
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      if (ch >= '0' && ch <= '9') {
        num = (num == null) ? 0 : num * 10;
        num += (ch - '0');
      }
    }
    return (num != null && num > 0) ? num : defaultVal;
  }

}
