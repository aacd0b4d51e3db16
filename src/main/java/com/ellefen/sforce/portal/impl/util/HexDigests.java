package com.ellefen.sforce.portal.impl.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests utilities.
 */
public class HexDigests
{
  private static final char[] HEX_CHARS;

  static
  {
    HEX_CHARS = new char["0123456789ABCDEF".length()];
    "0123456789ABCDEF".getChars(0, HEX_CHARS.length, HEX_CHARS, 0);
  }
  /**
   * Convert a {@link String} into its digest in hex characters.
   * @param text Text to digest.
   * @return Digest in {@code HEX} characters.
   * @throws NoSuchAlgorithmException When the digest algorithm could not be initialized.
   */
  public static final String digestHex(String text) throws NoSuchAlgorithmException
  {
    final byte[] bytes;
    final char[] hex;

    // The text is encoded as UTF-8 before digesting. The result has two characters per digest
    // byte.
    bytes = DigestFactory.getMessageDigest().digest(text.getBytes(StandardCharsets.UTF_8));
    hex = encode(bytes);
    return new String(hex);
  }

  // ****************************************************************************************************************


  private static final char[] encode(final byte[] bytes)
  {
    int hexIndex;
    int hex;
    final char[] out;

    // Each byte value in range [0x0, 0xFF] will be represented by two HEX characters.

    out = new char[2 * bytes.length];
    hexIndex = 0;
    for (final byte b: bytes)
    {
      // The shift keeps the sign, so the mask is needed. Byte 0xFF gives -1 >> 4, which is masked
      // to 15 and written as F. Output is upper case.
      hex = (b >> 4) & 0xF;
      out[hexIndex++] = HEX_CHARS[hex];
      hex = (b & 0xF);
      out[hexIndex++] = HEX_CHARS[hex];
    }
    return (out);
  }
}
