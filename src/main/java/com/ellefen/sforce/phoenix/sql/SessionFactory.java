package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.rights.User;

import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Opens the engine databases and their sessions. A database is opened by the first session of its
 * key and kept while it has sessions; the last session to go releases it, when its connection asked
 * for the database to shut down then (property "shutdown").
 */
public final class SessionFactory
{
    private static final HashMap<String, Config> databases = new HashMap<String, Config>();
    private static final HashMap<Integer, Config> databasesById = new HashMap<Integer, Config>();
    private static final IdentityHashMap<Config, Integer> opening = new IdentityHashMap<Config, Integer>();
    private static int databaseIds;
    private static final AtomicLong sessionIds = new AtomicLong();

    private SessionFactory()
    {
    }

    /**
     * Opens a session of the database of the key, opening the database first if needed: its
     * schema map is read from (or written to) the store of the kind, and the session's adapter logs
     * in to the service.
     *
     * @param kind where the map is kept; a key "mem:name" keeps it in memory whatever the kind
     * @param key the database key: a path for files, a name otherwise
     * @param props the connection's engine properties
     * @param zoneSeconds the client's zone offset, for a connection that names no zone
     * @param ifExists true to refuse a database whose map does not exist yet (error 465)
     */
    public static Session newSession(PooledConnection kind, String key, DatabaseProperties props, int zoneSeconds,
            boolean ifExists)
    {
        String path = key;
        if (key.startsWith(PooledConnection.S_MEM.getPrefix()))
        {
            kind = PooledConnection.S_MEM;
            path = key.substring(PooledConnection.S_MEM.getPrefix().length());
        }
        Config database;
        synchronized (SessionFactory.class)
        {
            database = databases.get(kind.getPrefix() + path);
            if (database == null)
            {
                database = new Config(++databaseIds, kind, path, props);
                if (ifExists && !database.getFileAccess().exists(path + ".config"))
                {
                    database.close();
                    throw ErrorFactory.error(465, path);
                }
                databases.put(kind.getPrefix() + path, database);
                databasesById.put(Integer.valueOf(database.databaseId), database);
            }
            Integer pending = opening.get(database);
            opening.put(database, Integer.valueOf(pending == null ? 1 : pending.intValue() + 1));
        }
        try
        {
            AdapterContext io;
            synchronized (database)
            {
                if (database.metaRoot == null)
                    database.metaRoot = new MetaDatabase(props.getProperty("cloudadapter"), props.getProperty("database"), path);
                io = database.metaRoot.open(props, database);
                database.served.define(database.metaRoot.getMetaMap());
            }
            String userName = props.getProperty("clouduser", "");
            User user = new User(database, database.nameFactory.createUnqualified(userName, true, 11), false);
            String zone = props.getProperty("cloudclienttimezone");
            if (zone == null)
                zone = ZoneOffset.ofTotalSeconds(zoneSeconds).getId();
            Session session = new Session(database, user, true, database.readOnly, sessionIds.incrementAndGet(), zone, 0,
                    io, -1);
            database.sessionManager.addSession(session);
            endOpening(database);
            return session;
        }
        catch (java.sql.SQLException ex)
        {
            endOpening(database);
            releaseIfUnused(database);
            throw ServedStatement.toError(ex);
        }
        catch (RuntimeException ex)
        {
            endOpening(database);
            releaseIfUnused(database);
            throw ex;
        }
    }

    /**
     * The open session of the id in the database of the id, or null.
     */
    public static Session createSession(int databaseId, long sessionId)
    {
        Config database;
        synchronized (SessionFactory.class)
        {
            database = databasesById.get(Integer.valueOf(databaseId));
        }
        return database == null ? null : database.sessionManager.getSession(sessionId);
    }

    /**
     * A session went away: a database left without sessions is closed when its connections asked
     * for that; otherwise it stays open for the next session of its key.
     */
    public static void releaseEngine(Config database)
    {
        if (database.connectionProperties.getBooleanProperty("shutdown"))
            releaseIfUnused(database);
    }

    private static void releaseIfUnused(Config database)
    {
        synchronized (SessionFactory.class)
        {
            if (!database.sessionManager.isEmpty() || opening.containsKey(database))
                return;
            databases.values().remove(database);
            databasesById.remove(Integer.valueOf(database.databaseId));
        }
        database.close();
    }

    private static void endOpening(Config database)
    {
        synchronized (SessionFactory.class)
        {
            int n = opening.get(database).intValue() - 1;
            if (n == 0)
                opening.remove(database);
            else
                opening.put(database, Integer.valueOf(n));
        }
    }
}
