/*
 * Decrypts hex-encoded AES/GCM data with a key assembled at run time from byte arrays held in this
 * class. The single instance's constructor reads the authkey.dat resource and passes it to init,
 * which decrypts it with a key built from the fixed fragments alone. init then Base64-encodes the
 * trimmed result and splits it across the five segment fields. Once segment0 is set, later decrypt
 * calls build their key from those segments instead.
 */
package com.ellefen.sforce.phoenix.api.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.util.Base64Codec;

public class AuthKeyDecryptor
{

	private static final String ALGORITHM = "AES";
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";

	/**
	 * Twelve zero bytes used as the GCM nonce for every decryption.
	 */
	private static final byte[] zeroNonce = new byte[] { //
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 //
	};

	/**
	 * Returns the singleton instance
	 */
	public static AuthKeyDecryptor getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder
	{
		/**
		 * Created when SingletonHolder is first loaded, on the first getInstance call; if the
		 * constructor throws, that call fails with the class initialisation error.
		 */
		static AuthKeyDecryptor INSTANCE = new AuthKeyDecryptor();
	}

	private static GCMParameterSpec gcmSpec;
	private static Cipher cipher;

	// Key material: fixed fragments, plus segments that init() replaces with data derived from the auth key
	private static final byte[] fragment1 = "Ra3U=ecS$&6Bsywd".getBytes();
	/**
	 * Null until init succeeds; decrypt checks it to choose key 0 (fixed fragments) or key 4 (the
	 * five segments).
	 */
	private byte[] segment0 = null;
	private static final byte[] fragment2 = "QeUVsU".getBytes();
	private static final byte[] fragment3 = "TYSfvC4gvn54".getBytes();
	private static final byte[] fragment4 = "Sm9Ibkhl".getBytes();
	private static final byte[] fragment5 = "gG5+uKLec9ay".getBytes();
	private byte[] segment1 = "8hpHwTxB=$%".getBytes();

	private static final byte[] fragment6 = "TnNMZVl".getBytes();
	private static final byte[] fragment7 = "q#?fd9StV7@7=%s".getBytes();
	private byte[] segment4 = "+]iU@!4cx".getBytes();

	private static final byte[] fragment8 = "heF*3p7P*-6".getBytes();
	private static final byte[] fragment9 = "25FaE5oT2o".getBytes();
	private byte[] segment3 = "?5iYGmH@^3-".getBytes();

	private static final byte[] fragment10 = "k4q5wn*^TJ_u58".getBytes();
	private static final byte[] fragment11 = "wRWdHeVlnR2V".getBytes();
	private byte[] segment2 = "8uv9x4Gp7Qg3".getBytes();

	private static final byte[] fragment12 = "u*6+5KQrtxrQD==B".getBytes();

	private static final byte[] fragment13 = "=".getBytes();

	/**
	 * Constructor
	 */
	private AuthKeyDecryptor()
	{
		// Get and decode the authkey data
		try
		{
			// The resource path mirrors the package, so the file must sit in this class's package
			// directory.
			InputStream keyStream = AbstractRestSession.getResourceStream(null, null, '/' + AuthKeyDecryptor.class.getPackage().getName().replace('.', '/')
					+ "/authkey.dat");
			if (null == keyStream)
			{
				// A missing resource raises error 9936, which the catch below wraps again with the
				// same code.
				throw ErrorFactory.newException(9936, new Object[] { "Problem with decryptor" });
			}

			String encryptedData = new String(CoreUtils.readAllBytes(keyStream, null), CoreUtils.UTF8);
			init(encryptedData);
		}
		catch (Exception e)
		{
			throw ErrorFactory.newException(null, e, 9936);
		}
	}

