/*
 * Builds an interactive browser over a JDBC DatabaseMetaData handle. For each metadata query it
 * creates an input panel on first request and keeps it, then receives the panel's submission
 * through Observer.update and runs the matching static query method. Queries that yield a
 * ResultSet store it in one shared field, which every later query overwrites. They then announce
 * it to observers, chiefly the frame registered in the constructor, with the bare string
 * "GOTRESULTS", and an observer fetches the set with getResults. Scalar checks are formatted as
 * text output instead of a result set: convert support, result-set type capabilities and the full
 * property dump in getMetaData. Each static method first emits an equivalent Java snippet to the
 * code view, then reports success or failure through JDBCGlobal, and takes global and dmd
 * explicitly so it can run without an instance.
 */
import java.awt.Frame;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;

/**
 * Plays two roles. It is an Observable toward the top-level frame, which is told when a result set
 * is ready. It is an Observer of its own panels, whose submissions arrive in update and start a
 * query.
 */
public class JDBCMetaData
extends Observable
implements Observer { 

    /**
     * Handle passed to every static query. If it is null, each dmd call throws
     * NullPointerException, which the static methods catch as an Exception and report as a failure
     * instead of propagating.
     */
    private DatabaseMetaData dmd = null;
    /**
     * Kept as given. The constructor also casts it to Observer, so whatever frame is passed must
     * implement Observer or construction fails with ClassCastException.
     */
    private Frame topLevel = null;
    /**
     * Only getMetaData writes here: it appends its whole formatted report in one call. The other
     * queries send their output through global instead.
     */
    private NFHistoryText outputText = null;
    /**
     * Receives the snippet of Java code that getMetaData builds. The other queries emit their
     * snippets through global.writeCode, not through this field.
     */
    private NFHistoryText codeText = null;
    private JDBCConfig config = null;
    /**
     * Shared helper that every panel and static method receives. It echoes code, reports success,
     * failure and results, and pads labels through sizeField.
     */
    private JDBCGlobal global = null;
    /**
     * Generic catalog/schema/table panels, one per query kind. Each stays null until its menu
     * method first runs, and is then reused so later requests only call show again. update tells
     * senders apart by comparing against these references.
     */
    private MDBasePanel exportedKeys = null;
    private MDBasePanel importedKeys = null;
    private MDBasePanel procedures = null;
    private MDBasePanel tablePrivileges = null;
    private MDBasePanel tables = null;
    private MDBasePanel versionColumns = null;
    private MDBasePanel primaryKeys = null;
    /**
     * Panels with extra inputs beyond catalog/schema/table, such as scope and nullable, unique and
     * approximate, foreign names, or a column pattern. They follow the same create-once,
     * re-show-later rule as the generic panels.
     */
    private BestRowID bestRowID = null; 
    /**
     * One panel serves both Get Columns and Get Column Privileges. Whichever is requested first
     * decides its field labels, and the other request reuses it with only a different title passed
     * to show.
     */
    private ColumnMetaData colMetaData = null;
    private CrossReference crossRef = null;
    private IndexInfo indexInfo = null;
    private ProcedureCols procCols = null;
    /**
     * Last result set produced by any query. Each query assigns it, including null when the query
     * fails. Only a non-null set triggers a GOTRESULTS notification, so after a failure getResults
     * returns null without observers being told.
     */
    private ResultSet results = null;
    private SupportsConvert supportsConvert = null;
    private ResultSetType resultSetType = null;

    /**
     * Titles are passed to show and to the panel constructors. GETCOLPRIV also acts as a key:
     * update compares the shared column panel's argument with it to choose between column
     * privileges and columns.
     */
    private static final String GETBESTROWID =  "Get Best Row ID";
    private static final String GETCOLPRIV = "Get Column Privileges";
    private static final String GETCOLS = "Get Columns";
    private static final String GETCROSSREF = "Get Cross Reference";
    private static final String GETXPORTKEYS = "Get Exported Keys";
    private static final String GETIMPORTKEYS = "Get Imported Keys";
    private static final String GETPRIMARYKEYS = "Get Primary Keys";
    private static final String GETINDEXINFO = "Get Index Info";
    private static final String GETPROCCOLS = "Get Procedure Columns";
    private static final String GETPROCEDURES = "Get Procedures";
    private static final String GETTABLEPRIV = "Get Table Privileges";
    private static final String GETTABLES = "Get Tables";
    private static final String GETVERSCOLS = "Get Version Columns";

    /**
     * Wires the instance to its frame, metadata handle, text areas and helper. No panel is created
     * here; each is built on demand by its menu method.
     */
    public JDBCMetaData(
        Frame topLevel,
        DatabaseMetaData dmd,
        NFHistoryText outputText,
        NFHistoryText codeText,
        JDBCGlobal global
    ) {
        this.topLevel = topLevel;
        this.dmd = dmd;
        this.outputText = outputText;
        this.codeText = codeText;
        // Registering the frame makes it the receiver of every GOTRESULTS notification from this
        // object. Without this line a query would run but nothing would display its result set.
        addObserver((Observer)topLevel);
        this.global = global;
        // Taken from the same global that every static query receives, so it reflects the helper's
        // configuration at construction time.
        config = global.getConfig();
    } 

    public void cleanup() { 
    } 

    /**
    * Act on the observable objects that we have state on.
    * @param o Observable object calling us.
    * @param arg Arguments passed to us.
    */
    public void update(Observable o, Object arg) {
        // Dispatch is by object identity against the cached panels. Each branch passes that panel
        // back to the matching instance method, which reads its inputs and runs the query. A panel
        // not yet created is null and can never match a real sender.
        if (o == bestRowID) {
            getBestRowID(bestRowID);
        } else if (o == supportsConvert) {
            getSupportsConvert(supportsConvert);
        } else if (o == resultSetType) {
            getResultSetType(resultSetType);
        } else if (o == colMetaData) {
            // The shared column panel must notify with a non-null String. Exactly GETCOLPRIV runs
            // the privileges query; any other value, such as "Get Columns", falls through to
            // getColumns.
            String s = (String)arg;
            if (s.equals(GETCOLPRIV)) {
                getColumnPrivileges(colMetaData);
            } else {
                getColumns(colMetaData);
            }
        } else if (o == exportedKeys) {
            getExportedKeys(exportedKeys);
        } else if (o == importedKeys) {
            getImportedKeys(importedKeys);
        } else if (o == procedures) {
            getProcedures(procedures);
        } else if (o == tablePrivileges) {
            getTablePrivileges(tablePrivileges);
        } else if (o == tables) {
            getTables(tables);
        } else if (o == versionColumns) {
            getVersionColumns(versionColumns);
        } else if (o == primaryKeys) {
            getPrimaryKeys(primaryKeys);
        } else if (o == crossRef) {
            getCrossReference(crossRef);
        } else if (o == indexInfo) {
            getIndexInfo(indexInfo);
        } else if (o == procCols) {
            getProcedureColumns(procCols);
        } else if (o.getClass().getName().equals("NFWindowCB") &&
            arg.getClass().getName().equals("NFTransient")) {
            NFTransient t = (NFTransient)arg;
            if (t.getTitle().equals("")) {
                switch (t.getWhich()) {
                case 1:
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Delegates to the static dump with this object's fields. The report goes straight to
     * outputText, the shared results field is left untouched, and no observer is notified.
     */
    public void getMetaData() {
        getMetaData(global, dmd, outputText, codeText);
    } 

    /**
     * First call builds the panel with this object as its listener and shows it. Every later call
     * takes the early return and re-shows the same instance, so at most one best-row panel ever
     * exists.
     */
    public void getBestRowID() { 
        if (bestRowID != null) {
            bestRowID.show(GETBESTROWID);
            return;
        } 
        bestRowID = new BestRowID(global, this, GETBESTROWID, "Catalog", "Schema", "Table");
        bestRowID.show(GETBESTROWID);
    } 

    /**
     * Invoked from update with the cached panel. It collects all five inputs, including the int
     * scope and the nullable flag, before querying, so the query always sees the panel's values as
     * they were at submission.
     */
    public void getBestRowID(BestRowID bestRowID) {
        String catalog = bestRowID.getCatalog();
        String schema = bestRowID.getSchema();
        String table = bestRowID.getTable();
        int scope = bestRowID.getScope();
        boolean nullable = bestRowID.getNullable();
        // A failed query returns null, which still overwrites results. For example, a valid lookup
        // followed by one on a table the driver rejects leaves getResults returning null, and
        // observers are not told.
        results = getBestRowID(global, dmd, catalog, schema, table, scope, nullable);
        if (results != null) {
            // java.util.Observable.notifyObservers does nothing unless the changed flag is set, so
            // setChanged must come first. The clearChanged after it leaves the flag reset before
            // the next query.
            setChanged();
            // The argument is only a signal and carries no data. The observer has to call
            // getResults on this object to obtain the set.
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Same create-once pattern, but show is called without a title because the convert panel takes
     * none.
     */
    public void getSupportsConvert() { 
        if (supportsConvert != null) {
            supportsConvert.show();
            return;
        }
        supportsConvert = new SupportsConvert(global, this);
        supportsConvert.show();
    } 

    /**
     * The static call's boolean is discarded here. The answer reaches the user only through
     * global.doResults inside that method, so no GOTRESULTS is sent and the results field keeps
     * its previous set.
     */
    public void getSupportsConvert(SupportsConvert supportsConvert) {
        int from = supportsConvert.getFromType();
        int to = supportsConvert.getToType();
        getSupportsConvert(global, dmd, from, to);
    } 

    /**
     * Create-once panel for picking a ResultSet type. The capability report it triggers goes to
     * text output, not to the results field.
     */
    public void getResultSetType() { 
        if (resultSetType != null) {
            resultSetType.show();
            return;
        }
        resultSetType = new ResultSetType(global, this);
        resultSetType.show();
    } 

    /**
     * Passes only the chosen int type. The static method prints every capability line for that
     * type, and nothing is stored or announced.
     */
    public void getResultSetType(ResultSetType resultSetType) {
        int type = resultSetType.getType();
        getResultSetType(global, dmd, type);
    } 

    /**
     * Shares colMetaData with getColumns. If Get Columns was opened first, this call re-shows that
     * panel titled "Get Column Privileges", but its labels still read "Schema Pattern:" and "Table
     * Pattern:".
     */
    public void getColumnPrivileges() { 
        if (colMetaData != null) {
            colMetaData.show(GETCOLPRIV);
            return;
        }
        // Labels given at construction are fixed for the panel's life. Opening privileges first
        // therefore shows "Schema:" and "Table:" even when the panel is later shown for Get
        // Columns.
        colMetaData = new ColumnMetaData(global, this, GETCOLPRIV, "Catalog:", "Schema:", "Table:");
        colMetaData.show(GETCOLPRIV);
    } 

    /**
     * Reads four inputs; the column name pattern comes from the panel's extra pattern field.
     * Notifies only when the driver returned a set.
     */
    public void getColumnPrivileges(ColumnMetaData colMetaData) {
        String catalog = colMetaData.getCatalog();
        String schema = colMetaData.getSchema();
        String table = colMetaData.getTable();
        String pattern = colMetaData.getPattern();
        results = getColumnPrivileges(global, dmd, catalog, schema, table, pattern);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Counterpart of getColumnPrivileges on the same shared panel. Only the title passed to show
     * differs between the two entry points.
     */
    public void getColumns() { 
        if (colMetaData != null) {
            colMetaData.show(GETCOLS);
            return;
        }
        colMetaData = new ColumnMetaData(global, this, GETCOLS, "Catalog:", "Schema Pattern:", "Table Pattern:");
        colMetaData.show(GETCOLS);
    } 

    /**
     * Same four inputs as the privileges branch. The difference lies in which DatabaseMetaData
     * method the static call uses, since the JDBC getColumns method treats its schema and table
     * arguments as patterns.
     */
    public void getColumns(ColumnMetaData colMetaData) {
        String catalog = colMetaData.getCatalog();
        String schema = colMetaData.getSchema();
        String table = colMetaData.getTable();
        String pattern = colMetaData.getPattern();
        results = getColumns(global, dmd, catalog, schema, table, pattern);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * The constructor labels only the primary side. The foreign catalog, schema and table inputs
     * belong to the CrossReference panel itself.
     */
    public void getCrossReference() { 
        if (crossRef != null) {
            crossRef.show(GETCROSSREF);
            return;
        }
        crossRef = new CrossReference(global, this, GETCROSSREF, "Primary Catalog:", "Primary Schema:", "Primary Table:");
        crossRef.show(GETCROSSREF);
    } 

    /**
     * Gathers three primary and three foreign identifiers in the order
     * DatabaseMetaData.getCrossReference expects: primary catalog, schema, table, then foreign
     * catalog, schema, table.
     */
    public void getCrossReference(CrossReference crossRef) {
        String catalog = crossRef.getCatalog();
        String schema = crossRef.getSchema();
        String table = crossRef.getTable();
        String fcatalog = crossRef.getForeignCatalog();
        String fschema = crossRef.getForeignSchema();
        String ftable = crossRef.getForeignTable();
        results = getCrossReference(global, dmd, catalog, schema, table, fcatalog, fschema, ftable);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Generic panel reused for exported keys. Its third field holds an exact table name, not a
     * pattern, as the labels show.
     */
    public void getExportedKeys() { 
        if (exportedKeys != null) {
            exportedKeys.show(GETXPORTKEYS);
            return;
        }
        exportedKeys = new MDBasePanel(global, this, GETXPORTKEYS, "Catalog:", "Schema:", "Table:");
        exportedKeys.show(GETXPORTKEYS);
    } 

    /**
     * The parameter is the cached exportedKeys panel handed over by update. Only the three generic
     * fields are read.
     */
    public void getExportedKeys(MDBasePanel basePanel) {
        String catalog = basePanel.getCatalog();
        String schema = basePanel.getSchema();
        String table = basePanel.getTable();
        results = getExportedKeys(global, dmd, catalog, schema, table);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Separate generic panel from exportedKeys, so the two keep their own inputs and update can
     * tell which query to run.
     */
    public void getImportedKeys() { 
        if (importedKeys != null) {
            importedKeys.show(GETIMPORTKEYS);
            return;
        }
        importedKeys = new MDBasePanel(global, this, GETIMPORTKEYS, "Catalog:", "Schema:", "Table:");
        importedKeys.show(GETIMPORTKEYS);
    } 

    /**
     * Mirrors getExportedKeys but asks for keys imported by the given table.
     */
    public void getImportedKeys(MDBasePanel basePanel) {
        String catalog = basePanel.getCatalog();
        String schema = basePanel.getSchema();
        String table = basePanel.getTable();
        results = getImportedKeys(global, dmd, catalog, schema, table);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * IndexInfo extends the generic inputs with two flags read at query time.
     */
    public void getIndexInfo() { 
        if (indexInfo != null) {
            indexInfo.show(GETINDEXINFO);
            return;
        }
        indexInfo = new IndexInfo(global, this, GETINDEXINFO, "Catalog:", "Schema:", "Table:");
        indexInfo.show(GETINDEXINFO);
    } 

    /**
     * unique restricts the listing to unique indexes, and approx lets the driver return
     * approximate statistics, per the JDBC getIndexInfo contract. Both values come straight from
     * the panel.
     */
    public void getIndexInfo(IndexInfo indexInfo) {
        String catalog = indexInfo.getCatalog();
        String schema = indexInfo.getSchema();
        String table = indexInfo.getTable();
        boolean unique = indexInfo.getUnique();
        boolean approx = indexInfo.getApprox();
        results = getIndexInfo(global, dmd, catalog, schema, table, unique, approx);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Generic panel for primary keys, with exact catalog, schema and table labels.
     */
    public void getPrimaryKeys() { 
        if (primaryKeys != null) {
            primaryKeys.show(GETPRIMARYKEYS);
            return;
        }
        primaryKeys = new MDBasePanel(global, this, GETPRIMARYKEYS, "Catalog:", "Schema:", "Table:");
        primaryKeys.show(GETPRIMARYKEYS);
    } 

    /**
     * Three exact identifiers in; the driver's primary-key set out, announced only when non-null.
     */
    public void getPrimaryKeys(MDBasePanel basePanel) {
        String catalog = basePanel.getCatalog();
        String schema = basePanel.getSchema();
        String table = basePanel.getTable();
        results = getPrimaryKeys(global, dmd, catalog, schema, table);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Reuses the generic panel for procedures. Its third field is relabelled "Procedure Name
     * Pattern:", so the value read back through getTable is a procedure pattern.
     */
    public void getProcedures() { 
        if (procedures != null) {
            procedures.show(GETPROCEDURES);
            return;
        }
        procedures = new MDBasePanel(global, this, GETPROCEDURES, "Catalog:", "Schema Pattern:", "Procedure Name Pattern:");
        procedures.show(GETPROCEDURES);
    } 

    public void getProcedures(MDBasePanel getProcs) {
        String catalog = getProcs.getCatalog();
        String schema = getProcs.getSchema();
        // getTable returns whatever the third field holds; here that is the procedure name pattern
        // typed under the relabelled field.
        String procPattern = getProcs.getTable();
        results = getProcedures(global, dmd, catalog, schema, procPattern);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * ProcedureCols adds a column pattern to the generic fields and uses the same procedure labels
     * as getProcedures.
     */
    public void getProcedureColumns() { 
        if (procCols != null) {
            procCols.show(GETPROCCOLS);
            return;
        }
        procCols = new ProcedureCols(global, this, GETPROCCOLS, "Catalog:", "Schema Pattern:", "Procedure Name Pattern:");
        procCols.show(GETPROCCOLS);
    } 

    /**
     * The third field is the procedure pattern and getColPattern supplies the parameter-column
     * pattern. Both are passed to getProcedureColumns in that order.
     */
    public void getProcedureColumns(ProcedureCols procCols) {    
        String catalog = procCols.getCatalog();
        String schema = procCols.getSchema();
        String procPattern = procCols.getTable();
        String colPattern = procCols.getColPattern();
        results = getProcedureColumns(global, dmd, catalog, schema, procPattern, colPattern);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Generic panel whose second and third fields are labelled as patterns for the table
     * privileges lookup.
     */
    public void getTablePrivileges() { 
        if (tablePrivileges != null) {
            tablePrivileges.show(GETTABLEPRIV);
            return;
        }
        tablePrivileges = new MDBasePanel(global, this, GETTABLEPRIV, "Catalog:", "Schema Pattern:", "Table Name Pattern:");
        tablePrivileges.show(GETTABLEPRIV);
    } 

    /**
     * Passes the three panel values unchanged; the pattern meaning comes from
     * DatabaseMetaData.getTablePrivileges.
     */
    public void getTablePrivileges(MDBasePanel basePanel) {
        String catalog = basePanel.getCatalog();
        String schema = basePanel.getSchema();
        String table = basePanel.getTable();
        results = getTablePrivileges(global, dmd, catalog, schema, table);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Generic panel for listing tables with schema and table name patterns.
     */
    public void getTables() { 
        if (tables != null) {
            tables.show(GETTABLES);
            return;
        }
        tables = new MDBasePanel(global, this, GETTABLES, "Catalog:", "Schema Pattern:", "Table Name Pattern:");
        tables.show(GETTABLES);
    } 

    public void getTables(MDBasePanel basePanel) {
        String catalog = basePanel.getCatalog();
        String schema = basePanel.getSchema();
        String table = basePanel.getTable();
        // The null types argument asks for tables of every type, as defined by
        // DatabaseMetaData.getTables. Users cannot narrow the type list from this panel.
        results = getTables(global, dmd, catalog, schema, table, null);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Generic panel with exact identifiers for version columns.
     */
    public void getVersionColumns() { 
        if (versionColumns != null) {
            versionColumns.show(GETVERSCOLS);
            return;
        }
        versionColumns = new MDBasePanel(global, this, GETVERSCOLS, "Catalog:", "Schema:", "Table:");
        versionColumns.show(GETVERSCOLS);
    } 

    /**
     * Same three-field read as the key lookups; the set lists columns the driver reports as
     * updated automatically.
     */
    public void getVersionColumns(MDBasePanel basePanel) {
        String catalog = basePanel.getCatalog();
        String schema = basePanel.getSchema();
        String table = basePanel.getTable();
        results = getVersionColumns(global, dmd, catalog, schema, table);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Needs no input, so there is no panel. The query runs at once and notifies only if the driver
     * returned a set.
     */
    public void getCatalogs() {
        results = getCatalogs(global, dmd);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Like getCatalogs, an immediate no-argument query whose set replaces results.
     */
    public void getSchemas() {
        results = getSchemas(global, dmd);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    } 

    /**
     * Immediate query; on success observers receive GOTRESULTS and can read the table type names
     * from getResults.
     */
    public void getTableTypes() {
        results = getTableTypes(global, dmd);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    }

    /**
     * Immediate query for the driver's supported SQL types, published through the shared results
     * field.
     */
    public void getTypeInfo() {
        results = getTypeInfo(global, dmd);
        if (results != null) {
            setChanged();
            notifyObservers("GOTRESULTS");
            clearChanged();
        }
    }

    /**
     * Returns whatever the most recent query stored, which may be null after a failure or before
     * any query. The caller receives the same ResultSet object held in the field.
     */
    public ResultSet getResults() { 
        return results;
    } 

    /**
     * Static form usable without an instance. It echoes code, runs the lookup, reports the outcome
     * through global, and returns the set or null.
     */
    public static ResultSet getBestRowID(
        JDBCGlobal global, 
        DatabaseMetaData dmd, 
        String catalog, 
        String schema, 
        String table, 
        int scope, 
        boolean nullable
    ) { 
        // The snippet is emitted before the query runs, so the code view gains it even when the
        // call fails. Its identifiers are literal names and never the values the user entered.
        global.writeCode(" // META DATA - GET BEST ROW ID \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getBestRowIdentifer(catalog, schema, table,\n"+
            "                                   scope, nullable);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        // Stays null unless the driver call returns normally. That null is what tells the instance
        // methods to skip notification.
        ResultSet results = null;
        // The outer try catches Throwable. An exception thrown by doFailure or doGeneralFailure
        // itself, or an Error from the driver such as AbstractMethodError, is reported through
        // doOutput, and the method still returns the null set above.
        try {
            try {
                results = dmd.getBestRowIdentifier(catalog, schema, table, scope, nullable);
                // Reached only when the driver call did not throw, so doSuccess is never reported
                // for a failed lookup.
                global.doSuccess("getBestRowIdentifier()");
            } catch (SQLException e){ 
                // SQLException gets its own handler so the failure report can use driver detail.
                // Other Exceptions go to the general handler below.
                global.doFailure("getBestRowIdentifier()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getBestRowIdentifier()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getBestRowIdentifier(): "+e+"\n");
        }
        return results;
    } 


    /**
     * Returns the driver's answer for converting between two java.sql.Types codes and also reports
     * it as a result line.
     */
    public static boolean getSupportsConvert(
        JDBCGlobal global,
        DatabaseMetaData dmd, 
        int from, 
        int to  
    ) { 
        global.writeCode(" // META DATA - Supports Convert \n"+
            "boolean b;\n"+
            "try {\n"+
            "    b = dmd.supportsConvert(from, to);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        // Stays false when any failure occurs, so the return value alone cannot distinguish "not
        // supported" from "could not ask". The output text shows which case happened.
        boolean b = false;
        try {
            try {
                b = dmd.supportsConvert(from, to);
                // Reports the value as "true" or "false" text under the method name. This is the
                // only place the answer is shown.
                global.doResults("supportsConvert()", String.valueOf(b));
            } catch (SQLException e){ 
                global.doFailure("supportsConvert()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("supportsConvert()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get supportsConvert(): "+e+"\n");
        }
        return b;
    } 
    
    /**
     * Checks every result-set capability for one ResultSet type and writes them as a single padded
     * text report. Nothing is returned.
     */
    public static void getResultSetType(
        JDBCGlobal global,
        DatabaseMetaData dmd, 
        int type 
    ) { 
        // Collects every line, success or failure, so the report reaches the output with one
        // doOutput call at the end.
        StringBuffer buf = new StringBuffer();

        global.writeCode(" // META DATA - Supports Convert \n"+
            "boolean b;\n"+
            "try {\n"+
            "    b = dmd.supportsResultSetType(type);\n"+
            "    b = dmd.supportsResultSetConcurrency(type, ResultSet.CONCUR_READ_ONLY);\n"+
            "    b = dmd.supportsResultSetConcurrency(type, ResultSet.CONCUR_UPDATABLE);\n"+
            "    b = dmd.ownUpdatesAreVisible(type);\n"+
            "    b = dmd.ownDeletesAreVisible(type);\n"+
            "    b = dmd.ownInsertsAreVisible(type);\n"+
            "    b = dmd.othersUpdatesAreVisible(type);\n"+
            "    b = dmd.othersDeletesAreVisible(type);\n"+
            "    b = dmd.othersInsertsAreVisible(type);\n"+
            "    b = dmd.updatesAreDetected(type);\n"+
            "    b = dmd.deletesAreDetected(type);\n"+
            "    b = dmd.insertsAreDetected(type);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        // Reused for each check; every block assigns it before appending, so no stale value is
        // printed.
        boolean bval;
        // Width handed to global.sizeField for every label, with a space as fill, so the values
        // line up in a column.
        int lw = 30;
        String label;
        try {
            // Each capability sits in its own try. A driver that fails one call still has all the
            // following checks attempted and reported.
            bval = dmd.supportsResultSetType(type);
            label = global.sizeField("supportsResultSetType("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsResultSetType: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsResultSetType: "+nsme+"\n");
        }

        try {
            // Concurrency is checked twice for the same type, read-only then updatable, giving two
            // separate lines in the report.
            bval = dmd.supportsResultSetConcurrency(type, ResultSet.CONCUR_READ_ONLY);
            label = global.sizeField("supportsResultSetConcurrency("+
                JDBCConnection.RsTypeToString(type)+ ", ResultSet.CONCUR_READ_ONLY):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsResultSetConcurrency: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsResultSetConcurrency: "+nsme+"\n");
        }

        try {
            // Second concurrency line: whether this type can be combined with
            // ResultSet.CONCUR_UPDATABLE.
            bval = dmd.supportsResultSetConcurrency(type, ResultSet.CONCUR_UPDATABLE);
            label = global.sizeField("supportsResultSetConcurrency("+
                JDBCConnection.RsTypeToString(type)+", ResultSet.CONCUR_UPDATABLE):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsResultSetConcurrency: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsResultSetConcurrency: "+nsme+"\n");
        }

        try {
            // The next three checks ask whether a result set of this type sees its own updates,
            // deletes and inserts.
            bval = dmd.ownUpdatesAreVisible(type);
            label = global.sizeField("ownUpdatesAreVisible("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get ownUpdatesAreVisible: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get ownUpdatesAreVisible: "+nsme+"\n");
        }

        try {
            bval = dmd.ownDeletesAreVisible(type);
            label = global.sizeField("ownDeletesAreVisible("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get ownDeletesAreVisible: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get ownUpdatesAreVisible: "+nsme+"\n");
        }

        try {
            bval = dmd.ownInsertsAreVisible(type);
            label = global.sizeField("ownInsertsAreVisible("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get ownInsertsAreVisible: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get ownUpdatesAreVisible: "+nsme+"\n");
        }

        try {
            // The next three ask the same about changes made by others while the result set is
            // open.
            bval = dmd.othersUpdatesAreVisible(type);
            label = global.sizeField("othersUpdatesAreVisible("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get othersUpdatesAreVisible: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get othersUpdatesAreVisible: "+nsme+"\n");
        }

        try {
            bval = dmd.othersDeletesAreVisible(type);
            label = global.sizeField("othersDeletesAreVisible("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get othersDeletesAreVisible: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get othersDeletesAreVisible: "+nsme+"\n");
        }

        try {
            bval = dmd.othersInsertsAreVisible(type);
            label = global.sizeField("othersInsertsAreVisible("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get othersInsertsAreVisible: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get othersInsertsAreVisible: "+nsme+"\n");
        }

        try {
            // The last three ask whether a changed row is detectable through the corresponding
            // ResultSet rowUpdated, rowDeleted or rowInserted call.
            bval = dmd.updatesAreDetected(type);
            label = global.sizeField("updatesAreDetected("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get updatesAreDetected: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get updatesAreDetected: "+nsme+"\n");
        }

        try {
            bval = dmd.deletesAreDetected(type);
            label = global.sizeField("deletesAreDetected("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get deletesAreDetected: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get deletesAreDetected: "+nsme+"\n");
        }

        try {
            bval = dmd.insertsAreDetected(type);
            label = global.sizeField("insertsAreDetected("+
                JDBCConnection.RsTypeToString(type)+"):", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get insertsAreDetected: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get insertsAreDetected: "+nsme+"\n");
        }
        // Single write of the whole report, failure lines included.
        global.doOutput(buf.toString());
    } 

    /**
     * No-argument query. The snippet, success or failure report and null-on-failure return follow
     * the same pattern as the other set-returning methods.
     */
    public static ResultSet getCatalogs(JDBCGlobal global, DatabaseMetaData dmd) { 
        global.writeCode(" // META DATA - GET CATALOGS \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getCatalogs();\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                // The returned set is handed back unread, and the instance caller stores it for
                // observers.
                results = dmd.getCatalogs();
                global.doSuccess("getCatalogs()");
            } catch (SQLException e){ 
                global.doFailure("getCatalogs()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getCatalogs()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getCatalogs(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Same shape as getCatalogs, for the schema list.
     */
    public static ResultSet getSchemas(JDBCGlobal global, DatabaseMetaData dmd) { 
        global.writeCode(" // META DATA - GET SCHEMAS \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getSchemas();\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getSchemas();
                global.doSuccess("getSchemas()");
            } catch (SQLException e){ 
                global.doFailure("getSchemas()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getSchemas()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getSchemas(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Same shape as getCatalogs, for the table types the driver knows.
     */
    public static ResultSet getTableTypes(JDBCGlobal global, DatabaseMetaData dmd) { 
        global.writeCode(" // META DATA - GET TABLE TYPES \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getTableTypes();\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getTableTypes();
                global.doSuccess("getTableTypes()");
            } catch (SQLException e){ 
                global.doFailure("getTableTypes()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getTableTypes()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getTableTypes(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Same shape as getCatalogs, for type information.
     */
    public static ResultSet getTypeInfo(JDBCGlobal global, DatabaseMetaData dmd) { 
        global.writeCode(" // META DATA - GET TYPE INFO \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getTypeInfo();\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getTypeInfo();
                global.doSuccess("getTypeInfo()");
            } catch (SQLException e){ 
                global.doFailure("getTypeInfo()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getTypeInfo()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getTypeInfo(): "+e+"\n");
        }
        return results;
    } 

    /**
     * The snippet names the fourth argument "pattern", while the real call passes namePattern. The
     * code view shows names, not values.
     */
    public static ResultSet getColumnPrivileges(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table, String namePattern) { 
        global.writeCode(" // META DATA - GET COLUMN PRIVILEGES \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getColumnPrivileges(catalog, schema, table, pattern);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                // Privileges are listed for columns of one table that match namePattern.
                results = dmd.getColumnPrivileges(catalog, schema, table, namePattern);
                global.doSuccess("getColumnPrivileges()");
            } catch (SQLException e){ 
                global.doFailure("getColumnPrivileges()", e);
            } catch (Exception ex) {
                global.doGeneralFailure("getColumnPrivileges()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getColumnPrivileges(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Catalog is exact; the schema, table and column arguments are patterns in the JDBC getColumns
     * contract.
     */
    public static ResultSet getColumns(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table, String namePattern) { 
        global.writeCode(" // META DATA - GET COLUMNS \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getColumns(catalog, schema, table, pattern);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getColumns(catalog, schema, table, namePattern);
                global.doSuccess("getColumns()");
            } catch (SQLException e){ 
                global.doFailure("getColumns()", e);
            } catch (Exception ex) {
                global.doGeneralFailure("getColumns()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getColumns(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Takes the primary-side identifiers first and the foreign-side identifiers second, matching
     * the argument order of DatabaseMetaData.getCrossReference.
     */
    public static ResultSet getCrossReference(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table, String fcatalog, String fschema, String ftable) { 
        global.writeCode(" // META DATA - GET CROSS REFERENCE \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getCrossReference(catalog, schema, table,\n"+
            "                                   fcatalog, fschema, ftable);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getCrossReference(catalog, schema, table, 
                    fcatalog, fschema, ftable);
                global.doSuccess("getCrossReference()");
            } catch (SQLException e){ 
                global.doFailure("getCrossReference()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getCrossReference()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getCrossReference(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Exact catalog, schema and table. The result describes foreign keys in other tables that
     * refer to this table's primary key.
     */
    public static ResultSet getExportedKeys(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table) { 
        global.writeCode(" // META DATA - GET EXPORTED KEYS \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getExportedKeys(catalog, schema, table);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getExportedKeys(catalog, schema, table);
                global.doSuccess("getExportedKeys()");
            } catch (SQLException e){ 
                global.doFailure("getExportedKeys()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getExportedKeys()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getExportedKeys(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Exact identifiers. The result describes the primary keys this table's foreign keys refer to.
     */
    public static ResultSet getImportedKeys(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table) { 
        global.writeCode(" // META DATA - GET IMPORTED KEYS \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getImportedKeys(catalog, schema, table);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getImportedKeys(catalog, schema, table);
                global.doSuccess("getImportedKeys()");
            } catch (SQLException e){ 
                global.doFailure("getImportedKeys()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getImportedKeys()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getImportedKeys(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Both booleans are forwarded unchanged to DatabaseMetaData.getIndexInfo.
     */
    public static ResultSet getIndexInfo(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table, boolean unique, boolean approx) { 
        global.writeCode(" // META DATA - GET INDEX INFO \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getIndexInfo(catalog, schema, table, unique, approx);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getIndexInfo(catalog, schema, table, unique, approx);
                global.doSuccess("getIndexInfo()");
            } catch (SQLException e){ 
                global.doFailure("getIndexInfo()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getIndexInfo()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getIndexInfo(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Three exact identifiers; the returned set lists the table's primary key columns.
     */
    public static ResultSet getPrimaryKeys(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table) { 
        global.writeCode(" // META DATA - GET PRIMARY KEYS \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getPrimaryKeys(catalog, schema, table);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getPrimaryKeys(catalog, schema, table);
                global.doSuccess("getPrimaryKeys()");
            } catch (SQLException e){ 
                global.doFailure("getPrimaryKeys()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getPrimaryKeys()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getPrimaryKeys(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Schema and procedure arguments are patterns; the catalog is exact.
     */
    public static ResultSet getProcedures(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schemaPattern, String procedurePattern) { 
        global.writeCode(" // META DATA - GET PROCEDURES \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getProcedures(catalog, schemaPattern, procedurePattern);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getProcedures(catalog, schemaPattern, procedurePattern);
                global.doSuccess("getProcedures()");
            } catch (SQLException e){ 
                global.doFailure("getProcedures()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getProcedures()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getProcedures(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Adds a column pattern to the procedure lookup so that only matching parameter and result
     * columns are listed.
     */
    public static ResultSet getProcedureColumns(JDBCGlobal global, DatabaseMetaData dmd, 
        String catalog, String schemaPattern, String procedurePattern, String colPattern) { 
        global.writeCode(" // META DATA - GET PROCEDURES \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getProcedureColumns(catalog, schemaPattern, \n"+
            "                        procedurePattern, colPattern);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getProcedureColumns(catalog, schemaPattern, 
                    procedurePattern, colPattern);
                global.doSuccess("getProcedureColumns()");
            } catch (SQLException e){ 
                global.doFailure("getProcedureColumns()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getProcedureColumns()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getProcedureColumns(): "+e+"\n");
        }
        return results;
    } 

    /**
     * The snippet writes schemaPattern and tableNamePattern, while the call passes schema and
     * table. Both refer to the same values.
     */
    public static ResultSet getTablePrivileges(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table) { 
        global.writeCode(" // META DATA - GET TABLE PRIVILEGES \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getTablePrivileges(catalog, schemaPattern, tableNamePattern);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getTablePrivileges(catalog, schema, table);
                global.doSuccess("getTablePrivileges()");
            } catch (SQLException e){ 
                global.doFailure("getTablePrivileges()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getTablePrivileges()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getTablePrivileges(): "+e+"\n");
        }
        return results;
    } 

    /**
     * types is forwarded as given, so a non-null array narrows the listing. The instance caller
     * always passes null.
     */
    public static ResultSet getTables(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table, String[] types) { 
        global.writeCode(" // META DATA - GET TABLES \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getTables(catalog, schema, table, types);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getTables(catalog, schema, table, types);
                global.doSuccess("getTables()");
            } catch (SQLException e){ 
                global.doFailure("getTables()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getTables()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getTables(): "+e+"\n");
        } 
        return results;
    } 

    /**
     * Exact identifiers; the lookup follows the same null-on-failure rule as the other
     * set-returning methods.
     */
    public static ResultSet getVersionColumns(JDBCGlobal global, DatabaseMetaData dmd, String catalog, String schema, String table) { 
        global.writeCode(" // META DATA - GET VERSION COLUMNS \n"+
            "ResultSet results;\n"+
            "try {\n"+
            "    results = dmd.getVersionColumns(catalog, schema, table);\n"+
            "} catch (SQLException e){\n"+
            "    System.out.println(e);\n"+
            "}\n\n");

        ResultSet results = null;
        try {
            try {
                results = dmd.getVersionColumns(catalog, schema, table);
                global.doSuccess("getVersionColumns()");
            } catch (SQLException e){ 
                global.doFailure("getVersionColumns()",e);
            } catch (Exception ex) {
                global.doGeneralFailure("getVersionColumns()", ex);
            }
        } catch (Throwable e) {
            global.doOutput("Can't Get getVersionColumns(): "+e+"\n");
        }
        return results;
    } 

    /**
     * Dumps a long list of scalar DatabaseMetaData properties as one padded text report into
     * outputText, and appends the matching Java snippet to codeText first.
     */
    public static void getMetaData(
        JDBCGlobal global,
        DatabaseMetaData dmd, 
        NFHistoryText outputText,
        NFHistoryText codeText 
    ) {
        // Holds every report line until the end, so outputText receives the whole dump in one
        // append.
        StringBuffer buf = new StringBuffer();

        // Writes straight to codeText instead of through global.writeCode, so the snippet appears
        // whether or not any call below succeeds.
        codeText.appendText("// GET DATABASE META DATA \n"+
            "int ival; \n"+
            "String sval; \n"+
            "boolean bval; \n"+
            " \n"+
            "try { \n"+
            "    bval = dmd.allProceduresAreCallable(); \n"+
            "    bval = dmd.allTablesAreSelectable(); \n"+
            "    bval = dmd.dataDefinitionCausesTransactionCommit(); \n"+
            "    bval = dmd.doesMaxRowSizeIncludeBlobs(); \n"+
            "    sval = dmd.getCatalogSeparator(); \n"+
            "    sval = dmd.getCatalogTerm(); \n"+
            "    sval = dmd.getDatabaseMajorVersion(); \n"+
            "    sval = dmd.getDatabaseMinorVersion(); \n"+
            "    sval = dmd.getDatabaseProductName(); \n"+
            "    sval = dmd.getDatabaseProductVersion(); \n"+
            "    ival = dmd.getDefaultTransactionIsolation(); \n"+
            "    ival = dmd.getDriverMajorVersion(); \n"+
            "    ival = dmd.getDriverMinorVersion(); \n"+
            "    sval = dmd.getDriverName(); \n"+
            "    sval = dmd.getDriverVersion(); \n"+
            "    sval = dmd.getExtraNameCharacters(); \n"+
            "    sval = dmd.getIdentifierQuoteString(); \n"+
            "    ival = dmd.getMaxBinaryLiteralLength(); \n"+
            "    ival = dmd.getMaxCatalogNameLength(); \n"+
            "    ival = dmd.getMaxCharLiteralLength(); \n"+
            "    ival = dmd.getMaxColumnNameLength(); \n"+
            "    ival = dmd.getMaxColumnsInGroupBy(); \n"+
            "    ival = dmd.getMaxColumnsInIndex(); \n"+
            "    ival = dmd.getMaxColumnsInOrderBy(); \n"+
            "    ival = dmd.getMaxColumnsInSelect(); \n"+
            "    ival = dmd.getMaxColumnsInTable(); \n"+
            "    ival = dmd.getMaxConnections(); \n"+
            "    ival = dmd.getMaxCursorNameLength(); \n"+
            "    ival = dmd.getMaxIndexLength(); \n"+
            "    ival = dmd.getMaxProcedureNameLength(); \n"+
            "    ival = dmd.getMaxRowSize(); \n"+
            "    ival = dmd.getMaxSchemaNameLength(); \n"+
            "    ival = dmd.getMaxStatementLength(); \n"+
            "    ival = dmd.getMaxStatements(); \n"+
            "    ival = dmd.getMaxTableNameLength(); \n"+
            "    ival = dmd.getMaxTablesInSelect(); \n"+
            "    ival = dmd.getMaxUserNameLength(); \n"+
            "    sval = dmd.getNumericFunctions(); \n"+
            "    sval = dmd.getProcedureTerm(); \n"+
            "    ival = dmd.getResultSetHoldability(); \n"+
            "    sval = dmd.getSQLKeywords(); \n"+
            "    ival = dmd.getSQLStateType(); \n"+
            "    sval = dmd.getSchemaTerm(); \n"+
            "    sval = dmd.getSearchStringEscape(); \n"+
            "    sval = dmd.getStringFunctions(); \n"+
            "    sval = dmd.getSystemFunctions(); \n"+
            "    sval = dmd.getTimeDateFunctions(); \n"+
            "    sval = dmd.getURL(); \n"+
            "    sval = dmd.getUserName(); \n"+
            "    bval = dmd.isCatalogAtStart(); \n"+
            "    bval = dmd.isReadOnly(); \n"+
            "    bval = dmd.locatorsUpdateCopy(); \n"+
            "    bval = dmd.nullPlusNonNullIsNull(); \n"+
            "    bval = dmd.nullsAreSortedAtEnd(); \n"+
            "    bval = dmd.nullsAreSortedAtStart(); \n"+
            "    bval = dmd.nullsAreSortedHigh(); \n"+
            "    bval = dmd.nullsAreSortedLow(); \n"+
            "    bval = dmd.storesLowerCaseIdentifiers(); \n"+
            "    bval = dmd.storesLowerCaseQuotedIdentifiers(); \n"+
            "    bval = dmd.storesMixedCaseIdentifiers(); \n"+
            "    bval = dmd.storesMixedCaseQuotedIdentifiers(); \n"+
            "    bval = dmd.storesUpperCaseIdentifiers(); \n"+
            "    bval = dmd.storesUpperCaseQuotedIdentifiers(); \n"+
            "    bval = dmd.supportsANSI92EntryLevelSQL(); \n"+
            "    bval = dmd.supportsANSI92FullSQL(); \n"+
            "    bval = dmd.supportsANSI92IntermediateSQL(); \n"+
            "    bval = dmd.supportsAlterTableWithAddColumn(); \n"+
            "    bval = dmd.supportsAlterTableWithDropColumn(); \n"+
            "    bval = dmd.supportsCatalogsInDataManipulation(); \n"+
            "    bval = dmd.supportsCatalogsInIndexDefinitions(); \n"+
            "    bval = dmd.supportsCatalogsInPrivilegeDefinitions(); \n"+
            "    bval = dmd.supportsCatalogsInProcedureCalls(); \n"+
            "    bval = dmd.supportsCatalogsInTableDefinitions(); \n"+
            "    bval = dmd.supportsColumnAliasing(); \n"+
            "    bval = dmd.supportsConvert(); \n"+
            "    bval = dmd.supportsCoreSQLGrammar(); \n"+
            "    bval = dmd.supportsCorrelatedSubqueries(); \n"+
            "    bval = dmd.supportsDataDefinitionAndDataManipulationTransactions(); \n"+
            "    bval = dmd.supportsDataManipulationTransactionsOnly(); \n"+
            "    bval = dmd.supportsDifferentTableCorrelationNames(); \n"+
            "    bval = dmd.supportsExpressionsInOrderBy(); \n"+
            "    bval = dmd.supportsExtendedSQLGrammar(); \n"+
            "    bval = dmd.supportsFullOuterJoins(); \n"+
            "    bval = dmd.supportsGetGeneratedKeys(); \n"+
            "    bval = dmd.supportsGroupBy(); \n"+
            "    bval = dmd.supportsGroupByBeyondSelect(); \n"+
            "    bval = dmd.supportsGroupByUnrelated(); \n"+
            "    bval = dmd.supportsIntegrityEnhancementFacility(); \n"+
            "    bval = dmd.supportsLikeEscapeClause(); \n"+
            "    bval = dmd.supportsLimitedOuterJoins(); \n"+
            "    bval = dmd.supportsMinimumSQLGrammar(); \n"+
            "    bval = dmd.supportsMixedCaseIdentifiers(); \n"+
            "    bval = dmd.supportsMixedCaseQuotedIdentifiers(); \n"+
            "    bval = dmd.supportsMultipleOpenResults(); \n"+
            "    bval = dmd.supportsMultipleResultSets(); \n"+
            "    bval = dmd.supportsMultipleTransactions(); \n"+
            "    bval = dmd.supportsNamedParameters(); \n"+
            "    bval = dmd.supportsNonNullableColumns(); \n"+
            "    bval = dmd.supportsOpenCursorsAcrossCommit(); \n"+
            "    bval = dmd.supportsOpenCursorsAcrossRollback(); \n"+
            "    bval = dmd.supportsOpenStatementsAcrossCommit(); \n"+
            "    bval = dmd.supportsOpenStatementsAcrossRollback(); \n"+
            "    bval = dmd.supportsOrderByUnrelated(); \n"+
            "    bval = dmd.supportsOuterJoins(); \n"+
            "    bval = dmd.supportsPositionedDelete(); \n"+
            "    bval = dmd.supportsPositionedUpdate(); \n"+
            "    bval = dmd.supportsResultSetHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT); \n"+
            "    bval = dmd.supportsResultSetHoldability(ResultSet.CLOSE_CURSORS_AT_COMMIT); \n"+
            "    bval = dmd.supportsSavepoints(); \n"+
            "    bval = dmd.supportsSchemasInDataManipulation(); \n"+
            "    bval = dmd.supportsSchemasInIndexDefinitions(); \n"+
            "    bval = dmd.supportsSchemasInPrivilegeDefinitions(); \n"+
            "    bval = dmd.supportsSchemasInProcedureCalls(); \n"+
            "    bval = dmd.supportsSchemasInTableDefinitions(); \n"+
            "    bval = dmd.supportsSelectForUpdate(); \n"+
            "    bval = dmd.supportsStoredProcedures(); \n"+
            "    bval = dmd.supportsSubqueriesInComparisons(); \n"+
            "    bval = dmd.supportsSubqueriesInExists(); \n"+
            "    bval = dmd.supportsSubqueriesInIns(); \n"+
            "    bval = dmd.supportsSubqueriesInQuantifieds(); \n"+
            "    bval = dmd.supportsTableCorrelationNames(); \n"+
            "    bval = dmd.supportsTransactions(); \n"+
            "    bval = dmd.supportsUnion(); \n"+
            "    bval = dmd.supportsUnionAll(); \n"+
            "    bval = dmd.usesLocalFilePerTable(); \n"+
            "    bval = dmd.usesLocalFiles(); \n"+
            "    // JDBC 2.0 \n"+
            "    bval = dmd.supportsBatchUpdates(); \n"+
            "} catch (Exception e){ \n"+
            "    System.out.println(\"Get Database Meta Data Failed \"+e); \n"+
            "} \n");

        // boolean supportsBatchUpdates(),
        // 
        // JDBC 3.0 Changes
        // boolean supportsGetGeneratedKeys()
        // boolean supportsMultipleOpenResults()
        // boolean supportsNamedParameters()
        // boolean supportsResultSetHoldability(int holdability)
        // boolean supportsSavepoints()
        // boolean locatorsUpdateCopy()
        // int getResultSetHoldability()
        // int getSQLStateType()
        // 
        // int HOLD_CURSORS_OVER_COMMIT - 1
        // int CLOSE_CURSORS_AT_COMMIT - 2
        // int sqlStateXOpen - 1
        // int sqlStateSQL99 - 2 

        boolean bval;
        // Same column width as getResultSetType, passed to sizeField for every label.
        int lw = 30;
        String label;
        // Pattern for every property below: the call and formatting sit in their own try, and a
        // failure appends a "Can't Get" line instead of stopping the dump.
        try {
            bval = dmd.allProceduresAreCallable();
            label = global.sizeField("All Procedures Are Callable:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get allProceduresAreCallable: "+e+"\n");
        }

        try {
            bval = dmd.allTablesAreSelectable();
            label = global.sizeField("All Tables Are Selectable:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get allTablesAreSelectable: "+e+"\n");
        }

        try {
            bval = dmd.dataDefinitionCausesTransactionCommit();
            label = global.sizeField("Data Definition Causes Transaction Commit:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get dataDefinitionCausesTransactionCommit: "+e+"\n");
        }

        try {
            bval = dmd.doesMaxRowSizeIncludeBlobs();
            label = global.sizeField("Does Max Row Size Include Blobs:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get doesMaxRowSizeIncludeBlobs: "+e+"\n");
        }

        // Declared here and reused by every String-valued property below. A null return from the
        // driver prints as "null".
        String sval;
        try {
            sval = dmd.getCatalogSeparator();
            label = global.sizeField("Catalog Separator:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getCatalogSeparator: "+e+"\n");
        }

        try {
            sval = dmd.getCatalogTerm();
            label = global.sizeField("Catalog Term:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getCatalogTerm: "+e+"\n");
        }

        // The marker is appended to the report text itself, so the output shows it just before the
        // property it precedes.
        buf.append("// JDBC 3.0 \n");
        int ival;
        try {
            ival = dmd.getDatabaseMajorVersion();
            label = global.sizeField("Database Major Version:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDatabaseMajorVersion: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get getDatabaseMajorVersion: "+nsme+"\n");
        }

        buf.append("// JDBC 3.0 \n");
        try {
            ival = dmd.getDatabaseMinorVersion();
            label = global.sizeField("Database Minor Version:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDatabaseMinorVersion: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get getDatabaseMinorVersion: "+nsme+"\n");
        }

        try {
            sval = dmd.getDatabaseProductName();
            label = global.sizeField("Database Product Name:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDatabaseProductName: "+e+"\n");
        }

        try {
            sval = dmd.getDatabaseProductVersion();
            label = global.sizeField("Database Product Version:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDatabaseProductVersion: "+e+"\n");
        }

        try {
            // Printed as the raw int. For example, a driver defaulting to
            // Connection.TRANSACTION_READ_COMMITTED shows 2.
            ival = dmd.getDefaultTransactionIsolation();
            label = global.sizeField("Default Transaction Isolation:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDefaultTransactionIsolation: "+e+"\n");
        }

        try {
            ival = dmd.getDriverMajorVersion();
            label = global.sizeField("Driver Major Version:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDriverMajorVersion: "+e+"\n");
        }

        try {
            ival = dmd.getDriverMinorVersion();
            label = global.sizeField("Driver Minor Version:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDriverMinorVersion: "+e+"\n");
        }

        try {
            sval = dmd.getDriverName();
            label = global.sizeField("Driver Name:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDriverName: "+e+"\n");
        }

        try {
            sval = dmd.getDriverVersion();
            label = global.sizeField("Driver Version:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getDriverVersion: "+e+"\n");
        }

        try {
            sval = dmd.getExtraNameCharacters();
            label = global.sizeField("Extra Name Characters:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getExtraNameCharacters: "+e+"\n");
        }

        try {
            sval = dmd.getIdentifierQuoteString();
            label = global.sizeField("Identifier Quote String:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getIdentifierQuoteString: "+e+"\n");
        }

        // The run of getMax properties prints raw ints. Per the JDBC contract, 0 means no limit or
        // an unknown limit.
        try {
            ival = dmd.getMaxBinaryLiteralLength();
            label = global.sizeField("Max Binary Literal Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxBinaryLiteralLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxCatalogNameLength();
            label = global.sizeField("Max Catalog Name Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getCatalogNameLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxCharLiteralLength();
            label = global.sizeField("Max Char Literal Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxCharLiteralLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxColumnNameLength();
            label = global.sizeField("Max Column Name Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxColumnNameLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxColumnsInGroupBy();
            label = global.sizeField("Max Columns In Group By:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxColumnsInGroupBy: "+e+"\n");
        }

        try {
            ival = dmd.getMaxColumnsInIndex();
            label = global.sizeField("Max Columns In Index:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxColumnsInIndex: "+e+"\n");
        }

        try {
            ival = dmd.getMaxColumnsInOrderBy();
            label = global.sizeField("Max Columns In Order By:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxColumnsInOrderBy: "+e+"\n");
        }

        try {
            ival = dmd.getMaxColumnsInSelect();
            label = global.sizeField("Max Columns In Select:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxColumnsInSelect: "+e+"\n");
        }

        try {
            ival = dmd.getMaxColumnsInTable();
            label = global.sizeField("Max Columns In Table:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxColumnsInTable: "+e+"\n");
        }

        try {
            ival = dmd.getMaxConnections();
            label = global.sizeField("Max Connections:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxConnections: "+e+"\n");
        }

        try {
            ival = dmd.getMaxCursorNameLength();
            label = global.sizeField("Max Cursor Name Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxCursorNameLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxIndexLength();
            label = global.sizeField("Max Index Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxIndexLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxProcedureNameLength();
            label = global.sizeField("Max Procedure Name Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxProcedureNameLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxRowSize();
            label = global.sizeField("Max Row Size:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxRowSize: "+e+"\n");
        }

        try {
            ival = dmd.getMaxSchemaNameLength();
            label = global.sizeField("Max Schema Name Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxSchemaNameLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxStatementLength();
            label = global.sizeField("Max Statement Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxStatementLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxStatements();
            label = global.sizeField("Max Statements:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxStatements: "+e+"\n");
        }

        try {
            ival = dmd.getMaxTableNameLength();
            label = global.sizeField("Max Table Name Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxTableNameLength: "+e+"\n");
        }

        try {
            ival = dmd.getMaxTablesInSelect();
            label = global.sizeField("Max Tables In Select:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxTablesInSelect: "+e+"\n");
        }

        try {
            ival = dmd.getMaxUserNameLength();
            label = global.sizeField("Max User Name Length:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getMaxUserNameLength: "+e+"\n");
        }

        try {
            // The function-list properties print the driver's comma-separated name string
            // unchanged.
            sval = dmd.getNumericFunctions();
            label = global.sizeField("Numeric Functions:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getNumericFunctions: "+e+"\n");
        }

        try {
            sval = dmd.getProcedureTerm();
            label = global.sizeField("Procedure Term:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getProcedureTerm: "+e+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            // Printed as the raw holdability int, matching the ResultSet constants noted above.
            ival = dmd.getResultSetHoldability();
            label = global.sizeField("ResultSet Holdability:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getResultSetHoldability: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get getResultSetHoldability: "+nsme+"\n");
        }

        try {
            sval = dmd.getSQLKeywords();
            label = global.sizeField("SQL Keywords:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getSQLKeywords: "+e+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            // Also printed as a raw int, matching the SQL state constants noted above.
            ival = dmd.getSQLStateType();
            label = global.sizeField("SQL State Type:", ' ', false, lw);
            buf.append(label+" "+ival+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getSQLStateType: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get getSQLStateType: "+nsme+"\n");
        }

        try {
            sval = dmd.getSchemaTerm();
            label = global.sizeField("Schema Term:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getSchemaTerm: "+e+"\n");
        }

        try {
            sval = dmd.getSearchStringEscape();
            label = global.sizeField("Search String Escape:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getSearchStringEscape: "+e+"\n");
        }

        try {
            sval = dmd.getStringFunctions();
            label = global.sizeField("String Functions:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getStringFunctions: "+e+"\n");
        }

        try {
            sval = dmd.getSystemFunctions();
            label = global.sizeField("System Functions:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getSystemFunctions: "+e+"\n");
        }

        try {
            sval = dmd.getTimeDateFunctions();
            label = global.sizeField("Time Date Functions:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getTimeDateFunctions: "+e+"\n");
        }

        try {
            // The connection URL and user name are copied verbatim into the report text.
            sval = dmd.getURL();
            label = global.sizeField("URL:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getURL: "+e+"\n");
        }

        try {
            sval = dmd.getUserName();
            label = global.sizeField("User Name:", ' ', false, lw);
            buf.append(label+" "+sval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get getUserName: "+e+"\n");
        }

        // Blocks from here to the holdability checks catch only Exception. If one of them raises
        // an Error, the method exits and nothing collected in buf reaches outputText.
        try {
            bval = dmd.isCatalogAtStart();
            label = global.sizeField("Catalog At Start:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get isCatalogAtStart: "+e+"\n");
        }

        try {
            bval = dmd.isReadOnly();
            label = global.sizeField("Read Only:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get isReadOnly: "+e+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            // JDBC 3.0 property, guarded against NoSuchMethodError like the others so the rest of
            // the dump still runs.
            bval = dmd.locatorsUpdateCopy();
            label = global.sizeField("Locators Update Copy:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get locatorsUpdateCopy: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get locatorsUpdateCopy: "+nsme+"\n");
        }

        try {
            bval = dmd.nullPlusNonNullIsNull();
            label = global.sizeField("Null + Non Null Is Null:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get nullPlusNonNullIsNull: "+e+"\n");
        }

        try {
            bval = dmd.nullsAreSortedAtEnd();
            label = global.sizeField("Nulls Are Sorted At End:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get nullsAreSortedAtEnd: "+e+"\n");
        }

        try {
            bval = dmd.nullsAreSortedAtStart();
            label = global.sizeField("Nulls Are Sorted At Start:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get nullsAreSortedAtStart: "+e+"\n");
        }

        try {
            bval = dmd.nullsAreSortedHigh();
            label = global.sizeField("Nulls Are Sorted High:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get nullsAreSortedHigh: "+e+"\n");
        }

        try {
            bval = dmd.nullsAreSortedLow();
            label = global.sizeField("Nulls Are Sorted Low:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get nullsAreSortedLow: "+e+"\n");
        }

        try {
            bval = dmd.storesLowerCaseIdentifiers();
            label = global.sizeField("Stores Lower Case Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get storesLowerCaseIdentifers: "+e+"\n");
        }

        try {
            bval = dmd.storesLowerCaseQuotedIdentifiers();
            label = global.sizeField("Stores Lower Case Quoted Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get storesLowerCaseQuotedIdentifers: "+e+"\n");
        }

        try {
            bval = dmd.storesMixedCaseIdentifiers();
            label = global.sizeField("Stores Mixed Case Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get storesMixedCaseIdentifers: "+e+"\n");
        }

        try {
            bval = dmd.storesMixedCaseQuotedIdentifiers();
            label = global.sizeField("Stores Mixed Case Quoted Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get storesMixedCaseIdentifers: "+e+"\n");
        }

        try {
            bval = dmd.storesUpperCaseIdentifiers();
            label = global.sizeField("Stores Upper Case Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get storesUpperCaseIdentifers: "+e+"\n");
        }

        try {
            bval = dmd.storesUpperCaseQuotedIdentifiers();
            label = global.sizeField("Stores Upper Case Quoted Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get storesUpperCaseIdentifers: "+e+"\n");
        }

        try {
            bval = dmd.supportsANSI92EntryLevelSQL();
            label = global.sizeField("Supports ANSI92 Entry Level SQL:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsANSI92EntryLevelSQL: "+e+"\n");
        }

        try {
            bval = dmd.supportsANSI92FullSQL();
            label = global.sizeField("Supports ANSI92 Full SQL:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsANSI92FullSQL: "+e+"\n");
        }

        try {
            bval = dmd.supportsANSI92IntermediateSQL();
            label = global.sizeField("Supports ANSI92 Intermediate SQL:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsANSI92IntermediateSQL: "+e+"\n");
        }

        try {
            bval = dmd.supportsAlterTableWithAddColumn();
            label = global.sizeField("Supports Alter Table With Add Column:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsAlterTableWithAddColumn: "+e+"\n");
        }

        try {
            bval = dmd.supportsAlterTableWithDropColumn();
            label = global.sizeField("Supports Alter Table With Drop Column:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsAlterTableWithDropColumn: "+e+"\n");
        }

        try {
            bval = dmd.supportsCatalogsInDataManipulation();
            label = global.sizeField("Supports Catalogs In Data Manipulation:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCatalogsInDataManipulation: "+e+"\n");
        }

        try {
            bval = dmd.supportsCatalogsInIndexDefinitions();
            label = global.sizeField("Supports Catalogs In Index Definitions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCatalogsInIndexDefinitions: "+e+"\n");
        }

        try {
            bval = dmd.supportsCatalogsInPrivilegeDefinitions();
            label = global.sizeField("Supports Catalogs In Privilege Definitions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCatalogsInPrivilegeDefinitions: "+e+"\n");
        }

        try {
            bval = dmd.supportsCatalogsInProcedureCalls();
            label = global.sizeField("Supports Catalogs In Procedure Calls:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCatalogsInProcedureCalls: "+e+"\n");
        }

        try {
            bval = dmd.supportsCatalogsInTableDefinitions();
            label = global.sizeField("Supports Catalogs In Table Definitions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCatalogsInTableDefinitions: "+e+"\n");
        }

        try {
            bval = dmd.supportsColumnAliasing();
            label = global.sizeField("Supports Column Aliasing:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCatalogsInColumnAliasing: "+e+"\n");
        }

        try {
            bval = dmd.supportsConvert();
            label = global.sizeField("Supports Convert:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsConvert: "+e+"\n");
        }

        try {
            bval = dmd.supportsCoreSQLGrammar();
            label = global.sizeField("Supports Core SQL Grammar:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCoreSQLGrammar: "+e+"\n");
        }

        try {
            bval = dmd.supportsCorrelatedSubqueries();
            label = global.sizeField("Supports Correlated Subqueries", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsCorrelatedSubqueries: "+e+"\n");
        }

        try {
            // The label is shorter than the method name, but the failure message uses the full
            // method name.
            bval = dmd.supportsDataDefinitionAndDataManipulationTransactions();
            label = global.sizeField("Supports Data Definition & Manipulation:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsDataDefinitionAndDataManipulationTransactions: "+e+"\n");
        }

        try {
            bval = dmd.supportsDataManipulationTransactionsOnly();
            label = global.sizeField("Supports Data Manipulation Only:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsDataManipulationTransactionsOnly: "+e+"\n");
        }

        try {
            bval = dmd.supportsDifferentTableCorrelationNames();
            label = global.sizeField("Supports Different Table Correlation Names:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsDifferentTableCorrelationNames: "+e+"\n");
        }

        try {
            bval = dmd.supportsExpressionsInOrderBy();
            label = global.sizeField("Supports Expressions In Order By:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsExpressionsInOrderBy: "+e+"\n");
        }

        try {
            bval = dmd.supportsExtendedSQLGrammar();
            label = global.sizeField("Supports Extended SQL Grammar:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsExtendedSQLGrammar: "+e+"\n");
        }

        try {
            bval = dmd.supportsFullOuterJoins();
            label = global.sizeField("Supports Full Outer Joins:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsFullOuterJoins: "+e+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            bval = dmd.supportsGetGeneratedKeys();
            label = global.sizeField("Supports Get Generated Keys:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsGetGeneratedKeys: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsGetGeneratedKeys: "+nsme+"\n");
        }

        try {
            bval = dmd.supportsGroupBy();
            label = global.sizeField("Supports Group By:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsGroupBy: "+e+"\n");
        }

        try {
            bval = dmd.supportsGroupByBeyondSelect();
            label = global.sizeField("Supports Group By Beyond Select:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsGroupByBeyondSelect: "+e+"\n");
        }

        try {
            bval = dmd.supportsGroupByUnrelated();
            label = global.sizeField("Supports Group By Unrelated:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsGroupByUnrelated: "+e+"\n");
        }

        try {
            bval = dmd.supportsIntegrityEnhancementFacility();
            label = global.sizeField("Supports Integrity Enhancement:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsIntegrityEnhancementFacility: "+e+"\n");
        }

        try {
            bval = dmd.supportsLikeEscapeClause();
            label = global.sizeField("Supports Like Escape Clause:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsLikeEscapeClause: "+e+"\n");
        }

        try {
            bval = dmd.supportsLimitedOuterJoins();
            label = global.sizeField("Supports Limited Outer Joins:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsLimitedOuterJoins: "+e+"\n");
        }

        try {
            bval = dmd.supportsMinimumSQLGrammar();
            label = global.sizeField("Supports Minimum SQL Grammar:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsMinimumSQLGrammar: "+e+"\n");
        }

        try {
            bval = dmd.supportsMixedCaseIdentifiers();
            label = global.sizeField("Supports Mixed Case Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsMixedCaseIdentifiers: "+e+"\n");
        }

        try {
            bval = dmd.supportsMixedCaseQuotedIdentifiers();
            label = global.sizeField("Supports Mixed Case Quoted Identifiers:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsMixedCaseQuotedIdentifiers: "+e+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            bval = dmd.supportsMultipleOpenResults();
            label = global.sizeField("Supports Multiple Open Results:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsMultipleOpenResults: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsMultipleOpenResults: "+nsme+"\n");
        }

        try {
            bval = dmd.supportsMultipleResultSets();
            label = global.sizeField("Supports Multiple Result Sets:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsMultipleResultSets: "+e+"\n");
        }

        try {
            bval = dmd.supportsMultipleTransactions();
            label = global.sizeField("Supports Multiple Transactions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsMultipleTransactions: "+e+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            bval = dmd.supportsNamedParameters();
            label = global.sizeField("Supports Named Parameters:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsNamedParameters: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsNamedParameters: "+nsme+"\n");
        }

        try {
            bval = dmd.supportsNonNullableColumns();
            label = global.sizeField("Supports Non-Nullable Columns:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsNonNullableColumns: "+e+"\n");
        }

        try {
            bval = dmd.supportsOpenCursorsAcrossCommit();
            label = global.sizeField("Supports Open Cursors Across Commit:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsOpenCursorsAcrossCommit: "+e+"\n");
        }

        try {
            bval = dmd.supportsOpenCursorsAcrossRollback();
            label = global.sizeField("Supports Open Cursors Across Rollback:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsOpenCursorsAcrossRollback: "+e+"\n");
        }

        try {
            bval = dmd.supportsOpenStatementsAcrossCommit();
            label = global.sizeField("Supports Open Statements Across Commit:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsOpenStatementsAcrossCommit: "+e+"\n");
        }

        try {
            bval = dmd.supportsOpenStatementsAcrossRollback();
            label = global.sizeField("Supports Open Statements Across Rollback:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsOpenStatementsAcrossRollback: "+e+"\n");
        }

        try {
            bval = dmd.supportsOrderByUnrelated();
            label = global.sizeField("Supports Order By Unrelated:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsOrderByUnrelated: "+e+"\n");
        }

        try {
            bval = dmd.supportsOuterJoins();
            label = global.sizeField("Supports Outer Joins:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsOuterJoins: "+e+"\n");
        }

        try {
            bval = dmd.supportsPositionedDelete();
            label = global.sizeField("Supports Positioned Delete:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsPositionedDelete: "+e+"\n");
        }

        try {
            bval = dmd.supportsPositionedUpdate();
            label = global.sizeField("Supports Positioned Update:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsPositionedUpdate: "+e+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            // Holdability support is checked twice, once per ResultSet constant, and each check
            // gets its own marker line and line of output.
            bval = dmd.supportsResultSetHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT);
            label = global.sizeField("Supports ResultSetHoldability Hold Cursors Over Commit:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsResultSetHoldability: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsResultSetHoldability: "+nsme+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            bval = dmd.supportsResultSetHoldability(ResultSet.CLOSE_CURSORS_AT_COMMIT);
            label = global.sizeField("Supports ResultSetHoldability Close Cursors At Commit:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsResultSetHoldability: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsResultSetHoldability: "+nsme+"\n");
        }

        // JDBC 3.0
        buf.append("// JDBC 3.0 \n");
        try {
            // JDBC 3.0 check, guarded for both Exception and NoSuchMethodError.
            bval = dmd.supportsSavepoints();
            label = global.sizeField("Supports Savepoints:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSavepoints: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsSavepoints: "+nsme+"\n");
        }

        try {
            bval = dmd.supportsSchemasInDataManipulation();
            label = global.sizeField("Supports Schemas In Data Manipulation:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSchemasInDataManipulation: "+e+"\n");
        }

        try {
            bval = dmd.supportsSchemasInIndexDefinitions();
            label = global.sizeField("Supports Schemas In Index Definitions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSchemasInIndexDefinitions: "+e+"\n");
        }

        try {
            bval = dmd.supportsSchemasInPrivilegeDefinitions();
            label = global.sizeField("Supports Schemas In Priviledge Definitions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSchemasInPrivilegeDefinitions: "+e+"\n");
        }

        try {
            bval = dmd.supportsSchemasInProcedureCalls();
            label = global.sizeField("Supports Schemas In Procedure Calls:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSchemasInProcedureCalls: "+e+"\n");
        }

        try {
            bval = dmd.supportsSchemasInTableDefinitions();
            label = global.sizeField("Supports Schemas In Table Definitions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSchemasInPrivilegeDefinitions: "+e+"\n");
        }

        try {
            bval = dmd.supportsSelectForUpdate();
            label = global.sizeField("Supports Select For Update:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSelectForUpdate: "+e+"\n");
        }

        try {
            bval = dmd.supportsStoredProcedures();
            label = global.sizeField("Supports Stored Procedures:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsStoredProcedures: "+e+"\n");
        }

        try {
            bval = dmd.supportsSubqueriesInComparisons();
            label = global.sizeField("Supports Subqueries In Comparisons:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSubqueriesInComparisons: "+e+"\n");
        }

        try {
            bval = dmd.supportsSubqueriesInExists();
            label = global.sizeField("Supports Subqueries In Exists:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSubqueriesInExists: "+e+"\n");
        }

        try {
            bval = dmd.supportsSubqueriesInIns();
            label = global.sizeField("Supports Subqueries In Ins:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSubqueriesInIns: "+e+"\n");
        }

        try {
            bval = dmd.supportsSubqueriesInQuantifieds();
            label = global.sizeField("Supports Subqueries In Quantifieds:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsSubqueriesInQuantifieds: "+e+"\n");
        }

        try {
            bval = dmd.supportsTableCorrelationNames();
            label = global.sizeField("Supports Table Correlation Names:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsTableCorrelationNames: "+e+"\n");
        }

        try {
            bval = dmd.supportsTransactions();
            label = global.sizeField("Supports Transactions:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsTransactions: "+e+"\n");
        }

        try {
            bval = dmd.supportsUnion();
            label = global.sizeField("Supports Union:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsUnion: "+e+"\n");
        }

        try {
            bval = dmd.supportsUnionAll();
            label = global.sizeField("Supports Union All:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsUnionAll: "+e+"\n");
        }

        try {
            bval = dmd.usesLocalFilePerTable();
            label = global.sizeField("Uses Local File Per Table:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get usesLocalFilePerTable: "+e+"\n");
        }

        try {
            bval = dmd.usesLocalFiles();
            label = global.sizeField("Uses Local Files:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get usesLocalFiles: "+e+"\n");
        }

        // Marker for the last check, which is labelled JDBC 2.0 and also guards against
        // NoSuchMethodError.
        buf.append("// JDBC 2.0 \n");
        try {
            bval = dmd.supportsBatchUpdates();
            label = global.sizeField("Supports Batch Updates:", ' ', false, lw);
            buf.append(label+" "+bval+"\n");
        } catch (Exception e) {
            buf.append("Can't Get supportsBatchUpdates: "+e+"\n");
        } catch (NoSuchMethodError nsme) {
            buf.append("Can't Get supportsBatchUpdates: "+nsme+"\n");
        }

        // The only write to outputText. It runs once, after every property block, so the output
        // gains the complete report at once.
        outputText.appendText(buf.toString());
    } 

}
