package com.ellefen.jdbcspysforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.jdbc.base.BaseDriver;
import com.ellefen.jdbc.postgresql.PostgreSQLDriver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * The JDBC spy on the PostgreSQL driver (local server, database test), its option parser and its
 * log targets.
 */
public class SpyTest
{
	/**
	 * SpyAttributes= is the URL's last option, so whatever connect appends becomes its value.
	 */
	static final String URL = "jdbc:ellefen:postgresql://127.0.0.1:5432;DatabaseName=test;SpyAttributes=";

	static Connection connect(String spyAttributes) throws Exception
	{
		Class.forName("com.ellefen.jdbc.postgresql.PostgreSQLDriver");
		// The local server must accept user postgres with an empty password.
		return DriverManager.getConnection(URL + spyAttributes, "postgres", "");
	}

	static SpyLogger logger(String spyAttributes) throws SQLException
	{
		PropertiesSpyConfig config = new PropertiesSpyConfig();
		// parseSpyAttributes turns the parenthesized string into properties and throws
		// SQLException on a malformed one, as the parser test checks.
		config.setProperties(BaseDriver.parseSpyAttributes(spyAttributes));
		return new SpyLogger(config);
	}

	@Test
	public void tracesEveryCallOfAConnection() throws Exception
	{
		Path log = Files.createTempFile("spy", ".log");
		// timestamp=yes prefixes each entry with date and time, which the pattern at the end
		// checks; logIS=yes also traces reads from input streams such as the binary stream below.
		try (Connection c = connect("(log=(file)" + log + ";timestamp=yes;logIS=yes)"))
		{
			Statement s = c.createStatement();
			s.execute("create temp table spy_t(id int, name varchar(10), data bytea)");
			PreparedStatement ps = c.prepareStatement("insert into spy_t values (?, ?, ?)");
			ps.setInt(1, 7);
			ps.setString(2, "seven");
			// 0xFF is cast because it exceeds the byte range; the log shows the three bytes as hex
			// 0102FF.
			ps.setBytes(3, new byte[] { 1, 2, (byte) 0xFF });
			assertEquals(1, ps.executeUpdate());
			ResultSet rs = s.executeQuery("select name, data from spy_t");
			assertEquals(2, rs.getMetaData().getColumnCount());
			assertTrue(rs.next());
			assertEquals("seven", rs.getString(1));
			try (InputStream in = rs.getBinaryStream(2))
			{
				// Reading through the stream is what puts the read(byte[] b, int off, int len)
				// entry and its b = byte[3] 0102FF line in the log.
				assertEquals(3, in.read(new byte[8], 0, 8));
			}
			// Identity must hold through the spy: the result set hands back the very statement
			// object the test holds.
			assertTrue(rs.getStatement() == s);
			ResultSet tables = c.getMetaData().getTables(null, null, "spy_t", null);
			assertTrue(tables.next());
			try
			{
				s.executeQuery("select * from spy_no_such_table");
				fail();
			}
			catch (SQLException e)
			{
				// 42P01 is the server's state for an undefined table; the spy passes it to the
				// caller unchanged and logs it.
				assertEquals("42P01", e.getSQLState());
			}
		}
		// The log is read after the connection has closed, so the close() entry is present; the
		// temp file is then removed.
		String text = new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
		Files.delete(log);
		for (String line : new String[] { "Connection[", "].prepareStatement(String sql)",
				"].setString(int parameterIndex, String x)", "x = seven", "x = byte[3] 0102FF", "OK (1)",
				"].executeQuery(String sql)", "sql = select name, data from spy_t", "].getColumnCount()", "OK (2)",
				"].getString(int columnIndex)", "OK (seven)", "].read(byte[] b, int off, int len)",
				"b = byte[3] 0102FF", "].getTables(String catalog", "tableNamePattern = spy_t",
				"sql = select * from spy_no_such_table", "SQLState = 42P01", "].close()" })
			assertTrue(line, text.contains(line));
		// The whole text must start with a newline, then a timestamp of the form yyyy-MM-dd
		// HH:mm:ss.SSS, then the first traced call, createStatement on the connection.
		assertTrue(text.matches("(?s)\\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} Connection\\[\\d+\\]\\.createStatement\\(\\).*"));
	}

