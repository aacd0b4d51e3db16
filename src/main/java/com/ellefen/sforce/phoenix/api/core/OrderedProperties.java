/*
 * Parses a UTF-8 properties resource into an insertion-ordered map that refuses changes once
 * loading ends. load pulls logical lines from LogicalLineReader, splits each into key and value at
 * the first unescaped separator, and unescapes both through a reusable buffer. The loading flag is
 * the shared state: every mutator checks it, so put, putAll, remove and clear work only while the
 * constructor is running load. The typed getters return the caller's default for absent keys.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.util.BooleanUtil;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.ResourceProperties;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.PrivilegedActionException;
import java.util.LinkedHashMap;
import java.util.Map;

/** A version of java.util.Properties that stays in the same order that
 * the properties are defined. It is immutable once loaded.
 */
public final class OrderedProperties extends LinkedHashMap<Object, Object> {
	private static final long serialVersionUID = -7961726062232266818L;
	/**
	 * True only while the constructor runs load; every mutating override checks it.
	 */
	private boolean loading = false;
	
	/**
	 * The reader is closed by try-with-resources even if parsing fails.
	 */
	public OrderedProperties(ResourceProperties resourceProperties) throws DecodingException, IOException, PrivilegedActionException {
		loading = true;
		try (InputStreamReader reader =  new InputStreamReader(resourceProperties.openResource(), CoreUtils.UTF8)) {		
			load(reader);
		}
		loading = false;
	}
	
	/**
	 * Uses containsKey, so a key that is present wins over the default.
	 */
	public String getProperty(String key, String defaultValue) {
		if (containsKey(key)) return (String) get(key);
		else return defaultValue;
	}
	
	public Boolean getBoolean(String key, Boolean defaultValue) {
		String value = (String) get(key);
		if (value == null) return defaultValue;
		else return BooleanUtil.toBoolean(value);
	}
	
	/**
	 * A value that is not a decimal integer, such as "12a", falls back to the default instead of
	 * throwing.
	 */
	public Integer getInteger(String key, Integer defaultValue) {
		String value = (String) get(key);
		try {
		if (value == null) return defaultValue;
		else return Integer.parseInt(value);
		} catch (NumberFormatException x) { 
			return defaultValue;
		}
	}

	/**
	 * Scratch space shared by unescape calls, grown on demand; load is synchronized so calls never
	 * overlap on it.
	 */
	private char[] unescapeBuffer = null;
	
	public synchronized void load(Reader reader) throws IOException {
		LogicalLineReader lr = new LogicalLineReader(reader);
		int limit;
		// Each pass gets the length of one logical line held in lr.buffer(), or -1 at end of
		// input.
		while ((limit = lr.readLogicalLine()) >= 0) {
			// Identify the end of the key and the beginning of the value
			int keyLimit=0, valueStart;
			boolean hasSep;
			boolean precedingBackslash;
			precedingBackslash = false;
			hasSep = false;
			valueStart = limit;
			// The key ends at the first unescaped '=', ':' or whitespace. For "a\=b=c" the escaped
			// '=' is skipped and the key stops at index 4.
			for (keyLimit=0; keyLimit<limit; keyLimit++) {
				char currentChar = lr.buffer()[keyLimit];
				if ((currentChar == '=' || currentChar == ':') && !precedingBackslash) {
					hasSep = true;
					valueStart = keyLimit + 1;
					break;
				}
				if ((currentChar == ' ' || currentChar == '\t' || currentChar == '\f') && !precedingBackslash) {
					valueStart = keyLimit + 1;
					break;
				}
				precedingBackslash = currentChar == '\\' && !precedingBackslash;
			}
			// Skips whitespace and at most one separator before the value. For "k = v" the key
			// stops at the space, the '=' is absorbed, and the value starts at 'v'.
			for (; valueStart<limit; valueStart++) {
				char currentChar = lr.buffer()[valueStart];
				if ((currentChar != ' ') && (currentChar != '\t') && (currentChar != '\f')) {
					if (!hasSep && (currentChar == '=' || currentChar == ':'))
						hasSep = true;
					else break;
				}
			}
	
			try {
				setProperty(unescape(lr.buffer(), 0, keyLimit), unescape(lr.buffer(), valueStart, limit-valueStart));
			} catch (IllegalArgumentException exception) {
				throw new IOException(exception);
			}
		}
	}
	
