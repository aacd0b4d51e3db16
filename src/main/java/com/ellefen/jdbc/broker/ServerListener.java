package com.ellefen.jdbc.broker;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ellefen.jdbc.broker.utilities.LogBuilder;

/**
 * Data Server Listener Thread.
 * Seperate thread in the broker that maintains a server socket
 * and accepts connections from data servers.
 */
public class ServerListener implements Runnable {
  /**
   * Main Broker class.
   */
  Broker broker;

  /**
   * Java Logger used for messaging.
   */
  Logger logger;

  /**
   * Fixed listener port obtained from the broker configuration.
   */
  int listenerPort;

  /**
   * Logging tool.
   */
  LogBuilder log;

  /**
   * Thread-safe list of ClientSideThreads, holding at most 10.
   */
  List<ClientSideThread> clientThreads = Collections.synchronizedList(new ArrayList<ClientSideThread>());

  /**
   * The logger passed in is stored, but messages go through a LogBuilder built from
   * Broker.loggerName.
   */
  public ServerListener(Broker broker, Logger logger, int listenerPort) {
    this.broker = broker;
    this.logger = logger;
    this.listenerPort = listenerPort;
    this.log = new LogBuilder(Logger.getLogger(Broker.loggerName));
  }

  /**
   * Accept data server connections and start a ServerSideThread for each one.
   * Once the listener stops, the broker is set to shutting down.
   */
  @Override
  public void run() {
    ServerSocket serverSocket = null;
    boolean running = true;
    int threadNumber = 1;

    try {
      // Open server socket for the connections from data servers.
      try {
        // If the port cannot be bound, the return below skips the shutdown steps after the finally
        // block. The broker state is then left unchanged.
        serverSocket = new ServerSocket(listenerPort);
      }
      catch (IOException ex) {
        if (log.isSevereLoggable()) {
          log.append("Could not open Server Listener.  ");
          log.append(ex.getMessage() + ".  ");
          log.append("Shut down Server Listener.");
          log.log(Level.SEVERE, "BrokerServerListener.run");
        }
        return;
      }

      if (log.isFinestLoggable()) {
        log.replaceContent("Broker Server Listener Initialized.  ");
        log.addField("ServerListenerPort", serverSocket.getLocalPort());
        log.log(Level.FINEST, "BrokerServerListener.run");
      }

      // Listen for data servers until accepting a connection fails.
      while(running) {
        // Accept a connection from the Data Server.
        try {
          // Blocks until a Data Server connects. Any IOException ends the loop for good.
          Socket socket = serverSocket.accept();
          if (log.isFinestLoggable()) {
            log.replaceContent("Broker Server Listener Initialized.  ");
            log.append("Accept - ");
            log.addField("Remote Server Address", socket.getRemoteSocketAddress().toString());
            log.log(Level.FINEST, "BrokerServerListener.run");
          }

          // Run the connection in a seperate thread to support multiple data server connections.
          ServerSideThread serverSideThread = new ServerSideThread(socket);
          Thread serverThread = new Thread(serverSideThread);
          // Numbering starts at 1, so the first thread is named "DataServer Thread1".
          serverThread.setName("DataServer Thread" + threadNumber++);
          // Started threads are not tracked. Each one closes its own socket when it ends.
          serverThread.start();
        }
        catch (IOException ex) {
          if (log.isSevereLoggable()) {
            log.replaceContent("Server Listener error.  ");
            log.append(ex.getMessage() + ".  ");
            log.append("Shut down Server Listener.");
            log.log(Level.SEVERE, "BrokerServerListener.run");
          }

          // Server listener exception.  Shut down Server Listener thread.
          running = false;
        }
      }
    }
    finally {
      if (serverSocket != null) {
        if (log.isFinestLoggable()) {
          log.replaceContent("Broker Server Listener closing");
          log.log(Level.FINEST, "BrokerServerListener.run");
        }
        try {
          // A failure to close is ignored because the listener is ending anyway.
          serverSocket.close();
        }
        catch (IOException ex) {}
      }
    }

    // Once the listener stops, the broker is marked as shutting down. Waiters on the session
    // manager are released so they do not stay blocked.
    broker.state = Broker.BrokerState.SHUTTING_DOWN;

    // Release any threads waiting on the session manager.
    broker.sessionManager.notifyWaiters();
  }

  /**
   * Add a ClientSideThread to the thread-safe list.
   * @param clientThread reference to the ClientSideThread.
   */
  void addClientThread(ClientSideThread clientThread) {
    // Additions beyond 10 entries are dropped silently.
    if (clientThreads.size() < 10) {
      clientThreads.add(clientThread);
    }
  }
}
