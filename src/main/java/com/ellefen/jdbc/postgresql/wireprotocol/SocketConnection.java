/*
 * Opens and holds the TCP socket of one database session, together with the reader and message
 * buffer bound to it. The constructor and reconnect both read serverName and portNumber from the
 * properties, zero the socket buffer size properties and get a socket from SocketUpgrader. They
 * then build a fresh SocketInput and MessageBuffer, which need the socket to exist first. The
 * class also keeps per-session settings: savepoint mode, session id and row batch size.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.sforce.util.SocketUpgrader;
import com.ellefen.sforce.util.SessionContext;
import com.ellefen.sforce.util.DecodingException;

import java.net.Socket;
import java.sql.SQLException;

public class SocketConnection
{
	public Socket socket;
	BaseExceptions errorFactory;
	WireProtocol sender;
	protected int bufferSizeKb = 16;
	MessageBuffer buffer;
	SocketInput reader;
	PostgreSQLImplConnection connection;
	SessionContext context;
	public boolean pipelineMode;
	public int sessionId;
	public int savepointMode;
	public int rowBatchSize;

	public SocketConnection(PostgreSQLImplConnection connection) throws SQLException
	{
		this.connection = connection;
		this.errorFactory = this.connection.exceptions;
		BaseConnectionProperties prop = this.connection.properties;
		String serverName = prop.getProperty("serverName");

		// parse the port number
		String val = prop.getProperty("portNumber");
		int portNumber = 0;
		// A missing or unparseable port is reported as a connection error.
		try { portNumber = Integer.parseInt(val); }
		catch (Exception e) { throw new SQLException("Invalid portNumber: " + val, "08001", e); }

		try
		{
			prop.setProperty("SOCKETDEFAULTSENDBUFFERSIZE", Integer.toString(0));
			prop.setProperty("SOCKETDEFAULTRECEIVEBUFFERSIZE", Integer.toString(0));

			socket = SocketUpgrader.createSocket(serverName, portNumber, prop);
			// Derived from the receive buffer size: 65536 bytes give 3120 rows, and 250 is used if
			// the size cannot be read.
			try { rowBatchSize = socket.getReceiveBufferSize() / 21; } catch (Exception e) { rowBatchSize = 250; }
		}
		catch (DecodingException e)
		{
			throw errorFactory.createException(e, "08001");
		}

		this.reader = new SocketInput(this);
		this.buffer = new MessageBuffer(this);
	}

	public void reconnect() throws SQLException
	{
		BaseConnectionProperties prop = connection.properties;
		String serverName = prop.getProperty("serverName");

		// parse the port number
		String val = prop.getProperty("portNumber");
		int portNumber = 0;
		// Unlike in the constructor, a bad port here is ignored and 0 is passed on.
		try { portNumber = Integer.parseInt(val); } catch (Exception e) {}

		prop.setProperty("SOCKETDEFAULTSENDBUFFERSIZE", Integer.toString(0));
		prop.setProperty("SOCKETDEFAULTRECEIVEBUFFERSIZE", Integer.toString(0));

		try
		{
			// The current socket is passed in and replaced by the result.
			socket = SocketUpgrader.upgrade(serverName, portNumber, socket, false, null, prop);
		}
		catch (DecodingException e)
		{
			throw errorFactory.createException(e, "08001");
		}

		// The new reader and buffer replace the old ones, so bytes buffered for the old socket are
		// dropped.
		this.reader = new SocketInput(this);
		this.buffer = new MessageBuffer(this);
	}

	public void setSavepointMode(String savepointModeStr)
	{
		// Matching ignores case; any value other than the two named ones gives mode 1, and a null
		// string throws NullPointerException.
		if (savepointModeStr.equalsIgnoreCase("none"))
			savepointMode = 0;
		else if (savepointModeStr.equalsIgnoreCase("RollbackSavePoint"))
			savepointMode = 2;
		else
			savepointMode = 1;
	}

	public SessionContext getContext()
	{
		return context;
	}

	public void setContext(SessionContext context)
	{
		this.context = context;
		// context must not be null, because its session id is read at once.
		sessionId = context.getSessionId();
	}
	
	public void closeSocket()
	{
            try { socket.close(); } catch (Exception e) {}
		
	}
}
