/*
 * Base JDBC connection over a CloudDatabase. Subclasses provide statement-type names. initialize
 * reads the adapter and connection string, and openDatabase parses the fetch size, transaction
 * mode, scrollability, call limit, read-only flag and port before opening the database. The
 * transaction and auto-commit hooks behave according to the parsed transactionMode. Adapter
 * failures become SQLExceptions with message code 6001, and warnings left on the database after
 * each call are copied to the warning reporter.
 */
package com.ellefen.jdbc.cloud;

import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.error.AdapterExceptionChain;
import com.ellefen.cloud.sql.CloudDatabase;
import com.ellefen.cloud.sql.LoggingConfigurator;
import com.ellefen.cloud.sql.StatementError;
import com.ellefen.jdbc.sforcebase.BaseCallTranslator;
import com.ellefen.jdbc.sforcebase.BaseConnection;
import com.ellefen.jdbc.sforcebase.BaseMetaData;
import com.ellefen.jdbc.sforcebase.BaseStatement;
import com.ellefen.jdbc.sforcebase.ConnectionExtension;
import com.ellefen.jdbc.sforcebase.PropertyRegistry;
import com.ellefen.jdbc.sforcebase.WarningReporter;
import com.ellefen.sforceutil.ResourceException;
import com.ellefen.sforceutil.ResourceProperties;

