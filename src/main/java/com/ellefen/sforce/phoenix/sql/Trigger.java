package com.ellefen.sforce.phoenix.sql;

/**
 * A trigger of a table. triggerType tells when it fires: 0 to 2 after an insert, delete or update
 * of the statement, 3 to 5 before an insert, delete or update, 6 to 8 after an insert, delete or
 * update of each row. What the trigger does, and how it is written as SQL, is its kind's.
 */
public abstract class Trigger {

    public static final Trigger[] EMPTY_ARRAY = new Trigger[0];

    final NameFactory.SchemaObject name;
    final int                      triggerType;
    private final boolean          forEachRow;
    private final boolean          transitions;
    private final boolean          system;
    private final int[]            updateColumns;
    private boolean                terminated;

    /**
     * updateColumns are the columns an update trigger watches, null for all. transitions tells
     * that the trigger reads the old and new rows of the statement as tables.
     */
    protected Trigger(NameFactory.SchemaObject name, int triggerType, boolean forEachRow, boolean transitions,
                      boolean system, int[] updateColumns) {

        this.name          = name;
        this.triggerType   = triggerType;
        this.forEachRow    = forEachRow;
        this.transitions   = transitions;
        this.system        = system;
        this.updateColumns = updateColumns;
    }

    /**
     * Runs the trigger for the old and new row (null when the trigger is for the statement),
     * unless it has been terminated.
     */
    public void fire(Session session, Object[] oldData, Object[] newData) {
        if (!terminated) {
            run(session, oldData, newData);
        }
    }

    protected abstract void run(Session session, Object[] oldData, Object[] newData);

    public abstract String getDdl();

    public NameFactory.SchemaObject getTableName() {
        return name;
    }

    public int[] getUpdateColumnIndexes() {
        return updateColumns;
    }

    public boolean isForEachRow() {
        return forEachRow;
    }

    public boolean hasTransitions() {
        return transitions;
    }

    /**
     * A trigger the engine made itself; it is not written out with the table.
     */
    public boolean isSystem() {
        return system;
    }

    /**
     * Stops the trigger for good; it fires no more.
     */
    public void terminate() {
        terminated = true;
    }
}
