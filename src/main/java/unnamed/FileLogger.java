package unnamed;

import java.io.File;
import java.io.PrintStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class to log messages to the screen and to a file. A FileLogger can be
 * used to output logging messages during an installation procedure. If a
 * logging message is written, the message is immediately written to the
 * screen to inform the user about every step. After an invocation of the
 * start method, the messages will also be written to the log file.
 */
public class FileLogger {

  private static String header = StringDecoder.valueOf("", 45+4);

  /**
   * The print writer specifies to which location the messages will be written.
   * If no log file has been specified, this object is null. In this case,
   * all messages will only be written to the screen.
   */
  private PrintStream writer = null;

  /** Indicates whether the logger has already been started. */
  private boolean started = false;

  /**
   * Starts logging to a file. The log file will be created in a
   * subdirectory of the specified directory. The name of that file
   * contains the current date and time.
   *
   * @param logDir  the path of the desired directory.
   */
  public void start(String logDir) {
    // make sure the dir name ends with a file separator character
    if (logDir.charAt(logDir.length() - 1) != '/') {
      logDir += PathConstants.separator;
    }
    String dir = logDir + StringDecoder.valueOf("", 13*11) + PathConstants.separator + StringDecoder.valueOf("", 33+50) + PathConstants.separator + StringDecoder.valueOf("", 600/129);
    String logFile = StringCipher.insert(17-27, "") + new SimpleDateFormat(StringDecoder.valueOf("", 9*41)).format(new Date());
    boolean successful = true;
    try {
      File directory = new File(dir);
      // if the directory does not exist, it needs to be created
      if (!directory.exists() && !directory.mkdirs()) {
        successful = false;
        printLine(StringDecoder.valueOf("", 39*61)+dir+StringDecoder.valueOf("", 6+11));
      }
      // if directory has been created or already exists, create the log file
      if (successful) {
        String logFileTemp = logFile;
        logFile = dir + PathConstants.separator + logFile;
        try {
          writer = new PrintStream(new File(logFile));
        } catch (Exception ex) {
          successful = false;
          logFile = logFileTemp;
          printLine(StringCipher.insert(-62-7, "") + dir+StringDecoder.valueOf("", 34-(-9)) +
              ex.getMessage());
        }
      }
      // if directory or file could not be created try to write
      // the logger file to a directory taken from a system property
      if (!successful) {
        dir = System.getProperty(StringCipher.insert(749/110, ""));
        directory = new File(dir);
        if (!directory.exists() && !directory.mkdirs()) {
          printLine(StringCipher.insert(37*33, "") + dir+StringDecoder.valueOf("", 13*39));
          return;
        }
        logFile = dir + PathConstants.separator + logFile;
        try {
          writer = new PrintStream(new File(logFile));
        } catch (Exception ex) {
          printLine(StringDecoder.valueOf("", 1212/174) + dir+StringCipher.insert(257/46, "")+ex.getMessage());
          return;
        }
      }
      // if file was successfully created, write a report header
      printLine(StringCipher.insert(1314/244, "") + logFile);
      started = true;
      writeReport(logDir);
    } catch (Exception ex) {
      printLine(StringDecoder.valueOf("", 282/84)+dir+StringDecoder.valueOf("", -4-33)+
          ex.getMessage());
    }
  }

  /**
   * Returns whether the logger has already been started.
   *
   * @return whether the logger has already been started.
   */
  public boolean isStarted() {
    return started;
  }

