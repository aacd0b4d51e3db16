/*
 * Static helpers that box numbers through shared caches, canonicalise booleans, strings and
 * decimals, and build binary, time and date-time values from Java types. Ints and longs from -128
 * to 1000 come from arrays filled once at class load. The MIN and MAX values return the constants
 * below, and other values are boxed with valueOf. Millisecond inputs are split into whole seconds
 * and non-negative nanos, with one second borrowed when the input is negative.
 */
package com.ellefen.sforce.phoenix.api.type;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.UUID;

import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

public class ValueConverter {
	
	/**
	 * The cache range is inclusive; a value's slot is value - CACHE_MIN, so -128 is slot 0 and
	 * 1000 is slot 1128.
	 */
	private static int CACHE_MIN = -128;
	private static int CACHE_MAX = 1000;
	
	private static Integer[] INTEGER_CACHE = new Integer[CACHE_MAX - CACHE_MIN + 1]; 
	private static Long[] LONG_CACHE = new Long[CACHE_MAX - CACHE_MIN + 1]; 
	
	static {
		
		// This block precedes INTEGER_ZERO and LONG_ZERO in textual order, so the arrays are
		// filled before those fields read from them.
		for (int i = CACHE_MIN; i <= CACHE_MAX; ++i) {
			
			int j = (i - CACHE_MIN);
			
			INTEGER_CACHE[j] = i;
			LONG_CACHE[j] = (long) i;
		}
	}
	
	public static final Double DOUBLE_ZERO = 0.0;
	public static final Double DOUBLE_MAX = Double.MAX_VALUE;
	/**
	 * Double.MIN_VALUE is the smallest positive double, not the most negative one.
	 */
	public static final Double DOUBLE_MIN = Double.MIN_VALUE;
	
	
    /**
     * Slot -CACHE_MIN, that is 128, holds the value 0.
     */
    public static final Integer INTEGER_ZERO = INTEGER_CACHE[-CACHE_MIN];

    public static final Integer INTEGER_MAX = Integer.MAX_VALUE;

    public static final Integer INTEGER_MIN = Integer.MIN_VALUE;
    
    
    public final static Long LONG_ZERO = LONG_CACHE[-CACHE_MIN];

    public final static Long LONG_MAX = Long.MAX_VALUE;

    public final static Long LONG_MIN = Long.MIN_VALUE;
    
	private ValueConverter() {}
	
	public static BigDecimal normalizeDecimal(BigDecimal ndec) {
	    
	    return Constants.getBigDecimal(ndec);
	}
	
    public static Boolean canonicalBoolean(Boolean b) {
        
        if (b == null) return null;
        
        // Equal inputs always return one of the two shared Boolean instances.
        return b.booleanValue() ? Boolean.TRUE : Boolean.FALSE;
    }
	
    public static BinaryValue booleanToBinary(Boolean b) {
        
        // null maps to null; otherwise one of the shared BitString constants is returned.
        return b == null ? null : b.booleanValue() ? BitString.TRUE_BIT : BitString.FALSE_BIT;
    }

	public static BinaryValue bytesToBinary(byte[] bvalue) {
	    
	    // The bit length is bytes * 8, computed in long. A null array throws NullPointerException.
	    return new BitString(bvalue, bvalue.length * 8l);
	}
	
	public static BinaryValue uuidToBinary(UUID muuid) {
	    
	    // Uses the same big-endian layout as UuidCodec.uuidToBytes: the most significant long
	    // fills bytes 0 to 7 and the least fills 8 to 15, from the last byte backward.
	    byte[] bval = new byte[16];
	    
	    long lvalue = muuid.getLeastSignificantBits();
	    long hvalue = muuid.getMostSignificantBits();
	    
	    for (int i = 7; i >= 0; --i) {
	        
	        bval[8+i] = (byte)lvalue;
	        bval[i] = (byte)hvalue;
	        lvalue >>>= 8;
            hvalue >>>= 8;
        }
	    
	    return new BitString(bval, 16 * 8l);
	}

    public static Date epochSecondsToDate(long seconds) {
        
        // Seconds since the epoch are scaled to the milliseconds that Date expects.
        return new Date(seconds * 1000l);
    }
    
    public static Integer byteToInteger(byte b) {
    	
    	// A byte widens to int, so every byte value from -128 to 127 is served from the cache.
    	return cachedInteger(b);
    }
    
    public static Integer boxedByteToInteger(Byte b) {
    	
    	return b == null ? null : cachedInteger(b.intValue());
    }
    
    public static Integer shortToInteger(short s) {
    	
    	return cachedInteger(s);
    }
    
    public static Integer boxedShortToInteger(Short s) {
    	
    	return s == null ? null : cachedInteger(s.intValue());
    }
    
