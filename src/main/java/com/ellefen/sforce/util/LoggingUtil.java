/*
 * Logs with an explicit source class and method taken from one dotted string.
 */
package com.ellefen.sforce.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingUtil
{
	/**
	 * Logs msg at level, with where (Class.method) as its source.
	 */
	public static void log(Level level, Logger logger, String where, String msg)
	{
		log(level, logger, where, msg, null);
	}

	public static void log(Level level, Logger logger, String where, String msg, Throwable thrown)
	{
		int dot = where.lastIndexOf('.');
		// With no dot, the class is null and the whole string is the method.
		logger.logp(level, dot < 0 ? null : where.substring(0, dot), where.substring(dot + 1), msg, thrown);
	}
}
