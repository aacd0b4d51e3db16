/*
 * Drives one JDBCConnectionWin over a PostgreSQL connection through its menus and the prompt
 * windows they open. The tests check two things: the text added to the window's output pane, and
 * the database state read back through the same connection. open() connects, fills a session temp
 * table jt with the rows (1,'one') and (2,'two'), and wires the window to a JDBCConnectionMgr and
 * a list item the same way the manager does. close() disposes every frame and then the connection.
 * Output checks bracket each action with mark() and since(), so only text added by that action is
 * compared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The window of one connection and the statement, result-set and metadata windows opened from it,
 * against the local PostgreSQL. No driver answers the ddtc check of JDBCConnectionMgr, so each test
 * starts where the manager goes on once the check passed: a JDBCConnectionWin over an open
 * connection.
 */
@RunWith(OnDisplay.class)
public class JDBCConnectionWinTest extends Gui {

	/**
	 * Shared by the window and by query(). jt is a temp table that only this session sees, so both
	 * must use this one connection.
	 */
	private Connection con;
	/**
	 * The manager's connection list. It holds the single item added in open(), which the close
	 * test expects to be marked.
	 */
	private List connectionList = new List();
	private JDBCConnectionWin win;

	@Before
	public void open() throws Exception {
		// Loading the driver class lets it register with DriverManager before getConnection
		// resolves the URL.
		Class.forName(JDBCTestToolTest.DRIVER);
		con = DriverManager.getConnection(JDBCTestToolTest.URL, "postgres", "");
		try (Statement s = con.createStatement()) {
			// A temp table is dropped when the session ends, so close() removes it and every test
			// starts from the same two rows.
			s.execute("create temp table jt(a int primary key, b varchar(10))");
			s.execute("insert into jt values(1, 'one'), (2, 'two')");
		}
		// The output pane is the one the tests read. The code pane is joined but never checked.
		NFHistoryText outputText = new NFHistoryText(), codeText = new NFHistoryText();
		JDBCGlobal global = new JDBCGlobal(new JDBCConfig(), outputText, codeText);
		// The manager needs a parent frame and the list so it can update the item when the window
		// closes.
		JDBCConnectionMgr mgr = new JDBCConnectionMgr(new Frame(), connectionList, global);

		// as JDBCConnectionMgr.doDBConnect goes on after the check
		JDBCConfig newConfig = new JDBCConfig(global.getConfig());
		// The first connection gets colour 0 here, as the manager would give it.
		newConfig.setConnectionColor(0);
		// The "1: " prefix makes the window title start with "Connection 1: ", which frame()
		// lookups of child windows rely on.
		String item = "1: " + JDBCTestToolTest.URL + " (postgres)";
		// The window gets its own JDBCGlobal over a copy of the config, so changes to it do not
		// touch the manager's config.
		win = new JDBCConnectionWin("Connection " + item, con, new JDBCGlobal(newConfig));
		// Registers the manager as observer under number 1, the number that begins the list item.
		win.setObserver(mgr, 1);
		win.joinLogFiles(outputText, codeText);
		connectionList.addItem(item);
	}

	@After
	public void close() throws Exception {
		// Disposes the prompt and child windows too, so frame() in a later test cannot find a
		// stale window with a matching title.
		disposeAll();
		con.close();
	}

	private String query(String sql) throws Exception {
		try (Statement s = con.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			// Returns the first column of the first row, or null when there is no row. Counts
			// therefore come back as strings such as "0".
			return rs.next() ? rs.getString(1) : null;
		}
	}

	// Types the SQL into the input window of that title and submits it
	private void submit(String title, String sql) throws Exception {
		// frame() takes the newest visible frame whose title starts with the text, so a prompt
		// opened just now is the one found.
		Frame f = frame(title);
		type(f, 0, sql);
		press(f, "Submit");
	}

	private int mark() {
		// The current length of the window's output pane, used as the start point for since().
		return output(win).length();
	}

	private String since(int mark) {
		return output(win).substring(mark);
	}

