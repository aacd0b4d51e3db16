package com.ellefen.sforce.phoenix.sql.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map that keeps its entries in the order they were added, so a value can be
 * found by key or by position. ColumnMap, ColumnDirectory and IndexedMap are
 * this map under the names their callers use.
 */
public class ObjectList {

    private final List<Object>            keys   = new ArrayList<Object>();
    private final List<Object>            values = new ArrayList<Object>();
    private final HashMap<Object, Integer> index  = new HashMap<Object, Integer>();

    public ObjectList() {}

    /**
     * Adds an entry at the end unless the key is already held.
     *
     * @return true if the entry was added
     */
    public boolean add(Object key, Object value) {

        if (index.containsKey(key)) {
            return false;
        }

        index.put(key, keys.size());
        keys.add(key);
        values.add(value);

        return true;
    }

    /**
     * Replaces the value of a held key in place, or adds a new entry at the
     * end.
     *
     * @return the value replaced, or null
     */
    public Object put(Object key, Object value) {

        Integer i = index.get(key);

        if (i == null) {
            add(key, value);

            return null;
        }

        return values.set(i, value);
    }

    public Object get(int i) {
        return values.get(i);
    }

    public Object get(Object key) {

        Integer i = index.get(key);

        return i == null ? null : values.get(i);
    }

    public Object getKey(int i) {
        return keys.get(i);
    }

    /**
     * @return the position of the key, or -1
     */
    public int getIndex(Object key) {

        Integer i = index.get(key);

        return i == null ? -1 : i;
    }

    /**
     * Gives the entry at position i a new key. Fails if another entry holds
     * that key.
     */
    public void setKey(int i, Object key) {

        Integer other = index.get(key);

        if (other != null && other != i) {
            throw new IllegalArgumentException("duplicate key: " + key);
        }

        index.remove(keys.get(i));
        keys.set(i, key);
        index.put(key, i);
    }

    /**
     * Removes the entry of the key.
     *
     * @return its value, or null when the key is not held
     */
    public Object remove(Object key) {

        Integer i = index.get(key);

        return i == null ? null : remove(i.intValue());
    }

    public Object remove(int i) {

        index.remove(keys.remove(i));

        Object value = values.remove(i);

        for (int j = i; j < keys.size(); j++) {
            index.put(keys.get(j), j);
        }

        return value;
    }

    public int size() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void clear() {
        keys.clear();
        values.clear();
        index.clear();
    }
}
