package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The ordered set (Library) that collects column references.
 */
public class ColumnList extends Library {

    public ColumnList() {
        super();
    }
}
