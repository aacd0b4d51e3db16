import com.ellefen.jdbc.extensions.ExtEmbeddedConnection;

import java.awt.Frame;
import java.awt.List;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

     //***************************************************************************
     /**
     * Creates, shows and closes connections
     * The update() method gets called whenever a JDBCConnectionWin is closed
     * or a connect dialog is confirmed
     */
     public class JDBCConnectionMgr implements Observer{
          private List connectionList=null;                 // List of open connections
          private NFHistoryText outputText=null;            // Output text area
          private NFHistoryText codeText=null;              // Generated code text area
          private NFSimpleTextEntry ste=null;
          private Frame parent=null;                        // Parent frame
          private Vector connections=new Vector();          // List of open connectionWins
          private JDBCConfig config=null;                   // Shared config
          private JDBCGlobal global=null;                   // Shared config and output
          private DBSelect dbselect=null;                   // DBSelect window
          private DBSelectProps dbselectprops=null;         // DBSelectProps window
          private DBSelectDataSource dbselectds=null;       // DBSelectDataSource window
          private Random prng=new Random();
          private int connectionCount=0;
          /**
          * Default constructor
          */
          public JDBCConnectionMgr(Frame parent, List connectionList, JDBCGlobal global){
               super();
               this.parent = parent;
               this.outputText = global.getOutputText();
               this.codeText = global.getCodeText();
               this.connectionList = connectionList;
               this.global = global;
               this.config = global.getConfig();
          }
          /**
           * Only open windows are rejoined. This manager's own fields keep the areas from the
           * constructor, so windows opened later join those.
           */
          public void joinLogFiles(NFHistoryText outputText, NFHistoryText codeText){
               Enumeration en = connections.elements();
               while(en.hasMoreElements()){
                     JDBCConnectionWin connWin = (JDBCConnectionWin)en.nextElement();
                     connWin.joinLogFiles(outputText,codeText);
               }
          }
          public void show(int nth){

               try{
                    // An out-of-range nth is caught and only logged.
                    JDBCConnectionWin connWin = (JDBCConnectionWin) connections.elementAt(nth);
                    connWin.toFront();
                    connWin.show();
               }catch(Exception e){
                    System.out.println("Attempted to show connection that does not exist!");
               }

          }
          public void closeConnection(int nth){
               try{
                    JDBCConnectionWin connWin = (JDBCConnectionWin) connections.elementAt(nth);
                    JDBCConnection.closeConnection(connWin.getConnection(),global);
                    connWin.cleanup();
                    connWin.hide();
                    // connections and connectionList are kept parallel by position and shrink
                    // together. After a close, the position passed to show or closeConnection no
                    // longer equals the number in an item's label.
                    connections.removeElementAt(nth);
                    connectionList.delItem(nth);
               }catch(Exception e){
                    System.out.println("Attempted to show connection that does not exist!");
               }
          }
         /** 
          * Called whenever a JDBCConnectionWin is closed or a connect dialog is confirmed
          */
          public void update(Observable o, Object arg){
               // With no observable, arg is the index of a closed connection window;
               // otherwise arg is the connect dialog that was confirmed
               if(o==null && arg instanceof Integer ){
                    // Add "--- CLOSED" to the connection's list entry
                    int i = ((Integer)arg).intValue()+1;
                    // The colon keeps connection 1 from matching an item such as "12: ...". Only
                    // the first matching item is marked.
                    String s = new String(i+":");
                    int nitems = connectionList.countItems();
                    for(int j=0;j<nitems;j++){
                         if(connectionList.getItem(j).startsWith(s)){
                              String item = connectionList.getItem(j)+" --- CLOSED";
                              connectionList.replaceItem(item,j);
                              return;
                         }
                    }
                    return;
               }
               // Dispatch compares class names as strings, so a subclass of NFWindowCB or of a
               // dialog class is not matched and is ignored.
               if(o.getClass().getName().equals("NFWindowCB")){
                    if(arg.getClass().getName().equals("DBSelect")){
                         DBSelect t=(DBSelect)arg;
                         String dbURL   = t.getDBURL();
                         String userName= t.getUserName();
                         String passWord= t.getPassword();
                         doDBConnect(dbURL,userName,passWord);
                    }else if(arg.getClass().getName().equals("DBSelectProps")){
                         DBSelectProps t=(DBSelectProps)arg;
                         String dbURL = t.getDBURL();
                         Properties props = t.getProperties();
                         doDBConnectWithProperties(dbURL,props);
                    }else if(arg.getClass().getName().equals("DBSelectDataSource")){
                         DBSelectDataSource t=(DBSelectDataSource)arg;
                         String contextFactory = t.getContextFactory();
                         String contextProviderUrl = t.getUrlProvider();
                         String dataSourceName = t.getDataSourceName();
                         String userName= t.getUserName();
                         String passWord= t.getPassword();
                         doDBConnectDataSource(contextFactory,contextProviderUrl,dataSourceName,userName,passWord);
                    }
               }
          }
         /**
          * Challenge the driver with a random value and check its answer;
          * the connection is closed if the check fails
          */
          private boolean ddtc(Connection con){
               long check, hash, value;
               try{
                    // A fresh random value is sent on every connect, so an earlier answer cannot
                    // be replayed.
                    CallableStatement stmt = con.prepareCall("--!ddtc!\n{call ddtc(?)}");
                    value = prng.nextLong();
                    stmt.setLong(1,value);
                    stmt.execute();
                    hash = stmt.getLong(1);
                    // The expected answer is derived from the sent value, and long division by 3
                    // truncates toward zero. Any mismatch, or any exception such as a driver
                    // without this procedure, closes the connection.
                    check=(value ^ 0x1b69b4be052fab1L) / 3L;
                    if (check == hash){
                          return true;
                    }else{
                          JDBCConnection.closeConnection(con,global);
                          return false;
                    }
               }catch(Exception e){
                    JDBCConnection.closeConnection(con,global);
                    return false;
               }
          }
         /**
          * Popup a connect dialog
          */
          public void doDBConnect() {
               // Each manager keeps one dialog instance and reshows it rather than creating
               // another.
               if (dbselect != null) {
                    dbselect.show();
                    return;
               }
               dbselect=new DBSelect(global,this);
               dbselect.show();
          }

         /**
          * Connect to a DB specified by url, userName and password
          */
          public void doDBConnect(String url,String userName,String password) {
               Connection con=getConnection(url,userName,password,global);
               if(con==null){
                   return;
               }
               // ddtc has already closed the connection on failure. Returning here leaves
               // connectionCount and both lists unchanged.
               if(!ddtc(con)){
                    return;
               }
               JDBCConnection.showWarnings(con,global);
               try {
                    // Each window gets its own config chained to the shared one, so its
                    // ConnectionColor does not reach other windows.
                    JDBCConfig newConfig = new JDBCConfig(config);
                    // The color is picked with the count before it is incremented, so the first
                    // connection takes color 0. With the five default colors, the sixth connection
                    // wraps back to color 0.
                    newConfig.setConnectionColor(connectionCount);
                    JDBCGlobal newGlobal = new JDBCGlobal(newConfig);
                    // Pre-increment makes the label number 1-based and equal to the value passed
                    // to setObserver. The count never drops on close, so numbers are not reused.
                    String item=++connectionCount+": "+url;
                    if(userName != null && userName.length()>0){
                         item = item+" ("+userName+")";
                    }
                    JDBCConnectionWin connWin =new JDBCConnectionWin("Connection "+ item,con,newGlobal);
                    connWin.setObserver(this,connectionCount);
                    connWin.joinLogFiles(outputText,codeText);
                    // The window is added to both lists last, only once everything above
                    // succeeded, so the two lists stay aligned.
                    connections.addElement(connWin);
                    connectionList.addItem(item);
               }catch(Exception e) {
                    outputText.appendText("Problems with connection: "+e+"\n");
                    JDBCConnection.closeConnection(con,global);
               }
          }

         /**
          * Popup a connect with properties dialog
          */
          public void doDBConnectWithProperties() {
               if (dbselectprops != null) {
                    dbselectprops.show();
                    return;
               }
               dbselectprops=new DBSelectProps(global,this);
               dbselectprops.show();
          }

         /**
          * Connect to a DB specified by url and connection properties
          */
          public void doDBConnectWithProperties(String url,Properties props) {
               Connection con=getConnection(url,props,global);
               if(con==null){
                   return;
               }
               if(!ddtc(con)){
                    return;
               }
               JDBCConnection.showWarnings(con,global);
               try {
                    JDBCConfig newConfig = new JDBCConfig(config);
                    newConfig.setConnectionColor(connectionCount);
                    JDBCGlobal newGlobal = new JDBCGlobal(newConfig);
                    String item=++connectionCount+": "+url+" (props)";
                    JDBCConnectionWin connWin =new JDBCConnectionWin("Connection "+ item,con,newGlobal);
                    connWin.setObserver(this,connectionCount);
                    connWin.joinLogFiles(outputText,codeText);
                    connections.addElement(connWin);
                    connectionList.addItem(item);
               }catch(Exception e) {
                    outputText.appendText("Problems with connection: "+e+"\n");
                    JDBCConnection.closeConnection(con,global);
               }
          }

         /**
          * Popup a connect with DataSource dialog
          */
          public void doDBConnectDataSource() {
               if (dbselectds != null) {
                    dbselectds.show();
                    return;
               }
               dbselectds=new DBSelectDataSource(global,this);
               dbselectds.show();
          }
         /**
          * Connect to a DataSource looked up through JNDI, using userName and password
          */
          public void doDBConnectDataSource(String contextFactory, String contextProviderUrl, String dataSourceName, String username, String password){
               Properties props=new Properties();
               // Properties rejects null values, so a null factory or provider URL throws here
               // before any lookup.
               props.put(Context.INITIAL_CONTEXT_FACTORY,contextFactory);
               props.put(Context.PROVIDER_URL,contextProviderUrl);
               DataSource ds=getDataSource(props,dataSourceName,global);
               if(ds==null){
                    return;
               }
               Connection con=getConnection(ds,username,password,global);
               if(con==null){
                   return;
               }

               if(!ddtc(con)){
                    return;
               }

               JDBCConnection.showWarnings(con,global);
               try {
                    JDBCConfig newConfig = new JDBCConfig(config);
                    newConfig.setConnectionColor(connectionCount);
                    JDBCGlobal newGlobal = new JDBCGlobal(newConfig);
                    String item=++connectionCount+": "+dataSourceName;
                    JDBCConnectionWin connWin =new JDBCConnectionWin("Connection "+ item,con,newGlobal);
                    connWin.setObserver(this,connectionCount);
                    connWin.joinLogFiles(outputText,codeText);
                    connections.addElement(connWin);
                    connectionList.addItem(item);
               }catch(Exception e) {
                    outputText.appendText("Problems with connection: "+e+"\n");
                    JDBCConnection.closeConnection(con,global);
               }
          }

         /**
          * Connect to a DB specified by url, userName and password
          * @param url Database URL
          * @param userName Username to connect as
          * @param password Password the user uses to connect
          * @param global global object holding config and output info
          * @return Connection if successful, null if not
          */
          public static Connection getConnection(String url, String userName, String password, JDBCGlobal global){
               // The code text is written before the attempt, whatever its outcome. It embeds the
               // URL literally but leaves the credentials as variable names.
               global.writeCode(
                    "// GET CONNECTION\n"+
                    "Connection con;\n"+
                    "try{\n"+
                    "    con = DriverManager.getConnection(\""+url+"\",userName,password);\n"+
                    "}catch(Exception e){\n"+
                    "    System.out.println(e);\n"+
                    "}\n\n");
               Connection con=null;
               try{
                    try{
                         // A null or empty userName uses the single-argument overload, and
                         // password is then ignored.
                         if(userName != null && userName.length()>0){
                              con=DriverManager.getConnection(url,userName,password);
                         }else{
                              con=DriverManager.getConnection(url);
                         }

                         if(con==null){                            // If con is null, something happened
                              global.getOutputText().appendText("getConnection() Failed: Unable to connect to "+url+"\n");
                         }else{
                              // If setOemId throws, the failure is reported, but the open
                              // connection is still returned at the end.
                              setOemId(con,global);         // Set OEM id if one exists
                              global.doSuccess("getConnection()");
                         }
                         return con;
                    }catch(SQLException be){
                         global.doFailure("getConnection()",be);
                    }catch(Exception ex){
                         global.doGeneralFailure("getConnection()",ex);
                    }
               }catch(Throwable t){
               }
               return con;
          }

         /**
          * Connect to a DB specified by url and connection properties
          * @param url Database URL
          * @param props Properties to connect with
          * @param global global object holding config and output info
          * @return Connection if successful, null if not
          */
          public static Connection getConnection(String url, Properties props, JDBCGlobal global){
               global.writeCode(
                    "// GET CONNECTION\n"+
                    "Connection con;\n"+
                    "try{\n"+
                    "    con = DriverManager.getConnection(\""+url+"\", props);\n"+
                    "}catch(Exception e){\n"+
                    "    System.out.println(e);\n"+
                    "}\n\n");
               Connection con=null;
               try{
                    try{
                         con=DriverManager.getConnection(url,props);
                         if(con==null){                            // If con is null, something happened
                              global.getOutputText().appendText("getConnection() Failed: Unable to connect to "+url+"\n");
                         }else{
                              setOemId(con,global);         // Set OEM id if one exists
                              global.doSuccess("getConnection()");
                         }
                         return con;
                    }catch(SQLException be){
                         global.doFailure("getConnection()",be);
                    }catch(Exception ex){
                         global.doGeneralFailure("getConnection()",ex);
                    }
               }catch(Throwable t){
               }
               return con;
          }

         /**
          * Return a connection for a dataSource
          * @param ds DataSource to getConnection() from
          * @param user User to connect as
          * @param password Password for user to connect
          * @param global global object holding config and output info
          * @return Connection if successful, null otherwise
          */
          public static Connection getConnection(DataSource ds, String user, String password, JDBCGlobal global){
               global.writeCode(
                    "// GET CONNECTION\n"+
                    "Connection con;\n"+
                    "try{\n"+
                    "    con = ds.getConnection(ds);\n"+
                    "}catch(Exception e){\n"+
                    "    System.out.println(e);\n"+
                    "}\n\n");
               Connection con=null;
               try{
                    try{
                         // user and password are passed as given, with no empty-name check as in
                         // the URL overload.
                         con=ds.getConnection(user, password);
                         if(con==null){                            // If con is null, something happened
                              global.getOutputText().appendText("ds.getConnection() Failed: Unable to connect\n");
                         }else{
                              setOemId(con,global);         // Set OEM id if one exists
                              global.doSuccess("ds.getConnection()");
                         }
                    }catch(SQLException be){
                         global.doFailure("ds.getConnection()",be);
                    }catch(Exception ex){
                         global.doGeneralFailure("ds.getConnection()",ex);
                    }
               }catch(Throwable t){
               }
               return con;
          }

         /**
          * Return a dataSource for name
          * @param props JNDI environment for the initial context
          * @param dataSourceName datasource name to lookup
          * @param global global object holding config and output info
          * @return DataSource if successful, null otherwise
          */
          public static DataSource getDataSource(Properties props, String dataSourceName, JDBCGlobal global){
               global.writeCode(
                    "// GET DATASOURCE\n"+
                    "DataSource ds;\n"+
                    "try{\n"+
                    "    Context ctx = new InitialContext(env);\n"+
                    "    ds = (DataSource)ctx.lookup(\""+dataSourceName+"\");\n"+
                    "}catch(Exception e){\n"+
                    "    System.out.println(e);\n"+
                    "}\n\n");
               DataSource ds=null;
               Context ctx;
               try{
                    // The context is built only from the factory and provider URL. If it fails,
                    // null is returned and no lookup is attempted.
                    ctx = new InitialContext(props);
               }catch(Exception ex){
                    global.doGeneralFailure("new InitialContext(env)",ex);
                    return null;
               }
               try{
                    try{
                         // A bound object that is not a DataSource fails the cast, is reported,
                         // and null is returned.
                         ds = (DataSource)ctx.lookup(dataSourceName);
                    }catch(Exception ex){
                         global.doGeneralFailure("(DataSource)ctx.lookup()",ex);
                    }
               }catch(Throwable t){
               }
               try{
                    ctx.close();
               }catch(Exception ex){
               }
               return ds;
          }

        /** 
         * If the config has an OEM_PASSWORD and the connection is an embedded
         * connection, unlock the driver with it and report the result.
         */
         private static void setOemId(Connection con, JDBCGlobal global) throws SQLException {
              JDBCConfig config = global.getConfig();
              String id = config.getString("OEM_PASSWORD");
              // An unlock is attempted only when OEM_PASSWORD is set, even to an empty value, and
              // the connection is an ExtEmbeddedConnection. Its result is only reported.
              if((id != null) && (con instanceof ExtEmbeddedConnection)) {
                   ExtEmbeddedConnection eeCon = (ExtEmbeddedConnection)con;
                   String output = "unlock returned: ";
                   output += eeCon.unlock(id)?"true\n":"false\n";
                   global.doOutput(output);
              }
         }

     }
