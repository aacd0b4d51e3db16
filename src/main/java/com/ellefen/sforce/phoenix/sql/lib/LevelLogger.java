package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.phoenix.sql.LogTimestamp;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * This class is used for layered logging. It has 5 levels namely: LEVEL_NONE, LEVEL_ERROR, LEVEL_NORMAL,
 * LEVEL_DETAIL and LEVEL_RESULT which have ascending precedence. For example, the LEVEL_DETAIL level allows
 * messages from LEVEL_NORMAL and LEVEL_ERROR to be posted as well
 *
 */
public class LevelLogger
{
	/* Declare all the different levels*/
	public final static int LEVEL_NONE		= 0;
	public final static int LEVEL_ERROR		= 1;
	public final static int LEVEL_NORMAL	= 2;
	public final static int LEVEL_DETAIL	= 3;
	public final static int LEVEL_RESULT	= 4;
	
	public final static String ENGINE_NAME = "ENGINE";
	
	// String related to a specific level. Information shown in "verbose" mode.
	public final static String[] ERROR_LEVEL_LABELS = {"", "ERROR ", "NORMAL", "DETAIL", "RESULT"};
	
	// String related to a specific level. Information shown in basic mode.
	public final static String[] BASIC_LEVEL_LABELS = {"", "BASIC ", "NORMAL", "DETAIL", "RESULT"};

	// The PrintWriter used actually log the data.
	private PrintWriter writer;
	// Log level
	private int level;
	// Flag indicating whether console is being used.
	private boolean useConsole;
    
	/** Full logging levels, or just basic information. */
	private boolean compact;
    
	/**
	 * Mapping from level codes to labels
	 */
	String[] levelLabels;
	
	// File name associated with logging
    private String filePath;
    
    /** Reusable buffer for building each log line */
    private StringBuilder lineBuffer;
    
    
	/**
	 * Create a new Level Logger. Logs to the console when no file path is given.
	 * 
	 * @param filepath the logging file path
	 * @param level the logger level
	 * @param isBasicMode True, if this logger is configured for basic mode.
	 */
	public LevelLogger(String filepath, int level, boolean isBasicMode)
	{
		// A null path selects the console. A file that cannot be opened also falls back to the
		// console by setting useConsole later.
		this.useConsole = filepath == null;
		this.filePath = filepath;
		this.compact = isBasicMode;
		// Determines the label for each level of messaging
		this.levelLabels = (isBasicMode? BASIC_LEVEL_LABELS : ERROR_LEVEL_LABELS);
		
		// String builder used for all logging
		this.lineBuffer = new StringBuilder(256);
	
		// setLevel opens the writer, so the logger is ready to write once constructed unless the
		// level is LEVEL_NONE.
		this.setLevel(level);

	}
	
	/**
	 * Open the logging stream.
	 */
	private void openWriter()
	{
		// LEVEL_NONE releases the writer and sets it to null, so raising the level later opens a
		// fresh one.
		if (this.level == LEVEL_NONE) {
			this.close();
		}
		else if (writer == null) {
    		// An existing writer is kept, so moving between non-zero levels does not reopen the
    		// file.
    		if (useConsole) {
    			// Build a print writer using System.out.
    			writer = new PrintWriter(System.out);
    		}
    		else {
    			openFile(new File(filePath));
    		}
		}
	}
	
	private void openFile(File file)
	{
		// Any exception, including a directory that cannot be made, switches this logger to the console
		// for good. useConsole stays true, so later reopens also use System.out.
		try
		{
			// Make the log file's directory before opening it.
			FileUtil.getInstance().createParentDirectory(file);
			// Open a file writer with auto-flush on for the associated log file.
			writer = new PrintWriter(new FileWriter(file, true), true);
		}
		catch (Exception ex)
		{
			// If we can't create the log file, use the console.
			useConsole = true;
			// This console writer has no auto-flush; each log method flushes after its line.
			writer = new PrintWriter(System.out);
		}
	}
	
	/**
	 * Obtain current level
	 * @return the current log level
	 */
	public int getLevel()
	{
		return this.level;
	}
	
	/**
	 * Set the logging level
	 * 
	 * @param level new log level
	 */
	public void setLevel(int level)
	{
		// A message is written only when its level is at most this value, so 0 silences log and
		// logWithDetails.
		this.level = level;
		
		
		// Make sure we have an output to write to
		this.openWriter();
	}
	
