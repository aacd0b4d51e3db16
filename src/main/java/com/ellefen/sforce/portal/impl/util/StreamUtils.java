/*
 * Opens files as input streams that are gunzipped on the fly when the file starts with the GZIP
 * signature, and closes resources while ignoring close failures.
 */
package com.ellefen.sforce.portal.impl.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class StreamUtils
{
  public static InputStream getInputStream(String fileName) throws IOException
  {
    FileInputStream is = new FileInputStream(new File(fileName));
    // The probe moves the stream back to its start, so the GZIPInputStream sees the header from
    // byte 0.
    if (!isGzipStream(is))
    {
      return is;
    }
    else
    {
      return new GZIPInputStream(is);
    }
  }

  /**
   * Test the first two bytes for the GZIP magic number, then move the
   * stream back to where it started.
   */
  private static boolean isGzipStream(FileInputStream in) throws IOException
  {
    int n;
    boolean out = false;

    switch (in.read())
    {
      case 0x1F:
        switch (in.read())
        {
          case -1:
            n = -1;
            break;
          case 0x8B:
            n = -2;
            out = true;
            break;
          default:
            n = -2;
            break;
        }
        break;
      case -1:
        // End of stream.
        n = 0;
        break;
      default:
        n = -1;
        break;
    }

    // n is how far to move back: -1 after one byte was read, -2 after two, and 0 for an empty
    // file; a skip that moves a different distance raises IOException.
    if ((n != 0) && (in.skip(n) != n))
    {
      throw new IOException();
    }

    return (out);
  }
  
  public static final void closeQuietly(final Closeable closeable) {
    try {
        if (closeable != null) {
          closeable.close();
        }
    } catch (final IOException ex) {
        // ignore
    }
	}

}
