/*
 * Drives the JDBCTest main window, started through its own main method, against the PostgreSQL at
 * URL through DRIVER. The tests cover the splash and about cards, the Driver menu (register, login
 * timeout, list, select, deregister, URL test), the three connect dialogs, and the statement and
 * result-set property windows when a number field is cleared. Spare, a driver that accepts no URL,
 * and Jndi, an initial context factory, are nested so the tool can load them by class name. Each
 * test starts a fresh tool, and stop() disposes every frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The main window of JDBCTest, as started by its main: the start cards, the Driver menu and the
 * Connection menu against the local PostgreSQL.
 */
@RunWith(OnDisplay.class)
public class JDBCTestToolTest extends Gui {

	/**
	 * System properties can override both values. JDBCConnectionWinTest reads them too.
	 */
	static final String URL = System.getProperty("test.pg.url",
			"jdbc:ellefen:postgresql://127.0.0.1:5432;DatabaseName=test");
	static final String DRIVER = System.getProperty("test.pg.driver", "com.ellefen.jdbc.postgresql.PostgreSQLDriver");

	private JDBCTest tool;

	@Before
	public void start() throws Exception {
		JDBCTest.main(new String[0]);
		// The main window is found by its title prefix, since main returns no reference to it.
		tool = (JDBCTest) frame("Test for JDBC Tool");
	}

	@After
	public void stop() {
		disposeAll();
	}

	// What the output pane got since the given length
	private String outputSince(int mark) {
		return output(tool).substring(mark);
	}

	@Test
	public void startShowsSplashThenMainCardAndAbout() throws Exception {
		// Children 0, 1 and 2 of the tool are the splash, about and main cards, in that order.
		Component splash = tool.getComponent(0), about = tool.getComponent(1), main = tool.getComponent(2);
		assertTrue(splash.isVisible());
		// the blank placeholder image loads
		NFImageCanvas image = find((SplashPanel) splash, NFImageCanvas.class, 0);
		// Polls every 100 ms, for at most 50 tries or about 5 seconds, until the image has loaded
		// and reports a height of 200.
		for (int i = 0; i < 50 && image.preferredSize().height != 200; i++)
			Thread.sleep(100);
		assertEquals(200, image.preferredSize().height);

		press((SplashPanel) splash, "Press Here To Continue");
		assertTrue(main.isVisible());
		menu(tool, "About");
		assertTrue(about.isVisible());
		press((AboutPanel) about, "Press Here To Continue");
		assertTrue(main.isVisible());
	}

	// Answers the prompt of that title with the value
	private void answer(String title, String value) throws Exception {
		Frame f = frame(title);
		type(f, 0, value);
		press(f, "OK");
	}

	@Test
	public void driverMenu() throws Exception {
		int mark = output(tool).length();
		menu(tool, "Register Driver...");
		answer("Get Driver URL", "no.such.Driver");
		// An unknown class name is logged as a failed registerDriver together with the
		// ClassNotFoundException.
		assertTrue(outputSince(mark).contains("registerDriver() Failed: \n\tjava.lang.ClassNotFoundException: no.such.Driver"));
		menu(tool, "Register Driver...");
		answer("Get Driver URL", DRIVER);
		assertTrue(outputSince(mark).endsWith("registerDriver() Succeeded.\n"));

		menu(tool, "Set Login Timeout...");
		answer("Get Login Timeout", "7");
		menu(tool, "Get Drivers");
		String out = outputSince(mark);
		assertTrue(out, out.contains("setLoginTimeout(7) Succeeded."));
		// The timeout of 7 set through the menu shows up in the Get Drivers listing.
		assertTrue(out, out.contains("Drivers:\n") && out.contains(DRIVER + "\n") && out.contains("7"));

		menu(tool, "Select Driver...");
		Frame pick = frame("Select Driver URL");
		select(pick, 0, DRIVER);
		press(pick, "OK");
		assertTrue(outputSince(mark).contains("Selected Driver: " + DRIVER));
		menu(tool, "Test URL...");
		answer("Get Database URL", URL);
		// The selected driver must accept the test URL.
		assertTrue(outputSince(mark).contains("acceptsURL(\"" + URL + "\") Results: true"));
		menu(tool, "Show Driver Info");
		assertTrue(outputSince(mark).contains("Driver Name: " + DRIVER));
	}

