/*
 * Opens a connection through the CRM driver against a CrmService started on a free port, with a
 * spy option that writes its trace to a file in a temporary folder. It then runs a parameterized
 * query and a query on an unknown object. After the connection has closed and the service has
 * stopped, it reads the log back. It checks that each call, its arguments, the returned value and
 * the failing query's SQL state appear in the log, with timestamps turned off so the expected text
 * can be matched as plain substrings.
 */
package com.ellefen.jdbc.sforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import crmservice.CrmService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The JDBC spy on the CRM driver (its option spy, alias of SpyAttributes), against a CRM service
 * stand-in of the test's own.
 */
public class SForceSpyTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tracesTheCallsOfACrmConnection() throws Exception {
        // Port 0 asks for any free port; the returned port is the one the URL must use and the one
        // stop needs.
        int port = CrmService.start(0, null);
        File log = new File(tmp.getRoot(), "spy.log");
        // The spy value is one parenthesized option, so the semicolons inside it separate spy
        // options and do not end URL options; SchemaMap points into a fresh temporary folder on
        // each run.
        try (Connection c = DriverManager.getConnection("jdbc:ellefen:sforce:LoginHost=127.0.0.1;portnumber=" + port
                + ";encryptionMethod=NoEncryption;SchemaMap=" + tmp.newFolder().getPath() + "/map;"
                + "User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001;spy=(log=(file)" + log + ";timestamp=no)")) {
            PreparedStatement ps = c.prepareStatement("SELECT Name FROM Account WHERE AccountNumber = ?");
            ps.setString(1, "A-1002");
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals("Globex", rs.getString(1));
            try {
                // This query must throw; the exception is swallowed because only its trace in the
                // log is checked later.
                c.createStatement().executeQuery("SELECT * FROM NoSuchObject");
                fail();
            } catch (SQLException e) {
                // logged below
            }
        } finally {
            // Stopping in finally keeps the service from outliving a failed assertion.
            CrmService.stop(port);
        }
        // The log is read only after the try block has closed the connection, so the
        // Connection[1].close() entry is already written.
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // Fragments that begin with ] leave out the object's number, so the check does not depend
        // on how statements and result sets are numbered; a failing assertion prints the whole
        // log.
        for (String line : new String[] { "Connection[1].prepareStatement(String sql)",
                "sql = SELECT Name FROM Account WHERE AccountNumber = ?", "].setString(int parameterIndex, String x)",
                "x = A-1002", "].executeQuery()", "OK (Globex)", "sql = SELECT * FROM NoSuchObject", "SQLState = 42501",
                "Connection[1].close()" })
            assertTrue(line + "\n" + text, text.contains(line));
    }
}
