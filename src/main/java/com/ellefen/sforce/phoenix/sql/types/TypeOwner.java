package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.Constraint;
import com.ellefen.sforce.phoenix.sql.NameFactory;

/**
 * The user-defined type a column type was declared as: a domain, whose check constraints every
 * value of a column of it must pass, or a distinct type.
 */
public class TypeOwner {

    static String footprint = "$Revision$";

    private final NameFactory.SchemaObject name;
    private final boolean                  domain;
    private final Constraint[]             constraints;

    public TypeOwner(NameFactory.SchemaObject name, boolean domain, Constraint[] constraints) {
        this.name        = name;
        this.domain      = domain;
        this.constraints = constraints;
    }

    public NameFactory.SchemaObject getName() {
        return name;
    }

    public boolean isDomain() {
        return domain;
    }

    public Constraint[] getConstraints() {
        return constraints;
    }
}
