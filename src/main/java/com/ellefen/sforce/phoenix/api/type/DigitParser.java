/*
 * Parses a signed decimal number from a slice of a char array. Parsing stops at the first
 * non-digit, and the value parsed so far is returned.
 */
package com.ellefen.sforce.phoenix.api.type;

public class DigitParser {
    
    public static int parseIntDigits(char[] cbuf, int off, int len) {
        
        int value = 0;
        
        int end = off + len;
        
        
        boolean negative = false;
        
        
        // An optional leading '-' or '+' is consumed; an empty slice returns 0.
        if (off < end) {
            if (cbuf[off] == '-') { negative = true; ++ off; }
            
            else if (cbuf[off] == '+') { ++ off; }
        }
        
        while (off < end) {
            
            char c = cbuf[off ++];
            
            // For example, "12a3" yields 12, and a lone "-" yields 0.
            if (c < '0' || c > '9') { break; }
            
            // Negative numbers accumulate downward as value*10 - digit, so "-2147483648" reaches
            // Integer.MIN_VALUE directly instead of passing through an unrepresentable positive
            // value.
            value = value * 10 + ((negative) ? '0' - c : c - '0');
        }
        
        return value;
    }

    /**
     * Same algorithm as parseIntDigits but in long, so "-9223372036854775808" parses exactly.
     */
    public static long parseLongDigits(char[] cbuf, int off, int len) {
        
        long value = 0;
        
        final int end = off + len;
        
        boolean negative = false;
        
        if (off < end) {
            if (cbuf[off] == '-') { negative = true; ++ off; }
            
            else if (cbuf[off] == '+') { ++ off; }
        }
        
        while (off < end) {
            
            char c = cbuf[off ++];
            
            if (c < '0' || c > '9') { break; }
            
            else {
                
                value = value * 10 + ((negative) ? '0' - c : c - '0');
            }
        }
        
        return value;
    }
}
