package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.api.type.IntervalValue;

/**
 * Value of a DATE, TIMESTAMP or TIMESTAMP WITH TIME ZONE column: whole seconds since
 * 1970-01-01 00:00:00, the nanoseconds of the last second, and the zone displacement in seconds.
 * For the types without a zone the seconds count local wall-clock time and the zone is 0; with a
 * zone they count UTC and the zone says where the value was taken.
 */
public class DateTimeImpl implements IntervalValue {

    static String footprint = "$Revision$";

    private final long seconds;
    private final int  nanos;
    private final int  zone;

    public DateTimeImpl(long seconds) {
        this(seconds, 0, 0);
    }

    public DateTimeImpl(long seconds, int nanos) {
        this(seconds, nanos, 0);
    }

    public DateTimeImpl(long seconds, int nanos, int zoneSeconds) {
        this.seconds = seconds;
        this.nanos   = nanos;
        this.zone    = zoneSeconds;
    }

    @Override
    public long getSeconds() {
        return seconds;
    }

    @Override
    public int getNanos() {
        return nanos;
    }

    /**
     * The zone displacement in seconds; local time is getSeconds() + getOffsetSeconds().
     */
    public int getOffsetSeconds() {
        return zone;
    }

    /**
     * The precision this value carries beside its seconds is its zone displacement.
     */
    @Override
    public int getPrecision() {
        return zone;
    }

    /**
     * The fraction of the second as digits without trailing zeros, e.g. "5" for 500000000
     * nanoseconds; empty for a whole second.
     */
    @Override
    public String toFractionString() {
        return DateTimeType.fractionDigits(nanos);
    }

    /**
     * The value as TIMESTAMP text, with its zone when it has one:
     * "2024-05-06 07:08:09.5+02:00".
     */
    @Override
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder(36);

        DateTimeType.appendDate(sb, seconds + zone);
        sb.append(' ');
        DateTimeType.appendTime(sb, seconds + zone, nanos, -1);

        if (zone != 0) {
            DateTimeType.appendZone(sb, zone);
        }

        return sb.toString();
    }

    /**
     * Orders by the instant (seconds, then nanoseconds); the zone does not take part.
     */
    public int compareWith(DateTimeImpl other) {
        if (seconds != other.seconds) {
            return seconds < other.seconds ? -1 : 1;
        }

        if (nanos != other.nanos) {
            return nanos < other.nanos ? -1 : 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DateTimeImpl)) {
            return false;
        }

        DateTimeImpl o = (DateTimeImpl) other;

        return seconds == o.seconds && nanos == o.nanos && zone == o.zone;
    }

    @Override
    public int hashCode() {
        return (int) (seconds ^ (seconds >>> 32)) ^ nanos;
    }

    @Override
    public String toString() {
        return getDisplayString();
    }
}
