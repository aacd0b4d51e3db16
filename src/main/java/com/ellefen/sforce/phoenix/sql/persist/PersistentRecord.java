package com.ellefen.sforce.phoenix.sql.persist;

/**
 * An object kept by a PersistentStore, known there by its position.
 */
public interface PersistentRecord {

    /**
     * The position the store gave this record, -1 while it is in no store.
     */
    long getPos();
}
