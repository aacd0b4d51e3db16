package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.HttpHost;
import com.ellefen.sforce.externals.org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import com.ellefen.sforce.externals.org.apache.http.conn.ssl.DefaultHostnameVerifier;
import com.ellefen.sforce.externals.org.apache.http.conn.util.PublicSuffixMatcherLoader;
import com.ellefen.sforce.externals.org.apache.http.protocol.HttpContext;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.SocketUpgrader;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.security.auth.x500.X500Principal;

/**
 * Layered socket factory that applies the configured crypto protocols and
 * cipher suites and verifies the host name of the peer.
 */
public class SslSocketFactory implements LayeredConnectionSocketFactory
{
	private final Properties properties;
	protected final String[] enabledProtocols;
	protected final String[] enabledCipherSuites;
	/**
	 * Stays null when the default SSLContext cannot be created; "all" then enables no protocols.
	 */
	private static String[] supportedProtocols = null;
	protected static String defaultProtocols;

	private static final HostnameVerifier hostnameVerifier = new DefaultHostnameVerifier( // default hostname verifier is thread-safe
			PublicSuffixMatcherLoader.getDefault());
	private static final SSLSocketFactory socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

	// Initialize some class-level data
	static
	{
		try
		{
			supportedProtocols = SSLContext.getDefault().getSupportedSSLParameters().getProtocols();

			// prepare the 'defaultProtocols' String from the supported protocols that are not SSL ones
			StringBuilder sb = new StringBuilder();
			// Any protocol whose name starts with "ssl" in any case is skipped. For example,
			// {SSLv3, TLSv1.2, TLSv1.3} gives "TLSv1.2,TLSv1.3".
			for (String aProtocol:supportedProtocols)
			{
				// only add the protocol if it isn't including the "SSL" string - our intent is to disable SSLv*
				if (! aProtocol.toLowerCase().startsWith("ssl"))
					sb.append(aProtocol).append(",");
			}
			// Drops the trailing comma. If every protocol was skipped, the result is an empty
			// string.
			if (sb.length() > 0)
				sb.deleteCharAt(sb.length() - 1);
			defaultProtocols = sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			// defaultProtocols also stays null here, so with nothing configured the enabled
			// protocol list is empty.
			supportedProtocols = null;
		}
	}

	public SslSocketFactory(Properties properties)
	{
		this.properties = properties;
		this.enabledProtocols = getEnabledProtocols();
		this.enabledCipherSuites = getEnabledCipherSuites();
	}

	/**
	 * Precedence: the CRYPTOPROTOCOLVERSION property, then the https.protocols system property,
	 * then defaultProtocols. "all" (any case) means every supported protocol. The set drops
	 * duplicates and does not keep order.
	 */
	private String[] getEnabledProtocols()
	{
		Set<String> protocols = new HashSet<String>();
		String property = properties.getProperty("CRYPTOPROTOCOLVERSION");
		if (CoreUtils.isEmpty(property))
		{
			// A value here is added as given, so "all" in the system property is not expanded.
			String property2 = System.getProperty("https.protocols");
			if (!CoreUtils.isEmpty(property2))
				addCommaSeparated(protocols, property2);

			if (protocols.isEmpty())
				property = defaultProtocols;
		}

		if ("all".equalsIgnoreCase(property))
		{
			if (supportedProtocols != null)
			{
				for (String value : supportedProtocols)
					protocols.add(value);
			}
		}
		else if (!CoreUtils.isEmpty(property))
		{
			addCommaSeparated(protocols, property);
		}

		// May be an empty array.
		return protocols.toArray(new String[protocols.size()]);
	}

	/**
	 * Tries to build a cipher-suite set from the available cipher suites.
	 * @return <code>null</code> or array of length 1 or more
	 */
	private String[] getEnabledCipherSuites()
	{
		// Same precedence as protocols: ENABLECIPHERSUITES, then https.cipherSuites, then the
		// socket's default suites.
		Set<String> ciphers = new HashSet<String>();
		String property = properties.getProperty("ENABLECIPHERSUITES");
		if (CoreUtils.isEmpty(property))
		{
			addCommaSeparated(ciphers, System.getProperty("https.cipherSuites"));
			if (ciphers.isEmpty())
				property = null;
		}

		if ("all".equalsIgnoreCase(property))
		{
			String[] values = socketFactory.getSupportedCipherSuites();
			for (String value : values)
				ciphers.add(value);
		}
		else
		{
			addCommaSeparated(ciphers, property);
		}

		// null tells createLayeredSocket to leave the socket's default suites in place.
		return ciphers.isEmpty() ? null : ciphers.toArray(new String[ciphers.size()]);
	}

