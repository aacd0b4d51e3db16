/*
 * Converts double field values between Double and the SOAP element, plain text and bulk string
 * forms. SOAP and text reads fold negative zero into ValueConverter.DOUBLE_ZERO, while bulk reads
 * return the parsed value as is; parse failures end as error 458 after a FINE log when enabled.
 * toNative refuses infinities, whereas toQuery, which the base toNativeForBulk also uses, writes
 * plain decimal text that always has a point.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.math.BigDecimal;
import java.util.logging.Level;

/**
 * Doubles are written in plain decimal form; infinities are refused.
 */
class SfAccessorDouble extends SfAccessor<Double> {
   static String footprint="$Revision$";

	/**
	 * Shared instance; the class keeps no instance state.
	 */
	static final SfAccessor<Double> INSTANCE = new SfAccessorDouble();
    
	/**
	 * ctx.reader must sit on the field's START_ELEMENT; any text Double.parseDouble accepts, such
	 * as "1.5E3" or "NaN", is read.
	 */
	public Double toJava(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
        SfBuffer s = parseElementIntoBuffer(ctx.reader, (SfBuffer) value);
        if (s == null) {
           return null;
        }
        String text = s.toString();
        try {
            double d = Double.parseDouble(text);
            // fix -0. to 0.
            if (d==0){
                // -0.0 == 0 is true, so both zero signs return the shared positive zero.
                return ValueConverter.DOUBLE_ZERO;
            } else {
                return d;
            }
        } catch (NumberFormatException e) {
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(aux.getName(), text);
                logBuilder.log(Level.FINE,
                    "SfAccessorDouble.toJava", e);
            }
            // The parse exception becomes the cause of error 458.
            throw ErrorFactory.newException(null, e, 458);
        }
	}

    @Override
    public Object toQuery(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        // value must be a non-null Double.
        double dv = ((Double)value).doubleValue();
        String stringVal = String.valueOf(dv);
        // might be exponential form
        if (stringVal.indexOf('E') != -1) {
            // e.g. 1.0E7 becomes "10000000" and then "10000000.0"; 1.0E-5 becomes "0.000010".
            stringVal = BigDecimal.valueOf(dv).toPlainString();
        }
        
        // Values always carry a decimal point.
        if (stringVal.indexOf('.') == -1) {
            stringVal += ".0";
        }
        return stringVal;
    }
    
	
	public Object toNative(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
        double dv = ((Double)value).doubleValue();
        // NaN equals neither infinity, so it is not refused here.
        if(dv == Double.POSITIVE_INFINITY || dv == Double.NEGATIVE_INFINITY) {
            throw ErrorFactory.numberOutOfRangeError(dv);
        }
        // The original Double is sent, so its text may be in exponent form, e.g. "1.0E7", unlike
        // toQuery.
        return super.toNative(value, aux, ctx);
	}

	/**
	 * Same parsing and zero folding as toJava, but from a plain CharSequence; null or empty text
	 * gives NULL.
	 */
	public Double toJavaFromText(CharSequence value, SfMetaField aux,
            SfAccessorContext ctx) {
        if (value == null || value.length() < 1) {
            return null;
        }
        
        try {
            double d = Double.parseDouble(value.toString());
            // fix -0. to 0.
            if (d==0){
                return ValueConverter.DOUBLE_ZERO;
            } else {
                return d;
            }
        } catch (NumberFormatException e) {
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(aux.getName(), value.toString());
                logBuilder.log(Level.FINE,
                    "SfAccessorDouble.toJavaFromText", e);
            }
            throw ErrorFactory.newException(null, e, 458);
        } catch (Exception e) {
            // Any other failure maps to error 458 too, without logging.
            throw ErrorFactory.newException(null, e, 458);
        }
    }

    @Override
    public Double toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {

        // value must be a String or null; only NumberFormatException is caught and logged.
        if (value == null) {
            return null;
        }
        
        try {
            // Unlike the other read paths, -0.0 is kept as is.
            return Double.parseDouble((String)value);
        } catch (NumberFormatException e) {
            QueuedLogger logBuilder = ctx.logBuilder;
            if (logBuilder.isFineLoggable()) {
                logBuilder.startLogMessage();
                logBuilder.addLogPair(nativeType.getName(), value);
                logBuilder.log(Level.FINE,
                    "SfAccessorDouble.toJavaFromBulk", e);
            }
            throw ErrorFactory.newException(null, e, 458);
        }
    }

}
