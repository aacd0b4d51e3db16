package com.ellefen.sforce.phoenix.sql;

/**
 * A routine of a schema (a procedure or a report of the service): its name, and the command that
 * runs it, made by prepare. A routine returns a result (returnsResult() &gt; 0) or only values.
 */
public abstract class BaseStatement
{
    /**
     * The routine type: a statement type of the engine (7 for a call).
     */
    final int type;
    /**
     * The schema the routine belongs to; its adapter runs the routine.
     */
    NameFactory.SchemaObject identifier;
    /**
     * The command that runs the routine, set by prepare.
     */
    Command command;

    protected BaseStatement(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public NameFactory.SchemaObject getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(NameFactory.SchemaObject identifier)
    {
        this.identifier = identifier;
    }

    public Command getCommand()
    {
        return command;
    }

    /**
     * How many results a call returns: 0 for a routine that returns only values.
     */
    public abstract int returnsResult();

    /**
     * Makes the command that runs the routine in the session.
     */
    public abstract void prepare(Session session, BlobFactory blobFactory);
}
