/*
 * Buffered big-endian reader for protocol data. Subclasses supply bytes through readFromSource and
 * skipFromSource, and the reading methods pull them into buffer, where position marks the next
 * unread byte and limit the end of valid data. Each fixed-size read works out how many bytes are
 * missing and calls fillBuffer, which moves the unread tail to the front and reads until enough
 * arrive. Three reusable InputStream views decode column data from the same buffer: raw bytes,
 * backslash-escaped bytea text and hex pairs.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public abstract class ProtocolInput
{
	byte[] buffer;
	int position;
	int limit;
	SocketConnection connection;
	RawStream rawStream;
	EscapedStream escapedStream;
	HexStream hexStream;

	public ProtocolInput(SocketConnection connection)
	{
		this.connection = connection;
		// bufferSizeKb << 10 converts kilobytes to bytes: 16 gives 16384.
		buffer = new byte[connection.bufferSizeKb << 10];
	}

	abstract int readFromSource(byte buffer[], int position, int length) throws SQLException;
	
	abstract void skipFromSource(int length) throws SQLException;

	/**
	 * length is the number of new bytes still needed, not the total. Each read asks for all free
	 * space, so more than length may arrive, and on return position is 0.
	 */
	protected void fillBuffer(int length) throws SQLException
	{
		// Compact the character buffer
		if (position < limit)
		{
			int left = limit - position;
			System.arraycopy(buffer, position, buffer, 0, left);
			this.limit = left;
		}
		else
			this.limit = 0;

		int charsRead = 0;
		// Short reads are repeated until at least length new bytes are in the buffer.
		while (charsRead < length)
		{
			int readSize = readFromSource(buffer, this.limit, this.buffer.length-this.limit);
			this.limit += readSize;
			charsRead += readSize;
		}
		position = 0;
	}

	protected void clearBuffer()
	{
		position = 0;
		limit = 0;
	}

	public void skip(int length) throws SQLException
	{
		// Example: with 10 bytes buffered, skip(25) discards those 10 and asks the source to skip
		// the remaining 15.
		if (length <= (limit-position))
			position += length;
        else {
            length -= (limit-position);
            limit = 0;
            position = 0;
            skipFromSource(length);
        }
	}

    public final byte readByte() throws SQLException
	{
		if (position >= limit) {
            fillBuffer(1);
        }

        return buffer[position++];
	}

	public final void readBytes(byte[] data, int off, int len) throws SQLException
	{
		if (len <= (limit-position))
		{
			System.arraycopy(buffer, position, data, off, len);
			position = position+len;
		}
        else {
            // A request larger than what is buffered is copied in pieces: first the buffered part,
            // then refills of at most buffer.length bytes, since the buffer cannot hold more.
            while (len > 0) {
                int chunk = limit-position;
                if (len <= chunk)
                {
                    System.arraycopy(buffer, position, data, off, len);
                    position = position+len;
                    len = 0;
                }
                else
                {
                    System.arraycopy(buffer, position, data, off, chunk);
                    len -= chunk;
                    off += chunk;
                    limit = 0;
                    position = 0;
                    fillBuffer((len <= buffer.length) ? len : buffer.length);
                }
            }
        }
	}

	public final short readShort() throws SQLException
	{
		// off is the number of missing bytes: position 10 and limit 11 give 1, so one more byte is
		// read and, after compaction, the value starts at position 0. When exactly two bytes
		// remain, off is 0 and fillBuffer only compacts.
		int off = (position+2) - limit;
		if (off >= 0) {
            fillBuffer(off);
            off = position;
        }
        else {
            off = position;
        }

        position += 2;
		return (short) ((((int) buffer[off] & 0xff) << 8) | ((int) buffer[off+1] & 0xff));
	}

	public final int readInt() throws SQLException
	{
		int off = (position+4) - limit;
		if (off >= 0) {
            fillBuffer(off);
            off = position;
        }
        else {
            off = position;
        }

        position += 4;
		return (((int) buffer[off]   & 0xff ) << 24) |
		       (((int) buffer[off+1] & 0xff) << 16) |
               (((int) buffer[off+2] & 0xff) << 8) |
               (((int) buffer[off+3] & 0xff));
	}

	public final long readLong() throws SQLException
	{
		int off = (position+8) - limit;
		if (off >= 0) {
            fillBuffer(off);
            off = position;
        }
        else {
            off = position;
        }
        position += 8;
		// The high four bytes are built as an int and shifted up by 32. The low int is masked with
		// 0xFFFFFFFFL so that its sign bit does not carry into the high half.
		long l = (buffer[off] << 24) | ((buffer[off+1] & 0xff) << 16) |
                          ((buffer[off+2] & 0xff) << 8) | ((buffer[off+3] & 0xff));
		l <<= 32;
		l += ((buffer[off+4] << 24) | ((buffer[off+5] & 0xff) << 16) |
				  ((buffer[off+6] & 0xff) << 8) | ((buffer[off+7] & 0xff)))
				  & 0xFFFFFFFFL;
		return l;
	}
	   
	public final float readFloat() throws SQLException
	{
		return Float.intBitsToFloat(readInt());
	}

	public final double readDouble() throws SQLException
	{
		return Double.longBitsToDouble(readLong());
	}

	public InputStream getRawStream(int dataLen)
	{
		// Each stream kind is created once and reused, so the next call for the same kind restarts
		// the earlier stream object with a new length.
		if (rawStream == null)
			rawStream = new RawStream();
		rawStream.start(dataLen);
		return rawStream;
	}

	public InputStream getEscapedStream(int dataLen)
	{
		if (escapedStream == null)
			escapedStream = new EscapedStream();
		escapedStream.start(dataLen);
		return escapedStream;
	}

	public InputStream getHexStream(int dataLen)
	{
		if (hexStream == null)
			hexStream = new HexStream();
		hexStream.start(dataLen);
		return hexStream;
    }

    /**
     * Returns dataLen bytes unchanged through the array reads; read() always reports end of stream
     * and skip skips nothing, so only the array reads deliver data.
     */
    private class RawStream extends InputStream
	{
		int size;
		int readSoFar;

		final void start(int length)
		{
			size = length;
			readSoFar = 0;
		}

		public int available()
		{
			return 0;
		}

		public void close()
		{
		}

		public synchronized void mark(int readLimit)
		{
		}

		public boolean markSupported()
		{
			return false;
		}

		public int read()
		{
			return -1;
		}

		public int read(byte[] b) throws IOException
		{
			return read(b, 0, b.length);
		}

		public synchronized void reset()
		{
		}

		public long skip(long n)
		{
			return 0;
		}

		public int read(byte[] b, int off, int len) throws IOException
		{
			if (readSoFar == size) return -1;
			int lengthRead = len;

			// Clamped to what is left: size 10, readSoFar 8 and len 5 give 2.
			if ((readSoFar + len) > size)
				lengthRead = (size - readSoFar);

			try {
				readBytes(b, off, lengthRead);
			} catch (Exception e) {
				// A read failure is passed on to the caller.
				throw new IOException(e);
			}

			readSoFar += lengthRead;
			return lengthRead;
		}
	}

	/**
	 * Decodes bytea escape format: two backslashes give one backslash, a backslash followed by
	 * three octal digits gives one byte, and any other byte is copied. size and readSoFar count
	 * encoded input bytes, while the return value counts decoded bytes.
	 */
	private class EscapedStream extends InputStream
	{
		int size;
		int readSoFar;

		final void start(int length)
		{
			size = length;
			readSoFar = 0;
		}

		public int available()
		{
			return 0;
		}

		public void close()
		{
		}

		public synchronized void mark(int readLimit)
		{
		}

		public boolean markSupported()
		{
			return false;
		}

		public int read()
		{
			return -1;
		}

		public int read(byte[] b) throws IOException
		{
			return read(b, 0, b.length);
		}

		public synchronized void reset()
		{
		}

		public long skip(long n)
		{
			return 0;
		}

		public int read(byte[] b, int off, int len) throws IOException
		{
			if (readSoFar == size) return -1;
			byte currentByte;
			// Scanning uses a local offset. position is set to offset before each fillBuffer so
			// that compaction keeps the unscanned bytes, and offset is reloaded afterwards.
			int offset = position;
			if (position >= limit) {
                try {
                    fillBuffer(1);
                } catch (Exception e) {
                    throw new IOException(e);
                }
                offset = position;
            }
			int lengthRead = 0;
			int lengthToRead = len;
			while (lengthRead < lengthToRead && readSoFar < size) {
				if (offset >= limit) {
                        position = offset;
                        try {
                            fillBuffer(1);
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                        offset = position;
                    }

					currentByte = buffer[offset++];
					char ch = (char)currentByte;
					if (ch == '\\') {
						if (offset >= limit) {
                        position = offset;
                        try {
                            fillBuffer(1);
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                        offset = position;
                    }

						ch = (char)buffer[offset++];
						if (ch == '\\') {
							b[off++] = '\\';
							// Each escape consumes 2 or 4 input bytes but yields one output byte.
							readSoFar += 2;
						} else {
							if ((offset+2) >= limit) {
                        position = offset;
                        try {
                            fillBuffer(2-(limit-offset));
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                        offset = position;
                    }

							// three octal digits
							byte nextByte = buffer[offset++];
							// The digits 1, 0, 1 give (1*8 + 0)*8 + 1 = 65.
							currentByte = (byte) ((ch - '0') << 3);
							currentByte += (nextByte - '0');
							nextByte = buffer[offset++];
							currentByte = (byte) (currentByte << 3);
							currentByte += (nextByte - '0');
							b[off++] = currentByte;
							readSoFar += 4;
						}
					} else {
						b[off++] = (byte) ch;
						readSoFar += 1;
					}
				lengthRead++;
				}
				position = offset;
			return lengthRead;
		}
	}

	/**
	 * Decodes hex text at two characters per byte; size and readSoFar count characters, so a size
	 * of 8 yields at most 4 bytes.
	 */
	private class HexStream extends InputStream
	{
		int size;
		int readSoFar;

		final void start(int length)
		{
			size = length;
			readSoFar = 0;
        }

		public int available()
		{
			return 0;
		}

		public void close()
		{
		}

		public synchronized void mark(int readLimit)
		{
		}

		public boolean markSupported()
		{
			return false;
		}

		public int read()
		{
			return -1;
		}

		public int read(byte[] b) throws IOException
		{
			return read(b, 0, b.length);
		}

		public synchronized void reset()
		{
		}

		public long skip(long n)
		{
			return 0;
		}

		public int read(byte[] b, int off, int len) throws IOException
		{
			if (readSoFar == size) return -1;
			byte currentByte;
			char c1, c2;
			int offset = position;
                                if ((offset+2) >= limit) {
                        position = offset;
                        try {
                            fillBuffer(2-(limit-offset));
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                        offset = position;
                    }
			int lengthRead = 0;
			int lengthToRead = len;
			// Output is limited to the remaining pairs and to the whole pairs already buffered, so
			// one call may return fewer bytes than len.
			if (lengthToRead > (size-readSoFar)/2) {
				lengthToRead = (size-readSoFar)/2;
			}
			if (lengthToRead > (limit-offset)/2) {
				lengthToRead = (limit-offset)/2;
			}
			while (lengthRead < lengthToRead) {

					c1 = (char)buffer[offset++];
					c2 = (char)buffer[offset++];
					currentByte = 0;
					// Digits up to '9' are numeric, those from 'a' are lowercase, and anything
					// else is taken as uppercase: 'a' then 'F' give 10*16 + 15 = 175, stored as
					// byte 0xAF.
					if(c1 <= '9')
						currentByte = (byte)(c1-'0');
					else if(c1 >= 'a')
						currentByte = (byte)(c1-'a'+10);
					else
						currentByte = (byte)(c1-'A'+10);
					currentByte = (byte)(currentByte << 4);
					if(c2 <= '9')
						currentByte += (byte)(c2-'0');
					else if(c2 >= 'a')
						currentByte += (byte)(c2-'a'+10);
					else
						currentByte += (byte)(c2-'A'+10);
					b[off++] = currentByte;

					readSoFar += 2;
					lengthRead++;
				
				position = offset;
				}
			return lengthRead;
		}
	}
}
