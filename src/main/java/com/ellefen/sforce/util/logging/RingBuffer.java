/*
 * Keeps the most recent records in a fixed array used as a ring, and copies the bytes of stream
 * records into a separate circular byte buffer. add overwrites the oldest slot. addStream first
 * frees the bytes of the entry it is about to overwrite; makeRoom then trims bytes from the oldest
 * stream entries until the new data fits, and copyIn writes the data at bufferPos, wrapping at the
 * end. available counts the free bytes and is kept in step by every copy and reclaim. dump walks
 * the slots from oldest to newest and writes them through the RecordFormatter.
 */
package com.ellefen.sforce.util.logging;

import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

public class RingBuffer
{

  private final BufferEntry[]  records;

  private final byte[]         buffer;
  private int                  bufferPos = 0;
  private final int            bufferSize;
  private int                  available = 0;
  private int                  writeIndex;

  private int                  lineLength = 16;
  private boolean              enabled    = true;

  private int                  recordCount = 0;
  private OutputStreamWriter   writer;


  RecordFormatter formatter;


  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled( boolean isEnabled )
  {
    this.enabled = isEnabled;
    if ( null != formatter )
      formatter.setEnabled( isEnabled );
  }

  public int getLineLength()
  {
    return lineLength;
  }

  public void setLineLength( int lineLength )
  {
    this.lineLength = lineLength;
    // The formatter is rebuilt so that the new line length takes effect; it receives the current
    // writer, which stays null until dump sets one.
    formatter = new RecordFormatter( writer, buffer, bufferSize, lineLength, enabled );
  }

  public int getRecordCount()
  {
    return recordCount;
  }

  public RingBuffer( int bufferEntries, int bufferBytes )
  {
    bufferSize = bufferBytes;
    records    = new BufferEntry[ bufferEntries ];
    buffer     = new byte[ bufferBytes ];
    available  = bufferSize;
    formatter = new RecordFormatter( writer, buffer, bufferSize, lineLength, enabled );
  }

  /**
   * Once the array is full, writeIndex points at the oldest record, which the next add replaces.
   * recordCount keeps growing past the array size, and reset leaves it unchanged.
   */
  public void add( BufferEntry i )
  {
    records[ writeIndex++ ] = i;
    if ( writeIndex >= records.length )
      writeIndex = 0;
    ++recordCount;

  }

  public void addStream( BufferEntry.StreamEntry streamEntry, byte[] rawBytes )
  {
    // The slot about to be overwritten gives its stored bytes back to the free count.
    BufferEntry oldEntry = records[ writeIndex ];
    if ( oldEntry != null )
      if ( oldEntry.type == BufferEntry.RecordType.IN_STREAM || oldEntry.type == BufferEntry.RecordType.OUT_STREAM )
      {
        BufferEntry.StreamEntry oldStream = (BufferEntry.StreamEntry) oldEntry;
        available  += oldStream.storedLength;
        oldStream.storedLength = 0;
      }
    int newSpace = streamEntry.length;
    if ( newSpace <= 0 )
    {
      // Zero or negative lengths store no bytes; -1 marks an entry with no stored data.
      streamEntry.startOffset = -1;
      streamEntry.storedLength = 0;
      add( streamEntry );
      return;
    }
    else if ( newSpace >= bufferSize )
    {
      // Data longer than the whole buffer is cut to its first bufferSize bytes and written from
      // position 0.
      newSpace  = bufferSize;
      bufferPos = 0;
    }
    makeRoom( newSpace );
    int priorBufferPos = bufferPos;
    // copyIn reads rawBytes starting at streamEntry.startOffset, so that value must still be the
    // source position here; only afterwards is it replaced by the buffer position.
    copyIn( streamEntry, rawBytes, newSpace );
    streamEntry.storedLength = newSpace;
    streamEntry.startOffset = priorBufferPos;
    add( streamEntry );
  }

  void makeRoom( int newRecordSize )
  {
    // An empty slot at writeIndex means the ring has not wrapped, so the oldest record is at 0;
    // otherwise it is at writeIndex.
    int searchIndex = ( records[ writeIndex ] == null ) ? 0 : writeIndex;
    // Stops once enough space is free or an empty slot is reached; records that are not streams
    // free nothing and are stepped over.
    while ( available < newRecordSize &&
            ( searchIndex >= records.length || records[ searchIndex ] != null ) )
    {
      BufferEntry oldRecord = records[ searchIndex++ ];
      if ( oldRecord.type == BufferEntry.RecordType.IN_STREAM ||
           oldRecord.type == BufferEntry.RecordType.OUT_STREAM )
        available += reclaim( (BufferEntry.StreamEntry) oldRecord,
                              newRecordSize - available );
      if ( searchIndex >= records.length )
        searchIndex = 0;
    }
  }

