package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The engine's list (NodeList) under the name its callers use.
 */
public class StringList extends NodeList {

    public StringList() {
        super();
    }
}
