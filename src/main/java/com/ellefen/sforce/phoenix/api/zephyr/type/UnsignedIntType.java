/*
 * Converts unsigned 32-bit integer fields, 0 to 4294967295, between native strings and Long.
 * parseUnsignedInt accepts a whole number with an optional zero-only fraction, range-checks it and
 * returns a Long from ValueConverter.cachedLong. formatUnsignedInt and formatQueryValue each
 * range-check a Long and print it in decimal. The Object-typed overrides only cast and delegate,
 * so toNative and toNativeValue both end in formatUnsignedInt.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;

public class UnsignedIntType extends BaseTypeConverter { 
	  public static final UnsignedIntType INSTANCE = new UnsignedIntType();

	  private final static long MIN_VALUE = 0x0;
	  /**
	   * 0xFFFFFFFF is 4294967295, the largest unsigned 32-bit value; both bounds are inclusive.
	   */
	  private final static long MAX_VALUE = 0xFFFFFFFFL;

  public Long parseUnsignedInt(final Object nativeLong,
                                       final NativeField field,
                                       final AbstractRestSession session) throws ApiException {
	  String unsignedIntString = (String) nativeLong;
    if(unsignedIntString.indexOf('.') > -1) {
    	// drop a fractional part that holds only zeros
        int decPos = unsignedIntString.length() - 1;
	    while(decPos >= 0 && unsignedIntString.charAt(decPos) == '0') decPos--;
	    // Same trimming as for unsigned bytes: "4000.00" becomes "4000", while "4000.5" is left
	    // for Long.valueOf to reject.
	    if(unsignedIntString.charAt(decPos) == '.') unsignedIntString = unsignedIntString.substring(0, decPos);
    }
    final long longValue;
    try {
      // Parsing into a long lets values above the int range, such as "3000000000", through;
      // "4294967296" parses but is rejected by the maximum check.
      longValue = Long.valueOf(unsignedIntString);
    } catch(final NumberFormatException e) {
      // Unless the field or its native type may ignore errors, a malformed string is a syntax
      // error; otherwise null is returned.
      if(!field.canIgnoreError() && !field.getNativeType().isErrorIgnorable()) {
        throw ErrorFactory.fieldSyntaxError(session, field, e, null);
      } else {
        return null;
      }
    }
    if(longValue < MIN_VALUE) {
      throw session.getError().fieldValueOutOfRange(unsignedIntString, MIN_VALUE);
    } else if(longValue > MAX_VALUE) {
      throw session.getError().fieldValueOutOfRange(unsignedIntString, MAX_VALUE);
    }
    return ValueConverter.cachedLong(longValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long toLong(final Object javaLong,
                       final NativeField field,
                       final AbstractRestSession session) throws ApiException {
    // Keeps the low 32 bits, and the argument must be a Long. After the range check in
    // formatUnsignedInt, the mask leaves the value unchanged.
    return ((Long) javaLong & 0xFFFFFFFFL);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQueryValue(final Object javaValue,
                                            final NativeField field,
                                            final AbstractRestSession session) throws ApiException {
      return formatQueryValue((Long) javaValue, field, session);
  }

  public Object formatQueryValue(final Long javaInt,
                                         final NativeField field,
                                         final AbstractRestSession session) throws ApiException {
    // A null value becomes the text null for hex or Base64 literals, an empty string for
    // empty-null formatting, and a Java null otherwise.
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
    // Non-null query text is plain decimal even under hex-literal formatting, unlike the unsigned
    // byte type.
    return Long.toString(javaInt);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNativeValue(final Object objValue,
                               final NativeField field,
                               final AbstractRestSession session) throws ApiException {
    return formatUnsignedInt((Long) objValue, field, session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString(final Object javaInt,
                         final Object field,
                         final Object session) throws ApiException {
    return toDisplayString((Long) javaInt, (NativeField) field, (AbstractRestSession) session);
  }

  public String toDisplayString(final Long unsignedIntValue,
                                       final NativeField field,
                                       final AbstractRestSession session) throws ApiException {
    return ValueFormatter.format(unsignedIntValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQuery(final Object javaLong,
                        final Object field,
                        final Object session) throws ApiException {
    return formatQueryValue((Long) javaLong, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNative(final Object javaLong,
                               final Object field,
                               final Object session) throws ApiException {
    return formatUnsignedInt((Long) javaLong, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toJava(final Object nativeUnsignedInt,
                                       final Object field,
                                       final Object session) throws ApiException {
    return parseUnsignedInt(nativeUnsignedInt, (NativeField) field, (AbstractRestSession) session);
  }

  public String formatUnsignedInt(final Long unsignedIntValue,
                                    final NativeField field,
                                    final AbstractRestSession session) throws ApiException {
    // Range check comes first, then the masked long is printed in decimal, so the native value
    // here is a string, unlike the unsigned byte type.
    if(unsignedIntValue < MIN_VALUE) {
        throw session.getError().fieldValueOutOfRange(unsignedIntValue, MIN_VALUE);
      } else if(unsignedIntValue > MAX_VALUE) {
        throw session.getError().fieldValueOutOfRange(unsignedIntValue, MAX_VALUE);
      }
    return Long.toString(toLong(unsignedIntValue, field, session));
  }
}
