/*
 * Builds one log line piece by piece in a StringBuilder through chained calls such as begin,
 * withField and withThrowable, then sends it as a single java.util.logging LogRecord when a level
 * method runs. Each log, logEmpty and level method passes the accumulated text to emit and then
 * clears the builder. A record therefore holds only what was appended since the last emit, begin,
 * timing or reset. The LogApi methods delegate to the matching builder methods and return this
 * same object. The calls that build one record should not be interleaved with calls for another
 * record on the same instance.
 */
package com.ellefen.sforce.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Implementation of LogApi that accumulates text in a builder and emits it
 * through the logger
 * 
 */

public abstract class BuilderLogger implements LogApi {
	/**
	 * @return the logger
	 */
	@Override
	public Logger getLogger() {
		return logger;
	}

	private final StringBuilder builder = new StringBuilder(256);

	private final Logger logger;

	public BuilderLogger(Logger logger) {
		// A null logger is accepted: the is...Loggable checks return false and emit sends nothing.
		this.logger = logger;
	}

	public BuilderLogger clear() {
		builder.setLength(0);
		return this;
	}

	/**
	 * Discards any pending text before starting with the name, as do enter and exit, which call
	 * it.
	 */
	public BuilderLogger start(String name) {
		builder.setLength(0);
		builder.append(name);
		return this;
	}

	@Override
	public LogApi enter() {
		return start("Enter");
	}

	@Override
	public LogApi exit() {
		return start("Exit");
	}

	/**
	 * Replaces pending text with the outcome and elapsed time. Example: startTime 1000 and current
	 * time 1250 give [success=true][ms=250].
	 */
	public BuilderLogger endTiming(boolean success, long startTime) {
		builder.setLength(0);
		startTime = System.currentTimeMillis() - startTime;
		booleanField("success", success).field("ms", startTime);
		return this;
	}

	public BuilderLogger openBlock(String title) {
		builder.append(title).append('{');
		return this;
	}

	public BuilderLogger closeBlock() {
		builder.append('}');
		return this;
	}

	/**
	 * Starts the exception on a new line; depth 0 is passed unchanged down the cause chain.
	 */
	public BuilderLogger throwable(Throwable t, boolean stack) {
		builder.append('\n');

		logThrowable(t, 0, stack);
		return this;
	}

	/**
	 * Reused across logThrowable calls to render stack traces.
	 */
	StringWriter stringWriter = new StringWriter();
	PrintWriter printWriter = new PrintWriter(stringWriter);

	@Override
	public void logThrowable(Throwable t, int depth, boolean stackTrace) {

		// A null message is appended as the text null.
		openBlock(t.getMessage()).appendChar('\n');

		if (stackTrace) {

			// only this throwable's trace, not the ones written before
			stringWriter.getBuffer().setLength(0);
			// Writes the throwable's toString line, then one "at" line per stack frame.
			printWriter.println(t);
			for (StackTraceElement e : t.getStackTrace())
				printWriter.println("\tat " + e);
			printWriter.flush();

			builder.append(stringWriter.toString());
		}

		final Throwable nested = t.getCause();
		// Causes nest as blocks inside this one; the identity check stops a throwable that names
		// itself as its cause.
		if ((null != nested) && (nested != t))
			logThrowable(nested, depth, stackTrace);

		closeBlock();
	}

	public BuilderLogger field(String name, Object val) {
		// A null value appears as null through StringBuilder.append(Object).
		builder.append('[').append(name).append('=').append(val).append(']');
		return this;
	}

	public BuilderLogger booleanField(String name, boolean b) {
		builder.append('[').append(name).append('=').append(b).append(']');
		return this;
	}

	public BuilderLogger stringField(String name, String value) {

		builder.append('[').append(name).append('=').append(String.valueOf(value)).append(']');

		return this;
	}

	/**
	 * Example: a name of list with {"a","b"} gives [list=a,b]; an empty array gives [list=] and
	 * null gives [list=null]. Null elements appear as null.
	 */
	public BuilderLogger arrayField(String name, String[] vals) {
		builder.append('[').append(name).append('=');

		if (null == vals)
			builder.append("null]");

		else {
			if (0 == vals.length)
				builder.append(']');
			else {

				for (String s : vals) {
					builder.append(s).append(',');
				}

				// Overwrites the trailing comma with the closing bracket, so no first-element
				// check is needed in the loop.
				builder.setCharAt(builder.length() - 1, ']');
			}
		}
		return this;
	}

	public BuilderLogger appendChar(char s) {
		builder.append(s);
		return this;
	}

	public BuilderLogger appendLong(long s) {
		builder.append(s);
		return this;
	}

	public BuilderLogger appendSequence(CharSequence s) {
		builder.append(s);
		return this;
	}

	public BuilderLogger appendAll(CharSequence... s) {
		for (CharSequence q : s)
			builder.append(q);
		return this;
	}

	public String toString() {
		return builder.toString();
	}

	@Override
	public boolean isLoggable(Level level) {
		return ((null != logger) && logger.isLoggable(level));
	}

	@Override
	public boolean isSevereLoggable() {
		return (null != logger) && logger.isLoggable(Level.SEVERE);
	}

	@Override
	public boolean isWarningLoggable() {
		return (null != logger) && logger.isLoggable(Level.WARNING);
	}

