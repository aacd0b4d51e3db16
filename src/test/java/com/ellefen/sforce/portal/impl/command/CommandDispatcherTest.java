/*
 * Runs the driver's command line, SForceDriver.main, inside the test process and checks its
 * output: the banner and version, option and type JSON, usage and error messages, perf reports,
 * isql scripts, DITA models and the conversion of a recording. run captures standard output and
 * error by swapping System.out and System.err around each call. One CRM service on a free port and
 * one temporary folder are created once per class and shared by all tests through static fields.
 * Each test gives its schema map a file name of its own in that folder.
 */
package com.ellefen.sforce.portal.impl.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;
import com.ellefen.sforce.externals.org.json.JSONObject;

import crmservice.CrmService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The driver's command line, each command run through SForceDriver.main as a user runs it.
 */
public class CommandDispatcherTest {

    /**
     * Connection options that follow the credentials, with %d filled by the CRM port; the isql
     * tests reuse them with each ';' turned into a line break, one option per script line.
     */
    static final String OPTIONS = "SecurityToken=TOKEN0001;LoginHost=127.0.0.1;portnumber=%d;encryptionMethod=NoEncryption";
    static int port;
    static String URL;
    static File dir;

    @BeforeClass
    public static void startStandIn() throws Exception {
        port = CrmService.start(0, null);
        URL = "jdbc:ellefen:sforce:User=admin@example.org;Password=stand-in-1;" + String.format(OPTIONS, port);
        dir = Files.createTempDirectory("cli").toFile();
    }

    @AfterClass
    public static void stopStandIn() {
        CrmService.stop(port);
    }

    /** Runs the command line and returns what it printed: [0] standard output, [1] standard error. */
    static String[] run(String... args) {
        // The original streams are saved first and put back in finally, so a main that throws
        // still leaves the runner's output in place; the replacement streams flush automatically,
        // so all text is in the buffers before toString.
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
        // The banner must be one line: once trimmed, it holds no line break.
        assertTrue(banner, banner.contains("SForce JDBC Driver") && banner.trim().indexOf('\n') < 0);
        // an unknown command prints the banner too; any case and -, -- or / lead a command
        assertEquals(banner, run("--nosuchcommand")[0]);
        // Upper case and a '/' prefix still select the version command, whose output starts with
        // the same banner and goes on to list libraries by their coordinates.
        String version = run("/VERSION")[0];
        assertTrue(version, version.startsWith(banner) && version.contains("  gav://org.json:json:20220320"));
    }

    @Test
    public void optionsOfTheTemplates() {
        JSONObject jdbc = new JSONObject(run("--options")[0]);
        assertEquals("jdbc", jdbc.getString("caller"));
        JSONObject user = jdbc.getJSONArray("connectionProperties").getJSONObject(0);
        // Scans connectionProperties from the start until it reaches the entry named User; if
        // there is none, getJSONObject throws once the index passes the end.
        for (int i = 0; !user.getString("name").equals("User"); i++) {
            user = jdbc.getJSONArray("connectionProperties").getJSONObject(i);
        }
        assertEquals("logonid", user.getJSONArray("aliases").getString(0));
        // 29 config options are expected, so adding or removing an option in the jdbc template
        // changes this count.
        assertEquals(29, jdbc.getJSONArray("configOptions").length());
        // A single dash also starts a command, and the second argument selects the odbc template.
        assertEquals("odbc", new JSONObject(run("-options", "odbc")[0]).getString("caller"));
    }

