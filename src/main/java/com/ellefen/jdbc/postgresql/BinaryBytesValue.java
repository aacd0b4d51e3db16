/*
 * Holds a binary value as raw bytes in a BinaryBuffer (lob). decode reads a length-prefixed byte
 * run from the protocol stream. copyFrom fills the buffer from another value's binary stream.
 * getObject hands the bytes back as an array. The same buffer is reused from one decode to the
 * next unless it was shared and is marked as not reusable.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.LargeObject;
import com.ellefen.jdbc.base.StreamableValue;
import com.ellefen.sforce.util.BinaryBuffer;
import com.ellefen.sforce.util.DecodingException;

import java.sql.SQLException;

/**
 * A large binary value whose contents are held in a binary buffer
 * (<code>lob</code>).
 */
public class BinaryBytesValue extends LargeObject implements ValueDecoder, StreamableValue
{
    /**
     * The initializer runs once per instance, after the superclass constructor, and its result
     * sizes every new BinaryBuffer this value creates.
     */
    int fetchSize = 
         ((PostgreSQLImplConnection) connection.implConnection).fetchSize;
    
	/**
     * Constructs a new BinaryBytesValue object.
     * 
     * @param conn
     *            The connection context.
     */
	
	public BinaryBytesValue(PostgreSQLImplConnection conn)
	{
        super(conn.jdbcConnection, 172);
    }

	public void decode(ProtocolInput stream) throws SQLException
    {
        // A shared buffer is kept only if it is reusable. Clearing sharedLob afterwards means
        // later decodes skip this check until the flag is set again.
        if (sharedLob)
        {
            // Drop the buffer if it cannot be reused.
            //
            if (lob != null)
            {
                if (!lob.reusable)
                // cannot use old one so create a new one
                {
                    lob = null;
                }
            }
            sharedLob = false;
        }
       
        // A negative length marks SQL NULL, and no bytes follow it. In that case lob is left as it
        // is, so its buffer can be reused by the next row.
        int length = stream.readInt();
        if (length >= 0)
        {
            try
            {
            	// A buffer is allocated for the first value or after one was dropped above;
            	// otherwise the existing one is reset and refilled.
            	if (lob == null)
            	{
            		lob = new BinaryBuffer(fetchSize);
            	}
            	else
            	{
            	    // Reset the LOB object...
            	    //
            		lob.reset(2);
            	}
                // Exactly length raw bytes are copied from the stream, starting at position 0 of
                // the buffer; a zero length writes nothing.
                lob.write(0, stream.getRawStream(length));
            }
            catch (Exception ex)
            {
                // Any failure while filling the buffer reaches the caller as an SQLException from
                // the connection's factory.
                throw connection.getExceptionFactory().createException(ex);
            }
			
        }
        isNull = length < 0;
    }
	
	@Override
	public void copyFrom(BaseValue value) throws SQLException
	{
		super.copyFrom(value);
		if (isNull)
		{
			return;
		}
		int loType = value.getType();
		
		// Only a source of type 166 has its contents copied into lob here; for any other type only
		// what super.copyFrom does applies.
		if (loType == 166)
		{
			if (lob == null)
			{
				lob = new BinaryBuffer(fetchSize);
			}
			else
			{
				try
				{
					// Truncating to zero before writing keeps bytes of the previous value from
					// surviving past the end of a shorter source.
					lob.truncate(0);
				}
				catch (DecodingException ex)
				{
					throw connection.getExceptionFactory().createException(ex);
				}
			}
			try
			{
				lob.write(0, value.getBinaryStream(-1, connection,
						connection.getExceptionFactory(), false));
			}
			catch (Exception ex)
			{
				throw connection.getExceptionFactory().createException(ex);
			}
		}
		
	}
	
	
	@Override
	public Object getObject() throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		// A non-null value is returned as a byte array from getBytes, with -1 as the size argument
		// and no warnings object.
		return getBytes(-1, (BaseExceptions) null);
	}

	
}