	@Test
	public void statementsRunAndABadOneIsReported() throws Exception {
		menu(win, "Create Statement");
		Frame stmt = frame("Statement 1 of Connection 1: ");
		int mark = mark();
		// Opens the prompt titled "Execute Update". submit() then fills its first text field.
		menu(stmt, "Execute Update");
		submit("Execute Update", "update jt set b = 'uno' where a = 1");
		// An exact match, so the update must log that single line and nothing else.
		assertEquals("executeUpdate() Results: 1 Records Updated.\n", since(mark));
		assertEquals("uno", query("select b from jt where a = 1"));

		mark = mark();
		menu(stmt, "Execute");
		submit("Execute SQL", "select * from jt_nosuch");
		String out = since(mark);
		// 42P01 is the PostgreSQL SQLSTATE for an undefined table. The window reports it in its
		// failure text.
		assertTrue(out, out.startsWith("execute Failed: \n\tMessage: ") && out.contains("jt_nosuch") && out.contains("State:  42P01"));
	}

	@Test
	public void preparedStatementWithParametersAndMetaData() throws Exception {
		menu(win, "Prepare Statement...");
		submit("Get Prepared Statement SQL", "insert into jt values(?, ?)");
		Frame stmt = frame("Prepared Statement 1 of Connection 1: ");
		int mark = mark();
		menu(stmt, "Show Parameter MetaData");
		String out = since(mark);
		// Types 4 and 12 are the java.sql.Types codes for INTEGER and VARCHAR, reported for the
		// two placeholders.
		assertTrue(out, out.contains("Parameter Count      2\nParameter 1\nParameter Type       4\nParameter Type Name  int4\n"));
		assertTrue(out, out.contains("Parameter 2\nParameter Type       12\nParameter Type Name  varchar\n"));

		menu(stmt, "Set Parameters...");
		Frame params = frame("Set Prepared Statement Parameters");
		// Each Set binds one parameter: field 0 is its index, the choice picks the setter type,
		// and field 1 is the value.
		type(params, 0, "1");
		choose(params, 0, "int");
		type(params, 1, "3");
		press(params, "Set");
		type(params, 0, "2");
		choose(params, 0, "String");
		type(params, 1, "three");
		press(params, "Set");
		mark = mark();
		menu(stmt, "Execute Update");
		// endsWith is used because other lines may come before the result.
		assertTrue(since(mark).endsWith("executeUpdate() Results: 1 Records Updated.\n"));
		assertEquals("three", query("select b from jt where a = 3"));
	}

	private void setSavepoint(String name) throws Exception {
		menu(win, "Set Savepoint...");
		Frame f = frame("Set Savepoints");
		type(f, 0, name);
		int mark = mark();
		press(f, "Apply");
		// Exact match, so setting a savepoint logs exactly one line.
		assertEquals("con.setSavepoint() Succeeded.\n", since(mark));
	}

	@Test
	public void commitRollbackAndSavepoints() throws Exception {
		menu(win, "Properties...");
		Frame props = frame("Connection Properties");
		press(props, "Get");
		// Get has loaded the connection's state into the window, and checkbox 0 shows auto-commit.
		Checkbox autoCommit = find(props, Checkbox.class, 0);
		assertTrue(autoCommit.getState());
		onEdt(() -> autoCommit.setState(false));
		// Set applies the unchecked box, which turns auto-commit off on the shared connection.
		press(props, "Set");
		assertFalse(con.getAutoCommit());

		menu(win, "Load And Go...");
		submit("Get Load And Go SQL", "insert into jt values(3, 'three')");
		menu(win, "Rollback");
		// query() uses the same session and would see the uncommitted row, so a count of 0 proves
		// Rollback undid the insert.
		assertEquals("0", query("select count(*) from jt where a = 3"));
		menu(win, "Load And Go...");
		submit("Get Load And Go SQL", "insert into jt values(4, 'four')");
		// The commit makes row 4 survive the later rollbacks.
		menu(win, "Commit");

		setSavepoint("sp1");
		menu(win, "Load And Go...");
		submit("Get Load And Go SQL", "insert into jt values(5, 'five')");
		menu(win, "Rollback Savepoint...");
		Frame rollback = frame("Rollback Savepoints");
		// The savepoint just set is already chosen in the rollback window.
		assertEquals("sp1", find(rollback, Choice.class, 0).getSelectedItem());
		press(rollback, "Apply");
		// Rolling back to sp1 drops row 5, which was inserted after sp1.
		assertEquals("0", query("select count(*) from jt where a = 5"));

		setSavepoint("sp2");
		int mark = mark();
		menu(win, "Release Savepoint...");
		press(frame("Release Savepoints"), "Apply");
		assertTrue(since(mark).contains("con.releaseSavepoint() Succeeded."));
		// Nothing has changed since the commit, so row 4 must still be there.
		menu(win, "Rollback");
		assertEquals("1", query("select count(*) from jt where a = 4"));
	}

