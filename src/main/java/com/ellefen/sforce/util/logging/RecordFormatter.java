package com.ellefen.sforce.util.logging;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

/**
 * Writes the stream records of a RingBuffer as text: a header line for each piece of a stream,
 * then its kept bytes as hex lines of lineLength bytes with their printable characters beside
 * them, numbered from the start of a run of pieces in one direction. The last, partial hex line of
 * a piece waits for flushLine(true). While disabled it writes nothing.
 */
public class RecordFormatter
{

  private OutputStreamWriter   writer;
  private final byte[]         buffer;
  private final int            bufferSize;
  private final int            lineLength;
  private boolean              enabled;

  private final byte[]         line;
  private int                  lineFill    = 0;
  private long                 lineAddress = 0;
  private BufferEntry.RecordType lineType;

  private final SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm.ss.SSSS" );

  public RecordFormatter( OutputStreamWriter writer, byte[] buffer, int bufferSize, int lineLength, boolean enabled )
  {
    this.writer     = writer;
    this.buffer     = buffer;
    this.bufferSize = bufferSize;
    this.lineLength = lineLength;
    this.enabled    = enabled;
    line            = new byte[ lineLength ];
  }

  public void setEnabled( boolean isEnabled )
  {
    this.enabled = isEnabled;
  }

  public void setWriter( OutputStreamWriter writer )
  {
    this.writer = writer;
  }

  public void writeAttemptingRead() throws IOException
  {
    if ( !enabled )
      return;
    flushLine( true );
    lineType = null;
    writer.write( "Attempting read\r\n" );
  }

  /**
   * Writes the pending partial line first. The header names the direction, the time, the length of the piece and how many of its bytes
   * the ring kept; the kept bytes are read from the ring's buffer, wrapping at its end.
   */
  public void writeStream( BufferEntry.StreamEntry entry ) throws IOException
  {
    if ( !enabled )
      return;
    flushLine( true );
    if ( entry.type != lineType )
    {
      lineType    = entry.type;
      lineAddress = 0;
    }
    writer.write( ( entry.type == BufferEntry.RecordType.IN_STREAM ? "IN " : "OUT " ) + sdf.format( entry.timestamp )
                  + " length=" + entry.length + " kept=" + entry.storedLength + "\r\n" );
    int pos = entry.startOffset;
    for ( int i = 0; pos >= 0 && i < entry.storedLength; i++ )
    {
      line[ lineFill++ ] = buffer[ pos++ ];
      if ( pos >= bufferSize )
        pos = 0;
      flushLine( false );
    }
  }

  /**
   * Writes the pending hex line when it is full, or when force is set and it holds any byte.
   */
  public void flushLine( boolean force ) throws IOException
  {
    if ( lineFill == 0 || ( !force && lineFill < lineLength ) )
      return;
    StringBuilder sb = new StringBuilder( lineLength * 4 + 12 );
    String address = Long.toHexString( lineAddress );
    for ( int i = address.length(); i < 8; i++ )
      sb.append( '0' );
    sb.append( address ).append( "  " );
    for ( int i = 0; i < lineLength; i++ )
    {
      if ( i < lineFill )
        sb.append( Character.forDigit( ( line[ i ] >> 4 ) & 0xF, 16 ) ).append( Character.forDigit( line[ i ] & 0xF, 16 ) ).append( ' ' );
      else
        sb.append( "   " );
    }
    sb.append( ' ' );
    for ( int i = 0; i < lineFill; i++ )
      sb.append( line[ i ] >= 0x20 && line[ i ] < 0x7F ? (char) line[ i ] : '.' );
    writer.write( sb.append( "\r\n" ).toString() );
    lineAddress += lineFill;
    lineFill = 0;
  }
}
