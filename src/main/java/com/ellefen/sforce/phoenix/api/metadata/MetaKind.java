/*
 * Kinds a schema node reports; the table node returns TABLE.
 */
package com.ellefen.sforce.phoenix.api.metadata;

enum MetaKind {
    SCHEMA,
    TABLE,
    COMPLEX,
    SIMPLE;
}
