/*
 * Provides an instance-level 48-bit linear congruential generator, advanced with compare-and-set
 * so concurrent callers each consume a distinct step. The static helpers are separate and draw
 * only from one shared SecureRandom.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.util.SecurityProviders;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

public class RandomUtil
{
	private final AtomicLong state;
	/**
	 * Each constructor multiplies this atomically, so instances built at the same time still get
	 * different seeds.
	 */
	private static final AtomicLong seedUniquifier =
			new AtomicLong(8682522807148012L);

	private static final long MULTIPLIER = 25214903917L;
	private static final long ADDEND = 0xbL;
	private static final long MASK = (1L << 48) - 1;

	public RandomUtil()
	{
		long s = 0L;
		long next;
		do
		{
			s = seedUniquifier.get();
			next = s * 181783497276652981L;
		}
		while (!seedUniquifier.compareAndSet(s, next));

		this.state = new AtomicLong();
		setSeed(next ^ System.nanoTime());
	}

	private int next(int bits)
	{
		long oldseed, nextseed;
		AtomicLong seed = this.state;
		do
		{
			oldseed = seed.get();
			nextseed = (oldseed * MULTIPLIER + ADDEND) & MASK;
		}
		while (!seed.compareAndSet(oldseed, nextseed));
		// Returns the top bits of the new 48-bit state, e.g. next(26) shifts right by 22.
		return (int) (nextseed >>> (48 - bits));
	}

	public double nextDoubleUnit()
	{
		// A 26-bit value shifted left 27 plus a 27-bit value forms a 53-bit integer, so dividing
		// by 2^53 gives a double in [0, 1).
		return (((long) (next(26)) << 27) + next(27)) / (double) (1L << 53);
	}

	public void setSeed(long seed)
	{
		this.state.set((seed ^ 0x5DEECE66DL) & ((1L << 48) - 1));
	}

	//*******************************************
	// useful things based on secure random
	//*******************************************

	public final static SecureRandom SECURE_RANDOM = new SecureRandom();

	public static int nextIntBelow(int i)
	{
		return SECURE_RANDOM.nextInt(i);
	}

	public static int nextInt(int lowerLimit, int upperLimit)
	{
		// Both limits are inclusive: (1, 6) calls nextInt(6) and adds 1, giving 1 to 6.
		return SECURE_RANDOM.nextInt(upperLimit - lowerLimit + 1) + lowerLimit;
	}

	public static long nextLong()
	{
		return SECURE_RANDOM.nextLong();
	}

	public static double nextDouble()
	{
		return SECURE_RANDOM.nextDouble();
	}

	public static SecureRandom getSecureRandom(String pRNGName, String pRNGProvider)
	{
		// "RANDOM" is passed on as null, which selects the default implementation
		return (SecureRandom) SecurityProviders.getInstance("RANDOM".equalsIgnoreCase(pRNGName) ? null : pRNGName, pRNGProvider);
	}
}
