package com.ellefen.sforce.phoenix.sql.dbinfo;

import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.RequestTrace;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.MetadataStatement;
import com.ellefen.sforce.phoenix.sql.Session;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The engine's own system tables: those of systemTableNames that the code queries and the served database does not
 * have (SYSTEM_TIMING, SYSTEM_REST_EVENTS, SYSTEM_REMOTE_SESSIONS, SYSTEM_TABLES_INTERNAL, SYSTEM_COLUMNS_INTERNAL),
 * SYSTEM_TABLES with the NORMALIZATION_TYPE of the map's tables, SYSTEM_CROSSREFERENCE with the keys of the map's
 * relationships (the served database declares none between remote tables: MetadataStatement), and the stored
 * configuration _CONFIGURATION.
 *
 * The served database keeps INFORMATION_SCHEMA to itself, so each is a local temporary table of the session's served
 * connection (schema SESSION: its rows are the session's own and no system table lists it). A statement that names
 * one has the name mapped to it (mapNames), and before the statement runs the table is filled (fill) from what the
 * engine keeps: the session's timing counters, the REST events and call counters of its adapters, the schema map's
 * tables and columns, and the map's configuration file.
 */
public class DatabaseInfo extends DatabaseInfoBase {

   private static final String TEXT = "VARCHAR(16777216)";
   private static final String NAME = "VARCHAR(256)";

   /**
    * A string literal, which is skipped, or a name of one of the tables: INFORMATION_SCHEMA.name (group 1), or
    * _CONFIGURATION as the code names it, without a schema (group 2).
    */
   private static final Pattern NAMES = Pattern.compile("'(?:[^']|'')*'|(?<![\\w$\".])(?:\"?INFORMATION_SCHEMA\"?\\s*\\.\\s*"
         + "\"?(SYSTEM_TIMING|SYSTEM_REST_EVENTS|SYSTEM_REMOTE_SESSIONS|SYSTEM_TABLES_INTERNAL|SYSTEM_COLUMNS_INTERNAL"
         + "|SYSTEM_TABLES|SYSTEM_CROSSREFERENCE)|\"?(_CONFIGURATION))\"?(?![\\w$])", Pattern.CASE_INSENSITIVE);

   DatabaseInfo(Config config) {
      super(config);
   }

   /**
    * The statement with the names of the engine's own tables mapped to the session's tables, which are declared on its
    * served connection. The tables go into the list in the order fill fills them.
    */
   public String mapNames(Session session, String sql, List<String> tables) throws SQLException {
      Matcher m = NAMES.matcher(sql);
      StringBuilder served = new StringBuilder();
      while (m.find()) {
         String name = m.group(1) != null ? m.group(1) : m.group(2);
         if (name == null)
            continue;
         name = name.toUpperCase();
         // SYSTEM_TABLES takes the NORMALIZATION_TYPE of SYSTEM_TABLES_INTERNAL, so that one is filled first.
         if (name.equals("SYSTEM_TABLES") && !tables.contains("SYSTEM_TABLES_INTERNAL"))
            tables.add("SYSTEM_TABLES_INTERNAL");
         if (!tables.contains(name))
            tables.add(name);
         m.appendReplacement(served, Matcher.quoteReplacement("SESSION.\"" + name + '"'));
      }
      m.appendTail(served);
      if (!tables.isEmpty())
         declare(session.cursorManager.getServedConnection(), tables);
      return served.toString();
   }

   /**
    * Declares the tables the connection does not have yet (a new served connection has none).
    */
   private static void declare(Connection conn, List<String> tables) throws SQLException {
      org.hsqldb.SessionContext context =
            ((org.hsqldb.Session) ((org.hsqldb.jdbc.JDBCConnection) conn).getSession()).sessionContext;
      try (Statement st = conn.createStatement()) {
         for (String name : tables) {
            if (context.findSessionTable(name) == null)
               st.execute("DECLARE LOCAL TEMPORARY TABLE \"" + name + "\" " + definition(name));
         }
      }
   }

   private static String definition(String name) {
      switch (lookupSystemTableIndex(name)) {
         case systemTimingIndex:
            return "(SLOT INTEGER, NANOS BIGINT)";
         case systemRestEventsIndex:
            // The columns of RequestTrace.toRow.
            return "(SEQUENCE INTEGER, SQL " + TEXT + ", METHOD " + NAME + ", URI " + TEXT + ", SKIP INTEGER, TAKE INTEGER,"
                  + " COLUMNS INTEGER, ROWS INTEGER, BYTES BIGINT, DURATION INTEGER, STATUS INTEGER, FORMAT " + NAME
                  + ", MIME " + NAME + ", ERROR " + TEXT + ", REQUEST_LENGTH BIGINT, START_FETCH BIGINT, FINISH_FETCH BIGINT,"
                  + " THREAD " + NAME + ", CACHE BOOLEAN, START_PARSE BIGINT, FINISH_PARSE BIGINT, ENTITY " + TEXT + ")";
         case systemRemoteSessionsIndex:
            return "(SESSION_ID BIGINT, WS_CALL_COUNT INTEGER, WS_AGGREGATE_CALL_COUNT INTEGER, REST_AGGREGATE_CALL_COUNT"
                  + " INTEGER, WS_FETCH_COUNT BIGINT, WS_ORDER_BY_COUNT INTEGER, WS_SKIP_COUNT INTEGER, WS_LIMIT_COUNT INTEGER)";
         case systemTablesInternalIndex:
            return "(TABLE_SCHEM " + NAME + ", TABLE_NAME " + NAME + ", NORMALIZATION_TYPE " + NAME + ", UIMETA " + TEXT + ")";
         case systemColumnsInternalIndex:
            return "(TABLE_SCHEM " + NAME + ", TABLE_NAME " + NAME + ", COLUMN_NAME " + NAME + ", TYPE_NAME " + NAME
                  + ", COLUMN_SIZE INTEGER, DECIMAL_DIGITS INTEGER, ORDINAL_POSITION INTEGER, UIMETA " + TEXT
                  + ", PRIMARY KEY (TABLE_SCHEM, TABLE_NAME, COLUMN_NAME))";
         case systemCrossReferenceIndex:
            return "AS (SELECT * FROM INFORMATION_SCHEMA.SYSTEM_CROSSREFERENCE) WITH NO DATA";
         case systemTablesIndex:
            return "AS (SELECT T.*, CAST(NULL AS " + NAME + ") AS NORMALIZATION_TYPE FROM INFORMATION_SCHEMA.SYSTEM_TABLES T)"
                  + " WITH NO DATA";
         default:
            return "(CONTENT " + TEXT + ")";
      }
   }

   /**
    * Fills the tables of a statement, in their order, with what the engine has now.
    */
   public void fill(Session session, List<String> tables) throws SQLException {
      if (tables.isEmpty())
         return;
      Connection conn = session.cursorManager.getServedConnection();
      declare(conn, tables);
      AdapterContext adapters = session.getIoManager();
      DatabaseMetadata map = session.getCurrentIo().getMetaMap();
      try (Statement st = conn.createStatement()) {
         for (String name : tables) {
            st.execute("DELETE FROM SESSION.\"" + name + '"');
            ArrayList<Object[]> rows = new ArrayList<Object[]>();
            switch (lookupSystemTableIndex(name)) {
               case systemTimingIndex:
                  // Slot 0: CPU time of the threads that parse results, 1: of the read-ahead fetches (Session.addStat).
                  for (int i = 0; i < session.addStat(-1, 0); i++)
                     rows.add(new Object[] { i, session.addStat(i, 0) });
                  break;
               case systemRestEventsIndex:
                  for (int a = 0; a < adapters.getTableCount(); a++) {
                     List<RequestTrace> events = adapters.getTable(a) instanceof AbstractRestSession
                           ? ((AbstractRestSession) adapters.getTable(a)).getRestEvents() : null;
                     if (events == null)
                        continue;
                     synchronized (events) {
                        for (RequestTrace event : events) {
                           Object[] row = new Object[22];
                           event.toRow(rows.size(), row);
                           rows.add(row);
                        }
                     }
                  }
                  break;
               case systemRemoteSessionsIndex:
                  for (int a = 0; a < adapters.getTableCount(); a++) {
                     BaseDataAdapter io = adapters.getTable(a);
                     rows.add(new Object[] { session.getSessionId(), io.getWebServiceCallCount(),
                           io.getTotalWebServiceCallCount(), io.getTotalRestCallCount(), io.getWebServiceFetchCount(),
                           io.getWebServiceOrderByCount(), io.getWebServiceSkipCount(), io.getWebServiceLimitCount() });
                  }
                  break;
               case systemTablesInternalIndex:
               case systemColumnsInternalIndex:
                  for (int s = 0; map != null && s < map.getSchemaCount(); s++) {
                     Schema schema = map.getSchema(s);
                     for (MetaTable table : schema.getTables()) {
                        if (name.equals("SYSTEM_TABLES_INTERNAL")) {
                           rows.add(new Object[] { schema.getName(), table.getName(),
                                 table.getSource() == null || table.getScope() == null ? null : table.getScope().name(),
                                 uiMeta(table.getMetaPath(), true) });
                           continue;
                        }
                        for (ColumnMetadata column : table.getColumns())
                           rows.add(new Object[] { schema.getName(), table.getName(), column.getName(), null, null, null,
                                 null, uiMeta(column.getMetaPath(), false) });
                     }
                  }
                  break;
               case systemTablesIndex:
                  st.execute("INSERT INTO SESSION.\"SYSTEM_TABLES\" SELECT T.*, I.NORMALIZATION_TYPE FROM"
                        + " INFORMATION_SCHEMA.SYSTEM_TABLES T LEFT JOIN SESSION.\"SYSTEM_TABLES_INTERNAL\" I"
                        + " ON I.TABLE_SCHEM = T.TABLE_SCHEM AND I.TABLE_NAME = T.TABLE_NAME");
                  break;
               case systemCrossReferenceIndex:
                  st.execute("INSERT INTO SESSION.\"SYSTEM_CROSSREFERENCE\" SELECT * FROM"
                        + " INFORMATION_SCHEMA.SYSTEM_CROSSREFERENCE");
                  List<Object> keys = MetadataStatement.keyValues(session, conn.getCatalog(), null, null, null, null);
                  for (int i = 0; i < keys.size(); i += 14)
                     rows.add(keys.subList(i, i + 14).toArray());
                  break;
               default:
                  String file = connection.metaRoot == null ? null : connection.metaRoot.getConfigFileName();
                  if (file != null && connection.getFileAccess().exists(file)) {
                     try (InputStream in = connection.getFileAccess().getInputStream(file)) {
                        rows.add(new Object[] { new String(in.readAllBytes(), StandardCharsets.UTF_8) });
                     } catch (java.io.IOException ex) {
                        throw new SQLException(ex.getMessage(), ex);
                     }
                  }
                  break;
            }
            insert(conn, name, rows);
         }
         // The types of the columns as the served database has them.
         if (tables.contains("SYSTEM_COLUMNS_INTERNAL"))
            st.execute("MERGE INTO SESSION.\"SYSTEM_COLUMNS_INTERNAL\" I USING INFORMATION_SCHEMA.SYSTEM_COLUMNS C"
                  + " ON I.TABLE_SCHEM = C.TABLE_SCHEM AND I.TABLE_NAME = C.TABLE_NAME AND I.COLUMN_NAME = C.COLUMN_NAME"
                  + " WHEN MATCHED THEN UPDATE SET TYPE_NAME = C.TYPE_NAME, COLUMN_SIZE = C.COLUMN_SIZE,"
                  + " DECIMAL_DIGITS = C.DECIMAL_DIGITS, ORDINAL_POSITION = C.ORDINAL_POSITION");
      }
   }

   private static void insert(Connection conn, String name, List<Object[]> rows) throws SQLException {
      if (rows.isEmpty())
         return;
      StringBuilder sql = new StringBuilder("INSERT INTO SESSION.\"").append(name).append("\" VALUES (");
      for (int i = 0; i < rows.get(0).length; i++)
         sql.append(i > 0 ? ",?" : "?");
      try (PreparedStatement ps = conn.prepareStatement(sql.append(')').toString())) {
         for (Object[] row : rows) {
            for (int i = 0; i < row.length; i++)
               ps.setObject(i + 1, row[i]);
            ps.addBatch();
         }
         ps.executeBatch();
      }
   }

   /**
    * The UI metadata of a map element with a path in the service's data: its metaPath; a table also has its list of
    * REST paths, which the map of this service does not have. Null without a path.
    */
   private static String uiMeta(MetaPath path, boolean table) {
      if (path == null)
         return null;
      JSONObject meta = new JSONObject().put("metaPath", path.toRawString());
      return (table ? meta.put("paths", new JSONArray()) : meta).toString();
   }
}
