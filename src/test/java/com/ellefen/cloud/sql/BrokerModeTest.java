/*
 * Checks the driver's broker mode across three processes: a CRM service started in this JVM, a
 * broker JVM started from a jar built here, and a driver JVM that re-enters this class through
 * main. The jar holds only BrokerClient and lists the whole test class path in its manifest, so
 * both JVMs load everything through it. Both find the broker's directory through DDBROKER_DIR,
 * where broker.config sets free ports and very short timeouts. The test compares the two
 * connections' outputs, then waits for the broker to end by itself and searches its log for the
 * steps of the data server's life.
 */
package com.ellefen.cloud.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellefen.sforce.jdbc.broker.client.BrokerClient;

import crmservice.CrmService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Test;

/**
 * The CRM driver with SqlEngineMode=broker: the broker (com.ellefen.jdbc.broker.Broker) starts a
 * data server (BrokerServer) from the driver's jar, hands it to two connections in turn, shuts it
 * down once idle and ends when no data server is left.
 */
public class BrokerModeTest {

    /**
     * The driver's side, in a process of its own (the broker's directory is in its environment):
     * two connections, each printing the accounts it reads.
     */
    public static void main(String[] args) throws Exception {
        // Two connections in turn, so the second one gets the data server the broker already
        // started for the first.
        for (int i = 0; i < 2; i++) {
            try (Connection c = DriverManager.getConnection(args[0])) {
                ResultSet r = c.createStatement().executeQuery("SELECT Name FROM Account ORDER BY Name");
                StringBuilder names = new StringBuilder();
                while (r.next()) {
                    // Joins the names with a trailing ';' each, e.g. two accounts print as "A;B;".
                    names.append(r.getString(1)).append(';');
                }
                System.out.println(names);
            }
        }
    }

    /**
     * Binds port 0 so the system picks a free port, then closes the socket and returns its number.
     */
    private static int freePort() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    @Test
    public void driverGetsADataServerFromTheBroker() throws Exception {
        // Port 0 lets the service pick a port, which it returns.
        int crm = CrmService.start(0, null);
        File dir = Files.createTempDirectory("broker").toFile();
        // The driver's jar: the broker starts data servers from it. It holds the class that tells
        // the broker where the driver lies, and names the rest of the class path.
        File jar = new File(new File(dir, "drivers"), "driver.jar");
        jar.getParentFile().mkdir();
        StringBuilder classPath = new StringBuilder();
        // Manifest Class-Path takes space-separated URLs; toURI gives file URIs, with a trailing
        // '/' for existing directories so they are searched as directories.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.append(new File(entry).toURI()).append(' ');
        }
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath.toString().trim());
        // The resource name of the class file, its package dots turned into slashes and ".class"
        // appended.
        String client = BrokerClient.class.getName().replace('.', '/') + ".class";
        // The manifest is written as the jar's first entry, then the class file is copied in as
        // the only other entry.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
                InputStream in = BrokerClient.class.getClassLoader().getResourceAsStream(client)) {
            out.putNextEntry(new JarEntry(client));
            in.transferTo(out);
        }
        // The short heartbeat and inactivity timeouts let the data server and then the broker idle
        // out within the 120 seconds the test waits below.
        String config = "# the broker of this test\nusage=connect\nClientListenerPort=" + freePort()
                + "\nServerListenerPort=" + freePort() + "\nHEARTBEATINTERVAL=1\nSERVERINACTIVITYTIMEOUT=1\n"
                + "BROKERINACTIVITYTIMEOUT=1\n";
        Files.write(new File(dir, "broker.config").toPath(), config.getBytes(StandardCharsets.UTF_8));
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        File log = new File(dir, "broker.log");
        // The broker's class path is just the jar; its manifest brings in the rest.
        ProcessBuilder brokerStart = new ProcessBuilder(java, "-cp", jar.getPath(), "com.ellefen.jdbc.broker.Broker")
                .redirectErrorStream(true).redirectOutput(log);
        // The broker looks in this directory for broker.config.
        brokerStart.environment().put("DDBROKER_DIR", dir.getPath());
        Process broker = brokerStart.start();
        try {
            String url = "jdbc:ellefen:sforce:User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001;"
                    + "LoginHost=127.0.0.1;portnumber=" + crm + ";encryptionMethod=NoEncryption;SqlEngineMode=broker;"
                    + "DatabaseName=" + dir.getPath() + "/map";
            ProcessBuilder driverStart = new ProcessBuilder(java, "-cp", jar.getPath(), BrokerModeTest.class.getName(), url)
                    .redirectErrorStream(true);
            driverStart.environment().put("DDBROKER_DIR", dir.getPath());
            Process driver = driverStart.start();
            // Reads the driver's output until it exits; the exit status must then be 0.
            String output = new String(driver.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(output, 0, driver.waitFor());
            // The first line comes from the first connection and the last line from the second;
            // equal lines mean both read the same accounts.
            String[] lines = output.trim().split("\n");
            assertTrue(output, lines[0].contains("Acme Corporation;"));
            assertEquals(lines[0], lines[lines.length - 1]);

            // The broker must exit on its own once no data server is left, within 120 seconds.
            assertTrue("the broker ends", broker.waitFor(120, TimeUnit.SECONDS));
            String events = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            assertTrue(events, events.contains("Matching Data Server found"));
            assertTrue(events, events.contains("Data Server had no active connections for the timeout period, shut it down."));
            assertTrue(events, events.contains("Shutdown the Broker"));
        } finally {
            // Ends the broker here too, in case a failed check left it running.
            broker.destroy();
            CrmService.stop(crm);
        }
    }
}
