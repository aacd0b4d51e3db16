/*
 * Indexed read access to a sequence of bytes, plus sub-range views.
 */
package com.ellefen.sforce.phoenix.api.type;

public interface ByteSequence {
    
    public int length();
    
    public byte byteAt(int index);
        
    public ByteSequence subSequence(int start, int end);
}
