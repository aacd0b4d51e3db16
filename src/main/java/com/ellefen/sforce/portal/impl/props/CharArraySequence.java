/*
 * Wraps a char array as a CharSequence without copying it, so changes to the array show through
 * length, charAt and getArray.
 */
package com.ellefen.sforce.portal.impl.props;

/**
 * A CharSequence over a char array, which it shares rather than copies.
 */
public class CharArraySequence implements CharSequence {

    private final char[] array;

    public CharArraySequence(char[] array) {
        this.array = array;
    }

    public char[] getArray() {
        return array;
    }

    @Override
    public int length() {
        return array.length;
    }

    @Override
    public char charAt(int index) {
        return array[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // subSequence and toString copy into new Strings, which later changes to the array do not
        // affect.
        return new String(array, start, end - start);
    }

    @Override
    public String toString() {
        return new String(array);
    }
}