import java.io.File;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CloudConnection extends BaseConnection {

  static String footprint = "$Revision: #2 $";
  public static final String TRANSACTION_MODE = "transactionmode";
  public static final String STMT_CALL_LIMIT = "stmtcalllimit";
  public static final String STMT_CALL_LIMIT_BEHAVIOR = "stmtcalllimitbehavior";
  public static final String READ_ONLY = "readonly";
  public static final String CONFIG_OPTIONS = "configoptions";
  public static final String CREATE_DB = "createdb";
  public static final String FETCH_SIZE = "fetchsize";
  public static final String LOG_CONFIG_FILE = "logconfigfile";
  public static final String ENABLE_SCROLLABLE_RESULT_SETS = "enablescrollableresultsets";
  public static final String CONNECTION_MODE = "connectionmode";
  public static final String RETURN_RESULTS = "ReturnResults";
  public static final String ERROR_ALWAYS = "ErrorAlways";
  public static final String BATCH_EMULATED = "BatchEmulated";
  public static final String IGNORE = "Ignore";
  public static final String NO_TRANSACTIONS = "NoTransactions";
  /**
   * Holds the same string as NO_TRANSACTIONS.
   */
  public static final String NO_TRANSACTIONS_MODE = "NoTransactions";

  static final int MODE_BATCH_EMULATED = 0;
  static final int MODE_IGNORE = 1;
  static final int MODE_NO_TRANSACTIONS = 2;

  /**
   * These are the only enablescrollableresultsets values openDatabase accepts; any other value is
   * an error.
   */
  static final int SCROLLABLE_DISABLED = 1;
  static final int SCROLLABLE_ENABLED = 3;

  public static final String EMPTY_VALUE = "";

  public static final String CREATE_DB_NOT_EXIST = "NotExist";
  public static final int DEFAULT_FETCH_SIZE = 100;
  public static final int DEFAULT_CALL_BEHAVIOR = 1;
  CloudDatabase database;
  boolean closed;
  private int fetchSize;
  private int transactionMode;
  private int scrollableMode = SCROLLABLE_DISABLED;

  @Override
  protected void finalize() {
    // close is idempotent, so finalizing a connection that was already closed does nothing; a
    // failure during finalization is ignored.
    try {
      close();
    } catch (SQLException e) {
    }
  }

  /**
   * Logging is configured first. The logger name comes from the file name of loggingFile without
   * its directory, which must not be null. "/conf/sf.properties" gives logger
   * "com.ellefen.jdbc.cloud.sf.properties" and, at FINER,
   * "(log=(generic)com.ellefen.jdbc.cloud.CloudCommonLoggingWriter:com.ellefen.jdbc.cloud.sf.properties)".
   * FINEST adds ";logIS=yes" before the closing parenthesis.
   */
  public static String buildLogConfig(String logConfigFileName, String loggingFile) {

    LoggingConfigurator.configure(logConfigFileName, loggingFile);

    File f = new File(loggingFile);
    // The parameter is reassigned here, so the name passed in is used only by
    // LoggingConfigurator.configure. The logger name always comes from loggingFile.
    logConfigFileName = f.getName();

    String traceLoggerName = "com.ellefen.jdbc.cloud." + logConfigFileName;

    // Only if logging is on at FINER is a log directive produced.
    Logger traceLogger = Logger.getLogger(traceLoggerName);

    String logConfig = null;

    // When FINER is off this returns null, and LoggingCloudDriver then falls back to the URL.
    if (traceLogger.isLoggable(Level.FINER)) {
      StringBuilder sb = new StringBuilder();
      sb.append("(log=(generic)com.ellefen.jdbc.cloud.CloudCommonLoggingWriter:");
      sb.append(traceLoggerName);

      // Only put interleaved logging on FINEST.
      if ( traceLogger.isLoggable(Level.FINEST)) {
        sb.append(";logIS=yes");
      }

      sb.append(")");
      logConfig = sb.toString();
    }

    return logConfig;
  }

  @Override
  protected String getCurrentCatalog() throws SQLException {
    return "";
  }
  
  @Override
  public void close() throws SQLException {
    if (closed)
      return;
    
    if (database != null) {
      // If database.close() throws, the two assignments below are skipped, so closed stays false
      // and a later close tries again.
      database.close();
    }
    database = null;
    closed = true;
  }

  @Override
  public boolean isCloudConnection() {
    return true;
  }
  
  @Override
  protected boolean closesOnTransactionEnd() {
    return true;
  }
  
  @Override
  public boolean supportsPreparedStatements() {
    return true;
  }
  
  @Override
  protected BaseMetaData createMetaData() throws SQLException {
    return new CloudMetaData(this);
  }
  
  @Override
  protected BaseStatement createStatement( int type, int concurrency ) throws SQLException {
    // type and concurrency are ignored; every statement is a prepared statement bound to this
    // connection.
    return new CloudPreparedStatement( this );
  }

  @Override
  public BaseCallTranslator getCallTranslator() throws SQLException {
    return new CloudCallSyntax(this);
  }

  @Override
  public ConnectionExtension createExtension() {
          return new CloudConnectionExtension(this);
  }
  
  @Override
  protected void registerProperties(PropertyRegistry sp) {
    String[] booleanChoices = { "false", "true" };

    sp.addProperty("user", "user ID", EMPTY_VALUE, null, true);
    sp.addProperty("password", "Password", EMPTY_VALUE, null, true);
    sp.addProperty("serverName", "Cloud Adapter Name", EMPTY_VALUE, null, false);
    sp.addProperty("databaseName", "Database Name", EMPTY_VALUE, null, false);
    // The default of 20 matches the fallback that openDatabase passes to getIntProperty for this
    // key.
    sp.addProperty("stmtcalllimit", "Statement Call Limit", Integer.toString(20), null, false);
    sp.addProperty("stmtcalllimitbehavior", "Statement Call Limit Behavior", ERROR_ALWAYS, new String[] { RETURN_RESULTS, ERROR_ALWAYS }, false);
    sp.addProperty("readonly", "Read Only", "false", booleanChoices, false);
    sp.addProperty("configoptions", "Config Options", EMPTY_VALUE, null, false);
    sp.addProperty("createdb", "Create Database", CREATE_DB_NOT_EXIST, new String[] { CREATE_DB_NOT_EXIST, "ForceNew", "No", "Merge" }, false);
    sp.addProperty("fetchsize", "Fetch Size", Integer.toString(DEFAULT_FETCH_SIZE), null, false);
    // NoTransactions is the default, and it is also what openDatabase chooses for any unrecognized
    // value.
    sp.addProperty("transactionmode", "Transaction Mode", NO_TRANSACTIONS, new String[] { BATCH_EMULATED, NO_TRANSACTIONS, IGNORE }, false);
    sp.addProperty("logconfigfile", "Log Config File", "ddlogging.properties", null, false);
    sp.addProperty("bulkLoadBatchSize", "Specifies the number of rows that the driver sends to the database at a time during bulk operations.", "10000", null, false);
  }

  /*
   * Opens the database using the cloud adapter and cloud connection
   * string properties.
   */
  @Override
  public void initialize() throws SQLException {

    com.ellefen.cloud.sql.persist.DatabaseProperties config = new com.ellefen.cloud.sql.persist.DatabaseProperties();
    // The empty callerId is passed to openDatabase as its configString.
    String callerId = "";

    String cloudAdapter = properties.getProperty("cloudAdapter");
    // Either value is null when the property is unset, and it is passed into the database config
    // as is.
    String cloudConnectionString = properties.getProperty("cloudconnectionstring");

    config.setString("clouddb.adapter", cloudAdapter);
    config.setString("clouddb.connection_string", cloudConnectionString);

    openDatabase(config, callerId);
  }

  @Override
  public String getEncoding() {
    return "utf-8";
  }

  @Override
  public boolean isUnicode() {
    return true;
  }
  
  public void openDatabase( com.ellefen.cloud.sql.persist.DatabaseProperties propertyMetaData, String configString )
  throws SQLException
  {
    String fetchSizeProperty = properties.getProperty( FETCH_SIZE );

    try {
      // A missing property reaches parseInt as null and throws NumberFormatException, so an
      // absent, non-numeric or negative fetch size all give error 7005 with state 08001.
      fetchSize = Integer.parseInt(fetchSizeProperty);

      if( fetchSize < 0 )
        throw errors.createException( 7005, new String[] { FETCH_SIZE }, "08001" );
    }
    catch( NumberFormatException E )
    {
      throw errors.createException( 7005, new String[] { FETCH_SIZE }, "08001" );
    }
    
    String transactionModeStr = getStringProperty( TRANSACTION_MODE, NO_TRANSACTIONS );

    // Matching ignores case: "ignore" selects MODE_IGNORE, and any other unrecognized text, typos
    // included, selects MODE_NO_TRANSACTIONS.
    if((transactionModeStr.equalsIgnoreCase(BATCH_EMULATED)))
    {
        transactionMode = MODE_BATCH_EMULATED;
    }
    else
    {
    if( transactionModeStr.equalsIgnoreCase( IGNORE ) )
      transactionMode = MODE_IGNORE;
    else 
      transactionMode = MODE_NO_TRANSACTIONS;
    }
    String scrollableResultsStr = properties.getProperty( ENABLE_SCROLLABLE_RESULT_SETS );
    // The property is optional; when absent, scrollableMode keeps its SCROLLABLE_DISABLED default.
    if ( null != scrollableResultsStr ) {
      try {
        scrollableMode = Integer.parseInt(scrollableResultsStr);

        if (scrollableMode != SCROLLABLE_DISABLED && scrollableMode != SCROLLABLE_ENABLED) {
          throw errors.createException( 7005, new String[] {ENABLE_SCROLLABLE_RESULT_SETS}, "08001" );
        }
      } catch (Exception e) {
        // The range-check exception above is also caught here and rethrown as the same 7005 error,
        // so bad numbers and non-numbers report alike.
        throw errors.createException( 7005, new String[] {ENABLE_SCROLLABLE_RESULT_SETS}, "08001" );
      }
      
    }    

    int callBehavior;
    int connectionMode = 0;
    String connectionModeProperty = properties.getProperty( CONNECTION_MODE );
    if( null != connectionModeProperty )
    {
      try
      {
        // A non-numeric connection mode is ignored and leaves the mode at 0.
        connectionMode = Integer.parseInt(connectionModeProperty);
      }
      catch( Exception E ) { }
    }

    int stmtCallLimit = getIntProperty( STMT_CALL_LIMIT, 20 );

    String callLimitBehaviorStr = getStringProperty( STMT_CALL_LIMIT_BEHAVIOR, ERROR_ALWAYS );
    // Only ReturnResults gives behavior 2; ErrorAlways and any other text give 1, which equals
    // DEFAULT_CALL_BEHAVIOR.
    if( callLimitBehaviorStr.equalsIgnoreCase( RETURN_RESULTS ) )
    {
      callBehavior = 2;
    }
    else
    {
      callBehavior = 1;
    }
    
    boolean readOnly = properties.getBooleanProperty("readonly");

    // These settings are written on every open, after the user-driven options are parsed.
    propertyMetaData.setBoolean("shutdown", true);
    propertyMetaData.setInt("hsqldb.applog", 2);
    propertyMetaData.setInt("hsqldb.script_format", 2);
    propertyMetaData.setBoolean("sql.enforce_strict_size", true);

    String portProperty = properties.getProperty("portNumber");
    // Port 9001 is used when portNumber is unset or not a number.
    int port = 9001;
    if(portProperty!=null){
        try{
            port = Integer.parseInt(portProperty);
            
        }catch(Exception e){
	
        }
    }
    
    try {
      database = CloudDatabase.open(propertyMetaData, configString,
              stmtCallLimit, callBehavior, connectionMode, port, readOnly);
      // Warnings collected by the newly opened database are passed to the connection's reporter
      // before returning.
      reportErrors(reporter);
    } catch (AdapterException ex) {
      throw wrapError(ex);
    }
  }

  /**
   * Get the integer value associated with a property.
   * If undefined or not a number, return the default value.
   */
  final int getIntProperty(String name, int defaultValue)
  {
    String valueString = properties.getProperty( name );
    // Examples: "abc" or "" fall back to defaultValue because parseInt throws; "-3" is returned as
    // -3.
    int value = defaultValue;
    if( valueString != null )
    {
      try
      {
        value = Integer.parseInt(valueString);
      }
      catch( Exception e )
      {
      }
    }
    return value;
  }

  /**
   * Get the string value associated with a property.
   * If undefined or empty, return the default value.
   */
  final String getStringProperty(String name, String defaultValue)
  {
    String value;
    value = properties.getProperty( name );
    // An empty string counts as undefined, so "" yields defaultValue just as a missing property
    // does.
    if((value == null)||(value.length() == 0))
      value = defaultValue;
    return value;
  }
  
  @Override
  public void halt(boolean haltFlag) {
    try {
      // Before open or after close there is no database and this does nothing; adapter errors are
      // ignored.
      if (database != null)
        database.setHaltFlag(haltFlag);
    } catch (AdapterException ex) {
    
    }
  }
  
  @Override
  protected void commitTransaction() throws SQLException {
    // In Ignore mode a commit silently does nothing.
    if (transactionMode == MODE_IGNORE)
      return;
    
    try {
      database.commit();
      reportErrors(reporter);
    } catch (AdapterExceptionChain ex) {
      throw toSQLExceptionChain(ex);
    } catch (AdapterException ex) {
      throw wrapError(ex);
    }
  }
  
  @Override
  protected void rollbackTransaction() throws SQLException {
    // Unlike commit, a rollback in Ignore mode fails with error 7002, state 25000.
    if (transactionMode == MODE_IGNORE)
      throw errors.createException( 7002, "25000" );
    
    try {
      database.rollback();
      reportErrors(reporter);
    } catch (AdapterException ex) {
      throw wrapError(ex);
    }
  }

  @Override
  protected void disableAutoCommit() throws SQLException {
    // Only BatchEmulated mode reaches the database. Ignore quietly accepts the request, and
    // NoTransactions rejects it with 7001, state HYC00.
    if (transactionMode == MODE_IGNORE)
      return;
    
    if (transactionMode == MODE_NO_TRANSACTIONS)
      throw errors.createException( 7001, "HYC00" );
    
    try {
      database.setAutoCommit(false);
      reportErrors(reporter);
    } catch (AdapterExceptionChain ex) {
      throw toSQLExceptionChain(ex);
    } catch (AdapterException ex) {
      throw wrapError(ex);
    }
  }

  @Override
  protected void enableAutoCommit() throws SQLException {
    // Enabling auto-commit reaches the database in every transaction mode.
    try {
      database.setAutoCommit(true);
      reportErrors(reporter);
    } catch (AdapterExceptionChain ex) {
      throw toSQLExceptionChain(ex);
    } catch (AdapterException ex) {
      throw wrapError(ex);
    }
  }

  @Override
  protected boolean supportsScrollableResultSets() {
    return (scrollableMode == SCROLLABLE_ENABLED);
  }
      
  final int getFetchSize() {
    return fetchSize;
  }
  
  final int getTransactionMode() {
    return transactionMode;
  }
  
  @Override
  protected String formatBuildId(String buildId) {
    String buildinfo = "??";
    String buildIdAndPlatform = "";

    try {
      // If the resource cannot be loaded, buildinfo stays "??".
      buildinfo = new ResourceProperties(new CloudRevision().getClass(), "cloud.properties").load().getProperty("buildid", "??");
    } catch (ResourceException ex) {
    }

    buildIdAndPlatform = "(C" + buildinfo + ".";
    int posOfOpen = buildId.indexOf('(');
    buildIdAndPlatform += buildId.substring(posOfOpen + 1);
    return buildIdAndPlatform;
  }
  
  final SQLException toSQLException(StatementError ex) {
    String reason = ex.getReason();
    String sqlState = ex.getSqlState();
    int errorCode = ex.getErrorCode();
    return errors.createException( 6001, new String[] {reason}, sqlState, errorCode);
  }
  
  final SQLException wrapError(AdapterException ex) {
    String reason = ex.getMessage();
    String sqlState = ex.getSqlState();
    int errorCode = ex.getErrorCode();
    return errors.createException( 6001, new String[] {reason}, sqlState, errorCode );
  }
  
  final SQLException toSQLExceptionChain(AdapterExceptionChain ex) {
    int n = ex.getErrorCount();
    SQLException chain = null;
    // Errors are visited from last to first so that each one links to the next. Errors e0, e1, e2
    // become e0 -> e1 -> e2, and the wrapper below is then placed in front of e0.
    while ( n-- > 0 ) {
      SQLException err = toSQLException(ex.getError(n));
      if ( chain != null )
        err.setNextException(chain);
      chain = err;
    }
    SQLException err = wrapError(ex);
    if ( chain != null ) 
      err.setNextException(chain);
    return err;
  }
  
  /**
   * The reporter parameter shadows the connection's own field. Each database warning is added with
   * message code 6001, keeping its SQL state and error code.
   */
  final void reportErrors( WarningReporter reporter ) {
    AdapterException[] errs = database.getWarnings();
    if ( errs != null) {
      for ( int i = 0; i < errs.length; i++) {
        AdapterException err = errs[i];
        String reason = err.getMessage();
        String sqlState = err.getSqlState();
        int errorCode = err.getErrorCode();
        reporter.addWarning( 6001, new String[] {reason}, sqlState, errorCode );
      }
    }
  }

  public abstract String getStatementType(int statementType);

  public CloudDatabase getDatabase() {
    return database;
  }

}
