package com.ellefen.sforce.phoenix.api.core;

import java.util.Arrays;

/**
 * A map key holding a copy of some chars, equal to any key with the same chars. Looking a builder's
 * content up with it needs no String.
 */
public final class CharKey
{
	private final char[] chars;
	private final int hash;

	private CharKey(char[] chars)
	{
		this.chars = chars;
		this.hash = Arrays.hashCode(chars);
	}

	public static CharKey of(CharSequence text)
	{
		char[] chars = new char[text.length()];
		for (int i = 0; i < chars.length; i++)
		{
			chars[i] = text.charAt(i);
		}
		return new CharKey(chars);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof CharKey && Arrays.equals(chars, ((CharKey) other).chars);
	}

	@Override
	public int hashCode()
	{
		return hash;
	}

	@Override
	public String toString()
	{
		return new String(chars);
	}
}
