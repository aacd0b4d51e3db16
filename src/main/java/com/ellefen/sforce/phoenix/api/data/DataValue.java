package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath.MetaEntry;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A named value of a row as read from or written to the service: a scalar, or a container of
 * further values. appendTo gives its JSON text, writeTo its tagged binary form (the tags of
 * FieldValue).
 */
public abstract class DataValue {

    /** The name of the value in its container; null or empty for an unnamed element. */
    protected final String _name;

    protected DataValue(String name) {
        this._name = name;
    }

    public String getName() {
        return _name;
    }

    public abstract SqlType getValueType();

    /**
     * Appends the JSON text of the value, after its quoted name and a colon when withName is set.
     */
    public abstract StringBuilder appendTo(StringBuilder sb, boolean withName);

    public abstract void writeTo(ByteBuilder out);

    /** Number of values held; a scalar holds none. */
    public int size() {
        return 0;
    }

    /**
     * Assigns the batch cell (row, col) at the end of the path, from path entry pathPosition on,
     * creating the values on the way; true when the value was assigned. Only containers can be
     * walked: a scalar here fails with 9981.
     */
    public boolean assignPath(MetaEntry[] path, int pathPosition, Batch batch, int row, int col) {
        throw notAContainer();
    }

    /** As assignPath, for a value that exists already and is converted to the column's type. */
    public boolean assignPathConverting(MetaEntry[] path, int pathPosition, Batch batch, int row, int col) {
        throw notAContainer();
    }

    /** Removes the value at the end of the path; true when something was removed. */
    public boolean removePath(MetaEntry[] path, int pathPosition, Batch batch, int row) {
        throw notAContainer();
    }

    private RuntimeException notAContainer() {
        return ExceptionFactory.newException(9981, new Object[] { getValueType().toString() });
    }

    /** Appends the quoted name and a colon, e.g. "Name": */
    protected void appendNamePrefix(StringBuilder sb) {
        appendQuoted(sb, _name == null ? "" : _name);
        sb.append(':');
    }

    /** Appends the text as a JSON string: in double quotes, with quotes, backslashes and controls escaped. */
    protected static void appendQuoted(StringBuilder sb, String text) {
        sb.append('"');
        for (int i = 0, n = text.length(); i < n; i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '"':
                case '\\':
                    sb.append('\\').append(ch);
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    if (ch < 0x20) {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        sb.append('"');
    }
}
