package com.ellefen.sforce.phoenix.sql.lib;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Set of objects that keeps the order in which they were added and gives
 * access by position. Adding an object that is already held changes nothing.
 */
public class Library {

    private final List<Object> elements = new ArrayList<Object>();
    private final HashSet<Object> members  = new HashSet<Object>();

    public Library() {}

    /**
     * @return true if the object was not held before
     */
    public boolean add(Object o) {

        if (!members.add(o)) {
            return false;
        }

        elements.add(o);

        return true;
    }

    /**
     * Adds each element of the list in its order.
     */
    public boolean addAll(List<?> list) {

        boolean changed = false;

        for (Object o : list) {
            changed |= add(o);
        }

        return changed;
    }

    public boolean addAll(Library other) {

        boolean changed = false;

        for (int i = 0; i < other.size(); i++) {
            changed |= add(other.get(i));
        }

        return changed;
    }

    /**
     * Adds the non-null elements of the array in its order.
     */
    public boolean addAll(Object[] array) {

        boolean changed = false;

        for (Object o : array) {
            if (o != null) {
                changed |= add(o);
            }
        }

        return changed;
    }

    public Object get(int index) {
        return elements.get(index);
    }

    public int getIndex(Object o) {
        return members.contains(o) ? elements.indexOf(o) : -1;
    }

    public boolean contains(Object o) {
        return members.contains(o);
    }

    public boolean containsAll(Library other) {

        for (int i = 0; i < other.size(); i++) {
            if (!contains(other.get(i))) {
                return false;
            }
        }

        return true;
    }

    public Object remove(int index) {

        Object o = elements.remove(index);

        members.remove(o);

        return o;
    }

    public boolean remove(Object o) {

        if (!members.remove(o)) {
            return false;
        }

        elements.remove(o);

        return true;
    }

    public void clear() {
        elements.clear();
        members.clear();
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    /**
     * Fills the given array, or a new one of its type when it is too small.
     */
    public <T> T[] toArray(T[] a) {
        return elements.toArray(a);
    }

    public ObjectIterator iterator() {
        return ObjectIterator.over(new AbstractList<Object>() {

            public Object get(int index) {
                return elements.get(index);
            }

            public int size() {
                return elements.size();
            }

            public Object remove(int index) {
                return Library.this.remove(index);
            }
        });
    }
}
