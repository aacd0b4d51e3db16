/*
 * Computes 16-byte MD4 digests incrementally. update feeds bytes into a 64-byte buffer held in an
 * MD4Context, processBlock mixes each full block into the four state words, and finish pads the
 * message, appends the bit count and encodes the state as the digest. All of these methods share
 * the context's state, count and buffer, so the calls for one message are any number of updates
 * followed by one finish. finish does not reset the context, so hashing a new message on the same
 * object needs reset() first. create() is the only way to get an instance, and it starts in the
 * reset state.
 */
package com.ellefen.sforce.util.encrypt;

public class MD4
{
    /* Hash state, bit count and pending input. */
    private MD4Context   context   = null;

    /* The MD4 padding bytes. */
    public final static byte[] PADDING = { (byte) 0x80, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00,
                                           (byte) 0x00, (byte) 0x00, };

    /*
     * static ones
     */
    public static MD4 create()
    {
        // Each call gets its own context, so separate instances share no hashing state.
        return new MD4();
    }

    /**
     * Zeroes the 64-bit bit counter and loads the four fixed starting words; leftover buffer bytes
     * are ignored afterwards because the buffer position is derived from the count.
     */
    public void reset()
    {
        /* Load magic initialization constants. */
        context.count[ 0 ] = 0;
        context.count[ 1 ] = 0;
        context.state[ 0 ] = 0x67452301;
        context.state[ 1 ] = 0xefcdab89;
        context.state[ 2 ] = 0x98badcfe;
        context.state[ 3 ] = 0x10325476;
    }

    /**
     * Hashes the whole array; a null array throws when input.length is read.
     */
    public void update( byte[] input )
    {
        update( input, 0, input.length );
    }

    /**
     * Appends bytes to the running message; count[0] and count[1] form a 64-bit bit count, low
     * word first. Example: with 10 bytes buffered and length 100, index is 10 and partLen 54, so
     * 54 bytes complete the buffer and are processed; the loop does not run because 54+63 is not
     * below 100, and the remaining 46 bytes go to buffer positions 0 to 45.
     */
    public void update( byte[] input, int offset, int length )
    {
        int i, index, partLen;
        if ( length == 0 )
        {
            return;
        }
        // Bits so far divided by 8, modulo 64, gives the number of bytes waiting in the buffer.
        index = context.count[ 0 ] >>> 3 & 0x3F;
        context.count[ 0 ] += length << 3;
        // The unsigned compare detects that the low word wrapped around, and carries one into the
        // high word.
        if ( ( context.count[ 0 ] & 0xFFFFFFFFL ) < ( ( length << 3 ) & 0xFFFFFFFFL ) )
            ++context.count[ 1 ];
        // length << 3 drops the top three bits of length, so shifting right by 29 adds those bits
        // to the high word.
        context.count[ 1 ] += length >> 29;
        partLen = 64 - index;
        if ( length >= partLen )
        {
            System.arraycopy( input, offset, context.buffer, index, partLen );
            processBlock( context.state, context.buffer, 0 );
            // Whole 64-byte blocks are hashed straight from the input without copying; the loop
            // stops when fewer than 64 bytes remain.
            for ( i = partLen; i + 63 < length; i += 64 )
                processBlock( context.state, input, offset + i );
            index = 0;
        }
        else
            i = 0;
        // The leftover tail, fewer than 64 bytes, waits in the buffer for the next update or
        // finish.
        System.arraycopy( input, offset + i, context.buffer, index, length - i );
    }

    /**
     * Feeds the range and finishes in one call; data from earlier update calls is part of the same
     * digest.
     */
    public byte[] digest( byte[] input, int offset, int length )
    {
        update( input, offset, length );
        return finish();
    }

    public byte[] digest( byte[] input )
    {
        update( input );
        return finish();
    }

