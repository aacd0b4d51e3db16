/*
 * Builds in-memory engine tables and schemas directly through Config, without SQL, and checks how
 * rows are stored and how schemas are registered. Each test makes its own Config with a different
 * id and name, so the two tests share no state. memoryTableKeepsRowsByKey adds the columns and the
 * primary key before persisting any row. It then expects rows back in key order, lookup by key and
 * a duplicate key refused.
 */
package com.ellefen.sforce.phoenix.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.sforce.phoenix.sql.navigator.RowIterator;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import org.junit.Test;

/**
 * The engine's own tables: rows kept in the order of the primary key, found by key, a duplicate key
 * refused; the schemas of an engine database.
 */
public class TableStoreTest
{
    private static Config newConfig(int id)
    {
        return new Config(id, PooledConnection.S_MEM, "tablestore" + id, new DatabaseProperties());
    }

    @Test
    public void memoryTableKeepsRowsByKey()
    {
        Config config = newConfig(910);
        NameFactory names = config.nameFactory;
        NameFactory.SchemaObject schema = names.createUnqualified("S", false, 2);
        // The table name is created as owned by schema S, and the column names below are nested
        // under the table name.
        NameFactory.SchemaObject name = names.createOwned(schema, "T", false, 3);
        Table table = new Table(config, name, Table.MEMORY_TABLE);

        table.insertColumn(new Column(names.createNested(name, "ID", false), ColumnType.SQL_INTEGER, true, false, null));
        table.insertColumn(new Column(names.createNested(name, "NAME", false), ColumnType.SQL_VARCHAR, true, false, null));
        // The primary key covers column 0, which is ID.
        table.addPrimaryConstraint(names.createConstraintName("PK", null, schema, name, 5), new int[] { 0 }, false);

        PersistentStore store = table.getPersister(null);
        // Rows go in as 3, 1, 2, so the navigator below shows that they are ordered by key and not
        // by insertion.
        table.persistRow(null, store, new Object[] { 3, "c" });
        table.persistRow(null, store, new Object[] { 1, "a" });
        table.persistRow(null, store, new Object[] { 2, "b" });

        RowIterator it = table.openNavigator(null);
        assertEquals(1, it.nextRow()[0]);
        assertEquals(2, it.nextRow()[0]);
        assertEquals(3, it.nextRow()[0]);
        assertNull(it.nextRow());

        // findRow takes a full row with only the key filled in, leaving the NAME slot null. A
        // missing key gives null rather than an error.
        assertEquals("b", table.findRow(null, new Object[] { 2, null }).getData()[1]);
        assertNull(table.findRow(null, new Object[] { 4, null }));

        try
        {
            // A second row with key 2 must fail with SQLSTATE 23505.
            table.persistRow(null, store, new Object[] { 2, "again" });
            fail("a second row with key 2 was stored");
        }
        catch (SqlException e)
        {
            assertEquals("23505", e.getSQLState());
        }
        // The count stays at 3, so the refused insert left no row in the index.
        assertEquals(3, table.getPrimaryIndex().getRowCount(null, store));

        // A key column is not nullable, and a one-column key with a made-up name is said at the column.
        String ddl = table.getDdl();
        assertTrue(ddl, ddl.startsWith("CREATE MEMORY TABLE "));
        assertTrue(ddl, ddl.contains("NOT NULL PRIMARY KEY"));
    }

    @Test
    public void schemasAreAddedOnceAndUnknownOnesFail()
    {
        Config config = newConfig(911);
        SchemaManager schemas = config.schemaManager;
        // The timestamp is read first so that adding SFORCE twice can be shown to raise it by
        // exactly one.
        long before = schemas.schemaChangeTimestamp;

        SchemaManager.Schema crm = schemas.addSchema("SFORCE");
        // A second addSchema with the same name returns the schema already registered.
        assertSame(crm, schemas.addSchema("SFORCE"));
        assertEquals(before + 1, schemas.schemaChangeTimestamp);
        // SFORCE, the only schema this config has been given, is expected to be its default
        // schema.
        assertEquals("SFORCE", config.getDefaultSchema().name);
        // An unknown table in a known schema gives null, whereas an unknown schema below throws
        // with SQLSTATE 3F000.
        assertNull(schemas.findTable(null, "NOSUCHTABLE", "SFORCE"));

        try
        {
            schemas.getSchema("NOSUCHSCHEMA");
            fail("an unknown schema was found");
        }
        catch (SqlException e)
        {
            assertEquals("3F000", e.getSQLState());
        }
    }
}
