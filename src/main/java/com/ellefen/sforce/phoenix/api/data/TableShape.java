package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;

/**
 * A table over the records of a service object: its columns and where its rows sit inside the
 * records (a nested table is virtual).
 */
public interface TableShape {

    String getName();

    FieldSpec[] getFields();

    RecordShape getRecordShape();

    /** The schema the table belongs to. */
    MetadataElement getSchemaType();

    /** The path from the record to the table's rows, null for a table of whole records. */
    MetaPath getMetaPath();

    /** Whether the table's rows are nested values of the records rather than the records. */
    boolean isVirtual();
}
