/*
 * Supplies ProtocolInput with bytes read directly from the socket's input stream and turns I/O
 * failures into SQLExceptions. If the stream cannot be obtained, the cause is kept, and its
 * message is reported when a read or skip is attempted.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import com.ellefen.sforce.util.DecodingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.sql.SQLException;

public class SocketInput extends ProtocolInput
{
	InputStream socketIn;

	// Cause of a failure to obtain the socket stream, if any
	private Exception openError;

	public SocketInput(SocketConnection connection)
	{
		super(connection);
		try
		{
			socketIn = this.connection.socket.getInputStream();
		}
		catch (Exception e)
		{
			// left null; later reads report an error with this cause's message
			openError = e;
		}
	}

	final int readFromSource(byte[] buffer, int position, int length) throws SQLException
	{
		int charsRead = -1;

		try
		{
			// InterruptedIOException is caught before IOException because it is a subclass; a
			// socket read timeout arrives as one and becomes SOCKETTIMEOUT.
			charsRead = socketIn.read(buffer, position, length);
		}
		catch (InterruptedIOException e)
		{
			throw new SQLException("SOCKETTIMEOUT");
		}
		catch (IOException e)
		{
			throw connection.errorFactory.createException(new DecodingException(1001));
		}
		catch (Exception e)
		{
			String[] args = { (openError != null ? openError : e).getMessage() };
			throw connection.errorFactory.createException(6001, args);
		}

		// End of stream becomes an error, so fillBuffer never adds -1 to its count.
		if (charsRead == -1)
			throw connection.errorFactory.createException(new DecodingException(1001));
		return charsRead;
	}

	final void skipFromSource(int length) throws SQLException
	{
		try
		{
			socketIn.skip(length);
		}
		catch (Exception e)
		{
			String[] args = { (openError != null ? openError : e).getMessage() };
			throw connection.errorFactory.createException(6001, args);
		}
	}
}
