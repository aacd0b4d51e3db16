package com.ellefen.sforce.jdbc.broker.client;

import com.ellefen.jdbc.broker.BrokerConfig;
import com.ellefen.jdbc.broker.utilities.MessageBuffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The driver's side of the broker's connect protocol (com.ellefen.jdbc.broker): it asks the broker, on this
 * machine, for the data server of a driver and gets its address. The broker's client port is the
 * CLIENTLISTENERPORT of the broker.config in the directory DDBROKER_DIR names, as the broker reads it.
 */
public class BrokerClient
{
	static String footprint = "$Revision$";

	private static final int TIMEOUT_MILLIS = 60000;

	/**
	 * The environment variable naming the broker's directory, as the broker reads it.
	 */
	static final String BROKER_DIR = "DDBROKER_DIR";

	private final Logger logger;
	private final int protocolVersion;

	public BrokerClient(String loggerName, int protocolVersion)
	{
		this.logger = Logger.getLogger("datadirect.cloud.broker.client." + loggerName);
		this.protocolVersion = protocolVersion;
	}

	/**
	 * The client port of the broker, from its configuration.
	 */
	static int getBrokerPort() throws IOException
	{
		String dir = System.getenv(BROKER_DIR);
		if (dir == null)
			throw new IOException("No broker: " + BROKER_DIR + " is not set");
		File config = new File(dir, "broker.config");
		try (BufferedReader in = new BufferedReader(new FileReader(config)))
		{
			for (String line; (line = in.readLine()) != null;)
			{
				String l = line.trim();
				int eq = l.indexOf('=');
				if (eq > 0 && l.substring(0, eq).trim().toUpperCase(Locale.ROOT)
						.startsWith(BrokerConfig.CLIENT_LISTENER_PORT_KEY))
					return Integer.parseInt(l.substring(eq + 1).trim());
			}
		}
		throw new IOException("No " + BrokerConfig.CLIENT_LISTENER_PORT_KEY + " in " + config);
	}

	/**
	 * The path of the jar (or class directory) the driver runs from, which the broker starts data servers from.
	 */
	static String getDriverPath()
	{
		try
		{
			return new File(BrokerClient.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Sends a connection request for the driver whose banner is protocol and returns the "host:port" of the data
	 * server the broker assigns.
	 */
	public String getAdapterAddress(String adapter, String protocol) throws IOException
	{
		String uuid = UUID.randomUUID().toString();
		MessageBuffer message = new MessageBuffer();
		message.writeHeader(protocolVersion, BrokerConfig.CONNECTION_REQUEST_TYPE);
		message.writeString(uuid);
		message.writeString(protocol);
		message.writeString(getDriverPath());
		try (Socket socket = new Socket())
		{
			socket.connect(new InetSocketAddress("127.0.0.1", getBrokerPort()), TIMEOUT_MILLIS);
			socket.setSoTimeout(TIMEOUT_MILLIS);
			message.sendTo(socket.getOutputStream());
			MessageBuffer reply = new MessageBuffer();
			reply.receiveFrom(socket.getInputStream());
			if ((reply.getFlags() & 0xff) != (BrokerConfig.CONNECTION_REQUEST_TYPE | BrokerConfig.REPLY_FLAG))
				throw new IOException("Unexpected broker reply of type " + reply.getFlags());
			String replyUuid = reply.readString();
			String host = reply.readString();
			int port = reply.readInt();
			if (!uuid.equals(replyUuid))
				throw new IOException("Broker reply for another request");
			if (host == null)
				throw new IOException("The broker has no data server for " + adapter);
			if (logger.isLoggable(Level.FINE))
				logger.fine("Data server of " + adapter + ": " + host + ":" + port);
			return host + ":" + port;
		}
	}

	public static String parseHost(String address)
	{
		return address.substring(0, address.lastIndexOf(':'));
	}

	public static int parsePort(String address)
	{
		return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
	}
}
