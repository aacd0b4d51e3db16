/*
 * A PrintWriter that sends its text to a java.util.logging Logger at FINER level. The print
 * overloads only append to a StringBuilder; println logs the accumulated text as one record and
 * empties it. The write overloads skip the buffer and log each chunk as its own record at once.
 * Both printf overloads throw UnsupportedOperationException. The CharArrayWriter passed to the
 * superclass is not written by any of these overrides.
 */
package com.ellefen.sforce.phoenix.jdbc;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.logging.Logger;

public class CloudCommonLoggingWriter extends PrintWriter{

	static String footprint = "$Revision$";
	Logger logger = null;
	/**
	 * Holds text printed since the last println; only println empties it.
	 */
	StringBuilder buffer = new StringBuilder();

	public CloudCommonLoggingWriter(String loggerName)
	{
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
		// A leading newline is removed and logged as a separate empty record before the remaining
		// text.
		if(buffer.length() > 0 && buffer.charAt(0) == '\n'){
			buffer.deleteCharAt(0);
			logger.finer("");
		}
		logger.finer(buffer.toString());		
		buffer.setLength(0);
	}

	@Override
	public void println(boolean b) {
		print(b);
		println();
	}

	@Override
	public void println(char c) {
		print(c);
		println();
	}

	@Override
	public void println(char[] s) {
		print(s);
		println();
	}

	@Override
	public void println(double d) {
		print(d);
		println();
		
	}

	@Override
	public void println(float f) {
		print(f);
		println();	
	}

	@Override
	public void println(int i) {
		print(i);
		println();
	}

	@Override
	public void println(long l) {
		print(l);
		println();
	}

	@Override
	public void println(Object obj) {
		print(obj);
		println();
	}

	@Override
	public void println(String s) {
		print(s);
		println();
	}

	@Override
	public void write(char[] buf, int off, int len) {
		String csq = new String(buf, off, len);
		logger.finer(csq);			
	}

	@Override
	public void write(int c) { 
		// The int is treated as a Unicode code point; an invalid one makes the String constructor
		// throw IllegalArgumentException.
		int codePoints[] = new int[1];
		codePoints[0] = c;
		String csq = new String(codePoints, 0 , 1);
		logger.finer(csq);			
	}

	@Override
	public void write(String csq, int start, int len) {
		// The range is start to start+len, so start+len beyond the string throws
		// StringIndexOutOfBoundsException.
		CharSequence cSeq = csq.subSequence(start, start + len);
		logger.finer(cSeq.toString());			
	}


	@Override
	public PrintWriter printf(Locale l, String format, Object... args) {

		throw new UnsupportedOperationException("printf functionality not currently supported in SpyLog4JWriter");
	}
	
	@Override
	public PrintWriter printf(String csq, Object ... args) {
		throw new UnsupportedOperationException("printf functionality not currently supported in SpyLog4JWriter");
	}
}
