package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.rights.Grantee;

/**
 * A named object of a schema.
 */
public interface TableNode {

    int getType();

    NameFactory.SchemaObject getTableName();

    NameFactory.SchemaObject getCatalogName();

    NameFactory.SchemaObject getSchemaName();

    Grantee getOwner();

    /**
     * The names of the sequences the object uses.
     */
    Library getSequenceNames();

    /**
     * The objects that depend on this one and go with it.
     */
    Library getDependentObjects();

    /**
     * Binds the object to its parent object once both are complete.
     */
    void compile(Session session, TableNode parent);

    /**
     * The statement that creates the object.
     */
    String getDdl();

    long getSequence();
}