	/**
	 * Adds the given comma-separated String of elements
	 * to the given Set.
	 */
	private static final void addCommaSeparated(Set<String> set, String csv)
	{
		if (csv != null)
		{
			String[] values = CoreUtils.splitOn((CharSequence) csv, ',');
			for (String value : values)
			{
				// Entries are trimmed, so "a, b" adds "a" and "b".
				set.add(value.trim());
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Socket createSocket(HttpContext context) throws IOException
	{
		// A plain socket; TLS is layered on later, either by createLayeredSocket or by the upgrade
		// in connectSocket.
		return SocketFactory.getDefault().createSocket();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
			InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
					throws IOException
	{
		if (socket == null)
		{
			socket = createSocket(context);
		}
		if (localAddress != null)
		{
			socket.bind(localAddress);
		}
		try
		{
			// The connect timeout doubles as the read timeout, but only when none is set. This
			// keeps the handshake below from blocking forever.
			if (connectTimeout > 0 && socket.getSoTimeout() == 0)
			{
				socket.setSoTimeout(connectTimeout);
			}
			socket.connect(remoteAddress, connectTimeout);
		}
		catch (IOException iox)
		{
			// The socket is closed so a failed connect does not leak it, and the original
			// exception is rethrown.
			CoreUtils.closeQuietly(socket);
			throw iox;
		}

		// An SSLSocket is handshaken and host-checked here. Any other socket is upgraded using the
		// enabled protocols.
		if (socket instanceof SSLSocket)
		{
			SSLSocket ssl = (SSLSocket) socket;
			ssl.startHandshake();

			verifyHostname(ssl, host.getHostName());
		}
		else
		{
			try
			{
				socket = SocketUpgrader.upgrade(host.getHostName(), host.getPort(), socket, true, enabledProtocols, properties);
			}
			catch (DecodingException e)
			{
				// Wrapped so the failure fits this method's IOException signature.
				throw new IOException(e);
			}
		}
		return socket;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Socket createLayeredSocket(Socket socket, String host, int port, HttpContext context) throws IOException
	{
		// autoClose is true, so closing the TLS socket also closes the underlying one.
		SSLSocket ssl = (SSLSocket) socketFactory.createSocket(socket, host, port, true);
		ssl.setEnabledProtocols(enabledProtocols);
		if (enabledCipherSuites != null)
		{
			ssl.setEnabledCipherSuites(enabledCipherSuites);
		}
		// The handshake is done explicitly so the host check runs before any application data is
		// exchanged.
		ssl.startHandshake();

		verifyHostname(ssl, host);

		return ssl;
	}

	/**
	 * Verifies the hostname from the cert subject matches that of the specified host
	 * 
	 * @param sock an <code>SSLSocket</code> that is already connected to its peer
	 * @param host the target host
	 * @throws IOException
	 */
	private void verifyHostname(SSLSocket sock, String host) throws IOException
	{
		try
		{
			SSLSession session = sock.getSession();
			if (session == null)
			{
				// No session yet: touch the input stream and ask again
				sock.getInputStream().available();
				session = sock.getSession();
				if (session == null)
				{
					// Still no session: redo the handshake to get one
					sock.startHandshake();
					session = sock.getSession();
				}
			}
			if (session == null)
			{
				throw new SSLHandshakeException("SSL session not available");
			}
			if (!hostnameVerifier.verify(host, session))
			{
				X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
				X500Principal subject = cert.getSubjectX500Principal();
				throw new SSLPeerUnverifiedException("Host name '" + host
						+ "' does not match the certificate subject provided by the peer ("
						+ subject.toString() + ")");
			}
		}
		catch (IOException x)
		{
			// Any IOException from the checks above closes the socket before it propagates, so a
			// socket that failed verification is not handed back open.
			try
			// close the socket if any error occurred
			{
				sock.close();
			}
			catch (Exception ignore)
			{
				;
			}
			throw x;
		}
	}

}
