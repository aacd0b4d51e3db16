package com.ellefen.sforce.phoenix.sql.lib;

/**
 * The int-valued map (IntValueHashMap) under the name the query classes use.
 */
public class IntMap extends IntValueHashMap {

    public IntMap() {
        super();
    }
}
