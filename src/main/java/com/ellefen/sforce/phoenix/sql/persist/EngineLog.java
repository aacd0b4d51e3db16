package com.ellefen.sforce.phoenix.sql.persist;

import com.ellefen.sforce.phoenix.sql.Command;
import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.IdentitySequence;
import com.ellefen.sforce.phoenix.sql.LogTimestamp;
import com.ellefen.sforce.phoenix.sql.PooledConnection;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.TxnEvent;
import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * The SQL log of a database. Its level is the property hsqldb.sqllog: 0 logs nothing, 1 logs
 * transaction ends, session commands and sequence changes, 2 adds every statement, 3 adds the
 * statements' parameter values. Logged lines go to the database's logger and are kept until a
 * checkpoint appends them to the map file "&lt;key&gt;.log" in the database's store.
 */
public class EngineLog
{
    /**
     * A checkpoint is due once this many characters of log wait to be written.
     */
    static final int CHECKPOINT_SIZE = 64 * 1024;

    private final Config database;
    private final int logLevel;
    private final StringBuilder pending = new StringBuilder();

    public EngineLog(Config database)
    {
        this.database = database;
        this.logLevel = database.connectionProperties.getIntegerProperty("hsqldb.sqllog", 0);
    }

    public int getLogLevel()
    {
        return logLevel;
    }

    public void logStatement(Session session, Command statement, Object[] parameters, Result result, int level)
    {
        if (logLevel < level)
            return;
        StringBuilder text = new StringBuilder(statement.toSql(session));
        if (logLevel >= 3 && parameters != null && parameters.length > 0)
            text.append(' ').append(Arrays.toString(parameters));
        if (result != null && result.isError())
            text.append(" -- error");
        write(session, text.toString());
    }

    public void logTransaction(Session session, TxnEvent event, String savepoint, Result result, int level)
    {
        if (logLevel < level)
            return;
        String text = event == TxnEvent.COMMIT ? "COMMIT" : "ROLLBACK";
        if (savepoint != null)
            text += " TO SAVEPOINT " + savepoint;
        write(session, text);
    }

    public void logCommand(Session session, String command)
    {
        if (logLevel > 0)
            write(session, command);
    }

    public void logSequence(Session session, IdentitySequence sequence)
    {
        if (logLevel > 0)
            write(session, "SEQUENCE " + sequence.getTableName() + ' ' + sequence.peek());
    }

    /**
     * Messages are always written to the database's logger, and kept like the SQL lines when
     * the log is on.
     */
    public void logMessage(String message)
    {
        database.logger.logp(Level.WARNING, database.logger.getName(), "EngineLog.logMessage", message);
        if (logLevel > 0)
            write(null, "-- " + message);
    }

    private void write(Session session, String text)
    {
        String line = LogTimestamp.now() + ' ' + (session == null ? "-" : String.valueOf(session.getSessionId())) + ' ' + text;
        if (database.logger.isLoggable(Level.FINE))
            database.logger.logp(Level.FINE, database.logger.getName(), "EngineLog.write", line);
        synchronized (pending)
        {
            pending.append(line).append('\n');
        }
    }

    public boolean isCheckpointDue()
    {
        synchronized (pending)
        {
            return pending.length() >= CHECKPOINT_SIZE;
        }
    }

    /**
     * Appends the waiting lines to the log file of the database. A read-only store keeps nothing:
     * the lines are dropped.
     */
    public void checkpoint()
    {
        String text;
        synchronized (pending)
        {
            text = pending.toString();
            pending.setLength(0);
        }
        if (text.length() == 0 || database.isFilesReadOnly())
            return;
        FileAccess files = database.getFileAccess();
        String name = database.getPath() + ".log";
        try
        {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            if (files.exists(name))
            {
                try (InputStream in = files.getInputStream(name))
                {
                    in.transferTo(content);
                }
            }
            content.write(text.getBytes(StandardCharsets.UTF_8));
            try (OutputStream out = files.openOutputStream(name, 0))
            {
                content.writeTo(out);
            }
        }
        catch (IOException ex)
        {
            database.logger.logp(Level.WARNING, database.logger.getName(), "EngineLog.checkpoint", name, ex);
        }
    }

    /**
     * Results too large for memory go to files beside the map; a memory or JDBC store has no
     * such directory.
     */
    public String getTempDirectoryPath()
    {
        if (database.getPersistenceMode() != PooledConnection.S_FILE)
            return null;
        return database.getPath() + ".tmp";
    }
}
