package com.ellefen.sforce.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Converts the bytes of one character encoding (a server's client_encoding) to characters.
 */
public class ByteDecoder
{
	private final Charset charset;

	public ByteDecoder(Charset charset)
	{
		this.charset = charset;
	}

	public Charset getCharset()
	{
		return charset;
	}

	public String decode(byte[] bytes, int offset, int length) throws DecodingException
	{
		try
		{
			return charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes, offset, length)).toString();
		}
		catch (CharacterCodingException e)
		{
			throw new DecodingException(1002, e.getMessage());
		}
	}

	public byte[] encode(String value)
	{
		return value.getBytes(charset);
	}

	public Reader toReader(InputStream in) throws DecodingException
	{
		return new InputStreamReader(in, charset);
	}

	/**
	 * The text of the stream as ASCII bytes: each character becomes one byte, and a character outside ASCII
	 * becomes '?'.
	 */
	public InputStream asInputStream(InputStream in) throws DecodingException
	{
		final Reader reader = toReader(in);
		return new InputStream()
		{
			public int read() throws IOException
			{
				int c = reader.read();
				return c < 0 ? -1 : (c < 128 ? c : '?');
			}
		};
	}
}
