/*
 * Encodes bytes to padded Base64 chars and decodes them back; malformed text surfaces as
 * DecodingException.
 */
package com.ellefen.sforce.util;

import java.util.Base64;

/**
 * Base64 (RFC 4648, with padding) over char arrays.
 */
public class Base64Codec
{
	public static byte[] decode(char[] text) throws DecodingException
	{
		try
		{
			// Whitespace or line breaks in text count as malformed here.
			return Base64.getDecoder().decode(new String(text));
		}
		catch (IllegalArgumentException e)
		{
			throw new DecodingException(1094, e.getMessage());
		}
	}

	public static char[] encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data).toCharArray();
	}
}
