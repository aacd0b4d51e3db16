/*
 * Read-only view of a binary value: its bytes, whether it is empty, and its length.
 */
package com.ellefen.sforce.phoenix.api.type;

public interface BinaryValue {
    
    public byte[] getBytes();
    
    public boolean isEmpty();
    
    public long length();
}
