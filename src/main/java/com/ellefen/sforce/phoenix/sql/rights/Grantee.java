package com.ellefen.sforce.phoenix.sql.rights;

import com.ellefen.sforce.phoenix.sql.NameFactory;

/**
 * Who holds rights on the objects of a database: a user of the schema map, the owner of schema
 * objects.
 */
public class Grantee
{
    protected final NameFactory.SchemaObject granteeName;

    public Grantee(NameFactory.SchemaObject name)
    {
        this.granteeName = name;
    }

    public NameFactory.SchemaObject getName()
    {
        return granteeName;
    }

    public String getNameString()
    {
        return granteeName.getNameString();
    }
}
