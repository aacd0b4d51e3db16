/*
 * Reads spy settings from a Properties object passed in through setProperties. That call must come
 * before any getter, because every getter reads props directly and throws NullPointerException
 * while it is null. getLogWriter turns the "log" value into a writer chosen by its prefix: the
 * console, an appended file, a class loaded by name, or a socket. The other getters map text
 * values to results and return null when a key is missing or its value is not recognised, so
 * callers can tell "not set" apart from an explicit choice.
 */
package com.ellefen.jdbcspysforce;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.net.Socket;
import java.util.Properties;

public class PropertiesSpyConfig implements SpyConfig {
  private static String footprint = "$Revision: #1 $";
  Properties props;

  public void setProperties(Properties props) {
    this.props = props;
  }

  /**
   * The prefix checks run in this order. A value that matches none of them falls through and
   * yields null, the same as a missing key.
   */
  public PrintWriter getLogWriter() {
      String logName = props.getProperty("log");
      PrintWriter result = null;
      
      if ( logName == null) {
          return null;
      }
      
      // The check uses startsWith, so any text after "System.out" is ignored. The non-closing
      // writer keeps System.out open when the log writer is closed.
      if ( logName.startsWith("System.out")) {
          boolean doAutoFlush =  true;
          result = new NonClosingPrintWriter(System.out, doAutoFlush);
      }
      else if ( logName.startsWith("(file)")) {
          // "(file)" is 6 characters long, so "(file)spy.log" opens "spy.log".
          result = openFileWriter(logName.substring(6));
      }
      else if ( logName.startsWith("(generic)")) {
          // "(generic)" is 9 characters long, and the rest of the value goes to
          // createWriterFromClass.
          result = createWriterFromClass(logName.substring(9));
      }
      else if ( logName.startsWith("(socket)")) {
          // "(socket)" is 8 characters long, and the rest of the value must have the form
          // host:port.
          result = openSocketWriter( logName.substring(8) );
      }

      return(result);
  }

  private final PrintWriter openFileWriter(String name)
  {
      try
      {
          boolean doAutoFlush =  true;

          // The true flag opens the file in append mode, so earlier log lines are kept. Any
          // failure while opening it returns null.
          return new FilePrintWriter(new FileOutputStream(name, true), doAutoFlush);
      }
      catch (Exception _ex) {
      }
      
      return(null);
  }

  private final PrintWriter openSocketWriter(String name)
  {
      try {
          // The name is split at the first colon: the text before it is the host and the text
          // after it is the port. No colon gives null. A port that is not a number throws
          // NumberFormatException, which is caught and also gives null.
          int indexOfPort = name.indexOf(':');
          if ( indexOfPort == -1) {
              return(null);
          }
          String ip = name.substring(0,indexOfPort);
          
          int port = (Integer.parseInt(name.substring(indexOfPort+1)));
          Socket socket=new Socket(ip, port);
          PrintWriter pw=new SpyPrintWriter(socket.getOutputStream());
          // "#logserver#" is the first line sent on a new connection, before any log output.
          pw.println("#logserver#");
          return(pw);
      }
      catch (Exception ex) {
      }
      
      return(null);
  }
  
  private final PrintStream openFileStream(String name)
  {
    try
    {
      return new PrintStream(new FileOutputStream(name));
    }
    catch (Exception _ex) {}
    return null;
  }
  
  private final PrintStream openSocketStream(String name)
  {
    try {
      int indexOfPort = name.indexOf(':');
      if ( indexOfPort == -1) {
          return(null);
      }
      String ip = name.substring(0,indexOfPort);
      
      int port = (Integer.parseInt(name.substring(indexOfPort+1)));
      Socket socket=new Socket(ip, port);
      PrintStream ps=new PrintStream(socket.getOutputStream());
      ps.println("#logserver#");
      return(ps);
    }
    catch (Exception ex) {
    }
    
    return(null);
  }


  // Returns null if a problem occured opening the class

    public PrintWriter createWriterFromClass(String logName) {
        // The value must contain a colon, for example "my.Writer:arg", or null is returned. The
        // class must extend PrintWriter and have a public constructor taking one String, which
        // receives the text after the colon.
        try
        {
            // Every failure ends in the catch below and gives null. This covers an unknown class,
            // a missing constructor, an exception thrown from the constructor, and a class that is
            // not a PrintWriter (the cast fails). Without a colon, substring(0, -1) throws, which
            // is also caught.
            int idx = logName.indexOf(':');
            String classname = logName.substring(0, idx);
            String param = logName.substring(idx + 1);
            Class<?> cl = Class.forName(classname);
            Class<?>[] argCl = new Class[] { String.class};
            Constructor<?> cons = cl.getConstructor(argCl);
            Object[] args = new Object[] {param};
            return (java.io.PrintWriter)cons.newInstance(args);
        }
        
        catch (Exception _ex)
        {
        }
        return(null);
  }

  public String getLoad() {
    return props.getProperty("load");
  }

  public Boolean getTimestamp() {
    // Values are compared case-insensitively, so "YES" gives TRUE. Anything else, such as "true",
    // gives null rather than FALSE.
    String timestamp = props.getProperty("timestamp");
    if ( timestamp == null) {
      return(null);
    }
    else if ( timestamp.equalsIgnoreCase("yes")) {
      return Boolean.TRUE;
    }
    else if (timestamp.equalsIgnoreCase("no")) {
      return Boolean.FALSE;
    }
    else {
      // Illegal set of value. Ignore setting.
      return(null);
    }
  }

  public Integer getLogInputStreamMode() {
    
    // Case-insensitive: "yes" gives MODE_YES, "no" gives MODE_NO and "NoSingleRead" gives
    // MODE_NO_SINGLE_READ.
    String logInputStreamAsString = props.getProperty("logIS");

    if ( logInputStreamAsString == null) {
      return(null);
    }

    else if ( logInputStreamAsString.equalsIgnoreCase("yes")) {
      return new Integer(SpyConfig.MODE_YES);
    }

    else if ( logInputStreamAsString.equalsIgnoreCase("no")) {
      return new Integer(SpyConfig.MODE_NO);
    }

    else if ( logInputStreamAsString.equalsIgnoreCase("NoSingleRead")) {
      return new Integer(SpyConfig.MODE_NO_SINGLE_READ);
    }

    else {
      return(null);
    }
  }

  public Integer getLogLobsMode() {
    
    // Unlike the input stream setting, only "yes" and "no" are recognised here, so "NoSingleRead"
    // returns null.
    String logLobsAsString = props.getProperty("logLobs");

    if ( logLobsAsString == null) {
      return(null);
    }

    else if ( logLobsAsString.equalsIgnoreCase("yes")) {
      return new Integer(SpyConfig.MODE_YES);
    }

    else if ( logLobsAsString.equalsIgnoreCase("no")) {
      return new Integer(SpyConfig.MODE_NO);
    }

    else {
      return(null);
    }
  }
  
  public boolean isLogThreadName() {
    // The constant comes first, so a missing key gives false instead of throwing. Only "yes", in
    // any case, turns this setting on.
    return("YES".equalsIgnoreCase(props.getProperty("logTName")));
  }
  

  public Integer getLineLimit() {
    
    String lineLimitAsString = props.getProperty("linelimit");

    if ( lineLimitAsString == null) {
      return(null);
    }

    else {
      try {
        // "120" gives 120. Text with spaces or a decimal point, such as "12.5", throws and gives
        // null. A negative value such as "-1" is returned as it is.
        return Integer.valueOf(lineLimitAsString);
      }
      catch(Exception ex) {
        return(null);
      }
    }
  }

}
