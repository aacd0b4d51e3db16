/*
 * Writes timestamped trace lines to a log file opened for append, or to standard output, filtered
 * by a numeric level. A message is written when its level is at or below the configured level, so
 * LEVEL_DETAIL also writes basic messages. logWithCaller and logError add the calling method from
 * the current stack, and logError also adds where the throwable was raised. At LEVEL_OFF no writer
 * is created.
 */
package com.ellefen.sforcecloud.sql.lib;

import com.ellefen.sforcecloud.sql.Timestamps;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class TraceLog {

  static String revision = "$Revision: #2 $";

  public static final int LEVEL_OFF = 0x0;
  public static final int LEVEL_BASIC = 0x1;
  public static final int LEVEL_DETAIL = 0x2;

  private PrintWriter writer;
  private int level;

  public TraceLog(String logFile, int logLevel, boolean forceLog) {
    level = logLevel;
    if (logLevel != LEVEL_OFF) {
      if (forceLog) {
        File file = com.ellefen.sforceutil.FileFactory.create(logFile);
        openFile(file);
      } else {
        writer = new PrintWriter(System.out);
      }
    }
  }

  private final void openFile(File file) {
    try {
      FileAccess.getInstance().createParentDirectory(file);
      // The file writer flushes on every println, but the standard output writer does not, so
      // flush is needed to see its output; any failure here falls back to standard output.
      writer = new PrintWriter(new FileWriter(file.getPath(), true), true);
    } catch (Exception e) {
      // could not open log file, default to stdout
      writer = new PrintWriter(System.out);
    }
  }

  public int getLevel() {
    return level;
  }

  public PrintWriter getWriter() {
    return writer;
  }

  public synchronized void log(int level, String msg) {
    if (this.level >= level) {
      writer.println(Timestamps.now() + " " + msg);
    }
  }

  public synchronized void logWithCaller(int level, String msg) {
    if (this.level < level) {
      return;
    }
    String curTime = Timestamps.now();
    StackTraceElement[] stes = (new Throwable()).getStackTrace();
    // Element 0 is this method itself, so element 1 is the method that called it.
    if (stes.length > 1)
      curTime += " " + stes[1].getClassName() + "." + stes[1].getMethodName();
    writer.println(curTime + " " + msg);
  }

  public synchronized void logError(Throwable t, String msg) {
    // errors are logged at every level except off
    if (this.level == LEVEL_OFF)
      return;
    
    String curTime = Timestamps.now();

    // get the caller
    StackTraceElement[] stes = new Throwable().getStackTrace();
    if (stes.length > 1)
      curTime += " " + stes[1].getClassName() + "." + stes[1].getMethodName();

    // get the location
    StackTraceElement[] ste = t.getStackTrace();
    // The top frame of the throwable is where it was raised, which may differ from where it is
    // logged.
    if (ste.length > 0)
      curTime += " " + ste[0].getClassName() + "." + ste[0].getMethodName();

    if (msg == null)
      msg = "";

    writer.println(curTime + " " + t.toString() + " " + msg);
  }

  public void flush() {
    if (writer != null) {
      writer.flush();
    }
  }

  public void close() {
    if (writer != null) {
      writer.close();
    }
  }
}
