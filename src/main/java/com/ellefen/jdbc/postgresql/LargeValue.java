/*
 * Holds a large character value in one of two forms. Values shorter than chunkSize bytes stay as
 * raw bytes in byteCache and are decoded with the session codec on demand. Larger values are
 * decoded once into a CharStorage buffer. inMemory records which form is current, and bufferFilled
 * records whether buffer holds data. releaseBuffer runs before a new value is decoded, copied or
 * deserialized, so a buffer still counted elsewhere is dropped instead of overwritten. The getters
 * read whichever form is current, and the numeric and date getters parse the string from
 * getString.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;
import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BoundedInputStream;
import com.ellefen.jdbc.base.BufferedValueReader;
import com.ellefen.jdbc.base.CharStorage;
import com.ellefen.jdbc.base.ClobImpl;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.jdbc.base.BufferInput;
import com.ellefen.jdbc.base.BufferOutput;
import com.ellefen.jdbc.base.StreamableValue;
import com.ellefen.sforce.util.ByteDecoder;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.ReaderInputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;

/**
 * A large character value that is kept in memory if it's small, and in a
 * character buffer if it's too large.
 * 
 * The actual contents of the value are either in LargeValue.byteCache (if the
 * size of the value is less than chunkSize, defined below), or in
 * the LargeValue.buffer if it is larger.
 */
public class LargeValue extends BaseValue implements ValueDecoder, StreamableValue
{
	/** The temporary buffer is used only when the string is too big to fit
	 * in the LargeValue.byteCache array
	 */
	protected CharStorage buffer;

	/** True if the buffer contains the value, false otherwise */
	protected boolean bufferFilled;

	/** Specifies whether to wrap the buffer's reader if the data size is large */
	protected boolean useBufferedReader = true;

	/** The maximum size of this value										*/
	protected final int maxLength;
	
	/**
	 * Shared empty array, so charCache starts without an allocation and can drop back to it after
	 * a large read.
	 */
	private static final char[] EMPTY_CHARS = new char[0];

	/**
	 * A reusable char array for getString on buffered values; it is reset to empty after any read
	 * that needed more than 65536 chars.
	 */
	private char[] charCache = EMPTY_CHARS;

	/**
	 * Grows to the largest in-memory value read so far; only the first byteCount bytes are valid.
	 */
	protected byte[] byteCache = new byte[1];
	
	protected int byteCount;

	/** Values shorter than this many bytes are kept in byteCache */
	public int chunkSize = 16384;

	/** True if the value is held in byteCache */
	private boolean inMemory = false;

	/** The decoder to use for the value */
	protected ByteDecoder converter;
	
	/**
	 * Constructs a new LargeValue object.
	 * 
	 * @param conn
	 *          The connection context.
	 * @param type
	 *          The type of data represented by the value.
	 */
	public LargeValue(PostgreSQLImplConnection conn, int type)
	{
		connection = conn.jdbcConnection;
		this.type = type;

		// Cache the maximum length allowed
		maxLength = conn.jdbcConnection.getMaxLength();
		
		// This session codec decodes the bytes to characters in every path; copyFrom replaces it
		// with the source value's codec.
		converter = conn.session.getCodec();
	}


	public void decode(ProtocolInput stream) throws SQLException
	{
		try
		{
			// The old buffer is released first, so a buffer still referenced by another value is
			// not overwritten by this row.
			releaseBuffer();
			// A negative length means NULL; the method returns before the caches are touched, so
			// stale bytes remain but are hidden by isNull.
			byteCount = stream.readInt();
			if (byteCount < 0)
			{
				isNull = true;
				return;
			}
			else
			{
				isNull = false;
			}
			// With the default chunkSize of 16384, a 100-byte value stays in byteCache, while a
			// value of exactly 16384 or more bytes goes to the buffer.
			if (byteCount < chunkSize)
			{
				inMemory = true;
				readInMemory(stream, byteCount);
			}
			else
			{
				inMemory = false;
				readToBuffer(stream, byteCount);
			}
		}
		catch (DecodingException ex)
		{
			throw connection.getExceptionFactory().createException(ex);
		}
	}

