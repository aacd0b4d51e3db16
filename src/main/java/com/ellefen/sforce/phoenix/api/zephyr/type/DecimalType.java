/*
 * Converts decimal field values between native strings and BigDecimal. parseDecimal filters the
 * incoming text down to a sign, digits and one decimal point, builds a BigDecimal, trims it to the
 * field's scale and normalizes it through ValueConverter. The output path goes through applyScale
 * from the base class and prints plain notation. Query literals depend on the native type's
 * formatting, and the Object-typed overrides only cast and delegate to the typed methods.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Handles the decimal native type.
 *
 * This class wraps a {@link BigDecimal}
 *
 */
public class DecimalType extends BaseTypeConverter {
  public final static DecimalType INSTANCE = new DecimalType();

  public BigDecimal parseDecimal(final Object nativeDecimal,
                                 final NativeField field,
                                 final AbstractRestSession session) throws ApiException {

    // only the first '.' counts as decimal separator; afterwards nothing matches -1
    int decseparator = '.';
    final String decimalString = (String) nativeDecimal;
    final char[] buf = new char[decimalString.length()];
    int len = 0;
    // A '-' anywhere in the text yields a leading minus, and the loop below then skips the '-'
    // itself, so "12-" and "-12" both parse as -12.
    if(decimalString.indexOf('-') > -1) buf[len++] = '-';
    // Every other character, such as a grouping comma or a space, is dropped: "1,234.50" becomes
    // "1234.50", and "1.2.3" becomes "1.23".
    for(int i = 0; i < decimalString.length(); i++) {
      final char c = decimalString.charAt(i);
      if(c == decseparator) {
        buf[len++] = '.';
        decseparator = -1;
      } else if(c >= '0' && c <= '9') {
        buf[len++] = c;
      } 
    }
    BigDecimal decimalObj = null;
    try {
      // Text with no digits, such as "" or "abc", leaves nothing BigDecimal can read and lands in
      // the catch.
      decimalObj = new BigDecimal(buf, 0, len);
    } catch (final NumberFormatException e) {
      // The syntax error is raised unless the field or its native type allows ignoring errors, in
      // which case null is returned.
      if(!field.canIgnoreError() && !field.getNativeType().isErrorIgnorable()) {
        throw ErrorFactory.fieldSyntaxError(session, field, e, null);
      }
      else return null;
    }
    final int expectedDigits = field.getScale();
    // Only surplus fractional digits are cut; fewer digits are left alone. With scale 1, 12.55 is
    // a tie and HALF_DOWN gives 12.5, while 12.56 gives 12.6.
    if(decimalObj.scale() > expectedDigits) {
      decimalObj = decimalObj.setScale(expectedDigits, RoundingMode.HALF_DOWN);
    }

    return ValueConverter.normalizeDecimal(decimalObj);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNativeValue(final Object objValue,
                               final NativeField field,
                               final AbstractRestSession session) throws ApiException {
    return toNativeString((BigDecimal) objValue, field, session);
  }

  public String toNativeString(final BigDecimal decimalValue,
                               final NativeField field,
                               final AbstractRestSession session) throws ApiException {
    // applyScale comes from the base class; toPlainString avoids exponent notation, so 1E+3 prints
    // as 1000.
    return applyScale(decimalValue, field, session).toPlainString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString(final Object javaDecimal,
                         final Object field,
                         final Object session) throws ApiException {
    return toDisplayString((BigDecimal) javaDecimal, (NativeField) field, (AbstractRestSession) session);
  }

  public String toDisplayString(final BigDecimal decimalValue,
                                final NativeField field,
                                final AbstractRestSession session) throws ApiException {
    return ValueFormatter.formatDecimal(decimalValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQueryValue(final Object javaValue,
                                            final NativeField field,
                                            final AbstractRestSession session) throws ApiException {
      return formatQueryValue((BigDecimal) javaValue, field, session);
  }

  public String formatQueryValue(final BigDecimal javaDecimal,
                                         final NativeField field,
                                         final AbstractRestSession session) throws ApiException {
    final String formatting = field.getNativeType().getFormatting();
    if(formatting == NativeType.HEX_LITERAL_FORMATTING) {
    	// Hex-literal formatting appends an m suffix to the plain digits, e.g. 12.50 gives
    	// "12.50m", and writes null as the text null.
    	return javaDecimal == null ? "null" : javaDecimal.toPlainString() + 'm';
    } else if(javaDecimal == null && 
    		formatting == NativeType.BASE64_LITERAL_FORMATTING) {
    	// Base64-literal formatting also spells a null value as the text null.
    	return "null";
    }
    return javaDecimal.toPlainString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toQuery(final Object javaDecimal,
                        final Object field,
                        final Object session) throws ApiException {
    return formatQueryValue((BigDecimal) javaDecimal, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toNative(final Object javaDecimal,
                               final Object field,
                               final Object session) throws ApiException {
    return toNativeString((BigDecimal) javaDecimal, (NativeField) field, (AbstractRestSession) session);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object toJava(final Object nativeDecimal,
                                       final Object field,
                                       final Object session) throws ApiException {
    return parseDecimal(nativeDecimal, (NativeField) field, (AbstractRestSession) session);
  }
}
