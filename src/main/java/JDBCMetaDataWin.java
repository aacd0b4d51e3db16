/*
 * Builds a window with three menus, MetaData, Tables and Procedures, over a JDBCMetaData
 * controller, and sends each menu label to the matching controller call. The controller writes to
 * the connection's output and code panes and reports back through update(). On GOTRESULTS, this
 * window opens a result-set window over the controller's results, and that window becomes its
 * child.
 */
import java.sql.DatabaseMetaData;
import java.util.Observable;

/**
 * The window of a connection's DatabaseMetaData, with menus over JDBCMetaData. Each call that
 * returns a result set opens it in a result-set window.
 */
public class JDBCMetaDataWin extends JDBCWin {

	private JDBCMetaData metaData = null;

	public JDBCMetaDataWin(String title, DatabaseMetaData dmd, JDBCGlobal global) {
		super(title, global);
		// The controller gets this window as its observer, together with the connection's shared
		// output and code panes, so its reports appear in the connection window.
		metaData = new JDBCMetaData(this, dmd, global.getOutputText(), global.getCodeText(), global);
		addMenu("MetaData", new String[] { "Get MetaData", "Supports Convert...",
			"ResultSet Type...", "-", "Catalogs", "Schemas", "Table Types", "Type Info" });
		addMenu("Tables", new String[] { "Tables...", "Columns...", "Column Privileges...",
			"Table Privileges...", "Best Row ID...", "Version Columns...", "Primary Keys...",
			"Imported Keys...", "Exported Keys...", "Cross Reference...", "Index Info..." });
		addMenu("Procedures", new String[] { "Procedures...", "Procedure Columns..." });
		// Shows the window only after the menus are in place, so pack() sizes it with the menu bar
		// included.
		showWin(title);
	}

	public void cleanup() {
		// The controller is cleaned up before the base class hides the child result windows and
		// this frame.
		metaData.cleanup();
		super.cleanup();
	}

	protected void doMenu(String s) {
		if (s.equals("Get MetaData"))
			metaData.getMetaData();
		else if (s.equals("Supports Convert..."))
			metaData.getSupportsConvert();
		else if (s.equals("ResultSet Type..."))
			metaData.getResultSetType();
		else if (s.equals("Catalogs"))
			metaData.getCatalogs();
		else if (s.equals("Schemas"))
			metaData.getSchemas();
		else if (s.equals("Table Types"))
			metaData.getTableTypes();
		else if (s.equals("Type Info"))
			metaData.getTypeInfo();
		else if (s.equals("Tables..."))
			metaData.getTables();
		else if (s.equals("Columns..."))
			metaData.getColumns();
		else if (s.equals("Column Privileges..."))
			metaData.getColumnPrivileges();
		else if (s.equals("Table Privileges..."))
			metaData.getTablePrivileges();
		else if (s.equals("Best Row ID..."))
			metaData.getBestRowID();
		else if (s.equals("Version Columns..."))
			metaData.getVersionColumns();
		else if (s.equals("Primary Keys..."))
			metaData.getPrimaryKeys();
		else if (s.equals("Imported Keys..."))
			metaData.getImportedKeys();
		else if (s.equals("Exported Keys..."))
			metaData.getExportedKeys();
		else if (s.equals("Cross Reference..."))
			metaData.getCrossReference();
		else if (s.equals("Index Info..."))
			metaData.getIndexInfo();
		else if (s.equals("Procedures..."))
			metaData.getProcedures();
		else if (s.equals("Procedure Columns..."))
			metaData.getProcedureColumns();
	}

	public void update(Observable o, Object arg) {
		// Only GOTRESULTS from this window's own controller opens a window; any other report is
		// ignored.
		if (o == metaData && arg.equals("GOTRESULTS"))
			showResults(metaData.getResults());
	}
}
