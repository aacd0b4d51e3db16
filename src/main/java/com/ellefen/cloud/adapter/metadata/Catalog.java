/*
 * Holds one catalog's fields, reachable by position or by name, and the data source the catalog
 * belongs to. setFields must run before the count, index and name lookups work; CatalogSet assigns
 * the data source.
 */
package com.ellefen.cloud.adapter.metadata;

import java.util.HashMap;

public class Catalog extends MetadataBase {
    static String footprint = "$Revision: #1 $";
    protected String name;
    private Field[] fields;
    private HashMap<String, Field> fieldsByName;
    private DataSource dataSource;

    final void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public String getName2() {
        return name;
    }

    public boolean hasFields() {
        return (this.fields != null);
    }

    public int getFieldCount() {
        return fields.length;
    }

    public Field getField(int index) {
        return fields[index];
    }

    public Field getFieldByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Keeps the array as given and rebuilds the name map from it; if two fields share a name, the
     * later one wins in the map while both stay in the array.
     */
    protected void setFields(Field[] fields) {
        this.fields = fields;
        this.fieldsByName = new HashMap<String, Field>();
        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            fieldsByName.put(field.getName(), field);
        }
    }
}
