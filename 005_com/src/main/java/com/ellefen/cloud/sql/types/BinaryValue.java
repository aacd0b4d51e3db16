package com.ellefen.cloud.sql.types;

import com.ellefen.cloud.sql.lib.ArrayUtil;
import com.ellefen.cloud.sql.lib.StringConverter;

/**
 * Byte array compared and hashed by content.
 */
public class BinaryValue
{
	static String footprint = "$Revision: #1 $";
	
	private byte[] data;
	int            hash;
	
	/**
	 * With copy false, the caller's array is shared, and later changes to it are seen here.
	 */
	public BinaryValue( byte[] value, boolean copy )
	{
		if( copy )
			value = (byte[]) ArrayUtil.duplicate( value );
		this.data = value;
	}
	
	public byte[] getData()
	{
		return  this.data;
	}
	
	public byte[] copyData()
	{
		return (byte[])this.data.clone();
	}
	
	public int getLength()
	{
		return  this.data.length;
	}
	
	public boolean equals( Object object )
	{
		if( object == this )
			return true;
		if( !(object instanceof BinaryValue) )
			return false;
		if( this.data.length != ((BinaryValue) object).data.length )
			return false;

		return ArrayUtil.regionMatches( this.data, 0, ((BinaryValue) object).data );
	}
	
	public int hashCode()
	{
		int  hashCode = 0;

		// The hash is cached on first use. Content whose hash works out to 0 is recomputed on
		// every call.
		if( this.hash == 0 )
		{
			for( int i = 0; i < this.data.length; i++ )
				hashCode = ((31 * hashCode) + this.data[i]);
			this.hash = hashCode;
		}		
		return  this.hash;
	}
	
	public String toString()
	{
		return StringConverter.byteArrayToString( this.data );
	}
}
