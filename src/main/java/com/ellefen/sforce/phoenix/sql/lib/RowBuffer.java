package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The engine's list (NodeList) used to buffer a session's row actions and
 * the columns a scan refers to.
 */
public class RowBuffer extends NodeList {

    public RowBuffer(int initialCapacity, boolean minimizeOnClear) {
        super(initialCapacity, minimizeOnClear);
    }
}
