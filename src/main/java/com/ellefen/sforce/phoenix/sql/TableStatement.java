package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.result.ResultMeta;

/**
 * A statement on one table of the engine, such as a bulk job: its table, the text it was compiled
 * from, and the metadata of the values it takes (its parameters, one per column it writes).
 */
public abstract class TableStatement extends Command
{
    /**
     * The statement type of an insert (HSQLDB's numbering) and the group of data changes.
     */
    static final int TYPE_INSERT = 50;
    static final int GROUP_DATA_CHANGE = 2004;

    Table table;
    ResultMeta resultMeta;
    String sql;

    TableStatement()
    {
        super(TYPE_INSERT, GROUP_DATA_CHANGE);
    }

    public Table getTable()
    {
        return table;
    }

    void setSql(String sql)
    {
        this.sql = sql;
    }

    /**
     * The metadata of the values the statement takes.
     */
    @Override
    public ResultMeta getUnknownMeta()
    {
        return resultMeta;
    }

    @Override
    public String toSql(Session session)
    {
        return sql;
    }
}