	private final void readInMemory(ProtocolInput stream, int byteLength)
	throws SQLException
	{
		// The cache only grows. Bytes past byteLength in a larger cache are left over from earlier
		// values and are ignored through byteCount.
		if (byteLength > byteCache.length)
		byteCache = new byte[byteLength];
		stream.readBytes(byteCache, 0, byteLength);
	}

	private final void readToBuffer(ProtocolInput stream, int byteLength)
	throws SQLException, DecodingException
		{
		if (buffer == null)
		{
			buffer = new CharStorage(2048, connection.getExceptionFactory());
		}
		else
		{
			buffer.reset();
		}
		// The flag is set before loading, so a load that throws still leaves the buffer marked for
		// release.
		bufferFilled = true;
		InputStream stringData = stream.getRawStream(byteLength);
		// The raw bytes are decoded through the codec's reader as the buffer loads, so characters,
		// not bytes, are stored.
		Reader reader = converter.toReader(stringData);
		buffer.load(reader);
	}

	@Override
	public boolean isLarge()
	{
		return true;
	}

	@Override
	public void setNull()
	{
		// The base class's cached conversion is invalidated along with the null flag.
		isNull = true;
		cacheValid = false;
		cachedValue = null;
	}

	@Override
	public void copyFrom(BaseValue value) throws SQLException
	{
		super.copyFrom(value);
		// The buffer is released before the source's form is chosen, so the buffer of a previous
		// value is not overwritten while another value still holds it.
		releaseBuffer();
		if (isNull)
		{
			return;
		}
		// The source must be a LargeValue; any other type fails this cast with a
		// ClassCastException.
		LargeValue temp = (LargeValue) value;
		if (temp.inMemory)
		{
			inMemory = true;
			// The cache is grown to the source's capacity, then only byteCount bytes are copied.
			if (byteCache.length < temp.byteCache.length)
			{
				byteCache = new byte[temp.byteCache.length];
			}
			byteCount = temp.byteCount;
			System.arraycopy(temp.byteCache, 0, byteCache, 0, byteCount);
		}
		else
		{
			inMemory = false;
			if (buffer == null)
			{
				buffer = new CharStorage(Integer.MAX_VALUE, connection.getExceptionFactory());
			}
			else
			{
				buffer.truncate(0L);
			}
			buffer.write(0L, value.getCharacterData(-1, connection, connection.getExceptionFactory()));
			bufferFilled = true;
		}
		// Taking the source's codec makes the copied bytes decode exactly as they did in the
		// source.
		converter = temp.converter;
	}
	
