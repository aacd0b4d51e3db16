package com.ellefen.jdbc.broker;

import com.ellefen.jdbc.broker.utilities.LogBuilder;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

/**
 * Data Server status.
 * An instance of a driver/server.
 */
public class DataServer {
  /**
   * Driver specific search string.
   */
  String lookupKey;

  /**
   * Unique data server ID as provided by the handler.
   */
  int serverId;

  /**
   * Hostname listening for connections from the broker.
   */
  String hostname;

  /**
   * Port listening for connections from the broker.
   */
  int listenerPort;

  /**
   * Main broker class.
   */
  Broker broker;

  /**
   * Process object for running data server.
   */
  Process process;

  /**
   * Socket for broker/data server communications.
   */
  Socket socket;

  /**
   * List of drivers currently being served.
   */
  List<String> driversServiced = Collections.synchronizedList(new ArrayList<String>());

  /**
   * State of the data server. (Starting, Running, Aging, Shutdown)
   */
  ServerState state;

  /**
   * Number of connections sent to the data server by the broker.
   */
  int connectionsSent;

  /**
   * Number of maximum concurrent connection that can be run by a data server.
   */
  int connectionsAllowed;

  /**
   * Indicates if the data server is currently busy running a thread.
   */
  boolean inUse;

  /**
   * Time to determine if the data server has been idle for some time.
   */
  long idleStartTime;

  /**
   * Time server started.
   */
  long serverStartTime;

  /**
   * Current cpu tick for the data server.
   */
  long serverCpuTime;

  /**
   * Current thread wait time reported from the data server.
   */
  long serverWaitTime;

  /**
   * Current garbage collection time reported from the data server.
   */
  long serverGcTime;

  /**
   * Constructor used to create the data server object.
   * 
   * @param broker Main broker class.
   * @param lookupKey Constructed string to find an entry for a driver/server.
   * @param driverName Name of driver currently being sent.
   */
  DataServer(Broker broker, String lookupKey, String driverName) {
    // A new server stays STARTING until its first heartbeat moves it to RUNNING.
    state = ServerState.STARTING;
    this.lookupKey = lookupKey;
    driversServiced.add(driverName);
    // Starts at 1 because the request that created this server counts as its first connection.
    this.connectionsSent = 1;
    this.broker = broker;
    // The limit is copied once at creation, so later changes to the broker setting do not affect
    // this server.
    this.connectionsAllowed = broker.maxConnectionsPerServer;
  }

  /**
   * Update the data server statistical information used in monitoring and decision making.
   *
   * @param isInUse indicates if the data server is currently running a thread.
   * @param currentTime the report time sent in the data server heartbeat.
   * @param cpuTime current cpu tick for the data server.
   * @param waitTime current thread wait time.
   * @param gcTime current garbage collection time.
   * @param log log builder used for logging statistics.
   */
  void updateStatistics(boolean isInUse, long currentTime, long cpuTime, long waitTime, long gcTime, LogBuilder log) {
    // Idle time is measured in whole seconds. It stays 0 unless an earlier idle report has already
    // set idleStartTime.
    int serverIdleTime = 0;

    // Remove the data server from either the active or aging list and shutdown the data server if the inactivity timeout has expired.
    if (serverStartTime != 0) {
      // Track how long the data server has been idle.
      if (!isInUse) {
        // The first idle report only records when idling began. Idle time is counted from the next
        // report onward.
        if (idleStartTime == 0) {
          idleStartTime = currentTime;
        }
        else {
          // Integer division truncates. For example, idle reports at 1000 ms and 46999 ms give 45
          // seconds.
          serverIdleTime = (int)((currentTime - idleStartTime) / 1000);
        }
      }
      else {
        // Any in-use report resets the idle clock.
        idleStartTime = 0;
      }

      if (state == ServerState.RUNNING) {
        // The timeout must be strictly exceeded. Reaching it exactly is not enough.
        if(serverIdleTime > broker.serverInactivityTimeout) {
          // Drop the data server from the active servers and shut it down.
          if (log.isInfoLoggable()) {
            log.replaceContent("Data Server had no active connections for the timeout period, shut it down.");
            logStatistics(log);
            log.log(Level.INFO, "BrokerDataServer.updateStatistics");
          }
          // Once the state is SHUTDOWN, ServerSideThread sends the shutdown message and ends the
          // conversation.
          broker.activeServers.remove(lookupKey);
          state = ServerState.SHUTDOWN;
        }
      }
      else {
        // An aging server is shut down on its first idle report, with no inactivity timeout.
        if (state == ServerState.AGING && ! isInUse) {
          if (log.isInfoLoggable()) {
            log.replaceContent("Aging Data Server has no active connection, shut it down.");
            logStatistics(log);
            log.log(Level.INFO, "BrokerDataServer.updateStatistics");
          }
          broker.agingServers.remove(this);
          state = ServerState.SHUTDOWN;
        }
        else {
         if (log.isInfoLoggable()) {
            log.replaceContent("Server statistics.");
            logStatistics(log);
            log.log(Level.INFO, "BrokerDataServer.updateStatistics");
          }
        }
      }
      this.inUse = isInUse;
    }
    else {
      // The first heartbeat only records the start time. No idle or shutdown checks happen on that
      // report.
      this.serverStartTime = currentTime;
      if (log.isInfoLoggable()) {
        log.replaceContent("Server statistics.");
        logStatistics(log);
        log.log(Level.INFO, "BrokerDataServer.updateStatistics");
      }
    }

    this.inUse = isInUse;
    this.serverCpuTime = cpuTime;
    this.serverWaitTime = waitTime;
    this.serverGcTime = gcTime;
  }

