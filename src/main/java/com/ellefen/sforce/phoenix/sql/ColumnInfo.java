/*
 * Holds the metadata of one result column in plain fields with getters and setters, and computes
 * nothing. Subclasses write the protected type and nullability fields directly and may override
 * the name getters, as Column does.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * Description of a column of a result: its names, type and the flags JDBC reports for it.
 */
public class ColumnInfo {

    /**
     * Nullability codes as JDBC's ResultSetMetaData has them.
     */
    public static final int NO_NULLS         = 0;
    public static final int NULLABLE         = 1;
    public static final int NULLABLE_UNKNOWN = 2;

    private String       name;
    private String       table;
    private String       schema;
    private String       catalog;
    protected ColumnType dataType;
    /**
     * Stays NULLABLE_UNKNOWN until setNullable or setNullability is called. The no-argument
     * constructor also leaves every name null.
     */
    protected int        nullability = NULLABLE_UNKNOWN;
    /**
     * A column counts as searchable unless setSearchable(false) is called.
     */
    private boolean      searchable  = true;
    private boolean      identity;
    private boolean      readOnly;

    public ColumnInfo() {}

    public ColumnInfo(String catalog, String schema, String table, String name) {
        this.catalog = catalog;
        this.schema  = schema;
        this.table   = table;
        this.name    = name;
    }

    public String getNameString() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTableNameString() {
        return table;
    }

    public String getSchemaNameString() {
        return schema;
    }

    public String getCatalogNameString() {
        return catalog;
    }

    public ColumnType getDataType() {
        return dataType;
    }

    public void setType(ColumnType type) {
        this.dataType = type;
    }

    public int getNullability() {
        return nullability;
    }

    /**
     * Yields only NULLABLE or NO_NULLS. setNullability is the only way back to NULLABLE_UNKNOWN,
     * and it stores any int without a range check.
     */
    public void setNullable(boolean nullable) {
        nullability = nullable ? NULLABLE
                               : NO_NULLS;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public boolean isIdentity() {
        return identity;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setNullability(int nullability) {
        this.nullability = nullability;
    }

    public void setIdentity(boolean identity) {
        this.identity = identity;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
