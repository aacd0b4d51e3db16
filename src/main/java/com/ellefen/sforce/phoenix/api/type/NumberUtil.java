package com.ellefen.sforce.phoenix.api.type;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class NumberUtil
{
	private static final char DECIMAL_SEPARATOR;
	private static final char GROUPING_SEPARATOR;


	/**
	 * The separators are read once from the default locale when the class loads, so later locale
	 * changes are not seen.
	 */
	static
	{
		char decimalSep = 0;
		char groupingSep = 0;
		NumberFormat f = NumberFormat.getNumberInstance();
		DecimalFormatSymbols symbols = null;
		if (f instanceof DecimalFormat)
		{
			symbols = ((DecimalFormat)f).getDecimalFormatSymbols();
		}
		if (symbols != null)
		{
			decimalSep = symbols.getDecimalSeparator();
			groupingSep = symbols.getGroupingSeparator();
		}
		// Falls back to '.' for the decimal separator when the format supplies no symbols.
		if (decimalSep == 0) decimalSep = '.';
		if (groupingSep == 0) groupingSep = (decimalSep == ',') ? '.' : ',';
		DECIMAL_SEPARATOR = decimalSep;
		GROUPING_SEPARATOR = groupingSep;
	}

	public static char getDecimalSeparator()
	{
		return DECIMAL_SEPARATOR;
	}

	public static char getGroupingSeparator()
	{
		return GROUPING_SEPARATOR;
	}

	/** @param decimalSeparator The character that replaces the period
	 * 	in the result.
	 */
	public static String formatDecimal(CharSequence value,
		int decimalPlaces, char decimalSeparator, boolean trimTrailingZeros)
	{
		// value is an unscaled digit string, and decimalPlaces moves the point left: "12345" with
		// 2 gives "123.45", or "123,45" with ','. With trimming, "12.500" gives "12.5" and
		// "12.000" gives "12". An empty value gives "0", unless decimalPlaces is 0, in which case
		// the empty string is returned.
		String r;
		if (value.length() == 0)
		{
			r = (decimalPlaces == 0) ? value.toString() : "0";
		}
		else
		{
			if (decimalPlaces == 0)
			{
				r = value.toString();
			}
			else
			{
				// BigDecimal throws NumberFormatException for text that is not a number.
				r = new BigDecimal(value.toString())
					.movePointLeft(decimalPlaces).toPlainString();
			}
			if (decimalSeparator != '.')
			{
				r = r.replace('.', decimalSeparator);
			}
			if (trimTrailingZeros)
			{
				// Zeros are trimmed only when the separator appears after index 0, so "1200" keeps
				// its zeros.
				int i = r.indexOf(decimalSeparator);
				while ((i > 0) &&
					(r.charAt(r.length()-1) == '0'))
				{
					r = r.substring(0, r.length()-1);
				}
				// Drops a separator left bare by trimming, so "12." becomes "12".
				if ((r.length() > 0) &&
					(r.charAt(r.length()-1) == decimalSeparator))
				{
					r = r.substring(0, r.length()-1);
				}
			}
		}
		return r;
	}


	/**
	 * Indexed by minChars. Entries 0 and 1 are both "0", so a zero always prints at least one
	 * digit.
	 */
	public static String[] ZERO_PADDINGS = new String[] {
		"0",
		"0",
		"00",
		"000",
		"0000",
		"00000",
		"000000",
		"0000000",
		"00000000"
	};
	
	/**
	 * Full words exist only for 0..10 when full is true. Otherwise a suffix is added: 21 gives
	 * "21st", 102 gives "102nd", and 111 gives "111th".
	 */
	public static String ordinal(int i, boolean full) {
	    if (full) {
		switch (i) {

	        case 0: return "zeroth";
	        case 1: return "first";
	        case 2: return "second";
	        case 3: return "third";
	        case 4: return "fourth";
	        case 5: return "fifth";
	        case 6: return "sixth";
	        case 7: return "seventh";
	        case 8: return "eighth";
	        case 9: return "ninth";
	        case 10: return "tenth";
	        }
	    }

            // This check must come before the last-digit switch so that 11, 12 and 13 get "th".
            switch (i % 100) {
            case 11:
            case 12:
            case 13: return Integer.toString(i) + "th";
            }
            
            switch (i % 10) {
            case 1: return Integer.toString(i) + "st";
            case 2: return Integer.toString(i) + "nd";
            case 3: return Integer.toString(i) + "rd";
            default: return Integer.toString(i) + "th";
            }
        }

        /** Parse an integer value in base 10, optionally prefixed with
         *	a sign. Takes a CharSequence instead of a String.
         *
         * @see #parseIntRadix(int, CharSequence)
         */
        public static final int parseInt(CharSequence value)
        {
                if (value == null) return 0;
                return parseIntRange(10,
                        value, 0, value.length());
        }

        /** Parse an integer value in a specified base, optionally
         *	prefixed with a sign. Takes a CharSequence instead of a String.
         *
         * @see #parseInt(CharSequence)
         */
        public static final int parseIntRadix(int radix, CharSequence value)
        {
                if (value == null) return 0;
                return parseIntRange(radix,
                        value, 0, value.length());
        }

        /** Parse an integer value in base 10, optionally prefixed
         *	with a sign, starting at an offset.
         *
         * @param value <em>null</em> may be passed for a zero value.
         */
        public static final int parseIntFrom(CharSequence value,
                int valueOffset)
        {
                if (value == null) return 0;
                // The length is the rest of the sequence after valueOffset.
                return parseIntRange(10,
                        value, valueOffset, value.length()-valueOffset);
        }

        /** Parse an integer value from a specified base, optionally
         *	prefixed with a sign, in a range of a CharSequence.
         *
         * @param value <em>null</em> may be passed for a null/zero
         *	value.
         * @param length This must <b>not</b> be the character
         *	bound (start+length). To parse the whole CharSequence,
         *	<em>length</em> can be set to <em>value.length()</em>;
         *	<em>startOffset</em> should be 0. A negative length will
         *	continue parsing digits to the end of the CharSequence.
         * @return The parsed integer.
         */
        public static final int parseIntRange(int radix,
                CharSequence value,
                int startOffset, int length)
        {
                // Parsing is lenient and never throws. It skips leading spaces and tabs, takes an
                // optional sign, then reads digits until the first char that is not a digit in the
                // radix. No digits gives 0, and results past the int range wrap. " -1Fz" in radix
                // 16 gives -31.
                if (value == null) return 0;
                int i = startOffset;
                // A negative length parses to the end, and any bound past the end is clamped.
                int end = (length < 0) ? value.length() : (startOffset+length);
                if (end > value.length()) end = value.length();
                char ch; 

                // Consume leading spaces and tabs.
                while ((i < end) && (
			(value.charAt(i) == ' ') ||
			(value.charAt(i) == '\t')))
                {
                        i++;
                }

                int d;		// Digit value.
                int result = 0;	// Result.
                int s = 0;	// Sign of -1 (minus) or +1 (plus).
                if (i < end)
                {
                        ch = value.charAt(i);
                        if ((ch == '-') || (ch == '+'))
                        {
                                s = (ch=='-') ? -1 : 1;
                                i++;
                        }
                }
                // Evaluate as many digits as possible.
                while (i < end)
                {
                        ch = value.charAt(i++);
                        // Note that whitespace after the integer is ignored! 
                        d = digitValue(ch);
                        // digitValue accepts letters up to 'z', so a radix up to 36 works. The
                        // radix check is what stops 'A' in base 10.
                        if ((d < 0) || (d >= radix))
                        {
                                break;
                        }
                        result = (result*radix)+d;
                }

                return (s==-1) ? -result : result;
        }

	/** Parse a long value of a specified base, optionally prefixed
	 * with a sign. Takes a CharSequence instead of a String.
	 *
	 * @param value <em>null</em> may be passed for a null/zero
	 * value.
	 */
	public static final long parseLong(int radius, CharSequence value)
	{
		// The radius argument is the base. Parsing follows the same lenient rules as
		// parseIntRange, with a long result.
		if (value == null) return 0;
		int i = 0;			// Current value.offset.
		int c = value.length();		// Bound.
		char ch; 

		// Consume leading spaces and tabs.
		while ((i < c) && ((value.charAt(i) == ' ') || (value.charAt(i) == '\t')))
		{
			i++;
		}

		int s = 0;	// Sign of -1 (minus) or +1 (plus).
		int d;	// Digit value.
		long l = 0;	// Long result.

		if (i < c)
		{
			ch = value.charAt(i);
			if ((ch == '-') || (ch == '+'))
			{
				s = (ch=='-') ? -1 : 1;
				i++;
			}
		}

		// Evaluate as many digits as possible.
		while (i < c)
		{
			ch = value.charAt(i++);
			// Note that whitespace after the integer is ignored! 
			d = digitValue(ch);
			if ((d < 0) || (d >= radius))
			{
				break;
			}
			l = (l*radius)+d;
		}

		return (s==-1) ? -l : l;
	}

	/**
	 * minChars left-pads with zeros and the sign goes before the padding, so (-5, 10, 3) gives
	 * "-005". A negative radix gives upper-case digits, so (255, -16, 0) gives "FF".
	 */
	public static String toRadixString(int value, int radix, int minChars)
	{
		// The digit loop writes nothing for zero. Past the table, the padding loop supplies the
		// zeros instead.
		if ((value == 0) && (minChars < ZERO_PADDINGS.length))
		{
			return ZERO_PADDINGS[minChars];
		}
		// 33 chars hold 32 binary digits plus a sign.
		char[] buffer = new char[33];
		int pos = buffer.length;
		boolean neg = (value < 0);
		if (neg) value = -value;
		int rem;
		String digits;
		if (radix < 0)
		{
			// A negative radix yields upper-case digits.
			digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			radix = -radix;
		}
		else
		{
			digits = "0123456789abcdefghijklmnopqrstuvwxyz";
		}
		while (value > 0)
		{
			rem = value % radix;
			value = (value - rem)/radix;
			buffer[--pos] = digits.charAt(rem);
		}
		while ((buffer.length - pos) < minChars)
		{
			buffer[--pos] = '0';
		}
		if (neg)
		{
			buffer[--pos] = '-';
		}
		return new String(buffer, pos, buffer.length - pos);
	}

	/**
	 * Accepts either case: 'f' gives 15 and 'g' gives -1.
	 */
	public static final int hexDigitValueChecked(char ch)
	{
		int i = digitValue(ch);
		return (i > 0xF) ? -1 : i;
	}

	/** Digit value of 0-9, A-Z or a-z (any case), or -1 if not valid.
	 *
	 * @return 0..35, or -1
	 */
	public static final int digitValue(char ch)
	{
		if ((ch >= '0') && (ch <= '9'))
		{
			return ch -'0';
		}
		// == 10..Z
		if ((ch >= 'A') && (ch <= 'Z'))
		{
			return ch -'A' + 10;
		}
		// == 10..z
		if ((ch >= 'a') && (ch <= 'z'))
		{
			return ch -'a' + 10;
		}
		return -1;
	}

	public static final String toHexPair(byte b)
	{
		// The 0xF masks undo sign extension, so (byte)-1 gives "FF".
		return new String(new char[]{
			"0123456789ABCDEF".charAt((b>>4) & 0xF),
			"0123456789ABCDEF".charAt(b & 0xF)
		});
	}

}