    public static Integer cachedInteger(int i) {
    	
    	// Outside the cache, the two extreme values still return shared constants; other values
    	// are boxed with Integer.valueOf.
    	if (i < CACHE_MIN || i > CACHE_MAX) {
    	    
    	    if (i == Integer.MAX_VALUE) return INTEGER_MAX;
    	    
    	    if (i == Integer.MIN_VALUE) return INTEGER_MIN;
    	    
    	    return Integer.valueOf(i);
    	    
    	    
    	}
    	
    	int off = (i - CACHE_MIN);
    	
    	return INTEGER_CACHE[off]; 
    }
    
    public static Integer canonicalInteger(Integer integer) {
        
        return integer == null ? null : cachedInteger(integer.intValue());
    }

    public static Integer longToInteger(long l) {
    	
    	// The narrowing cast keeps the low 32 bits, so 4294967297L becomes 1.
    	return cachedInteger((int) l);
    }
    
    public static Integer longWrapperToInteger(Long l) {
    	
    	// Long.intValue() also keeps the low 32 bits, as in longToInteger.
    	return l == null ? null : cachedInteger(l.intValue());
    }

    public static Long byteToLong(byte b) {
        
        return cachedLong(b);
    }

    public static Long boxedByteToLong(Byte b) {
        
        return b == null ? null : cachedLong(b.longValue());
    }

    public static Long shortToLong(short s) {
        
        return cachedLong(s);
    }
    
    public static Long boxedShortToLong(Short s) {
        
        return s == null ? null : cachedLong(s.longValue());
    }

    public static Long intToLong(int i) {
    	
    	return cachedLong(i);
    }

    public static Long integerToLong(Integer i) {
    	
    	return i == null ? null : cachedLong(i.longValue());
    }

    public static Long cachedLong(long l) {
    	
    	if (l < CACHE_MIN || l > CACHE_MAX) {
    	    
    	    // Mirrors cachedInteger for longs, with the extremes served by LONG_MAX and LONG_MIN.
    	    if (l == Long.MAX_VALUE) return LONG_MAX;

    	    if (l == Long.MIN_VALUE) return LONG_MIN;
    	    
    	    return Long.valueOf(l);
    	}
    	
    	// The cast cannot lose bits here, because l lies within the cache range.
    	int off = (int) (l - CACHE_MIN);
    	
    	return LONG_CACHE[off];
    }
    
    public static Long canonicalLong(Long l) {
        
        return l == null ? null : cachedLong(l.longValue());
    }

    public static String canonicalString(String string) {
        
        return Constants.getString(string);
    }

    public static SizedValue dateToTime(Date d) {

        return millisToTime(d.getTime());
    }

    public static SizedValue millisToTime(long l) {
        
        // Java's % keeps the dividend's sign. For -1500, millis is -500 and seconds is -1; the
        // else branch then makes millis 500 and seconds -2, that is -2 s + 0.5 s.
        int millis = (int) (l % 1000);
        
        // Seconds is narrowed to int here, while millisToDateTime keeps a long.
        int seconds = (int) ((l - millis) / 1000);
        
        int nanos = 0;
        
        if (millis >= 0) { nanos = millis * 1000000; }
        
        else {
            
            millis += 1000;
            nanos = millis * 1000000;
            -- seconds;
        }
        
        return new TimeOfDayImpl(seconds, nanos);
    }
    
    public static SizedValue timeOf(int seconds, int nanos) {
        
        return new TimeOfDayImpl(seconds, nanos);
    }
    
    public static SizedValue dateOf(int year, int month, int day) {
        
        return new TimeOfDayImpl(year, month, day);
    }

    public static IntervalValue timestampToDateTime(Timestamp timestamp) {
        
        // Timestamp.getTime() already includes the whole milliseconds of the nanos field, and
        // subtracting getNanos()/1000000 keeps them from being counted twice. For example, 1500 ms
        // with 500,000,000 nanos gives (1500 - 500) / 1000 = 1 s plus the full nanos.
        return secondsAndNanosToDateTime((timestamp.getTime() - timestamp.getNanos() / 1000000) / 1000, timestamp.getNanos());
    }

    public static IntervalValue millisToDateTime(long l) {
        
        // Same sign handling as millisToTime, so -1500 gives seconds -2 and nanos 500,000,000.
        int millis = (int) (l % 1000);
        
        long seconds = (l - millis) / 1000;
        
        int nanos = 0;
        
        if (millis >= 0) { nanos = millis * 1000000;}
        
        else {
            
            millis += 1000;
            nanos = millis * 1000000;
            -- seconds;
        }
        
        return new DateTimeImpl(seconds, nanos);
    }

    public static IntervalValue secondsAndNanosToDateTime(long seconds, int nanos) {
        
        return new DateTimeImpl(seconds, nanos);
    }
    
    public static IntervalValue dateTimeOf(long seconds, int nanos, int offsetMinutes) {
        
        return new DateTimeImpl(seconds, nanos, offsetMinutes);
    }

}