	/**
	 * Get access to the lowest level Print Writer
	 *
	 * @return a writer for the logger
	 */
	public PrintWriter getPrintWriter()
	{
		// Null while the level is LEVEL_NONE or after close().
		return writer;
	}


	/**
	 * Global method of logging activities
	 *
	 * @param level the level for the particular message being logged
	 * @param msg the message producer by one of the clients
	 */
	public synchronized void log(int level, String msg)
	{
		// If we are not at right level, then return
		if (this.level < level)
			return;
		else if (writer == null)
			return;
		
		// Use a pre-allocated string buffer for constructing the output line
		lineBuffer.append(LogTimestamp.now()).append(' ');

		// If not in compact form, log level of the message posted.
		if (!compact) {
			// The message level indexes levelLabels directly, so it must be a valid index into the
			// label array chosen in the constructor.
			lineBuffer.append(levelLabels[level]).append(' ');
		}
		
		lineBuffer.append(msg);				// Useful msg passed in by the client
		
    	// Write the contents of the temporary string buffer using the stream
		writer.println(lineBuffer.toString());
		// The shared buffer is cleared after every line, which is why these methods are
		// synchronized.
		lineBuffer.setLength(0);
		writer.flush();
	}
	
	/**
	 * Log fairly large amounts of detail information that should not be included in the normal
	 * log entry.
	 *
	 * @param level the level for the particular message being logged
	 * @param msg the message
	 * @param detail1	first detail string
	 * @param detail2	second detail string
	 */
	public synchronized void logWithDetails(int level, String msg, String detail1, String detail2)
	{
		// If we are not at right level, then return
		if (this.level < level)
			return;
		else if (writer == null)
			return;
		
		
		// Use a pre-allocated string buffer for constructing the output line
		lineBuffer.append(LogTimestamp.now()).append(' ');

		// If not in compact form, log level of the message posted.
		if (!compact) {
			lineBuffer.append(levelLabels[level]).append(' ');
		}
		
		lineBuffer.append(msg).append(' ');				// Useful msg passed in by the client
		// A null detail is appended as the text "null".
		lineBuffer.append(detail1).append(' ').append(detail2);
		
    	// Write the contents of the temporary string buffer using the stream
		writer.println(lineBuffer.toString());
		lineBuffer.setLength(0);
		writer.flush();
	}
	
	/**
	 * Log the Exception that was thrown. This is posted unless logging is LEVEL_NONE.
	 * 
	 * @param t the exception to log
	 * @param msg the message
	 * @param level the level of this message, for impacting recording
	 */
	public synchronized void logException(Throwable t, String msg, int level)
	{
		// If logging is off, then return
		if (this.level == LEVEL_NONE)
			return;
		else if (writer == null)
			return;
		
		// Use a pre-allocated string buffer for constructing the output line
		lineBuffer.append(LogTimestamp.now()).append(' ');
		
		// If not in compact form, log the error levl for this record.
		if (!compact) {
			// The logger's threshold is not applied here; only LEVEL_NONE suppresses exceptions,
			// and the level only selects the label.
			lineBuffer.append(levelLabels[level]).append(' ');
		}
		
		lineBuffer.append(msg);		// Useful msg passed in by the client
		
		// Post the method that called the exception processor
		StackTraceElement[] trace = new Throwable().getStackTrace();
		// trace[0] is logException itself, so trace[1] is the method that called it.
		if (trace.length > 1)
			lineBuffer.append(' ').append(trace[1].getClassName()).append('.').append(trace[1].getMethodName());

		// Post the class/method of the origination of the exception
		StackTraceElement[] elements = t.getStackTrace();
		// A throwable can carry an empty stack trace, in which case the origin is left out.
		if (elements.length > 0)
			lineBuffer.append(' ').append(elements[0].getClassName()).append('.').append(' ').append(elements[0].getMethodName());
		
        // Append the exception with reason from the exception
		lineBuffer.append(' ').append(t.toString());
		
		// Write the contents of the temporary string buffer using the stream
		writer.println(lineBuffer.toString());
		lineBuffer.setLength(0);
		writer.flush();
	}
	
	/**
	 * Every so often it is nice to flush the output writer
	 */
	public void flush()
	{
		if (writer != null)
			writer.flush();
	}

	/**
	 * Close this particular logging session
	 */
	public synchronized void close()
	{
		// System.out is never closed; the console writer reference is only dropped, so standard
		// output stays usable.
		if (writer != null && !useConsole) {
			writer.flush();
			writer.close();
		}
		// Clearing the field lets openWriter create a new writer on the next setLevel.
		writer = null;
	}
}
