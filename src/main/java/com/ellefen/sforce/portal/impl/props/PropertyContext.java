package com.ellefen.sforce.portal.impl.props;

import com.ellefen.portal.api.FactoryAPI;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * What the property types need from the options they are stored in: the driver's resources and
 * the cipher that keeps secret values out of plain sight in memory. Secrets are masked with a key
 * drawn once, on first use, from the configured random generator ("Random" or a SecureRandom,
 * optionally of a named algorithm), so the generator settings must come before the first secret.
 */
public class PropertyContext {

    private static final int KEY_LENGTH = 64;

    private final FactoryAPI factory;
    private String randomGenerator;
    private String secureRandomAlgorithm;
    private char[] key;

    public PropertyContext(FactoryAPI factory) {
        this.factory = factory;
    }

    public FactoryAPI getResourceLoader() {
        return factory;
    }

    public String getRandomGenerator() {
        return randomGenerator;
    }

    public void setRandomGenerator(String randomGenerator) {
        this.randomGenerator = randomGenerator;
    }

    public String getSecureRandomAlgorithm() {
        return secureRandomAlgorithm;
    }

    public void setSecureRandomAlgorithm(String secureRandomAlgorithm) {
        this.secureRandomAlgorithm = secureRandomAlgorithm;
    }

    /**
     * @return the masked form of the plain characters, in a new array
     */
    public char[] toSecret(char[] plain) {
        return mask(plain);
    }

    /**
     * @return the plain characters of a masked secret, in a new array
     */
    public char[] decrypt(char[] secret) {
        return mask(secret);
    }

    private synchronized char[] mask(char[] chars) {
        if (key == null) {
            key = new char[KEY_LENGTH];
            Random random = newRandom();
            for (int i = 0; i < KEY_LENGTH; i++) {
                key[i] = (char) random.nextInt(Character.MAX_VALUE + 1);
            }
        }
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char) (chars[i] ^ key[i % KEY_LENGTH]);
        }
        return result;
    }

    private Random newRandom() {
        if ("Random".equalsIgnoreCase(randomGenerator)) {
            return new Random();
        }
        if (secureRandomAlgorithm != null && !secureRandomAlgorithm.isEmpty()) {
            try {
                return SecureRandom.getInstance(secureRandomAlgorithm);
            } catch (NoSuchAlgorithmException e) {
                throw factory.newException(e, 9922, secureRandomAlgorithm);
            }
        }
        return new SecureRandom();
    }
}
