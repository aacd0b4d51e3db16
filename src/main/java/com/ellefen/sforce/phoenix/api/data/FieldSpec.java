package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A column of a table shape, bound to the field it reads, and how its values are read.
 */
public interface FieldSpec {

    String getName();

    /** The SQL type of the column's values. */
    SqlType getPxSqlType();

    /** The field of the record the column reads. */
    FieldPath getFieldMeta();

    TableShape getTableShape();

    /** The column's position in the table's primary key, -1 when it is not a key column. */
    int getPrimaryKeyOrdinal();

    /** Whether the column holds a position inside a nested value rather than a field's value. */
    boolean isKeyPart();

    /** Whether the column holds the raw bytes of its value. */
    boolean isRawData();

    /** Whether the column holds its value as JSON text. */
    boolean isJsonified();

    /** The Java value of the column for a data value of its field. */
    Object readValue(AbstractRestSession session, DataValue value);
}
