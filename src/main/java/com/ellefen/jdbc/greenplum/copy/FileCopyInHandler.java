package com.ellefen.jdbc.greenplum.copy;

import com.ellefen.jdbc.greenplum.GreenplumImplConnection;
import com.ellefen.jdbc.greenplum.copy.CopyCommandParser.ParsedCopyCommand;
import com.ellefen.jdbc.greenplum.wp.WireProtocol;
import com.ellefen.jdbc.greenplumbase.BaseConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * This implementation of {@link CopyStreamHandler} is used to support local
 * file to Segment server copy (COPY FROM LOCAL)
 *
 */
public class FileCopyInHandler extends CopyStreamHandler {

  public FileCopyInHandler(GreenplumImplConnection connection, ParsedCopyCommand fileSpec) {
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

    // read the copy response (we should be redirected to copy IN mode)
    readCopyResponse(protocol);
    protocol.flush();
    // Reached only after readCopyResponse has read the CopyInResponse or raised the server's
    // error.
    InputStream in = null;
    String copyFailure = null;
    try {
      in = new FileInputStream(new File(fileSpec.getLocalFile()));
      int len;
      final byte[] buff = new byte[1024 * 64];
      // Each read of up to 64 KiB goes out as one CopyData message and is flushed; the loop ends
      // at end of file.
      while ((len = in.read(buff)) > 0) {
        protocol.beginMessage('d').write(buff, 0, len);
        protocol.endMessage();
        protocol.flush();
      }
    } catch (IOException e) {
      copyFailure = String.valueOf(e.getMessage());
      throw ((BaseConnection) connection).exceptions.createException(
            7021,
            new String[] { fileSpec.getLocalFile(), e.getMessage() });
    } finally {
      // CopyDone, or CopyFail if opening or reading the file failed, is sent so the server leaves
      // copy-in mode; the response read then stops at ReadyForQuery or an error.
      try {
        if (copyFailure != null) {
          // abort copy IN (send CopyFail)
          protocol.beginMessage('f').writeString(copyFailure);
        } else {
          // end copy IN (send CopyDone)
          protocol.beginMessage('c');
        }
        protocol.endMessage();
        try {
          readCopyResponse(protocol);
        } catch (SQLException e) {
          // The server's error after CopyFail is expected; the failure that stopped the file is
          // the one thrown.
          if (copyFailure == null) {
            throw e;
          }
        } finally {
          if (in != null) {
            in.close();
          }
        }
      } catch (IOException e) {
        // nothing to be done here
      }
    }
  }

  @Override
  public void handleChunk(byte[] chunk) throws SQLException {
    // chunk handling is irrelevant as its a COPY IN operation
    return;
  }
}
