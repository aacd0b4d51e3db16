/*
 * Runs one fixed sequence of JDBC calls against a local CRM service twice, first with the engine
 * inside the driver and then with SqlEngineMode=server against a PhoenixSqlServer child process.
 * Both runs must give the same list of results. A third run names a port where nothing listens and
 * must fail to connect. The child process and the CRM service are stopped in finally whatever the
 * outcome.
 */
package com.ellefen.sforce.phoenix.sql.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import crmservice.CrmService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The CRM driver with SqlEngineMode=server: its SQL runs in an engine server process
 * (com.ellefen.phoenix.sql.PhoenixSqlServer) against the CRM stand-in: its changes and queries get
 * the answers of the in-process engine.
 */
public class ServerModeTest {

    /**
     * Binds port 0 so the system picks a free port, then closes the probe so that the port is free
     * again for the server process.
     */
    static int freePort() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    /**
     * The calls delete the row that their own insert and update made, so each call leaves the
     * accounts as it found them; this is what allows the direct and server runs to be compared for
     * equal lists.
     */
    static List<String> run(String url) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(url)) {
            Statement s = c.createStatement();
            rows.add("insert " + s.executeUpdate("INSERT INTO Account (Name) VALUES ('Engine Co')"));
            rows.add("update " + s.executeUpdate("UPDATE Account SET Name = 'Engine Co 2' WHERE Name = 'Engine Co'"));
            ResultSet r = s.executeQuery(
                    "SELECT c.LastName, a.Name FROM Contact c JOIN Account a ON c.AccountId = a.Id ORDER BY 1");
            while (r.next()) {
                rows.add(r.getString(1) + "/" + r.getString(2));
            }
            PreparedStatement p = c.prepareStatement("SELECT COUNT(*) FROM Account WHERE Name <> ?");
            p.setString(1, "Globex");
            r = p.executeQuery();
            r.next();
            rows.add("count " + r.getInt(1));
            rows.add("delete " + s.executeUpdate("DELETE FROM Account WHERE Name = 'Engine Co 2'"));
        }
        return rows;
    }

    @Test
    public void driverRunsItsSqlOnAnEngineServer() throws Exception {
        int crm = CrmService.start(0, null);
        int port = freePort();
        // The server starts with the same java binary and class path as the test, with stderr
        // merged into stdout so its first output line can be read from one stream.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "com.ellefen.phoenix.sql.PhoenixSqlServer", "--port", "" + port)
                .redirectErrorStream(true).start();
        try {
            // Reading this line blocks until the server reports that it is listening, so the
            // driver never connects before the port is bound.
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            assertEquals("Server listening on 127.0.0.1:" + port, line);
            String url = "jdbc:ellefen:sforce:User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001;"
                    + "LoginHost=127.0.0.1;portnumber=" + crm + ";encryptionMethod=NoEncryption;DatabaseName="
                    + Files.createTempDirectory("engine").toFile().getPath() + "/map";
            // Appending "direct", "server" or "none" to the DatabaseName path gives each run a
            // name of its own.
            List<String> direct = run(url + "direct");
            assertTrue(direct.toString(), direct.contains("update 1") && direct.contains("Coyote/Acme Corporation")
                    && direct.contains("count 3") && direct.contains("delete 1"));
            // The lists must be equal in content and order, so the server mode must return exactly
            // what the in-process engine returns.
            assertEquals(direct, run(url + "server;SqlEngineMode=server;ServerPortNumber=" + port));
            try {
                run(url + "none;SqlEngineMode=server;ServerPortNumber=" + freePort());
                fail("no server on that port");
            } catch (SQLException e) {
                // 08001 is the standard SQLSTATE for a client that cannot establish a connection;
                // any other failure fails the test.
                assertEquals("08001", e.getSQLState());
            }
        } finally {
            server.destroy();
            CrmService.stop(crm);
        }
    }
}
