/*
 * Runs the client side of a SCRAM exchange over SHA-1 or SHA-256. The caller must call
 * clientFirstMessage, parseServerFirst, clientFinalMessage and verifyServerFinal in that order;
 * the step field enforces this, and any call out of turn throws error 1080. Each step stores what
 * later steps need: the nonce and bare first message, the server nonce tail, salt and iteration
 * count, and the expected server signature. The proof comes from the salted password (PBKDF2),
 * then HMAC and digest. verifyServerFinal compares the server's verifier with the signature
 * computed earlier.
 */
package com.ellefen.sforce.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.ellefen.sforce.util.annotation.ApiInfo;

/**
 * A class for common SCRAM mechanism
 * 
 * 
 */
public class ScramClient
{

    public enum HashAlgorithm
    {
        SHA1, SHA256;
    }

    /**
     * Progress markers for the exchange; each public step checks for exactly one value and moves
     * to the next only on success.
     */
    private static final int STEP_INITIAL = 0;
    private static final int STEP_CLIENT_FIRST = 1;
    private static final int STEP_SERVER_FIRST = 2;
    private static final int STEP_CLIENT_FINAL = 3;
    private static final int STEP_DONE = 4;

    private int step =STEP_INITIAL;

    private String username;
    private String password;
    private String clientNonce;
    private int nonceLength;

    /**
     * The part of the server nonce after the client nonce; the client final message joins them
     * back together.
     */
    private String serverNonceTail;
    private byte[] salt;
    private String clientProof;
    /**
     * Computed with the client proof, before the server replies, so verifyServerFinal only has to
     * compare bytes.
     */
    private byte[] serverSignature;
    /**
     * Created on first use and reused, with a new key installed on every hmac call.
     */
    private Mac mac;

    /**
     * Both are kept verbatim because the auth message is their exact concatenation; any change in
     * spacing or order breaks the proof.
     */
    private String clientFirstBare;
    private String serverFirst;
    private boolean authenticated;
    private int iterations;

    /**
     * Null means a fresh seed is drawn on first nonce generation; set through setRandomSeed before
     * clientFirstMessage to make the nonce repeatable.
     */
    private byte[] randomSeed;
    private int keyLength;
    private String algorithm;
    private String macAlgorithm;
    private String digestAlgorithm;

    /**
     * 
     * @param username -
     *            username
     * @param password -
     *            password
     * @param hash -
     *            MessageDigest algorithm used for SCRAM-SHA mechanism
     * @param nonceLength -
     *            length of nonce
     * @throws DecodingException -
     *             on error
     */
    public ScramClient(String username, String password, HashAlgorithm hash, int nonceLength) throws DecodingException
    {
        // Checked before the hash switch, so a null credential reports 1081 even when the hash is
        // valid.
        if ((null == username) || (null == password))
            throw new DecodingException(1081);

        switch (hash)
        {
            case SHA1:
                keyLength = 20 * Byte.SIZE;
                algorithm = "PBKDF2WithHmacSHA1";
                macAlgorithm = "HmacSHA1";
                digestAlgorithm = "SHA-1";
                break;
            case SHA256:
                keyLength = 32 * Byte.SIZE;
                algorithm = "PBKDF2WithHmacSHA256";
                macAlgorithm = "HmacSHA256";
                digestAlgorithm = "SHA-256";
                break;
            default:
                throw new DecodingException(1078);
        }

        this.username = username;
        this.password = password;
        this.clientNonce = null;
        this.nonceLength = nonceLength;
        this.randomSeed = null;

        this.step = STEP_INITIAL;
    }

