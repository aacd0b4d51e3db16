package com.ellefen.sforce.phoenix.api.data;

/**
 * The shape of the records of a service object: its named fields, in order.
 */
public interface RecordShape {

    String getName();

    int getFieldCount();

    FieldPath getField(int index);
}
