package com.ellefen.sforce.phoenix.sql.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Double-ended queue: elements are added at the end and taken from either
 * end. WarningList is this queue under the name of the warning holders.
 */
public class ListStack {

    private final ArrayList<Object> elements = new ArrayList<Object>();

    public ListStack() {}

    public boolean add(Object o) {
        return elements.add(o);
    }

    /**
     * @return the first (oldest) element, or null when empty
     */
    public Object peek() {
        return elements.isEmpty() ? null : elements.get(0);
    }

    public Object removeFirst() {
        return elements.remove(0);
    }

    public Object removeLast() {
        return elements.remove(elements.size() - 1);
    }

    /**
     * Drops the oldest element, making room for the next one in a queue
     * that is kept to a fixed length.
     */
    public void trim() {

        if (!elements.isEmpty()) {
            elements.remove(0);
        }
    }

    public int indexOf(Object o) {
        return elements.indexOf(o);
    }

    public Object remove(int i) {
        return elements.remove(i);
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public void clear() {
        elements.clear();
    }

    /**
     * The elements in order, as a read-only view.
     */
    public Values getValues() {
        return new Values(Collections.unmodifiableList(elements));
    }

    public <T> T[] toArray(T[] a) {
        return elements.toArray(a);
    }

    /**
     * Read-only view of the elements of a ListStack.
     */
    public static class Values {

        private final List<Object> list;

        Values(List<Object> list) {
            this.list = list;
        }

        public ObjectIterator iterator() {
            return ObjectIterator.over(list);
        }
    }
}
