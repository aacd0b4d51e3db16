/*
 * Holds one JDBC connection for an interactive shell and sends every result, message and
 * SQLException to the IsqlShell instead of throwing. User, password and auto-commit may be set
 * before connect, which reads them when it opens the connection. maxRows is fixed at connect and
 * applied to each statement. Commands that need a connection check connected(), which prints an
 * error and makes them do nothing when none is open. disconnect and resetConnection set the field
 * back to null.
 */
package com.ellefen.sforce.portal.impl.isql;

import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * The connection of the interactive shell: it connects through DriverManager with the user and password given at
 * the shell, runs its statements and shows their results and the catalog through the shell.
 */
class SqlSession implements AutoCloseable
{
    private final IsqlShell shell;

    /**
     * Null while not connected; every command tests this field.
     */
    private Connection connection;

    private String user;

    private String password;

    /**
     * Row limit applied to each statement; JDBC treats 0 as no limit.
     */
    private int maxRows;

    /** Auto-commit asked for before a connection was made; applied when it is. */
    private Boolean autoCommit;

    SqlSession(IsqlShell shell)
    {
        this.shell = shell;
    }

    void setUser(String user)
    {
        this.user = user;
    }

    void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Connects with the connection string connUrl; url is the driver's own prefix, which must be served by a
     * registered driver.
     */
    void connect(String url, String connUrl, int maxRows)
    {
        this.maxRows = maxRows;
        try {
            // Throws SQLException when no registered driver accepts url, so no connection is
            // attempted and the error is printed instead.
            DriverManager.getDriver(url);
            final Properties info = new Properties();
            // Properties rejects null values, so only the credentials that were set are passed.
            if (user != null) {
                info.setProperty("user", user);
            }
            if (password != null) {
                info.setProperty("password", password);
            }
            // If this throws, connection keeps the value it had before the call.
            connection = DriverManager.getConnection(connUrl, info);
            // A null autoCommit leaves the driver's default in place.
            if (autoCommit != null) {
                connection.setAutoCommit(autoCommit);
            }
            shell.printMessage("Connected", true);
        } catch (SQLException e) {
            shell.printException(e, false);
        }
    }

    void resetConnection()
    {
        StringUtil.closeQuietly(connection);
        // With the field null, later commands report that there is no connection.
        connection = null;
    }

    void disconnect()
    {
        if (connection == null) {
            shell.printError("Not connected", true);
            return;
        }
        resetConnection();
        shell.printMessage("Disconnected", true);
    }

    /**
     * Prints the error as a side effect, so callers just return when this is false.
     */
    private boolean connected()
    {
        if (connection == null) {
            shell.printError("Not connected; use CONNECT", true);
        }
        return connection != null;
    }

    /**
     * Runs a statement and shows its result rows (when show is set) or its update count.
     * @return whether the statement ran
     */
    boolean execute(String sql, boolean show)
    {
        if (!connected()) {
            return false;
        }
        try (Statement statement = connection.createStatement()) {
            // Read on every statement, but only connect changes maxRows.
            statement.setMaxRows(maxRows);
            // true means the first result is a ResultSet. try-with-resources closes it even when
            // show is false, in which case its rows are never read.
            if (statement.execute(sql)) {
                try (ResultSet rs = statement.getResultSet()) {
                    if (show) {
                        shell.printTable(rs);
                    }
                }
            } else {
                // Example: an UPDATE that touches 3 rows prints "3 row(s) affected".
                shell.printMessage(statement.getUpdateCount() + " row(s) affected", true);
            }
            return true;
        } catch (SQLException e) {
            shell.printException(e, false);
            return false;
        }
    }

    void setAutoCommit(String onOff)
    {
        try {
            if (onOff == null) {
                // With no argument the state is only shown. It comes from the open connection, or
                // else from the remembered choice; with no choice it shows ON, the JDBC default
                // for new connections.
                boolean on = connection != null ? connection.getAutoCommit() : autoCommit == null || autoCommit;
                shell.printMessage("AUTOCOMMIT " + (on ? "ON" : "OFF"), true);
                return;
            }
            if (!onOff.equalsIgnoreCase("ON") && !onOff.equalsIgnoreCase("OFF")) {
                shell.printError("AUTOCOMMIT takes ON or OFF", true);
                return;
            }
            // Remembered even without a connection, so the next connect applies it.
            autoCommit = onOff.equalsIgnoreCase("ON");
            if (connection != null) {
                connection.setAutoCommit(autoCommit);
            }
            shell.printMessage("AUTOCOMMIT " + onOff.toUpperCase(), true);
        } catch (SQLException e) {
            shell.printException(e, false);
        }
    }

    void commit()
    {
        if (!connected()) {
            return;
        }
        try {
            connection.commit();
            shell.printMessage("Committed", true);
        } catch (SQLException e) {
            shell.printException(e, false);
        }
    }

    void rollback()
    {
        if (!connected()) {
            return;
        }
        try {
            connection.rollback();
            shell.printMessage("Rolled back", true);
        } catch (SQLException e) {
            shell.printException(e, false);
        }
    }

    void showSchemas(String schema)
    {
        if (!connected()) {
            return;
        }
        // A null catalog leaves catalogs out of the search; schema is passed on as a pattern.
        try (ResultSet rs = connection.getMetaData().getSchemas(null, schema)) {
            shell.printRecords(rs);
        } catch (SQLException e) {
            shell.printException(e, false);
        }
    }

    void showTables(String schema, String table)
    {
        if (!connected()) {
            return;
        }
        // A single name is a table of any schema.
        if (table == null && schema != null) {
            table = schema;
            schema = null;
        }
        // The null types array asks for tables of every type.
        try (ResultSet rs = connection.getMetaData().getTables(null, schema, table, null)) {
            shell.printRecords(rs);
        } catch (SQLException e) {
            shell.printException(e, false);
        }
    }

    void showColumns(String schema, String table, String column)
    {
        if (!connected()) {
            return;
        }
        try (ResultSet rs = connection.getMetaData().getColumns(null, schema, table, column)) {
            shell.printRecords(rs);
        } catch (SQLException e) {
            shell.printException(e, false);
        }
    }

    @Override
    public void close() throws SQLException
    {
        // Unlike resetConnection, an error from close propagates, and in that case the field stays
        // set.
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }
}