	/**
	 * A driver that registers itself when loaded, as drivers do, and accepts no URL.
	 */
	public static class Spare implements Driver {
		static {
			try {
				// Registering in the static block means loading the class, as Register Driver
				// does, adds it to DriverManager.
				DriverManager.registerDriver(new Spare());
			} catch (SQLException e) {
				// Wrapping the failure makes the class load itself fail instead of leaving an
				// unregistered driver.
				throw new ExceptionInInitializerError(e);
			}
		}

		public Connection connect(String url, Properties info) { return null; }
		/**
		 * Rejecting every URL means Spare never takes the test connection from the real driver.
		 */
		public boolean acceptsURL(String url) { return false; }
		public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
		public int getMajorVersion() { return 1; }
		public int getMinorVersion() { return 0; }
		public boolean jdbcCompliant() { return false; }
		public Logger getParentLogger() { return null; }
	}

	@Test
	public void deregisteringKeepsTheSelectedDriverUnlessItGoes() throws Exception {
		menu(tool, "Register Driver...");
		answer("Get Driver URL", DRIVER);
		menu(tool, "Register Driver...");
		answer("Get Driver URL", Spare.class.getName());
		menu(tool, "Select Driver...");
		Frame pick = frame("Select Driver URL");
		select(pick, 0, DRIVER);
		press(pick, "OK");

		menu(tool, "Deregister Driver...");
		pick = frame("Deregister Driver");
		select(pick, 0, Spare.class.getName());
		press(pick, "OK");
		int mark = output(tool).length();
		menu(tool, "Show Driver Info");
		String out = outputSince(mark);
		// Deregistering a driver other than the selected one leaves DRIVER selected.
		assertTrue(out, out.contains("Driver Name: " + DRIVER + "\n"));

		// deregistering the selected driver leaves none selected
		DriverManager.registerDriver(new Spare());
		// Spare's static block runs only once, and Spare was deregistered above, so it is
		// registered again by hand before it can be selected.
		menu(tool, "Select Driver...");
		pick = frame("Select Driver URL");
		select(pick, 0, Spare.class.getName());
		press(pick, "OK");
		menu(tool, "Deregister Driver...");
		pick = frame("Deregister Driver");
		select(pick, 0, Spare.class.getName());
		press(pick, "OK");
		try {
			menu(tool, "Test URL...");
			throw new IllegalStateException("Test URL is enabled");
		} catch (AssertionError e) {
			// menu() throws this AssertionError for a disabled item. The IllegalStateException is
			// not caught here, so an enabled item fails the test.
			assertEquals("Test URL... is disabled", e.getMessage());
		}
	}

	/**
	 * The host's JNDI context for the Data Source connect: "jdbc/test" is a DataSource on the test
	 * URL.
	 */
	public static class Jndi implements InitialContextFactory {
		public Context getInitialContext(Hashtable<?, ?> env) {
			ClassLoader loader = Jndi.class.getClassLoader();
			DataSource ds = (DataSource) Proxy.newProxyInstance(loader, new Class<?>[] { DataSource.class },
					(p, m, a) -> DriverManager.getConnection(URL, (String) a[0], (String) a[1]));
			return (Context) Proxy.newProxyInstance(loader, new Class<?>[] { Context.class }, (p, m, a) -> {
				// Only lookup of "jdbc/test" succeeds. Every other name or method throws
				// NameNotFoundException with the first argument as the name.
				if (m.getName().equals("lookup") && "jdbc/test".equals(a[0]))
					return ds;
				throw new NameNotFoundException(String.valueOf(a[0]));
			});
		}
	}

