package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.HexCodec;
import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.lib.ArrayUtil;

import java.util.Arrays;

/**
 * Byte array compared and hashed by content: the value of the BINARY, VARBINARY and BIT types.
 * A BIT value also carries its length in bits; the bits fill each byte from its high end.
 */
public class BitString implements BinaryValue
{
	static String footprint = "$Revision: #1 $";
	
	public static final BitString TRUE_BIT  = new BitString( new byte[] { (byte) 0x80 }, 1L );
	public static final BitString FALSE_BIT = new BitString( new byte[] { 0 }, 1L );

	private byte[] data;
	private long   bitLength;
	int            hash;
	
	/**
	 * With copy false, the caller's array is shared, and later changes to it are seen here.
	 */
	public BitString( byte[] value, boolean copy )
	{
		if( copy )
			value = (byte[]) ArrayUtil.duplicateArray( value );
		this.data = value;
		this.bitLength = value.length * 8L;
	}

	/**
	 * A BIT string of bitLength bits held in value, which is shared, not copied.
	 */
	public BitString( byte[] value, long bitLength )
	{
		this.data = value;
		this.bitLength = bitLength;
	}
	
	public byte[] getBytes()
	{
		return  this.data;
	}
	
	public byte[] copyData()
	{
		return this.data.clone();
	}
	
	public long length()
	{
		return  this.data.length;
	}

	public long bitLength( SqlSession session )
	{
		return  this.bitLength;
	}

	public boolean isEmpty()
	{
		return  this.data.length == 0;
	}
	
	public boolean equals( Object object )
	{
		if( object == this )
			return true;
		if( !(object instanceof BitString) )
			return false;
		if( this.bitLength != ((BitString) object).bitLength )
			return false;

		return Arrays.equals( this.data, ((BitString) object).data );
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
		return HexCodec.encode( this.data );
	}
}
