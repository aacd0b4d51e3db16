package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The ordered int set (KeyColumnSet) under the name the query classes use for
 * the kinds of expressions they collect.
 */
public class ColumnMapping extends KeyColumnSet {

    public ColumnMapping() {
        super();
    }
}
