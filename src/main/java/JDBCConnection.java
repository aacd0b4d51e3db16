/*
 * Wraps one open JDBC connection for an interactive tool: menu actions open input windows, the
 * windows report submissions back through update(), and each submission runs a JDBC call on the
 * connection. Every JDBC call goes through a static helper that first writes equivalent sample
 * Java to the code pane via global.writeCode, then makes the call and reports success, results or
 * failure through the global object. New statements and metadata are kept in fields and announced
 * to observers, starting with the top-level frame, by a string tag naming which getter to read.
 * Input windows and the savepoint store are built on first use and reused afterward.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

public class JDBCConnection extends Observable implements Observer {

	// Potential String to represent NULL
	static final String NULL_VALUE = "null";
	// Potential String to represent EMPTY
	static final String EMPTY_VALUE = "_*EMPTY*_";

	// Connection
	private Connection con;

	// These are objects we got via the global settings
	private Frame topLevel = null;
	/**
	 * Output and code panes taken from the global object; outputText receives formatted results
	 * and error text, while code text goes through global.writeCode.
	 */
	private NFHistoryText outputText = null;
	private NFHistoryText codeText = null;
	private JDBCConfig config = null;
	private JDBCGlobal global = null;

	// Colors and fonts for the input windows
	private Color textBG = null;
	/**
	 * Panel and text colors chosen once in the constructor from the config, so later config
	 * changes do not affect windows this object builds.
	 */
	private Color panelBG = null;
	private Color textFG = null;
	private Color panelFG = null;
	private Font textFont = null;
	private Font labelFont = null;
	private Font buttonFont = null;

	/**
	 * Current statement objects; each creation attempt overwrites its field, leaving null after a
	 * failure, but observers are told only when the new value is non-null.
	 */
	private PreparedStatement prepstmt = null;
	private CallableStatement callstmt = null;
	private Statement stmt = null;
	private DatabaseMetaData dmd = null;
	/**
	 * Created lazily by the first savepoint action and shared by all three savepoint panels, so
	 * they see the same set; commit and rollback empty it.
	 */
	private JDBCSavepoints savepoints = null;
	private NFSimpleTextEntry ste;
	/**
	 * One window serves both prepared and callable SQL entry; its title is switched on reopen and
	 * decides in update() which kind of statement is built.
	 */
	private NFTransient prepStmtTrans = null;
	private NFTransient lagTrans = null;
	private ConnectionProperties propTrans = null;
	private NFTransient nativeTrans = null;
	private NFTransient scrollTrans = null;
	/**
	 * Likewise shared by the prepared and callable scrollable-statement windows, with the title
	 * choosing the branch in update().
	 */
	private NFTransient prepScrollTrans = null;
	private SetSavepointsPanel setSpPanel = null;
	private RollbackSavepointsPanel rollbackSpPanel = null;
	private ReleaseSavepointsPanel releaseSpPanel = null;

	/**
	 * These title strings are both the window caption and the dispatch key compared in update(),
	 * so editing one changes routing as well as display.
	 */
	private static final String GETLOADANDGO = "Get Load And Go SQL";
	private static final String GETNATIVESQL = "Get Native SQL";
	public static final String GETPREPSQL = "Get Prepared Statement SQL";
	public static final String GETCALLSQL = "Get Callable Statement SQL";
	public static final String GETSCROLLPREPPROPS = 
		"Get JDBC 2.0 Prepared Statement Properties";
	public static final String GETSCROLLCALLPROPS = 
		"Get JDBC 2.0 Callable Statement Properties";
	public static final String GETSCROLLSTMTPROPS = 
		"Get JDBC 2.0 Statement Properties";
	
	/**
	 * The top-level frame is cast to Observer and registered, so it must implement Observer or
	 * construction fails with ClassCastException.
	 */
	public JDBCConnection(Frame topLevel, Connection con, JDBCGlobal global) {
		this.topLevel = topLevel;
		this.con = con;
		this.outputText = global.getOutputText();
		this.codeText = global.getCodeText();
		this.addObserver((Observer) topLevel);
		this.global = global;

		// Get config info
		this.config = global.getConfig();
		// Colors
		if (config.getString("HighlightBorder").equals("YES"))
			this.panelBG = config.getColor("ConnectionColor");
		else
			this.panelBG = config.getColor("Background");
		// With HighlightText set to YES, typed text uses the connection color instead of the
		// normal text color; HighlightBorder does the same for panel backgrounds.
		if (config.getString("HighlightText").equals("YES"))
			this.textFG = config.getColor("ConnectionColor");
		else
			this.textFG = config.getColor("TextColor");

		this.textBG = config.getColor("TextBackground");
		this.panelFG = config.getColor("Foreground");
		// Fonts
		this.labelFont = config.getFont("LabelFont");
		this.buttonFont = config.getFont("ButtonFont");
		this.textFont = config.getFont("TextFont");
	}

	/**
	 * Hides whichever input windows have been created; the null checks are needed because each is
	 * built lazily. Statements and the connection are left untouched.
	 */
	public void cleanup() {
		if (ste != null)
			ste.hide();
		if (prepStmtTrans != null)
			prepStmtTrans.hide();
		if (lagTrans != null)
			lagTrans.hide();
		if (propTrans != null)
			propTrans.hide();
		if (scrollTrans != null)
			scrollTrans.hide();
		if (prepScrollTrans != null)
			prepScrollTrans.hide();
		if (nativeTrans != null)
			nativeTrans.hide();
		if (setSpPanel != null)
			setSpPanel.hide();
		if (releaseSpPanel != null)
			releaseSpPanel.hide();
		if (rollbackSpPanel != null)
			rollbackSpPanel.hide();
	}

	public Connection getConnection() {
		return con;
	}

	/**
	 * The class-name comparisons are exact, so a subclass of NFWindowCB or NFTransient would not
	 * be routed here. A window stays open after a submission; only button 2 hides it.
	 */
	public void update(Observable observable, Object arg) {
		// An NFTransient window reports a button press here; the window
		// title tells which input was submitted. Button 2 hides the window.
		if (observable.getClass().getName().equals("NFWindowCB")) {
			if (arg.getClass().getName().equals("NFTransient")) {
				NFTransient t = (NFTransient) arg;
				if (t.getTitle().equals(GETLOADANDGO)) {
					if (t.getWhich() == 2) {
						t.hide();
						return;
					}
					loadAndGo((NFHistoryText) t.getUserData());
				}
				// Titles are distinct, so at most one branch runs for a given window even though
				// this test is not chained to the one above.
				if (t.getTitle().equals(GETNATIVESQL)) {
					if (t.getWhich() == 2) {
						t.hide();
						return;
					}
					nativeSQL((NFHistoryText) t.getUserData());
				}
				else if (t.getTitle().equals(GETPREPSQL)) {
					if (t.getWhich() == 2) {
						t.hide();
						return;
					}
					createPreparedStatement((NFHistoryText) t.getUserData());
				}
				else if (t.getTitle().equals(GETCALLSQL)) {
					if (t.getWhich() == 2) {
						t.hide();
						return;
					}
					createCallableStatement((NFHistoryText) t.getUserData());
				}
				else if (t.getTitle().equals(GETSCROLLSTMTPROPS)) {
					if (t.getWhich() == 2) {
						t.hide();
						return;
					}
					// The user data cast matches what createScrollStatement() stored, a
					// CreateScrollStatement panel holding the chosen result set type and
					// concurrency.
					createScrollStatement((CreateScrollStatement)t.getUserData());
				}
				else if (t.getTitle().equals(GETSCROLLPREPPROPS)) {
					if (t.getWhich() == 2) {
						t.hide();
						return;
					}
					createPreparedScrollStatement((PrepareScrollStatement)t.getUserData());
				}
				else if (t.getTitle().equals(GETSCROLLCALLPROPS)) {
					if (t.getWhich() == 2) {
						t.hide();
						return;
					}
					// The callable scroll window stores the same PrepareScrollStatement panel type
					// as the prepared one, since both windows are the same prepScrollTrans object.
					createCallableScrollStatement((PrepareScrollStatement)t.getUserData());
				}
			}
		}
	}

	/**
	 * The properties window is built once; later calls just show it again, keeping whatever it
	 * displayed before.
	 */
	public void properties() {
		if (propTrans != null) {
			propTrans.show();
			return;
		}
		propTrans = new ConnectionProperties(con, outputText, codeText, global);
		propTrans.show();
	}

	public void loadAndGo() {
		if (lagTrans != null) {
			lagTrans.show();
			return;
		}
		// A five-row, fifty-column entry area; the text background is darkened so it stands out
		// from the panel.
		NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
		ht.setLabel("Enter SQL Here:", 0);
		ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
		ht.setFonts(textFont, buttonFont, labelFont);
		lagTrans = new NFTransient(this, ht);
		lagTrans.setColors(panelBG, panelFG);
		lagTrans.setFonts(config.getFont("ButtonFont"));
		lagTrans.setTitle(GETLOADANDGO);
		lagTrans.setUserData(ht);
		lagTrans.showCancelButton(false);
		lagTrans.setOKString("Submit");
		lagTrans.setApplyString("Close");
		lagTrans.show();
	}

	/**
	 * Runs the submitted text on a fresh statement and either appends every result row to the
	 * output pane or reports the update count.
	 */
	public void loadAndGo(NFHistoryText ht) {
		Statement stmt = null;
		try {
			String s = ht.getText();
			int updateCount = 0;
			ResultSet results = null;
			boolean hasResults = false;
			// This local stmt hides the field of the same name, so the ad hoc statement never
			// replaces the one observers read through getStatement().
			stmt = JDBCConnection.createStatement(con, global);

			hasResults = JDBCStatement.executeSQL(s, stmt, global);

			// then stuff all the output into the output text line
			if (hasResults) {
				results = stmt.getResultSet();
			} else
				updateCount = JDBCStatement.getUpdateCount(stmt, global);

			// results stays null when execution produced no result set; the update count is
			// reported and the method returns, while finally still closes the statement.
			if (results == null) {
				global.doResults(
						"LoadAndGo:",
						updateCount + " Records Updated");
				return;
			} else
				s = JDBCResults.showAllResults(results, global);
			outputText.appendText(s);

		} catch (Exception e) {
			// Any exception, including one raised while formatting results, ends up as a line in
			// the output pane rather than propagating to the window callback.
			outputText.appendText("loadAndGo failed: " + e + "\n");
		} finally {
			if (stmt != null) {
				try {
					// A failure to close is ignored; the results were already shown or the error
					// already reported.
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	public void nativeSQL() {
		if (nativeTrans != null) {
			nativeTrans.show();
			return;
		}
		NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
		ht.setLabel("Enter SQL Here:", 0);
		ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
		ht.setFonts(textFont, buttonFont, labelFont);
		nativeTrans = new NFTransient(this, ht);
		nativeTrans.setColors(panelBG, panelFG);
		nativeTrans.setFonts(config.getFont("ButtonFont"));
		nativeTrans.setTitle(GETNATIVESQL);
		nativeTrans.setUserData(ht);
		nativeTrans.showCancelButton(false);
		nativeTrans.setOKString("Submit");
		nativeTrans.setApplyString("Close");
		nativeTrans.show();
	}

	/**
	 * The static helper reports the translated SQL itself through global.doResults, so its return
	 * value is not needed here.
	 */
	public void nativeSQL(NFHistoryText ht) {
		try {
			String s = ht.getText();
			nativeSQL(con, s, global);

		} catch (Exception e) {
			outputText.appendText("nativeSQL() failed: " + e + "\n");
		}
	}

	

	/**
	 * Tags such as REGULARSTMT let observers decide which getter to call; Observable only delivers
	 * notifications after setChanged(), and clearChanged() resets the flag.
	 */
	public void createStatement() {
		stmt = createStatement(con, global);
		if (stmt != null) {
			setChanged();
			notifyObservers("REGULARSTMT");
			clearChanged();
		}
	}

	/**
	 * On reopen the existing panel is reused, so the type and concurrency chosen last time remain
	 * selected.
	 */
	public void createScrollStatement() {
		if (scrollTrans != null) {
			CreateScrollStatement sst = 
				(CreateScrollStatement)scrollTrans.getUserData();
			scrollTrans.setTitle(GETSCROLLSTMTPROPS);
			scrollTrans.show();
			return;
		}
		Panel sst = new CreateScrollStatement(global);
		
		scrollTrans = new NFTransient(this, sst);
		scrollTrans.setColors(panelBG, panelFG);
		scrollTrans.setFonts(config.getFont("ButtonFont"));
		scrollTrans.setTitle(GETSCROLLSTMTPROPS);
		scrollTrans.setUserData(sst);
		scrollTrans.showCancelButton(false);
		scrollTrans.setOKString("Submit");
		scrollTrans.setApplyString("Close");
		scrollTrans.show();
	}
	
	/**
	 * The panel's selections are passed straight to the three-argument createStatement; for
	 * example choosing scroll-insensitive and read-only produces
	 * createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY) in the code
	 * pane.
	 */
	public void createScrollStatement(CreateScrollStatement csst) {
		int rsType = csst.getResultSetType();
		int rsConcur = csst.getResultSetConcur();
		stmt = createStatement(con, rsType, rsConcur, global);
		if (stmt != null) {
			setChanged();
			notifyObservers("REGULARSTMT");
			clearChanged();
		}
	}

	/**
	 * Because the callable path reuses this same window, reopening must reset both title and label
	 * so that update() routes a submission to prepareStatement.
	 */
	public void createPreparedStatement() {
		if (prepStmtTrans != null) {
			NFHistoryText ht = (NFHistoryText) prepStmtTrans.getUserData();
			prepStmtTrans.setTitle(GETPREPSQL);
			ht.setLabel("Enter Prepared Statement SQL Here:", 0);
			prepStmtTrans.show();
			return;
		}
		NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
		ht.setLabel("Enter Prepared Statement SQL Here:", 0);
		ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
		ht.setFonts(textFont, buttonFont, labelFont);

		prepStmtTrans = new NFTransient(this, ht);
		prepStmtTrans.setColors(panelBG, panelFG);
		prepStmtTrans.setFonts(config.getFont("ButtonFont"));
		prepStmtTrans.setTitle(GETPREPSQL);
		prepStmtTrans.setUserData(ht);
		prepStmtTrans.showCancelButton(false);
		prepStmtTrans.setOKString("Submit");
		prepStmtTrans.setApplyString("Close");
		prepStmtTrans.show();
	}

	public void createPreparedScrollStatement() {
		if (prepScrollTrans != null) {
			PrepareScrollStatement psst = 
				(PrepareScrollStatement)prepScrollTrans.getUserData();
			NFHistoryText ht = psst.getNFHistoryText();
			prepScrollTrans.setTitle(GETSCROLLPREPPROPS);
			ht.setLabel("Enter Prepared Statement SQL Here:", 0);
			prepScrollTrans.show();
			return;
		}
		NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
		ht.setLabel("Enter Prepared Statement SQL Here:", 0);
		ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
		ht.setFonts(textFont, buttonFont, labelFont);
		PrepareScrollStatement psst = new PrepareScrollStatement(global, ht);
		prepScrollTrans = new NFTransient(this, psst);
		prepScrollTrans.setColors(panelBG, panelFG);
		prepScrollTrans.setFonts(config.getFont("ButtonFont"));
		prepScrollTrans.setTitle(GETSCROLLPREPPROPS);
		prepScrollTrans.setUserData(psst);
		prepScrollTrans.showCancelButton(false);
		prepScrollTrans.setOKString("Submit");
		prepScrollTrans.setApplyString("Close");
		prepScrollTrans.show();
	}
	
	/**
	 * Reads the SQL entered in the shared window and replaces prepstmt; observers are notified
	 * with PREPAREDSTMT only when the driver returned a statement.
	 */
	public void createPreparedStatement(NFHistoryText ht) {
		String s = ht.getText();
		prepstmt = JDBCConnection.createPreparedStatement(con, s, global);
		// Notify observers of the new prepared statement
		if (prepstmt != null) {
			setChanged();
			notifyObservers("PREPAREDSTMT");
			clearChanged();
		}
	}

	/**
	 * Same as the plain prepared case but with the result set type and concurrency taken from the
	 * PrepareScrollStatement panel.
	 */
	public void createPreparedScrollStatement(PrepareScrollStatement psst) {
		String s = psst.getNFHistoryText().getText();
		int rsType = psst.getResultSetType();
		int rsConcur = psst.getResultSetConcur();
		prepstmt = JDBCConnection.createPreparedStatement(con, s, rsType, rsConcur,
			global);
		// Notify observers of the new prepared statement
		if (prepstmt != null) {
			setChanged();
			notifyObservers("PREPAREDSTMT");
			clearChanged();
		}
	}
	
	/**
	 * Reopening the shared window retitles it for callable SQL, so after this call a submission
	 * there builds a CallableStatement until createPreparedStatement() switches it back.
	 */
	public void createCallableStatement() {
		if (prepStmtTrans != null) {
			NFHistoryText ht = (NFHistoryText) prepStmtTrans.getUserData();
			prepStmtTrans.setTitle(GETCALLSQL);
			ht.setLabel("Enter Callable Statement SQL Here:", 0);
			prepStmtTrans.show();
			return;
		}
		NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
		ht.setLabel("Enter Callable Statement SQL Here:", 0);
		ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
		ht.setFonts(textFont, buttonFont, labelFont);

		prepStmtTrans = new NFTransient(this, ht);
		prepStmtTrans.setTitle(GETCALLSQL);
		prepStmtTrans.setColors(panelBG, panelFG);
		prepStmtTrans.setFonts(config.getFont("ButtonFont"));
		prepStmtTrans.setUserData(ht);
		prepStmtTrans.showCancelButton(false);
		prepStmtTrans.setOKString("Submit");
		prepStmtTrans.setApplyString("Close");
		prepStmtTrans.show();
	}

	/**
	 * Shares prepScrollTrans with the prepared scroll path; only the title and label distinguish
	 * the two uses.
	 */
	public void createCallableScrollStatement() {
		if (prepScrollTrans != null) {
			PrepareScrollStatement psst = (PrepareScrollStatement) prepScrollTrans
					.getUserData();
			NFHistoryText ht = psst.getNFHistoryText();
			prepScrollTrans.setTitle(GETSCROLLCALLPROPS);
			ht.setLabel("Enter Callable Statement SQL Here:", 0);
			prepScrollTrans.show();
			return;
		}
		NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
		ht.setLabel("Enter Callable Statement SQL Here:", 0);
		ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
		ht.setFonts(textFont, buttonFont, labelFont);
		Panel psst = new PrepareScrollStatement(global, ht);
		prepScrollTrans = new NFTransient(this, psst);
		prepScrollTrans.setColors(panelBG, panelFG);
		prepScrollTrans.setFonts(config.getFont("ButtonFont"));
		prepScrollTrans.setTitle(GETSCROLLCALLPROPS);
		prepScrollTrans.setUserData(psst);
		prepScrollTrans.showCancelButton(false);
		prepScrollTrans.setOKString("Submit");
		prepScrollTrans.setApplyString("Close");
		prepScrollTrans.show();
	}
	
	public void createCallableStatement(NFHistoryText ht) {
		String s = ht.getText();
		callstmt = JDBCConnection.createCallableStatement(con, s, global);
		// Notify observers of the new callable statement
		if (callstmt != null) {
			setChanged();
			notifyObservers("CALLABLESTMT");
			clearChanged();
		}
	}
	
	/**
	 * Text, type and concurrency all come from the shared panel; the result replaces callstmt and
	 * is announced as CALLABLESTMT on success.
	 */
	public void createCallableScrollStatement(PrepareScrollStatement psst) {
		String s = psst.getNFHistoryText().getText();
		int rsType = psst.getResultSetType();
		int rsConcur = psst.getResultSetConcur();
		callstmt = JDBCConnection.createCallableStatement(con, s, rsType, rsConcur,
			global);
		// Notify observers of the new callable statement
		if (callstmt != null) {
			setChanged();
			notifyObservers("CALLABLESTMT");
			clearChanged();
		}
	}

	/**
	 * Metadata is fetched each time and replaces dmd; observers receive DBMETADATA only if it is
	 * non-null.
	 */
	public void createMetaData() {
		dmd = getMetaData(con, global);
		if (dmd != null) {
			setChanged();
			notifyObservers("DBMETADATA");
			clearChanged();
		}
	}

	/**
	 * These getters return the latest value stored by the matching create method, which may be
	 * null if nothing was created or the last attempt failed.
	 */
	public Statement getStatement() {
		return stmt;
	}

	public PreparedStatement getPreparedStatement() {
		return prepstmt;
	}

	public CallableStatement getCallableStatement() {
		return callstmt;
	}

	public DatabaseMetaData getMetaData() {
		return dmd;
	}

	public void clearWarnings() {
		JDBCConnection.clearWarnings(con, global);
	}

	public void getWarnings() {
		showWarnings(con, global);
	}

	public void closeConnection() {
		closeConnection(con, global);
	}

	public void commit() {
		JDBCConnection.commit(con, global);
		// Commit ends the transaction and with it all savepoints,
		// so drop our record of them as well
		if (savepoints != null) {
			savepoints.removeAllSavepoints();
		}
	}

	public void rollback() {
		JDBCConnection.rollback(con, global);
		// Rollback ends the transaction and with it all savepoints,
		// so drop our record of them as well
		if (savepoints != null) {
			savepoints.removeAllSavepoints();
		}
	}

	/**
	 * Returns nothing; the static helper shows the true or false result through global.doResults.
	 */
	public void isClosed() {
		isClosed(con, global);
	}

	// Connection-specific static methods

	public static void showWarnings(Connection con, JDBCGlobal global) {
		// Sample code is written before the call, so it appears in the code pane even when the
		// real call fails.
		global
				.writeCode("// GET CONNECTION WARNINGS\n"
						+ "SQLWarning warning = null;\n"
						+ "try {\n"
						+ "    warning = con.getWarnings();\n\n"
						+ "    if (warning == null){\n"
						+ "        System.out.println(\"No Warnings\");\n        return;\n"
						+ "    }\n\n"
						+ "    while (warning != null) {\n"
						+ "        System.out.println(\"Warning: \"+warning);\n"
						+ "        warning = warning.getNextWarning();\n    }\n"
						+ "} catch (Exception e){\n"
						+ "    System.out.println(e);\n" + "}\n");

		SQLWarning warning = null;
		try {
			warning = con.getWarnings();
			if (warning == null) {
				global.doResults("getWarnings()", "No Warnings");
				return;
			}
			// The first warning is handed over whole, so the global object receives the full chain
			// reachable through getNextWarning().
			global.doWarnings("getWarnings()", warning);
		} catch (SQLException e) {
			global.doFailure("getWarnings()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("getWarnings()", ex);
		}
	}

	// creates a Statement object for sending SQL statements to the database
	public static Statement createStatement(Connection con, JDBCGlobal global) {
		// Each static helper follows the same order: write sample code, make the JDBC call, then
		// report success, failure or a general exception through the global object.
		global.writeCode(" // CREATE STATEMENT \n"
				+ "Statement stmt;\n" + "try {\n"
				+ "    stmt = con.createStatement();\n} catch (Exception e){\n"
				+ "    System.out.println(e);\n" + "}\n\n");
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			global.doSuccess("createStatement()");
		} catch (SQLException e) {
			global.doFailure("createStatement()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("createStatement()", ex);
		} finally {
			// Returning from finally means the method hands back stmt in every case, null when
			// creation failed, and no exception escapes to the caller.
			return stmt;
		}
	}

	public static Statement createStatement(Connection con, int rsType,
			int rsConcur, JDBCGlobal global) {
		global.writeCode(" // CREATE STATEMENT \n"
				+ "Statement stmt;\n" 
				+ "try {\n"
				+ "    stmt = con.createStatement("
				+ RsTypeToString(rsType)
				+ ", "
				+ RsConcurToString(rsConcur)
				+ ");\n"
				+ "} catch (Exception e){\n"
				+ "    System.out.println(e);\n" 
				+ "}\n\n");
		Statement stmt = null;
		try {
			stmt = con.createStatement(rsType, rsConcur);
			global.doSuccess("createStatement()");
		} catch (SQLException e) {
			global.doFailure("createStatement()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("createStatement()", ex);
		} catch (NoSuchMethodError err) {
			global.doGeneralError("createStatement()", err);
		} finally {
			return stmt;
		}
	}

	public static PreparedStatement createPreparedStatement(Connection con,
			String sql, JDBCGlobal global) {
		// The SQL text is placed between quotes in the sample code exactly as typed.
		global.writeCode(" // CREATE PREPARED STATEMENT \n"
				+ "PreparedStatement prepstmt;\n" + "try {\n"
				+ "    prepstmt = con.prepareStatement(\"" + sql + "\");\n"
				+ "} catch (Exception e){\n" + "    System.out.println(e);\n"
				+ "}\n\n");
		PreparedStatement prepstmt = null;
		try {
			prepstmt = con.prepareStatement(sql);
			global.doSuccess("prepareStatement()");
		} catch (SQLException e) {
			global.doFailure("prepareStatement()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("prepareStatement()", ex);
		} finally {
			return prepstmt;
		}
	}

	public static PreparedStatement createPreparedStatement(Connection con,
			String sql, int rsType, int rsConcur, JDBCGlobal global) {
		global.writeCode(" // CREATE PREPARED STATEMENT \n"
				+ "PreparedStatement prepstmt;\n" + "try {\n"
				+ "    prepstmt = con.prepareStatement(\"" + sql + "\", "
				+ RsTypeToString(rsType) + ", " + RsConcurToString(rsConcur)
				+ ");\n" + "} catch (Exception e){\n"
				+ "    System.out.println(e);\n" + "}\n\n");
		PreparedStatement prepstmt = null;
		try {
			prepstmt = con.prepareStatement(sql, rsType, rsConcur);
			global.doSuccess("prepareStatement()");
		} catch (SQLException e) {
			global.doFailure("prepareStatement()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("prepareStatement()", ex);
		} catch (NoSuchMethodError err) {
			global.doGeneralError("prepareStatement()", err);
		} finally {
			return prepstmt;
		}
	}

	public static CallableStatement createCallableStatement(Connection con,
			String sql, JDBCGlobal global) {
		global.writeCode(" // CREATE CALLABLE STATEMENT \n"
				+ "CallableStatement callstmt;\n" + "try {\n"
				+ "    callstmt = con.prepareCall(\"" + sql + "\");\n"
				+ "} catch (Exception e){\n" + "    System.out.println(e);\n"
				+ "}\n\n");
		CallableStatement callstmt = null;
		try {
			callstmt = con.prepareCall(sql);
			global.doSuccess("prepareCall()");
		} catch (SQLException e) {
			global.doFailure("prepareCall()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("prepareCall()", ex);
		} finally {
			return callstmt;
		}
	}

	public static CallableStatement createCallableStatement(Connection con,
			String sql, int rsType, int rsConcur, JDBCGlobal global) {
		global.writeCode(" // CREATE CALLABLE STATEMENT \n"
				+ "CallableStatement callstmt;\n" + "try {\n"
				+ "    callstmt = con.prepareCall(\"" + sql + "\", "
				+ RsTypeToString(rsType) + ", " + RsConcurToString(rsConcur)
				+ ");\n" + "} catch (Exception e){\n"
				+ "    System.out.println(e);\n" + "}\n\n");
		CallableStatement callstmt = null;
		try {
			callstmt = con.prepareCall(sql, rsType, rsConcur);
			global.doSuccess("prepareCall()");
		} catch (SQLException e) {
			global.doFailure("prepareCall()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("prepareCall()", ex);
		} catch (NoSuchMethodError err) {
			global.doGeneralError("prepareCall()", err);
		} finally {
			return callstmt;
		}
	}

	public static void commit(Connection con, JDBCGlobal global) {

		global
				.writeCode("// SEND COMMIT \n"
						+ "try {\n    con.commit();\n} catch (Exception e) {\n"
						+ "    System.out.println(e);\n" + "}\n");

		try {
			con.commit();
			global.doSuccess("commit()");
		} catch (SQLException e) {
			global.doFailure("commit()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("commit()", ex);
		}
	}

	/**
	 * Returns the driver's translation of the SQL after reporting it, or null after reporting a
	 * failure.
	 */
	public static String nativeSQL(Connection con, String sql, JDBCGlobal global) {
		global
				.writeCode("// GET NATIVE SQL \n"
						+ "try { \n"
						+ "    String result; \n"
						+ "    result = con.nativeSQL(\""
						+ sql
						+ "\"); \n"
						+ "    return result; \n"
						+ "} catch (Exception e) { \n"
						+ "    System.out.println(e); \n" + "} \n");

		try {
			String result = con.nativeSQL(sql);
			global.doResults("nativeSQL()", result);
			return result;
		} catch (SQLException e) {
			global.doFailure("nativeSQL()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("nativeSQL()", ex);
		}
		// or fall out the bottom ....
		return null;

	}

	public static void clearWarnings(Connection con, JDBCGlobal global) {
		global
				.writeCode("// CLEAR WARNINGS \n"
						+ "try {\n    con.clearWarnings();\n} catch (Exception e) {\n"
						+ "    System.out.println(e);\n" + "}\n");

		try {
			con.clearWarnings();
			global.doSuccess("clearWarnings()");
		} catch (SQLException e) {
			global.doFailure("clearWarnings()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("clearWarnings()", ex);
		}
	}

	public static void rollback(Connection con, JDBCGlobal global) {
		global
				.writeCode("// SEND ROLLBACK \n"
						+ "try {\n    con.rollback();\n} catch (Exception e) {\n"
						+ "    System.out.println(e);\n" + "}\n");

		try {
			con.rollback();
			global.doSuccess("rollback()");
		} catch (SQLException e) {
			global.doFailure("rollback()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("rollback()", ex);
		}
	}

	/**
	 * Closes the connection itself; the statements held by the instance fields are not closed
	 * here.
	 */
	public static void closeConnection(Connection con, JDBCGlobal global) {
		global
				.writeCode("// CLOSE CONNECTION \n"
						+ "try {\n    con.close();\n} catch (Exception e) {\n"
						+ "    System.out.println(e);\n" + "}\n");
		try {
			con.close();
			global.doSuccess("close()");
		} catch (SQLException e) {
			global.doFailure("close()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("close()", ex);
		}
	}

	public static void isClosed(Connection con, JDBCGlobal global) {
		global
				.writeCode("// IS CONNECTION CLOSED \n"
						+ "boolean b;\n"
						+ "try {\n    b = con.isClosed();\n} catch (Exception e) {\n"
						+ "    System.out.println(e);\n" + "}\n");

		try {
			boolean closed = con.isClosed();
			global.doResults("isClosed()", String.valueOf(closed));
		} catch (SQLException e) {
			global.doFailure("isClosed()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("isClosed()", ex);
		}
	}

	/**
	 * Reads four connection properties and packs them into one caret-separated string for the
	 * properties window, which setProps() later decodes.
	 */
	public static String getProps(Connection con, JDBCGlobal global) {
		global
				.writeCode("// GET PROPERTIES \n"
						+ "Boolean autoCommit;\n"
						+ "Boolean isReadOnly;\n"
						+ "String catalogName;\n"
						+ "int transIsolation;\n"
						+ "try {\n"
						+ "    autoCommit = con.getAutoCommit(); \n"
						+ "    isReadOnly = con.isReadOnly();\n"
						+ "    catalogName = con.getCatalog();\n"
						+ "    transIsolation = con.getTransactionIsolation();\n"
						+ "} catch (Exception e) {\n"
						+ "    System.out.println(e);\n" + "}\n");

		boolean autoCommit = false;
		boolean isReadOnly = false;
		String catalogName = "";
		int transIsolation = 0;
		String DL = "^";

		// Each property is read in its own try so one unsupported call does not stop the others; a
		// failed read leaves its default of false, empty text or zero.
		try {
			autoCommit = con.getAutoCommit();
			global.doSuccess("getAutoCommit()");
		} catch (SQLException e) {
			global.doFailure("getAutoCommit()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("getAutoCommit()", ex);
		}

		try {
			isReadOnly = con.isReadOnly();
			global.doSuccess("isReadOnly()");
		} catch (SQLException e) {
			global.doFailure("isReadOnly()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("isReadOnly()", ex);
		}

		try {
			catalogName = con.getCatalog();
			global.doSuccess("getCatalog()");
		} catch (SQLException e) {
			global.doFailure("getCatalog()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("getCatalog()", ex);
		}

		try {
			transIsolation = con.getTransactionIsolation();
			global.doSuccess("getTransactionIsolation()");
		} catch (SQLException e) {
			global.doFailure("getTransactionIsolation()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("getTransactionIsolation()", ex);
		}

		// Now just return all that info so we
		// can display it to the user via the GUI
		if (catalogName == null)
			catalogName = NULL_VALUE;
		// StringTokenizer skips empty tokens, so an empty catalog would vanish and shift the
		// fields; the marker keeps four fields, and a null catalog becomes the text null above.
		if (catalogName.compareTo("") == 0) {
			catalogName = EMPTY_VALUE;
		}
		// For example, autocommit on, not read-only, empty catalog and isolation 2 give
		// "true^false^_*EMPTY*_^2".
		return new String(autoCommit + DL + isReadOnly + DL + catalogName + DL
				+ transIsolation);
	}

	/**
	 * Reverses getProps(): splits on carets, restores null and empty catalogs from their markers,
	 * then applies each property to the connection.
	 */
	public static void setProps(Connection con, String propString, 
		JDBCGlobal global) {
		int transIsolation;
		String catalogName;
		boolean autoCommit;
		boolean isReadOnly;
		String DL = "^";

		if (propString == null)
			return;

		// decode the string into the various properties
		try {
			StringTokenizer st = new StringTokenizer(propString, DL);
			String s = st.nextToken();
			// Only the exact text true counts as true; any other token, such as TRUE, gives false.
			autoCommit = s.equals("true") ? true : false;
			s = st.nextToken();
			isReadOnly = s.equals("true") ? true : false;
			catalogName = st.nextToken();
			// The markers are mapped back, so "true^false^null^2" sets the catalog to null and
			// "true^false^_*EMPTY*_^2" sets it to the empty string.
			if (NULL_VALUE.equals(catalogName))
				catalogName = null;
			if (EMPTY_VALUE.equals(catalogName))
				catalogName = new String("");
			s = st.nextToken();
			transIsolation = Integer.parseInt(s);
		} catch (Exception e) {
			// Fewer than four tokens or a non-numeric last field lands here; the method returns
			// before writing sample code or changing any property.
			global.getOutputText().appendText("String not parsed " + e);
			return;
		}

		global
				.writeCode("// SET PROPERTIES \n"
						+ "try {\n"
						+ "    con.setAutoCommit(autoCommit);\n"
						+ "    con.setReadOnly(isReadOnly);\n"
						+ "    con.setCatalog(catalogName);\n"
						+ "    con.setTransactionIsolation(transIsolation);\n"
						+ "} catch (Exception e) {\n"
						+ "    System.out.println(e);\n" + "}\n");

		// Setters run in the order of the string, each in its own try, so a rejected setting does
		// not stop the later ones.
		try {
			con.setAutoCommit(autoCommit);
			global.doSuccess("setAutoCommit()");
		} catch (SQLException e) {
			global.doFailure("setAutoCommit()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("setAutoCommit()", ex);
		}

		try {
			con.setReadOnly(isReadOnly);
			global.doSuccess("setReadOnly()");
		} catch (SQLException e) {
			global.doFailure("setReadOnly()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("setReadOnly()", ex);
		}

		try {
			con.setCatalog(catalogName);
			global.doSuccess("setCatalog()");
		} catch (SQLException e) {
			global.doFailure("setCatalog()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("setCatalog()", ex);
		}

		try {
			con.setTransactionIsolation(transIsolation);
			global.doSuccess("setTransactionIsolation()");
		} catch (SQLException e) {
			global.doFailure("setTransactionIsolation()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("setTransactionIsolation()", ex);
		}
	}

	public static DatabaseMetaData getMetaData(Connection con, JDBCGlobal global) {
		global.writeCode("// GET DB META DATA \n"
				+ "DatabaseMetaData dmd;\n" 
				+ "try {\n"
				+ "    dmd = con.getMetaData();\n"
				+ "} catch (Exception e) {\n"
				+ "    System.out.println(e);\n" 
				+ "}\n");

		DatabaseMetaData dmd = null;

		try {
			dmd = con.getMetaData();
			global.doSuccess("getMetaData()");
		} catch (SQLException e) {
			global.doFailure("getMetaData()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("getMetaData()", ex);
		}

		return dmd;
	}

	/**
	 * Turns a result set type into the constant name printed in sample code; a value outside the
	 * three known types yields the text WRONG TYPE !!!.
	 */
	public static String RsTypeToString(int type) {
		String typeName = "WRONG TYPE !!!";

		if (type == ResultSet.TYPE_FORWARD_ONLY) {
			typeName = "ResultSet.TYPE_FORWARD_ONLY";
		} else if (type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
			typeName = "ResultSet.TYPE_SCROLL_INSENSITIVE";
		} else if (type == ResultSet.TYPE_SCROLL_SENSITIVE) {
			typeName = "ResultSet.TYPE_SCROLL_SENSITIVE";
		}
		return typeName;
	}

	/**
	 * Same mapping for concurrency, covering read-only and updatable.
	 */
	private static String RsConcurToString(int concur) {
		String concurName = "WRONG TYPE !!!";

		if (concur == ResultSet.CONCUR_READ_ONLY) {
			concurName = "ResultSet.CONCUR_READ_ONLY";
		} else if (concur == ResultSet.CONCUR_UPDATABLE) {
			concurName = "ResultSet.CONCUR_UPDATABLE";
		}
		return concurName;
	}

	/**
	 * The store must exist before the panel because each panel is constructed with it; all three
	 * savepoint actions create it if absent and then reuse one panel each.
	 */
	public void setSavepoint() {
		if (savepoints == null)
			savepoints = new JDBCSavepoints(con, global);
		if (setSpPanel == null)
			setSpPanel  = new SetSavepointsPanel(global, savepoints);
		setSpPanel.show();
	}

	/**
	 * Shares the same JDBCSavepoints with the set and release panels, so savepoints set in one
	 * panel appear here.
	 */
	public void rollbackSavepoint() {
		if (savepoints == null)
			savepoints = new JDBCSavepoints(con, global);
		if (rollbackSpPanel == null)
			rollbackSpPanel = new RollbackSavepointsPanel(global, savepoints);
		rollbackSpPanel.show();
	}
	
	/**
	 * Built lazily like the other savepoint panels and shown again on later calls.
	 */
	public void releaseSavepoint() {
		if (savepoints == null)
			savepoints = new JDBCSavepoints(con, global);
		if (releaseSpPanel == null)
			releaseSpPanel = new ReleaseSavepointsPanel(global, savepoints);
		releaseSpPanel.show();

	}

}
