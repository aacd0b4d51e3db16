package com.ellefen.jdbc.postgresql.wireprotocol;

import java.sql.SQLException;

/**
 * Strategy for putting message buffer contents onto the socket: write handles intermediate chunks,
 * finish ends the message.
 */
public interface MessageWriter
{
	/**
	 * Writes current message buffer to channel.
	 * 
	 * @param messageBuffer message buffer to write
	 * @throws SQLException
	 */
	public void write(MessageBuffer messageBuffer) throws SQLException;

	/**
	 * Finishes off the current message.
	 *
	 * @param messageBuffer
	 * @throws SQLException
	 */
	public void finish(MessageBuffer messageBuffer) throws SQLException;

}
