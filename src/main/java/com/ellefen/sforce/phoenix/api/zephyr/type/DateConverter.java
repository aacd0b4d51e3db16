/*
 * Turns incoming field text into an IntervalValue date, reached through toJava and parseDate. A
 * field with no formatting string goes to DateTimeCodec when its text fits DATE_PATTERN, and to
 * the DateHandler parent otherwise. A field with a formatting string is parsed with that format
 * through DateTimeType, and the milliseconds are converted. A ParseException becomes a field
 * syntax error, or null when the field or its native type lets errors be ignored.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.DateTimeCodec;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import java.text.ParseException;
import java.util.regex.Pattern;

public class DateConverter extends DateHandler
{
    public static final DateConverter INSTANCE = new DateConverter();

    @Override
    public IntervalValue parseDate(Object o, NativeField nativeField, AbstractRestSession session)
        throws ApiException
    {
        IntervalValue intervalvalue;
        String s = nativeField.getFormatting();
        try
        {
            if (s == null)
            {
                // A null o fails the pattern check, so it falls through to the parent parse.
                if (matchesDatePattern((String) o))
                {
                    return DateTimeCodec.parseDateTime((String) o);
                }
                intervalvalue = super.parseDate(o, nativeField, session);
            } else
            {
                intervalvalue = ValueConverter.millisToDateTime(
                    DateTimeType.parseDate((String) o, session, s));
            }
        }
        catch (ParseException parseexception)
        {
            if (!nativeField.canIgnoreError()
                && !nativeField.getNativeType().isErrorIgnorable())
            {
                throw ErrorFactory.fieldSyntaxError(session, nativeField, parseexception, null);
            } else
            {
                return null;
            }
        }
        return intervalvalue;
    }

    private static boolean matchesDatePattern(String s)
    {
        return s != null && DATE_PATTERN.matcher(s).matches();
    }

    @Override
    public Object toJava(Object o, Object nativeField, Object session)
        throws ApiException
    {
        return parseDate(o, (NativeField) nativeField, (AbstractRestSession) session);
    }

    /**
     * Matches a four-digit year, a dash, a month 1 to 12 with an optional leading zero, a dash and
     * a day group. matches() needs the whole string to fit, so trailing time text sends the value
     * to the parent parse. This field is set after INSTANCE in static order, which works only
     * because nothing reads it during construction.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("[0-9][0-9][0-9][0-9]-(0?[1-9]|1[012])-(0[1-9]?|[12][0-9]|3[01])");
}
