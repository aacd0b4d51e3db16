/*
 * Serves a large object through the ProtocolInput reading methods, using a SpoolStorage instead of
 * the socket as the byte source. Streams are appended to the end of the spool, and reads consume
 * it from a running offset. clearLargeObject empties the spool and drops any bytes already
 * buffered.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.SpoolStorage;

import java.io.InputStream;
import java.sql.SQLException;

public class LargeObjectInput extends ProtocolInput
{
	/**
	 * connection is already set here, because the superclass constructor runs before subclass
	 * field initializers.
	 */
	private SpoolStorage largeObject = new SpoolStorage(64, connection.bufferSizeKb);
	private long offset;

	public LargeObjectInput(SocketConnection connection)
	{
		super(connection);
	}

	public void clearLargeObject() throws SQLException
	{
		try
		{
			this.largeObject.reset(true);
			this.offset = 0;
		}
		catch (Exception e)
		{
			throw connection.errorFactory.createException(e);
		}
		position = 0;
		limit = 0;
	}

	public void appendStream(InputStream stream) throws SQLException
	{
		try
		{
			long size = this.largeObject.length();
			this.largeObject.write(size, stream);
		}
		catch (Exception e)
		{
			throw connection.errorFactory.createException(e);
		}
	}

	final int readFromSource(byte[] buffer, int position, int length) throws SQLException
	{
		int charsRead = -1;

		try
		{
			charsRead = this.largeObject.read(offset, buffer, position, length);
			offset += charsRead;
		}
		catch (DecodingException e)
		{
			throw connection.errorFactory.createException(e);
		}
		return charsRead;
	}

	final void skipFromSource(int length) throws SQLException
	{
		offset += length;
	}
}
