package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The engine's list (NodeList) under the name its callers use.
 */
public class ExprList extends NodeList {

    public ExprList() {
        super();
    }
}
