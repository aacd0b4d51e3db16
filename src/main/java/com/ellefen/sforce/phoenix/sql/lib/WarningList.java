package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The queue (ListStack) that holds the warnings of a session or adapter
 * context.
 */
public class WarningList extends ListStack {

    public WarningList() {
        super();
    }
}
