package com.ellefen.sforce.phoenix.sql;

/**
 * Where an engine database keeps its map files: in files under a directory, in memory only, or
 * as rows of the table CloudDB_File in a JDBC database (the persistence info of the connection).
 */
public enum PooledConnection
{
    S_FILE("file:"),
    S_MEM("mem:"),
    S_JDBC("jdbc:");

    private final String prefix;

    PooledConnection(String prefix)
    {
        this.prefix = prefix;
    }

    /**
     * The URL prefix of the kind, as in "file:" + path.
     */
    public String getPrefix()
    {
        return prefix;
    }
}
