package com.ellefen.sforce.portal.impl.props;

import java.util.Map;
import java.util.Properties;

/**
 * Reads a connection string of the form Key=Value;Key=Value;... one pair at a time. Blanks around
 * keys and values are ignored. A value may be quoted with ' or ", a doubled quote standing for
 * one, so that it can hold ';' and '='; a value in braces {...} or parentheses (...) also runs to
 * its closing bracket, which is kept. Values are unescaped as ConfigOptions escapes them.
 */
public class PropertyStringParser {

    private final String text;
    private final boolean unquote;
    private String key;
    private String value;

    /**
     * @param text the connection string
     * @param unquote true to return values without their quotes, false to return them as written
     */
    public PropertyStringParser(String text, boolean unquote) {
        this.text = text == null ? "" : text;
        this.unquote = unquote;
    }

    /**
     * @return the offset of the first pair
     */
    public int getValueStart() {
        return skipSeparators(0);
    }

    public int getLength() {
        return text.length();
    }

    /**
     * Reads the pair at offset, with the separators after it.
     *
     * @return the number of characters read
     * @throws PropertyParseException when the pair has no '=' or a quote or bracket is not closed
     */
    public int parseNext(int offset) throws PropertyParseException {
        int eq = text.indexOf('=', offset);
        int semi = text.indexOf(';', offset);
        if (eq < 0 || (semi >= 0 && semi < eq)) {
            throw new PropertyParseException("Missing '=' after key", offset);
        }
        key = text.substring(offset, eq).trim();

        int start = eq + 1;
        while (start < text.length() && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        int end = start < text.length() ? closing(start) : start;
        if (end < 0) {
            throw new PropertyParseException("Value not closed", start);
        }
        if (end == start) {
            // an unbracketed value runs to the next ';'
            int next = text.indexOf(';', start);
            end = next < 0 ? text.length() : next;
            value = text.substring(start, end).trim();
        } else {
            value = text.substring(start, end + 1);
            if (unquote && (value.charAt(0) == '\'' || value.charAt(0) == '"')) {
                String quote = value.substring(0, 1);
                value = value.substring(1, value.length() - 1).replace(quote + quote, quote);
            }
            end = skipBlanks(end + 1);
            if (end < text.length() && text.charAt(end) != ';') {
                throw new PropertyParseException("Expected ';' after value", end);
            }
        }
        value = ConfigOptions.unescape(value);
        return skipSeparators(end) - offset;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * @return the properties of a connection string, keys as written
     */
    public static Properties parseProperties(String text) throws PropertyParseException {
        Properties properties = new Properties();
        PropertyStringParser parser = new PropertyStringParser(text, true);
        for (int i = parser.getValueStart(); i < parser.getLength(); ) {
            i += parser.parseNext(i);
            properties.setProperty(parser.getKey(), parser.getValue());
        }
        return properties;
    }

    /**
     * @return the properties as a connection string that parseProperties reads back
     */
    public static String toPropertyString(Properties properties) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> e : properties.entrySet()) {
            PropertyFormatter.appendProperty(sb, e.getKey().toString(), e.getValue());
        }
        return sb.toString();
    }

    /**
     * @return the index of the character that closes a quoted or bracketed value starting at
     *         start, start itself for other values, or -1 when it is not closed
     */
    private int closing(int start) {
        char open = text.charAt(start);
        if (open == '\'' || open == '"') {
            int i = start + 1;
            while (true) {
                i = text.indexOf(open, i);
                if (i < 0) {
                    return -1;
                }
                if (i + 1 < text.length() && text.charAt(i + 1) == open) {
                    i += 2;
                } else {
                    return i;
                }
            }
        }
        if (open == '{') {
            return text.indexOf('}', start);
        }
        if (open == '(') {
            int depth = 0;
            for (int i = start; i < text.length(); i++) {
                if (text.charAt(i) == '(') {
                    depth++;
                } else if (text.charAt(i) == ')' && --depth == 0) {
                    return i;
                }
            }
            return -1;
        }
        return start;
    }

    private int skipBlanks(int i) {
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    private int skipSeparators(int i) {
        while (i < text.length() && (text.charAt(i) == ';' || Character.isWhitespace(text.charAt(i)))) {
            i++;
        }
        return i;
    }
}