	@Test
	public void nativeSqlAndCloseMarksTheListItem() throws Exception {
		int mark = mark();
		menu(win, "Native SQL...");
		submit("Get Native SQL", "select {fn ucase(b)} from jt");
		// The driver turns the JDBC escape {fn ucase(...)} into the native upper(...).
		assertEquals("nativeSQL() Results: select upper(b) from jt\n", since(mark));

		menu(win, "Close");
		assertTrue(con.isClosed());
		assertFalse(win.isVisible());
		// On close the manager appends " --- CLOSED" to the item of connection 1.
		assertEquals("1: " + JDBCTestToolTest.URL + " (postgres) --- CLOSED", connectionList.getItem(0));
	}

	@Test
	public void resultSetWindow() throws Exception {
		menu(win, "Create Statement");
		Frame stmt = frame("Statement 1 of ");
		menu(stmt, "Execute Query");
		submit("Execute SQL Query", "select a, b from jt order by a");
		int mark = mark();
		menu(frame("Results 1 of Statement 1 of "), "Show All Results");
		String out = since(mark);
		assertTrue(out, out.contains("1") && out.contains("one") && out.contains("two"));

		menu(win, "Create Statement JDBC 2.0...");
		Frame kind = frame("Get JDBC 2.0 Statement Properties");
		// Choice 0 picks the result-set type and choice 1 the concurrency for the new statement.
		choose(kind, 0, "TYPE_SCROLL_INSENSITIVE");
		choose(kind, 1, "CONCUR_UPDATABLE");
		press(kind, "Submit");
		menu(frame("Statement 2 of "), "Execute Query");
		submit("Execute SQL Query", "select a, b from jt order by a");
		Frame results = frame("Results 1 of Statement 2 of ");

		menu(results, "Properties...");
		Frame props = frame("ResultSet Properties");
		press(props, "Get");
		// In the properties window, choice 1 shows the result-set type and choice 2 the
		// concurrency.
		assertEquals("TYPE_SCROLL_INSENSITIVE", find(props, Choice.class, 1).getSelectedItem());
		// the driver has no updatable result sets: it reports its results read-only
		assertEquals("CONCUR_READ_ONLY", find(props, Choice.class, 2).getSelectedItem());

		mark = mark();
		menu(results, "Column MetaData...");
		Frame col = frame("Get Column Number");
		type(col, 0, "2");
		// Column 2 of the query is b, so the metadata shown is for b.
		press(col, "OK");
		assertTrue(since(mark).contains("Column Name          b\n"));

		menu(results, "Scroll Results...");
		Frame scroll = frame("Scroll Result Set");
		press(scroll, "Last");
		press(scroll, "First");
		List rows = find(scroll, List.class, 0);
		// Each scroll button adds a line to the list. After Last then First, the two newest lines
		// are row 2 and row 1 with its values.
		assertTrue(rows.getItem(rows.getItemCount() - 2).startsWith("last:2 "));
		assertTrue(rows.getItem(rows.getItemCount() - 1).matches("first:1 +1  one.*"));

		menu(results, "Inspect Results...");
		Frame inspect = frame("Inspect Result Set");
		type(inspect, 0, "2");
		press(inspect, "Get");
		// Field 0 takes the column number, and Get puts that column's value of the current row
		// into field 4.
		assertEquals("one", find(inspect, java.awt.TextField.class, 4).getText());
		type(inspect, 4, "uno");
		mark = mark();
		press(inspect, "Update");
		out = since(mark);
		// 0A000 is the standard SQLSTATE for an unsupported feature. The update fails and jt keeps
		// its value.
		assertTrue(out, out.startsWith("updateString() Failed: \n\tMessage: ") && out.contains("read-only")
				&& out.contains("State:  0A000"));
		assertEquals("one", query("select b from jt where a = 1"));

		// a Blob: the driver reads a bytea value as one
		menu(frame("Statement 2 of "), "Execute Query");
		submit("Execute SQL Query", "select 'hello'::bytea");
		menu(frame("Results 2 of Statement 2 of "), "Inspect Results...");
		inspect = frame("Inspect Result Set");
		// Next moves onto the single row before the cell is read.
		press(inspect, "Next");
		type(inspect, 0, "1");
		choose(inspect, 0, "Blob");
		press(inspect, "Get");
		Frame blob = frame("Blob data");
		assertEquals("5", find(blob, java.awt.TextField.class, 0).getText());
		press(blob, "Get Cell");
		// The Blob window shows the value's byte count and then each byte in hex, separated by
		// spaces.
		assertEquals("68 65 6c 6c 6f ", find(blob, TextArea.class, 0).getText());
	}

