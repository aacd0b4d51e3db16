package com.ellefen.sforce.util.logging;

/**
 * One record of a RingBuffer: a logger line, a read about to start, or a piece of a stream read or
 * written, stamped with the time it was made.
 */
public class BufferEntry
{
  public enum RecordType
  {
    LOGGER, ATTEMPTING_READ, IN_STREAM, OUT_STREAM
  }

  public final RecordType type;
  public final long       timestamp;
  public final String     context;

  public BufferEntry( RecordType type, String context )
  {
    this.type      = type;
    this.context   = context;
    this.timestamp = System.currentTimeMillis();
  }

  /**
   * A piece of a stream. Made with the offset of the piece in the caller's byte array; once the
   * ring holds it, startOffset is its position in the ring's byte buffer and storedLength how many
   * of its bytes the ring still keeps (startOffset -1 when none).
   */
  public static class StreamEntry extends BufferEntry
  {
    public final int length;
    public int       startOffset;
    public int       storedLength;

    public StreamEntry( RecordType type, int startOffset, int length )
    {
      super( type, null );
      this.startOffset = startOffset;
      this.length      = length;
    }
  }
}
