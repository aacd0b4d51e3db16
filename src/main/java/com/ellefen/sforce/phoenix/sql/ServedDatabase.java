package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.logging.Level;

/**
 * The served SQL database of an engine database: an in-memory database of the org.hsqldb
 * library that runs the sessions' SQL.
 *
 * Each table of the schema map is a global temporary table of it, under the map's schema and
 * table names: its definition is shared, its rows belong to each session. A statement that reads
 * a remote table has its rows loaded first (ServedStatement, RemoteTableLoader), and the
 * table's triggers hand every insert, update and delete to the session as a RemoteChange, which
 * goes to the service at commit; a row inserted without its key gets a placeholder key first
 * (ServedTrigger), as the service makes the key. The map's relationships are no foreign keys here (the rows
 * of a table are loaded on their own, and the served database runs the triggers only while it enforces its
 * keys): MetadataStatement answers them from the map.
 */
public class ServedDatabase
{
    private final Config database;
    private final String url;
    private Connection admin;
    /**
     * The remote table of each served table, by "SCHEMA.TABLE" of the map's names.
     */
    private final HashMap<String, MetaTable> tables = new HashMap<String, MetaTable>();
    /**
     * The remote table of each trigger, by trigger name.
     */
    private final HashMap<String, MetaTable> triggers = new HashMap<String, MetaTable>();
    private final HashSet<String> schemas = new HashSet<String>();

    ServedDatabase(Config database)
    {
        this.database = database;
        this.url = "jdbc:hsqldb:mem:" + database.getUniqueName().toLowerCase() + "_" + System.identityHashCode(database);
    }

    /**
     * A new connection of the served database for one session, not auto-committing: the
     * session's transaction manager commits it.
     */
    Connection connect(String schema) throws SQLException
    {
        Connection conn = DriverManager.getConnection(url, "SA", "");
        conn.setAutoCommit(false);
        boolean known;
        synchronized (this)
        {
            known = schema != null && schemas.contains(schema);
        }
        if (known)
        {
            try (Statement st = conn.createStatement())
            {
                st.execute("SET SCHEMA " + quote(schema));
            }
        }
        return conn;
    }

    private synchronized Connection admin() throws SQLException
    {
        if (admin == null)
        {
            admin = DriverManager.getConnection(url, "SA", "");
        }
        return admin;
    }