    /**
     * Builds the nonce once and caches it, so later calls return the same value the server must
     * echo back.
     */
    private String generateNonce() throws DecodingException
    {
        if (null == clientNonce)
        {
            char[] nonce = new char[nonceLength];

            SecureRandom random;
            try
            {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
            catch (NoSuchAlgorithmException nsae)
            {
                throw new DecodingException(1079);
            }

            int i;
            // The seed is seeded into the generator explicitly, so the same randomSeed always
            // yields the same nonce.
            if (null == randomSeed)
            {
                randomSeed = random.generateSeed(20);
            }
            random.setSeed(randomSeed);
            for (i=0; i < nonceLength; i++)
            {
                int c;

                // printable characters from '!' to '~', excluding ','
                while (11 == (c = random.nextInt(93)));
                // nextInt(93) gives 0 to 92, so characters run from 33 to 125; a draw of 11 would
                // give 44, a comma, so the loop draws again.
                nonce[i] = (char) (c + 33);
            }

            clientNonce = new String(nonce);
        }
        return clientNonce;
    }

    /**
     * Set random seed for nonce generation.
     * 
     * @param seed
     */
    public void setRandomSeed(byte[] seed)
    {
        this.randomSeed = seed;
    }

    /**
     * If previous authentication succeeded.
     * 
     * @return -
     */
    public boolean isAuthenticated()
    {
        return authenticated;
    }

    /**
     * Order matters: '=' is replaced first, so "a=b,c" becomes "a=3Db=2Cc"; swapping the order
     * would turn the "=" in "=2C" into "=3D2C".
     */
    private String escapeName(String username)
    {
        return username.replace("=", "=3D").replace(",", "=2C");
    }

    /**
     * Get the first client message.
     * 
     * @return - the first client message
     * @throws DecodingException -
     *             on error
     */
    public byte[] clientFirstMessage() throws DecodingException
    {
        if (STEP_INITIAL != step)
        {
            throw new DecodingException(1080);
        }

        StringBuilder sb = new StringBuilder();

        // Announces no channel binding; clientFinalMessage must send the matching "biws" value.
        sb.append("n,,"); // gs2-header

        String escapedName = escapeName(username);

        {
            StringBuilder bare = new StringBuilder();

            bare.append("n=" + escapedName);
            bare.append(",r=" + generateNonce());

            clientFirstBare = bare.toString();
        }

        // client-first-message-bare
        sb.append(clientFirstBare);

        try
        {
            // Step advances before encoding; a failure at that point would leave the step already
            // moved on.
            step = STEP_CLIENT_FIRST;

            return sb.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new DecodingException(1092);
        }
    }

    /**
     * Extract important information from server first message.
     * 
     * @param serverFirst -
     *            server first message
     * @throws DecodingException -
     *             on error
     */
    public void parseServerFirst(String serverFirst) throws DecodingException
    {
        if (STEP_CLIENT_FIRST != step)
        {
            throw new DecodingException(1080);
        }

        if (null == serverFirst)
        {
            throw new DecodingException(1081);
        }

        // reset the iteration count in case this method is called twice
        iterations = 0;

        this.serverFirst = serverFirst;

        // Each comma-separated part must be a one-letter name, '=', then a value; split with limit
        // 2 keeps any '=' inside values such as base64 salt padding.
        String[] parts = this.serverFirst.split(",");

        for (String part : parts)
        {
            String[] nv = part.split("=", 2);

            if ((2 !=  nv.length) || (1 != nv[0].length()))
            {
                throw new DecodingException(1082);
            }

            switch (nv[0].charAt(0))
            {
                case 'r': // r=
                    // verify received nonce starts with our nonce
                    if (!nv[1].startsWith(clientNonce))
                        throw new DecodingException(1083);
                    // For a client nonce "abc" and a received "r=abcXYZ", the tail is "XYZ".
                    serverNonceTail = nv[1].substring(clientNonce.length());
                    break;
                case 's': // s=
                    salt = Base64Codec.decode(nv[1].toCharArray());
                    break;
                case 'i': // i=
                    // A non-numeric value raises NumberFormatException, not a DecodingException.
                    iterations = Integer.parseInt(nv[1]);
                    break;
                default:
                    throw new DecodingException(1082);
            }
        }

        // make sure we have everything we need
        if ((null == serverNonceTail) || (null == salt) || (0 == iterations))
        {
            // A value of zero counts as missing, so "i=0" fails here just like a missing i.
            throw new DecodingException(1084);
        }

        step = STEP_SERVER_FIRST;
    }

    /**
     * Generate the client final message using received information from server first message.
     * 
     * @return client final message
     * @throws DecodingException
     *             on error
     */
    public byte[] clientFinalMessage() throws DecodingException
    {
        if (STEP_SERVER_FIRST != step)
        {
            throw new DecodingException(1080);
        }

        StringBuilder sb = new StringBuilder();
        // Must match the "n,," header sent first, since the server checks that the two agree.
        String channelBinding = "biws" ; // "biws" is SCRAM for no channel binding
        sb.append("c=" + channelBinding + ",r=");
        sb.append(clientNonce);
        sb.append(serverNonceTail);

        // The result is read back from the clientProof field, not from the return value.
        computeClientProof(sb.toString());
        if (null == clientProof)
        {
            throw new DecodingException(1093);
        }

        sb.append(",p=" + clientProof);

        try
        {
            step = STEP_CLIENT_FINAL;

            return sb.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new DecodingException(1092);
        }
    }

    /**
     * Derives the proof in the order SCRAM defines: salted password, then client key, stored key,
     * client signature, and finally the proof as client key XOR signature. It also sets
     * serverSignature as a side effect.
     */
    private String computeClientProof(String clientFinalMessageWithoutProof) throws DecodingException
    {
        byte[] saltedPassword = saltedPassword(password, salt, iterations);
        if (null == saltedPassword) return null;

        byte[] clientKey = hmac(saltedPassword, "Client Key");
        if (null == clientKey) return null;

        byte[] storedKey = digest(clientKey);
        if (null == storedKey) return null;

        // The auth message signed by both sides: bare client first, server first, then the client
        // final message without the proof.
        String authMessage = clientFirstBare + "," + serverFirst + "," + clientFinalMessageWithoutProof;

        byte[] clientSignature = hmac(storedKey, authMessage);
        if (null == clientSignature) return null;

        byte[] serverKey = hmac(saltedPassword, "Server Key");
        serverSignature = hmac(serverKey, authMessage);

        // Both inputs are outputs of the same HMAC, so they have equal length and the equal-length
        // branch of xor applies.
        byte[] clientProofBytes = xor(clientKey, clientSignature);

        clientProof = new String(Base64Codec.encode(clientProofBytes));

        return clientProof;
    }

    /**
     * XORs the common prefix and copies the tail of the longer array unchanged; for lengths 4 and
     * 2, bytes 0 and 1 are XORed and bytes 2 and 3 come from the longer array.
     */
    private byte[] xor(byte[] b1, byte[] b2)
    {
        int i, b1length, b2length;
        byte[] b3;

        if (b1.length == b2.length)
        {
            b1length = b2length = b1.length;
            b3 = b1;
        }
        else if (b1.length > b2.length)
        {
            b1length = b1.length;
            b2length = b2.length;
            b3 = b1;
        }
        else
        {
            b1length = b2.length;
            b2length = b1.length;
            b3 = b2;
        }

        byte[] b = new byte[b1length];

        for (i=0; i < b2length; i++)
        {
            b[i] = (byte) (b1[i] ^ b2[i]);
        }
        // copy the remaining bytes of the longer array unchanged
        System.arraycopy(b3, b2length, b, b2length, (b1length - b2length));

        return b;
    }

    /**
     * PBKDF2 with the HMAC of the chosen hash produces the salted password; the result is
     * keyLength bits long.
     */
    private byte[] saltedPassword(String password, byte[] salt, int iterations) throws DecodingException
    {
        // Hi() with DK = keyLength
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, keyLength);
        SecretKeyFactory keyFactory = null;
        try
        {
            keyFactory = SecretKeyFactory.getInstance(algorithm);
            SecretKey key = keyFactory.generateSecret(spec);
            return key.getEncoded();
        }
        catch (NoSuchAlgorithmException nsae)
        {
            throw new DecodingException(1087, algorithm);
        }
        catch (InvalidKeySpecException ikse)
        {
            throw new DecodingException(1089);
        }
    }

