package com.ellefen.sforce.phoenix.api.type;

import java.math.BigDecimal;

/**
 * Display text of values, as the converters' toString gives it for logs and messages. A null
 * value shows as the marker <NULL>, as BaseTypeConverter.appendValue writes it.
 */
public class ValueFormatter {

    public static final String NULL_MARKER = "<NULL>";

    private ValueFormatter() {
    }

    public static String format(Integer value) {
        return value == null ? NULL_MARKER : value.toString();
    }

    public static String format(Long value) {
        return value == null ? NULL_MARKER : value.toString();
    }

    /** NaN and the infinities by name, other values in plain notation (1.0E-5 shows 0.00001). */
    public static String formatDouble(Double value) {
        if (value == null) {
            return NULL_MARKER;
        }
        if (value.isNaN() || value.isInfinite()) {
            return value.toString();
        }
        return BigDecimal.valueOf(value.doubleValue()).toPlainString();
    }

    public static String formatDecimal(BigDecimal value) {
        return value == null ? NULL_MARKER : value.toPlainString();
    }

    /**
     * Upper-case hex digits of at most maxBytes bytes; a longer value is cut there and ends in
     * "...", e.g. "0A1B..." for maxBytes 2.
     */
    public static String formatBinary(BinaryValue value, int maxBytes) {
        if (value == null) {
            return NULL_MARKER;
        }
        byte[] bytes = value.getBytes();
        int shown = Math.min(bytes.length, maxBytes);
        String hex = new String(HexCodec.encodeHex(bytes, 0, null, 0, shown));
        return shown < bytes.length ? hex + "..." : hex;
    }

    /** TIMESTAMP text of the value, with its zone when it has one. */
    public static String toDisplayString(IntervalValue value) {
        return value == null ? NULL_MARKER : value.getDisplayString();
    }

    /** TIME text of the value, HH:mm:ss. */
    public static String toDisplayString(SizedValue value) {
        return value == null ? NULL_MARKER : TimeFormatter.formatTime(value);
    }

    /** The text cut to maxLength characters, ending in "..." where it was cut. */
    public static String abbreviate(String value, int maxLength) {
        if (value == null) {
            return NULL_MARKER;
        }
        if (value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength) + "...";
    }
}