    @Test
    public void typesToStdoutAndToASocket() throws Exception {
        JSONObject types = new JSONObject(run("--types")[0]);
        assertTrue(types.length() > 10);
        try (ServerSocket listener = new ServerSocket(0)) {
            // Given a host:port, the command sends the types to that socket, and standard output
            // must stay empty.
            String[] printed = run("--types", "127.0.0.1:" + listener.getLocalPort());
            assertEquals("", printed[0]);
            try (Socket s = listener.accept(); InputStream in = s.getInputStream()) {
                // readAllBytes returns only once the driver closes the connection, so the whole
                // JSON has arrived; only its key set is compared with the one printed to stdout.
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
    public void perfReportOfATestsFile() throws Exception {
        // each run pins the HTTP cache; -d adds the session's web service counts (SYSTEM_REMOTE_SESSIONS) and REST events
        File tests = new File(dir, "tests.json"), report = new File(dir, "perf.txt");
        // The tests file gives one query run for two iterations, with BulkFetchThreshold=0 and
        // RecordRESTEvents=true in the connection string so the report has REST events to count.
        Files.write(tests.toPath(), ("{\"connectionString\": \"" + URL + ";SchemaMap=" + dir + "/perf.config;BulkFetchThreshold=0;"
            + "RecordRESTEvents=true\", \"tests\": [{\"name\":"
            + " \"contacts\", \"sql\": \"SELECT LASTNAME FROM CONTACT\", \"iterations\": 2}]}").getBytes(StandardCharsets.UTF_8));
        // -o= writes the report to the file read below rather than to stdout.
        run("--perf", tests.getPath(), "-d", "-o=" + report);
        String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        // The report must echo the query under its number and count the four contacts it returns.
        assertTrue(text, text.contains("1> SELECT LASTNAME FROM CONTACT\n") && text.contains("Row count:\t\t\t\t\t4\n"));
        // the rows come by REST on the engine's read-ahead thread: its CPU time (SYSTEM_TIMING) and REST events (one thread
        // for both iterations, or one each), and the rows fetched per iteration
        assertTrue(text, text.matches("(?s).*Parse thread CPU time:\t+(?!0\\.0s).*Thread px-\\d+-parse REST events \\(retrieved\\):\t[24]\n.*")
            && text.contains("Total web service fetch requests:\t\t4\n"));
    }

    @Test
    public void perfEndsWhenATestCannotConnect() throws Exception {
        File tests = new File(dir, "badlogin.json");
        // The test's own options set Password=wrong on top of the connection string, so its login
        // fails and the run ends with INVALID_LOGIN.
        Files.write(tests.toPath(), ("{\"connectionString\": \"" + URL + ";SchemaMap=" + dir + "/bad.config\", \"tests\": [{\"sql\":"
            + " \"SELECT NAME FROM ACCOUNT\", \"options\": \"Password=wrong\"}]}").getBytes(StandardCharsets.UTF_8));
        String[] printed = run("--perf", tests.getPath());
        assertTrue(printed[1], printed[1].contains("INVALID_LOGIN"));
        // the failed test's memory monitor ends too, so that the JVM can end
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("memory-thread")) {
                t.join(5000);
                assertFalse(t.isAlive());
            }
        }
    }

    @Test
    public void isqlScriptAgainstTheStandIn() throws Exception {
        File script = new File(dir, "script.sql");
        // The script first runs SQL while unconnected, then gives "CO", a prefix of both COMMIT
        // and CONNECT, then sets a row limit and the connection options one per line before
        // CONNECT; after that it lists tables, inserts an account, runs a select spread over two
        // lines, and tries autocommit, commit and rollback.
        Files.write(script.toPath(), ("# not yet connected\nSELECT 1;\nCO\nMAXROWS 5\nUSER=admin@example.org\nPASSWORD=stand-in-1\n"
            + String.format(OPTIONS, port).replace(';', '\n') + "\nSchemaMap=" + dir + "/isql.config\nTransactionMode=Ignore\nCONNECT\n"
            + "SHOW TABLES SFORCE.%\nINSERT INTO ACCOUNT (NAME, ACCOUNTNUMBER) VALUES ('Umbrella', 'A-1004');\n"
            + "SELECT NAME, ACCOUNTNUMBER\nFROM ACCOUNT ORDER BY NAME;\nAUTOCOMMIT OFF\nCOMMIT\nROLLBACK\n")
            .getBytes(StandardCharsets.UTF_8));
        String[] printed = run("--isql", script.getPath());
        assertTrue(printed[1], printed[1].contains("ISQL: Not connected; use CONNECT"));
        assertTrue(printed[1], printed[1].contains("Ambiguous command. Did you mean COMMIT or CONNECT?"));
        assertTrue(printed[0], printed[0].contains("ISQL: Maximum rows 5") && printed[0].contains("ISQL: Connected"));
        assertTrue(printed[0], printed[0].contains("| SFORCE | CONTACT "));
        assertTrue(printed[0], printed[0].contains("ISQL: 1 row(s) affected"));
        // The new account must come back in the sorted list after the three accounts the CRM
        // service starts with.
        assertTrue(printed[0], printed[0].contains("\nAcme Corporation|A-1001\nGlobex|A-1002\nInitech|A-1003\nUmbrella|A-1004\n"));
        assertTrue(printed[0], printed[0].contains("ISQL: AUTOCOMMIT OFF") && printed[0].contains("ISQL: Committed"));
        // With TransactionMode=Ignore, COMMIT is still reported but ROLLBACK is refused with an
        // error.
        assertTrue(printed[1], printed[1].contains("Rollback is not possible in the transaction mode Ignore"));
    }

    @Test
    public void isqlStatementsHoldingEqualsAndBadValues() throws Exception {
        File script = new File(dir, "equals.sql");
        // "MAXROWS many" must be refused; the script goes on to connect and run two statements
        // holding '='.
        Files.write(script.toPath(), ("MAXROWS many\nUSER=admin@example.org\nPASSWORD=stand-in-1\n" + String.format(OPTIONS, port)
            .replace(';', '\n') + "\nSchemaMap=" + dir + "/equals.config\nCONNECT\nSELECT NAME FROM ACCOUNT WHERE ACCOUNTNUMBER = 'A-1002';\n"
            + "SELECT CHAR_LENGTH('M\u00fcller') FROM ACCOUNT WHERE NAME='Globex';\n").getBytes(StandardCharsets.UTF_8));
        String[] printed = run("--isql", script.getPath());
        assertTrue(printed[1], printed[1].contains("ISQL: Invalid row count 'many'"));
        // a statement whose condition holds '=' runs as SQL, and its non-ASCII text reaches it whole
        assertTrue(printed[0], printed[0].contains("\nGlobex\n") && printed[0].contains("\n6\n"));
    }

    @Test
    public void ditaModelOfAConnection() throws Exception {
        File dita = new File(dir, "dita");
        dita.mkdir();
        // --model takes the output folder, the flag true and a connection URL, and prints JSON
        // whose list names the files it wrote.
        JSONObject model = new JSONObject(run("--model", dita.getPath(), "true", URL + ";SchemaMap=" + dir + "/model.config")[0]);
        assertTrue(model.toString(), model.getJSONArray("list").toList().contains("SFORCE.ACCOUNT.dita"));
        assertTrue(new File(dita, "SFORCE.ACCOUNT.dita").isFile() && new File(dita, "model.ditamap").isFile());
        // with no model name the map is titled as its file is named
        assertTrue(Files.readString(new File(dita, "model.ditamap").toPath()).contains("<map><title>model</title>"));
    }

    @Test
    public void recordingToZip() throws Exception {
        // a bulk fetch goes through the REST calls that DebugRecord writes down
        String recording = dir + "/trial.rec";
        // DebugRecord writes the connection's REST calls to trial.rec; the try closes the
        // statement and the connection before the file is converted.
        try (Connection c = DriverManager.getConnection(URL + ";SchemaMap=" + dir + "/rec.config;DebugRecord=" + recording
            + ";BulkFetchThreshold=0"); Statement s = c.createStatement()) {
            s.executeQuery("SELECT LASTNAME FROM CONTACT").close();
        }
        // --rec2zip writes trial.zip next to the recording and prints what it holds: one
        // connection and two snapshots for this single query.
        assertEquals(dir + "/trial.zip file created\n- 1 Connection\n- 2 Snapshots\n", run("--rec2zip", recording)[0]);
    }
}