	@Test
	public void eachConnectIsMadeAndTheCheckClosesIt() throws Exception {
		List connections = find(tool, List.class, 0);
		String made = "getConnection() Succeeded.\n";
		String closed = "close() Succeeded.\n";

		int mark = output(tool).length();
		menu(tool, "Connect To DB...");
		Frame f = frame("Select A Database");
		type(f, 0, URL);
		type(f, 1, "postgres");
		press(f, "Connect");
		// Exact match: the check logs that the connection was made and then closed, with nothing
		// else.
		assertEquals(made + closed, outputSince(mark));

		menu(tool, "Connect To DB Detailed...");
		f = frame("Select A Database");
		type(f, 0, URL);
		// Enter in the URL field makes the dialog list the driver's properties in list 1.
		enter(f, 0);
		// the driver's properties are listed: the server and port are required and come from the URL
		select(f, 1, "Yes  serverName    127.0.0.1 ");
		select(f, 1, "No   user ");
		type(f, 1, "postgres");
		// Selecting the user row and pressing Set Value puts "postgres" into that property.
		press(f, "Set Value");
		mark = output(tool).length();
		press(f, "Connect");
		assertTrue(outputSince(mark).endsWith(made + closed));

		mark = output(tool).length();
		menu(tool, "Connect to DB via Data Source...");
		f = frame("Select A Datasource");
		type(f, 0, Jndi.class.getName());
		type(f, 2, "jdbc/test");
		type(f, 3, "postgres");
		press(f, "Connect");
		// The data source path logs the same lines, each prefixed with "ds.".
		assertEquals("ds." + made + closed, outputSince(mark));

		// Every connect was closed again by its check, so none was added to the connection list.
		assertEquals(0, connections.getItemCount());
	}

	@Test
	public void statementPropertiesWithAClearedNumberSetNothing() throws Exception {
		NFHistoryText outputText = new NFHistoryText();
		JDBCGlobal global = new JDBCGlobal(new JDBCConfig(), outputText, new NFHistoryText());
		try (Connection con = DriverManager.getConnection(URL, "postgres", ""); Statement stmt = con.createStatement()) {
			new StatementProperties(stmt, global).show();
			Frame props = frame("Statement Properties");
			press(props, "Get");
			// text fields: cursor name, max field size, max rows, query timeout, fetch size
			type(props, 2, "");
			type(props, 3, "5");
			type(props, 4, "10");
			press(props, "Set");
			String out = find(outputText, TextArea.class, 0).getText();
			assertTrue(out, out.contains("String not parsed:java.lang.NumberFormatException"));
			assertEquals(0, stmt.getMaxRows());
			// The timeout typed as 5 is not applied either: one bad field keeps Set from setting
			// any value.
			assertEquals(0, stmt.getQueryTimeout());

			type(props, 2, "3");
			press(props, "Set");
			assertEquals(3, stmt.getMaxRows());
			assertEquals(5, stmt.getQueryTimeout());
			// With every field valid, Set applies all three numbers.
			assertEquals(10, stmt.getFetchSize());
		}
	}

	@Test
	public void resultSetPropertiesWithAClearedFetchSizeSetNothing() throws Exception {
		NFHistoryText outputText = new NFHistoryText();
		JDBCGlobal global = new JDBCGlobal(new JDBCConfig(), outputText, new NFHistoryText());
		try (Connection con = DriverManager.getConnection(URL, "postgres", "");
				ResultSet results = con.createStatement().executeQuery("select 1")) {
			new ResultSetProperties(results, global).show();
			Frame props = frame("ResultSet Properties");
			press(props, "Get");
			// Read after Get, so it is the fetch size the window loaded.
			int fetchSize = results.getFetchSize();
			type(props, 0, "");
			press(props, "Set");
			String out = find(outputText, TextArea.class, 0).getText();
			assertTrue(out, out.contains("String not parsed:java.lang.NumberFormatException"));
			// The cleared field leaves the fetch size as it was.
			assertEquals(fetchSize, results.getFetchSize());
		}
	}
}
