/*
 * Sits between a pooled connection's listener and the events it receives. Each event is logged,
 * then rebuilt with the SpyPooledConnection as its source and passed to the wrapped listener, so
 * that listener sees the spy instead of the original source. Error events carry the original
 * SQLException into the new event, and that exception is logged first. Each listener takes a
 * number from a counter guarded by the class lock, and the number appears in its log name.
 */
package com.ellefen.jdbcspysforce;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

public class SpyConnectionEventListener implements ConnectionEventListener {
    private static String footprint = "$Revision: #1 $";
    private ConnectionEventListener delegate;
    private SpyPooledConnection pooledConnection;
    private SpyLogger logger;
    private int listenerId;
    private static int instanceCount = 0;

  public SpyConnectionEventListener(
        ConnectionEventListener delegate, 
        SpyPooledConnection sproxy,
        SpyLogger logger) {
    this.delegate = delegate;
    this.pooledConnection = sproxy;
    this.logger = logger;
    synchronized (SpyConnectionEventListener.class) { this.listenerId = ++instanceCount; }

  }
    
  public final void connectionClosed(ConnectionEvent connectionEvent) {
      logger.println(this + ".connectionClosed(ConnectionEvent connectionEvent)");
      ConnectionEvent wrappedEvent = new ConnectionEvent(pooledConnection);
    delegate.connectionClosed(wrappedEvent);
  }

  public final void connectionErrorOccurred(ConnectionEvent connectionEvent) {
    logger.println(this + ".connectionErrorOccurred(ConnectionEvent connectionEvent)");
      logger.println("connectionEvent.getSQLException() = " + connectionEvent.getSQLException() );
      ConnectionEvent wrappedEvent = new ConnectionEvent(pooledConnection, connectionEvent.getSQLException());
    delegate.connectionErrorOccurred(wrappedEvent);
  }

  public final String toString() {
    return("ConnectionEventListener[" + listenerId + "]");
  }
    
}
