/*
 * Wraps one JDBC ResultSet per instance and runs the operations a result window asks for on it:
 * listing rows, reading and updating column values, moving the cursor, and showing metadata,
 * properties and warnings. Most of the work sits in static methods that take the ResultSet and a
 * JDBCGlobal; most of them first hand global.writeCode a Java snippet of the equivalent call, then
 * make the real call and pass the outcome to global's doSuccess, doFailure, doGeneralFailure or
 * doResults. The instance methods delegate to those statics with the stored result set, open
 * text-entry dialogs whose answers come back through update, and show or hide the inspect, scroll
 * and properties windows they create on first use. The cursor methods keep currentRow and before
 * alongside the driver's own position, so getRow and isBefore still have a value when the driver
 * cannot report one. The constructor registers the top-level frame as an Observer of this object,
 * so that frame must implement Observer.
 */
import java.awt.Color;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

// JDBCResults is the object that has a different instance for each result
// set window that is present. It processes the Result Set operations
// requested for that window.

public class JDBCResults extends Observable implements Observer { 

  /**
   * The result set every instance method works on; only the constructor assigns it, so after
   * close() each later call, including those made from the auxiliary windows, reaches a closed
   * set.
   */
  private ResultSet results = null;
  private ResultSetMetaData rsmd = null;
  /**
   * Parent frame for the text-entry dialogs; the constructor also casts it to Observer, so a frame
   * that does not implement Observer makes construction throw ClassCastException.
   */
  private Frame topLevel = null;
  /**
   * Output area taken from global at construction; showAllResults and getColumnMetaData(String)
   * append their text here.
   */
  private NFHistoryText outputText = null;
  private NFHistoryText codeText = null;
  /**
   * Configuration source read at construction for the dialog colors and again each time a dialog
   * is built for its fonts.
   */
  private JDBCConfig config = null;
  private JDBCGlobal global = null;
  /**
   * Stays null until the first inspectResults call and is then kept for reuse; cleanup and
   * scrollResults check it for null before touching it.
   */
  private InspectResults inspectShell = null;
  /**
   * Stays null until the first scrollResults call and is then kept, so the same scroll window is
   * reshown rather than rebuilt.
   */
  private ScrollResults scrollShell = null;
  /**
   * Holds the most recently opened text-entry dialog; update compares the notifying argument
   * against it by reference, so only the answer of the last dialog opened is acted on.
   */
  private NFSimpleTextEntry ste = null;
  /**
   * Dialog colors, fixed once in the constructor from config, so changing the configuration later
   * does not recolor dialogs opened by this instance.
   */
  private Color panelBG, textFG, panelFG, textBG;

  /**
   * Properties window built on the first properties() call and kept so later calls reshow the same
   * window with its state.
   */
  private ResultSetProperties propsTrans = null;

  /**
   * Both titles double as keys in update: the title of the answering dialog decides whether its
   * value is treated as a column name or as a column number, so two dialogs with the same title
   * would be indistinguishable.
   */
  private static String GETCOLUMNNAME = "Get Column Name";
  private static String GETCOLUMNMETA = "Get Column Number";

  /**
   * Static, so showAllResults reuses one table across all calls and all instances; it is created
   * on first use and cleared before every later fill.
   */
  private static NFTable tbl = null;

  /**
   * Row number as tracked here; 0 means no current row, before the first or after the last, and
   * last() stores Integer.MAX_VALUE because the real number of the last row is not known there.
   */
  private int currentRow = 0;
  /**
   * Distinguishes the two meanings of currentRow 0: true is before the first row, false is after
   * the last row or on an empty set.
   */
  private boolean before = true;

  // Constructor. Gets the results and global classes and also sets up the
  // Observer reference between this class and its top level window.

  public JDBCResults(Frame topLevel, ResultSet results, JDBCGlobal global){
    // Every field the dialogs and delegating methods need is captured here, so this object must be
    // built before any of the instance operations are called.
    this.topLevel = topLevel;
    this.results = results;
    this.outputText = global.getOutputText();
    this.codeText = global.getCodeText();
    // The cast happens at registration, so a frame that is not an Observer fails here rather than
    // when notifications are sent.
    this.addObserver((Observer) topLevel);
    this.config = global.getConfig();
    this.global = global;

    // With HighlightBorder exactly YES, the dialog panels take the connection color, otherwise the
    // plain background; the comparison is case-sensitive, so a value of yes selects the
    // background.
    if (config.getString("HighlightBorder").equals("YES"))
      panelBG = config.getColor("ConnectionColor");
    else 
      panelBG = config.getColor("Background");
    // The panel foreground and the text background always come straight from config, with no
    // highlight option.
    panelFG = config.getColor("Foreground");
    // Same rule for the entry text: HighlightText exactly YES gives it the connection color,
    // anything else the normal text color.
    if (config.getString("HighlightText").equals("YES"))
      textFG = config.getColor("ConnectionColor");
    else 
      textFG = config.getColor("TextColor");
    // Last of the four colors later passed to each dialog's setColors in the order panel
    // background, panel foreground, text background, text foreground.
    textBG = config.getColor("TextBackground");
  }

  // Show all results in the output window.
  public void showAllResults(){
    // The static worker returns null after it has passed a failure to global, so nothing is
    // appended in that case; on success the text is the table plus an optional truncation notice.
    String s = showAllResults(results, global);
    if (s != null) outputText.appendText(s);
    // setChanged followed at once by clearChanged without notifyObservers, so the observing frame
    // receives no notification from this pair.
    setChanged();
    clearChanged();
    // cleanup any auxilary windows that need to be closed
    cleanup();
  }

  /**
   * Hides whichever auxiliary windows exist; the fields keep their references, so a later
   * inspectResults, scrollResults or properties call reshows the same objects instead of building
   * new ones.
   */
  public void cleanup(){
      if (inspectShell != null) inspectShell.cleanup();
      if (scrollShell != null) scrollShell.hide();
      if (propsTrans != null) propsTrans.hide();
  }

  // Observer callback for the simple text entry dialogs.
  public void update(Observable o, Object arg){
    // check for simple text entry callbacks
    if (arg == ste){
      // Title, button number and entered text are all read from the dialog that notified, which
      // the check above has matched against the last dialog opened.
      String title = ste.getTitle();
      int which = ste.getWhich();
      String value = ste.getValue();
      
      // check column name; button 2 is "Cancel"
      if (title.equals(GETCOLUMNNAME)){
        // Button 2 cancels; any other button proceeds, so even a blank name is passed on and the
        // driver's rejection of it is reported through global.
        if (which == 2) return;
        findColumn(value);
      }
      else if (title.equals(GETCOLUMNMETA)){
        // Same cancel rule; a non-numeric entry such as abc is caught in getColumnMetaData(String)
        // and printed as an invalid column number.
        if (which == 2) return;
        getColumnMetaData(value);
      }
    }
  }

  /**
   * Delegates with the stored result set; the static version also writes the matching snippet and
   * reports the outcome.
   */
  public void clearWarnings(){
    clearWarnings(results, global);
  }

  // Show result set warnings.
  public void getWarnings(){
     showWarnings(results, global);
  }

  /**
   * The column count is reported through global.doResults by the static version rather than
   * returned here.
   */
  public void getColumnCount(){
    getColumnCount(results, global);
  }

  /**
   * Closes the wrapped set; the auxiliary windows that were given this set keep holding it, so
   * using them afterwards works on a closed set.
   */
  public void close(){
    close(results, global);
    // Same setChanged and clearChanged pair as in showAllResults, leaving observers un-notified.
    setChanged();
    clearChanged();
  }

  // Public method called to find the column meta data
  public void getColumnMetaData(){
    // This object is handed to the dialog, and its answer arrives in update, where the
    // GETCOLUMNMETA title routes it to getColumnMetaData(String); the field is overwritten, so an
    // earlier open dialog is no longer matched.
    ste = new NFSimpleTextEntry(topLevel, this, GETCOLUMNMETA,
                   "Enter the column number:", "", "OK", "Cancel", null);
    ste.setColors(panelBG, panelFG, textBG, textFG);
    // Fonts come from config at the moment of opening, so font changes apply to the next dialog
    // built.
    ste.setFonts( config.getFont("TextFont"), config.getFont("ButtonFont"),
                config.getFont("LabelFont"));
    ste.show();
  }

  /**
   * Takes the column number as text, as entered in the dialog, and turns it into metadata output
   * or an error line.
   */
  public void getColumnMetaData(String colPos){
     try {
       // A parseInt failure lands in the catch below, so 3 gives the metadata of column 3 while 3a
       // or a blank entry prints the invalid message; failures inside the metadata calls are
       // caught by the static method and do not reach this catch.
       String s = getColumnResultsMetaData(results, global, 
                                       Integer.parseInt(colPos));
       if (s != null) outputText.appendText(s);
       return;
     }catch(Exception e){
       // The entered text is quoted in the message so blanks and stray spaces are visible.
       outputText.appendText("Invalid Column Number: \"" + colPos + "\"");
       return;
     }
  }

  /**
   * Delegates with the stored set; the static version reports the position through global and
   * returns it, and that return value is dropped here.
   */
  public void findColumn(String s){
    findColumn(results, s, global);
  }

  // Prompt for a column name and find its position.
  public void findColumn(){
    // Opens the name prompt; the answer comes back through update, where the GETCOLUMNNAME title
    // routes it to findColumn(String).
    ste = new NFSimpleTextEntry(topLevel, this, GETCOLUMNNAME,
                   "Enter the column name:", "", "OK", "Cancel", null);
    ste.setColors(panelBG, panelFG, textBG, textFG);
    ste.setFonts( config.getFont("TextFont"), config.getFont("ButtonFont"),
                config.getFont("LabelFont"));
    ste.show();
  }

  // show if last column was null
  public void wasNull(){
    // The static version both returns the flag and appends it to the output, so only its printed
    // form is used here.
    wasNull(results, global);
  }

  // popup the inspect results window
  public void inspectResults(){
     // Only one of the inspect and scroll windows is shown at a time: opening inspect first hides
     // the scroll window.
     if (scrollShell != null) scrollShell.hide();
     if (inspectShell != null) inspectShell.show();
     else {
        // Built once with this object's result set, global and this object, then kept for later
        // reshowing.
        inspectShell = new InspectResults(results, global, this);
        inspectShell.show();
     }
  }

