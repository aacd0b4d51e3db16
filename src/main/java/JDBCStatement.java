/*
 * Wraps one JDBC Statement, PreparedStatement or CallableStatement for an interactive tool:
 * instance methods take user actions, and static helpers run the matching JDBC call and report the
 * outcome through JDBCGlobal. Most helpers first pass JDBCGlobal a Java snippet of the call
 * through writeCode, then make the call and report success, an SQLException, another exception or,
 * for some calls, a NoSuchMethodError, returning null, false or -1 on failure. For a plain
 * statement the SQL is typed into a lazily built window, and update reacts to an NFTransient by
 * its title and runs the matching executeX(NFHistoryText). Prepared and callable statements run at
 * once with parameters bound through separate windows. Outcomes are kept in results, updateCount,
 * updateCounts and hasOUT, and observers, starting with the top-level frame, are sent
 * "GOTRESULTS", "GOTUPDATE" or "NOMORERESULTS".
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

/**
 * Every constructor stores the wrapped statement in stmt, and also in prepstmt or callstmt when it
 * has that type. The windows held in the fields below are created on first request and kept, so
 * later requests reuse the same instance. Observers read the outcome of each action through
 * getResults, getType and hasOUT.
 */
public class JDBCStatement extends Observable implements Observer{

  /**
   * Markers written in place of a null or empty cursor name in the "^"-separated property strings,
   * so that field still holds text; setProps turns them back into null and "" before calling
   * setCursorName.
   */
  static final String NULL_VALUE = "null";
  static final String EMPTY_VALUE = "_*EMPTY*_";

  /**
   * Values of stmtType, chosen by whichever constructor runs; each later dispatch switches or
   * branches on it.
   */
  public static final int REGULAR_STMT = 0;
  public static final int PREPARED_STMT = 1;
  public static final int CALLABLE_STMT = 2;

  private int stmtType = REGULAR_STMT;
  /**
   * stmt is set by each constructor, including to the prepared or callable object, so actions
   * shared by every type (close, cancel, warnings, batches, more results, properties) go through
   * it. prepstmt and callstmt stay null unless the statement has that type.
   */
  private Statement stmt = null;
  private PreparedStatement prepstmt = null;
  private CallableStatement callstmt = null;
  private Frame topLevel = null;
  /**
   * Receives batch update counts, parameter metadata text and setProps parse errors; it comes from
   * global in each constructor.
   */
  private NFHistoryText outputText = null;
  private NFHistoryText codeText = null;

  /**
   * Last ResultSet obtained by executeQuery, executeSQL or getMoreResults; a failed query sets it
   * to null, while an action that yields an update count leaves the earlier value in place.
   */
  private ResultSet results = null;
  /**
   * Last update count from executeSQL or executeUpdate; -1 after a failed executeUpdate.
   */
  private int updateCount = 1;
  /**
   * Counts from the last executeBatch, one per queued command, or null after a failure.
   */
  private int[] updateCounts = null;
  private JDBCConfig config = null;
  private JDBCGlobal global = null;

  /**
   * Copied from config by initialize and applied when the SQL and batch entry windows are first
   * built.
   */
  private Color textBG = null;
  private Color panelBG = null;
  private Color textFG = null;
  private Color panelFG = null;
  private Font textFont = null;
  private Font labelFont = null;
  private Font buttonFont = null;

  /**
   * Each field holds a window built on first request; it stays set, so later requests show the
   * same instance instead of building a new one.
   */
  private PreparedStmtParameters prepStmtTrans = null;
  private CallableStmtParameters callStmtTrans = null;
  private CallableResultParameters callResultsTrans = null;
  private StatementProperties propsTrans = null;
  /**
   * SQLTrans serves Execute SQL Query, Execute SQL and Execute Update alike; only its title
   * changes between requests, and update reads that title to choose which execution runs.
   */
  private NFTransient SQLTrans = null;
  private NFTransient BatchStmtsTrans = null;
  private BatchParameters BatchPrepParamsTrans = null;
  private BatchParameters BatchCallParamsTrans = null;

  /**
   * Becomes true once a callable statement's execution yields a ResultSet or an update count other
   * than -1; the parameterless executeQuery, executeSQL, executeUpdate and addBatch set it back to
   * false before each new run.
   */
  private boolean hasOUT = false;
  /**
   * Set by showParameterMetaData; null when fetching the metadata failed.
   */
  private ParameterMetaData pmd = null;

  /**
   * These strings serve both as window titles and as the keys update compares against, so a window
   * titled with one of them triggers the matching execution.
   */
  private static String EXECUTEQUERY = "Execute SQL Query";
  private static String EXECUTESQL = "Execute SQL";
  private static String EXECUTEUPDATE = "Execute Update";
  private static String ADDBATCH = "Add Batch";

  /**
   * global must already provide the output text and config, since both are read here before
   * initialize runs.
   */
  public JDBCStatement(Frame topLevel, Statement stmt, JDBCGlobal global){
    this.topLevel = topLevel;
    this.stmt = stmt;
    this.outputText = global.getOutputText();
    this.codeText = codeText;
    stmtType = REGULAR_STMT;
    this.global = global;
    this.config = global.getConfig();
    initialize();
  }

  /**
   * The prepared statement is stored twice: as prepstmt for prepared-only calls and as stmt for
   * the generic ones. callstmt stays null.
   */
  public JDBCStatement(Frame topLevel, PreparedStatement prepstmt,
                                                        JDBCGlobal global){
    this.topLevel = topLevel;
    this.prepstmt = prepstmt;
    this.stmt = prepstmt;
    this.outputText = global.getOutputText();
    this.codeText = global.getCodeText();
    stmtType = PREPARED_STMT;
    this.global = global;
    this.config = global.getConfig();
    initialize();
  }

  /**
   * The callable statement is stored as callstmt and as stmt; prepstmt stays null, which
   * showParameterMetaData relies on to pick the callable path.
   */
  public JDBCStatement(Frame topLevel, CallableStatement callstmt,
                                                        JDBCGlobal global){
    this.topLevel = topLevel;
    this.callstmt = callstmt;
    this.outputText = global.getOutputText();
    this.codeText = global.getCodeText();
    this.stmt = callstmt;
    stmtType = CALLABLE_STMT;
    this.global = global;
    this.config = global.getConfig();
    initialize();
  }

  /**
   * Registers topLevel as an observer, so the frame passed in must implement Observer or the cast
   * throws ClassCastException. With HighlightBorder set to "YES" the panel background, and with
   * HighlightText "YES" the text colour, take ConnectionColor instead of Background or TextColor;
   * any other value, including lowercase "yes", keeps the plain colours.
   */
  public void initialize(){
    addObserver((Observer)topLevel);
    if (config.getString("HighlightBorder").equals("YES"))
      panelBG = config.getColor("ConnectionColor");
    else
      panelBG = config.getColor("Background");
    if (config.getString("HighlightText").equals("YES"))
      textFG = config.getColor("ConnectionColor");
    else
      textFG = config.getColor("TextColor");
    textBG = config.getColor("TextBackground");
    panelFG = config.getColor("Foreground");
    labelFont = config.getFont("LabelFont");
    buttonFont = config.getFont("ButtonFont");
    textFont = config.getFont("TextFont");
  }

  /**
   * Acts only when an object whose class is named exactly NFWindowCB reports an argument whose
   * class is named exactly NFTransient; subclasses fail these checks and are ignored, and arg must
   * be non-null when o passes the first check. The window's title selects the action, a getWhich
   * value of 2 hides the window, and any other value runs the matching execution on the window's
   * user data, cast to NFHistoryText. A title that matches none of the four constants does
   * nothing.
   */
  public void update(Observable o, Object arg){
      if ((o.getClass().getName().equals("NFWindowCB")) && 
          (arg.getClass().getName().equals("NFTransient"))){
        NFTransient t = (NFTransient)arg;
      if (t.getTitle().equals(EXECUTEQUERY)){
        if (t.getWhich() == 2){
          // Hiding keeps the window object in its field, so the next request from getSQLFromUser
          // or getBatchStmtsFromUser shows it again instead of building a new one.
          t.hide();
          return;
        }
        else
          executeQuery((NFHistoryText)t.getUserData());
          return;
      }
      else if (t.getTitle().equals(EXECUTESQL)){
        if (t.getWhich() == 2){
          t.hide();
          return;
        }
        else
          executeSQL((NFHistoryText)t.getUserData());
          return;
      }
      else if (t.getTitle().equals(EXECUTEUPDATE)){
        if (t.getWhich() == 2){
          t.hide();
          return;
        }
        else
          executeUpdate((NFHistoryText)t.getUserData());
          return;
      }
      else if (t.getTitle().equals(ADDBATCH)){
        if (t.getWhich() == 2){
          t.hide();
          return;
        }
        else
          addBatch((NFHistoryText)t.getUserData());
          return;
      }
    }
  }

  public int getType(){ return stmtType; }
  public boolean hasOUT(){ return hasOUT; }

