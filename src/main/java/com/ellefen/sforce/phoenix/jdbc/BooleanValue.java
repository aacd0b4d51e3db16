/*
 * Boolean buffer with type code 61 whose setValue takes a BitString: null sets the buffer null,
 * otherwise a nonzero first byte means true.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BooleanBuffer;
import com.ellefen.sforce.phoenix.sql.types.BitString;

import java.sql.SQLException;

/**
 * A buffer which wraps a boolean value.
 */
public class  BooleanValue extends BooleanBuffer implements ValueSetter
{
    public BooleanValue( BaseConnection conn )
    {
        super( conn, 61 );
    }

    
    @Override
    public void setValue(Object obj) throws SQLException
    {
    	if (obj == null) {
    		setNull();
    	} else {
    		BitString bitString = (BitString)obj;
    		// Only the first byte is read, so an empty byte array throws
    		// ArrayIndexOutOfBoundsException.
    		value = bitString.getBytes()[0] != 0;
    		isNull = false;
    	}
    }
}
