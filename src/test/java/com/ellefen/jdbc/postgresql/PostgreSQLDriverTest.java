/*
 * Exercises the driver end to end against a running PostgreSQL reached through DriverManager at
 * URL, which the test.driver.url system property can replace. Each test opens its own connection
 * with connect, adding URL properties such as BatchMechanism where needed. Most tests create a
 * drv_ table, check values, counts or SQL states, and drop the table. expectState runs an Action
 * and requires an SQLException with a given SQLState; the tests use it to check connection
 * failures, server errors and the use of closed objects. The authentication test is skipped
 * through Assume when pg_hba.conf has no matching rule.
 */
package com.ellefen.jdbc.postgresql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Test;

/**
 * The driver's jobs against the local PostgreSQL, through DriverManager as an application uses it.
 */
public class PostgreSQLDriverTest
{
	static final String URL = System.getProperty("test.driver.url",
			"jdbc:ellefen:postgresql://127.0.0.1:5432;DatabaseName=test");

	static Connection connect(String properties) throws SQLException
	{
		// properties is appended to the URL as is, so a non-empty value starts with a semicolon,
		// as in ";BatchMechanism=Copy".
		return DriverManager.getConnection(URL + properties, "postgres", "x");
	}

	static void expectState(String state, Action action) throws Exception
	{
		try
		{
			action.run();
			// fail throws an AssertionError, which the catch below does not take, so an action
			// that returns normally fails the test.
			fail("no SQLException");
		}
		catch (SQLException e)
		{
			// The exception's message is used as the assertion message, so a wrong state shows the
			// driver's or server's text.
			assertEquals(e.getMessage(), state, e.getSQLState());
		}
	}

	interface Action
	{
		void run() throws Exception;
	}

	@Test
	public void connectReportsBadAddressesAndClose() throws Exception
	{
		Connection c = connect("");
		assertFalse(c.isClosed());
		c.close();
		assertTrue(c.isClosed());
		// Using the connection after close gives 08003, a port with no listener gives 08001, and a
		// database that does not exist gives the server's 3D000.
		expectState("08003", () -> c.createStatement());
		expectState("08001", () -> DriverManager.getConnection(
				"jdbc:ellefen:postgresql://127.0.0.1:1;DatabaseName=test", "postgres", "x"));
		expectState("3D000", () -> DriverManager.getConnection(
				"jdbc:ellefen:postgresql://127.0.0.1:5432;DatabaseName=no_such_database", "postgres", "x"));
	}

