/*
 * Frames binary broker messages: a 6-byte header (type byte, flags byte, 4-byte big-endian total
 * length) followed by big-endian integers and strings prefixed by a 16-bit length. To send, call
 * writeHeader, append fields, then call sendTo, which patches the total length into bytes 2–5 and
 * flushes. To receive, receiveFrom reads until the declared length has arrived, then the read
 * methods consume fields from offset 6, each checking its bounds against limit. Both directions
 * share one array and one pair of cursors, so starting a send or a receive discards the other's
 * state.
 */
package com.ellefen.jdbc.broker.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

public class MessageBuffer
{
  /**
   * Starts at 1024 bytes and only ever grows, by half on writes and up to the declared length on
   * receives.
   */
  byte [] buffer = new byte [1024];
  /**
   * limit is the count of valid bytes after a receive; position is the next slot to write or the
   * next offset to read.
   */
  int limit = 0;
  int position = 0;

  public MessageBuffer ()
  {

  }

  /**
   * The zero int holds the length slot at bytes 2–5 until sendTo overwrites it.
   */
  public void writeHeader (int type, int flags)
  {
    position = 0;
    limit = 0;
    writeByte (type);
    writeByte (flags);
    writeInt (0);
  }

  public void writeByte (int value)
  {
    if (position + 1 > buffer.length)
      grow ();
    // Keeps only the low 8 bits; 0x1FF is stored as 0xFF.
    buffer [position++] = (byte)(value & 0xff);
  }

  public void writeLong (long value)
  {
    // A single grow is enough here because the array is at least 1024 bytes and each grow adds
    // half its length.
    if (position + 8 > buffer.length)
      grow ();
    buffer [position++] = (byte)(value >>> 56);
    buffer [position++] = (byte)((value >> 48) & 0xff);
    buffer [position++] = (byte)((value >> 40) & 0xff);
    buffer [position++] = (byte)((value >> 32) & 0xff);
    buffer [position++] = (byte)((value >> 24) & 0xff);
    buffer [position++] = (byte)((value >> 16) & 0xff);
    buffer [position++] = (byte)((value >> 8) & 0xff);
    buffer [position++] = (byte)(value & 0xff);
  }

  public void writeInt (int value)
  {
    if (position + 4 > buffer.length)
      grow ();
    buffer [position++] = (byte)(value >>> 24);
    buffer [position++] = (byte)((value >> 16) & 0xff);
    buffer [position++] = (byte)((value >> 8) & 0xff);
    buffer [position++] = (byte)(value & 0xff);
  }

  public void writeShort (int value)
  {
    if (position + 2 > buffer.length)
      grow ();
    buffer [position++] = (byte)((value >> 8) & 0xff);
    buffer [position++] = (byte)(value & 0xff);
  }

  public void writeBytes (byte [] value, int start, int length)
  {
    // The prefix is an unsigned 16-bit count, so anything longer is rejected before a single byte
    // is written.
    if (length > 0xffff)
      throw new RuntimeException ("Broker message protocol error - value longer than 65535 bytes");
    writeShort (length);
    // Loops because one value can need more space than a single 50% growth adds.
    while (position + length > buffer.length)
      grow ();
    System.arraycopy (value, start, buffer, position, length);
    position += length;
  }

  /**
   * Encodes as UTF-8, so the 65535 limit counts encoded bytes, not characters; "é" counts as 2.
   */
  public void writeString (String value)
  {
    byte [] bytes = null;
    try {
      bytes = value.getBytes ("UTF8");
    } catch (UnsupportedEncodingException e) { }
    writeBytes (bytes, 0, bytes.length);
  }

  public void sendTo (OutputStream out) throws IOException
  {
    try
    {
      // The stored length covers the whole message including the 6 header bytes; the finally block
      // resets the cursors even if the write throws.
      writeLength (position);
      out.write (buffer, 0, position);
      out.flush ();
    } finally {
      limit = 0;
      position = 0;
    }
  }

  private void writeLength (int length)
  {
    buffer [2] = (byte)(length >>> 24);
    buffer [3] = (byte)((length >> 16) & 0xff);
    buffer [4] = (byte)((length >> 8) & 0xff);
    buffer [5] = (byte)(length & 0xff);
  }