  /**
   * Check if the current data server is servicing the driver.
   *
   * @param driverName name of the driver to check.
   * @return true/false indicating if driver has has access to this data server.
   */
  boolean servesDriver(String driverName) {
    return driversServiced.contains(driverName);
  }

  /**
   * Add a driver to the current data server list of driver accessed.
   *
   * @param driverName name of the driver to add.
   */
  void addDriver(String driverName) {
    // Adding does not check for duplicates, so a driver name can appear more than once.
    driversServiced.add(driverName);
  }

  /**
   * Increment the total client connection sent to the data server.
   * Manage the active and aging status of the data server.
   *
   * @param log log builder used for logging statistics.
   */
  void incrementConnectionCount(LogBuilder log) {
    // Example with a limit of 10: the count starts at 1, and the ninth increment reaches 10, which
    // moves the server to aging.
    this.connectionsSent++;
    if (connectionsSent >= connectionsAllowed) {
      // Removed from the active servers under lookupKey before being added to aging.
      broker.activeServers.remove(lookupKey);

      // The data server has reached max connections allowed, remove from Active and put in Aging.
      if (log.isInfoLoggable()) {
        log.replaceContent("Max allowed connections achieved by Data Server, move server from Active to Aging");
        logStatistics(log);
        log.log(Level.INFO, "BrokerDataServer.incrementConnectionCount");
      }
      state = ServerState.AGING;
      broker.agingServers.add(this);
    }
  }

  /**
   * Log current data server status.
   *
   * @param log log builder used for logging statistics.
   */
  void logStatistics(LogBuilder log) {
    // Only adds fields. The caller sets the message text and writes the log entry.
    log.addField("Server ID", serverId);
    log.addField("Lookup Key", lookupKey);
    log.addField("Server Start", LogBuilder.formatDate(serverStartTime));
    log.addField("Server Address", hostname + ':' + listenerPort);
    log.addField("Connections Sent", connectionsSent);
    log.addField("Connections Allowed", connectionsAllowed);
    log.addField("Server Inuse", inUse);
    log.addField("ServerState", state.getName());
    log.addField("Drivers Serviced", driversServiced);
  }

  /**
   * Enum to represent the state of the data server.
   * STARTING - data server created, waiting for its first heartbeat.
   * RUNNING - first heartbeat has been received from the data server.
   * AGING - max allowable connections was reached, no more connections can be sent to the data server.
   * SHUTDOWN - inactivity timeout reached or aging server idle, the data server is to be shut down.
   */
  enum ServerState {
    STARTING("STARTING"), RUNNING("RUNNING"), AGING("AGING"), SHUTDOWN("SHUTDOWN");

    String name;

    ServerState(String name) {
      this.name = name;
    }

    String getName() {
      return name;
    }
  }
}
