package com.ellefen.sforce.phoenix.sql.lib;

import java.util.HashMap;

/**
 * Map from keys to int values.
 */
public class IntValueHashMap extends HashMap<Object, Integer> {

    public IntValueHashMap() {
        super();
    }

    public IntValueHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * @return the value of the key, or defaultValue when it is not held
     */
    public int get(Object key, int defaultValue) {

        Integer value = get(key);

        return value == null ? defaultValue : value;
    }
}