  public void receiveFrom (InputStream in) throws IOException, SocketTimeoutException
  {
    // The header is read first, then reading continues until the declared total, header included,
    // is in; end of stream before any byte means the connection closed, and end of stream partway
    // through means a short message.
    int numRead = 0;
    int needed = 6;
    int totalNeeded = needed;
    boolean lengthRead = false;

    position = 0;
    limit = 0;
    do
    {
      // Until the header is read, this asks only for the rest of the header; after that, reads are
      // capped at the declared length.
      int read = in.read(buffer, numRead, Math.min (totalNeeded, buffer.length) - numRead);
      if (read == -1)
      {
        if (numRead > 0)
          throw new RuntimeException ("Broker message protocol error - message shorter than length indicates");
        else
          throw new RuntimeException ("Connection closed");
      }
      numRead += read;
      // The length is parsed once, as soon as all 6 header bytes are in; a declared length under 6
      // cannot even cover the header.
      if (numRead >= needed && !lengthRead)
      {
        lengthRead = true;
        totalNeeded = getMessageLength ();
        if (totalNeeded < needed)
          throw new RuntimeException ("Broker message protocol error - invalid message length");
      }
      // make room for messages longer than the current buffer as their data arrives
      if (lengthRead && numRead == buffer.length && numRead < totalNeeded)
      {
        // Grows by half but never past the declared total, with the sum done in long so a large
        // array cannot overflow int; a 5000-byte message grows the 1024-byte array to 1536, 2304,
        // 3456, then 5000.
        int newLength = (int) Math.min ((long) buffer.length + buffer.length / 2, (long) totalNeeded);
        byte [] newBuffer = new byte [newLength];
        System.arraycopy (buffer, 0, newBuffer, 0, numRead);
        buffer = newBuffer;
      }
    }
    while (numRead < totalNeeded);
    limit = numRead;
    // Field reads start just after the header; getType and getFlags read the header bytes
    // directly.
    position = 6;
  }

  public int getType ()
  {
    // The byte is sign-extended, so types 128–255 come back negative; getFlags and readByte behave
    // the same way.
    return buffer [0];
  }

  private int getMessageLength ()
  {
    // Byte 2 is left unmasked because its sign becomes the int's sign, while the others are masked
    // to drop sign extension; bytes 00 00 01 00 give 256.
    return (buffer [2] << 24) | ((buffer [3] << 16) & 0x00ff0000) | ((buffer [4] << 8) & 0x0000ff00) | ((buffer [5]) & 0x000000ff);
  }

  public int getFlags ()
  {
    return buffer [1];
  }

  public String readString () throws RuntimeException
  {
    String result = null;
    int len = readShort ();
    if (position+len > limit)
      throw new RuntimeException ("Broker message protocol error - reading past end of message");
    try {
      result = new String (buffer, position, len, "UTF8");
    } catch (UnsupportedEncodingException e) { }
    position += len;
    return result;
  }

  public long readLong () throws RuntimeException
  {
    if (position + 8 > limit)
      throw new RuntimeException ("Broker message protocol error - reading past end of message");
    // Each byte is masked to 0–255 before widening so a high bit cannot spread into the bytes
    // above it.
    return ((long)(buffer [position++] & 0xff) << 56) |
           ((long)(buffer [position++] & 0xff) << 48) |
           ((long)(buffer [position++] & 0xff) << 40) |
           ((long)(buffer [position++] & 0xff) << 32) |
           ((long)(buffer [position++] & 0xff) << 24) |
           ((long)(buffer [position++] & 0xff) << 16) |
           ((long)(buffer [position++] & 0xff) << 8) |
           ((buffer [position++] & 0xff));
  }

  public int readInt () throws RuntimeException
  {
    if (position + 4 > limit)
      throw new RuntimeException ("Broker message protocol error - reading past end of message");
    return (buffer [position++] << 24) | ((buffer [position++] << 16) & 0x00ff0000) | ((buffer [position++] << 8) & 0x0000ff00) | ((buffer [position++]) & 0x000000ff);
  }

  public int readShort () throws RuntimeException
  {
    if (position + 2 > limit)
      throw new RuntimeException ("Broker message protocol error - reading past end of message");
    // The result is unsigned, 0–65535, matching writeShort and the string length prefix.
    return ((buffer [position++] << 8) & 0xff00) | ((buffer [position++]) & 0x00ff);
  }

  public int readByte () throws RuntimeException
  {
    if (position + 1 > limit)
      throw new RuntimeException ("Broker message protocol error - reading past end of message");
    return buffer [position++];
  }

  private void grow ()
  {
    byte [] newBuffer = new byte [buffer.length + buffer.length/2];
    // Only bytes up to position are copied, since on the write side that is all the data there is.
    System.arraycopy (buffer, 0, newBuffer, 0, position);
    buffer = newBuffer;
  }

}
