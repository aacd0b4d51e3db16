package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The ordered map (ObjectList) under the name its callers use.
 */
public class ColumnDirectory extends ObjectList {

    public ColumnDirectory() {
        super();
    }
}
