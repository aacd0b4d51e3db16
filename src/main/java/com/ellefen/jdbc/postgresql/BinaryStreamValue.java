package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.LargeObject;
import com.ellefen.jdbc.base.StreamableValue;
import com.ellefen.sforce.util.BinaryBuffer;
import com.ellefen.sforce.util.DecodingException;

import java.io.InputStream;
import java.sql.SQLException;

/**
 * A large binary value whose contents are held in a binary buffer
 * (<code>lob</code>).
 */
public class BinaryStreamValue extends LargeObject implements ValueDecoder, StreamableValue
{

    /**
     * This initializer runs after the superclass constructor, which must already have set
     * connection.
     */
    int fetchSize = 
         ((PostgreSQLImplConnection) connection.implConnection).fetchSize;
    
	/**
     * Constructs a new BinaryStreamValue object.
     * 
     * @param conn
     *            The connection context.
     * @param type
     *            The type of data represented by the value.
     */
	
	public BinaryStreamValue(PostgreSQLImplConnection conn, int type)
	{
        super(conn.jdbcConnection, type);
    }

	public void decode(ProtocolInput stream) throws SQLException
    {
		 // A shared buffer is detached from this value. One that is not reusable is dropped, so a
		 // new one is allocated below.
		 if (sharedLob)
         {
		     // Drop the buffer if it cannot be reused.
		     //
             if (lob != null && !lob.reusable)
             {
                 lob = null;
             }
             sharedLob = false;
         }
       
        int length = stream.readInt();
        if (length >= 0)
        {
        	
            try
            {
            	if (lob == null)
            	{
            		lob = new BinaryBuffer(fetchSize);
            	}
            	else
            	{
            		lob.reset(2);
            	}
            	if (length == 0) { isNull = false; return; }
            	long position = 0;
            	InputStream inputStream = null;
                PostgreSQLImplConnection conn = ((PostgreSQLImplConnection) connection.implConnection);
                // PostgreSQL 9 and later can send bytea in hex output format, prefixed by "\x".
                // Older servers use escape format.
                // A 1-byte value can only be in escape format.
                if (length > 1 && ((conn.isPostgreSQLServer && conn.serverMajorVersion >= 9) || (conn.isDerivedServer && conn.serverMajorVersion >= 6)))
                {
                    // Read the first two bytes to detect the hex format.
                    //
                    char firstChar = (char)stream.readByte();
                    char secondChar = (char)stream.readByte();
                    // The two prefix bytes are already consumed. For example, a 10-byte field
                    // "\x41424344" leaves 8 hex chars, which yield 4 bytes.
                    length -= 2;
                    if (firstChar == '\\' && secondChar == 'x')
                    {
                        // hex format, do not need to write first two characters.
                        //
                        inputStream = stream.getHexStream(length);
                    }
                    else
                    {
                        // Without the hex prefix the value is in escape format. The two bytes
                        // read are decoded here, with the rest of an escape they begin, and
                        // getEscapedStream decodes what follows.
                        if (firstChar != '\\')
                        {
                            // A plain first byte: the second byte is a plain byte or the
                            // backslash of an escape, whose next byte is read here.
                            lob.writeByte(position++, (byte)firstChar);
                            firstChar = secondChar;
                            secondChar = firstChar == '\\' ? (char)stream.readByte() : 0;
                            length -= firstChar == '\\' ? 1 : 0;
                        }
                        if (firstChar != '\\')
                            lob.writeByte(position++, (byte)firstChar);
                        else if (secondChar == '\\')
                            lob.writeByte(position++, (byte)'\\');
                        else
                        {
                            // three octal digits
                            length -= 2;
                            lob.writeByte(position++, (byte)(((secondChar - '0') << 6) + ((stream.readByte() - '0') << 3) + (stream.readByte() - '0')));
                        }
                        inputStream = stream.getEscapedStream(length);
                    }
                }
                else
                {
                    // Escape format is decoded by getEscapedStream.
                    inputStream = stream.getEscapedStream(length);
                }
                lob.write(position, inputStream);
            }
            catch (Exception ex)
            {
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
		
		// Only a type-166 source has its contents copied. For other sources, only what
		// super.copyFrom copies is taken.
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
		// The object form of this value is its bytes.
		return getBytes(-1, (BaseExceptions) null);
	}

	
}
