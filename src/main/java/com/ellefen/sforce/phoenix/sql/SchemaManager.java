package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The schemas of one engine database and their tables. The tables of a schema are the CRM objects
 * the schema map describes; each is made into a RemoteTable when it is first looked up.
 */
public class SchemaManager {

    /**
     * A schema: its name, as given and as written in SQL, and its tables by name.
     */
    public static class Schema {

        public final String                   name;
        public final String                   sqlName;
        final NameFactory.SchemaObject        schemaName;
        private final Map<String, Table>      tables = new HashMap<String, Table>();

        Schema(NameFactory.SchemaObject schemaName) {
            this.schemaName = schemaName;
            this.name       = schemaName.name;
            this.sqlName    = schemaName.getQuotedName();
        }
    }

    final Config                     config;
    private final Map<String, Schema> schemas = new LinkedHashMap<String, Schema>();
    private NameFactory.SchemaObject  publicSchemaName;

    /**
     * Counts the changes of the schemas. A statement compiled when the count was lower than it is
     * now must be compiled again.
     */
    public long                      schemaChangeTimestamp;

    public SchemaManager(Config config) {
        this.config = config;
    }

    /**
     * Adds the schema of that name, or returns it when it is there already.
     */
    public synchronized Schema addSchema(String name) {

        Schema schema = schemas.get(name);

        if (schema == null) {
            schema = new Schema(config.nameFactory.createUnqualified(name, true, 2));

            schemas.put(name, schema);

            schemaChangeTimestamp++;
        }

        return schema;
    }

    /**
     * The schema of that name; error 4850 when there is none.
     */
    public synchronized Schema getSchema(String name) {

        Schema schema = schemas.get(name);

        if (schema == null) {
            throw ErrorFactory.error(4850, name);
        }

        return schema;
    }

    public String getSchemaName(String name) {
        return getSchema(name).name;
    }

    /**
     * The name of the default schema, the one of unqualified names: the schema added first, PUBLIC
     * while there is none.
     */
    public synchronized NameFactory.SchemaObject getDefaultSchemaName() {

        if (schemas.isEmpty()) {
            if (publicSchemaName == null) {
                publicSchemaName = config.nameFactory.createUnqualified(SystemSchemas.DEFAULT_CATALOG_NAME, false, 2);
            }

            return publicSchemaName;
        }

        return schemas.values().iterator().next().schemaName;
    }

    /**
     * The table of that name in the schema, or null when the schema or the schema map has no such
     * table. A table of the schema map is made on its first lookup.
     */
    public synchronized Table findTable(SqlSession session, String name, String schemaName) {

        Schema schema = schemas.get(schemaName);

        if (schema == null) {
            return null;
        }

        Table table = schema.tables.get(name);

        if (table == null && config.metaRoot != null
                && config.metaRoot.getSchemaByName(schemaName) != null) {
            MetaTable metaTable = config.metaRoot.getSchemaByName(schemaName).getTableByName(name);

            if (metaTable != null) {
                table = addRemoteTable(metaTable);
            }
        }

        return table;
    }

    /**
     * The engine's table of a table of the schema map, made on the first call and kept in the
     * schema of the MetaTable (added if it is not there).
     */
    public synchronized RemoteTable addRemoteTable(MetaTable metaTable) {

        Schema schema = addSchema(metaTable.getSchema().getName());
        Table  table  = schema.tables.get(metaTable.getName());

        if (table == null) {
            table = newRemoteTable(schema, metaTable);

            schema.tables.put(metaTable.getName(), table);
        }

        return (RemoteTable) table;
    }

    /**
     * A table with the columns of the CRM object, keyed by the object's primary key columns.
     */
    private RemoteTable newRemoteTable(Schema schema, MetaTable metaTable) {

        NameFactory.SchemaObject tableName = config.nameFactory.createOwned(schema.schemaName,
            metaTable.getName(), true, 3);
        RemoteTable table = new RemoteTable(config, tableName, metaTable);
        int         count = metaTable.getColumnCount();

        table.allocateColumns(count);

        for (int i = 0; i < count; i++) {
            table.addMetadataColumn(config, tableName, metaTable.getColumn(i));
            table.getColumn(i).setRowId(metaTable.getColumn(i).getColumnSource().isRowId());
        }

        ColumnMetadata[] keys    = metaTable.getPrimaryKeyColumns();
        int[]            keyCols = new int[keys.length];

        for (int i = 0; i < keys.length; i++) {
            keyCols[i] = keys[i].getColumnIndex();
        }

        Arrays.sort(keyCols);

        table.addPrimaryConstraint(config.nameFactory.createConstraintName("PK", null, schema.schemaName,
            tableName, 5), keyCols, false);

        return table;
    }
}