	@Test
	public void valuesOfEachTypeGoInAndComeBack() throws Exception
	{
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			s.execute("drop table if exists drv_types");
			s.execute("create table drv_types(i int, b bigint, n numeric(10,2), t text, v varchar(20), f boolean, "
					+ "d date, tm time, ts timestamp, by bytea)");
			// One multi-row insert stores a row of values and a row of nulls, so the update count
			// is 2.
			assertEquals(2, s.executeUpdate("insert into drv_types values (1, 10000000000, 12.34, 'text', 'vc', true, "
					+ "'2024-02-29', '13:45:30', '2024-01-02 03:04:05.123', '\\x0102ff'), "
					+ "(2, null, null, null, null, null, null, null, null, null)"));
			ResultSet rs = s.executeQuery("select * from drv_types order by i");
			assertTrue(rs.next());
			assertEquals(1, rs.getInt("i"));
			assertEquals(10000000000L, rs.getLong("b"));
			assertEquals(new BigDecimal("12.34"), rs.getBigDecimal("n"));
			assertEquals("text", rs.getString("t"));
			assertEquals("vc", rs.getObject("v"));
			assertTrue(rs.getBoolean("f"));
			assertEquals(Date.valueOf("2024-02-29"), rs.getDate("d"));
			assertEquals(Time.valueOf("13:45:30"), rs.getTime("tm"));
			assertEquals(Timestamp.valueOf("2024-01-02 03:04:05.123"), rs.getTimestamp("ts"));
			assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, rs.getBytes("by"));
			assertTrue(rs.next());
			// Columns 2 to 10 of the second row are all null: getObject returns null, and wasNull
			// confirms that the last read was SQL NULL.
			for (int i = 2; i <= 10; i++)
			{
				assertNull(rs.getObject(i));
				assertTrue(rs.wasNull());
			}
			assertFalse(rs.next());
			assertEquals(2, s.executeUpdate("update drv_types set v = 'x'"));
			assertEquals(1, s.executeUpdate("delete from drv_types where i = 2"));
			s.execute("drop table drv_types");
		}
	}

	@Test(timeout = 20000)
	public void byteaInEscapeOutputFormat() throws Exception
	{
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			// In escape format the server sends bytea as text with backslash escapes, so a real
			// backslash byte must survive; decode('415c42','hex') has to come back as the three
			// bytes of A\B, not as an escape sequence.
			s.execute("set bytea_output = 'escape'");
			ResultSet rs = s.executeQuery("select decode('0102ff', 'hex'), decode('415c42', 'hex'), decode('5c41', 'hex'), "
					+ "decode('4142', 'hex'), decode('4101', 'hex'), decode('41', 'hex'), decode('', 'hex'), 7");
			assertTrue(rs.next());
			assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, rs.getBytes(1));
			assertArrayEquals("A\\B".getBytes(StandardCharsets.US_ASCII), rs.getBytes(2));
			assertArrayEquals("\\A".getBytes(StandardCharsets.US_ASCII), rs.getBytes(3));
			assertArrayEquals("AB".getBytes(StandardCharsets.US_ASCII), rs.getBytes(4));
			assertArrayEquals(new byte[] { 'A', 1 }, rs.getBytes(5));
			assertArrayEquals(new byte[] { 'A' }, rs.getBytes(6));
			// An empty bytea gives an empty array, not null, and the plain int after the bytea
			// columns is still read correctly.
			assertArrayEquals(new byte[0], rs.getBytes(7));
			assertEquals(7, rs.getInt(8));
			assertFalse(rs.next());
		}
	}

	@Test
	public void byteaOutputParameterAsObjectIsItsBytes() throws Exception
	{
		try (Connection c = connect(""); CallableStatement cs = c.prepareCall("{? = call decode('0102ff', 'hex')}"))
		{
			// Registered as BINARY, the out parameter returns a byte[] from getObject that holds
			// the decoded bytes.
			cs.registerOutParameter(1, Types.BINARY);
			cs.execute();
			assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, (byte[]) cs.getObject(1));
		}
	}

	@Test
	public void keywordFunctionEscapesWithEmptyParentheses() throws Exception
	{
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			// Each {fn ...} escape names a keyword function; the checks show that empty
			// parentheses, including "( )" with a space, are accepted and that curdate and
			// current_date give the same date.
			ResultSet rs = s.executeQuery("select {fn user()}, {fn curdate()}, {fn curtime( )}, {fn current_date()}");
			assertTrue(rs.next());
			assertEquals("postgres", rs.getString(1));
			assertTrue(rs.getObject(2) instanceof Date);
			assertTrue(rs.getString(3).matches("\\d\\d:\\d\\d:\\d\\d.*"));
			assertEquals(rs.getDate(2), rs.getDate(4));
		}
	}

	@Test
	public void preparedStatementsBatchesAndGeneratedKeys() throws Exception
	{
		// The same checks run once for each batch mechanism: the default, Copy and MultiRowInsert.
		for (String mechanism : new String[] { "", ";BatchMechanism=Copy", ";BatchMechanism=MultiRowInsert" })
		{
			try (Connection c = connect(mechanism); Statement s = c.createStatement())
			{
				s.execute("drop table if exists drv_prep");
				s.execute("create table drv_prep(id serial primary key, a int, b varchar(20), d date)");
				PreparedStatement ps = c.prepareStatement("insert into drv_prep (a, b, d) values (?, ?, ?)");
				for (int i = 0; i < 50; i++)
				{
					ps.setInt(1, i);
					ps.setString(2, "row " + i);
					ps.setDate(3, Date.valueOf("2024-01-01"));
					ps.addBatch();
				}
				int[] counts = ps.executeBatch();
				// executeBatch gives one count per added row under each of the three mechanisms.
				assertEquals(mechanism, 50, counts.length);
				ResultSet rs = s.executeQuery("select count(*), sum(a) from drv_prep");
				rs.next();
				assertEquals(mechanism, 50, rs.getInt(1));
				// a runs from 0 to 49, so the sum is 49 * 50 / 2 = 1225, which shows that every
				// row arrived with its own value.
				assertEquals(mechanism, 1225, rs.getInt(2));

				PreparedStatement q = c.prepareStatement("select b from drv_prep where a = ? or b = ?");
				q.setInt(1, 7);
				// A null second parameter matches no row through b = ?, so only the a = 7 branch
				// finds "row 7".
				q.setNull(2, Types.VARCHAR);
				rs = q.executeQuery();
				assertTrue(rs.next());
				assertEquals("row 7", rs.getString(1));
				assertFalse(rs.next());

				PreparedStatement g = c.prepareStatement("insert into drv_prep (a) values (?)",
						Statement.RETURN_GENERATED_KEYS);
				g.setInt(1, 99);
				assertEquals(1, g.executeUpdate());
				ResultSet keys = g.getGeneratedKeys();
				assertTrue(keys.next());
				// The batch filled ids 1 to 50 through the serial column, so the next generated
				// key is 51.
				assertEquals(51, keys.getInt("id"));
				// a batch of a statement that returns its keys reads past the rows of keys
				g.setInt(1, 100);
				g.addBatch();
				g.setInt(1, 101);
				g.addBatch();
				assertEquals(mechanism, 2, g.executeBatch().length);
				rs = s.executeQuery("select count(*) from drv_prep where a > 99");
				rs.next();
				assertEquals(mechanism, 2, rs.getInt(1));
				s.execute("drop table drv_prep");
			}
		}
	}

	@Test
	public void transactionsCommitRollBackAndKeepSavepoints() throws Exception
	{
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			s.execute("drop table if exists drv_tx");
			s.execute("create table drv_tx(a int)");
			c.setAutoCommit(false);
			s.executeUpdate("insert into drv_tx values (1)");
			// With autocommit off, rollback discards the uncommitted 1.
			c.rollback();
			s.executeUpdate("insert into drv_tx values (2)");
			Savepoint sp = c.setSavepoint("before_three");
			s.executeUpdate("insert into drv_tx values (3)");
			// Rolling back to the savepoint removes 3 but keeps 2, which the commit then makes
			// permanent, so only 2 is left in the table.
			c.rollback(sp);
			c.commit();
			c.setAutoCommit(true);
			ResultSet rs = s.executeQuery("select a from drv_tx order by a");
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertFalse(rs.next());
			s.execute("drop table drv_tx");
		}
	}

	@Test
	public void databaseMetaDataDescribesTablesColumnsKeysAndTypes() throws Exception
	{
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			s.execute("drop table if exists drv_meta");
			s.execute("create table drv_meta(id serial primary key, name varchar(30) not null, amount numeric(8,2))");
			DatabaseMetaData md = c.getMetaData();
			// getURL must give back the URL string that the connection was opened with.
			assertEquals(URL, md.getURL());
			ResultSet rs = md.getTables(null, "public", "drv_meta", new String[] { "TABLE" });
			assertTrue(rs.next());
			assertEquals("drv_meta", rs.getString("TABLE_NAME"));
			assertEquals("TABLE", rs.getString("TABLE_TYPE"));
			rs = md.getColumns(null, "public", "drv_meta", "%");
			assertTrue(rs.next());
			assertEquals("id", rs.getString("COLUMN_NAME"));
			// The serial column is reported as autoincrement, and the columns come in table order:
			// id, name, then amount.
			assertEquals("YES", rs.getString("IS_AUTOINCREMENT"));
			assertTrue(rs.next());
			assertEquals(Types.VARCHAR, rs.getInt("DATA_TYPE"));
			assertEquals(30, rs.getInt("COLUMN_SIZE"));
			assertEquals("NO", rs.getString("IS_NULLABLE"));
			assertTrue(rs.next());
			assertEquals(Types.NUMERIC, rs.getInt("DATA_TYPE"));
			assertEquals(2, rs.getInt("DECIMAL_DIGITS"));
			rs = md.getPrimaryKeys(null, "public", "drv_meta");
			assertTrue(rs.next());
			assertEquals("id", rs.getString("COLUMN_NAME"));
			assertEquals(1, rs.getShort("KEY_SEQ"));
			rs = md.getTypeInfo();
			boolean int4 = false;
			// getTypeInfo is scanned for a row that names int4 with Types.INTEGER, at any
			// position.
			while (rs.next())
				int4 |= rs.getString("TYPE_NAME").equals("int4") && rs.getInt("DATA_TYPE") == Types.INTEGER;
			assertTrue(int4);
			s.execute("drop table drv_meta");
		}
	}

	@Test
	public void copyLargeValuesAndCancel() throws Exception
	{
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			s.execute("drop table if exists drv_copy");
			s.execute("create table drv_copy(a int, b text, by bytea)");
			Path in = Files.createTempFile("copyin", ".csv");
			Path out = Files.createTempFile("copyout", ".csv");
			Files.write(in, "1,one\n2,\"two, quoted\"\n".getBytes(StandardCharsets.UTF_8));
			// {LOCALFILE '...'} names a file on the client machine: COPY FROM reads it and COPY TO
			// writes it, and both report two rows. The quoted CSV value with a comma must come
			// back byte for byte.
			assertEquals(2, s.executeUpdate("copy drv_copy (a, b) from {LOCALFILE '" + in + "'} with (format csv)"));
			assertEquals(2, s.executeUpdate("copy (select a, b from drv_copy order by a) to {LOCALFILE '" + out
					+ "'} with (format csv)"));
			assertEquals("1,one\n2,\"two, quoted\"\n", new String(Files.readAllBytes(out), StandardCharsets.UTF_8));

			char[] text = new char[100000];
			for (int i = 0; i < text.length; i++)
				text[i] = (char) ('a' + i % 26);
			byte[] bytes = new byte[300000];
			for (int i = 0; i < bytes.length; i++)
				bytes[i] = (byte) i;
			PreparedStatement ps = c.prepareStatement("insert into drv_copy values (3, ?, ?)");
			// 100000 characters and 300000 bytes are sent as streams with their lengths, then read
			// back through getCharacterStream and getBinaryStream.
			ps.setCharacterStream(1, new StringReader(new String(text)), text.length);
			ps.setBinaryStream(2, new ByteArrayInputStream(bytes), bytes.length);
			assertEquals(1, ps.executeUpdate());
			ResultSet rs = s.executeQuery("select b, by from drv_copy where a = 3");
			assertTrue(rs.next());
			Reader r = rs.getCharacterStream(1);
			StringBuilder got = new StringBuilder();
			char[] buf = new char[4096];
			int n;
			// The loop stops when read returns no characters, at the end of the stream.
			while ((n = r.read(buf)) > 0)
				got.append(buf, 0, n);
			assertEquals(new String(text), got.toString());
			InputStream b = rs.getBinaryStream(2);
			ByteArrayOutputStream gotBytes = new ByteArrayOutputStream();
			b.transferTo(gotBytes);
			assertArrayEquals(bytes, gotBytes.toByteArray());
			rs.close();

			// A second statement on the same connection is cancelled from another thread 500 ms
			// after it starts a 30-second sleep, and the call must fail with an SQLException well
			// before 20 seconds.
			Statement slow = c.createStatement();
			Thread canceller = new Thread(() -> {
				try
				{
					Thread.sleep(500);
					slow.cancel();
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			});
			canceller.start();
			long start = System.currentTimeMillis();
			try
			{
				slow.execute("select pg_sleep(30)");
				fail("not cancelled");
			}
			catch (SQLException e)
			{
				assertTrue(System.currentTimeMillis() - start < 20000);
			}
			canceller.join();
			rs = s.executeQuery("select count(*) from drv_copy");
			rs.next();
			// Two rows from COPY and one from the streamed insert make 3, which also shows that
			// the connection still works after the cancel.
			assertEquals(3, rs.getInt(1));
			s.execute("drop table drv_copy");
		}
	}

	@Test(timeout = 20000)
	public void copyFromAPathWithASpaceAndAFailedCopyBatch() throws Exception
	{
		try (Connection c = connect(";BatchMechanism=Copy"); Statement s = c.createStatement())
		{
			s.execute("drop table if exists drv_copy2");
			s.execute("create table drv_copy2(a smallint, b text)");
			// The temp file name holds a space, so the path inside LOCALFILE has one, and a line
			// break stands between from and the brace.
			Path in = Files.createTempFile("copy in", ".csv");
			Files.write(in, "1,one\n".getBytes(StandardCharsets.UTF_8));
			assertEquals(1, s.executeUpdate("copy drv_copy2 from\n{LOCALFILE '" + in + "'} with (format csv)"));
			// a batch with a value that COPY does not send fails, and the connection goes on
			PreparedStatement ps = c.prepareStatement("insert into drv_copy2 values (?, ?)");
			ps.setShort(1, (short) 2);
			ps.setString(2, "two");
			ps.addBatch();
			ps.setByte(1, (byte) 3);
			ps.setString(2, "three");
			ps.addBatch();
			expectState("HY000", () -> ps.executeBatch());
			ResultSet rs = s.executeQuery("select count(*) from drv_copy2");
			rs.next();
			// Neither batch row is stored, so only the row from the file remains.
			assertEquals(1, rs.getInt(1));
			s.execute("drop table drv_copy2");
		}
	}

	@Test
	public void serverErrorsBecomeSQLExceptionsWithTheirState() throws Exception
	{
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			expectState("42P01", () -> s.executeQuery("select * from drv_no_such_table"));
			// an int too large for getShort or getByte is out of range (22003)
			ResultSet ints = s.executeQuery("select 40000, 200");
			assertTrue(ints.next());
			// 40000 is above the short maximum of 32767, and 200 is above the byte maximum of 127.
			expectState("22003", () -> ints.getShort(1));
			expectState("22003", () -> ints.getByte(2));
			// a prepared statement that fails while it runs, after its parameters were bound
			PreparedStatement ps = c.prepareStatement("select 10 / x from (values (1), (0)) v(x) where x = ?");
			ps.setInt(1, 0);
			// With x = 0 the query divides 10 by zero while it runs, after the parameter has been
			// bound; the error is seen through executeQuery().next().
			expectState("22012", () -> ps.executeQuery().next());
			s.execute("drop table if exists drv_err");
			s.execute("create table drv_err(a int primary key)");
			Statement batch = c.createStatement();
			batch.addBatch("insert into drv_err values (1)");
			batch.addBatch("insert into drv_err values (1)");
			try
			{
				batch.executeBatch();
				fail("no BatchUpdateException");
			}
			catch (BatchUpdateException e)
			{
				assertEquals("23505", e.getSQLState());
			}
			ResultSet rs = s.executeQuery("select count(*) from drv_err");
			rs.next();
			// The second insert breaks the primary key with 23505, and the count of 0 shows that
			// the first insert of the batch did not stay either.
			assertEquals(0, rs.getInt(1));
			s.close();
			// A closed statement gives HY010 when reused, so a new statement drops the table.
			expectState("HY010", () -> s.executeQuery("select 1"));
			try (Statement t = c.createStatement())
			{
				t.execute("drop table drv_err");
			}
		}
	}

	/**
	 * Needs roles auth_clear, auth_md5 and auth_scram (passwords clearpw, md5pw, scrampw) that pg_hba.conf
	 * authenticates with password, md5 and scram-sha-256.
	 */
	@Test
	public void passwordAuthentications() throws Exception
	{
		String[][] users = { { "auth_clear", "clearpw", "password" }, { "auth_md5", "md5pw", "md5" },
				{ "auth_scram", "scrampw", "scram-sha-256" } };
		try (Connection c = connect(""); Statement s = c.createStatement())
		{
			for (String[] u : users)
			{
				// The role name and method are pasted into the query text; a role with no matching
				// rule makes Assume skip the whole test rather than fail it.
				ResultSet rs = s.executeQuery("select count(*) from pg_catalog.pg_hba_file_rules where auth_method = '"
						+ u[2] + "' and '" + u[0] + "' = any(user_name)");
				rs.next();
				Assume.assumeTrue("no pg_hba.conf rule for " + u[0], rs.getInt(1) > 0);
			}
		}
		for (String[] u : users)
		{
			try (Connection c = DriverManager.getConnection(URL, u[0], u[1]))
			{
				ResultSet rs = c.createStatement().executeQuery("select current_user");
				rs.next();
				assertEquals(u[0], rs.getString(1));
			}
			// A wrong password gives 28P01 for each of the three methods.
			expectState("28P01", () -> DriverManager.getConnection(URL, u[0], "wrong"));
		}
	}
}
