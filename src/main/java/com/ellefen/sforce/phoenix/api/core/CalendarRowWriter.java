/*
 * Encodes row values into a RowOutputBuffer using the layouts that CalendarRowReader decodes: a
 * time is hour, minute and second bytes plus a nanosecond int, a timestamp with zone is date
 * bytes, time bytes and nanos, and a decimal is a mode byte, the unscaled value and the scale.
 * writeTimestamp emits only the four date bytes. Before a value is split into fields on the shared
 * Calendar, the JVM default zone's offset is subtracted from the instant, and the calendar is
 * cleared first each time.
 */
package com.ellefen.sforce.phoenix.api.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Row writer that encodes date, time and timestamp values with a java.util.Calendar.
 */
public class CalendarRowWriter extends com.ellefen.sforce.phoenix.sql.rowio.RowOutputBuffer {

    static String footprint = "$Revision$";
    public Calendar calendar;

    public CalendarRowWriter(byte[] buffer, Calendar calendar) {
        super(buffer);
        this.calendar = calendar;
    }

    public CalendarRowWriter(int size, Calendar calendar) {
        super(size, 8);
        this.calendar = calendar;
    }

    @Override
    protected void writeTimestamp(com.ellefen.sforce.phoenix.sql.types.DateTimeImpl value, com.ellefen.sforce.phoenix.sql.types.ColumnType ct) {
        // Seconds become milliseconds, and subtracting the default zone's offset at that instant
        // mirrors the offset that CalendarRowReader.readDate adds.
        long millis = value.getSeconds() * 1000L;
        final int timezone = TimeZone.getDefault().getOffset(millis);
        calendar.clear();
        calendar.setTimeInMillis(millis - timezone);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        // Only the four date bytes are written, the layout that readDate expects; year 1234
        // becomes bytes 12 and 34, and Calendar's 0-based month is written 1-based.
        writeByte(year / 100);
        writeByte(year % 100);
        writeByte(month + 1);
        writeByte(date);
    }

    @Override
    protected void writeTime(com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl value, com.ellefen.sforce.phoenix.sql.types.ColumnType ct) {
        // Rejects any column type code other than 92 through Preconditions.checkRuntime before
        // anything is written.
        com.ellefen.sforce.phoenix.api.Preconditions.checkRuntime(ct.typeCode == 92, "unexpected type");

        int seconds = value.getTotalSeconds();
        // Splits seconds since midnight: 47107 gives 13 hours, 5 minutes and 7 seconds, each
        // written as one byte.
        int hours = seconds / 3600;
        int mins = (seconds % 3600) / 60;
        int secs = (seconds % 3600) % 60;

        writeByte(hours);
        writeByte(mins);
        writeByte(secs);
        writeInt(value.getNanos());
    }

    @Override
    protected void writeTimestampTz(com.ellefen.sforce.phoenix.sql.types.DateTimeImpl value, com.ellefen.sforce.phoenix.sql.types.ColumnType ct) {
        com.ellefen.sforce.phoenix.api.Preconditions.checkRuntime(ct.typeCode == 93, "unexpected type");

        long millis = value.getSeconds() * 1000L;
        // The value's own offset is added and the default zone's offset subtracted, so a calendar
        // in the default zone yields the value's wall-clock fields.
        final long offsetMillis = value.getOffsetSeconds() * 1000;
        final int timezone = TimeZone.getDefault().getOffset(millis);
        calendar.clear();
        calendar.setTimeInMillis(millis + offsetMillis - timezone);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int mins = calendar.get(Calendar.MINUTE);
        int secs = calendar.get(Calendar.SECOND);
        int nanos = value.getNanos();

        writeByte(year / 100);
        writeByte(year % 100);
        writeByte(month + 1);
        writeByte(date);
        writeByte(hours);
        writeByte(mins);
        writeByte(secs);
        writeInt(nanos);
    }

    @Override
    protected void writeDecimal(BigDecimal value, com.ellefen.sforce.phoenix.sql.types.ColumnType ct) {
        BigInteger bi = value.unscaledValue();
        //convert a big-integer to binary only if it can be represented in less than 17 bytes
        if (bi.bitLength() <= 127) {
            writeByte(0);
            writeByteArray(bi.toByteArray());
        } else {
            writeByte(1);
            writeString(bi.toString());
        }
        // The scale is written last in both modes, so 123.45 goes out as unscaled 12345 followed
        // by scale 2.
        writeInt(value.scale());
    }
}