    /**
     * Pads with one 0x80 byte and zeros until 56 bytes of the block are used, then writes the
     * 64-bit bit count low byte first in the last 8 bytes. The padding goes straight into the
     * buffer rather than through update, so it is not added to the count.
     */
    public byte[] finish()
    {
        byte[] digest = null;

        /* Pad out to 56 mod 64. */
        int index;

        index = ( context.count[ 0 ] >>> 3 ) & 0x3f;
        // Example: with 20 bytes buffered, 36 padding bytes and the length fit in one block; with
        // 60 buffered the length no longer fits, so 4 padding bytes close this block and a second
        // block of 56 zeros plus the length follows.
        if ( index < 56 )
        {
            System.arraycopy( PADDING, 0, context.buffer, index, ( 56 - index ) );
            context.buffer[ 56 ] = (byte) ( ( context.count[ 0 ] >> 0 ) & 0xff );
            context.buffer[ 57 ] = (byte) ( ( context.count[ 0 ] >> 8 ) & 0xff );
            context.buffer[ 58 ] = (byte) ( ( context.count[ 0 ] >> 16 ) & 0xff );
            context.buffer[ 59 ] = (byte) ( ( context.count[ 0 ] >> 24 ) & 0xff );
            context.buffer[ 60 ] = (byte) ( ( context.count[ 1 ] >> 0 ) & 0xff );
            context.buffer[ 61 ] = (byte) ( ( context.count[ 1 ] >> 8 ) & 0xff );
            context.buffer[ 62 ] = (byte) ( ( context.count[ 1 ] >> 16 ) & 0xff );
            context.buffer[ 63 ] = (byte) ( ( context.count[ 1 ] >> 24 ) & 0xff );
            processBlock( context.state, context.buffer, 0 );
        }
        else
        {
            System.arraycopy( PADDING, 0, context.buffer, index, ( 64 - index ) );
            processBlock( context.state, context.buffer, 0 );
            // Offset 1 skips the 0x80 byte, so only zeros are copied.
            System.arraycopy( PADDING, 1, context.buffer, 0, 56 );
            context.buffer[ 56 ] = (byte) ( ( context.count[ 0 ] >> 0 ) & 0xff );
            context.buffer[ 57 ] = (byte) ( ( context.count[ 0 ] >> 8 ) & 0xff );
            context.buffer[ 58 ] = (byte) ( ( context.count[ 0 ] >> 16 ) & 0xff );
            context.buffer[ 59 ] = (byte) ( ( context.count[ 0 ] >> 24 ) & 0xff );
            context.buffer[ 60 ] = (byte) ( ( context.count[ 1 ] >> 0 ) & 0xff );
            context.buffer[ 61 ] = (byte) ( ( context.count[ 1 ] >> 8 ) & 0xff );
            context.buffer[ 62 ] = (byte) ( ( context.count[ 1 ] >> 16 ) & 0xff );
            context.buffer[ 63 ] = (byte) ( ( context.count[ 1 ] >> 24 ) & 0xff );
            processBlock( context.state, context.buffer, 0 );
        }

        {
            /*
             * Encode the state words little-endian into the 16-byte digest.
             */
            digest = new byte[ 16 ];
            // Each state word goes out low byte first, which gives the 16-byte result.
            index = 0;
            for ( int i = 0; i < 4; i++ )
            {
                digest[ index++ ] = (byte) ( ( context.state[ i ] >> 0 ) & 0xff );
                digest[ index++ ] = (byte) ( ( context.state[ i ] >> 8 ) & 0xff );
                digest[ index++ ] = (byte) ( ( context.state[ i ] >> 16 ) & 0xff );
                digest[ index++ ] = (byte) ( ( context.state[ i ] >> 24 ) & 0xff );
            }
        }

        return digest;
    }

    /**
     * Private, so instances come only from create(); the context starts in the reset state.
     */
    private MD4()
    {
        context = new MD4Context();
        reset();
    }

    /*
     * MD4 basic transformation functions.
     */
    private int ifFunc( int x, int y, int z )
    {
        // Takes each bit from y where x has a 1 and from z where x has a 0.
        return ( x & y | ~x & z );
    }

    private int majFunc( int x, int y, int z )
    {
        // Sets each bit that is set in at least two of the three inputs.
        return ( x & y | x & z | y & z );
    }

    private int xorFunc( int x, int y, int z )
    {
        // Bitwise parity of the three words.
        return ( x ^ y ^ z );
    }

    private int rotateLeft( int a, int n )
    {
        // The unsigned shift brings the high bits round to the low end; the shift counts used here
        // lie between 3 and 19, so neither shift is by 32.
        return ( ( ( a << n ) | ( a >>> ( 32 - n ) ) ) );
    }

    private int md4Round1( int a, int b, int c, int d, int k, int s )
    {
        // Round 1 step: adds the message word with no constant, then rotates.
        return rotateLeft( a + ( ifFunc( b, c, d ) + k ), s );
    }

    private int md4Round2( int a, int b, int c, int d, int k, int s )
    {
        // Round 2 step: also adds a fixed round constant.
        return rotateLeft( a + ( majFunc( b, c, d ) + k + 0x5A827999 ), s );
    }

    private int md4Round3( int a, int b, int c, int d, int k, int s )
    {
        return rotateLeft( a + ( xorFunc( b, c, d ) + k + 0x6ED9EBA1 ), s );
    }

