package com.ellefen.sforce.portal.impl.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The message digest (SHA-256) used for hashes of secrets, keys and request bodies.
 */
public final class DigestFactory
{
  private static final String ALGORITHM = "SHA-256";

  private DigestFactory()
  {
  }

  public static MessageDigest newDigest() throws NoSuchAlgorithmException
  {
    return MessageDigest.getInstance(ALGORITHM);
  }

  public static MessageDigest getMessageDigest() throws NoSuchAlgorithmException
  {
    return newDigest();
  }
}