	@Test
	public void optionParserKeepsParenthesesWhole() throws Exception
	{
		// The parser accepts blanks around the value, a key in another case, an empty option
		// between ;; and semicolons inside (x;y); only top-level semicolons split options.
		Properties p = BaseDriver.parseSpyAttributes(" (log=(generic)a.B:(x;y); LOGIS=NoSingleRead;;linelimit=5) ");
		assertEquals("(generic)a.B:(x;y)", p.getProperty("log"));
		PropertiesSpyConfig config = new PropertiesSpyConfig();
		config.setProperties(p);
		assertEquals(Integer.valueOf(SpyConfig.MODE_NO_SINGLE_READ), config.getLogInputStreamMode());
		assertEquals(Integer.valueOf(5), config.getLineLimit());
		// In a URL the spy value keeps its inner semicolons, and the next option a=b is split off
		// after the closing parenthesis.
		assertEquals("(log=System.out;timestamp=yes)", new PostgreSQLDriver()
				.parseURL("jdbc:ellefen:postgresql://h;spy=(log=System.out;timestamp=yes);a=b", null).getProperty("spy"));
		try
		{
			// An option without = fails with 08001, the standard state for a connection that
			// cannot be established.
			BaseDriver.parseSpyAttributes("(log=System.out;timestamp)");
			fail();
		}
		catch (SQLException e)
		{
			assertEquals("08001", e.getSQLState());
		}
	}

	@Test
	public void everyLogTargetWrites() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// System.out is replaced before the logger is built and restored in finally, so the
		// logger's output lands in the buffer and later code prints normally.
		System.setOut(new PrintStream(bytes, true));
		try
		{
			SpyLogger logger = logger("(log=System.out;logTName=yes;linelimit=8)");
			logger.println("to System.out");
			logger.close();
		}
		finally
		{
			System.setOut(out);
		}
		// logTName=yes prefixes the thread name in brackets, and linelimit=8 cuts the message to
		// eight characters, so to System.out becomes to Syste.
		assertEquals("[" + Thread.currentThread().getName() + "] to Syste", bytes.toString().trim());

		List<String> records = new ArrayList<String>();
		Logger jul = Logger.getLogger("spytest.generic");
		// FINER is set so the logger's own level does not filter the writer's records out before
		// the handler collects them.
		jul.setLevel(Level.FINER);
		Handler handler = new Handler()
		{
			public void publish(LogRecord record)
			{
				records.add(record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		jul.addHandler(handler);
		// A (generic) target names a writer class, then a colon, then the name of the logger it
		// writes to.
		logger("(log=(generic)com.ellefen.sforce.phoenix.jdbc.CloudCommonLoggingWriter:spytest.generic)")
				.println("to a logger");
		jul.removeHandler(handler);
		assertEquals("[to a logger]", records.toString());

		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			SpyLogger logger = logger("(log=(socket)127.0.0.1:" + server.getLocalPort() + ")");
			logger.println("to a socket");
			logger.close();
			// accept runs only after the logger has closed; the backlog of one holds the pending
			// connection and its data until then.
			try (Socket socket = server.accept())
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				// The socket target first sends #logserver#, then each logged line; readLine
				// returns null because the logger closed the stream.
				assertEquals("#logserver#", in.readLine());
				assertEquals("to a socket", in.readLine());
				assertNull(in.readLine());
			}
		}
	}

	@Test
	public void aLogThatCannotOpenLeavesTheConnectionUntraced() throws Exception
	{
		int closedPort;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			// The socket closes on leaving the block, leaving a port with no listener.
			closedPort = server.getLocalPort();
		}
		// Each target fails in a different way: a missing folder, a generic target without a
		// colon, an unknown writer class, a port with no listener and an unknown target type; each
		// must turn tracing off rather than throw.
		for (String log : new String[] { "(file)/no/such/folder/spy.log", "(generic)NoColonHere",
				"(generic)no.such.Writer:x", "(socket)127.0.0.1:" + closedPort, "(nowhere)x" })
			assertFalse(log, logger("(log=" + log + ")").traceEnabled);
		try (Connection c = connect("(log=(file)/no/such/folder/spy.log)"))
		{
			// A log that cannot open leaves the driver's own connection unwrapped, yet it still
			// runs a query.
			assertFalse(c instanceof SpyConnection);
			ResultSet rs = c.createStatement().executeQuery("select 1");
			assertTrue(rs.next());
		}
	}
}
