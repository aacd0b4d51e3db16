/*
 * Runs the broker as its own process. main builds a Broker, and runBroker first calls
 * loadConfiguration, which reads broker.config from the directory named by DDBROKER_DIR, creates
 * activeServers and moves the state to RUNNING. Only then does it start the ServerListener and
 * ClientListener threads. After that it checks every 10 seconds how many active and aging Data
 * Servers exist. Once that total has been zero for longer than brokerInactivityTimeout, or once
 * another thread sets SHUTTING_DOWN, the loop ends, the client executor is shut down, both
 * listener threads are interrupted and main exits the JVM.
 */
package com.ellefen.jdbc.broker;

import com.ellefen.jdbc.broker.utilities.LogBuilder;
import com.ellefen.sforce.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class Broker {	

	/**
	 * The constructor sets STARTING and a successful configuration load sets RUNNING.
	 * SHUTTING_DOWN, set by the idle check or by ClientListener, ends the monitor loop.
	 */
	public enum BrokerState {
		STARTING,
		RUNNING,
		SHUTTING_DOWN
	}
	
	// Values read from the broker.config file.
	final String fileSeparator = System.getProperty("file.separator");
	String brokerDirectory;
	/**
	 * The value -1 means not configured: if no CLIENTLISTENERPORT line replaces it,
	 * loadConfiguration rejects the configuration.
	 */
	int clientListenerPort = -1;
	int serverPort = -1;
	/**
	 * This defaults to 5, and a MAXCONNECTIONSPERSERVER line replaces it with the parsed integer
	 * as given.
	 */
	int maxConnectionsPerServer = 5;
	// Heartbeat interval passed to each Data Server on start.
	int heartbeatInterval = 30;
	// Data Server inactivity timeout in seconds.
	int serverInactivityTimeout = 300;
	// When no Data Server is left, the broker waits this number of milliseconds
	// for a new connection before it shuts down.
	int brokerInactivityTimeout = 60000;
	// Data Server initialization timeout in milliseconds.
	static int serverInitializationTimeout = 30000;	
	
	// Time at which the broker became idle, 0 while Data Servers are running
	long idleSince;
	
	// A little state variable to manage transitions
	BrokerState state;
	
	// Handles waiting for and notifying sessions
	WaitNotify sessionManager;

	// Maps lookup keys to the active Data Servers
	ActiveServerMap activeServers;
	
	// Aging Data Servers, counted when monitoring usage
	List<DataServer> agingServers;

	// Configuration items from broker.config
	List<String> standaloneDrivers;
	/**
	 * This stays null until a USAGE line matches a DriverType value; if it is still null after
	 * reading the file, the configuration is rejected.
	 */
	BrokerConfig.DriverType usage = null; 

	// Pointer to the broker.config file
	File configFile;

	// Broker logging
	private String loggingConfigName = "ddbrokerlogging.properties";
	public static String loggerName = "datadirect.cloud.broker";
	/**
	 * ClientListener builds its own LogBuilder on this same named logger, so broker and listener
	 * records share one logging configuration.
	 */
	final static Logger logger = Logger.getLogger(loggerName);
	LogBuilder brokerLogger;
	
	// Initialize for the start of the broker
	Broker() {
		this.state = BrokerState.STARTING;
		// ClientListener calls notifyWaiters on this object when it stops listening.
		this.sessionManager = new WaitNotify(this);
		// The list is wrapped so that the monitor loop's size() call and any changes from other
		// threads go through one lock.
		this.agingServers = Collections.synchronizedList(new ArrayList<DataServer>());
		this.standaloneDrivers = new ArrayList<String>();
		this.brokerLogger = new LogBuilder(logger);
	}	


	/**
	 * Returns false at the first problem, and runBroker then never starts the listeners. The steps
	 * run in this order: find the directory, load the logging setup, parse each line, check the
	 * required settings, and only then build activeServers and set RUNNING.
	 */
	private boolean loadConfiguration() {
		
		// Locate broker.config
		Map<String, String> env = System.getenv();
		brokerDirectory = env.get("DDBROKER_DIR");

		// Without DDBROKER_DIR nothing is logged, because logging has not been configured yet.
		if (brokerDirectory == null) {
			return false;
		}
		
		// A separator is appended so that later concatenation forms a path, for example
		// "/opt/broker" becomes "/opt/broker/broker.config".
		if (!brokerDirectory.endsWith(fileSeparator)) {
			brokerDirectory += fileSeparator;
		}
		
		try {
			// Any failure to load the logging properties is ignored, and default logging stays in
			// effect.
			initializeLogging();
		}
		catch (Exception e) { }
		
		if (brokerLogger.isInfoLoggable()) {
			brokerLogger.replaceContent("Configuration");
			brokerLogger.addField("Process", ManagementFactory.getRuntimeMXBean().getName());
			brokerLogger.addField("Broker Directory", brokerDirectory);
			brokerLogger.log(Level.INFO, "Broker.Initialize");
		}
		
		// Get options from the config file.
		configFile = FileUtils.getFile(brokerDirectory + "broker.config");
		String line = null;
		BufferedReader reader = null;
		String[] splitDriverNames = null;
		try {
			reader = new BufferedReader(new FileReader(configFile));
			String value;
			while (null != (line = reader.readLine())) {
				line = line.trim();
				// Keys are matched on the upper-cased line, so they are case-insensitive. Values
				// are also cut from that copy, so "usage = d2c" yields the value "D2C".
				String uc = line.toUpperCase();
				if (uc.startsWith("STANDALONEDRIVERS")) {
					// Just trim and add the correct ones.
					splitDriverNames = uc.substring(uc.indexOf("=") + 1).trim().split(",");
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("STANDALONEDRIVERS", splitDriverNames);
					}
				}
				else if (uc.startsWith("USAGE")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("USAGE", value);
					}
					// Any value that matches none of the three DriverType values ends loading at
					// once, with the reader closed by the finally block.
					if (value.equals(BrokerConfig.DriverType.Connect.getValue())) {
						usage = BrokerConfig.DriverType.Connect;
					}
					else if (value.equals(BrokerConfig.DriverType.D2C.getValue())) {
						usage = BrokerConfig.DriverType.D2C;
					}
					else if (value.equals(BrokerConfig.DriverType.Mustang.getValue())) {
						usage = BrokerConfig.DriverType.Mustang;
					}
					else {
						if (brokerLogger.isSevereLoggable()) {
							brokerLogger.replaceContent("Configuration");
							brokerLogger.addField("USAGE", value);
							brokerLogger.append("Invalid value for Usage option");
							brokerLogger.log(Level.SEVERE, "Broker.Initialize");
						}
						return false;
					}
				}
				else if (uc.startsWith("MAXCONNECTIONSPERSERVER")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("MAXCONNECTIONSPERSERVER", value);
					}
					// A non-numeric value throws NumberFormatException; the handler below catches
					// it and logs the offending line.
					maxConnectionsPerServer = Integer.parseInt(value);
				}
				else if (uc.startsWith("SERVERINACTIVITYTIMEOUT")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("SERVERINACTIVITYTIMEOUT", value);
					}
					serverInactivityTimeout = Integer.parseInt(value);
				}
				else if (uc.startsWith("SERVERINITIALIZATIONTIMEOUT")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("SERVERINITIALIZATIONTIMEOUT", value);
					}
					serverInitializationTimeout = Integer.parseInt(value) * 1000;
				}
				else if (uc.startsWith("BROKERINACTIVITYTIMEOUT")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("BROKERINACTIVITYTIMEOUT", value);
					}
					// Seconds are converted to milliseconds, so BROKERINACTIVITYTIMEOUT=120
					// becomes 120000.
					brokerInactivityTimeout = Integer.parseInt(value) * 1000;
				}
				else if (uc.startsWith("HEARTBEATINTERVAL")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("HEARTBEATINTERVAL", value);
					}
					heartbeatInterval = Integer.parseInt(value);
				}
				else if (uc.startsWith("CLIENTLISTENERPORT")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("CLIENTLISTENERPORT", value);
					}
					clientListenerPort = Integer.parseInt(value) ;
					// A port above 65535 rejects the whole configuration.
					if (clientListenerPort > 65535) {
						if (brokerLogger.isSevereLoggable()) {
							brokerLogger.replaceContent("Configuration");
							brokerLogger.addField("CLIENTLISTENERPORT", value);
							brokerLogger.append("Client Listener Port number out of range");
							brokerLogger.log(Level.SEVERE, "Broker.Initialize");
						}
						return false;
					}
				}
				else if (uc.startsWith("SERVERLISTENERPORT")) {
					value = uc.substring(uc.indexOf("=") + 1).trim();
					if (brokerLogger.isConfigLoggable()) {
						brokerLogger.addField("SERVERLISTENERPORT", value);
					}
					serverPort = Integer.parseInt(value) ;
					if (serverPort > 65535) {
						if (brokerLogger.isSevereLoggable()) {
							brokerLogger.replaceContent("Configuration");
							brokerLogger.addField("SERVERLISTENERPORT", value);
							brokerLogger.append("Server Listener Port number out of range");
							brokerLogger.log(Level.SEVERE, "Broker.Initialize");
						}
						return false;
					}
				}
				else if (uc.startsWith("BROKERJARPATH")) {
					// Known option, not used by the broker itself.
				}
				else {
					// Blank lines and lines starting with "//" or "#" are skipped. Any other
					// unknown line is appended, in its original case, to the pending log message
					// and does not stop loading.
					if (line.length() > 0 && !line.startsWith("//") && !line.startsWith("#")) {
						brokerLogger.append(line + " - Unknown Broker configuration option");
					}
				}
			}
			// All CONFIG fields and unknown-option notes gathered during the loop go out as one
			// INFO record.
			if (brokerLogger.isConfigLoggable()) {
				brokerLogger.log(Level.INFO, "Broker.Initialize");
			}
		} catch (FileNotFoundException e) {
			if (brokerLogger.isSevereLoggable()) {
				brokerLogger.replaceContent("Configuration");
				brokerLogger.append(configFile.getAbsolutePath() + " not found. ");
				brokerLogger.append(e.getMessage());
				brokerLogger.log(Level.SEVERE, "Broker.Initialize");
			}
			return false;
		} catch (IOException e) {
			if (brokerLogger.isSevereLoggable()) {
				brokerLogger.replaceContent("Configuration");
				brokerLogger.append("Error reading broker.config file. ");
				brokerLogger.append(e.getMessage());
				brokerLogger.log(Level.SEVERE, "Broker.Initialize");
			}
			return false;
		} catch (NumberFormatException e) {
			if (brokerLogger.isSevereLoggable()) {
				brokerLogger.replaceContent("Configuration");
				brokerLogger.append("Invalid number value. ");
				// The variable line still holds the line whose value failed to parse, because
				// parsing happens before the next readLine.
				brokerLogger.append(line);
				brokerLogger.log(Level.SEVERE, "Broker.Initialize");
			}
			return false;
		} finally {
			// This runs on every exit from the try, including the early return false statements
			// inside the loop.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		
		// The three required settings are checked in order, and only the first one missing is
		// reported.
		if (usage == null) {
			if (brokerLogger.isSevereLoggable()) {
				brokerLogger.replaceContent("Configuration");
				brokerLogger.append("Usage option not specified in  " + configFile.getAbsolutePath() + ". ");
				brokerLogger.log(Level.SEVERE, "Broker.Initialize");
			}
			return false;
		}
		
		if (clientListenerPort == -1) {
			if (brokerLogger.isSevereLoggable()) {
				brokerLogger.replaceContent("Configuration");
				brokerLogger.append("ClientListenerPort not specified in "+ configFile.getAbsolutePath() + ". ");
				brokerLogger.log(Level.SEVERE, "Broker.Initialize");
			}
			return false;
		}

		if (serverPort == -1) {
			if (brokerLogger.isSevereLoggable()) {
				brokerLogger.replaceContent("Configuration");
				brokerLogger.append("ServerListenerPort not specified in " + configFile.getAbsolutePath() + ". ");
				brokerLogger.log(Level.SEVERE, "Broker.Initialize");
			}
			return false;
		}
		
		// Lists of stuff that needs processing
		if (splitDriverNames != null) {
			for (int i = 0; i < splitDriverNames.length; i++) {
				standaloneDrivers.add(splitDriverNames[i].trim());
			}
		}
		
		// activeServers exists only after a successful load; the monitor loop and the listeners
		// depend on it.
		activeServers = new ActiveServerMap(this);

		this.state = BrokerState.RUNNING;
		return true;
	}
			
	/**
	 * Drives the broker for its whole life; it returns without starting any thread if the
	 * configuration fails to load.
	 */
	private void runBroker() {

		if (loadConfiguration() == false) {
			// If there are problems getting the configuration, do not start.
			return;
		}
		
		ServerListener server = new ServerListener(this, logger, serverPort);
		Thread serverThread = new Thread(server);
		serverThread.setName("ServerListener");
		serverThread.start();
		
		ClientListener client = new ClientListener(this, logger, clientListenerPort);
		Thread clientThread = new Thread(client);
		clientThread.setName("ClientListener");
		clientThread.start();

		// The loop runs only while the state is RUNNING; either this loop or ClientListener can
		// end it by setting SHUTTING_DOWN.
		while (state == BrokerState.RUNNING) {
			try {
				// An interrupt only cuts the sleep short; the loop then checks again and goes on.
				Thread.sleep(10000);
			} catch (InterruptedException e) {}
			
			int servers = activeServers.size();
			int agingServerCount = agingServers.size();
			if (brokerLogger.isInfoLoggable()) {
				brokerLogger.replaceContent("Monitoring Data Server Usage. ");
				brokerLogger.append("Active Data Server count: " + servers + ", " +
						"Aging Data Server count: " + agingServerCount);
				brokerLogger.log(Level.INFO, "Broker.monitor");
			}

			// No activity? Then start the idle timer and shut down once it expires.
			if (servers + agingServerCount == 0) {

				// Once the last Data Server is gone, note the time. Then check each pass.  For just
				// a little while, people can log on and start a new server
				if (idleSince == 0) {
					// The first idle pass only records the time. For example, with a 60000 ms
					// timeout and passes every 10 s, elapsed time reaches 60000 on the sixth later
					// pass, which is not greater than the timeout, so shutdown happens on the
					// seventh, about 70 s after idling was first seen.
					idleSince = System.currentTimeMillis();
				}
				else {
					// Any pass with a server present resets idleSince to 0 in the else branch, so
					// the countdown starts over.
					if (System.currentTimeMillis() - idleSince > brokerInactivityTimeout) {
						if (brokerLogger.isInfoLoggable()) {
							brokerLogger.replaceContent("Monitoring Data Server Usage. ");
							brokerLogger.append("There has been no Data Servers running for " + brokerInactivityTimeout/1000 + " seconds. ");
							brokerLogger.append("Shutdown the Broker");
							brokerLogger.log(Level.INFO, "Broker.monitor");
						}
						state = BrokerState.SHUTTING_DOWN;
					}
				}

			} else {
				// The broker idle loop is done
				idleSince = 0;
			}
		}
		
		// shutdown stops the pool from taking new handlers, while handlers already queued still
		// run.
		client.executor.shutdown();
		// Interrupt the listener threads.
		serverThread.interrupt();
		clientThread.interrupt();
	}	

	/**
	 * If ddbrokerlogging.properties exists in the broker directory, LogManager.readConfiguration
	 * replaces the JVM-wide logging setup with its contents; if it is absent, nothing changes.
	 */
	private void initializeLogging() throws Exception {
		File props = FileUtils.getFile(brokerDirectory + this.loggingConfigName);
		FileInputStream is;
		if (props.exists()) {
			LogManager logManager = LogManager.getLogManager();
			is = new FileInputStream(props);
			try {
				logManager.readConfiguration(is);
			} finally {
				// The stream is closed even when readConfiguration throws, and the exception still
				// reaches loadConfiguration, which ignores it.
				is.close();
			}
		}
	}
	/**
	 * Runs the broker and exits when it stops.
	 */
	public static void main(String[] args) {
		new Broker().runBroker();
		// System.exit ends the JVM even if listener or pool threads are still alive, and the exit
		// status is 0 even when the configuration failed to load.
		System.exit(0);
	}

}
