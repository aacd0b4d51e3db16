/*
 * Converts UUIDs between 16-byte big-endian arrays, java.util.UUID, and text forms: dashed
 * upper-case hex, undashed upper-case hex and Base64Text. It also checks text against the dashed
 * hex pattern. The byte order is the same in both directions, so bytesToUuid(uuidToBytes(u))
 * equals u.
 */
package com.ellefen.sforce.phoenix.api.type;

import java.util.UUID;

public class UuidCodec {
    
    /**
     * Hex digits of either case in 8-4-4-4-12 groups; matches() requires the whole input to fit,
     * so surrounding spaces fail.
     */
    private static final java.util.regex.Pattern UUID_PATTERN = java.util.regex.Pattern.compile("[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}");
    
    private UuidCodec() {}
    
    public static String bytesToUuidString(byte[] bytes) {
        
        if (bytes == null) return null;
        
        // 36 chars hold 32 hex digits plus 4 dashes.
        char[] result = new char[36];
        
        int ri = 0;
        
        int bi = 0;
        
        while (ri < result.length) {
            
            // A dash goes before bytes 4, 6, 8 and 10, giving hex groups of 8-4-4-4-12.
            if ((bi == 4) || (bi == 6) || (bi == 8) || (bi == 10)) {
                
                result[ri++] = '-';
            }
            
            // Arrays shorter than 16 bytes are padded with zero bytes. Bytes past 16 are ignored,
            // because the loop ends after 36 chars.
            byte bvalue = (bi < bytes.length) ? bytes[bi] : (byte) 0;
            // Masking with 0xf0 before the shift keeps a negative byte's sign bits out of the
            // index, so it stays within 0 to 15.
            result[ri++] = HexCodec.UPPER_HEX_DIGITS[((bvalue & 0xf0) >> 4)];
            result[ri++] = HexCodec.UPPER_HEX_DIGITS[(bvalue & 0x0f)];
            bi++;
        }
        
        return new String(result);
    }
    
    public static boolean isUuid(CharSequence uuidString)  {
        
        if (uuidString == null) return false;
        
        return UUID_PATTERN.matcher(uuidString).matches();
    }
    
    public static UUID bytesToUuid(byte[] bytes) {
        
        // Bytes 0 to 7 form the most significant long, most significant byte first. Masking with
        // 0xFF stops negative bytes from sign-extending over the higher bits. Fewer than 16 bytes
        // throws ArrayIndexOutOfBoundsException.
        long hi =  ((bytes[0] & 0xFFl) << 56) | 
                   ((bytes[1] & 0xFFl) << 48) | 
                   ((bytes[2] & 0xFFl) << 40) | 
                   ((bytes[3] & 0xFFl) << 32) |  
                   ((bytes[4] & 0xFFl) << 24) | 
                   ((bytes[5] & 0xFFl) << 16) | 
                   ((bytes[6] & 0xFFl) << 8) | 
                    (bytes[7] & 0xFFl);
        
        // Bytes 8 to 15 form the least significant long in the same way.
        long li =  ((bytes[8] & 0xFFl) << 56) | 
                   ((bytes[9] & 0xFFl) << 48) | 
                   ((bytes[10] & 0xFFl) << 40) | 
                   ((bytes[11] & 0xFFl) << 32) |  
                   ((bytes[12] & 0xFFl) << 24) | 
                   ((bytes[13] & 0xFFl) << 16) | 
                   ((bytes[14] & 0xFFl) << 8) | 
                   ((bytes[15] & 0xFFl)); 
        
        return new UUID(hi, li);
    }
    
    public static String uuidToHex(UUID muuid) {
        
        long hi = muuid.getMostSignificantBits();
        long lo = muuid.getLeastSignificantBits();
        
        char[] cbuf = new char[32];
        
        for (int i = 0; i < 16; ++i) {
            
            // Digits fill from the right, lowest nibble first: hi fills positions 0 to 15 and lo
            // fills 16 to 31. The signed shift brings in sign bits, but only the low nibble is
            // read and 16 shifts use all 64 bits.
            cbuf[15 - i] = "0123456789ABCDEF".charAt((int) (hi & 0x0F));
            cbuf[31 - i] = "0123456789ABCDEF".charAt((int) (lo & 0x0F));
            hi >>= 4;
            lo >>= 4;
        }
        
        return new String(cbuf);
    }
    
    public static String uuidToBase64(UUID muuid) {
        
        // Base64 of the 16 big-endian bytes from uuidToBytes.
        return Base64Text.encode(uuidToBytes(muuid));
    }
    
    public static byte[] uuidToBytes(UUID muuid) {
        
        long hi = muuid.getMostSignificantBits();
        long lo = muuid.getLeastSignificantBits();
        
        byte[] bytes = new byte[16];
        
        for (int i = 0; i < 8; ++i) {
            
            // The cast keeps the low byte, so the last slot of each half gets the lowest byte.
            // This gives the big-endian order that bytesToUuid reads back.
            bytes[7 - i] = (byte) hi;
            bytes[15 - i] = (byte) lo;
            hi >>= 8;
            lo >>= 8;
        }
        
        return bytes;
    }

}
