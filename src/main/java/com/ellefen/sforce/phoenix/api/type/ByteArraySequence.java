/*
 * Presents the bytes from start (inclusive) to end (exclusive) of an array as a ByteSequence. The
 * array reference is stored, not copied, so every view and sub-sequence shares the caller's array.
 * A String is first encoded with the CoreUtils.UTF8 charset and then viewed as a whole.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;

public class ByteArraySequence implements ByteSequence {
    
    private final byte[] bytes;
    
    private final int start;
    
    private final int end;
    
    /**
     * A null array throws NullPointerException when bytes.length is read.
     */
    public ByteArraySequence(byte[] bytes) {
        
        this.bytes = bytes;
        
        this.start = 0;
        
        this.end = bytes.length;
    }
    
    public ByteArraySequence(byte[] bytes, int start, int end) {
        
        this.bytes = bytes;
        
        this.start = start;
        
        this.end = end;
    }
    
    public ByteArraySequence(String string) {
        
        this(toUtf8Bytes(string));
    }

    public int length() {
        return end - start;
    }

    /**
     * The index is relative to start and is shifted by start before it is tested against end.
     */
    public byte byteAt(int index) {
        if (index + start < 0 || index + start >= end) {
            throw new IndexOutOfBoundsException();
        }
        return bytes[index + start];
    }

    /**
     * The offsets are relative to this view, and the new view shares the same array. For example,
     * with start 2, subSequence(1, 3) covers array indexes 3 and 4.
     */
    public ByteSequence subSequence(int newstart, int newend) {
        
        return new ByteArraySequence(bytes, start + newstart, start + newend);
    }
    
    /**
     * Returns the whole underlying array, not just the start..end range.
     */
    public byte[] backingBytes() {
        
        return bytes;
    }
    
    public static byte[] toUtf8Bytes(String str) {
        
        return str.getBytes(CoreUtils.UTF8);
    }

}
