package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.metadata.MetaPath;

/**
 * A field of a record shape: where its value sits in a row and whether it is part of the key.
 */
public interface FieldPath {

    /** The path from the row to the field's value. */
    MetaPath getMetaPath();

    /** The field's position in the primary key, -1 when it is not a key field. */
    int getPrimaryKeyOrdinal();
}