  /**
   * @return number of bytes recovered from buffer
   */
  private int reclaim( BufferEntry.StreamEntry oldRecord, int spaceNeeded )
  {
    // Trims bytes from the front of the old entry. Example: storedLength 30 and spaceNeeded 10
    // leave 20 bytes, with startOffset moved 10 forward and wrapped past bufferSize.
    if ( oldRecord.storedLength < 1 )
      return 0;
    int chopOff = Math.min( oldRecord.storedLength, spaceNeeded );
    oldRecord.storedLength -= chopOff;
    if ( oldRecord.storedLength > 0 )
    {
      oldRecord.startOffset += chopOff;
      if ( oldRecord.startOffset >= bufferSize )
        oldRecord.startOffset -= bufferSize;
    }
    else
      oldRecord.startOffset = -1;
    return chopOff;
  }

  private void copyIn( BufferEntry.StreamEntry streamEntry, byte[] rawBytes, int newSpace )
  {
    // Example: bufferSize 100, bufferPos 90 and newSpace 25 put 10 bytes at 90..99, wrap bufferPos
    // to 0, then put the other 15 at 0..14, leaving bufferPos at 15.
    int chunk = Math.min( newSpace, bufferSize - bufferPos );
    if ( chunk > 0 )
    {
      System.arraycopy( rawBytes, streamEntry.startOffset,
                        buffer, bufferPos, chunk );
      available -= chunk;
      bufferPos += chunk;
      if ( bufferPos >= bufferSize )
        bufferPos = 0;
    }
    if ( chunk < newSpace )
    {
      int firstChunk = chunk;
      int wrapAroundChunk = newSpace - chunk;
      System.arraycopy( rawBytes, streamEntry.startOffset + firstChunk,
                        buffer, bufferPos, wrapAroundChunk );
      bufferPos += wrapAroundChunk;
      available -= wrapAroundChunk;
      if ( bufferPos >= bufferSize )
        bufferPos = 0;
    }
  }




  public void reset()
  {
    // Filled slots run from 0 without gaps up to the first null, so clearing can stop there.
    for ( int i = 0; i < records.length; i++ )
    {
      if ( records[ i ] == null )
        break;
      records[ i ] = null;
    }
    writeIndex = 0;
    bufferPos  = 0;
    available  = bufferSize;
  }

  /**
   * @param fosw
   *            OutputStreamWriter to raw stream writer for diagnostics dump.
   * @throws Exception if the underlying writer has trouble.
   */
  public void dump( OutputStreamWriter fosw ) throws Exception
  {
    writer = fosw;
    formatter.setWriter( writer );
    // The first add fills slot 0, so an empty slot 0 means there is nothing to dump.
    if ( records[ 0 ] == null )
    {
      return;
    }
    StringBuilder buff = new StringBuilder( lineLength * 6 );
    SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm.ss.SSSS" );
    int dumpTop = records[ writeIndex ] == null ? 0 : writeIndex;
    do
    {
      buff.setLength( 0 );
      BufferEntry tmpRec = records[ dumpTop++ ];
      switch ( tmpRec.type )
      {
        case LOGGER:
          // LOGGER lines show the timestamp both formatted and raw, followed by the context.
          buff.append( sdf.format( tmpRec.timestamp ) ).append( " - " ).append( tmpRec.timestamp ).append( " - " ).append( tmpRec.context );
          break;
        case ATTEMPTING_READ:
          formatter.writeAttemptingRead();
          break;
        case IN_STREAM:
        case OUT_STREAM:
          formatter.writeStream( (BufferEntry.StreamEntry) tmpRec );
          break;
        default:
          buff.append( "Unknown record type " + tmpRec.type.toString() );
      }
      if ( buff.length() > 0 )
      {
        // The formatter is flushed before this text goes to the same writer.
        formatter.flushLine( true );
        buff.append( "\r\n" );
        writer.write( buff.toString() );
      }
      // The loop ends on returning to writeIndex or at the first empty slot. Example: with five
      // slots, three records and writeIndex 3, slots 0, 1 and 2 are written, and then dumpTop 3
      // equals writeIndex.
      if ( dumpTop >= records.length )
        dumpTop = 0;
    } while ( dumpTop != writeIndex && ( dumpTop >= records.length || records[ dumpTop ] != null ) );
    formatter.flushLine( true );
  }
}
