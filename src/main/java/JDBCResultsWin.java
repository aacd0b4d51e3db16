/*
 * Builds a window with one Results menu over a JDBCResults controller, and sends each menu label
 * straight to the matching controller call. Cleanup passes first to the controller and then to the
 * base window.
 */
import java.sql.ResultSet;
import java.util.Observable;

/**
 * The window of one result set, with menus over JDBCResults.
 */
public class JDBCResultsWin extends JDBCWin {

	private JDBCResults results = null;

	public JDBCResultsWin(String title, ResultSet rs, JDBCGlobal global) {
		super(title, global);
		// Passes this window as the controller's owner; its reports go to the connection's panes.
		results = new JDBCResults(this, rs, global);
		addMenu("Results", new String[] { "Show All Results", "Inspect Results...",
			"Scroll Results...", "Properties...", "-", "Get Column Count", "Column MetaData...",
			"Find Column...", "Was Null", "-", "Get Warnings", "Clear Warnings", "-", "Close" });
		showWin(title);
	}

	public void cleanup() {
		results.cleanup();
		super.cleanup();
	}

	/**
	 * Compares the label with each entry of the Results menu; separators have no label and never
	 * reach here.
	 */
	protected void doMenu(String s) {
		if (s.equals("Show All Results"))
			results.showAllResults();
		else if (s.equals("Inspect Results..."))
			results.inspectResults();
		else if (s.equals("Scroll Results..."))
			results.scrollResults();
		else if (s.equals("Properties..."))
			results.properties();
		else if (s.equals("Get Column Count"))
			results.getColumnCount();
		else if (s.equals("Column MetaData..."))
			results.getColumnMetaData();
		else if (s.equals("Find Column..."))
			results.findColumn();
		else if (s.equals("Was Null"))
			results.wasNull();
		else if (s.equals("Get Warnings"))
			results.getWarnings();
		else if (s.equals("Clear Warnings"))
			results.clearWarnings();
		else if (s.equals("Close"))
			results.close();
	}

	/**
	 * JDBCResults reports every outcome itself and sends nothing here.
	 */
	public void update(Observable o, Object arg) {
	}
}
