/*
 * Answers portal schema requests with a JSON string. getJSONResponse reads the user, connection
 * URL, schema and entity names from the request parameters and opens a connection. It then runs
 * the requested action, either through PortalConfigLoader or through loadEntityDetails. Failures
 * to connect or to run the action are reported under an "error" key instead of being thrown.
 * loadEntityDetails turns each row of a column-metadata query into one JSON object, and
 * putColumnValue expands the primary-key and UIMETA columns. One QueuedLogger per handler is
 * shared by all calls, so logging is done inside a lock on it.
 */
package com.ellefen.sforce.phoenix.portal;

import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.portal.api.SchemaHandlerAPI;
import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONException;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.jdbcx.base.BaseDataSource;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.portal.impl.config.ConnectionFactory;
import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SchemaMetadataHandler implements SchemaHandlerAPI {
    private final LoggerAPI logger;
    private final String driverName;
    /**
     * Column info is left-joined to index info, so PK_COLUMN_NAME is null for columns with no
     * index entry. POSITION(TABLE_NAME IN ?) > 0 keeps any table whose name occurs anywhere in the
     * second parameter. For example, "ORDERS,ITEMS" matches ORDERS and ITEMS, and also a table
     * named ITEM or ORDER. Rows are sorted on the key column name in descending order.
     */
    final static String columnMetadataQuery = "SELECT TABLE_NAME,COLUMN_NAME,TYPE_NAME AS DATA_TYPE,COLUMN_SIZE AS SIZE,DECIMAL_DIGITS AS SCALE,"
            + "SYSTEM_INDEXINFO.COLUMN_NAME AS PK_COLUMN_NAME,UIMETA"
            + " FROM INFORMATION_SCHEMA.SYSTEM_COLUMNS_INTERNAL"
            + " LEFT JOIN INFORMATION_SCHEMA.SYSTEM_INDEXINFO"
            + " ON (SYSTEM_COLUMNS_INTERNAL.TABLE_NAME = SYSTEM_INDEXINFO.TABLE_NAME"
            + " AND SYSTEM_COLUMNS_INTERNAL.COLUMN_NAME = SYSTEM_INDEXINFO.COLUMN_NAME)"
            + " WHERE TABLE_SCHEM = ?"
            + " AND POSITION(TABLE_NAME IN ?) > 0"
            + " ORDER BY PK_COLUMN_NAME DESC";

    /**
     * The driver name comes from the driver's toString through DriverNames.extractName with the
     * "Driver" marker. It later serves as the default schema when the request names none.
     */
    public SchemaMetadataHandler(CloudDriver driver) {
        this.driverName = DriverNames.extractName(driver.toString(), "Driver");
        final Logger javaLogger = Logger.getLogger("datadirect.cloud.adapter." + driver.getClass().getSimpleName());
        this.logger = new QueuedLogger(javaLogger);
    }

    @Override
    public String getJSONResponse(Map<String, String> params, String action) throws IOException {
        // "dv" holds the connection URL that extra options are appended to. "us" is the user
        // passed to the connection factory.
        final String user = params.get("us");
        String url = params.get("dv");
        String schema = params.get("schema");
        String entityNames = params.get("entityNames");
        Connection con = null;
        if(StringUtil.isEmpty(schema)) {
            // An empty or missing schema falls back to the upper-cased driver name.
            schema = driverName.toUpperCase();
        }
        JSONObject json = new JSONObject();
        try {
            url += ";RecordRESTEvents=true;CreateMap=ForceNew;";
            con = ConnectionFactory.openConnection(url, user, params, true);
            // The isolation level is changed only when the data source's subprotocol prefix is not
            // "datadirect".
            if(!"datadirect".equalsIgnoreCase(BaseDataSource.getSubProtocolPrefix()))
                con.setTransactionIsolation(2112);
        } catch (Exception e) {
            // On a connection failure, con is set back to null after a quiet close, so the action
            // switch is skipped and the response carries only the error.
            json.put("error", e.getMessage());
            if (con != null) {
                StringUtil.closeQuietly(con);
            }
            con = null;
        }
        if(con != null) {
            try {
                // An action that matches no case leaves the JSON object empty, so the reply is
                // "{}".
                switch (action) {
                    case "SAMPLE":
                        PortalConfigLoader.addRestContent(con, json);
                        PortalConfigLoader.addEntityList(con, json, schema);
                        break;
                    case "ENTITYDETAILS":
                        loadEntityDetails(con, schema, entityNames, json);
                        break;
                    case "ENTITYRELATIONS":
                        PortalConfigLoader.addEntityTree(con, json, schema);
                        break;
                }
            } catch (Exception e) {
                json.put("error", e.getMessage());
                // The logger is one instance per handler, and a message is built across several
                // chained calls. The lock keeps concurrent requests from interleaving their parts.
                synchronized (logger) {
                	logger.startLogMessage()
                    .addLogPair("status", "fail")
                    .addException(e, true)
                    .log(Level.SEVERE, this.getClass().getName());
                }
            } finally {
                // The connection is closed whether the action succeeded or failed.
                StringUtil.closeQuietly(con);
            }
        }
        return json.toString();
    }
	void loadEntityDetails(
			Connection con, 
			String schema, 
			String entityNames, 
			JSONObject json) throws SQLException, JSONException {
        // entityNames must be non-null, since replaceAll is called on it. Stripping all whitespace
        // turns "A, B" into "A,B" before it is used as the POSITION search string.
        try(PreparedStatement pstmt = con.prepareStatement(columnMetadataQuery)) {
			pstmt.setString(1, schema);
			pstmt.setString(2, entityNames.replaceAll("\\s",""));
			try(ResultSet rs = pstmt.executeQuery()) {
				JSONArray details = new JSONArray();
				// The array is attached before any row is read, so a query with no rows still
				// yields an empty "details" array.
				json.put("details", details);
				while (rs.next()) {
					ResultSetMetaData meta = rs.getMetaData();
					int columnCount = meta.getColumnCount();
					JSONObject detail = new JSONObject();
					details.put(detail);
					for (int i = 1; i <= columnCount; i++) {
						String key = meta.getColumnLabel(i);
						// Only these two labels get special handling. Every other column, such as
						// DATA_TYPE, SIZE or SCALE, is copied as a string under its label.
						if(key.equals("PK_COLUMN_NAME") || key.equals("UIMETA")) {
							putColumnValue(rs, key, detail);
						} else {
							detail.put(key, rs.getString(key));
						}
					}
				}
			}
		}
	}

	/**
	 * For PK_COLUMN_NAME it stores the value and sets isPrimarykey to true exactly when that value
	 * is non-null. For UIMETA the text is parsed as a JSON object and each of its keys is copied
	 * into detail, where it can overwrite an earlier column with the same name.
	 */
	static void putColumnValue(ResultSet rs, String key, JSONObject detail) throws JSONException, SQLException {
		if(key.equals("PK_COLUMN_NAME")) {
			detail.put(key, rs.getString(key));	
			detail.put("isPrimarykey", rs.getString(key) != null);
		} else {
			String uiData = rs.getString(key);
			JSONObject uiDataJson = new JSONObject(uiData);
			Iterator<?> keys = uiDataJson.keySet().iterator();
			while(keys.hasNext()) {
				String k = (String)keys.next();
				detail.put(k, uiDataJson.get(k));
			}
		}
	}
}
