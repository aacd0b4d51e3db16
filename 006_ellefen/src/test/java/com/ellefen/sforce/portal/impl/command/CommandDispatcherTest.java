package com.ellefen.sforce.portal.impl.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;
import com.ellefen.sforce.externals.org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The driver's command line, each command run through SForceDriver.main as a user runs it.
 */
public class CommandDispatcherTest {

    /** Runs the command line and returns what it printed: [0] standard output, [1] standard error. */
    static String[] run(String... args) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            SForceDriver.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return new String[] { o.toString(), e.toString() };
    }

    @Test
    public void bannerAndVersion() {
        String banner = run()[0];
        assertTrue(banner, banner.contains("SForce JDBC Driver") && banner.trim().indexOf('\n') < 0);
        // an unknown command prints the banner too; any case and -, -- or / lead a command
        assertEquals(banner, run("--nosuchcommand")[0]);
        String version = run("/VERSION")[0];
        assertTrue(version, version.startsWith(banner) && version.contains("  gav://org.json:json:20220320"));
    }

    @Test
    public void optionsOfTheTemplates() {
        JSONObject jdbc = new JSONObject(run("--options")[0]);
        assertEquals("jdbc", jdbc.getString("caller"));
        JSONObject user = jdbc.getJSONArray("connectionProperties").getJSONObject(0);
        for (int i = 0; !user.getString("name").equals("User"); i++) {
            user = jdbc.getJSONArray("connectionProperties").getJSONObject(i);
        }
        assertEquals("logonid", user.getJSONArray("aliases").getString(0));
        assertEquals(29, jdbc.getJSONArray("configOptions").length());
        assertEquals("odbc", new JSONObject(run("-options", "odbc")[0]).getString("caller"));
    }

    @Test
    public void typesToStdoutAndToASocket() throws Exception {
        JSONObject types = new JSONObject(run("--types")[0]);
        assertTrue(types.length() > 10);
        try (ServerSocket listener = new ServerSocket(0)) {
            String[] printed = run("--types", "127.0.0.1:" + listener.getLocalPort());
            assertEquals("", printed[0]);
            try (Socket s = listener.accept(); InputStream in = s.getInputStream()) {
                byte[] sent = in.readAllBytes();
                assertEquals(types.keySet(), new JSONObject(new String(sent, StandardCharsets.UTF_8)).keySet());
            }
        }
    }

    @Test
    public void badArguments() {
        // --perf without its tests file prints its usage
        assertTrue(run("--perf")[0].startsWith("Usage: java <driver jar> --perf <.json file>"));
        // --rec2zip of a file that is no recording tells so
        String[] printed = run("--rec2zip", "no-such-recording.rec");
        assertTrue(printed[1], printed[1].contains("Cannot open DebugRecord file"));
    }

    @Test
    public void isqlScriptWithoutConnection() throws Exception {
        File script = File.createTempFile("isql", ".sql");
        try {
            Files.write(script.toPath(), "# a comment\nMAXROWS 5\nSELECT 1\nFROM t;\nCO\n".getBytes(StandardCharsets.UTF_8));
            String[] printed = run("--isql", script.getPath());
            assertTrue(printed[0], printed[0].contains("ISQL: Maximum rows 5"));
            assertTrue(printed[1], printed[1].contains("ISQL: Not connected; use CONNECT"));
            assertTrue(printed[1], printed[1].contains("Ambiguous command. Did you mean COMMIT or CONNECT?"));
        } finally {
            script.delete();
        }
    }
}
