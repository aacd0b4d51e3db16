package com.ellefen.sforce.phoenix.sql.lib;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Array helpers of the engine. Methods that take an Object work on arrays of
 * any component type, primitive ones included, and return an array of the
 * same type.
 */
public final class ArrayUtil {

    private ArrayUtil() {}

    /**
     * Copies the first count elements of source into dest.
     */
    public static void copyArray(Object source, Object dest, int count) {
        System.arraycopy(source, 0, dest, 0, count);
    }

    /**
     * A copy of the array.
     */
    public static Object duplicateArray(Object source) {

        int    size   = Array.getLength(source);
        Object target = Array.newInstance(source.getClass().getComponentType(), size);

        System.arraycopy(source, 0, target, 0, size);

        return target;
    }

    /**
     * A copy of the array cut or padded (with nulls, zeros or false) to
     * newSize elements.
     */
    public static Object resizeArray(Object source, int newSize) {

        Object target = Array.newInstance(source.getClass().getComponentType(), newSize);

        System.arraycopy(source, 0, target, 0, Math.min(newSize, Array.getLength(source)));

        return target;
    }

    /**
     * The array itself when it already has newSize elements, else a resized
     * copy.
     */
    public static Object resizeArrayIfDifferent(Object source, int newSize) {

        if (Array.getLength(source) == newSize) {
            return source;
        }

        return resizeArray(source, newSize);
    }

    /**
     * The count elements of the array from position start.
     */
    public static int[] copyRange(int[] source, int start, int count) {
        return Arrays.copyOfRange(source, start, start + count);
    }

    /**
     * A copy of the array with one element changed: adjust 1 inserts element
     * at position index, -1 removes the element at index, 0 replaces it.
     */
    public static Object toAdjustedArray(Object source, Object element, int index, int adjust) {

        int    size   = Array.getLength(source);
        Object target = Array.newInstance(source.getClass().getComponentType(), size + adjust);

        if (adjust == 0) {
            System.arraycopy(source, 0, target, 0, size);
            Array.set(target, index, element);
        } else if (adjust > 0) {
            System.arraycopy(source, 0, target, 0, index);
            Array.set(target, index, element);
            System.arraycopy(source, index, target, index + 1, size - index);
        } else {
            System.arraycopy(source, 0, target, 0, index);
            System.arraycopy(source, index + 1, target, index, size - index - 1);
        }

        return target;
    }

    /**
     * Column indexes after a column is added (adjust 1) or removed (adjust
     * -1) at position colIndex: indexes past it move by adjust and, on
     * removal, the removed column's index is dropped.
     */
    public static int[] toAdjustedColumnArray(int[] columns, int colIndex, int adjust) {

        if (columns == null || colIndex < 0) {
            return columns;
        }

        int[] result = new int[columns.length];
        int   count  = 0;

        for (int col : columns) {
            if (col == colIndex && adjust < 0) {
                continue;
            }

            result[count++] = col >= colIndex && (col > colIndex || adjust > 0) ? col + adjust
                                                                              : col;
        }

        return count == result.length ? result : Arrays.copyOf(result, count);
    }

    /**
     * Sets to true the flags at the given indexes.
     */
    public static void intIndexesToBooleanArray(int[] indexes, boolean[] flags) {

        for (int i : indexes) {
            if (i < flags.length) {
                flags[i] = true;
            }
        }
    }

    /**
     * True when every index in the array has its flag set.
     */
    public static boolean allIndexesSet(int[] indexes, boolean[] flags) {

        for (int i : indexes) {
            if (!flags[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies the elements of row at the given positions, in their order, to
     * the start of target.
     */
    public static void projectRow(Object[] row, int[] columns, Object[] target) {

        for (int i = 0; i < columns.length; i++) {
            target[i] = row[columns[i]];
        }
    }

    public static void fill(int[] array, int value) {
        Arrays.fill(array, value);
    }

    /**
     * Fills the array with 0, 1, 2, ...
     */
    public static void fillSequence(int[] array) {

        for (int i = 0; i < array.length; i++) {
            array[i] = i;
        }
    }

    /**
     * @return the first position of value in the array, or -1
     */
    public static int find(int[] array, int value) {

        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }

        return -1;
    }

    /**
     * @return the first position of the object (compared by reference), or -1
     */
    public static int indexOf(Object[] array, Object o) {

        for (int i = 0; i < array.length; i++) {
            if (array[i] == o) {
                return i;
            }
        }

        return -1;
    }

    public static boolean haveCommonElement(int[] a, int[] b) {

        for (int value : a) {
            if (find(b, value) >= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the first count elements of both arrays are the same values,
     * in any order.
     */
    public static boolean haveEqualSets(int[] a, int[] b, int count) {

        if (a.length < count || b.length < count) {
            return false;
        }

        int[] sortedA = Arrays.copyOf(a, count);
        int[] sortedB = Arrays.copyOf(b, count);

        Arrays.sort(sortedA);
        Arrays.sort(sortedB);

        return Arrays.equals(sortedA, sortedB);
    }

    /**
     * True when the first count elements of both arrays are equal in order.
     */
    public static boolean haveEqualArrays(int[] a, int[] b, int count) {

        if (a.length < count || b.length < count) {
            return false;
        }

        return Arrays.equals(a, 0, count, b, 0, count);
    }

    /**
     * True when both arrays are null or hold the same values in order.
     */
    public static boolean areEqual(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }
}
