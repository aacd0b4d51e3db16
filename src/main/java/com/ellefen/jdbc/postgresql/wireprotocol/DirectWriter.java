/*
 * Sends a message that may outgrow the in-memory buffer. write moves the filled part of
 * MessageBuffer.buffer into a SpoolStorage and empties the buffer. finish then sends the spooled
 * bytes, followed by whatever is left in the buffer. All state lives in the MessageBuffer (spool,
 * spooledLength, position, lengthOffset), so one instance can serve any buffer, and finish must
 * come after any number of write calls.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import com.ellefen.sforce.util.SpoolStorage;

import java.sql.SQLException;

/**
 * Message write mode which writes directly from the message buffer to the channel.
 */
public class DirectWriter implements MessageWriter
{

	public DirectWriter()
	{
	}

	/**
	 * Writes current message buffer to channel.
	 * 
	 * @param messageBuffer message buffer to write
	 * @throws SQLException
	 */
	public void write(MessageBuffer messageBuffer) throws SQLException
	{
        // The spool is created on the first write only and stays on the buffer for later messages.
        if (messageBuffer.spool == null)
                messageBuffer.spool = new SpoolStorage(64, messageBuffer.connection.bufferSizeKb);

        try
        {
                // Each chunk is appended at spooledLength, so successive calls lay the chunks end
                // to end.
                messageBuffer.spool.write(messageBuffer.spooledLength, messageBuffer.buffer, 0, messageBuffer.position);
        }
        catch (Exception e)
        {
            String[] args = { e.getMessage() };
            throw messageBuffer.connection.errorFactory.createException(6001, args);
        }

        // A positive lengthOffset is rewritten as a negative value that folds in the bytes already
        // spooled: with 100 bytes spooled and lengthOffset 1 it becomes -101.
        if (messageBuffer.lengthOffset > 0)
                messageBuffer.lengthOffset = 0-(int)messageBuffer.spooledLength-messageBuffer.lengthOffset;

        messageBuffer.spooledLength += messageBuffer.position;
        messageBuffer.position = 0;
	}

	/**
	 * Finishes off the current message.
	 * 
	 * @param messageBuffer
	 * @throws SQLException
	 */
	public void finish(MessageBuffer messageBuffer) throws SQLException
	{
        messageBuffer.endMessage();

        if (messageBuffer.spooledLength > 0)
        {
                try
                {
                        long bytesToWrite = 0;
                        long bytesWritten = 0;

                        while (bytesWritten < messageBuffer.spooledLength)
                        {
                                byte[] blockBytes = messageBuffer.spool.getBlock(bytesWritten);
                                // The last block is usually only partly used: with 100000 bytes
                                // spooled and 65536-byte blocks, the first pass sends 65536 bytes
                                // and the second 34464.
                                if ((messageBuffer.spooledLength-bytesWritten) > blockBytes.length)
                                        bytesToWrite = blockBytes.length;
                                else
                                        bytesToWrite = (messageBuffer.spooledLength-bytesWritten);
                                messageBuffer.out.write(blockBytes, 0, (int)bytesToWrite);
                                messageBuffer.out.flush();
                                bytesWritten += bytesToWrite;
                        }

                        // Resetting the spool and spooledLength lets the next message start
                        // spooling from offset zero.
                        messageBuffer.spool.reset(true);
                        messageBuffer.spooledLength = 0;
                }
                catch (Exception e)
                {
                        String[] args = { e.getMessage() };
                        throw messageBuffer.connection.errorFactory.createException(6001, args);
                }
        }
        
        // The buffer's remaining bytes go out after the spooled ones, which keeps the message in
        // order.
        try {
            messageBuffer.out.write(messageBuffer.buffer, 0, messageBuffer.position);
            messageBuffer.out.flush();
        } catch (Exception e) {
            throw messageBuffer.connection.errorFactory.createException(1018);
        }
	}

}
