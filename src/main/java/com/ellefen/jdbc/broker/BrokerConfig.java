package com.ellefen.jdbc.broker;

/**
 * Local class to contain Broker configuration information.
 *
 */
public class BrokerConfig {

  /**
   * DDBROKER_DIR scripts and files.
   */
  static final String DDBROKER_DIR_KEY                = "DDBROKER_DIR";
  /**
   * Full path name of broker jar file.
   */
  public final static String BROKER_JAR_PATH_KEY      = "BROKERJARPATH";
  /**
   * Client listener port.
   */
  public final static String CLIENT_LISTENER_PORT_KEY = "CLIENTLISTENERPORT";
  /**
   * Maximum number of client connections per server before the server rolls over.
   */
  static final String MAX_CONNECTIONS_PER_SERVER_KEY  = "MAXCONNECTIONSPERSERVER";
  /**
   * Server listener port.
   */
  static final String SERVER_LISTENER_PORT_KEY        = "SERVERLISTENERPORT";
  /**
   * Rate at which a server heartbeat occurs.
   */
  static final String HEARTBEAT_INTERVAL_KEY          = "HEARTBEATINTERVAL";
  /**
   * Timeout length for server startup.
   */
  static final String SERVER_INITIALIZATION_TIMEOUT_KEY = "SERVERINITIALIZATIONTIMEOUT";
  /**
   * Timeout length to determine if a server is inactive.
   */
  static final String SERVER_INACTIVITY_TIMEOUT_KEY   = "SERVERINACTIVITYTIMEOUT";
  /**
   * Timeout length to determine if the broker is inactive.
   */
  static final String BROKER_INACTIVITY_TIMEOUT_KEY   = "BROKERINACTIVITYTIMEOUT";
  /**
   * Drivers that are not controlled by the broker and manually updated.
   */
  static final String STANDALONE_DRIVERS_KEY          = "STANDALONEDRIVERS";
  /**
   * Usage key for the broker.
   */
  static final String USAGE_KEY                       = "USAGE";
  /**
   * Broker protocol version 1.
   */
  public final static int PROTOCOL_VERSION_1          = 1;
  /**
   * Broker protocol version 2.
   */
  public final static int PROTOCOL_VERSION_2          = 2;
  /**
   * Broker message type for a connection request.
   */
  public final static int CONNECTION_REQUEST_TYPE     = 1;
  /**
   * Broker message type for a heartbeat request.
   */
  public final static int HEARTBEAT_TYPE              = 2;
  /**
   * Broker message type to shutdown a data server.
   */
  public final static int SHUTDOWN_TYPE               = 3;
  /**
   * Broker message reply flag.
   */
  public final static int REPLY_FLAG                  = 128;
  /**
   * Maximum retry count.
   */
  public final static int MAX_RETRY_COUNT             = 6;
  
  /**
   * Driver types known to the broker.
   */
  public enum DriverType {
    /**
     * D2C driver.
     */
    D2C    ("D2C"),
    /**
     * Mustang driver.
     */
    Mustang("MUSTANG"),
    /**
     * Connect driver.
     */
    Connect("CONNECT");
	
    /**
     * Upper-case text for the driver type. For Mustang and Connect this differs in case from the
     * constant's name(), so the two are not interchangeable.
     */
    final String value;
	
    DriverType(String value) {
      this.value = value;
    }
	
    /**
     * Package-private access. The returned text is fixed at construction and never changes.
     */
    String getValue() {
      return value;
    }
  }
}
