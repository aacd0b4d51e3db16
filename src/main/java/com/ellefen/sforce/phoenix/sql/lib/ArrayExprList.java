package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The expression list (ExprList) as the query classes create it.
 */
public class ArrayExprList extends ExprList {

    public ArrayExprList() {
        super();
    }
}
