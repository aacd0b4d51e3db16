package com.ellefen.jdbc.broker;

import static com.ellefen.jdbc.broker.BrokerConfig.CONNECTION_REQUEST_TYPE;
import static com.ellefen.jdbc.broker.BrokerConfig.PROTOCOL_VERSION_1;
import static com.ellefen.jdbc.broker.BrokerConfig.PROTOCOL_VERSION_2;
import static com.ellefen.jdbc.broker.BrokerConfig.REPLY_FLAG;

import com.ellefen.jdbc.broker.utilities.IOUtilities;
import com.ellefen.jdbc.broker.utilities.LogBuilder;
import com.ellefen.jdbc.broker.utilities.MessageBuffer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Broker Client-Side Thread.
 */
public class ClientSideThread implements Runnable {
  /**
   * Operating system file separator.
   */
  final String fileSeparator = System.getProperty("file.separator");

  /**
   * Indicate if operating system is Windows based.
   */
  final boolean isWindows = System.getProperty("os.name").toLowerCase().indexOf("win") >= 0;

  /**
   * Handler responsible for the creation, initialization and execution of the ClientSideThread.
   */
  ClientListener clientThreadManager;

  /**
   * Buffer used for reading and writing messages to client.
   */
  MessageBuffer message;

  /**
   * Socket used for communicating with the driver.
   */
  Socket socket;

  /**
   * Main Broker class.
   */
  Broker broker;

  /**
   * Logging tool.
   */
  LogBuilder log;

  /**
   * Constructor
   *
   * @param broker the main Broker class.
   * @param clientThreadManager the handler responsible for the creation, initialization and execution of the ClientSideThread.
   * @param socket the socket used for communications with the driver.
   */
  public ClientSideThread(Broker broker, ClientListener clientThreadManager, Socket socket) {
    // Each instance owns its own MessageBuffer and LogBuilder, so nothing is shared with other
    // client threads through these fields.
    this.broker = broker;
    this.clientThreadManager = clientThreadManager;
    this.message = new MessageBuffer();
    this.socket = socket;
    this.log = new LogBuilder(Logger.getLogger(Broker.loggerName));
  }

  /**
   * Set the socket used for communications with the Driver.
   *
   * @param socket the socket used for communications with the driver.
   */
  void setSocket(Socket socket) {
    this.socket = socket;
  }

  /**
   * Send the connect protocol (v1) reply.
   *
   * @param uuid
   *          the UUID sent by the Driver.
   * @param driverBuild
   *          the build information for the calling driver.
   * @param driverPath
   *          the driver path sent in the connect request.
   */
  private void sendConnectReply(String uuid, String driverBuild, String driverPath) {
    // Builds the reply in the buffer only. run() sends it afterwards.
    String driverTypeString = null;

    // Get the driver name and version from the driver build information.
    String driverName = driverBuild.replaceFirst("\\[DataDirect\\]\\[", "").replaceFirst(" JDBC Driver\\].*", "").toUpperCase();
    // Keeps major.minor plus the bracketed build part. For example, "5.1.4.0123 (B0042.U0007)"
    // becomes "5.1(B0042.U0007)". The version text needs at least two dots and a '('. Otherwise
    // substring throws, and run() logs the error and closes the socket without a reply.
    String driverVersion = driverBuild.replaceFirst(".*Driver Version: ", "");
    int secondDot = driverVersion.indexOf('.', driverVersion.indexOf('.') + 1);
    driverVersion = driverVersion.substring(0, secondDot) + driverVersion.substring(driverVersion.indexOf('('));

    // Determine if driver is under broker control or standalone quality.
    if(broker.standaloneDrivers.contains(driverName)) {
      driverTypeString = driverName;
    }
    else {
      driverTypeString = driverVersion;
    }

    // Get active Data Server for this driver.
    DataServer dataServer = broker.activeServers.lookupOrCreateDataServer(driverTypeString, driverName, driverPath, log);

    // Send connection reply back to Driver.
    message.writeHeader(CONNECTION_REQUEST_TYPE, CONNECTION_REQUEST_TYPE | REPLY_FLAG);
    // Reply fields are written in the order UUID, host, port. The header's flags are 1 | 128 =
    // 129, which marks this as the reply to a connection request.
    message.writeString(uuid);
    message.writeString(dataServer.hostname);
    message.writeInt(dataServer.listenerPort);

    // A null hostname is still written into the reply. The hostname is only set when the Data
    // Server's first heartbeat arrives, so null means no heartbeat came.
    if (null == dataServer.hostname) {
      if (log.isSevereLoggable()) {
        log.replaceContent("Connection Reply message");
        log.append("Timeout waiting for Data Server initialization.");
        log.addField("UUID", uuid);
        log.addField("Server Host", dataServer.hostname);
        log.addField("Server Listener", dataServer.listenerPort);
        log.log(Level.SEVERE, "connectionRequest_ConnectProtocol_V1.run");
      }
    }
    else {
      if (log.isInfoLoggable()) {
        log.replaceContent("Connection Reply message");
        log.append("Received Data Server initialization message.");
        log.addField("UUID", uuid);
        log.addField("Server Host", dataServer.hostname);
        log.addField("Server Listener", dataServer.listenerPort);
        log.log(Level.INFO, "connectionRequest_ConnectProtocol_V1.run");
      }
    }
  }