    static String quote(String name)
    {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    static String key(String schema, String table)
    {
        return schema + '.' + table;
    }

    /**
     * The remote table served under the schema and table name, or null for a table of the served
     * database's own (its system tables, tables a session created).
     */
    public synchronized MetaTable getRemoteTable(String schema, String table)
    {
        return tables.get(key(schema, table));
    }

    synchronized MetaTable getTriggerTable(String triggerName)
    {
        return triggers.get(triggerName);
    }

    /**
     * Creates the schemas and tables of the map that the served database does not have yet, with
     * their triggers. Runs when a session opens the database.
     */
    synchronized void define(DatabaseMetadata map) throws SQLException
    {
        if (map == null)
            return;
        try (Statement st = admin().createStatement())
        {
            for (int s = 0; s < map.getSchemaCount(); s++)
            {
                com.ellefen.sforce.phoenix.api.metadata.Schema schema = map.getSchema(s);
                String schemaName = schema.getName();
                if (schemas.add(schemaName))
                    st.execute("CREATE SCHEMA " + quote(schemaName) + " AUTHORIZATION DBA");
                database.schemaManager.addSchema(schemaName);
                for (MetaTable table : schema.getTables())
                {
                    String key = key(schemaName, table.getName());
                    if (tables.containsKey(key))
                        continue;
                    st.execute(createTableSql(schemaName, table));
                    tables.put(key, table);
                    String prefix = "PXT" + tables.size() + '_';
                    createTrigger(st, schemaName, table, prefix + 'B', "BEFORE INSERT");
                    createTrigger(st, schemaName, table, prefix + 'I', "AFTER INSERT");
                    createTrigger(st, schemaName, table, prefix + 'U', "AFTER UPDATE");
                    createTrigger(st, schemaName, table, prefix + 'D', "AFTER DELETE");
                }
            }
        }
        admin.commit();
    }

    private void createTrigger(Statement st, String schema, MetaTable table, String name, String event)
            throws SQLException
    {
        st.execute("CREATE TRIGGER " + quote(schema) + '.' + quote(name) + ' ' + event + " ON "
                + quote(schema) + '.' + quote(table.getName()) + " FOR EACH ROW CALL \""
                + ServedTrigger.class.getName() + '"');
        triggers.put(name, table);
    }

    static String createTableSql(String schema, MetaTable table)
    {
        StringBuilder sql = new StringBuilder("CREATE GLOBAL TEMPORARY TABLE ");
        sql.append(quote(schema)).append('.').append(quote(table.getName())).append(" (");
        ColumnMetadata[] columns = table.getColumns();
        for (int i = 0; i < columns.length; i++)
        {
            if (i > 0)
                sql.append(", ");
            sql.append(quote(columns[i].getName())).append(' ').append(columnType(columns[i]));
        }
        ColumnMetadata[] keys = table.getPrimaryKeyColumns();
        if (keys.length > 0)
        {
            sql.append(", PRIMARY KEY (");
            for (int i = 0; i < keys.length; i++)
                sql.append(i > 0 ? "," : "").append(quote(keys[i].getName()));
            sql.append(')');
        }
        return sql.append(") ON COMMIT PRESERVE ROWS").toString();
    }

    /**
     * The SQL type of a map column from its java.sql.Types code, size, precision and scale.
     */
    static String columnType(ColumnMetadata column)
    {
        int size = column.getSize() > 0 ? column.getSize() : column.getPrecision();
        switch (column.getSqlType())
        {
            case Types.CHAR:
            case Types.NCHAR:
                return "CHAR(" + (size > 0 ? size : 1) + ')';
            case Types.BIT:
            case Types.BOOLEAN:
                return "BOOLEAN";
            case Types.TINYINT:
                return "TINYINT";
            case Types.SMALLINT:
                return "SMALLINT";
            case Types.INTEGER:
                return "INTEGER";
            case Types.BIGINT:
                return "BIGINT";
            case Types.REAL:
                return "REAL";
            case Types.FLOAT:
            case Types.DOUBLE:
                return "DOUBLE";
            case Types.NUMERIC:
            case Types.DECIMAL:
            {
                int precision = column.getPrecision() > 0 ? column.getPrecision() : 128;
                int scale = Math.max(0, Math.min(column.getScale(), precision));
                return "DECIMAL(" + precision + ',' + scale + ')';
            }
            case Types.DATE:
                return "DATE";
            case Types.TIME:
                return "TIME";
            case Types.TIME_WITH_TIMEZONE:
                return "TIME WITH TIME ZONE";
            case Types.TIMESTAMP:
                return "TIMESTAMP";
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return "TIMESTAMP WITH TIME ZONE";
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                return "VARBINARY(" + (size > 0 ? size : 16 * 1024 * 1024) + ')';
            case Types.BLOB:
                return "BLOB";
            case Types.CLOB:
            case Types.NCLOB:
                return "CLOB";
            default:
                return "VARCHAR(" + (size > 0 ? size : 16 * 1024 * 1024) + ')';
        }
    }

    /**
     * Ends the served database with its engine database.
     */
    synchronized void shutdown()
    {
        try
        {
            try (Statement st = admin().createStatement())
            {
                st.execute("SHUTDOWN");
            }
        }
        catch (SQLException ex)
        {
            database.logger.log(Level.FINE, "shutdown of the served database: " + ex.getMessage());
        }
        admin = null;
        tables.clear();
        triggers.clear();
        schemas.clear();
    }
}
