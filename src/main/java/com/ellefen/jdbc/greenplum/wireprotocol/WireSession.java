/*
 * Opens the socket for a session from the connection's serverName and portNumber properties, and
 * holds the socket-bound input and output that use it. The constructor and reconnect both zero the
 * default socket buffer size properties, create the socket, then build a new SocketInput and
 * WireOutput for this session. The session also carries the current statement and its fetch size,
 * a savepoint mode code and a row estimate taken from the receive buffer size.
 */
package com.ellefen.jdbc.greenplum.wireprotocol;

import com.ellefen.greenplumutil.SocketHelper;
import com.ellefen.greenplumutil.StatementHandle;
import com.ellefen.greenplumutil.UtilException;
import com.ellefen.jdbc.greenplum.GreenplumImplConnection;
import com.ellefen.jdbc.greenplumbase.BaseConnectionProperties;
import com.ellefen.jdbc.greenplumbase.BaseExceptions;
import com.ellefen.jdbc.greenplumbase.BaseImplConnection;

import java.net.Socket;
import java.sql.SQLException;

public class WireSession {

	public Socket socket;
	BaseExceptions connectionInfo;
	ProtocolState protocolState;
	protected int bufferSize = 16;
	WireOutput buffer;
	SocketInput input;
	GreenplumImplConnection connection;
	StatementHandle statement;
	public boolean flag;
	public int fetchSize;
	public int savepointMode;
	public int receiveRows;

	public WireSession(GreenplumImplConnection connection) throws SQLException {
		this.connection = connection;
		connectionInfo = ((BaseImplConnection) this.connection).exceptions;
		BaseConnectionProperties connProps = ((BaseImplConnection) this.connection).connectProps;

		String serverName = connProps.getValue("serverName");
		String portStr = connProps.getValue("portNumber");
		// A missing or unparsable port is reported as a connection error.
		int portNumber = 0;

		try {
			portNumber = Integer.parseInt(portStr);
		} catch (Exception e2) {
			throw new SQLException("Invalid portNumber: " + portStr, "08001", e2);
		}

		try {
			// Setting default SendBufferSize and RecvBufferSize to 0.
			// These sizes are used in SocketHelper.createSocket.
			connProps
					.setProperty("SOCKETDEFAULTSENDBUFFERSIZE", Integer.toString(0));
			connProps.setProperty("SOCKETDEFAULTRECEIVEBUFFERSIZE",
					Integer.toString(0));

			socket = SocketHelper.createSocket(serverName, portNumber, connProps);

			try {
				// Integer division of the receive buffer size by 21, so a 65536-byte buffer gives
				// 3120; if the size can't be read, 250 is used.
				receiveRows = socket.getReceiveBufferSize() / 21;
			} catch (Exception ex2) {
				receiveRows = 250;
			}

		} catch (UtilException e) {
			throw connectionInfo.createException(e, "08001");
		}

		// Initialize the I/O helpers
		input = new SocketInput(this);
		buffer = new WireOutput(this);
	}

	public void reconnect() throws SQLException {
		BaseConnectionProperties connProps = ((BaseImplConnection) connection).connectProps;

		String serverName = connProps.getValue("serverName");
		String portStr = connProps.getValue("portNumber");
		int portNumber = 0;

		// Unlike the constructor, an unparsable port is ignored here and leaves portNumber at 0.
		try {
			portNumber = Integer.parseInt(portStr);
		} catch (Exception e2) {
			;
		}

		connProps
				.setProperty("SOCKETDEFAULTSENDBUFFERSIZE", Integer.toString(0));
		connProps.setProperty("SOCKETDEFAULTRECEIVEBUFFERSIZE",
				Integer.toString(0));

		try {
			// The current socket is handed to SocketHelper when the new one is created.
			socket = SocketHelper.createSocket(serverName, portNumber, socket, false,
					null, connProps);
			;
		} catch (UtilException e) {
			throw connectionInfo.createException(e, "08001");
		}

		// Initialize the I/O helpers
		input = new SocketInput(this);
		buffer = new WireOutput(this);
	}

	public void setSavepointMode(String savepoint) {
		if (savepoint.equalsIgnoreCase("none")) {
			savepointMode = 0;
		} else if (savepoint.equalsIgnoreCase("RollbackSavePoint")) {
			savepointMode = 2;
		} else {
			// Any value other than none or RollbackSavePoint, compared without case, selects mode
			// 1.
			savepointMode = 1;
		}
	}

	public StatementHandle getStatement() {
		return statement;
	}

	public void setStatement(StatementHandle stmt) {
		statement = stmt;
		// The fetch size is copied once, so a later change on the statement isn't seen here.
		fetchSize = statement.getFetchSize();
	}

	public void closeSocket() {
		try {
			socket.close();
		} catch (Exception ex) {
		}
		;
	}
}