  /**
   * For a plain statement this only opens the SQL window with the query title; the query runs
   * later, when update gets the window's submission. Prepared and callable statements run at once
   * with the parameters already bound, passing null because their branches of
   * executeQuery(NFHistoryText) never read the text.
   */
  public void executeQuery(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
         getSQLFromUser(EXECUTEQUERY);
         break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
         executeQuery((NFHistoryText)null);
         break;
    }
  }

  /**
   * Same routing as executeQuery(): a plain statement opens the SQL window titled for execute,
   * other types run execute() straight away.
   */
  public void executeSQL(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
         getSQLFromUser(EXECUTESQL);
         break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
         executeSQL((NFHistoryText)null);
         break;
    }
  }

  /**
   * Same routing as executeQuery(), ending in executeUpdate for prepared and callable statements.
   */
  public void executeUpdate(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
         getSQLFromUser(EXECUTEUPDATE);
         break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
         executeUpdate((NFHistoryText)null);
         break;
    }
  }

  /**
   * A plain statement collects SQL text in its own batch window, separate from the SQL window.
   * Prepared and callable statements open a parameter-batch window instead, so on this route
   * addBatch(NFHistoryText) is reached only for plain statements.
   */
  public void addBatch(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
         getBatchStmtsFromUser(ADDBATCH);
         break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
         getBatchParamsFromUser(ADDBATCH);
         break;
    }
  }

  /**
   * All three branches resolve to the single executeBatch(Statement, JDBCGlobal) overload, since
   * prepared and callable statements are Statements. For counts {1, 0, 3} the output is the
   * heading, its dashes, then 1, 0 and 3 on separate lines. After a failure updateCounts is null
   * and nothing is appended here.
   */
  public void executeBatch(){
    if (stmtType == REGULAR_STMT)
      updateCounts = executeBatch(stmt, global);
    else if (stmtType == PREPARED_STMT)
      updateCounts = executeBatch(prepstmt, global);
    else if (stmtType == CALLABLE_STMT)
      updateCounts = executeBatch(callstmt, global);
    if (updateCounts != null){
      String s = "UPDATE COUNTS\n-------------\n";
      for (int i=0;i<updateCounts.length;i++)
        s += updateCounts[i]+"\n";
      outputText.appendText(s);
    }
  }

  /**
   * Clears the batch through stmt, so it works the same for every statement type.
   */
  public void clearBatch(){
    clearBatch(stmt, global);
    return;
  }

  /**
   * Builds the SQL entry window once and keeps it in SQLTrans; later calls only retitle and show
   * it, so query, execute and update requests share one entry field.
   */
  public void getSQLFromUser(String title){
    // create a transient window for the SQL statement
    // if it has already been created, then just show it.
    if (SQLTrans != null){
      SQLTrans.setTitle(title);
      SQLTrans.show();
      return;
    }
    // The entry area uses a darker copy of the configured text background; Color.darker returns a
    // new Color and leaves textBG unchanged.
    NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
    ht.setLabel("Enter SQL Here:",0);
    ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
    ht.setFonts(textFont,buttonFont,labelFont);
    // The window gets this JDBCStatement and the entry field; the field is also stored as user
    // data, which update casts back to NFHistoryText.
    SQLTrans = new NFTransient(this, ht);
    SQLTrans.setColors(panelBG, panelFG);
    SQLTrans.setFonts(buttonFont);
    SQLTrans.setTitle(title);
    SQLTrans.setUserData(ht);
    SQLTrans.showCancelButton(false);
    SQLTrans.setOKString("Submit");
    SQLTrans.setApplyString("Close");
    SQLTrans.show();
  }

  /**
   * Same pattern as getSQLFromUser but with its own window, BatchStmtsTrans, titled Add Batch with
   * an Add button; a submission reaching update calls addBatch(NFHistoryText), which queues the
   * text without running it.
   */
  public void getBatchStmtsFromUser(String title){
    // create a transient window for the SQL statement
    // if it has already been created, then just show it.
    if (BatchStmtsTrans != null){
      BatchStmtsTrans.setTitle(title);
      BatchStmtsTrans.show();
      return;
    }
    NFHistoryText ht = new NFHistoryText(NFHistoryText.ALWAYS_SEGMENTED, 5, 50);
    ht.setLabel("Enter SQL Here:",0);
    ht.setColors(panelBG, panelFG, textBG.darker(), textFG);
    ht.setFonts(textFont,buttonFont,labelFont);
    BatchStmtsTrans = new NFTransient(this, ht);
    BatchStmtsTrans.setColors(panelBG, panelFG);
    BatchStmtsTrans.setFonts(buttonFont);
    BatchStmtsTrans.setTitle(title);
    BatchStmtsTrans.setUserData(ht);
    BatchStmtsTrans.showCancelButton(false);
    BatchStmtsTrans.setOKString("Add");
    BatchStmtsTrans.setApplyString("Close");
    BatchStmtsTrans.show();
  }

    /**
     * Prepared and callable statements each get their own BatchParameters window, built on the
     * first call around the matching typed statement and shown again on later calls. For a plain
     * statement neither branch matches and nothing happens.
     */
    public void getBatchParamsFromUser(String title){
      if (stmtType == PREPARED_STMT){
        // create a transient window for the prepared statement parameters
        // if it has already been created, then just show it.
        if (BatchPrepParamsTrans != null){
          BatchPrepParamsTrans.show();
          return;
        }
        BatchPrepParamsTrans = new BatchParameters(prepstmt,global);
        BatchPrepParamsTrans.show();
      }
      else if (stmtType == CALLABLE_STMT){
        // create a transient window for the callable statement parameters
        // if it has already been created, then just show it.
        if (BatchCallParamsTrans != null){
          BatchCallParamsTrans.show();
          return;
        }
        BatchCallParamsTrans = new BatchParameters(callstmt,global);
        BatchCallParamsTrans.show();
      }
    }

  public ResultSet getResults(){ return results; }

  /**
   * ht is read only for a plain statement and must then be non-null. results is replaced even on
   * failure, becoming null, and observers get GOTRESULTS only when a ResultSet came back; for a
   * callable statement that case also sets hasOUT.
   */
  public void executeQuery(NFHistoryText ht){
    if (stmtType == REGULAR_STMT){
      String value = ht.getText();
      results = executeQuery(value, stmt, global);
    }
    else if (stmtType == PREPARED_STMT){
      results = executeQuery(prepstmt, global);
    }
    else if (stmtType == CALLABLE_STMT){
      results = executeQuery(callstmt, global);
      if (results != null)
        hasOUT = true;
    }
    if (results != null){
      // Observable.notifyObservers sends only while the changed flag is set, so each notification
      // in this class is preceded by setChanged.
      setChanged();
      notifyObservers("GOTRESULTS");
      clearChanged();
    }
  }

  /**
   * The static helper returns true when execute produced a ResultSet and false both for an update
   * count and for a failure it has already reported. On true the ResultSet is fetched from the
   * statement and observers get GOTRESULTS; on false the update count is read and observers get
   * GOTUPDATE, so a failed execution also takes this path with whatever count the statement then
   * reports.
   */
  public void executeSQL(NFHistoryText ht){
    boolean ret = false;
    if (stmtType == REGULAR_STMT){
      String value = ht.getText();
      ret = executeSQL(value, stmt, global);
    }
    else if (stmtType == PREPARED_STMT){
      ret = executeSQL(prepstmt, global);
    }
    else if (stmtType == CALLABLE_STMT){
      ret = executeSQL(callstmt, global);
    }
    // An exception from getResultSet or getUpdateCount goes to standard output only and skips the
    // notification.
    try{
      if (ret){
        if (stmtType == REGULAR_STMT)
          results = stmt.getResultSet();
        else if (stmtType == PREPARED_STMT)
          results = prepstmt.getResultSet();
        else if (stmtType == CALLABLE_STMT){
          results = callstmt.getResultSet();
          if (results != null)
            hasOUT = true;
        }
        setChanged();
        notifyObservers("GOTRESULTS");
        clearChanged();
      }
      else{
        if (stmtType == REGULAR_STMT)
          updateCount = stmt.getUpdateCount();
        else if (stmtType == PREPARED_STMT)
          updateCount = prepstmt.getUpdateCount();
        else if (stmtType == CALLABLE_STMT){
          // JDBC returns -1 from getUpdateCount when there is no update count, and in that case
          // hasOUT is not set.
          updateCount = callstmt.getUpdateCount();
          if (updateCount != -1)
            hasOUT = true;
          }
        setChanged();
        notifyObservers("GOTUPDATE");
        clearChanged();
      }
    }
    catch(Exception e){
      System.out.println("executeSQL failed: "+e);
    }
  }

  /**
   * -1 is the helpers' failure value, so observers get GOTUPDATE for any other count, including a
   * successful update of 0 rows.
   */
  public void executeUpdate(NFHistoryText ht){
    if (stmtType == REGULAR_STMT){
      String value = ht.getText();
      updateCount = executeUpdate(value, stmt, global);
    }
    else if (stmtType == PREPARED_STMT){
      updateCount = executeUpdate(prepstmt, global);
    }
    else if (stmtType == CALLABLE_STMT){
      updateCount = executeUpdate(callstmt, global);
      if (updateCount != -1)
        hasOUT = true;
    }
    if (updateCount != -1){
      setChanged();
      notifyObservers("GOTUPDATE");
      clearChanged();
    }
  }

  /**
   * The entry text is read before branching, so ht must be non-null for every type. All branches
   * call addBatch(String, Statement, JDBCGlobal), which queues the text through
   * Statement.addBatch(String) on whichever object this wraps.
   */
  public void addBatch(NFHistoryText ht){
    String value = ht.getText();
    if (stmtType == REGULAR_STMT)
      addBatch(value, stmt, global);
    else if (stmtType == PREPARED_STMT)
      addBatch(value, prepstmt, global);
    else if (stmtType == CALLABLE_STMT)
      addBatch(value, callstmt, global);
  }

  /**
   * When the next result is a ResultSet, results is replaced and observers get GOTRESULTS.
   * Otherwise, which includes a failure the helper has reported, results keeps its previous value
   * and observers get GOTUPDATE.
   */
  public void getMoreResults(){
    try{
      boolean b = getMoreResults(stmt, global);
      if (b){
        results = stmt.getResultSet();
        setChanged();
        notifyObservers("GOTRESULTS");
        clearChanged();
      }
      else{
        setChanged();
        notifyObservers("GOTUPDATE");
        clearChanged();
      }
    }
    catch(Exception e){
      System.out.println("getMoreResults failed: "+e);
    }
  }

  /**
   * The count is reported through JDBCGlobal and the returned value is dropped; the updateCount
   * field is not changed.
   */
  public void getUpdateCount(){
    getUpdateCount(stmt, global);
  }

  /**
   * Builds one StatementProperties window around stmt on first use and shows that same window on
   * later calls.
   */
  public void properties(){
    if (propsTrans != null){
      propsTrans.show();
      return;
    }
    propsTrans = new StatementProperties(stmt,global);
    propsTrans.show();
  }

  /**
   * Same lazy pattern; for other statement types prepstmt is null and that null is what the window
   * receives.
   */
  public void prepStmtParameters(){
    if (prepStmtTrans != null){
      prepStmtTrans.show();
      return;
    }
    prepStmtTrans = new PreparedStmtParameters(prepstmt, global);
    prepStmtTrans.show();
  }

  /**
   * Same lazy pattern for binding callable parameters; callstmt is null unless this wraps a
   * callable statement.
   */
  public void callStmtParameters(){
    if (callStmtTrans != null){
      callStmtTrans.show();
      return;
    }
    callStmtTrans = new CallableStmtParameters(callstmt, global);
    callStmtTrans.show();
  }

  /**
   * Same lazy pattern for reading callable OUT values through the callable statement.
   */
  public void callResultsParameters(){
    if (callResultsTrans != null){
      callResultsTrans.show();
      return;
    }
    callResultsTrans = new CallableResultParameters(callstmt, global);
    callResultsTrans.show();
  }

  /**
   * Uses prepstmt when it is set and otherwise callstmt. For a plain statement both are null, so
   * the callable helper's call throws NullPointerException, reported as a general failure, and pmd
   * stays null. On success the text from JDBCParameterMetaData.show follows a success line in the
   * output, and cleanup then hides the open windows.
   */
  public void showParameterMetaData(){
    pmd = null;
    if (prepstmt != null)
      pmd = getParameterMetaData(prepstmt, global);
    else
      pmd = getParameterMetaData(callstmt, global);
    if (pmd != null){
      JDBCParameterMetaData jdbcPmd = new JDBCParameterMetaData(pmd, global);
      String s = jdbcPmd.show();
      if (s != null){
        global.doSuccess("\nShow parameter meta data\n");
        outputText.appendText(s);
      }
      setChanged();
      clearChanged();
      cleanup();
    }
  }

  /**
   * Hides each listed window that has been built, skipping fields still null; the objects stay in
   * their fields, so the next request shows them again rather than rebuilding them.
   */
  public void cleanup(){
    if (prepStmtTrans != null)
      prepStmtTrans.hide();
    if (callStmtTrans != null)
      callStmtTrans.hide();
    if (propsTrans != null)
      propsTrans.hide();
    if (SQLTrans != null)
      SQLTrans.hide();
    if (BatchStmtsTrans != null)
      BatchStmtsTrans.hide();
    if (BatchPrepParamsTrans != null)
      BatchPrepParamsTrans.hide();
    if (BatchCallParamsTrans != null)
      BatchCallParamsTrans.hide();
  }

  /**
   * Warnings are read and cleared through stmt, so they work for every statement type.
   */
  public void showWarnings(){
    showWarnings(stmt, global);
  }

  public void clearWarnings(){
    clearWarnings(stmt, global);
  }

  /**
   * Observers get NOMORERESULTS whether or not the cancel call succeeded, since the helper reports
   * failures itself and returns nothing.
   */
  public void cancel(){
    cancel(stmt, global);
    setChanged();
    notifyObservers("NOMORERESULTS");
    clearChanged();
  }

  /**
   * As with cancel, observers get NOMORERESULTS even if closing failed.
   */
  public void close(){
    close(stmt, global);
    setChanged();
    notifyObservers("NOMORERESULTS");
    clearChanged();
  }

  /**
   * Reports whether the last OUT parameter read from callstmt was SQL NULL; for other types
   * callstmt is null and the NullPointerException is reported as a general failure.
   */
  public void wasNull(){
    wasNull(callstmt, global);
  }

  /**
   * The SQL text is placed between quotes in the generated snippet as it is, with no escaping. An
   * SQLException is reported through doFailure and any other exception through doGeneralFailure;
   * both return null, which callers treat as no result.
   */
  public static ResultSet executeQuery(String value, Statement stmt,
                                                      JDBCGlobal global){
    global.writeCode(" // EXECUTE QUERY \nResultSet results;\ntry {\n"+
                   "    results = stmt.executeQuery(\""+value+"\")\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n\n");
    try{
      ResultSet results = stmt.executeQuery(value);
      global.doResults("executeQuery()","Returned ResultSet");
      return results;
    }
    catch (SQLException e){
      global.doFailure("executeQuery()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeQuery()",ex);
      return null;
    }
  }

  /**
   * Returns execute's own flag: true means the first result is a ResultSet, left on the statement
   * for the caller to fetch; false means an update count, read here only for the report, for
   * example "3 Records Updated". false is also returned after any failure, so the flag alone does
   * not distinguish the two.
   */
  public static boolean executeSQL(String value, Statement stmt,
                                                      JDBCGlobal global){
    global.writeCode("// EXECUTE SQL \n"+
               "boolean ret = false; \n"+
               "ResultSet results = null; \n"+
               "int updateCount = 0; \n"+
               "try { \n"+
               "    ret = stmt.execute(\""+value+"\"); \n"+
               "    if (ret == true){ \n"+
               "        results = stmt.getResultSet(); \n"+
               "    } \n"+
               "    else{ \n"+
               "        updateCount = stmt.getUpdateCount(); \n"+
               "    } \n"+
               "    return ret; \n"+
               "} catch(Exception e){ \n"+
               "    System.out.println(e); \n"+
               "    return false; \n"+
               "} \n");
    boolean ret = false;
    ResultSet results = null;
    int updateCount = 0;
    try{
      ret = stmt.execute(value);
      if (ret){
        global.doResults("execute()","Returned ResultSet");
      }
      else{
        updateCount = stmt.getUpdateCount();
        global.doResults("execute()",updateCount+" Records Updated");
      }
      return ret;
    }
    catch (SQLException e){
      global.doFailure("execute",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeSQL()",ex);
      return false;
    }
  }

  /**
   * -1 marks failure; JDBC's executeUpdate returns a row count or 0, so a successful result does
   * not overlap it. A count of 5 is reported as "5 Records Updated.".
   */
  public static int executeUpdate(String value, Statement stmt,
                                                      JDBCGlobal global){
    global.writeCode(" // EXECUTE UPDATE \nint results;\ntry {\n"+
                     "    results = stmt.executeUpdate(\""+value+"\")\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");
    try{
      int updateCount = stmt.executeUpdate(value);
      global.doResults("executeUpdate()",updateCount+" Records Updated.");
      return updateCount;
    }
    catch (SQLException e){
      global.doFailure("executeUpdate()",e);
      return -1;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeUpdate()",ex);
      return -1;
    }
  }

  /**
   * Queues the text in the statement's batch without executing it. Besides SQLException and other
   * exceptions it catches NoSuchMethodError, which the JVM raises when the driver's Statement
   * class lacks addBatch, and reports it through doGeneralError; the other NoSuchMethodError
   * handlers in this class follow the same pattern.
   */
  public static void addBatch(String value,Statement stmt,
                                                      JDBCGlobal global){
    global.writeCode(" // ADD BATCH \n"+
                   "try {\n"+
                   "    stmt.addBatch(\""+value+"\")\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n\n");
    try{
      stmt.addBatch(value);
      global.doSuccess("addBatch()");
    }
    catch (SQLException e){
      global.doFailure("addBatch()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("addBatch()",ex);
    }
    catch (NoSuchMethodError err){
      global.doGeneralError("addBatch()",err);
    }
  }

  /**
   * Runs every queued command and returns one count per command in the order they were queued;
   * null after any reported failure, including a driver without executeBatch.
   */
  public static int[] executeBatch(Statement stmt, JDBCGlobal global){
    global.writeCode(" // EXECUTE QUERY \n"+
                   "int[] updateCounts;\n"+
                   "try {\n"+
                   "    updateCounts = stmt.executeBatch()\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n\n");
    try{
      int[] updateCounts = stmt.executeBatch();
      global.doResults("executeBatch()",
                            "Returned array of updateCounts");
      return updateCounts;
    }
    catch (SQLException e){
      global.doFailure("executeBatch()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeBatch()",ex);
      return null;
    }
    catch (NoSuchMethodError err){
      global.doGeneralError("executeBatch()",err);
      return null;
    }
  }

  /**
   * Empties the statement's batch; a failure is only reported, and nothing is returned to tell the
   * caller.
   */
  public static void clearBatch(Statement stmt, JDBCGlobal global){
    global.writeCode(" // CLEAR BATCH \n"+
                   "try {\n"+
                   "    stmt.clearBatch()\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n\n");
    try{
      stmt.clearBatch();
      global.doSuccess("clearBatch()");
    }
    catch (SQLException e){
      global.doFailure("clearBatch()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("clearBatch()",ex);
    }
    catch (NoSuchMethodError err){
      global.doGeneralError("clearBatch()",err);
    }
  }


  /**
   * Runs the prepared SQL with the parameter values currently bound on it; no text is passed
   * because the SQL belongs to the statement. null marks failure.
   */
  public static ResultSet executeQuery(PreparedStatement prepstmt,JDBCGlobal global){
    global.writeCode(" // EXECUTE PREPARED STATEMENT QUERY \n"+
                     "ResultSet results;\n"+
                     "try {\n"+
                     "    results = prepstmt.executeQuery()\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");
    try{
      ResultSet results = prepstmt.executeQuery();
      global.doResults("executeQuery()","Returned ResultSet");
      return results;
    }
    catch (SQLException e){
      global.doFailure("executeQuery()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeQuery()",ex);
      return null;
    }
  }

  /**
   * Same contract as executeSQL(String, Statement, JDBCGlobal): true for a ResultSet left on the
   * statement, false for an update count or a reported failure.
   */
  public static boolean executeSQL(PreparedStatement prepstmt,
                                                        JDBCGlobal global){
    global.writeCode(
               "// EXECUTE PREPARED SQL \n"+
               "boolean ret = false; \n"+
               "ResultSet results = null; \n"+
               "int updateCount = 0; \n"+
               "try { \n"+
               "    ret = prepstmt.execute(); \n"+
               "    if (ret == true){ \n"+
               "        results = prepstmt.getResultSet(); \n"+
               "    } \n"+
               "    else{ \n"+
               "        updateCount = prepstmt.getUpdateCount(); \n"+
               "    } \n"+
               "} catch(Exception e){ \n"+
               "    system.out.println(e); \n"+
               "} \n");
    boolean ret = false;
    ResultSet results = null;
    int updateCount = 0;
    try{
      ret = prepstmt.execute();
      if (ret){
        global.doResults("execute()","Returned ResultSet");
      }
      else{
        updateCount = prepstmt.getUpdateCount();
        global.doResults("execute()",updateCount+" Records Updated");
      }
      return ret;
    }
    catch (SQLException e){
      global.doFailure("execute()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("execute()",ex);
      return false;
    }
  }

  /**
   * Runs the prepared SQL as an update with its bound parameters; -1 marks failure.
   */
  public static int executeUpdate(PreparedStatement prepstmt,
                                                    JDBCGlobal global){
    global.writeCode(" // EXECUTE PREPARED UPDATE \n"+
                   "int results;\n"+
                   "try {\n"+
                   "    results = prepstmt.executeUpdate()\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n\n");
    try{
      int updateCount = prepstmt.executeUpdate();
      global.doResults("executeUpdate()",updateCount+" Records Updated.");
      return updateCount;
    }
    catch (SQLException e){
      global.doFailure("executeUpdate()",e);
      return -1;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeUpdate()",ex);
      return -1;
    }
  }

  /**
   * Runs the callable statement and returns its ResultSet; OUT parameters registered beforehand
   * can then be read with the get helpers below.
   */
  public static ResultSet executeQuery(CallableStatement callstmt,
                                                      JDBCGlobal global){
    global.writeCode(" // EXECUTE CALLABLE STATEMENT QUERY \n"+
                   "ResultSet results;\n"+
                   "try {\n"+
                   "    results = callstmt.executeQuery()\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n\n");
    try{
      ResultSet results = callstmt.executeQuery();
      global.doResults("executeQuery()","Returned ResultSet");
      return results;
    }
    catch (SQLException e){
      global.doFailure("executeQuery()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeQuery()",ex);
      return null;
    }
  }

  /**
   * Same contract as the other executeSQL helpers, applied to the callable statement with its
   * bound and registered parameters.
   */
  public static boolean executeSQL(CallableStatement callstmt, JDBCGlobal global){
    global.writeCode(
               "// EXECUTE CALLABLE STATEMENT SQL \n"+
               "boolean ret = false; \n"+
               "ResultSet results = null; \n"+
               "int updateCount = 0; \n"+
               "try { \n"+
               "    ret = callstmt.execute(); \n"+
               "    if (ret == true){ \n"+
               "        results = callstmt.getResultSet(); \n"+
               "    } \n"+
               "    else{ \n"+
               "        updateCount = callstmt.getUpdateCount(); \n"+
               "    } \n"+
               "    return ret; \n"+
               "} catch(Exception e){ \n"+
               "    System.out.println(e); \n"+
               "} \n");
    boolean ret = false;
    ResultSet results = null;
    int updateCount = 0;
    try{
      ret = callstmt.execute();
      if (ret){
        global.doResults("execute()","Returned ResultSet");
      }
      else{
        updateCount = callstmt.getUpdateCount();
        global.doResults("execute()",updateCount+" Records Updated");
      }
      return ret;
    }
    catch (SQLException e){
      global.doFailure("execute()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("execute()",ex);
      return false;
    }
  }

  /**
   * Same contract as the other executeUpdate helpers; -1 marks failure.
   */
  public static int executeUpdate(CallableStatement callstmt,
                                                  JDBCGlobal global){
    global.writeCode(" // EXECUTE CALLABLE STATEMENT UPDATE \n"+
                   "int results;\n"+
                   "try {\n"+
                   "    results = callstmt.executeUpdate()\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n\n");
    try{
      int updateCount = callstmt.executeUpdate();
      global.doResults("executeUpdate()",updateCount+" Records Updated");
      return updateCount;
    }
    catch (SQLException e){
      global.doFailure("executeUpdate()",e);
      return -1;
    }
    catch (Exception ex){
      global.doGeneralFailure("executeUpdate()",ex);
      return -1;
    }
  }

  /**
   * getWarnings returns the head of a chain. null is reported as "No Warnings" and returns early;
   * otherwise the first warning goes to doWarnings, and the rest of the chain is reachable from it
   * through getNextWarning, as the generated snippet shows.
   */
  public static void showWarnings(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET STATEMENT WARNINGS\n"+
                   "SQLWarning warning = null;\n"+
                   "try {\n"+
                   "    warning = stmt.getWarnings();\n\n"+
                   "    if (warning == null){\n"+
                   "        System.out.println(\"No Warnings\");\n"+
                   "        return;\n"+
                   "    }\n\n"+
                   "    while (warning != null) {\n"+
                   "        System.out.println(\"Warning: \"+warning);\n"+
                   "        warning = warning.getNextWarning();\n"+
                   "    }\n"+
                   "} catch (Exception e){\n"+
                   "    System.out.println(e);\n"+
                   "}\n");
    SQLWarning warning = null;
    try{
      warning = stmt.getWarnings();
      if (warning == null){
        global.doResults("getWarnings()","No Warnings");
        return;
      }
      global.doWarnings("getWarnings()",warning);
    }
    catch (SQLException e){
      global.doFailure("getWarnings()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getWarnings()",ex);
    }
  }

  /**
   * After a successful call JDBC's getWarnings returns null until a new warning is raised on this
   * statement.
   */
  public static void clearWarnings(Statement stmt, JDBCGlobal global){
    global.writeCode("// CLEAR WARNINGS \n"+
                   "try {\n"+
                   "    stmt.clearWarnings();\n"+
                   "} catch (Exception e) {\n"+
                   "   System.out.println(e); \n"+
                   "}\n");
    try {
      stmt.clearWarnings();
      global.doSuccess("clearWarnings()");
    }
    catch (SQLException e){
      global.doFailure("clearWarnings()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("clearWarnings()",ex);
    }
  }

  /**
   * Asks the driver to abort the statement's current execution; the outcome is only reported.
   */
  public static void cancel(Statement stmt, JDBCGlobal global){
    global.writeCode("// CANCEL STATEMENT \n"+
                   "try {\n"+
                   "    stmt.cancel();\n"+
                   "} catch (Exception e) {\n"+
                   "   System.out.println(e); \n"+
                   "}\n");
    try {
      stmt.cancel();
      global.doSuccess("cancel()");
    }
    catch (SQLException e){
      global.doFailure("cancel()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("cancel()",ex);
    }
  }

  /**
   * Releases the statement's JDBC resources; the instance wrapper keeps its references, and the
   * outcome is only reported.
   */
  public static void close(Statement stmt, JDBCGlobal global){
    global.writeCode("// CLOSE STATEMENT \n"+
                   "try {\n"+
                   "    stmt.close();\n"+
                   "} catch (Exception e) {\n"+
                   "    System.out.println(e);\n"+
                   "}\n");
    try {
      stmt.close();
      global.doSuccess("close()");
    }
    catch (SQLException e){
      global.doFailure("close()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("close()",ex);
    }
  }

  /**
   * Reports the flag as the text "true" or "false"; nothing is returned.
   */
  public static void wasNull(CallableStatement callstmt, JDBCGlobal global){
    global.writeCode("// WAS OUT PARAMETER NULL \n"+
                   "try {\n"+
                   "    callstmt.wasNull();\n"+
                   "} catch (Exception e) {\n"+
                   "    System.out.println(e);\n"+
                   "}\n");
    try {
      boolean b = callstmt.wasNull();
      global.doResults("wasNull()",String.valueOf(b));
    }
    catch (SQLException e){
      global.doFailure("wasNull()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("wasNull()",ex);
    }
  }

  /**
   * Returns true only when the next result is a ResultSet; false covers an update count, no more
   * results and a reported failure. In JDBC an update count of -1 after a false result means no
   * results remain.
   */
  public static boolean getMoreResults(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET MORE RESULTS \n"+
                   "boolean b;\n"+
                   "try {\n"+
                   "    b = stmt.getMoreResults();\n"+
                   "} catch (Exception e) {\n"+
                   "    System.out.println(e);\n"+
                   "}\n");
    boolean b = false;
    try {
      try {
        b = stmt.getMoreResults();
        if (b)
          global.doResults("getMoreResults()","Returned ResultSet");
        else
          global.doResults("getMoreResults()","No More ResultSets");
      }
      catch (SQLException e){
        global.doFailure("getMoreResults()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("getMoreResults()",ex);
      }
    }
    catch (Throwable t){
      // errors are swallowed; the current result is returned
    }
    return b;
  }

  /**
   * Returns the driver's count, which JDBC sets to -1 when the current result is a ResultSet or
   * none remains, so the report can read "-1 Records Updated."; 0 is returned when the call fails.
   */
  public static int getUpdateCount(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET UPDATE COUNT \n"+
                   "int i;\n"+
                   "try {\n"+
                   "    i = stmt.getUpdateCount();\n"+
                   "} catch (Exception e) {\n"+
                   "    System.out.println(e);\n"+
                   "}\n");
    int i = 0;
    global.getOutputText();
    try {
      try {
        i = stmt.getUpdateCount();
        global.doResults("getUpdateCount",i+" Records Updated.\n");
      }
      catch (SQLException e){
        global.doFailure("GetUpdateCount()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("GetUpdateCount()",ex);
      }
    }
    catch (Throwable t){
    }
    return i;
  }

  /**
   * Reads seven statement properties, each in its own try so a failing getter does not stop the
   * rest, and joins them after a cursor-name field into eight "^"-separated fields: cursor name,
   * maxFieldSize, maxRows, queryTimeout, fetchDirection, fetchSize, result set type and
   * concurrency. A failed getter leaves its field at 0, and null is returned only when all seven
   * fail.
   */
  public static String getProps(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET PROPERTIES \n"+
                   "String cursorName; \n"+
                   "boolean escapeProcessing; \n"+
                   "int maxFieldSize; \n"+
                   "int maxRows; \n"+
                   "int queryTimeout; \n"+
                   "// JDBC 2.0 \n"+
                   "int fetchDirection; \n"+
                   "int fetchSize; \n"+
                   "int rsType; \n"+
                   "int rsConcur; \n"+
                   "try { \n"+
                   "   // cursorName = stmt.getCursorName(); NOT IMPLEMENTED IN JDBC\n"+
                   "   // escapeProcessing = stmt.getEscapeProcessing(); NOT IMPLEMENTED IN JDBC\n"+
                   "    maxFieldSize = stmt.getMaxFieldSize(); \n"+
                   "    maxRows = stmt.getMaxRows(); \n"+
                   "    queryTimeout = stmt.getQueryTimeout(); \n"+
                   "   // JDBC 2.0 \n"+
                   "    fetchDirection = stmt.getFetchDirection(); \n"+
                   "    fetchSize = stmt.getFetchSize(); \n"+
                   "    rsType = stmt.getResultSetType(); \n"+
                   "    rsConcur = stmt.getResultSetConcur(); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e);\n"+
                   "} \n");
    String cursorName = "";
    int maxFieldSize = 0;
    int maxRows = 0;
    int queryTimeout = 0;
    // Field separator; setProps splits on the same character.
    String DL = "^";
    // Counts the getters that succeeded; it decides only whether null is returned.
    int count = 0;
    // JDBC 2.0
    int fetchDirection = 0;
    int fetchSize = 0;
    int rsType = 0;
    int rsConcur = 0;
    try {
      maxFieldSize = stmt.getMaxFieldSize();
      count++;
      global.doSuccess("getMaxFieldSize()");
    }
    catch (SQLException e){
      global.doFailure("getMaxFieldSize()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getMaxFieldSize()",ex);
    }
    try {
      maxRows = stmt.getMaxRows();
      count++;
      global.doSuccess("getMaxRows()");
    }
    catch (SQLException e){
      global.doFailure("getMaxRows() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getMaxRows()",ex);
    }
    try {
      queryTimeout = stmt.getQueryTimeout();
      count++;
      global.doSuccess("getQueryTimeout()");
    }
    catch (SQLException e){
      global.doFailure("getQueryTimeout() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getQueryTimeout()",ex);
    }
    try {
      fetchDirection = stmt.getFetchDirection();
      count++;
      global.doSuccess("getFetchDirection()");
    }
    catch (SQLException e){
      global.doFailure("getFetchDirection()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getFetchDirection()",ex);
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("getFetchDirection()",err);
    }
    try {
      fetchSize = stmt.getFetchSize();
      count++;
      global.doSuccess("getFetchSize()");
    }
    catch (SQLException e){
      global.doFailure("getFetchSize() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getFetchSize()",ex);
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("getFetchSize()",err);
    }
    try {
      rsType = stmt.getResultSetType();
      count++;
      global.doSuccess("getResultSetType()");
    }
    catch (SQLException e){
      global.doFailure("getResultSetType() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getResultSetType()",ex);
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("getResultSetType()",err);
    }
    try {
      rsConcur = stmt.getResultSetConcurrency();
      count++;
      global.doSuccess("getResultSetConcurrency()");
    }
    catch (SQLException e){
      global.doFailure("getConcurrency() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getResultSetConcurrency()",ex);
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("getResultSetConcurrency()",err);
    }
    if (count == 0)
      return null;
    // cursorName starts as "" and is not read from the statement, so it is written as the
    // EMPTY_VALUE marker and the first field is never empty.
    if (cursorName == null)
      cursorName = NULL_VALUE;
    if (cursorName.compareTo("") == 0)
      cursorName = EMPTY_VALUE;
    // Example: maxFieldSize 0, maxRows 100, queryTimeout 30, fetchDirection 1000, fetchSize 50,
    // type 1003 and concurrency 1007 give "_*EMPTY*_^0^100^30^1000^50^1003^1007".
    return new String(cursorName+DL+
                      maxFieldSize+DL+
                      maxRows+DL+
                      queryTimeout+DL+
                      fetchDirection+DL+
                      fetchSize+DL+
                      rsType+DL+
                      rsConcur);
  }

  /**
   * Parses a "^"-separated string and applies each value to the statement. Expected layout: cursor
   * name or its marker, escape processing as "true" or other text for false, then maxFieldSize,
   * maxRows, queryTimeout, fetchDirection and fetchSize as integers; fields after the seventh are
   * ignored. A null string returns at once with no report.
   */
  public static void setProps(Statement stmt,String propString, JDBCGlobal global){
    int fetchDirection;
    int fetchSize;

    String DL = "^";
    if (propString == null)
      return;
    String cursorName;
    boolean escapeProcessing;
    int maxFieldSize;
    int maxRows;
    int queryTimeout;
    // Empty fields keep their places, so a cleared number does not shift the fields after it. A
    // missing field (ArrayIndexOutOfBoundsException) or a field that is not an integer, empty
    // included (NumberFormatException), ends the method here, before any setter runs. The
    // statement is left exactly as it was.
    try{
      // Pattern.quote is needed because split takes a regular expression, and a bare ^ only
      // anchors at the start, leaving the string unsplit.
      String[] st = propString.split(Pattern.quote(DL), -1);
      cursorName = st[0];
      // A first field of "null" leads to setCursorName(null), "_*EMPTY*_" to setCursorName(""),
      // and any other text is used as the name.
      if (NULL_VALUE.equals(cursorName))
        cursorName = null;
      if (EMPTY_VALUE.equals(cursorName))
        cursorName = "";
      String s = st[1];
      // Only the exact text "true" enables escape processing; "TRUE", "1" or an empty field turn
      // it off.
      escapeProcessing = s.equals("true");
      s = st[2];
      maxFieldSize = Integer.parseInt(s);
      s = st[3];
      maxRows = Integer.parseInt(s);
      s = st[4];
      queryTimeout = Integer.parseInt(s);
      s = st[5];
      fetchDirection = Integer.parseInt(s);
      s = st[6];
      fetchSize = Integer.parseInt(s);
    }
    catch(Exception e){
      global.getOutputText().appendText("String not parsed:"+e);
      return;
    }

  // The snippet is written only after parsing succeeds, so an unparsable string leaves no
  // generated code.
  global.writeCode("// SET PROPERTIES \n"+
                 "try { \n"+
                 "    stmt.setCursorName(cursorName); \n"+
                 "    stmt.setEscapeProcessing(escapeProcessing); \n"+
                 "    stmt.setMaxFieldSize(maxFieldSize); \n"+
                 "    stmt.setMaxRows(maxRows); \n"+
                 "    stmt.setQueryTimeout(queryTimeout); \n"+
                 "    // JDBC 2.0 \n"+
                 "    stmt.setFetchDirection(fetchDiretion); \n"+
                 "    stmt.setFetchSize(fetchSize); \n"+
                 "} catch (Exception e) { \n"+
                 "    System.out.println(e); \n"+
                 "} \n");

    // Each setter runs in its own try, so a rejected value, such as a negative maxRows that JDBC
    // answers with SQLException, is reported and the remaining setters still run.
    int count = 0;
    try {
      stmt.setCursorName(cursorName);
      count++;
      global.doSuccess("setCursorName()");
    }
    catch (SQLException e){
      global.doFailure("setCursorName()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("setCursorName()",ex);
    }
    try {
      stmt.setEscapeProcessing(escapeProcessing);
      count++;
      global.doSuccess("setEscapeProcessing()");
    }
    catch (SQLException e){
      global.doFailure("setEscapeProcessing() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("setEscapeProcessing()",ex);
    }
    try {
      stmt.setMaxFieldSize(maxFieldSize);
      count++;
      global.doSuccess("setMaxFieldSize()");
    }
    catch (SQLException e){
      global.doFailure("setMaxFieldSize() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("setMaxFieldSize()",ex);
    }
    try {
      stmt.setMaxRows(maxRows);
      count++;
      global.doSuccess("setMaxRows()");
    }
    catch (SQLException e){
      global.doFailure("setMaxRows() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("setMaxRows()",ex);
    }
    try {
      stmt.setQueryTimeout(queryTimeout);
      count++;
      global.doSuccess("setQueryTimeout()");
    }
    catch (SQLException e){
      global.doFailure("setQueryTimeout()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("setQueryTimeout()",ex);
    }

    // The fetch setters also catch NoSuchMethodError, like the matching getters in getProps.
    try {
      stmt.setFetchDirection(fetchDirection);
      count++;
      global.doSuccess("setFetchDirection()");
    }
    catch (SQLException e){
      global.doFailure("setFetchDirection()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("setFetchDirection()",ex);
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("setFetchDirection()",err);
    }
    try {
      stmt.setFetchSize(fetchSize);
      count++;
      global.doSuccess("setFetchSize()");
    }
    catch (SQLException e){
      global.doFailure("setFetchSize() ",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("setFetchSize()",ex);
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("setFetchSize()",err);
    }
  }

  /**
   * The set helpers below bind one value to a prepared statement parameter. pos is 1-based as in
   * JDBC, and a position that matches no parameter marker comes back as an SQLException through
   * doFailure. Each returns true after success and false after a reported failure.
   */
  public static boolean setBoolean(PreparedStatement prepstmt, int pos,
                                        boolean value, JDBCGlobal global){

    global.writeCode("// SET BOOLEAN PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setBoolean(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "   System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setBoolean(pos,value);
      global.doSuccess("setBoolean()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setBoolean()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setBoolean()",ex);
      return false;
    }
  }

  /**
   * Binds a single byte; the value keeps its sign, so (byte)200 arrives as -56.
   */
  public static boolean setByte(PreparedStatement prepstmt, int pos,
                                        byte value, JDBCGlobal global){
    global.writeCode("// SET BYTE PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setByte(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setByte(pos,value);
      global.doSuccess("setByte()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setByte()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setByte()",ex);
      return false;
    }
  }

  /**
   * Binds the array as a binary value; the driver receives the array object passed in.
   */
  public static boolean setBytes(PreparedStatement prepstmt, int pos,
                                        byte[] value, JDBCGlobal global){
    global.writeCode("// SET BYTES PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setBytes(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setBytes(pos,value);
      global.doSuccess("setBytes()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setBytes()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setBytes()",ex);
      return false;
    }
  }

  /**
   * Without a Calendar the driver builds the SQL DATE in the JVM's default time zone.
   */
  public static boolean setDate(PreparedStatement prepstmt, int pos,
                                        java.sql.Date value, JDBCGlobal global){
    global.writeCode("// SET DATE PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setDate(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setDate(pos,value);
      global.doSuccess("setDate()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setDate()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setDate()",ex);
      return false;
    }
  }

  /**
   * TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a misspelt zone turns
   * into GMT rather than a failure. The Calendar tells the driver which zone to use when building
   * the SQL DATE.
   */
  public static boolean setDate(PreparedStatement prepstmt, int pos,
                                String zone,
                                java.sql.Date value, JDBCGlobal global){
    global.writeCode("// SET DATE PARAMETER \n"+
                   "try { \n"+
                   "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                   "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                   "    prepstmt.setDate(pos, value, cal); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      prepstmt.setDate(pos, value, cal);
      global.doSuccess("setDate()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setDate()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setDate()",ex);
      return false;
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("setDate()",err);
      return false;
    }
  }

  /**
   * Binds a double; the report and result follow the shared set-helper contract.
   */
  public static boolean setDouble(PreparedStatement prepstmt, int pos,
                                      double value, JDBCGlobal global){
    global.writeCode("// SET DOUBLE PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setDouble(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setDouble(pos, value);
      global.doSuccess("setDouble()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setDouble()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setDouble()",ex);
      return false;
    }
  }

  public static boolean setFloat(PreparedStatement prepstmt, int pos,
                                      float value, JDBCGlobal global){
    global.writeCode("// SET FLOAT PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setFloat(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setFloat(pos, value);
      global.doSuccess("setFloat()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setFloat()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setFloat()",ex);
      return false;
    }
  }

  /**
   * Binds an int; the same contract applies to the long, short and float helpers nearby.
   */
  public static boolean setInt(PreparedStatement prepstmt, int pos,
                                      int value, JDBCGlobal global){
    global.writeCode("// SET INT PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setInt(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setInt(pos, value);
      global.doSuccess("setInt()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setInt()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setInt()",ex);
      return false;
    }
  }

  public static boolean setLong(PreparedStatement prepstmt, int pos,
                                      long value, JDBCGlobal global){
    global.writeCode("// SET LONG PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setLong(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setLong(pos, value);
      global.doSuccess("setLong()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setLong()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setLong()",ex);
      return false;
    }
  }

  /**
   * Binds an exact decimal, so digits such as 0.10 are sent without binary rounding.
   */
  public static boolean setBigDecimal(PreparedStatement prepstmt, int pos,
                                      BigDecimal value, JDBCGlobal global){
    global.writeCode("// SET BIGNUM PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setBigDecimal(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setBigDecimal(pos, value);
      global.doSuccess("setBigDecimal()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setBigDecimal()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setBigDecimal()",ex);
      return false;
    }
  }

  public static boolean setShort(PreparedStatement prepstmt, int pos,
                                      short value, JDBCGlobal global){
    global.writeCode("// SET SHORT PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setShort(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setShort(pos, value);
      global.doSuccess("setShort()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setShort()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setShort()",ex);
      return false;
    }
  }

  /**
   * Binds the text as given; how a long string is sent is up to the driver.
   */
  public static boolean setString(PreparedStatement prepstmt, int pos,
                                      String value, JDBCGlobal global){
    global.writeCode("// SET STRING PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setString(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setString(pos, value);
      global.doSuccess("setString()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setString()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setString()",ex);
      return false;
    }
  }

  /**
   * Like setDate without a Calendar, the JVM's default time zone applies.
   */
  public static boolean setTime(PreparedStatement prepstmt, int pos,
                                      Time value, JDBCGlobal global){
    global.writeCode("// SET TIME PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setTime(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setTime(pos, value);
      global.doSuccess("setTime()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setTime()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setTime()",ex);
      return false;
    }
  }

  /**
   * Same zone handling as the Calendar form of setDate: an unknown ID becomes GMT.
   */
  public static boolean setTime(PreparedStatement prepstmt, int pos,
                                String zone,
                                Time value, JDBCGlobal global){
    global.writeCode("// SET TIME PARAMETER \n"+
                   "try { \n"+
                   "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                   "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                   "    prepstmt.setTime(pos, value, cal); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      prepstmt.setTime(pos, value, cal);
      global.doSuccess("setTime()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setTime()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setTime()",ex);
      return false;
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("setTime()",err);
      return false;
    }
  }

  /**
   * Binds date and time with the fractional seconds Timestamp holds, using the JVM's default time
   * zone.
   */
  public static boolean setTimestamp(PreparedStatement prepstmt, int pos,
                                      Timestamp value, JDBCGlobal global){
    global.writeCode("// SET TIMESTAMP PARAMETER \n"+
                   "try { \n"+
                   "    prepstmt.setTimestamp(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      prepstmt.setTimestamp(pos, value);
      global.doSuccess("setTimestamp()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setTimestamp()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setTimestamp()",ex);
      return false;
    }
  }

   /**
    * Same zone handling as the other Calendar helpers: an unknown ID becomes GMT.
    */
   public static boolean setTimestamp(PreparedStatement prepstmt, int pos,
                                String zone,
                                Timestamp value,
                                JDBCGlobal global){
     global.writeCode(
                "// SET TIMESTAMP PARAMETER \n"+
                   "try { \n"+
                   "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                   "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                   "    prepstmt.setTimestamp(pos, value, cal); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      prepstmt.setTimestamp(pos, value, cal);
      global.doSuccess("setTimestamp()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("setTimestamp()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("setTimestamp()",ex);
      return false;
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("setTimestamp()",err);
      return false;
    }
  }

  /**
   * The driver picks the SQL type from the Java type of value. The outer catch of Throwable
   * absorbs Errors without any report, so such a failure returns false silently, unlike the
   * helpers that report NoSuchMethodError.
   */
  public static boolean setObject(PreparedStatement prepstmt, int pos,
                                      Object value, JDBCGlobal global){
    global.writeCode("// SET OBJECT \n"+
                   "try { \n"+
                   "    prepstmt.setObject(pos, value); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    boolean b = false;
    try {
      try {
        prepstmt.setObject(pos, value);
        global.doSuccess("setObject()");
        b = true;
      }
      catch (SQLException e){
        global.doFailure("setObject()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("setObject()",ex);
      }
    }
    catch (Throwable t){
    }
    return b;
  }

  /**
   * targetSQLType is a java.sql.Types code. JDBC applies scale, the digits after the decimal
   * point, to DECIMAL and NUMERIC targets and ignores it for other types.
   */
  public static boolean setObject(PreparedStatement prepstmt, int pos,
                                      Object value, int targetSQLType,
                                      int scale, JDBCGlobal global){
    global.writeCode("// SET OBJECT \n"+
                   "try { \n"+
                   "    prepstmt.setObject(pos, value, targetSQLType, scale); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    boolean b = false;
    try {
      try {
        prepstmt.setObject(pos, value, targetSQLType, scale);
        global.doSuccess("setObject()");
        b = true;
      }
      catch (SQLException e){
        global.doFailure("setObject()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("setObject()",ex);
      }
    }
    catch (Throwable t){
    }
    return b;
  }

  /**
   * sqlType is the java.sql.Types code of the parameter that is to receive SQL NULL.
   */
  public static boolean setNull(PreparedStatement prepstmt, int pos,
                                      int sqlType,
                                      JDBCGlobal global){
    global.writeCode("// SET NULL \n"+
                   "try { \n"+
                   "    prepstmt.setNull(pos, sqlType); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    boolean b = false;
    try {
      try {
        prepstmt.setNull(pos, sqlType);
        global.doSuccess("setNull()");
        b = true;
      }
      catch (SQLException e){
        global.doFailure("setNull()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("setNull()",ex);
      }
    }
    catch (Throwable t){
    }
    return b;
  }

  /**
   * length is the number of bytes the driver reads from value; the stream is not closed here.
   */
  public static boolean setAsciiStream(PreparedStatement prepstmt, int pos,
                                       InputStream value, int length,
                                      JDBCGlobal global){
   global.writeCode("// SET ASCII INPUT STREAM \n"+
                   "try { \n"+
                   "    prepstmt.setAsciiStream(pos, value, length); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    boolean b = false;
    try {
      try {
        prepstmt.setAsciiStream(pos, value, length);
        global.doSuccess("setAsciitream()");
        b = true;
      }
      catch (SQLException e){
        global.doFailure("setAsciiStream()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("setAsciiStream()",ex);
      }
    }
    catch (Throwable t){
    }
    return b;
  }

  /**
   * Same as setAsciiStream but the bytes are sent as binary data; length again counts bytes.
   */
  public static boolean setBinaryStream(PreparedStatement prepstmt, int pos,
                                       InputStream value, int length,
                                       JDBCGlobal global){
   global.writeCode("// SET BINARY INPUT STREAM \n"+
                   "try { \n"+
                   "    prepstmt.setBinaryStream(pos, value, length); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    boolean b = false;
    try {
      try {
        prepstmt.setBinaryStream(pos, value, length);
        global.doSuccess("setBinaryStream()");
        b = true;
      }
      catch (SQLException e){
        global.doFailure("setBinaryStream()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("setBinaryStream()",ex);
      }
    }
    catch (Throwable t){
    }
    return b;
  }

  /**
   * Encodes the string as two bytes per char and binds it as a stream of length twice the char
   * count; value must be non-null, or the NullPointerException is reported as a general failure
   * and false comes back.
   */
  public static boolean setUnicodeStream(PreparedStatement prepstmt, int pos,
                                         String value,
                                         JDBCGlobal global){
    global.writeCode("// SET UNICODE INPUT STREAM \n"+
                   "try { \n"+
                   "    prepstmt.setUnicodeStream(e); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    boolean b = false;
    try {
      try {
        char[] ca = value.toCharArray();
        byte[] ba = new byte[value.length()*2];
        // Each char is split high byte first: "Ab" is 0x0041 and 0x0062, giving bytes 0x00, 0x41,
        // 0x00, 0x62 and length 4.
        for (int i=0;i<value.length();i++){
          ba[(i*2)] = (byte)(ca[i]>>>8);
          ba[(i*2)+1] = (byte)ca[i];
        }
        InputStream is = new ByteArrayInputStream(ba);
        prepstmt.setUnicodeStream(pos, is, ba.length);
        global.doSuccess("setUnicodeStream()");
        b = true;
      }
      catch (SQLException e){
        global.doFailure("setUnicodeStream()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("setUnicodeStream()",ex);
      }
    }
    catch (Throwable t){
    }
    return b;
  }

  /**
   * length counts characters read from the Reader, not bytes.
   */
  public static boolean setCharacterStream(PreparedStatement prepstmt, int pos,
                                         Reader value, int length,
                                         JDBCGlobal global){
    global.writeCode("// SET CHARACTER INPUT STREAM \n"+
                   "try { \n"+
                   "    prepstmt.setCharacterStream(e); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    boolean b = false;
    try {
      try {
        prepstmt.setCharacterStream(pos, value, length);
        global.doSuccess("setCharacterStream()");
        b = true;
      }
      catch (SQLException e){
        global.doFailure("setCharacterStream()",e);
      }
      catch (Exception ex){
        global.doGeneralFailure("setCharacterStream()",ex);
      }
    }
    catch (Throwable t){
    }
    return b;
  }

  /**
   * Returns the driver's description of the parameters, or null after a reported failure.
   */
  public static ParameterMetaData getParameterMetaData(PreparedStatement prepstmt,
                                              JDBCGlobal global){
    global.writeCode("// GET PARAMETER META DATA \n"+
                   "ParameterMetaData pmd;\n"+
                   "try {\n"+
                   "    pmd = prepstmt.getParameterMetaData();\n"+
                   "} catch (Exception e) {\n"+
                   "    System.out.println(e);\n"+
                   "}\n");
    ParameterMetaData pmd = null;
    try {
      pmd = prepstmt.getParameterMetaData();
      global.doSuccess("getParameterMetaData()");
    }
    catch (SQLException e){
      global.doFailure("getParameterMetaData()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getParameterMetaData()",ex);
    }
    return pmd;
  }

  /**
   * Callable form of getParameterMetaData; callstmt must be non-null or the call fails with a
   * NullPointerException reported as a general failure.
   */
  public static ParameterMetaData getParameterMetaData(CallableStatement callstmt,
                                              JDBCGlobal global){
    global.writeCode("// GET PARAMETER META DATA \n"+
                   "ParameterMetaData pmd;\n"+
                   "try {\n"+
                   "    pmd = callstmt.getParameterMetaData();\n"+
                   "} catch (Exception e) {\n"+
                   "    System.out.println(e);\n"+
                   "}\n");
    ParameterMetaData pmd = null;
    try {
      pmd = callstmt.getParameterMetaData();
      global.doSuccess("getParameterMetaData()");
    }
    catch (SQLException e){
      global.doFailure("getParameterMetaData()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("getParameterMetaData()",ex);
    }
    return pmd;
  }



  /**
   * JDBC clears the values at once, so the next execution needs every parameter bound again.
   */
  public static void clearParameters(PreparedStatement prepstmt,
                                              JDBCGlobal global){
    global.writeCode("// CLEAR PARAMETERS \n"+
                   "try { \n"+
                   "    prepstmt.clearParameters(); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try {
      prepstmt.clearParameters();
      global.doSuccess("clearParameters");
    }
    catch (SQLException e){
      global.doFailure("clearParameters()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("clearParameters()",ex);
    }
  }

  /**
   * type is a java.sql.Types code. The OUT parameter has to be registered before the callable
   * statement runs for the get helpers to read its value.
   */
  public static boolean setOutParameter(CallableStatement callstmt, int pos,
                                      int type, JDBCGlobal global){
    global.writeCode("// SET OUT PARAMETER \n"+
                   "try { \n"+
                   "    callstmt.registerOutParameter(pos, type); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      callstmt.registerOutParameter(pos, type);
      global.doSuccess("registerOutParameter()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("registerOutParameter()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("registerOutParameter()",ex);
      return false;
    }
  }

  /**
   * Argument order is scale before pos here, while registerOutParameter takes pos, type, scale;
   * callers must keep the two apart.
   */
  public static boolean setOutParameter(CallableStatement callstmt, int scale,
                                        int pos, int type, JDBCGlobal global){
    global.writeCode("// SET OUT PARAMETER \n"+
                   "try { \n"+
                   "    callstmt.registerOutParameter(pos, type, scale); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      callstmt.registerOutParameter(pos, type, scale);
      global.doSuccess("registerOutParameter()");
      return true;
    }
    catch (SQLException e){
      global.doFailure("registerOutParameter()",e);
      return false;
    }
    catch (Exception ex){
      global.doGeneralFailure("registerOutParameter()",ex);
      return false;
    }
  }

  /**
   * The get helpers below read an OUT parameter by 1-based position and return it as text, null
   * after a reported failure. For primitive types SQL NULL comes back as zero or false, so "0" or
   * "false" may mean NULL; wasNull tells them apart.
   */
  public static String getBoolean(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT BOOLEAN \n"+
                   "boolean rb; \n"+
                   "try { \n"+
                   "    rb = callstmt.getBoolean(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      boolean rb = callstmt.getBoolean(pos);
      global.doSuccess("getBoolean()");
      return String.valueOf(rb);
    }
    catch (SQLException e){
      global.doFailure("getBoolean()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getBoolean()",ex);
      return null;
    }
  }

   /**
    * new String(buf, 0) is the String(byte[], int hibyte) constructor: each char is the hibyte
    * shifted up 8 bits joined with the byte's unsigned value. With hibyte 0, byte 0x41 gives "A"
    * and byte -1 gives the char 0x00FF.
    */
   public static String getByte(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT BYTE \n"+
                   "byte rby; \n"+
                   "try { \n"+
                   "    rby = callstmt.getByte(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    byte[] buf = new byte[1];
    try{
      byte rb = callstmt.getByte(pos);
      global.doSuccess("getByte()");
      buf[0] = rb;
      return new String(buf,0);
    }
    catch (SQLException e){
      global.doFailure("getByte()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getByte()",ex);
      return null;
    }
  }

   /**
    * The 100-byte array is replaced by the driver's array, so its size sets no limit; each byte
    * becomes one char with high byte 0, so {0x48, 0x69} gives "Hi". A null array makes the String
    * constructor throw NullPointerException, reported as a general failure with null returned.
    */
   public static String getBytes(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT BYTES \n"+
                   "byte rbys[] = new byte[100]; \n"+
                   "try { \n"+
                   "    rbys = callstmt.getBytes(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    byte[] rb = new byte[100];
    try{
      rb = callstmt.getBytes(pos);

      global.doSuccess("getBytes()");
      return new String(rb,0);
    }
    catch (SQLException e){
      global.doFailure("getBytes()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getBytes()",ex);
      return null;
    }
  }

  /**
   * SQL NULL returns null, the same value as a failure; a date prints in the yyyy-mm-dd form of
   * Date.toString.
   */
  public static String getDate(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT DATE \n"+
                   "java.sql.Date rd \n"+
                   "try { \n"+
                   "    rd = callstmt.getDate(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      java.sql.Date rb = callstmt.getDate(pos);
      global.doSuccess("getDate()");
      return (rb == null)?null:rb.toString();
    }
    catch (SQLException e){
      global.doFailure("getDate()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getDate()",ex);
      return null;
    }
  }

  /**
   * An unrecognised zone ID gives GMT; the Calendar tells the driver which zone to use when
   * building the Date.
   */
  public static String getDate(CallableStatement callstmt, int pos,
                                String zone,
                                JDBCGlobal global){
    global.writeCode("// GET OUT DATE USING CALENDAR \n"+
                   "java.sql.Date rd \n"+
                   "try { \n"+
                   "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                   "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                   "    rd = callstmt.getDate(pos, cal); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      java.sql.Date rb = callstmt.getDate(pos, cal);
      global.doSuccess("getDate()");
      return (rb == null)?null:rb.toString();
    }
    catch (SQLException e){
      global.doFailure("getDate()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getDate()",ex);
      return null;
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("getDate()",err);
      return null;
    }
  }

  /**
   * Reads by position; String.valueOf gives forms such as "1.5", or "1.0E10" for large values.
   */
  public static String getDouble(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT DOUBLE \n"+
                   "double rdo \n"+
                   "try { \n"+
                   "    if (colName != null) \n"+
                   "        rdo = callstmt.getDouble(colName); \n"+
                   "    else \n"+
                   "        rdo = callstmt.getDouble(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      double rdo = callstmt.getDouble(pos);
      global.doSuccess("getDouble()");
      return String.valueOf(rdo);
    }
    catch (SQLException e){
      global.doFailure("getDouble()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getDouble()",ex);
      return null;
    }
  }

/**
 * String.valueOf of a float keeps float precision, so 0.1 prints as "0.1".
 */
public static String getFloat(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT FLOAT \n"+
                   "float rf \n"+
                   "try { \n"+
                   "    rf = callstmt.getFloat(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      float rf = callstmt.getFloat(pos);
      global.doSuccess("getFloat()");
      return String.valueOf(rf);
    }
    catch (SQLException e){
      global.doFailure("getFloat()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getFloat()",ex);
      return null;
    }
  }


  /**
   * Returns the int as decimal text, such as "-42".
   */
  public static String getInt(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT INT \n"+
                   "int ri \n"+
                   "try { \n"+
                   "    ri = callstmt.getInt(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      int ri = callstmt.getInt(pos);
      global.doSuccess("getInt()");
      return String.valueOf(ri);
    }
    catch (SQLException e){
      global.doFailure("getInt()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getInt()",ex);
      return null;
    }
  }

   /**
    * Returns the long as decimal text.
    */
   public static String getLong(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT LONG \n"+
                   "long rl \n"+
                   "try { \n"+
                   "    rl = callstmt.getLong(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      long rl = callstmt.getLong(pos);
      global.doSuccess("getLong()");
      return String.valueOf(rl);
    }
    catch (SQLException e){
      global.doFailure("getLong()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getLong()",ex);
      return null;
    }
  }

   /**
    * Unlike the other get helpers it reports neither success nor failure through JDBCGlobal: any
    * exception is appended straight to the output text after the method name, and null comes back.
    * SQL NULL also yields null.
    */
   public static String getBigDecimal(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT BIG DECIMAL \n"+
                   "BigDecimal rn \n"+
                   "try { \n"+
                   "    rn = callstmt.getBigDecimal(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    BigDecimal rn = null;
    try{
      rn = callstmt.getBigDecimal(pos);
      return (rn == null)?null:rn.toString();
    }
    catch (Exception e){
      global.getOutputText().appendText("getBigDecimal()"+e);
      return null;
    }
  }

  /**
   * Argument order is scale before pos, while the JDBC call takes pos then scale; this scaled
   * getBigDecimal(int, int) is deprecated in JDBC.
   */
  public static String getBigDecimal(CallableStatement callstmt, int scale,
                                     int pos, JDBCGlobal global){
    global.writeCode("// GET OUT BIG DECIMAL \n"+
                   "BigDecimal rn \n"+
                   "try { \n"+
                   "    rn = callstmt.getBigDecimal(pos, scale); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    BigDecimal rn = null;
    try{
      rn = callstmt.getBigDecimal(pos, scale);
      return (rn == null)?null:rn.toString();
    }
    catch (Exception e){
      global.getOutputText().appendText("getBigDecimal()"+e);
      return null;
    }
  }

  /**
   * Returns the toString text of whatever object the driver maps the OUT value to, or null for SQL
   * NULL.
   */
  public static String getObject(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT OBJECT \n"+
                   "Object ro \n"+
                   "try { \n"+
                   "    ro = callstmt.getObject(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      Object ro = callstmt.getObject(pos);
      global.doSuccess("getObject()");
      return (ro == null)?null:ro.toString();
    }
    catch (SQLException e){
      global.doFailure("getObject()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getObject()",ex);
      return null;
    }
  }

   /**
    * Returns the short as decimal text.
    */
   public static String getShort(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT SHORT \n"+
                   "short rs \n"+
                   "try { \n"+
                   "    rs = callstmt.getShort(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      short rs = callstmt.getShort(pos);
      global.doSuccess("getShort()");
      return String.valueOf(rs);
    }
    catch (SQLException e){
      global.doFailure("getShort()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getShort()",ex);
      return null;
    }
  }

   /**
    * Returns the driver's string unchanged, so null means either SQL NULL or a reported failure.
    */
   public static String getString(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT STRING \n"+
                   "String rst \n"+
                   "try { \n"+
                   "    rst = callstmt.getString(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      String rst = callstmt.getString(pos);
      global.doSuccess("getString");
      return rst;
    }
    catch (SQLException e){
      global.doFailure("getString()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getString()",ex);
      return null;
    }
  }

   /**
    * A time prints in the hh:mm:ss form of Time.toString; SQL NULL returns null.
    */
   public static String getTime(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT TIME \n"+
                   "Time rt \n"+
                   "try { \n"+
                   "    rt = callstmt.getTime(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      Time rt = callstmt.getTime(pos);
      global.doSuccess("getTime()");
      return (rt == null)?null:rt.toString();
    }
    catch (SQLException e){
      global.doFailure("getTime()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getTime()",ex);
      return null;
    }
  }

  /**
   * An unrecognised zone ID gives GMT; the Calendar sets the zone the driver uses to build the
   * Time.
   */
  public static String getTime(CallableStatement callstmt, int pos,
                                String zone,
                                JDBCGlobal global){
    global.writeCode("// GET OUT TIME USING CALENDAR \n"+
                   "Time rt \n"+
                   "try { \n"+
                   "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                   "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                   "    rt = callstmt.getTime(pos, cal); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      Time rt = callstmt.getTime(pos, cal);
      global.doSuccess("getTime()");
      return (rt == null)?null:rt.toString();
    }
    catch (SQLException e){
      global.doFailure("getTime()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getTime()",ex);
      return null;
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("getTime()",err);
      return null;
    }
  }

   /**
    * Timestamp.toString prints date, time and fractional seconds, as in 2000-01-31 10:15:30.5.
    */
   public static String getTimestamp(CallableStatement callstmt, int pos,
                                                JDBCGlobal global){
    global.writeCode("// GET OUT TIMESTAMP \n"+
                   "Timestamp rts \n"+
                   "try { \n"+
                   "    rts = callstmt.getTimestamp(pos); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      Timestamp rt = callstmt.getTimestamp(pos);
      global.doSuccess("getTimestamp()");
      return (rt == null)?null:rt.toString();
    }
    catch (SQLException e){
      global.doFailure("getTimestamp()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getTimestamp()",ex);
      return null;
    }
  }

  /**
   * Same zone handling as the other Calendar getters; an unknown ID becomes GMT.
   */
  public static String getTimestamp(CallableStatement callstmt, int pos,
                                    String zone, JDBCGlobal global){
    global.writeCode("// GET OUT TIMESTAMP USING CALENDAR \n"+
                   "Timestamp rts \n"+
                   "try { \n"+
                   "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                   "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                   "    rts = callstmt.getTimestamp(pos, cal); \n"+
                   "} catch (Exception e) { \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
    try{
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      Timestamp rt = callstmt.getTimestamp(pos, cal);
      global.doSuccess("getTimestamp()");
      return (rt == null)?null:rt.toString();
    }
    catch (SQLException e){
      global.doFailure("getTimestamp()",e);
      return null;
    }
    catch (Exception ex){
      global.doGeneralFailure("getTimestamp()",ex);
      return null;
    }
    catch (NoSuchMethodError err) {
      global.doGeneralError("getTimestamp()",err);
      return null;
    }
  }

  /**
   * Queues the parameter values currently bound on the prepared statement as one batch entry;
   * executeBatch later runs each queued set in order.
   */
  public static void addBatch(PreparedStatement prepstmt, JDBCGlobal global){
    global.writeCode("// ADD BATCH \n"+
                   "try { \n"+
                   "    prepstmt.addBatch(); \n"+
                   "} catch (Exception e){ \n"+
                   "    System.out.println(e); \n"+
                   "} \n");
      try{
      prepstmt.addBatch();
      global.doSuccess("addBatch");
    }
    catch (SQLException e){
      global.doFailure("addBatch()",e);
    }
    catch (Exception ex){
      global.doGeneralFailure("addBatch()",ex);
    }
    catch (NoSuchMethodError err){
      global.doGeneralError("addBatch()",err);
    }
  }
}
