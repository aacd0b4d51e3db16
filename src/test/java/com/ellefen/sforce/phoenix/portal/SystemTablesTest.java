/*
 * Runs the driver against a local CRM service and checks the engine's system tables and the portal
 * helpers that read them. start opens one shared connection before any test, and stop closes it
 * and then stops the service. portalAndShowQueries and sessionStatistics both query through that
 * connection, and the REST events and timing rows that sessionStatistics counts belong to its
 * session. The other two tests need no connection: one checks how normalized tables that refer to
 * each other are linked, the other how the UI's OAuth flow ends when no login completes.
 */
package com.ellefen.sforce.phoenix.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.jdbc.sforce.SForceDriver;
import com.ellefen.phoenix.api.core.ShowCommand;
import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.portal.impl.config.TableMeta;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import crmservice.CrmService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The engine's own system tables as the code queries them, on a CRM connection to the stand-in: the portal's sample,
 * entity details and relations (their queries on a plain connection: the portal first sets an isolation level the
 * driver refuses), SHOW METADATA's query, and the REST events, timing and web service counts of a session, with the
 * HTTP cache statements.
 */
public class SystemTablesTest
{
    /**
     * Holds the map directories that url points SchemaMap at. JUnit creates the folder before
     * start and removes it after the class.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The port returned by CrmService.start, read by url when connecting and by stop when shutting
     * the service down.
     */
    private static int port;
    private static Connection c;

    /**
     * Builds the connection URL for a schema map kept at the temporary folder's <map>/sf.config.
     * RecordRESTEvents=true fills the REST events table. sessionStatistics expects its COUNT query
     * to reach the service through a bulk job's REST calls with BulkFetchThreshold=0.
     */
    private static String url(String map)
    {
        return "jdbc:ellefen:sforce:User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001;LoginHost=127.0.0.1;"
                + "PortNumber=" + port + ";EncryptionMethod=NoEncryption;RecordRESTEvents=true;BulkFetchThreshold=0;SchemaMap="
                + new File(tmp.getRoot(), map + "/sf.config").getPath();
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no rows.
     * The statement and result set are closed on every path, including a failing query.
     */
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
        // The connection is opened only after the service is up, because the login goes to the
        // service's port.
        c = DriverManager.getConnection(url("map"));
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // The shared connection is closed before the service it talks to is stopped.
        c.close();
        CrmService.stop(port);
    }

    @Test
    public void portalAndShowQueries() throws Exception
    {
        JSONObject sample = new JSONObject();
        // addRestContent puts the map's stored configuration under restContent, and addEntityList
        // puts the REST paths of the SFORCE schema under entityList.
        PortalConfigLoader.addRestContent(c, sample);
        PortalConfigLoader.addEntityList(c, sample, "SFORCE");
        // the map's stored configuration; the CRM map's tables have no REST paths to list
        assertTrue(sample.getString("restContent").contains("<Database"));
        assertEquals(0, sample.getJSONArray("entityList").length());

        JSONObject details = new JSONObject();
        new SchemaMetadataHandler(new SForceDriver()).loadEntityDetails(c, "SFORCE", "ACCOUNT", details);
        JSONArray columns = details.getJSONArray("details");
        // ACCOUNT is expected to have 15 columns. Only key columns are appended to keys, so the
        // expected string below also shows that there is exactly one primary key.
        assertEquals(15, columns.length());
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < columns.length(); i++)
        {
            JSONObject column = columns.getJSONObject(i);
            if (column.getBoolean("isPrimarykey"))
                keys.append(column.getString("COLUMN_NAME")).append('/').append(column.getString("DATA_TYPE")).append('/')
                        .append(column.getString("SIZE")).append('/').append(column.getString("metaPath"));
        }
        assertEquals("ID/VARCHAR/18/Id/*", keys.toString());

