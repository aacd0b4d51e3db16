/*
 * Checks how ColumnType.convert and convertToType turn strings, numbers, dates, times, binary and
 * booleans into a column type, including rounding, truncation, padding and time zones. Values that
 * do not fit must raise an SqlException with a given engine code and SQLSTATE. compare is checked
 * for trailing-space padding, case sensitivity and nulls. The zone test changes the JVM default
 * zone and restores it in finally, so other tests keep the zone they started with.
 */
package com.ellefen.sforce.phoenix.sql.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.sforce.phoenix.sql.SqlException;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Values converted into column types as rows and filters convert them, and the engine's errors
 * when a value does not fit.
 */
public class ColumnTypeTest {

    @Test
    public void valuesConvertIntoColumnTypes() {
        ColumnType timestamp = ColumnType.getType(SqlTypes.SQL_TIMESTAMP, 0, 3);
        // The string is trimmed, and its five-digit fraction is cut to the type's three digits, so
        // .34567 comes back as .345: truncated, not rounded.
        Object ts = timestamp.convert(null, " 2024-02-29 10:11:12.34567 ", ColumnType.SQL_VARCHAR);

        assertEquals("2024-02-29 10:11:12.345", ColumnType.SQL_VARCHAR.convert(null, ts, timestamp));
        assertEquals("2024-02-29", ColumnType.SQL_VARCHAR.convert(null,
                ColumnType.forSqlType(SqlTypes.SQL_DATE).convertToType(null, ts), ColumnType.forSqlType(SqlTypes.SQL_DATE)));
        // "123.456" into DECIMAL(5,2) gives 123.46, so decimals are rounded to the scale, while
        // 3.9 into INTEGER gives 3, dropping the fraction.
        assertEquals(new BigDecimal("123.46"), ColumnType.getType(SqlTypes.SQL_DECIMAL, 5, 2).convertToType(null, "123.456"));
        assertEquals(Integer.valueOf(3), ColumnType.SQL_INTEGER.convertToType(null, new BigDecimal("3.9")));
        // CHAR(5) pads "ab" with three spaces; VARBINARY(2) keeps the first two of the four hex
        // bytes, here dropping two zero bytes, and toString prints the hex in upper case.
        assertEquals("ab   ", ColumnType.getType(SqlTypes.SQL_CHAR, 5, 0).convertToType(null, "ab"));
        assertEquals("0A0B", ColumnType.getType(SqlTypes.SQL_VARBINARY, 2, 0).convertToType(null, "0a0b0000").toString());
        assertEquals(Boolean.TRUE, ColumnType.forSqlType(SqlTypes.SQL_BOOLEAN).convertToType(null, " true "));
    }

    @Test
    public void floatsAndNegativeDurationsKeepTheirValue() {
        // The float 0.1f must print as 0.1, not as the longer decimal the same value shows once it
        // is widened to double.
        assertEquals("0.1", ColumnType.SQL_VARCHAR.convertToType(null, 0.1f));
        // -1500 ms becomes -1 s: the fraction is dropped toward zero, not rounded down to -2 s.
        assertEquals(Duration.ofSeconds(-1),
                ColumnType.getType(SqlTypes.SQL_INTERVAL_SECOND, 2, 0).convertToType(null, Duration.ofMillis(-1500)));
    }

    @Test
    public void zonedValuesTakeTheSessionZoneOfTheirInstant() {
        TimeZone saved = TimeZone.getDefault();
        // +07:30 in 1970, +08:00 today
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
        try {
            ColumnType zoned = ColumnType.getType(SqlTypes.SQL_TIMESTAMP_WITH_TIME_ZONE, 0, 0);
            ColumnType timestamp = ColumnType.getType(SqlTypes.SQL_TIMESTAMP, 0, 0);
            ColumnType time = ColumnType.forSqlType(SqlTypes.SQL_TIME);
            Object v = zoned.convertToType(null, "2024-01-15 10:00:00+05:00");

            // 10:00 at +05:00 is 05:00 UTC, which is 13:00 in the session zone at +08:00.
            assertEquals("2024-01-15 13:00:00",
                    ColumnType.SQL_VARCHAR.convert(null, timestamp.convert(null, v, zoned), timestamp));
            // 10:00 at +08:00 is 02:00 UTC; it comes back as 10:00:00 only if the offset at the
            // current instant (+08:00) is used, since the 1970 offset of +07:30 would give 09:30.
            assertEquals("10:00:00", ColumnType.SQL_VARCHAR.convert(null, time.convertToType(null, "10:00:00+08:00"), time));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void aValueThatDoesNotFitRaisesItsErrorCode() {
        // In order: "12x" is not a number, "abcd" is longer than VARCHAR(3), 300 is above
        // TINYINT's maximum of 127, the date is a day the calendar does not have in a year that is
        // not a leap year, and a time of day cannot become a DATE at all.
        assertFails(-3438, "22018", ColumnType.SQL_INTEGER, "12x");
        assertFails(-3401, "22001", ColumnType.getType(SqlTypes.SQL_VARCHAR, 3, 0), "abcd");
        assertFails(-3403, "22003", ColumnType.getType(java.sql.Types.TINYINT, 0, 0), 300);
        assertFails(-3408, "22008", ColumnType.forSqlType(SqlTypes.SQL_DATE), "2023-02-29");
        assertFails(-5561, "42561", ColumnType.forSqlType(SqlTypes.SQL_DATE), new TimeOfDayImpl(3600, 0));
    }

    @Test
    public void stringsCompareInTheirCollationAsIfPaddedWithSpaces() {
        ColumnType ignoreCase = ColumnType.getType(SqlTypes.VARCHAR_IGNORECASE, 10, 0);

        // "ab" equals "ab  " because the shorter string is compared as if padded with spaces; in
        // the case-sensitive type "ab" sorts after "aB" because 'b' follows 'B', while the
        // ignore-case type finds "ab" equal to "AB " and puts null before any value.
        assertEquals(0, ColumnType.SQL_VARCHAR.compare(null, "ab", "ab  "));
        assertTrue(ColumnType.SQL_VARCHAR.compare(null, "ab", "aB") > 0);
        assertEquals(0, ignoreCase.compare(null, "ab", "AB "));
        assertTrue(ignoreCase.compare(null, null, "a") < 0);
    }

    private static void assertFails(int code, String state, ColumnType type, Object value) {
        try {
            // convertToType must throw here; fail() names the type and the value it wrongly
            // accepted.
            type.convertToType(null, value);
            fail(type + " took " + value);
        } catch (SqlException e) {
            assertEquals(code, e.getErrorCode());
            assertEquals(state, e.getSQLState());
        }
    }
}
