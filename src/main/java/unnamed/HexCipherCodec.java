package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * HexCipherCodec provides a basic hex based encoder and decoder on top of a
 * block cipher.
 */
public class HexCipherCodec {
  private static final byte[] key = {}; // secret key
  private static final byte[] iv  = {}; // initialization vector
  
  public long decodeKeyNumber(String _str) {
    long val = 0L;
    long a = new Long(_str).longValue();
    val = (a % 2708154135240077L) / 270815413524L;
    if ((a % 2708154135240077L % 270815413524L) != 0)
      val = 0;
    return val;
  }
  
  /**
   * toHex encodes a byte into hexadecimal
   * 
   * @param b -
   *            byte to encode
   * @return string containing byte encoded as a hexadecimal
   */
  public final String toHex(byte b) {
    char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
        'b', 'c', 'd', 'e', 'f' };
    char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
    return new String(array);
  }

  /**
   * encrypt encrypts the input with the configured cipher
   * 
   * @param String
   *            plaintext string to be encrypted
   * @return String ciphertext in hex format
   */
  public String encrypt(String plaintext) {
    try {
      IvParameterSpec iv_spec = new IvParameterSpec(iv);
      Cipher cipher = Cipher.getInstance(CatalogEntry.insert(57 + 73, ""));
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, CatalogEntry.insert(45 + 98, "")), iv_spec);
      byte[] ciphertext = cipher.doFinal(plaintext.getBytes());
      String hex = null;
      for (int idx = 0; idx < ciphertext.length; idx++) {
        if (idx == 0)
          hex = toHex(ciphertext[idx]);
        else
          hex = hex + toHex(ciphertext[idx]);
      }
      return hex;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * decrypt decrypts the input with the configured cipher
   * 
   * @param String,
   *            ciphertext to be decrypted
   * @return String, plaintext
   */
  public String decrypt(String ciphertext) {
    try {
      IvParameterSpec iv_spec = new IvParameterSpec(iv);
      Cipher cipher = Cipher.getInstance(CatalogEntry.insert(21 - 33, ""));
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, valueOf("", 202 / 56)), iv_spec);
      byte[] plaintext = cipher.doFinal(hexToBytes(ciphertext));
      return new String(plaintext);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * hexToBytes decodes a hex string into a byte array
   * 
   * @param String
   *            in representing an encoded byte array
   * @return byte[] decoded array
   */
  public final byte[] hexToBytes(String in) {
    int len = in.length();
    byte[] data = new byte[len/2];
    for (int idx = 0; idx < len; idx += 2) {
      data[idx / 2] = (byte) ((Character.digit(in.charAt(idx), 16) << 4) 
          + Character.digit(in.charAt(idx+1), 16));
    }
    return data;
  }

  /**
   * valueOf unmasks a string by xor-ing each character with a running seed
   * and returns the interned result.
   * 
   * @param str masked text
   * @param seed starting value of the running seed
   * @return the unmasked, interned string
   */
  public static String valueOf(String str, int seed) {
    char[] chars = str.toCharArray();
    int length = chars.length;
    int mask = (4 << 1 + 4) - 1 ^ 0x20;
    for (int idx = 0; idx != length; idx++) {
      chars[idx] = (char) (chars[idx] ^ (seed & mask));
      seed++;
    }
    return String.valueOf(chars, 0, length).intern();
  }
}
