package com.ellefen.sforce.util.encrypt;

/**
 * Holds the MD4 working state.
 * 
 */
public class MD4Context
{
    

    /* Buffer (in bytes) to hold a bunch of data before doing a block processing */
  static final int BUFFER_SIZE      = 64;
  
    /* the state */
    public int[] state  = null;

    /* the count, stored as two numbers: number of bits, modulo 2^64 (lsb first) */
    public int[] count  = null;
    
    /* input bytes waiting for a full block */
    byte[]  buffer = null;  
    
    
    
    /**
     * The arrays are filled by MD4.reset(). count holds the bit length, low word first, and buffer
     * holds one 64-byte block.
     */
    public MD4Context()
    {
        state  = new int[ 4 ];
        count  = new int[ 2 ];
        buffer = new byte[ BUFFER_SIZE ];
        
    }
   
}