  /**
   * Main run method, 
   * responsible for communication between the Broker and the driver.
   */
  @Override
  public void run() {
    // Start as null so the finally block can close whichever streams were actually opened.
    OutputStream outputStream = null;
    InputStream inputStream = null;

    try {
      /**
       *  Open I/O streams for passing Broker protocol packets to the driver.
       */
      outputStream = socket.getOutputStream();
      inputStream = socket.getInputStream();

      // Read a Broker protocol packet from the driver.
      message.receiveFrom(inputStream);
      // The header's type slot carries the protocol version and its flags slot carries the message
      // type.
      int protocolVersion = message.getType();
      int messageType = message.getFlags();

      // Any other message type is only logged. No reply is sent, and the socket is closed in
      // finally.
      if (messageType != CONNECTION_REQUEST_TYPE) {
    	  // Log protocol error.
        if (log.isSevereLoggable()) {
          log.replaceContent("Protocol Error");
          log.append("Incoming message is not of type ConnectionRequest");
          log.addField("Message Type", messageType);
          log.log(Level.SEVERE, "BrokerClientSideThread.run");
        }
      } else {
        switch(protocolVersion) {
        // Connect Protocol, version 1
        case PROTOCOL_VERSION_1:
          // Read the UUID and driver name, and then send the Connect Protocol reply
          String uuid = message.readString();
          String driverBuild = message.readString();
          String driverPath = message.readString();

          if (log.isInfoLoggable()) {
            log.replaceContent("Connection Request");
            log.addField("UUID", uuid);
            log.addField("Driver Build", driverBuild);
            log.addField("Driver Path", driverPath);
            log.log(Level.INFO, "BrokerClientSideThread.run");
          }
          // Reads must finish before the reply is built, because the same buffer is reused for
          // writing.
          sendConnectReply(uuid, driverBuild, driverPath);
          // Write a Broker protocol packet back to the driver.
          message.sendTo(outputStream);
          break;
        // Version 2 requests are accepted silently. No reply is sent, and the connection is closed
        // in finally.
        case PROTOCOL_VERSION_2:
  	      // Don't throw error and do nothing.
  	      break;
        default:
          // Log protocol error.
          if (log.isSevereLoggable()) {
            log.replaceContent("Protocol Error");
            log.append("Incoming message has an invalid protocol version");
            log.addField("Protocol Version", protocolVersion);
            log.log(Level.SEVERE, "BrokerClientSideThread.run");
          }
        }
      }
    }
    catch (Exception e) {
      // Log IO error.
      if (log.isSevereLoggable()) {
        log.replaceContent("Communication Error");
        log.append("Unable to communicate with Client. ");
        log.append(e.getMessage());
        log.append("Exit thread.");
        log.log(Level.SEVERE, "BrokerClientSideThread.run");
      }
      // The finally block still runs after this return.
      return;
    }
    finally {
      // The handler is given back on every exit path, including errors, once the socket is
      // closed: the listener may hand it a new client's socket as soon as it is back.
      IOUtilities.close(socket, inputStream, outputStream);
      clientThreadManager.returnHandler(this);
    }
  }
}
