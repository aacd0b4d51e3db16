package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The ordered map (ObjectList) under the name its callers use.
 */
public class ColumnMap extends ObjectList {

    public ColumnMap() {
        super();
    }
}
