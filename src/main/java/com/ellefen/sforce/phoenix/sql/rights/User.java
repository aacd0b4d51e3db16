package com.ellefen.sforce.phoenix.sql.rights;

import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.NameFactory;
import com.ellefen.sforce.phoenix.sql.SchemaManager;
import com.ellefen.sforce.phoenix.api.ApiException;

/**
 * A user of a database: a user of its schema map (api.metadata.MetaUser), whose default schema
 * is the initial schema of the user's sessions, or the engine's own system user.
 */
public class User extends Grantee
{
    private final Config database;
    private final boolean system;
    private SchemaManager.Schema initialSchema;

    public User(Config database, NameFactory.SchemaObject name, boolean system)
    {
        super(name);
        this.database = database;
        this.system = system;
        refresh();
    }

    public boolean isSystem()
    {
        return system;
    }

    /**
     * A user may use the database when the schema map knows the user (the system user always).
     */
    public boolean isAllowed()
    {
        return system || database.metaRoot == null || database.metaRoot.getUserByName(getNameString()) != null;
    }

    public SchemaManager.Schema getInitialSchema()
    {
        return initialSchema;
    }

    /**
     * Reads the user's initial schema from the map again: the user's default schema, else the
     * database's default schema.
     */
    public void refresh()
    {
        String name = database.metaRoot == null ? null : database.metaRoot.getUserSchema(getNameString());
        try
        {
            initialSchema = name == null ? null : database.schemaManager.getSchema(name);
        }
        catch (ApiException ex)
        {
            initialSchema = null;
        }
        if (initialSchema == null)
            initialSchema = database.schemaManager.getSchema(database.getDefaultSchema().getNameString());
    }
}
