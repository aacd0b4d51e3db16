/*
 * Turns PrintWriter output into FINER records on a java.util.logging logger. print calls only
 * accumulate text in a buffer, and println sends the buffer as one record and clears it. The write
 * methods bypass the buffer and log each call immediately. printf is rejected.
 */
package com.ellefen.jdbc.cloud;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.logging.Logger;

public class CloudCommonLoggingWriter extends PrintWriter{

  static String footprint = "$Revision: #2 $";

  Logger logger = null;
  StringBuilder buffer = new StringBuilder();

  public CloudCommonLoggingWriter(String loggerName){
    super(new CharArrayWriter());
    logger = Logger.getLogger(loggerName);
  }

  @Override
  public void print(boolean b) {
    buffer.append(b);
  }

  @Override
  public void print(char c) {
    buffer.append(c);
  }

  @Override
  public void print(char[] s) {
    buffer.append(s);
  }

  @Override
  public void print(double d) {
   buffer.append(d);
  }

  @Override
  public void print(float f) {
    buffer.append(f);
  }

  @Override
  public void print(int i) {
    buffer.append(i);
  }

  @Override
  public void print(long l) {
    buffer.append(l);
  }

  @Override
  public void print(Object obj) {
    buffer.append(obj);
  }

  @Override
  public void print(String s) {
    buffer.append(s);
  }

  @Override
  public void println() {
    // A leading newline is removed from the buffer and logged as its own empty record ahead of the
    // text.
    if ( buffer.length() > 0 && buffer.charAt(0) == '\n' ) {
      buffer.deleteCharAt(0);
      logger.finer("");
    }
    logger.finer(buffer.toString());
    // The buffer is cleared after logging, so each println record holds only text printed since
    // the previous println.
    buffer.setLength(0);
   }

  @Override
  public void println(boolean x) {
   print(x);
   println();
  }

  @Override
  public void println(char x) {
   print(x);
   println();
  }

  @Override
  public void println(char[] x) {
    print(x);
    println();
  }

  @Override
  public void println(double x) {
    print(x);
    println();
  }

  @Override
  public void println(float x) {
    print(x);
    println();
  }

  @Override
  public void println(int x) {
   print(x);
   println();
  }

  @Override
  public void println(long x) {
   print(x);
   println();
  }

  @Override
  public void println(Object x)  {
   print(x);
   println();
  }

  @Override
  public void println(String x) {
   print(x);
   println();
  }

  @Override
  public void write(char[] buf, int off, int len) {
    String s = new String(buf, off, len);
    logger.finer(s);
  }

    @Override
    public void write(int c) {
        // c is treated as a Unicode code point; an invalid code point makes the String constructor
        // throw IllegalArgumentException.
        int[] codePoints = new int[]{c};
        String s = new String(codePoints, 0, 1);
        logger.finer(s);
  }

  @Override
  public void write(String s, int off, int len)  {
    // Only the off to off+len slice is logged. Out-of-range bounds throw from subSequence.
    logger.finer(s.subSequence(off, off + len).toString());
  }

  @Override
  public PrintWriter printf(Locale l, String format, Object... args) {
    throw new UnsupportedOperationException("printf functionality not currently supported in SpyLog4JWriter");
  }

  @Override
  public PrintWriter printf(String format, Object... args) {
    throw new UnsupportedOperationException("printf functionality not currently supported in SpyLog4JWriter");
  }

}
