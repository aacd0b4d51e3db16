package com.ellefen.jdbc.broker;

import com.ellefen.jdbc.broker.utilities.LogBuilder;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

/**
 * This is a lookup of all data servers running right now.
 *
 */
public class ActiveServerMap {

	// The active Data Servers keyed by lookup key
	private Map<String, DataServer> serversByKey = new HashMap<String, DataServer>();
	
	// Used for building the classpath
	ClasspathBuilder classpathBuilder = new ClasspathBuilder();

	// Hook back to the Broker
	Broker broker;
	
	public ActiveServerMap(Broker broker) {
		this.broker = broker;
	}
	
	/**
	 * Look up a Data Server based on the "lookup key" created when connecting to the broker.
	 * If the server doesn't already exist, start it and add it to the active servers.
	 * After getting or creating a data server: 
	 * 1.  A connection is added to the connection count
	 * 2.  We wait for a response from the Data Server.
	 * 3.  When the wait is over, the Data Server is returned.
	 */
	public DataServer lookupOrCreateDataServer(String lookupKey, String driverName, String driverPath, LogBuilder brokerLogger) {
		
		DataServer dataServer = null;
		boolean sharingServerProcess = false;

		// If some other Connection has concurrently waited and started a server, we want the new Connection to use the same Data Server instance
		synchronized(this) {
			// Do I have one of these?
			dataServer = serversByKey.get(lookupKey);
			
			if (dataServer == null) {
				// No, create a new Data Server
				dataServer = new DataServer(broker, lookupKey, driverName);
				dataServer.serverId = new WaitNotify(dataServer).getId();
				serversByKey.put(lookupKey, dataServer);
			}
			else {
				// Yes, share the existing Data Server
				sharingServerProcess = true;
			}
		}
		
		if (!sharingServerProcess) {		

			// Start the Data Server
			final String serverAddress = "localhost:" + broker.serverPort; 
			
			if (brokerLogger.isInfoLoggable()) {
				brokerLogger.replaceContent("Matching Data Server not found, start new Data Server");
				brokerLogger.addField("Lookup Key", lookupKey);
				brokerLogger.addField("Driver", driverName);
				brokerLogger.addField("Driver Path", driverPath);
				brokerLogger.log(Level.INFO, "BrokerActiveServerMap.lookupOrCreateDataServer");
			}

			startServerProcess(dataServer, driverPath, serverAddress, broker.heartbeatInterval, brokerLogger);

		} else {

			// Both branches count the connection; they differ only in the log message.
			if (dataServer.servesDriver(driverName)) {
				if (brokerLogger.isInfoLoggable()) {
					brokerLogger.replaceContent("Matching Data Server found");
					dataServer.logStatistics(brokerLogger);
					brokerLogger.log(Level.INFO, "BrokerActiveServerMap.lookupOrCreateDataServer");
				}
				dataServer.incrementConnectionCount(brokerLogger);
			} else {
				if (brokerLogger.isInfoLoggable()) {
					brokerLogger.replaceContent("Matching Data Server found");
					dataServer.logStatistics(brokerLogger);
					brokerLogger.append("The desired Driver is not been loaded on this Data Server, but this server");
					brokerLogger.log(Level.INFO, "BrokerActiveServerMap.lookupOrCreateDataServer");
				}
				dataServer.incrementConnectionCount(brokerLogger);
			}
			WaitNotify wait = WaitNotify.find(dataServer.serverId);
			wait.waitForNotify(brokerLogger);
		}
		
		return dataServer;
	}

	/**
	 * The WaitNotify id becomes the serverId passed to the child process, so its initial reply can
	 * wake this exact wait object.
	 */
	private void startServerProcess(DataServer dataServer, final String driverPath, final String serverAddress, final int heartbeatInterval,
			final LogBuilder brokerLogger) {
		
		// The started Data Server is identified by the id of this wait object; the broker waits on it until the server replies.
		WaitNotify pendingServerStart = WaitNotify.find(dataServer.serverId);
		final int serverId = pendingServerStart.getId();
		dataServer.serverId = serverId;
		final String lookupKey = dataServer.lookupKey;
		
		try  {
			// Reading system properties and starting the process run with the broker's own
			// permissions.
			dataServer.process = AccessController.doPrivileged(new PrivilegedExceptionAction<Process>() {
				@Override
				public Process run() throws Exception {
					Process startedServer = null;
						Properties props = System.getProperties();	
				        String fileSeparator = props.getProperty("file.separator");
				        String javaExe = fileSeparator.equals("/") ? "java" : "java.exe";
				        String javaHome = props.getProperty("java.home");			
				        String pathToJava = javaHome + fileSeparator + "bin" + fileSeparator + javaExe;
				    	File javaFile = new File(pathToJava);
				    	// If the canonical path differs from the one built from java.home, for
				    	// example through a symlink or "..", no process starts and process is left
				    	// null.
				    	if (javaFile.getCanonicalPath().equals(pathToJava) && javaFile.exists()) {
				    		String classpath = classpathBuilder.buildClasspath(driverPath);
				    		ProcessBuilder pb = new ProcessBuilder(pathToJava, "-cp", classpath, "com.ellefen.cloud.sql.BrokerServer",
				    				"--port", "0", 
				    				"--brokeraddr", serverAddress, 
				    				"--brokerheartbeat", "" + heartbeatInterval, 
				    				"--brokerserverid", "" + serverId,
				    				"--nullerror", "true",
				    				"--nulloutput", "true");
				    		// stderr is merged into stdout, so the child has a single output
				    		// stream.
				    		pb.redirectErrorStream(true);
				    		startedServer = pb.start();
				    	} else {
				    		brokerLogger.replaceContent("Could not start Data Server");
							brokerLogger.addField("Lookup Key", lookupKey);
							brokerLogger.addField("Driver Path", driverPath);
							brokerLogger.append("The java.home property does not represent a valid path to the java executable.");
							brokerLogger.log(Level.SEVERE, "BrokerActiveServerMap.startConnectServer");
				    	}
					return startedServer;
				}
			});
		} catch (PrivilegedActionException pae) {
			
			if (brokerLogger.isSevereLoggable()) {
				Exception e = pae.getException();
				
				brokerLogger.replaceContent("Could not start Data Server");
				brokerLogger.addField("Lookup Key", lookupKey);
				brokerLogger.addField("Driver Path", driverPath);
				brokerLogger.append(e.getMessage());
				brokerLogger.log(Level.SEVERE, "BrokerActiveServerMap.startConnectServer");
			}
		}
		
		// No process was started, so no reply will come: the map entry is removed and callers
		// already sharing this server are woken.
		if (dataServer.process == null) {
			remove(lookupKey);
			pendingServerStart.notifyWaiters();
			return;
		}
		
		// Block until the Data Server replies.
		if (brokerLogger.isInfoLoggable()) {
			brokerLogger.replaceContent("Waiting for Data Server initial reply");
			brokerLogger.addField("Lookup Key", lookupKey);
 			brokerLogger.addField("Driver Path", driverPath);
 			brokerLogger.log(Level.INFO, "BrokerActiveServerMap.startConnectServer");
		}
		
		// Holds the creating caller until the Data Server sends its first reply.
		pendingServerStart.waitForNotify(brokerLogger);
	}

	synchronized void remove(String lookupKey) {
		serversByKey.remove(lookupKey);
	}

	synchronized int size() {
		return serversByKey.size();
	}
}
