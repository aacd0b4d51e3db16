package com.ellefen.sforce.phoenix.sql.lib;

import java.util.ArrayList;

/**
 * Growable list of untyped elements, the list type of the engine. ExprList,
 * StringList and RowBuffer are this list under the names their callers use.
 */
public class NodeList extends ArrayList<Object> {

    /**
     * When set, clear() also releases the storage the list had grown to.
     */
    private final boolean minimizeOnClear;

    public NodeList() {
        this(8, false);
    }

    public NodeList(int initialCapacity, boolean minimizeOnClear) {
        super(initialCapacity);
        this.minimizeOnClear = minimizeOnClear;
    }

    /**
     * Cuts the list to newSize elements, or pads it with nulls up to newSize.
     */
    public void setSize(int newSize) {

        if (newSize < size()) {
            subList(newSize, size()).clear();
        } else {
            while (size() < newSize) {
                add(null);
            }
        }
    }

    @Override
    public void clear() {

        super.clear();

        if (minimizeOnClear) {
            trimToSize();
        }
    }
}