	/*
	* Decodes &#92;uxxxx sequences and backslash escapes
	*/
	private String unescape(char[] in, int off, int len) {
		int outLen = 0;
		int end = off + len;
		char aChar;
		
		// Grows to twice the needed length. If doubling overflows to a negative number, the size
		// is capped at Integer.MAX_VALUE.
		if (unescapeBuffer == null || unescapeBuffer.length < len) {
			int newSize = 2*len;
			if (newSize < 0)
				newSize = Integer.MAX_VALUE;
			unescapeBuffer = new char[newSize];
		}

		while (off<end) {
			aChar = in[off++];
			// A backslash before any character other than n, r, t, f or u yields that character
			// itself, so "\=" becomes "=" and "\\" becomes "\".
			if (aChar == '\\') {
				aChar = in[off++];
				switch (aChar) {
					case 'n':
						aChar = '\n';
						break;
					case 'r':
						aChar = '\r';
						break;
					case 't':
						aChar = '\t';
						break;
					case 'f':
						aChar = '\f';
						break;
					case 'u':
						int value = 0;
						for (int i = 0; i < 4; i++) {
							aChar = in[off++];
							switch (aChar) {
								case '0': case '1': case '2': case '3': case '4':
								case '5': case '6': case '7': case '8': case '9':
									value = (value << 4) + aChar - '0';
									break;
								case 'a': case 'b': case 'c':
									case 'd': case 'e': case 'f':
									value = (value << 4) + 10 + aChar - 'a';
									break;
								case 'A': case 'B': case 'C':
									case 'D': case 'E': case 'F':
									value = (value << 4) + 10 + aChar - 'A';
									break;
								default:
									throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
							}
						}
						aChar = (char) value;
						break;
				}
			}
			unescapeBuffer[outLen++] = aChar;
		}
			
		return new String(unescapeBuffer, 0, outLen);
	}

	/**
	* Reads the input stream a logical line at a time.
	* 
	* 1. All line terminators are stripped and are not part of the returned line.
	* 2. Comment lines (ones with # or ! starting the line) are discarded.
	* 3. Blank lines are skipped.
	* 4. Lines ending in an unescaped backslash are joined with the next line:
	*   - the backslash is stripped
	*   - leading whitespace of the next line is stripped
	*/
	private static class LogicalLineReader {
		char[] charBuffer = new char[8192];
		char[] lineBuffer = new char[1024];
		int charsRead = 0;
		int readPos = 0;
		Reader reader;
		  
		LogicalLineReader(Reader reader) {	this.reader = reader; }
		  
		char[] buffer() { return lineBuffer; }
		
