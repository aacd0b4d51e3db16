package com.ellefen.sforcecloud.sql.lib;

import com.ellefen.sforcecloud.error.Errors;
import com.ellefen.sforcecloud.error.SqlException;
import com.ellefen.sforceutil.LogHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Pools JDBC connections to one URL. Each connection has its own lazily prepared statements from
 * the shared SQL list. currentSize counts connections created, whether idle or handed out.
 */
public class ConnectionPool {

  static String revision = "$Revision: #2 $";

  final ArrayBlockingQueue<PooledConnection> idle;

  final int minSize;

  final int maxSize;

  final int waitLimit;

  private final String url;

  final Logger logger;

  final StatsBuilder stats = new StatsBuilder();

  final String[] statements;

  int currentSize;

  // stats
  long getCalls;

  long putCalls;

  long waitGetCalls;

  long timeoutGetCalls;

  long failedPutCalls;

  public ConnectionPool(PoolConfig config, String[] statements, Logger logger) throws SqlException {
    this.url = config.getUrl();
    this.statements = statements;
    this.minSize = config.getMinSize();
    this.maxSize = config.getMaxSize();
    this.waitLimit = config.getWaitLimit();
    this.logger = logger;
    // Capacity maxSize lets every created connection be put back.
    idle = new ArrayBlockingQueue<PooledConnection>(maxSize);
    // load driver
    try {
      // Loading the driver class lets it register with DriverManager.
      Class.forName(config.getDriverClass());
    } catch (ClassNotFoundException e) {
      throw Errors.wrap(256, e);
    }

    // start up minimum number
    fill(minSize);

    if (logger.isLoggable(Level.FINE)) {
      stats.clear();
      stats.add("size", currentSize);
      stats.add("minSize", minSize);
      stats.add("maxSize", maxSize);
      LogHelper.log(Level.FINE, logger, "ConnectionPool.<init>", stats.toString());
    }
  }

  public PooledHandle get() throws SqlException {
    return getWithTimeout(Long.MAX_VALUE);
  }

  public PooledHandle getWithTimeout(long timeout) throws SqlException {
    // poll the idle queue first  
    PooledHandle item = idle.poll();
    if (item != null) {
      getCalls++;
      return item;
    }
    
    // Creating under the lock keeps racing threads from passing maxSize. If connect throws,
    // currentSize is not raised.
    synchronized (this) {
      int size = currentSize;
      
      if (size < maxSize) {
        PooledConnection pconn = new PooledConnection();
        pconn.connect();
        currentSize++;
        if (logger.isLoggable(Level.FINE)) {
          stats.addMessage("increased pool size");
          stats.add("size", currentSize);
          stats.add("maxSize", maxSize);
          updateStats();
          LogHelper.log(Level.FINE, logger, "ConnectionPool.get", stats.toString());
        }
        getCalls++;
        return pconn;
      }
    }

    try {
      waitGetCalls++;
      // At maxSize this waits for a put. A timeout returns null, while interruption becomes error
      // 276. get() waits up to Long.MAX_VALUE milliseconds.
      item = idle.poll(timeout, TimeUnit.MILLISECONDS);
      if (logger.isLoggable(Level.FINER)) {
        stats.addMessage("waited for pool item");
        stats.add("size", currentSize);
        stats.add("queue.size()", idle.size());
        stats.add("maxSize", maxSize);
        updateStats();
        LogHelper.log(Level.FINER, logger, "ConnectionPool.get", stats.toString());
      }
      getCalls++;
      return item;
    } catch (InterruptedException e) {
      timeoutGetCalls++;
      throw Errors.create(276);
    }
  }

  /**
   * Disconnects only idle connections. Handed-out ones are untouched, and currentSize is
   * unchanged.
   */
  public synchronized void close(Logger log) {
    int size = 0;
    for (PooledConnection pconn : idle) {
      pconn.disconnect();
      size++;
    }
    idle.clear();
  }

  public void put(PooledHandle item) throws SqlException {
    try {
      idle.add((PooledConnection)item);
      putCalls++;
    } catch (Exception e) {
      failedPutCalls++;
      Errors.create(277);
    }
  }

  /**
   * Each created connection is counted. The check fails when minSize exceeds maxSize.
   */
  private final synchronized void fill(int size) throws SqlException {
    for (int i = 0; i < size; i++) {
      Errors.check(currentSize < maxSize, "pool init error");
      PooledConnection pconn = new PooledConnection();
      pconn.connect();
      idle.add(pconn);
      currentSize++;
    }
  }

  final void updateStats() {
    stats.add("getCalls", getCalls);
    stats.add("putCalls", putCalls);
    stats.add("waitGetCalls", waitGetCalls);
    stats.add("timeoutGetCalls", timeoutGetCalls);
    stats.add("failedPutCalls", failedPutCalls);

  }

  /**
   * These helpers accept null and ignore close errors.
   */
  public static void closeConnection(Connection connection) {
    if (connection != null)
      try {
        connection.close();
      } catch (SQLException e) {
      }
  }

  public static void closeStatement(Statement statement) {
    if (statement != null)
      try {
        statement.close();
      } catch (SQLException e) {
      }
  }

  public static void closeResultSet(ResultSet results) {
    if (results != null)
      try {
        results.close();
      } catch (SQLException e) {
      }
  }

  // -- local classes

  class PooledConnection implements PooledHandle {

    private Connection connection;

    private final PreparedStatement[] statements;

    public PooledConnection() {
      statements = new PreparedStatement[ConnectionPool.this.statements.length];
    }

    /**
     * Reconnecting first closes the old connection and its statements.
     */
    private final void connect() throws SqlException {
      try {
        if (connection != null)
          disconnect();
        connection = DriverManager.getConnection(url);
      } catch (SQLException e) {
        throw Errors.fromSql(e);
      }
    }

    private final void disconnect() {
      if (connection != null) {
        for (int i = 0; i < statements.length; i++) {
          // The statements belong to the old connection. Clearing the slots makes them be prepared
          // again on the next request.
          closeStatement(statements[i]);
          statements[i] = null;
        }
        closeConnection(connection);
        connection = null;
      }
    }

    public void open() throws SqlException {
      connect();
    }

    // prepares statements lazily and caches them by index
    public PreparedStatement getStatement(int id) throws SqlException {
      // An id indexes the pool's SQL list. A statement is prepared on its first request and reused
      // afterwards.
      Errors.check(id < statements.length, "invalid statement ID");
      PreparedStatement pst = statements[id];
      if (pst == null) {
        pst = prepare(id);
        statements[id] = pst;
      }
      return pst;
    }

    public Connection getConnection() throws SqlException {
      if (connection == null)
        connect();
      return connection;
    }

    private final PreparedStatement prepare(int id) throws SqlException {
      if (connection == null)
        connect();
      try {
        return connection.prepareStatement(ConnectionPool.this.statements[id]);
      } catch (SQLException e) {
        throw Errors.fromSql(e);
      }
    }

    public String toString() {
      return Integer.toHexString(hashCode());
    }
  }

}
