/*
 * Signals a failed value conversion and carries a message, an SQL state and a numeric error code.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.ApiException;

public class ConversionException extends ApiException {

	private static final long serialVersionUID = -1633169783269872957L;
	
	public ConversionException(Throwable cause, String message, String state, int errorCode) {
	    
	    super(cause, message, state, errorCode);
	}
	
	public ConversionException(SqlType fromType, SqlType toType) {
	    
	    // Both type names come from SqlType's toString; the state is HY000 and the code is 9925.
	    super(null, "No conversion from " + fromType + " to " + toType, "HY000", 9925);
	}
	
	public ConversionException(Throwable cause) {
	    
	    // cause must not be null, because its message is read here.
	    super(cause, cause.getMessage(), "HY000", 201);
	}

}
