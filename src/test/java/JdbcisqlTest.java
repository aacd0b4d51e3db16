/*
 * Drives the jdbcisql command-line tool end to end. Each test builds a script of commands, and run
 * starts a new JVM on the test's own class path with the driver and URL from the test.pg.*
 * properties, writes the script to its standard input and returns all it printed, errors included.
 * The tests then search that text for rows, error reports and the closing message, or read the
 * files the session wrote. Every run is a separate process, so tables and files are the only
 * things one test can leave behind.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Runs jdbcisql's main in its own process, as a user starts it, with the commands on its standard input,
 * against the local PostgreSQL.
 */
public class JdbcisqlTest
{
	/**
	 * Overridable with -Dtest.pg.url; DRIVER below works the same way with test.pg.driver.
	 */
	static final String URL = System.getProperty("test.pg.url", "jdbc:ellefen:postgresql://127.0.0.1:5432;DatabaseName=test");
	static final String DRIVER = System.getProperty("test.pg.driver", "com.ellefen.jdbc.postgresql.PostgreSQLDriver");

	/**
	 * Passes a null directory, so the child starts in the test JVM's own working directory.
	 */
	static String run(String commands) throws Exception
	{
		return run(null, commands);
	}

	/** Runs in the given working directory, where jdbcisql looks for its jdbcisql.ini. */
	static String run(File dir, String commands) throws Exception
	{
		// Uses the java launcher of the running JVM, so the child runs on the same Java as the
		// test.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "jdbcisql",
				"-d", DRIVER, "-u", URL);
		pb.directory(dir);
		// Merges standard error into standard output, so error reports appear in the returned text
		// in the order they were printed.
		pb.redirectErrorStream(true);
		Process p = pb.start();
		// Closing the stream after writing gives the child end of input, so a script without quit
		// still ends.
		try (OutputStream in = p.getOutputStream())
		{
			in.write(commands.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream is = p.getInputStream())
		{
			// Reads until the child closes its output, which happens when it exits.
			is.transferTo(out);
		}
		// The exit status is not checked; the tests judge only by the printed text.
		p.waitFor();
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void sessionOnStandardInput() throws Exception
	{
		// The rollback undoes the insert of 3 made with autocommit off, so the later count is
		// still 2. Selecting from a missing table must report SQLSTATE 42P01 without ending the
		// session.
		String out = run("connect postgres*x@test\n"
				+ "create table isql_t(a int, b varchar(10));\n"
				+ "insert into isql_t values(1,'one');\n"
				+ "insert into isql_t values(2,'two');\n"
				+ "select * from isql_t order by a;\n"
				+ "select * from isql_nosuch;\n"
				+ "autocommit off\n"
				+ "insert into isql_t values(3,'three');\n"
				+ "rollback\n"
				+ "select count(*) from isql_t;\n"
				+ "autocommit on\n"
				+ "drop table isql_t;\n"
				+ "quit\n");
		// Each printed value is followed by a tab, the last one included.
		assertTrue(out, out.contains("1\tone\t"));
		assertTrue(out, out.contains("2\ttwo\t"));
		assertTrue(out, out.contains("Rows selected = 2"));
		assertTrue(out, out.contains("SQL State     = 42P01"));
		assertTrue(out, out.contains("SQL: rolling back transaction"));
		// (?s) lets .* cross line breaks; this matches a header line "count" directly followed by
		// a line holding 2.
		assertTrue(out, out.matches("(?s).*count\\s*\\n2\\s*\\n.*"));
		assertTrue(out, out.contains("Interactive SQL session has finished successfully"));
	}

	@Test
	public void badRepeatCountAndMissingCommandFileKeepTheSession() throws Exception
	{
		Path dir = Files.createTempDirectory("isql");
		// The command file itself names a file that does not exist; the session must report that
		// and go on with the file's next lines.
		Path cmds = Files.writeString(dir.resolve("a.sql"), "cmdfile " + dir.resolve("nosuch.sql") + "\n"
				+ "select 'still' || 'here' as s;\n"
				+ "quit\n");
		// There is no quit here: the session ends through the quit inside a.sql.
		String out = run("connect postgres*x@test\n"
				+ "repeat x\n"
				+ "select 40 + 2 as n;\n"
				+ "cmdfile " + cmds + "\n");
		// "repeat x" gives a non-numeric count, which must be reported without ending the session.
		assertTrue(out, out.contains("SQL: Invalid repeat count"));
		assertTrue(out, out.matches("(?s).*n\\s*\\n42\\s*\\n.*"));
		assertTrue(out, out.contains("SQL: Could not open the command file"));
		assertTrue(out, out.contains("stillhere"));
		assertTrue(out, out.contains("Interactive SQL session has finished successfully"));
	}

	@Test
	public void outputFilesStayInUseWhenANewOneCannotBeOpened() throws Exception
	{
		Path dir = Files.createTempDirectory("isql");
		// bad lies under a directory that is never created, so opening it must fail.
		Path res = dir.resolve("res.txt"), err = dir.resolve("err.txt"), bad = dir.resolve("nodir").resolve("x.txt");
		// After resfile and errfile succeed, the two failing opens must leave them in use, so the
		// failure messages and the later SQL error land in err.txt and the result in res.txt.
		run("connect postgres*x@test\n"
				+ "resfile " + res + "\n"
				+ "errfile " + err + "\n"
				+ "resfile " + bad + "\n"
				+ "errfile " + bad + "\n"
				+ "select 'kept' || 'result' as s;\n"
				+ "select * from isql_nosuch;\n"
				+ "quit\n");
		assertTrue(Files.readString(res).contains("keptresult"));
		String errors = Files.readString(err);
		assertTrue(errors, errors.contains("SQL: Could not open the result file"));
		assertTrue(errors, errors.contains("SQL: Could not open the error file"));
		assertTrue(errors, errors.contains("SQL State     = 42P01"));
	}

	@Test
	public void iniAboutTextIsTheBanner() throws Exception
	{
		Path dir = Files.createTempDirectory("isql");
		Files.writeString(dir.resolve("jdbcisql.ini"), "[Common]\n\nAbout=Test banner\\nsecond line\\\n");
		// Runs in dir so that the jdbcisql.ini written there is found; the only command is quit.
		String out = run(dir.toFile(), "quit\n");
		assertTrue(out, out.startsWith("Test banner\nsecond line\\\n"));
		assertTrue(out, out.contains("Interactive SQL session has finished successfully"));
	}
}