	@Override
	public boolean isInfoLoggable() {
		return (null != logger) && logger.isLoggable(Level.INFO);
	}

	@Override
	public boolean isConfigLoggable() {
		return (null != logger) && logger.isLoggable(Level.CONFIG);
	}

	@Override
	public boolean isFineLoggable() {
		return (null != logger) && logger.isLoggable(Level.FINE);
	}

	@Override
	public boolean isFinerLoggable() {
		return (null != logger) && logger.isLoggable(Level.FINER);
	}

	@Override
	public boolean isFinestLoggable() {
		return (null != logger) && logger.isLoggable(Level.FINEST);
	}

	@Override
	public void logEmpty(Level level) {
		// Clearing after emit keeps this text out of the next record, even when no logger is set.
		emit(level, null, builder, null);
		builder.setLength(0);
	}

	@Override
	public void log(Level level, String msg) {
		emit(level, msg, builder, null);
		builder.setLength(0);
	}

	@Override
	public void log(Level level, String msg, Throwable x) {
		emit(level, msg, builder, x);
		builder.setLength(0);
	}

	@Override
	public void finest() {
		logEmpty(Level.FINEST);
	}

	@Override
	public void finestMessage(String msg) {
		log(Level.FINEST, msg);
	}

	@Override
	public void finestError(String msg, Throwable thrown) {
		log(Level.FINEST, msg, thrown);
	}

	@Override
	public void finer() {
		logEmpty(Level.FINER);
	}

	@Override
	public void finerMessage(String msg) {
		log(Level.FINER, msg);
	}

	@Override
	public void finerError(String msg, Throwable thrown) {
		log(Level.FINER, msg, thrown);
	}

	@Override
	public void fine() {
		logEmpty(Level.FINE);
	}

	@Override
	public void fineMessage(String msg) {
		log(Level.FINE, msg);
	}

	@Override
	public void fineError(String msg, Throwable thrown) {
		log(Level.FINE, msg, thrown);
	}

	@Override
	public void logConfig() {
		logEmpty(Level.CONFIG);
	}

	@Override
	public void configMessage(String msg) {
		log(Level.CONFIG, msg);
	}

	@Override
	public void configError(String msg, Throwable thrown) {
		log(Level.CONFIG, msg, thrown);
	}

	@Override
	public void info() {
		logEmpty(Level.INFO);
	}

	@Override
	public void infoMessage(String msg) {
		log(Level.INFO, msg);
	}

	@Override
	public void infoError(String msg, Throwable thrown) {
		log(Level.INFO, msg, thrown);
	}

	@Override
	public void warning() {
		logEmpty(Level.WARNING);
	}

	@Override
	public void warningMessage(String msg) {
		log(Level.WARNING, msg);
	}

	@Override
	public void warningError(String msg, Throwable thrown) {
		log(Level.WARNING, msg, thrown);
	}

	@Override
	public void severe() {
		logEmpty(Level.SEVERE);
	}

	@Override
	public void severeMessage(String msg) {
		log(Level.SEVERE, msg);
	}

	@Override
	public void severeError(String msg, Throwable thrown) {
		log(Level.SEVERE, msg, thrown);
	}

	/**
	 * Nothing is sent without a logger; the callers still clear the builder.
	 */
	private void emit(Level l, String m, CharSequence vals, Throwable x) {

		if (null != logger)
			new RecordSender(logger, l, m, vals, x).send();
	}

	public static class RecordSender {
		protected final Logger logger;
		protected final LogRecord record;

		public RecordSender(Logger logger, Level l, String m, CharSequence vals, Throwable x) {

			this.logger = logger;

			// The record's message is the accumulated text; the msg argument becomes the source
			// method name, and the logger's name becomes the source class name.
			record = new LogRecord(l, vals.toString());

			record.setSourceClassName(logger.getName());
			record.setSourceMethodName(m);

			record.setThrown(x);
		}

		protected void send() {
			// Goes through Logger.log(LogRecord), so the logger's level and filters decide whether
			// the record is published.
			logger.log(record);
		}

	}

	@Override
	public LogApi appendEach(CharSequence[] s) {
		// Null elements are appended as the text null.
		return appendAll(s);
	}

	@Override
	public LogApi append(CharSequence s) {
		return appendSequence(s);
	}

	@Override
	public LogApi appendNumber(long l) {
		return appendLong(l);
	}

	@Override
	public LogApi append(char c) {
		return appendChar(c);
	}

	@Override
	public LogApi withArray(String name, String[] vals) {

		return arrayField(name, vals);
	}

	@Override
	public LogApi withString(String name, String v) {

		return stringField(name, v);
	}

	@Override
	public LogApi withBoolean(String n, boolean b) {
		return booleanField(n, b);
	}

	@Override
	public LogApi withField(String n, Object s) {
		return field(n, s);
	}

	@Override
	public LogApi withThrowable(Throwable t, boolean showStack) {
		return throwable(t, showStack);
	}

	@Override
	public LogApi endBlock() {
		return closeBlock();
	}

	@Override
	public LogApi beginBlock(String name) {
		return openBlock(name);
	}

	@Override
	public LogApi timing(boolean success, long start) {
		return endTiming(success, start);
	}

	@Override
	public LogApi begin(String name) {
		return start(name);
	}

	@Override
	public LogApi reset() {
		// Only the pending text is cleared; the logger stays.
		return clear();
	}
}