        JSONObject relations = new JSONObject();
        PortalConfigLoader.addEntityTree(c, relations, "SFORCE");
        // The entity list holds its tree as JSON text inside the array, which is why the quotes
        // are escaped in the expected fragment.
        assertTrue(relations.getJSONArray("entityList").toString().contains("\\\"tableName\\\":\\\"CONTACT\\\""));
        // the map's relationship, which the served database does not declare as a foreign key
        assertEquals("CONTACT", first(c, "SELECT FKTABLE_NAME FROM INFORMATION_SCHEMA.SYSTEM_CROSSREFERENCE"
                + " WHERE PKTABLE_NAME = 'ACCOUNT'"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // printMetadata returns a number that the test expects to be above 60. The comma-separated
        // output must hold the ID column of ACCOUNT, and the output is passed as the assertion
        // message so that a failure shows it.
        assertTrue(ShowCommand.printMetadata(new PrintStream(out, true), c, ShowCommand.OutputFormat.COMMAS) > 60);
        assertTrue(out.toString(), out.toString().contains("SFORCE,ACCOUNT,ID,VARCHAR,18,NULL,1,NULL,1"));
    }

    @Test
    public void relationsOfNormalizedTablesThatReferToEachOther()
    {
        // A and B refer to each other, C to itself: one of A and B holds the other, and each tree ends
        Map<String, TableMeta> normalized = new HashMap<>();
        for (String name : new String[] { "A", "B", "C" })
            normalized.put(name, new TableMeta(name));
        normalized.get("A").addColumn("B");
        normalized.get("B").addColumn("A");
        normalized.get("C").addColumn("C");
        Set<String> linked = new HashSet<>();
        // collectDependencies is called for every table with one shared set. With A and B
        // referring to each other only one of them ends up in linked, and C's reference to itself
        // adds nothing.
        for (TableMeta table : normalized.values())
            PortalConfigLoader.collectDependencies(table, linked, normalized);
        assertEquals(1, linked.size());
        // Which of A and B becomes the child depends on the HashMap's iteration order, so the
        // parent is derived from whichever name landed in linked.
        String child = linked.iterator().next(), parent = child.equals("A") ? "B" : "A";
        assertEquals(1, normalized.get(parent).getChildren().size());
        assertTrue(normalized.get(child).getChildren().isEmpty() && normalized.get("C").getChildren().isEmpty());
        // The parent's text must include the child's tableName, so the child is rendered inside
        // its parent.
        assertTrue(normalized.get(parent).toString().contains("\"tableName\":\"" + child + "\""));
    }

    @Test(timeout = 30000)
    public void oauth2TokensWaitedForWhenTheLoginIsNeverCompleted() throws Exception
    {
        // the page asks for the tokens, but the user closes the login window: the wait ends with an error and
        // the request is forgotten
        SForceDriver driver = new SForceDriver();
        driver.enableOAuthForUI(18997);
        // Client id, secret and auth and token URIs are sent URL-encoded as dv in the first
        // /oauth2 post.
        String dv = "jdbc:ellefen:sforce:ClientID=c;ClientSecret=s;AuthURI=http://127.0.0.1:1/a;TokenURI=http://127.0.0.1:1/t";
        JSONObject first = new JSONObject(new String(((HttpResponse) driver.executePostForUI("/oauth2",
                ("dv=" + URLEncoder.encode(dv, "UTF-8")).getBytes(StandardCharsets.UTF_8))).getEntity(), StandardCharsets.UTF_8));
        // The first post answers with an oAuthID, and the second post uses it to ask for the
        // tokens.
        String id = first.getString("oAuthID");
        // The static wait is cut to one second so that the second post returns well within the
        // 30-second timeout. The old value is restored in finally because the field is shared with
        // every later use of OAuthHandler.
        long wait = OAuthHandler.callbackWaitMillis;
        OAuthHandler.callbackWaitMillis = 1000;
        try
        {
            HttpResponse reply = (HttpResponse) driver.executePostForUI("/oauth2",
                    ("oAuthID=" + URLEncoder.encode(id, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            JSONObject tokens = new JSONObject(new String(reply.getEntity(), StandardCharsets.UTF_8));
            // A reply with err and without at means the wait ended without tokens; the request id
            // must then be gone from redirects.
            assertTrue(tokens.toString(), tokens.has("err") && !tokens.has("at"));
            assertFalse(OAuthHandler.redirects.containsKey(id));
        }
        finally
        {
            OAuthHandler.callbackWaitMillis = wait;
        }
    }

    @Test
    public void sessionStatistics() throws Exception
    {
        String query = "SELECT COUNT(*) FROM CONTACT";
        // CONTACT is expected to hold 4 rows in the served data.
        assertEquals("4", first(c, query));
        // the query's rows came through a bulk job's REST calls
        try (PreparedStatement ps = c.prepareStatement(
                "SELECT STATUS, CACHE FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS WHERE SQL = ? ORDER BY SEQUENCE"))
        {
            ps.setString(1, query);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            // The first event of this query, in SEQUENCE order, must be an HTTP 200 that was not
            // served from the cache.
            assertEquals("200/false", rs.getInt(1) + "/" + rs.getString(2));
        }
        // The table is named in lower case here and still resolves to the timing table.
        assertEquals("3", first(c, "SELECT COUNT(*) FROM information_schema.system_timing"));
        // WS_FETCH_COUNT is summed over the session rows and must be at least 4 after the four-row
        // CONTACT count.
        assertTrue(Integer.parseInt(first(c, "SELECT SUM(WS_FETCH_COUNT) FROM INFORMATION_SCHEMA.SYSTEM_REMOTE_SESSIONS")) >= 4);
        // a name in a string literal is left as it is
        assertEquals("INFORMATION_SCHEMA.SYSTEM_TIMING", first(c, "SELECT 'INFORMATION_SCHEMA.SYSTEM_TIMING' FROM"
                + " INFORMATION_SCHEMA.SYSTEM_TIMING"));
        // the rows are the session's own
        try (Connection other = DriverManager.getConnection(url("map")))
        {
            // A fresh connection has recorded no REST events yet, which shows that the table lists
            // only its own session's rows.
            assertEquals("0", first(other, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS"));
        }

        try (Statement s = c.createStatement())
        {
            // PIN HTTP CACHE and UNPIN HTTP CACHE are handled by the engine and report 0. PIN HTTP
            // without CACHE is passed on and refused, and the error text must name the statement.
            assertEquals(0, s.executeUpdate("PIN HTTP CACHE"));
            assertEquals(0, s.executeUpdate("UNPIN HTTP CACHE"));
            s.executeUpdate("PIN HTTP");
            fail("not an engine statement: the served database refuses it");
        }
        catch (SQLException ex)
        {
            assertTrue(ex.getMessage(), ex.getMessage().contains("PIN HTTP"));
        }
    }
}
