package com.ellefen.jdbc.broker;

import static com.ellefen.jdbc.broker.BrokerConfig.CONNECTION_REQUEST_TYPE;
import static com.ellefen.jdbc.broker.BrokerConfig.HEARTBEAT_TYPE;
import static com.ellefen.jdbc.broker.BrokerConfig.PROTOCOL_VERSION_1;
import static com.ellefen.jdbc.broker.BrokerConfig.PROTOCOL_VERSION_2;
import static com.ellefen.jdbc.broker.BrokerConfig.SHUTDOWN_TYPE;

import com.ellefen.jdbc.broker.DataServer.ServerState;
import com.ellefen.jdbc.broker.utilities.IOUtilities;
import com.ellefen.jdbc.broker.utilities.LogBuilder;
import com.ellefen.jdbc.broker.utilities.MessageBuffer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Server-Side Thread.
 * Separate threads in the broker that handle connections
 * from all data servers.
 *
 *
 */
public class ServerSideThread implements Runnable {
  /**
   * Socket connection to the data server.
   */
  Socket socket;

  /**
   * Buffer for reading and writing messages to the data server.
   */
  MessageBuffer message;

  /**
   * Logging tool.
   */
  LogBuilder log;

  /**
   * Constructor
   * @param socket Socket connection to the data server.
   */
  ServerSideThread(Socket socket) {
    this.message = new MessageBuffer();
    this.socket = socket;
    this.log = new LogBuilder(Logger.getLogger(Broker.loggerName));
    if (log.isFinestLoggable()) {
      log.replaceContent("Creating BrokerServerSideThread.  ");
      log.log(Level.FINEST, "BrokerServerSideThread.BrokerServerSideThread");
    }
  }

