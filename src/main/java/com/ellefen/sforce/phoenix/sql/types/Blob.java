package com.ellefen.sforce.phoenix.sql.types;

/**
 * A BLOB value as the engine passes it around: the id under which the session keeps the bytes.
 */
public class Blob {

    static String footprint = "$Revision$";

    private final long id;

    public Blob(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Blob && ((Blob) other).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
