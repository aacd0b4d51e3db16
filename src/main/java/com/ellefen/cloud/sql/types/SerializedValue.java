/*
 * Holds a value as a serialized byte array, either given directly or produced from a Serializable
 * object. Any serialization or deserialization failure is rethrown as an AdapterException with
 * code 18 and the cause's message.
 */
package com.ellefen.cloud.sql.types;

import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.error.ErrorFactory;
import com.ellefen.cloud.sql.lib.SerializationUtil;

import java.io.Serializable;

public class SerializedValue
{
	static String footprint = "$Revision: #1 $";
	
	private byte[] data;
	
	public SerializedValue( byte[] value )
	{
		// The array reference is stored as given, and getData returns that same reference, so
		// later changes to it show through.
		this.data = value;
	}
	
	public SerializedValue( Serializable object ) throws AdapterException
	{
		try
		{
			data = SerializationUtil.serialize( object );
		} catch( Exception ex )
		{
			throw ErrorFactory.createException( 18, ex.getMessage() );
		}
	}
	
	public byte[] getData()
	{
		return this.data;
	}
	
	public int getLength()
	{
		// Throws NullPointerException if the instance was built with a null array.
		return data.length;
	}
	
	public Serializable deserialize() throws AdapterException
	{
		Serializable object;
		
		try
		{
			object = SerializationUtil.deserialize( data );
		} catch( Exception ex )
		{
			throw ErrorFactory.createException( 18, ex.getMessage() );
		}
		return  object;
	}
	
	public String toString()
	{
		// This is Object's identity string; it does not describe the bytes.
		return super.toString();
	}
}
