/*
 * Converts unsigned byte fields, holding 0 to 255, between native strings and Integer. Parsing
 * accepts a whole number optionally followed by a zero-only fraction and rejects out-of-range
 * values through the session's error object. It then returns an Integer via ValueConverter. The
 * native output and query formatting paths both range-check first and then mask to the low eight
 * bits. The Object-typed overrides only cast and delegate to the typed methods.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

public class UnsignedByteType extends BaseTypeConverter { 
	  public static final UnsignedByteType INSTANCE = new UnsignedByteType();

	  /**
	   * Inclusive bounds, checked on parse and on the native and query output paths, but not on
	   * display.
	   */
	  private final static long MIN_VALUE = 0L;
	  private final static long MAX_VALUE = 255L;

  public Integer parseUnsignedByte(final Object nativeLong,
                                       final NativeField field,
                                       final AbstractRestSession session) throws ApiException {
	  String unsignedByteString = (String) nativeLong;
    if(unsignedByteString.indexOf('.') > -1) {
    	// drop a fractional part that holds only zeros
        int decPos = unsignedByteString.length() - 1;
	    while(decPos >= 0 && unsignedByteString.charAt(decPos) == '0') decPos--;
	    // Walks back over trailing zeros, and if the next character is the point it is cut off
	    // with them. So "12.000" becomes "12" and "7." becomes "7", while "12.50" stays as is and
	    // fails in Long.valueOf.
	    if(unsignedByteString.charAt(decPos) == '.') unsignedByteString = unsignedByteString.substring(0, decPos);
    }
    final long longValue;
    try {
      // Parsing into a long lets values far beyond a byte, such as "300", reach the range checks
      // below, which report them together with the bound they cross.
      longValue = Long.valueOf(unsignedByteString);
    } catch(final NumberFormatException e) {
      // Unless the field or its native type may ignore errors, a malformed string is a syntax
      // error; otherwise null is returned.
      if(!field.canIgnoreError() && !field.getNativeType().isErrorIgnorable()) {
        throw ErrorFactory.fieldSyntaxError(session, field, e, null);
      } else {
        return null;
      }
    }
    // The error carries the string after any zero fraction was removed, with the bound that was
    // crossed.
    if(longValue < MIN_VALUE) {
      throw session.getError().fieldValueOutOfRange(unsignedByteString, MIN_VALUE);
    } else if(longValue > MAX_VALUE) {
      throw session.getError().fieldValueOutOfRange(unsignedByteString, MAX_VALUE);
    }
    return ValueConverter.longToInteger(longValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int toInt(final Object javaLong,
                       final NativeField field,
                       final AbstractRestSession session) throws ApiException {
    // Keeps only the low eight bits, so 300 would become 44; callers in this class range-check
    // first, so values they pass come out unchanged.
    return((Number) javaLong).intValue() & 0xFF;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQueryValue(final Object javaValue,
                                            final NativeField field,
                                            final AbstractRestSession session) throws ApiException {
      return formatQueryValue((Integer) javaValue, field, session);
  }

  public Object formatQueryValue(final Integer javaInt,
                                         final NativeField field,
                                         final AbstractRestSession session) throws ApiException {
    // A null value maps by formatting: the text null for hex or Base64 literals, an empty string
    // for empty-null formatting, and a Java null otherwise.
    if(javaInt == null) {
      if(field.getNativeType().getFormatting() == NativeType.HEX_LITERAL_FORMATTING || 
    		  field.getNativeType().getFormatting() == NativeType.BASE64_LITERAL_FORMATTING) return "null";
      else if(field.getNativeType().getFormatting() == NativeType.EMPTY_NULL_FORMATTING) return "";
      return null;
    }
    if(javaInt < MIN_VALUE) {
        throw session.getError().fieldValueOutOfRange(javaInt, MIN_VALUE);
      } else if(javaInt > MAX_VALUE) {
        throw session.getError().fieldValueOutOfRange(javaInt, MAX_VALUE);
      }
    if(field.getNativeType().getFormatting() == NativeType.HEX_LITERAL_FORMATTING) {
    	// Hex output has no prefix or padding, so 255 gives "ff" and 10 gives "a"; after the range
    	// check the mask changes nothing.
    	return Integer.toHexString(javaInt & 0xFF);
    } else {
    	return Integer.toString(javaInt & 0xFF);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNativeValue(final Object objValue,
                               final NativeField field,
                               final AbstractRestSession session) throws ApiException {
    return toNativeByte((Integer) objValue, field, session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString(final Object javaInt,
                         final Object field,
                         final Object session) throws ApiException {
    return toDisplayString((Integer) javaInt, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * Shows the value as given, without masking or a range check, so 300 displays as 300.
   */
  public String toDisplayString(final Integer unsignedByteValue,
                                       final NativeField field,
                                       final AbstractRestSession session) throws ApiException {
    return Integer.toString(unsignedByteValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQuery(final Object javaInt,
                        final Object field,
                        final Object session) throws ApiException {
    return formatQueryValue((Integer) javaInt, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNative(final Object javaLong,
                               final Object field,
                               final Object session) throws ApiException {
    return toNativeByte((Integer) javaLong, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toJava(final Object nativeUnsignedInt,
                                       final Object field,
                                       final Object session) throws ApiException {
    return parseUnsignedByte(nativeUnsignedInt, (NativeField) field, (AbstractRestSession) session);
  }

  public Object toNativeByte(final Integer unsignedByteValue,
                                    final NativeField field,
                                    final AbstractRestSession session) throws ApiException {
    // Range-checks, then returns the int from toInt boxed as an Integer, so the native value is a
    // number rather than a string.
    if(unsignedByteValue < MIN_VALUE) {
        throw session.getError().fieldValueOutOfRange(unsignedByteValue, MIN_VALUE);
      } else if(unsignedByteValue > MAX_VALUE) {
        throw session.getError().fieldValueOutOfRange(unsignedByteValue, MAX_VALUE);
      }
    return toInt(unsignedByteValue, field, session);
  }
}
