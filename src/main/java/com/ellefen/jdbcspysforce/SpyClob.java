/*
 * Wraps a driver Clob and logs every call made on it through a SpyLogger. Each method prints a
 * header naming this Clob and the method, then one line per argument. It brackets the delegate
 * call with enterCall and exitCall and ends with "OK" or "OK (result)". When the delegate throws
 * anything, exitCall runs first so enter and exit stay paired, and the throwable is rethrown as
 * the SQLException built by logger.sqlException. Each instance gets a number from a shared
 * counter, and toString puts that number into every log line.
 */
package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.base.ClobImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

class SpyClob implements Clob {
  private static String footprint = "$Revision: #1 $";
  private ClobImpl delegate;
  private SpyLogger logger;
  private int instanceId;
  /**
   * This counter is shared by all instances and only changed while holding the SpyClob class lock.
   * The first instance becomes Clob[1] and the second Clob[2].
   */
  private static int instanceCount = 0;

  SpyClob(Clob delegate, SpyLogger logger) {
    // The delegate must be a ClobImpl. Any other Clob fails here with ClassCastException.
    this.delegate = (ClobImpl)delegate;
    this.logger = logger;
    // The pre-increment inside the lock gives each instance a distinct number, even when instances
    // are created on several threads at once.
    synchronized (SpyClob.class) { instanceId = ++instanceCount; }
  }

  public final long length() throws SQLException {
    // The leading newline puts a blank line before each call's log block.
    logger.println("\n" + this + ".length()");
    long result;

    logger.enterCall();
    try {
        result = delegate.length();
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final String getSubString(long pos, int length) throws SQLException {
    logger.println("\n" + this + ".getSubString(long pos, int length)");
    logger.println("pos = " + pos);
    logger.println("length = " + length);

    String result;

    logger.enterCall();
    try {
        result = delegate.getSubString(pos, length);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    // The whole substring is written to the log, so a length of 10000 logs all 10000 characters.
    logger.println("OK (" + result + ")");
    return result;
  }

  public final Reader getCharacterStream() throws SQLException {
    logger.println("\n" + this + ".getCharacterStream()");
    Reader result;

    logger.enterCall();
    try {
        result = delegate.getCharacterStream();
        // The reader is wrapped in SpyReader with the same logger only when LOB logging is on and
        // the driver returned a reader. Otherwise the driver's own reader, or null, is returned.
        if (logger.logLobs && result != null)
            result = new SpyReader(result, logger);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final InputStream getAsciiStream() throws SQLException {
    logger.println("\n" + this + ".getAsciiStream()");
    InputStream result;

    logger.enterCall();
    try {
        result = delegate.getAsciiStream();
        // This follows the same rule as getCharacterStream: the ASCII stream is wrapped in
        // SpyInputStream only when logLobs is set and the stream is not null.
        if (logger.logLobs && result != null)
            result = new SpyInputStream(result, logger);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final long position(String searchstr, long start) throws SQLException
  {
    logger.println("\n" + this + ".position(String searchstr, long start)");
    logger.println("searchstr = " + searchstr);
    logger.println("start = " + start);

    long result;

    logger.enterCall();
    try
    {
        result = delegate.position(searchstr, start);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final long position(Clob searchstr, long start) throws SQLException 
  {
      logger.println("\n" + this + ".position(Clob searchstr, long start)");
      // The search Clob is logged through its toString, so a SpyClob appears as "Clob[n]". It is
      // passed to the delegate as given.
      logger.println("searchstr = " + searchstr);
      logger.println("start = " + start);

      long result;

      logger.enterCall();
      try
      {
          result = delegate.position(searchstr, start);
      } catch (Throwable ex)
      {
          logger.exitCall();
          throw logger.sqlException(ex);
      }

      logger.exitCall();
      logger.println("OK (" + result + ")");
      return result;
  }

  public final int setString(long pos, String str) throws SQLException
  {
    logger.println("\n" + this + ".setString(long pos, String str)");
    logger.println("pos = " + pos);
    logger.println("str = " + str);

    int result;
    logger.enterCall();
    try
    {
        // The logged result is whatever the delegate returns, which under the Clob contract is the
        // number of characters written.
        result = delegate.setString(pos, str);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final int setString(long pos, String str, int offset, int len) throws SQLException
  {
    logger.println("\n" + this + ".setString(long pos, String str, int offset, int len)");
    logger.println("pos = " + pos);
    logger.println("str = " + str);
    logger.println("offset = " + offset);
    logger.println("len = " + len);

    int result;
    logger.enterCall();
    try
    {
        result = delegate.setString(pos, str, offset, len);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final OutputStream setAsciiStream(long pos) throws SQLException
  {
    logger.println("\n" + this + ".setAsciiStream(long pos)");
    logger.println("pos = " + pos);

    OutputStream result;
    logger.enterCall();
    try
    {
        // The streams returned by this method and setCharacterStream are never wrapped, whatever
        // logLobs says.
        result = delegate.setAsciiStream(pos);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final Writer setCharacterStream(long pos) throws SQLException
  {
    logger.println("\n" + this + ".setCharacterStream(long pos)");
    logger.println("pos = " + pos);

    Writer result;
    logger.enterCall();
    try
    {
        result = delegate.setCharacterStream(pos);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK (" + result + ")");
    return result;
  }

  public final void truncate(long len) throws SQLException
  {
    logger.println("\n" + this + ".truncate(long len)");
    logger.println("len = " + len);

    logger.enterCall();
    try
    {
        delegate.truncate(len);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK");
  }

  /**
   * The third instance prints as "Clob[3]", and every log header starts with this text.
   */
  public final String toString() {
    return "Clob[" + instanceId + "]";
  }
  
  public void free() throws SQLException {
    logger.println("\n" + this + ".free()");
    logger.enterCall();

    try
    {
        delegate.free();
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK");    
  }

  /**
   * Unlike the other methods, this one logs neither its arguments nor the returned reader. It also
   * does not wrap the reader, even when logLobs is set.
   */
  public Reader getCharacterStream(long pos, long length) throws SQLException {
     logger.println("\n" + this + ".getCharacterStream(long pos, long length)");
    Reader result=null;
    logger.enterCall();
    try
    {
        result = delegate.getCharacterStream(pos, length);
    } catch (Throwable ex)
    {
        logger.exitCall();
        throw logger.sqlException(ex);
    }

    logger.exitCall();
    logger.println("OK");    
    return(result);
  }

}