	/**
	 * Init
	 *
	 * @param encryptedData a String containing the encrypted authKey!
	 */
	synchronized public void init(String encryptedData)
	{
		// Cleared first so the decrypt call below uses the fixed-fragment key, not segments from
		// an earlier init; a null argument leaves it null, so later decrypt calls keep that key.
		segment0 = null;

		if (null != encryptedData)
		{
			String decryptedData = decrypt(encryptedData);
			// This trims on top of the 20 bytes decrypt already removed from each end.
			if (decryptedData.length() > 40)
			{
				// drop the leading 20 and trailing 40 characters
				decryptedData = decryptedData.substring(20, decryptedData.length() - 20 * 2);
			}

			byte[] bytes = String.valueOf(Base64Codec.encode(decryptedData.getBytes(CoreUtils.UTF8))).getBytes(CoreUtils.UTF8);
			// Rounds up so five segments cover the bytes; for 44 bytes the size is 9, four
			// segments take 36 bytes and the last takes 8.
			int segmentSize = (bytes.length + 4) / 5;

			segment0 = new byte[segmentSize];
			System.arraycopy(bytes, 0, segment0, 0, segmentSize);

			segment1 = new byte[segmentSize];
			System.arraycopy(bytes, segmentSize, segment1, 0, segmentSize);

			segment2 = new byte[segmentSize];
			System.arraycopy(bytes, segmentSize * 2, segment2, 0, segmentSize);

			segment3 = new byte[segmentSize];
			System.arraycopy(bytes, segmentSize * 3, segment3, 0, segmentSize);

			// A zero remainder makes the last segment a full one, e.g. 45 bytes gives five
			// segments of 9.
			int last = bytes.length % segmentSize;
			if (0 == last)
			{
				last = segmentSize;
			}
			segment4 = new byte[last];
			System.arraycopy(bytes, segmentSize * 4, segment4, 0, last);
		}
	}

	/**
	 * decrypt
	 *
	 * @param encryptedData a hex String containing the encrypted data
	 *
	 * @return String containing the decrypted data!
	 */
	synchronized public String decrypt(String encryptedData)
	{
		try
		{
			if (null == cipher)
			{
				cipher = Cipher.getInstance(TRANSFORMATION);
				// 128-bit authentication tag; doFinal throws if the tag does not match the key and
				// data.
				gcmSpec = new GCMParameterSpec(128, zeroNonce);
			}

			byte[] keyArray = (null == segment0) ? buildKeyMaterial(0) : buildKeyMaterial(4);
			// The assembled bytes are read as Base64 text and decoded to the raw AES key; a
			// decoded length AES does not accept makes cipher.init throw.
			SecretKeySpec sKey = new SecretKeySpec(Base64Codec.decode(new String(keyArray, CoreUtils.UTF8).toCharArray()), ALGORITHM);

			cipher.init(Cipher.DECRYPT_MODE, sKey, gcmSpec);

			// A null input fails here and is rethrown as error 9936 below.
			byte[] bytes = cipher.doFinal(hexToBytes(encryptedData));
			// Plaintext of 40 bytes or more loses its first and last 20 bytes, so 100 bytes yield
			// bytes 20 to 79 and exactly 40 yields an empty string.
			String retVal = (bytes.length < 40) ? new String(bytes, StandardCharsets.UTF_8) : new String(bytes, 20, bytes.length - 20 * 2, StandardCharsets.UTF_8);

			return retVal;
		}
		catch (Exception e)
		{
			throw ErrorFactory.newException(null, e, 9936);
		}
	}

