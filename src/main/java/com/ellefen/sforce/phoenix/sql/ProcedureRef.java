package com.ellefen.sforce.phoenix.sql;

/**
 * A query statement, as a row of its result is updated through it: the target tells the query's
 * base table and the columns of it the result holds; null when the rows cannot be updated.
 */
public abstract class ProcedureRef extends Command
{
    public ProcedureDefinition target;

    ProcedureRef(int type, int group)
    {
        super(type, group);
    }
}
