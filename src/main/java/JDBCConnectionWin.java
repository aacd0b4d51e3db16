import java.awt.GridLayout;
import java.awt.Label;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Observable;
import java.util.Observer;

/**
 * The window of one open connection, made by JDBCConnectionMgr. It has its own output and code
 * panes, which its JDBCGlobal writes to, and menus over JDBCConnection; statements and the
 * database metadata open in windows of their own. Closing it closes the connection and tells the
 * manager, which marks the connection CLOSED in its list.
 */
public class JDBCConnectionWin extends JDBCWin {

	private JDBCConnection connection = null;
	private NFHistoryText outputText = null;
	private NFHistoryText codeText = null;
	private Observer observer = null;		// told when the window is closed
	private int id = 0;						// the connection's number in the manager's list
	private int stmtCount = 0;

	public JDBCConnectionWin(String title, Connection con, JDBCGlobal global) {
		super(title, global);
		outputText = makeText("JDBC/Database Output");
		codeText = makeText("Java Code");
		global.setOutputText(outputText);
		global.setCodeText(codeText);
		connection = new JDBCConnection(this, con, global);

		addMenu("Connection", new String[] { "Get DatabaseMetaData", "Load And Go...",
			"Native SQL...", "Properties...", "-", "Get Warnings", "Clear Warnings", "Is Closed",
			"-", "Close" });
		addMenu("Statement", new String[] { "Create Statement", "Create Statement JDBC 2.0...",
			"Prepare Statement...", "Prepare Statement JDBC 2.0...", "Prepare Call...",
			"Prepare Call JDBC 2.0..." });
		addMenu("Transaction", new String[] { "Commit", "Rollback", "-", "Set Savepoint...",
			"Rollback Savepoint...", "Release Savepoint..." });

		setLayout(new GridLayout(2, 1));
		add(outputText);
		add(codeText);
		pack();
		show();
	}

	private NFHistoryText makeText(String label) {
		NFHistoryText ht = new NFHistoryText(NFHistoryText.ALLOW_SEGMENT_OR_CONCAT, 8, 60);
		ht.setEditable(false);
		ht.setLabel(label, Label.LEFT);
		ht.setColors(panelBG, panelFG, textBG, textFG);
		ht.setFonts(config.getFont("TextFont"), config.getFont("ButtonFont"),
			config.getFont("LabelFont"));
		return ht;
	}

	/**
	 * id is the connection's number, as its list item begins.
	 */
	public void setObserver(Observer observer, int id) {
		this.observer = observer;
		this.id = id;
	}

	/**
	 * This window's panes write to the log files of the given ones.
	 */
	public void joinLogFiles(NFHistoryText outputText, NFHistoryText codeText) {
		this.outputText.joinHistoryFileOutput(outputText);
		this.codeText.joinHistoryFileOutput(codeText);
	}

	public Connection getConnection() {
		return connection.getConnection();
	}

	public void cleanup() {
		connection.cleanup();
		super.cleanup();
	}

	/**
	 * The manager takes the index of the closed window, one less than its number.
	 */
	protected void close() {
		connection.closeConnection();
		cleanup();
		if (observer != null)
			observer.update(null, Integer.valueOf(id - 1));
	}

	protected void doMenu(String s) {
		if (s.equals("Get DatabaseMetaData"))
			connection.createMetaData();
		else if (s.equals("Load And Go..."))
			connection.loadAndGo();
		else if (s.equals("Native SQL..."))
			connection.nativeSQL();
		else if (s.equals("Properties..."))
			connection.properties();
		else if (s.equals("Get Warnings"))
			connection.getWarnings();
		else if (s.equals("Clear Warnings"))
			connection.clearWarnings();
		else if (s.equals("Is Closed"))
			connection.isClosed();
		else if (s.equals("Close"))
			close();
		else if (s.equals("Create Statement"))
			connection.createStatement();
		else if (s.equals("Create Statement JDBC 2.0..."))
			connection.createScrollStatement();
		else if (s.equals("Prepare Statement..."))
			connection.createPreparedStatement();
		else if (s.equals("Prepare Statement JDBC 2.0..."))
			connection.createPreparedScrollStatement();
		else if (s.equals("Prepare Call..."))
			connection.createCallableStatement();
		else if (s.equals("Prepare Call JDBC 2.0..."))
			connection.createCallableScrollStatement();
		else if (s.equals("Commit"))
			connection.commit();
		else if (s.equals("Rollback"))
			connection.rollback();
		else if (s.equals("Set Savepoint..."))
			connection.setSavepoint();
		else if (s.equals("Rollback Savepoint..."))
			connection.rollbackSavepoint();
		else if (s.equals("Release Savepoint..."))
			connection.releaseSavepoint();
	}

	/**
	 * The connection reports each statement it made and its metadata, which open in windows of
	 * their own.
	 */
	public void update(Observable o, Object arg) {
		if (o != connection)
			return;
		if (arg.equals("DBMETADATA")) {
			addChild(new JDBCMetaDataWin("DatabaseMetaData of " + getTitle(), connection.getMetaData(), global));
			return;
		}
		Statement stmt = connection.getStatement();
		int type = JDBCStatement.REGULAR_STMT;
		String kind = "Statement ";
		if (arg.equals("PREPAREDSTMT")) {
			stmt = connection.getPreparedStatement();
			type = JDBCStatement.PREPARED_STMT;
			kind = "Prepared Statement ";
		} else if (arg.equals("CALLABLESTMT")) {
			stmt = connection.getCallableStatement();
			type = JDBCStatement.CALLABLE_STMT;
			kind = "Callable Statement ";
		}
		addChild(new JDBCStatementWin(kind + ++stmtCount + " of " + getTitle(), stmt, type, global));
	}
}
