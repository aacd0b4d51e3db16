/*
 * Converts decimal field values between BigDecimal and the SOAP element, plain text and bulk
 * string forms, using the field scale from SfMetaField. SOAP reads round or pad to that scale,
 * bulk reads only round, and text reads keep the scale they were given. Writes refuse values with
 * more fraction digits than the field scale instead of rounding them. Parse failures end as error
 * 458, logged at FINE through the context's QueuedLogger when enabled.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.math.BigDecimal;
import java.util.logging.Level;

/**
 * Decimals are fitted to the field's scale when read and must not exceed it when written.
 */
class SfAccessorBigDecimal extends SfAccessor<BigDecimal> {
   static String footprint="$Revision$";

	/**
	 * The class holds no instance state, so this one instance is shared; the buffer and reader
	 * arrive with each call.
	 */
	static final SfAccessor<BigDecimal> INSTANCE = new SfAccessorBigDecimal();
    
	/**
	 * ctx must be non-null and ctx.reader must sit on the field's START_ELEMENT, as
	 * parseElementIntoBuffer requires.
	 */
	public BigDecimal toJava(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
        // value is the reusable SfBuffer, not the field value.
        SfBuffer s = parseElementIntoBuffer(ctx.reader, (SfBuffer) value);

        // An xsi:nil element gives null, with its content already consumed from the reader.
        if (s == null) {
           return null;
        } else {
            try {
                BigDecimal v = new BigDecimal(s.toString());
                int newScale = aux.getScale();
                
                // For scale 2, 1.245 rounds half-even to 1.24, and 1.5 is padded exactly to 1.50.
                if (v.scale() > newScale) {
                    // check scale
                    v = v.setScale(newScale, BigDecimal.ROUND_HALF_EVEN);
                } else if (v.scale() < newScale) {
                    // check scale
                    v = v.setScale(newScale);
                }
                   
                return ValueConverter.normalizeDecimal(v);
            } catch (NumberFormatException e) {
                // The bad text is logged only when FINE is enabled; error 458 is thrown either
                // way, with the parse exception as its cause.
                QueuedLogger logBuilder = ctx.logBuilder;
                if (logBuilder.isFineLoggable()) {
                    logBuilder.startLogMessage();
                    logBuilder.addLogPair(aux.getName(), s.toString());
                    logBuilder.log(Level.FINE,
                        "SfAccessorBigDecimal.toJava", e);
                }
                throw ErrorFactory.newException(null, e, 458);
            }
        }
	}

	/**
	 * Also serves bulk writes through toNativeForBulk and default values through the base
	 * formatValueForDefaultValue; it makes no scale check itself.
	 */
	@Override
	public Object toQuery(Object value, SfMetaField aux, SfAccessorContext ctx) {
	    // toPlainString avoids exponent form, e.g. 1E+3 gives "1000", sent as "1000.0".
	    String stringVal = ((BigDecimal) value).toPlainString();
	    // e.g. 42 gives "42.0", while 1.50 stays "1.50".
	    if (stringVal.indexOf('.') == -1) {
	        stringVal += ".0";
	    }
	    return stringVal;
	}
	
	/**
	 * Rejects values with more fraction digits than the field scale instead of rounding, e.g.
	 * scale 2 refuses 1.234. Accepted values are returned unchanged.
	 */
	private static BigDecimal validateAndFixValue(BigDecimal value, SfMetaField aux, SfAccessorContext ctx) {
	    BigDecimal bd = value;
	    int newScale;
	    // Trailing zeros count toward scale, so 1.20 (scale 2) is refused for a scale 1 field
	    // although it equals 1.2.
	    if (bd.scale() > ( newScale=aux.getScale())) {
	        throw ErrorFactory.numberOutOfRangeError(bd);
	    }
	    return value;
	}
	
	
	/**
	 * The base sends BigDecimal.toString, which can use exponent form, e.g. 1E+3, unlike the plain
	 * text of toQuery.
	 */
	public Object toNative(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
       	BigDecimal bd = validateAndFixValue((BigDecimal) value, aux, ctx);
        return super.toNative(bd, aux, ctx);
	}

	/**
	 * Same scale check as toNative, but the text comes from toQuery, so it is plain decimal with a
	 * point.
	 */
	public Object toNativeForBulk(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
	   BigDecimal bd = validateAndFixValue((BigDecimal) value, aux, ctx);
       return toQuery(bd, aux, ctx);
	}

    /**
     * Unlike toJava and toJavaFromBulk, the parsed scale is kept; nothing is rounded or padded to
     * the field scale.
     */
    @Override
    public BigDecimal toJavaFromText(CharSequence value, SfMetaField aux,
            SfAccessorContext ctx) {
        // Null or empty text means SQL NULL.
        if (value == null || value.length() < 1) {
            return null;
        }

        BigDecimal v;
        try {
            v = new BigDecimal(value.toString());
        } catch (NumberFormatException e) {
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(aux.getName(), value.toString());
                logBuilder.log(Level.FINE,
                    "SfAccessorBigDecimal.toJavaFromText", e);
            }
            throw ErrorFactory.newException(null, e,
                458);
        } catch (Exception e) {
            // Other exceptions skip the FINE log but still end as error 458.
            throw ErrorFactory.newException(null, e,
                458);
        }

        return ValueConverter.normalizeDecimal(v);
    }

    /**
     * value must be a String or null; only NumberFormatException is caught and logged.
     */
    @Override
    public BigDecimal toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {

        if (value == null) {
            return null;
        }
        
        try {
            BigDecimal v = new BigDecimal((String)value);
            // Only too many fraction digits are rounded here; a smaller scale is not padded as in
            // toJava.
            if (v.scale() > nativeType.getScale()) {
                v = v.setScale(nativeType.getScale(), BigDecimal.ROUND_HALF_EVEN);
            }
            
            return ValueConverter.normalizeDecimal(v);
        }  catch (NumberFormatException e) {
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(nativeType.getName(), value);
                logBuilder.log(Level.FINE,
                    "SfAccessorBigDecimal.toJavaFromBulk", e);
            }
            throw ErrorFactory.newException(null, e, 458);
        }
    }

}
