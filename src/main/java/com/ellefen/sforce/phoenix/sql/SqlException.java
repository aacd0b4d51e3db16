/*
 * Exception type for SQL errors, keyed by an error code. It also holds a mutable message, a level,
 * a start and end offset, and an open info slot. Two instances are equal when code, state and
 * message match, with nulls compared safely. hashCode uses only the code, which stays consistent
 * with equals because equal instances share a code.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

/**
 * Error with a code, SQL state and message, plus an optional level and offset range.
 **/
public class SqlException extends ApiException {
	
	public static final SqlException[] EMPTY_ARRAY = new SqlException[0];
	/**
	 * Built once at class load through ErrorFactory with code 1100. The cast requires that factory
	 * to return a SqlException.
	 */
	public static final SqlException GENERIC_ERROR = (SqlException) ErrorFactory.error(1100);

	public static class PreallocatedMemoryError extends OutOfMemoryError {
		PreallocatedMemoryError() {}
	}
		
	private int level;
	private int startOffset;
	private int endOffset;

	public Object info;

	public SqlException(Throwable t, String str, String sql, int code) {
		super(t, str, sql, code);
	}

	public SqlException(Throwable t, String str, int code) {
		// The cause's toString becomes the message, and str goes into the position the other
		// constructor uses for the SQL text. t must be non-null.
		super(t, t.toString(), str, code);	
	}

	@Override
	public String getMessage() {
		// This returns the inherited message field directly, which setMessage can replace after
		// construction.
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getLevel() {
		return level;
	}

	public int getEndOffset() {
		return endOffset;
	}

	/**
	 * Both offsets are always set together.
	 */
	public void setOffsets(int start, int end) {
		this.startOffset = start;
		this.endOffset = end;
	}

	@Override
	public int hashCode() {
		// Only the code is hashed. Exceptions that differ only in state or message share a hash
		// but are not equal.
		return code;
	}
		
	@Override
	public boolean equals(Object o) {
		if (o instanceof SqlException) {
			SqlException that = (SqlException) o;
			
			return code == that.code 
				&& equals(state, that.state)
				&& equals(message, that.message);			
		}
		
		return false;
	}
	
    /**
     * Null-safe comparison: two nulls are equal, and exactly one null is not equal.
     */
    private static boolean equals(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        
        return o1.equals(o2);
    }
    
	
}
