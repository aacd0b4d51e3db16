/*
 * Tests bulk loading of CSV rows into the Account object of a CRM service. Before each test the
 * service is started on a free port and two connections are opened: one to it through the sforce
 * driver with its schema map in a temporary folder, one to a file-based HSQLDB whose text tables
 * read CSV files from that folder. Each test builds a text table, gives its result set to a
 * DDBulkLoad from DDBulkLoadFactory and then checks the loaded rows by querying Account, along
 * with the failed row numbers and the text written to the log writer.
 */
package com.ellefen.jdbc.extensions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import crmservice.CrmService;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The bulk load API on the CRM driver: rows of a CSV file (read through a text table of the served
 * HSQLDB) loaded into Account of a CRM service stand-in of the test's own, through
 * DDBulkLoadFactory, the engine's bulk job and the adapter's Bulk v1 job.
 */
public class DDBulkLoadTest {
    /**
     * Target columns are matched to source columns by position: EMPLOYEES goes to
     * NUMBEROFEMPLOYEES, SINCE to CUSTOMERSINCE__C and ACTIVE to ISACTIVE__C.
     */
    static final String COLUMNS = "NAME,ACCOUNTNUMBER,NUMBEROFEMPLOYEES,CUSTOMERSINCE__C,ISACTIVE__C";

    /**
     * A new temporary folder for each test, deleted after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    int port;
    Connection crm;
    Connection csv;

    @Before
    public void start() throws Exception {
        port = CrmService.start(0, null);
        // Loads the driver class so DriverManager can find it for the URL below.
        Class.forName("com.ellefen.jdbc.sforce.SForceDriver");
        crm = DriverManager.getConnection("jdbc:ellefen:sforce:LoginHost=127.0.0.1;portnumber=" + port
                + ";encryptionMethod=NoEncryption;SchemaMap=" + tmp.newFolder().getPath() + "/map;"
                + "User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001");
        // shutdown=true closes the database with its last connection; text table files are found
        // relative to the database's folder, the temporary root.
        csv = DriverManager.getConnection("jdbc:hsqldb:file:" + tmp.getRoot() + "/csv;shutdown=true", "SA", "");
    }

    @After
    public void stop() throws Exception {
        // Closes both connections before the service they use is stopped.
        csv.close();
        crm.close();
        CrmService.stop(port);
    }

    /** The rows of a CSV file (a header line first), as the bulk load reads them. */
    ResultSet csv(String... lines) throws Exception {
        // Overwrites accounts.csv on each call.
        Files.write(new File(tmp.getRoot(), "accounts.csv").toPath(), java.util.Arrays.asList(lines), StandardCharsets.UTF_8);
        Statement s = csv.createStatement();
        // EMPLOYEES is text, so a value such as "many" reaches the bulk load, which has to convert
        // it, instead of failing in HSQLDB.
        s.execute("CREATE TEXT TABLE A(NAME VARCHAR(80), ACCOUNTNUMBER VARCHAR(40), EMPLOYEES VARCHAR(10),"
                + " SINCE DATE, ACTIVE BOOLEAN)");
        // ignore_first skips the header line; a quoted field such as "Bulk, Two" keeps its comma.
        s.execute("SET TABLE A SOURCE 'accounts.csv;ignore_first=true;encoding=UTF-8'");
        return s.executeQuery("SELECT * FROM A");
    }

    DDBulkLoad bulkLoad(StringWriter log) throws SQLException {
        DDBulkLoad load = DDBulkLoadFactory.getInstance(crm);
        load.setTableName("Account");
        load.setLoadOptions(COLUMNS);
        load.setLogWriter(log);
        return load;
    }

    @Test
    public void loadsCsvRowsIntoCrmObject() throws Exception {
        ResultSet rows = csv("Name,AccountNumber,NumberOfEmployees,CustomerSince__c,IsActive__c",
                "Bulk One,B-1,10,2020-01-31,true", "\"Bulk, Two\",B-2,,2021-02-28,false");
        DDBulkLoad load = bulkLoad(new StringWriter());
        // load returns the number of rows loaded.
        assertEquals(2, load.load(rows));
        assertEquals(0, load.getFailedRows().length);

        ResultSet r = crm.createStatement().executeQuery("SELECT Name, NumberOfEmployees, CustomerSince__c, IsActive__c"
                + " FROM Account WHERE AccountNumber LIKE 'B-%' ORDER BY AccountNumber");
        assertTrue(r.next());
        assertEquals("Bulk One", r.getString(1));
        assertEquals(10, r.getInt(2));
        assertEquals("2020-01-31", r.getString(3));
        assertTrue(r.getBoolean(4));
        assertTrue(r.next());
        assertEquals("Bulk, Two", r.getString(1));
        assertEquals(null, r.getObject(2));
        assertFalse(r.getBoolean(4));
        assertFalse(r.next());
    }

