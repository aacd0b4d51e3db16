import java.awt.Menu;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Observable;

/**
 * The window of one statement, plain, prepared or callable, with menus over JDBCStatement. Each
 * result set it returns opens in a result-set window.
 */
public class JDBCStatementWin extends JDBCWin {

	private JDBCStatement statement = null;
	private Menu stmtMenu = null;

	/**
	 * type is one of JDBCStatement's REGULAR_STMT, PREPARED_STMT and CALLABLE_STMT, and stmt is
	 * of that kind.
	 */
	public JDBCStatementWin(String title, Statement stmt, int type, JDBCGlobal global) {
		super(title, global);
		if (type == JDBCStatement.CALLABLE_STMT)
			statement = new JDBCStatement(this, (CallableStatement) stmt, global);
		else if (type == JDBCStatement.PREPARED_STMT)
			statement = new JDBCStatement(this, (PreparedStatement) stmt, global);
		else
			statement = new JDBCStatement(this, stmt, global);

		addMenu("Execute", new String[] { "Execute Query", "Execute", "Execute Update", "-",
			"Add Batch", "Execute Batch", "Clear Batch", "-", "Get More Results",
			"Get Update Count", "-", "Cancel", "Close" });
		stmtMenu = addMenu("Statement", new String[] { "Properties...", "Set Parameters...",
			"Show Parameter MetaData", "Get OUT Parameters...", "Was Null", "-", "Get Warnings",
			"Clear Warnings" });
		// Parameters belong to prepared and callable statements; OUT parameters and wasNull to
		// callable ones
		stmtMenu.getItem(1).enable(type != JDBCStatement.REGULAR_STMT);
		stmtMenu.getItem(2).enable(type != JDBCStatement.REGULAR_STMT);
		stmtMenu.getItem(4).enable(type == JDBCStatement.CALLABLE_STMT);
		checkOUT();
		showWin(title);
	}

	// OUT parameters can be read once the callable statement returned something
	private void checkOUT() {
		stmtMenu.getItem(3).enable(statement.hasOUT());
	}

	public void cleanup() {
		statement.cleanup();
		super.cleanup();
	}

	protected void doMenu(String s) {
		if (s.equals("Execute Query"))
			statement.executeQuery();
		else if (s.equals("Execute"))
			statement.executeSQL();
		else if (s.equals("Execute Update"))
			statement.executeUpdate();
		else if (s.equals("Add Batch"))
			statement.addBatch();
		else if (s.equals("Execute Batch"))
			statement.executeBatch();
		else if (s.equals("Clear Batch"))
			statement.clearBatch();
		else if (s.equals("Get More Results"))
			statement.getMoreResults();
		else if (s.equals("Get Update Count"))
			statement.getUpdateCount();
		else if (s.equals("Cancel"))
			statement.cancel();
		else if (s.equals("Close"))
			statement.close();
		else if (s.equals("Properties..."))
			statement.properties();
		else if (s.equals("Set Parameters...")) {
			if (statement.getType() == JDBCStatement.CALLABLE_STMT)
				statement.callStmtParameters();
			else
				statement.prepStmtParameters();
		} else if (s.equals("Show Parameter MetaData"))
			statement.showParameterMetaData();
		else if (s.equals("Get OUT Parameters..."))
			statement.callResultsParameters();
		else if (s.equals("Was Null"))
			statement.wasNull();
		else if (s.equals("Get Warnings"))
			statement.showWarnings();
		else if (s.equals("Clear Warnings"))
			statement.clearWarnings();
	}

	/**
	 * GOTRESULTS opens the results; GOTUPDATE and NOMORERESULTS need no window, as the statement
	 * has reported them.
	 */
	public void update(Observable o, Object arg) {
		if (o != statement)
			return;
		if (arg.equals("GOTRESULTS"))
			showResults(statement.getResults());
		checkOUT();
	}
}
