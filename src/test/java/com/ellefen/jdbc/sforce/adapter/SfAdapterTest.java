/*
 * Drives the CRM adapter through real JDBC connections, with a CrmService started on a free port
 * before each test and stopped after it. connect and login build the driver URL with a fresh
 * schema-map folder plus the options of each test. adapter digs the SfSession out of the
 * connection's engine session, so tests can call its query, change, report and metadata methods
 * directly. change builds a Batch from named columns and checks the changed count against the
 * batch's error count. The tests cover login by token, by OAuth refresh token and with a wrong
 * password, type mapping per connection, query paging, skip pushdown, SOAP and bulk inserts, and
 * report listing and execution.
 */
package com.ellefen.jdbc.sforce.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.ellefen.sforce.phoenix.api.io.TabularReader;
import com.ellefen.sforce.phoenix.api.metadata.ColumnBindingMap;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.jdbc.CloudBaseConnection;
import com.ellefen.sforce.phoenix.sql.Session;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.Field;
import com.sforce.soap.partner.QueryResult;

import crmservice.CrmService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The adapter's jobs as the driver creates it (a JDBC connection, whose engine session opens the
 * adapter through SfFactory), against a CRM service stand-in of its own on 127.0.0.1.
 */
public class SfAdapterTest {
    /**
     * Set by startService and reassigned when the folders test restarts the service, so
     * stopService stops the instance then running.
     */
    int port;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startService() throws Exception {
        // Port 0 asks for a free port; the returned port feeds every URL built in the test.
        port = CrmService.start(0, null);
        Class.forName("com.ellefen.jdbc.sforce.SForceDriver");
    }

    @After
    public void stopService() {
        CrmService.stop(port);
    }

    Connection connect(String options) throws Exception {
        // Each call takes a new temporary folder for SchemaMap, so two connections in one test do
        // not share a schema map file; the caller's options come last.
        return DriverManager.getConnection("jdbc:ellefen:sforce:LoginHost=127.0.0.1;portnumber=" + port
                + ";encryptionMethod=NoEncryption;SchemaMap=" + tmp.newFolder().getPath() + "/map;" + options);
    }

    Connection login(String options) throws Exception {
        // Adds credentials with a security token; tests that need other credentials, or none, call
        // connect directly.
        return connect("User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001;" + options);
    }

    static SfSession adapter(Connection c) {
        // Unwraps the driver's connection to its implementation and engine client, then casts the
        // adapter registered under the current schema's name to SfSession.
        Session s = ((CloudBaseConnection) ((BaseConnection) c).implConnection).getClient().getSession();
        return (SfSession) s.findAdapter(s.getCurrentSchema().name);
    }

    /** Sends rows (values in the order of the named columns) as one batch of the operation. */
    static Batch change(SfSession sf, int op, String table, String[] names, Object[]... rows) {
        // Tables are looked up in schema 0 of the adapter's meta map by the upper-case names the
        // driver exposes, and columns likewise.
        MetaTable t = sf.getMetaMap().getSchema(0).getTableByName(table);
        ColumnMetadata[] columns = new ColumnMetadata[names.length];
        for (int i = 0; i < names.length; i++)
            columns[i] = t.getColumnByName(names[i]);
        // op is the operation code; as the effects checked in the tests show, 1 inserts, 2 deletes
        // and 3 updates.
        Batch b = new Batch(op, t, columns, new ColumnBindingMap(t), null, rows.length);
        for (Object[] row : rows)
            b.appendRow(row);
        // Rows the service rejects are recorded as errors in the batch, so changed plus errors
        // must equal the rows sent; for example, twelve rows with one rejected give 11 changed and
        // one error.
        int changed = sf.changeRows(b);
        assertEquals(rows.length - b.getErrorCount(), changed);
        // The batch is returned so callers can read its errors; inserted ids are written back into
        // the row arrays themselves, as the insert tests check.
        return b;
    }