    /** A date-time is cut down to its whole second (the field has none finer), and to its day for a date, before 1970 too. */
    @Test
    public void loadsDateTimesCutDownToTheSecond() throws Exception {
        Files.write(new File(tmp.getRoot(), "reviews.csv").toPath(),
                java.util.Arrays.asList("T-1,2024-01-15 09:30:00.25,2024-01-15 09:30:00", "T-2,1960-06-15 12:00:00.5,1960-06-14 23:59:59.5"), StandardCharsets.UTF_8);
        Statement s = csv.createStatement();
        s.execute("CREATE TEXT TABLE R(NAME VARCHAR(80), REVIEWED TIMESTAMP, SINCE TIMESTAMP)");
        s.execute("SET TABLE R SOURCE 'reviews.csv;encoding=UTF-8'");
        DDBulkLoad load = bulkLoad(new StringWriter());
        // Replaces the column list for this table only: name, last review and customer-since.
        load.setLoadOptions("NAME,LASTREVIEWED__C,CUSTOMERSINCE__C");
        assertEquals(2, load.load(s.executeQuery("SELECT * FROM R")));

        ResultSet r = crm.createStatement().executeQuery("SELECT LastReviewed__c, CustomerSince__c FROM Account WHERE Name LIKE 'T-%' ORDER BY Name");
        assertTrue(r.next());
        assertEquals(Timestamp.valueOf("2024-01-15 09:30:00"), r.getTimestamp(1));
        assertTrue(r.next());
        assertEquals(Timestamp.valueOf("1960-06-15 12:00:00"), r.getTimestamp(1));
        assertEquals("1960-06-14", r.getString(2));
    }

    /** A row that cannot be read is not sent; a row the service rejects comes back from the job's end. */
    @Test
    public void reportsBadRowsBySourceRowNumber() throws Exception {
        // Data rows are numbered from 1 after the header: row 2 cannot be read ("many"), row 3 has
        // no Name and is rejected by the service, rows 1 and 4 load.
        ResultSet rows = csv("Name,AccountNumber,NumberOfEmployees,CustomerSince__c,IsActive__c",
                "Good,B-1,10,2020-01-31,true", "Unreadable,B-2,many,2020-01-31,true", ",B-3,30,2020-01-31,true",
                "Also Good,B-4,40,2020-01-31,true");
        StringWriter log = new StringWriter();
        DDBulkLoad load = bulkLoad(log);
        assertEquals(2, load.load(rows));
        assertArrayEquals(new long[] { 2, 3 }, load.getFailedRows());
        assertTrue(log.toString(), log.toString().contains("value: many"));
        // The log puts each field of a failed row on its own line, ended by \r\n.
        assertTrue(log.toString(), log.toString().contains("Row number=3\r\nError code=10005\r\nSQL state=HY000\r\n"
                + "Message=REQUIRED_FIELD_MISSING:Required fields are missing: [Name]"));

        ResultSet r = crm.createStatement().executeQuery("SELECT COUNT(*) FROM Account WHERE AccountNumber LIKE 'B-%'");
        r.next();
        assertEquals(2, r.getInt(1));
    }

    @Test
    public void stopsOnceMoreRowsFailThanTolerated() throws Exception {
        ResultSet rows = csv("Name,AccountNumber,NumberOfEmployees,CustomerSince__c,IsActive__c",
                "Good,B-1,10,2020-01-31,true", "Unreadable,B-2,many,2020-01-31,true");
        StringWriter log = new StringWriter();
        DDBulkLoad load = bulkLoad(log);
        // A tolerance of 0 allows no failed row at all, so the unreadable second row stops the
        // load.
        load.setErrorTolerance(0);
        try {
            load.load(rows);
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("More rows failed than the error tolerance allows."));
            assertEquals("HY000", e.getSQLState());
        }
        assertTrue(log.toString(), log.toString().contains("Error tolerance limit exceeded."));
        // The test expects no account from this file in the service, the good first row included.
        ResultSet r = crm.createStatement().executeQuery("SELECT COUNT(*) FROM Account WHERE AccountNumber LIKE 'B-%'");
        r.next();
        assertEquals(0, r.getInt(1));
    }
}
