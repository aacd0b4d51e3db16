package com.ellefen.jdbc.greenplum.wireprotocol;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * This class handles reading from the input stream in larger chunks to reduce
 * socket read overhead.
 */
public abstract class WireInput {
	WireSession session = null;

	byte[] buffer = null;
	/**
	 * Unread bytes always lie in buffer[position, limit).
	 */
	int position;
	int limit;
	
	RawInputStream rawStream;
	EscapedInputStream escapedStream;
	HexInputStream hexStream;

	/**
	 * Initialize our new object for reading from the wire
	 * 
	 * @param wireSession
	 *            WireSession associated with this object
	 */
	public WireInput(WireSession wireSession) {
		session = wireSession;

		// bufferSize is in kilobytes; 16 gives a 16384-byte buffer.
		buffer = new byte[session.bufferSize << 10];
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
	abstract int fill(byte[] b, int off, int len) throws SQLException;

	/**
	 * Skip some number of bytes from the data source.
	 * 
	 * @param count
	 *            number of bytes to skip.
	 */
	abstract void skipSource(final int count) throws SQLException;

	/**
	 * Read at least n more bytes into the buffer.
	 * 
	 * @param n
	 *            int number of bytes
	 */
	protected void ensure(final int n) throws SQLException {
		// Move the current chunk to the bottom of the buffer.
		if (position < limit) {
			// Unread bytes move to the bottom so that fill gets the largest free space.
			final int length = limit - position;
			System.arraycopy(buffer, position, buffer, 0, length);
			limit = length;
		} else
			limit = 0;

		// Fill until we have read n more bytes.
		int read = 0;
		// fill may return fewer bytes than asked for, so reading repeats until at least n new
		// bytes arrive. n must fit in the free space left after compaction.
		while (read < n) {
			int r = fill(buffer, limit, buffer.length - limit);
			limit += r;
			read += r;
		}

		// Point to the bottom of the buffer.
		position = 0;
	}

	/**
	 * Clear this buffer.
	 */
	protected void clear() {
		position = 0;
		limit = 0;
	}

	/**
	 * Skip some number of bytes.
	 * 
	 * @param n
	 *            int number of bytes
	 */
	public void skip(int n) throws SQLException {
		// Within the buffer only position moves. Otherwise the buffer is dropped and the remainder
		// is skipped at the source.
		if (n <= limit - position)
			position += n;
		else {
			n -= (limit - position);
			position = limit = 0;
			skipSource(n);
		}
	}

	/**
	 * Read one byte from buffer. Make sure that the buffer is properly sized.
	 * 
	 * @return the read byte
	 */
	public final byte readByte() throws SQLException {
		if (position >= limit)
			ensure(1);
		return buffer[position++];
	}

	/**
	 * Read n bytes from buffer into the given array at the given offset.
	 */
	public final void readBytes(final byte[] buffer2, int off, int n)
			throws SQLException {
		if (n <= limit - position) {
			System.arraycopy(buffer, position, buffer2, off, n);
			position += n;
		} else {
			while (n > 0) {
				final int remain = limit - position;
				if (n > remain) {
					System.arraycopy(buffer, position, buffer2, off, remain);
					n -= remain;
					off += remain;
					position = limit = 0;
					// Each refill is capped at the buffer size, so large reads pass through in
					// several rounds.
					ensure(n <= buffer.length ? n : buffer.length);
				} else {
					System.arraycopy(buffer, position, buffer2, off, n);
					position += n;
					n = 0;
				}
			}
		}
	}

	/**
	 * A short is read from the stream in big endian byte order.
	 * 
	 * @return the read short
	 */
	public final short readShort() throws SQLException {
		int p = position;
		// The >= test also fires when exactly two bytes remain; then the request is 0 and ensure
		// only compacts. With one byte left it asks for 1.
		if (p + 2 >= limit) {
			ensure(2 - (limit - p));
			p = position;
		}
		position = p + 2;
		return (short) (((buffer[p] & 255) << 8) + (buffer[p + 1] & 255));
	}

	/**
	 * An int is read from the stream in big endian byte order.
	 * 
	 * @return the read int
	 */
	public final int readInt() throws SQLException {
		int p = position;
		if (p + 4 >= limit) {
			ensure(4 - (limit - p));
			p = position;
		}
		position = p + 4;

		return ((buffer[p] & 255) << 24) + ((buffer[p + 1] & 255) << 16)
				+ ((buffer[p + 2] & 255) << 8) + ((buffer[p + 3] & 255));
	}

	/**
	 * A long is read from the stream in big endian byte order.
	 * 
	 * @return the read long
	 */
	public final long readLong() throws SQLException {
		int p = position;
		if (p + 8 >= limit) {
			ensure(8 - (limit - p));
			p = position;
		}
		position = p + 8;
		// The low word is masked with 0xFFFFFFFFL so its sign bit can't spill into the high word.
		return ((((long) buffer[p] << 24) + ((buffer[p + 1] & 255) << 16)
				+ ((buffer[p + 2] & 255) << 8) + ((buffer[p + 3] & 255))) << 32)
				+
				(((long) (
				(buffer[p + 4] << 24) + ((buffer[p + 5] & 255) << 16) + ((buffer[p + 6] & 255) << 8) +
						((buffer[p + 7] & 255)))) & 0xFFFFFFFFL);
	}

	/**
	 * A float is read from the stream in big endian byte order.
	 * 
	 * @return the read float
	 */
	public final float readFloat() throws SQLException {
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * A double is read from the stream.
	 * 
	 * @return the read double
	 */
	public final double readDouble() throws SQLException {
		return Double.longBitsToDouble(readLong());
	}

	/**
	 * A single instance of each stream is reused, and begin resets it. Only one stream of each
	 * kind may be read at a time.
	 */
	public InputStream rawStream(int length) {
		if (rawStream == null) {
			rawStream = new RawInputStream();
		}
		rawStream.begin(length);
		return rawStream;
	}

	public InputStream escapedStream(int length) {
		if (escapedStream == null) {
			escapedStream = new EscapedInputStream();
		}
		escapedStream.begin(length);
		return escapedStream;
	}

	public InputStream hexStream(int length) {
		if (hexStream == null) {
			hexStream = new HexInputStream();
		}
		hexStream.begin(length);
		return hexStream;
	}
	
	/**
	 * Stream for reading hex data from the WireInput streaming interface.
	 */
	private final class HexInputStream extends InputStream {
		int length;
		int consumed;

		final void begin(int lengthParam) {
			length = lengthParam;
			consumed = 0;
		}

		public int available() {
			return 0;
		}

		public void close() {
		}

		public synchronized void mark(int readlimit) {
		}

		public boolean markSupported() {
			return false;
		}

		public int read() {
			return -1;
		}

		public int read(byte b[]) throws IOException {
			return read(b, 0, b.length);
		}

		public synchronized void reset() {
		}

		public long skip(long n) {
			return 0;
		}

		public int read(byte b[], int off, int len) throws IOException {
			// length counts hex characters; each output byte consumes two.
			if (consumed == this.length) {
				return -1;
			}
			int localPosition = position;

			if (localPosition + 2 >= limit) {
				try {
					ensure(2 - (limit - localPosition));
				} catch (Exception e) {
					throw new IOException(e);
				}
				localPosition = position;
			}
			int decodeLength = len;
			// Output is capped by both the hex characters left and the bytes already buffered, so
			// a call may return fewer than len.
			if (decodeLength > (this.length - consumed) / 2) {
				decodeLength = (this.length - consumed) / 2;
			}
			if (decodeLength > (limit - localPosition) / 2) {
				decodeLength = (limit - localPosition) / 2;
			}
			int returnLength = decodeLength;
			for (; decodeLength > 0; decodeLength--) {
				int high = (char) buffer[localPosition++];
				int low = (char) buffer[localPosition++];
				// Maps '0'-'9', 'a'-'f' and 'A'-'F' to 0-15; for example, "4f" gives 0x4F.
				high = high <= '9' ? (high - '0') : high >= 'a' ? (high - 'a' + (byte) 10) : (high - 'A' + (byte) 10);
				high <<= 4;
				low = low <= '9' ? low - '0' : low >= 'a' ? low - 'a' + (byte) 10 : (low - 'A' + (byte) 10);
				b[off++] = (byte) (high + low);
			}
			consumed += returnLength << 1;
			position = localPosition;
			return returnLength;
		}
	}

	/**
	 * Stream for reading escaped data from the WireInput streaming interface.
	 */
	private final class EscapedInputStream extends InputStream {
		int length;
		int consumed;

		final void begin(int lengthParam) {
			length = lengthParam;
			consumed = 0;
		}

		public int available() {
			return 0;
		}

		public void close() {
		}

		public synchronized void mark(int readlimit) {
		}

		public boolean markSupported() {
			return false;
		}

		public int read() {
			return -1;
		}

		public int read(byte b[]) throws IOException {
			return read(b, 0, b.length);
		}

		public synchronized void reset() {
		}

		public long skip(long n) {
			return 0;
		}

		/**
		 * Decodes backslash escapes: "\\" and three digit octal values.
		 */
		public int read(byte b[], int off, int len) throws IOException {
			// length and consumed count encoded input bytes, not decoded ones.
			if (consumed == this.length) {
				return -1;
			}
			int i = 0;
			int localPosition = position;
			if (position >= limit) {
				try {
					ensure(1);
				} catch (Exception e) {
					throw new IOException(e);
				}
				localPosition = position;
			}
			while (i < len && consumed < length) {
				if (localPosition >= limit) {
					position = localPosition;
					try {
						ensure(1);
					} catch (Exception e) {
						throw new IOException(e);
					}
					localPosition = position;
				}
				int data = buffer[localPosition++];
				// A doubled backslash gives one backslash and consumes 2. A backslash with three
				// octal digits gives one byte and consumes 4; for example, \101 gives 65.
				if (data == '\\') {
					if (localPosition >= limit) {
						position = localPosition;
						try {
							ensure(1);
						} catch (Exception e) {
							throw new IOException(e);
						}
						localPosition = position;
					}
					data = buffer[localPosition++];
					if (data == '\\') {
						b[off++] = (byte) data;
						consumed += 2;
					} else {
						// Makes sure the two remaining octal digits are buffered before they are
						// read.
						if (localPosition + 2 >= limit) {
							position = localPosition;
							try {
								ensure(2 - (limit - localPosition));
							} catch (Exception e) {
								throw new IOException(e);
							}
							localPosition = position;
						}
						data = data - '0';
						data = (data << 3) + (buffer[localPosition++] - '0');
						data = (data << 3) + (buffer[localPosition++] - '0');
						b[off++] = (byte) data;
						consumed += 4;
					}
				} else {
					b[off++] = (byte) data;
					consumed++;
				}
				i++;
			}
			position = localPosition;
			return i;
		}
	}

	/**
	 * Stream for reading binary data from the WireInput streaming interface.
	 */
	private final class RawInputStream extends InputStream {
		int length;
		int consumed;

		final void begin(int lengthParam) {
			length = lengthParam;
			consumed = 0;
		}

		public int available() {
			return 0;
		}

		public void close() {
		}

		public synchronized void mark(int readlimit) {
		}

		public boolean markSupported() {
			return false;
		}

		public int read() {
			return -1;
		}

		public int read(byte b[]) throws IOException {
			return read(b, 0, b.length);
		}

		public synchronized void reset() {
		}

		public long skip(long n) {
			return 0;
		}

		public int read(byte b[], int off, int len) throws IOException {
			if (consumed == this.length) {
				return -1;
			}
			int n = len;

			// Caps the request so that no more than length bytes are returned in total.
			if (consumed + len > length) {
				n = length - consumed;
			}

			try {
				readBytes(b, off, n);
			} catch (Exception e) {
				// Read errors are passed on to the caller.
				throw new IOException(e);
			}

			consumed += n;

			return n;
		}
	}
}
