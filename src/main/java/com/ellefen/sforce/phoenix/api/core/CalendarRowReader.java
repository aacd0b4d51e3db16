/*
 * Decodes row values from a byte buffer by overriding RowInput's time, date, timestamp and decimal
 * readers with the byte layouts that CalendarRowWriter writes. A time is three unsigned bytes plus
 * a nanosecond int. A date is four bytes: century, year in century, 1-based month and day. A
 * timestamp adds hour, minute and second bytes and a nanosecond int. Dates and timestamps are
 * rebuilt as fields on the shared Calendar and returned as epoch seconds. A decimal starts with a
 * mode byte that selects a binary or text unscaled value, and the scale follows it.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Row reader that decodes date, time and timestamp values with a java.util.Calendar.
 */
public class CalendarRowReader extends com.ellefen.sforce.phoenix.sql.rowio.RowInput {

    static String footprint = "$Revision$";
    /**
     * Supplied by the caller and possibly shared with a writer; readDate and readTimestamp clear
     * it before setting fields so that earlier state never leaks into a decode.
     */
    public Calendar calendar;

    public CalendarRowReader(byte[] input, int offset, int length, Calendar calendar) {
        super(input, offset, length);
        this.calendar = calendar;
    }

    /**
     * Reads from the writer's buffer, so a request writer and its response reader share one byte
     * array.
     */
    public CalendarRowReader(com.ellefen.sforce.phoenix.sql.rowio.RowOutputBuffer output, Calendar calendar) {
        super(output);
        this.calendar = calendar;
    }

    @Override
    protected com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl readTime(com.ellefen.sforce.phoenix.sql.types.ColumnType ct)
                                                                 throws IOException {

        int hours = readUnsignedByte();
        int minutes = readUnsignedByte();
        int seconds = readUnsignedByte();
        int nanos = readInt();
        // Folds the clock fields into seconds since midnight; bytes 13, 5 and 7 give 13*3600 +
        // 5*60 + 7 = 47107.
        int sec = hours * 3600 + minutes * 60 + seconds;
        return new com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl(sec, nanos, 0);
    }

    @Override
    protected com.ellefen.sforce.phoenix.sql.types.DateTimeImpl readDate(com.ellefen.sforce.phoenix.sql.types.ColumnType ct)
                                                                 throws IOException {
        // The century byte and the year-in-century byte combine, so 12 and 34 decode to 1234; the
        // stored month is 1-based and is shifted to Calendar's 0-based months.
        int year = readUnsignedByte() * 100 + readUnsignedByte();
        int month = readUnsignedByte() - 1;
        int date = readUnsignedByte();
        // clear() also zeroes the time fields, so the instant below is midnight of that day in the
        // calendar's zone.
        calendar.clear();
        calendar.set(year, month, date);

        long value = calendar.getTimeInMillis();
        // timezone offset for date columns
        value += TimeZone.getDefault().getOffset(value);

        // Integer division drops the milliseconds; the result carries no nanos and a zero offset.
        if (value != 0) {
            value = value / 1000;
        }
        return new com.ellefen.sforce.phoenix.sql.types.DateTimeImpl(value, 0, 0);
    }

    @Override
    protected com.ellefen.sforce.phoenix.sql.types.DateTimeImpl readTimestamp(com.ellefen.sforce.phoenix.sql.types.ColumnType ct)
                                                                 throws IOException {
        int year = readUnsignedByte() * 100 + readUnsignedByte();
        int month = readUnsignedByte() - 1;
        int date = readUnsignedByte();
        int hours = readUnsignedByte();
        int minutes = readUnsignedByte();
        int seconds = readUnsignedByte();
        int nanos = readInt();
        calendar.clear();
        calendar.set(year, month, date, hours, minutes, seconds);

        long value = calendar.getTimeInMillis();
        // Unlike readDate, this does not add the default zone's offset to the instant; it hands
        // the offset over in seconds as the third DateTimeImpl argument, with the nanos that
        // follow the seconds byte.
        int offset = TimeZone.getDefault().getOffset(value) / 1000;

        if (value != 0) {
            value = value / 1000;
        }
        return new com.ellefen.sforce.phoenix.sql.types.DateTimeImpl(value, nanos, offset);
    }

    @Override
    protected BigDecimal readDecimal(com.ellefen.sforce.phoenix.sql.types.ColumnType ct) throws IOException {
        BigInteger bi;

        // the decimal is binary encoded
        int mode = readByte();
        // Mode 0 carries the unscaled value as two's-complement bytes and any other mode carries
        // its decimal text, matching CalendarRowWriter.writeDecimal.
        if (mode == 0) {
            bi = new BigInteger(readByteArray());
        } else {
            //the decimal is string encoded
            String bi_string = readString();
            bi = new BigInteger(bi_string);
        }
        // Both modes end with the scale; unscaled 12345 with scale 2 gives 123.45 before
        // normalization.
        int scale = readInt();
        return ValueConverter.normalizeDecimal(new BigDecimal(bi, scale));
    }
}
