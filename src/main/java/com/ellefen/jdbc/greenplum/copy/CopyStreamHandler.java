package com.ellefen.jdbc.greenplum.copy;

import com.ellefen.jdbc.greenplum.GreenplumImplConnection;
import com.ellefen.jdbc.greenplum.copy.CopyCommandParser.ParsedCopyCommand;
import com.ellefen.jdbc.greenplum.wp.ProtocolInput;
import com.ellefen.jdbc.greenplum.wp.WireProtocol;
import com.ellefen.jdbc.greenplumbase.BaseConnection;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;

/**
 * This abstract class is used to provide support for COPY FROM STDIN and COPY
 * TO STDOUT but as a stream from the file system/JVM.
 *
 */
public abstract class CopyStreamHandler {

  protected final GreenplumImplConnection connection;
  private int format;
  private int[] columnFormats;

  protected ParsedCopyCommand fileSpec;
  protected int updateCount;

  protected boolean copyDone;

  public CopyStreamHandler(GreenplumImplConnection connection, ParsedCopyCommand fileSpec) {
    this.connection = connection;
    this.fileSpec = fileSpec;
  }

  /**
   * Perform the stream transfer between JVM and Producer as part of a COPY FROM
   * or a COPY TO command.
   *
   * @param protocol
   *          the {@link WireProtocol} used to communicate with the greenplum server.
   * @throws SQLException
   */
  public abstract void transfer(WireProtocol protocol) throws SQLException;

  /**
   * Handle a chunk received as a CopyData message from the producer.
   *
   * @param chunk
   *          the byte array representing the data.
   * @throws SQLException
   */
  public abstract void handleChunk(byte[] chunk) throws SQLException;

  /**
   * Reads backend messages until one ends the current step: a CopyInResponse or CopyOutResponse,
   * one CopyData chunk, a row or description, an error or ReadyForQuery. BindComplete,
   * CommandComplete and CopyDone are consumed and the loop goes on.
   */
  protected void readCopyResponse(WireProtocol protocol) throws SQLException {
    int msgLen;
    byte b;
    SQLException err = null;
    ProtocolInput in = protocol.getInput();
    boolean ready = false;
    while (!ready) {
      b = protocol.readMessageType();
      msgLen = protocol.readMessageLength();
      switch (b) {
      case '2':
        protocol.skipMessage();
        break;
      case 'C':
        updateCount = protocol.readCommandComplete();
        break;
      case 'D':
      case 'T':
        protocol.skipMessage();
        ready = true;
        break;
      case 'c':
        // end copy operation
        protocol.skipMessage();
        copyDone = true;
        // clear any pending chunk of the handler
        handleChunk(null);
        break;
      case 'E':
        err = protocol.readError();
        ready = true;
        break;
      case 'd':
        // A negative length is rejected before any buffer is sized from it.
        if (msgLen < 0) {
          throw ((BaseConnection) connection).exceptions.createException(
                7022,
                new String[] { String.valueOf(b) });
        }
        final byte[] chunk = readChunk(in, msgLen);
        handleChunk(chunk);
        ready = true;
        break;
      case 'G':
      case 'H':
        // copy in and copy out response
        // read format
        readFormat(in);
        // stop the loop
        ready = true;
        break;
      case 'Z':
        protocol.readReadyForQuery();
        ready = true;
        break;
      default:
        throw ((BaseConnection) connection).exceptions.createException(
              7022,
              new String[] { String.valueOf(b) });
      }
    }
    // An error message only ends the loop; it is raised here with the local file name.
    if (err != null) {
      throw ((BaseConnection) connection).exceptions.createException(
            7023,
            new String[] { fileSpec.getLocalFile(), err.getMessage() });
    }
  }

  private static byte[] readChunk(final ProtocolInput in, final int len)
      throws SQLException {
    // Reads in blocks of at most 64 KiB and no larger than the chunk itself, e.g. len 150000 is
    // read as 65536, 65536 and 18928 bytes; len 0 gives an empty array.
    final int blockSize = Math.min(len, 64 * 1024);
    final ByteArrayOutputStream data = new ByteArrayOutputStream(blockSize);
    final byte[] block = new byte[blockSize];
    int remaining = len;
    while (remaining > 0) {
      final int n = Math.min(remaining, blockSize);
      in.readFully(block, 0, n);
      data.write(block, 0, n);
      remaining -= n;
    }
    return data.toByteArray();
  }

  private final void readFormat(final ProtocolInput in)
      throws SQLException {
    this.format = in.readByte();
    short columns = in.readShort();
    columnFormats = new int[columns];
    for (int col = 0; col < columns; col++) {
      this.columnFormats[col] = in.readShort();
    }
  }

  public int getUpdateCount() {
    return updateCount;
  }
}
