package com.ellefen.jdbc.greenplum.wireprotocol;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Implementation of {@link WireWriter} that uses a separate sender thread for
 * sending the data and a pool of buffers that are handed back and forth.
 */
public class ParallelWireWriter implements WireWriter {

	/**
	 * Pairs a buffer with its count of valid bytes. The shared END instance, compared by identity,
	 * tells the sender to stop.
	 */
	static class EndMarkerBuffer {
		static public final EndMarkerBuffer END = new EndMarkerBuffer(
				new byte[0], 0);

		private final byte[] data;
		private final int length;

		public EndMarkerBuffer(byte[] data, int i) {
			this.data = data;
			this.length = i;
		}

		public byte[] getData() {
			return data;
		}

		public int getLength() {
			return length;
		}

	}

	/**
	 * Capacity of the buffer queues.
	 */
	private static final int BUF_QUEUE_SIZE = 4;

	/**
	 * Takes chunks in queue order, writes them to the socket and returns each buffer to the free
	 * pool. The writer thread blocks in takeBuffer while all three buffers are queued or being
	 * sent.
	 */
	static class SenderThread extends Thread {

		private final BlockingQueue<EndMarkerBuffer> pendingChunks;
		private final BlockingQueue<byte[]> freeBuffers;
		private WireSession session = null;
		private volatile SQLException error = null;

		/**
		 * Creates the sender thread.
		 *
		 */
		SenderThread(BlockingQueue<byte[]> buffers, WireSession wireSession) {
			freeBuffers = buffers;
			pendingChunks = new LinkedBlockingQueue<EndMarkerBuffer>(
					BUF_QUEUE_SIZE);
			session = wireSession;
		}

		@Override
		public void run() {
			byte[] data = null;
			try {
				while (true) {
					EndMarkerBuffer eob = pendingChunks.take();
					if (eob == EndMarkerBuffer.END) {
						break;
					}

					data = eob.getData();
					OutputStream os = session.socket.getOutputStream();
					os.write(data, 0, eob.getLength());
					os.flush();

					freeBuffers.put(data);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			} catch (Exception e) {
				// The sender stops here; the failure is kept and thrown by the next enqueue call.
				error = session.connectionInfo.createException(1018);
				if (data != null) {
					freeBuffers.offer(data);
				}
			}
		}

		public void enqueue(EndMarkerBuffer buf) throws SQLException {
			if (error != null) {
				throw error;
			}

			try {
				pendingChunks.put(buf);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw session.connectionInfo.createException(1000);
			}
		}

	}

	private SenderThread sender;
	private BlockingQueue<byte[]> pending;
	private boolean started = false;

	public ParallelWireWriter(WireOutput output) {
		pending = new LinkedBlockingQueue<byte[]>(BUF_QUEUE_SIZE);
		int bufSize = output.session.bufferSize;
		// bufferSize is in kilobytes, so the default 16 gives 16384-byte buffers. One buffer is
		// filled while the others are queued or sent, and a capacity of 4 holds all three.
		pending.offer(new byte[bufSize << 10]);
		pending.offer(new byte[bufSize << 10]);
		pending.offer(new byte[bufSize << 10]);

		sender = new SenderThread(pending, output.session);

	}

	@Override
	public void writeChunk(WireOutput out) throws SQLException {
		// The thread starts only when the first buffer fills. A message that never fills one goes
		// through the sequential path in finish.
		if (!started) {
			sender.start();
			started = true;
		}
		// write the length into the header
		writeLength(out);
		// hand the buffer to the sender
		byte[] buffer = out.buffer;
		sender.enqueue(new EndMarkerBuffer(buffer, out.count));

		// Each following buffer opens with its own 'd' header, so every chunk goes out as a
		// complete message.
		writeHeader('d', out);
	}

	@Override
	public void finish(WireOutput out) throws SQLException {
		if (!started) {
			// fall back to sequential writes if there is only one chunk
			WriterMode.DEFAULT.writerFor(out).finish(out);
		} else {
			try {
				// The last partial buffer goes out as its own message before END. The join makes
				// sure all data is written when finish returns.
				writeChunk(out);
				sender.enqueue(EndMarkerBuffer.END);
				sender.join();
				if (sender.error != null) {
					throw sender.error;
				}

			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw out.session.connectionInfo.createException(1018);
			}
		}
	}

	/**
	 * Takes a fresh buffer and writes the message header into it.
	 */
	private final void writeHeader(char code, WireOutput out)
			throws SQLException {
		out.buffer = takeBuffer(out);

		if (code == 'd') {
			out.buffer[0] = (byte) code;
			out.headerOffset = 1;
			// Reserves the code byte plus the 4-byte length, which writeLength fills in later.
			out.count = 5;
		} else
			throw out.session.connectionInfo.createException(1000);
	}

	/**
	 * Obtains a buffer from the pool.
	 *
	 */
	private final byte[] takeBuffer(WireOutput out) throws SQLException {
		try {
			return pending.take();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw out.session.connectionInfo.createException(1018);
		}
	}

	/**
	 * Writes the message length into the header of the current buffer.
	 *
	 */
	private final void writeLength(WireOutput out) {
		// The length counts itself but not the code byte; for example, count 100 and headerOffset
		// 1 give 99.
		int len = out.count - out.headerOffset;
		out.buffer[out.headerOffset] = (byte) (len >> 24);
		out.buffer[out.headerOffset + 1] = (byte) (len >> 16);
		out.buffer[out.headerOffset + 2] = (byte) (len >> 8);
		out.buffer[out.headerOffset + 3] = (byte) (len);
	}
}
