/*
 * Converts binary field values between BinaryValue objects and text. The native form is plain
 * Base64, and it is used both for writing values out and for reading them back. Query literals are
 * shaped by the field's native type formatting, and display text comes from ValueFormatter. The
 * Object-typed overrides cast their arguments and delegate to the typed methods: toNative and
 * toNativeValue end in bytesToString, toJava ends in parseBinary, and toQuery and toQueryValue end
 * in formatQueryValue. The shared INSTANCE holds no state.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.CharSequences;
import com.ellefen.sforce.phoenix.api.type.HexCodec;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;

/**
 * Handles the Binary native type
 *
 */
public class BinaryType extends BaseTypeConverter {
  public static final BinaryType INSTANCE = new BinaryType();

  public Object bytesToString(final BinaryValue javaBytes,
                                              final NativeField field,
                                              final AbstractRestSession session) throws ApiException {
    // Encodes the whole byte array into a freshly allocated buffer (null target, offsets 0) and
    // wraps the characters in a String; field and session are not used.
    final byte[] rawb = javaBytes.getBytes();
    return new String(Base64Text.encode(rawb, 0, null, 0, rawb.length));
  }
  
  public BinaryValue parseBinary(Object nativeBinary, NativeField field, AbstractRestSession session) throws ApiException {
	// The native value must be a CharSequence or the cast throws ClassCastException; its full
	// character range is decoded and the bytes are wrapped as a BinaryValue.
	char[] binaryChars = CharSequences.toCharArray((CharSequence) nativeBinary);
	byte[] b = Base64Text.decode(binaryChars, 0, null, 0, binaryChars.length);
    return ValueConverter.bytesToBinary(b);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNativeValue(final Object objValue,
                               final NativeField field,
                               final AbstractRestSession session) throws ApiException {
    return bytesToString((BinaryValue) objValue, field, session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString(final Object javaBytes,
                         final Object field,
                         final Object session) throws ApiException {
    return toDisplayString((BinaryValue) javaBytes, (NativeField) field, (AbstractRestSession) session);
  }

  public String toDisplayString(final BinaryValue binaryValue,
                                final NativeField field,
                                final AbstractRestSession session) throws ApiException {
    return ValueFormatter.formatBinary(binaryValue, 64);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQueryValue(final Object javaValue,
                                            final NativeField field,
                                            final AbstractRestSession session) throws ApiException {
      return formatQueryValue((BinaryValue) javaValue, field, session);
  }

  public String formatQueryValue(final BinaryValue javaBytes,
                                            final NativeField field,
                                            final AbstractRestSession session) throws ApiException {
	// A null value becomes the unquoted text null rather than a Java null, whatever the
	// formatting.
	if(javaBytes == null) return "null";
    byte[] rawb = javaBytes.getBytes();
    // Formatting constants are compared by reference. The hex literal puts two hex digits per byte
    // between X' and a closing quote, so 2 bytes give a 7-char array with the hex digits written
    // from index 2.
    if(field.getNativeType().getFormatting() == NativeType.HEX_LITERAL_FORMATTING) {
      final char[] chars = new char[rawb.length * 2 + 3];
      int i2 = 0;
      chars[i2++] = 'X';
      chars[i2++] = '\'';
      chars[chars.length - 1] = '\'';
      HexCodec.encodeHex(rawb, 0, chars, 2, rawb.length);
      return String.valueOf(chars);
    } else if(field.getNativeType().getFormatting() == NativeType.BASE64_LITERAL_FORMATTING) {
      final int TERM_BYTES = 6;
      // scale rounds the byte count up to a multiple of 3 so the array fits padded Base64. For
      // example, 4 bytes give scale 2 and (6/3)*4 = 8 chars, plus 6 for binary, 1 for the opening
      // quote and 1 for the closing one, 16 in all.
      int scale = rawb.length % 3 == 1 ? 2 : 0;
      scale += rawb.length % 3 == 2 ? 1 : 0;
      final char[] chars = new char[(((rawb.length + scale) / 3) * 4) + TERM_BYTES + 2];
      int i2 = 0;
      chars[i2++] = 'b';
      chars[i2++] = 'i';
      chars[i2++] = 'n';
      chars[i2++] = 'a';
      chars[i2++] = 'r';
      chars[i2++] = 'y';
      chars[i2++] = '\'';
      chars[chars.length - 1] = '\'';
      // Encoded text starts at index 7, right after binary and its opening quote; the last slot
      // already holds the closing quote.
      Base64Text.encode(rawb, 0, chars, TERM_BYTES + 1, rawb.length);
      return String.valueOf(chars);

    }
    // Any other formatting gets bare Base64 with no prefix or quotes, the same text bytesToString
    // produces.
    return new String(Base64Text.encode(rawb, 0, null, 0, rawb.length));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQuery(final Object javaBytes,
                        final Object field,
                        final Object session) throws ApiException {
    return formatQueryValue((BinaryValue) javaBytes, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNative(final Object javaBytes,
                               final Object field,
                               final Object session) throws ApiException {
    return bytesToString((BinaryValue) javaBytes, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toJava(final Object nativeBytes,
                                       final Object field,
                                       final Object session) throws ApiException {
    return parseBinary(nativeBytes, (NativeField) field, (AbstractRestSession) session);
  }
}
