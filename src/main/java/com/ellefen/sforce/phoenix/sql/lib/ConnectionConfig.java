package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Settings of the JDBC store of the map files: the URL of the database that holds them, the sizes
 * of the connection pool and of the buffer pool, and the error factory both pools report through.
 */
public class ConnectionConfig {

  static final int DEFAULT_MIN_SIZE = 1;

  static final int DEFAULT_MAX_SIZE = 8;

  /**
   * Milliseconds a caller waits for a free connection.
   */
  static final int DEFAULT_WAIT_LIMIT = 30000;

  /**
   * A failed statement is tried this many more times, on a new connection each time.
   */
  static final int DEFAULT_RETRY_COUNT = 2;

  private final String url;

  private final ErrorFactory errorFactory;

  public ConnectionConfig(String url, ErrorFactory errorFactory) {
    this.url = url;
    this.errorFactory = errorFactory;
  }

  public String getUrl() {
    return url;
  }

  public ErrorFactory getErrorFactory() {
    return errorFactory;
  }

  /**
   * The class of the registered JDBC driver that accepts the URL; error 9970 when there is none.
   */
  public String getDriverClass() {
    try {
      return DriverManager.getDriver(url).getClass().getName();
    } catch (SQLException e) {
      throw errorFactory.newException(e, 9970, url);
    }
  }

  public int getMinSize() {
    return DEFAULT_MIN_SIZE;
  }

  public int getMaxSize() {
    return DEFAULT_MAX_SIZE;
  }

  public int getWaitLimit() {
    return DEFAULT_WAIT_LIMIT;
  }

  public int getRetryCount() {
    return DEFAULT_RETRY_COUNT;
  }

  public int getBufferCount() {
    return BufferPool.DEFAULT_MAX_QUEUE_SIZE;
  }

  public int getBufferSize() {
    return BufferPool.DEFAULT_BUFFER_SIZE;
  }
}