    static int count(Connection c, String sql) throws SQLException {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            // Counts by stepping through the result set, since the tests assert row counts and not
            // values.
            int n = 0;
            while (rs.next())
                n++;
            return n;
        }
    }

    @Test
    public void logsInWithTokenAndDescribesTheObjects() throws Exception {
        try (Connection c = login("")) {
            // Metadata names are upper case: object Contact is table CONTACT and field AccountId
            // is column ACCOUNTID in schema SFORCE.
            try (ResultSet rs = c.getMetaData().getColumns(null, "SFORCE", "CONTACT", "ACCOUNTID")) {
                assertTrue(rs.next());
            }
            MetaTable contact = adapter(c).getMetaMap().getSchema(0).getTableByName("CONTACT");
            // The relationship found for ACCOUNTID leads back to the native Account object, so the
            // foreign key is built from the service's object descriptions.
            assertEquals("Account", adapter(c).getMetaMap().findRelationshipsOfColumn(contact.getColumnByName("ACCOUNTID"))
                    .get(0).getSourceTable().getMetaObject().getName());
            assertEquals(3, count(c, "SELECT NAME FROM ACCOUNT"));
        }
    }

    /** Two connections with different currency mappings: each maps a currency field with its own option. */
    @Test
    public void mapsFieldTypesWithTheOptionsOfItsOwnConnection() throws Exception {
        // Both connections reach the same service, so a difference in mapping can only come from
        // each connection's CurrencyDescribeType option.
        try (Connection asDouble = login("CurrencyDescribeType=Double"); Connection asDecimal = login("")) {
            Field revenue = null;
            // The Field is fetched once through one connection and given to both metadata objects,
            // so each converts the very same description.
            for (DescribeSObjectResult d : adapter(asDouble).getObjectDescriptionsFromServer(new HashSet<String>()))
                for (Field f : d.getFields())
                    if (d.getName().equals("Account") && f.getName().equals("AnnualRevenue"))
                        revenue = f;
            SfMetaData doubleMeta = (SfMetaData) adapter(asDouble).getMetaMap().getNativeInfo();
            SfMetaData decimalMeta = (SfMetaData) adapter(asDecimal).getMetaMap().getNativeInfo();
            // With CurrencyDescribeType=Double the field maps to currencyDoubleType; without the
            // option it maps to the type whose native name is currency.
            assertEquals(SfTypeFactory.DEFAULT_FACTORY.currencyDoubleType, doubleMeta.fromField(revenue));
            assertEquals(SfTypeFactory.DEFAULT_FACTORY.getTypeByInternalNativeName("currency"), decimalMeta.fromField(revenue));
        }
    }

    @Test
    public void aWrongPasswordFailsWithTheLoginFault() throws Exception {
        // No security token is given and the password does not match, so getConnection must throw
        // before the body runs.
        try (Connection c = connect("User=admin@example.org;Password=wrong")) {
            fail("logged in with a wrong password");
        } catch (SQLException e) {
            // 28000 is the standard SQL state for invalid authorization; the error code and the
            // INVALID_LOGIN text carry the service's login fault.
            assertEquals("28000", e.getSQLState());
            assertEquals(SfError.LOGIN_FAULT_CODE, e.getErrorCode());
            assertTrue(e.getMessage(), e.getMessage().contains("INVALID_LOGIN"));
        }
    }

    @Test
    public void logsInWithAnOAuth2RefreshToken() throws Exception {
        // The refresh token goes last, so the same prefix serves both a valid token and an unknown
        // one.
        String oauth = "AuthenticationMethod=OAuth2.0;ClientID=stand-in-client;ClientSecret=stand-in-secret;RefreshToken=";
        try (Connection c = connect(oauth + "refresh-admin-0001")) {
            assertEquals(4, count(c, "SELECT LASTNAME FROM CONTACT"));
        }
        try (Connection c = connect(oauth + "not-a-token")) {
            fail("logged in with an unknown refresh token");
        } catch (SQLException e) {
            // The message names the token endpoint path, which shows the failure comes from the
            // token exchange and not from a later query.
            assertTrue(e.getMessage(), e.getMessage().contains("oauth2/token"));
        }
    }

    @Test
    public void readsRowsOverSeveralQueryBatches() throws Exception {
        // WSFetchSize=3 limits each SOAP query batch to three records.
        try (Connection c = login("WSFetchSize=3")) {
            // Called directly, query returns only the first batch: three records, not done, with a
            // total size of four, so one more batch remains.
            QueryResult first = adapter(c).query("SELECT Id FROM Contact", false);
            assertFalse(first.isDone());
            assertEquals(3, first.getRecords().size());
            assertEquals(4, first.getSize());
            // Through JDBC all four rows come back, so the driver fetches the remaining batch on
            // its own.
            assertEquals(4, count(c, "SELECT LASTNAME, FIRSTNAME FROM CONTACT"));
        }
        // over one row a query goes to a Bulk v1 query job
        try (Connection c = login("BulkFetchThreshold=1;BulkLoadPollInterval=1")) {
            assertEquals(4, count(c, "SELECT LASTNAME, FIRSTNAME FROM CONTACT"));
        }
    }

    @Test
    public void createsUpdatesAndDeletesRecords() throws Exception {
        try (Connection c = login("")) {
            SfSession sf = adapter(c);
            // ID is null going in; the insert writes the new record id into row[0], and the
            // update, query and delete then reuse it.
            Object[] row = {null, "Hooli", "A-9"};
            change(sf, 1, "ACCOUNT", new String[] {"ID", "NAME", "ACCOUNTNUMBER"}, row);
            assertNotNull(row[0]);
            // Only ID and TYPE are sent, so the update changes TYPE and leaves NAME as inserted,
            // which the query on both fields confirms.
            change(sf, 3, "ACCOUNT", new String[] {"ID", "TYPE"}, new Object[] {row[0], "Partner"});
            QueryResult q = sf.query("SELECT Id FROM Account WHERE Name = 'Hooli' AND Type = 'Partner'", false);
            assertEquals(row[0], q.getRecords().get(0).getId());
            change(sf, 2, "ACCOUNT", new String[] {"ID"}, new Object[] {row[0]});
            assertEquals(0, sf.query("SELECT Id FROM Account WHERE Name = 'Hooli'", false).getSize());
        }
    }

    static List<String> lastNames(Connection c) throws SQLException {
        List<String> names = new ArrayList<String>();
        // There is no ORDER BY; the skip test relies on two runs of this query returning contacts
        // in the same order.
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT LASTNAME FROM CONTACT")) {
            while (rs.next())
                names.add(rs.getString(1));
        }
        return names;
    }

    /** A skip pushed to the adapter passes over the first rows, past a SOAP batch and inside a bulk result. */
    @Test
    public void skipsRowsOverQueryBatchesAndInBulkResults() throws Exception {
        // The same check runs once paged through SOAP batches of two and once through a bulk query
        // job.
        for (String options : new String[] {"WSFetchSize=2", "BulkFetchThreshold=1;BulkLoadPollInterval=1"}) {
            try (Connection c = login(options)) {
                List<String> all = lastNames(c);
                assertEquals(4, all.size());
                // Skip 3 and limit 1 leave only the fourth of four rows; with batches of two, the
                // first batch is passed over whole and one row of the second is skipped.
                adapter(c).pushSkipAndLimit(null, 3, 1);
                // The options string is the assertion message, so a failure names the mode that
                // broke.
                assertEquals(options, all.subList(3, 4), lastNames(c));
            }
        }
    }

    /** A bulk batch whose result comes in two files, each starting with its header row. */
    @Test
    public void readsABulkResultOfTwoFiles() throws Exception {
        // No connection is needed: the parser reads the two in-memory streams directly and reports
        // through an SfError that wraps an anonymous logger.
        SfReportParser parser = new SfReportParser(new SfError(new QueuedLogger(Logger.getAnonymousLogger())));
        // Each stream begins with the header Name, so the reader must drop the second header and
        // yield a, b, c rather than a, b, Name, c.
        parser.initializeParser(new InputStream[] {
                new ByteArrayInputStream("\"Name\"\n\"a\"\n\"b\"\n".getBytes(StandardCharsets.UTF_8)),
                new ByteArrayInputStream("\"Name\"\n\"c\"\n".getBytes(StandardCharsets.UTF_8)) });
        parser.parseBulk(0);
        // The reader is taken only after parseBulk has run over the streams.
        SfBulkReportReader rows = parser.getBulkReportreader();
        for (String name : new String[] {"a", "b", "c"}) {
            rows.read();
            assertEquals(name, rows.getData(0));
        }
    }

    /** Twelve contacts through a bulk job (the threshold is 10); the sixth lacks its required last name. */
    void bulkLoad(String version) throws Exception {
        // Twelve rows exceed BulkLoadThreshold=10, so the insert goes through a bulk job of the
        // given version instead of SOAP calls.
        try (Connection c = login("BulkLoadThreshold=10;BulkLoadPollInterval=1;BulkLoadVersion=" + version)) {
            SfSession sf = adapter(c);
            Object[][] rows = new Object[12][];
            for (int i = 0; i < rows.length; i++)
                rows[i] = new Object[] {null, i == 5 ? null : version + "-" + i, "F" + i};
            Batch b = change(sf, 1, "CONTACT", new String[] {"ID", "LASTNAME", "FIRSTNAME"}, rows);
            assertEquals(1, b.getErrorCount());
            ErrorDetail error = b.getError(0);
            assertTrue(error.getMessage(), error.getMessage().startsWith("REQUIRED_FIELD_MISSING:"));
            // 11 of 12 records are created, so the one failed row does not stop the rest of the
            // batch.
            assertEquals(11, sf.query("SELECT Id FROM Contact WHERE LastName LIKE '" + version + "-%'", false).getSize());
            // Only on V1 are the failed row's offset and the written-back ids checked: offset 5 is
            // the sixth row, which stays without an id, while the next row gets one.
            if (version.equals("V1")) {
                assertEquals(5, error.getOffset());
                assertNull(rows[5][0]);
                assertNotNull(rows[6][0]);
            }
        }
    }

    @Test
    public void loadsThroughBulkV1AndReportsTheFailedRow() throws Exception {
        bulkLoad("V1");
    }

    @Test
    public void loadsThroughBulkV2() throws Exception {
        bulkLoad("V2");
    }

    /** The reports of a folder that comes in a later query batch are named after it. */
    @Test
    public void listsReportsOverSeveralFolderBatches() throws Exception {
        // Inserts an extra report folder at the front of the bundled data's Folder array, shifting
        // the existing folders back so that with WSFetchSize=1 they arrive in later query batches.
        String data = new String(CrmService.class.getResourceAsStream("data.json").readAllBytes(), StandardCharsets.UTF_8)
                .replace("\"Folder\": [", "\"Folder\": [{\"#\": \"ops\", \"Name\": \"Ops Reports\", \"Type\": \"Report\"}, ");
        File file = tmp.newFile("folders.json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // The service is restarted on the edited file, and port is reassigned so stopService stops
        // the new instance.
        CrmService.stop(port);
        port = CrmService.start(0, file.getPath());
        try (Connection c = login("WSFetchSize=1")) {
            List<String> names = new ArrayList<String>();
            for (Routine r : adapter(c).buildReportList())
                names.add(r.getName());
            // The expected name starts with its folder's name, which is known only once the batch
            // holding that folder has been read.
            assertTrue(names.toString(), names.contains("SALES_REPORTS_ACCOUNTS_BY_REVENUE"));
        }
    }

    @Test
    public void runsAReport() throws Exception {
        try (Connection c = login("")) {
            SfSession sf = adapter(c);
            // Reports are matched by the end of their name, since the folder name is part of each
            // routine's name.
            for (Routine r : sf.buildReportList()) {
                if (!r.getName().endsWith("ACCOUNTS_BY_REVENUE"))
                    continue;
                TabularReader rows = sf.executeReport(r, null, null);
                assertTrue(rows.read());
                assertEquals("Account Name", rows.getName(0));
                assertEquals("Acme Corporation", rows.getData(0));
                // Returning after the first match skips the fail below, which is reached only when
                // no listed report has that name ending.
                return;
            }
            fail("no report listed");
        }
    }
}
