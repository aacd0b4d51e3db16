package com.ellefen.sforce.phoenix.api.zephyr.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.data.DataFactory;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.zephyr.MetaObject;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrDriver;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrNativeMetaData;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrSession;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyLoader;
import com.ellefen.sforce.portal.impl.props.PropertySchema;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.HashMap;

import org.junit.Test;

/**
 * Dates, decimals and bytes through the converters: a service's date/time text read in a named
 * formatting and written in a pattern, a decimal text fitted to a column's scale, or refused as
 * the session's DecimalRoundingMethod says, and a byte written to the service.
 */
public class ConvertersTest
{
    private static final ZephyrDriver ADAPTER = new ZephyrDriver("Resttest");

    private static Object toDecimal(int roundingMethod, String text, int scale) throws Exception
    {
        PropertySchema template = new PropertyLoader();
        template.add("DecimalRoundingMethod", null, 0, Integer.valueOf(roundingMethod), 0, 3, null);
        ConfigOptions options = template.parseOptions(ADAPTER, "", new HashMap<>());
        AbstractRestSession session = new ZephyrSession(ADAPTER, new AdapterContext("converters"), options, options, null);
        DataValue value = DataFactory.DEFAULT.ofString("Amount", text);
        return SqlType.Decimal.getConvertor().convert(session, null, value, 10, scale);
    }

    /** A named formatting is found whatever its case, and both named forms read the same instant. */
    @Test
    public void dateTimeReadInNamedFormattings() throws Exception
    {
        IntervalValue rfc = DateTimeConverter.parseValue("Mon, 06 May 2024 07:08:09 GMT", Types.TIMESTAMP,
                NativeType.internFormat("RFC1123"), false);
        IntervalValue epoch = DateTimeConverter.parseValue("1714979289", Types.TIMESTAMP,
                NativeType.internFormat("Epoch"), false);
        assertEquals(1714979289L, rfc.getSeconds());
        assertEquals(rfc.getSeconds(), epoch.getSeconds());
        assertEquals("2024-05-06T07:08:09.000+0000", DateTimeConverter.formatValue(rfc, DateTimeConverter.ISO8601_PATTERN));
    }

    /**
     * Date-time text of a field with a PHP-style format, and RFC 1123 text: a full weekday name, a
     * numeric or named zone, an abbreviated month, 12 o'clock with am/pm and Swatch beats.
     */
    @Test
    public void dateTimeReadInFieldFormats() throws Exception
    {
        IntervalValue rfc = DateTimeConverter.parseValue("Tuesday, 07 May 2024 07:08:09 -0500", Types.TIMESTAMP,
                NativeType.internFormat("RFC1123"), false);
        assertEquals(1715083689L, rfc.getSeconds());
        assertEquals(1717650489000L, DateTimeType.parseDate("Thu, 06 Jun 2024 07:08:09 +0200", null, "r"));
        assertEquals(1714964400000L, DateTimeType.parseDate("2024-05-06 12:00 Asia/Tokyo", null, "Y-m-d H:i e"));
        assertEquals(45000000L, DateTimeType.parseDate("12:30 pm", null, "h:i a"));
        assertEquals(1800000L, DateTimeType.parseDate("12:30 am", null, "h:i a"));
        assertEquals(45000000L, DateTimeType.parseDate("12:30", null, "h:i"));
        assertEquals(39600000L, DateTimeType.parseDate("500", null, "B"));
    }

    /** A field of the adapter's model whose type, new to the adapter, has the given formatting. */
    private static NativeField field(NativeType type, String formatting)
    {
        type.setFormatting(formatting);
        MetaObject table = new MetaObject(new NativeMetaPackage(new ZephyrNativeMetaData(new MetaDatabase("Resttest"), ADAPTER, null)));
        return new NativeField(table, type.getExternalNativeName());
    }

    /** A missing float or double in a query with literal formatting is the text null. */
    @Test
    public void nullFloatAndDoubleInQueryLiterals() throws Exception
    {
        NativeField typedDouble = field(ADAPTER.getTypeFactory().newDouble(901, "TYPEDDOUBLE", "TYPEDDOUBLE",
                DoubleConverter.INSTANCE, null), NativeType.TYPED_LITERAL);
        NativeField quotedFloat = field(ADAPTER.getTypeFactory().newReal(902, "QUOTEDFLOAT", "QUOTEDFLOAT",
                FloatConverter.INSTANCE, null), NativeType.QUOTED_LITERAL);
        assertEquals("1.5d", DoubleConverter.INSTANCE.toQuery(Double.valueOf(1.5), typedDouble, null));
        assertEquals("null", DoubleConverter.INSTANCE.toQuery(null, typedDouble, null));
        assertEquals("1.5", FloatConverter.INSTANCE.toQuery(Double.valueOf(1.5), quotedFloat, null));
        assertEquals("null", FloatConverter.INSTANCE.toQuery(null, quotedFloat, null));
    }

    /** A BIT value read as a boolean: a zero bit is false, any other is true. */
    @Test
    public void bitValueReadAsBoolean() throws Exception
    {
        assertTrue(BitHandler.INSTANCE.toBoolean(ValueConverter.booleanToBinary(true), null, null));
        assertFalse(BitHandler.INSTANCE.toBoolean(ValueConverter.booleanToBinary(false), null, null));
    }

    /**
     * A decimal text (a literal's 'm' suffix dropped) takes the column's scale where no digit is
     * lost; DecimalRoundingMethod 3 refuses a value that rounding would change.
     */
    @Test
    public void decimalFittedToScaleOrRefused() throws Exception
    {
        assertEquals(new BigDecimal("12.34"), toDecimal(1, "12.340", 2));
        assertEquals(new BigDecimal("12.50"), toDecimal(3, "12.5m", 2));
        try
        {
            toDecimal(3, "12.345", 2);
            fail("a value that does not fit the scale is refused");
        }
        catch (ApiException expected)
        {
            assertEquals(-9959, expected.getErrorCode());
        }
    }

    /** A TINYINT value, an Integer, goes to the service as its digits, or as a number in a JSON body. */
    @Test
    public void byteValueWrittenToService() throws Exception
    {
        assertEquals("-5", ByteType.INSTANCE.toNative(Integer.valueOf(-5), null, null));
        assertEquals(-5, ByteType.INSTANCE.toInt(Integer.valueOf(-5), null, null));
    }
}
