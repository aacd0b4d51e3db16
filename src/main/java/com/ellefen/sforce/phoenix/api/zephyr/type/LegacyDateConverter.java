/*
 * Parses legacy date strings into IntervalValue and formats values back as epoch milliseconds. The
 * parser picks a format from the input's shape: a dash means ISO 8601, a slash means US
 * month/day/year with an optional AM/PM marker read in America/New_York time, and anything else is
 * read as a Unix epoch. The parsed instant is shifted by the JVM default zone's offset before it
 * is stored. The shared SimpleDateFormat instances are each locked while in use.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.TimeFormatter;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.convert.DateParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class LegacyDateConverter extends BaseTypeConverter
{
    public static final LegacyDateConverter INSTANCE = new LegacyDateConverter();

    /**
     * Protected so that the class can be subclassed, while callers use INSTANCE.
     */
    protected LegacyDateConverter() {}

    public static final TimeZone estZone = TimeZone.getTimeZone("EST");
    /**
     * The raw offset is the zone's standard offset in milliseconds, not counting daylight saving.
     */
    public static final int estRawOffset = estZone.getRawOffset();
    public static final SimpleDateFormat isoTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Both US formats get the New York zone in the static block below, so daylight saving applies
     * when they parse.
     */
    public static final SimpleDateFormat usDateFormat = new SimpleDateFormat("M/d/yyyy HH:mm:ss");
    public static final SimpleDateFormat usDateAmPmFormat = new SimpleDateFormat("M/d/yyyy h:mm:ss a");

    static {
        usDateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        usDateAmPmFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
    }

    /**
     * Null gives null; failures to parse always become field syntax errors, with no ignore flags
     * checked.
     */
    public IntervalValue parseLegacyDate(
        Object         value,
        NativeField field,
        AbstractRestSession session
    )
        throws ApiException
    {
        long millis = 0;
        if (value == null) return null;

        String str = (String) value;

        try {
            // The dash must come after the first character, so a negative epoch such as "-1000"
            // still takes the epoch branch.
            if (str.indexOf('-') > 0) {

                // If we see a dash, it must be ISO 8601.

                millis = DateParser.parseMillis(str);
            }
            else if (str.indexOf('/') > 0) {

                // If we see a slash, it must be US format.

                if (str.endsWith("M")) {
                    // 12-hour clock with an AM/PM marker.
                    synchronized (usDateAmPmFormat) {
                        millis = usDateAmPmFormat.parse(str).getTime();
                    }
                }
                else {
                    synchronized (usDateFormat) {
                        millis = usDateFormat.parse(str).getTime();
                    }
                }
            }
            else {

                // Otherwise it must be unix epoch.

                millis = DateParser.parseUnixEpoch(str, 1000);
            }
        }
        catch (ParseException e) {
            throw ErrorFactory.fieldSyntaxError(session, field, e, str);
        }
        catch (NumberFormatException e) {
            throw ErrorFactory.fieldSyntaxError(session, field, e, str);
        }

        // Adds the default zone's offset at that instant, for example 3,600,000 ms in a zone one
        // hour ahead of UTC, so the stored value shows local wall-clock time.
        return ValueConverter.millisToDateTime(millis + TimeZone.getDefault().getOffset(millis));
    }

    /* -------------------------------------------------------------------
     * Value Formatting.
     */

    public Object formatNativeMillis(
        IntervalValue    value, 
        NativeField field,
        AbstractRestSession session
    )
        throws ApiException
    {
        // Returns the milliseconds as a number, while formatQueryMillis sends the same count as
        // decimal text.
        return TimeFormatter.dateTimeToMillis(value);
    }

    public Object formatQueryMillis(
        IntervalValue    value, 
        NativeField field,
        AbstractRestSession session
    )
        throws ApiException
    {
        return Long.toString(TimeFormatter.dateTimeToMillis(value));
    }

    public String formatString(
        IntervalValue    value, 
        NativeField field,
        AbstractRestSession session
    )
        throws ApiException
    {
        return ValueFormatter.toDisplayString(value);
    }

    @Override
    public Object toQueryValue(Object value, NativeField field, AbstractRestSession session) throws ApiException {
        return formatQueryMillis((IntervalValue) value, field, session);
    }

    @Override
    public Object toNativeValue(Object value, NativeField field, AbstractRestSession session) throws ApiException {
        return formatNativeMillis((IntervalValue) value, field, session);
    }

    @Override
    public String toString(Object value, Object field, Object session) throws ApiException {
        return formatString((IntervalValue) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toQuery(Object value, Object field, Object session) throws ApiException {
        return formatQueryMillis((IntervalValue) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toNative(Object value, Object field, Object session) throws ApiException {
        return formatNativeMillis((IntervalValue) value, (NativeField) field, (AbstractRestSession) session);
    }

    @Override
    public Object toJava(Object value, Object field, Object session) throws ApiException {
        return parseLegacyDate(value, (NativeField) field, (AbstractRestSession) session);
    }
}
