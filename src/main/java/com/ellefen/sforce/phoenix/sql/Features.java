package com.ellefen.sforce.phoenix.sql;

/**
 * Table kinds a database can hold, from where it keeps its files: cached tables need a file or
 * JDBC store, text tables need a directory of files. A memory database holds memory tables only.
 */
public class Features
{
    private final PooledConnection persistenceMode;

    Features(PooledConnection persistenceMode)
    {
        this.persistenceMode = persistenceMode;
    }

    public boolean supportsCachedTables()
    {
        return persistenceMode != PooledConnection.S_MEM;
    }

    public boolean supportsTextTables()
    {
        return persistenceMode == PooledConnection.S_FILE;
    }
}
