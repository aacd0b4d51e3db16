/*
 * Sends a long stream of CopyData messages from a background thread while the caller keeps filling
 * buffers. Three buffers circulate between a pool (bufferQueue) and the thread's packet queue.
 * write seals the current buffer with its length, hands it to the thread and takes a free buffer
 * for the next message, and the thread sends each buffer and returns it to the pool. The thread
 * starts on the first write; finish sends the last buffer, signals end of stream, waits for the
 * thread and rethrows any failure it recorded.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Message write mode which writes the messages in parallel using 3 buffers.
 */
public class ParallelWriter implements MessageWriter
{
	private BlockingQueue<byte[]> bufferQueue;
	private WriterThread writer;
	private boolean started = false;

	public ParallelWriter(MessageBuffer messageBuffer)
	{
		// With the default 16 KB setting each buffer is 16384 bytes; when all three are in flight,
		// takeBuffer blocks until the thread returns one.
		bufferQueue = new LinkedBlockingQueue<byte[]>(4);

		int bufferSizeBytes = messageBuffer.connection.bufferSizeKb << 10;
		bufferQueue.offer(new byte[bufferSizeBytes]);
		bufferQueue.offer(new byte[bufferSizeBytes]);
		bufferQueue.offer(new byte[bufferSizeBytes]);
		writer = new WriterThread(bufferQueue, messageBuffer.connection);
	}

	/**
	 * Writes current message buffer to channel.
	 * 
	 * @param messageBuffer message buffer to write
	 * @throws SQLException
	 */
	public void write(MessageBuffer messageBuffer) throws SQLException
	{
		if (!started)
		{
			writer.start();
			started = true;
		}
		
		fillLength(messageBuffer);
		
		byte[] messageData = messageBuffer.buffer;

		writer.enqueue(new Packet(messageData, messageBuffer.position));

		startMessage('d', messageBuffer);
	}

	/**
	 * Finishes off the current message.
	 *
	 * @param messageBuffer
	 * @throws SQLException
	 */
	public void finish(MessageBuffer messageBuffer) throws SQLException
	{
		// If write was never called, the whole message still sits in the buffer, so the shared
		// direct writer sends it and no thread is started.
		if (!started)
		{
			WriteMode.DEFAULT.select(messageBuffer).finish(messageBuffer);
			return;
		}
		else
		{
			try
			{
				write(messageBuffer);
				writer.enqueue(Packet.END_OF_STREAM);
				// Joining before reading error ensures every packet was either sent or its failure
				// recorded.
				writer.join();
				if (writer.error != null)
					throw writer.error;
			}
			catch (InterruptedException exception)
			{
				Thread.currentThread().interrupt();
				throw messageBuffer.connection.errorFactory.createException(1018);
			}
		}
	}

	private final void startMessage(char type, MessageBuffer messageBuffer) throws SQLException
	{
		messageBuffer.buffer = takeBuffer(messageBuffer); // Fetch new buffer
		
		// Only CopyData ('d') messages are continued: the type byte goes at 0, the four length
		// bytes at 1..4 and the payload from 5.
		if (type == 'd')
		{
			messageBuffer.buffer[0] = (byte) type;
			messageBuffer.lengthOffset = 1;
			messageBuffer.position = 5;
		}
		else
		{
			throw messageBuffer.connection.errorFactory.createException(1000);
		}
	}

	private final byte[] takeBuffer(MessageBuffer messageBuffer) throws SQLException
	{
		try
		{
			return bufferQueue.take();
		}
		catch (InterruptedException exception)
		{
			Thread.currentThread().interrupt();
			throw messageBuffer.connection.errorFactory.createException(1018);
		}
	}

	private final void fillLength(MessageBuffer messageBuffer)
	{
		// The length counts itself but not the type byte: lengthOffset 1 and position 105 give
		// 104, written big-endian as 00 00 00 68.
		int offset = messageBuffer.lengthOffset;
		int length = messageBuffer.position - offset;
		messageBuffer.buffer[offset] = (byte) (length >> 24);
		messageBuffer.buffer[offset+1] = (byte) (length >> 16);
		messageBuffer.buffer[offset+2] = (byte) (length >> 8);
		messageBuffer.buffer[offset+3] = (byte) length;
	}

	static class Packet
	{
		private final byte[] data;
		private final int length;

		/**
		 * Compared by reference, so the end marker cannot be mistaken for an ordinary packet.
		 */
		public static final Packet END_OF_STREAM = new Packet(new byte[0], 0);

		public Packet(byte[] data, int length)
		{
			this.data = data;
			this.length = length;
		}

		public byte[] getData()
		{
			return data;
		}

		public int getLength()
		{
			return length;
		}
	}

	static class WriterThread extends Thread
	{
		private final BlockingQueue<Packet> packetQueue;
		private final BlockingQueue<byte[]> bufferQueue;
		private SocketConnection connection = null;
		private volatile SQLException error = null;

		WriterThread(BlockingQueue<byte[]> bufferQueue, SocketConnection connection)
		{
			this.bufferQueue = bufferQueue;
			// Bounded at four, so enqueue blocks when the thread falls behind.
			this.packetQueue = new LinkedBlockingQueue<Packet>(4);
			this.connection = connection;
		}

		@Override
		public void run()
		{
			byte[] data = null;
			try
			{
				while (true)
				{
					Packet packet = packetQueue.take(); // Wait for the next packet
					if (packet == Packet.END_OF_STREAM)
						return;
					data = packet.getData();
					OutputStream rawStream = connection.socket.getOutputStream();
					rawStream.write(data, 0, packet.getLength()); // Flush buffer to output
					rawStream.flush();
					// A buffer goes back to the pool only after it has been written, so the
					// producer never refills bytes that are still being sent.
					bufferQueue.put(data); // Return buffer to pool
					data = null;
				}
			}
			catch (InterruptedException exception)
			{
				Thread.currentThread().interrupt();
			}
			catch (Exception exception)
			{
				// The failure is kept and thrown to the producer on its next enqueue or at finish,
				// and the thread ends.
				this.error = connection.errorFactory.createException(1018);
				// Buffers still held are returned so a producer waiting for one can go on.
				if (data != null)
					bufferQueue.offer(data);
				Packet pending;
				while ((pending = packetQueue.poll()) != null)
				{
					if (pending != Packet.END_OF_STREAM)
						bufferQueue.offer(pending.getData());
				}
			}
		}

		public void enqueue(Packet packet) throws SQLException
		{
			// A failure in the thread surfaces at the producer's next enqueue instead of being
			// lost.
			if (error != null)
				throw error;
			try
			{
				packetQueue.put(packet);
			}
			catch (InterruptedException exception)
			{
				Thread.currentThread().interrupt();
				throw connection.errorFactory.createException(1000);
			}
		}
	}
}