    private void processBlock( int[] state, byte[] block, int offset )
    {
        int a, b, c, d; /* 4 (32Bits) word buffers. */
        int[] w = new int[ 16 ]; /* 64 bytes message block. */
        int s11 = 3, s12 = 7, s13 = 11, s14 = 19; // for round 1
        int s21 = 3, s22 = 5, s23 = 9, s24 = 13; // for round 2
        int s31 = 3, s32 = 9, s33 = 11, s34 = 15; // for round 3

        /* Decode the 64-byte block into 16 little-endian words. */
        decodeBlock( block, offset, w );
        // Works on copies so that this block's result can be added back to the incoming state.
        a = state[ 0 ];
        b = state[ 1 ];
        c = state[ 2 ];
        d = state[ 3 ];

        /*
         * Three rounds of 16 operations each.
         */

        a = md4Round1( a, b, c, d, w[ 0 ], s11 );
        // The four registers trade roles on each step, and the shift amounts cycle through s11 to
        // s14.
        d = md4Round1( d, a, b, c, w[ 1 ], s12 );
        c = md4Round1( c, d, a, b, w[ 2 ], s13 );
        b = md4Round1( b, c, d, a, w[ 3 ], s14 );
        a = md4Round1( a, b, c, d, w[ 4 ], s11 );
        d = md4Round1( d, a, b, c, w[ 5 ], s12 );
        c = md4Round1( c, d, a, b, w[ 6 ], s13 );
        b = md4Round1( b, c, d, a, w[ 7 ], s14 );
        a = md4Round1( a, b, c, d, w[ 8 ], s11 );
        d = md4Round1( d, a, b, c, w[ 9 ], s12 );
        c = md4Round1( c, d, a, b, w[ 10 ], s13 );
        b = md4Round1( b, c, d, a, w[ 11 ], s14 );
        a = md4Round1( a, b, c, d, w[ 12 ], s11 );
        d = md4Round1( d, a, b, c, w[ 13 ], s12 );
        c = md4Round1( c, d, a, b, w[ 14 ], s13 );
        b = md4Round1( b, c, d, a, w[ 15 ], s14 );

        // Round 2 takes the words by column: 0, 4, 8, 12, then 1, 5, 9, 13, and so on.
        a = md4Round2( a, b, c, d, w[ 0 ], s21 );
        d = md4Round2( d, a, b, c, w[ 4 ], s22 );
        c = md4Round2( c, d, a, b, w[ 8 ], s23 );
        b = md4Round2( b, c, d, a, w[ 12 ], s24 );
        a = md4Round2( a, b, c, d, w[ 1 ], s21 );
        d = md4Round2( d, a, b, c, w[ 5 ], s22 );
        c = md4Round2( c, d, a, b, w[ 9 ], s23 );
        b = md4Round2( b, c, d, a, w[ 13 ], s24 );
        a = md4Round2( a, b, c, d, w[ 2 ], s21 );
        d = md4Round2( d, a, b, c, w[ 6 ], s22 );
        c = md4Round2( c, d, a, b, w[ 10 ], s23 );
        b = md4Round2( b, c, d, a, w[ 14 ], s24 );
        a = md4Round2( a, b, c, d, w[ 3 ], s21 );
        d = md4Round2( d, a, b, c, w[ 7 ], s22 );
        c = md4Round2( c, d, a, b, w[ 11 ], s23 );
        b = md4Round2( b, c, d, a, w[ 15 ], s24 );

        // Round 3 takes the words in bit-reversed index order: 0, 8, 4, 12, 2, 10, 6, 14, and so
        // on.
        a = md4Round3( a, b, c, d, w[ 0 ], s31 );
        d = md4Round3( d, a, b, c, w[ 8 ], s32 );
        c = md4Round3( c, d, a, b, w[ 4 ], s33 );
        b = md4Round3( b, c, d, a, w[ 12 ], s34 );
        a = md4Round3( a, b, c, d, w[ 2 ], s31 );
        d = md4Round3( d, a, b, c, w[ 10 ], s32 );
        c = md4Round3( c, d, a, b, w[ 6 ], s33 );
        b = md4Round3( b, c, d, a, w[ 14 ], s34 );
        a = md4Round3( a, b, c, d, w[ 1 ], s31 );
        d = md4Round3( d, a, b, c, w[ 9 ], s32 );
        c = md4Round3( c, d, a, b, w[ 5 ], s33 );
        b = md4Round3( b, c, d, a, w[ 13 ], s34 );
        a = md4Round3( a, b, c, d, w[ 3 ], s31 );
        d = md4Round3( d, a, b, c, w[ 11 ], s32 );
        c = md4Round3( c, d, a, b, w[ 7 ], s33 );
        b = md4Round3( b, c, d, a, w[ 15 ], s34 );

        // Adding the results back, with int wrap-around, chains this block to all earlier ones.
        state[ 0 ] += a;
        state[ 1 ] += b;
        state[ 2 ] += c;
        state[ 3 ] += d;
    }

    private void decodeBlock( byte[] block, int offset, int[] w )
    {
        // A full block must be available from offset; shorter input is rejected with an exception
        // instead of being read past its end.
        if ( block.length - offset < 64 )
        {
            throw new SecurityException( "Input buffer length must be at least 64 bytes" );
        }

        for ( int i = 0; i < 16; i++ )
        {
            // Little-endian: the bytes 01 02 03 04 become the word 0x04030201.
            w[ i ] = ( block[ offset++ ] & 0xff ) | ( ( block[ offset++ ] & 0xff ) << 8 ) | ( ( block[ offset++ ] & 0xff ) << 16 )
                    | ( ( block[ offset++ ] & 0xff ) << 24 );
        }
    }
}
