package com.ellefen.sforce.util;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

/**
 * Random number generators from the installed security providers.
 */
public final class SecurityProviders
{
    private SecurityProviders()
    {
    }

    /**
     * @param algorithm the generator's algorithm, or null for the platform's default generator
     * @param provider the provider to take it from, or null for the first that has it
     * @return a SecureRandom
     * @throws IllegalArgumentException when no provider offers the algorithm
     */
    public static Object getInstance(String algorithm, String provider)
    {
        if (algorithm == null)
            return new SecureRandom();
        try
        {
            return provider == null ? SecureRandom.getInstance(algorithm) : SecureRandom.getInstance(algorithm, provider);
        }
        catch (NoSuchAlgorithmException | NoSuchProviderException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
