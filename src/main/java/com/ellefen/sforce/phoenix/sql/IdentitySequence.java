package com.ellefen.sforce.phoenix.sql;

/**
 * The counter of an identity column. A sequence without a name belongs to its table; a named one
 * is a schema object of its own whose values the session hands out.
 */
public class IdentitySequence {

    private final NameFactory.SchemaObject name;
    private final long                     startValue;
    private final long                     increment;
    private long                           currentValue;

    public IdentitySequence(NameFactory.SchemaObject name, long startValue, long increment) {
        this.name         = name;
        this.startValue   = startValue;
        this.increment    = increment;
        this.currentValue = startValue;
    }

    /**
     * The name of the sequence, null for the counter of a table.
     */
    public NameFactory.SchemaObject getTableName() {
        return name;
    }

    /**
     * Hands out the next value.
     */
    public synchronized Object getValue() {

        long value = currentValue;

        currentValue += increment;

        return Long.valueOf(value);
    }

    /**
     * The value getValue would hand out next.
     */
    public synchronized long peek() {
        return currentValue;
    }

    public synchronized void reset() {
        currentValue = startValue;
    }

    /**
     * Takes note of a value stored by the engine itself: the counter moves past it.
     */
    public synchronized void systemUpdate(long value) {
        if (isPast(value)) {
            currentValue = value + increment;
        }
    }

    /**
     * Takes note of a value a user supplied: the counter moves past it, so later values do not
     * repeat it.
     */
    public synchronized void userUpdate(long value) {
        if (value == currentValue || isPast(value)) {
            currentValue = value + increment;
        }
    }

    /**
     * True when value lies at or beyond the counter in the direction it counts.
     */
    private boolean isPast(long value) {
        return increment > 0 ? value >= currentValue
                             : value <= currentValue;
    }

    /**
     * The identity clause of the column definition.
     */
    public String getSql() {

        StringBuffer sb = new StringBuffer(64);

        sb.append("GENERATED").append(' ').append("BY").append(' ').append("DEFAULT").append(' ');
        sb.append("AS").append(' ').append("IDENTITY").append(' ').append('(');
        sb.append("START").append(' ').append("WITH").append(' ').append(startValue);

        if (increment != 1) {
            sb.append(' ').append("INCREMENT").append(' ').append("BY").append(' ').append(increment);
        }

        sb.append(')');

        return sb.toString();
    }

    /**
     * The statement that sets the identity column of the table to continue at its counter's next
     * value.
     */
    public static String getRestartSql(Table table) {

        int          column = table.getIdentityColumnIndex();
        StringBuffer sb     = new StringBuffer(128);

        sb.append("ALTER").append(' ').append("TABLE").append(' ');
        sb.append(table.getTableName().getAlias());
        sb.append(' ').append("ALTER").append(' ').append("COLUMN").append(' ');
        sb.append(table.getColumn(column).getTableName().quotedName);
        sb.append(' ').append("RESTART").append(' ').append("WITH").append(' ');
        sb.append(table.identitySequence.peek());

        return sb.toString();
    }
}
