package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.util.ByteDecoder;
import com.ellefen.sforce.util.DecodingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A growable byte buffer that can be written as an OutputStream and read back as an
 * InputStream, directly from the buffer with no need for byte array copy.
 * 
 */
public class StreamBuffer
{
	/**
	 * Valid data is always buf[0..count). Both inner streams share these fields, so writing
	 * changes what the reader sees.
	 */
	protected byte buf[];
	protected int count;

	// Max size to retain after a buffer shrinkage. If the max size is not retained,
	// the buffer will thrash whenever a big result comes through.
	//Should be large enough to hold smallest message.
	private int maxRetainedSize;
	
	private BufferInputStream input;
	private BufferOutputStream output;
	
	/**
	 * Growth step used only by readFrom, e.g. a full 32K buffer grows to 96K.
	 */
	final static private int BUFFER_GROW_STEP = 64 * 1024;

	class BufferInputStream extends InputStream {

		protected int pos;
		protected int mark = 0;

		void initialize() {
			mark = pos = 0;
		}

		public int read() {
			return (pos < count) ? (buf[pos++] & 0xff) : -1;
		}

		public int read(byte[] b, int off, int len) {
			if (b == null) {
				throw new NullPointerException();
			} else if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
				throw new IndexOutOfBoundsException();
			}
			if (pos >= count)
				return -1;
			// Clamps to the remaining bytes. -1 is returned only at the end of data, and 0 for a
			// zero length.
			if (pos + len > count)
				len = count - pos;
			if (len <= 0)
				return 0;
			System.arraycopy(buf, pos, b, off, len);
			pos += len;
			return len;
		}

		public long skip(long n) {
			if (pos + n > count)
				n = count - pos;
			// A negative n leaves the position unchanged and returns 0.
			if (n < 0)
				return 0;
			pos += n;
			return n;
		}

		public int available() {
			return count - pos;
		}

		public boolean markSupported() {
			return true;
		}

		public void mark(int readAheadLimit) {
			mark = pos;
		}

		public synchronized void reset() {
			pos = mark;
		}

		public void close() throws IOException {
		}
	} // BufferInputStream

	class BufferOutputStream extends OutputStream {
		/**
		 * Write a byte to this array
		 * 
		 */
		public void write(int b) {
			int newcount = count + 1;
			if (newcount > buf.length) {
				// Capacity doubles, or grows to exactly what is needed if doubling is too small,
				// e.g. a 0-byte buffer grows to 1.
				byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
				System.arraycopy(buf, 0, newbuf, 0, count);
				buf = newbuf;
			}
			buf[count] = (byte) b;
			count = newcount;
		}

		public void write(byte[] b, int off, int len) {
			if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
				throw new IndexOutOfBoundsException();
			} else if (len == 0) {
				return;
			}
			int newcount = count + len;
			if (newcount > buf.length) {
				byte newbuf[] = new byte[Math.max(buf.length << 1, newcount)];
				System.arraycopy(buf, 0, newbuf, 0, count);
				buf = newbuf;
			}
			System.arraycopy(b, off, buf, count, len);
			count = newcount;
		}

		/**
		 * Copy data to output stream
		 * 
		 */
		public void writeTo(OutputStream out) throws IOException {
			out.write(buf, 0, count);
		}

		public void reset() {
			count = 0;
		}

		/**
		 * Make a copy of the data into a byte array
		 * 
		 */
		public byte[] toByteArray() {
			// Copies only the valid bytes, not the whole capacity.
			byte newbuf[] = new byte[count];
			System.arraycopy(buf, 0, newbuf, 0, count);
			return newbuf;
		}

		public int size() {
			return count;
		}

	} // BufferOutputStream

	public StreamBuffer(int initialSize) {
		buf = new byte[initialSize];
		input = new BufferInputStream();
		output = new BufferOutputStream();

		//Total capacity, including initial buffer, before data is not retained after shrinkIfLarge()
		maxRetainedSize = initialSize * 10;
	}

	/**
	 * Returns the OutputStream to write to this buffer. getInputStream() will
	 * return the data after writing to this stream
	 * 
	 */
	public OutputStream getOutputStream() {
		// Handing out the output stream discards any previously buffered data.
		count = 0;
		return output;
	}

	/**
	 * Returns an InputStream to read from the buffer. data should have been
	 * written using getOutputStream(), prior to calling getInputStream()
	 * 
	 */
	public InputStream getInputStream() {
		// Rewinds the read position and mark without touching the data.
		input.initialize();
		return input;
	}

	/**
	 * Reads data from the provided InputStream. returns and InputStream which
	 * can be used to read the buffered data.
	 * 
	 */
	public InputStream readFrom(InputStream source) throws IOException {
		input.initialize();
		int offset = 0;
		// Reads until the source returns -1 or 0. A 0-length buffer therefore ends with count 0.
		int numRead = source.read(buf, 0, buf.length);
		while (numRead > 0) {
			offset += numRead;
			// Grows only when full, so each following read is given at least one free byte.
			if (buf.length - offset == 0) { // resize
				byte[] temp = new byte[buf.length + BUFFER_GROW_STEP];
				System.arraycopy(buf, 0, temp, 0, buf.length);
				buf = temp;
			}
			numRead = source.read(buf, offset, buf.length - offset);
		}
		count = offset;
		return input;
	}

	/**
	 * Reads data from the provided InputStream, growing the buffer by growLength
	 * as it goes. Returns an InputStream which can be used to read the buffered data.
	 * 
	 */
	public InputStream readFromGrowing(InputStream source, int growLength) throws IOException {
		input.initialize();
		int offset = 0;
		int numRead = source.read(buf, 0, buf.length);
		while (numRead > 0) {
			offset += numRead;
			if (buf.length - offset == 0) { // resize
				byte[] temp = new byte[buf.length + growLength];
				System.arraycopy(buf, 0, temp, 0, buf.length);
				buf = temp;
			}
			numRead = source.read(buf, offset, buf.length - offset);
		}
		count = offset;
		return input;
	}

	/**
	 * Ensures the buffer holds at least the given number of bytes; a smaller
	 * buffer is replaced without copying its contents.
	 */
	public byte[] ensureCapacity(int length) {
		// Existing contents are lost when the array is replaced, and count is left unchanged.
		if (buf.length < length)
			buf = new byte[length];
		return buf;
	}

	/**
	 * Returns the buffer
	 * 
	 */
	public byte[] getBuffer() {
		return buf;
	}

	/**
	 * Returns the size of buffered data
	 * 
	 */
	public int getSize() {
		return count;
	}

	/**
	 * set the size of buffered data
	 * 
	 */
	public void setSize(int count) {
		this.count = count;
	}

	/**
	 * Decodes a string from the buffer using the provided decoder
	 * 
	 */
	public String decodeString(ByteDecoder decoder) throws DecodingException {
		return decoder.decode(buf, 0, count);
	}

	/**
	 * Shrink the buffer if it is large. A buffer holding more than the retained
	 * size is replaced by a smaller one so the large one can be garbage collected.
	 * 
	 */
	public void shrinkIfLarge() {
		// The test is on data size, not capacity, e.g. with a 32K initial size, only data above
		// 320K replaces the array with a new 320K one.
		if (count > maxRetainedSize) {
			buf = null;//clear reference for GC
			buf = new byte[maxRetainedSize];
		}
		input.initialize();
	}

}