	@Test
	public void unicodeStreamIsReadToItsEnd() throws Exception {
		// the project's driver has no unicode streams: an in-memory HSQLDB gives them as UTF-16 pairs
		NFHistoryText out = new NFHistoryText();
		JDBCGlobal global = new JDBCGlobal(new JDBCConfig(), out, new NFHistoryText());
		try (Connection h = DriverManager.getConnection("jdbc:hsqldb:mem:unicode", "SA", "");
				Statement s = h.createStatement();
				ResultSet rs = s.executeQuery("select cast('h\u00e9llo' as varchar(10)), cast('' as varchar(5)),"
						+ " cast(null as varchar(5)) from (values(0))")) {
			rs.next();
			// The cases cover a non-ASCII string, an empty string and SQL NULL, for which the call
			// returns null.
			assertEquals("h\u00e9llo", JDBCResults.getUnicodeStream(rs, 1, null, global));
			assertEquals("", JDBCResults.getUnicodeStream(rs, 2, null, global));
			assertEquals(null, JDBCResults.getUnicodeStream(rs, 3, null, global));
		}
		String text = find(out, TextArea.class, 0).getText();
		// Only the first two log lines are checked: one for each non-null value.
		assertTrue(text, text.startsWith("getUnicodeStream() Succeeded.\ngetUnicodeStream() Succeeded.\n"));
	}

	@Test
	public void metaDataWindowOpensResults() throws Exception {
		menu(win, "Get DatabaseMetaData");
		Frame md = frame("DatabaseMetaData of Connection 1: ");
		int mark = mark();
		menu(md, "Get MetaData");
		// (?s) lets the dots match across lines, so the product-name line may appear anywhere in
		// the output.
		assertTrue(since(mark).matches("(?s).*Database Product Name: +PostgreSQL\n.*"));

		menu(md, "Tables...");
		Frame tables = frame("Get Tables");
		// Field 2 of the tables prompt is the table name pattern. Its results open as Results 1 of
		// the metadata window.
		type(tables, 2, "jt");
		press(tables, "Ok");
		mark = mark();
		menu(frame("Results 1 of DatabaseMetaData of "), "Show All Results");
		assertTrue(since(mark).contains("jt"));

		menu(md, "Columns...");
		Frame columns = frame("Get Columns");
		type(columns, 2, "jt");
		// The column pattern "b" keeps column a out, so its type int4 must not appear.
		type(columns, 3, "b");
		press(columns, "Ok");
		mark = mark();
		menu(frame("Results 2 of DatabaseMetaData of "), "Show All Results");
		String out = since(mark);
		assertTrue(out, out.contains("varchar") && !out.contains("int4"));

		// Type Info asks for nothing and opens its results at once as Results 3.
		menu(md, "Type Info");
		mark = mark();
		menu(frame("Results 3 of DatabaseMetaData of "), "Show All Results");
		assertTrue(since(mark).contains("int4"));
	}
}