    /**
     * The first argument is used as the HMAC key and the second string, encoded as UTF-8, as the
     * data.
     */
    private byte[] hmac(byte[] message, String seed) throws DecodingException
    {
        // if we have not been created before, create the HMAC obj
        if (null == mac)
        {
            try
            {
                mac = Mac.getInstance(macAlgorithm);
            }
            catch (NoSuchAlgorithmException nsae)
            {
                throw new DecodingException(1085, macAlgorithm);
            }
        }

        SecretKeySpec keySpec;
        try
        {
            // install key each time
            keySpec = new SecretKeySpec(message, macAlgorithm);
            // Re-initialising with a new key also resets the shared Mac, so earlier calls leave no
            // state behind.
            mac.init(keySpec);
        }
        catch (InvalidKeyException ike)
        {
            throw new DecodingException(1086);
        }

        return mac.doFinal(seed.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gets a new MessageDigest on every call, so no digest state is shared between calls.
     */
    private byte[] digest(byte[] message) throws DecodingException
    {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance(digestAlgorithm);
        }
        catch (NoSuchAlgorithmException nsae)
        {
            throw new DecodingException(1088, digestAlgorithm);
        }
        return digest.digest(message);
    }

    @ApiInfo(
            author = "jdoe",
            summary = "2021-09-23",
            category = "327:cryptographic-algorithm"
    )
    public static byte[] md5(byte[] message) throws DecodingException
    {
        // Static and independent of any exchange state; a missing algorithm reports 1089 without
        // naming it.
        MessageDigest digest = null;
        try
        {
            digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException nsae)
        {
            throw new DecodingException(1089);
        }
        return digest.digest(message);
    }

    /**
     * Verify the ServerFinal response to ensure authentication was successful.
     * 
     * @param serverFinal
     *            -
     * @return 0 on success
     * @throws DecodingException
     *             -
     */
    public int verifyServerFinal(String serverFinal) throws DecodingException
    {
        // Accepted only after clientFinalMessage, so serverSignature has already been computed.
        if (STEP_CLIENT_FINAL != step)
        {
            throw new DecodingException(1080);
        }

        if (null == serverFinal)
        {
            throw new DecodingException(1081);
        }

        String[] parts = serverFinal.split(",");

        byte[] serverVerifier = null;

        for (String part : parts)
        {
            String[] nv = part.split("=", 2);

            if ((2 !=  nv.length) || (1 != nv[0].length()))
            {
                throw new DecodingException(1082);
            }

            switch (nv[0].charAt(0))
            {
                // An error attribute ends verification at once, passing the server's message with
                // code 1090.
                case 'e': // e=
                    throw new DecodingException(1090, nv[1]);
                case 'v': // v=
                    serverVerifier = Base64Codec.decode(nv[1].toCharArray());
                    break;
                default:
                    throw new DecodingException(1082);
            }
        }

        // make sure we have everything we need
        if (null == serverVerifier)
        {
            throw new DecodingException(1084);
        }

        // A mismatch leaves authenticated false and the step unchanged at client final.
        if (!Arrays.equals(serverVerifier, serverSignature))
        {
            throw new DecodingException(1091);
        }
        else
        {
            // Reaching the done step blocks every further step call with 1080, so this instance
            // cannot run a second exchange.
            authenticated = true;
            step = STEP_DONE;
            return 0;
        }
    }

}
