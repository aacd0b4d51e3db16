/*
 * Builds a DATA result of column metadata and two rows, writes it with a CalendarRowWriter into a
 * PacketOutput, and reads the bytes back through Result.readFrom with a CalendarRowReader, both
 * framed and streamed. write and read are the two halves of the exchange. assertRoundTrip checks
 * that each type code, the decimal's precision and scale, the label, the table name, the
 * nullability and every value come back unchanged. A frame cut short must fail with an
 * SqlException. Each test passes one streaming flag to both halves, so writer and reader always
 * use the same mode.
 */
package com.ellefen.sforce.phoenix.sql.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.sforce.phoenix.api.core.CalendarRowReader;
import com.ellefen.sforce.phoenix.api.core.CalendarRowWriter;
import com.ellefen.sforce.phoenix.sql.ColumnInfo;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.lib.PacketOutput;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.SqlTypes;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * A DATA result written by the engine side and read back by the client side, with the calendar
 * writer and reader and the shared buffer the socket backend uses, framed or streamed.
 */
public class ResultWireTest {

    private static final long DAY = 19782L * 86400;  // 2024-02-29, midnight UTC
    /**
     * The default zone's offset at DAY rather than at the current time, in seconds, as the
     * timestamp constructor takes it, so the value stays right in zones whose offset changes
     * during the year.
     */
    private static final int ZONE = TimeZone.getDefault().getOffset(DAY * 1000) / 1000;

    /**
     * There is one column of each kind, in a fixed order: write gives each column the type at its
     * index, assertRoundTrip compares type codes index by index, and the row values follow the
     * same order.
     */
    private static final ColumnType[] TYPES = { ColumnType.SQL_VARCHAR, ColumnType.SQL_INTEGER,
            ColumnType.getType(SqlTypes.SQL_DECIMAL, 10, 2), ColumnType.forSqlType(SqlTypes.SQL_DATE),
            ColumnType.SQL_TIMESTAMP, ColumnType.SQL_TIME, ColumnType.SQL_VARBINARY, ColumnType.SQL_BOOLEAN };

    @Test
    public void rowsAndMetadataRoundTripInAFrame() throws Exception {
        assertRoundTrip(false);
    }

    @Test
    public void rowsAndMetadataRoundTripStreamed() throws Exception {
        assertRoundTrip(true);
    }

    @Test
    public void aCutFrameIsReportedAsAnError() throws Exception {
        byte[] frame = write(false);

        try {
            // Dropping the last ten bytes leaves the data shorter than the frame the writer
            // produced, so the read runs out of input; it must raise error code -401, and fail()
            // catches a read that returns normally.
            read(Arrays.copyOf(frame, frame.length - 10), false);
            fail();
        } catch (SqlException e) {
            assertEquals(-401, e.getErrorCode());
        }
    }

    private static void assertRoundTrip(boolean streaming) throws Exception {
        Result back = read(write(streaming), streaming);

        assertTrue(back.isData());
        assertEquals(TYPES.length, back.metaData.getColumnCount());
        assertEquals("DESCRIPTION", back.metaData.columnLabels[0]);
        assertEquals("ACCOUNT", back.metaData.columns[0].getTableNameString());
        assertEquals(ColumnInfo.NO_NULLS, back.metaData.columns[1].getNullability());

        for (int i = 0; i < TYPES.length; i++) {
            assertEquals(TYPES[i].typeCode, back.metaData.columnTypes[i].typeCode);
        }

        // Precision 10 and scale 2 come from the DECIMAL type in TYPES, so the type's parameters
        // travel with its code.
        assertEquals(10, back.metaData.columnTypes[2].precision);
        assertEquals(2, back.metaData.columnTypes[2].scale);

        RowSetNavigator rows = back.getNavigator();

        assertEquals(2, rows.getSize());

        Object[] row = rows.nextRow();

        assertEquals("Grüße, \u20ac", row[0]);
        assertEquals(Integer.valueOf(-7), row[1]);
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale and
        // would reject 12.34 read back at another scale.
        assertEquals(0, new BigDecimal("12.34").compareTo((BigDecimal) row[2]));
        assertEquals(DAY, ((DateTimeImpl) row[3]).getSeconds());
        // 3723 seconds is 1 h 2 min 3 s after DAY, and the timestamp must also keep its 500
        // nanoseconds.
        assertEquals(DAY + 3723, ((DateTimeImpl) row[4]).getSeconds());
        assertEquals(500, ((DateTimeImpl) row[4]).getNanos());
        assertEquals(3723, ((TimeOfDayImpl) row[5]).getTotalSeconds());
        assertArrayEquals(new byte[] { 0, -1, 127 }, ((BitString) row[6]).getBytes());
        assertEquals(Boolean.TRUE, row[7]);
        // The second row was written as all nulls and must come back as an array of the same
        // length holding only nulls; after both rows nextRow returns null.
        assertArrayEquals(new Object[TYPES.length], rows.nextRow());
        assertNull(rows.nextRow());
    }

    /**
     * The engine's answer: a DATA result of one row of values and one of NULLs.
     */
    private static byte[] write(boolean streaming) throws Exception {
        ResultMeta meta = ResultMeta.newResultMeta(TYPES.length);

        for (int i = 0; i < TYPES.length; i++) {
            meta.columns[i] = new ColumnInfo("CRM", "SALES", "ACCOUNT", "C" + i);
            meta.columnTypes[i] = TYPES[i];
        }

        meta.columnLabels[0] = "DESCRIPTION";
        // Only column 1 is marked not nullable, so the reading side must tell it apart from the
        // others by NO_NULLS.
        meta.columns[1].setNullable(false);

        RowSetNavigatorClient navigator = new RowSetNavigatorClient();

        navigator.addRow(new Object[] { "Grüße, \u20ac", -7, new BigDecimal("12.34"), new DateTimeImpl(DAY),
                new DateTimeImpl(DAY + 3723, 500, ZONE), new TimeOfDayImpl(3723, 0),
                new BitString(new byte[] { 0, -1, 127 }, false), Boolean.TRUE });
        navigator.addRow(new Object[TYPES.length]);

        Result result = Result.newDataResult(navigator);

        // The metadata is set after the result is built from the navigator, and result.write sends
        // it along with the rows.
        result.metaData = meta;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PacketOutput out = new PacketOutput(bytes);
        CalendarRowWriter writer = new CalendarRowWriter(16, new GregorianCalendar());

        writer.setOutputStream(out);
        writer.setStreaming(streaming);
        result.write(null, out, writer);

        return bytes.toByteArray();
    }

    /**
     * Reads an answer as the client's socket backend does.
     */
    private static Result read(byte[] bytes, boolean streaming) throws Exception {
        GregorianCalendar calendar = new GregorianCalendar();
        // The reader is built on a writer with its own 64-byte array and shares one calendar with
        // it, so dates and times are converted in the same zone on both paths.
        CalendarRowWriter writer = new CalendarRowWriter(new byte[64], calendar);
        CalendarRowReader reader = new CalendarRowReader(writer, calendar);
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);

        // The reader and the DataInputStream handed to readFrom wrap the same ByteArrayInputStream
        // and share its position, so whichever reads next continues where the other stopped.
        reader.setInputStream(in);
        reader.setStreaming(streaming);

        return Result.readFrom(null, new DataInputStream(in), reader);
    }
}
