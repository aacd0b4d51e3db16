package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.HexCodec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Growable byte buffer. Text is appended as UTF-8; ints and longs are appended as big-endian
 * binary, as the tagged value encodings of the data classes expect. Every append returns this
 * builder so calls can be chained. As an Appendable it takes text, like appendText.
 */
public class ByteBuilder implements Appendable
{
	private static final byte[] EMPTY = new byte[0];

	private byte[] bytes;
	private int count;

	public ByteBuilder()
	{
		this(64);
	}

	public ByteBuilder(int capacity)
	{
		this.bytes = capacity <= 0 ? EMPTY : new byte[capacity];
		this.count = 0;
	}

	/**
	 * Makes room for at least extra more bytes; the buffer at least doubles when it grows.
	 */
	public ByteBuilder ensureCapacity(int extra)
	{
		int needed = count + extra;
		if (needed > bytes.length)
		{
			bytes = Arrays.copyOf(bytes, Math.max(needed, bytes.length * 2 + 16));
		}
		return this;
	}

	public ByteBuilder trimToSize()
	{
		if (count < bytes.length)
		{
			bytes = Arrays.copyOf(bytes, count);
		}
		return this;
	}

	public ByteBuilder appendByte(byte b)
	{
		ensureCapacity(1);
		bytes[count++] = b;
		return this;
	}

	public ByteBuilder appendBytes(byte[] data)
	{
		return appendByteRange(data, 0, data.length);
	}

	public ByteBuilder appendByteRange(byte[] data, int offset, int length)
	{
		ensureCapacity(length);
		System.arraycopy(data, offset, bytes, count, length);
		count += length;
		return this;
	}

	/**
	 * Four bytes, most significant first.
	 */
	public ByteBuilder appendInt(int value)
	{
		ensureCapacity(4);
		bytes[count++] = (byte) (value >>> 24);
		bytes[count++] = (byte) (value >>> 16);
		bytes[count++] = (byte) (value >>> 8);
		bytes[count++] = (byte) value;
		return this;
	}

	/**
	 * Eight bytes, most significant first.
	 */
	public ByteBuilder appendLong(long value)
	{
		ensureCapacity(8);
		for (int shift = 56; shift >= 0; shift -= 8)
		{
			bytes[count++] = (byte) (value >>> shift);
		}
		return this;
	}

	/**
	 * One char as UTF-8 (one to three bytes).
	 */
	public ByteBuilder appendChar(char ch)
	{
		ensureCapacity(3);
		if (ch < 0x80)
		{
			bytes[count++] = (byte) ch;
		}
		else if (ch < 0x800)
		{
			bytes[count++] = (byte) (0xC0 | (ch >> 6));
			bytes[count++] = (byte) (0x80 | (ch & 0x3F));
		}
		else
		{
			bytes[count++] = (byte) (0xE0 | (ch >> 12));
			bytes[count++] = (byte) (0x80 | ((ch >> 6) & 0x3F));
			bytes[count++] = (byte) (0x80 | (ch & 0x3F));
		}
		return this;
	}

	/**
	 * The text as UTF-8; null appends nothing.
	 */
	public ByteBuilder appendText(String text)
	{
		if (text != null)
		{
			appendBytes(text.getBytes(CoreUtils.UTF8));
		}
		return this;
	}

	@Override
	public ByteBuilder append(CharSequence text)
	{
		return appendText(text == null ? "null" : text.toString());
	}

	@Override
	public ByteBuilder append(CharSequence text, int start, int end)
	{
		return append(text == null ? "null" : text.subSequence(start, end));
	}

	@Override
	public ByteBuilder append(char ch)
	{
		if (Character.isLowSurrogate(ch) && count >= 3 && bytes[count - 3] == (byte) 0xED && (bytes[count - 2] & 0xF0) == 0xA0)
		{
			char high = (char) (0xD000 | ((bytes[count - 2] & 0x3F) << 6) | (bytes[count - 1] & 0x3F));
			count -= 3;
			return appendText(new String(new char[] { high, ch }));
		}
		return appendChar(ch);
	}

	public boolean isEmpty()
	{
		return count == 0;
	}

	public int length()
	{
		return count;
	}

	public byte[] toByteArray()
	{
		return Arrays.copyOf(bytes, count);
	}

	/**
	 * A copy of the content as a binary value, whose length counts bits (eight per byte).
	 */
	public BinaryValue toBinaryValue()
	{
		final byte[] content = toByteArray();
		return new BinaryValue()
		{
			@Override
			public byte[] getBytes()
			{
				return content;
			}

			@Override
			public boolean isEmpty()
			{
				return content.length == 0;
			}

			@Override
			public long length()
			{
				return content.length * 8L;
			}
		};
	}

	/**
	 * MD5 of the content as upper-case hex text.
	 */
	public String digestHex()
	{
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(bytes, 0, count);
			byte[] hashed = md5.digest();
			char[] hex = new char[hashed.length * 2];
			for (int i = 0; i < hashed.length; i++)
			{
				hex[2 * i] = HexCodec.UPPER_HEX_DIGITS[(hashed[i] >> 4) & 0x0F];
				hex[2 * i + 1] = HexCodec.UPPER_HEX_DIGITS[hashed[i] & 0x0F];
			}
			return new String(hex);
		}
		catch (NoSuchAlgorithmException e)
		{
			throw ExceptionFactory.newException(null, e, 9922, new Object[] { "MD5" });
		}
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof ByteBuilder))
			return false;
		ByteBuilder that = (ByteBuilder) other;
		return Arrays.equals(bytes, 0, count, that.bytes, 0, that.count);
	}

	@Override
	public int hashCode()
	{
		int h = 1;
		for (int i = 0; i < count; i++)
		{
			h = 31 * h + bytes[i];
		}
		return h;
	}

	/**
	 * The content decoded as UTF-8.
	 */
	@Override
	public String toString()
	{
		return new String(bytes, 0, count, CoreUtils.UTF8);
	}
}
