package com.ellefen.sforce.phoenix.sql.lib;

import java.util.Arrays;

/**
 * Set of int values (column indexes, operation kinds) that keeps the order in
 * which they were added.
 */
public class KeyColumnSet {

    private int[] values = new int[8];
    private int   count;

    public KeyColumnSet() {}

    /**
     * @return true if the value was not held before
     */
    public boolean add(int value) {

        if (contains(value)) {
            return false;
        }

        if (count == values.length) {
            values = Arrays.copyOf(values, count * 2);
        }

        values[count++] = value;

        return true;
    }

    public boolean contains(int value) {
        return getIndex(value) >= 0;
    }

    public int getIndex(int value) {

        for (int i = 0; i < count; i++) {
            if (values[i] == value) {
                return i;
            }
        }

        return -1;
    }

    public int get(int index) {

        if (index >= count) {
            throw new IndexOutOfBoundsException(index + " >= " + count);
        }

        return values[index];
    }

    /**
     * The number of leading elements of the array that this set holds, in any
     * order: {2, 0, 5} against the set {0, 2} gives 2.
     */
    public int getMatchCount(int[] array) {

        int i = 0;

        while (i < array.length && contains(array[i])) {
            i++;
        }

        return i;
    }

    /**
     * The number of leading elements of the array that equal this set's
     * elements at the same positions: {0, 2, 5} against the set {0, 2, 7}
     * gives 2.
     */
    public int getOrderedMatchCount(int[] array) {

        int i = 0;

        while (i < array.length && i < count && values[i] == array[i]) {
            i++;
        }

        return i;
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void clear() {
        count = 0;
    }

    public int[] toArray() {
        return Arrays.copyOf(values, count);
    }
}
