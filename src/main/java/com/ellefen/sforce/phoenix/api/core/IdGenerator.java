package com.ellefen.sforce.phoenix.api.core;

/**
 * Seeds for the instance numbers of requests and handlers, so that numbers from different class
 * loaders or runs are unlikely to meet.
 */
public final class IdGenerator
{
	private IdGenerator()
	{
	}

	/**
	 * A random non-negative value below 2^48, leaving room to count up from it.
	 */
	public static long nextLong()
	{
		return RandomUtil.SECURE_RANDOM.nextLong() & ((1L << 48) - 1);
	}
}
