/*
 * Converts int field values, reading every form through BigDecimal so decimal and exponent text is
 * accepted and the fraction dropped. SOAP and text reads make no range check, while bulk reads
 * refuse values outside int range and can return NULL for ignorable parse errors. Query and bulk
 * writes send plain digits, adding ".0" only for Integer.MIN_VALUE, and SOAP writes use the base
 * toString. Parse failures end as error 458, logged at FINE when enabled.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.math.BigDecimal;
import java.util.logging.Level;

/**
 * Integers are read through BigDecimal, so decimal and exponent text is accepted.
 */
class SfAccessorInteger extends SfAccessor<Integer> {
   static String footprint="$Revision$";

	/**
	 * Shared instance; the class keeps no per-call state.
	 */
	static final SfAccessor<Integer> INSTANCE = new SfAccessorInteger();
    
    /**
     * "-2147483648.0", the form used for the minimum value.
     */
    private static final String MIN_INT_TEXT=Integer.toString(Integer.MIN_VALUE)+".0";
    
	/**
	 * No range check is made: BigDecimal.intValue keeps only the low 32 bits, so "2147483648"
	 * reads as -2147483648.
	 */
	public Integer toJava(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
        SfBuffer s = parseElementIntoBuffer(ctx.reader, (SfBuffer) value);
        if (s == null) {
           return null;
        }
        try {
            // The fraction is dropped toward zero, e.g. "7.9" gives 7.
            int i = new BigDecimal(s.toString()).intValue();
            // Results pass through ValueConverter.cachedInteger, whereas toJavaFromBulk autoboxes.
            return ValueConverter.cachedInteger(i);
        } catch (NumberFormatException e) {
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(aux.getName(), s.toString());
                logBuilder.log(Level.FINE,
                    "SfAccessorInteger.toJava", e);
            }
            throw ErrorFactory.newException(null, e, 458);
        }
    }

    /**
     * Used for queries and, through the base toNativeForBulk, for bulk writes; SOAP writes go
     * through the base toNative and send -2147483648 without ".0".
     */
    @Override
    public Object toQuery(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        int iv = ((Integer)value).intValue();
        if(iv == Integer.MIN_VALUE){
            // Integer.MIN_VALUE is sent in decimal form
            return MIN_INT_TEXT;
        }
        
        // Every other value is sent without a decimal point.
        return Integer.toString(iv);
    }

	public Integer toJavaFromText(CharSequence value, SfMetaField aux,
            SfAccessorContext ctx) {
        if (value == null || value.length() < 1) {
            return null;
        }

        int i;
        try {
            // e.g. "1e3" gives 1000 and "-7.9" gives -7, with the same unchecked range as toJava.
            i = new BigDecimal(value.toString()).intValue();
        } catch (NumberFormatException e) {
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(aux.getName(), value.toString());
                logBuilder.log(Level.FINE,
                    "SfAccessorInteger.toJavaFromText", e);
            }
            throw ErrorFactory.newException(null, e, 458);
        } catch (Exception e) {
            // Other exceptions end as error 458 without the FINE log.
            throw ErrorFactory.newException(null, e, 458);
        }
        
        return ValueConverter.cachedInteger(i);
    }

    @Override
    public Integer toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {

        if (value == null) {
            return null;
        }
        
        // value must be a String or null.
        String stringVal = (String) value;
        try {
            BigDecimal v = new BigDecimal(stringVal);
            // Bulk values outside int range are refused; in-range fractions still truncate, e.g.
            // 7.9 gives 7.
            if (v.compareTo(new BigDecimal(Integer.MIN_VALUE)) < 0
                    || v.compareTo(new BigDecimal(Integer.MAX_VALUE)) > 0) {
                throw ErrorFactory.numberOutOfRangeError(stringVal);
            }
            return v.intValue();
        }  catch (NumberFormatException e) {
            // Ignorable errors give NULL before any logging, so they are never logged.
            if (nativeType.canIgnoreError() || nativeType.getNativeType().isErrorIgnorable()) {
                return null;
            }
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(nativeType.getName(), stringVal);
                logBuilder.log(Level.FINE,
                    "SfAccessorInteger.toJavaFromBulk", e);
            }
            throw ErrorFactory.newException(null, e, 458);
        }
    }

}
