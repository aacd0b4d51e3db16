/*
 * Collects the catalogs an adapter reports, ties each one to a single data source and indexes them
 * by name. Position lookups follow the order the adapter returned.
 */
package com.ellefen.cloud.adapter.metadata;

import java.util.HashMap;

import com.ellefen.cloud.adapter.Adapter;
import com.ellefen.cloud.error.AdapterException;

public class CatalogSet {
    static String footprint = "$Revision: #1 $";

    private final DataSource dataSource;
    private Catalog[] catalogs;
    private HashMap<String, Catalog> catalogsByName;

    public CatalogSet(DataSource dataSource, Adapter adapter) throws AdapterException {
        this.dataSource = dataSource;
        this.catalogs = adapter.getCatalogs();
        this.catalogsByName = new HashMap<String, Catalog>();
        int count = catalogs.length;
        for (int i = 0; i < count; ++i) {
            Catalog catalog = catalogs[i];
            // The data source is set before indexing, so every catalog handed out by this set
            // answers getDataSource with the owner; on duplicate names the later catalog replaces
            // the earlier one in the name map.
            catalog.setDataSource(dataSource);
            this.catalogsByName.put(catalog.getName(), catalog);
        }
    }

    public int getCatalogCount() {
        return catalogs.length;
    }

    public Catalog getCatalogByName(String name) {
        return catalogsByName.get(name);
    }

    public Catalog getCatalogAt(int index) {
        return catalogs[index];
    }

    public DataSource getDataSource() {
        return this.dataSource;
    }
}
