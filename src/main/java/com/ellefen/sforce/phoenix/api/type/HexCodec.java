/*
 * Converts between bytes and hexadecimal text. A static initializer fills two 16-entry digit
 * tables and a lookup table indexed by character code up to 'z', in which every non-hex slot holds
 * -1. The encoders write upper-case digits only, while the decoders accept either case. Encoding
 * and decoding each come in two forms: a convenience form that allocates the result, and a
 * positional form that fills a caller-supplied array at an offset.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.portal.impl.props.CharCodes;

import java.util.Arrays;

public class HexCodec {

	/**
	 * Indexed by char code 0..122 ('z' is 122), so the decoders check a character against 'z'
	 * before indexing; 0-9, A-F and a-f map to their values and every other slot holds -1.
	 */
	private static final int[] HEX_VALUES = new int[123];


	public static final char[] UPPER_HEX_DIGITS = new char[16];
	public static final char[] LOWER_HEX_DIGITS = new char[16];
	static {
		// Every slot defaults to -1 first, so the loops below only have to set the 22 valid digit
		// codes.
		Arrays.fill(HEX_VALUES, -1);
		int iUpper = 0;
		int iLower = 0;
		for (int i = 0x30; i <= 0x39; i++) {
			UPPER_HEX_DIGITS[iUpper++] = (char)i;
			LOWER_HEX_DIGITS[iLower++] = (char)i;
			HEX_VALUES[i] = i - 0x30;
		}
		for (int i = 0x41; i <= 0x46; i++) {
			UPPER_HEX_DIGITS[iUpper++] = (char)i;
			HEX_VALUES[i] = i - 0x41 + 10;
		}
		for (int i = 0x61; i <= 0x66; i++) {
			LOWER_HEX_DIGITS[iLower++] = (char)i;
			HEX_VALUES[i] = i - 0x61 + 10;
		}
	}

	private HexCodec()
	{
	}

	/**
	 * Gives the same mapping as HEX_VALUES using range comparisons instead, so any int, including
	 * negatives and codes above 'z', can be passed; for example 'c' gives 12 and 'g' gives -1.
	 */
	public static final int hexDigitValue(int c)
	{
		if (c < 0x30) return -1;
		if (c <= 0x39) return c-0x30;
		if (c < 0x41) return -1;
		if (c <= 0x46) return c-0x41+10;
		if (c < 0x61) return -1;
		if (c <= 0x66) return c-0x61+10;
		return -1;
	}

	/**
	 * Only the low 8 bits are used: 300 (0x12C) gives "2C".
	 */
	public static final String toHexByte(int value) {
		return String.valueOf(new char[] {
			UPPER_HEX_DIGITS[(value >> 4) & 0xf],
			UPPER_HEX_DIGITS[value & 0xf]
		});
	}

	/**
	 * The low 16 bits become four upper-case digits, zero padded: 255 gives "00FF".
	 */
	public static final String toHexQuad(int value) {
		return String.valueOf(new char[] {
			UPPER_HEX_DIGITS[(value >> 12) & 0xf],
			UPPER_HEX_DIGITS[(value >> 8) & 0xf],
			UPPER_HEX_DIGITS[(value >> 4) & 0xf],
			UPPER_HEX_DIGITS[value & 0xf]
		});
	}

	/** Use {@link #toHexString} for a BinaryValue argument.
	 */
	public static final String encode(byte[] value)
	{
		return new String(encodeHex(value, 0, null, 0, value.length));
	}

	public static final String toHexString(BinaryValue value)
	{
		return new String(encodeHex(value.getBytes(),
			0, null, 0, (int)value.length()));
	}

	/**
	 * When dst is null, a new array of dstPos + 2*len chars is made and its first dstPos slots are
	 * left empty; otherwise the caller must size dst, because writing runs from dstPos for 2*len
	 * chars.
	 */
	public static final char[] encodeHex(byte[] value, int srcPos,
		char[] dst, int dstPos, int len)
	{
		int b;
		char[] dest;
		int i;
		int l;
		if (dst != null)
		{
			dest = dst;
		}
		else
		{
			l = len * 2 + dstPos;
			dest = new char[l];
		}
		l = srcPos + len;
		i = srcPos;
		for (int j = dstPos; i < l; i++)
		{
			// b is the sign-extended byte, so the & 0xf masks keep the indexes in 0..15: byte -1
			// gives b>>4 == -1, which masks to 15, so the output is "FF".
			b = value[i];
			dest[j++] = UPPER_HEX_DIGITS[(b >> 4) & 0xf];
			dest[j++] = UPPER_HEX_DIGITS[b & 0xf];
		}
		return dest;
	}

	public static final byte[] decodeHex(CharSequence value)
	{
		return decodeHexSequence(value, 0, null, 0, value.length());
	}

	public static final byte[] decodeHexSequence(CharSequence value,
		int srcPos, byte[] dst, int dstPos, int len)
		throws ApiException
	{
		int c;
		byte[] dest;
		int h, l;
		int i, j;
		int end;
		// Two characters make one byte, so an odd length is rejected before anything is written.
		if ((len % 2) == 1)
		{
			throw ErrorFactory.newException(
				9966, new Object[] { len });
		}
		if (dst != null)
		{
			dest = dst;
		}
		else
		{
			dest = new byte[len / 2 + dstPos];
		}
		i = srcPos;
		end = srcPos + len;
		for (j = dstPos; i < end; j++)
		{
			// High. Note that '\uFFFF' is greater than 'z'. Recheck
			// the valid range in HEX_VALUES in case 'z' changes.
			c = value.charAt(i++);
			h = (c <= 'z') ? HEX_VALUES[c] : -1;
			if (h == -1)
			{
				// i has already been advanced, so the reported position is the bad character's
				// index plus one.
				throw ErrorFactory.newException(
					9967,
					new Object[] { i, CharCodes.describeChar((char)c) });
			}
			// Low.
			c = value.charAt(i++);
			l = (c <= 'z') ? HEX_VALUES[c] : -1;
			if (l == -1)
			{
				throw ErrorFactory.newException(
					9967,
					new Object[] { i, CharCodes.describeChar((char)c) });
			}
			// Byte value, where the high bits are 0.
			dest[j] = (byte)((h << 4) | l);
		}
		return dest;
	}

	/**
	 * Uses the same algorithm as decodeHexSequence, but reads the char array directly instead of
	 * going through charAt.
	 */
	public static final byte[] decodeHexChars(char[] value,
		int srcPos, byte[] dst, int dstPos, int len)
		throws ApiException
	{
		int c;
		byte[] dest;
		int h, l;
		int i, j;
		int end;
		if ((len % 2) == 1)
		{
			throw ErrorFactory.newException(
				9966, new Object[] { len });
		}
		if (dst != null)
		{
			dest = dst;
		}
		else
		{
			dest = new byte[len / 2 + dstPos];
		}
		i = srcPos;
		end = srcPos + len;
		for (j = dstPos; i < end; j++)
		{
			// High. Note that '\uFFFF' is greater than 'z'. Recheck
			// the valid range in HEX_VALUES in case 'z' changes.
			c = value[i++];
			h = (c <= 'z') ? HEX_VALUES[c] : -1;
			if (h == -1)
			{
				throw ErrorFactory.newException(
					9967,
					new Object[] { i, CharCodes.describeChar((char)c) });
			}
			// Low.
			c = value[i++];
			l = (c <= 'z') ? HEX_VALUES[c] : -1;
			if (l == -1)
			{
				throw ErrorFactory.newException(
					9967,
					new Object[] { i, CharCodes.describeChar((char)c) });
			}
			// Byte value, where the high bits are 0.
			dest[j] = (byte)((h << 4) | l);
		}
		return dest;
	}
}
