package com.ellefen.jdbc.broker.utilities;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;

public class IOUtilities
{
  /**
   * Closes the streams, then the socket, each that is not null; a failure to close is ignored.
   */
  public static void close (Socket socket, Closeable in, Closeable out)
  {
    for (Closeable c : new Closeable[] { in, out, socket }) {
      if (c != null) {
        try {
          c.close();
        }
        catch (IOException e) {
          // nothing left to do with it
        }
      }
    }
  }
}