  // popup the scroll results window
  public void scrollResults(){
     // Mirror of inspectResults: opening the scroll window hides the inspect window.
     if (inspectShell != null) inspectShell.hide();
     if (scrollShell != null) scrollShell.show();
     else {
        // Built once with the same result set as the inspect window, then kept for later
        // reshowing.
        scrollShell = new ScrollResults(results, global, this);
        scrollShell.show();
     }
  }

  // Popup window for the ResultSet properties.
  public void properties(){
    // Reshows the existing window so its state persists between openings; the inspect and scroll
    // methods do not hide this window.
    if (propsTrans != null) propsTrans.show();
    else {
       propsTrans = new ResultSetProperties(results, global);
       propsTrans.show();
    }
  }

  //***** Static methods to perform operations, includes parsing

  public static String showAllResults(ResultSet results, JDBCGlobal global){
    // The whole listing is built in this buffer-free table path; the StringBuffer named here is
    // not written to.
    StringBuffer buf = new StringBuffer();
    // ResultRows from config caps the number of rows listed; e.g. a value of 100 lists at most 100
    // records.
    int nrows = global.getConfig().getInteger("ResultRows");

    // The snippet is written before the real listing runs, so it reaches the code window even when
    // the listing then fails; the row cap is spliced into it as a literal.
    global.writeCode(
      "// GET ALL RESULTS \n" +
      "StringBuffer buf = new StringBuffer();\n" +
      "try {\n" +
      "    ResultSetMetaData rsmd = results.getMetaData();\n" +
      "    int numCols = rsmd.getColumnCount();\n" +
      "    int i, rowcount = 0;\n" +
      "\n" +
      "   // get column header info\n" +
      "    for (i=1; i <= numCols; i++){\n" +
      "        if (i > 1) buf.append(\",\");\n" +
      "        buf.append(rsmd.getColumnLabel(i));\n" +
      "    }\n" +
      "    buf.append(\"\\n\");\n" +
      "\n" +
      "    // break it off at " + nrows + " rows max\n" +
      "    while (results.next() && rowcount < "+ nrows + "){\n" +
      "        // Loop through each column, getting the column\n" +
      "        // data and displaying\n" +
      "\n" +
      "        for (i=1; i <= numCols; i++) {\n" +
      "            if (i > 1) buf.append(\",\");\n" +
      "            buf.append(results.getString(i));\n" +
      "        }\n" +
      "        buf.append(\"\\n\");\n" +
      "        rowcount++;\n" +
      "    }\n" +
      "    results.close();\n" +
      "} catch (Exception e) {\n" +
      "    System.out.println(e);\n" +
      "    return;\n" +
      "}\n");

    try {
     // Column metadata drives both the header labels and the per-column type check in the row
     // loop.
     ResultSetMetaData rsmd = results.getMetaData();
     int numCols = rsmd.getColumnCount();
     int i, rowcount = 0;

     // The static table is cleared on reuse so the headers and rows of the previous listing do not
     // carry over into this one.
     if (tbl == null) tbl = new NFTable();
     else tbl.clear();

     // setup the header list
     for (i=1; i <= numCols; i++){
        // Column labels, not names, head the table, added in JDBC order from 1, so table column
        // i-1 matches JDBC column i in setItem below.
        tbl.addColumn(rsmd.getColumnLabel(i));
     }

     // do the results
     while (results.next() && rowcount < nrows){
       // A record is appended for each row before its cells are set; setItem then addresses cells
       // by zero-based column i-1 and row rowcount.
       tbl.addRecord((Hashtable) null);
       for (i=1; i <= numCols; i++) {
         // special handling for BLOB/CLOB
         switch(rsmd.getColumnType(i)){
            case java.sql.Types.BLOB: {
              java.sql.Blob b = results.getBlob(i);
              if (b != null){
                // A 2048-byte blob therefore shows as <BLOB:2048bytes>, and an SQL NULL blob as
                // <BLOB:null>.
                long len = b.length();
                tbl.setItem(i-1, rowcount, "<BLOB:" + len + "bytes>");
              } else tbl.setItem(i-1, rowcount, "<BLOB:null>");
              break;
            }
            case java.sql.Types.CLOB: {
              java.sql.Clob c = results.getClob(i);
              if (c != null){
                 // Clob.length counts characters, so a 10-character clob prints as <CLOB:10bytes>.
                 long len = results.getClob(i).length();
                 tbl.setItem(i-1, rowcount, "<CLOB:" + len + "bytes>");
              } else tbl.setItem(i-1, rowcount, "<CLOB:null>");
              break;
            }
            default: {
              // getString returns null for SQL NULL, and that null is handed to setItem as it is.
              tbl.setItem(i-1, rowcount, results.getString(i));
              break;
            }
         }
       }
       rowcount++;
     }
     // Closing happens only after a complete listing, because an exception skips this line; after
     // it, every further operation on this set fails.
     results.close();
     global.doSuccess("Show All Results");
     String tag = "";
     // Reaching the cap marks the output as cut off; e.g. a cap of 100 stops at 100 records and
     // appends the tag after the table text.
     if (rowcount >= nrows)
         tag = "***** OUTPUT TRUNCATED AT "+ nrows + " ROWS *****\n";
     return tbl.toString() + tag;
    }catch (SQLException e){
      global.doFailure("Show All Results", e);
    }catch (Exception ex){
      global.doGeneralFailure("Show All Results", ex);
    }
    // Reached only through the catches, so a null return always means the failure was passed to
    // global.
    return null;
  }

