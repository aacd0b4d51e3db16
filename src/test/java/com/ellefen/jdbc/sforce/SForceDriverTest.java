package com.ellefen.jdbc.sforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.data.DataFactory;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.jdbc.CloudBaseConnection;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import crmservice.CrmService;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The CRM driver through DriverManager against the CRM service stand-in (stubs/crmservice, its data.json): connect,
 * queries over the CRM objects, parameters, transaction modes, metadata and the schema map.
 */
public class SForceDriverTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static int port;
    private static Connection shared;

    /**
     * The URL of a connection to the stand-in whose schema map is the file sf.config in the directory map; a map
     * keeps the session options it was written with (TransactionMode, the user's credentials...).
     */
    private static String url(String map, String more) throws Exception
    {
        return url(port, map, more);
    }

    private static String url(int port, String map, String more) throws Exception
    {
        return "jdbc:ellefen:sforce:User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001;LoginHost=127.0.0.1;"
                + "PortNumber=" + port + ";EncryptionMethod=NoEncryption;SchemaMap="
                + new File(tmp.getRoot(), map + "/sf.config").getPath() + more;
    }

    private static String first(Connection c, String sql) throws SQLException
    {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql))
        {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        port = CrmService.start(0, null);
        shared = DriverManager.getConnection(url("map", ""));
    }

    @AfterClass
    public static void stop() throws Exception
    {
        shared.close();
        CrmService.stop(port);
    }

    private static List<String> column(ResultSet rs, int column) throws SQLException
    {
        List<String> values = new ArrayList<String>();
        while (rs.next())
            values.add(rs.getString(column));
        rs.close();
        return values;
    }

    private static void fails(String state, Statement s, String sql)
    {
        try
        {
            s.execute(sql);
            fail(sql);
        }
        catch (SQLException e)
        {
            assertEquals(e.getMessage(), state, e.getSQLState());
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        try
        {
            DriverManager.getConnection(url("wrong", ";Password=wrong"));
            fail("connected with a wrong password");
        }
        catch (SQLException e)
        {
            assertEquals("28000", e.getSQLState());
        }
    }

    /** WHERE and ORDER BY, a join of two objects and aggregates, read as the CRM fields' types. */
    @Test
    public void queriesOverTheObjects() throws Exception
    {
        Statement s = shared.createStatement();
        assertEquals("[Acme Corporation, Initech]",
                column(s.executeQuery("SELECT NAME FROM ACCOUNT WHERE NUMBEROFEMPLOYEES > 20 ORDER BY NAME"), 1).toString());
        assertEquals("[Acme Corporation/Coyote, Acme Corporation/Runner, Globex/Scorpio]", column(s.executeQuery(
                "SELECT A.NAME || '/' || C.LASTNAME FROM ACCOUNT A JOIN CONTACT C ON C.ACCOUNTID = A.ID ORDER BY 1"), 1)
                .toString());
        ResultSet rs = s.executeQuery("SELECT COUNT(*), SUM(NUMBEROFEMPLOYEES) FROM ACCOUNT");
        rs.next();
        assertEquals(3, rs.getInt(1));
        assertEquals(302L, rs.getLong(2));

        rs = s.executeQuery("SELECT NUMBEROFEMPLOYEES, ANNUALREVENUE, CUSTOMERSINCE__C, LASTREVIEWED__C, ISACTIVE__C,"
                + " RATING__C FROM ACCOUNT WHERE ACCOUNTNUMBER = 'A-1001'");
        rs.next();
        assertEquals(Integer.valueOf(250), rs.getObject(1));
        assertEquals(new BigDecimal("1250000.50"), rs.getBigDecimal(2));
        assertEquals(Date.valueOf("2015-03-01"), rs.getDate(3));
        assertTrue(rs.getObject(4) instanceof Timestamp);
        assertEquals(Boolean.TRUE, rs.getObject(5));
        assertEquals(4.5, rs.getDouble(6), 0);
        s.close();
    }

    /**
     * INSERT, UPDATE, DELETE, a batch of a prepared INSERT and a plain batch reach the service (another connection
     * reads them from it, on a stand-in of its own), a query is refused in a batch; a change the service refuses
     * fails with its error, in a batch too, and the connection goes on.
     */
    @Test
    public void changesReachTheService() throws Exception
    {
        int own = CrmService.start(0, null);
        try (Connection c = DriverManager.getConnection(url(own, "change", ""));
                Connection check = DriverManager.getConnection(url(own, "check", "")))
        {
            Statement s = c.createStatement();
            assertEquals(1, s.executeUpdate("INSERT INTO ACCOUNT (NAME, NUMBEROFEMPLOYEES) VALUES ('Umbrella', 7)"));
            assertEquals(1, s.executeUpdate("UPDATE ACCOUNT SET NUMBEROFEMPLOYEES = 8 WHERE NAME = 'Umbrella'"));
            assertEquals("8", first(check, "SELECT NUMBEROFEMPLOYEES FROM ACCOUNT WHERE NAME = 'Umbrella'"));
            assertTrue(first(check, "SELECT ID FROM ACCOUNT WHERE NAME = 'Umbrella'").startsWith("001"));

            PreparedStatement ps = c.prepareStatement("INSERT INTO CONTACT (LASTNAME, BIRTHDATE) VALUES (?, ?)");
            for (int i = 1; i <= 2; i++)
            {
                ps.setString(1, "Batch");
                ps.setDate(2, Date.valueOf("2000-01-0" + i));
                ps.addBatch();
            }
            assertEquals("[1, 1]", java.util.Arrays.toString(ps.executeBatch()));
            s.addBatch("INSERT INTO CONTACT (LASTNAME, BIRTHDATE) VALUES ('Batch', DATE '2000-01-03')");
            s.addBatch("UPDATE CONTACT SET BIRTHDATE = DATE '2000-01-04' WHERE BIRTHDATE = DATE '2000-01-03'");
            assertEquals("[1, 1]", java.util.Arrays.toString(s.executeBatch()));
            assertEquals("2000-01-04", first(check, "SELECT MAX(BIRTHDATE) FROM CONTACT WHERE LASTNAME = 'Batch'"));
            PreparedStatement query = c.prepareStatement("SELECT ID FROM CONTACT WHERE LASTNAME = ?");
            query.setString(1, "Batch");
            query.addBatch();
            try
            {
                query.executeBatch();
                fail("a query in a batch");
            }
            catch (SQLException e)
            {
                assertTrue(e.getMessage(), e.getMessage().contains("cannot be part of a batch"));
            }

            fails("23000", s, "INSERT INTO CONTACT (LASTNAME, ACCOUNTID) VALUES ('Doe', 'no such id')");
            s.addBatch("INSERT INTO CONTACT (LASTNAME, ACCOUNTID) VALUES ('Doe', 'no such id')");
            try
            {
                s.executeBatch();
                fail("a refused change in a batch");
            }
            catch (java.sql.BatchUpdateException e)
            {
                assertEquals("23000", e.getSQLState());
            }
            assertEquals(3, s.executeUpdate("DELETE FROM CONTACT WHERE LASTNAME = 'Batch'"));
            assertEquals(1, s.executeUpdate("DELETE FROM ACCOUNT WHERE NAME = 'Umbrella'"));
            assertEquals("3", first(check, "SELECT COUNT(*) FROM ACCOUNT"));
        }
        finally
        {
            CrmService.stop(own);
        }
    }

    /** A prepared batch of more rows than the statement call limit (100) reaches the service whole. */
    @Test
    public void largeBatchWithinTheCallLimit() throws Exception
    {
        int own = CrmService.start(0, null);
        try (Connection c = DriverManager.getConnection(url(own, "large", ""));
                Connection check = DriverManager.getConnection(url(own, "largecheck", "")))
        {
            PreparedStatement ps = c.prepareStatement("INSERT INTO ACCOUNT (NAME, NUMBEROFEMPLOYEES) VALUES (?, ?)");
            for (int i = 0; i < 150; i++)
            {
                ps.setString(1, "Large " + i);
                ps.setInt(2, i);
                ps.addBatch();
            }
            assertEquals(150, ps.executeBatch().length);
            assertEquals("150", first(check, "SELECT COUNT(*) FROM ACCOUNT WHERE NAME LIKE 'Large %'"));
        }
        finally
        {
            CrmService.stop(own);
        }
    }

    /** A statement batch of more lines than the statement call limit (100): each line has its own call budget. */
    @Test
    public void largeStatementBatchWithinTheCallLimit() throws Exception
    {
        int own = CrmService.start(0, null);
        try (Connection c = DriverManager.getConnection(url(own, "largestmt", ""));
                Connection check = DriverManager.getConnection(url(own, "largestmtcheck", ""));
                Statement s = c.createStatement())
        {
            for (int i = 0; i < 150; i++)
                s.addBatch("INSERT INTO ACCOUNT (NAME, NUMBEROFEMPLOYEES) VALUES ('Line " + i + "', " + i + ")");
            assertEquals(150, s.executeBatch().length);
            assertEquals("150", first(check, "SELECT COUNT(*) FROM ACCOUNT WHERE NAME LIKE 'Line %'"));
        }
        finally
        {
            CrmService.stop(own);
        }
    }

    /**
     * A date-time field with a ClientTimeZone: the same instant through each getter; getTime with a calendar reads
     * its wall clock in that calendar's zone.
     */
    @Test
    public void dateTimeInOtherZones() throws Exception
    {
        try (Connection c = DriverManager.getConnection(url("tokyo", ";ClientTimeZone=Asia/Tokyo"));
                ResultSet rs = c.createStatement().executeQuery(
                        "SELECT LASTREVIEWED__C FROM ACCOUNT WHERE ACCOUNTNUMBER = 'A-1001'"))
        {
            rs.next();
            assertEquals("2024-01-15 09:30:00.000000", rs.getString(1));
            assertEquals(rs.getTimestamp(1), rs.getTimestamp(1, Calendar.getInstance()));
            assertEquals(9 * 3600 * 1000L, rs.getTime(1, Calendar.getInstance(TimeZone.getTimeZone("UTC"))).getTime()
                    - rs.getTime(1, Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))).getTime());
        }
    }

    /** With a FetchSize below the row counts, a second statement's rows do not disturb the first's open result. */
    @Test
    public void interleavedResultsInBlocks() throws Exception
    {
        try (Connection c = DriverManager.getConnection(url("fetch", ";FetchSize=2")))
        {
            ResultSet accounts = c.createStatement().executeQuery("SELECT NAME FROM ACCOUNT ORDER BY NAME");
            accounts.next();
            assertEquals(4, column(c.createStatement().executeQuery("SELECT LASTNAME FROM CONTACT"), 1).size());
            assertEquals("[Globex, Initech]", column(accounts, 1).toString());
        }
    }

    /**
     * The engine's own statements: a report of the map as a procedure (folder_report), through the call escape too;
     * native SQL, which this adapter does not take.
     */
    @Test
    public void reportProcedureAndNativeSql() throws Exception
    {
        Statement s = shared.createStatement();
        assertEquals("[Acme Corporation, Globex, Initech]",
                column(s.executeQuery("CALL SALES_REPORTS_ACCOUNTS_BY_REVENUE"), 1).toString());
        assertEquals(4, column(s.executeQuery("{call SFORCE.UNFILED_PUBLIC_REPORTS_CONTACTS}"), 1).size());
        fails("0A000", s, "NATIVE SELECT Name FROM Account");
        s.close();
    }

    /** A report through a prepared and a callable statement gives the rows of the plain statement. */
    @Test
    public void reportPreparedAndCalled() throws Exception
    {
        assertEquals("[Acme Corporation, Globex, Initech]",
                column(shared.prepareStatement("CALL SALES_REPORTS_ACCOUNTS_BY_REVENUE").executeQuery(), 1).toString());
        assertEquals("[Acme Corporation, Globex, Initech]",
                column(shared.prepareCall("{call SALES_REPORTS_ACCOUNTS_BY_REVENUE}").executeQuery(), 1).toString());
    }

    /** The map's reports are the procedures; their columns, described with the report parameters, the procedure columns. */
    @Test
    public void reportsInMetadata() throws Exception
    {
        assertEquals("[SALES_REPORTS_ACCOUNTS_BY_REVENUE, UNFILED_PUBLIC_REPORTS_CONTACTS]",
                column(shared.getMetaData().getProcedures(null, "SFORCE", "%"), 3).toString());
        try (Connection c = DriverManager.getConnection(url("reportparams", ";EnableReportParameters=true")))
        {
            assertEquals("[Account Name, Account Type, Annual Revenue, Customer Since]", column(c.getMetaData()
                    .getProcedureColumns(null, "SFORCE", "SALES_REPORTS_ACCOUNTS_BY_REVENUE", null), 4).toString());
        }
    }

    /** An empty ConfigOptions value sets no options. */
    @Test
    public void emptyConfigOptions() throws Exception
    {
        try (Connection c = DriverManager.getConnection(url("emptyoptions", ";ConfigOptions=")))
        {
            assertEquals("3", first(c, "SELECT COUNT(*) FROM ACCOUNT"));
        }
    }

    @Test
    public void unknownTable() throws Exception
    {
        Statement s = shared.createStatement();
        fails("42501", s, "SELECT * FROM NOSUCHOBJECT");
        s.close();
    }

    /** A prepared statement runs again with other parameters, and the driver writes the escapes for the engine. */
    @Test
    public void parametersAndEscapes() throws Exception
    {
        PreparedStatement ps = shared.prepareStatement("SELECT NAME FROM ACCOUNT WHERE NUMBEROFEMPLOYEES > ? AND TYPE <> ?");
        ps.setInt(1, 20);
        ps.setString(2, "Partner");
        assertEquals("[Acme Corporation]", column(ps.executeQuery(), 1).toString());
        ps.setInt(1, 0);
        assertEquals(2, column(ps.executeQuery(), 1).size());
        ps.close();

        ResultSet rs = shared.createStatement().executeQuery(
                "SELECT {d '2024-05-06'}, {fn curdate()} FROM ACCOUNT WHERE ACCOUNTNUMBER = 'A-1002'");
        rs.next();
        assertEquals(Date.valueOf("2024-05-06"), rs.getObject(1));
        assertTrue(rs.getObject(2) instanceof Date);
        rs.close();
    }

    /**
     * Numbers converted for a DATE, a TIME or a TIMESTAMP column by the session's converters: an Integer or a
     * decimal counts seconds, a BigInt milliseconds (before 1970 too).
     */
    @Test
    public void numbersConvertedToDateAndTime() throws Exception
    {
        Session engine = ((CloudBaseConnection) ((BaseConnection) shared).implConnection).getClient().getSession();
        AbstractRestSession sf = (AbstractRestSession) engine.findAdapter(engine.getCurrentSchema().name);
        DataFactory values = DataFactory.DEFAULT;
        assertEquals(1714953600L, ((IntervalValue) SqlType.Date.getConvertor().convert(sf, null,
                values.ofInteger("D", 1714979289), 0, 0)).getSeconds());
        assertEquals(1714953600L, ((IntervalValue) SqlType.Date.getConvertor().convert(sf, null,
                values.ofLong("D", 1714979289000L), 0, 0)).getSeconds());
        TimeOfDayImpl time = (TimeOfDayImpl) SqlType.Time.getConvertor().convert(sf, null,
                values.ofDouble("T", 3723.5), 0, 3);
        assertEquals(3723, time.getTotalSeconds());
        assertEquals(500000000, time.getNanos());
        IntervalValue stamp = (IntervalValue) SqlType.Timestamp.getConvertor().convert(sf, null,
                values.ofLong("TS", -1500L), 0, 3);
        assertEquals(-2L, stamp.getSeconds());
        assertEquals(500000000, stamp.getNanos());
    }

    /** TransactionMode: NoTransactions refuses a transaction; Ignore takes commit and refuses rollback. */
    @Test
    public void transactionModes() throws Exception
    {
        try
        {
            shared.setAutoCommit(false);
            fail("a transaction in the mode NoTransactions");
        }
        catch (SQLException e)
        {
            assertEquals("HYC00", e.getSQLState());
        }
        try (Connection c = DriverManager.getConnection(url("ignore", ";TransactionMode=Ignore")))
        {
            c.setAutoCommit(false);
            fails("42501", c.createStatement(), "SELECT * FROM NOSUCHOBJECT");
            c.commit();
            try
            {
                c.rollback();
                fail("rollback in the mode Ignore");
            }
            catch (SQLException e)
            {
                assertEquals("25000", e.getSQLState());
            }
        }
    }

    @Test
    public void metadataOfTheObjects() throws Exception
    {
        DatabaseMetaData md = shared.getMetaData();
        List<String> tables = column(md.getTables(null, "SFORCE", "%", new String[] { "TABLE" }), 3);
        assertTrue(tables.toString(), tables.contains("ACCOUNT") && tables.contains("CONTACT"));
        ResultSet rs = md.getColumns(null, "SFORCE", "CONTACT", "ACCOUNTID");
        rs.next();
        assertEquals("VARCHAR", rs.getString("TYPE_NAME"));
        rs.close();
        assertEquals("[ID]", column(md.getPrimaryKeys(null, "SFORCE", "CONTACT"), 4).toString());
        rs = md.getImportedKeys(null, "SFORCE", "CONTACT");
        rs.next();
        assertEquals("ACCOUNT.ID", rs.getString("PKTABLE_NAME") + "." + rs.getString("PKCOLUMN_NAME"));
        assertEquals("ACCOUNTID", rs.getString("FKCOLUMN_NAME"));
        rs.close();
    }

    /** The schema map that the first connect wrote is read, not written again, by the next. */
    @Test
    public void schemaMapReused() throws Exception
    {
        File config = new File(tmp.getRoot(), "map/sf.config");
        assertTrue(config.isFile());
        long written = config.lastModified();
        try (Connection c = DriverManager.getConnection(url("map", "")))
        {
            assertTrue(c.isValid(0));
        }
        assertEquals(written, config.lastModified());
    }

    /** A refresh with BackupOnRefreshMap keeps a copy of both files of the map, the .config and the .native. */
    @Test
    public void refreshBacksUpTheMap() throws Exception
    {
        try (Connection c = DriverManager.getConnection(url("backup", ";RefreshSchema=true;BackupOnRefreshMap=true")))
        {
            assertTrue(c.isValid(0));
        }
        // The second connect finds the map and refreshes it.
        try (Connection c = DriverManager.getConnection(url("backup", ";RefreshSchema=true;BackupOnRefreshMap=true")))
        {
            assertTrue(c.isValid(0));
        }
        // Each file beside its copy, named with the time of the refresh.
        String[] names = new File(tmp.getRoot(), "backup").list();
        Arrays.sort(names);
        assertEquals(Arrays.toString(names), 4, names.length);
        assertTrue(names[1], names[1].startsWith("sf.SFORCE.native.") && names[1].endsWith(".backup"));
        assertTrue(names[3], names[3].startsWith("sf.config.") && names[3].endsWith(".backup"));
    }

    /** With UseIntegrationNames=false the columns take the fields' labels ("Account Name", "Employees"). */
    @Test
    public void labelsNameTheColumns() throws Exception
    {
        try (Connection c = DriverManager.getConnection(url("labels", ";UseIntegrationNames=false")))
        {
            List<String> columns = column(c.getMetaData().getColumns(null, "SFORCE", "ACCOUNT", "%"), 4);
            assertTrue(columns.toString(), columns.contains("ACCOUNTNAME") && columns.contains("EMPLOYEES"));
        }
    }
}
