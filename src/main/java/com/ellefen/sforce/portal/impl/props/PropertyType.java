/*
 * Converts raw property values (strings, char arrays, boxed numbers, URLs, JSON objects) into the
 * typed value each property kind needs, through one convert override per constant. Callers pass
 * the schema, which supplies inclusive numeric or length ranges and enum allowed values, and the
 * context, which wraps secrets and loads resources. Rejected values are reported as
 * PropertyException with a numeric code, usually followed by the value and property name and, for
 * numeric and string kinds, the range bounds. The static helpers below share one trimming rule
 * (outer whitespace, then one pair of outer braces) and one number syntax (optional lowercase 0x
 * prefix, optional k/m/g suffix in powers of 1024).
 */
package com.ellefen.sforce.portal.impl.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.externals.org.json.JSONException;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.portal.impl.util.StringUtil;
import com.ellefen.sforce.util.BooleanUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Property types.
 */
public enum PropertyType {
    /**
     * Text is matched by BooleanUtil and integers only by exact 1 or 0; any other non-null value
     * is unboxed as a Boolean, and null ends in error 9562.
     */
    BOOLEAN {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            if (value instanceof CharSequence) {
                if (BooleanUtil.isTrue((CharSequence) value))
                 {
                    return true;
                }
                if (BooleanUtil.isFalse((CharSequence) value))
                 {
                    return false;
                }
            }
            if (value instanceof Integer) {
                if (((Integer) value).intValue() == 1)
                 {
                    return true;
                }
                if (((Integer) value).intValue() == 0)
                 {
                    return false;
                }
            }
            if (value != null)
             {
                return ((Boolean) value).booleanValue();
            }
            throw new PropertyException(9562, null, value, name);
        }
    },

    /**
     * A string goes through CharCodes.parseChar and a Character is taken as is; any other type
     * leaves the result null.
     */
    CHARACTER {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            Character ret = null;
            if (value instanceof String)
             {
                ret = CharCodes.parseChar((String) value);
            }
            else
            if (value instanceof Character)
             {
                ret = (Character) value;
            }
            // The char 0xffff counts as no character, so it is rejected along with a null result.
            if (ret != null && ret.charValue() != 0xffff)
             {
                return ret;
            }
            throw new PropertyException(9551, null, value, name);
        }
    },

    /**
     * Boxed Integer, Float and Double are widened, text is parsed, e.g. "2.5" gives 2.5; no range
     * is applied, and other types fall through to error 9551.
     */
    DOUBLE {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            try {
                if (value instanceof Integer)
                 {
                    return ((Integer) value).doubleValue();
                }
                if (value instanceof Float)
                 {
                    return ((Float) value).doubleValue();
                }
                if (value instanceof Double)
                 {
                    return ((Double) value).doubleValue();
                }
                if (value instanceof CharSequence)
                 {
                    return Double.parseDouble(value.toString());
                }
            } catch (NumberFormatException e) {
                throw new PropertyException(9551, e, value, name);
            }
            throw new PropertyException(9551, null, value, name);
        }
    },

    /**
     * Yields the short index of the value within the schema's allowed values.
     */
    ENUM {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            // A Short is returned unchanged, without checking it against the allowed values.
            if (value instanceof Short)
             {
                return ((Short) value).shortValue();
            }
            String allowedValues[] = p.getAllowedValues(name);
            // Name matching is case-insensitive and comes first, so with allowed values {"none",
            // "full"} the input "FULL" gives 1; null slots are skipped.
            for (short i = 0; i < allowedValues.length; i++) {
                if (allowedValues[i] != null && allowedValues[i].toString().equalsIgnoreCase(value.toString()))
                 {
                    return i;
                }
            }
            if (value instanceof String)
             {
                // Only after no name matches is the text read as an index, so "1" gives 1 only if
                // slot 1 exists and is not null.
                int i = parseShort((String) value);
                if (0 <= i && i < allowedValues.length && allowedValues[i] != null)
                 {
                    return (short) i;
                }
            }
            throw new PropertyException(9551, null, value, name);
        }
    },

    INTEGER {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            // Both ends of the range are inclusive and apply to every accepted input form.
            long[] range = p.getRange(name);
            try {
                Integer ret = null;
                if (value instanceof Integer)
                 {
                    ret = (Integer) value;
                }
                else
                if (value instanceof CharSequence)
                 {
                    // Suffixes are allowed, so "2k" parses to 2048.
                    long parsed = parseLongWithSuffix((CharSequence) value);
                    // The narrowing round trip keeps only values that fit an int; "3g" parses to
                    // 3221225472, fails this test, leaves ret null and ends in error 9560.
                    if (parsed == (int) parsed)
                     {
                        ret = (int) parsed;
                    }
                }
                if (ret != null && ret.intValue() >= range[0] && ret.intValue() <= range[1])
                 {
                    return ret;
                }
            } catch (NumberFormatException e) {
                throw new PropertyException(9560, e, value, name, range[0], range[1]);
            }
            throw new PropertyException(9560, null, value, name, range[0], range[1]);
        }
    },

    /**
     * Accepts a JSONObject, an object literal in text, or other text handed to fapi.newJsonHolder;
     * error 9503 carries only the property name.
     */
    JSON {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            if (value instanceof JSONObject) {
                JSONObject json = (JSONObject) value;
                // An object holding an empty-string key is copied without that key; otherwise the
                // same object is returned.
                if (json.has("")) {
                    Object jsonObj = new JSONObject();
                    for (String key : json.keySet()) {
                        if (!key.isEmpty())
                         {
                            ((JSONObject) jsonObj).put(key, json.get(key));
                        }
                    }
                    return jsonObj;
                }
                return value;
            }
            else
            if (value instanceof CharSequence) {
                String s = value.toString();
                // Empty text means no value and yields null rather than an error.
                if (s.length() == 0)
                 {
                    return null;
                }
                // Only the very first character is tested, so text with leading whitespace before
                // the brace goes to newJsonHolder instead.
                if (s.charAt(0) == '{') {
                    try {
                        return new JSONObject(s);
                    } catch (JSONException e) {
                        throw new PropertyException(9503, e, name);
                    }
                }
                try {
                    return fapi.newJsonHolder(s);
                } catch (IOException e) {
                    throw new PropertyException(9503, e, name);
                }
            }
            else
            {
                throw new PropertyException(9503, null, name);
            }
        }
    },

    /**
     * Same scheme as INTEGER over the full long range, with Integer widened, e.g. "0x10k" gives 16
     * * 1024 = 16384; failures use code 9563.
     */
    LONG {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            long[] range = p.getRange(name);
            try {
                Long ret = null;
                if (value instanceof Long)
                 {
                    ret = (Long) value;
                }
                else
                if (value instanceof Integer)
                 {
                    ret = ((Integer) value).longValue();
                }
                else
                if (value instanceof CharSequence)
                 {
                    ret = parseLongWithSuffix((CharSequence) value);
                }
                if (ret != null && ret.longValue() >= range[0] && ret.longValue() <= range[1])
                 {
                    return ret;
                }
            } catch (NumberFormatException e) {
                throw new PropertyException(9563, e, value, name, range[0], range[1]);
            }
            throw new PropertyException(9563, null, value, name, range[0], range[1]);
        }
    },

    /**
     * Parses text such as "(a=1;b=x\;y)" into a map; the outer parentheses are dropped, giving a
     * mapped to "1" and b mapped to "x;y".
     */
    MAP {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            String str = (String) value;
            Map<String, String> map = new HashMap<String, String>();
            StringBuilder sb = new StringBuilder();
            String key = "";
            char ch;
            // For an empty string len is -1, the loop does not run and the initial empty key
            // stores one entry with empty key and value.
            int i = 0, len = str.length() - 1; // len is last index
            // Parentheses are stripped only when the text has at least four characters, so "()" is
            // parsed literally.
            if (len > 2 && str.charAt(0) == '(' && str.charAt(len) == ')') {
                i++;
                len--;
            }
            for ( ; i <= len; i++) {
                ch = str.charAt(i);
                switch (ch) {
                    // Whatever has accumulated becomes the key; a second '=' before ';' replaces
                    // the key with the text between the two.
                    case '=': /*Key finished*/
                        key = sb.toString();
                        sb.setLength(0);
                        break;
                    case ';': /*Value finished*/
                        map.put(key, sb.toString());
                        sb.setLength(0);
                        // Clearing the key stops a trailing ';' from adding an empty final entry,
                        // and text after the last ';' with no '=' is dropped.
                        key = null;
                        break;
                    case '\\': /*Escaped value*/
                        // Only these characters may follow a backslash; b, f, n, r and t become
                        // control characters and the others stand for themselves, so "\;" keeps a
                        // semicolon inside a value.
                        if (i + 1 <= len && "\'\"bfnrt;=()\\".indexOf(str.charAt(i + 1)) > -1) {
                            ch = str.charAt(++i);
                            switch (ch) {
                                case 'b':
                                    sb.append('\b');
                                    break;
                                case 't':
                                    sb.append('\t');
                                    break;
                                case 'n':
                                    sb.append('\n');
                                    break;
                                case 'f':
                                    sb.append('\f');
                                    break;
                                case 'r':
                                    sb.append('\r');
                                    break;
                                default:
                                    sb.append(ch); /*Append escaped char*/
                                    break;
                            }
                        }
                        else
                        if (str.substring(i + 1).matches("^u[0-9a-fA-F]{4}.*")) {
                            sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                            i += 5;
                        }
                        else {
                            // Any other character after a backslash, or a backslash at the end,
                            // ends in error 9503.
                            throw new PropertyException(9503, null, name);
                        }
                        break;
                    default:
                        sb.append(ch);
                        break;
                }
            }
            // Stores the last pair when the text does not end with ';'.
            if (key != null) {
                map.put(key, sb.toString());
            }
            return map;
        }
    },

    /**
     * Trims the value by the shared rule and hands the characters to the context's toSecret; this
     * kind never raises PropertyException.
     */
    SECRET {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) {
            if (value instanceof char[])
             {
                return c.toSecret(trimBraces((char[]) value));
            }
            if (value instanceof CharSequence)
             {
                return c.toSecret(toTrimmedChars((CharSequence) value));
            }
            return c.toSecret(toTrimmedChars(value.toString()));
        }
    },

    STRING {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            // The range bounds the length of the trimmed string, inclusive at both ends; e.g. "
            // {abc} " becomes "abc" of length 3.
            long[] range = p.getRange(name);
            String ret;
            if (value instanceof char[])
             {
                ret = new String(trimBraces((char[]) value));
            }
            else
            if (value instanceof CharSequence)
             {
                ret = new String(toTrimmedChars((CharSequence) value));
            }
            else
             {
                ret = new String(toTrimmedChars(value.toString()));
            }
            if (ret.length() < range[0] || ret.length() > range[1])
             {
                // Unlike other errors, 9559 carries the name and bounds but not the value.
                throw new PropertyException(9559, null, name, range[0], range[1]);
            }
            return ret;
        }
    },

    /**
     * Resolves text to an existing resource or file where it can, and otherwise parses it as a
     * plain URI.
     */
    URI {
        @Override
        Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException {
            try {
                if (value instanceof URI)
                 {
                    return value;
                }
                if (value instanceof URL)
                 {
                    return ((URL) value).toURI();
                }
                String str = value.toString();
                if (str.startsWith("res:")) {
                    // Backslashes are turned into slashes so resource paths written either way are
                    // looked up alike.
                    str = str.substring(4).replace('\\', '/');
                    str = StringUtil.stripChar(str, '/');
                    // If the resource loader finds nothing, control falls through to the plain
                    // parse of the original value below.
                    if (c.getResourceLoader().getResourceURL(null, str) != null)
                     {
                        return new java.net.URI("res", null, '/' + str, null);
                    }
                }
                else
                {
                    if (str.startsWith("file:")) {
                        // The "file:" prefix is removed only for the existence check; a missing
                        // file still reaches the fallback with the prefix kept.
                        str = str.substring(5);
                    }
                    File f = new File(str);
                    if ( !f.exists() && str.matches("^[/\\\\]+[A-Za-z]:[/\\\\].*") ) {
                        // There is a URI that starts with mulitple slashes followed by something like: C:\ or c:/
                        // NOTE: java.io.File fails to locate the file when path begins with multiple slashes
                        f = new File(StringUtil.stripChars(str, "/\\"));
                    }
                    if (f.exists()) {
                        return f.toURI();
                    }
                }
                // Parses the untouched value text, so a rejected res: or file: form is kept as
                // written and a syntax error maps to 9551.
                return new java.net.URI(value.toString());
            } catch (URISyntaxException e) {
                throw new PropertyException(9551, e, value, name);
            }
        }
    };

    /**
     * Package-private entry point each constant implements; the arguments a constant does not need
     * are ignored.
     */
    abstract Object convert(FactoryAPI fapi, PropertySchema p, String name, Object value, PropertyContext c) throws PropertyException;


    /**
     * Remove curly braces from a string.
     * @param chars A character array.
     * @return A copy of the characters without braces.
     */
    static char[] trimBraces(char[] chars) {
        // Applies the shared trim rule to an array; whitespace just inside the braces is kept, so
        // " { a } " gives " a ".
        int start = 0;
        int end = chars.length;
        if (end == 0)
         {
            return chars;
        }
        for ( ; start < end; start++) {
            if (!Character.isWhitespace(chars[start]))
             {
                break;
            }
        }
        for ( ; start < end; end--) {
            if (!Character.isWhitespace(chars[end - 1]))
             {
                break;
            }
        }
        // A brace pair needs at least two characters, so "{}" becomes empty while a lone "{" is
        // kept.
        if (end - start > 1 && chars[start] == '{' && chars[end - 1] == '}') {
            start++;
            end--;
        }
        // When nothing was removed the caller's own array is returned rather than a copy.
        if (start == 0 && end == chars.length)
         {
            return chars;
        }
        char[] trimmed = new char[end - start];
        System.arraycopy(chars, start, trimmed, 0, trimmed.length);
        return trimmed;
    }

    /**
     * Turn a string character sequence into a character array, trimming leading and trailing whitespace and braces.
     * @param seq The character sequence.
     * @return A character array
     */
    static char[] toTrimmedChars(CharSequence seq) {
        // Same trim rule as trimBraces for any character sequence, but the result is always a new
        // array.
        int start = 0;
        int end = seq.length();
        for ( ; start < end; start++) {
            if (!Character.isWhitespace(seq.charAt(start)))
             {
                break;
            }
        }
        for ( ; start < end; end--) {
            if (!Character.isWhitespace(seq.charAt(end - 1)))
             {
                break;
            }
        }
        if (end - start > 1 && seq.charAt(start) == '{' && seq.charAt(end - 1) == '}') {
            start++;
            end--;
        }
        char[] char_array = new char[end - start];
        for (int i = 0; i < char_array.length; ++i)
         {
            char_array[i] = seq.charAt(i + start);
        }
        return char_array;
    }

    /**
     * Parse a string specification into a long, taking care of the case and units suffixes (k/K, m/M, g/G)
     * @param seq The character sequence.
     * @return The parsed value multiplied by the unit.
     */
    static long parseLongWithSuffix(CharSequence seq) {
        // Leading and trailing whitespace is skipped first, so " 4k " reads as 4096.
        int start = 0;
        int end = seq.length();
        for ( ; start < end; start++) {
            if (!Character.isWhitespace(seq.charAt(start)))
             {
                break;
            }
        }
        for ( ; start < end; end--) {
            if (!Character.isWhitespace(seq.charAt(end - 1)))
             {
                break;
            }
        }
        // The int 1024 cubed is 1073741824, still within int range, and the final multiply is done
        // in long arithmetic.
        int radix = 10, k = 1024, exponent = 1;
        // Check special prefixes
        if (start + 1 < end && seq.charAt(start) == '0' && seq.charAt(start + 1) == 'x') {
            // Only a lowercase 0x prefix switches to base 16; "0X10" reaches Long.parseLong
            // unchanged and fails.
            radix = 16;
            start += 2;
        }
        // Check units
        if (start < end) {
            // Only the last character is checked, so at most one unit is stripped.
            switch (seq.charAt(end - 1)) {
                case 'g':
                case 'G':
                    exponent = k * k * k;
                    end--;
                    break;
                case 'm':
                case 'M':
                    exponent = k * k;
                    end--;
                    break;
                case 'k':
                case 'K':
                    exponent = k;
                    end--;
                    break;
                default:
                    break;
            }
        }
        // A sign is only accepted on plain decimal values without a unit
        if ((radix != 10 || exponent > 1) && start < end && (seq.charAt(start) == '-' || seq.charAt(start) == '+'))
         {
            // Examples: "-5" gives -5, while "-5k" and "0x-5" are rejected here.
            throw new NumberFormatException();
        }
        // Empty remaining text, as with "0x" or "k" alone, makes Long.parseLong throw
        // NumberFormatException, which the INTEGER and LONG callers turn into their own error
        // codes.
        long value = Long.parseLong(seq.subSequence(start, end).toString(), radix);
        return value * exponent;
    }
    
    /**
     * Parse a non-negative decimal short.
     * @param str The string to parse
     * @return The value, or -1 if the string is null, not numeric or too large
     */
    private static short parseShort(String str) 
    {
      // Returns -1 for any rejection, which the ENUM caller's bounds test treats as no index.
      int value = 0;
      
      
      if(str == null)
        return -1;   
      /* -1 invalid value */

      int length = str.length();

      for(int i = 0; i < length; i++) {
        int c = str.codePointAt(i);
        // Character.isDigit accepts any Unicode decimal digit, and Character.digit gives its value
        // in base 10.
        if(Character.isDigit(c) == true) {
          value = value * 10 + Character.digit(c, 10);

          // Testing after each digit stops at the first value above 32767, so the int accumulator
          // cannot overflow.
          if(value > Short.MAX_VALUE) {
            return -1;
          }
        } else {
          return -1;
        }
      }
      // An empty string yields 0, since no character is rejected.
      return (short) value;
    }
}
