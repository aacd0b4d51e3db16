/*
 * Binary buffer with type code 57 that setValue fills from a BitString's bytes, sharing the array
 * itself, with length taken from it.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseBinaryValue;
import com.ellefen.sforce.phoenix.sql.types.BitString;

import java.sql.SQLException;

/**
 * A buffer which wraps an array of opaque bytes.
 * 
 */
public class BytesValue extends BaseBinaryValue implements ValueSetter
{
    protected BytesValue( BaseConnection conn )
    {
        attach(conn);

        type = 57;
    }

    
    @Override
    public void setValue(Object obj) throws SQLException
    {
    	if (obj == null) {
    		setNull();
    	} else {
        	BitString bits = (BitString)obj;
        	byte[] value = bits.getBytes();

        	// Clears any earlier stream so that reads use the data array instead.
        	hasStream = false;
        	stream = null;

    		// A BitString with null bytes makes the buffer null without calling setNull.
    		if (value == null) {
    			isNull = true;
    			data = null;
    		} else {
        		isNull = false;
        		data = value;
        		length = value.length;
    		}
    	}
    }
}
