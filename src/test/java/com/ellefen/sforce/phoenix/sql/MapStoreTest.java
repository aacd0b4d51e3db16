/*
 * Keeps engine map files in a PostgreSQL table through JdbcFileAccess and checks writing,
 * compression, reading, renaming and deleting. The table is created if needed and its rows for
 * UserDSID 77 are removed first, so the test can run again. The cloudpersistenceid property ties
 * the Config's file access to those rows. A PostgreSQL server must be listening on local port 5432
 * with a database named test.
 */
package com.ellefen.sforce.phoenix.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.phoenix.sql.lib.JdbcFileAccess;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

/**
 * The map files of an engine database kept in the JDBC store (connection property persistenceInfo),
 * here the table CloudDB_File of the local PostgreSQL through the project's own driver.
 */
public class MapStoreTest
{
    static final String URL = "jdbc:ellefen:postgresql://127.0.0.1:5432;DatabaseName=test;User=postgres";

    @Test
    public void jdbcStoreKeepsMapFiles() throws Exception
    {
        try (Connection c = DriverManager.getConnection(URL))
        {
            c.createStatement().execute("CREATE TABLE IF NOT EXISTS CloudDB_File (UserDSID INT, Name VARCHAR(512),"
                    + " Compressed INT, Content BYTEA, TimeLastModified BIGINT)");
            // A file left over from an earlier run would make exists true before anything is
            // written, so the rows for 77 are cleared first.
            c.createStatement().execute("DELETE FROM CloudDB_File WHERE UserDSID = 77");
        }
        DatabaseProperties props = new DatabaseProperties();
        props.setProperty("cloudpersistenceinfo", URL);
        props.setProperty("cloudpersistenceid", "77");
        // The Config gets its file access from the S_JDBC kind together with the
        // cloudpersistenceinfo URL, which the instanceof check below confirms.
        Config config = new Config(900, PooledConnection.S_JDBC, "maptest", props);
        FileAccess files = config.getFileAccess();
        assertTrue(files instanceof JdbcFileAccess);

        // A .config file larger than the compression size is stored compressed and read back whole.
        byte[] content = new byte[30000];
        Arrays.fill(content, (byte) 'x');
        // The second argument is the compression size. 30000 bytes exceed 10240, so the stored row
        // must have Compressed set to 1.
        try (OutputStream out = files.openOutputStream("maptest.config", 10240))
        {
            out.write(content);
        }
        assertTrue(files.exists("maptest.config"));
        // The flag is read straight from the table, bypassing FileAccess, to show that the content
        // was compressed in storage.
        try (Connection c = DriverManager.getConnection(URL);
                PreparedStatement ps = c.prepareStatement("SELECT Compressed FROM CloudDB_File WHERE UserDSID = 77"))
        {
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
        }
        try (InputStream in = files.getInputStream("maptest.config"))
        {
            // The read must decompress back to all 30000 bytes unchanged.
            assertArrayEquals(content, in.readAllBytes());
        }

        // rename moves the content to the new name and leaves no file under the old one;
        // deleteFile then removes it.
        files.rename("maptest.config", "maptest.backup");
        assertFalse(files.exists("maptest.config"));
        assertTrue(files.exists("maptest.backup"));
        files.deleteFile("maptest.backup");
        assertFalse(files.exists("maptest.backup"));
        config.close();
    }
}
