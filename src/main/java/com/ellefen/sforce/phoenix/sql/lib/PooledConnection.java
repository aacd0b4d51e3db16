/*
 * Holds one JDBC connection to the pool's URL and one statement slot for each SQL text in the
 * pool's list, indexed by statement id. The connection is opened on first use by getConnection or
 * a statement request. disconnect closes every cached statement before the connection, so after a
 * reconnect the slots are empty and each statement is prepared again on the new connection.
 */
package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.sql.SqlException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * One connection of a StatementPool, with the statements of the pool's SQL list prepared on it
 * when first asked for.
 */
public class PooledConnection {

  private Connection connection;

  private final PreparedStatement[] statements;

  private final StatementPool pool;

  public PooledConnection(StatementPool pool) {
    this.pool = pool;
    statements = new PreparedStatement[pool.statements.length];
  }

  /**
   * Reconnecting first drops the old connection and its statements, because statements prepared on
   * one connection cannot run on another. A SQLException is turned into the engine's SqlException.
   */
  final void connect() throws SqlException {
    try {
      if (connection != null)
        disconnect();
      connection = DriverManager.getConnection(pool.url);
    } catch (SQLException e) {
      throw ExceptionFactory.fromSqlException(e);
    }
  }

  final void disconnect() {
    if (connection != null) {
      for (int i = 0; i < statements.length; i++) {
        StatementPool.closeStatement(statements[i]);
        statements[i] = null;
      }
      StatementPool.closeConnection(connection);
      connection = null;
    }
  }

  public void reconnect() throws SqlException {
    connect();
  }

  // prepares statements lazily and caches them by index
  public PreparedStatement getStatement(int id) throws SqlException {
    if (id >= statements.length)
      throw ErrorFactory.runtimeError(201, "invalid statement ID");
    // The first call for id 2 prepares pool.statements[2] and stores it. Later calls return that
    // same object until closeStatement(2) or disconnect empties the slot.
    PreparedStatement pst = statements[id];
    if (pst == null) {
      pst = prepare(id);
      statements[id] = pst;
    }
    return pst;
  }

  /**
   * Closes the statement cached under the id; the next request prepares it again.
   */
  public void closeStatement(int id) {
    StatementPool.closeStatement(statements[id]);
    statements[id] = null;
  }

  public Connection getConnection() throws SqlException {
    if (connection == null)
      connect();
    return connection;
  }

  /**
   * Connects here as well, so a statement can be requested before getConnection has ever been
   * called.
   */
  private final PreparedStatement prepare(int id) throws SqlException {
    if (connection == null)
      connect();
    try {
      return connection.prepareStatement(pool.statements[id]);
    } catch (SQLException e) {
      throw ExceptionFactory.fromSqlException(e);
    }
  }

  public String toString() {
    return Integer.toHexString(hashCode());
  }
}
