/*
 * Pools connections to one JDBC URL, up to maxSize of them, and keeps the idle ones in a queue.
 * checkout takes an idle connection if there is one. Otherwise it opens a new one while the pool
 * is below maxSize, and failing that it blocks until release hands one back. The constructor loads
 * the driver and opens minSize connections up front. Call counters are logged through QueuedLogger
 * at FINE and FINER.
 */
package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.SqlException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StatementPool {

  static String revision = "$Revision: #2 $";

  /**
   * The queue's capacity is maxSize. A release that would overfill it throws, and that is reported
   * as error 458.
   */
  final ArrayBlockingQueue<PooledConnection> idle;

  final int minSize;

  final int maxSize;

  final int waitLimit;

  final String url;

  final Logger logger;

  final QueuedLogger stats;

  final ErrorFactory errors;

  final int retryCount;

  final String[] statements;

  /**
   * Counts the connections opened so far, whether idle or checked out. It is raised only while the
   * pool's lock is held.
   */
  int currentSize;

  // stats
  long getCalls;

  long putCalls;

  long waitGetCalls;

  long timeoutGetCalls;

  long failedPutCalls;

  public StatementPool(ConnectionConfig config, String[] statements, Logger logger) throws SqlException {
    this.url = config.getUrl();
    this.statements = statements;
    this.minSize = config.getMinSize();
    this.maxSize = config.getMaxSize();
    this.waitLimit = config.getWaitLimit();
    this.logger = logger;
    this.stats = new QueuedLogger(logger);
    this.errors = config.getErrorFactory();
    this.retryCount = config.getRetryCount();
    idle = new ArrayBlockingQueue<PooledConnection>(maxSize);
    // load driver
    try {
      // getDriverClass finds the class through DriverManager from the URL. Either lookup failing
      // gives error 9970.
      Class.forName(config.getDriverClass());
    } catch (ClassNotFoundException e) {
      throw errors.newException(e, 9970, config.getDriverClass());
    }

    // start up minimum number
    fill(minSize);

    // By this point fill has run, so size reports the minSize connections just opened.
    if (logger.isLoggable(Level.FINE)) {
      stats.startLogMessage();
      stats.addLogPair("size", currentSize);
      stats.addLogPair("minSize", minSize);
      stats.addLogPair("maxSize", maxSize);
      stats.log(Level.FINE, "StatementPool.<init>");
    }
  }

  public PooledConnection checkout() throws SqlException {
    return getWithTimeout(Long.MAX_VALUE);
  }

  public PooledConnection getWithTimeout(long timeout) throws SqlException {
    // poll the idle queue first  
    PooledConnection item = idle.poll();
    if (item != null) {
      getCalls++;
      return item;
    }
    
    // The lock keeps concurrent callers from growing the pool past maxSize. With maxSize 8 and
    // currentSize 7, the first caller in opens the eighth connection and the next one falls
    // through to wait. currentSize is raised only after connect succeeds, so a failed connect
    // leaves the count unchanged.
    synchronized (this) {
      int size = currentSize;
      
      if (size < maxSize) {
        PooledConnection pconn = new PooledConnection(this);
        pconn.connect();
        currentSize++;
        if (logger.isLoggable(Level.FINE)) {
          stats.startLogMessage("increased pool size");
          stats.addLogPair("size", currentSize);
          stats.addLogPair("maxSize", maxSize);
          updateStats();
          stats.log(Level.FINE, "StatementPool.get");
        }
        getCalls++;
        return pconn;
      }
    }

    try {
      waitGetCalls++;
      // At maxSize this waits for a release. A timeout returns null, while interruption becomes
      // error 458. checkout() waits up to Long.MAX_VALUE milliseconds.
      item = idle.poll(timeout, TimeUnit.MILLISECONDS);
      if (logger.isLoggable(Level.FINER)) {
        stats.startLogMessage("waited for pool item");
        stats.addLogPair("size", currentSize);
        stats.addLogPair("queue.size()", idle.size());
        stats.addLogPair("maxSize", maxSize);
        updateStats();
        stats.log(Level.FINER, "StatementPool.get");
      }
      getCalls++;
      return item;
    } catch (InterruptedException e) {
      timeoutGetCalls++;
      throw errors.newException(e, 458);
    }
  }

  /**
   * Disconnects only the idle connections. Connections that are checked out stay open.
   */
  public synchronized void close(Logger log) {
    int size = 0;
    for (PooledConnection pconn : idle) {
      pconn.disconnect();
      size++;
    }
    idle.clear();
  }

  /**
   * Each checked-out connection should be released once, so that later callers waiting in
   * getWithTimeout can receive it.
   */
  public void release(PooledConnection item) throws SqlException {
    // A caller whose checkout failed passes null; its own error is the one to report.
    if (item == null)
      return;
    try {
      idle.add(item);
      putCalls++;
    } catch (Exception e) {
      failedPutCalls++;
      throw errors.newException(e, 458);
    }
  }

  /**
   * Opens size connections one at a time and queues each one. Error 201 is raised if this would
   * pass maxSize. When a connect fails, close disconnects the ones already queued and the
   * SqlException propagates, so the constructor fails.
   */
  private final synchronized void fill(int size) throws SqlException {
    for (int i = 0; i < size; i++) {
      if (currentSize >= maxSize)
        throw ErrorFactory.runtimeError(201, "pool init error");
      PooledConnection pconn = new PooledConnection(this);
      boolean connected = false;
      try {
        pconn.connect();
        connected = true;
      } finally {
        if (!connected)
          close(logger);
      }
      idle.add(pconn);
      currentSize++;
    }
  }

  final void updateStats() {
    stats.addLogPair("getCalls", getCalls);
    stats.addLogPair("putCalls", putCalls);
    stats.addLogPair("waitGetCalls", waitGetCalls);
    stats.addLogPair("timeoutGetCalls", timeoutGetCalls);
    stats.addLogPair("failedPutCalls", failedPutCalls);

  }

  /**
   * Null is ignored and a SQLException on close is discarded, so cleanup loops such as disconnect
   * go on to the next resource.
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

  /**
   * The number of extra tries for a failed statement, each on a new connection, as set by the
   * config.
   */
  public int getRetryCount() {
    return retryCount;
  }
}
