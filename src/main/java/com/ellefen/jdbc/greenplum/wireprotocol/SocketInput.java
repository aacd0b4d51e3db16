package com.ellefen.jdbc.greenplum.wireprotocol;

import com.ellefen.greenplumutil.UtilException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.sql.SQLException;

/**
 * Subclass of WireInput for reading from a socket.
 */
public class SocketInput extends WireInput {
	// The actual data source
	InputStream socketStream;

	// Cause of a failure to obtain the socket stream, if any
	private Exception openError;

	/**
	 * Initialize our new object for reading from a socket.
	 * 
	 * @param session
	 *            WireSession associated with this object
	 */
	public SocketInput(WireSession session) {
		super(session);

		try {
			socketStream = super.session.socket.getInputStream();
		} catch (Exception e) {
			// If the stream can't be obtained, socketStream stays null. A later fill then fails
			// through the general catch as error 6001, carrying this cause's message.
			openError = e;
		}
	}

	/**
	 * Fill buffer with more data
	 * 
	 * @param b
	 *            byte array to fill
	 * @param off
	 *            current offset
	 * @param len
	 *            maximum number of bytes to read
	 * @return number of bytes read
	 */
	final int fill(byte[] b, int off, int len) throws SQLException {
		int n = -1;
		try {
			n = socketStream.read(b, off, len);
		} catch (InterruptedIOException e) {
			// A timeout is reported as "SOCKETTIMEOUT", apart from other I/O errors, which map to
			// 1001.
			throw new SQLException("SOCKETTIMEOUT");
		} catch (IOException e) {
			throw super.session.connectionInfo.createException(new UtilException(1001));
		} catch (Exception e) {
			String[] args = { (openError != null ? openError : e).getMessage() };
			throw super.session.connectionInfo.createException(6001, args);
		}

		// End of stream is raised as an error, so fill never returns -1 and ensure's limit
		// arithmetic stays valid.
		if (n == -1) {
			throw super.session.connectionInfo.createException(new UtilException(1001));
		}

		return n;
	}

	/**
	 * Skip some number of bytes from the socket stream.
	 * 
	 * @param count
	 *            number of bytes to skip.
	 */
	final void skipSource(int count) throws SQLException {
		try {
			// Any failure while skipping is mapped to error 6001 with the cause's message.
			socketStream.skip(count);
		} catch (Exception e) {
			String[] args = { (openError != null ? openError : e).getMessage() };
			throw super.session.connectionInfo.createException(6001, args);
		}
	}
}
