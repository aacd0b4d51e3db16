package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.api.type.SizedValue;

/**
 * Value of a TIME or TIME WITH TIME ZONE column: seconds since midnight, the nanoseconds of the
 * last second and the zone displacement in seconds. Without a zone the seconds are local time
 * and the zone is 0; with a zone they are UTC.
 */
public class TimeOfDayImpl implements SizedValue {

    static String footprint = "$Revision$";

    private final int seconds;
    private final int nanos;
    private final int zone;

    public TimeOfDayImpl(int seconds, int nanos) {
        this(seconds, nanos, 0);
    }

    public TimeOfDayImpl(int seconds, int nanos, int zoneSeconds) {
        this.seconds = seconds;
        this.nanos   = nanos;
        this.zone    = zoneSeconds;
    }

    /**
     * Seconds since midnight.
     */
    public int getTotalSeconds() {
        return seconds;
    }

    /**
     * The size this value carries is its seconds since midnight.
     */
    @Override
    public int getSeconds() {
        return seconds;
    }

    @Override
    public int getNanos() {
        return nanos;
    }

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

    @Override
    public String toFractionString() {
        return DateTimeType.fractionDigits(nanos);
    }

    /**
     * Orders by seconds, then nanoseconds; the zone does not take part.
     */
    public int compareWith(TimeOfDayImpl other) {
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
        if (!(other instanceof TimeOfDayImpl)) {
            return false;
        }

        TimeOfDayImpl o = (TimeOfDayImpl) other;

        return seconds == o.seconds && nanos == o.nanos && zone == o.zone;
    }

    @Override
    public int hashCode() {
        return seconds ^ nanos;
    }

    /**
     * TIME text, "07:08:09.5", with "+02:00" when the value has a zone.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(24);

        DateTimeType.appendTime(sb, seconds + zone, nanos, -1);

        if (zone != 0) {
            DateTimeType.appendZone(sb, zone);
        }

        return sb.toString();
    }
}