	@Override
	public Reader getCharacterStream(int maxFieldSize, BaseConnection conn, BaseExceptions warnings, boolean isDescribed) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		if (inMemory)
		{
			try
			{
				// Each call builds a fresh reader over the cached bytes, so every reader starts at
				// the first character.
				ByteArrayInputStream input = new ByteArrayInputStream(byteCache, 0, byteCount);
				return converter.toReader(input);
			}
			catch (DecodingException ex)
			{
				SQLException sqe = warnings.createException(6024);
				sqe.initCause(ex);
				throw sqe;
			}
		}
		try
		{
			// This local -1 shadows the maxLength field and is the value the wrapping reader
			// receives.
			int maxLength = -1;
			Reader reader = buffer.getReader();
			if (useBufferedReader)
			{
				if (!(reader instanceof BufferedValueReader))
				{
					reader = new BufferedValueReader(reader, maxLength, conn, warnings);
				}
				// For example, maxFieldSize 1000 sets a 500-char buffer; -1 leaves the reader's
				// buffer size unchanged.
				if (maxFieldSize != -1)
				{
					// Half the maximum field size is used as the reader's
					// buffer size.
					((BufferedValueReader) reader).bufferSize = maxFieldSize / 2;
				}
			}
			return reader;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public InputStream getAsciiStream(int maxFieldSize, BaseConnection conn, BaseExceptions warnings, boolean isDescribed) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		try
		{
			InputStream input = null;
			Reader reader;
			if (inMemory)
			{
				ByteArrayInputStream in = new ByteArrayInputStream(byteCache, 0, byteCount);
				reader = converter.toReader(in);
			}
			else
			{
				reader = buffer.getReader();
			}
			// The decoded characters are turned back into a byte stream and bounded. A
			// maxFieldSize other than -1 becomes its byte limit.
			input = new ReaderInputStream(reader);
			if (!(input instanceof BoundedInputStream))
			{
				input = new BoundedInputStream(input, -1L, conn, warnings);
			}
			if (maxFieldSize != -1)
			{
				((BoundedInputStream) input).maxBytes = maxFieldSize;
			}
			return input;
		}
		catch (DecodingException ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public String getString(int maxFieldSize, BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		if (inMemory)
		{
			return readString(maxFieldSize, warnings);
		}
		try
		{
			// The length is in characters and is clipped to maxFieldSize; for example, 100000
			// chars with a limit of 5000 yields 5000.
			long lengthL = buffer.length();
			if ((maxFieldSize != -1) && (lengthL > maxFieldSize))
			{
				lengthL = maxFieldSize;
			}
			// A String cannot hold this many chars, so the request fails with error 6024.
			if (lengthL >= Integer.MAX_VALUE)
			{
				throw warnings.createException(6024);
			}
			if (charCache.length < lengthL)
			{
				charCache = new char[(int) lengthL];
			}
			// charCache is filled from the buffer, and only its first lengthL chars become the
			// result.
			buffer.read(charCache, 0, 1, charCache.length);
			String result = new String(charCache, 0, (int) lengthL);
			// Release a large cache
			if (charCache.length > 65536)
			{
				charCache = EMPTY_CHARS;
			}
			return result;
		}
		catch (SQLException sqe)
		{
			// An SQLException is rethrown unchanged, so the 6024 wrapping below applies only to
			// other failures.
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	private final String readString(int maxFieldSize, BaseExceptions warnings) throws SQLException
	{
		// Masking turns -1 into Integer.MAX_VALUE, which means no limit. Otherwise the limit
		// applies to decoded characters: "hello" with a limit of 3 gives "hel".
		int maxFieldSize_ = maxFieldSize & 0x7FFFFFFF;
		if (maxFieldSize_ == Integer.MAX_VALUE)
		{
			try
			{
				return converter.decode(byteCache, 0, byteCount);
			}
			catch (DecodingException ex)
			{
				throw warnings.createException(ex);
			}
		}
		else
		{
			try
			{
				String converted = converter.decode(byteCache, 0, byteCount);
				if (maxFieldSize_ < converted.length())
				{
					converted = converted.substring(0, maxFieldSize_);
				}
				return converted;
			}
			catch (DecodingException ex)
			{
				throw warnings.createException(ex);
			}
		}
	}

	/**
	 * Returns the value as a Clob for the text types 164 and 165, otherwise
	 * as a string.
	 */
	@Override
	public Object getObject() throws SQLException
	{
		if (type == 164
				|| type == 165)
		{
			if (isNull)
			{
				return null;
			}
			try
			{
				// Small values are first decoded into the buffer, so every Clob wraps a
				// CharStorage.
				ensureBuffered();
				buffer.reset();
				return new ClobImpl(buffer, connection, null);
			}
			catch (DecodingException ex)
			{
				throw new SQLException("Can't get Object");
			}
		}
		else
		{
			// Other types return the whole string, with no size limit.
			return getString(-1, connection.getExceptionFactory());
		}
	}
	
	private final void ensureBuffered() throws DecodingException, SQLException
	{
		// In-memory bytes are decoded into the buffer at most once; bufferFilled guards the
		// repeat, and releaseBuffer clears it on the next decode.
		if (inMemory && !bufferFilled)
		{
			if (buffer == null)
			{
				buffer = new CharStorage(2048, connection.getExceptionFactory());
			}
			else
			{
				buffer.reset();
			}
			bufferFilled = true;
			ByteArrayInputStream input = new ByteArrayInputStream(byteCache, 0, byteCount);
			Reader reader = converter.toReader(input);
			buffer.load(reader);
		}
	}

	/**
	 * Return the contents of the large object as a <code>Clob</code> object.
	 * 
	 * @param conn
	 *            Connection context used for SQL operations.
	 * @param warnings
	 *            Used to generate error messages.
	 * @return The value as a <code>Clob</code> object, null if the value is
	 *         SQL NULL.
	 * @exception SQLException
	 *                Value is not of type 164 or 165.
	 */
	@Override
	public Clob getClob(BaseConnection conn, BaseExceptions warnings) throws SQLException
	{
		// The type is checked before the null flag, so a NULL of another type still throws.
		if (!(type == 164 || type == 165))
		{
			throw unsupportedConversion(warnings);
		}
		if (isNull)
		{
			return null;
		}

		try
		{

			ensureBuffered();
			buffer.reset();
			return new ClobImpl(buffer, conn, warnings);
		}
		catch (DecodingException ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public void serialize(BufferOutput stream) throws SQLException
	{
		// Layout: a null flag, then a form flag, then either an int count followed by the bytes,
		// or the reader's contents. deserialize reads the same fields in this order.
		stream.writeBoolean(isNull);
		if (!isNull)
		{
			if (inMemory)
			{
				stream.writeBoolean(true);
				stream.writeInt(byteCount);
				stream.writeBytes(byteCache, 0, byteCount);
			}
			else
			{
				stream.writeBoolean(false);
				stream.writeReader(buffer.getReader());
			}
		}
	}

	@Override
	public void deserialize(BufferInput stream) throws SQLException
	{
		isNull = stream.readBoolean();
		if (!isNull)
		{
			if (stream.readBoolean())
			{
				inMemory = true;
				releaseBuffer();
				int len = stream.readInt();
				// Unlike readInMemory, this path resizes the cache to the exact length.
				if (byteCache == null || byteCache.length != len)
				{
					byteCache = new byte[len];
				}
				stream.readBytes(byteCache, 0, len);
				byteCount = len;
			}
			else
			{
				inMemory = false;
				releaseBuffer();
				Reader reader = stream.readReader();
				if (buffer == null)
				{
					// When getMaxLength returned -1, the storage is created with 2048 instead.
					int maxSize = maxLength == -1 ? 2048 : maxLength;
					buffer = new CharStorage(maxSize, connection.getExceptionFactory());
				}
				else
				{
					buffer.reset();
				}
				bufferFilled = true;
				buffer.load(reader);
			}
			// Any converted value cached before deserialization no longer matches the new
			// contents.
			cacheValid = false;
			cachedValue = null;
		}
	}

	@Override
	public boolean isStreamable()
	{
		return true;
	}

	@Override
	public void setUseBufferedReader(boolean bUseBufferedReader)
	{
		useBufferedReader = bUseBufferedReader;
	}

	@Override
	public byte getByte(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		try
		{
			// Any parse failure, including a value outside -128 to 127, becomes error 6024 with
			// the cause attached.
			return Byte.parseByte(getString(-1, warnings).trim());
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public BigDecimal getBigDecimal(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		try
		{
			String stringValue = getString(-1, warnings);
			return new BigDecimal(stringValue.trim());
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public boolean getBoolean(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return false;
		}
		try
		{

			String tmp = getString(-1, warnings).trim();
			// The spellings are matched case-insensitively after trimming, so " T " gives true;
			// anything else, such as "yes", ends in error 6024.
			if (tmp.equalsIgnoreCase("true") || tmp.equalsIgnoreCase("t") || tmp.equalsIgnoreCase("1"))
			{
				return true;
			}
			else if (tmp.equalsIgnoreCase("false") || tmp.equalsIgnoreCase("f") || tmp.equalsIgnoreCase("0"))
			{
				return false;
			}
			throw warnings.createException(6024);
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public byte[] getBytes(int maxFieldSize, ByteDecoder converter, BaseExceptions warnings)
	throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		try
		{
			String stringValue = getString(-1, warnings);
			byte[] ret = null;
			// The full string is converted with the given converter, and the bytes are then
			// truncated; a 10-byte result with a limit of 4 keeps the first 4.
			ret = stringToBytes(stringValue, converter, warnings);
			if (maxFieldSize != -1 && ret.length > maxFieldSize)
			{
				byte[] byteValue = new byte[maxFieldSize];
				System.arraycopy(ret, 0, byteValue, 0, maxFieldSize);
				ret = byteValue;
			}
			return ret;
		}
		catch (SQLException sqe)
		{
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public Date getDate(int offset, BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		String stringValue;
		try
		{
			stringValue = getString(-1, warnings).trim();
			// Date.valueOf accepts only the yyyy-[m]m-[d]d form; other text becomes error 6024.
			return Date.valueOf(stringValue);
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public Time getTime(int offset, BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		String stringValue;
		try
		{
			stringValue = getString(-1, warnings).trim();
			// Time.valueOf accepts only hh:mm:ss; other text becomes error 6024.
			return Time.valueOf(stringValue);
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public BaseTimestamp getPgObject(int offset, BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return null;
		}
		String stringValue;
		try
		{
			stringValue = getString(-1, warnings).trim();
			return BaseTimestamp.parse(stringValue);
		}
		catch (SQLException sqe)
		{
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public short getShort(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		try
		{
			return Short.parseShort(getString(-1, warnings).trim());
		}
		catch (SQLException sqe)
		{
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public int getInt(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		try
		{
			return Integer.parseInt(getString(-1, warnings).trim());
		}
		catch (SQLException sqe)
		{
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public long getLong(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0L;
		}
		try
		{
			return Long.parseLong(getString(-1, warnings).trim());
		}
		catch (SQLException sqe)
		{
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public float getFloat(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0;
		}
		try
		{
			return Float.parseFloat(getString(-1, warnings).trim());
		}
		catch (SQLException sqe)
		{
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	@Override
	public double getDouble(BaseExceptions warnings) throws SQLException
	{
		if (isNull)
		{
			return 0D;
		}
		try
		{
			String str = getString(-1, warnings);
			// In-memory strings go to parseDouble without trimming; buffered ones are trimmed and
			// go to Double.parseDouble.
			if (inMemory)
			{
				return parseDouble(str);
			}
			return Double.parseDouble(str.trim());
		}
		catch (SQLException sqe)
		{
			throw sqe;
		}
		catch (Exception ex)
		{
			SQLException sqe = warnings.createException(6024);
			sqe.initCause(ex);
			throw sqe;
		}
	}

	/**
	 * Applications should call this method as soon as they are done with the
	 * stream (for example readers and inputstreams) associated with this value.
	 * 
	 * Values of LargeValue.chunkSize bytes or more are kept in the buffer;
	 * this releases the buffer's data.
	 */
	public void closeStream() throws SQLException
	{
		// Only a filled buffer of a large value is released; in-memory bytes are untouched.
		// Clearing the flag keeps a later releaseBuffer from releasing the buffer again.
		if (!inMemory && bufferFilled)
		{
			this.buffer.release();
			bufferFilled = false;
		}
	}

	// Releases the buffer's data and drops the buffer when it is still
	// referenced elsewhere.
	protected void releaseBuffer() throws SQLException
	{
		if (buffer != null)
		{
			// The count is read before release. A filled buffer is released and then dropped if
			// its count was above 1. An unfilled buffer is dropped if its count is above 0. A
			// filled buffer with a count of 1 is therefore the one case kept for reuse.
			int refCnt = buffer.getReferenceCount();
			if (bufferFilled)
			{
				buffer.release();
				bufferFilled = false;
				if (refCnt > 1)
				{
					buffer = null;
				}
			}
			else if (refCnt > 0)
			{
				buffer = null;
			}
		}
	}
}
