package com.ellefen.sforce.phoenix.sql;

/**
 * A trigger whose body is SQL run for each row. It reads the rows it is given and does not keep
 * them, so the table hands them over without copying.
 */
public abstract class ForEachRowTrigger extends Trigger {

    protected ForEachRowTrigger(NameFactory.SchemaObject name, int triggerType, boolean transitions,
                                int[] updateColumns) {
        super(name, triggerType, true, transitions, false, updateColumns);
    }
}