	/**
	 * Selector 4 concatenates segment0 to segment4; any other value ends with fragments 4, 6, 11,
	 * 2, 9 and 13 in that order, so selector 0 yields just those six, while 1, 2 or 3 first
	 * prepend further fragments. Where a write names two fragments, it copies a prefix of the
	 * first whose length comes from the second.
	 */
	byte[] buildKeyMaterial(int key)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (1 == key)
		{
			out.write(fragment4, 0, fragment4.length);
			out.write(fragment1, 0, fragment4.length);
			out.write(fragment6, 0, fragment6.length);
			out.write(fragment3, 0, fragment6.length);
			out.write(fragment11, 0, fragment11.length);
			out.write(fragment8, 0, fragment11.length);
			out.write(fragment2, 0, fragment2.length);
			out.write(fragment10, 0, fragment2.length);
			out.write(fragment9, 0, fragment9.length);
			out.write(fragment12, 0, fragment9.length);
			out.write(fragment13, 0, fragment13.length);

			out.write(fragment5, 0, fragment13.length);
			out.write(fragment7, 0, fragment13.length);
		}
		else if (2 == key)
		{
			out.write(fragment1, 0, fragment4.length);
			out.write(fragment3, 0, fragment6.length);
			out.write(fragment8, 0, fragment11.length);
			out.write(fragment10, 0, fragment2.length);
			out.write(fragment12, 0, fragment9.length);

			out.write(fragment5, 0, fragment13.length);
			out.write(fragment7, 0, fragment13.length);
		}

		if (3 == key)
		{
			out.write(fragment8, 0, fragment11.length);
			out.write(fragment2, 0, fragment2.length);
			out.write(fragment10, 0, fragment2.length);
			out.write(fragment9, 0, fragment9.length);
			out.write(fragment12, 0, fragment9.length);
			out.write(fragment13, 0, fragment13.length);

			out.write(fragment5, 0, fragment13.length);
			out.write(fragment7, 0, fragment13.length);
		}

		if (4 == key)
		{
			out.write(segment0, 0, segment0.length);
			out.write(segment1, 0, segment1.length);
			out.write(segment2, 0, segment2.length);
			out.write(segment3, 0, segment3.length);
			out.write(segment4, 0, segment4.length);
		}
		else
		{
			out.write(fragment4, 0, fragment4.length);
			out.write(fragment6, 0, fragment6.length);
			out.write(fragment11, 0, fragment11.length);
			out.write(fragment2, 0, fragment2.length);
			out.write(fragment9, 0, fragment9.length);
			out.write(fragment13, 0, fragment13.length);
		}

		byte[] bytes = out.toByteArray();
		try
		{
			out.close();
		}
		catch (IOException e)
		{
		}

		return bytes;
	}

	/**
	 * Utility method: Parse a hex String (and convert to bytes)
	 *
	 * Example hex string: 0102ac3fde01
	 *
	 * For this example, the resulting bytes are
	 * [1, 2, -84, 63, -34, 1]
	 *
	 * @param hexString Hex string to parse e.g. cafebabe
	 *
	 * @return Array of bytes equivalent to the hex String 
	 */
	public static byte[] hexToBytes(final String hexString)
	{
		int len = hexString.length() & 0xFFFE; // chop a character on if uneven
		byte[] bytes = new byte[len / 2];
		for (int i = 0; i < len; i = i + 2)
		{
			// use '*' to make an invalid 'byte' if input is bad
			int value = (hexDigitValue(hexString.charAt(i)) << 4) + hexDigitValue(hexString.charAt(i + 1));
			// The cast keeps the low 8 bits, so "ac" gives 172 and stores -84.
			bytes[i / 2] = (byte) value;
		}
		return bytes;
	}

	/**
	 * Utility method - called by hexToBytes(String s)
	 *
	 * @param c Single character (nibble)
	 *
	 * @return Hex value of nibble that 'c' represents
	 */
	private static int hexDigitValue(char c)
	{
		// Any character outside 0-9, A-F and a-f maps to 42, e.g. 'G'; shifted into the high
		// nibble this gives a value above 255 that the cast truncates.
		if (c < '0')
			return 42;
		if (c <= '9')
			return c - '0';
		if (c < 'A')
			return 42;
		if (c <= 'F')
			return c - 'A' + 10;
		if (c < 'a')
			return 42;
		if (c <= 'f')
			return c - 'a' + 10;
		return 42;
	}
}