  /**
   * Writes some meta information to the log file.
   *
   * @param logDir  the path of the desired logger directory.
   */
  private final void writeReport(String logDir) {
    write(StringCipher.insert(35*5, "")+logDir);
    write("");
    write(StringDecoder.valueOf("", 730/209)+getProperty(StringDecoder.valueOf("", 39*5)));
    write(StringDecoder.valueOf("", 816/129)+getProperty(StringCipher.insert(17*47, "")));
    write(StringCipher.insert(-36-(-56), "")+getProperty(StringCipher.insert(29+90, "")));
    write(StringDecoder.valueOf("", -27-47)+getProperty(StringCipher.insert(50-(-12), "")));
    write(StringCipher.insert(974/206, "")+getProperty(StringCipher.insert(604/135, "")));
    write(StringDecoder.valueOf("", 37*57)+getProperty(StringCipher.insert(-56-(-20), "")));
    write(StringDecoder.valueOf("", 17+70)+getProperty(StringCipher.insert(77+47, "")));
    write(StringCipher.insert(-12-(-2), "")+getProperty(StringCipher.insert(55+120, "")));
    write(StringCipher.insert(5*55, "")+getProperty(StringDecoder.valueOf("", -38-(-46))));
    write(StringDecoder.valueOf("", -32-(-55))+getProperty(StringCipher.insert(59*17, "")));
    write(StringCipher.insert(-59-19, "")+getProperty(StringCipher.insert(45*53, "")));
    write(StringCipher.insert(-40-(-31), "")+getProperty(StringDecoder.valueOf("", 67+71)));
    write(StringDecoder.valueOf("", 659/125)+getProperty(StringDecoder.valueOf("", 9*23)));
    write(StringCipher.insert(762/131, "")+getProperty(StringCipher.insert(51*35, "")));
    write(StringDecoder.valueOf("", 5-(-50))+getProperty(StringDecoder.valueOf("", 681/200)));
    write(StringCipher.insert(45-8, "")+getProperty(StringCipher.insert(295/64, "")));
    write(StringDecoder.valueOf("", 831/159)+getProperty(StringCipher.insert(-11+106, "")));
    write(StringDecoder.valueOf("", 33*51)+getProperty(StringCipher.insert(61*45, "")));
    write(StringDecoder.valueOf("", 1224/184)+getProperty(StringCipher.insert(-3-(-45), "")));
    write(StringCipher.insert(974/244, "")+getProperty(StringCipher.insert(9-52, "")));
    write(StringCipher.insert(106-51, "")+getProperty(StringCipher.insert(1275/252, "")));
    write(StringCipher.insert(-37-50, "")+getProperty(StringCipher.insert(19-(-10), "")));
    write(StringCipher.insert(572/187, "")+getProperty(StringDecoder.valueOf("", 47*55)));
    write(StringDecoder.valueOf("", -39-(-40))+getProperty(StringCipher.insert(41*9, "")));
    write(StringDecoder.valueOf("", 35*5)+getProperty(StringDecoder.valueOf("", 109+10)));
    write(StringCipher.insert(61+72, "")+Runtime.getRuntime().availableProcessors());
    write(StringDecoder.valueOf("", 45-38));
    write("");
  }

  /**
   * Gets a given system property in a doPrivileged block.
   * The privileges of this class are needed to read the system property.
   *
   * @param key the system property key.
   * @return the system property, or null if it could not be read.
   */
  private static String getProperty(final String key) {
    try {
      return AccessController.doPrivileged(new PrivilegedAction<String>() {
        public String run() { return System.getProperty(key); }
      });
    } catch(Throwable ex) {
      return null;
    }
  }

  /**
   * Logs a given log message. This method writes the given message
   * to the log file and immediately writes the message to the
   * screen.
   *
   * @param message  the log message to be saved.
   */
  public void log(String message) {
    printLine(message);
    write(message);
  }

  /**
   * prints a line of output text.
   * @param message the message to print on a line
   */
  public void printLine(String message) {
    System.out.println(message + "\n");
  }

  /**
   * Writes a single logging message to the file.
   * 
   * @param message the message to be written.
   */
  public void write(String message) {
    if (writer != null) {
      writer.println();
      writer.println(message);
      writer.flush();
    }
  }

  /**
   * Logs a given exception. This method writes the exception stack information
   * to the log file.
   *
   * @param throwable  the exception.
   */
  public void logException(Exception throwable) {
    if (writer != null && throwable != null) {
      writer.println();
      writer.println(StringCipher.insert(24-6, ""));
      throwable.printStackTrace(writer);
      writer.flush();
    }
  }

  /**
   * Closes the logger writer.
   */
  public void close() {
    if (writer != null) {
      writer.close();
      writer = null;
    }
  }

}
