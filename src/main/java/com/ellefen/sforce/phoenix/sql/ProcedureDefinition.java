package com.ellefen.sforce.phoenix.sql;

/**
 * The query a derived table or a cursor is defined by. Of it the engine uses the base table whose
 * rows the query's rows come from, and the columns of that table it selects.
 */
public abstract class ProcedureDefinition {

    public abstract Table getBaseTable();

    /**
     * For each selected column, its position in the base table.
     */
    public abstract int[] getBaseColumnMap();
}