		/**
		 * Returns the logical line's length in lineBuffer, or -1 when input ends with nothing
		 * pending. State lives in local flags reset on each call, while charBuffer and readPos
		 * persist between calls.
		 */
		int readLogicalLine() throws IOException {
			int absLimit = 0;
			boolean skippingLeadWS = true;
			boolean inComment = false;
			boolean newLine = true;
			boolean appendedLineBegin = false;
			boolean precedingBackslash = false;
			boolean skipLF = false;
			char c;
	
			while (true) {
				if (readPos >= charsRead) {
					charsRead = reader.read(charBuffer);
					readPos = 0;
					if (charsRead <= 0) {
						if (absLimit != 0 && !inComment)
							return absLimit;
						return -1;
					}
				}
		
				c = charBuffer[readPos++];
		
				// After a continuation ends in '\r', a directly following '\n' belongs to the same
				// line break and is dropped.
				if (skipLF) {
					skipLF = false;
					if (c == '\n')
						continue;
				}
		
				if (skippingLeadWS) {
					if(c == ' ' || c == '\t' || c == '\f')
						continue;
					// Blank lines are skipped only between logical lines. Right after a
					// continuation, appendedLineBegin lets an empty next line end the logical
					// line.
					if (!appendedLineBegin && (c == '\r' || c == '\n'))
						continue;
					skippingLeadWS = false;
					appendedLineBegin = false;
				}
		
				if (newLine) {
					newLine = false;
					if (c == '#' || c == '!') {
						inComment = true;
						continue;
					}
				}
				
				if (c != '\n' && c != '\r') {
					lineBuffer[absLimit++] = c;
					// The line buffer doubles when full, capped at Integer.MAX_VALUE on overflow,
					// so long lines are never cut.
					if (absLimit == lineBuffer.length) {
						int newSize = 2*lineBuffer.length;
						if (newSize < 0)
							newSize = Integer.MAX_VALUE;
						char[] newBuffer = new char[newSize];
						System.arraycopy(lineBuffer, 0, newBuffer, 0, lineBuffer.length);
						lineBuffer = newBuffer;
					}
					
					// Flip the precedingBackslash flag to handle '\\\\' properly
					precedingBackslash = c == '\\' && !precedingBackslash;
				} else {
					// reached EOL; comment lines and blank lines are dropped
					if (inComment || absLimit==0) {
						inComment = false;
						newLine = true;
						skippingLeadWS=true;
						absLimit = 0;
						continue;     // re-loop so we don't return a blank line
					}
			  
					// Reads ahead at a line break so that a last line with no following input is
					// returned instead of looping.
					if (readPos >= charsRead) {
						charsRead = reader.read(charBuffer);
						readPos = 0;
						if (charsRead <= 0) {
							// last line without a trailing line terminator
							return absLimit;
						}
					}

					// An odd run of trailing backslashes means continuation: "a\\" ends the line,
					// while "a\" joins with the next line.
					if (precedingBackslash) {
						// strip the backslash and continue on the next line
						absLimit = absLimit - 1;
						skippingLeadWS = true;
						appendedLineBegin = true;
						precedingBackslash = false;
						if (c == '\r')
							skipLF = true;
					} else {
						return absLimit;
					}
				}
			}
		}
	}

	@Override
	public void clear() {
		// Every mutator throws once loading is false, so the map cannot change after construction.
		if (loading)
			super.clear();
		else
			throw new RuntimeException("OrderedProperties.clear() not allowed; object is immutable");
	}

	/**
	 * LinkedHashMap calls this after each put. During load the inherited answer applies, and later
	 * puts are already refused.
	 */
	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		if (loading)
			return super.removeEldestEntry(eldest);
		else
			throw new RuntimeException("OrderedProperties.removeEldestEntry(Entry<String,String> eldest) not allowed; object is immutable");
	}

	public String setProperty(String key, String value) {
		if (loading)
			return (String) super.put(key, value);
		else
			throw new RuntimeException("OrderedProperties.put(String key,String value) not allowed; object is immutable");
	}

	@Override
	public void putAll(Map m) {
		if (loading)
			super.putAll(m);
		else
			throw new RuntimeException("OrderedProperties.putAll(Map<? extends String,? extends String> m) not allowed; object is immutable");
	}

	public String removeProperty(Object key) {
		if (loading)
			return (String) super.remove(key);
		else
			throw new RuntimeException("OrderedProperties.remove(Object key) not allowed; object is immutable");
	}
	
	@Override
	public Object remove(Object key) {
		return removeProperty(key);
	}

	/**
	 * Keys and values are cast to String, so non-String arguments fail with ClassCastException.
	 */
	@Override
	public Object put(Object arg0, Object arg1) {
		return setProperty((String) arg0, (String) arg1);
	}

}
