package com.ellefen.sforce.phoenix.sql.types;

/**
 * A CLOB value as the engine passes it around: the id under which the session keeps the text.
 */
public class Clob {

    static String footprint = "$Revision$";

    private final long id;

    public Clob(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Clob && ((Clob) other).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