  // get the properties into a single delimited string
  public static String getProps(ResultSet results, JDBCGlobal global){
     // Each property stays 0 if its getter fails, so a partial result can still be returned with
     // zeros in the failed places.
     int fetchDirection=0, fetchSize=0, rsType=0, rsConcur=0;
     String DL = "^";
     // Counts successful getters; null is returned only when all four fail.
     int count = 0;

     global.writeCode(
      "// GET PROPERTIES \n" +
      "int fetchDirection; \n" +
      "int fetchSize; \n" +
      "int rsType; \n" +
      "int rsConcur; \n" +
      "try { \n" +
      "    fetchDirection = results.getFetchDirection(); \n" +
      "    fetchSize = results.getFetchSize(); \n" +
      "    rsType = results.getType(); \n" +
      "    rsConcur = results.getConcurrency(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e);\n" +
      "} \n");

    // Each getter sits in its own try so one unsupported property does not stop the others;
    // NoSuchMethodError is caught as well, which the JVM throws when the driver's ResultSet class
    // lacks the method.
    try{
       fetchDirection = results.getFetchDirection();
       count++;
       global.doSuccess("getFetchDirection()");
    }catch (SQLException e){
      global.doFailure("getFetchDirection()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getFetchDirection()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("getFetchDirection()", err);
    }
    try{
       fetchSize = results.getFetchSize();
       count++;
       global.doSuccess("getFetchSize()");
    }catch (SQLException e){
      global.doFailure("getFetchSize() ", e);
    }catch (Exception ex){
      global.doGeneralFailure("getFetchSize()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("getFetchSize()", err);
    }
    try{
       rsType = results.getType();
       count++;
       global.doSuccess("getType()");
    }catch (SQLException e){
      global.doFailure("getType() ", e);
    }catch (Exception ex){
      global.doGeneralFailure("getType()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("getType()", err);
    }
    try{
       rsConcur = results.getConcurrency();
       count++;
       global.doSuccess("getConcurrency()");
    }catch (SQLException e){
      global.doFailure("getConcurrency() ", e);
    }catch (Exception ex){
      global.doGeneralFailure("getConcurrency()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("getConcurrency()", err);
    }

    // No getter succeeded, so there is nothing meaningful to return and the caller receives null.
    if (count == 0) return null;
    // Fields are joined with ^ in the order direction, size, type, concurrency; e.g.
    // 1000^0^1003^1007 is forward fetch, size 0, forward-only, read-only.
    return new String(fetchDirection + DL + fetchSize + DL 
                        + rsType + DL + rsConcur);
  }

  /**
   * Inverse of getProps for the two settable properties: takes the same ^-joined text and applies
   * fetch direction and fetch size.
   */
  public static void setProps(ResultSet results, String propString,
                              JDBCGlobal global){
    String DL = "^";
    // A null string ends the method at once, with no snippet, no message and no setter called.
    if (propString == null) return;

    // parse string into individual fields
    int fetchDirection, fetchSize;
    try {
       // Only the first two fields, fetch direction and fetch size, are parsed. Any type and
       // concurrency fields that follow are ignored. Empty fields keep their places, so a cleared
       // fetch size does not take the type field's value. A missing field or a non-number, empty
       // included, ends the method before any setter is called.
       String[] st = propString.split(Pattern.quote(DL), -1);
       // e.g. 1001^50^1003^1007 gives direction 1001 and size 50, with the last two fields
       // ignored.
       String s = st[0]; fetchDirection = Integer.parseInt(s);
       s = st[1]; fetchSize = Integer.parseInt(s);
    }catch (Exception e){
       global.getOutputText().appendText("String not parsed:" + e);
       return;
    }

    // The snippet is written only after both fields parsed, so a parse failure leaves no code
    // output.
    global.writeCode(
      "// SET PROPERTIES \n" +
      "try { \n" +
      "    results.setFetchDirection(fetchDirection); \n" +
      "    results.setFetchSize(fetchSize); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    int count = 0;
    // Direction is set before size, each in its own try, so a driver that rejects the direction
    // still gets the size applied.
    try{
       results.setFetchDirection(fetchDirection);
       count++;
       global.doSuccess("setFetchDirection()");
    }catch (SQLException e){
      global.doFailure("setFetchDirection()", e);
    }catch (Exception ex){
      global.doGeneralFailure("setFetchDirection()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("setFetchDirection()", err);
    }
    try{
       results.setFetchSize(fetchSize);
       count++;
       global.doSuccess("setFetchSize()");
    }catch (SQLException e){
      global.doFailure("setFetchSize() ", e);
    }catch (Exception ex){
      global.doGeneralFailure("setFetchSize()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("setFetchSize()", err);
    }
  }

  /**
   * Reads one boolean column by name or by position and returns it as text, or null on failure.
   */
  public static String getBoolean(ResultSet results, int pos, String colName,
                                  JDBCGlobal global){
    global.writeCode(
      "// GET RESULT BOOLEAN \n" +
      "boolean rb; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rb = results.getBoolean(colName); \n" +
      "    else \n" +
      "        rb = results.getBoolean(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      boolean rb;
      // colName takes precedence: any non-null name, even an empty one, selects the by-name getter
      // and pos is ignored; pos is used only when colName is null. Every getter and updater below
      // follows this rule.
      if (colName != null) rb = results.getBoolean(colName);
      else rb = results.getBoolean(pos);
      global.doSuccess("getBoolean()");
      // A NULL column reads as false under JDBC, so the text is false and cannot be told from a
      // stored false without a following wasNull.
      return String.valueOf(rb);
    }catch (SQLException e){
      global.doFailure("getBoolean()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getBoolean()", ex);
    }
    // null means the read failed and the exception was passed to global.
    return null;
  }

  public static String getByte(ResultSet results, int pos, String colName,
                               JDBCGlobal global){
    global.writeCode(
      "// GET RESULT BYTE \n" +
      "byte rby; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rby = results.getByte(colName); \n" +
      "    else \n" +
      "        rby = results.getByte(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    // One-element array so the single byte can be turned into a one-character string.
    byte[] buf = new byte[1];
    try{
      byte rb;
      if (colName != null) rb = results.getByte(colName);
      else rb = results.getByte(pos);
      global.doSuccess("getByte()");
      buf[0] = rb;
      // This constructor places the byte in the low 8 bits of a char with 0 as the high byte; e.g.
      // byte 65 gives A, and byte -1 gives the char 0xFF.
      return new String(buf,0);
    }catch (SQLException e){
      global.doFailure("getByte()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getByte()", ex);
    }
    return null;
  }

  public static String getBytes(ResultSet results, int pos, String colName,
                                JDBCGlobal global){
    global.writeCode(
      "// GET RESULT BYTES \n" +
      "byte rbys[] = new byte[100]; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rbys = results.getBytes(colName); \n" +
      "    else \n" +
      "        rbys = results.getBytes(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    // The 100-byte array is replaced by whatever the driver returns, so its size has no effect on
    // the result.
    byte[] rb = new byte[100];
    try{
      if (colName != null) rb = results.getBytes(colName);
      else rb = results.getBytes(pos);
      global.doSuccess("getBytes()");
      // Same one-byte-per-char conversion as getByte; a NULL column gives a null array, which this
      // constructor rejects with NullPointerException, caught below as a general failure.
      return new String(rb,0);
    }catch (SQLException e){
      global.doFailure("getBytes()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getBytes()", ex);
    }
    return null;
  }

  public static String getDate(ResultSet results, int pos, String colName,
                               JDBCGlobal global){
    global.writeCode(
      "// GET RESULT DATE \n" +
      "java.sql.Date rd \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rd = results.getDate(colName); \n" +
      "    else \n" +
      "        rd = results.getDate(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      java.sql.Date rb;
      if (colName != null) rb = results.getDate(colName);
      else rb = results.getDate(pos);
      global.doSuccess("getDate()");
      // Date.toString renders yyyy-mm-dd; a NULL date returns null without calling toString.
      return rb == null ? null : rb.toString();
    }catch (SQLException e){
      global.doFailure("getDate()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getDate()", ex);
    }
    return null;
  }

  public static String getDate(ResultSet results, int pos, String colName,
                               String zone, JDBCGlobal global){
    global.writeCode(
      "// GET RESULT DATE USING CALENDAR \n" +
      "java.sql.Date rd \n" +
      "try { \n" +
      "    java.util.TimeZone tz = " +
                   "java.util.TimeZone.getTimeZone(zone); \n" +
      "    java.util.Calendar cal = " +
                   "java.util.Calendar.getInstance(tz); \n" +
      "    if (colName != null) \n" +
      "        rd = results.getDate(colName, cal); \n" +
      "    else \n" +
      "        rd = results.getDate(pos, cal); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a mistyped zone
      // quietly yields GMT instead of failing.
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      java.sql.Date rb;
      // The calendar's zone is used by the driver to build the date when the stored value carries
      // no zone of its own.
      if (colName != null) rb = results.getDate(colName, cal);
      else rb = results.getDate(pos, cal);
      global.doSuccess("getDate()");
      return rb == null ? null : rb.toString();
    }catch (SQLException e){
      global.doFailure("getDate()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getDate()", ex);
    }catch (NoSuchMethodError err){
      // Caught for drivers whose ResultSet class lacks the calendar overload.
      global.doGeneralError("getDate()", err);
    }	
    return null;
  }

  public static String getDouble(ResultSet results, int pos, String colName,
                                 JDBCGlobal global){
    global.writeCode(
      "// GET RESULT DOUBLE \n" +
      "double rdo \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rdo = results.getDouble(colName); \n" +
      "    else \n" +
      "        rdo = results.getDouble(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      double rdo;
      if (colName != null) rdo = results.getDouble(colName);
      else rdo = results.getDouble(pos);
      global.doSuccess("getDouble()");
      // A NULL column reads as 0.0 under JDBC, printed as 0.0.
      return String.valueOf(rdo);
    }catch (SQLException e){
      global.doFailure("getDouble()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getDouble()", ex);
    }
    return null;
  }

  public static String getFloat(ResultSet results, int pos, String colName,
                                JDBCGlobal global){
    global.writeCode(
      "// GET RESULT FLOAT \n" +
      "float rf \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rf = results.getFloat(colName); \n" +
      "    else \n" +
      "        rf = results.getFloat(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      float rf;
      if (colName != null) rf = results.getFloat(colName);
      else rf = results.getFloat(pos);
      global.doSuccess("getFloat()");
      // A NULL column reads as 0.0f, printed as 0.0; String.valueOf gives float precision, e.g.
      // 0.1 stays 0.1.
      return String.valueOf(rf);
    }catch (SQLException e){
      global.doFailure("getFloat()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getFloat()", ex);
    }
    return null;
  }

  public static String getInt(ResultSet results, int pos, String colName,
                              JDBCGlobal global){
    global.writeCode(
      "// GET RESULT INT \n" +
      "int ri \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        ri = results.getInt(colName); \n" +
      "    else \n" +
      "        ri = results.getInt(pos); \n" +
      "} catch (Exception e) { \n" +
      "    outputText.appendText(\"getInt Failed\"); \n" +
      "} \n");
    try{
      int ri;
      if (colName != null) ri = results.getInt(colName);
      else ri = results.getInt(pos);
      global.doSuccess("getInt()");
      // A NULL column reads as 0, printed as 0.
      return String.valueOf(ri);
    }catch (SQLException e){
      global.doFailure("getInt()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getInt()", ex);
    }
    return null;
  }

  public static String getLong(ResultSet results, int pos, String colName,
                               JDBCGlobal global){
    global.writeCode(
      "// GET RESULT LONG \n" +
      "long rl \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rl = results.getLong(colName); \n" +
      "    else \n" +
      "        rl = results.getLong(pos); \n" +
      "} catch (Exception e) { \n" +
      "    system.out.println(e); \n" +
      "} \n");
    try{
      long rl;
      if (colName != null) rl = results.getLong(colName);
      else rl = results.getLong(pos);
      global.doSuccess("getLong()");
      // Same conversion as getInt with the wider long range; NULL reads as 0.
      return String.valueOf(rl);
    }catch (SQLException e){
      global.doFailure("getLong()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getLong()", ex);
    }
    return null;
  }

  /**
   * Scale comes before the position here, unlike the other getters' argument order, so callers
   * must pass it first.
   */
  public static String getBigDecimal(ResultSet results, int scale, int pos,
                                     String colName, JDBCGlobal global){
    global.writeCode(
      "// GET RESULT BIG DECIMAL \n" +
      "BigDecimal rn; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rn = results.getBigDecimal(colName, scale); \n" +
      "    else \n" +
      "        rn = results.getBigDecimal(pos, scale); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    java.math.BigDecimal rn = null;
    NFHistoryText outputText = global.getOutputText();
    try{
      // The scale overload asks the driver for that many digits after the decimal point; it is the
      // older of the two getBigDecimal forms in JDBC.
      if (colName != null) rn = results.getBigDecimal(colName, scale);
      else rn = results.getBigDecimal(pos, scale);
      // Success is not passed to global here, unlike the other getters; only a failure is written,
      // straight to the output text without a newline.
      return rn == null ? null : rn.toString();
    }catch (Exception e){
      outputText.appendText("getBigDecimal() Failed: " + e);
    }
    return null;
  }

  public static String getBigDecimal(ResultSet results, int pos,
                                     String colName, JDBCGlobal global){
    global.writeCode(
      "// GET RESULT BIG DECIMAL \n" +
      "BigDecimal rn; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rn = results.getBigDecimal(colName); \n" +
      "    else \n" +
      "        rn = results.getBigDecimal(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    java.math.BigDecimal rn = null;
    NFHistoryText outputText = global.getOutputText();
    try{
      if (colName != null) rn = results.getBigDecimal(colName);
      else rn = results.getBigDecimal(pos);
      // Returns the value at the driver's own scale; NULL gives null.
      return rn == null ? null : rn.toString();
    }catch (Exception e){
      outputText.appendText("getBigDecimal() Failed: " + e);
    }
    return null;
  }

  public static String getObject(ResultSet results, int pos, String colName,
                                 JDBCGlobal global){
    global.writeCode(
      "// GET RESULT OBJECT \n" +
      "Object ro \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        ro = results.getObject(colName); \n" +
      "    else \n" +
      "        ro = results.getObject(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      Object ro;
      if (colName != null) ro = results.getObject(colName);
      else ro = results.getObject(pos);
      global.doSuccess("getObject()");
      // The object's toString decides the text, so its form depends on the Java type the driver
      // maps the column to.
      return ro == null ? null : ro.toString();
    }catch (SQLException e){
      global.doFailure("getObject()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getObject()", ex);
    }
    return null;
  }

  public static String getShort(ResultSet results, int pos, String colName,
                                JDBCGlobal global){
    global.writeCode(
      "// GET RESULT SHORT \n" +
      "short rs \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rs = results.getShort(colName); \n" +
      "    else \n" +
      "        rs = results.getShort(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      short rs;
      if (colName != null) rs = results.getShort(colName);
      else rs = results.getShort(pos);
      global.doSuccess("getShort()");
      // A NULL column reads as 0, printed as 0.
      return String.valueOf(rs);
    }catch (SQLException e){ 
      global.doFailure("getShort()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getShort()", ex);
    }
    return null;
  }

  public static String getString(ResultSet results, int pos, String colName,
                                 JDBCGlobal global){
    global.writeCode(
      "// GET RESULT STRING \n" +
      "String rst \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rst = results.getString(colName); \n" +
      "    else \n" +
      "        rst = results.getString(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      String rst;
      if (colName != null) rst = results.getString(colName);
      else rst = results.getString(pos);
      global.doSuccess("getString()");
      // Returned as is: null for SQL NULL, which the caller cannot tell from a failed read without
      // wasNull.
      return rst;
    }catch (SQLException e){
      global.doFailure("getString()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getString()", ex);
    }
    return null;
  }

  public static String getTime(ResultSet results, int pos, String colName,
                               JDBCGlobal global){
    global.writeCode(
      "// GET RESULT TIME \n" +
      "Time rt \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rt = results.getTime(colName); \n" +
      "    else \n" +
      "        rt = results.getTime(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      java.sql.Time rt;
      if (colName != null) rt = results.getTime(colName);
      else rt = results.getTime(pos);
      global.doSuccess("getTime()");
      // Time.toString renders hh:mm:ss; a NULL time returns null.
      return rt == null ? null : rt.toString();
    }catch (SQLException e){
      global.doFailure("getTime()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getTime()", ex);
    }
    return null;
  }

  public static String getTime(ResultSet results, int pos, String colName,
                               String zone, JDBCGlobal global){
    global.writeCode(
      "// GET RESULT TIME USING CALENDAR \n" +
      "Time rt \n" +
      "try { \n" +
      "    java.util.TimeZone tz = " +
                 "java.util.TimeZone.getTimeZone(zone); \n" +
      "    java.util.Calendar cal = " +
                 "java.util.Calendar.getInstance(tz); \n" +
      "    if (colName != null) \n" +
      "        rt = results.getTime(colName, cal); \n" +
      "    else \n" +
      "        rt = results.getTime(pos, cal); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      java.sql.Time rt;
      // The calendar's zone is used by the driver to build the time when the stored value has
      // none; an unrecognised zone ID gives GMT.
      if (colName != null) rt = results.getTime(colName, cal);
      else rt = results.getTime(pos, cal);
      global.doSuccess("getTime()");
      return rt == null ? null : rt.toString();
    }catch (SQLException e){
      global.doFailure("getTime()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getTime()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("getTime()", err);
    }	
    return null;
  }

  public static String getTimestamp(ResultSet results, int pos,
                                    String colName, JDBCGlobal global){
    global.writeCode(
      "// GET RESULT TIMESTAMP \n" +
      "Timestamp rts; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        rts = results.getTimestamp(colName); \n" +
      "    else \n" +
      "        rts = results.getTimestamp(pos); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      java.sql.Timestamp rt;
      if (colName != null) rt = results.getTimestamp(colName);
      else rt = results.getTimestamp(pos);
      global.doSuccess("getTimestamp()");
      // Timestamp.toString renders yyyy-mm-dd hh:mm:ss followed by the fraction, trailing zeros
      // dropped but at least one digit, e.g. .0 for a whole second.
      return rt == null ? null : rt.toString();
    }catch (SQLException e){
      global.doFailure("getTimestamp()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getTimestamp()", ex);
    }
    return null;
  }

  public static String getTimestamp(ResultSet results, int pos,
                                    String colName, String zone,
                                    JDBCGlobal global){
    global.writeCode(
      "// GET RESULT TIMESTAMP USING CALENDAR \n" +
      "Timestamp rts; \n" +
      "try { \n" +
      "    java.util.TimeZone tz = " +
                  "java.util.TimeZone.getTimeZone(zone); \n" +
      "    java.util.Calendar cal = " +
                  "java.util.Calendar.getInstance(tz); \n" +
      "    if (colName != null) \n" +
      "        rts = results.getTimestamp(colName, cal); \n" +
      "    else \n" +
      "        rts = results.getTimestamp(pos, cal); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{	
      java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone);
      java.util.Calendar cal = java.util.Calendar.getInstance(tz);
      java.sql.Timestamp rt;
      // Same calendar rule as the zoned getDate and getTime.
      if (colName != null) rt = results.getTimestamp(colName, cal);
      else rt = results.getTimestamp(pos, cal);
      global.doSuccess("getTimestamp()");
      return rt == null ? null : rt.toString();
    }catch (SQLException e){
      global.doFailure("getTimestamp()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getTimestamp()", ex);
    }catch (NoSuchMethodError err){
      global.doGeneralError("getTimestamp()", err);
    }
    return null;
  }

  public static String getAsciiStream(ResultSet results, int pos,
                                      String colName, JDBCGlobal global){
    global.writeCode(
      "// GET ASCII STREAM \n" +
      "StringBuffer buf = null; \n" +
      "InputStream ras; \n" +
      "String value = null; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        ras = results.getAsciiStream(colName); \n" +
      "    else \n" +
      "        ras = results.getAsciiStream(pos); \n" +
      "    DataInputStream in = new DataInputStream(ras); \n" +
      "    String s = in.readLine(); \n" +
      "    buf = new StringBuffer(); \n" +
      "    while(s != null){ \n" +
      "        buf.append(s); \n" +
      "        s = in.readLine(); \n" +
      "    } \n" +
      "    value = buf.toString(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    // buf stays null until the first line has been read, and the finally block uses that to choose
    // between the text and null.
    StringBuffer buf = null;
    try{
      java.io.InputStream ras;
      if (colName != null) ras = results.getAsciiStream(colName);
      else ras = results.getAsciiStream(pos);
      DataInputStream in = new DataInputStream(ras);
      // readLine turns each byte into one char and strips line terminators, so a value a newline b
      // comes back as ab; a NULL column gives a null stream, whose first read throws
      // NullPointerException, caught as a general failure.
      String s = in.readLine();
      buf = new StringBuffer();
      while(s != null){
        buf.append(s);
        s = in.readLine();
      }
      global.doSuccess("getAsciiStream()");
    }catch (SQLException e){
      global.doFailure("getAsciiStream()", e);
    }catch (java.io.IOException ie){
      NFHistoryText outputText = global.getOutputText();
      outputText.appendText("Read From getAsciiStream()" +
                            " Failed: " + ie + "\n");
    }catch (Exception ex){
      global.doGeneralFailure("getAsciiStream()", ex);
    }finally {
      // Returning from finally overrides any throwable not caught above, so the method always
      // returns normally; after an IOException mid-read the lines read before it are returned.
      if (buf != null) return buf.toString();
      return null;
    }
  }

  public static String getBinaryStream(ResultSet results, int pos,
                                       String colName, JDBCGlobal global){
    global.writeCode(
      "// GET BINARY STREAM \n" +
      "StringBuffer buf = null; \n" +
      "InputStream ras; \n" +
      "String value = null; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        ras = results.getBinaryStream(colName); \n" +
      "    else \n" +
      "        ras = results.getBinaryStream(pos); \n" +
      "    DataInputStream in = new DataInputStream(ras); \n" +
      "    String s = in.readLine(); \n" +
      "    buf = new StringBuffer(); \n" +
      "    while(s != null){ \n" +
      "        buf.append(s); \n" +
      "        s = in.readLine(); \n" +
      "    } \n" +
      "    value = buf.toString(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    StringBuffer buf = null;
    try{
      java.io.InputStream ras;
      if (colName != null) ras = results.getBinaryStream(colName);
      else ras = results.getBinaryStream(pos);
      DataInputStream in = new DataInputStream(ras);
      // Binary data is read line-wise like text: each byte becomes one char and bytes 0x0A and
      // 0x0D act as line ends and are dropped, so they never appear in the returned text.
      String s = in.readLine();
      buf = new StringBuffer();
      while(s != null){
        buf.append(s);
        s = in.readLine();
      }
      global.doSuccess("getBinaryStream()");
    }catch (SQLException e){
      global.doFailure("getBinaryStream()", e);
    }catch (java.io.IOException ie){
      NFHistoryText outputText = global.getOutputText();
      outputText.appendText("Read From getBinaryStream()" +
                            " Failed: " + ie + "\n");
    }catch (Exception ex){
      global.doGeneralFailure("getBinaryStream()", ex);
    }finally {
      // Same finally rule as getAsciiStream: partial text after a read failure, null if nothing
      // was read.
      if (buf != null) return buf.toString();
      return null;
    }	
  }

  public static String getUnicodeStream(ResultSet results, int pos,
                                        String colName, JDBCGlobal global){
    global.writeCode(
      "// GET UNICODE STREAM \n" +
      "StringBuffer buf = null; \n" +
      "InputStream ras; \n" +
      "String value = null; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        ras = results.getUnicodeStream(colName); \n" +
      "    else \n" +
      "        ras = results.getUnicodeStream(pos); \n" +
      "    DataInputStream in = new DataInputStream(ras); \n" +
      "    String s = in.readUTF(); \n" +
      "    buf = new StringBuffer(); \n" +
      "    while(s != null){ \n" +
      "        buf.append(s); \n" +
      "        s = in.readLine(); \n" +
      "    } \n" +
      "    value = buf.toString(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    StringBuffer buf = null;
    try{
      java.io.InputStream ras;
      // getUnicodeStream is an older JDBC stream getter; the stream it returns is consumed below
      // as two-byte characters.
      if (colName != null) ras = results.getUnicodeStream(colName);
      else ras = results.getUnicodeStream(pos);
      DataInputStream in = new DataInputStream(ras);
      char c;
      StringBuffer chars = new StringBuffer();
      // readChar takes two bytes per character, high byte first, so the stream is read as UTF-16
      // big-endian pairs. The read ends when readChar reaches the end of the stream and throws
      // EOFException, which the inner catch treats as normal completion. A null stream (SQL NULL)
      // fails before buf is set, so null is returned, as by the other stream getters.
      try {
        while(true){
          c = in.readChar();
          chars.append(c);
        }
      }catch (java.io.EOFException eof){
      }
      // When only one byte is left, readChar throws EOFException and that byte is dropped; e.g. 5
      // bytes give 2 characters.
      buf = chars;
      global.doSuccess("getUnicodeStream()");
    }catch (SQLException e){
      global.doFailure("getUnicodeStream()", e);
    }catch (java.io.IOException ie){
       NFHistoryText outputText = global.getOutputText();
       outputText.appendText("Read From getUnicodeStream() Failed: " +
                            ie + "\n"); 
    }catch (Exception ex){
      global.doGeneralFailure("getUnicodeStream()", ex);
    }finally {
      // Same finally rule as the other stream getters.
      if (buf != null) return buf.toString();
      return null;
    }
  }

  public static String getCharacterStream(ResultSet results, int pos,
                                          String colName, JDBCGlobal global){
    global.writeCode(
      "// GET CHARACTER STREAM \n" +
      "StringBuffer buf = null; \n" +
      "InputStream ras; \n" +
      "String value = null; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        ras = results.getCharacterStream(colName); \n" +
      "    else \n" +
      "        ras = results.getCharacterStream(pos); \n" +
      "    DataInputStream in = new DataInputStream(ras); \n" +
      "    String s = in.readUTF(); \n" +
      "    buf = new StringBuffer(); \n" +
      "    while(s != null){ \n" +
      "        buf.append(s); \n" +
      "        s = in.readLine(); \n" +
      "    } \n" +
      "    value = buf.toString(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    StringBuffer buf = null;
    try{
      java.io.Reader ras;
      if (colName != null) ras = results.getCharacterStream(colName);
      else ras = results.getCharacterStream(pos);
      // Read character by character, so line breaks are kept in the result, unlike the ASCII and
      // binary getters; a NULL column gives a null reader, which the BufferedReader constructor
      // rejects with NullPointerException, reported as a general failure.
      java.io.BufferedReader in = new java.io.BufferedReader(ras);
      int c = in.read();
      buf = new StringBuffer();
      while(c != -1){
        // read returns -1 only at the end; any other value is a single UTF-16 unit cast to char.
        buf.append((char) c);
        c = in.read();
      } 
      global.doSuccess("getCharacterStream()");
    }catch (SQLException e){
      global.doFailure("getCharacterStream()", e);
    }catch (java.io.IOException ie){
      NFHistoryText outputText = global.getOutputText();
      outputText.appendText("Read From getCharacterStream() Failed: "
                                + ie + "\n"); 
    }catch (Exception ex){
      global.doGeneralFailure("getCharacterStream()", ex);
    }finally {
      // Null only when the reader could not be obtained or wrapped; an empty value gives an empty
      // string.
      if (buf != null) return buf.toString();
      return null;
    }
  }

  public static Blob getBlob(ResultSet results, int pos, String colName,
                             JDBCGlobal global){
    global.writeCode(
      "// GET RESULT BLOB \n" +
      "Blob b; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        b = results.getBlob(colName); \n" +
      "    else \n" +
      "        b = results.getBlob(pos); \n" +
     	"} catch (Exception e) { \n" +
     	"    System.out.println(e); \n" +
     	"} \n");
    try{
      Blob b;
      if (colName != null) b = results.getBlob(colName); 
      else b = results.getBlob(pos);
      global.doSuccess("getBlob()");
      // Returns the driver's Blob object itself rather than its bytes; null for SQL NULL or after
      // a failure.
      return b;
    }catch (SQLException e){
      global.doFailure("getBlob()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getBlob()", ex);
    }
    return null;
  }

  public static Clob getClob(ResultSet results, int pos, String colName,
                             JDBCGlobal global){
    global.writeCode(
      "// GET RESULT CLOB \n" +
      "Clob c; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        c = results.getClob(colName); \n" +
      "    else \n" +
      "        c = results.getClob(pos); \n" +
     	"} catch (Exception e) { \n" +
     	"    System.out.println(e); \n" +
     	"} \n");

    try{
      Clob c;
      if (colName != null) c = results.getClob(colName); 
      else c = results.getClob(pos);
      global.doSuccess("getClob()");
      // Same as getBlob for character large objects; the caller reads or measures the Clob it
      // gets.
      return c;
    }catch (SQLException e){
      global.doFailure("getClob()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getClob()", ex);
    }
    return null;
  }

  public static void updateBoolean(ResultSet results, String val, 
                                   int pos, String colName,
                                   JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT BOOLEAN \n" +
      "boolean b; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateBoolean(colName, b); \n" +
      "    else \n" +
      "        results.updateBoolean(pos, b); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      // Boolean.valueOf is true only for true in any case; every other text, including null or
      // yes, gives false, so a bad entry never fails here.
      boolean b = Boolean.valueOf(val);
      // Update calls change only the row buffer; nothing reaches the database until updateRow, or
      // insertRow when the cursor is on the insert row.
      if (colName != null) results.updateBoolean(colName, b);
      else results.updateBoolean(pos, b);
      global.doSuccess("updateBoolean()");
    }catch (SQLException e){
      global.doFailure("updateBoolean()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateBoolean()", ex);
    }
  }

  public static void updateString(ResultSet results, String val, 
                                  int pos, String colName,
                                  JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT STRING \n" +
      "String s; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateString(colName, s); \n" +
      "    else \n" +
      "        results.updateString(pos, s); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      // The text goes through exactly as entered, null included, so no parsing can fail here.
      if (colName != null) results.updateString(colName, val);
      else results.updateString(pos, val);
      global.doSuccess("updateString()");
    }catch (SQLException e){
      global.doFailure("updateString()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateString()", ex);
    }
  }

  public static void updateByte(ResultSet results, String val, 
                                int pos, String colName,
                                JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT BYTE \n" +
      "byte b; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateByte(colName, b); \n" +
      "    else \n" +
      "        results.updateByte(pos, b); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // parseByte accepts -128 to 127; 200 or abc throws NumberFormatException, reported as a
      // general failure with nothing updated.
      byte b = Byte.parseByte(val);
      if (colName != null) results.updateByte(colName, b);
      else results.updateByte(pos, b);
      global.doSuccess("updateByte()");
    }catch (SQLException e){
      global.doFailure("updateByte()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateByte()", ex);
    }
  }
  public static void updateShort(ResultSet results, String val, 
                                 int pos, String colName,
                                 JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT BOOLEAN \n" +
      "short s; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateShort(colName, s); \n" +
      "    else \n" +
      "        results.updateShort(pos, s); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      // parseShort accepts -32768 to 32767; anything else fails before the column is touched.
      short s = Short.parseShort(val);
      if (colName != null) results.updateShort(colName, s);
      else results.updateShort(pos, s);
      global.doSuccess("updateShort()");
    }catch (SQLException e){
      global.doFailure("updateShort()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateShort()", ex);
    }
  }

  public static void updateInt(ResultSet results, String val, 
                               int pos, String colName,
                               JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT BOOLEAN \n" +
      "int i; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateInt(colName, i); \n" +
      "    else \n" +
      "        results.updateInt(pos, i); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      // A leading + or - is allowed, but surrounding whitespace such as in " 5" makes parseInt
      // throw.
      int i = Integer.parseInt(val);
      if (colName != null) results.updateInt(colName, i);
      else results.updateInt(pos, i);
      global.doSuccess("updateInt()");
    }catch (SQLException e){
      global.doFailure("updateInt()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateInt()", ex);
    }
  }

  public static void updateLong(ResultSet results, String val, 
                                int pos, String colName,
                                JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT LONG \n" +
      "long l; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateLong(colName, l); \n" +
      "    else \n" +
      "        results.updateLong(pos, l); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Same parsing rules as updateInt over the long range; a trailing L is not accepted.
      long l = Long.parseLong(val);
      if (colName != null) results.updateLong(colName, l);
      else results.updateLong(pos, l);
      global.doSuccess("updateLong()");
    }catch (SQLException e){
      global.doFailure("updateLong()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateLong()", ex);
    }
  }

  public static void updateFloat(ResultSet results, String val, 
                                 int pos, String colName,
                                 JDBCGlobal global){
    global.writeCode(
     "// UPDATE RESULT FLOAT \n" +
     "float f; \n" +
     "try { \n" +
     "    if (colName != null) \n" +
     "        results.updateFloat(colName, f); \n" +
     "    else \n" +
     "        results.updateFloat(pos, f); \n" +
     "} catch (Exception e) { \n" +
     "    System.out.println(e); \n" +
     "} \n");

    try{
       // Float.valueOf trims surrounding whitespace and accepts forms such as 1e3 or NaN; the
       // result is unboxed to float.
       float f =  Float.valueOf(val);
       if (colName != null) results.updateFloat(colName, f);
       else results.updateFloat(pos, f);
       global.doSuccess("updateFloat()");
    }catch (SQLException e){
       global.doFailure("updateFloat()", e);
    }catch (Exception ex){
       global.doGeneralFailure("updateFloat()", ex);
    }
  }
  public static void updateDouble(ResultSet results, String s,
                                  int pos, String colName,
                                  JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT DOUBLE \n" +
      "double d; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateDouble(colName, d); \n" +
      "    else \n" +
      "        results.updateDouble(pos, d); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Same rules as updateFloat at double precision; a null string throws NullPointerException,
      // reported as a general failure.
      double d = Double.valueOf(s);
      if (colName != null) results.updateDouble(colName, d);
      else results.updateDouble(pos, d);
      global.doSuccess("updateDouble()");
    }catch (SQLException e){
      global.doFailure("updateDouble()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateDouble()", ex);
    }
  }
  public static void updateBigDecimal(ResultSet results, String s,
                                      int pos, String colName,
                                      JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT BYTE \n" +
      "BigDecimal bd; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateBigDecimal(colName, bd); \n" +
      "    else \n" +
      "        results.updateBigDecimal(pos, bd); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // BigDecimal keeps the digits as written, so 1.50 has scale 2; an exponent such as 1E+3 is
      // accepted, surrounding whitespace is not.
      java.math.BigDecimal bd = new java.math.BigDecimal(s);
      if (colName != null) results.updateBigDecimal(colName, bd);
      else results.updateBigDecimal(pos, bd);
      global.doSuccess("updateBigDecimal()");
    }catch (SQLException e){
      global.doFailure("updateBigDecimal()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateBigDecimal()", ex);
    }
  }

  public static void updateBytes(ResultSet results, String val, 
                                 int pos, String colName,
                                 JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT BYTES \n" +
      "byte[] b; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateBytes(colName, b); \n" +
      "    else \n" +
      "        results.updateBytes(pos, b); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // getBytes uses the platform default charset, so a non-ASCII character may become several
      // bytes.
      byte[] b = val.getBytes();
      if (colName != null) results.updateBytes(colName, b);
      else results.updateBytes(pos, b);
      global.doSuccess("updateBytes()");
    }catch (SQLException e){
      global.doFailure("updateBytes()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateBytes()", ex);
    }
  }

  public static void updateDate(ResultSet results, String val, 
                                int pos, String colName,
                                JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT DATE \n" +
      "java.sql.Date d; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateDate(colName, d); \n" +
      "    else \n" +
      "        results.updateDate(pos, d); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Date.valueOf needs the yyyy-[m]m-[d]d form; any other text throws
      // IllegalArgumentException, reported as a general failure.
      java.sql.Date d = java.sql.Date.valueOf(val);
      if (colName != null) results.updateDate(colName, d);
      else results.updateDate(pos, d);
      global.doSuccess("updateDate()");
    }catch (SQLException e){
      global.doFailure("updateDate()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateDate()", ex);
    }
  }

  public static void updateTime(ResultSet results, String val, 
                                int pos, String colName,
                                JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT TIME \n" +
      "Time t; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateTime(colName, t); \n" +
      "    else \n" +
      "        results.updateTime(pos, t); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Time.valueOf needs hh:mm:ss; other forms throw IllegalArgumentException before any update.
      java.sql.Time t = java.sql.Time.valueOf(val);
      if (colName != null) results.updateTime(colName, t);
      else results.updateTime(pos, t);
      global.doSuccess("updateTime()");
    }catch (SQLException e){
      global.doFailure("updateTime()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateTime()", ex);
    }
  }

  public static void updateTimestamp(ResultSet results, String val, 
                                     int pos, String colName,
                                     JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT TIMESTAMP \n" +
      "Timestamp ts; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateTimestamp(colName, ts); \n" +
      "    else \n" +
      "        results.updateTimestamp(pos, ts); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss with an optional fraction of up to nine
      // digits.
      java.sql.Timestamp ts = java.sql.Timestamp.valueOf(val);
      if (colName != null) results.updateTimestamp(colName, ts);
      else results.updateTimestamp(pos, ts);
      global.doSuccess("updateTimestamp()");
    }catch (SQLException e){
      global.doFailure("updateTimestamp()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateTimestamp()", ex);
    }
  }

  /**
   * Keeps only the low 8 bits of each char, so ASCII and Latin-1 text pass through unchanged and a
   * char such as U+20AC becomes byte 0xAC; null input gives null.
   */
  public static final InputStream stringToASCIIInputStream(String s){
    InputStream ais = null;
    if (s != null){
      char[] chars = s.toCharArray();
      byte[] bytes = new byte[chars.length];
      for (int i=0; i < chars.length; i++)
         bytes[i] = (byte) chars[i];
      ais =  new ByteArrayInputStream(bytes);
    }
    return ais;
  }

  public static void updateAsciiStream(ResultSet results, String val,
                                       int pos, String colName,
                                       JDBCGlobal global){
         global.writeCode("// UPDATE RESULT ASCIISTREAM \n" +
            "InputStream is; \n" +
            "int         length; \n" +
            "try { \n" +
            "    if (colName != null) \n" +
            "        results.updateAsciiStream(colName, is, length); \n" +
            "    else \n" +
            "        results.updateAsciiStream(pos, is, length); \n" +
            "} catch (Exception e) { \n" +
            "    System.out.println(e); \n" +
            "} \n");

    try{
      // available() on this ByteArrayInputStream equals its byte count, e.g. 5 for hello, and
      // serves as the length; a null val leaves is null, so is.available() throws
      // NullPointerException, reported as a general failure.
      InputStream is = stringToASCIIInputStream(val);
      if (colName != null)
          results.updateAsciiStream(colName, is, is.available());
      else results.updateAsciiStream(pos, is, is.available());
      global.doSuccess("updateAsciiStream()");
    }catch (SQLException e){
      global.doFailure("updateAsciiStream()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateAsciiStream()", ex);
    }
  }

  public static void updateCharacterStream(ResultSet results, String val,
                                           int pos, String colName,
                                           JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT CHARACTERSTREAM \n" +
      "Reader r; \n" +
      "int    length; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateCharacterStream(colName, r, length); \n" +
      "    else \n" +
      "        results.updateCharacterStream(pos, r, length); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // The length passed is the char count of val, matching what the StringReader supplies; a
      // null val fails in the StringReader constructor.
      StringReader sr = new StringReader(val);
      if (colName != null)
          results.updateCharacterStream(colName, sr, val.length());
      else results.updateCharacterStream(pos, sr, val.length());
      global.doSuccess("updateCharacterStream()");
    }catch (SQLException e){
      global.doFailure("updateCharacterStream()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateCharacterStream()", ex);
    }
  }

  public static void updateBinaryStream(ResultSet results, String val,
                                        int pos, String colName,
                                        JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT BINARYSTREAM \n" +
      "InputStream is; \n" +
      "int         length; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateBinaryStream(colName, is, length); \n" +
      "    else \n" +
      "        results.updateBinaryStream(pos, is, length); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try {
      // Default-charset bytes, with the length taken from the array, so a non-ASCII character may
      // count as more than one byte.
      byte[] b = val.getBytes();
      ByteArrayInputStream bis = new ByteArrayInputStream(b);
      if (colName != null)
          results.updateBinaryStream(colName, bis, b.length);
      else 
          results.updateBinaryStream(pos, bis, b.length);
      global.doSuccess("updateBinaryStream()");
    }catch (SQLException e){
      global.doFailure("updateBinaryStream()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateBinaryStream()", ex);
    }
  }

  public static void updateObject(ResultSet results, String val,
                                  int pos, String colName,
                                  JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT OBJECT \n" +
      "Object O; \n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateObject(colName, o); \n" +
      "    else \n" +
      "        results.updateObject(pos, o); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // The value is always passed as a String; turning it into the column's type is left to the
      // driver.
      if (colName != null) results.updateObject(colName, val);
      else results.updateObject(pos, val);
      global.doSuccess("updateObject()");
    }catch (SQLException e){
      global.doFailure("updateObject()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateObject()", ex);
    }
  }

