/*
 * Builds a named request parameter whose values are joined with commas and optionally wrapped in a
 * prefix and suffix from a template. The template is parsed once in the constructor. Calls to
 * append then accumulate the values, and toString gives the wrapped list, or an empty string when
 * nothing was appended.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;

public class ListParameter {

    private final String _name;

    private final String prefix;

    private final String suffix;

    private final ColumnMetadata metadata;

    private StringBuilder values;

    public ListParameter(final ColumnMetadata meta) {
        // The column source must be a ZephyrFieldMetadata, whose parameter text becomes the
        // template; any other source fails the cast.
        this(meta, ((ZephyrFieldMetadata) meta.getColumnSource()).getParameter());
    }

    public ListParameter(final String source) {
        this(null, source);
    }

    // source has the form name or name=prefix{}suffix
    private ListParameter(final ColumnMetadata meta, final String source) {
        metadata = meta;
        final int eq = source.indexOf('=');

        String value;
        if (eq == -1) {
            _name = source;
            value = "";
        } else {
            _name = source.substring(0, eq);
            value = source.substring(eq + 1);
        }

        // "ids=[{}]" gives prefix "[" and suffix "]", either of which may be empty; "ids=x" has no
        // "{}", so the text after '=' is dropped and both stay null.
        final int p = value.indexOf("{}");
        if (p > -1) {
            prefix = value.substring(0, p);
            suffix = value.substring(p + 2);
        } else {
            prefix = null;
            suffix = null;
        }

        values = null;
    }

    public String name() {
        return _name;
    }

    public ColumnMetadata getMetadata() {
        return metadata;
    }

    public void append(final String value) {
        // The first call creates the builder and later calls add a comma first, so appending "a"
        // then "b" gives "a,b".
        values = (values == null ? new StringBuilder() : values.append(',')).append(value);
    }

    public boolean isEmpty() {
        return values == null;
    }

    public String value() {
        // Only valid after at least one append, since the builder is null until then.
        return values.toString();
    }

    @Override
    public String toString() {
        if (values == null) {
            return "";
        }
        final StringBuilder builder;
        // With prefix "[" and suffix "]", the values "a,b" come out as "[a,b]"; with no template,
        // the accumulated text is returned as is.
        if (prefix == null && suffix == null) {
            builder = values;
        } else {
            builder = new StringBuilder();
            if (prefix != null) {
                builder.append(prefix);
            }
            builder.append(values);
            if (suffix != null) {
                builder.append(suffix);
            }
        }
        return builder.toString();
    }

}
