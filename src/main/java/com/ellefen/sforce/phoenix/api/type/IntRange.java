/*
 * An unordered pair of ints stored as low and high bounds, so IntRange(5, 2) equals IntRange(2, 5)
 * and hashes the same.
 */
package com.ellefen.sforce.phoenix.api.type;

class IntRange {
    
    private int lowBound;
    
    private int highBound;
    
    IntRange(int a, int b) {
        
        if (a < b) {
            
            lowBound = a;
            highBound = b;
        }
        
        else {
            
            lowBound = b;
            highBound = a;
        }
    }
    
    /**
     * Prints as (low-high), for example (2-5).
     */
    public String toString() {
        
        return String.format("(%d-%d)", lowBound, highBound);
    }
    
    public boolean equals(Object other) {
        
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof IntRange)) return false;
        
        IntRange that = (IntRange) other;
        
        return (that.lowBound == this.lowBound && that.highBound == this.highBound);
    }
    
    public int hashCode() {
        
        // Reversing the high bound's bits keeps equal bounds from cancelling under XOR. Without
        // it, (3-3) and (5-5) would both hash to 0.
        return lowBound ^ Integer.reverse(highBound);
    }

}