  public static void updateObject(ResultSet results, String val, int scale,
                                  int pos, String colName,
                                  JDBCGlobal global){
    global.writeCode(
      "// UPDATE RESULT OBJECT \n" +
      "Object O; \n" +
      "int    scale;\n" +
      "try { \n" +
      "    if (colName != null) \n" +
      "        results.updateObject(colName, o, scale); \n" +
      "    else \n" +
      "        results.updateObject(pos, o, scale); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Under JDBC the scale matters for decimal and numeric targets; the String value itself is
      // passed unchanged.
      if (colName != null) results.updateObject(colName, val, scale);
      else results.updateObject(pos, val, scale);
      global.doSuccess("updateObject()");
    }catch (SQLException e){
      global.doFailure("updateObject()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateObject()", ex);
    }
  }

  public static void updateRow(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// UPDATE ROW \n" +
      "try { \n" +
      "    results.updateRow(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

   try{
      // Writes the pending updates of the current row to the database; the driver rejects it on
      // the insert row or for a read-only set.
      results.updateRow();
      global.doSuccess("updateRow()");
    }catch (SQLException e){
      global.doFailure("updateRow()", e);
    }catch (Exception ex){
      global.doGeneralFailure("updateRow()", ex);
    }
  }

  public static void deleteRow(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// DELETE ROW \n" +
      "try { \n" +
      "    results.deleteRow(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Removes the current row from both the set and the database; rowDeleted afterwards reflects
      // whether the driver shows deletions.
      results.deleteRow();
      global.doSuccess("deleteRow()");
    }catch (SQLException e){
      global.doFailure("deleteRow()", e);
    }catch (Exception ex){
      global.doGeneralFailure("deleteRow()", ex);
    }
  }

  public static void insertRow(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// INSERT ROW \n" +
      "try { \n" +
      "    results.insertRow(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Only valid while on the insert row entered through moveToInsertRow; the inserted values
      // are those set by update calls made there.
      results.insertRow();
      global.doSuccess("insertRow()");
    }catch (SQLException e){
      global.doFailure("insertRow()", e);
    }catch (Exception ex){
      global.doGeneralFailure("insertRow()", ex);
    }
  }

  public static boolean moveToInsertRow(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// MOVE TO INSERT ROW \n" +
      "try { \n" +
      "    results.moveToInsertRow(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // The driver remembers the row the cursor left, and moveToCurrentRow returns to it; the
      // boolean lets callers tell whether the move worked without inspecting global.
      results.moveToInsertRow();
      global.doSuccess("moveToInsertRow()");
      return true;
    }catch (SQLException e){
      global.doFailure("moveToInsertRow()", e);
    }catch (Exception ex){
      global.doGeneralFailure("moveToInsertRow()", ex);
    }
    return false;
  }

  public static boolean moveToCurrentRow(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// MOVE TO CURRENT ROW \n" +
      "try { \n" +
      "    results.moveToCurrentRow(); \n" +
      "} catch (Exception e) { \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
      // Only meaningful after moveToInsertRow; the tracked currentRow and before fields are not
      // touched by either move.
      results.moveToCurrentRow();
      global.doSuccess("moveToCurrentRow()");
      return true;
    }catch (SQLException e){
      global.doFailure("moveToCurrentRow()", e);
    }catch (Exception ex){
      global.doGeneralFailure("moveToCurrentRow()", ex);
    }
    return false;
  }

  static void clearWarnings(ResultSet results, JDBCGlobal global){
    global.writeCode(
     "// CLEAR WARNINGS \n" +
     "try {\n" +
     "    results.clearWarnings();\n" +
     "} catch (Exception e) {\n" +
     "    System.out.println(e);\n" +
     "}\n");

    try{
      // After this call getWarnings returns null until a new warning is raised on the set.
      results.clearWarnings();
      global.doSuccess("clearWarnings()");
    }catch (SQLException e){
      global.doFailure("clearWarnings()", e);
    }catch (Exception ex){
      global.doGeneralFailure("clearWarnings()", ex);
    }
  }

  public static void showWarnings(ResultSet results, JDBCGlobal global){
     global.writeCode(
      "// GET RESULT SET WARNINGS\n" +
      "SQLWarning warning = null;\n" +
      "try {\n" +
      "    warning = results.getWarnings();\n" +
      "\n" +
      "    if (warning == null){\n"+
      "        System.out.println(\"No Warnings\");\n" +
      "        return;\n" +
      "    }\n" +
      "\n" +
      "    while (warning != null) {\n" +
      "        System.out.println(\"Warning: \"+warning);\n"+
      "        warning = warning.getNextWarning();\n"+
      "    }\n" +
      "} catch (Exception e){\n" +
      "    System.out.println(e);\n" +
      "}\n");

    SQLWarning warning = null;

    try{
      warning = results.getWarnings();
      // An empty chain is reported as a result rather than a failure.
      if (warning == null){
        global.doResults("getWarnings()", "No Warnings");
        return;
      }

      // The whole chain goes to global starting at the first warning; walking the linked warnings
      // is left to doWarnings.
      global.doWarnings("getWarnings()", warning);
    }catch (SQLException e){
      global.doFailure("getWarnings", e);
    }catch (Exception ex){
      global.doGeneralFailure("getWarnings()", ex);
    }
  }

  // Cursor movement methods; these also track the current row position
  public boolean next() throws SQLException{
    global.writeCode(
      "// GET NEXT ROW \n" +
      "        boolean ret; \n" +
      "try { \n" +
      "    ret = results.next(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");

    // Driver exceptions propagate to the caller, skipping the tracking updates and doSuccess, so
    // the tracked position stays as it was.
    boolean ret = results.next();
    before = false;
    // Moving past the last row sets 0 with before false, the after-last state; e.g. currentRow 3
    // on a 3-row set becomes 0.
    if (ret) ++currentRow;
    else currentRow = 0;
    global.doSuccess("next()");
    return ret;
  }

  public void beforeFirst() throws SQLException{
    global.writeCode(
      "// POSITION BEFORE FIRST ROW \n" +
      "try { \n" +
      "    results.beforeFirst(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");

    results.beforeFirst();
    // Resets to the before-first state, the same state the fields start in.
    currentRow = 0;
    before = true;
    global.doSuccess("beforeFirst()");
  }

  public boolean first() throws SQLException{
    global.writeCode(
      "// GET FIRST ROW \n" +
      "        boolean ret; \n" +
      "try { \n" +
      "    ret = results.first(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");

    boolean ret = results.first();
    before = false;
    // With an empty set first() returns false, leaving 0 with before false.
    if (ret) currentRow = 1;
    else currentRow = 0;
    global.doSuccess("first()");
    return ret;
  }

  public boolean previous() throws SQLException{
    global.writeCode(
      "// GET PREVIOUS ROW \n" +
      "        boolean ret; \n" +
      "try { \n" +
      "    ret = results.previous(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");

    // Driver exceptions propagate before any tracked field changes.
    boolean ret = results.previous();
    if (ret){
      // Moving back from after the last row lands on the last row, marked as in last().
      if (currentRow == 0 && !before) currentRow = Integer.MAX_VALUE;
      else --currentRow;
      // Stepping back from row 1 reaches 0, so the flag is derived from the new count and marks
      // the before-first state.
      before = currentRow == 0;
    } else {
      // A false result means the cursor is now before the first row.
      currentRow = 0;
      before = true;
    }
    global.doSuccess("previous()");
    return ret;
  }

  public boolean last() throws SQLException{
    global.writeCode(
      "// GET LAST ROW \n" +
      "        boolean ret; \n" +
      "try { \n" +
      "    ret = results.last(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");

    boolean ret = results.last();
    if (ret){
      // The last row's number is not known here, so Integer.MAX_VALUE marks it; getRow later
      // replaces it with the driver's number when the driver reports one.
      currentRow = Integer.MAX_VALUE;
      before = false;
    } else {
      // A false result means the set is empty; 0 with before false.
      currentRow = 0;
      before = false;
    }
    global.doSuccess("last()");
    return ret;
  }

  public void afterLast() throws SQLException{
    global.writeCode(
      "// POSITION AFTER LAST ROW \n" +
      "try { \n" +
      "    results.afterLast(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");

    results.afterLast();
    // After-last is 0 with before false, the same state next() leaves after the final row.
    currentRow = 0;
    before = false;
    global.doSuccess("afterLast()");
  }

  public boolean absolute(int row) throws SQLException{
    global.writeCode(
      "// GET ROW ABSOLUTE \n" +
      "        boolean ret; \n" +
      "try { \n" +
      "    ret = results.absolute(row); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");	

    boolean ret = results.absolute(row);
    if (ret) {
      // Only a successful move updates the tracked row, which takes the argument as given; e.g.
      // absolute(4) stores 4, while a failed move leaves both fields alone.
      currentRow = row;
      before = false;
    }
    global.doSuccess("absolute(row)");
    return ret;
  }

  public boolean relative(int rows) throws SQLException{
    global.writeCode(
      "// GET ROW RELATIVE \n" +
      "        boolean ret; \n" +
      "try { \n" +
      "    ret = results.relative(rows); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "    ret = false; \n" +
      "} \n");	

    boolean ret = results.relative(rows);
    if (ret) {
      // The offset is added to the tracked row; e.g. currentRow 4 and relative(-2) give 2.
      currentRow += rows;
      before = false;
    }
    global.doSuccess("relative(rows)");
    return ret;
  }

  // protected by try/catch because not all drivers support it
  public int getRow(){
    int ret;
    try{
      // The driver's number wins whenever it is available and overwrites the tracked value; JDBC
      // gives 0 when there is no current row.
      ret = results.getRow();
    }catch (SQLException e){
      // An SQLException falls back to the tracked value without any report.
      ret = currentRow;
    }catch (Exception ex){
        global.doGeneralFailure("getRow()", ex);
        ret = currentRow;
    }catch (NoSuchMethodError nsme){
        ret = currentRow;
    }
    // Storing the result keeps later tracking in step with the driver; this also replaces the
    // Integer.MAX_VALUE marker left by last().
    currentRow = ret;
    return ret;
  }

  // protected by try/catch because not all drivers support it
  public boolean isBefore(){
    boolean ret;
    try{
       // The driver's answer is preferred; each failure path falls back to false rather than to
       // the tracked flag.
       ret = results.isBeforeFirst();
    }catch (SQLException e){
       ret = false;
    }catch (Exception ex){
       global.doGeneralFailure("isBefore()", ex);
       ret = false;
    }catch (NoSuchMethodError nsme){
       ret = false;
    }
    // The result overwrites the tracked flag in every case, including the false of a failure.
    before = ret;
    return ret;
  }

  public boolean isAfter(){
    boolean ret;
    try{
       // JDBC returns false here for a set with no rows as well as when the cursor is elsewhere.
       ret = results.isAfterLast();
    }catch (SQLException e){
       ret = false;
    }catch (Exception ex){
       global.doGeneralFailure("isAfter()", ex);
       ret = false;
    }catch (NoSuchMethodError nsme){
       ret = false;
    }
    // Only a true answer changes the tracked flag, since after-last rules out before-first; a
    // false answer leaves before untouched.
    if (ret) before = false;
    return ret;
  }

  // protected by try/catch because not all drivers support it
  public boolean rowDeleted(){
    boolean ret;
    try{
      // True only if the driver detects deletions and the current row was deleted; failures read
      // as false.
      ret = results.rowDeleted();
    }catch (SQLException e){
      ret = false;
    }catch (Exception ex){
       global.doGeneralFailure("rowDeleted()", ex);
       ret = false;
    }catch (NoSuchMethodError nsme){
       ret = false;
    }
    return ret;
  }

  public static int findColumn(ResultSet results, String name,
                               JDBCGlobal global){
   // The name is spliced into the snippet between quotes exactly as typed.
   global.writeCode(
     "// FIND COLUMN INDEX BY NAME \n" +
     "int colIndex= -1; \n" +
     "try { \n" +
     "    colIndex = results.findColumn(\"" + name + "\"); \n" +
     "} catch (Exception e){ \n" +
     "    System.out.println(e); \n" +
     "} \n");

   // -1 is returned when the lookup fails, a value no real column can have since JDBC indexes
   // start at 1.
   int colIndex = -1;
    try{
      // JDBC matches names without regard to case, and with duplicate labels the first matching
      // column is returned.
      colIndex = results.findColumn(name);
      global.doResults("findColumn", "\"" + name + "\" found at position " +
                       colIndex);
    }catch (SQLException e){
      global.doFailure("findColumn()", e);
    }catch (Exception ex){
      global.doGeneralFailure("findColumn()", ex);
    }
    return colIndex;
  }

  public static boolean wasNull(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// WAS LAST COLUMN READ NULL \n" +
      "boolean b = false; \n" +
      "try { \n" +
      "    b = results.wasNull(); \n" +
      "} catch (SQLException e){ \n" +
      "    System.out.println(e); \n" +
      "} finally { \n" +
      "    return b; \n" +
      "} \n");

    // wasNull refers to the last getter call on this set, so it must follow a column read; e.g.
    // getInt on a NULL column, then wasNull, gives true.
    boolean b = false;
    try{
      try {
        b = results.wasNull();
        global.doSuccess("wasNull()");
        global.getOutputText().appendText("Last Column Was Null: " +
                                           b + "\n");
        return b;
      }catch (SQLException e){
        global.doFailure("wasNull()", e);
      }catch (Exception ex){
        global.doGeneralFailure("wasNull()", ex);
      }
      // on error fall through to finally clause
      finally {
        // Both finally blocks return b, so the result is the value read, or false if wasNull
        // failed, and no throwable escapes the method.
        return b;
      }
    }finally {
      return b;
    }
  }

  public static String getColumnResultsMetaData(ResultSet results,
                                                JDBCGlobal global,
                                                int colPos){
    global.writeCode(
      "// GET COLUMN RESULTS META DATA \n" +
      "int ival; \n" +
      "String sval; \n" +
      "boolean bval; \n" +
      " \n" +
      "try { \n" +
      "    rsmd = results.getMetaData(); \n" +
      "    sval = rsmd.getCatalogName(colPos); \n" +
      "    ival = rsmd.getColumnDisplaySize(colPos); \n" +
      "    sval = rsmd.getColumnLabel(colPos); \n" +
      "    sval = rsmd.getColumnName(colPos); \n" +
      "    ival = rsmd.getColumnType(colPos); \n" +
      "    sval = rsmd.getColumnTypeName(colPos); \n" +
      "    ival = rsmd.getPrecision(colPos); \n" +
      "    ival = rsmd.getScale(colPos); \n" +
      "    sval = rsmd.getSchemaName(colPos); \n" +
      "    sval = rsmd.getTableName(colPos); \n" +
      "    bval = rsmd.isAutoIncrement(colPos); \n" +
      "    bval = rsmd.isCaseSensitive(colPos); \n" +
      "    bval = rsmd.isCurrency(colPos); \n" +
      "    bval = rsmd.isDefinitelyWritable(colPos); \n" +
      "    ival = rsmd.isNullable(colPos); \n" +
      "    bval = rsmd.isReadOnly(colPos); \n" +
      "    bval = rsmd.isSearchable(colPos); \n" +
      "    bval = rsmd.isSigned(colPos); \n" +
      "    bval = rsmd.isWritable(colPos); \n" +
      "    // JDBC 2.0 \n" +
      "    sval = rsmd.getColumnClassName(colPos); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "} \n");

    // Only a failure to obtain the metadata returns null; after that, each property is read in its
    // own try so one unsupported call adds a Failed line and the rest still print.
    ResultSetMetaData rsmd = null;
    StringBuffer buf = new StringBuffer();
    try{
      rsmd = results.getMetaData();
      global.doSuccess("getMetaData()");
    }catch (SQLException e){
      global.doFailure("getMetaData()", e);
      return null;
    }catch (Exception ex){
      global.doGeneralFailure("getMetaData()", ex);
      return null;
    }

    String val, label;
    // When the driver rejects a column number outside 1 to the column count, each property call
    // throws, so the output becomes a list of Failed lines rather than null.
    try {
      val = rsmd.getCatalogName(colPos);
      label = global.sizeField("Catalog Name", ' ', false, 20);
      buf.append(label + " "+ val + "\n");
    }catch (Exception e){
      buf.append("getCatalogName() Failed: " + e + "\n");
    }
    int ival;
    try {
      ival = rsmd.getColumnDisplaySize(colPos);
      label = global.sizeField("Column Display Size", ' ', false, 20);
      buf.append(label + " "+  ival + "\n");
    }catch (Exception e){
      buf.append("getColumnDisplaySize Failed: " + e + "\n");
    }
    try {
      val = rsmd.getColumnLabel(colPos);
      label = global.sizeField("Column Label", ' ', false, 20);
      buf.append(label + " "+  val + "\n");
    }catch (Exception e){
      buf.append("getColumnLabel() Failed: " + e + "\n");
    }
    try {
      val = rsmd.getColumnName(colPos);
      label = global.sizeField("Column Name", ' ', false, 20);
      buf.append(label + " "+  val + "\n");
    }catch (Exception e){
      buf.append("getColumnName() Failed: " + e + "\n");
    }
    try {
      // The type prints as its java.sql.Types number, e.g. 12 for VARCHAR or 4 for INTEGER.
      ival = rsmd.getColumnType(colPos);
      label = global.sizeField("Column Type", ' ', false, 20);
      buf.append( label + " " +  ival + "\n");
    }catch (Exception e){
      buf.append("getColumnType() Failed: " + e + "\n");
    }
    try {
      val = rsmd.getColumnTypeName(colPos);
      label = global.sizeField("Column Type Name", ' ', false, 20);
      buf.append(label + " "+  val + "\n");
    }catch (Exception e){
      buf.append("getColumnTypeName() Failed: " + e + "\n");
    }
    try {
      ival = rsmd.getPrecision(colPos);
      label = global.sizeField("Precision", ' ', false, 20);
      buf.append(label + " "+  ival + "\n");
    }catch (Exception e){
      buf.append("getPrecision() Failed: " + e + "\n");
    }
    try {
      ival = rsmd.getScale(colPos);
      label = global.sizeField("Scale", ' ', false, 20);
      buf.append(label + " "+  ival + "\n");
    }catch (Exception e){
      buf.append("getScale() Failed: " + e + "\n");
    }
    try {
      val = rsmd.getSchemaName(colPos);
      label = global.sizeField("Schema Name", ' ', false, 20);
      buf.append(label + " "+  val + "\n");
    }catch (Exception e){
      buf.append("getSchemaName() Failed: " + e + "\n");
    }
    try {
      val = rsmd.getTableName(colPos);
      label = global.sizeField("Table Name", ' ', false, 20);
      buf.append(label + " "+  val + "\n");
    }catch (Exception e){
      buf.append("getTableName() Failed: " + e + "\n");
    }
    boolean bval;
    try {
      bval = rsmd.isAutoIncrement(colPos);
      label = global.sizeField("Auto Increment", ' ', false,  20);
      buf.append(label + " "+  bval + "\n");
    }catch (Exception e){
      buf.append("isAutoIncrement() Failed: " + e + "\n");
    }
    try {
      bval = rsmd.isCaseSensitive(colPos);
      label = global.sizeField("Case Sensitive", ' ', false,  20);
      buf.append(label + " "+  bval + "\n");
    }catch (Exception e){
      buf.append("isCaseSensitive() Failed: " + e + "\n");
    }
    try {
      bval = rsmd.isCurrency(colPos);
      label = global.sizeField("Is Currency", ' ', false,  20);
      buf.append(label + " "+  bval + "\n");
    }catch (Exception e){
      buf.append("isCurrency() Failed: " + e + "\n");
    }
    try {
      bval = rsmd.isDefinitelyWritable(colPos);
      label = global.sizeField("Definitely Writable", ' ', false,  20);
      buf.append(label + " "+  bval + "\n");
    }catch (Exception e){
      buf.append("isDefinitelyWritable() Failed: " + e + "\n");
    }
    try {
      // isNullable is an int rather than a boolean: 0 no nulls, 1 nullable, 2 unknown, per the
      // ResultSetMetaData constants.
      ival = rsmd.isNullable(colPos);
      label = global.sizeField("Is Nullable", ' ', false,  20);
      buf.append(label + " "+  ival + "\n");
    }catch (Exception e){
      buf.append("isNullable() Failed: " + e + "\n");
    }
    try {
      bval = rsmd.isReadOnly(colPos);
      label = global.sizeField("Read Only", ' ', false,  20);
      buf.append(label + " "+  bval + "\n");
    }catch (Exception e){
      buf.append("isReadOnly() Failed: " + e + "\n");
    }
    try {
      bval = rsmd.isSearchable(colPos);
      label = global.sizeField("Searchable", ' ', false,  20);
      buf.append(label + " "+  bval + "\n");
    }catch (Exception e){
      buf.append("isSearchable() Failed: " + e + "\n");
    }
    try {
      bval = rsmd.isSigned(colPos);
      label = global.sizeField("Is Signed", ' ', false,  20);
      buf.append(label + " "+  bval + "\n");
    }catch (Exception e){
      buf.append("isSigned() Failed: " + e + "\n");
    }
    try {
      bval = rsmd.isWritable(colPos);
      label = global.sizeField("Is Writable", ' ', false,  20);
      buf.append(label + " "+ bval + "\n");
    }catch (Exception e){
      buf.append("isWritable() Failed: " + e + "\n");
    }
    try {
      // getColumnClassName belongs to JDBC 2.0, hence the extra NoSuchMethodError catch for
      // drivers built against an older interface.
      val = rsmd.getColumnClassName(colPos);
      label = global.sizeField("Column Class Name", ' ', false, 20);
      buf.append(label + " "+ val + "\n");
    }catch (Exception e){
      buf.append("getColumnClassName() Failed: " + e + "\n");
    }catch (NoSuchMethodError nsme){
      buf.append("Can't Get getColumnClassName: " + nsme + "\n");
    }
    // Always a string once metadata was obtained, even if every property failed.
    return buf.toString();
  }

  public static void getColumnCount(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// GET RESULT SET COLUMN COUNT \n" +
      "try { \n" +
      "     \n" +
      "    ResultSetMetaData rsmd; \n" +
      "    int ncols; \n" +
      "    rsmd = results.getMetaData(); \n" +
      "    ncols = rsmd.getColumnCount(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "} \n");
    try{
      ResultSetMetaData rsmd = results.getMetaData();
      int ncols = rsmd.getColumnCount();
      // The count goes to global as a result rather than being returned, so callers cannot use the
      // number directly.
      global.doResults("getColumnCount()", String.valueOf(ncols));
    }catch (SQLException e){
      global.doFailure("getColumnCount()", e);
    }catch (Exception ex){
      global.doGeneralFailure("getColumnCount()", ex);
    }
  }

  public static void close(ResultSet results, JDBCGlobal global){
    global.writeCode(
      "// CLOSE RESULT SET \n" +
      "try { \n" +
      "    results.close(); \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "} \n");

    try{
       // Under JDBC, closing a set that is already closed has no effect.
       results.close();
       global.doSuccess("close()");
    }catch (SQLException e){
       global.doFailure("close()", e);
    }catch (Exception ex){
       global.doGeneralFailure("close()", ex);
    }
  }
}
