/*
 * Holds bytes in one array whose used size is length; the BufferInput reader and the BufferOutput
 * writer both work on that array and its length. openOutput sets length to 0, so new writes
 * replace the old content, and openInput rewinds the reader over the first length bytes. readFrom
 * fills the array from another stream, growing it as needed, and returns the rewound reader. The
 * same reader and writer objects are handed out each time, so opening one again resets whoever is
 * using it.
 */
package com.ellefen.sforcecloud.sql.lib;

import com.ellefen.sforceutil.CharsetCodec;
import com.ellefen.sforceutil.CodecException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GrowableBuffer {

  protected byte[] buffer;

  protected int length;

  private BufferInput readStream;

  private BufferOutput writeStream;

  private static final int GROWTH_STEP = 64 * 1024; // 64K
  
  public GrowableBuffer(int growBy) {
    buffer = new byte[growBy];
    readStream = new BufferInput();
    writeStream = new BufferOutput();
  }

  public OutputStream openOutput() {
    length = 0;
    return writeStream;
  }

  public InputStream openInput() {
    readStream.rewind();
    return readStream;
  }

  public InputStream readFrom(InputStream is) throws IOException {
    readStream.rewind();
    int read = 0;
    // Reading starts at offset 0, so earlier content is overwritten rather than appended.
    int amount = is.read(buffer, 0, buffer.length);
    // The loop stops when read returns 0 or less. For example, with 32768 bytes free and 40000
    // bytes in the stream, a full first read grows the array to 98304, the next read gives 7232,
    // and length ends at 40000.
    while (amount > 0) {
      read += amount;

      // if buffer is full, grow it
      if (buffer.length - read == 0) {
        byte[] newBuffer = new byte[buffer.length + GrowableBuffer.GROWTH_STEP];
        System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
        buffer = newBuffer;
      }
      int spaceRemaining = buffer.length - read;
      amount = is.read(buffer, read, spaceRemaining);
    }
    // update the current length of the buffer
    length = read;

    return readStream;
  }

  public byte[] getBuffer() {
    return buffer;
  }

  public byte[] ensureCapacity(int bytes) {
    // The new array is not filled from the old one, so call this before putting content in, not
    // after.
    if (buffer.length < bytes)
      buffer = new byte[bytes];
    return buffer;
  }

  public int getLength() {
    return length;
  }

  public void setLength(int len) {
    length = len;
  }

  public String decode(CharsetCodec cs) throws CodecException {
    // Only the first length bytes are decoded; bytes after them are left over from earlier
    // content.
    return cs.decode(buffer, 0, length);
  }

  // -- local classes

  class BufferInput extends InputStream {

    protected int position;

    protected int mark = 0;

    final void rewind() {
      mark = 0;
      position = 0;
    }

    public int read() {
      // Masking with 0xff returns 0 to 255, so only the end of the data gives -1.
      return position < length ? (buffer[position++] & 0xff) : -1;
    }

    public int read(byte b[], int off, int len) {
      if (b == null)
        throw new NullPointerException();
      if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0)
        throw new IndexOutOfBoundsException();

      if (position >= length)
        return -1;

      // A request past the end is cut short: with length 10 and position 7, asking for 5 copies 3
      // and returns 3.
      if (position + len > length)
        len = length - position;
      if (len <= 0)
        return 0;
      System.arraycopy(buffer, position, b, off, len);
      position += len;
      return len;
    }

    public long skip(long n) {
      // n is capped at the bytes remaining, and a negative n returns 0 without moving the
      // position.
      if (position + n > length)
        n = length - position;
      if (n < 0)
        return 0;
      position += n;
      return n;
    }

    public int available() {
      return length - position;
    }

    public boolean markSupported() {
      return true;
    }

    public void mark(int readAheadLimit) {
      // All data stays in memory, so readAheadLimit is not needed and reset can always go back to
      // the mark.
      mark = position;
    }

    public synchronized void reset() {
      position = mark;
    }

    /**
     * This does nothing, so the same reader can be opened again.
     */
    public void close() throws IOException {

    }
  }

  class BufferOutput extends OutputStream {

    public void write(int b) {
      int newSize = length + 1;
      if (newSize > buffer.length) {
        // Capacity at least doubles: with 4 bytes of room, all of them used, adding 10 bytes gives
        // max(8, 14) = 14.
        byte newBuf[] = new byte[Math.max(buffer.length << 1, newSize)];
        System.arraycopy(buffer, 0, newBuf, 0, length);
        buffer = newBuf;
      }
      buffer[length] = (byte)b;
      length = newSize;
    }

    public void write(byte bs[], int off, int len) {
      if ((off < 0) || (off > bs.length) || (len < 0) || (off + len) > bs.length || (off + len) < 0) {
        throw new IndexOutOfBoundsException();
      } else if (len == 0) {
        return;
      }
      int newSize = length + len;
      if (newSize > buffer.length) {
        byte newBuf[] = new byte[Math.max(buffer.length << 1, newSize)];
        System.arraycopy(buffer, 0, newBuf, 0, length);
        buffer = newBuf;
      }
      System.arraycopy(bs, off, buffer, length, len);
      length = newSize;
    }

    public void writeTo(OutputStream out) throws IOException {
      // Only the first length bytes are written, not the whole array.
      out.write(buffer, 0, length);
    }

    public void reset() {
      length = 0;
    }

    public byte toByteArray()[] {
      byte newBuf[] = new byte[length];
      System.arraycopy(buffer, 0, newBuf, 0, length);
      return newBuf;
    }

    public int size() {
      return length;
    }
  }

}
