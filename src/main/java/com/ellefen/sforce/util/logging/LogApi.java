package com.ellefen.sforce.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds one log record at a time out of text, fields and blocks, then sends it to a logger at a
 * level. The building methods return the LogApi so that calls can be chained.
 */
public interface LogApi {

	Logger getLogger();

	LogApi enter();

	LogApi exit();

	LogApi begin(String name);

	LogApi reset();

	LogApi timing(boolean success, long start);

	LogApi beginBlock(String name);

	LogApi endBlock();

	LogApi withField(String name, Object value);

	LogApi withBoolean(String name, boolean value);

	LogApi withString(String name, String value);

	LogApi withArray(String name, String[] values);

	LogApi withThrowable(Throwable t, boolean showStack);

	LogApi append(char c);

	LogApi append(CharSequence s);

	LogApi appendNumber(long l);

	LogApi appendEach(CharSequence[] s);

	/**
	 * Appends t and its causes, each as a block nested in the one before.
	 */
	void logThrowable(Throwable t, int depth, boolean stackTrace);

	boolean isLoggable(Level level);

	boolean isSevereLoggable();

	boolean isWarningLoggable();

	boolean isInfoLoggable();

	boolean isConfigLoggable();

	boolean isFineLoggable();

	boolean isFinerLoggable();

	boolean isFinestLoggable();

	/**
	 * Sends the text built so far at level, then starts anew.
	 */
	void logEmpty(Level level);

	void log(Level level, String msg);

	void log(Level level, String msg, Throwable x);

	void finest();

	void finestMessage(String msg);

	void finestError(String msg, Throwable thrown);

	void finer();

	void finerMessage(String msg);

	void finerError(String msg, Throwable thrown);

	void fine();

	void fineMessage(String msg);

	void fineError(String msg, Throwable thrown);

	void logConfig();

	void configMessage(String msg);

	void configError(String msg, Throwable thrown);

	void info();

	void infoMessage(String msg);

	void infoError(String msg, Throwable thrown);

	void warning();

	void warningMessage(String msg);

	void warningError(String msg, Throwable thrown);

	void severe();

	void severeMessage(String msg);

	void severeError(String msg, Throwable thrown);
}
