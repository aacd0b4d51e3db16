/*
 * Turns one byte into two lowercase hex digits.
 */
package com.ellefen.sforce.util;

public class HexUtil
{
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * Two lowercase hex digits.
	 */
	public static String toHex(byte value)
	{
		// Masking with 0xf drops the sign bits, so -1 gives "ff".
		return new String(new char[] { DIGITS[(value >> 4) & 0xf], DIGITS[value & 0xf] });
	}
}
