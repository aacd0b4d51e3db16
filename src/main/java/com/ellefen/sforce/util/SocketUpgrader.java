package com.ellefen.sforce.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens the sockets of a driver: a plain TCP connection, and a TLS layer over one already open.
 * Properties read: LoginTimeout (seconds), SOCKETDEFAULTSENDBUFFERSIZE and SOCKETDEFAULTRECEIVEBUFFERSIZE (bytes,
 * 0 = the system's default).
 */
public class SocketUpgrader
{
	public static Socket createSocket(String host, int port, Properties properties) throws DecodingException
	{
		Socket socket = new Socket();
		try
		{
			int send = intProperty(properties, "SOCKETDEFAULTSENDBUFFERSIZE");
			int receive = intProperty(properties, "SOCKETDEFAULTRECEIVEBUFFERSIZE");
			if (send > 0)
				socket.setSendBufferSize(send);
			if (receive > 0)
				socket.setReceiveBufferSize(receive);
			socket.setTcpNoDelay(true);
			socket.connect(new InetSocketAddress(host, port), intProperty(properties, "LoginTimeout") * 1000);
			return socket;
		}
		catch (IOException | IllegalArgumentException e)
		{
			try { socket.close(); } catch (IOException ignored) {}
			throw new DecodingException(1005, host + ":" + port + ": " + e.getMessage());
		}
	}

	/**
	 * Starts TLS over an open socket. With autoClose, closing the TLS socket closes the plain one too; protocols,
	 * when given, are the TLS versions allowed.
	 */
	public static Socket upgrade(String host, int port, Socket socket, boolean autoClose, String[] protocols,
			Properties properties) throws DecodingException
	{
		try
		{
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, host,
					port, autoClose);
			if (protocols != null)
				ssl.setEnabledProtocols(protocols);
			SSLParameters params = ssl.getSSLParameters();
			params.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(params);
			ssl.startHandshake();
			return ssl;
		}
		catch (IOException | IllegalArgumentException e)
		{
			throw new DecodingException(1006, host + ":" + port + ": " + e.getMessage());
		}
	}

	private static int intProperty(Properties properties, String name)
	{
		String value = properties == null ? null : properties.getProperty(name);
		try
		{
			return value == null ? 0 : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
