/*
 * Double-backed floating value that also carries a subtype code, set at construction and kept
 * through copy, copyFrom and serialization. The serialized form is a null flag, then the subtype,
 * then the double only when the value is not null. deserialize reads the fields back in that order
 * and drops the cached value. getString narrows the value to float precision for subtype 7 and
 * otherwise defers to the base class.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseDoubleValue;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BufferInput;
import com.ellefen.jdbc.base.BufferOutput;

import java.sql.SQLException;

public class FloatValue extends BaseDoubleValue implements ValueSetter
{
	public int subtype;

	public FloatValue (BaseConnection conn, int sbtyp)
	{
		super(conn, 53);
		this.subtype = sbtyp;
	}

	public void copyFrom(FloatValue copyFromValue) throws SQLException
	{
		super.copyFrom(copyFromValue);
		this.subtype = copyFromValue.subtype;
	}

	@Override
	public BaseValue copy() throws SQLException
	{
		// Builds a fresh value with the same subtype and copies the null flag and the double, but
		// not the cache.
		FloatValue copyValue = new FloatValue(connection, subtype);
		copyValue.isNull = isNull;
		copyValue.value = value;
		return copyValue;
	}

	@Override
   	public void serialize(BufferOutput dout) throws SQLException
   	{
	      dout.writeBoolean(isNull);
	      dout.writeInt(subtype);
	      if (!isNull) 
	      	{
				dout.writeDouble(value);
	      }
   	}

	@Override
	public void deserialize(BufferInput din) throws SQLException
    {
    	isNull  = din.readBoolean();
	    subtype = din.readInt();
	    if (!isNull) value = din.readDouble();
	    cacheValid = false;
	    cachedValue = null;
	}
    
	@Override
     public void setValue(Object value) throws SQLException
    {
		setValue(53, value);
	}
     
	@Override
	public String getString(int maxLen,BaseExceptions excs)throws SQLException
	{
		if (isNull) return null;
        // subtype 7 values are returned with float precision
        if(this.subtype == 7)
            return String.valueOf((float)value);
        else
        	return super.getString(maxLen, excs);
	}
}
