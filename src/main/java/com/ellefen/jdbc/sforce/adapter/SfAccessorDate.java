/*
 * Converts Salesforce date fields to and from IntervalValue, which the code treats as seconds
 * since the epoch. XML values are parsed with LogTimestamp, and bulk values are read as yyyy-mm-dd
 * at UTC midnight. User text is parsed as MM/dd/yyyy in the default zone. Outgoing values are
 * shifted by the default time zone offset before formatting, so the local calendar date written
 * matches the UTC date of the stored instant. toQuery yields the yyyy-mm-dd string, which feeds
 * bulk output and the DATEVALUE default-value form.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.DateTimeCodec;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.sql.LogTimestamp;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

class SfAccessorDate extends SfAccessor<IntervalValue> {
   static String footprint="$Revision$";

    static final SfAccessor<IntervalValue> INSTANCE = new SfAccessorDate();

    /** Convert the native representation into the Java representation.
     * 
     * @param value the native representation
     * @param nativeType metadata about the native type
     * @param ctx any context that might exist 
     * @return the Java representation
     */
    public IntervalValue toJava(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        SfBuffer b = parseElementIntoBuffer(ctx.reader, (SfBuffer) value);
        if (b == null) {
           return null;
        }
        
        long millis = LogTimestamp.parseMillis(b.toString());
        return ValueConverter.millisToDateTime(millis);
    }

    @Override
    public Object toNative(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        IntervalValue dt = (IntervalValue) value;
        // Seconds become milliseconds; any sub-second part of the value is dropped.
        long millis = dt.getSeconds() * 1000L;
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(millis);
        // In a zone at UTC+2, a value of 0 gives an offset of 7200000 and millis of -7200000,
        // which reads as 1970-01-01 00:00 local time.
        millis -= offset;
        // Shift by the default time zone offset before formatting
        return super.toNative( DateTimeCodec.format((java.util.Date) new java.sql.Date(millis)), nativeType, ctx);
    }
    
    public String toString(IntervalValue value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        long time = value.getSeconds() * 1000L;
        int offset;
        Calendar cal = Calendar.getInstance(); // default timezone
        // The offset is applied as in toNative, so 86400 seconds renders as 1970-01-02 in a UTC+2
        // or UTC-5 zone.
        offset = cal.getTimeZone().getOffset(time);
        cal.setTimeInMillis(time - offset);

        String year = NumberUtil.toRadixString(cal.get(Calendar.YEAR), 10, 4);
        // Calendar.MONTH is zero-based, hence the +1.
        String month = NumberUtil.toRadixString(cal.get(Calendar.MONTH)+1, 10, 2);
        String day = NumberUtil.toRadixString(cal.get(Calendar.DAY_OF_MONTH), 10, 2);
    
        return year + '-' + month + '-' + day;
    }

    public String formatValueForDefaultValue(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        String queryVal = (String) toQuery(value, nativeType, ctx);
        // For example, a value of 86400 seconds becomes DATEVALUE('1970-01-02').
        return "DATEVALUE('"+queryVal+"')";
    }    
    
    @Override
    public Object toQuery(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        return toString((IntervalValue) value, nativeType, ctx);
    }
    
    public String toTextQueryParameter(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        IntervalValue dt = (IntervalValue) value;
        long time = dt.getSeconds() * 1000L;
        // No zone shift is applied here, and ctx.session must be set, which only the session
        // constructors do.
        java.sql.Date date = new java.sql.Date(time);

        return ctx.session.getUrlDateFormat().format(date);
    }

    
    public IntervalValue toJavaFromText(CharSequence value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        if (value == null || value.length() < 1) {
            return null;
        }

        java.util.Date dt;
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; it
        // parses in the default zone.
        SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy");
        try {
           dt = formatter.parse(value.toString());
        } catch(ParseException e) {
            throw ErrorFactory.newException(null, e, 458);
        }

        // The parsed instant is truncated to whole seconds with zero nanoseconds.
        return ValueConverter.secondsAndNanosToDateTime(dt.getTime()/1000, 0);
    }
    
    @Override
    public IntervalValue toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        if (value == null) {
            return null;
        }
        
        // yyyy-mm-dd
        String stringVal = (String) value;
        // Digits are read from fixed positions and separators are not checked, so "2021-03-04"
        // gives year 2021, month 3, date 4.
        int year =  (stringVal.charAt(0) - '0') * 1000
                +   (stringVal.charAt(1) - '0') * 100
                +   (stringVal.charAt(2) - '0') * 10
                +   (stringVal.charAt(3) - '0');
        int month = (stringVal.charAt(5) - '0') * 10
                +  (stringVal.charAt(6) - '0');
        int date =  (stringVal.charAt(8) - '0') * 10
                +  (stringVal.charAt(9) - '0');
        
        Calendar cal = Calendar.getInstance(CoreUtils.UTC);
        // month-1 converts to Calendar's zero-based month, so March is set as 2.
        cal.set(year, month-1, date, 0, 0, 0);
        // Calendar.getInstance starts at the current time, and set(...) leaves milliseconds alone,
        // so they are cleared to get an exact midnight.
        cal.set(Calendar.MILLISECOND, 0);

        long t = cal.getTimeInMillis();
        return ValueConverter.millisToDateTime(t);
    }
}
