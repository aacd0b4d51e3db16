package com.ellefen.jdbc.greenplum.copy;

import com.ellefen.jdbc.greenplum.GreenplumImplConnection;
import com.ellefen.jdbc.greenplum.copy.CopyCommandParser.ParsedCopyCommand;
import com.ellefen.jdbc.greenplum.wp.WireProtocol;
import com.ellefen.jdbc.greenplumbase.BaseConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Implementation of {@link CopyStreamHandler} used to support copy to local
 * file command (COPY TO LOCAL).
 *
 */
public class FileCopyOutHandler extends CopyStreamHandler {

  /**
   * Latest chunk from handleChunk; null once CopyDone has arrived.
   */
  private byte[] buffer;

  public FileCopyOutHandler(GreenplumImplConnection connection, ParsedCopyCommand fileSpec) {
    super(connection, fileSpec);
  }

  /*
   * (non-Javadoc)
   * @see com.ellefen.jdbc.greenplum.copy.CopyStreamHandler#transfer(com.ellefen.jdbc.greenplum.wp.WireProtocol)
   */
  @Override
  public void transfer(WireProtocol protocol) throws SQLException {
    // start by sending the COPY query against connection
    protocol.beginMessage('Q').writeString(fileSpec.getCommand());
    protocol.endMessage();

    // read the copy response (we should be redirected to copy OUT mode)
    readCopyResponse(protocol);
    OutputStream out = null;

    try {
      // FileOutputStream creates the file or truncates an existing one.
      out = new FileOutputStream(new File(fileSpec.getLocalFile()));
      // Each readCopyResponse call returns after one CopyData chunk, which is written before the
      // next call replaces it. After CopyDone the same call reads on to ReadyForQuery with buffer
      // null, so nothing is written twice.
      while (!copyDone) {
        readCopyResponse(protocol);
        if (buffer != null) {
          out.write(buffer);
        }
      }
    } catch (IOException e) {
      throw ((BaseConnection) super.connection).exceptions.createException(
            7021,
            new String[] { fileSpec.getLocalFile(), e.getMessage() });
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        // nothing to be done here
      }
    }
  }

  @Override
  public void handleChunk(byte[] chunk) throws SQLException {
    this.buffer = chunk;
  }
}