  /**
   * Main run method.
   * Read heartbeats from the data server.
   * Send a shutdown request per data server, if appropriate and return.
   */
  @Override
  public void run() {
    InputStream inputStream = null;
    OutputStream outputStream = null;
    DataServer dataServer = null;
    boolean conversation = true;
    // Only the first message identifies which DataServer this socket belongs to.
    boolean isFirstHeartbeat = true;

    try {
      // Open I/O streams to the data server.
      inputStream = socket.getInputStream();
      outputStream = socket.getOutputStream();

      while (conversation) {
        // Blocking read from socket.
        message.receiveFrom(inputStream);

        // Receive Heartbeat from Data Server.
        int protocolVersion = message.getType();
        // As in the client protocol, the type slot holds the protocol version and the flags slot
        // holds the message type.
        int messageType = message.getFlags();

        // Any message other than a heartbeat ends the conversation without a reply.
        if (messageType != HEARTBEAT_TYPE) {
          // Log protocol error.
          if (log.isSevereLoggable()) {
            log.replaceContent("Protocol Error");
            log.append("Broker expecting Heartbeat message from Data Server.");
            if (dataServer != null) {
              dataServer.logStatistics(log);
            }
            else {
              log.append("Data Server has not correctly responded and cannot be identified.");
            }
            log.addField("Message Type", messageType);
            log.log(Level.SEVERE, "BrokerServerSideThread.run");
          }
          break;
        }
        else {
          switch(protocolVersion) {
          // Heartbeat Protocol, version 1
          case PROTOCOL_VERSION_1:
            // Read the server ID and listener port number sent in from the data server.
            int serverIDTemp = message.readInt();
            int listenerPort = message.readInt();
            if (log.isFinestLoggable()) {
              log.replaceContent("Data Server heartbeat.  Received Heartbeat from Data Server.  ");
              log.addField("Protocol Version", protocolVersion);
              log.addField("Message Type", messageType);
              log.addField("Server ID", serverIDTemp);
              log.addField("Server Listener", listenerPort);
              log.log(Level.FINEST, "BrokerServerSideThread.run");
            }

            if (isFirstHeartbeat) {
              // Validate and set the data server context.
              if (log.isFinestLoggable()) {
                log.replaceContent("Data Server heartbeat.  First Heartbeat from Data Server.  ");
                log.log(Level.FINEST, "BrokerServerSideThread.run");
              }
              // The ID must belong to a WaitNotify that is still registered, or the server cannot
              // be identified.
              WaitNotify waitNotify = WaitNotify.find(serverIDTemp); 
              if (waitNotify == null) {
                // Log protocol error.
                if (log.isSevereLoggable()) {
                  log.replaceContent("Protocol Error");
                  log.append("Broker expecting Heartbeat contains invalid Server ID.");
                  log.addField("Server ID", serverIDTemp);
                  log.append("Data Server has not correctly responded and cannot be identified.");
                  log.log(Level.SEVERE, "BrokerServerSideThread.run");
                }
                conversation = false;
                // This break leaves only the switch. Clearing conversation is what ends the loop.
                break;
              }

              // The payload is expected to be a DataServer. Any other type makes the cast throw,
              // which is caught below.
              dataServer = (DataServer)waitNotify.getPayload();

              // Set socket and port information on data server.
              dataServer.socket = socket;
              dataServer.listenerPort = listenerPort;
              String address = socket.getRemoteSocketAddress().toString();
              if (address.startsWith("/") && Character.isDigit(address.charAt(1))) {
                address = address.substring(1);
              }
              dataServer.hostname = address.substring(0, address.indexOf(':'));

              // Bring the data server to a running state.
              if(dataServer.state == ServerState.STARTING) {
                dataServer.state = ServerState.RUNNING;
              }
              // Socket, port and hostname are set before waking the waiter, so the connection
              // reply can read them.
              waitNotify.notifyWaiters();
            }

            // Process Heartbeat and deal with server rollover if necessary.
            boolean inUse = 0 < message.readInt();
            long reportTime = message.readLong();
            long cpuTime = message.readLong();
            long waitTime = message.readLong();
            long gcTime = message.readLong();
            if (log.isInfoLoggable()) {
              log.replaceContent("Data Server heartbeat. ");
              log.addField("Server Address", dataServer.hostname + ':' + dataServer.listenerPort);
              log.addField("Database Activity", inUse);
              log.addField("Report Time", LogBuilder.formatDate(reportTime));
              log.addField("Server CPU Time", cpuTime);
              log.addField("Server GC Time", gcTime);
              log.log(Level.INFO, "BrokerServerSideThread.run");
            }

            // Manage the active/aging lists, remove aged servers when shutdown timeout expires.
            dataServer.updateStatistics(inUse, reportTime, cpuTime, waitTime, gcTime, log);

            // Shutdown header: 1 in the version slot and 3 as the message type.
            if(dataServer.state == ServerState.SHUTDOWN) {
              message.writeHeader(CONNECTION_REQUEST_TYPE, SHUTDOWN_TYPE);
              message.sendTo(outputStream);
              conversation = false;
            }
            break;
          // The message is ignored and the loop reads the next one.
          case PROTOCOL_VERSION_2:
            // Don't throw error and do nothing.
            break;
          default:
            // Log protocol error.
            if (log.isSevereLoggable()) {
              log.replaceContent("Protocol Error");
              log.append("Broker expecting Heartbeat contains unsupported Protocol Version.");
              log.addField("Protocol Version", protocolVersion);
              if (! isFirstHeartbeat) {
                dataServer.logStatistics(log);
              }
              else {
                log.append("Data Server has not correctly responded and cannot be identified.");
              }
              log.log(Level.SEVERE, "BrokerServerSideThread.run");
            }
            conversation = false;
            break;
          }
        }
        // Cleared once a heartbeat has identified the data server.
        isFirstHeartbeat = dataServer == null;
      }
    }
    catch (Exception ex) {
      // Communication with the data server failed.
      if (log.isInfoLoggable()) {
        log.replaceContent("Error communicating with Data Server");
        log.append(ex.getMessage());
        if (dataServer != null) {
          dataServer.logStatistics(log);
        }
        log.log(Level.INFO, "BrokerServerSideThread.run");
      }
    }
    finally {
      // The socket is closed on every path, including protocol errors and exceptions.
      IOUtilities.close(socket, inputStream, outputStream);
    }

    if (log.isInfoLoggable()) {
      log.replaceContent("Data Server thread shutting down");
      if (dataServer != null) {
        dataServer.logStatistics(log);
      }
      log.log(Level.INFO, "BrokerServerSideThread.run");
    }
    if (dataServer != null) {
      // Drops the lookup entry under the server's ID once the conversation is over.
      WaitNotify.remove(dataServer.serverId);
    }

    return;
  }
}
